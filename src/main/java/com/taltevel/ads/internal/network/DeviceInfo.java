/*
 * Gathers device, network, locale, location and screen details into one object and serialises them
 * for the request body. Callers fill fields through setters in any order. toJson and toString read
 * whatever is set when they are called, with unset numbers as 0 and unset strings as null.
 * RequestPayload places the JSON under deviceInfo, next to the client and mediation parts.
 */
package com.taltevel.ads.internal.network;

import org.json.JSONException;
import org.json.JSONObject;

// 设备信息
public final class DeviceInfo {

    private String androidId;
    private String androidAdId;
    /**
     * Held as doubles and written as JSON numbers. A coordinate never set is sent as 0.0, not left
     * out.
     */
    private double latitude;
    private double longitude;
    private String netCarrier;
    private String networkCountry;
    private int networkType;
    private String osVersion;
    private int sdkInt;
    private String model;
    private String userAgent;
    private String vendor;
    private String localLanguage;
    private String configLanguage;
    private String timezoneId;
    private int timezoneOffset;
    private String clientIp;
    private String deviceCountry;
    /**
     * Kept as an int rather than a boolean and sent under the key isRTL as that number.
     */
    private int rtl;
    private String product;
    private String fingerprint;
    private String mac;
    private int resolutionWidth;
    private int resolutionHeight;

    /**
     * Does nothing, so every field keeps its Java default until a setter runs.
     */
    public DeviceInfo() {
    }

    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public final void setAndroidAdId(String androidAdId) {
        this.androidAdId = androidAdId;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setNetCarrier(String netCarrier) {
        this.netCarrier = netCarrier;
    }

    public final void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public final void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public final void setLocalLanguage(String localLanguage) {
        this.localLanguage = localLanguage;
    }

    public final void setConfigLanguage(String configLanguage) {
        this.configLanguage = configLanguage;
    }

    public final void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public final void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public final void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public final void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public final void setRtl(int rtl) {
        this.rtl = rtl;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public final void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    /**
     * Several keys differ from field names, such as clientIP for clientIp and isRTL for rtl, so
     * the wire names stay fixed if fields are renamed. Strings still null are dropped by put,
     * while ints and doubles are always present.
     */
    public final JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("androidAdId", this.androidAdId);
            result.put("androidId", this.androidId);
            result.put("clientIP", this.clientIp);
            result.put("configLanguage", this.configLanguage);
            result.put("deviceCountry", this.deviceCountry);
            result.put("fingerprint", this.fingerprint);
            // put with a double throws JSONException for NaN or infinity. The catch below then
            // makes the whole method return null, not an object missing only the coordinates.
            result.put("latitude", this.latitude);
            result.put("longitude", this.longitude);
            result.put("localLanguage", this.localLanguage);
            result.put("mac", this.mac);
            result.put("model", this.model);
            result.put("netCarrier", this.netCarrier);
            result.put("networkCountry", this.networkCountry);
            result.put("networkType", this.networkType);
            result.put("osVersion", this.osVersion);
            result.put("product", this.product);
            result.put("resolutionWidth", this.resolutionWidth);
            result.put("resolutionHeight", this.resolutionHeight);
            result.put("sdkInt", this.sdkInt);
            result.put("timezoneId", this.timezoneId);
            result.put("timezoneOffset", this.timezoneOffset);
            result.put("userAgent", this.userAgent);
            result.put("vendor", this.vendor);
            result.put("isRTL", this.rtl);
        } catch (JSONException e) {
            // Returning null lets RequestPayload leave out the deviceInfo key, since putOpt
            // ignores null values.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Lists the same fields as toJson in the same order, but prints unset strings as the text null
     * instead of dropping them, so it shows which setters were never called.
     */
    @Override
    public final String toString() {
        return "AdDeviceInfo{" +
                "androidAdId='" + androidAdId + '\'' +
                ", androidId='" + androidId + '\'' +
                ", clientIP='" + clientIp + '\'' +
                ", configLanguage='" + configLanguage + '\'' +
                ", deviceCountry='" + deviceCountry + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", localLanguage='" + localLanguage + '\'' +
                ", mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", netCarrier='" + netCarrier + '\'' +
                ", networkCountry='" + networkCountry + '\'' +
                ", networkType=" + networkType +
                ", osVersion='" + osVersion + '\'' +
                ", product='" + product + '\'' +
                ", resolutionWidth=" + resolutionWidth +
                ", resolutionHeight=" + resolutionHeight +
                ", sdkInt=" + sdkInt +
                ", timezoneId='" + timezoneId + '\'' +
                ", timezoneOffset=" + timezoneOffset +
                ", userAgent='" + userAgent + '\'' +
                ", vendor='" + vendor + '\'' +
                ", isRTL=" + rtl +
                '}';
    }
}
