/*
 * get builds a new JSON object on every call, holding the SDK version, the platform, the OS API
 * level and the device model; submit queues onto the same single thread as BackgroundExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import org.json.JSONException;
import org.json.JSONObject;

// The client's description that events carry, its clocks, and the loader's background queue.
public final class ClientInfo {
    private ClientInfo() {
    }

    public static JSONObject get() {
        JSONObject info = new JSONObject();
        try {
            info.put("sdkVersion", IronSourceAdQuality.getSDKVersion());
            info.put(JsonKeys.PLATFORM, "android");
            info.put(JsonKeys.OS_VERSION, Build.VERSION.SDK_INT);
            info.put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static void submit(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    public static long getElapsedMillis() {
        // elapsedRealtime counts time spent in deep sleep and uptimeMillis does not; both count
        // from boot.
        return SystemClock.elapsedRealtime();
    }

    public static long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
