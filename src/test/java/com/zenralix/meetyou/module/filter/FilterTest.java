package com.zenralix.meetyou.module.filter;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static com.zenralix.meetyou.module.BrowseTest.register;
import static com.zenralix.meetyou.module.login.AccountTest.tap;
import static com.zenralix.meetyou.module.main.me.edit.OwnProfileTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.all.AllHeaderView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.kit.wheel.WheelView;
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

/** The filter of the user lists: looking-for and age range chosen on its screens reach the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
    }

    /** The filter is kept in the process's preferences: back to its defaults for the next test. */
    @After
    public void tearDown() {
        AppPreferences.getInstance().putInt("looking_for", 0);
        AppPreferences.getInstance().putInt("age_start", 18);
        AppPreferences.getInstance().putInt("age_end", 99);
    }

    private static List<MeetYouProto$UserInfo> users(RecyclerView list) {
        List<MeetYouProto$UserInfo> users = new ArrayList<>();
        for (Object item : ((RVExtension.BaseAdapter<?>) list.getAdapter()).getData()) {
            if (item instanceof MeetYouProto$UserInfo) {
                users.add((MeetYouProto$UserInfo) item);
            }
        }
        return users;
    }

    @Test
    public void aLookingForAndAnAgeRangeReloadTheAllListWithOnlyMatchingUsers() throws Exception {
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = UUID.randomUUID() + "@mail.example";
        info.age = 2;
        info.height = 41;
        ApiProvider.register(info, "secret", "").toBlocking().first();
        String me = register("music");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        await(() -> !users(list).isEmpty());

        find(main.getWindow().getDecorView(), AllHeaderView.class, v -> true).startFilter(null);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(filter, "Age range");
        Dialog range = ShadowDialog.getLatestDialog();
        ((WheelView) range.findViewById(R.id.age_start)).setCurrentItem(41 - 18);
        ((WheelView) range.findViewById(R.id.age_end)).setCurrentItem(41 - 18);
        tap(range.getWindow().getDecorView(), "Save");
        assertEquals("41~41", ((TextView) filter.findViewById(R.id.age_range_value)).getText().toString());
        // the looking-for row: its choices, "all girls" picked there
        tap(filter, "Looking for");
        Intent choices = shadowOf(filter).getNextStartedActivityForResult().intent;
        SelectedActivity selected = Robolectric.buildActivity(SelectedActivity.class, choices).setup().get();
        RecyclerView options = find(selected.getWindow().getDecorView(), RecyclerView.class, v -> true);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 5000);
        options.findViewHolderForAdapterPosition(3).itemView.performClick();
        tap(selected, "Save");
        shadowOf(filter).receiveResult(choices, Activity.RESULT_OK, shadowOf(selected).getResultIntent());
        assertEquals(App.getContext().getString(R.string.all_girls),
                ((TextView) filter.findViewById(R.id.looking_for_value)).getText().toString());

        tap(filter, "Save");
        assertTrue(filter.isFinishing());
        await(() -> users(list).stream().allMatch(u -> u.height == 41 && u.age == 2 || u.name.equals(me)));
        assertTrue(users(list).stream().anyMatch(u -> u.email.equals(info.email)));
    }
}
