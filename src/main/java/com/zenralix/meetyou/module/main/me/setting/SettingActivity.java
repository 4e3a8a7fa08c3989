/*
 * Builds the settings menu as a list of eight entries and acts on taps by adapter position.
 * loadData turns menuTitles into SettingValue rows, with a SettingsPlaceholder at spacerPosition.
 * SettingAdapter maps these to type 1 text rows and type 0 spacers. Each row's holder switches on
 * its layout position to open links, share, rate, email feedback, or show the delete and logout
 * dialogs. Those dialogs and the rating dialog call back into onConfirmDelete, onConfirm and
 * onConfirmed, and onDestroy dismisses them and clears their listeners.
 */
package com.zenralix.meetyou.module.main.me.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivitySettingBinding;
import com.zenralix.meetyou.databinding.ItemSettingViewBinding;
import com.zenralix.meetyou.databinding.ToolBarLayoutBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.RecycleViewActivity;
import com.zenralix.meetyou.module.billing.ShareDialog;
import com.zenralix.meetyou.module.dialog.DeleteAccountDialog;
import com.zenralix.meetyou.module.dialog.LogOutDialog;
import com.zenralix.meetyou.module.dialog.rating.RatingCallback;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.main.me.setting.item.SettingValue;
import com.zenralix.meetyou.module.main.me.setting.item.SettingsPlaceholder;
import com.zenralix.meetyou.protocol.MeetYouProto$DestroyResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The setting activity to manage setting menu item for current user
 */

public class SettingActivity extends RecycleViewActivity implements RatingCallback, DeleteAccountDialog.DeleteAccountListener, LogOutDialog.LogOutListener {

    /**
     * All three dialogs are built once in initViews, with this activity as their listener.
     */
    private RatingDialog rateDialog;
    private DeleteAccountDialog deleteDialogRef;
    private LogOutDialog logoutDialogRef;
    // index in menuTitles that is shown as a spacer instead of a menu item
    private int spacerPosition = 5;
    private List<Object> items = new ArrayList<>();

    /**
     * Index 5 holds spacerPosition itself rather than a string id, and loadData skips that slot,
     * so its value never reaches getString. This order fixes the positions onClick switches on: 0
     * terms, 1 privacy, 2 share, 3 rate, 4 feedback, 6 delete, 7 logout.
     */
    private int[] menuTitles = new int[]{
            R.string.terms, R.string.privacy, R.string.share,
            R.string.rate, R.string.feed_back, spacerPosition,
            R.string.delete, R.string.login_out};

    /**
     * Builds the device information appended to the feedback mail
     */
    private static String buildFeedbackContent() {
        // Collects the Android ID, the SDK level, and the brand and model into plain text that
        // becomes the body of the feedback email.
        StringBuilder builder = new StringBuilder();
        builder.append("\nApp Version:1.0.3422\nAndroid ID:").append(DeviceUtils.getAndroidId(App.getInstance().getApplicationContext()))
                .append("\nAndroid Version:").append(Build.VERSION.SDK_INT).append("\nDevice Type:")
                .append(Build.BRAND + " " + Build.MODEL)
                .append("\nM\n\nAll of the above information is referred to help us make judgement on problems.\n\n\n");
        return builder.toString();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected final void initViews() {
        EventReporter.reportEvent("event_setting_page_show");
        // Created before loadData fills the list, so each dialog exists by the time a row can be
        // tapped.
        rateDialog = new RatingDialog(this).init(this);
        deleteDialogRef = new DeleteAccountDialog(this).init(this);
        logoutDialogRef = new LogOutDialog(this).init(this);

        ActivitySettingBinding binding =
                (ActivitySettingBinding) getBinding();

        setupRecyclerView(binding.settingRecyclerView);
        ToolBarLayoutBinding toolBarBinding = binding.toolBarLayout;
        String title = getString(R.string.setting);
        setSupportActionBar(toolBarBinding.toolbar);
        // The toolbar's own back button is hidden, and the title goes into rightText instead of
        // the action bar title.
        showBackButton();
        hideTitle();
        toolBarBinding.backButton.setVisibility(View.GONE);
        toolBarBinding.rightText.setText(title);

        loadData();
    }

    @Override
    protected final BaseAdapter createAdapter() {
        return new SettingAdapter();
    }

    @Override
    protected final void loadData() {
        // Example: with 8 titles, i = 0..4 and 6..7 add SettingValue rows from getString, and i =
        // 5 adds a SettingsPlaceholder, so each list position equals its array index.
        for (int i = 0; i < menuTitles.length; i++) {
            if (i != spacerPosition) {
                SettingValue settingValue = new SettingValue();
                settingValue.setValue(getString(menuTitles[i]));
                items.add(settingValue);
            } else {
                items.add(new SettingsPlaceholder());
            }
        }
        // items is never cleared, so each call adds another full set of rows; initViews calls it
        // once.
        adapter.addData(items);
    }

    @Override
    public final void onConfirm() {
        // Runs when logout is confirmed in LogOutDialog: the session is cleared, then the screen
        // is left as if back were pressed.
        UserSession.getInstance().logout();
        onBackPressed();
    }

    /**
     * Requests deleting the account at the remote server
     */
    @Override
    public final void onConfirmDelete() {
        // Both observeOn and subscribeOn use the main thread, so onNext runs where the activity
        // can be finished.
        ApiProvider.destroyAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(this, getString(R.string.delete_account)) {
                    @Override
                    public final void onNext(Object o) {
                        MeetYouProto$DestroyResponse response =
                                (MeetYouProto$DestroyResponse) o;
                        // Only status 0 logs the user out and closes the screen. Any other status
                        // leaves the user signed in on this page.
                        if (response.status == 0) {
                            //If destroy the user data at the remote server successfully, then clear
                            // data locally-clear the user info and pref
                            UserSession.getInstance().logout();
                            SettingActivity.this.finish();
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Errors go to ProgressSubscriber's own handling unchanged.
                        super.onError(e);
                    }
                });
    }

    @Override
    public final void onConfirmed() {
        // RatingDialog calls this through its callback, and it runs the same a_3.c action as
        // tapping rate once is_go_gp_rate is set.
        android.arch.lifecycle.a_2.a_3.c((Context) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initViews has created the dialogs.
        if (logoutDialogRef != null) {
            logoutDialogRef.dismiss();
            logoutDialogRef.clearListener();
        }
        if (deleteDialogRef != null) {
            deleteDialogRef.dismiss();
            deleteDialogRef.clearListener();
        }
        if (rateDialog != null) {
            rateDialog.saveAndDismiss();
            rateDialog.clearCallback();
        }
    }

    /**
     * The adapter which managed the setting menu items
     */
    final class SettingAdapter extends BaseAdapter {
        @Override
        public final int getItemType(int position) {
            // Placeholders map to type 0, and every other item (the SettingValue rows) maps to
            // type 1.
            return getItem(position) instanceof SettingsPlaceholder ? 0 : 1;
        }

        @Override
        public final BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    return new SettingItemViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_setting_view, parent, false));
                case 0:
                    // A full-width Space, with height a_3.a(context, 36f) cast to int, stands in
                    // for the spacer row. Its holder gets no click listener.
                    Space bottomSpacer = new Space(parent.getContext());
                    bottomSpacer.setLayoutParams(
                            new RecyclerView.LayoutParams(-1, (int) android.arch.lifecycle.a_2.a_3.a(parent.getContext(),
                                    36f)));
                    return new BaseViewHolder(bottomSpacer);
                default:
                    return null;

            }
        }

        @Override
        public final void onBindViewHolder(BaseViewHolder viewHolder, int position, int viewType) {
            // The instanceof check keeps spacer holders out of the SettingValue cast.
            if (viewHolder instanceof SettingItemViewHolder) {
                ((SettingItemViewHolder) viewHolder)
                        .bind((SettingValue) getItem(position));
            }
        }

        /**
         * The view holder which bind setting menu item, and handle click event for the menu item
         */
        final class SettingItemViewHolder extends BaseViewHolder implements View.OnClickListener {
            private ItemSettingViewBinding binding;

            public SettingItemViewHolder(View itemView) {
                super(itemView);
                binding = (ItemSettingViewBinding) DataBindingUtil.bind(itemView);
                // The whole row is clickable, and onClick works out which entry was hit from the
                // holder's position.
                binding.getRoot().setOnClickListener(this);
            }

            public final void bind(
                    SettingValue settingValue) {
                binding.titleText.setText(settingValue.getValue());
                // Only positions 0 and 1, the terms and privacy rows, show the arrow. INVISIBLE
                // rather than GONE keeps its space in the row.
                if (getLayoutPosition() == 0 || getLayoutPosition() == 1) {
                    binding.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.arrowIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public final void onClick(View v) {
                // Cases follow menuTitles order. Position 5 is the spacer and never reaches here
                // because its holder has no listener.
                switch (getLayoutPosition()) {
                    case 0:
                        EventReporter.reportEvent("event_setting_page__theme_of_service");
                        // The terms and privacy rows pass their URL string resource to a_3.b.
                        android.arch.lifecycle.a_2.a_3.b(SettingActivity.this, getString(R.string.terms_of_service_url));
                        break;
                    case 1:
                        EventReporter.reportEvent("event_setting_page_privacy_policy");
                        android.arch.lifecycle.a_2.a_3.b(SettingActivity.this, getString(R.string.privacy_policy_url));
                        break;
                    case 2:
                        EventReporter.reportEvent("event_setting_page_share");
                        new ShareDialog(SettingActivity.this).show();
                        break;
                    case 3:
                        EventReporter.reportEvent("event_setting_page_rate");
                        // Once is_go_gp_rate is true, the dialog is skipped and a_3.c runs
                        // directly. Otherwise the rating dialog is shown.
                        if (AppPreferences.getInstance().getBoolean("is_go_gp_rate")) {
                            android.arch.lifecycle.a_2.a_3.c((Context) SettingActivity.this);
                        } else {
                            if (rateDialog != null) {
                                rateDialog.show();
                            }
                        }
                        break;
                    case 4: {
                        EventReporter.reportEvent("event_setting_page_feedback");
                        Context context = SettingActivity.this;
                        String mail = getString(R.string.feedback_mail);
                        String subject = getString(R.string.feed_back);
                        String content = buildFeedbackContent();
                        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                        // mailto links, and the subject and body travel as extras.
                        Uri uri = Uri.parse("mailto:" + mail);
                        Intent intent = new Intent("android.intent.action.SENDTO", uri);
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        intent.putExtra("android.intent.extra.TEXT", content);
                        context.startActivity(Intent.createChooser(intent, subject));
                        break;
                    }
                    case 6:
                        // This only opens the dialog; the account is deleted in onConfirmDelete
                        // once the user confirms there.
                        if (deleteDialogRef != null) {
                            EventReporter.reportEvent("event_setting_page_delete_dialog_show");
                            deleteDialogRef.show();
                        }
                        break;
                    case 7:
                        // Logout likewise waits for confirmation in onConfirm.
                        if (logoutDialogRef != null) {
                            EventReporter.reportEvent("event_setting_page_show_log_out_dialog_show");
                            logoutDialogRef.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
