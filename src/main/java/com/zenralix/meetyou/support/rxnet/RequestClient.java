/*
 * Static builders that assemble the protobuf request messages sent through MeetYouApi. Each
 * builder attaches a freshly built DeviceInfo and ClientInfo, so every request reflects device
 * state, preferences and the session at the moment of the call. Requests that need a token get it
 * in one of three ways: a copy from buildTokenInfo that falls back to empty strings, the session
 * token as getToken returns it, or a token passed in by the caller. Every builder reads
 * App.getContext(), either directly or through the info builders.
 */
package com.zenralix.meetyou.support.rxnet;

import android.arch.lifecycle.a_2;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.DeviceUtils;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckSocialAccountRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckUserNameRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$ClientInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$DestroyRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$DeviceInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LikeRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LogoutRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$ReportRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$ResetPasswordRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListRequest;

import java.util.Locale;

public final class RequestClient {
    /**
     * Plain int codes that leave 3 unnamed, so a switch or loop over them must not assume a
     * contiguous range.
     */
    public static final int All = 1;
    public static final int Popular = 2;
    public static final int Like = 4;
    public static final int View = 5;
    public static final int Be_Like = 6;
    public static final int Be_View = 7;

    /**
     * Reads the context, package manager and AppPreferences on every call instead of caching them,
     * so a changed preference shows up in the next request. deviceId, appKey, appVersion and
     * platform are fixed values, while channel and language pass through a_2.a_3.g first.
     */
    public static MeetYouProto$ClientInfo buildClientInfo() {
        Context context = App.getContext();

        MeetYouProto$ClientInfo clientInfo = new MeetYouProto$ClientInfo();
        clientInfo.deviceId = "B1";
        clientInfo.appKey = "com.zenralix.meetyou";
        clientInfo.channel = a_2.a_3.g(DeviceUtils.getChannel(context));
        clientInfo.appVersion = "1.0.3422";
        clientInfo.platform = 14;
        // getInstallerPackageName returns null when no installer is recorded, and that null goes
        // straight into a_2.a_3.g.
        clientInfo.language = a_2.a_3.g(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        clientInfo.osVersion = DeviceUtils.getOsVersion(context);
        clientInfo.countryCode = AppPreferences.getInstance().getString("ad_channel_net_work");
        clientInfo.timezone = AppPreferences.getInstance().getString("ad_channel_campaign");
        clientInfo.region = AppPreferences.getInstance().getString("ad_channel_ad_group");
        return clientInfo;
    }

    /**
     * Gathers identifiers from DeviceUtils, Build constants and the default Locale on every call.
     * The telephony lookup is guarded: when getSystemService returns no TelephonyManager the ISO
     * value stays an empty string, and network is always sent empty.
     */
    public static MeetYouProto$DeviceInfo buildDeviceInfo() {
        Context context = App.getContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = "";
        if (telephonyManager != null) {
            iso = telephonyManager.getNetworkCountryIso();
        }

        MeetYouProto$DeviceInfo deviceInfo = new MeetYouProto$DeviceInfo();
        deviceInfo.androidId = DeviceUtils.getAndroidId(context);
        deviceInfo.model = DeviceUtils.getModel(context);
        deviceInfo.manufacturer = iso;
        deviceInfo.osVersion = DeviceUtils.getSystemVersion(context);
        deviceInfo.resolution = Build.MODEL;
        deviceInfo.serialNumber = Build.MANUFACTURER;
        deviceInfo.language = Build.FINGERPRINT;
        deviceInfo.brand = Locale.getDefault().getLanguage();
        deviceInfo.screenDensity = Build.VERSION.SDK_INT;
        deviceInfo.network = "";
        return deviceInfo;
    }

    /**
     * Returns a new TokenInfo rather than the session's object and never returns null. With a
     * session token it copies tokenId and tokenValue; without one, both become empty strings.
     * Builders that use it therefore always send a tokenInfo, even after sign-out.
     */
    private static MeetYouProto$TokenInfo buildTokenInfo() {
        MeetYouProto$TokenInfo tokenInfo = new MeetYouProto$TokenInfo();
        MeetYouProto$TokenInfo old = UserSession.getInstance().getToken();
        tokenInfo.tokenId = old != null ? old.tokenId : "";
        tokenInfo.tokenValue = old != null ? old.tokenValue : "";
        return tokenInfo;
    }

    /**
     * Sends no token, only the device and client info and the name to check.
     */
    public static MeetYouProto$CheckUserNameRequest buildCheckUserNameRequest(String userName) {
        MeetYouProto$CheckUserNameRequest checkUserNameRequest = new MeetYouProto$CheckUserNameRequest();
        checkUserNameRequest.deviceInfo = buildDeviceInfo();
        checkUserNameRequest.clientInfo = buildClientInfo();
        checkUserNameRequest.userName = userName;
        return checkUserNameRequest;
    }

    /**
     * Uses getToken's result as returned instead of buildTokenInfo, so when the session has no
     * token, tokenInfo is left null.
     */
    public static MeetYouProto$UserInfoRequest buildUserInfoRequest(String userId) {
        MeetYouProto$UserInfoRequest request = new MeetYouProto$UserInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = UserSession.getInstance().getToken();
        request.userId = userId;
        return request;
    }

    /**
     * The token comes from getToken as in buildUserInfoRequest, so it can be null; the filter
     * object is attached as given, null included.
     */
    public static MeetYouProto$UserListRequest buildUserListRequest(int order, int pageNo, MeetYouProto$UserListFilter userListFilter) {
        MeetYouProto$UserListRequest request = new MeetYouProto$UserListRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = UserSession.getInstance().getToken();
        request.offset = order;
        request.filter = userListFilter;
        request.limit = pageNo;
        return request;
    }

    /**
     * Wraps the single account in a one-element array; a null argument still yields a one-element
     * array whose only entry is null.
     */
    public static MeetYouProto$CheckSocialAccountRequest buildCheckSocialAccountRequest(MeetYouProto$SocialAccount socialAccount) {
        MeetYouProto$CheckSocialAccountRequest request = new MeetYouProto$CheckSocialAccountRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.socialAccounts = new MeetYouProto$SocialAccount[1];
        request.socialAccounts[0] = socialAccount;
        return request;
    }

    /**
     * Takes the token from the caller instead of the session and attaches the photos array as
     * given.
     */
    public static MeetYouProto$UploadPhotosRequest buildUploadPhotosRequest(byte[][] photos, MeetYouProto$TokenInfo tokenInfo) {
        MeetYouProto$UploadPhotosRequest request = new MeetYouProto$UploadPhotosRequest();
        request.clientInfo = buildClientInfo();
        request.deviceInfo = buildDeviceInfo();
        request.tokenInfo = tokenInfo;
        request.photos = photos;
        return request;
    }

    /**
     * Nests the user profile, phone and SMS code in a RegisterInfo; the request carries no token.
     */
    public static MeetYouProto$RegisterRequest buildRegisterRequest(MeetYouProto$UserInfo userInfo, String phone, String smsVerifyCode) {
        MeetYouProto$RegisterRequest request = new MeetYouProto$RegisterRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        MeetYouProto$RegisterInfo registerInfo = new MeetYouProto$RegisterInfo();
        registerInfo.userInfo = userInfo;
        registerInfo.phone = phone;
        registerInfo.verifyCode = smsVerifyCode;
        request.registerInfo = registerInfo;
        return request;
    }

    /**
     * account, accessToken and deviceToken each pass through a_2.a_3.g before being stored, and
     * the access token lands in the password field; loginType is stored unchanged and no token is
     * attached.
     */
    public static MeetYouProto$LoginRequest buildLoginRequest(String account, int loginType, String accessToken, String deviceToken) {
        MeetYouProto$LoginRequest request = new MeetYouProto$LoginRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();

        MeetYouProto$LoginInfo loginInfo = new MeetYouProto$LoginInfo();
        loginInfo.account = a_2.a_3.g(account);
        loginInfo.loginType = loginType;
        loginInfo.password = a_2.a_3.g(accessToken);
        loginInfo.deviceToken = a_2.a_3.g(deviceToken);
        request.loginInfo = loginInfo;
        return request;
    }

    /**
     * The token comes from buildTokenInfo, so a logout with no session token still sends a
     * tokenInfo holding empty strings.
     */
    public static MeetYouProto$LogoutRequest buildLogoutRequest() {
        MeetYouProto$LogoutRequest request = new MeetYouProto$LogoutRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        return request;
    }

    public static MeetYouProto$ResetPasswordRequest buildResetPasswordRequest(String phone) {
        MeetYouProto$ResetPasswordRequest request = new MeetYouProto$ResetPasswordRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.phone = phone;
        return request;
    }

    /**
     * Carries the same device, client and copied-token header as logout, with no further fields.
     */
    public static MeetYouProto$DestroyRequest buildDestroyRequest() {
        MeetYouProto$DestroyRequest request = new MeetYouProto$DestroyRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        return request;
    }

    public static MeetYouProto$GoodsInfoRequest buildGoodsInfoRequest() {
        MeetYouProto$GoodsInfoRequest request = new MeetYouProto$GoodsInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        return request;
    }

    /**
     * Because of varargs, a call with no arguments stores an empty array, while an explicit null
     * argument stores null.
     */
    public static MeetYouProto$BuyRequest buildBuyRequest(MeetYouProto$BuyInfo... buyInfos) {
        MeetYouProto$BuyRequest request = new MeetYouProto$BuyRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        request.buyInfos = buyInfos;
        return request;
    }

    /**
     * anonymous and targetId are stored unchanged next to the copied token.
     */
    public static MeetYouProto$LikeRequest buildLikeRequest(boolean anonymous, String targetId) {
        MeetYouProto$LikeRequest request = new MeetYouProto$LikeRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        request.anonymous = anonymous;
        request.targetId = targetId;
        return request;
    }

    /**
     * The userInfo object is attached as given; no fields are filled in here.
     */
    public static MeetYouProto$UpdateUserInfoRequest buildUpdateUserInfoRequest(MeetYouProto$UserInfo userInfo) {
        MeetYouProto$UpdateUserInfoRequest request = new MeetYouProto$UpdateUserInfoRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        request.userInfo = userInfo;
        return request;
    }

    /**
     * Carries only the common header with the copied token.
     */
    public static MeetYouProto$TagsRequest buildTagsRequest() {
        MeetYouProto$TagsRequest request = new MeetYouProto$TagsRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        return request;
    }

    /**
     * The nickName argument becomes the report content.
     */
    public static MeetYouProto$ReportRequest buildReportRequest(String nickName) {
        MeetYouProto$ReportRequest request = new MeetYouProto$ReportRequest();
        request.deviceInfo = buildDeviceInfo();
        request.clientInfo = buildClientInfo();
        request.tokenInfo = buildTokenInfo();
        request.content = nickName;
        return request;
    }
}
