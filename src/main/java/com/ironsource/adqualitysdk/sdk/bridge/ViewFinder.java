/*
 * Searches an Activity's or a View's hierarchy for views of a given class, filters them by allowed
 * ids, excluded class names and an optional class-name prefix, and adds matches to a
 * caller-supplied list in depth-first, child-index order. collectViews can try one view id first,
 * then walks from the topmost ViewGroup ancestor of the content view; collectChildViews does the
 * recursive walk and matchesView applies the filters. firstOnly stops at the first match, and
 * descendIntoMatches decides whether a matched view's own children are searched. Other helpers
 * climb to a root view, find the Activity behind a view, and test on-screen visibility with one
 * shared static Rect.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewFinder {
    /**
     * Scratch rect reused by isVisibleOnScreen, so no Rect is allocated per call.
     */
    private static Rect tmpRect = new Rect();

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Passes -1 to skip the id lookup and a null prefix, and collects every match into results.
     */
    public static <E extends View> void findViews(Activity activity, Class<E> viewClass, boolean descendIntoMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results) {
        collectViews(activity, viewClass, -1, null, false, descendIntoMatches, allowedIds, excludedClassNames, results);
    }

    /**
     * Returns the first match or null; allowedIds is null here, so any id passes.
     */
    public static <E extends View> E findFirstView(Activity activity, Class<E> viewClass, int viewId, List<String> excludedClassNames, String classPrefix) {
        List results = new ArrayList();
        collectViews(activity, viewClass, viewId, classPrefix, true, false, null, excludedClassNames, results);
        if (results.size() > 0) {
            return (E) results.get(0);
        }
        return null;
    }

    public static <E extends View> void collectViews(Activity activity, Class<E> viewClass, int viewId, String classPrefix, boolean firstOnly, boolean descendIntoMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results) {
        View view;
        // An id of -1 means there is no view to try first. When the id resolves, that view is
        // checked only against viewClass, not the other filters, and then its children are
        // searched.
        if (viewId != -1 && (view = activity.findViewById(viewId)) != null) {
            if (viewClass.isInstance(view)) {
                results.add((E) view);
                if (firstOnly) {
                    return;
                }
            }
            collectChildViews(view, viewClass, classPrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
            // With firstOnly false, or when nothing was found under the id view, the search goes
            // on over the whole window, which covers that subtree again, so results may hold the
            // same view twice.
            if (results.size() > 0) {
                if (firstOnly) {
                    return;
                }
            }
        }
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            collectFromRoot(contentView, viewClass, classPrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
        }
    }

    private static <E extends View> void collectFromRoot(View view, Class<E> viewClass, String classPrefix, boolean firstOnly, boolean descendIntoMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results) {
        // Climbs while the parent is a ViewGroup, so the walk starts at the highest ViewGroup
        // ancestor instead of the content view.
        View current = view;
        while (current.getParent() != null && (current.getParent() instanceof ViewGroup)) {
            current = (View) current.getParent();
        }
        collectChildViews(current, viewClass, classPrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
    }

    /**
     * Searches only below view, never view itself, and returns null when nothing matches.
     */
    public static <E extends View> E findFirstInView(View view, Class<E> viewClass, boolean descendIntoMatches) {
        List results = new ArrayList();
        collectInView(view, viewClass, true, descendIntoMatches, null, null, results);
        if (results.isEmpty()) {
            return null;
        }
        return (E) results.get(0);
    }

    public static <E extends View> void collectInView(View view, Class<E> viewClass, boolean firstOnly, boolean descendIntoMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results) {
        collectChildViews(view, viewClass, null, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
    }

    public static <E extends View> void collectChildViews(View view, Class<E> viewClass, String classPrefix, boolean firstOnly, boolean descendIntoMatches, List<Integer> allowedIds, List<String> excludedClassNames, List<E> results) {
        // Only children are tested, never the view passed in; a view that is not a ViewGroup adds
        // nothing.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // A match is added before its subtree is searched, which gives pre-order; a
                // matched child's subtree is searched only when descendIntoMatches is set.
                if (matchesView(child, viewClass, classPrefix, allowedIds, excludedClassNames)) {
                    results.add((E) child);
                    if (firstOnly) {
                        return;
                    }
                    if (!descendIntoMatches) {
                        continue;
                    } else {
                        collectChildViews(child, viewClass, classPrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
                    }
                } else {
                    collectChildViews(child, viewClass, classPrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
                    // In firstOnly mode a match deep down returns from its own level, and each
                    // ancestor level sees that results is non-empty and returns as well; for
                    // example, a match three levels down unwinds all three levels with no further
                    // siblings visited.
                    if (results != null && results.size() > 0 && firstOnly) {
                        return;
                    }
                }
            }
        }
    }

    public static <E extends View> boolean matchesView(View view, Class<E> viewClass, String classPrefix, List<Integer> allowedIds, List<String> excludedClassNames) {
        // All four must hold: the view is an instance of viewClass; its id is in allowedIds unless
        // that list is null or empty, which lets any id pass; its class is not excluded; and a
        // non-null classPrefix starts its class name.
        return viewClass.isInstance(view) && (isEmptyList(allowedIds) || allowedIds.contains(view.getId())) && !isExcluded(excludedClassNames, view) && (classPrefix == null || view.getClass().getName().startsWith(classPrefix));
    }

    private static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    private static boolean isExcluded(List<String> excludedClassNames, View view) {
        // Compares exact fully qualified names, so a subclass of an excluded class is not
        // excluded.
        return excludedClassNames != null && excludedClassNames.contains(view.getClass().getName());
    }

    /**
     * Climbs while the parent is a View, unlike collectFromRoot, which requires a ViewGroup; a
     * view with no parent is returned as is.
     */
    public static View getRootView(View view) {
        View current = view;
        while (current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        return current;
    }

    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        View current = view;
        // Stops at the nearest ancestor with the content id, or at the topmost View when there is
        // none.
        while (current.getId() != android.R.id.content && (current.getParent() instanceof View)) {
            current = (View) current.getParent();
        }
        Context context = current.getContext();
        // Unwraps ContextWrapper layers until an Activity is found; a context that is not a
        // wrapper ends the loop.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Fallback: a content view below the original view is used only when its context is
        // directly an Activity; otherwise null is returned.
        View contentView = view.findViewById(android.R.id.content);
        if (contentView != null && (contentView.getContext() instanceof Activity)) {
            return (Activity) contentView.getContext();
        }
        return null;
    }

    public static boolean isVisibleOnScreen(View view) {
        // The result comes from getGlobalVisibleRect, which is true when some part of the view is
        // visible and leaves tmpRect holding that visible area.
        view.getHitRect(tmpRect);
        return view.getGlobalVisibleRect(tmpRect);
    }
}
