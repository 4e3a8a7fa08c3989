/*
 * Retrofit service interface in which each method POSTs a protobuf request as the body to the URL
 * passed in relativeUrl and emits the decoded response through an RxJava 1 Observable. The
 * matching request objects come from the RequestClient builders. Because of @Url, Retrofit
 * resolves a relative value against the base URL of the Retrofit instance that created the proxy,
 * and an absolute URL replaces it. Observables from the RxJava adapter are cold, so nothing is
 * sent until subscription and each new subscription sends the request again.
 */
package com.zenralix.meetyou.support.rxnet;

import com.zenralix.meetyou.protocol.MeetYouProto$BuyRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckSocialAccountRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckSocialAccountResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckUserNameRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckUserNameResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$DestroyRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$DestroyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LikeRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LikeResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LogoutRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$LogoutResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$MessagesRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$MessagesResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$ReportRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$ReportResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$ResetPasswordRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$ResetPasswordResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListRequest;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface MeetYouApi {
    String BASE_URL = "https://gateway.example/navi/";

    /**
     * RequestClient wraps the one account passed to it in a single-element socialAccounts array.
     */
    @POST
    Observable<MeetYouProto$CheckSocialAccountResponse> checkSocialAccount(@Url String relativeUrl, @Body MeetYouProto$CheckSocialAccountRequest request);

    @POST
    Observable<MeetYouProto$CheckUserNameResponse> checkUserName(@Url String relativeUrl, @Body MeetYouProto$CheckUserNameRequest request);

    /**
     * getUserInfo and getUserList requests attach the session token exactly as getToken returns
     * it, so a missing session token leaves tokenInfo null.
     */
    @POST
    Observable<MeetYouProto$UserInfoResponse> getUserInfo(@Url String relativeUrl, @Body MeetYouProto$UserInfoRequest request);

    @POST
    Observable<MeetYouProto$UserListResponse> getUserList(@Url String relativeUrl, @Body MeetYouProto$UserListRequest request);

    /**
     * The token here is the one the caller passed to buildUploadPhotosRequest, not one read from
     * the session.
     */
    @POST
    Observable<MeetYouProto$UploadPhotosResponse> uploadPhotos(@Url String relativeUrl, @Body MeetYouProto$UploadPhotosRequest request);

    /**
     * Register, login, reset-password and user-name check requests are built without any token.
     */
    @POST
    Observable<MeetYouProto$RegisterResponse> register(@Url String relativeUrl, @Body MeetYouProto$RegisterRequest request);

    @POST
    Observable<MeetYouProto$LoginResponse> login(@Url String relativeUrl, @Body MeetYouProto$LoginRequest request);

    /**
     * Logout, destroy, goods, buy, like, update, tags and report requests take their token from
     * buildTokenInfo, so a signed-out user sends empty token strings rather than no token.
     */
    @POST
    Observable<MeetYouProto$LogoutResponse> logout(@Url String relativeUrl, @Body MeetYouProto$LogoutRequest request);

    @POST
    Observable<MeetYouProto$ResetPasswordResponse> resetPassword(@Url String relativeUrl, @Body MeetYouProto$ResetPasswordRequest request);

    @POST
    Observable<MeetYouProto$DestroyResponse> destroy(@Url String relativeUrl, @Body MeetYouProto$DestroyRequest request);

    @POST
    Observable<MeetYouProto$GoodsInfoResponse> getGoodsInfo(@Url String relativeUrl, @Body MeetYouProto$GoodsInfoRequest request);

    /**
     * buyInfos comes from a varargs parameter, so calling buildBuyRequest with no items still
     * sends an empty array.
     */
    @POST
    Observable<MeetYouProto$BuyResponse> buy(@Url String relativeUrl, @Body MeetYouProto$BuyRequest request);

    @POST
    Observable<MeetYouProto$LikeResponse> like(@Url String relativeUrl, @Body MeetYouProto$LikeRequest request);

    @POST
    Observable<MeetYouProto$UpdateUserInfoResponse> updateUserInfo(@Url String relativeUrl, @Body MeetYouProto$UpdateUserInfoRequest request);

    @POST
    Observable<MeetYouProto$TagsResponse> getTags(@Url String relativeUrl, @Body MeetYouProto$TagsRequest request);

    @POST
    Observable<MeetYouProto$ReportResponse> reportUser(@Url String relativeUrl, @Body MeetYouProto$ReportRequest request);

    @POST
    Observable<MeetYouProto$MessagesResponse> getMessages(@Url String relativeUrl, @Body MeetYouProto$MessagesRequest request);
}
