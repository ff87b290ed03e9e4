/*
 * Reports the name, the target class (IronSourceAdQuality) and IronSourceAdQualityAdapter for one
 * SDK, producing both names with decodeString. That decoder emits a first char from firstChar and
 * xorKey. It builds each later char by adding a masked table entry to the char before it, reading
 * byteTable, or shortTable when byteTable is null, backwards under DecodeState4.lock. Each public
 * method also rewrites the shared static counters rotator and stateSeed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class IronSourceAdQualityProbe extends BaseSdkProvider {
    private static int xorKey = -116460079;
    /**
     * decodeString adds offsetBase to lengthHint to get the string length, and keyOffset to
     * tableIndex to get the table start.
     */
    private static int offsetBase = 88;
    private static int keyOffset = -1162830105;
    private static short[] shortTable;
    private static byte[] byteTable = {};

    // Opaque counters updated on every call; they carry no data.
    private static int rotator = 1;
    private static int stateSeed;

    @Override
    public final String getSdkName() {
        stateSeed = (rotator + 119) % 128;
        // Color.argb(0, 0, 0, 0) is 0, so tableIndex is 1162830105 and keyOffset + tableIndex is
        // 0. getKeyRepeatTimeout() >> 16 gives a mask of 0.
        String parsed = decodeString(TextUtils.indexOf("", "", 0) + 116460178,
                (short) ((byte) KeyEvent.getModifierMetaStateMask() - 14), Color.argb(0, 0, 0, 0) + 1162830105,
                (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16), TextUtils.indexOf("", "", 0) - 89).intern();
        int i = stateSeed + 43;
        rotator = i % 128;
        if (i % 2 == 0) {
            int unused = 48 / 0;
        }
        return parsed;
    }

    @Override
    public final Class getTargetClass() {
        int i = rotator + 3;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            int unused = 67 / 0;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        AdapterBase it = new IronSourceAdQualityAdapter(getProbeName());
        int i = stateSeed + 21;
        rotator = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return it;
    }

    @Override
    public final String getProbeName() {
        int i = rotator + 115;
        stateSeed = i % 128;
        int firstChar;
        short delta;
        int tableIndex;
        byte mask;
        int lengthHint;
        if (i % 2 != 0) {
            firstChar = 116460176 - Color.red(0);
            delta = (short) (MotionEvent.axisFromString("") * 103);
            tableIndex = KeyEvent.normalizeMetaState(0) * 1162830156;
            mask = (byte) (-1 % ImageFormat.getBitsPerPixel(1));
            lengthHint = 74 << ViewConfiguration.getMaximumFlingVelocity() * 67;
        } else {
            firstChar = 116460176 - Color.red(0);
            delta = (short) (32 - MotionEvent.axisFromString(""));
            tableIndex = KeyEvent.normalizeMetaState(0) + 1162830156;
            mask = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
            // On this branch tableIndex is 1162830156, so keyOffset + tableIndex is 51.
            // getMaximumFlingVelocity() >> 16 is 0, so lengthHint is -89 and the length becomes
            // -89 + 88 = -1, which sends decodeString to read the length from the table.
            lengthHint = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 89;
        }
        return decodeString(firstChar, delta, tableIndex, mask, lengthHint).intern();
    }

    // Each char is the previous one plus a masked table entry; the table is read backwards.
    private static String decodeString(int firstChar, short delta, int tableIndex, byte mask, int lengthHint) {
        String str;
        // DecodeState4 holds the decoder's position, mask and char state in shared statics, so
        // every decode runs under its lock.
        synchronized (DecodeState4.lock) {
            StringBuilder sb = new StringBuilder();
            int base = offsetBase;
            int length = lengthHint + base;
            int fromTable = 0;
            // A computed length of -1 means the real length is stored in the table at keyOffset +
            // tableIndex.
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[keyOffset + tableIndex] + base);
                } else {
                    length = (short) (shortTable[keyOffset + tableIndex] + base);
                }
            }
            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Reading starts at the last entry of the run and walks down. With s = keyOffset +
                // tableIndex = 51, length 5 and fromTable 1, reads go 55, 54, 53, 52, stopping
                // before the length entry at s; with fromTable 0 they end at s itself.
                DecodeState4.position = tableIndex + length - 2 + keyOffset + fromTable;
                DecodeState4.mask = mask;
                // The first char never touches a table; it is firstChar plus xorKey, cut to 16
                // bits.
                sb.append(DecodeState4.current = (char) (firstChar + xorKey));
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.count = 1;
                while (DecodeState4.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeState4.position--];
                        // Each char adds to the previous one, so a wrong entry shifts every later
                        // char; entry plus delta is narrowed to a byte before masking.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + delta) ^ DecodeState4.mask));
                    } else {
                        short value = shortTable[DecodeState4.position--];
                        // The short path narrows entry plus delta to a short instead of a byte.
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + delta) ^ DecodeState4.mask));
                    }
                    sb.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }
}
