/*
 * One process-wide set of script tags, kept in insertion order with duplicates collapsed; every
 * method synchronizes on the instance, so scripts on different threads can add and remove tags
 * while others read them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// The script tags that scripts have added and not yet removed.
public final class BindingRegistry {

    private static final BindingRegistry instance = new BindingRegistry();

    private final Set<ScriptTag> tags = new LinkedHashSet<>();

    private BindingRegistry() {
    }

    public static BindingRegistry getInstance() {
        return instance;
    }

    public synchronized void add(ScriptTag tag) {
        if (tag != null) {
            tags.add(tag);
        }
    }

    public synchronized void remove(ScriptTag tag) {
        tags.remove(tag);
    }

    public synchronized List<ScriptTag> getTags() {
        // A copy, so callers can iterate it while tags keep changing.
        return new ArrayList<>(tags);
    }
}
