/*
 * Shows the sign-in choices screen, with a two-image pager and buttons for Facebook login,
 * sign-up, email sign-in and close. A Facebook login outcome arrives through the shared
 * LoginManager. On success, a Graph request fetches the profile, which is turned into an
 * FbUserInfo and sent to the app's login API, and the API's result code picks the next step. Any
 * UserSession user change sends the activity to MainActivity. Both listeners registered in
 * onCreate are removed in onDestroy.
 */
package com.zenralix.meetyou.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityLoginSelectorBinding;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.BaseActivity;
import com.zenralix.meetyou.module.login.signin.LoginManager;
import com.zenralix.meetyou.module.login.signin.SignInActivity;
import com.zenralix.meetyou.module.login.signin.pojo.FbUserInfo;
import com.zenralix.meetyou.module.login.signup.SignUpActivity;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import org.json.JSONObject;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public final class LoginSelectorActivity extends BaseActivity implements View.OnClickListener, UserChangeListener, LoginManager.LoginCallback {
    private LoginManager facebookLoginManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginSelectorActivity.class);
    }

    public static void start(Context context, int source) {
        Intent intent = new Intent(context, LoginSelectorActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        facebookLoginManager = LoginManager.getInstance();
        // The singleton keeps a reference to this activity until onDestroy removes it; without
        // that removal, later logins would call back into a destroyed activity.
        facebookLoginManager.addListener(this);

        final ActivityLoginSelectorBinding binding = (ActivityLoginSelectorBinding) getBinding();

        binding.btnLoginFacebook.setOnClickListener(this);
        binding.btnSignUp.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.viewPager.setAdapter(new LoginPagerAdapter());
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        UserSession.getInstance().addUserListener(this);
        // Reports the caller's source, or 3 when the intent has none, as with createIntent, which
        // sets no source extra.
        EventReporter.reportEventPairs("event_sign_in_page_show", new String[][]{
                {"source", String.valueOf(getIntent().getIntExtra("source", 3))}
        });
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        facebookLoginManager.removeListener(this);
        UserSession.getInstance().removeUserListener(this);
    }

    @Override
    public final void onUserChange() {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and every
        // activity above it, this one included, is finished, rather than a new copy being stacked.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_login_selector;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_facebook:
                EventReporter.reportEvent("event_facebook_sign_in");
                // Only starts the SDK flow; the outcome comes back later through onActivityResult
                // and then the LoginCallback methods below.
                LoginManager.login(this);
                break;
            case R.id.btn_sign_up:
                EventReporter.reportEvent("event_sign_up");
                // A null profile opens a blank sign-up, unlike result code 2 in onLoginSuccess,
                // which passes the fetched profile.
                startActivity(SignUpActivity.createIntent(v.getContext(), null));
                break;
            case R.id.tv_login:
                EventReporter.reportEvent("event_sign_in");
                startActivity(SignInActivity.createIntent(this));
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public final void onLoginSuccess(LoginResult loginResult) {
        final AccessToken token = loginResult.getAccessToken();
        // The token is used for this profile request and is also passed later to
        // ApiProvider.login; the request runs only after the fields parameter is set at the end of
        // this method.
        GraphRequest request = GraphRequest.newMeRequest(token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public final void onCompleted(JSONObject object) {
                        new StringBuilder("onFacebookLoginSuccess: ").append(object);
                        // Success is reported once the profile response arrives, whether or not it
                        // then parses.
                        EventReporter.reportEventPairs("event_facebook_sign_in", new String[][]{
                                {"result", "1"}
                        });
                        FbUserInfo info = new FbUserInfo();
                        info.setAccessToken(token.getToken());
                        try {
                            // getString throws when id is missing, which reaches the catch and
                            // fails the login; the opt calls below give an empty string or null
                            // for missing keys instead.
                            info.setId(object.getString("id"));
                            info.setName(object.optString("name"));

                            info.setGender(object.optString("gender"));

                            JSONObject picObject = object.optJSONObject("picture");

                            JSONObject ageRangeObject = object.optJSONObject("age_range");
                            int min = ageRangeObject.optInt("min");
                            int max = ageRangeObject.optInt("max");

                            // Use the middle of the reported range, or whichever bound is present
                            int age = min == 0 ? max : (max == 0 ? min : (min + max) / 2);
                            // Examples: min 18 and max 24 give 21; min 0 and max 17 give 17; min
                            // 21 and max 0 give 21. When both bounds are 0, age stays 0 and skips
                            // clamping.
                            if (age > 0) {
                                // Entries 0 and 1 of the ageRange resource act as the lower and
                                // upper bound; an age outside them is moved to the nearer one.
                                int[] ageRange = getResources().getIntArray(R.array.ageRange);
                                if (age < ageRange[0]) {
                                    age = ageRange[0];
                                }
                                if (age > ageRange[1]) {
                                    age = ageRange[1];
                                }
                            }
                            info.setAge(age);
                            if (picObject != null) {
                                // The URL is nested under picture.data.url; if either level is
                                // missing, the avatar stays unset.
                                picObject = picObject.optJSONObject("data");
                                if (picObject != null) {
                                    info.setAvatarUrl(picObject.optString("url"));
                                }
                            }

                            info.setEmail(object.optString("email"));
                            // An invalid profile and a parse exception both end as null, so both
                            // share the error toast below.
                            if (!info.isValid()) {
                                info = null;
                            }
                        } catch (Exception e) {
                            info = null;
                        }
                        if (info == null) {
                            Toast.makeText(LoginSelectorActivity.this, "error", Toast.LENGTH_SHORT).show();
                        } else {
                            final FbUserInfo userInfo = info;
                            // subscribeOn runs the API call on the IO scheduler, and observeOn
                            // delivers onNext on the main thread, where it shows toasts and starts
                            // activities.
                            ApiProvider.login(info.getId(), 1, null, info.getAccessToken())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new ProgressSubscriber(LoginSelectorActivity.this, "正在登录...") {
                                        @Override
                                        public final void onNext(Object o) {
                                            MeetYouProto$LoginResponse loginResponse = (MeetYouProto$LoginResponse) o;
                                            // Code 0 stores the returned token, code 2 opens
                                            // sign-up with the fetched profile, and code -1 shows
                                            // the error toast; any other code does nothing here.
                                            if (loginResponse.resultCode == 0) {
                                                UserSession.getInstance().setToken(loginResponse.tokenInfo);
                                            } else if (loginResponse.resultCode == 2) {
                                                //编辑用户信息
                                                Intent intent = SignUpActivity.createIntent(LoginSelectorActivity.this, userInfo);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                            } else if (loginResponse.resultCode == -1) {
                                                Toast.makeText(LoginSelectorActivity.this, "error", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // These fields decide which keys onCompleted finds, and each one listed is read there.
        parameters.putString("fields", "email,id,name,gender,picture.type(large),age_range");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's callback manager needs these arguments to finish a login started by
        // LoginManager.login; without them, no LoginCallback method fires.
        LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onLoginError(Exception exception) {
        // Errors and cancels both report result 2, while a completed profile request reports 1.
        EventReporter.reportEventPairs("event_facebook_sign_in", new String[][]{
                {"result", "2"}
        });
        android.arch.lifecycle.a_2.a_3.a("TVALE", "failed", exception);
    }

    @Override
    public final void onLoginCancel() {
        EventReporter.reportEventPairs("event_facebook_sign_in", new String[][]{
                {"result", "2"}
        });
        android.arch.lifecycle.a_2.a_3.c("TVALE", "cancel");
    }

    static final class LoginPagerAdapter extends PagerAdapter {
        private int[] imageIds = new int[]{
                R.drawable.login1,
                R.drawable.login2
        };

        @Override
        public final int getCount() {
            // Fixed at 2 to match imageIds; a larger count would index past the array in
            // instantiateItem.
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setImageResource(imageIds[position]);
            container.addView(iv);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem casts the key back to a View.
            return iv;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
