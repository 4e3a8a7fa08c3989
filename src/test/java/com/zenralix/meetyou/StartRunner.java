package com.zenralix.meetyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.meetyou.ad.InsetAdActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test suite): the app's start (TestApp) starts the stand-in
 * servers; this adds a few users, launches the manifest's launcher, lets the clock run, prints each
 * screen reached with its visible texts and saves a screenshot of each under target/start/. Run it with
 * mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        for (String name : new String[]{"Ann", "Ben", "Cleo", "Dan"}) {
            MeetYouProto$UserInfo user = new MeetYouProto$UserInfo();
            user.email = name.toLowerCase() + "@mail.example";
            user.city = name;
            user.age = name.length() % 2 + 1;
            user.height = 20 + name.length();
            ApiProvider.register(user, "secret", "").toBlocking().first();
        }
        Intent next = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        for (int screen = 1; next != null; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = settle(activity);
            show(screen, activity);
            if (next == null && activity instanceof InsetAdActivity) {
                // the ad's way on
                activity.findViewById(R.id.middle_enter_page).performClick();
                next = shadowOf(App.getInstance()).getNextStartedActivity();
            }
        }
    }

    /** Runs the clock until the screen starts another one or has loaded, at most 4 s of its time. */
    private static Intent settle(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int tick = 0; tick < 40 && next == null; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            next = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        return next;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getAbsolutePath());
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
