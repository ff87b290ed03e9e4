/*
 * Holds the details of one ad session and exposes them to a bridge through a single `invoke` entry
 * point that dispatches on a function name. The name, result, subtitle and title live in plain
 * fields, and tags live in an ordered list. Description, URL, extra and source are stored as keys
 * in a private `JSONObject`. `invoke` resolves the incoming name to a command number by hash code
 * and then by exact string match against a name rebuilt at run time by `decryptString` or
 * `decryptKey`, then calls the matching accessor. `toJson` later flattens all of this state into a
 * new object, and `hasData` reports whether any of the plain fields or tags were filled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class AdSessionData
    extends BaseFunction
    implements CommandHandler {

    /**
     * Character source for `decryptString`, read only when `byteTable` is null.
     */
    private static short[] shortTable;
    /**
     * Shared static counter that the accessors and the dispatcher update; every update takes a
     * result modulo 128.
     */
    private static int prevIndex;
    /**
     * Second shared counter, paired with `prevIndex` and updated the same way.
     */
    private static int nextIndex = 1;
    /**
     * Added to the `start` argument to produce the first character of each string that
     * `decryptString` rebuilds.
     */
    private static int keyOffsetA = -1473074536;
    /**
     * Base added to the `offset` argument to form indexes into the byte or short table in
     * `decryptString`.
     */
    private static int keyOffsetB = 1968879278;
    /**
     * Added to the `length` argument in `decryptString` to give the character count.
     */
    private static int keyShift = 23;
    /**
     * Table that `decryptString` checks first; `shortTable` is used only when this reference is
     * null.
     */
    private static byte[] byteTable = {};
    /**
     * Seed passed to `StringCipher.transform` and multiplied into each XOR step of `decryptKey`.
     */
    private static long hashSeed = 4809902844374827379L;

    /**
     * Written by `toJson` under the `EXTRA` key, not under a title key.
     */
    private String title;

    /**
     * Written by `toJson` as its integer value under the `RESULT` key, and only when it is not
     * null.
     */
    private ResultCode result;

    /**
     * Written by `toJson` under the `URL` key; the `json` object has its own separate `URL` entry.
     */
    private String subtitle;

    /**
     * Written by `toJson` under the `DESCRIPTION` key, which is separate from the description
     * stored inside `json`.
     */
    private String name;

    /**
     * Backing store for description, URL, extra and source. It is final and never replaced, so
     * `getJson` and `toJson` always see the same instance that the setters filled.
     */
    private final JSONObject json = new JSONObject();

    /**
     * Kept in insertion order; `addTag` adds only non-empty values that are not already present.
     */
    private final List<String> tags = new ArrayList<>();


    /**
     * Returns the raw field, which may be null if `setName` was never called.
     */
    private String getName() {
        int temp = nextIndex + 63;
        int next = temp % 128;
        prevIndex = next;
        if (temp % 2 != 0) {
            throw null;
        }
        String value = name;
        next += 79;
        nextIndex = next % 128;
        return value;
    }

    /**
     * Stores the value as given, including null or empty; `hasData` treats both null and empty as
     * unset.
     */
    private void setName(String input) {
        int temp = nextIndex;
        name = input;
        int next = temp + 25;
        prevIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the stored enum or null; the dispatcher turns it into an `Integer` for bridge
     * callers.
     */
    private ResultCode getResult() {
        int temp = prevIndex;
        ResultCode value = result;
        int next = temp + 123;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            int i0 = 25 / 0;
        }
        return value;
    }

    private void setResult(ResultCode value) {
        int temp = prevIndex;
        result = value;
        int next = temp + 53;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the raw field, null until `setSubtitle` runs.
     */
    private String getSubtitle() {
        int temp = nextIndex = (prevIndex + 101) % 128;
        String value = subtitle;
        int next = temp + 55;
        prevIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    private void setSubtitle(String newVal) {
        int temp = nextIndex + 65;
        int next = temp % 128;
        prevIndex = next;
        int i = temp % 2;
        subtitle = newVal;
        if (i != 0) {
            int i0 = 43 / 0;
        }
        next += 21;
        nextIndex = next % 128;
    }

    /**
     * Returns the raw field, null until `setTitle` runs.
     */
    private String getTitle() {
        int temp = prevIndex;
        String value = title;
        int next = temp + 9;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            int i0 = 49 / 0;
        }
        return value;
    }

    private void setTitle(String newVal) {
        int temp = prevIndex + 111;
        int next = temp % 128;
        nextIndex = next;
        int i = temp % 2;
        title = newVal;
        if (i == 0) {
            throw null;
        }
        next += 123;
        prevIndex = next % 128;
        if (next % 2 != 0) {
            int i0 = 13 / 0;
        }
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it also changes what `hasData`
     * and `toJson` see, and bypasses the checks in `addTag`.
     */
    private List<String> getTags() {
        int temp = nextIndex = (prevIndex + 77) % 128;
        List<String> value = tags;
        prevIndex = (temp + 125) % 128;
        return value;
    }

    /**
     * `TextUtils.isEmpty` is true for null as well as "", so both are ignored. Duplicates are
     * found by `equals` through a linear scan, so adding "a" twice leaves one entry.
     */
    private void addTag(String tag) {
        int temp = nextIndex + 17;
        prevIndex = temp % 128;
        if (temp % 2 != 0) {
            TextUtils.isEmpty(tag);
            throw null;
        }

        // Both conditions must hold before adding; a repeated or blank tag leaves the list
        // unchanged.
        if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
            tags.add(tag);
            prevIndex = (nextIndex + 1) % 128;
        }
    }

    /**
     * Delegates each element to `addTag`, so the same blank and duplicate filtering applies. A
     * null list throws `NullPointerException` at the for-each.
     */
    private void addTags(List<String> tags) {
        prevIndex = (nextIndex + 125) % 128;
        for (String tag : tags) {
            int temp = prevIndex + 117;
            nextIndex = temp % 128;
            if (temp % 2 == 0) {
                addTag(tag);
                throw null;
            }
            addTag(tag);
        }
    }

    /**
     * `optString` returns "" when the key is absent, so an unset description and an empty one read
     * the same.
     */
    private String getDescription() {
        int temp = prevIndex + 61;
        nextIndex = temp % 128;
        String description;
        if (temp % 2 == 0) {
            description = json.optString(JsonKeys.DESCRIPTION);
            int i = 44 / 0;
        } else {
            description = json.optString(JsonKeys.DESCRIPTION);
        }

        nextIndex = (prevIndex + 5) % 128;
        return description;
    }

    /**
     * A `JSONException` from `put` is swallowed and the method returns, leaving any previous value
     * in place.
     */
    private void setDescription(String value) {
        nextIndex = (prevIndex + 79) % 128;
        try {
            json.put(JsonKeys.DESCRIPTION, value);
        } catch (JSONException ignore) {
            return;
        }
        int temp = nextIndex + 115;
        prevIndex = temp % 128;
        if (temp % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads the `URL` entry of `json`, returning "" if absent. This is not the `subtitle` field
     * that `toJson` writes under the same key.
     */
    private String getUrl() {
        prevIndex = (nextIndex + 35) % 128;
        String url = json.optString(JsonKeys.URL);
        nextIndex = (prevIndex + 7) % 128;
        return url;
    }

    private void setUrl(String value) {
        int temp = nextIndex + 19;
        prevIndex = temp % 128;
        if (temp % 2 != 0) {
            try {
                json.put(JsonKeys.URL, value);
            } catch (JSONException ignore) {
                return;
            }
            throw null;
        }
        try {
            json.put(JsonKeys.URL, value);
        } catch (JSONException ignore) {
            return;
        }

        prevIndex = (nextIndex + 71) % 128;
    }

    /**
     * Declared as `Object` but hands back the `String` from `optString`, which is "" when the key
     * is missing.
     */
    private Object getExtra() {
        int temp = prevIndex + 101;
        nextIndex = temp % 128;
        if (temp % 2 == 0) {
            json.optString(JsonKeys.EXTRA);
            throw null;
        }
        return json.optString(JsonKeys.EXTRA);
    }

    /**
     * Stores under the `EXTRA` key of `json`; a `JSONException` makes it return without changing
     * state.
     */
    private void setExtra(String value) {
        int temp = prevIndex + 121;
        nextIndex = temp % 128;
        int i = temp % 2;

        try {
            if (i != 0) {
                json.put(JsonKeys.EXTRA, value);
                return;
            }
            json.put(JsonKeys.EXTRA, value);
        } catch (JSONException e) {
            return;
        }
        int j = 12 / 0;
    }

    /**
     * Returns "" when no source was set, as `optString` does for any missing key.
     */
    private String getSource() {
        prevIndex = (nextIndex + 3) % 128;
        String string = json.optString(JsonKeys.SOURCE);
        prevIndex = (nextIndex + 11) % 128;
        return string;
    }

    /**
     * Stores under the `SOURCE` key of `json`; in `toJson` that key instead carries the tag array.
     */
    private void setSource(String value) {
        int temp = nextIndex + 45;
        prevIndex = temp % 128;
        int i = temp % 2;

        try {
            if (i == 0) {
                json.put(JsonKeys.SOURCE, value);
                return;
            }
            json.put(JsonKeys.SOURCE, value);
        } catch (JSONException e) {
            return;
        }
        int j = 82 / 0;
    }

    /**
     * Hands out the live object rather than a copy, so callers can add keys that `toJson` will
     * then embed.
     */
    private JSONObject getJson() {
        int temp = prevIndex;
        JSONObject j = json;
        int next = temp + 103;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            int i = 0 / 0;
        }
        return j;
    }

    /**
     * Returns a boxed `Boolean`. It is false only when name, subtitle and title are all null or
     * empty and there are no tags. For example, a null name, "" subtitle, null title and tags
     * ["x"] give true. The `json` entries are not consulted.
     */
    private Object hasData() {
        nextIndex = (prevIndex + 107) % 128;
        boolean empty = TextUtils.isEmpty(name);
        boolean hasData = true;
        // Each nested check runs only when the one before found its field empty, so the first
        // non-empty field decides the result.
        if (empty) {
            nextIndex = (prevIndex + 29) % 128;
            if (TextUtils.isEmpty(subtitle)) {
                prevIndex = (nextIndex + 9) % 128;
                if (TextUtils.isEmpty(title)) {
                    nextIndex = (prevIndex + 91) % 128;
                    if (tags.size() <= 0) {
                        hasData = false;
                    } else {
                        nextIndex = (prevIndex + 105) % 128;
                    }
                } else {
                    nextIndex = (prevIndex + 105) % 128;
                }
            } else {
                nextIndex = (prevIndex + 105) % 128;
            }
        } else {
            nextIndex = (prevIndex + 105) % 128;
        }

        return hasData;
    }

    /**
     * Builds a fresh object on every call, so later changes to this session never alter an answer
     * already returned.
     */
    private JSONObject toJson() {
        JSONObject answer = new JSONObject();

        try {
            String n = name;
            // `putOpt` skips null values, so an unset name leaves the key out, but an empty string
            // is still written.
            answer.putOpt(JsonKeys.DESCRIPTION, n);
            if (result != null) {
                nextIndex = (prevIndex + 119) % 128;
                // `result` is stored as `getValue()`, the integer code, not the enum's name.
                answer.putOpt(JsonKeys.RESULT, result.getValue());
            }

            answer.putOpt(JsonKeys.URL, subtitle);
            answer.putOpt(JsonKeys.EXTRA, title);
            // An empty tag list omits the `SOURCE` key entirely rather than writing an empty
            // array.
            if (tags.size() > 0) {
                answer.putOpt(JsonKeys.SOURCE, new JSONArray(tags));
                nextIndex = (prevIndex + 125) % 128;
            }

            // `json` is embedded as its `toString()` text, not as a nested object, so readers must
            // parse it a second time. It is skipped when it has no keys.
            if (json.length() > 0) {
                answer.putOpt(JsonKeys.JSON, json.toString());
                nextIndex = (prevIndex + 19) % 128;
            }
        } catch (JSONException ignore) {
        }
        // A `JSONException` from any `putOpt` stops the filling and skips straight here, so the
        // keys written before it are kept.
        return answer;
    }

    /**
     * Resolves the function name in two stages: the first switch maps it to a command number, and
     * the second runs that command with `args`. `context` is not read.
     */
    @Override
    public final Object invoke(String function, List<Object> args, CallContext context) {
        int command;
        // The hash code only narrows the candidates. Each case still compares the full name with
        // `equals`, so a different string with the same hash gets -1 and the call returns null.
        switch (function.hashCode()) {
            case -2118395364:
                if (function.equals(decryptString((ViewConfiguration.getTouchSlop() >> 8) + 1473074639,
                        (short) (-48 - View.resolveSize(0, 0)), -1968879279 - TextUtils.lastIndexOf("", '0'),
                        (byte) (ViewConfiguration.getFadingEdgeLength() >> 16), -9 - MotionEvent.axisFromString(""))
                        .intern())) {
                    command = 0;
                    break;
                }
                command = -1;
                break;
            case -1836320845:
                if (function.equals(decryptKey("",
                        TextUtils.getOffsetAfter("", 0) + 1).intern())) {
                    command = 9;
                    break;
                }
                command = -1;
                break;
            case -1700761801:
                {
                    int start = Color.alpha(0) + 1473074639;
                    short shift = (short) (94 - Gravity.getAbsoluteGravity(0, 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int offset = -1968879250 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    byte key = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (function.equals(decryptString(start, shift, offset, key,
                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 14).intern())) {
                        command = 4;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -1409157227:
                if (function.equals(decryptString((ViewConfiguration.getEdgeSlop() >> 16) + 1473074639,
                        (short) (87 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        View.getDefaultSize(0, 0) - 1968879232, (byte) (ViewConfiguration.getFadingEdgeLength() >> 16),
                        -10 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    command = 8;
                    break;
                }
                command = -1;
                break;
            case -1296571754:
                {
                    int start = (ViewConfiguration.getTapTimeout() >> 16) + 1473074651;
                    short shift = (short) ((android.os.Process.myTid() >> 22) - 50);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (function.equals(decryptString(start, shift,
                            -1968879152 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            -6 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        int temp = nextIndex + 41;
                        prevIndex = temp % 128;
                        command = temp % 2 != 0 ? 72 : 16;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -1247838300:
                {
                    int start = Gravity.getAbsoluteGravity(0, 0) + 1473074639;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    short shift = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 104);
                    int offset = TextUtils.indexOf("", "", 0) - 1968879119;
                    float length = PointF.length(0.0F, 0.0F);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (function.equals(decryptString(start, shift, offset,
                            (byte) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern())) {
                        command = 19;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -1207642840:
                {
                    int start = 1473074651 - TextUtils.getOffsetBefore("", 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    short shift = (short) (-82 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1968879265;
                    byte key = (byte) (KeyEvent.getMaxKeyCode() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (function.equals(decryptString(start, shift, offset, key,
                            -7 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        command = 1;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -1091371232:
                {
                    int start = 1473074632 - TextUtils.indexOf("", '0', 0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (function.equals(decryptString(start,
                            (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 41),
                            -1968879220 - View.MeasureSpec.getMode(0), (byte) TextUtils.indexOf("", "", 0),
                            View.MeasureSpec.makeMeasureSpec(0, 0) - 10).intern())) {
                        int temp = prevIndex + 99;
                        nextIndex = temp % 128;
                        command = temp % 2 == 0 ? 75 : 10;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -869156349:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int start = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1473074652;
                    short shift = (short) (8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    int offset = -1968879098 - ImageFormat.getBitsPerPixel(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (function.equals(decryptString(start, shift, offset,
                            (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            -17 - Drawable.resolveOpacity(0, 0)).intern())) {
                        command = 21;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -772930430:
                if (function.equals(decryptKey("",
                        -TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    command = 3;
                    break;
                }
                command = -1;
                break;
            case -407028174:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (function.equals(decryptKey("",
                            -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                        command = 13;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -356418934:
                {
                    int start = View.combineMeasuredStates(0, 0) + 1473074639;
                    short shift = (short) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 45);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (function.equals(decryptString(start, shift,
                            -1968879167 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (byte) KeyEvent.keyCodeFromString(""),
                            -6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        int temp = prevIndex + 105;
                        nextIndex = temp % 128;
                        command = temp % 2 == 0 ? 102 : 15;
                        break;
                    }
                    command = -1;
                    break;
                }
            case -140869031:
                {
                    if (!function.equals(decryptString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 1473074639,
                            (short) (Color.blue(0) - 96), TextUtils.getCapsMode("", 0, 0) - 1968879136,
                            (byte) TextUtils.getOffsetAfter("", 0), -5 - (ViewConfiguration.getTouchSlop() >> 8))
                            .intern())) {
                        command = -1;
                        break;
                    }
                    int temp = prevIndex + 69;
                    nextIndex = temp % 128;
                    command = temp % 2 == 0 ? 20 : 17;
                    break;
                }
            case 205499235:
                {
                    int start = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1473074651;
                    short shift = (short) (-54 - Drawable.resolveOpacity(0, 0));
                    int offset = -1968879188 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    float length = PointF.length(0.0F, 0.0F);
                    if (function.equals(decryptString(start, shift, offset,
                            (byte) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            -2 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        int temp = nextIndex + 111;
                        prevIndex = temp % 128;
                        command = temp % 2 != 0 ? 70 : 12;
                        break;
                    }
                    command = -1;
                    break;
                }
            case 236043435:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (function.equals(decryptString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1473074650,
                            (short) (-107 - Color.green(0)), Color.alpha(0) - 1968879241,
                            (byte) TextUtils.getOffsetAfter("", 0), -13 - (ViewConfiguration.getScrollBarSize() >> 8))
                            .intern())) {
                        int temp = prevIndex + 71;
                        nextIndex = temp % 128;
                        if (temp % 2 == 0) {
                            command = 4;
                            break;
                        }
                        command = 5;
                        break;
                    }
                    command = -1;
                    break;
                }
            case 770797430:
                {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (function.equals(decryptKey("",
                            currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1).intern())) {
                        command = 2;
                        break;
                    }
                    command = -1;
                    break;
                }
            case 779164621:
                if (function.equals(decryptKey("",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern())) {
                    command = 18;
                    break;
                }
                command = -1;
                break;
            case 1308044955:
                if (function.equals(decryptKey("",
                        -TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    prevIndex = (nextIndex + 53) % 128;
                    command = 7;
                    break;
                }
                command = -1;
                break;
            case 1396624783:
                if (function.equals(decryptKey("",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern())) {
                    command = 6;
                    break;
                }
                command = -1;
                break;
            case 1924460979:
                if (function.equals(decryptKey("",
                        -TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    command = 20;
                    break;
                }
                command = -1;
                break;
            case 1964255575:
                {
                    int start = (ViewConfiguration.getLongPressTimeout() >> 16) + 1473074639;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    short shift = (short) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 70);
                    int offset = Color.green(0) - 1968879208;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float length = PointF.length(0.0F, 0.0F);
                    if (function.equals(decryptString(start, shift, offset,
                            (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                            -2 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        command = 11;
                        break;
                    }
                    command = -1;
                    break;
                }
            case 2056496294:
                if (function.equals(decryptKey("",
                        1 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    nextIndex = (prevIndex + 11) % 128;
                    command = 14;
                    break;
                }
                command = -1;
                break;
            // Any name whose hash code has no case maps to -1, which the second switch ignores, so
            // `invoke` returns null.
            default:
                command = -1;
                break;
        }

        // Getter commands return their value directly. Setter commands `break` and end with the
        // shared `return null`, as does any number without a case.
        switch (command) {
            case 0:
                return getName();
            case 1:
                setName(BaseFunction.getArg(args, 0, String.class));
                break;
            case 2:
                // Exposes the enum as its integer code, or null when no result was set.
                return getResult() != null ? Integer.valueOf(getResult().getValue()) : null;
            case 3:
                // The argument is unboxed with `intValue()`, so a null first argument would throw
                // `NullPointerException` before `setResult` runs.
                setResult(ResultCode.fromValue(BaseFunction.getArg(args, 0, Integer.class).intValue()));
                break;
            case 4:
                return getSubtitle();
            case 5:
                setSubtitle(BaseFunction.getArg(args, 0, String.class));
                break;
            case 6:
                return getTitle();
            case 7:
                setTitle(BaseFunction.getArg(args, 0, String.class));
                break;
            case 8:
                // Returns the live tag list, as `getTags` does.
                return getTags();
            case 9:
                addTag(BaseFunction.getArg(args, 0, String.class));
                break;
            case 10:
                // The raw `List` is iterated as `String` elements inside `addTags`, so a
                // non-string element fails there with `ClassCastException`.
                addTags(BaseFunction.getArg(args, 0, List.class));
                break;
            case 11:
                return getDescription();
            case 12:
                setDescription(BaseFunction.getArg(args, 0, String.class));
                break;
            case 13:
                return getUrl();
            case 14:
                setUrl(BaseFunction.getArg(args, 0, String.class));
                break;
            case 15:
                return getExtra();
            case 16:
                setExtra(BaseFunction.getArg(args, 0, String.class));
                break;
            case 17:
                return getSource();
            case 18:
                setSource(BaseFunction.getArg(args, 0, String.class));
                break;
            case 19:
                return getJson();
            case 20:
                // Returns the boxed `Boolean` from `hasData`.
                return hasData();
            case 21:
                return toJson();
            default:
                break;
        }
        // Reached by every setter command and by every number that has no case above.
        return null;
    }

    // Rebuilds a string from the byte or short table, each char derived from the previous one.
    private static String decryptString(int start, short shift, int offset, byte key, int length) {
        // Runs entirely under `DecodeState4.lock`, because position, key, current, previous and
        // counter are shared static fields in `DecodeState4`. Two calls decoding at once without
        // the lock would overwrite each other's progress.
        String decoded;
        synchronized (DecodeState4.lock) {
            StringBuilder answer = new StringBuilder();
            int base = keyShift;
            // The character count is `length` plus `keyShift`. Only the exact value -1 switches to
            // reading the count from the table.
            int count = length + base;
            int fromTable = 0;
            // When the count is read from the table, `fromTable` becomes 1 and shifts the starting
            // read position in the line computing `position` by one.
            if (count == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The stored count is taken from index `keyOffsetB + offset` and adjusted by
                    // `keyShift`. `byteTable` is preferred whenever it is non-null.
                    count = (byte) (bytes[keyOffsetB + offset] + base);
                } else {
                    count = (short) (shortTable[keyOffsetB + offset] + base);
                }
            }
            // A count of zero or less skips decoding, and the method returns an empty string.
            if (count > 0) {
                // The table is read from a high index downward; this start puts the last read at
                // the cell just above `keyOffsetB + offset`, plus `fromTable`.
                DecodeState4.position = offset + count - 2 + keyOffsetB + fromTable;
                DecodeState4.key = key;
                // The first character comes from `start` and `keyOffsetA` alone; no table entry is
                // read for it.
                answer.append(DecodeState4.current = (char) (start + keyOffsetA));
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.counter = 1;
                // The loop produces `count - 1` further characters, one table entry each, giving
                // `count` characters in total.
                while (DecodeState4.counter < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeState4.position--];
                        // Each character is the previous one plus the table entry after adding
                        // `shift` and XOR with `key`. For example, if `previous` is 97 and `(value
                        // + shift) ^ key` comes to 2, the new character is 99.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + shift) ^ DecodeState4.key));
                    } else {
                        short value = shortTable[DecodeState4.position--];
                        // Same step for the short table, where the sum with `shift` is narrowed to
                        // `short` instead of `byte` before the XOR.
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + shift) ^ DecodeState4.key));
                    }
                    answer.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.counter++;
                }
            }
            decoded = answer.toString();
        }
        // The result is built before the lock is released, so the returned string is not affected
        // by later decodes.
        return decoded;
    }

    // XOR-decodes the transformed chars; the first four chars act as the key.
    private static String decryptKey(String string, int iv) {
        // A null input gives a null array to `StringCipher.transform`; its handling of that case
        // is not shown here.
        char[] chars = string != null ? string.toCharArray() : null;
        synchronized (StringCipher.lock) {
            char[] bins = StringCipher.transform(hashSeed, chars, iv);
            // The first four transformed characters serve as the key and are left out of the
            // returned string.
            StringCipher.index = 4;
            while (StringCipher.index < bins.length) {
                StringCipher.temp = StringCipher.index - 4;
                int pos = StringCipher.index;
                // Each character at index i is XORed with the key character at i % 4 and with (i −
                // 4) × `hashSeed`. For example, i = 6 uses `bins[2]` and 2 × `hashSeed`. The long
                // result is cut to its low 16 bits by the casts.
                bins[pos] = (char) (int) (bins[pos] ^ bins[pos % 4] ^ StringCipher.temp * hashSeed);
                StringCipher.index++;
            }
            // The result is built from index 4 onward, which requires the transformed array to
            // hold at least four characters.
            return new String(bins, 4, bins.length - 4);
        }
    }
}
