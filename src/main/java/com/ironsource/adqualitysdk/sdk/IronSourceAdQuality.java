/*
 * Holds only static members and cannot be instantiated. initialize wires the SDK's parts in a
 * fixed order. The settings are stored and the adapters registered before the TaskManager is
 * built, SdkCore starts before the monitors attach, and taskManager.init runs last, once
 * everything it uses exists. synchronized keeps two start-ups from running at once, though each
 * call still builds a new runtime over the shared singletons.
 */
package com.ironsource.adqualitysdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.bridge.ActivityTracker;
import com.ironsource.adqualitysdk.sdk.bridge.BaseSdkProvider;
import com.ironsource.adqualitysdk.sdk.bridge.DataSource;
import com.ironsource.adqualitysdk.sdk.bridge.ErrorLogger;
import com.ironsource.adqualitysdk.sdk.bridge.EventSender;
import com.ironsource.adqualitysdk.sdk.bridge.Logger;
import com.ironsource.adqualitysdk.sdk.bridge.SdkCore;
import com.ironsource.adqualitysdk.sdk.bridge.SdkPolicy;
import com.ironsource.adqualitysdk.sdk.bridge.ServiceLocator;
import com.ironsource.adqualitysdk.sdk.bridge.Settings;
import com.ironsource.adqualitysdk.sdk.bridge.Store;
import com.ironsource.adqualitysdk.sdk.bridge.TaskManager;
import com.ironsource.adqualitysdk.sdk.bridge.ViewTouchMonitor;

import java.util.List;

// The SDK's public entry: its version and the start-up call that an app makes.
public final class IronSourceAdQuality {
    private static final String SDK_VERSION = "1.0.0";
    private static final String TAG = "IronSourceAdQuality";

    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    // Starts the SDK for the app: its runtime with the settings' campaigns and the adapters of the ad
    // SDKs the app carries, the touch and activity monitors, and one script per campaign. Events that
    // SdkFunctions.sendEvent sends go to the log unless the app has registered its own EventSender
    // with ServiceLocator. Returns the new task manager.
    public static synchronized TaskManager initialize(Context context, String appKey, String userId, String token, Settings settings) {
        // Long-lived parts get the application context, while the context passed in is still
        // checked below for being an activity.
        Context appContext = context.getApplicationContext();
        // A sender the app registered first is kept. Otherwise the logging sender is installed,
        // and repeated calls reuse it.
        if (ServiceLocator.getInstance().getEventSender() == null) {
            ServiceLocator.getInstance().setEventSender(new EventSender() {
                @Override
                public void send(String eventName, List<Object> params) {
                    Logger.log(TAG, "event " + eventName + " " + params);
                }
            });
        }
        // The settings object is handed to ErrorLogger as its listener.
        ErrorLogger.setListener(settings);
        Store store = new Store(appContext);
        // The settings values are written to the store before any later part is built.
        store.setSettingsJson(settings.getValues());
        DataSource dataSource = new DataSource(appContext, appKey, userId, token, settings);
        // Adapters go into the data source's registry before the TaskManager that is given that
        // data source is created.
        BaseSdkProvider.registerAdapters(dataSource.getRegistry());
        TaskManager taskManager = new TaskManager(appContext, dataSource, settings, store, new SdkPolicy(settings));
        SdkCore.start(appContext, settings, store, taskManager);
        ViewTouchMonitor.getInstance().attach();
        // When getApplicationContext gives something other than an Application, activity tracking
        // is not started.
        if (appContext instanceof Application) {
            ActivityTracker.getInstance().init((Application) appContext, context instanceof Activity ? (Activity) context : null);
        }
        // Called last, after SdkCore and the monitors have been set up.
        taskManager.init();
        return taskManager;
    }
}
