/*
 * Callback through which a fetcher delivers either the loaded ads or an error message.
 */
package com.taltevel.ads.internal.server.loader;

import java.util.List;

public interface ServerAdListener {
    void onAdsLoaded(List<ServerAdManager> ads);
    void onError(String errorMessage);
}
