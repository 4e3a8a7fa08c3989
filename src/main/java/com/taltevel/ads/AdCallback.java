/*
 * Base listener for one ad's display events (close, failure, show, hide, click, state restore).
 * Every default body makes the same a_3.o() call, and the subclasses here call super first.
 */
package com.taltevel.ads;

import android.os.Bundle;

public abstract class AdCallback {
  public void onAdClosed() {
    android.arch.lifecycle.a_2.a_3.o();
  }

  public void onAdFailed(String errorMsg) {
    android.arch.lifecycle.a_2.a_3.o();
  }

  public void onAdShown() {
    android.arch.lifecycle.a_2.a_3.o();
  }


  public void onAdHidden() {
    android.arch.lifecycle.a_2.a_3.o();
  }

  public void onAdClicked() {
    android.arch.lifecycle.a_2.a_3.o();
  }

  public void onStateRestored(Bundle instanceState) {
    android.arch.lifecycle.a_2.a_3.o();
  }
}
