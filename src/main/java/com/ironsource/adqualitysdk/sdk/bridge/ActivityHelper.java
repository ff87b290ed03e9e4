package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

// What the SDK does with each activity that ActivityTracker makes current: its window's content
// view is handed to ViewAttachObserver, whose listeners (ViewTouchMonitor) attach to it.
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * A null activity is ignored; any other activity is passed straight to ViewAttachObserver.
     */
    public static void handleActivity(Activity activity) {
        if (activity != null) {
            ViewAttachObserver.getInstance().onActivity(activity);
        }
    }
}
