package com.taltevel.ads.internal.loader;

import android.os.HandlerThread;

/**
 * The one thread whose looper runs the ad loaders' tasks, started on first use.
 */
public final class LoaderThread extends HandlerThread {

  private static LoaderThread instance;

  private LoaderThread() {
    super("adLoaderThread");
  }

  public static synchronized LoaderThread getInstance() {
    if (instance == null) {
      instance = new LoaderThread();
      instance.start();
    }
    return instance;
  }
}
