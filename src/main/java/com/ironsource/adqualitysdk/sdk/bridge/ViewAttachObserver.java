/*
 * A singleton, created on first use, keeps a weak map from each content view to whether that view
 * has had a window token. Each onActivity call first removes views that had a window and lost it,
 * then records the activity's content view. Only after leaving the lock does it notify a snapshot
 * of the listeners. Weak keys let the map forget views that nothing else holds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Follows the content views of the app's activity windows, as ActivityHelper hands each tracked
// activity over, and tells its listeners once of each new one and of each one that left its window.
// The content view, unlike the window's decor view, has the activity as its context.
public final class ViewAttachObserver {

    private static ViewAttachObserver instance;

    private final List<ViewAttachListener> listeners = new ArrayList<>();
    // Each content view seen, and whether it has been in a window.
    private final Map<View, Boolean> roots = new WeakHashMap<>();

    private ViewAttachObserver() {
    }

    public static synchronized ViewAttachObserver getInstance() {
        if (instance == null) {
            instance = new ViewAttachObserver();
        }
        return instance;
    }

    /**
     * A listener added twice is kept once, so it is never told of a view twice.
     */
    public synchronized void addListener(ViewAttachListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ViewAttachListener listener) {
        listeners.remove(listener);
    }

    // Checks the activity's content view against the ones already seen.
    void onActivity(Activity activity) {
        List<View> attached = new ArrayList<>();
        List<View> detached = new ArrayList<>();
        List<ViewAttachListener> targets;
        synchronized (this) {
            // Loops over a copy of the keys, so removing entries does not disturb the loop.
            for (View root : new ArrayList<>(roots.keySet())) {
                // A view that never had a window token stays in the map, so a view that is not yet
                // attached is never reported as detached.
                if (root.getWindowToken() == null && roots.get(root)) {
                    roots.remove(root);
                    detached.add(root);
                }
            }
            // peekDecorView does not create a decor view, so an activity whose window has no
            // content yet is skipped.
            View decor = activity.getWindow() != null ? activity.getWindow().peekDecorView() : null;
            View content = decor != null ? decor.findViewById(android.R.id.content) : null;
            if (content != null) {
                Boolean seenInWindow = roots.get(content);
                // Only a view never seen before is reported as attached, even if it is not in a
                // window yet.
                if (seenInWindow == null) {
                    attached.add(content);
                }
                // Once true, the flag stays true. Example: a view first seen without a token is
                // stored as false. Seen later with a token, it is stored as true. When a later
                // call finds it without a token, it is reported as detached and removed, and if it
                // shows up again it counts as new.
                roots.put(content, Boolean.TRUE.equals(seenInWindow) || content.getWindowToken() != null);
            }
            // The snapshot lets listeners add or remove listeners during callbacks without
            // changing the loop below.
            targets = new ArrayList<>(listeners);
        }
        for (ViewAttachListener listener : targets) {
            for (View root : detached) {
                listener.onDetached(root);
            }
            for (View root : attached) {
                listener.onAttached(root);
            }
        }
    }
}
