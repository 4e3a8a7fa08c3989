/*
 * Holds one cloud config: a version, a time to live in hours, an absolute expiry time and a list
 * of API name and URL pairs. ConfigFetcher derives the expiry from ttlHours when the config
 * arrives, and isExpired compares it with the current clock.
 */
package com.taltevel.ads.internal.config2;

import java.util.Collections;
import java.util.List;

/**
 * 云控配置
 */
public final class CloudConfig {

    private int version;
    /**
     * Epoch milliseconds; the default of 0 means a config whose expiry was never set counts as
     * expired.
     */
    private long expireAt;
    private int ttlHours;
    /**
     * Starts as an empty immutable list, so getUrls is non-null unless setUrls is given null.
     */
    private List<UrlEntry> urls = Collections.emptyList();

    public final boolean isExpired() {
        return System.currentTimeMillis() > expireAt;
    }

    public final long getExpireAt() {
        return expireAt;
    }

    public final void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getTtlHours() {
        return ttlHours;
    }

    public final void setTtlHours(int ttlHours) {
        this.ttlHours = ttlHours;
    }

    public final List<UrlEntry> getUrls() {
        return urls;
    }

    public final void setUrls(List<UrlEntry> urls) {
        this.urls = urls;
    }

    public static final class UrlEntry {
        private String apiName;
        private String url;

        public final String getApiName() {
            return apiName;
        }

        public final void setApiName(String apiName) {
            this.apiName = apiName;
        }

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
