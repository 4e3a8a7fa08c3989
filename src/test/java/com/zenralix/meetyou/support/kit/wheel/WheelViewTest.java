package com.zenralix.meetyou.support.kit.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static final class Ages implements WheelAdapter<Integer> {
        @Override public Integer getItem(int index) { return 18 + index; }
        @Override public int getItemsCount() { return 10; }
        @Override public int indexOf(Integer item) { return item - 18; }
    }

    /** Drags the wheel by rows (a slow drag, so no fling) and lets it settle. */
    private static void drag(WheelView wheel, float rows) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            y -= rows * wheel.itemHeight / 10;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200L * i, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 100, y, 0));
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void reportsTheItemScrolledTo() throws Exception {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new Ages());
        wheel.setCyclic(false);
        wheel.setCurrentItem(2);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 600);

        // 2.3 rows down settles on the row two further on, exactly on it
        drag(wheel, 2.3f);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(2 * wheel.itemHeight, wheel.totalScrollY, 0.01f);
        assertEquals(22, (int) wheel.getAdapter().getItem(wheel.getCurrentItem()));

        // not cyclic: past the end it stops on the last item
        drag(wheel, 20);
        assertEquals(9, wheel.getCurrentItem());

        // cyclic: one row back from the first item is the last one
        wheel.setCyclic(true);
        wheel.setCurrentItem(0);
        drag(wheel, -1);
        assertEquals(9, wheel.getCurrentItem());
    }
}
