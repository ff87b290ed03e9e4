/*
 * Collects facts about the host app from the Android PackageManager and writes them into a
 * JSONObject, answers permission checks, reads the app's version name and reports which of three
 * runtime platforms is present by probing class names. Every label and log text comes from one of
 * two private decoders: decodeChars slices the shared encodedChars table, and decodeXor runs a key
 * stream built from xorKey. Each public method also advances the two static counters, kept below
 * 128, and may branch on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageUtils {
    // Counters driving the opaque branch predicates.
    private static int controlFlowState;
    /**
     * Starts at 1, so the first hasPermission call computes 1 + 97 = 98, which is even and goes on
     * to the real check.
     */
    private static int controlFlowSeed = 1;
    /**
     * Source table for decodeChars; each call copies the slice that its params array selects.
     */
    private static char[] encodedChars = {};
    /**
     * Mixed into every decodeXor call, both when the buffer is prepared and as step * xorKey on
     * each char.
     */
    private static long xorKey = 6838175056162182444L;

    public static boolean hasPermission(Context context, String permission) {
        int step = controlFlowSeed + 97;
        controlFlowState = step % 128;
        // With an odd step, the check still runs, but throw null then raises a
        // NullPointerException instead of returning.
        if (step % 2 != 0) {
            context.checkCallingOrSelfPermission(permission);
            throw null;
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED. In the seed-1 trace, a denied check
        // gives nextStep 98 + 71 = 169, sets the seed to 41 and returns false because 169 is odd.
        if (context.checkCallingOrSelfPermission(permission) == 0) {
            return true;
        }
        int nextStep = controlFlowState + 71;
        controlFlowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Each of the four try blocks below stands alone, so a failed lookup or put is only logged and
     * the later fields are still written.
     */
    public static void putPackageDetails(Context context, JSONObject data) throws UnsupportedEncodingException {
        int step = controlFlowSeed + 27;
        controlFlowState = step % 128;
        String tag = decodeXor("", TextUtils.getOffsetBefore("", 0)).intern();
        String packageName = context.getPackageName();
        try {
            data.put(decodeChars("", step % 2 != 0, new int[]{}).intern(), packageName);
        } catch (JSONException e) {
            Logger.logException(tag, decodeChars("", false, new int[]{}).intern(), e);
        }
        PackageManager pm = context.getPackageManager();
        try {
            // The installer name comes from the platform and is stored under its decoded key
            // exactly as returned.
            data.put(decodeChars("", true, new int[]{}).intern(), pm.getInstallerPackageName(packageName));
            controlFlowSeed = (controlFlowState + 21) % 128;
        } catch (JSONException e) {
            Logger.logError(tag, new StringBuilder()
                    .append(decodeChars("", false, new int[]{}).intern()).append(e.getLocalizedMessage()).toString());
        }
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // versionCode is stored as a decimal string, not as a JSON number.
            data.put(decodeChars("", false, new int[]{}).intern(), Integer.toString(info.versionCode));
            data.put(decodeChars("", true, new int[]{}).intern(), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(tag, new StringBuilder()
                    .append(decodeXor("", Gravity.getAbsoluteGravity(0, 0)).intern()).append(packageName)
                    .append(decodeXor("", ViewConfiguration.getJumpTapTimeout() >> 16).intern())
                    .append(e.getLocalizedMessage()).toString());
        } catch (JSONException e) {
            Logger.logError(tag, new StringBuilder().append(decodeChars(null, true, new int[]{}).intern())
                    .append(e.getLocalizedMessage()).toString());
        }
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // The label is whatever getApplicationLabel resolves for the ApplicationInfo,
            // converted to a plain String.
            data.put(decodeXor("", ViewConfiguration.getWindowTouchSlop() >> 8).intern(),
                    pm.getApplicationLabel(appInfo).toString());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(tag, new StringBuilder()
                    .append(decodeXor("", -1 - TextUtils.lastIndexOf("", '0', 0)).intern()).append(packageName)
                    .append(decodeXor("", TextUtils.indexOf("", "", 0, 0)).intern())
                    .append(e.getLocalizedMessage()).toString());
        } catch (JSONException e) {
            Logger.logError(tag, new StringBuilder()
                    .append(decodeChars("", false, new int[]{}).intern()).append(e.getLocalizedMessage()).toString());
        }
    }

    public static String getVersionName(Context context) {
        controlFlowState = (controlFlowSeed + 39) % 128;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            // The packageName variable is reused to hold the version name. If the lookup throws,
            // it still holds the package name, which the log message below then includes.
            packageName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(decodeXor("", MotionEvent.axisFromString("") + 1).intern(),
                    new StringBuilder()
                    .append(decodeXor("", ViewConfiguration.getPressedStateDuration() >> 16).intern()).append(packageName)
                    .append(decodeXor("", 48 - AndroidCharacter.getMirror('0')).intern())
                    .append(e.getLocalizedMessage()).toString());
            // Callers get null when the package cannot be found. A package with no versionName
            // also yields null through the normal return.
            return null;
        }
        controlFlowSeed = (controlFlowState + 123) % 128;
        return packageName;
    }

    public static String detectPlatform() throws UnsupportedEncodingException {
        int step = controlFlowState + 31;
        controlFlowSeed = step % 128;
        try {
            // Probes are made in order; the first class that loads picks the returned label, and
            // if neither loads, the third label is the fallback.
            Class.forName(decodeChars("", false, new int[]{}).intern());
            return decodeChars(null, step % 2 != 0, new int[]{}).intern();
        } catch (ClassNotFoundException e) {
            try {
                Class.forName(decodeXor("", View.resolveSizeAndState(0, 0, 0)).intern());
                return decodeChars("", false, new int[]{}).intern();
            } catch (ClassNotFoundException e2) {
                return decodeChars("", true, new int[]{}).intern();
            }
        }
    }

    // Decodes a string from the shared character table: bit expansion, rotation, reversal and offset.
    private static String decodeChars(String bits, boolean reverse, int[] params) throws UnsupportedEncodingException {
        // Each entry of bytes is compared with the numeric value 1, not the character '1'.
        byte[] bytes = bits != null ? bits.getBytes("") : null;
        String result;
        // The whole sequence runs under the lock because CharCipher.index is a shared static loop
        // counter.
        synchronized (CharCipher.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(encodedChars, start, chars, 0, length);
            if (bytes != null) {
                char[] expanded = new char[length];
                CharCipher.index = 0;
                char previous = '\0';
                while (CharCipher.index < length) {
                    int index = CharCipher.index;
                    if (bytes[index] == 1) {
                        // Each output is twice the table char plus the bit, minus the previous
                        // output. Table chars 5 and 7 with bits 1 and 0 give 10 + 1 - 0 = 11, then
                        // 14 - 11 = 3.
                        expanded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        expanded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = expanded[index];
                    CharCipher.index = index + 1;
                }
                chars = expanded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // This rotates left by rotation places: with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CharCipher.index = 0;
                while (CharCipher.index < length) {
                    int index = CharCipher.index;
                    reversed[index] = chars[length - index - 1];
                    CharCipher.index = index + 1;
                }
                chars = reversed;
            }
            if (shift > 0) {
                CharCipher.index = 0;
                while (CharCipher.index < length) {
                    int index = CharCipher.index;
                    // Subtracts params[2], the same value as shift, from every char after rotation
                    // and reversal are done.
                    chars[index] -= params[2];
                    CharCipher.index = index + 1;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    // Decodes a string with the XOR key stream; the first four chars are the seed.
    private static String decodeXor(String encoded, int offset) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorCipher.lock) {
            // The lock guards the shared static position and step fields used by the loop below.
            char[] decoded = XorCipher.prepare(xorKey, chars, offset);
            XorCipher.position = 4;
            while (XorCipher.position < decoded.length) {
                XorCipher.step = XorCipher.position - 4;
                int position = XorCipher.position;
                // Each char from index 4 on is XORed with one of the first four chars, chosen by
                // position % 4, and with step * xorKey. The char cast keeps only the low 16 bits.
                decoded[position] = (char) (decoded[position] ^ decoded[position % 4] ^ XorCipher.step * xorKey);
                XorCipher.position++;
            }
            // The four seed chars are dropped, so a four-char buffer gives an empty string and a
            // shorter one makes this constructor throw.
            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
