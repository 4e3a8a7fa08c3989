package com.zenralix.meetyou.support.rxnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import appserver.MeetYouServer;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$InterestedFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.CacheStore;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each API name through ApiProvider, the control center and the wire format, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    private MeetYouServer server;

    @Before
    public void setUp() throws Exception {
        // A device has an Android id; Robolectric's has none until one is set.
        Settings.Secure.putString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        server = MeetYouServer.shared();
    }

    private static String email() {
        return UUID.randomUUID() + "@mail.example";
    }

    /** Registers a user (age field: 1 boy, 2 girl; height: years) and signs the session in as them. */
    private static MeetYouProto$TokenInfo register(String email, int sex, int years, String... interests) {
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = email;
        info.age = sex;
        info.height = years;
        info.interests = interests;
        MeetYouProto$TokenInfo token = ApiProvider.register(info, "secret", "").toBlocking().first().tokenInfo;
        UserSession.getInstance().setToken(token);
        return token;
    }

    private static MeetYouProto$UserListFilter filter(int type, String... interests) {
        MeetYouProto$UserListFilter filter = new MeetYouProto$UserListFilter();
        filter.filterType = type;
        filter.interests = interests;
        return filter;
    }

    private static List<String> ids(MeetYouProto$UserListResponse response) {
        List<String> ids = new ArrayList<>();
        for (MeetYouProto$UserInfo user : response.users) {
            ids.add(user.name);
        }
        return ids;
    }

    private static int buy(String kind, String key, String target, String purchaseToken) {
        MeetYouProto$BuyInfo info = new MeetYouProto$BuyInfo();
        info.productId = kind;
        info.productName = key;
        info.price = target;
        info.orderId = purchaseToken;
        return ApiProvider.buy(info).toBlocking().first().resultCode;
    }

    @Test
    public void accountLifecycle() {
        String email = email();
        assertEquals(0, ApiProvider.checkUserName(email).toBlocking().first().resultCode);
        MeetYouProto$TokenInfo registered = register(email, 1, 30);
        assertEquals(-2, ApiProvider.checkUserName(email).toBlocking().first().resultCode);
        MeetYouProto$UserInfo again = new MeetYouProto$UserInfo();
        again.email = email;
        assertEquals(-2, ApiProvider.register(again, "secret", "").toBlocking().first().status);

        assertEquals(2, ApiProvider.login(email, 2, "wrong", null).toBlocking().first().resultCode);
        MeetYouProto$TokenInfo token = ApiProvider.login(email, 2, "secret", null).toBlocking().first().tokenInfo;
        assertEquals(registered.tokenId, token.tokenId);
        UserSession.getInstance().setToken(token);
        assertEquals(email, ApiProvider.requestUserInfo(token.tokenId).toBlocking().first().userInfo.email);

        assertEquals(0, ApiProvider.resetPassword(email).toBlocking().first().status);
        assertEquals(-1, ApiProvider.resetPassword(email()).toBlocking().first().status);

        ApiProvider.logout().toBlocking().first();
        assertEquals(ResponseCode.ERROR, ApiProvider.requestUserInfo(token.tokenId).toBlocking().first().resultCode);

        UserSession.getInstance().setToken(ApiProvider.login(email, 2, "secret", null).toBlocking().first().tokenInfo);
        assertEquals(0, ApiProvider.destroyAccount().toBlocking().first().status);
        assertEquals(2, ApiProvider.login(email, 2, "secret", null).toBlocking().first().resultCode);
    }

    @Test
    public void socialAccountsAreUnique() {
        MeetYouProto$SocialAccount account = new MeetYouProto$SocialAccount();
        account.type = 1;
        account.accountId = UUID.randomUUID().toString();
        assertEquals(0, ApiProvider.checkSocialAccount(account).toBlocking().first().resultCode);
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = email();
        info.socialAccounts = new MeetYouProto$SocialAccount[]{account};
        assertEquals(0, ApiProvider.register(info, "secret", "").toBlocking().first().status);
        assertEquals(-2, ApiProvider.checkSocialAccount(account).toBlocking().first().resultCode);
    }

    @Test
    public void userListFiltersAndPages() {
        String tag = "#" + UUID.randomUUID();
        for (int i = 0; i < 22; i++) {
            register(email(), 2, 25, tag);
        }
        register(email(), 1, 25, tag);
        register(email(), 2, 40, tag);
        MeetYouProto$UserListFilter filter = filter(2, tag);
        filter.interestedFilter = new MeetYouProto$InterestedFilter();
        filter.interestedFilter.type = 4;
        filter.interestedFilter.minValue = 18;
        filter.interestedFilter.maxValue = 35;

        MeetYouProto$UserListResponse first = ApiProvider.requestUserList(0, filter).toBlocking().first();
        MeetYouProto$UserListResponse second = ApiProvider.requestUserList(20, filter).toBlocking().first();
        assertEquals(20, first.users.length);
        assertEquals(2, second.users.length);
        for (MeetYouProto$UserInfo user : second.users) {
            assertEquals(2, user.age);
            assertEquals(25, user.height);
            assertFalse(ids(first).contains(user.name));
        }
        // Everyone with the tag but the signed-in user, the last one registered.
        assertEquals(3, ApiProvider.requestUserList(20, filter(2, tag)).toBlocking().first().users.length);
    }

    @Test
    public void likesAndViewsAreSeenByBothSides() {
        String tag = "#" + UUID.randomUUID();
        register(email(), 2, 25, tag);
        MeetYouProto$TokenInfo liked = register(email(), 2, 25, tag);
        MeetYouProto$TokenInfo liker = register(email(), 1, 30, tag);

        assertEquals(0, ApiProvider.like(true, liked.tokenId).toBlocking().first().status);
        MeetYouProto$UserInfo seen = ApiProvider.requestUserInfo(liked.tokenId).toBlocking().first().userInfo;
        assertTrue(seen.online);
        assertEquals(1, seen.unit);
        assertEquals(liked.tokenId, ApiProvider.requestUserList(0, filter(2, tag)).toBlocking().first().users[0].name);
        assertEquals(List.of(liked.tokenId), ids(ApiProvider.requestUserList(0, filter(4)).toBlocking().first()));

        UserSession.getInstance().setToken(liked);
        assertEquals(List.of(liker.tokenId), ids(ApiProvider.requestUserList(0, filter(6)).toBlocking().first()));
        assertEquals(List.of(liker.tokenId), ids(ApiProvider.requestUserList(0, filter(7)).toBlocking().first()));

        UserSession.getInstance().setToken(liker);
        assertEquals(0, ApiProvider.like(false, liked.tokenId).toBlocking().first().status);
        assertFalse(ApiProvider.requestUserInfo(liked.tokenId).toBlocking().first().userInfo.online);
    }

    @Test
    public void uploadedPhotosAndProfileChangesAreServedBack() throws Exception {
        MeetYouProto$TokenInfo token = register(email(), 1, 30);
        byte[] photo = {1, 2, 3, 4};
        String[] urls = ApiProvider.uploadPhotos(new byte[][]{photo}, token).toBlocking().first().photoUrls;

        MeetYouProto$UserInfo info = ApiProvider.requestUserInfo(token.tokenId).toBlocking().first().userInfo;
        info.tags = urls;
        info.bio = "hello";
        info.interests = new String[]{"#chess"};
        assertEquals(0, ApiProvider.updateUserInfo(info).toBlocking().first().code);
        info = ApiProvider.requestUserInfo(token.tokenId).toBlocking().first().userInfo;
        assertEquals("hello", info.bio);
        assertTrue(List.of(ApiProvider.getTags().toBlocking().first().tags).contains("#chess"));

        Request request = new Request.Builder().url(info.avatarUrl + "/" + info.tags[0]).build();
        assertArrayEquals(photo, ApiRepository.buildApiClient("*/*").newCall(request).execute().body().bytes());
    }

    @Test
    public void permitsArePaidWithCoinsAndPurchasesNeedABillingToken() {
        MeetYouProto$TokenInfo target = register(email(), 2, 25);
        String permit = ApiProvider.getGoodsInfo().toBlocking().first().permits[2].permitKey;
        register(email(), 1, 30);

        assertEquals(ResponseCode.NO_PERMISSION, buy("3", permit, target.tokenId, ""));
        assertEquals(ResponseCode.NO_PERMISSION, buy("2", "coins_100", "", "made-up-token"));
        assertEquals(0, buy("4", "daily", "", ""));
        assertEquals(0, buy("4", "share", "", ""));
        assertEquals(0, buy("4", "video", "", ""));
        assertFalse(ApiProvider.requestUserInfo(target.tokenId).toBlocking().first().userInfo.verified);
        assertEquals(0, buy("3", permit, target.tokenId, ""));
        assertTrue(ApiProvider.requestUserInfo(target.tokenId).toBlocking().first().userInfo.verified);
        assertEquals(ResponseCode.NO_PERMISSION, buy("3", permit, target.tokenId, ""));
    }

    @Test
    public void reportReachesTheServer() {
        MeetYouProto$TokenInfo reported = register(email(), 2, 25);
        MeetYouProto$TokenInfo reporter = register(email(), 1, 30);
        assertEquals(0, ApiProvider.reportUser(reported.tokenId).toBlocking().first().status);
        assertEquals(List.of(reporter.tokenId), server.account(reported.tokenId).reports);
        assertEquals(ResponseCode.ERROR, ApiProvider.reportUser("no such user").toBlocking().first().status);
    }

    @Test
    public void expiredTokenGivesTokenExpire() {
        MeetYouProto$TokenInfo token = register(email(), 1, 30);
        server.advanceClock(TimeUnit.DAYS.toMillis(31));
        try {
            assertEquals(ResponseCode.TOKEN_EXPIRE, ApiProvider.requestUserInfo(token.tokenId).toBlocking().first().resultCode);
        } finally {
            server.advanceClock(-TimeUnit.DAYS.toMillis(31));
        }
    }

    @Test
    public void controlCenterReplySignedWithAnotherKeyIsRefused() throws Exception {
        CacheStore.getInstance().put(ApiClient.CONTROL_CENTER_RESPONSE, new byte[]{-1});
        server.signWith(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        try {
            ApiProvider.getTags().toBlocking().first();
            fail();
        } catch (GetApiFailedException e) {
            assertEquals(GetApiFailedException.CODE_RESPONSE_VERIFY_FAILED, e.getErrorCode());
        } finally {
            server.signWith(MeetYouServer.privateKey("sign.pk8"));
        }
    }
}
