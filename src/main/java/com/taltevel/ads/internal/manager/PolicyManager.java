/*
 * Keeps the ad policy in a static cache and answers questions about slot settings, weights,
 * timeouts and mediation from it. getPolicy fills the cache from PolicyStore on first use, and
 * when the policy is missing or expired it queues loadPolicySync unless a load is flagged as
 * running. refreshPolicy gets the endpoint from ApiUrlResolver under "affGetPolicy" and loads the
 * policy. It then rewrites the identity map keys, caches the policy, tells listeners, and saves
 * it. Loads and refreshes take the class lock one at a time.
 */
package com.taltevel.ads.internal.manager;

import com.taltevel.ads.core.AdProvider;
import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.config.AdConfig;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.config.ConfigResponse;
import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PolicyManager {

    private Set<AdProvider> observers = Collections.synchronizedSet(new HashSet<AdProvider>());
    /**
     * A synchronized set; notifyListeners iterates over a copy, so listeners added during a
     * callback do not disturb the loop.
     */
    private Set<PolicyListener> listeners = Collections.synchronizedSet(new HashSet<PolicyListener>());
    /**
     * Static and shared; it changes only through setPolicy.
     */
    private static ConfigResponse cachedPolicy;
    private PolicySource policySource;
    private PolicyStore policyStore;
    /**
     * getPolicy reads this without the lock; loadPolicySync rechecks the cached policy under the
     * lock before it refreshes.
     */
    private boolean loadingPolicy = false;
    private boolean enabled = true;

    private static volatile PolicyManager instance;

    /**
     * private constructor
     * @param context {@link Context}
     */
    private PolicyManager(Context context) {
        policySource = new AdPolicyProvider(context);
        policyStore = new PolicyStore(context);
    }

    /**
     * get instance. double-check-lock policy
     * @param context {@link Context}
     * @return {@link PolicyManager}
     */
    public static PolicyManager getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            synchronized (PolicyManager.class) {
                if (instance == null) {
                    instance = new PolicyManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * get ad policy from remote
     */
    private void refreshPolicy() {
        try {
            synchronized (PolicyManager.class) {
                android.arch.lifecycle.a_2.a_3.n("AdPolicy");
                String url = ApiUrlResolver.getUrl("affGetPolicy");
                android.arch.lifecycle.a_2.a_3.n("AdPolicy");
                ConfigResponse policy = policySource.loadPolicy(url);
                // Only a non-null policy with ad units is accepted; otherwise the cache stays as
                // it was and failure is reported.
                if (policy != null && policy.hasAdUnits()) {
                    final ConfigResponse configResponse = policy;
                    Map map = configResponse.getIdentityMap();
                    if (configResponse != null && map != null) {
                        try {
                            // A piece that is not a number throws NumberFormatException, which is
                            // caught here; setIdentityMap runs only after every key is rewritten,
                            // so the original map stays.
                            if (map.size() > 0) {
                                // keys arrive as comma-separated char codes shifted by 102
                                Map decodedMap = new LinkedHashMap<>();
                                for (String key : (Set<String>) map.keySet()) {
                                    String[] keys = key.split(",");
                                    StringBuilder sb = new StringBuilder();
                                    for (String asciiString : keys) {
                                        sb.append((char) (Integer.parseInt(asciiString) - 102));
                                    }
                                    // LinkedHashMap keeps the server's key order; two keys that
                                    // rewrite to the same string keep the later value.
                                    decodedMap.put(sb.toString(), map.get(key));
                                }
                                configResponse.setIdentityMap(decodedMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The policy is cached and listeners are told before it is saved, so a save
                    // that throws still leaves the new policy cached but reports failure.
                    setPolicy(policy);
                    policyStore.savePolicy(policy);
                    notifyPolicyLoaded();
                } else {
                    android.arch.lifecycle.a_2.a_3.n("AdPolicy");
                    notifyPolicyFailed();
                }
            }
        } catch (Exception e) {
            notifyPolicyFailed();
        }
    }

    /**
     * asynchronously load policy
     */
    public final void reloadPolicyAsync() {
        android.arch.lifecycle.a_2.a_3.n("AdPolicy");
        // The stored copy is cleared first, but cachedPolicy is not reset, so getPolicy keeps
        // returning the old policy until the refresh replaces it; this path refreshes without
        // checking expiry or loadingPolicy.
        policyStore.clearCache();
        final PolicyManager self = this;
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                self.refreshPolicy();
            }
        });
    }

    public final ConfigResponse getPolicy() {
        android.arch.lifecycle.a_2.a_3.n("AdPolicy");
        // A null result from the store leaves the cache null, and setPolicy then notifies no one
        // because null equals null.
        if (cachedPolicy == null) {
            android.arch.lifecycle.a_2.a_3.n("AdPolicy");
            ConfigResponse policy = policyStore.getPolicy();
            setPolicy(policy);
        }
        // The stale or null policy is still returned at once; the background load only affects
        // later calls.
        if (cachedPolicy == null || cachedPolicy.isExpired()) {
            new StringBuilder("getPolicy isLoadingPolicy : ").append(loadingPolicy);
            android.arch.lifecycle.a_2.a_3.n("AdPolicy");
            if (!loadingPolicy) {
                final PolicyManager self = this;
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        self.loadPolicySync();
                    }
                });
            }
        }
        return cachedPolicy;
    }

    public final boolean isAdEnabled() {
        ConfigResponse policy = getPolicy();
        if (policy != null) {
            // With a policy, ads are on only when it is valid and enabled is true; without one,
            // enabled alone decides, and it starts true.
            return policy.isValid() && enabled;
        } else {
            return enabled;
        }
    }

    public final void loadPolicySync() {
        synchronized (PolicyManager.class) {
            loadingPolicy = true;
            new StringBuilder("loadPolicySync isLoadingPolicy : ").append(loadingPolicy);
            android.arch.lifecycle.a_2.a_3.n("AdPolicy");
            // Rechecked under the lock, so a queued load that finds a fresh policy does nothing.
            if (cachedPolicy == null || cachedPolicy.isExpired()) {
                android.arch.lifecycle.a_2.a_3.n("AdPolicy");
                refreshPolicy();
            }
            loadingPolicy = false;
        }
        new StringBuilder("loadPolicySync isLoadingPolicy : ").append(loadingPolicy);
        android.arch.lifecycle.a_2.a_3.n("AdPolicy");
    }

    /**
     * Slots are matched by comparing slotId with getPriority(), and the first match wins.
     * Without a match, -1 maps to the defaults and any other id to ofPriority(slotId).
     */
    public final AdSettings2 getAdSlot(int slotId) {
        // getPolicy may only queue a load, so an early call can get the fallback settings.
        ConfigResponse policy = getPolicy();
        if (policy != null) {
            List<AdSettings2> settingsList = policy.getSettingsList();
            if (settingsList != null && settingsList.size() > 0) {
                for (AdSettings2 adSlot : settingsList) {
                    if (adSlot.getPriority() == slotId) {
                        return adSlot;
                    }
                }
            }
        }
        if (slotId == -1) {
            return AdSettings2.defaults();
        }
        return AdSettings2.ofPriority(slotId);
    }

    public final int getPolicyVersion() {
        ConfigResponse policy = getPolicy();
        if (policy != null) {
            // The policy's success count is reported as its version; -1 means no policy.
            return policy.getSuccessCount();
        }
        return -1;
    }

    public final String getAdmobAppId() {
        String admobAppId = "";
        ConfigResponse policy = getPolicy();
        AdConfig config = null;
        if (policy != null) {
            config = policy.getConfig();
        }
        // The mediation network name is returned as the AdMob app id; a missing config or
        // mediation gives "".
        if (config != null && config.getMediation() != null) {
            new StringBuilder("Admob appId : ").append(config.getMediation().getNetworkName());
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
            admobAppId = config.getMediation().getNetworkName();
        }
        return admobAppId;
    }

    public final long getAdSlotTimeout(int slotId) {
        AdSettings2 adSlot = getAdSlot(slotId);
        if (adSlot != null) {
            // The refresh rate is taken as seconds and turned into milliseconds, so 30 gives
            // 30000.
            return ((long) (adSlot.getRefreshRate() * 1000));
        }
        return 45000;
    }

    public final int getAdSlotWeight(int adUnitId) {
        ConfigResponse policy = getPolicy();
        if (policy != null) {
            return policy.getRateFor(adUnitId);
        }
        return 0;
    }

    public final boolean isAdmobConfigIncomplete() {
        boolean z = false;
        ConfigResponse policy = getPolicy();
        AdConfig config = null;
        if (policy != null) {
            config = policy.getConfig();
        }
        AdConfig.Placement placement = null;
        if (config != null) {
            placement = config.getPlacement();
        }
        // The config counts as incomplete when the placement is missing or any of id, token or
        // label is empty; it returns false only when all three are non-empty.
        if (placement == null) {
            return true;
        }
        if (!(TextUtils.isEmpty(placement.placementId) || TextUtils.isEmpty(placement.placementToken) || TextUtils.isEmpty(placement.placementLabel))) {
            z = true;
        }
        return !z;
    }

    public final void addListener(PolicyListener policyListener) {
        listeners.add(policyListener);
    }

    private void setPolicy(ConfigResponse policy) {
        android.arch.lifecycle.a_2.a_3.n("AdPolicy");
        // Reference comparison: passing the object already cached, or null while the cache is
        // null, changes nothing and notifies no one.
        if (cachedPolicy != policy) {
            cachedPolicy = policy;
            notifyListeners(policy);
        }
    }

    /**
     * Synchronized on this instance, which is a different lock from the class lock that refreshes
     * hold.
     */
    private synchronized void notifyListeners(ConfigResponse configResponse) {
        if (listeners != null) {
            if (listeners.size() > 0) {
                List<PolicyListener> arrayList = new ArrayList<PolicyListener>();
                arrayList.addAll(listeners);
                for (PolicyListener param : arrayList) {
                    param.setPolicy(configResponse);
                }
            }
        }
    }

    private void notifyPolicyLoaded() {
        if (observers != null && observers.size() > 0) {
            List<AdProvider> arrayList = new ArrayList<AdProvider>();
            arrayList.addAll(observers);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                it.next();
            }
        }
    }

    private void notifyPolicyFailed() {
        if (observers != null && observers.size() > 0) {
            List<AdProvider> arrayList = new ArrayList<AdProvider>();
            arrayList.addAll(observers);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                it.next();
            }
        }
    }

    /**
     * Called on the thread that replaced the cached policy, such as the background load thread.
     */
    public interface PolicyListener {
        void setPolicy(ConfigResponse configResponse);
    }
}
