package com.zenralix.meetyou.module.main.me.edit;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static com.zenralix.meetyou.module.BrowseTest.register;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityFeatureMeBinding;
import com.zenralix.meetyou.databinding.ItemSelfInfoViewBinding;
import com.zenralix.meetyou.databinding.ToolBarLayoutBinding;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.MainTabView;
import com.zenralix.meetyou.module.main.me.feature.FeatureMeActivity;
import com.zenralix.meetyou.module.main.me.item.ItemPersonalView;
import com.zenralix.meetyou.module.main.me.upload.UploadPhotoActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.wheel.WheelView;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own profile: edit it from Me, its pickers and checks, and a photo upload. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {
    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
    }

    public static <T extends View> T find(View root, Class<T> type, Predicate<T> which) {
        if (type.isInstance(root) && which.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MeetYouProto$UserInfo serverUser() {
        return ApiProvider.requestUserInfo(UserSession.getInstance().getUserInfo().name).toBlocking().first().userInfo;
    }

    /** Signs a new user in and opens the main screen on the Me tab. */
    static MainActivity meTab() throws Exception {
        String id = register("music");
        UserSession.getInstance().setUserInfo(ApiProvider.requestUserInfo(id).toBlocking().first().userInfo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onTabChecked(MainTabView.TabIndex.Setting);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static EditActivity openEdit(MainActivity main) throws Exception {
        find(main.getWindow().getDecorView(), ItemPersonalView.class, v -> true).editBio(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> row(edit, 1) != null);
        return edit;
    }

    static View row(EditActivity edit, int position) {
        RecyclerView rows = find(edit.editPage, RecyclerView.class, v -> true);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String value(EditActivity edit, int position) {
        return ((TextView) row(edit, position).findViewById(R.id.value)).getText().toString();
    }

    /** The toolbar's action button. */
    public static void action(Activity activity) {
        ((ToolBarLayoutBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.title))).backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void rename(EditActivity edit, int position, String text) {
        row(edit, position).performClick();
        ((EditText) edit.findViewById(R.id.rename)).setText(text);
        action(edit);
    }

    /** Clicks a picker's row, turns its wheels to these positions and saves; returns the row's value. */
    static String pick(EditActivity edit, int position, int... items) {
        row(edit, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] wheels = items.length == 2 ? new int[]{R.id.age_start, R.id.age_end} : new int[]{R.id.age_wheel};
        for (int i = 0; i < items.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        dialog.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return value(edit, position);
    }

    @Test
    public void editsFromMeReachTheServerAndShowOnMe() throws Exception {
        MainActivity main = meTab();
        EditActivity edit = openEdit(main);
        rename(edit, 1, "Neo");
        rename(edit, 2, "neo_snap");
        row(edit, 7).performClick();
        await(() -> find(edit.findViewById(R.id.fl_2), CheckBox.class, c -> c.getText().toString().equals("#travel")) != null);
        find(edit.findViewById(R.id.fl_2), CheckBox.class, c -> c.getText().toString().equals("#travel")).setChecked(true);
        action(edit);
        row(edit, 8).performClick();
        ((EditText) edit.findViewById(R.id.et_bio)).setText("Hello there");
        action(edit);
        assertEquals("Neo", value(edit, 1));
        assertEquals(" #music #travel", value(edit, 7));

        // each picker sets its value: own age, own sex, whom I like, who may see me and their ages
        assertEquals("25", pick(edit, 5, 7));
        assertEquals(App.getContext().getString(R.string.guy), pick(edit, 6, 0));
        assertEquals(App.getContext().getString(R.string.all_girls), pick(edit, 9, 2));
        assertEquals(App.getContext().getString(R.string.girl), pick(edit, 11, 1));
        assertEquals("20~30", pick(edit, 12, 2, 12));

        action(edit);
        await(edit::isFinishing);
        MeetYouProto$UserInfo user = serverUser();
        assertEquals("Neo", user.city);
        assertEquals("Hello there", user.bio);
        assertArrayEquals(new String[]{"music", "travel"}, user.interests);
        assertEquals(25, user.height);
        assertEquals(1, user.age);
        assertEquals(4, user.interestedFilter.type);
        assertEquals(2, user.beVisitRange.count);
        assertEquals(20, user.beVisitRange.startIndex);
        assertEquals(30, user.beVisitRange.endIndex);
        assertEquals(1, user.socialAccounts.length);
        assertEquals(2, user.socialAccounts[0].type);
        assertEquals("neo_snap", user.socialAccounts[0].accountId);

        shadowOf(Looper.getMainLooper()).idle();
        ItemSelfInfoViewBinding me = DataBindingUtil.getBinding(
                find(main.getWindow().getDecorView(), ItemPersonalView.class, v -> true).getChildAt(0));
        assertEquals("Neo", me.nameText.getText().toString());
    }

    @Test
    public void saveNeedsANameAndASocialIdAndLeavingUnsavedAsksFirst() throws Exception {
        EditActivity edit = openEdit(meTab());
        action(edit);
        assertEquals(App.getContext().getString(R.string.username_not_null), ShadowToast.getTextOfLatestToast());
        rename(edit, 1, "Trinity");
        action(edit);
        assertEquals(App.getContext().getString(R.string.tip_least_one_name), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("", serverUser().city);

        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    /** Answers the picker with an image and the crop with that image in the file it asked for. */
    static byte[] answerPhotoRequests(Activity host) throws Exception {
        File picture = new File(App.getContext().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class,
                t -> t.getText().toString().equals("From album")).performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        java.nio.file.Files.copy(picture.toPath(), cropped.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        return java.nio.file.Files.readAllBytes(picture.toPath());
    }

    @Test
    public void aPhotoPickedOnTheEditScreenIsUploadedAndSaved() throws Exception {
        EditActivity edit = openEdit(meTab());
        rename(edit, 1, "Morpheus");
        rename(edit, 4, "morpheus_kik");
        row(edit, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answerPhotoRequests(edit);
        await(() -> edit.editPage.mUserInfo.tags.length == 1);
        action(edit);
        await(edit::isFinishing);
        String[] photos = serverUser().tags;
        assertEquals(1, photos.length);
        assertArrayEquals(photos, UserSession.getInstance().getUserInfo().tags);
    }

    @Test
    public void featureMeWithoutAPhotoLeadsToAnUploadThatSavesThePhoto() throws Exception {
        MainActivity main = meTab();
        find(main.getWindow().getDecorView(), ItemPersonalView.class, v -> true).featureMe(null);
        FeatureMeActivity feature = Robolectric.buildActivity(FeatureMeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ActivityFeatureMeBinding) DataBindingUtil.getBinding(((ViewGroup) feature.findViewById(android.R.id.content)).getChildAt(0)))
                .featureMe.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent intent = shadowOf(feature).getNextStartedActivity();
        assertEquals(UploadPhotoActivity.class.getName(), intent.getComponent().getClassName());
        UploadPhotoActivity upload = Robolectric.buildActivity(UploadPhotoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        upload.findViewById(R.id.layout_photo_selector).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] photo = answerPhotoRequests(upload);
        await(() -> ((android.widget.ImageView) upload.findViewById(R.id.iv_preview)).getDrawable() != null);
        upload.findViewById(R.id.save).performClick();
        await(upload::isFinishing);
        String[] photos = serverUser().tags;
        assertEquals(1, photos.length);
        assertArrayEquals(photos, UserSession.getInstance().getUserInfo().tags);
    }
}
