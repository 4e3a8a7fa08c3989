/*
 * Declares the callbacks a pull-to-refresh header receives, plus a State enum naming the pull
 * phases.
 */
package com.zenralix.meetyou.support.kit;

public interface IPullRefreshView {
    enum State {GONE, MOVE_PULL, MOVE_WAIT_REFRESH, MOVE_REFRESH, MOVE_SRPINGBACK}

    void onPullRefresh();

    void onPullFreeHand();

    void onPullDowning();

    void onPullProgress(float state, float value);

    void onPullHided();

    void onPullFinished();
}
