package com.zenralix.meetyou.support.rxnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import appserver.MeetYouServer;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.CacheStore;

import java.security.KeyPairGenerator;
import java.util.List;
import java.util.UUID;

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
