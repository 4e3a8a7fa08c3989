package com.taltevel.qao.message;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import com.taltevel.qao.Identity;
import com.taltevel.qao.info.DeviceState;
import com.taltevel.qao.info.SdkConfig;

final public class AdFetchRequest extends ProtoRequest {

    private List<String> keywords;
    private int pageIndex;
    private String placement;
    private List<String> tags;

    @Override
    protected final MessageNano parseFrom(byte[] data) throws InvalidProtocolBufferNanoException, InvalidProtocolBufferNanoException {
        return (AdResponse) MessageNano.mergeFrom(new AdResponse(), data, 0, data.length);
    }

    @Override
    protected final MessageNano newMessage() {
        AdRequest2 msg = new AdRequest2();

        ClientInfo clientInfo = new ClientInfo();
        SdkConfig config = SdkConfig.getInstance();
        clientInfo.setAppId(String.valueOf(config.getAppId()));
        clientInfo.setTrackingEnabled(false);
        clientInfo.setAppName(config.getAppName());
        clientInfo.setAppVersion(config.getAppVersion());
        clientInfo.setSdkVersion(config.getSdkVersion());
        clientInfo.setChannel(config.getChannel());
        clientInfo.setAppId(config.getAppSecret());
        clientInfo.setPackageName(config.getPackageName());
        clientInfo.setDebug(false);
        clientInfo.setLogEnabled(false);
        clientInfo.setCrashEnabled(false);
        clientInfo.setOfflineEnabled(false);
        clientInfo.setRegion(config.getLocale());
        clientInfo.setLanguage(config.getLocale());
        String identity = Identity.getId();
        clientInfo.setIdentifier(TextUtils.isEmpty(identity) ? "" : identity);
        clientInfo.setSessionId("");
        clientInfo.setToken("");
        clientInfo.setSignature("");
        clientInfo.setSdkBuild("40000.10.4");
        msg.setClientInfo(clientInfo);

        DeviceState state = DeviceState.getInstance();
        state.refresh();
        DeviceProfile profile = new DeviceProfile();
        profile.setAppVersion(state.getAppVersion());
        profile.setAppName(state.getAppName());
        profile.setModel(state.getModel());
        profile.setSimState(state.getSimState());
        profile.setCountryCode(state.getCountryCode());
        profile.setSignalStrength(state.getSignalStrength());
        profile.setBrand(state.getBrand());
        profile.setExtraBytes(new byte[0]);
        profile.setLanguage(state.getLanguage());
        profile.setSessionId("");
        profile.setModel(state.getModel());
        profile.setUserAgent(state.getUserAgent());
        profile.setCpuCount(state.getCpuCount());
        profile.setNetworkType(state.getNetworkType());
        profile.setScreenWidth(state.getScreenWidth());
        profile.setFreeStorage(state.getFreeStorage());
        profile.setTotalMemory(state.getTotalMemory());
        profile.setDisplayDensity(state.getDisplayDensity());
        profile.setCarrier(state.getCarrier());
        profile.setRamSize(state.getRamSize());
        profile.setLatitude(state.getLatitude());
        profile.setLongitude(state.getLongitude());
        profile.setIpAddress(state.getIpAddress());
        profile.setUptime(state.getUptime());
        profile.setTimestamp((long) state.getTimestamp());
        profile.setBatteryLevel(state.getBatteryLevel());
        profile.setSdkInt((int) state.getSdkInt());
        profile.setRotation((int) state.getRotation());
        profile.setOsVersion(state.getOsVersion());
        profile.setMacAddress(state.getMacAddress());
        profile.setScreenHeight(state.getRotation());
        profile.setSdkLevel(state.getSdkInt());
        profile.setSignalStrengthText(state.getSignalStrength());
        profile.setDebug(false);
        msg.setDeviceProfile(profile);

        DeviceState deviceState = DeviceState.getInstance();
        deviceState.refresh();
        DeviceInfo info = new DeviceInfo();
        info.setAppName(deviceState.getAppName());
        info.setAppVersion(deviceState.getAppVersion());
        info.setDeviceId("");
        info.setModel(deviceState.getModel());
        info.setOsVersion(deviceState.getOsVersion());
        info.setBrand(deviceState.getBrand());
        msg.setDeviceInfo(info);

        msg.setPlacement(placement);
        for (String keyword : keywords)
            msg.addKeyword(keyword);
        for (String tag : tags)
            msg.addTag(tag);
        msg.setPageIndex(pageIndex);
        return msg;
    }


    public AdFetchRequest(String keyword, String tag, String placement, int pageIndex, String url, com.android.volley.Response.Listener<AdResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.keywords = new ArrayList();
        this.pageIndex = 0;
        this.placement = "";
        this.tags = new ArrayList();
        if (keyword != null) {
            this.keywords.add(keyword);
        }
        if (tag != null) {
            this.tags.add(tag);
        }
        if (placement != null) {
            this.placement = placement;
        }
        this.pageIndex = pageIndex;
    }
}
