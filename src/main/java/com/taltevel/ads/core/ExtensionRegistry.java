package com.taltevel.ads.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra ad networks, by ad source code, with the AdMob mediation ids they bring. The policy request
 * names them, and the loaders ask here for each source they do not know. This app brings none, so
 * the registry stays empty.
 */
public final class ExtensionRegistry {
    public static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

    private final SparseArray<AdProvider> providers = new SparseArray<>();
    private final List<Integer> mediationIds = new ArrayList<>();

    private ExtensionRegistry() {
    }

    public synchronized AdProvider getProvider(int source) {
        return providers.get(source);
    }

    /** The sources of the registered networks. */
    public synchronized List<Integer> getRegisteredKeys() {
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            keys.add(providers.keyAt(i));
        }
        return keys;
    }

    /** Their AdMob mediation ids. */
    public synchronized List<Integer> getRegisteredIds() {
        return new ArrayList<>(mediationIds);
    }
}
