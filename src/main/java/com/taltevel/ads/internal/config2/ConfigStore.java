/*
 * Persists the cloud config as one string under the "cc_json" key in SharedPrefs and reads it
 * back. An empty or unreadable stored value gives null. saveConfig writes nothing when the config
 * turns into an empty string, which leaves the earlier value in place.
 */
package com.taltevel.ads.internal.config2;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.utils.SharedPrefs;

/**
 * 云控配置，内部存储
 */
public final class ConfigStore {

    private Context context;

    public final CloudConfig loadConfig() {
        try {
            String json = SharedPrefs.getInstance(context).getString("cc_json", "");
            if (!TextUtils.isEmpty(json)) {
                return android.arch.lifecycle.a_2.a_3.k(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void saveConfig(CloudConfig config) {
        String json = android.arch.lifecycle.a_2.a_3.a(config);
        if (!TextUtils.isEmpty(json)) {
            SharedPrefs.getInstance(context).putString("cc_json", json);
        }
    }

    ConfigStore(Context context) {
        this.context = context;
    }
}
