package com.taltevel.ads.internal.manager;

import com.taltevel.ads.internal.config.ConfigResponse;

/**
 * AdPolicyProvider returns null when the URL is empty or loading fails.
 */
public interface PolicySource {

    /**
     * get ads policy
     *
     * @param configUrl url to fetch config
     * @return ConfigResponse
     */
    ConfigResponse loadPolicy(String configUrl);
}
