/*
 * One eagerly created manager holds one ReflectionCache. getLookup, getReflector and getProvider
 * all return that same cache, so fields cached through any one of them are seen through the
 * others.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Hands out the runtime's one reflection cache to scripts and adapters.
public final class ReflectionManager {
    private static final ReflectionManager instance = new ReflectionManager();
    private final ReflectionCache cache = new ReflectionCache();

    private ReflectionManager() {
    }

    public static ReflectionManager getInstance() {
        return instance;
    }

    public ReflectionCache getLookup() {
        return cache;
    }

    public ReflectionCache getReflector() {
        return cache;
    }

    public ReflectionCache getProvider() {
        return cache;
    }
}
