/*
 * Computes a keyed MAC over an input string after removing two decoded patterns from it, and
 * returns the digest through ByteEncoder.encode. The key text, the patterns and the charset come
 * from decode; if any step throws, the error is logged through ErrorReporter and null is returned.
 * decode runs a 16-round routine over pairs of chars, keyed by the four static chars, under
 * CharCipherState.lock because its position field is shared.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacHelper {
    /**
     * Round keys read by decode; nothing in this class changes them.
     */
    private static char key0 = '\ue88b';
    private static char key2 = '\ub201';
    private static char key1 = '\u615b';
    private static char key3 = '\u326a';

    public static String computeMac(String key) {
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            mac.init(new SecretKeySpec(decode("", TextUtils.getCapsMode("", 0, 0) + 34).intern().getBytes(decode("", 5 - Color.alpha(0)).intern()), mac.getAlgorithm()));
            float length = PointF.length(0.0F, 0.0F);
            // replaceAll treats each decoded pattern as a regular expression, and every match is
            // removed before the text is turned into bytes and passed to doFinal.
            return ByteEncoder.encode(mac.doFinal(key.replaceAll(decode("", 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), "").replaceAll(decode("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern(), "").getBytes(decode("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 5).intern())));
        } catch (Exception e) {
            // Callers get null on any failure, with the exception's localized message appended to
            // the logged text, so they must handle a null result.
            ErrorReporter.logError(decode("", View.MeasureSpec.makeMeasureSpec(0, 0) + 9).intern(), new StringBuilder().append(decode("", 6 - TextUtils.indexOf("", '0', 0)).intern()).append(e.getLocalizedMessage()).toString());
            return null;
        }
    }

    // Decodes an obfuscated string constant, two chars at a time.
    private static String decode(String s, int length) {
        char[] input = s != null ? s.toCharArray() : null;
        // Holding the lock keeps calls on different threads from resetting and advancing
        // CharCipherState.position under each other.
        synchronized (CharCipherState.lock) {
            char[] output = new char[input.length];
            CharCipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int index = CharCipherState.position;
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                // sum starts at 58224 and drops by 40503 per round (58224, 17721, -22782, ...),
                // while the char casts make every block update wrap at 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Since + binds tighter than ^, each term is summed before the XORs; the
                    // second char is updated from the first with key0 and key1, then the first
                    // from the new second with key2 and key3.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + key0 ^ (left >>> 5) + key1));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + key2;
                    block[0] = (char) (left - ((newRight >>> 5) + key3 ^ mixed));
                    sum -= 40503;
                }
                int position = CharCipherState.position;
                output[position] = block[0];
                output[position + 1] = block[1];
                // Two chars are written per pass and position advances by two, so the input is
                // consumed in pairs.
                CharCipherState.position = position + 2;
            }
        }
    }
}
