/*
 * Script-callable entry points that read SDK state and forward script requests. The state read
 * covers settings and store values, keys and tokens, version, volume, the latest touch, and the
 * current activity and context. The forwarded requests are JSON dispatch, queued callbacks, events
 * and log messages. Methods take a ScriptContext session, a List of positional arguments read with
 * BaseFunction.getArg, or nothing, and reach singletons such as SdkCore, ServiceLocator,
 * ActivityTracker and ViewTouchMonitor. Each public method rewrites the static stateCounter and
 * stateIndex from one another modulo 128, and many branch on the parity of the result, so one
 * call's path depends on the calls before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class SdkFunctions extends BaseFunction {
    /**
     * Key table read only by decodeString, starting at the offset given in its third argument;
     * scrambleSeed is also used only there.
     */
    private static char[] scrambleKey = {'\ub324', '\ub080', '\ub436', '\ub993', '\ubd00', '\ua28c', '\ua60a', '\uab96',
            '\uaf14', '\uacbf', '\u902b', '\u95a5'};
    private static long scrambleSeed = 723373940113802113L;
    // Rolling counters; depending on their parity some calls deliberately fail with a division by zero or a null throw.
    private static int stateCounter = 0;
    /**
     * Partner of stateCounter. Each update sets one counter from the other plus a constant that
     * differs per method, modulo 128, so both stay within 0..127.
     */
    private static int stateIndex = 1;

    /**
     * Builds a string of startOffset chars. Char i is scrambleKey[chunkLength + i] XORed with i *
     * scrambleSeed and with headerValue, then cut to its low 16 bits by the casts. The loop
     * position lives in the shared DecodeLock.index, so the whole loop holds DecodeLock.lock and
     * concurrent calls cannot overwrite it. chunkLength + startOffset must stay within the
     * 12-entry table, or the array access throws.
     */
    private static String decodeString(char headerValue, int startOffset, int chunkLength) {
        synchronized (DecodeLock.lock) {
            char[] result = new char[startOffset];
            DecodeLock.index = 0;
            while (true) {
                int index = DecodeLock.index;
                if (index >= startOffset) {
                    return new String(result);
                }
                result[index] = (char) (int) (scrambleKey[chunkLength + index] ^ index * scrambleSeed ^ headerValue);
                index++;
                DecodeLock.index = index;
            }
        }
    }

    /**
     * Passes a function name and a JSONObject to session.dispatchJson, taking them from argument
     * indices chosen by stateIndex parity. With stateCounter at 0, stateIndex becomes 17, which is
     * odd, so the name comes from argument 0 and the object from argument 1.
     */
    public static Object invokeWithJson(ScriptContext session, List<Object> args) {
        String funcName;
        JSONObject data;
        stateIndex = (stateCounter + 17) % 128;
        if (stateIndex % 2 == 0) {
            funcName = (String) BaseFunction.getArg(args, 0, String.class);
            data = (JSONObject) BaseFunction.getArg(args, 0, JSONObject.class);
        } else {
            funcName = (String) BaseFunction.getArg(args, 0, String.class);
            data = (JSONObject) BaseFunction.getArg(args, 1, JSONObject.class);
        }
        session.dispatchJson(funcName, data);
        stateCounter = (stateIndex + 53) % 128;
        return null;
    }

    /**
     * Posts the FunctionCall from argument 0 to the session. When it runs later, it executes under
     * the captured scope with no arguments, and any result is handed to session.unpack. A null
     * callback posts nothing, and stateIndex keeps its first update.
     */
    public final Object addCallback(ScriptContext session, List<Object> args, ScriptScope scope) {
        stateIndex = (stateCounter + 19) % 128;
        FunctionCall callback = (FunctionCall) BaseFunction.getArg(args, 0, FunctionCall.class);
        if (callback != null) {
            session.post(new Runnable() {
                @Override
                public void run() {
                    Object result = ScopeManager.executeWithScope(callback, scope, new Object[0]);
                    // Compared by identity, so only that exact Class object marks the absence of a
                    // result.
                    if (result != undef.class) {
                        session.unpack(result);
                    }
                }
            });
            stateIndex = (stateCounter + 125) % 128;
        }
        return null;
    }

    /**
     * Both branches read the event name from argument 0 and the rest of the list from index 1 on,
     * then pass them to the EventSender from ServiceLocator. With no sender it returns null
     * without sending and skips the last counter update.
     */
    public final Object sendEvent(List<Object> args) {
        String eventName;
        List<Object> params;
        EventSender sender;
        stateIndex = (stateCounter + 101) % 128;
        if (stateIndex % 2 == 0) {
            eventName = (String) BaseFunction.getArg(args, 0, String.class);
            params = BaseFunction.getArgsFrom(args, 1);
            sender = ServiceLocator.getInstance().getEventSender();
        } else {
            eventName = (String) BaseFunction.getArg(args, 0, String.class);
            params = BaseFunction.getArgsFrom(args, 1);
            sender = ServiceLocator.getInstance().getEventSender();
        }
        if (sender == null) {
            return null;
        }
        sender.send(eventName, params);
        stateIndex = (stateCounter + 15) % 128;
        return null;
    }

    /**
     * Logs a String message under a tag that decodeString builds and that is then interned.
     * Counter parity picks the argument holding the message: 1 when odd, 0 when even. With
     * stateIndex at its starting 1, stateCounter becomes 70, which is even, so argument 0 is
     * logged.
     */
    public static Object logMessage(List<Object> args) {
        String tag;
        Object message;
        stateCounter = (stateIndex + 69) % 128;
        if (stateCounter % 2 != 0) {
            char key = (char) (45924 - (byte) KeyEvent.getModifierMetaStateMask());
            int length = TextUtils.getOffsetAfter("", 1) * 39;
            float maxVolume = AudioTrack.getMaxVolume();
            tag = decodeString(key, length, 1 - (maxVolume > 1.0F ? 1 : maxVolume == 1.0F ? 0 : -1)).intern();
            message = BaseFunction.getArg(args, 1, String.class);
        } else {
            char key = (char) (45924 - (byte) KeyEvent.getModifierMetaStateMask());
            int length = TextUtils.getOffsetAfter("", 0) + 12;
            float maxVolume = AudioTrack.getMaxVolume();
            tag = decodeString(key, length, 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
            message = BaseFunction.getArg(args, 0, String.class);
        }
        Logger.log(tag, (String) message);
        stateCounter = (stateIndex + 21) % 128;
        return null;
    }

    public static JSONObject getJsonParams(ScriptContext session) {
        stateCounter = (stateIndex + 85) % 128;
        boolean odd = stateCounter % 2 != 0;
        JSONObject json = session.getJson();
        if (odd) {
            int trap = 16 / 0;
        }
        stateIndex = (stateCounter + 23) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return json;
    }

    /**
     * Reads the app key from the session's TaskManager. There is no parity branch here, so the
     * call only advances the counters.
     */
    public static String getAppKey(ScriptContext session) {
        stateIndex = (stateCounter + 35) % 128;
        String appKey = session.getTaskManager().getAppKey();
        stateCounter = (stateIndex + 107) % 128;
        return appKey;
    }

    public static String getToken(ScriptContext session) {
        stateCounter = (stateIndex + 57) % 128;
        boolean odd = stateCounter % 2 != 0;
        TaskManager taskManager = session.getTaskManager();
        if (odd) {
            taskManager.getToken();
            throw null;
        }
        return taskManager.getToken();
    }

    public static String getSecret(ScriptContext session) {
        stateCounter = (stateIndex + 105) % 128;
        boolean odd = stateCounter % 2 != 0;
        TaskManager taskManager = session.getTaskManager();
        if (odd) {
            taskManager.getSecret();
            throw null;
        }
        return taskManager.getSecret();
    }

    /**
     * Returns the value held by the session's data object, with no branch on the counters.
     */
    public static String getCampaignValue(ScriptContext session) {
        stateCounter = (stateIndex + 45) % 128;
        String value = session.getData().getValue();
        stateIndex = (stateCounter + 117) % 128;
        return value;
    }

    public static String getKey(ScriptContext session) {
        stateCounter = (stateIndex + 5) % 128;
        boolean odd = stateCounter % 2 != 0;
        TaskManager taskManager = session.getTaskManager();
        if (odd) {
            taskManager.getKey();
            throw null;
        }
        String key = taskManager.getKey();
        stateCounter = (stateIndex + 41) % 128;
        if (stateCounter % 2 != 0) {
            int trap = 17 / 0;
        }
        return key;
    }

    /**
     * Argument 0 must be an Integer accepted by ISAdQualityAdType.fromInt. The enum name is
     * lowercased in the root locale, whatever the device's locale.
     */
    public static String getAdTypeName(List<Object> args) {
        stateCounter = (stateIndex + 9) % 128;
        String name = ISAdQualityAdType.fromInt(BaseFunction.getArg(args, 0, Integer.class).intValue()).name().toLowerCase(Locale.ROOT);
        stateIndex = (stateCounter + 17) % 128;
        return name;
    }

    /**
     * Reports SdkCore's isInitialized flag; isEnabled below reports isActive, a separate flag.
     */
    public static boolean isReady() {
        boolean initialized;
        stateIndex = (stateCounter + 13) % 128;
        if (stateIndex % 2 == 0) {
            initialized = SdkCore.getInstance().isInitialized();
            int trap = 27 / 0;
        } else {
            initialized = SdkCore.getInstance().isInitialized();
        }
        stateCounter = (stateIndex + 101) % 128;
        if (stateCounter % 2 != 0) {
            int trap = 26 / 0;
        }
        return initialized;
    }

    public static boolean isEnabled() {
        stateIndex = (stateCounter + 57) % 128;
        boolean active = SdkCore.getInstance().isActive();
        stateCounter = (stateIndex + 3) % 128;
        return active;
    }

    /**
     * Converts SdkCore's settings object to a JSONObject through JsonUtils, whereas getSettings
     * returns the JSON the store already holds.
     */
    public static JSONObject getAdConfig() {
        JSONObject jsonObject;
        stateIndex = (stateCounter + 17) % 128;
        if (stateIndex % 2 == 0) {
            jsonObject = JsonUtils.toJsonObject(SdkCore.getInstance().getSettings());
            int trap = 45 / 0;
        } else {
            jsonObject = JsonUtils.toJsonObject(SdkCore.getInstance().getSettings());
        }
        return jsonObject;
    }

    public static JSONObject getSettings() {
        stateIndex = (stateCounter + 73) % 128;
        if (stateIndex % 2 == 0) {
            SdkCore.getInstance().getStore().getSettingsJson();
            throw null;
        }
        JSONObject settingsJson = SdkCore.getInstance().getStore().getSettingsJson();
        stateIndex = (stateCounter + 31) % 128;
        return settingsJson;
    }

    /**
     * Argument 0 names one entry in the store's state, and the stored value is returned
     * unconverted.
     */
    public static Object getSettingValue(List<Object> args) {
        stateIndex = (stateCounter + 57) % 128;
        String name = (String) BaseFunction.getArg(args, 0, String.class);
        Object stateValue = SdkCore.getInstance().getStore().getStateValue(name);
        stateCounter = (stateIndex + 61) % 128;
        if (stateCounter % 2 != 0) {
            int trap = 10 / 0;
        }
        return stateValue;
    }

    public static JSONObject getStoreJson() {
        JSONObject stateJson;
        stateIndex = (stateCounter + 91) % 128;
        if (stateIndex % 2 == 0) {
            stateJson = SdkCore.getInstance().getStore().getStateJson();
            int trap = 68 / 0;
        } else {
            stateJson = SdkCore.getInstance().getStore().getStateJson();
        }
        return stateJson;
    }

    /**
     * Returns the store's state string, the same state getStoreJson returns as JSON, and not the
     * settings JSON.
     */
    public static String getSettingsString() {
        stateIndex = (stateCounter + 19) % 128;
        if (stateIndex % 2 == 0) {
            SdkCore.getInstance().getStore().getStateString();
            throw null;
        }
        String stateString = SdkCore.getInstance().getStore().getStateString();
        stateCounter = (stateIndex + 119) % 128;
        return stateString;
    }

    /**
     * The version string comes from the SDK's public static getSDKVersion.
     */
    public static String getSdkVersion() {
        stateCounter = (stateIndex + 115) % 128;
        String sDKVersion = IronSourceAdQuality.getSDKVersion();
        stateIndex = (stateCounter + 97) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return sDKVersion;
    }

    /**
     * Returns SdkCore's current volume level as a double.
     */
    public static double getVolume() {
        double volumeLevel;
        stateCounter = (stateIndex + 49) % 128;
        if (stateCounter % 2 != 0) {
            volumeLevel = SdkCore.getInstance().getVolumeLevel();
            int trap = 56 / 0;
        } else {
            volumeLevel = SdkCore.getInstance().getVolumeLevel();
        }
        stateCounter = (stateIndex + 95) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return volumeLevel;
    }

    /**
     * Each of the four create methods builds a new instance with its no-argument constructor on
     * every call; nothing is cached.
     */
    public static BridgeHandler createBridgeHandler() {
        BridgeHandler bridgeHandler = new BridgeHandler();
        stateIndex = (stateCounter + 5) % 128;
        return bridgeHandler;
    }

    public static AdSessionData createAdSessionData() {
        AdSessionData adSessionData = new AdSessionData();
        stateIndex = (stateCounter + 77) % 128;
        if (stateIndex % 2 == 0) {
            int trap = 32 / 0;
        }
        return adSessionData;
    }

    public static SdkStateStore createSdkStateStore() {
        SdkStateStore sdkStateStore = new SdkStateStore();
        stateCounter = (stateIndex + 121) % 128;
        return sdkStateStore;
    }

    public static ScriptHelper createScriptHelper() {
        ScriptHelper scriptHelper = new ScriptHelper();
        stateIndex = (stateCounter + 69) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return scriptHelper;
    }

    /**
     * Uses ClientInfo.getElapsedMillis, which differs from the getUptimeMillis behind
     * AndroidFunctions.getUptime.
     */
    public static long getElapsedTime() {
        stateCounter = (stateIndex + 43) % 128;
        if (stateCounter % 2 != 0) {
            ClientInfo.getElapsedMillis();
            throw null;
        }
        return ClientInfo.getElapsedMillis();
    }

    /**
     * Returns the Context the session holds, typed as Object for the script side.
     */
    public static Object getContext(ScriptContext session) {
        stateIndex = (stateCounter + 119) % 128;
        boolean z = stateIndex % 2 == 0;
        Context context = session.getContext();
        if (z) {
            int trap = 36 / 0;
        }
        stateIndex = (stateCounter + 33) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return context;
    }

    /**
     * Asks the ActivityTracker singleton for its current Activity, with no branch on the counters.
     */
    public static Activity getCurrentActivity() {
        stateCounter = (stateIndex + 11) % 128;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        stateCounter = (stateIndex + 33) % 128;
        return activity;
    }

    /**
     * The returned JSON describes the latest touch recorded by ViewTouchMonitor, not device
     * properties.
     */
    public static JSONObject getDeviceInfo() {
        stateCounter = (stateIndex + 55) % 128;
        if (stateCounter % 2 != 0) {
            TouchState touchState = getViewTouchState();
            // The JSON is built from x, y, downTime and eventTime, in that order.
            JsonUtils.buildJson(touchState.getX(), touchState.getY(), touchState.getDownTime(), touchState.getEventTime());
            throw null;
        }
        TouchState touchState = getViewTouchState();
        JSONObject json = JsonUtils.buildJson(touchState.getX(), touchState.getY(), touchState.getDownTime(), touchState.getEventTime());
        stateCounter = (stateIndex + 81) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return json;
    }

    /**
     * Shared by getDeviceInfo and getSessionId. It advances both counters itself, so later updates
     * in those callers start from the values it leaves.
     */
    private static TouchState getViewTouchState() {
        stateCounter = (stateIndex + 115) % 128;
        TouchState touchState = ViewTouchMonitor.getInstance().getTouchState();
        stateIndex = (stateCounter + 37) % 128;
        if (stateIndex % 2 == 0) {
            int trap = 51 / 0;
        }
        return touchState;
    }

    public static long getSessionId() {
        stateIndex = (stateCounter + 53) % 128;
        // The value returned here is the touch's down time, not a session id.
        long timestamp = getViewTouchState().getDownTime();
        stateIndex = (stateCounter + 63) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return timestamp;
    }

    /**
     * Returns the session's TaskManager itself, the object that getAppKey, getToken, getSecret and
     * getKey read from.
     */
    public static Object getSession(ScriptContext session) {
        stateIndex = (stateCounter + 17) % 128;
        if (stateIndex % 2 == 0) {
            session.getTaskManager();
            throw null;
        }
        TaskManager taskManager = session.getTaskManager();
        stateIndex = (stateCounter + 81) % 128;
        return taskManager;
    }
}
