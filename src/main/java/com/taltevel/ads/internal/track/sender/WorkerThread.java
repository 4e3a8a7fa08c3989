package com.taltevel.ads.internal.track.sender;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A thread with its own looper that runs the work posted to it in order.
 */
final class WorkerThread extends HandlerThread {

  private Handler handler;

  WorkerThread(String name) {
    super(name);
  }

  private synchronized Handler handler() {
    if (handler == null) {
      handler = new Handler(getLooper());
    }
    return handler;
  }

  void post(Runnable action) {
    handler().post(action);
  }

  void postDelayed(Runnable action, long delay) {
    handler().postDelayed(action, delay);
  }
}
