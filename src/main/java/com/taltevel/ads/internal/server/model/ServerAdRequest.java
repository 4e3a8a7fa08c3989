/*
 * Holds client info, device info and an ad count, and renders them as a JSONObject together with
 * four keys that are always given null. toJson returns null instead of throwing when the JSON
 * library rejects a value.
 */
package com.taltevel.ads.internal.server.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.taltevel.ads.internal.network.ClientInfo;
import com.taltevel.ads.internal.network.DeviceInfo;

/**
 * 封装自定义的服务器广告请求对象
 */
public final class ServerAdRequest {
    private ClientInfo clientInfo;
    private DeviceInfo deviceInfo;
    /**
     * Stays 0 unless setAdCount is called.
     */
    private int adCount;

    public final void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }
    /**
     * 将对象转换为JSON对象
     * @return 转换后的JSONObject，出错时为null
     */
    public final JSONObject toJson() {
        // setClientInfo and setDeviceInfo must both be called first, because toJson is invoked on
        // each of them. putOpt skips a null client JSON, while deviceInfo is put unconditionally.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("osNewPkg", null);
            jsonObject.put("psAppQuit", null);
            jsonObject.put("psApps", null);
            jsonObject.put("osRunning", null);
            jsonObject.putOpt("clientInfo", this.clientInfo.toJson());
            jsonObject.put("deviceInfo", this.deviceInfo.toJson());
            jsonObject.put("adCount", this.adCount);
            return jsonObject;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Prints literal null and 0 for keys this class does not hold, alongside the three fields it
     * does.
     */
    @Override
    public final String toString() {
        return "ServerAdRequest{osNewPkg=" + null + ", psAppQuit='" + null + '\'' + ", psApps=" + null + ", osRunning=" + null + ", clientInfo=" + this.clientInfo + ", deviceInfo=" + this.deviceInfo + ", osPkgs=" + null + ", pageId=" + 0 + ", adCount=" + this.adCount + '}';
    }
}
