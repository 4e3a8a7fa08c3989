/*
 * Combines device, client and mediation details into one JSON request body under the keys
 * deviceInfo, clientInfo and extraInfo.
 */
package com.taltevel.ads.internal.config;

import com.taltevel.ads.internal.network.ClientInfo;
import com.taltevel.ads.internal.network.DeviceInfo;

import org.json.JSONObject;

// 请求参数
public final class RequestPayload {

    private DeviceInfo deviceInfo;

    private ClientInfo clientInfo;

    private MediationInfo extraInfo;

    public final void setExtraInfo(MediationInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * All three parts must be set first. An exception at any step silently ends the filling, so
     * keys after the failing one are missing while the object is still returned. A part whose
     * toJson returns null is left out by putOpt.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("deviceInfo", deviceInfo.toJson());
            jsonObject.putOpt("clientInfo", clientInfo.toJson());
            jsonObject.putOpt("extraInfo", extraInfo.toJson());
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
