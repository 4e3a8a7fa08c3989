package com.zenralix.meetyou.module.detail;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static com.zenralix.meetyou.module.BrowseTest.register;
import static com.zenralix.meetyou.module.login.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import appserver.MeetYouServer;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DetailViewBinding;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.detail.tagresult.TagResultActivity;
import com.zenralix.meetyou.module.login.AccountTest;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A profile opened from a list: like it, report it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MeetYouServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTest.startServers();
    }

    @After
    public void tearDown() {
        server.down = false;
    }

    /** Finds the user through a search by their tag and opens their profile from the results. */
    private static DetailActivity openFromSearch(String tag) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.searchEdit)).setText(tag);
        main.findViewById(R.id.ic_searchbar).performClick();
        RecyclerView results = main.findViewById(R.id.search_rv);
        // the last result: the user in the all-users part, which opens without an unlock
        RVExtension.BaseAdapter<?> adapter = (RVExtension.BaseAdapter<?>) results.getAdapter();
        await(() -> !adapter.getData().isEmpty() && results.findViewHolderForAdapterPosition(adapter.getData().size() - 1) != null);
        results.findViewHolderForAdapterPosition(adapter.getData().size() - 1).itemView.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), profile.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, profile).setup().get();
    }

    private static DetailViewBinding page(DetailActivity detail) throws Exception {
        List<Fragment> pages = new ArrayList<>(detail.getSupportFragmentManager().getFragments());
        DetailViewBinding page = DataBindingUtil.getBinding(pages.get(0).getView());
        // the user's tags show once their info has arrived
        await(() -> page.tagLayout.getChildCount() > 0);
        return page;
    }

    private static List<String> liked() {
        MeetYouProto$UserListFilter filter = new MeetYouProto$UserListFilter();
        filter.filterType = 4;
        List<String> ids = new ArrayList<>();
        for (MeetYouProto$UserInfo user : ApiProvider.requestUserList(0, filter).toBlocking().first().users) {
            ids.add(user.name);
        }
        return ids;
    }

    @Test
    public void aProfileOpensFromTheListAndALikeFlipsAndReachesTheServer() throws Exception {
        String tag = "tennis" + UUID.randomUUID().toString().substring(0, 8);
        String user = register(tag);
        register("music");
        DetailViewBinding page = page(openFromSearch(tag));
        assertEquals("#" + tag, ((TextView) page.tagLayout.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // the age (register's 25), not the sex code
        ArrayList<View> age = new ArrayList<>();
        page.getRoot().findViewsWithText(age, "25", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(age.stream().anyMatch(v -> ((TextView) v).getText().toString().equals("25")));
        ViewGroup row = (ViewGroup) page.editIcon.getParent();
        TextView likes = (TextView) row.getChildAt(row.indexOfChild(page.editIcon) + 1);
        assertEquals("0", likes.getText().toString());

        page.editIcon.performClick();
        await(() -> likes.getText().toString().equals("1"));
        assertTrue(liked().contains(user));

        page.editIcon.performClick();
        await(() -> likes.getText().toString().equals("0"));
        assertFalse(liked().contains(user));
    }

    @Test
    public void aReportReachesTheServer() throws Exception {
        String tag = "chess" + UUID.randomUUID().toString().substring(0, 8);
        String user = register(tag);
        String me = register("music");
        DetailActivity detail = openFromSearch(tag);
        page(detail);

        tap(detail, "Report");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "Cancel");
        assertFalse(dialog.isShowing());
        AccountTest.settle();
        assertFalse(server.account(user).reports.contains(me));
        tap(detail, "Report");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report");
        await(() -> server.account(user).reports.contains(me));
    }

    @Test
    public void aTagsUsersShowAfterAFailedLoadIsRetried() throws Exception {
        String tag = "chess" + UUID.randomUUID().toString().substring(0, 8);
        String user = register(tag);
        register("music");
        server.down = true;
        TagResultActivity result = Robolectric.buildActivity(TagResultActivity.class,
                new Intent(App.getContext(), TagResultActivity.class).putExtra("EXTRA_TAG", tag)).setup().get();
        // both requests failed: the reload state, not an endless spinner
        View loading = result.findViewById(R.id.load_view);
        await(() -> loading.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        server.down = false;
        loading.findViewById(R.id.reload).performClick();
        RVExtension.BaseAdapter<?> adapter = (RVExtension.BaseAdapter<?>) ((RecyclerView) result.findViewById(R.id.recycle_view)).getAdapter();
        await(() -> adapter.getData().stream().anyMatch(item -> item instanceof MeetYouProto$UserInfo && user.equals(((MeetYouProto$UserInfo) item).name)));
    }
}
