/*
 * Builds one observable per server operation. Each method resolves its API name to a URL through
 * ApiClient, then calls the matching method of the shared Retrofit interface with that URL and a
 * request body from RequestClient. Nothing is sent until the returned observable is subscribed,
 * and a failed name lookup ends the chain before any request body is built. The user-list call
 * also passes the serialized response to a_2.a_3.a under a key chosen by filter type before
 * handing it on.
 */
package com.zenralix.meetyou.support.rxnet;

import android.arch.lifecycle.a_2;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckSocialAccountResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckUserNameResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$DestroyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LikeResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$LogoutResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$MessagesInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$ReportResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$ResetPasswordResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * 负责提供各种类型的请求构建
 */
public class ApiProvider
{

    /**
     * The callback parameter named apiName holds the URL emitted by ApiClient.getApiUrlByName and
     * goes straight to the Retrofit method as its first argument; every method below follows this
     * pattern.
     */
    public static Observable<MeetYouProto$CheckUserNameResponse> checkUserName(final String userName)
    {
        return ApiClient.requestApi(ApiClient.API_CHECK_USERNAME, new Func1<String, Observable<MeetYouProto$CheckUserNameResponse>>()
        {
            @Override
            public Observable<MeetYouProto$CheckUserNameResponse> call(final String apiName)
            {
                return ApiRepository.getApi().checkUserName(apiName, RequestClient.buildCheckUserNameRequest(userName));
            }
        });
    }

    /**
     * Lookup failures (GetApiFailedException) and HTTP failures both arrive through the onError of
     * the same observable.
     */
    public static Observable<MeetYouProto$UserInfoResponse> requestUserInfo(final String userId)
    {
        return ApiClient.requestApi(ApiClient.API_USER_INFO, new Func1<String, Observable<MeetYouProto$UserInfoResponse>>()
        {
            @Override
            public Observable<MeetYouProto$UserInfoResponse> call(final String apiName)
            {
                return ApiRepository.getApi().getUserInfo(apiName, RequestClient.buildUserInfoRequest(userId));
            }
        });
    }

    /**
     * Requests a page of 20 users starting at offset start. The filter is captured by reference,
     * so its fields are read when the body is built and again when the response arrives.
     */
    public static Observable<MeetYouProto$UserListResponse> requestUserList(final int start,
                                                                     final MeetYouProto$UserListFilter filter)
    {
        return ApiClient.requestApi(ApiClient.API_USER_LIST, new Func1<String, Observable<MeetYouProto$UserListResponse>>()
        {
            @Override
            public Observable<MeetYouProto$UserListResponse> call(final String apiName)
            {
                return ApiRepository.getApi().getUserList(apiName, RequestClient.buildUserListRequest(start, 20, filter))
                        .map(new Func1<MeetYouProto$UserListResponse, MeetYouProto$UserListResponse>()
                        {
                            @Override
                            public MeetYouProto$UserListResponse call(MeetYouProto$UserListResponse response)
                            {
                                // Filter type 2 passes the serialized response to a_2.a_3.a with
                                // key popular_all_user_response, type 1 with all_user_response;
                                // other types and null responses skip that call, and the response
                                // is returned unchanged either way.
                                if (filter.filterType == 2)
                                {
                                    if (response != null)
                                        a_2.a_3.a(App.getInstance(), "popular_all_user_response", MeetYouProto$MessagesInfo.toByteArray(response));
                                } else if (filter.filterType == 1)
                                {
                                    if (response != null)
                                        a_2.a_3.a(App.getInstance(), "all_user_response", MeetYouProto$MessagesInfo.toByteArray(response));
                                }
                                return response;
                            }
                        });
            }
        });
    }

    /**
     * socialAccount is read when the body is built after the URL resolves, so changes made to it
     * before then are sent.
     */
    public static Observable<MeetYouProto$CheckSocialAccountResponse> checkSocialAccount(final MeetYouProto$SocialAccount socialAccount)
    {
        return ApiClient.requestApi(ApiClient.API_CHECK_SOCIAL_ACCOUNT, new Func1<String, Observable<MeetYouProto$CheckSocialAccountResponse>>()
        {
            @Override
            public Observable<MeetYouProto$CheckSocialAccountResponse> call(final String apiName)
            {
                return ApiRepository.getApi().checkSocialAccount(apiName, RequestClient.buildCheckSocialAccountRequest(socialAccount));
            }
        });
    }

    /**
     * The photo arrays and token are captured and serialized only once the upload URL is known, so
     * changes made to them before then are what gets sent.
     */
    public static Observable<MeetYouProto$UploadPhotosResponse> uploadPhotos(final byte[][] photos,
                                                                      final MeetYouProto$TokenInfo tokenInfo)
    {
        return ApiClient.requestApi(ApiClient.API_UPLOAD_PHOTOS, new Func1<String, Observable<MeetYouProto$UploadPhotosResponse>>()
        {
            @Override
            public Observable<MeetYouProto$UploadPhotosResponse> call(final String apiName)
            {
                return ApiRepository.getApi().uploadPhotos(apiName, RequestClient.buildUploadPhotosRequest(photos, tokenInfo));
            }
        });
    }

    /**
     * Password and fbToken go into one register body together with the profile.
     */
    public static Observable<MeetYouProto$RegisterResponse> register(final MeetYouProto$UserInfo userInfo,
                                                              final String password, final String fbToken)
    {
        return ApiClient.requestApi(ApiClient.API_REGISTER, new Func1<String, Observable<MeetYouProto$RegisterResponse>>()
        {
            @Override
            public Observable<MeetYouProto$RegisterResponse> call(final String apiName)
            {
                return ApiRepository.getApi().register(apiName, RequestClient.buildRegisterRequest(userInfo, password, fbToken));
            }
        });
    }

    /**
     * channel is passed unchanged into the login body together with the user name, password and
     * fbToken.
     */
    public static Observable<MeetYouProto$LoginResponse> login(final String userName, final int channel,
                                                        final String password, final String fbToken)
    {
        return ApiClient.requestApi(ApiClient.API_LOGIN, new Func1<String, Observable<MeetYouProto$LoginResponse>>()
        {
            @Override
            public Observable<MeetYouProto$LoginResponse> call(final String apiName)
            {
                return ApiRepository.getApi().login(apiName, RequestClient.buildLoginRequest(userName, channel, password, fbToken));
            }
        });
    }

    /**
     * Takes no arguments; the body comes entirely from RequestClient.buildLogoutRequest.
     */
    public static Observable<MeetYouProto$LogoutResponse> logout()
    {
        return ApiClient.requestApi(ApiClient.API_LOGOUT, new Func1<String, Observable<MeetYouProto$LogoutResponse>>()
        {
            @Override
            public Observable<MeetYouProto$LogoutResponse> call(final String apiName)
            {
                return ApiRepository.getApi().logout(apiName, RequestClient.buildLogoutRequest());
            }
        });
    }

    /**
     * Here and below the callback parameter is named s; it is the same resolved URL.
     */
    public static Observable<MeetYouProto$ResetPasswordResponse> resetPassword(final String userName)
    {
        return ApiClient.requestApi(ApiClient.API_RESET_PASSWORD, new Func1<String, Observable<MeetYouProto$ResetPasswordResponse>>()
        {
            @Override
            public Observable<MeetYouProto$ResetPasswordResponse> call(final String s)
            {
                return ApiRepository.getApi().resetPassword(s, RequestClient.buildResetPasswordRequest(userName));
            }
        });
    }

    /**
     * Takes no arguments; the body comes entirely from RequestClient.buildDestroyRequest.
     */
    public static Observable<MeetYouProto$DestroyResponse> destroyAccount()
    {
        return ApiClient.requestApi(ApiClient.API_DESTROY, new Func1<String, Observable<MeetYouProto$DestroyResponse>>()
        {
            @Override
            public Observable<MeetYouProto$DestroyResponse> call(final String apiName)
            {
                return ApiRepository.getApi().destroy(apiName, RequestClient.buildDestroyRequest());
            }
        });
    }

    /**
     * Takes no arguments; the body comes from RequestClient.buildGoodsInfoRequest.
     */
    public static Observable<MeetYouProto$GoodsInfoResponse> getGoodsInfo()
    {
        return ApiClient.requestApi(ApiClient.API_GOODS_INFO, new Func1<String, Observable<MeetYouProto$GoodsInfoResponse>>()
        {
            @Override
            public Observable<MeetYouProto$GoodsInfoResponse> call(final String s)
            {
                return ApiRepository.getApi().getGoodsInfo(s, RequestClient.buildGoodsInfoRequest());
            }
        });
    }

    /**
     * Varargs: calling buy() with nothing sends an empty array, and the array is read only when
     * the body is built after the URL lookup.
     */
    public static Observable<MeetYouProto$BuyResponse> buy(final MeetYouProto$BuyInfo... buyInfos)
    {
        return ApiClient.requestApi(ApiClient.API_BUY, new Func1<String, Observable<MeetYouProto$BuyResponse>>()
        {
            @Override
            public Observable<MeetYouProto$BuyResponse> call(final String s)
            {
                return ApiRepository.getApi().buy(s, RequestClient.buildBuyRequest(buyInfos));
            }
        });
    }

    /**
     * isLike and userId are sent together in one body; both are fixed at call time because they
     * are a primitive and an immutable string.
     */
    public static Observable<MeetYouProto$LikeResponse> like(final boolean isLike, final String userId)
    {
        return ApiClient.requestApi(ApiClient.API_LIKE, new Func1<String, Observable<MeetYouProto$LikeResponse>>()
        {
            @Override
            public Observable<MeetYouProto$LikeResponse> call(final String s)
            {
                return ApiRepository.getApi().like(s, RequestClient.buildLikeRequest(isLike, userId));
            }
        });
    }

    /**
     * userInfo is read when the body is built, after the URL resolves, not at call time.
     */
    public static Observable<MeetYouProto$UpdateUserInfoResponse> updateUserInfo(final MeetYouProto$UserInfo userInfo)
    {
        return ApiClient.requestApi(ApiClient.API_UPDATE_USER_INFO, new Func1<String, Observable<MeetYouProto$UpdateUserInfoResponse>>()
        {
            @Override
            public Observable<MeetYouProto$UpdateUserInfoResponse> call(final String s)
            {
                return ApiRepository.getApi().updateUserInfo(s, RequestClient.buildUpdateUserInfoRequest(userInfo));
            }
        });
    }

    /**
     * Takes no arguments; the body comes from RequestClient.buildTagsRequest.
     */
    public static Observable<MeetYouProto$TagsResponse> getTags()
    {
        return ApiClient.requestApi(ApiClient.API_TAGS, new Func1<String, Observable<MeetYouProto$TagsResponse>>()
        {
            @Override
            public Observable<MeetYouProto$TagsResponse> call(final String s)
            {
                return ApiRepository.getApi().getTags(s, RequestClient.buildTagsRequest());
            }
        });
    }

    /**
     * As with every method here, no report is sent until the observable is subscribed.
     */
    public static Observable<MeetYouProto$ReportResponse> reportUser(final String userId)
    {
        return ApiClient.requestApi(ApiClient.API_REPORT, new Func1<String, Observable<MeetYouProto$ReportResponse>>()
        {
            @Override
            public Observable<MeetYouProto$ReportResponse> call(final String s)
            {
                return ApiRepository.getApi().reportUser(s, RequestClient.buildReportRequest(userId));
            }
        });
    }
}
