/*
 * wrap falls back to the given context when there is no application context; register picks the
 * registration form by API level, and unregister undoes it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

// Context helpers for scripts: the application context and broadcast receivers.
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context wrap(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33, a receiver for broadcasts that are not from the system needs an export
        // flag; RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        // Throws IllegalArgumentException when the receiver is not registered.
        context.unregisterReceiver(receiver);
    }
}
