/*
 * Implements SharedPreferences for one preference name by delegating every read, contains, getAll
 * and write to an SpProviderUtil obtained for that name. The constructor registers a receiver for
 * "shared_pref_change" and "shared_pref_clear" broadcasts, which carry a pid and a preference
 * name. A change from another process evicts that key from the provider's cache, and every change
 * with a non-empty key notifies the registered listeners. A clear from another process drops the
 * provider's whole cache. Edits are staged in MultiProcessEditor and handed to the provider in one
 * call on commit.
 */
package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class MultiProcessSharedPreferences implements SharedPreferences {

    private String preferenceName;

    /**
     * Weak keys let a listener drop out once the caller no longer references it. Only the keys
     * matter; each value is the shared LOCK object.
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners =
            new WeakHashMap<OnSharedPreferenceChangeListener, Object>();
    private static final Object LOCK = new Object();
    private final BroadcastReceiver changeReceiver;

    private SpProviderUtil provider;

    public MultiProcessSharedPreferences(Context context, String preferenceName) {
        this.preferenceName = preferenceName;
        provider = SpProviderUtil.getInstance(context, preferenceName);

        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    if (TextUtils.equals(intent.getAction(), "shared_pref_change")) {
                        // A missing pid extra yields -1, which never equals a real process id, so
                        // such a broadcast is treated as coming from another process.
                        int pid = intent.getIntExtra("pid", -1);
                        String preferenceName = intent.getStringExtra(SpProviderUtil.Extras.PREF_NAME);
                        String key = intent.getStringExtra(SpProviderUtil.Extras.KEY);

                        // Broadcasts for other preference names, or with a null or empty key, are
                        // ignored completely.
                        if (TextUtils.equals(preferenceName, MultiProcessSharedPreferences.this.preferenceName) && !TextUtils.isEmpty(key)) {
                            // Only changes made by other processes evict the cached value. Changes
                            // made by this process still reach the listeners below.
                            if (pid != android.os.Process.myPid()) {
                                provider.clearCachedValue(key);
                            }
                            Set<OnSharedPreferenceChangeListener> listenersCopy = null;
                            // The listener set is copied under the same lock as register and
                            // unregister, so a callback can add or remove listeners without
                            // disturbing this loop.
                            synchronized (MultiProcessSharedPreferences.this) {
                                listenersCopy = new HashSet(listeners.keySet());
                            }

                            for(OnSharedPreferenceChangeListener listener : listenersCopy) {
                                // register does not reject null, and WeakHashMap accepts a null
                                // key, so the copy may contain null.
                                if(null != listener) {
                                    listener.onSharedPreferenceChanged( MultiProcessSharedPreferences.this, key);
                                }
                            }
                        }
                    } else {
                        // Given the filter, this branch handles "shared_pref_clear". It needs no
                        // key and is ignored when it comes from this process.
                        int pid = intent.getIntExtra("pid", -1);
                        String preferenceName = intent.getStringExtra(SpProviderUtil.Extras.PREF_NAME);
                        if (TextUtils.equals(preferenceName, MultiProcessSharedPreferences.this.preferenceName) && pid != android.os.Process.myPid()) {
                            provider.clearCache();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("shared_pref_change");
        filter.addAction("shared_pref_clear");
        // Registering on the application context ties the receiver to the application rather than
        // to the possibly shorter-lived context passed in.
        context.getApplicationContext().registerReceiver(changeReceiver, filter);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this) {
            // Registering the same listener twice keeps a single entry, so it is called once per
            // change.
            listeners.put(listener, LOCK);
        }
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        synchronized (this) {
            if(null != listener) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public final Map<String, ?> getAll() {
        return provider.getAll();
    }

    @Override
    public final String getString(String key, String defValue) {
        Object v = getValue(key);
        // The cast is unchecked against the stored type. If the key holds an Integer, getString
        // throws ClassCastException to the caller rather than returning defValue.
        return v != null ? (String) v : defValue;
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
        // This is the only getter that catches exceptions. A value of the wrong type yields
        // defValues instead of an exception.
        try {
            Object v = getValue(key);
            return v != null ? (Set<String>) v : defValues;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValues;
    }

    @Override
    public final int getInt(String key, int defValue) {
        Object v = getValue(key);
        // Casting and unboxing require an exact Integer. A value stored with putLong(key, 5L)
        // makes getInt throw ClassCastException.
        return v != null ? (Integer) v : defValue;
    }

    @Override
    public final long getLong(String key, long defValue) {
        Object v = getValue(key);
        return v != null ? (Long) v : defValue;
    }

    @Override
    public final float getFloat(String key, float defValue) {
        Object v = getValue(key);
        return v != null ? (Float) v : defValue;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        Object v = getValue(key);
        return v != null ? (Boolean) v : defValue;
    }

    @Override
    public final boolean contains(String key) {
        return provider.contains(key);
    }

    private Object getValue(String key) {
        return provider.getValue( key);
    }

    @Override
    public final Editor edit() {
        return new MultiProcessEditor();
    }

    public final class MultiProcessEditor implements Editor {

        /**
         * Lets commit reach the outer instance's provider.
         */
        private MultiProcessSharedPreferences owner = MultiProcessSharedPreferences.this;

        /**
         * The last call per key wins. A put after remove(key) overwrites the removal marker, and
         * remove after a put overwrites the value.
         */
        private final Map<String, Object> pendingEdits = new HashMap<String, Object>();
        /**
         * Set by clear() and never reset, so every later commit of this editor clears again.
         */
        private boolean clearPending = false;

        @Override
        public final Editor putString(String key, String value) {
            pendingEdits.put(key, value);
            return this;
        }

        @Override
        public final Editor putStringSet(String key, Set<String> values) {
            pendingEdits.put(key, values);
            return this;
        }

        @Override
        public final Editor putInt(String key, int value) {
            pendingEdits.put(key, value);
            return this;
        }

        @Override
        public final Editor putLong(String key, long value) {
            pendingEdits.put(key, value);
            return this;
        }

        @Override
        public final Editor putFloat(String key, float value) {
            pendingEdits.put(key, value);
            return this;
        }

        @Override
        public final Editor putBoolean(String key, boolean value) {
            pendingEdits.put(key, value);
            return this;
        }

        @Override
        public final Editor remove(String key) {
            // the editor itself marks a key for removal
            pendingEdits.put(key, this);
            return this;
        }

        @Override
        public final Editor clear() {
            clearPending = true;
            return this;
        }

        @Override
        public final boolean commit() {
            try {
                // The clear runs before the staged edits, so values put on the same editor survive
                // it. For example, clear().putInt("a", 1) leaves only "a".
                if (clearPending) {
                    owner.provider.clear();
                }
                // applyEdits is skipped only for a pure clear with nothing staged. A commit with
                // no clear and an empty map still calls applyEdits with that empty map.
                if (!clearPending || !pendingEdits.isEmpty()) {
                    // The editor itself is passed along with the map. Entries created by remove()
                    // hold this same object as their value.
                    owner.provider.applyEdits(pendingEdits, this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception from the provider turns into false. The staged edits are not
                // emptied after a commit either way, so committing again resends them.
                return false;
            }

            return true;
        }

        /**
         * Blocks the caller until the provider finishes, because it runs commit on the calling
         * thread and discards the boolean result.
         */
        @Override
        public final void apply() {
            // internally still use commit to apply
            commit();
        }

    }

}
