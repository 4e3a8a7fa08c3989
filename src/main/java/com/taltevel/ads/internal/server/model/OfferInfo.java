/*
 * One ad offer as delivered by the server: display texts and images, package and app ids,
 * timeouts, and click and tracking URLs. Each URL list comes in a plain and a "Ps" variant. It is
 * a mutable bean with no logic beyond toString. ServerAdManager and RTBAd read it through
 * null-safe wrappers that decide which variant applies. Getters return the stored references, so
 * callers that change a returned list change the offer.
 */
package com.taltevel.ads.internal.server.model;

import java.util.List;

public final class OfferInfo {
    /**
     * rating and psCid are public fields that ServerAdManager reads directly; they have no
     * accessors.
     */
    public float rating;
    public long psCid;
    private String pkgName;
    private String banner;
    private String iconUrl;
    private String title;
    private String appShortDesc;
    private String appId;
    private String appIdPs;
    /**
     * Timeouts and twoUrlSpan are stored as received, with no unit conversion. offerResolveTimeout
     * is an int while the others are long.
     */
    private int offerResolveTimeout;
    private long offerConnectTimeout;
    private long offerReadTimeout;
    private long twoUrlSpan;
    /**
     * checked, reasonApp, reasonDes, tips and ratingNum can be set and are printed by toString,
     * but have no getter here.
     */
    private boolean checked;
    /**
     * ServerAdManager reads clickUrlsPs when the offer's package is installed and clickUrls
     * otherwise. RTBAd reads only clickUrls.
     */
    private List<UrlInfo> clickUrls;
    private List<UrlInfo> clickUrlsPs;
    private String reasonApp;
    private String reasonDes;
    private String reasonTitle;
    private String tips;
    private String ctaBtn;
    private long ratingNum;
    private ClientInfo clientInfo;
    /**
     * These two lists back the getTrackUrls/setTrackUrls pairs below, so "impression" and "track"
     * name the same data here. They are separate from the impression URL inside each UrlInfo.
     */
    private List<String> impressionUrls;
    private List<String> impressionUrlsPs;

    /**
     * RTBAd.reportPsUrlsDelayed reports this Ps list, and RTBAd.click reports the plain one.
     */
    public final List<String> getTrackUrlsPs() {
        return this.impressionUrlsPs;
    }

    public final void setTrackUrlsPs(List<String> trackUrlsPs) {
        this.impressionUrlsPs = trackUrlsPs;
    }

    public final List<String> getTrackUrls() {
        return this.impressionUrls;
    }

    public final void setTrackUrls(List<String> trackUrls) {
        this.impressionUrls = trackUrls;
    }

    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    public final void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public final String getPkgName() {
        return this.pkgName;
    }

    public final void setPkgName(final String s) {
        this.pkgName = s;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final void setBanner(String banner) {
        this.banner = banner;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAppShortDesc() {
        return this.appShortDesc;
    }

    public final void setAppShortDesc(String appShortDesc) {
        this.appShortDesc = appShortDesc;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppIdPs() {
        return this.appIdPs;
    }

    public final void setAppIdPs(String appIdPs) {
        this.appIdPs = appIdPs;
    }

    public final int getOfferResolveTimeout() {
        return this.offerResolveTimeout;
    }

    public final void setOfferResolveTimeout(int offerResolveTimeout) {
        this.offerResolveTimeout = offerResolveTimeout;
    }

    public final long getOfferConnectTimeout() {
        return this.offerConnectTimeout;
    }

    public final void setOfferConnectTimeout(long offerConnectTimeout) {
        this.offerConnectTimeout = offerConnectTimeout;
    }

    public final long getOfferReadTimeout() {
        return this.offerReadTimeout;
    }

    public final void setOfferReadTimeout(long offerReadTimeout) {
        this.offerReadTimeout = offerReadTimeout;
    }

    public final long getTwoUrlSpan() {
        return this.twoUrlSpan;
    }

    public final void setTwoUrlSpan(long twoUrlSpan) {
        this.twoUrlSpan = twoUrlSpan;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final List<UrlInfo> getClickUrls() {
        return this.clickUrls;
    }

    public final void setClickUrls(List<UrlInfo> clickUrls) {
        this.clickUrls = clickUrls;
    }

    public final List<UrlInfo> getClickUrlsPs() {
        return this.clickUrlsPs;
    }

    public final void setClickUrlsPs(List<UrlInfo> clickUrlsPs) {
        this.clickUrlsPs = clickUrlsPs;
    }

    public final void setReasonApp(String reasonApp) {
        this.reasonApp = reasonApp;
    }

    public final void setReasonDes(String reasonDes) {
        this.reasonDes = reasonDes;
    }

    public final String getReasonTitle() {
        return this.reasonTitle;
    }

    public final void setReasonTitle(String reasonTitle) {
        this.reasonTitle = reasonTitle;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    public final String getCtaBtn() {
        return this.ctaBtn;
    }

    public final void setCtaBtn(String ctaBtn) {
        this.ctaBtn = ctaBtn;
    }

    public final void setRatingNum(long ratingNum) {
        this.ratingNum = ratingNum;
    }

    /**
     * String values are printed in quotes and the reason fields appear under snake_case keys.
     * clientInfo and the two track-URL lists are not included.
     */
    @Override
    public final String toString() {
        return "OfferInfo{pkgName='" + this.pkgName + '\'' + ", banner='" + this.banner + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", title='" + this.title + '\'' + ", appShortDesc='" + this.appShortDesc + '\'' + ", appId='" + this.appId + '\'' + ", appIdPs='" + this.appIdPs + '\'' + ", offerResolveTimeout=" + this.offerResolveTimeout + ", offerConnectTimeout=" + this.offerConnectTimeout + ", offerReadTimeout=" + this.offerReadTimeout + ", twoUrlSpan=" + this.twoUrlSpan + ", checked=" + this.checked + ", clickUrls=" + this.clickUrls + ", clickUrlsPs=" + this.clickUrlsPs + ", reason_app='" + this.reasonApp + '\'' + ", reason_des='" + this.reasonDes + '\'' + ", reason_title='" + this.reasonTitle + '\'' + ", tips='" + this.tips + '\'' + ", rating=" + this.rating + ", psCid=" + this.psCid + ", ctaBtn='" + this.ctaBtn + '\'' + ", ratingNum=" + this.ratingNum + '}';
    }
}
