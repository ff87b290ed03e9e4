/*
 * Holds the SDK's current instance. Before start, getInstance returns an empty core that is not
 * initialized and has no store or settings. start builds a new core and swaps it in, so code that
 * kept an older reference keeps the old state, while other classes that call getInstance each time
 * see the new one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.media.AudioManager;

// The running SDK: its settings, store and task manager once the app has started it.
public final class SdkCore {
    private static SdkCore instance = new SdkCore();
    private Context context;
    private Settings settings;
    private Store store;
    private TaskManager taskManager;
    private volatile boolean initialized;

    private SdkCore() {
    }

    public static synchronized SdkCore getInstance() {
        return instance;
    }

    // Makes a new running SDK the current one.
    public static synchronized SdkCore start(Context context, Settings settings, Store store, TaskManager taskManager) {
        SdkCore core = new SdkCore();
        // The application context lives as long as the process, so keeping it holds on to no
        // activity.
        core.context = context.getApplicationContext();
        core.settings = settings;
        core.store = store;
        core.taskManager = taskManager;
        core.initialized = true;
        instance = core;
        return core;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isActive() {
        // Also asks the task manager, so a started SDK can still be inactive.
        return initialized && taskManager.isEnabled();
    }

    public Settings getSettings() {
        return settings;
    }

    public Store getStore() {
        return store;
    }

    // The media volume as a share of its maximum, 0 when unknown.
    public float getVolumeLevel() {
        if (context == null) {
            return 0f;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio != null ? audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
        // A share of the music stream's maximum: a maximum of 15 and a volume of 6 give 0.4; a
        // missing audio service or a zero maximum gives 0.
        return max > 0 ? (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0f;
    }
}
