/*
 * ViewAttachObserver calls these outside its lock, detached views before attached ones.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

// Told by ViewAttachObserver of each activity window content view that appears or goes away.
public interface ViewAttachListener {

    void onAttached(View view);

    void onDetached(View view);
}
