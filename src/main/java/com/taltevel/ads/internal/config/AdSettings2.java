/*
 * Holds one set of ad-loading settings plus a list of AdUnit entries. Static factories give either
 * a blank instance with a chosen priority or a shared preset. The preset is a single static
 * instance that defaults() fills in and returns on every call, so all callers of defaults() get
 * the same object and see changes any of them make to it. AdUnit describes one unit. Its three
 * factories set type, timing and retry numbers, and the remaining fields keep the constructor's
 * values until a setter changes them.
 */
package com.taltevel.ads.internal.config;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings2 {

    private int priority;

    private boolean active;

    private int version;

    private int maxAds;

    private long timestamp;

    /**
     * Declared null here, but the constructor always replaces it with an empty ArrayList, so a
     * fresh instance has a non-null list until setAdUnits stores something else.
     */
    private List<AdUnit> units = null;

    private boolean enabled;

    private int timeout;

    private boolean debug;

    private long startDelay;

    private long endDelay;

    private int retryCount;

    private int refreshRate;

    private boolean loggingEnabled;

    private boolean cacheEnabled;

    private int cacheSize;

    /**
     * Built once at class load with the no-argument constructor; defaults() mutates and returns
     * this one instance rather than creating a new one.
     */
    private static AdSettings2 defaultSettings = new AdSettings2();

    /**
     * version starts at 0 here, while defaults() raises it to 1. Every other number and flag keeps
     * Java's 0 or false.
     */
    public AdSettings2() {
        this.units = new ArrayList<AdUnit>();
        this.version = 0;
    }

    /**
     * Returns a new instance on each call, differing from the constructor's state only in
     * priority, so its unit list is empty.
     */
    public static AdSettings2 ofPriority(int priority) {
        AdSettings2 result = new AdSettings2();
        result.setPriority(priority);
        return result;
    }

    /**
     * Reapplies the preset on every call, so any of these fields a caller changed on the returned
     * object is reset next time. Fields not touched here, such as maxAds, timeout, retryCount and
     * the cache settings, keep whatever a caller last stored. Both delays become 3000, refreshRate
     * becomes 20 and priority becomes -1.
     */
    public static AdSettings2 defaults() {
        defaultSettings.setEnabled(true);
        defaultSettings.setPriority(-1);
        defaultSettings.setTimestamp(0l);
        defaultSettings.setDebug(true);
        defaultSettings.setRefreshRate(20);
        defaultSettings.setEndDelay(3000l);
        defaultSettings.setStartDelay(3000l);
        defaultSettings.setRefreshRate(20);
        defaultSettings.setVersion(1);
        // Units are added only while the list is empty, so repeat calls don't duplicate them. The
        // first call yields banner, interstitial and rewarded in that order, and later calls leave
        // the list as it is. If a caller has emptied the shared list, the next call adds the three
        // again.
        if (defaultSettings.units.isEmpty()) {
            defaultSettings.units.add(AdUnit.createBanner());
            defaultSettings.units.add(AdUnit.createInterstitial());
            defaultSettings.units.add(AdUnit.createRewarded());
        }
        return defaultSettings;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the stored list itself. On the shared default instance, changes made through it
     * reach every caller of defaults().
     */
    public final List<AdUnit> getAdUnits() {
        return units;
    }

    /**
     * Stores the reference as given and accepts null, after which getAdUnits returns null.
     * ConfigResponse.hasAdUnits checks for that case.
     */
    public final void setAdUnits(List<AdUnit> units) {
        this.units = units;
    }

    public final int getMaxAds() {
        return maxAds;
    }

    public final void setMaxAds(int maxAds) {
        this.maxAds = maxAds;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final long getStartDelay() {
        return startDelay;
    }

    public final void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public final long getEndDelay() {
        return endDelay;
    }

    public final void setEndDelay(long endDelay) {
        this.endDelay = endDelay;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final int getRefreshRate() {
        return refreshRate;
    }

    public final void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    public final boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public final void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public final void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    // 广告单元
    public static final class AdUnit {

        private int unitType;

        private long startTime;

        private long timeout;

        private String placementId;

        private int networkId;

        private int slot;

        private int format;

        private int weight;

        private int loadTimeout;

        private boolean visible;

        private int batchSize;

        private int pageSize;

        private int refreshInterval;

        private int retryLimit;

        /**
         * networkId, slot, format and loadTimeout start at -1, and no factory below assigns them,
         * so a -1 there means neither a factory nor a caller set the value. Every other number
         * starts at 0 and placementId starts at null.
         */
        public AdUnit() {
            this.networkId = -1;
            this.slot = -1;
            this.format = -1;
            this.loadTimeout = -1;
            this.batchSize = 0;
            this.pageSize = 0;
        }

        /**
         * Gives unit type 26, timeout 10000, refresh interval 60, retry limit 1 and a placement id
         * string.
         */
        public static AdUnit createBanner() {
            final AdUnit result = new AdUnit();
            result.setUnitType(26);
            result.setStartTime(0l);
            result.setPlacementId("YOUR_PLACEMENT_ID");
            result.setTimeout(10000);
            result.setRefreshInterval(60);
            result.setRetryLimit(1);
            return result;
        }

        /**
         * Unlike the other two factories, this one leaves placementId null. It uses unit type 15,
         * timeout 8000, refresh interval 180 and retry limit 5.
         */
        public static AdUnit createInterstitial() {
            final AdUnit result = new AdUnit();
            result.setUnitType(15);
            result.setStartTime(0l);
            result.setTimeout(8000);
            result.setRefreshInterval(180);
            result.setRetryLimit(5);
            return result;
        }

        /**
         * Uses the same timing and retry numbers as createBanner, but unit type 28 and a different
         * placement id string.
         */
        public static AdUnit createRewarded() {
            final AdUnit result = new AdUnit();
            result.setUnitType(28);
            result.setStartTime(0l);
            result.setPlacementId("YOUR_AD_UNIT_ID");
            result.setTimeout(10000);
            result.setRefreshInterval(60);
            result.setRetryLimit(1);
            return result;
        }

        public final int getUnitType() {
            return unitType;
        }

        public final void setUnitType(int unitType) {
            this.unitType = unitType;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final long getTimeout() {
            return timeout;
        }

        /**
         * Takes a long, while the factories pass int literals such as 10000, which widen
         * automatically.
         */
        public final void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public final String getPlacementId() {
            return placementId;
        }

        public final void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public final int getNetworkId() {
            return networkId;
        }

        public final void setNetworkId(int networkId) {
            this.networkId = networkId;
        }

        public final int getSlot() {
            return slot;
        }

        public final void setSlot(int slot) {
            this.slot = slot;
        }

        public final int getFormat() {
            return format;
        }

        public final void setFormat(int format) {
            this.format = format;
        }

        public final int getWeight() {
            return weight;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }

        public final int getLoadTimeout() {
            return loadTimeout;
        }

        public final void setLoadTimeout(int loadTimeout) {
            this.loadTimeout = loadTimeout;
        }

        public final boolean isVisible() {
            return visible;
        }

        public final void setVisible(boolean visible) {
            this.visible = visible;
        }

        public final int getBatchSize() {
            return batchSize;
        }

        public final void setBatchSize(int batchSize) {
            this.batchSize = batchSize;
        }

        public final int getPageSize() {
            return pageSize;
        }

        public final void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public final int getRefreshInterval() {
            return refreshInterval;
        }

        public final void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public final int getRetryLimit() {
            return retryLimit;
        }

        public final void setRetryLimit(int retryLimit) {
            this.retryLimit = retryLimit;
        }
    }
}
