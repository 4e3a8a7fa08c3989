package com.zenralix.meetyou.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * An image button that has no picture: it shows its content description as its word, grey while
 * disabled, so that the image button and image view controls that the code binds can be found.
 */
public class WordButton extends AppCompatImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordButton(Context context) {
        this(context, null);
    }

    public WordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private String word() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = (int) paint.measureText(word()) + getPaddingLeft() + getPaddingRight();
        int height = (int) paint.getFontSpacing() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(isEnabled() ? 0xFF1565C0 : 0xFF9E9E9E);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(word(), getWidth() / 2f, (getHeight() - metrics.ascent - metrics.descent) / 2f, paint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
