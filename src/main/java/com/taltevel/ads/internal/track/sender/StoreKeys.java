package com.taltevel.ads.internal.track.sender;

/**
 * Names of the values EventStore keeps beside the events.
 */
final class StoreKeys {
  /** Name of the event field that carries the event's time. */
  static final String TIMESTAMP_KEY = "timestamp_key";
  /** Name of the event field that says whether the event is sent in this session. */
  static final String EFFECTIVE_KEY = "effective_key";
  /** Id of the last event stored. */
  static final String LAST_EVENT_ID = "last_event_id";
}
