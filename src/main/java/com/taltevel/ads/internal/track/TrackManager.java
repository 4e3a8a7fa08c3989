/*
 * Singleton entry point for ad event tracking. init stores the context, app id and BI flag and
 * passes the app id to EventDispatcher. It should run first, since both log methods hand its
 * context to EventController.getInstance, which keeps the first context it gets. logEvent goes to
 * the listener and, when BI is enabled and the BI filter accepts it, onward; logEventDeprecated
 * goes to EventDispatcher when the server filter accepts the eventType value. Both swallow every
 * Throwable, so callers never see a tracking error.
 */
package com.taltevel.ads.internal.track;

import android.content.Context;

import com.taltevel.ads.AdEventTracker;
import com.taltevel.ads.internal.track.sender.EventDispatcher;

import java.util.Map;

/**
 * 埋点管理类
 */
public class TrackManager implements com.taltevel.ads.AdEventTracker {

  private static volatile TrackManager instance;
  private boolean biEnabled = false;
  private Context context;
  private AdEventTracker listener;
  private String appId;
  private TrackManager(){

  }
  public static TrackManager getInstance(){
    if (instance == null) {
      synchronized (TrackManager.class) {
        if (instance == null) {
          instance = new TrackManager();
        }
      }
    }
    return instance;
  }

  public final void init(Context context, String appId, boolean biEnabled, String adParams) {
    this.context = context;
    this.biEnabled = biEnabled;
    this.appId = appId;
    android.support.c.a.d.a(context, appId);
    android.support.c.a.d.b(adParams);
    EventDispatcher.getInstance(context).setAppKey(appId);
    android.arch.lifecycle.a_2.a_3.a(biEnabled, context);
  }

  public final String getAppId() {
    return appId;
  }

  public final void setListener(AdEventTracker listener) {
    this.listener = listener;
  }

  @Override
  public final void logEvent(String event, Map<String, String> body) {
    try {
      if(listener != null){
        listener.logEvent(event, body);
      }
      // The listener gets every event; only the BI path is filtered.
      if (biEnabled && EventController.getInstance(context).accepts(event, EventController.AcceptType.TYPE_BI)) {
        android.support.c.a.d.a(event, body);
      }
    } catch (Throwable t) {
      // do nothing.
    }
  }

  @Override
  public final void logEventDeprecated(String category, Map<String, String> data) {
    // send to server if necessary.
    try {
    // A missing eventType gives null, which passes only when the server list is null.
    String event = data.get("eventType");
      if (EventController.getInstance(this.context).accepts(event, EventController.AcceptType.TYPE_SERVER)) {
        EventDispatcher.getInstance(this.context).logEventDeprecated(category, data);
      }
      if(listener != null){
        listener.logEventDeprecated(category, data);
      }
    } catch (Throwable t) {
      // do nothing.
    }
  }
}
