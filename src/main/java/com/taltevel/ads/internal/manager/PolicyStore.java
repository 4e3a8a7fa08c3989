/*
 * Caches the ad policy as a JSON string under the key ad_policy_json in SharedPrefs, converting it
 * with AdPolicyProvider.parsePolicy and policyToJson. getPolicy reads that string, and when the
 * result has no settings it loads the bundled asset ad_policy_default.json, sets its expireTime to
 * 0 and saves it. clearCache writes an empty string under the same key.
 */
package com.taltevel.ads.internal.manager;

import android.content.Context;

import com.taltevel.ads.internal.config.ConfigResponse;
import com.taltevel.ads.internal.utils.SharedPrefs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class PolicyStore {
    //context
    private Context context;

    public PolicyStore(Context context) {
        this.context = context;
    }

    public final ConfigResponse getPolicy() {
        ConfigResponse policy = null;
        try {
            // With nothing stored, the default value is the empty string, which parsePolicy turns
            // into an object with no parsed settings.
            String policyJsonStr = SharedPrefs.getInstance(context).getString("ad_policy_json", "");
            policy = AdPolicyProvider.parsePolicy(policyJsonStr);
        } catch (Exception e) {
            // A parse exception wipes the cached string so the same bad value is not read again.
            // policy stays null, so the default asset is used below.
            clearCache();
            android.arch.lifecycle.a_2.a_3.n("AdPolicy");
        }
        // A cached policy without settings is treated as unusable; the method returns null only
        // when the default asset also fails.
        if (policy == null || policy.getSettingsList() == null || policy.getSettingsList().size() <= 0) {
            policy = loadDefaultPolicy();
        }
        return policy;
    }

    /**
     * @param configResponse adPolicy
     */
    public final void savePolicy(ConfigResponse configResponse) {
        try {
            String policyJsonStr = AdPolicyProvider.policyToJson(configResponse);
            android.arch.lifecycle.a_2.a_3.n("AdPolicy");
            SharedPrefs.getInstance(context).putString("ad_policy_json", policyJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void clearCache() {
        SharedPrefs.getInstance(context).putString("ad_policy_json", "");
    }

    /**
     * read default policy json for local
     *
     * @return local ConfigResponse {@link ConfigResponse}
     */
    private ConfigResponse loadDefaultPolicy() {
        ConfigResponse configResponse = null;
        try {
            ///读取本地文件
            StringBuilder sb = new StringBuilder();
            InputStream inputStream = context.getAssets().open("ad_policy_default.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String content;
            // readLine strips line breaks before appending, which JSON allows between tokens.
            while ((content = reader.readLine()) != null) {
                sb.append(content);
            }
            reader.close();
            configResponse = AdPolicyProvider.parsePolicy(sb.toString());
            // An expireTime of 0 is earlier than any current time in milliseconds.
            configResponse.setExpireTime(0L);
            // Saving lets the next getPolicy read this default from the cache instead of the
            // asset.
            savePolicy(configResponse);
        } catch (Exception e) {
            e.printStackTrace();
            configResponse = null;
        }

        return configResponse;
    }
}
