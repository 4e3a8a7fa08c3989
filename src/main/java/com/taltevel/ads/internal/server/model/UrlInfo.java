/*
 * Holds one click URL, its impression URL and a pre-click flag. ServerAdManager filters on the
 * flag and reads both URLs, while RTBAd opens the click URL of the first entry.
 */
package com.taltevel.ads.internal.server.model;

/**
 * 广告URL，包含下面三种数据：
 *   <li>广告的点击URL</li>
 *   <li>广告的监控URL</li>
 *   <li>广告是否需要预点击</li>
 */
public final class UrlInfo {
    private String clickUrl;
    private String impressionUrl;
    /**
     * Defaults to false, so entries never flagged are dropped when getClickUrls is asked for
     * pre-click URLs.
     */
    private boolean preClickable;

    public final String getClickUrl() {
        return this.clickUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final String getImpressionUrl() {
        return this.impressionUrl;
    }

    public final void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public final boolean isPreClickable() {
        return this.preClickable;
    }

    public final void setPreClickable(boolean preClickable) {
        this.preClickable = preClickable;
    }

    @Override
    public final String toString() {
        return "UrlInfo{clickUrl='" + this.clickUrl + '\'' + ", impressionUrl='" + this.impressionUrl + '\'' + ", preClickable=" + this.preClickable + '}';
    }
}
