package com.zenralix.meetyou.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import appserver.MeetYouServer;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.MainViewPager;
import com.zenralix.meetyou.module.main.all.item.ItemSelfView;
import com.zenralix.meetyou.module.main.all.item.ItemUserView;
import com.zenralix.meetyou.module.main.search.SearchViewPager;
import com.zenralix.meetyou.module.main.search.result.TagsFragment;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browsing through the real screens against the app's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MeetYouServer server;

    @Before
    public void setUp() throws Exception {
        server = startServers();
    }

    /** The app's stand-in server, which the app's start (TestApp) started and pointed the app at. */
    public static MeetYouServer startServers() throws Exception {
        return MeetYouServer.shared();
    }

    @After
    public void tearDown() {
        server.down = false;
    }

    /** Registers a user with these interests and signs the session in as them; returns the user id. */
    public static String register(String... interests) {
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = UUID.randomUUID() + "@mail.example";
        info.age = 2;
        info.height = 25;
        info.interests = interests;
        UserSession.getInstance().setToken(ApiProvider.register(info, "secret", "").toBlocking().first().tokenInfo);
        return ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId).toBlocking().first().userInfo.name;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> users(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((RVExtension.BaseAdapter<?>) list.getAdapter()).getData()) {
            if (item instanceof MeetYouProto$UserInfo) {
                names.add(((MeetYouProto$UserInfo) item).name);
            }
        }
        return names;
    }

    @Test
    public void theAllTabPagesAndFallsBackToItsCacheWhenTheServerIsDown() throws Exception {
        String me = null;
        for (int i = 0; i < 25; i++) {
            me = register();
        }
        String own = me;
        await(() -> UserSession.getInstance().getUserInfo() != null && own.equals(UserSession.getInstance().getUserInfo().name));
        MeetYouProto$UserListFilter all = new MeetYouProto$UserListFilter();
        all.filterType = 1;
        String first = ApiProvider.requestUserList(0, all).toBlocking().first().users[0].name;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        await(() -> !users(list).isEmpty() && list.findViewHolderForAdapterPosition(1) != null);
        // the own card first, then the users from the first one on
        assertEquals(List.of(me, first), users(list).subList(0, 2));
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView instanceof ItemSelfView);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView instanceof ItemUserView);
        assertEquals(21, users(list).size());
        // a card without a photo shows its user's placeholder picture
        await(() -> list.getChildCount() > 2 && ((ImageView) list.getChildAt(2).findViewById(R.id.user_photo)).getDrawable() != null);

        list.scrollBy(0, 100000);
        await(() -> users(list).size() > 21);
        List<String> twoPages = users(list);
        assertEquals(twoPages.size(), new java.util.HashSet<>(twoPages).size());

        server.down = true;
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cached = offline.findViewById(R.id.home_recycle_view);
        await(() -> !users(cached).isEmpty());
        assertEquals(twoPages.subList(21, twoPages.size()), users(cached).subList(1, users(cached).size()));
    }

    @Test
    public void aSearchByATagShowsTheUsersWithThatTag() throws Exception {
        String tag = "hiking" + UUID.randomUUID().toString().substring(0, 8);
        List<String> tagged = List.of(register(tag), register("music", tag));
        register("music");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.widget.EditText) main.findViewById(R.id.searchEdit)).setText(tag);
        main.findViewById(R.id.ic_searchbar).performClick();
        RecyclerView results = main.findViewById(R.id.search_rv);
        await(() -> !users(results).isEmpty());
        assertEquals(new java.util.HashSet<>(tagged), new java.util.HashSet<>(users(results)));
    }

    @Test
    public void aSearchStillShowsItsUsersAfterTheScreenIsRecreated() throws Exception {
        String tag = "rowing" + UUID.randomUUID().toString().substring(0, 8);
        String user = register(tag);
        register("music");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((EditText) main.findViewById(R.id.searchEdit)).setText(tag);
        main.findViewById(R.id.ic_searchbar).performClick();
        RecyclerView results = main.findViewById(R.id.search_rv);
        await(() -> !users(results).isEmpty());
        assertEquals(Set.of(user), new java.util.HashSet<>(users(results)));
    }

    @Test
    public void retryingTheTagsShowsOneListOfThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_search).performClick();
        TagsFragment tags = ((SearchViewPager) main.findViewById(R.id.searchVp)).mTagView;
        RecyclerView list = tags.getView().findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        server.down = true;
        tags.onRetry();
        // the bundled tags replace the server's
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "#Music".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString()));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void thePopularTabListsTheMostLikedUserFirst() throws Exception {
        String liked = register();
        for (int i = 0; i < 3; i++) {
            register();
            ApiProvider.like(true, liked).toBlocking().first();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_popular).performClick();
        RecyclerView list = ((MainViewPager) main.findViewById(R.id.main_view_pager)).popular.getView().findViewById(R.id.home_recycle_view);
        await(() -> !users(list).isEmpty());
        assertEquals(liked, users(list).get(0));
    }
}
