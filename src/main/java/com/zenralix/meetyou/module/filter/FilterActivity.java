/*
 * Edits a user filter made of a looking-for option, a social-account option and an age range, read
 * from AppPreferences on start and written back only in onAction, so leaving any other way
 * discards the edits. The two option rows open SelectedActivity for a result with the current
 * position, and onActivityResult stores the returned position. The age row opens AgeRangeDialog,
 * which reports through onRangeSelected. Each position indexes a FilterCodes string-id array that
 * is used both for display and for the reported event.
 */
package com.zenralix.meetyou.module.filter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityFilterBinding;
import com.zenralix.meetyou.databinding.ToolBarLayoutBinding;
import com.zenralix.meetyou.module.base.ActionListener;
import com.zenralix.meetyou.module.base.ToolBarActivity2;
import com.zenralix.meetyou.module.account.FilterCodes;
import com.zenralix.meetyou.module.age.AgeRangeDialog;
import com.zenralix.meetyou.module.filter.callback.FilterCallback;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.track.EventReporter;

public class FilterActivity extends ToolBarActivity2 implements AgeRangeDialog.OnAgeRangeSelectedListener, ActionListener, FilterCallback {
    /**
     * Created once and reused; onDestroy clears its listener.
     */
    private AgeRangeDialog ageRangeDialog;
    /**
     * Index into FilterCodes.lookingForIds.
     */
    private int lookingForPosition;
    /**
     * Index into FilterCodes.socialAccountIds; it also decides which social icons show.
     */
    private int socialAccountPosition;
    private ActivityFilterBinding contentBinding;
    private ToolBarLayoutBinding toolbarBinding;
    /**
     * Age bounds, shown as start~end and saved together in onAction.
     */
    private int ageStart;
    private int ageEnd;

    public FilterActivity() {
    }

    public static void start(Context host) {
        Intent intent = new Intent(host, FilterActivity.class);
        host.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected final void initViews() {
        contentBinding = (ActivityFilterBinding) getBinding();
        toolbarBinding = contentBinding.toolBarLayout;
        toolbarBinding.setPresenter(this);
        contentBinding.setFilterHandler(this);
        ageRangeDialog = new AgeRangeDialog(this, this);
        this.setSupportActionBar(toolbarBinding.toolbar);
        this.showBackButton();
        this.hideTitle();
        toolbarBinding.rightText.setText(this.getString(R.string.filter));
        this.lookingForPosition = AppPreferences.getInstance().getInt("looking_for");
        this.socialAccountPosition = AppPreferences.getInstance().getInt("social_account");
        this.ageStart = AppPreferences.getInstance().getInt("age_start");
        this.ageEnd = AppPreferences.getInstance().getInt("age_end");
        // Icons and labels are drawn from the stored values, so the screen opens on the saved
        // filter.
        updateVisibility(socialAccountPosition);
        contentBinding.lookingForValue.setText(getString(FilterCodes.lookingForIds[lookingForPosition]));
        contentBinding.ageRangeValue.setText(this.ageStart + "~" + this.ageEnd);
    }

    /**
     * Shows the social icons for a socialAccountIds position: 0 shows all three, 1 Instagram only,
     * 2 Snapchat only, 3 Kik only; any other value leaves the icons as they were.
     */
    private void updateVisibility(int position) {
        if (position == 0) {
            this.contentBinding.instagramIcon.setVisibility(View.VISIBLE);
            this.contentBinding.kikIcon.setVisibility(View.VISIBLE);
            this.contentBinding.snapchatIcon.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            this.contentBinding.instagramIcon.setVisibility(View.VISIBLE);
            this.contentBinding.kikIcon.setVisibility(View.GONE);
            this.contentBinding.snapchatIcon.setVisibility(View.GONE);
        } else if (position == 2) {
            this.contentBinding.instagramIcon.setVisibility(View.GONE);
            this.contentBinding.kikIcon.setVisibility(View.GONE);
            this.contentBinding.snapchatIcon.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            this.contentBinding.instagramIcon.setVisibility(View.GONE);
            this.contentBinding.kikIcon.setVisibility(View.VISIBLE);
            this.contentBinding.snapchatIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReset() {
        // Preloads the dialog with the current bounds so it opens on them.
        ageRangeDialog.setRange(ageStart, ageEnd);
        ageRangeDialog.show();
    }

    @Override
    public final void onSelected() {
        Intent intent = new Intent(this, SelectedActivity.class);
        // Target 0 makes SelectedActivity list the looking-for options; the position preselects
        // the current one.
        intent.putExtra("EXTRA_TARGET", 0);
        intent.putExtra("EXTRA_TARGET_POSITION", lookingForPosition);
        // Request code 1000 routes the answer to the looking-for branch of onActivityResult.
        this.startActivityForResult(intent, 1000);
    }

    @Override
    public final void onDeselected() {
        Intent intent = new Intent(this, SelectedActivity.class);
        // Target 1 with request code 1001 does the same for the social account.
        intent.putExtra("EXTRA_TARGET", 1);
        intent.putExtra("EXTRA_TARGET_POSITION", socialAccountPosition);
        this.startActivityForResult(intent, 1001);
    }

    @Override
    public final void onAction() {
        // Reports the chosen labels and the age range before saving, e.g. ages 18 and 30 as
        // "18~30".
        EventReporter.reportFilterSetting(getString(FilterCodes.lookingForIds[lookingForPosition]), ageStart + "~" + ageEnd,
                getString(FilterCodes.socialAccountIds[socialAccountPosition]));
        AppPreferences.getInstance().putInt("looking_for", this.lookingForPosition);
        AppPreferences.getInstance().putInt("social_account", this.socialAccountPosition);
        AppPreferences.getInstance().putInt("age_start", ageStart);
        AppPreferences.getInstance().putInt("age_end", ageEnd);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; a cancelled or backed-out pick leaves the state as it was.
        if (resultCode == -1) {
            // Falls back to 0, the first option, when the extra is missing.
            int position = data.getIntExtra("selected_position", 0);
            switch (requestCode) {
                case 1000:
                    this.lookingForPosition = position;
                    this.contentBinding.lookingForValue.setText(this.getString(FilterCodes.lookingForIds[position]));
                    break;
                case 1001:
                    this.socialAccountPosition = position;
                    // The social choice only changes icon visibility; it has no text label on this
                    // screen.
                    this.updateVisibility(position);
            }
        }

    }

    @Override
    public final void onRangeSelected(int startYear, int endYear) {
        // Held locally only; preferences change in onAction.
        ageStart = startYear;
        ageEnd = endYear;
        contentBinding.ageRangeValue.setText(ageStart + "~" + ageEnd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ageRangeDialog != null) {
            ageRangeDialog.dismiss();
            // Clearing the listener removes the dialog's reference to this destroyed activity.
            ageRangeDialog.listener = null;
        }
    }
}
