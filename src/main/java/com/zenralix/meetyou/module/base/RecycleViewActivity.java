/*
 * Base list activity showing a vertical list whose adapter comes from createAdapter. Tapping retry
 * on the loading view calls loadData again.
 */
package com.zenralix.meetyou.module.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;

public abstract class RecycleViewActivity<T> extends ToolBarActivity2 implements LoadingView.RetryListener {

    public enum LoadActionType {
        MORE, REFRESH;
    }

    protected BaseAdapter adapter;

    public RecycleViewActivity() {
        new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                return 1;
            }
        };
    }

    /**
     * Stores the new adapter in the field, so call this before any code that uses adapter.
     */
    protected final void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = createAdapter());
    }

    @Override
    public final void onRetry() {
        loadData();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract void loadData();
}
