/*
 * Decides whether an event name may go to the BI channel or the server channel, using a policy
 * cached in shared preferences and refreshed from a remote config endpoint. refresh and accepts
 * load the cached JSON through parseConfig. When its expiry has passed, fetchConfig runs a request
 * on a background executor and, on status 0, swaps in the new config and event lists and saves
 * them back through serializeConfig. The loading flag keeps at most one fetch running, and callers
 * keep using the old lists until it completes.
 */
package com.taltevel.ads.internal.track;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.network.CachedJsonRequest;
import com.taltevel.ads.internal.network.ClientInfo;
import com.taltevel.ads.internal.network.DeviceInfo;
import com.taltevel.ads.internal.network.EncryptedJsonRequest;
import com.taltevel.ads.internal.utils.SharedPrefs;
import com.taltevel.ads.internal.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;

public class EventController {
  private static volatile EventController instance;
  private Context context;
  /**
   * Written on the executor thread by fetchConfig and read on caller threads, so it is volatile;
   * never null once loadConfig has run, since parseConfig always returns an object.
   */
  private volatile EventControl config;
  /**
   * A null list accepts every event of that type, while an empty list accepts none; loadConfig and
   * fetchConfig leave it unchanged when the config has no policy.
   */
  private volatile List<String> biEvents;
  private volatile List<String> serverEvents;
  // Atomic variable indicating the controller is loading config data.
  private AtomicBoolean loading = new AtomicBoolean(false);
  private AtomicBoolean preferPost = new AtomicBoolean(false);

  private EventController(Context context){
    this.context = context;
  }

  /**
   * Double-checked locking; the context passed on the first call is the one kept, and later ones
   * are ignored.
   */
  public static EventController getInstance(final Context context){
    if (instance == null) {
      synchronized (EventController.class) {
        if (instance == null) {
          instance = new EventController(context);
        }
      }
    }
    return instance;
  }

  /**
   * Always rereads the stored copy first; with nothing stored, the parsed config has expireTime 0,
   * counts as expired and triggers a fetch.
   */
  public final void refresh() {
    loadConfig();
    if (config.isExpired()) {
      fetchConfig();
    }
  }

  public enum AcceptType {
    TYPE_BI,
    TYPE_SERVER
  }


  /**
   * Loads from preferences only on the first call. The fetch is asynchronous, so this call still
   * answers from the old lists. A null or unknown type returns true.
   */
  public final boolean accepts(String event, AcceptType type) {
    if (config == null) {
      loadConfig();
    }
    if (config.isExpired()) {
      fetchConfig();
    }
    if (type == AcceptType.TYPE_BI) {
      return biEvents == null || biEvents.contains(event);
    }
    else if (type == AcceptType.TYPE_SERVER) {
      return serverEvents == null || serverEvents.contains(event);
    }
    return true;
  }

  private void fetchConfig() {
    // compareAndSet lets only one caller start a fetch; the finally block clears the flag whether
    // the request succeeds, fails or times out.
    if (!loading.compareAndSet(false, true)) { // start fetching config.
      return;
    }
    // 配置接口
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override public void run() {
        try {
          final RequestFuture<JSONObject> future = RequestFuture.newFuture();
          String url = ApiUrlResolver.getUrl(android.arch.lifecycle.a_2.a_3.g_3);
          JsonRequest<JSONObject> request = preferPost.get() ? new EncryptedJsonRequest(url, buildRequestBody(context), future, future)
              : new CachedJsonRequest(url, buildRequestBody(context), future, future);
          request.setRetryPolicy(new DefaultRetryPolicy());
          request.setShouldCache(false);
          future.setRequest(request);
          android.support.constraint.solver.widgets.c.b().add(request);
          // Blocks the executor thread for up to 60 seconds; a timeout or error throws, is caught
          // below, and leaves the current config in place.
          JSONObject object = future.get(60, TimeUnit.SECONDS);
          String json = object.toString();
          EventControl config = parseConfig(json);
          // ttl is in hours: a ttl of 2 fetched at time t gives expireTime t + 7,200,000 ms, and a
          // ttl of 0 makes the config expire at once.
          config.setExpireTime(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(config.getTtl()));
          // Any other status drops the response, keeping both the in-memory and the stored config.
          if (config.status == 0) {
            // do save config.
            EventController.this.config = config;
            EventController.EventPolicy policy = config.getPolicy();
            // policy is null when the response has no policy object, because parseConfig then
            // stops before setPolicy; the old lists stay in use.
            if (policy != null) {
              biEvents = policy.getBiEvents();
              serverEvents = policy.getServerEvents();
            }
            SharedPrefs.getInstance(context).putString("events_control", serializeConfig(config));
          }
        }catch (Exception e){
          e.printStackTrace();
        }finally {
          loading.set(false);
        }
      }
    });
  }

  private static String buildRequestBody(Context context){
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.clientInfo = android.arch.lifecycle.a_2.a_3.c(context, TrackManager.getInstance().getAppId());
    requestInfo.deviceInfo = android.arch.lifecycle.a_2.a_3.g(context);
    return requestInfo.toJson().toString();
  }


  /**
   * A missing or unreadable stored value gives an empty EventControl with policy null, so the
   * lists keep their previous values.
   */
  private void loadConfig() {
    config = parseConfig(SharedPrefs.getInstance(context).getString("events_control", ""));
    EventPolicy policy = config.getPolicy();
    if (policy != null) {
      biEvents = policy.getBiEvents();
    }
    policy = config.getPolicy();
    if (policy != null) {
      serverEvents = policy.getServerEvents();
    }
  }

  /**
   * Writes the keys parseConfig reads, so a saved config loads back; on failure returns an empty
   * string, which loadConfig reads as no config.
   */
  private static String serializeConfig(EventControl config) {
    String value = "";
    try {
      JSONObject jo = new JSONObject();
      jo.putOpt("status", config.getStatus());
      jo.putOpt("ttl", config.getTtl());
      jo.putOpt("expireTime", config.getExpireTime());
      jo.putOpt("policy", config.getPolicy() == null ? null : buildPolicyJson(config));
      value = jo.toString();
    } catch (Exception e) {
      // do nothing.
    }
    return value;
  }

  /**
   * Both lists become JSON arrays; a null or empty list is written as an empty array.
   */
  private static JSONObject buildPolicyJson(EventControl config) {
    JSONObject policy = new JSONObject();
    try {
      policy.putOpt("biEvents", buildBiEventsArray(config.getPolicy()));
      policy.putOpt("serverEvents", buildServerEventsArray(config.getPolicy()));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return policy;
  }

  private static JSONArray buildBiEventsArray(EventPolicy policy) {
    JSONArray jBiEvents = new JSONArray();
    try {
      List<String> biEvents = policy.getBiEvents();
      if (biEvents != null && biEvents.size() > 0) {
        for (String event : biEvents) {
          jBiEvents.put(event);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jBiEvents;
  }

  private static JSONArray buildServerEventsArray(EventPolicy policy) {
    JSONArray jServerEvents = new JSONArray();
    try {
      List<String> serverEvents = policy.getServerEvents();
      if (serverEvents != null && serverEvents.size() > 0) {
        for (String event : serverEvents) {
          jServerEvents.put(event);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jServerEvents;
  }

  /**
   * Never returns null: empty input yields status 0, ttl 0, expireTime 0 and no policy. Fields set
   * before an exception are kept, and the rest stay at defaults.
   */
  private static EventControl parseConfig(String value) {
    EventControl config = new EventControl();
    try {
      if (!TextUtils.isEmpty(value)) {
        JSONObject jsonObject = new JSONObject(value);
        config.setStatus(jsonObject.optInt("status"));
        config.setTtl(jsonObject.optInt("ttl"));
        config.setExpireTime(jsonObject.optLong("expireTime"));
        EventPolicy policy = new EventPolicy();
        JSONObject jPolicy = jsonObject.optJSONObject("policy");
        policy.setBiEvents(parseBiEvents(jPolicy));
        policy.setServerEvents(parseServerEvents(jPolicy));
        config.setPolicy(policy);
      }
    } catch (Exception e) {
      // do nothing
    }
    return config;
  }

  /**
   * jPolicy must be non-null, or optJSONArray throws and parseConfig skips setPolicy; a missing
   * array gives an empty list.
   */
  private static List<String> parseBiEvents(JSONObject jPolicy) {
    JSONArray jBiEvents = jPolicy.optJSONArray("biEvents");
    List<String> biEvents = new ArrayList<String>();
    if (jBiEvents != null && jBiEvents.length() > 0) {
      for (int i = 0; i < jBiEvents.length(); i++) {
        biEvents.add(jBiEvents.optString(i));
      }
    }
    return biEvents;
  }

  private static List<String> parseServerEvents(JSONObject jPolicy) {
    JSONArray jServerEvents = jPolicy.optJSONArray("serverEvents");
    List<String> serverEvents = new ArrayList<String>();
    if (jServerEvents != null && jServerEvents.length() > 0) {
      for (int i = 0; i < jServerEvents.length(); i++) {
        serverEvents.add(jServerEvents.optString(i));
      }
    }
    return serverEvents;
  }

  /**
   * Parsed config: status 0 marks a response that fetchConfig keeps, ttl is its lifetime in hours,
   * and expireTime is an absolute time in epoch milliseconds.
   */
  public static final class EventControl {
    private int status;
    private int ttl;
    private EventPolicy policy;
    private long expireTime;

    public final int getStatus() {
      return status;
    }

    public final void setStatus(int status) {
      this.status = status;
    }

    public final int getTtl() {
      return ttl;
    }

    public final void setTtl(int ttl) {
      this.ttl = ttl;
    }

    public final com.taltevel.ads.internal.track.EventController.EventPolicy getPolicy() {
      return policy;
    }

    public final void setPolicy(com.taltevel.ads.internal.track.EventController.EventPolicy policy) {
      this.policy = policy;
    }

    public final long getExpireTime() {
      return expireTime;
    }

    public final void setExpireTime(long expireTime) {
      this.expireTime = expireTime;
    }

    /**
     * True once the current time passes expireTime; an expireTime of 0 is always expired.
     */
    public final boolean isExpired() {
      return System.currentTimeMillis() - expireTime > 0;
    }
  }

  /**
   * Body of the config request; a field left null makes toJson throw and return an incomplete
   * object.
   */
  public static final class RequestInfo{
    DeviceInfo deviceInfo;
    ClientInfo clientInfo;

    public final JSONObject toJson() {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.putOpt("deviceInfo", deviceInfo.toJson());
        jsonObject.putOpt("clientInfo", clientInfo.toJson());
      } catch (Exception e) {
        e.printStackTrace();
      }
      return jsonObject;
    }
  }

  public static final class EventPolicy{
    private List<String> biEvents = new ArrayList<String>();
    private List<String> serverEvents = new ArrayList<String>();

    public final List<String> getBiEvents() {
      return biEvents;
    }

    public final void setBiEvents(List<String> biEvents) {
      this.biEvents = biEvents;
    }

    public final List<String> getServerEvents() {
      return serverEvents;
    }

    public final void setServerEvents(List<String> serverEvents) {
      this.serverEvents = serverEvents;
    }
  }
}
