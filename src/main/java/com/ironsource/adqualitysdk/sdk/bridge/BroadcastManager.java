/*
 * getInstance makes a new manager on every call around the application context, so no Activity
 * passed in is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

// Sends the SDK's broadcasts inside the app: each intent goes only to the app's own receivers.
public final class BroadcastManager {

    private final Context context;

    private BroadcastManager(Context context) {
        this.context = context;
    }

    public static BroadcastManager getInstance(Context context) {
        return new BroadcastManager(context.getApplicationContext());
    }

    public void send(Intent intent) {
        // This changes the caller's intent: its package stays set after send returns.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
