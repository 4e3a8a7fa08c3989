/*
 * Declares three no-argument callbacks: refresh, load more and retry.
 */
package com.zenralix.meetyou.module.detail.listener;

public interface PageActionListener {
    void onRefresh();

    void onLoadMore();

    void onRetry();
}
