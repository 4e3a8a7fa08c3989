/*
 * Shows a swipeable set of user profile pages. start passes a page index and a list of users, and
 * initViews builds one UserDetailFragment per user and opens the pager at that index. The
 * ReportUserDialog callbacks come back through onSelect, onCancel and onReport. onReport reports
 * the page stored by the last onCancel, which is 0 before any onCancel. On one's own profile, the
 * forward button is replaced by an edit button.
 */
package com.zenralix.meetyou.module.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityDetailBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.detail.listener.PageLoadListener;
import com.zenralix.meetyou.module.report.ReportListener;
import com.zenralix.meetyou.module.report.ReportUserDialog;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.protocol.MeetYouProto$ReportResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends MeetYouActivity implements ReportListener, PageLoadListener {
    private static String EXTRA_INDEX = "EXTRA_INDEX";
    private static String EXTRA_USER_DATA = "EXTRA_USER_DATA";
    /**
     * Index of the page that was current when onCancel opened the report dialog. onReport reports
     * the user at this index.
     */
    private int currentPosition;
    /**
     * Parallel to userList: entry i is the page for user i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ActivityDetailBinding mBinding;
    private ReportUserDialog presenter;
    private List<MeetYouProto$UserInfo> userList;

    final class DetailPagerAdapter extends FragmentStatePagerAdapter {
        private DetailActivity outer;

        public DetailPagerAdapter(FragmentManager hVar) {
            super(hVar);
            this.outer = DetailActivity.this;
        }

        @Override
        public final int getCount() {
            return this.outer.fragments == null ? 0 : this.outer.fragments.size();
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.outer.fragments.get(i);
        }

        @Override
        public final int getItemPosition(Object obj) {
            // -2 is PagerAdapter.POSITION_NONE, so every page is treated as changed and rebuilt
            // whenever the adapter is notified.
            return -2;
        }
    }

    /**
     * The list is carried as a parcelable extra, and the activity is started for a result with
     * request code 200. i is the page to open first.
     */
    public static void start(Activity activity, int i, ArrayList<MeetYouProto$UserInfo> arrayList) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(EXTRA_INDEX, i);
        intent.putParcelableArrayListExtra(EXTRA_USER_DATA, arrayList);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected final void initViews() {
        this.mBinding = (ActivityDetailBinding) getBinding();
        this.mBinding.setHandler(this);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not rebuilt on short swipes.
        this.mBinding.detailViewPager.setOffscreenPageLimit(3);
        this.presenter = new ReportUserDialog(this).create(this);
        android.arch.lifecycle.a_2.a_3.a(this.mBinding.rootFrame);
        Intent intent = getIntent();
        int intExtra = intent.getIntExtra(EXTRA_INDEX, 0);
        this.userList = intent.getParcelableArrayListExtra(EXTRA_USER_DATA);
        if (this.userList != null) {
            for (int i = 0; i < this.userList.size(); i++) {
                // An empty url tells UserDetailFragment to skip loading the avatar. When the user
                // has tags, the url comes from a_3.a of the avatar url and the first tag.
                String str = "";
                if (!(this.userList.get(i).tags == null || this.userList.get(i).tags.length == 0)) {
                    str = android.arch.lifecycle.a_2.a_3.a(this.userList.get(i).avatarUrl, this.userList.get(i).tags[0]);
                }
                this.fragments.add(UserDetailFragment.newInstance(this.userList.get(i).name, str));
            }
            // Viewing one's own profile shows the edit button instead of the forward button
            if (this.userList.size() > 0 && UserSession.getInstance().isLoggedIn() && TextUtils.equals(this.userList.get(0).name, UserSession.getInstance().getUserInfo().name)) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.mBinding.editButton.setVisibility(0);
                this.mBinding.forwardButton.setVisibility(8);
                this.mBinding.editButton.setOnClickListener(new EditClickListener(this));
            }
        }
        if (this.fragments != null) {
            this.mBinding.detailViewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
            // false jumps straight to the requested page without a scroll animation.
            this.mBinding.detailViewPager.setCurrentItem(intExtra, false);
            this.mBinding.detailViewPager.addOnPageChangeListener(new PagerChangeListener(this));
        }
        // The swipe guide appears only when there is more than one page and is_show_silde_guide
        // has not been set. PagerChangeListener sets that flag when a page change fades the guide
        // out.
        if (this.fragments != null && this.fragments.size() > 1 && !AppPreferences.getInstance().getBoolean("is_show_silde_guide")) {
            this.mBinding.slideGuideLayout.setVisibility(0);
        }
    }

    @Override
    public final void onSelect() {
        finish();
    }

    @Override
    public final void onCancel() {
        // Reporting needs a logged-in user; otherwise the login screen opens and no dialog is
        // shown.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(this));
            return;
        }
        if (this.presenter != null) {
            this.presenter.show();
            this.currentPosition = this.mBinding.detailViewPager.getCurrentItem();
        }
    }

    @Override
    public final void onReport() {
        final DetailActivity activity = this;
        // The report names the user at currentPosition. Status 0 counts as success and logs
        // event_click_report. Any other status, or an error, passes report_failed to a_3.h.
        ApiProvider.reportUser(this.userList.get(this.currentPosition).name).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public final void onError(Throwable th) {
                android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.report_failed));
            }

            @Override
            public final void onNext(Object obj) {
                if (((MeetYouProto$ReportResponse) obj).status == 0) {
                    EventReporter.reportEvent("event_click_report");
                    android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.report_toast));
                    return;
                }
                android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.report_failed));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        android.arch.lifecycle.a_2.a_3.c(getApplicationContext(), 5);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.arch.lifecycle.a_2.a_3.c(getApplicationContext(), 4);
    }
}
