/*
 * Hosts the profile editor: one view pager switches between a main list page and three subpages
 * for a single text value, interest tags and bio, and currentTab tracks which one is shown. Row
 * taps arrive in onItemClick, which either opens a subpage seeded from editPage's data or shows a
 * picker dialog. Subpage input is copied back in onAction and picker results in the selection
 * callbacks, all writing into editPage.mUserInfo or its snapchat, instagram and kik account
 * objects. Photo rows run a pick or camera flow through onActivityResult that ends in an upload.
 * saveProfile validates, sends the user info and then finishes the activity on success, on any
 * other code and on error.
 */
package com.zenralix.meetyou.module.main.me.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityEditBinding;
import com.zenralix.meetyou.databinding.ToolBarLayoutBinding;
import com.zenralix.meetyou.module.base.ActionListener;
import com.zenralix.meetyou.module.base.ToolBarActivity2;
import com.zenralix.meetyou.module.dialog.SaveTipDialog;
import com.zenralix.meetyou.module.callback.ConfirmListener;
import com.zenralix.meetyou.module.age.AgePickerDialog;
import com.zenralix.meetyou.module.age.AgeRangeDialog;
import com.zenralix.meetyou.module.age.GenderDialog;
import com.zenralix.meetyou.module.age.SimpleGenderDialog;
import com.zenralix.meetyou.module.age.TargetGenderDialog;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.edit.dialog.PhotoSelectDialog;
import com.zenralix.meetyou.module.main.me.edit.viewpager.EditViewPager;
import com.zenralix.meetyou.module.main.me.edit.viewpager.page.EditBioPage;
import com.zenralix.meetyou.module.main.me.edit.viewpager.page.EditNamePage;
import com.zenralix.meetyou.module.main.me.edit.viewpager.page.EditPage;
import com.zenralix.meetyou.module.main.me.edit.viewpager.page.EditTagsPage;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$InterestedFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditActivity extends ToolBarActivity2
        implements ConfirmListener, AgePickerDialog.OnAgeSelectedListener,
        AgeRangeDialog.OnAgeRangeSelectedListener,
        GenderDialog.OnGenderSelectedListener,
        TargetGenderDialog.OnTargetGenderSelectedListener,
        SimpleGenderDialog.OnSimpleGenderSelectedListener, SaveTipDialog.SaveTipListener, ActionListener, ClickableItemHolder.OnItemClickListener {

	/**
	 * Shared model for the whole screen: every subpage and picker takes its start value from
	 * editPage.mUserInfo or its three account objects, and writes its result back there.
	 */
	EditPage editPage;
    private ActivityEditBinding pageBinding;
    private ToolBarLayoutBinding toolbarBinding;
    private EditBioPage bioPage;
    private EditTagsPage tagsPage;
    private EditNamePage namePage;

    /**
     * Row position that opened the current editor; onAction reads it only on the EDIT_NAME tab,
     * where it picks city (1), snapchat (2), instagram (3) or kik (4) as the field that receives
     * the typed text.
     */
    private int editTarget;
    /**
     * Target file of the photo flow: set by onAccept or by a gallery result, then read by the
     * camera and crop results.
     */
    private File photoFile;
    /**
     * Read from the camera file on request 2 and applied to the cropped bitmap; a gallery pick
     * resets it to 0 so a value left from an earlier camera shot is not applied.
     */
    private int photoRotation = 0;

    /**
     * What each picker edits is fixed by onItemClick, not by its name: genderPicker is seeded with
     * height, agePicker with age, interestPicker with interestedFilter.type, heightPicker with
     * beVisitRange.count and distancePicker with the beVisitRange start and end indexes.
     */
    private AgePickerDialog genderPicker;
    private SimpleGenderDialog agePicker;
    private AgeRangeDialog distancePicker;
    private TargetGenderDialog interestPicker;
    private GenderDialog heightPicker;

    private PhotoSelectDialog presenter;

    /**
     * Set by any row tap, even one whose position has no case, and never cleared; onBackPressed
     * checks it to decide whether to show the exit prompt.
     */
    private boolean changed;
    private SaveTipDialog exitDialog;
    /**
     * Mirrors the page the pager shows; each selectPage call here is paired with an assignment to
     * it, and onAction, onBackClicked and onBackPressed branch on it.
     */
    private EditViewPager.EditTab currentTab;

    public static void start(Context context) {
        Intent starter = new Intent(context, EditActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected final void initViews() {
        com.zenralix.meetyou.track.EventReporter.reportEvent("event_edit_page_show");

        // Dialogs are built once and reused on every row tap; onDestroy dismisses each one and
        // drops its listener.
        exitDialog = new SaveTipDialog(this, this);
        genderPicker = new AgePickerDialog(this, this);
        agePicker = new SimpleGenderDialog(this, this);
        interestPicker = new TargetGenderDialog(this, this);
        heightPicker = new GenderDialog(this, this);
        distancePicker = new AgeRangeDialog(this, this);
        presenter = new PhotoSelectDialog(this).create(this);

        pageBinding = (ActivityEditBinding) getBinding();
        toolbarBinding = pageBinding.toolBarLayout;
        setSupportActionBar(toolbarBinding.toolbar);
        showBackButton();
        hideTitle();
        // The right text names the current page; each path back to the main page resets it to
        // edit_profile.
        toolbarBinding.setPresenter(this);
        toolbarBinding.rightText.setText(getString(R.string.edit_profile));
        // currentTab is set to match right after, so the first onAction or back press sees the
        // main page.
        pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT);
        currentTab = EditViewPager.EditTab.EDIT;


        // namePage, tagsPage and bioPage are also kept in fields so onAction can read their input
        // later.
        List pageViews = new ArrayList<>();
        editPage = new EditPage(this);
        pageViews.add(editPage);

        namePage = new EditNamePage(this);
        pageViews.add(namePage);

        tagsPage = new EditTagsPage(this);
        pageViews.add(tagsPage);

        bioPage = new EditBioPage(this);
        pageViews.add(bioPage);

        pageBinding.editViewPager.bindData(pageViews);
        editPage.setListener(this);

    }

    /**
     * Confirm action for the visible page: on the main page it saves; on a subpage it copies that
     * page's input into the model and returns to the main page. On EDIT_NAME, an editTarget
     * outside 1 to 4 writes nothing but still returns.
     */
    @Override
    public final void onAction() {
        switch (currentTab) {
            case EDIT:
                saveProfile();
                break;
            case EDIT_NAME:
                String name = namePage.getText();
                switch (editTarget) {
                    case 1:
                        editPage.mUserInfo.city = name;
                        break;
                    case 2:
                        editPage.snapchat.accountId = name;
                        break;
                    case 3:
                        editPage.instagram.accountId = name;
                        break;
                    case 4:
                        editPage.kik.accountId = name;
                        break;
                }

                resetToEditTab();
                break;
            case EDIT_TAGS:
                // The selected tags replace the whole interests value rather than being merged
                // into it.
                editPage.mUserInfo.interests = tagsPage.getAllSelectedTags();
                resetToEditTab();
                break;
            case EDIT_BIO:
                editPage.mUserInfo.bio = bioPage.getText();
                resetToEditTab();
                break;
        }
    }


    /**
     * Returns to the main page and refreshes its adapter so values copied in by onAction or a
     * picker show up; it copies nothing itself, so when onBackPressed calls it from a subpage,
     * that page's input is dropped.
     */
    private void resetToEditTab() {
        toolbarBinding.rightText.setText(getString(R.string.edit_profile));
        editPage.notifyAdapter();
        pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT);
        currentTab = EditViewPager.EditTab.EDIT;
    }

    /**
     * Dispatches a row position: 0 shows the photo dialog, 1 to 4 reuse namePage for city and the
     * three account ids with a matching title, 7 and 8 open tags and bio, and 5, 6, 9, 11 and 12
     * seed and show pickers. Any other position only sets changed.
     */
    @Override
    public final void onItemClick(int position) {
        switch (position) {
            case 0:
                editTarget = 0;
                if (null != presenter) {
                    try {
                        // show() failures are swallowed, so a row 0 tap that cannot show the
                        // dialog only marks changed.
                        presenter.show();
                    } catch (Exception ignore) {
                    }
                }
                break;
            case 1:
                editTarget = 1;

                currentTab = EditViewPager.EditTab.EDIT_NAME;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_NAME);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.display_name));
                // Each text page is seeded from the same field onAction writes back to, so
                // confirming without typing keeps the old value.
                namePage.bindData(editPage.mUserInfo.city);
                break;
            case 2:
                editTarget = 2;
                currentTab = EditViewPager.EditTab.EDIT_NAME;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_NAME);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.sc_name));
                namePage.bindData(editPage.snapchat.accountId);
                break;
            case 3:
                editTarget = 3;
                currentTab = EditViewPager.EditTab.EDIT_NAME;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_NAME);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.ins_name));
                namePage.bindData(editPage.instagram.accountId);
                break;
            case 4:
                editTarget = 4;
                currentTab = EditViewPager.EditTab.EDIT_NAME;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_NAME);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.kik_name));
                namePage.bindData(editPage.kik.accountId);
                break;
            case 5:
                editTarget = 5;
                if (null != genderPicker) {
                    genderPicker.selectAge(editPage.mUserInfo.height);
                    genderPicker.show();
                }
                break;
            case 6:
                editTarget = 6;
                if (null != agePicker) {
                    agePicker.select(editPage.mUserInfo.age);
                    agePicker.show();
                }
                break;
            case 7:
                editTarget = 7;

                currentTab = EditViewPager.EditTab.EDIT_TAGS;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_TAGS);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.title_tags));
                tagsPage.bindData(editPage.mUserInfo.interests);
                break;
            case 8:
                editTarget = 8;
                currentTab = EditViewPager.EditTab.EDIT_BIO;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT_BIO);
                pageBinding.toolBarLayout.rightText.setText(getString(R.string.title_bio));
                bioPage.bindData(editPage.mUserInfo.bio);
                break;
            case 9:
                editTarget = 9;
                if (null != interestPicker) {
                    // Seeded with the numeric type, but the choice comes back as a label string
                    // that onTargetSelected maps back to a number.
                    interestPicker.select(editPage.mUserInfo.interestedFilter.type);
                    interestPicker.show();
                }
                break;
            case 11:
                editTarget = 11;
                if (null != heightPicker) {
                    heightPicker.select(editPage.mUserInfo.beVisitRange.count);
                    heightPicker.show();
                }
                break;
            case 12:
                editTarget = 12;
                if (null != distancePicker) {
                    // Both indexes come back unchanged through onRangeSelected.
                    distancePicker.setRange(editPage.mUserInfo.beVisitRange.startIndex,
                            editPage.mUserInfo.beVisitRange.endIndex);
                    distancePicker.show();
                }
                break;

        }
        changed = true;
    }

    /**
     * Photo flow in three steps: request 1 is a gallery pick, 2 a camera shot, and 6709 the crop
     * result. Any exception ends the flow and shows the upload failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // A gallery pick carries no camera rotation, so rotation goes back to 0 and a
                // fresh cache file becomes photoFile before a_3.a gets the picked Uri and that
                // file's Uri.
                photoRotation = 0;
                photoFile = createImageFile();
                // A null data Intent throws here and ends in the catch, which shows the failure
                // toast.
                android.arch.lifecycle.a_2.a_3.a(data.getData(), Uri.fromFile(photoFile), this);
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                if (null != photoFile) {
                    // Rotation is read from the file before the same Uri is passed to a_3.a as
                    // both arguments.
                    photoRotation = android.arch.lifecycle.a_2.a_3.i(photoFile
                            .getAbsolutePath());
                    android.arch.lifecycle.a_2.a_3.a(Uri.fromFile(photoFile), Uri.fromFile(photoFile), this);
                }

            } else if (requestCode == 6709
                    && resultCode == Activity.RESULT_OK && null != photoFile) {
                // Result 6709 is handled only while photoFile is set; the decoded bitmap is turned
                // by photoRotation before it is encoded.
                Bitmap result = BitmapFactory.decodeFile(photoFile
                        .getAbsolutePath());
                final Bitmap rotated = android.arch.lifecycle.a_2.a_3.a(photoRotation, result);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 100; the bytes become a one-element array, so each upload sends
                // exactly one photo.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The upload is subscribed on the io scheduler and its result is observed on the
                // main thread, where the model and the views are touched.
                ApiProvider
                        .uploadPhotos(new byte[][]{stream.toByteArray()},
                                UserSession.getInstance().getToken())
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new ProgressSubscriber<MeetYouProto$UploadPhotosResponse>(
                                this, this.getString(R.string.uploading)) {
                            @Override
                            public void onNext(MeetYouProto$UploadPhotosResponse response) {
                                // Code 0 stores the returned URLs in mUserInfo.tags and shows the
                                // rotated bitmap; codes -1 and -2 toast the failure, and code 1 or
                                // any other code changes nothing.
                                if (response.code == 0) {
                                    editPage.mUserInfo.tags = response.photoUrls;
                                    editPage.setPhoto(rotated);
                                    editPage.notifyAdapter();
                                } else if (response.code == 1) {

                                } else if (response.code == -1) {
                                    Toast.makeText(EditActivity.this, R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
                                } else if (response.code == -2) {
                                    Toast.makeText(EditActivity.this, R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
            }
        } catch (Exception ignore) {
            Toast.makeText(this, R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for any image type; the result arrives in onActivityResult as request 1.
     */
    @Override
    public final void onReject() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Stores the file returned by a_3.c as photoFile, which request 2 reads later; if the call
     * throws, photoFile keeps its earlier value.
     */
    @Override
    public final void onAccept() {
        try {
            photoFile = android.arch.lifecycle.a_2.a_3.c(this);
        } catch (Exception ignore) {
        }
    }

    /**
     * Creates an empty file in the external cache dir, named JPEG_ plus a yyyyMMdd_HHmmss
     * timestamp and a random suffix, ending in .jpg. If that directory is null, createTempFile
     * uses the default temp dir. Returns null when createTempFile throws an IOException.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File image = null;
        try {
            image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                    getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * The picked value is stored as height, the same field case 5 seeds genderPicker with; the
     * call is ignored while the model is absent.
     */
    @Override
    public final void onAgeSelected(int age) {
        if (null == editPage || null == editPage.mUserInfo) {
            return;
        }
        editPage.mUserInfo.height = age;
        editPage.notifyAdapter();
    }

    /**
     * The picker index is zero-based, so index 0 stores age 1 and index 4 stores 5.
     */
    @Override
    public final void onSimpleGenderSelected(int gender) {
        if (null == editPage || null == editPage.mUserInfo) {
            return;
        }
        editPage.mUserInfo.age = gender + 1;
        editPage.notifyAdapter();
    }

    /**
     * The same offset applies: index 2 stores a beVisitRange.count of 3.
     */
    @Override
    public final void onGenderSelected(int gender) {
        if (null == editPage || null == editPage.mUserInfo) {
            return;
        }
        editPage.mUserInfo.beVisitRange.count = gender + 1;
        editPage.notifyAdapter();
    }

    /**
     * Both ends are stored as given, with no check that the minimum is below the maximum.
     */
    @Override
    public final void onRangeSelected(int minAge, int maxAge) {
        if (null == editPage || null == editPage.mUserInfo) {
            return;
        }
        editPage.mUserInfo.beVisitRange.startIndex = minAge;
        editPage.mUserInfo.beVisitRange.endIndex = maxAge;
        editPage.notifyAdapter();
    }

    /**
     * Maps the label back to a number by comparing it with the localized strings: every_one gives
     * 1, all_girls 4 and all_guys 7, and any other text, null included, falls back to 1. For
     * example, choosing the all_guys label stores 7.
     */
    @Override
    public final void onTargetSelected(String s) {
        if (null == editPage || null == editPage.mUserInfo) {
            return;
        }
        MeetYouProto$InterestedFilter filter = editPage.mUserInfo.interestedFilter;
        if (TextUtils.equals(s, App.getInstance().getString(R.string.every_one))) {
            filter.type = 1;
        } else if (TextUtils.equals(s, App.getInstance().getString(R.string.all_girls))) {
            filter.type = 4;
        } else if (TextUtils.equals(s, App.getInstance().getString(R.string.all_guys))) {
            filter.type = 7;
        } else {
            filter.type = 1;
        }
        editPage.notifyAdapter();
    }

    /**
     * Unlike onCancel, which finishes at once, this goes through saveProfile's checks, so a failed
     * check keeps the activity open.
     */
    @Override
    public final void onConfirm() {
        saveProfile();
    }

    @Override
    public final void onCancel() {
        finish();
    }

    /**
     * Needs a non-empty city and at least one non-empty account id among kik, snapchat and
     * instagram; if either check fails, it passes a message to a_3.h and returns with the activity
     * still open.
     */
    private void saveProfile() {
        if (null != editPage.mUserInfo
                && TextUtils.isEmpty(editPage.mUserInfo.city)) {
            android.arch.lifecycle.a_2.a_3.h(getString(R.string.username_not_null));
            return;
        }
        if (TextUtils.isEmpty(editPage.kik.accountId)
                && TextUtils.isEmpty(editPage.snapchat.accountId)
                && TextUtils.isEmpty(editPage.instagram.accountId)) {
            android.arch.lifecycle.a_2.a_3.h(getString(R.string.tip_least_one_name));
            return;
        }

        com.zenralix.meetyou.track.EventReporter.reportEvent("event_save_edit");
        // The three account objects are attached in kik, snapchat, instagram order just before
        // sending, so the request carries their current ids.
        editPage.mUserInfo.socialAccounts = new MeetYouProto$SocialAccount[]{
                editPage.kik, editPage.snapchat, editPage.instagram};
        // Once sent, the activity finishes on every outcome: code 0 also stores mUserInfo in
        // UserSession, while any other code or an error first passes fail_to_upload to a_3.h.
        ApiProvider.updateUserInfo(editPage.mUserInfo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<MeetYouProto$UpdateUserInfoResponse>(
                        this, this.getString(R.string.uploading)) {
                    @Override
                    public void onNext(MeetYouProto$UpdateUserInfoResponse response) {
                        if (response.code == 0) {
                            UserSession.getInstance().setUserInfo(
                                    editPage.mUserInfo);
                            finish();
                        } else {
                            android.arch.lifecycle.a_2.a_3.h(getString(R.string.fail_to_upload));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        android.arch.lifecycle.a_2.a_3.h(getString(R.string.fail_to_upload));
                        finish();
                    }
                });
    }


    /**
     * Toolbar back: on the main page it goes through onBackPressed, which may show the exit
     * prompt; on a subpage it returns to the main page without copying input or refreshing
     * editPage's adapter.
     */
    @Override
    protected final void onBackClicked() {
        switch (currentTab) {
            case EDIT:
                onBackPressed();
                break;
            case EDIT_NAME:
            case EDIT_TAGS:
            case EDIT_BIO:
                currentTab = EditViewPager.EditTab.EDIT;
                pageBinding.editViewPager.selectPage(EditViewPager.EditTab.EDIT);
                toolbarBinding.rightText.setText(getString(R.string.edit_profile));
                break;
        }
    }

    /**
     * The order of checks matters: an open subpage is closed first, and only on the main page does
     * changed choose between the exit prompt and a normal back.
     */
    @Override
    public void onBackPressed() {
        if (currentTab != EditViewPager.EditTab.EDIT) {
            resetToEditTab();
        } else if (changed) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Teardown after super: calls the pager's destroy, detaches and dismisses the photo dialog,
     * clears editPage's photo, and dismisses each picker and nulls its listener so none of them
     * still points at this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != pageBinding) {
            pageBinding.editViewPager.destroy();
        }
        if (null != presenter) {
            presenter.detach();
            presenter.dismiss();
        }
        if (null != editPage) {
            editPage.setPhoto(null);
        }
        if (null != agePicker) {
            agePicker.dismiss();
            agePicker.listener = null;
        }
        if (null != genderPicker) {
            genderPicker.dismiss();
            genderPicker.listener = null;
        }
        if (null != distancePicker) {
            distancePicker.dismiss();
            distancePicker.listener = null;
        }
        if (null != interestPicker) {
            interestPicker.dismiss();
            interestPicker.listener = null;
        }
        if (null != heightPicker) {
            heightPicker.dismiss();
            heightPicker.listener = null;
        }
        if (null != exitDialog) {
            exitDialog.dismiss();
            exitDialog.clearListener();
        }
    }
}
