/*
 * The first seven methods take the same arguments as Application.ActivityLifecycleCallbacks.
 * onForeground and onBackground add the app-wide visibility change, each with an activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

// Told by ActivityTracker of each lifecycle change of the app's activities, and of the app
// moving to the foreground or the background.
public interface ActivityListener {

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
