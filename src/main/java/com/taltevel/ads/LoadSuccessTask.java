/*
 * Main-thread task that forwards loaded ads to the placement's load listener, doing nothing once
 * release() has cleared it.
 */
package com.taltevel.ads;

import java.util.List;

final class LoadSuccessTask implements Runnable {
  private List ads;
  private AdPlacement owner;

  LoadSuccessTask(AdPlacement owner, List ads) {
    this.owner = owner;
    this.ads = ads;
  }

  @Override
  public final void run() {
    if (owner.load != null) {
      owner.load.onAdLoaded(ads);
    }
  }
}
