package android.arch.lifecycle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.taltevel.ads.AdManager;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.config2.CloudConfig;
import com.taltevel.ads.internal.network.ClientInfo;
import com.taltevel.ads.internal.network.DeviceInfo;
import com.taltevel.ads.internal.server.model.ServerAdsInfo;
import com.taltevel.ads.internal.track.EventController;
import com.taltevel.ads.internal.track.EventNames;
import com.taltevel.ads.internal.track.TrackManager;
import com.taltevel.ads.internal.utils.AdUtils;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.InterstitialAdActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.detail.DetailActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Own static helpers, which callers name android.arch.lifecycle.a_2.a_3: the ad SDK's members and
 * the bindings' list layout.
 */
public final class a_2 {

    public static final class a_3 {
        /** Api names, looked up in the cloud config: the event policy and the event upload. */
        public static final String g_3 = "affEventControl";
        public static final String f_3 = "affEventUpload";

        private static ImageLoader imageLoader;

        /** The vertical list layout of the bound recycler views (ActivitySelected, ItemEdit, MeView). */
        public static RecyclerView.LayoutManager b(Context context) {
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }

        // ---- logging ----

        public static void n(String tag) {
            Log.d(tag, tag);
        }

        public static void o() {
            Log.d("ad_sdk", "callback");
        }

        public static void o(String tag) {
            Log.d(tag, tag);
        }

        // ---- wire transform of the SDK's request and reply bodies (zlib) ----

        public static byte[] a(byte[] data) throws IOException {
            Deflater deflater = new Deflater();
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            return out.toByteArray();
        }

        public static byte[] b(byte[] data) {
            Inflater inflater = new Inflater();
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            try {
                while (!inflater.finished()) {
                    int n = inflater.inflate(buf);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new IllegalArgumentException("truncated body");
                    }
                    out.write(buf, 0, n);
                }
            } catch (DataFormatException e) {
                throw new IllegalArgumentException(e);
            } finally {
                inflater.end();
            }
            return out.toByteArray();
        }

        public static Cache.Entry a(NetworkResponse response) {
            return HttpHeaderParser.parseCacheHeaders(response);
        }

        public static String a(Map<String, String> headers) {
            return HttpHeaderParser.parseCharset(headers);
        }

        /** The SDK's request queue. */
        public static RequestQueue l() {
            return android.support.constraint.solver.widgets.c.b();
        }

        /** Loads the small images of own ads (AdChoices icons) through the SDK's queue. */
        public static synchronized ImageLoader m() {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(l(), new ImageLoader.ImageCache() {
                    private final Map<String, Bitmap> cache = new HashMap<>();

                    @Override public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
            }
            return imageLoader;
        }

        // ---- JSON ----

        public static CloudConfig k(String json) throws JSONException {
            JSONObject obj = new JSONObject(json);
            CloudConfig config = new CloudConfig();
            config.setVersion(obj.optInt("version"));
            config.setTtlHours(obj.optInt("ttl"));
            config.setExpireAt(obj.optLong("expireAt"));
            List<CloudConfig.UrlEntry> urls = new ArrayList<>();
            JSONArray array = obj.optJSONArray("urls");
            for (int i = 0; array != null && i < array.length(); i++) {
                CloudConfig.UrlEntry entry = new CloudConfig.UrlEntry();
                entry.setApiName(array.getJSONObject(i).optString("apiName"));
                entry.setUrl(array.getJSONObject(i).optString("url"));
                urls.add(entry);
            }
            config.setUrls(urls);
            return config;
        }

        public static String a(CloudConfig config) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("version", config.getVersion());
                obj.put("ttl", config.getTtlHours());
                obj.put("expireAt", config.getExpireAt());
                JSONArray urls = new JSONArray();
                for (CloudConfig.UrlEntry entry : config.getUrls()) {
                    urls.put(new JSONObject().put("apiName", entry.getApiName()).put("url", entry.getUrl()));
                }
                obj.put("urls", urls);
                return obj.toString();
            } catch (Exception e) {
                return "";
            }
        }

        public static ServerAdsInfo a(JSONObject json) {
            return new Gson().fromJson(json.toString(), ServerAdsInfo.class);
        }

        /** A copy, so that the caller may go on changing the original. */
        public static JSONObject c(JSONObject json) throws JSONException {
            return new JSONObject(json.toString());
        }

        /** The body of the cloud config request. */
        public static String d(Context context, String appKey) throws JSONException {
            JSONObject body = new JSONObject();
            body.put("appKey", appKey);
            body.putOpt("clientInfo", c(context, appKey).toJson());
            body.putOpt("deviceInfo", g(context).toJson());
            return body.toString();
        }

        public static ClientInfo c(Context context, String channel) {
            ClientInfo info = new ClientInfo();
            info.setChannel(channel);
            info.setPkgName(context.getPackageName());
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                info.setVersionCode(pi.versionCode);
                info.setVersionName(pi.versionName);
                info.setInstallerPackageName(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
            } catch (Exception e) {
                // not installed under this name: the package fields stay unset
            }
            info.markAsAdSdk();
            info.setAdSdkVersion("1.0");
            return info;
        }

        public static DeviceInfo g(Context context) {
            DeviceInfo info = new DeviceInfo();
            info.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                info.setNetCarrier(tm.getNetworkOperatorName());
                info.setNetworkCountry(tm.getNetworkCountryIso());
            }
            info.setNetworkType(AdUtils.isNetworkAvailable(context) ? 1 : 0);
            info.setOsVersion(Build.VERSION.RELEASE);
            info.setSdkInt(Build.VERSION.SDK_INT);
            info.setModel(Build.MODEL);
            info.setVendor(Build.MANUFACTURER);
            info.setProduct(Build.PRODUCT);
            info.setFingerprint(Build.FINGERPRINT);
            info.setUserAgent(AdUtils.getUserAgent(context));
            Locale locale = Locale.getDefault();
            info.setLocalLanguage(locale.getLanguage());
            info.setConfigLanguage(context.getResources().getConfiguration().locale.getLanguage());
            info.setDeviceCountry(locale.getCountry());
            TimeZone zone = TimeZone.getDefault();
            info.setTimezoneId(zone.getID());
            info.setTimezoneOffset(zone.getRawOffset() / 60000);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            info.setResolutionWidth(dm.widthPixels);
            info.setResolutionHeight(dm.heightPixels);
            info.setRtl(TextUtils.getLayoutDirectionFromLocale(locale) == 1 ? 1 : 0);
            return info;
        }

        // ---- ad objects ----

        public static boolean a(NativeAd nativeAd) {
            return nativeAd.isAdLoaded();
        }

        /** The advertised app's package of an express ad, or null for a content ad. */
        public static String a(NativeExpressAdView adView) {
            return adView.getAdvertiserPackage();
        }

        // ---- events: records go to the event upload, the others to the tracker's listener ----

        public static void a(String category, Map<String, String> record) {
            TrackManager.getInstance().logEventDeprecated(category, record);
        }

        /** Starts the event policy that filters both channels. */
        public static void a(boolean biEnabled, Context context) {
            EventController.getInstance(context).refresh();
        }

        private static Map<String, String> params(AdContent ad) {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", String.valueOf(ad.getAdId()));
            map.put("source", String.valueOf(ad.getSource()));
            map.put("placementId", ad.getPlacementId());
            return map;
        }

        private static void log(String event, Map<String, String> map) {
            TrackManager.getInstance().logEvent(event, map);
        }

        /** Shown: the time from load to impression. */
        public static void b(AdContent ad, long showDelay) {
            Map<String, String> map = params(ad);
            map.put("showDelay", String.valueOf(showDelay));
            log(EventNames.adShowEvent, map);
        }

        /** Clicked: the time from impression to click. */
        public static void a(AdContent ad, long clickDelay) {
            Map<String, String> map = params(ad);
            map.put("clickDelay", String.valueOf(clickDelay));
            log(EventNames.adClickEvent, map);
        }

        /** A click at the given place and time. */
        public static void a(AdContent ad, String x, String y, long time) {
            Map<String, String> map = params(ad);
            map.put("x", x);
            map.put("y", y);
            map.put("time", String.valueOf(time));
            log(EventNames.adClickEvent, map);
        }

        /** A full-screen ad is closed (shown false). */
        public static void a(AdContent ad, boolean shown) {
            Map<String, String> map = params(ad);
            map.put("shown", String.valueOf(shown));
            log(EventNames.adShowEvent, map);
        }

        /** One network's load succeeded. */
        public static void a(long loadTime, AdContent ad) {
            Map<String, String> map = params(ad);
            map.put("result", "1");
            map.put("loadTime", String.valueOf(loadTime));
            log(EventNames.adLoadEvent, map);
        }

        /** One network's load failed. */
        public static void a(int source, int code, String message, int pageId, long loadTime, String placementId) {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", String.valueOf(pageId));
            map.put("source", String.valueOf(source));
            map.put("placementId", placementId);
            map.put("result", "0");
            map.put("code", String.valueOf(code));
            map.put("loadTime", String.valueOf(loadTime));
            map.put("message", message);
            log(EventNames.adLoadEvent, map);
        }

        /** A placement's load failed before any network was asked. */
        public static void a(int pageId, long loadTime, String message) {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", String.valueOf(pageId));
            map.put("result", "0");
            map.put("loadTime", String.valueOf(loadTime));
            map.put("message", message);
            log(EventNames.adSandwichLoadResultEvent, map);
        }

        /** A placement's load gave these ads. */
        public static void a(List<AdContent> ads, int source, int pageId, long loadTime, boolean fromCache) {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", String.valueOf(pageId));
            map.put("source", String.valueOf(source));
            map.put("result", "1");
            map.put("count", String.valueOf(ads.size()));
            map.put("loadTime", String.valueOf(loadTime));
            map.put("fromCache", String.valueOf(fromCache));
            log(EventNames.adSandwichLoadResultEvent, map);
        }

        /** A placement's load failed with these errors. */
        public static void a(int source, long loadTime, int pageId, String errors) {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", String.valueOf(pageId));
            map.put("source", String.valueOf(source));
            map.put("result", "0");
            map.put("loadTime", String.valueOf(loadTime));
            map.put("errors", errors);
            log(EventNames.adSandwichLoadResultEvent, map);
        }

        // ---- the network client's members ----

        /** A string for a message field, which takes no null. */
        public static String g(String s) {
            return s == null ? "" : s;
        }

        /** Keeps a reply's bytes in the app's files under the key, for when the network is down. */
        public static void a(Context context, String key, byte[] data) {
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
                out.write(data);
            } catch (IOException e) {
                Log.e(key, key, e);
            }
        }

        public static void a(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        // ---- the app's members ----

        public static void c(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void b(String tag, String msg) {
            Log.d(tag, msg);
        }

        /** Whether an activity is still there to show results in. */
        public static boolean d(Activity activity) {
            return activity != null && !activity.isFinishing();
        }

        public static String a(EditText editText) {
            return editText.getText().toString().trim();
        }

        public static boolean f(String email) {
            return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

        /** A password as it goes over the wire: its MD5 in hex. */
        public static String e(String password) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b & 0xFF));
                }
                return hex.toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The label of a sex: 1 guy, 2 girl, else both. */
        public static String a(int sex) {
            return App.getContext().getString(sex == 1 ? R.string.guy : sex == 2 ? R.string.girl : R.string.both);
        }

        /** The label of whom a user likes: 7 guys, 4 girls, else everyone. */
        public static String b(int type) {
            return App.getContext().getString(type == 7 ? R.string.all_guys
                    : type == 4 ? R.string.all_girls : R.string.every_one);
        }

        /** Opens the app's page in the store, to rate it; the in-app rating prompt is done then. */
        public static void c(Context context) {
            AppPreferences.getInstance().putBoolean("is_go_gp_rate", true);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.d("rate", "no store");
            }
        }

        /** Opens a web page. */
        public static void b(Activity activity, String url) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }

        private static File photoFile(Context context) {
            return new File(context.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        }

        private static Intent cameraIntent(File file) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        /** Takes a photo into a new file; the result comes back under request 2. */
        public static File a(Fragment fragment) {
            File file = photoFile(fragment.getContext());
            fragment.startActivityForResult(cameraIntent(file), 2);
            return file;
        }

        public static File c(Activity activity) {
            File file = photoFile(activity);
            activity.startActivityForResult(cameraIntent(file), 2);
            return file;
        }

        private static Intent cropIntent(Uri source, Uri destination) {
            return new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                    .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                    .putExtra(MediaStore.EXTRA_OUTPUT, destination);
        }

        /** Crops a picture into a file; the result comes back under request 6709. */
        public static void a(Uri source, Uri destination, Fragment fragment) {
            fragment.startActivityForResult(cropIntent(source, destination), 6709);
        }

        public static void a(Uri source, Uri destination, Activity activity) {
            activity.startActivityForResult(cropIntent(source, destination), 6709);
        }

        /** A photo's rotation in degrees from its EXIF orientation. */
        public static int i(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        public static Bitmap a(int rotation, Bitmap bitmap) {
            if (rotation == 0 || bitmap == null) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        /** After a permit is denied. */
        public static void k() {
            Log.d("permit", "denied");
        }

        public static void h(String msg) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
        }

        public static int d(Context context, int dp) {
            return (int) a(context, (float) dp);
        }

        public static float a(Context context, float dp) {
            return dp * context.getResources().getDisplayMetrics().density;
        }

        /** The status bar's height. */
        public static int e(Context context) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        /** Pads a view that is drawn under the status bar by the status bar's height. */
        public static void a(View view) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + e(view.getContext()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }

        /** A user's photo: the photo base url and a photo name. */
        public static String a(String photoBase, String photo) {
            return photoBase + "/" + photo;
        }

        /** The first social account of this type, or a new empty one of this type, to edit. */
        public static MeetYouProto$SocialAccount a(int type, MeetYouProto$SocialAccount[] accounts) {
            MeetYouProto$SocialAccount account = b(type, accounts);
            if (account == null) {
                account = new MeetYouProto$SocialAccount();
                account.type = type;
            }
            return account;
        }

        /** The first social account of this type, or null. */
        public static MeetYouProto$SocialAccount b(int type, MeetYouProto$SocialAccount[] accounts) {
            for (MeetYouProto$SocialAccount account : accounts) {
                if (account.type == type) {
                    return account;
                }
            }
            return null;
        }

        /** Opens a user's profile. */
        public static void a(FragmentActivity activity, MeetYouProto$UserInfo user) {
            ArrayList<MeetYouProto$UserInfo> users = new ArrayList<>();
            users.add(user);
            DetailActivity.start(activity, 0, users);
        }

        /** Loads the ads of an app page; none for VIP users. */
        public static void b(Context context, int pageId) {
            if (!UserSession.getInstance().isVip()) {
                AdManager.load(context, pageId);
            }
        }

        /** Shows a loaded ad of an app page, a native one of page 7 in the app's interstitial screen; none for VIP users. */
        public static void c(Context context, int pageId) {
            if (UserSession.getInstance().isVip()) {
                return;
            }
            AdContent ad = AdManager.getFirstAd(context, pageId);
            if (pageId == 7 && ad != null && !AdPlacement.isDisplayable(ad)) {
                if (AdManager.hasAd(context, pageId)) {
                    InterstitialAdActivity.start(context);
                }
            } else {
                AdManager.show(context, pageId);
            }
        }

        /** The last reply of the All list, or null. */
        public static MeetYouProto$UserListResponse i() {
            return cachedUserList("all_user_response");
        }

        /** The last reply of the Popular list, or null. */
        public static MeetYouProto$UserListResponse j() {
            return cachedUserList("popular_all_user_response");
        }

        private static MeetYouProto$UserListResponse cachedUserList(String key) {
            File file = new File(App.getContext().getFilesDir(), key);
            try {
                return file.exists() ? MeetYouProto$UserListResponse.parseFrom(
                        Files.readAllBytes(file.toPath())) : null;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
