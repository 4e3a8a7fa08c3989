/*
 * Retrofit interface for the control center: getAPIs posts app and device info to navi under
 * BASE_URI and returns the signed response that maps API names to URLs.
 */
package com.zenralix.meetyou.support.rxnet;

import com.zenralix.meetyou.protocol.InfoBundle;
import com.zenralix.meetyou.protocol.ProtocolMessage;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 独立的ControlCenter,单一的服务，获取其他的功能的URL
 */
public interface ControlCenterAPI
{

    String BASE_URI = "https://api.example/";

    @POST("navi")
    Observable<ProtocolMessage> getAPIs(@Body InfoBundle profileInfo);
}
