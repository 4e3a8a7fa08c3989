/*
 * Resolves an API name to a URL by trying, in order, the config cached in memory, the config kept
 * by ConfigStore, a config fetched by ConfigFetcher, and last the default map given to init. init
 * must run first, because it builds the one instance that the static getUrl uses. The cached
 * CloudConfig is static and is read and replaced under the class lock. Each accepted fetch is also
 * saved to the store, so a later load from the store can return it when the memory cache is empty.
 */
package com.taltevel.ads.internal.config2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiUrlResolver {

    private static ApiUrlResolver instance;
    /**
     * Filled by the constructor with a copy of the caller's map; a null map leaves it empty.
     */
    private Map<String, String> defaultUrls = new HashMap();
    /**
     * Static, so it survives another init call and is replaced only by a fetched config or the
     * first read from the store.
     */
    private static CloudConfig cachedConfig;
    private ConfigStore configStore;
    private ConfigFetcher configFetcher;

    /**
     * 初始化工作
     *
     * @param context     Context
     * @param hostName    接口域名
     * @param appKey      appKey
     * @param defaultUrls 本地定义好的api url，当云控配置中没有对应url时生效
     */
    public static void init(Context context, String hostName, String appKey, Map<String, String> defaultUrls) {
        // Each call replaces the instance; until the first call, getUrl hits a null instance and
        // returns "" because the exception is caught.
        instance = new ApiUrlResolver(context, hostName, appKey, defaultUrls);
    }

    public static String getUrl(String apiName) {
        String url = "";
        try {
            // Any exception during resolution, including a null instance, makes the result "".
            url = instance.resolveUrl(apiName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private String resolveUrl(String apiName) {
        android.arch.lifecycle.a_2.a_3.n("cc_url");
        synchronized (ApiUrlResolver.class) {
            // The store is read only while nothing is cached in memory; after that the memory copy
            // is used.
            if (cachedConfig == null) {
                android.arch.lifecycle.a_2.a_3.n("cc_url");
                cachedConfig = configStore.loadConfig();
                android.arch.lifecycle.a_2.a_3.n("cc_url");
            }
            String url;
            // A missing or expired config skips the lookup and goes to a fetch; a valid config
            // without this name also falls through to a fetch.
            if (cachedConfig == null || cachedConfig.isExpired()) {
                url = "";
            } else {
                url = findUrl(apiName, cachedConfig);
                if (!TextUtils.isEmpty(url)) {
                    android.arch.lifecycle.a_2.a_3.n("cc_url");
                    return url;
                }
            }
            // A failed fetch returns null, so the previous cached config is kept and searched
            // again, even when it is expired.
            CloudConfig config = loadConfig();
            if (config != null) {
                cachedConfig = config;
            }
            url = findUrl(apiName, cachedConfig);
            if (!TextUtils.isEmpty(url)) {
                android.arch.lifecycle.a_2.a_3.n("cc_url");
            } else {
                url = "";
                // The defaults are used only when neither the cached nor the fetched config gives
                // a non-empty URL; no matching key leaves "".
                if (defaultUrls != null) {
                    if (defaultUrls.size() > 0) {
                        for (String key : defaultUrls.keySet()) {
                            if (TextUtils.equals(key, apiName)) {
                                url = defaultUrls.get(key);
                                new StringBuilder("get url from default map. apiName : ").append(apiName).append(" . url : ").append(url);
                                android.arch.lifecycle.a_2.a_3.n("cc_url");
                                break;
                            }
                        }
                    }
                }
            }
            return url;
        }
    }

    /**
     * Linear scan where the first entry whose apiName equals the name wins; its URL may itself be
     * null or empty, and a null config or list gives "".
     */
    private static String findUrl(String apiName, CloudConfig cloudConfig) {
        if (cloudConfig != null) {
            List<CloudConfig.UrlEntry> urls = cloudConfig.getUrls();
            if (urls != null) {
                if (urls.size() > 0) {
                    for (CloudConfig.UrlEntry urlEntry : urls) {
                        if (TextUtils.equals(apiName, urlEntry.getApiName())) {
                            return urlEntry.getUrl();
                        }
                    }
                }
            }
        }
        return "";
    }

    private CloudConfig loadConfig() {
        try {
            synchronized (ApiUrlResolver.class) {
                android.arch.lifecycle.a_2.a_3.n("cc_url");
                CloudConfig fetchConfig = configFetcher.fetchConfig();
                // Only a fetched config that is unexpired and has at least one URL is saved and
                // returned; anything else, including an exception, gives null.
                if (fetchConfig != null && !fetchConfig.isExpired() && fetchConfig.getUrls() != null && fetchConfig.getUrls().size() > 0) {
                    android.arch.lifecycle.a_2.a_3.n("cc_url");
                    configStore.saveConfig(fetchConfig);
                    return fetchConfig;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private ApiUrlResolver(Context context, String hostName, String appKey, Map<String, String> defaultUrls) {
        configStore = new ConfigStore(context);
        configFetcher = new ConfigFetcher(context, appKey, hostName);
        if (defaultUrls != null) {
            this.defaultUrls.putAll(defaultUrls);
        }
    }
}
