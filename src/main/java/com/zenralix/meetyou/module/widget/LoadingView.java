/*
 * A view that shows a loading state, then either hides itself or switches to a retry panel.
 * loading() shows the spinner and checks the network. With no network it posts timeout, which
 * after 1200 ms calls reload() to show the retry panel with the no-network text. showData()
 * cancels that timeout and hides the view 1000 ms later through runnable. The reload button calls
 * loading() and then the retry listener.
 */
package com.zenralix.meetyou.module.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.LoadingLayoutBinding;
import com.zenralix.meetyou.support.DeviceUtils;

/**
 * 页面布局包含加载中，加载失败，没有网络
 *
 */

public class LoadingView extends FrameLayout implements View.OnClickListener{
    private LoadingLayoutBinding mBinding;
    private RetryListener mListener;
    private String searchEmpty;
    private String noData;
    /**
     * Picks the text shown when the network is up: true uses no_data_desc, false uses
     * search_empty.
     */
    private boolean isUseNoData=true;
    private Handler mHandler = new Handler();
    public interface RetryListener {
        void onRetry();
    }

    public void setListener(RetryListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, not even switching to the loading state.
        if (mListener != null) {
            loading();
            mListener.onRetry();
        }
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        searchEmpty= getContext().getString(R.string.search_empty);
        noData=getContext().getString(R.string.no_data_desc);
        // Width fills the parent and height wraps the content, given as RecyclerView layout
        // params.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_layout, this, true);
        mBinding.reloadButton.setOnClickListener(this);
        // Each constructor ends here, so every instance starts in the loading state.
        loading();
    }

    public void loading() {
        if (mHandler != null) {
            // Drops a pending hide posted by showData() so the view stays visible.
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.noDataLayout.setVisibility(GONE);
        mBinding.loadingLayout.setVisibility(VISIBLE);
        isNeedLoad();
    }

    private void isNeedLoad() {
        boolean isNetAvailable = checkNet();
        if (!isNetAvailable) {
            // Posted only when the network is down; with a network the spinner stays until
            // showData() or reload() is called.
            mHandler.postDelayed(timeout,1200);
        }
    }

    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };

    public void reload() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.noDataLayout.setVisibility(VISIBLE);
        mBinding.loadingLayout.setVisibility(GONE);
    }

    /**
     * Also sets the description text: the no-network text when offline, otherwise the text chosen
     * by isUseNoData.
     */
    private boolean checkNet(){
        boolean isNetAvailable = true;
        if (!DeviceUtils.isNetworkAvailable(App.getContext())) {
            isNetAvailable = false;
            mBinding.resultDescText.setText(getContext().getString(R.string.no_net_desc));
        } else {
            isNetAvailable =  true;
            mBinding.resultDescText.setText(isUseNoData ? noData : searchEmpty);
        }
        return isNetAvailable;
    }

    public void showData() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeout);
            mHandler.postDelayed(runnable,1000);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            // With the handler null, reload() and showData() then skip their posts and removals.
            mHandler = null;
        }
    }

    public void setUseNoData(boolean isUseNoData) {
        this.isUseNoData = isUseNoData;
    }
}
