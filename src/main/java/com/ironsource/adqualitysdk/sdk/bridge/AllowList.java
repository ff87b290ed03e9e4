/*
 * Every non-null activity is blocked and none is allowed. A null activity is neither allowed nor
 * blocked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

// Which activities ViewTouchMonitor watches, and how: an allowed activity gets the invisible
// overlay, a blocked one gets a touch listener on each of its views. No activity is marked for
// the overlay, so each activity that a window belongs to gets the touch listeners.
public final class AllowList {

    private static final AllowList instance = new AllowList();

    private AllowList() {
    }

    public static AllowList getInstance() {
        return instance;
    }

    public boolean isAllowed(Activity activity) {
        return false;
    }

    public boolean isBlocked(Activity activity) {
        return activity != null;
    }
}
