/*
 * Holds the app-wide login token, the signed-in user and the goods catalogue, saves them, and
 * notifies listeners when they change. The singleton constructor restores the VIP flag from
 * preferences and the token from the cache store. It loads goods info from the cache or from a
 * bundled JSON asset, then requests fresh goods info from the server. Setting a token starts a
 * user info request, and a successful reply sets the user and updates the VIP flag. Logout clears
 * both before telling logout listeners, and server replies are handled on the main thread.
 */
package com.zenralix.meetyou.module.account;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.CacheStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSession {

    /**
     * Called after fresh goods info from the server has been stored.
     */
    public interface GoodsInfoCallback {

        void onGoodsInfoLoaded();
    }


    private static UserSession instance;

    /**
     * Each of these stays null until set; isLoggedIn needs both the token and the user.
     */
    private MeetYouProto$TokenInfo token;
    private MeetYouProto$UserInfo userInfo;
    private MeetYouProto$GoodsInfoResponse goodsInfo;
    /**
     * Mirrors the "is_vip" preference, so the flag is known before user info arrives.
     */
    private boolean vip;

    private ArrayList<UserChangeListener> userListeners;
    private ArrayList<LogoutListener> logoutListeners;
    private ArrayList<TokenChangeListener> tokenListeners;

    /**
     * Runs once through getInstance. Restoring a cached token here calls setToken, which starts a
     * user info request and notifies token listeners, although the listener lists are still empty
     * at this point.
     */
    private UserSession() {
        userListeners = new ArrayList<>();
        logoutListeners = new ArrayList<>();
        tokenListeners = new ArrayList<>();

        vip = AppPreferences.getInstance().getBoolean("is_vip", false);

        byte[] tokenCache = new byte[0];
        try {
            tokenCache = CacheStore.getInstance().read("token_cache");
            // A missing or empty cache means there is no saved session; a parse failure is only
            // logged and leaves the token null.
            if (tokenCache != null && tokenCache.length > 0) {
                MeetYouProto$TokenInfo info = MeetYouProto$TokenInfo.parseFrom(tokenCache);
                setToken(info);
            }
        } catch (Exception e) {
            android.arch.lifecycle.a_2.a_3.a(UserSession.class.getSimpleName(), "", e);
        }

        byte[] goodsCache = CacheStore.getInstance().read("billing_cache");

        // fall back to the bundled config when nothing is cached yet
        if (goodsCache == null || goodsCache.length == 0) {
            try {
                InputStream inputStream = App.getInstance().getAssets().open("billing_default_config.json");
                goodsCache = android.support.constraint.solver.widgets.c.a(inputStream);
            } catch (IOException e) {
                // ignore
            }
        }

        // Goods info is stored as Gson JSON, while the token is stored as protobuf bytes. A parse
        // failure leaves goodsInfo null until the server responds.
        if (goodsCache != null) {
            try {
                String json = new String(goodsCache);
                MeetYouProto$GoodsInfoResponse response = new Gson().fromJson(json, MeetYouProto$GoodsInfoResponse.class);
                setGoodsInfo(response);
            } catch (Exception e) {
                // ignore
            }
        }

        // Refreshes the catalogue without a callback; the restored copy stays in use until the
        // reply arrives.
        fetchGoodsInfo(null);

    }

    /**
     * Creates the instance lazily and checks again inside the lock, so a caller that waited on the
     * lock reuses the instance just built.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }

        return instance;
    }

    public final boolean isLoggedIn() {
        return token != null && userInfo != null;
    }

    /**
     * Passing null stores an empty array, which the constructor treats as no saved token. Token
     * listeners are notified right away, before the user info request completes.
     */
    public final void setToken(MeetYouProto$TokenInfo token) {
        this.token = token;

        CacheStore.getInstance().put("token_cache", token != null ? MessageNano.toByteArray(token) : new byte[0]);

        if (this.token != null) {
            ApiProvider.requestUserInfo(this.token.tokenId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public final void onNext(Object o) {
                            MeetYouProto$UserInfoResponse response = (MeetYouProto$UserInfoResponse) o;
                            // A non-zero result code or a network error leaves the current user
                            // unchanged.
                            if (response.resultCode == 0) {
                                setUserInfo(response.userInfo);
                            }
                        }

                        @Override
                        public final void onError(Throwable throwable) {

                        }

                        @Override
                        public final void onCompleted() {

                        }
                    });

        }

        for (int i = 0; i < tokenListeners.size(); i++) {
            TokenChangeListener listener = tokenListeners.get(i);
            if (listener != null) {
                listener.onTokenChange();
            }
        }
    }

    public final void setUserInfo(MeetYouProto$UserInfo userInfo) {
        this.userInfo = userInfo;
        // VIP status comes from the user's score: any score above zero sets it, and a null user
        // clears it. The value is saved so the next start sees it.
        this.vip = userInfo != null && userInfo.score > 0;
        AppPreferences.getInstance().putBoolean("is_vip", this.vip);

        for (int i = 0; i < userListeners.size(); i++) {
            UserChangeListener listener = userListeners.get(i);
            if (listener != null) {
                listener.onUserChange();
            }
        }
    }

    public final void setGoodsInfo(MeetYouProto$GoodsInfoResponse goodsInfo) {
        this.goodsInfo = goodsInfo;

        Gson gson = new Gson();
        String json;
        // A null catalogue is written as the JSON literal null rather than removing the entry; on
        // the next start Gson reads that back as a null response.
        if (goodsInfo == null) {
            com.google.gson.JsonNull jsonNull = com.google.gson.JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            gson.toJson(jsonNull, writer);
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            gson.toJson(goodsInfo, goodsInfo.getClass(), writer);
            json = writer.toString();
        }
        CacheStore.getInstance().put("billing_cache", json.getBytes());
    }

    public final MeetYouProto$TokenInfo getToken() {
        return token;
    }

    public final MeetYouProto$UserInfo getUserInfo() {
        return userInfo;
    }

    public final MeetYouProto$GoodsInfoResponse getGoodsInfo() {
        return goodsInfo;
    }

    public final boolean isVip() {
        return vip;
    }

    public final String getUserId() {
        return userInfo == null ? "" : userInfo.name;
    }

    public final String getUserName() {
        return userInfo == null ? "" : userInfo.email;
    }

    /**
     * Order matters: token and user listeners see the cleared state before logout listeners run.
     */
    public final void logout() {
        setToken(null);
        setUserInfo(null);

        for (int i = 0; i < logoutListeners.size(); i++) {
            LogoutListener listener = logoutListeners.get(i);
            if (listener != null) {
                listener.onLogout();
            }
        }
    }

    public final void addUserListener(UserChangeListener userListener) {
        this.userListeners.add(userListener);
    }

    public final void removeUserListener(UserChangeListener userListener) {
        this.userListeners.remove(userListener);
    }

    public final void removeLogoutListener(LogoutListener logoutListener) {
        this.logoutListeners.remove(logoutListener);
    }

    public final void addLogoutListener(LogoutListener logoutListener) {
        this.logoutListeners.add(logoutListener);
    }

    public final void addTokenListener(TokenChangeListener tokenChangeListener) {
        this.tokenListeners.add(tokenChangeListener);
    }

    public final void removeTokenListener(TokenChangeListener tokenChangeListener) {
        this.tokenListeners.remove(tokenChangeListener);
    }

    /**
     * Only a reply with status 0 replaces the stored catalogue and triggers the callback. Errors
     * are dropped, so the callback may never run.
     */
    public final void fetchGoodsInfo(final GoodsInfoCallback callback) {
        ApiProvider.getGoodsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onNext(Object o) {
                        MeetYouProto$GoodsInfoResponse goodsInfoResponse = (MeetYouProto$GoodsInfoResponse) o;
                        if (goodsInfoResponse.status == 0) {
                            setGoodsInfo(goodsInfoResponse);
                            if (callback != null) {
                                callback.onGoodsInfoLoaded();
                            }

                            for (int i = 0; i < goodsInfoResponse.permits.length; i++) {
                            }
                        }
                    }

                    @Override
                    public final void onError(Throwable throwable) {

                    }

                    @Override
                    public final void onCompleted() {

                    }
                });
    }
}
