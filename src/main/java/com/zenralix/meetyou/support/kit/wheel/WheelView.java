package com.zenralix.meetyou.support.kit.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical picker wheel: its adapter's items in rows, the middle row being the current item.
 * Dragging or flinging scrolls it; once it stops it settles on the nearest row.
 */
public class WheelView extends View {
    public enum ACTION {
        FLING
    }

    final WheelMessageHandler handler = new WheelMessageHandler(this);
    /** Scroll offset in pixels from initPosition's row. */
    float totalScrollY;
    boolean isLoop = true;
    float itemHeight;
    int initPosition;

    private WheelAdapter adapter;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private Timer timer;
    private TimerTask future;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.set(textPaint);
        centerPaint.setColor(Color.BLACK);
        itemHeight = textSize * 2;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelFuture();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY = clamp(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                schedule(new FlingTask(WheelView.this, (int) (-velocityY / 10)));
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setCurrentItem(int item) {
        cancelFuture();
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int item = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
    }

    final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Settles on the nearest row: smoothly when it is more than a pixel away. */
    final void smoothScroll(ACTION action) {
        float offset = Math.round(totalScrollY / itemHeight) * itemHeight - totalScrollY;
        schedule(new FlingTask(this, Math.round(offset)));
    }

    /** The wheel has stopped: it snaps onto its row, and the current item is read once it shows. */
    final void onItemSelected() {
        float offset = Math.round(totalScrollY / itemHeight) * itemHeight - totalScrollY;
        if (Math.abs(offset) > 1) {
            smoothScroll(ACTION.FLING);
            return;
        }
        totalScrollY = clamp(totalScrollY + offset);
        invalidate();
        post(new CurrentItemRunnable(this));
    }

    final void cancelFuture() {
        if (future != null) {
            future.cancel();
            future = null;
        }
    }

    private void schedule(TimerTask task) {
        cancelFuture();
        if (timer == null) {
            timer = new Timer(true);
        }
        future = task;
        timer.schedule(task, 0, 10);
    }

    private float clamp(float scrollY) {
        if (isLoop) {
            return scrollY;
        }
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        return Math.max(top, Math.min(bottom, scrollY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && future == null) {
            handler.sendEmptyMessage(2000);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float exact = initPosition + totalScrollY / itemHeight;
        int first = (int) Math.floor(exact - centerY / itemHeight) - 1;
        int last = (int) Math.ceil(exact + centerY / itemHeight) + 1;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = first; i <= last; i++) {
            int index = isLoop ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - exact) * itemHeight;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : textPaint;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - textOffset, paint);
        }
    }
}
