/*
 * A list footer that shows either a spinning refresh icon, while more items may load, or a text
 * message when there is nothing more. init gives it RecyclerView layout params, inflates the bound
 * layout, builds a looping rotation animator and starts in the has-more state. Callers switch
 * between the two states with hasMore and noData, and run the spinner separately with startAnim
 * and cancelAnim, since neither state call starts or stops the animation.
 */
package com.zenralix.meetyou.module.main.all.item;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.a_2;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemFootViewBinding;
import com.zenralix.meetyou.support.DeviceUtils;

public class ItemFootView extends FrameLayout {
    private ItemFootViewBinding mBinding;

    /**
     * True after hasMore() and false after noData(); only those two methods change it.
     */
    public boolean hasMore;

    private ObjectAnimator animator;

    public ItemFootView(Context context) {
        super(context);
        init();
    }

    protected void init() {

        setLayoutParams(getFooterLayoutParams());

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_foot_view, this, true);

        // One full turn of refreshIcon every 1000 ms at constant speed, repeating until cancelAnim
        // is called.
        animator = ObjectAnimator.ofFloat(mBinding.refreshIcon, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);

        // The footer begins with the spinner icon shown and the message hidden, though the
        // animation is not yet running.
        hasMore();
    }

    protected RecyclerView.LayoutParams getFooterLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, a_2.a_3.d(getContext(), 97));
    }

    public void startAnim() {
        if (animator != null) {
            animator.start();
        }
    }

    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void noData() {
        this.hasMore = false;
        updateNoData(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space, so the footer keeps its layout when
        // the state changes.
        mBinding.refreshIcon.setVisibility(View.INVISIBLE);
    }

    private void updateNoData(int visible) {
        // The message is chosen when the state is set: no network gives no_net_desc, otherwise
        // no_data; the text is set even when it is being hidden.
        if (!DeviceUtils.isNetworkAvailable(getContext())) {
            mBinding.noDataText.setText(getContext().getString(R.string.no_net_desc));
        } else {
            mBinding.noDataText.setText(getContext().getString(R.string.no_data));
        }
        mBinding.noDataText.setVisibility(visible);
    }

    public void hasMore() {
        this.hasMore = true;
        updateNoData(View.INVISIBLE);
        mBinding.refreshIcon.setVisibility(View.VISIBLE);
    }
}
