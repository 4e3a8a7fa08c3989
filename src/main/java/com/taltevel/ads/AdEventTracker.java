/*
 * Contract for reporting a named event with string key/value extras.
 */
package com.taltevel.ads;

import java.util.Map;

public interface AdEventTracker {
  void logEvent(String event, Map<String, String> extras);

  @Deprecated
  void logEventDeprecated(String event, Map<String, String> extras);
}
