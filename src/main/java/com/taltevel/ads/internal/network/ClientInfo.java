/*
 * Collects details about the host app and writes them to JSON for the request body. These cover
 * package name, version, signature and file digests, installer and channel, plus an ad-SDK flag
 * and version. Fields are set one by one through setters, and toJson reads them as they are at
 * call time. toString gives a longer readable form.
 */
package com.taltevel.ads.internal.network;

import org.json.JSONException;
import org.json.JSONObject;

// 客户端信息
public final class ClientInfo {

    /**
     * Only markAsAdSdk sets this, and nothing sets it back to false, so once marked an instance
     * stays marked.
     */
    private boolean adSdk;

    private String channel;
    private String fileMd5;
    private String pkgName;
    private String signatureMd5;
    private int versionCode;
    private String versionName;

    private String installerPackageName;
    private int userGroupId;
    private String adSdkVersion;  // 广告SDK版本号

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public final void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setSignatureMd5(String signatureMd5) {
        this.signatureMd5 = signatureMd5;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setInstallerPackageName(String installerPackageName) {
        this.installerPackageName = installerPackageName;
    }

    public final void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public final void markAsAdSdk() {
        this.adSdk = true;
    }

    public final void setAdSdkVersion(String version) {
        this.adSdkVersion = version;
    }

    /**
     * Several key spellings differ from field names (fileMD5, signatureMD5, isAdSDK,
     * AdSDKVersion), so renaming a field doesn't change the JSON. Unset ints go out as 0. put with
     * a null string removes the key instead of writing JSON null, so unset strings are simply
     * absent. On JSONException the result is null, which RequestPayload then leaves out.
     */
    public final JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("channel", this.channel);
            result.put("fileMD5", this.fileMd5);
            result.put("pkgName", this.pkgName);
            result.put("signatureMD5", this.signatureMd5);
            result.put("versionCode", this.versionCode);
            result.put("versionName", this.versionName);
            result.put("installerPackageName", this.installerPackageName);
            result.put("userGroupId", this.userGroupId);
            result.put("isAdSDK", this.adSdk);
            result.put("AdSDKVersion", this.adSdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Prints fixed values for several labels that have no field here, such as gpCountry and
     * isLoginFB, and omits adSdk and adSdkVersion, so its content differs from toJson.
     */
    @Override
    public final String toString() {
        return "AdClientInfo{" +
                "gpCountry='" + null + '\'' +
                ", channel='" + channel + '\'' +
                ", fileMD5='" + fileMd5 + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", signatureMD5='" + signatureMd5 + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", isLoginFB=" + false +
                ", isLoginGP=" + false +
                ", isLoginFBInPS=" + false +
                ", isLoginGPInPS=" + false +
                ", installerPackageName='" + installerPackageName + '\'' +
                ", psGpCountry='" + null + '\'' +
                ", channelNetwork='" + null + '\'' +
                ", channelCampaign='" + null + '\'' +
                ", channelAdGroup='" + null + '\'' +
                ", userGroupId=" + userGroupId +
                ", debug=" + false +
                ", isInstallParallel=" + 0 +
                ", parallelVersionCode=" + 0 +
                '}';
    }
}
