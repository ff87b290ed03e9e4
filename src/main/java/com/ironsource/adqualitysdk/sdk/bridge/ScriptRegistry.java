/*
 * Two concurrent maps shared by reference: getAdapters and getEntries return the live maps, not
 * copies. register replaces any adapter of the same name, and, as with any ConcurrentHashMap, a
 * null name or adapter throws NullPointerException. ScriptContext copies the adapters when it is
 * built and removes itself from entries on close.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The adapters that scripts reach by name, and the running scripts by their campaign's key.
public final class ScriptRegistry {
    private final Map<String, AdapterBase> adapters = new ConcurrentHashMap<>();
    private final Map<Object, ScriptContext> entries = new ConcurrentHashMap<>();

    public void register(String name, AdapterBase adapter) {
        adapters.put(name, adapter);
    }

    public Map<String, AdapterBase> getAdapters() {
        return adapters;
    }

    public Map<Object, ScriptContext> getEntries() {
        return entries;
    }
}
