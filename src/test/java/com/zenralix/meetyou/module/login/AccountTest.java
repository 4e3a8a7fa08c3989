package com.zenralix.meetyou.module.login;

import static com.zenralix.meetyou.module.BrowseTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSigninMainBinding;
import com.zenralix.meetyou.databinding.FragmentSigninResetPasswdBinding;
import com.zenralix.meetyou.databinding.FragmentSignupBasicInfoBinding;
import com.zenralix.meetyou.databinding.FragmentSignupBioInfoBinding;
import com.zenralix.meetyou.databinding.FragmentSignupMoreInfoBinding;
import com.zenralix.meetyou.databinding.FragmentSignupProfilesInfoBinding;
import com.zenralix.meetyou.databinding.FragmentSignupSocialInfoBinding;
import com.zenralix.meetyou.databinding.FragmentSignupTagsInfoBinding;
import com.zenralix.meetyou.databinding.MeViewBinding;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.login.signin.SignInActivity;
import com.zenralix.meetyou.module.login.signup.SignUpActivity;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.me.MeFragment;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.wheel.WheelView;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens, reached from the main screen's "me" tab, against the app's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
    }

    @After
    public void tearDown() throws InterruptedException {
        System.clearProperty("facebook.account");
        settle();
    }

    /** Lets the requests of the screens still open answer, so that none reaches the next test's set-up. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An e-mail account with this password, as sign-up makes it; the session stays signed out. */
    private static String account(String password) {
        MeetYouProto$UserInfo info = new MeetYouProto$UserInfo();
        info.email = UUID.randomUUID() + "@mail.example";
        ApiProvider.register(info, android.arch.lifecycle.a_2.a_3.e(password), "").toBlocking().first();
        return info.email;
    }

    /** The next of the app's own activities that it started, once it has started one. */
    public static <A extends Activity> A next(Class<A> type) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null && started[0].getComponent() != null);
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the main screen's "me" tab and taps its row. */
    public static void tapMeRow(int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MeFragment) {
                RecyclerView menu = ((MeViewBinding) DataBindingUtil.getBinding(page.getView())).recyclerView;
                menu.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                menu.findViewHolderForAdapterPosition(row).itemView.performClick();
            }
        }
    }

    /** Taps the shown control under this root that says this word (its text, hint or description), or the row that holds it. */
    public static void tap(View root, String word) {
        View control = find(root, word);
        while (control != null && !control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        assertTrue(word, control != null && control.isClickable() && control.isEnabled());
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String word) {
        tap(activity.getWindow().getDecorView(), word);
    }

    private static View find(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (word.equals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                && (word.contentEquals(((TextView) view).getText()) || word.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T page(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /** Drops what was started so far. */
    private static void drain() {
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static LoginSelectorActivity loginSelector() throws Exception {
        UserSession.getInstance().logout();
        drain();
        tapMeRow(1);
        return next(LoginSelectorActivity.class);
    }

    @Test
    public void signInRefusesAWrongPasswordAndTakesTheRightOneToTheMainScreen() throws Exception {
        String email = account("secret1");
        loginSelector().findViewById(R.id.tv_login).performClick();
        FragmentSigninMainBinding form = page(next(SignInActivity.class));
        form.etEmail.setText(email);
        assertFalse(form.btnSignIn.isEnabled());
        form.etPassword.setText("secret2");
        assertTrue(form.btnSignIn.isEnabled());

        form.btnSignIn.performClick();
        await(() -> App.getInstance().getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        form.etPassword.setText("secret1");
        form.btnSignIn.performClick();
        next(MainActivity.class);
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals(email, UserSession.getInstance().getUserInfo().email);
    }

    @Test
    public void resetPasswordAnswersAKnownAndAnUnknownEmail() throws Exception {
        String email = account("secret1");
        loginSelector().findViewById(R.id.tv_login).performClick();
        SignInActivity signIn = next(SignInActivity.class);
        FragmentSigninMainBinding form = page(signIn);
        Spanned link = (Spanned) form.tvForgotPasswd.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(form.tvForgotPasswd);
        FragmentSigninResetPasswdBinding reset = page(signIn);

        reset.editText5.setText("nobody" + email);
        reset.btnSubmit.performClick();
        await(() -> App.getInstance().getString(R.string.no_account_found).equals(ShadowToast.getTextOfLatestToast()));
        reset.editText5.setText(email);
        reset.btnSubmit.performClick();
        await(() -> App.getInstance().getString(R.string.hint_reset_email_has_send).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void facebookSignsAKnownAccountInAndANewOneUpThroughAPrefilledSignUp() throws Exception {
        // a cancelled login leaves the user where they were
        loginSelector().findViewById(R.id.btn_login_facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        MeetYouProto$UserInfo known = new MeetYouProto$UserInfo();
        String knownId = UUID.randomUUID().toString();
        ApiProvider.register(known, "", knownId).toBlocking().first();
        System.setProperty("facebook.account", "{\"id\":\"" + knownId + "\",\"name\":\"Kim\",\"age_range\":{\"min\":21}}");
        loginSelector().findViewById(R.id.btn_login_facebook).performClick();
        next(MainActivity.class);
        await(() -> UserSession.getInstance().isLoggedIn());

        System.setProperty("facebook.account", "{\"id\":\"" + UUID.randomUUID() + "\",\"name\":\"Lou\",\"gender\":\"male\","
                + "\"email\":\"lou@mail.example\",\"age_range\":{\"min\":18,\"max\":24}}");
        loginSelector().findViewById(R.id.btn_login_facebook).performClick();
        FragmentSignupBasicInfoBinding basic = page(next(SignUpActivity.class));
        assertEquals("Lou", basic.etUsername.getText().toString());
        assertEquals("21", basic.etAge.getText().toString());
        assertEquals(R.id.rbtn_boy, basic.rgSex.getCheckedRadioButtonId());
        assertEquals(View.GONE, basic.etEmail.getVisibility());
        assertTrue(basic.etUsername.isShown());
        assertFalse(UserSession.getInstance().isLoggedIn());
        SignUpActivity signUp = (SignUpActivity) basic.getRoot().getContext();
        drain();
        tap(signUp, "Next");
        await(() -> page(signUp) instanceof FragmentSignupSocialInfoBinding);
        FragmentSignupSocialInfoBinding social = page(signUp);
        social.secondInput.setText("lou_" + UUID.randomUUID().toString().substring(0, 8));
        tap(signUp, "Next");
        await(() -> page(signUp) instanceof FragmentSignupProfilesInfoBinding);
        tap(signUp, "Skip");
        await(() -> page(signUp) instanceof FragmentSignupMoreInfoBinding);
        tap(signUp, "Next");
        next(MainActivity.class);
        await(() -> UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserInfo() != null
                && "Lou".equals(UserSession.getInstance().getUserInfo().city));
        assertEquals("lou@mail.example", UserSession.getInstance().getUserInfo().email);
    }

    /** Answers the next picture request (camera, album or crop) with an image file that it writes. */
    private static Intent answer(SignUpActivity signUp) throws Exception {
        Intent request = shadowOf(signUp).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = output != null ? new File(output.getPath()) : new File(signUp.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(signUp).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return request;
    }

    /** Fills sign-up's first step and goes on. */
    private static void basicInfo(SignUpActivity signUp, String email) {
        FragmentSignupBasicInfoBinding basic = page(signUp);
        basic.etEmail.setText(email);
        basic.etName.setText("secret1");
        assertTrue(basic.etName.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(signUp, "Show password");
        assertNull(basic.etName.getTransformationMethod());
        tap(signUp, "Age");
        pick(5);
        tap(signUp, "Next");
    }

    /** Picks the wheel picker's item at this index. */
    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_age)).setCurrentItem(index);
        tap(picker.getWindow().getDecorView(), "Save");
    }

    /** Starts an e-mail sign-up and fills its first two steps, up to the photo step. */
    private static SignUpActivity photoStep(String email) throws Exception {
        loginSelector().findViewById(R.id.btn_sign_up).performClick();
        SignUpActivity signUp = next(SignUpActivity.class);
        basicInfo(signUp, email);

        await(() -> page(signUp) instanceof FragmentSignupSocialInfoBinding);
        FragmentSignupSocialInfoBinding social = page(signUp);
        social.firstInput.setText("lou_" + email.substring(0, 8));
        tap(signUp, "Next");
        await(() -> page(signUp) instanceof FragmentSignupProfilesInfoBinding);
        return signUp;
    }

    @Test
    public void aFullSignUpReachesTheMainScreenAndTheServerHoldsTheAccount() throws Exception {
        String email = UUID.randomUUID() + "@mail.example";
        SignUpActivity signUp = photoStep(email);

        // the photo: taken, cropped, removed; then from the album, cropped
        FragmentSignupProfilesInfoBinding photo = page(signUp);
        photo.btnAddPhoto.performClick();
        tap(signUp, "Take photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(signUp).getAction());
        assertEquals("com.android.camera.action.CROP", answer(signUp).getAction());
        assertEquals(View.INVISIBLE, photo.btnAddPhoto.getVisibility());
        photo.ivPreview.performClick();
        tap(signUp, "Remove");
        photo.btnAddPhoto.performClick();
        tap(signUp, "From album");
        assertEquals(Intent.ACTION_GET_CONTENT, answer(signUp).getAction());
        assertEquals("com.android.camera.action.CROP", answer(signUp).getAction());
        tap(signUp, "Next");

        await(() -> page(signUp) instanceof FragmentSignupMoreInfoBinding);
        tap(signUp, "Guys");
        pick(2);
        tap(signUp, "Tags");
        await(() -> page(signUp) instanceof FragmentSignupTagsInfoBinding
                && ((FragmentSignupTagsInfoBinding) page(signUp)).flexLayoutTags2.getChildCount() > 0);
        FragmentSignupTagsInfoBinding tags = page(signUp);
        // an empty tag adds no chip
        tags.etAddTag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(0, tags.flexLayoutTags1.getChildCount());
        ((CheckBox) tags.flexLayoutTags2.getChildAt(0)).setChecked(true);
        tap(signUp, "Next");
        tap(signUp, "Bio");
        FragmentSignupBioInfoBinding bio = page(signUp);
        bio.etBio.setText("Hello");
        tap(signUp, "Next");
        tap(signUp, "Next");
        next(MainActivity.class);
        await(() -> UserSession.getInstance().isLoggedIn());
        // the server's new account: its password signs in, and the user info is what sign-up gave
        assertEquals(0, ApiProvider.login(email, 2, android.arch.lifecycle.a_2.a_3.e("secret1"), null).toBlocking().first().resultCode);
        MeetYouProto$UserInfo user = UserSession.getInstance().getUserInfo();
        assertEquals(email, user.email);
        assertEquals(1, user.tags.length);
        assertEquals(23, user.height);
        assertEquals(7, user.interestedFilter.type);
        assertEquals("music", user.interests[0]);
        assertEquals("Hello", user.bio);
    }

    @Test
    public void aCropResultAfterSignUpWasKilledAndRestoredClosesSignUp() throws Exception {
        SignUpActivity signUp = photoStep(UUID.randomUUID() + "@mail.example");
        ((FragmentSignupProfilesInfoBinding) page(signUp)).btnAddPhoto.performClick();
        tap(signUp, "Take photo");
        answer(signUp);
        Intent crop = shadowOf(signUp).getNextStartedActivityForResult().intent;
        // the process is killed while the crop screen shows, and sign-up comes back from its saved state
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(signUp, state);
        SignUpActivity restored = Robolectric.buildActivity(SignUpActivity.class, signUp.getIntent()).setup(state).get();
        shadowOf(restored).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // the photo step lost its sign-up state with the process, so sign-up closes rather than crash
        assertTrue(restored.isFinishing());
    }

    @Test
    public void signUpRefusesAnEmailThatHasAnAccountAndOffersSignIn() throws Exception {
        String email = account("secret1");
        loginSelector().findViewById(R.id.btn_sign_up).performClick();
        SignUpActivity signUp = next(SignUpActivity.class);
        basicInfo(signUp, email);
        SignInActivity signIn = next(SignInActivity.class);
        assertEquals(App.getInstance().getString(R.string.hint_account_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(email, ((FragmentSigninMainBinding) page(signIn)).etEmail.getText().toString());
        assertTrue(signUp.isFinishing());
    }
}
