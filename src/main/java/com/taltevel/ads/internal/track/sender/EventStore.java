package com.taltevel.ads.internal.track.sender;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the events waiting for upload in a database, each with its id and its "expire" flag, and
 * the sender's small values in preferences. The flag splits the events in two sets that are
 * queried, counted and deleted apart.
 */
final class EventStore extends SQLiteOpenHelper {

  private static EventStore instance;
  private final SharedPreferences values;

  private EventStore(Context context) {
    super(context, "ad_events.db", null, 1);
    values = context.getSharedPreferences("ad_events", Context.MODE_PRIVATE);
  }

  static synchronized EventStore getInstance(Context context) {
    if (instance == null) {
      instance = new EventStore(context);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, expire INTEGER, data TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Returns the new event's id, or -1 when it can't be stored.
   */
  long insertEvent(String event) {
    try {
      ContentValues row = new ContentValues();
      row.put("expire", new JSONObject(event).optBoolean("expire", true) ? 1 : 0);
      row.put("data", event);
      return getWritableDatabase().insert("events", null, row);
    } catch (Exception e) {
      return -1;
    }
  }

  /**
   * The events up to lastId with the given flag, oldest first, each with its id as "event_id".
   */
  List<JSONObject> queryEvents(long lastId, boolean expire) {
    List<JSONObject> events = new ArrayList<JSONObject>();
    Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, data FROM events WHERE _id <= ? AND expire = ? ORDER BY _id",
        new String[] {String.valueOf(lastId), expire ? "1" : "0"});
    try {
      while (cursor.moveToNext()) {
        try {
          events.add(new JSONObject(cursor.getString(1)).put("event_id", cursor.getLong(0)));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } finally {
      cursor.close();
    }
    return events;
  }

  void deleteEvents(long lastId, boolean expire) {
    getWritableDatabase().delete("events", "_id <= ? AND expire = ?", new String[] {String.valueOf(lastId), expire ? "1" : "0"});
  }

  long countEvents(boolean expire) {
    return DatabaseUtils.queryNumEntries(getReadableDatabase(), "events", "expire = ?", new String[] {expire ? "1" : "0"});
  }

  long countAll() {
    return DatabaseUtils.queryNumEntries(getReadableDatabase(), "events");
  }

  String getString(String key) {
    return values.getString(key, null);
  }

  void putString(String key, String value) {
    values.edit().putString(key, value).apply();
  }

  Long getLong(String key) {
    return values.contains(key) ? values.getLong(key, -1) : null;
  }

  void putLong(String key, long value) {
    values.edit().putLong(key, value).apply();
  }
}
