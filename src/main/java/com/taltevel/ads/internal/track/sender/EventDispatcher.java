/*
 * Bridges the tracker interface to the shared EventSender. Its constructor initializes that
 * sender, names the timestamp and effective fields, and registers itself as the payload provider
 * that upload queries for the report URL and the device and client info.
 */
package com.taltevel.ads.internal.track.sender;

import android.content.Context;

import com.taltevel.ads.AdEventTracker;
import com.taltevel.ads.internal.config2.ApiUrlResolver;

import java.util.Map;

import org.json.JSONObject;

/**
 * Dispatches logs to the server through EventSender.
 */
public final class EventDispatcher implements AdEventTracker, EventSender.PayloadProvider {

  private static EventDispatcher instance;
  private Context context;
  private final EventSender sender;
  private String appKey;

  public static synchronized EventDispatcher getInstance(Context context){
    if (instance == null) {
      instance = new EventDispatcher(context);
    }
    return instance;
  }

  private EventDispatcher(Context context){
    this.context = context;
    this.sender = EventSender.getInstance();
    this.sender.init(context);
    // saveEvent looks up these names to pull the timestamp and effective flag out of each event.
    this.sender.setKeys("timeStamp", "effective");
    this.sender.setPayloadProvider(this);
  }

  private static JSONObject mapToJson(Map<String, String> map) {
    return new JSONObject(map);
  }

  public final void setAppKey(String appKey) {
    this.appKey = appKey;
  }

  @Override
  public final String getReportUrl() {
    // upload calls this only while its url is empty, so these headers are in place before the
    // first send.
    sender.setContentType("application/octet-stream");
    sender.setAcceptHeader("application/json");
    return ApiUrlResolver.getUrl(android.arch.lifecycle.a_2.a_3.f_3);
  }

  @Override
  public final String getDeviceInfo() {
    return android.arch.lifecycle.a_2.a_3.g(context).toJson().toString();
  }

  @Override
  public final String getClientInfo() {
    // appKey comes from TrackManager.init through setAppKey and is null before that.
    return android.arch.lifecycle.a_2.a_3.c(context, appKey).toJson().toString();
  }


  @Override
  public final void logEvent(String category, Map<String, String> body) {
    // BI events are not sent from here.
  }

  @Override
  public final void logEventDeprecated(String category, Map<String, String> data) {
    // Map values become JSON strings; EventSender queues the object under category on its log
    // thread.
    JSONObject jo = mapToJson(data);
    sender.logEvent(category, jo);
    mapToJson(data).toString();
    android.arch.lifecycle.a_2.a_3.n("bs_track");
  }
}
