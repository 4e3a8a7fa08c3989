/*
 * Persists tracking events in EventStore and uploads them in deflate-compressed batches. logEvent
 * posts saveEvent to logThread, which normalizes fields, inserts the event, and either uploads at
 * once when the count reaches a multiple of batchSize or schedules a delayed upload. upload reads
 * pending events on logThread, groups them by category and hands the batch to httpThread, where
 * sendBatch posts it; after HTTP 200 the logThread deletes the sent rows. init must come before
 * setKeys and logEvent, since it creates eventStore.
 */
package com.taltevel.ads.internal.track.sender;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sending logs to server.
 * 上报事件数据到服务器
 */
public final class EventSender {

  private static EventSender instance = new EventSender();
  private Context context;

  private String deviceInfo = null;
  private String clientInfo = null;

  /**
   * 批处理 触发 log上报 数量级
   */
  int batchSize = 30;
  /**
   * Delay in ms for the upload scheduled after init and after each save that does not upload at
   * once.
   */
  private long retryDelay = 30 * 1000L;
  /**
   * True while a delayed upload is posted, so repeated scheduleUpload calls post no further
   * timers.
   */
  private AtomicBoolean scheduled = new AtomicBoolean(false);
  /**
   * Set at the start of upload and cleared on every path through upload and sendBatch, so only one
   * batch is read and sent at a time.
   */
  AtomicBoolean sending = new AtomicBoolean(false);
  private String contentType;
  private String acceptHeader;
  private PayloadProvider payloadProvider = null;

  WorkerThread logThread = new WorkerThread("adLogThread");
  private WorkerThread httpThread = new WorkerThread("adHttpThread");

  private String url = null;
  /**
   * Bound passed to eventStore.queryEvents; saveEvent sets it to the larger of the stored
   * LAST_EVENT_ID and the new row id, and it is -1 when nothing is known.
   */
  long lastSentId = -1;
  protected EventStore eventStore;

  public static EventSender getInstance() {
    return instance;
  }

  public EventSender(){
    logThread.start();
    httpThread.start();
  }

  public final synchronized EventSender init(Context context) {
    return initContext(context);
  }



  private synchronized EventSender initContext(Context context) {
    if (context != null) {
      // Cleared so the next upload asks the payload provider for the URL again.
      this.url = null; // reset config, in case.
      this.context = context.getApplicationContext();
      this.eventStore = EventStore.getInstance(this.context);
      runOnLogThread(new Runnable() {
        public void run() {
          // Restores the id on logThread and schedules an upload, so events already in the store
          // are sent after retryDelay.
          EventSender.this.lastSentId = queryLastId(StoreKeys.LAST_EVENT_ID);
          scheduleUpload(retryDelay, false);
        }
      });
    }
    return this;
  }

  /**
   * Runs on logThread. Example: with the keys set by EventDispatcher, an event with timeStamp
   * "12345" and no effective field is stored with timeStamp 12345 and expire true.
   */
  protected final long saveEvent(JSONObject event) {
    JSONObject emptyEvent = new JSONObject();
    long timeStamp;
    boolean expire;
    String steps;
    String clickPos;
    try {
      try {
        // A missing, non-string or non-numeric value makes this fall back to the current time.
        timeStamp = Long.parseLong((String)event.remove(eventStore.getString(StoreKeys.TIMESTAMP_KEY)));
      } catch (Exception e) {
        timeStamp = System.currentTimeMillis();
      }
      try {
        // parse boolean string
        String exp = (String)event.remove(eventStore.getString(StoreKeys.EFFECTIVE_KEY));
        // Empty or missing gives true, as does "true" in any letter case; any other text gives
        // false.
        if (TextUtils.isEmpty(exp)) {
          expire = true;
        } else if (Boolean.parseBoolean(exp)) {
          expire = true;
        } else {
          expire = false;
        }
      } catch (Exception e) {
        expire = true;
      }
      try {
        steps = (String)event.remove("steps");
      } catch (Exception e) {
        steps = null;
      }
      // steps and clickPos arrive as JSON text and are stored as parsed JSON; invalid text throws
      // JSONException, and the whole event is replaced by an empty object.
      if (!TextUtils.isEmpty(steps)) {
        event.put("steps", new JSONArray(steps));
      }
      try {
        clickPos = (String)event.remove("clickPos");
      } catch (Exception e) {
        clickPos = null;
      }
      if (!TextUtils.isEmpty(clickPos)) {
        event.put("clickPos", new JSONObject(clickPos));
      }
      event.put("timeStamp", timeStamp);
      event.put("expire", expire);
    } catch (JSONException e) {
      e.printStackTrace();
      event = emptyEvent;
    }
    lastSentId = Math.max(queryLastId(StoreKeys.LAST_EVENT_ID), eventStore.insertEvent(event.toString()));
    this.lastSentId = lastSentId;
    eventStore.putLong(StoreKeys.LAST_EVENT_ID, lastSentId);
    long count = eventStore.countAll();
    // With batchSize 30, counts 30 and 60 upload at once, while 31 only schedules; a timer already
    // pending is not moved, so the wait counts from the earlier save.
    if (count % batchSize == 0 && count >= batchSize) {
      scheduled.set(false);
      upload(true);
    } else {
      scheduleUpload(retryDelay, true);
    }
    return lastSentId;
  }

  private long queryLastId(String tag) {
    long id;
    Long result = eventStore.getLong(tag);
    if (result == null) {
      id = -1;
    } else {
      id = result;
    }
    return id;
  }

  private synchronized boolean isReady() {
    return context != null;
  }

  /**
   * Events are dropped when init has not run, as isReady needs a context. The category is written
   * into the event so upload can group by it.
   */
  public final void logEvent(String category, JSONObject eventLog) {
    try {
      eventLog.put("category", TextUtils.isEmpty(category) ? "unKnown" : category);
      if (TextUtils.isEmpty("adEvents") || !isReady()) {
        return;
      }
      System.currentTimeMillis();
      final JSONObject obj;
      if (eventLog != null) {
        obj = android.arch.lifecycle.a_2.a_3.c(eventLog);
      } else {
        obj = eventLog;
      }
      runOnLogThread(new Runnable() {
        public void run() {
          saveEvent(obj);
        }
      });
    } catch (JSONException e){
      e.printStackTrace();
    }
  }

  /**
   * getAndSet posts a timer only when none is pending; the flag is cleared before upload runs.
   */
  public final void scheduleUpload(long delay, final boolean force) {
    if (!scheduled.getAndSet(true)) {
      logThread.postDelayed(new Runnable() {
        @Override
        public void run() {
          scheduled.set(false);
          upload(force); // call internal upload directly.
        }
      }, delay);
    }
  }

  /**
   * Runs on logThread. URL, device info and client info are fetched from the provider only while
   * empty, so the first non-empty values are kept.
   */
  protected final void upload(final boolean trigger) {
    if (!sending.getAndSet(true)) {
      if (payloadProvider != null) {
        if (TextUtils.isEmpty(url)) {
          setUrl(payloadProvider.getReportUrl());
        }
        if (TextUtils.isEmpty(deviceInfo)) {
          setDeviceInfo(payloadProvider.getDeviceInfo());
        }
        if (TextUtils.isEmpty(clientInfo)) {
          setClientInfo(payloadProvider.getClientInfo());
        }
        if (TextUtils.isEmpty(null)) {
          validateHeaders();
        }
      }
      try {
        List<JSONObject> events = eventStore.queryEvents(lastSentId, trigger);
        long lastId = -1;
        Map<String, JSONArray> bodies = new HashMap<String, JSONArray>();
        // bodies is split from events by its category
        if (events.size() > 0) {// 更新 last id.
          for (JSONObject event : events) {
            // Every event counts toward lastId, which is passed to deleteEvents after a successful
            // send, but one with an empty category is left out of the body.
            lastId = Math.max(lastId, (Long) event.remove("event_id"));
            String category = (String) event.remove("category");
            if (!TextUtils.isEmpty(category)) {
              JSONArray logs = bodies.get(category);
              if (logs == null) {
                logs = new JSONArray();
              }
              logs.put(event);
              bodies.put(category, logs);
            }
          }
        }
        // With no events lastId stays -1, and sendBatch then clears sending without a request.
        final Pair<Long, Map<String, JSONArray>> batch = new Pair<Long, Map<String, JSONArray>>(lastId, bodies);
        httpThread.post(new Runnable() {
          @Override
          public void run() {
              sendBatch(batch, trigger);
          }
        });
      } catch (Exception e) {
        // Clears the flag on failure; otherwise no later upload could start.
        sending.set(false);
      }
    }
  }

  private void runOnLogThread(Runnable action) {
    // Runs inline when already on logThread, keeping store access on that thread without a
    // re-post.
    if (Thread.currentThread() != logThread) {
      logThread.post(action);
    } else {
      action.run();
    }
  }

  /**
   * Runs on httpThread. The body is one JSON object with an array per category plus deviceInfo,
   * clientInfo and an empty psDevInfo.
   */
  protected final void sendBatch(Pair<Long, Map<String, JSONArray>> batch, final boolean trigger) {
    boolean success = false;
    if (batch != null && batch.first >= 0 && batch.second != null && batch.second.size() > 0) {
      final long batchId = batch.first;
      try {
        Map<String, JSONArray> events = batch.second;
        JSONObject obj = new JSONObject();
        for (String category : events.keySet()) {
          Object logs = events.get(category);
          if (logs == null){
            logs = new JSONObject();
          }
          obj.put(category, logs);
        }

        JSONObject deviceInfoJson = deviceInfo == null ? new JSONObject() : new JSONObject(deviceInfo);

        obj.put("deviceInfo", deviceInfoJson);

        JSONObject clientInfoJson = clientInfo == null ? new JSONObject() : new JSONObject(clientInfo);

        obj.put("clientInfo", clientInfoJson);

        obj.put("psDevInfo", new JSONObject());
        StringBuilder stringBuilder = new StringBuilder()
                .append("requestJson : ").append(obj.toString());
        android.arch.lifecycle.a_2.a_3.n("bs_track");

        byte[] data = obj.toString().getBytes("UTF-8");
        int code = postData(url, data);
        android.arch.lifecycle.a_2.a_3.n("bs_track");
        success = code == HttpURLConnection.HTTP_OK;
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (success) {
        // Deletion runs on logThread, and sending is cleared only afterwards, so a new upload
        // cannot start before the delete has run. With 75 events left, another upload follows at
        // once; with 30 it waits for the next save or timer.
        logThread.post(new Runnable() {
          @Override
          public void run() {
            if (batchId >= 0) {
              eventStore.deleteEvents(batchId, trigger);
            }
            sending.set(false);
            if (eventStore.countEvents(trigger) > batchSize) {
              logThread.post(new Runnable() {
                @Override
                public void run() {
                  upload(trigger);
                }
              });
            }
          }
        });
      } else {
        // On failure the rows stay in the store for a later attempt.
        sending.set(false);
      }
    } else {
      sending.set(false);
    }
  }



  public final void setContentType(String type){
    this.contentType = type;
  }

  public final void setAcceptHeader(String header){
    this.acceptHeader = header;
  }

  /**
   * Returns 200 or -1; an empty url or empty data returns -1 without connecting. Content-Type
   * falls back to UTF-8 when none was set, and timeouts are 10 s to connect and 30 s to read.
   */
  private int postData(String url, byte[] data) {
    int code = -1;
    try {
      if (!TextUtils.isEmpty(url) && data != null && data.length > 0) {
      URL u = new URL(url.trim());
      HttpURLConnection con = (HttpURLConnection)u.openConnection();
      final String proto = u.getProtocol();
      if (TextUtils.equals("https", proto)) {
        HttpsURLConnection https = (HttpsURLConnection)con;
        https.setSSLSocketFactory(android.support.constraint.solver.widgets.c.c().a());
      }
      final String charset = "UTF-8";
      con.setDoInput(true);
      con.setDoOutput(true);
      con.setUseCaches(false);
      // method
      if (TextUtils.isEmpty(null)) {
        con.setRequestMethod("POST");
      } else {
        con.setRequestMethod(null);
      }
      if (TextUtils.isEmpty(contentType)) {
        con.setRequestProperty("Content-Type", charset);
      } else {
        con.setRequestProperty("Content-Type", contentType);
      }

      con.setRequestProperty("Connection", "Keep-Alive");
      con.setRequestProperty("Charset", charset);
      if (!TextUtils.isEmpty(acceptHeader)) {
        con.setRequestProperty("Accept", acceptHeader);
      }
      con.setConnectTimeout(10000);
      con.setReadTimeout(30000);
      try {
      DataOutputStream dos = new DataOutputStream(con
        .getOutputStream());
      try {



      byte[] compression = data != null && data.length != 0 ? compress(data) : null;
      dos.write(compression);
      dos.flush();
      } finally {
        dos.close();
      }

      con.connect();
      code = con.getResponseCode();
      // only a 200 response counts; anything else is reported as -1
      if (code != HttpURLConnection.HTTP_OK) {
        code = -1;
      }
      } finally {
        con.disconnect();
      }
    }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return code;
  }

  public final void setPayloadProvider(PayloadProvider provider) {
    this.payloadProvider = provider;
  }

  private synchronized void setUrl(String url) {
    if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, this.url)) {
      this.url = url;
    }
  }

  private synchronized void setDeviceInfo(String deviceInfo) {
    if (!TextUtils.isEmpty(deviceInfo)) {
      this.deviceInfo = deviceInfo;
    }
  }
  private synchronized void setClientInfo(String clientInfo) {
    if (!TextUtils.isEmpty(clientInfo)) {
      this.clientInfo = clientInfo;
    }
  }

  private synchronized void validateHeaders() {
    if (TextUtils.isEmpty(null)) {
    }
  }

  /**
   * Stores the field names in eventStore for saveEvent; an empty name keeps the earlier value.
   */
  public final void setKeys(String timestampKey, String effectiveKey) {
    if (!TextUtils.isEmpty(timestampKey)) {
      eventStore.putString(StoreKeys.TIMESTAMP_KEY, timestampKey);
    }
    if (!TextUtils.isEmpty(effectiveKey)) {
      eventStore.putString(StoreKeys.EFFECTIVE_KEY, effectiveKey);
    }
  }

  public static interface PayloadProvider {
    String getReportUrl();
    String getDeviceInfo();
    String getClientInfo();
  }

  /**
   * Output is zlib-wrapped deflate data; a null return on IOException makes the write in postData
   * throw, and the send returns -1.
   */
  private static byte[] compress(byte[] data) {
    if (data == null || data.length == 0) {
      return data;
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DeflaterOutputStream zos = new DeflaterOutputStream(bos);
    try {
      zos.write(data);
      bos.close();
      zos.close();
      return bos.toByteArray();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

}
