/*
 * Decorator callback that shows InterstitialAdTipsWindow while the ad is on screen and hides it on
 * close or hide. Each event is forwarded to the wrapped callback after the window work.
 */
package com.taltevel.ads;

import android.os.Bundle;

import com.taltevel.ads.internal.helper.InterstitialAdTipsWindow;

final class TipsAdCallback extends AdCallback {

  private AdCallback delegate;
  private InterstitialAdTipsWindow tipsWindow;
  private int displayDurationMs;

  TipsAdCallback(InterstitialAdTipsWindow tipsWindow, AdCallback delegate) {
    this.tipsWindow = tipsWindow;
    this.delegate = delegate;
    // Value passed to tipsWindow.show on every shown event, fixed at 5000.
    this.displayDurationMs = 5000;
  }

  @Override
  public final void onAdClosed() {
    super.onAdClosed();
    // The window is hidden before the delegate runs. A null delegate is allowed and skipped by
    // each forward.
    tipsWindow.hide();
    if (delegate != null) {
      delegate.onAdClosed();
    }
  }

  @Override
  public final void onAdFailed(String errorMsg) {
    super.onAdFailed(errorMsg);
    if (delegate != null) {
      delegate.onAdFailed(errorMsg);
    }
  }

  @Override
  public final void onAdShown() {
    super.onAdShown();
    tipsWindow.show(displayDurationMs);
    if (delegate != null) {
      delegate.onAdShown();
    }
  }

  @Override
  public final void onAdHidden() {
    super.onAdHidden();
    tipsWindow.hide();
    if (delegate != null) {
      delegate.onAdHidden();
    }
  }

  @Override
  public final void onAdClicked() {
    super.onAdClicked();
    if (delegate != null) {
      delegate.onAdClicked();
    }
  }

  @Override
  public final void onStateRestored(Bundle instanceState) {
    super.onStateRestored(instanceState);
    if (delegate != null) {
      delegate.onStateRestored(instanceState);
    }
  }
}
