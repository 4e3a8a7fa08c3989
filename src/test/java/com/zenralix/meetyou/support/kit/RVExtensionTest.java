package com.zenralix.meetyou.support.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RVExtensionTest {

    private static List<String> page(int from) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + 20; i++) {
            items.add("user " + i);
        }
        return items;
    }

    @Test
    public void loadMoreAddsAPageAndTheFooterStaysLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RVExtension.BaseAdapter<String> adapter = new RVExtension.BaseAdapter<String>() {
            @Override
            public RVExtension.BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RVExtension.BaseViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RVExtension.BaseViewHolder holder, int position, int viewType) {
                ((TextView) holder.itemView).setText(getItem(position));
            }
        };
        TextView footer = new TextView(activity);
        footer.setText("loading");
        adapter.footView = footer;
        final int[] loads = {0};
        final RVExtension.EndlessScrollListener[] listener = new RVExtension.EndlessScrollListener[1];
        listener[0] = new RVExtension.EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
                adapter.addData(page(adapter.getData().size()));
                listener[0].finishLoading();
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addOnScrollListener(listener[0]);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(page(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, adapter.getItemCount());
        assertEquals(0, loads[0]);

        // scrolling to the last row loads the next page once; the footer follows it
        list.scrollBy(0, 100 * 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        assertEquals(41, adapter.getItemCount());
        assertEquals("user 39", adapter.getItem(39));
        assertEquals(RVExtension.TYPE_FOOTER, adapter.getItemViewType(40));
        // with load-more off the end of the list loads nothing and shows the footer last;
        // without a footer the rows end the list
        listener[0].setLoadMoreEnabled(false);
        list.scrollBy(0, 100 * 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
        assertSame(footer, list.getChildAt(list.getChildCount() - 1));
        adapter.footView = null;
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, adapter.getItemCount());
        assertEquals("user 39", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
    }

    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 10, 10 + distance * i / 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingPastTheHeaderRefreshesUntilFinished() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RVExtension.NestedRefreshLayout layout = new RVExtension.NestedRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(list);
        DefaultRefreshView header = new DefaultRefreshView(activity);
        layout.setPullView(header);
        final int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        pull(layout, 4);
        assertEquals(0, refreshes[0]);
        assertEquals(View.GONE, header.getVisibility());

        pull(layout, 600);
        assertEquals(1, refreshes[0]);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(list.getTranslationY() > 0);
        // a pull during the refresh starts no second one
        pull(layout, 600);
        assertEquals(1, refreshes[0]);

        layout.refreshFinish();
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(0, list.getTranslationY(), 0);
    }
}
