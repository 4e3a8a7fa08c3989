/*
 * Carries the parsed result of a configuration fetch: status and counters, an AdConfig, a list of
 * AdSettings2 entries, and lookup maps for rates and Identity records. Beyond plain accessors, it
 * answers three questions from its own fields. It reports whether expireTime has passed, whether
 * any settings entry holds ad units, and which rate applies to a format, falling back to 60. Only
 * settingsList gets a non-null start value. The two query methods that read a collection allow for
 * it being null.
 */
package com.taltevel.ads.internal.config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// 解析返回的结果
public final class ConfigResponse {

    private boolean valid;

    private String requestId;

    private String token;

    private int failCount;

    private AdConfig config;

    private long fetchTime;

    /**
     * Compared with System.currentTimeMillis() in isExpired, so it must be an absolute epoch time
     * in milliseconds. Left at 0, it makes isExpired return true.
     */
    private long expireTime;

    private int statusCode;

    private int adCount = 0;

    private int successCount;

    private List<AdSettings2> settingsList;

    private List<Integer> placementIds;

    private Map<Integer, Integer> rateMap;

    private Map<String, Identity> identityMap;

    /**
     * settingsList starts as an immutable empty list. So hasAdUnits returns false before
     * setSettingsList runs, and adding to the list from getSettingsList before then throws
     * UnsupportedOperationException.
     */
    public ConfigResponse() {
        this.valid = true;
        this.failCount = 0;
        this.successCount = 0;
        this.settingsList = Collections.emptyList();
    }

    public final boolean isValid() {
        return valid;
    }

    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final List<Integer> getPlacementIds() {
        return placementIds;
    }

    public final void setPlacementIds(List<Integer> placementIds) {
        this.placementIds = placementIds;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final List<AdSettings2> getSettingsList() {
        return settingsList;
    }

    public final void setSettingsList(List<AdSettings2> settingsList) {
        this.settingsList = settingsList;
    }

    public final int getFailCount() {
        return failCount;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public final int getSuccessCount() {
        return successCount;
    }

    public final void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public final long getFetchTime() {
        return fetchTime;
    }

    public final void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Uses strictly greater-than, so a response is still unexpired at the exact millisecond equal
     * to expireTime.
     */
    public final boolean isExpired() {
        return System.currentTimeMillis() > this.expireTime;
    }

    /**
     * Stops at the first entry whose unit list is non-null and non-empty. For example, entries
     * with unit lists of sizes 0 and 3 give true. A null or empty settingsList gives false without
     * looping, and a null entry inside the list throws NullPointerException.
     */
    public final boolean hasAdUnits() {
        boolean result = false;
        if (settingsList != null && settingsList.size() > 0) {
            for (AdSettings2 setting : settingsList) {
                if (setting.getAdUnits() != null && setting.getAdUnits().size() > 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Falls back to 60 when rateMap is null or has no entry for the format. A stored rate of 0 is
     * returned as 0, not replaced. For example, rateMap {2=30} gives 30 for format 2 and 60 for
     * format 5.
     */
    public final int getRateFor(int format) {
        int result = 60;
        if (rateMap != null) {
            Integer rate = rateMap.get(format);
            if (rate != null) {
                result = rate;
            }
        }
        return result;
    }

    public final Map<Integer, Integer> getRateMap() {
        return rateMap;
    }

    public final void setRateMap(Map<Integer, Integer> rateMap) {
        this.rateMap = rateMap;
    }

    public final Map<String, Identity> getIdentityMap() {
        return identityMap;
    }

    public final void setIdentityMap(Map<String, Identity> identityMap) {
        this.identityMap = identityMap;
    }

    public final int getAdCount() {
        return adCount;
    }

    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public final AdConfig getConfig() {
        return config;
    }

    public final void setConfig(AdConfig config) {
        this.config = config;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
