/*
 * Singleton view of one SharedPreferences file. It forwards the standard interface methods
 * unchanged, adds one-argument getters backed by a table of per-key defaults, and adds put methods
 * that each commit a single value. It also has its own listener type: registerListener wraps a
 * PreferenceListener in a ChangeForwarder, stores the pair in a map and registers the wrapper, and
 * unregisterListener removes the pair and unregisters the stored wrapper.
 */
package com.zenralix.meetyou.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenralix.meetyou.App;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Wraps the private "configuration" preferences file (mode 0 is MODE_PRIVATE) and adds a table of
 * per-key defaults for the one-argument getters.
 */
public final class AppPreferences implements SharedPreferences {
    /**
     * Built on first call from App.getInstance(), so the application instance must already exist.
     */
    private static AppPreferences instance;
    private SharedPreferences prefs;
    /**
     * Read only by the one-argument getters; each value's boxed type must match the getter used
     * for its key.
     */
    private HashMap<String, Object> defaults;
    /**
     * Keeps each wrapper strongly reachable, because SharedPreferences holds its change listeners
     * only weakly. It also lets unregisterListener find the wrapper that was registered for a
     * given listener.
     */
    private HashMap<PreferenceListener, OnSharedPreferenceChangeListener> forwarders;

    public static synchronized AppPreferences getInstance() {
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(App.getInstance());
        }
        return AppPreferences.instance;
    }

    private AppPreferences(final Context context) {
        this.defaults = new HashMap<String, Object>();
        this.forwarders = new HashMap<PreferenceListener, OnSharedPreferenceChangeListener>();
        this.prefs = context.getSharedPreferences("configuration", 0);
        new Empty();
        this.defaults.put("latest_report_build_config_time", 0L);
        this.defaults.put("has_log_apps_flyer_attribution", false);
        this.defaults.put("ad_channel_net_work", "");
        this.defaults.put("ad_channel_campaign", "");
        this.defaults.put("ad_channel_ad_group", "");
        this.defaults.put("age_start", 18);
        this.defaults.put("age_end", 99);
        this.defaults.put("social_account", 0);
        this.defaults.put("looking_for", 0);
        this.defaults.put("share_app_record", 0L);
        this.defaults.put("daily_reward_time", 0L);
        this.defaults.put("is_show_setting_tate", false);
        this.defaults.put("is_go_gp_rate", false);
        this.defaults.put("last_time_show_rate_dialog", 0L);
        this.defaults.put("vip_page_has_show_rate_dialog", false);
        this.defaults.put("is_count_clip_unlock", false);
        this.defaults.put("clip_count", 0);
        this.defaults.put("unlock_count", 0);
        this.defaults.put("is_show_silde_guide", false);
        this.defaults.put("is_first_open", false);
        this.defaults.put("has_record_facebook_billing", false);
    }

    public final void registerListener(final PreferenceListener key) {
        final ChangeForwarder value = new ChangeForwarder(key);
        synchronized (this.forwarders) {
            this.forwarders.put(key, value);
        }
        this.prefs.registerOnSharedPreferenceChangeListener(value);
    }

    public final void unregisterListener(final PreferenceListener preferenceListener) {
        synchronized (this.forwarders) {
            // What was registered with the preferences is the stored wrapper, not the
            // PreferenceListener itself, so the wrapper has to be looked up here.
            this.prefs.unregisterOnSharedPreferenceChangeListener(this.forwarders.remove(preferenceListener));
        }
    }

    @Override
    public final boolean getBoolean(final String s, final boolean b) {
        return this.prefs.getBoolean(s, b);
    }

    public final boolean getBoolean(final String s) {
        // The default is unboxed: a key missing from the table gives null and throws
        // NullPointerException, and a key stored with another type throws ClassCastException. The
        // same holds for getInt and getLong. Example: getBoolean("is_first_open") returns false
        // until true is stored.
        return this.prefs.getBoolean(s, (Boolean) this.defaults.get(s));
    }

    @Override
    public final boolean contains(final String s) {
        return this.prefs.contains(s);
    }

    @Override
    public final Editor edit() {
        return this.prefs.edit();
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override
    public final int getInt(final String s, final int n) {
        return this.prefs.getInt(s, n);
    }

    public final int getInt(final String s) {
        // Example: getInt("age_end") returns 99 until another value is stored.
        return this.prefs.getInt(s, (Integer) this.defaults.get(s));
    }

    @Override
    public final Map<String, ?> getAll() {
        return this.prefs.getAll();
    }

    @Override
    public final String getString(final String s, final String s2) {
        return this.prefs.getString(s, s2);
    }

    public final String getString(final String s) {
        // Unlike the primitive getters, a key absent from the table gets a null default instead of
        // throwing, so any unset key other than the three ad_channel ones returns null.
        return this.prefs.getString(s, (String) this.defaults.get(s));
    }

    @Override
    public final Set<String> getStringSet(final String s, final Set<String> set) {
        return this.prefs.getStringSet(s, set);
    }

    @Override
    public final long getLong(final String s, final long n) {
        return this.prefs.getLong(s, n);
    }

    public final long getLong(final String s) {
        return this.prefs.getLong(s, (Long) this.defaults.get(s));
    }

    @Override
    public final float getFloat(final String s, final float n) {
        return this.prefs.getFloat(s, n);
    }

    public final boolean putBoolean(final String s, final boolean b) {
        // commit writes synchronously and returns whether it succeeded; each put opens its own
        // editor, so several puts are not saved together as one unit.
        return this.prefs.edit().putBoolean(s, b).commit();
    }

    public final boolean putInt(final String s, final int n) {
        return this.prefs.edit().putInt(s, n).commit();
    }

    public final boolean putString(final String s, final String s2) {
        return this.prefs.edit().putString(s, s2).commit();
    }

    public final boolean putLong(final String s, final long n) {
        return this.prefs.edit().putLong(s, n).commit();
    }

    public interface PreferenceListener
    {
        /**
         * The change object carries only the key, not the new value.
         */
        void onPreferenceChanged(PreferenceChange<?> p0);
    }

    public static final class PreferenceChange<T>
    {
        private String key;

        public PreferenceChange(final String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        /**
         * True only for the exact, case-sensitive key this change was created with.
         */
        public final boolean matches(final String s) {
            return this.key.equals(s);
        }
    }

    static final class ChangeForwarder implements OnSharedPreferenceChangeListener
    {
        private PreferenceListener listener;

        public ChangeForwarder(final PreferenceListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
            // A new PreferenceChange is built for every notification and carries the key the
            // platform reported.
            this.listener.onPreferenceChanged(new PreferenceChange<Object>(s));
        }
    }

    public static final class Empty {
    }
}
