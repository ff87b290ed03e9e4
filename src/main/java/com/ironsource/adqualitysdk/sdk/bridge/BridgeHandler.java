/*
 * Keeps a fixed set of per-instance string values and exposes them through one name-dispatched
 * entry point. invoke turns the method name into a command index in two steps: it switches on
 * String.hashCode, then confirms with equals against a string built by one of two static decoders.
 * A second switch uses that index to run a setter, which reads the first parameter as a String, or
 * a getter, or a JSON snapshot. Every accessor also advances the two shared static counters
 * cursorA and cursorB modulo 128, and many throw depending on the parity that results. Whether a
 * call completes therefore depends on the order of earlier calls on any instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the string fields belong to an instance; the cursors, tables and keys are static, so all
 * instances share one counter pair and one decoding setup. Everything declared here except invoke
 * is private.
 */
public class BridgeHandler extends BaseFunction implements CommandHandler {
    static {
        // Starting values for the shared cursors. From this state, a first setSessionId computes
        // cursorA = (0 + 119) % 128 = 119, which is odd, so that call does not throw.
        cursorA = 1;
        cursorB = 0;

        xorKey = -6973498180620592884L;
        xorTable = new char[] {};
        // With both flags true, decodeIndexedString takes its byte-array branch. useKeyA is
        // consulted only when useKeyB is false.
        useKeyA = true;
        useKeyB = true;
        {
            // decodeIndexedString subtracts keyOffset from every alphabet entry it looks up, after
            // adding or subtracting the caller's offset to pick the entry.
            keyOffset = 42;
            alphabet = new char[] {};
        }
    }

//FIELDS __________________________________________________________________________________________
    private static char[] xorTable, alphabet;
    /**
     * decodeXorString multiplies xorKey by each character position and xors the product into the
     * output; the cast to char keeps only the low 16 bits.
     */
    private static long xorKey;
    /**
     * Branch selectors for decodeIndexedString; they are read under DecodeState.lock but are
     * assigned only in the static initializer.
     */
    private static boolean useKeyA, useKeyB;
    // Rolling counters; certain parities deliberately raise exceptions.
    private static int cursorA, cursorB, keyOffset;
    /**
     * Written by the setters and read by the getters; each stays null until its setter runs.
     * toJson copies the first nine of these, but not adId, metadata or token.
     */
    private String sessionId, appKey, userId, deviceId, region, networkType, platform, osVersion, countryCode, adId, metadata, token;

//SETTERS GETTERS _________________________________________________________________________________
    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Because 128 is even, x % 128 keeps the parity of x, and every constant added to a cursor
        // here is odd. So this result is even exactly when cursorB was odd: cursorB = 1 gives 120,
        // which throws. The field is already assigned, so the new value stays even when the call
        // fails.
        cursorA = (cursorB + 119) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
    }
    private String getSessionId() {
        String value = this.sessionId;
        // This throws when cursorB is odd on entry; the field was read first but is not returned.
        cursorA = (cursorB + 121) % 128;
        if (cursorA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Once the first check has passed, cursorA is odd, so odd + 43 is even and this second
        // check cannot fire.
        cursorB = (cursorA + 43) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
        return value;
    }

    private void setAppKey(String appKey) {
        this.appKey = appKey;
        // This throws when cursorA was even; the field has already been stored.
        cursorB = (cursorA + 91) % 128;
        if (cursorB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }
    private String getAppKey() {
        String value = this.appKey;
        // This throws when cursorB is odd on entry.
        cursorA = (cursorB + 21) % 128;
        if (cursorA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // The recomputation overwrites cursorA with a value of the same parity as the one just
        // checked, so it changes the counter's value but not the outcome of later parity tests
        // that depend on its evenness.
        cursorA = (cursorB + 9) % 128;
        return value;
    }

    private void setUserId(String userId) {
        this.userId = userId;
        // This throws when cursorA was even. If it passes, cursorB is even, so the cursorA
        // computed next is odd and the second check never fires.
        cursorB = (cursorA + 105) % 128;
        if (cursorB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        cursorA = (cursorB + 9) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
    }
    private String getUserId() {
        String value = this.userId;
        // This getter has no parity check; it only advances both cursors and always returns the
        // stored value.
        cursorB = (cursorA + 39) % 128;
        cursorA = (cursorB + 71) % 128;
        return value;
    }

    private void setToken(String token) {
        this.token = token;
        // This setter has no parity check; it only moves both cursors forward.
        cursorA = (cursorB + 9) % 128;
        cursorB = (cursorA + 81) % 128;
    }
    private Object getToken() {
        // This throws when cursorA is even on entry, before the field is read. Once it passes,
        // cursorA is odd, so cursorA + 19 is even and the second check never fires.
        cursorB = (cursorA + 59) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
        String value = this.token;
        cursorB = (cursorA + 19) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
        return value;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Both deviceId accessors advance one cursor and never throw.
        cursorA = (cursorB + 31) % 128;
    }
    private String getDeviceId() {
        String value = this.deviceId;
        cursorB = (cursorA + 77) % 128;
        return value;
    }

    private void setRegion(String region) {
        this.region = region;
        // This throws when cursorA was even; the region is stored before the check.
        cursorB = (cursorA + 105) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
    }
    private String getRegion() {
        String value = this.region;
        // cursorA + 93 + 109 adds 202, which is even, so the new cursorA has the parity of the old
        // one. The getter therefore throws when cursorA is even on entry.
        cursorB = (cursorA + 93) % 128;
        cursorA = (cursorB + 109) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
        return value;
    }

    private void setNetworkType(String networkType) {
        this.networkType = networkType;
        // Both checks use the same unchanged cursorA with odd constants, so they agree. This call
        // throws when cursorA is even, and the second check only repeats that result.
        cursorB = (cursorA + 79) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
        cursorB = (cursorA + 83) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
    }
    private String getNetworkType() {
        // The check comes before the read, so the call throws when cursorB is odd on entry.
        cursorA = (cursorB + 19) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
        return this.networkType;
    }

    private void setPlatform(String platform) {
        this.platform = platform;
        // This throws when cursorB was odd, after the platform has already been stored.
        cursorA = (cursorB + 65) % 128;
        if (cursorA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }
    private String getPlatform() {
        String value = this.platform;
        // 11 + 85 = 96, so cursorA returns to its entry parity. invoke's case 15 relies on that
        // value for its own check.
        cursorB = (cursorA + 11) % 128;
        cursorA = (cursorB + 85) % 128;
        return value;
    }

    private void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        // This never throws. cursorA ends at its entry value plus 30 (mod 128), which keeps its
        // parity.
        cursorB = (cursorA + 29) % 128;
        cursorA = (cursorB + 1) % 128;
    }
    private String getOsVersion() {
        // This throws when cursorA is even on entry. On success cursorB is recomputed from the
        // same cursorA, with no further check.
        cursorB = (cursorA + 113) % 128;
        if (cursorB % 2 != 0) {
            throw new NullPointerException();
        }
        String value = this.osVersion;
        cursorB = (cursorA + 117) % 128;
        return value;
    }

    private void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        // 93 + 89 = 182, which is even, so the check sees the entry parity of cursorA. The call
        // throws when cursorA was even, with countryCode already stored.
        cursorB = (cursorA + 93) % 128;
        cursorA = (cursorB + 89) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
    }
    private String getCountryCode() {
        // This throws when cursorB is odd on entry, before countryCode is read.
        cursorA = (cursorB + 45) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
        return this.countryCode;
    }

    private void setAdId(String adId) {
        this.adId = adId;
        // This never throws. cursorA ends at its entry value plus 162 (mod 128), which keeps its
        // parity.
        cursorB = (cursorA + 43) % 128;
        cursorA = (cursorB + 119) % 128;
    }
    private Object getAdId() {
        String value = this.adId;
        // This throws when cursorB is odd on entry; the value was read first.
        cursorA = (cursorB + 75) % 128;
        if (cursorA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return value;
    }

    private void setMetadata(String metaData) {
        this.metadata = metaData;
        // This never throws. It is the only setter that moves cursorB alone.
        cursorB = (cursorA + 21) % 128;
    }
    private Object getMetadata() {
        // This throws when cursorB is odd on entry, before metadata is read.
        cursorA = (cursorB + 21) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }
        return this.metadata;
    }

//CLASS METHODS ___________________________________________________________________________________
    private JSONObject toJson() {
        // A new object is built on each call, so callers never share a snapshot with the instance.
        JSONObject jsonObject = new JSONObject();

        try {
            // putOpt adds nothing when the value is null, so unset fields are omitted from the
            // result instead of appearing as JSON null.
            jsonObject.putOpt(JsonKeys.SESSION_ID, this.sessionId);
            jsonObject.putOpt(JsonKeys.APP_KEY, this.appKey);
            jsonObject.putOpt(JsonKeys.USER_ID, this.userId);
            jsonObject.putOpt(JsonKeys.DEVICE_ID, this.deviceId);

            jsonObject.putOpt(JsonKeys.REGION, this.region);
            jsonObject.putOpt(JsonKeys.NETWORK_TYPE, this.networkType);

            jsonObject.putOpt(JsonKeys.PLATFORM, this.platform);
            jsonObject.putOpt(JsonKeys.OS_VERSION, this.osVersion);
            jsonObject.putOpt(JsonKeys.COUNTRY_CODE, this.countryCode);

            // This is reached only if every put succeeded. After a JSONException cursorB keeps its
            // old value, and the properties already written are kept.
            cursorB = (cursorA + 115) % 128;
        } catch (JSONException e) {
            // keep whatever was written before the failure
        }

        // On the normal path, cursorA becomes its entry value plus 118, so the call throws when
        // cursorA was even on entry. After an exception, the check instead depends on the
        // unchanged cursorB.
        cursorA = (cursorB + 3) % 128;
        if (cursorA % 2 == 0) {
            throw new NullPointerException();
        }

        return jsonObject;
    }

//INTERFACE METHODS_______________________________________________________________________________
    @Override
    public final Object invoke(String methodName, List<Object> params, CallContext callNode) {
        Object obj = null;
        int commandIndex;
        // methodName must be non-null, since hashCode is called on it. Each hash case still
        // compares the full string with equals, because different names can share a hash. A hash
        // match that fails equals, like an unlisted hash, yields index -1, which runs no command.
        switch (methodName.hashCode()) {
            case -2118395364:
                // The chosen index depends on the counter. When cursorA is even, the index is 45,
                // which the second switch does not handle, so invoke returns null without acting.
                // When cursorA is odd, the index is 7 and getAppKey runs.
                if (methodName.equals(decodeIndexedString(null, null, 126 - MotionEvent.axisFromString(""), "").intern())) {
                    cursorA = (cursorB + 57) % 128;
                    commandIndex = cursorA % 2 == 0 ? 45 : 7;
                    break;
                }
                commandIndex = -1;
                break;
            case -2061646392:
                // The decoder's key, length and offset are computed from platform calls at every
                // invocation, so each comparison decodes its string afresh.
                if (methodName.equals(decodeXorString((char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                        12 - (android.os.Process.getThreadPriority(0) + 20 >> 6), -16777166 - Color.rgb(0, 0, 0)).intern())) {
                    commandIndex = 12;
                    break;
                }
                commandIndex = -1;
                break;
            case -1670022962:
                if (methodName.equals(decodeIndexedString(null, null, 127 - Color.blue(0), "").intern())) {
                    cursorB = (cursorA + 71) % 128;
                    commandIndex = 20;
                    break;
                }
                commandIndex = -1;
                break;
            case -1616003519:
                if (methodName.equals(decodeIndexedString(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern())) {
                    commandIndex = 3;
                    break;
                }
                commandIndex = -1;
                break;
            case -1585083924:
                if (methodName.equals(decodeXorString((char) (ViewConfiguration.getTouchSlop() >> 8),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15,
                        MotionEvent.axisFromString("") + 21).intern())) {
                    cursorA = (cursorB + 35) % 128;
                    // The parity decides between two different commands: even selects getUserId
                    // (3) and odd selects setToken (4).
                    commandIndex = cursorA % 2 == 0 ? 3 : 4;
                    break;
                }
                commandIndex = -1;
                break;
            case -1581443134:
                if (methodName.equals(decodeXorString((char) (TextUtils.getOffsetBefore("", 0) + 23343),
                        Color.red(0) + 11,
                        105 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))).intern())) {
                    cursorA = (cursorB + 39) % 128;
                    // Odd selects getAdId (21). Even gives 121, which has no command, so invoke
                    // returns null.
                    commandIndex = cursorA % 2 == 0 ? 121 : 21;
                    break;
                }
                commandIndex = -1;
                break;
            case -1448564938:
                if (methodName.equals(decodeIndexedString(null, null, 126 - TextUtils.indexOf("", '0', 0), "").intern())) {
                    commandIndex = 19;
                    break;
                }
                commandIndex = -1;
                break;
            case -1295434132:
                if (methodName.equals(decodeIndexedString(null, null, 127 - (ViewConfiguration.getTapTimeout() >> 16), "").intern())) {
                    commandIndex = 22;
                    break;
                }
                commandIndex = -1;
                break;
            case -1207642840:
                if (methodName.equals(decodeIndexedString(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern())) {
                    commandIndex = 6;
                    break;
                }
                commandIndex = -1;
                break;
            case -1027873480:
                if (methodName.equals(decodeIndexedString(null, null, android.os.Process.getGidForName("") + 128, "").intern())) {
                    commandIndex = 10;
                    break;
                }
                commandIndex = -1;
                break;
            case -869156349:
                if (methodName.equals(decodeIndexedString(null, null, TextUtils.getCapsMode("", 0, 0) + 127, "").intern())) {
                    cursorA = (cursorB + 89) % 128;
                    commandIndex = 24;
                    break;
                }
                commandIndex = -1;
                break;
            case -841872307:
                if (methodName.equals(decodeXorString((char) KeyEvent.getDeadChar(0, 0),
                        View.MeasureSpec.getMode(0) + 13,
                        Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 8).intern())) {
                    cursorA = (cursorB + 33) % 128;
                    commandIndex = 2;
                    break;
                }
                commandIndex = -1;
                break;
            case -587837303:
                {
                    char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 18415);
                    int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 16;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decodeXorString(key, size,
                            74 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        commandIndex = 16;
                        break;
                    }
                    commandIndex = -1;
                    break;
                }
            case -75693804:
                if (methodName.equals(decodeIndexedString(null, null, 126 - TextUtils.indexOf("", '0', 0), "").intern())) {
                    commandIndex = 1;
                    break;
                }
                commandIndex = -1;
                break;
            case 476302072:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decodeXorString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            14 - (ViewConfiguration.getEdgeSlop() >> 16), 117 - KeyEvent.keyCodeFromString("")).intern())) {
                        commandIndex = 23;
                        break;
                    }
                    commandIndex = -1;
                    break;
                }
            case 684328276:
                if (methodName.equals(decodeXorString((char) TextUtils.getOffsetBefore("", 0),
                        12 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 110 - AndroidCharacter.getMirror('0')).intern())) {
                    commandIndex = 13;
                    break;
                }
                commandIndex = -1;
                break;
            case 1014959530:
                if (methodName.equals(decodeIndexedString(null, null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern())) {
                    cursorA = (cursorB + 115) % 128;
                    commandIndex = 18;
                    break;
                }
                commandIndex = -1;
                break;
            case 1076166944:
                if (methodName.equals(decodeIndexedString(null, null, View.getDefaultSize(0, 0) + 127, "").intern())) {
                    commandIndex = 9;
                    break;
                }
                commandIndex = -1;
                break;
            case 1243605525:
                if (methodName.equals(decodeXorString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 3549),
                        View.MeasureSpec.getSize(0) + 16,
                        Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 91).intern())) {
                    cursorB = (cursorA + 55) % 128;
                    commandIndex = 17;
                    break;
                }
                commandIndex = -1;
                break;
            case 1330288580:
                if (methodName.equals(decodeIndexedString(null, null, Gravity.getAbsoluteGravity(0, 0) + 127, "").intern())) {
                    commandIndex = 11;
                    break;
                }
                commandIndex = -1;
                break;
            case 1390601082:
                if (methodName.equals(decodeIndexedString(null, null, TextUtils.indexOf("", '0') + 128, "").intern())) {
                    commandIndex = 14;
                    break;
                }
                commandIndex = -1;
                break;
            case 1799130848:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decodeXorString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            16 - Long.signum(elapsedCpuTime),
                            35 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        commandIndex = 5;
                        break;
                    }
                    commandIndex = -1;
                    break;
                }
            case 1850298156:
                if (methodName.equals(decodeIndexedString(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "").intern())) {
                    cursorA = (cursorB + 123) % 128;
                    commandIndex = 8;
                    break;
                }
                commandIndex = -1;
                break;
            case 1951713542:
                if (methodName.equals(decodeIndexedString(null, null, 127 - (android.os.Process.myTid() >> 22), "").intern())) {
                    commandIndex = 15;
                    break;
                }
                commandIndex = -1;
                break;
            case 1984415776:
                {
                    char key = (char) KeyEvent.keyCodeFromString("");
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (methodName.equals(decodeXorString(key, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7,
                            Color.alpha(0)).intern())) {
                        commandIndex = 0;
                        break;
                    }
                    commandIndex = -1;
                    break;
                }
            default:
                commandIndex = -1;
                break;
        }
        // Setter cases leave obj null, so invoke returns null for them. Getter cases return the
        // field's current value, which may itself be null.
        switch (commandIndex) {
            case 0:
            {
                // Only the first parameter is read, as a String; any further parameters are
                // ignored.
                this.setSessionId(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 1:
            {
                obj = this.getSessionId();
                break;
            }
            case 2:
            {
                this.setUserId(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 3:
            {
                obj = this.getUserId();
                break;
            }
            case 4:
            {
                this.setToken(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 5:
            {
                obj = this.getToken();
                break;
            }
            case 6:
            {
                this.setAppKey(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 7:
            {
                obj = this.getAppKey();
                break;
            }
            case 8:
            {
                this.setDeviceId(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 9:
            {
                obj = this.getDeviceId();
                break;
            }
            case 10:
            {
                this.setRegion(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 11:
            {
                obj = this.getRegion();
                break;
            }
            case 12:
            {
                this.setNetworkType(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 13:
            {
                obj = this.getNetworkType();
                break;
            }
            case 14:
            {
                this.setPlatform(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 15:
            {
                // After getPlatform, cursorA has its entry parity. cursorB is then even only if
                // cursorA is odd, so this case throws when cursorA was even before the call.
                String value = this.getPlatform();
                cursorB = (cursorA + 65) % 128;
                if (cursorB % 2 != 0) {
                    throw new NullPointerException();
                }
                obj = value;
                break;
            }
            case 16:
            {
                this.setOsVersion(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 17:
            {
                obj = this.getOsVersion();
                break;
            }
            case 18:
            {
                this.setCountryCode(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 19:
            {
                obj = this.getCountryCode();
                break;
            }
            case 20:
            {
                this.setAdId(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 21:
            {
                obj = this.getAdId();
                break;
            }
            case 22:
            {
                this.setMetadata(BaseFunction.getArgument(params, 0, String.class));
                break;
            }
            case 23:
            {
                obj = this.getMetadata();
                break;
            }
            case 24:
            {
                // This is the only command that returns a composite value instead of a single
                // field.
                obj = this.toJson();
                break;
            }
            default:
                break;
        }
        // This is null for setters, for unmatched names, and for the indices that have no command.
        return obj;
    }

    //BLOCKS __________________________________________________________________________________________
    private static String decodeXorString(char key, int size, int offset) {
        // The loop counter is the shared static DecodeLock.index, not a local, so the lock is what
        // keeps concurrent decodes from advancing each other's position.
        synchronized (DecodeLock.lock) {
            char[] chars = new char[size];
            DecodeLock.index = 0;
            while (DecodeLock.index < size) {
                int charIndex = DecodeLock.index;
                // At position 0 the product xorKey * 0 is 0, so the first character is just
                // xorTable[offset] ^ key. Each later position also xors in the low 16 bits of
                // xorKey times its index.
                chars[charIndex] = (char) (xorTable[offset + DecodeLock.index] ^ (xorKey * charIndex) ^ key);
                DecodeLock.index++;
            }
            String decoded = new String(chars);
            return decoded;
        }
    }

    /**
     * Each output character is an alphabet entry, minus keyOffset, chosen by one element of the
     * selected input read in reverse order. Only the input that matches the active branch is
     * dereferenced; the others may be null.
     */
    private static String decodeIndexedString(String stringIn, int[] indexesIn, int offset, String bytesIn) {
        String str;
        byte[] bytes;
        try {
            // A failed encoding lookup is rethrown through sneakyThrow, so the checked exception
            // escapes without a throws clause on this method.
            bytes = (bytesIn != null) ? bytesIn.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] sourceChars = (stringIn != null) ? stringIn.toCharArray() : null;

        // The static length and index are shared by every caller, so they are only touched while
        // DecodeState.lock is held.
        synchronized (DecodeState.lock) {
            char[] outputChars;
            char[] table = alphabet;
            int baseOffset = keyOffset;
            // The table and keyOffset are copied into locals before this point, so each iteration
            // reads the same values.
            if (useKeyB){
                DecodeState.length = bytes.length;
                outputChars = new char[DecodeState.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    // Output position i reads input element length-1-i: for length 3, position 0
                    // takes bytes[2]. Java bytes are signed, so the offset is added. For example,
                    // a byte of -3 with offset 130 selects table[127].
                    outputChars[DecodeState.index] = (char)(table[bytes[(DecodeState.length - 1) - DecodeState.index] + offset] - baseOffset);
                    DecodeState.index ++;
                }
                str = new String(outputChars);
            } else {
                if (useKeyA){
                    DecodeState.length = sourceChars.length;
                    outputChars = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        // Unlike the byte branch, the char and int branches subtract the offset
                        // from the element before indexing the table.
                        outputChars[DecodeState.index] = (char)(table[sourceChars[(DecodeState.length - 1) - DecodeState.index] - offset] - baseOffset);
                        DecodeState.index ++;
                    }
                    str = new String(outputChars);
                } else {
                    DecodeState.length = indexesIn.length;
                    outputChars = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        outputChars[DecodeState.index] = (char)(table[indexesIn[(DecodeState.length - 1) - DecodeState.index] - offset] - baseOffset);
                        DecodeState.index ++;
                    }
                    str = new String(outputChars);
                }
            }
        }
        return str;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which the
        // compiler accepts as ending the path.
        throw (T) thrown;
    }
}
