/*
 * Main-thread task that forwards a load failure to the placement's load listener, unless release()
 * has cleared it.
 */
package com.taltevel.ads;

final class LoadErrorTask implements Runnable {
  private AdException error;
  private AdPlacement owner;

  LoadErrorTask(AdPlacement owner, AdException error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run() {
    if (owner.load != null) {
      owner.load.onError(error);
    }
  }
}
