/*
 * Screen that offers to feature the current user for a coin price. initViews binds the session's
 * user info, shows the price from the goods permits, and wires the button to a permit check, or to
 * UploadPhotoDialog when the user has no tags. When a user is bound it also asks the server for
 * fresh user info. It registers itself with UserSession, so onUserChange rebinds and restarts the
 * VIP countdown; onDestroy cancels that countdown and unregisters, pairing with initViews.
 */
package com.zenralix.meetyou.module.main.me.feature;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityFeatureMeBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.billing.BillingActivity;
import com.zenralix.meetyou.module.dialog.FeatureSuccessDialog;
import com.zenralix.meetyou.module.dialog.UploadPhotoDialog;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$PermitInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.track.EventReporter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FeatureMeActivity extends MeetYouActivity implements UserChangeListener, FeatureMeListener {

    /**
     * Key shared by start and initViews; the source string passed in is only used for the show
     * event.
     */
    private static String EXTRA_SOURCE_KEY = "EXTRA_SOURCE";

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, FeatureMeActivity.class);
        intent.putExtra(EXTRA_SOURCE_KEY, source);
        context.startActivity(intent);
    }

    private ActivityFeatureMeBinding binding10;

    private UploadPhotoDialog purchasePresenter;
    private CountdownHelper countdownHelper;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_feature_me;
    }

    ProgressDialog progressDialog;

    @Override
    protected final void initViews() {
        // Non-cancelable, so it stays up until one of the permit callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.requesting));
        progressDialog.setCanceledOnTouchOutside(false);

        EventReporter.reportFeatureMeShow(getIntent().getStringExtra(EXTRA_SOURCE_KEY));

        purchasePresenter = new UploadPhotoDialog(this);
        binding10 = (ActivityFeatureMeBinding) getBinding();
        binding10.setFeatureHandler(this);
        binding10.setUserInfo(UserSession.getInstance().getUserInfo());
        UserSession.getInstance().addUserListener(this);

        // Inside the anonymous classes below, this means the listener, so the activity is captured
        // here.
        FeatureMeActivity activity = this;
        // The price comes from the permit found with argument 1, the same argument the click
        // passes to checkPermit; without such a permit the text falls back to 5.
        MeetYouProto$PermitInfo permitInfo = PermitChecker.findPermit(UserSession.getInstance().getGoodsInfo().permits, 1);
        if (permitInfo != null) {
            String print = String.valueOf(permitInfo.permitValue);
            binding10.featureMeText.setText(getString(R.string.feature_coins, print));
        } else {
            binding10.featureMeText.setText(getString(R.string.feature_coins, "5"));
        }
        binding10.featureMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Users with at least one tag go through the permit check; those with null or
                // empty tags get UploadPhotoDialog instead.
                if (UserSession.getInstance().getUserInfo().tags != null &&
                        UserSession.getInstance().getUserInfo().tags.length > 0) {
                    // Shown before the check and dismissed in both onGranted and onDenied, so
                    // either outcome clears it.
                    progressDialog.show();
                    PermitChecker.checkPermit(activity, 1, UserSession.getInstance().getUserInfo(),
                            new PermitChecker.PermitCallback() {
                                @Override
                                public final void onGranted() {
                                    EventReporter.reportFeatureMe("success");
                                    FeatureSuccessDialog successDialog = new FeatureSuccessDialog(activity);
                                    successDialog.show();
                                    progressDialog.dismiss();
                                }

                                @Override
                                public final void onDenied() {
                                    EventReporter.reportFeatureMe("failed");
                                    android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.purchase_failed));
                                    progressDialog.dismiss();
                                }
                            });
                } else {
                    purchasePresenter.show();
                }

            }
        });
        // The refresh runs only when a user is bound, with the user's name as the request
        // argument.
        if (UserSession.getInstance().getUserInfo() != null) {
            ApiProvider.requestUserInfo(UserSession.getInstance()
                    .getUserInfo().name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MeetYouProto$UserInfoResponse>() {
                        @Override
                        public final void onCompleted() {
                        }

                        // Completion and errors are ignored, leaving the bound user info as it
                        // was.
                        @Override
                        public final void onError(Throwable throwable) {
                        }

                        @Override
                        public final void onNext(MeetYouProto$UserInfoResponse response) {
                            // Only result code 0 replaces the session's user info; other codes
                            // change nothing.
                            if (response.resultCode == 0) {
                                UserSession.getInstance().setUserInfo(response.userInfo);
                            }
                        }
                    });
        }
    }

    @Override
    public final void onClose() {
        finish();
    }

    @Override
    public final void onOpenBilling() {
        BillingActivity.start(this, 3);
    }

    /**
     * Each change restarts the countdown from vipLevel. The old timer is cancelled first so
     * that two timers never write to the same view. A value of 0 or less leaves any running
     * countdown as it is.
     */
    @Override
    public void onUserChange() {
        // Rebinds on every change, null user info included.
        binding10.setUserInfo(UserSession.getInstance().getUserInfo());
        if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().vipLevel > 0) {
            if (countdownHelper != null) countdownHelper.cancel();
            // vipLevel is used as the total seconds to count down, so a level of 90 first shows
            // (90000 + 15) / 1000 = 90, formatted as 00:01:30.
            countdownHelper = new CountdownHelper(binding10.countDown, UserSession.getInstance().getUserInfo().vipLevel);
            countdownHelper.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer writes to the view of a destroyed activity; removing the
        // listener undoes the registration in initViews.
        if (countdownHelper != null) countdownHelper.cancel();
        UserSession.getInstance().removeUserListener(this);
    }
}
