package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

public final class AdapterOne extends AdapterBase {

    private static int flowState = 1;
    private static int flowCounter;
    private static int charOffset = 40;

    public AdapterOne(final String str) {
        super(str);
    }

    @Override
    public final String getName() {
        flowState = (flowCounter + 21) % 128;
        int length = TextUtils.lastIndexOf("", '0') + 8;
        int rotation = 53 - AndroidCharacter.getMirror('0');
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String name = decode(true, length, "\u0006\ufffc\ufffb\b\uffff\ufffe\uffff", rotation,
                109 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)).intern();
        int next = flowState + 47;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    @Override
    final Class resolveClass(final String str) {
        int next = (flowCounter = (flowState + 123) % 128) + 29;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        Map<String, AdapterBase.Handler> hashMap = new HashMap<>();
        int next = flowState + 89;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        int next = flowState + 53;
        flowCounter = next % 128;
        return next % 2 == 0;
    }

    @Override
    public final boolean isReportable() {
        int next = (flowCounter = (flowState + 9) % 128) + 77;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 32 / 0;
        }
        return true;
    }

    // Shifts every char, rotates the result left by the given amount and optionally reverses it.
    private static String decode(boolean reverse, int len, String str, int rotation, int keyBase) {
        char[] toCharArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (RotateState.lock) {
            char[] cArr = new char[len];
            RotateState.index = 0;
            while (RotateState.index < len) {
                RotateState.current = toCharArray[RotateState.index];
                cArr[RotateState.index] = (char) (((char) (keyBase + RotateState.current)) - charOffset);
                RotateState.index++;
            }
            if (rotation > 0) {
                RotateState.shiftAmount = rotation;
                char[] cArr2 = new char[len];
                System.arraycopy(cArr, 0, cArr2, 0, len);
                System.arraycopy(cArr2, 0, cArr, len - RotateState.shiftAmount, RotateState.shiftAmount);
                System.arraycopy(cArr2, RotateState.shiftAmount, cArr, 0, len - RotateState.shiftAmount);
            }
            if (reverse) {
                char[] cArr3 = new char[len];
                RotateState.index = 0;
                while (RotateState.index < len) {
                    cArr3[RotateState.index] = cArr[(len - RotateState.index) - 1];
                    RotateState.index++;
                }
                cArr = cArr3;
            }
            return new String(cArr);
        }
    }
}
