package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

import java.util.HashMap;
import java.util.Map;

public final class AdapterTwo extends AdapterBase {

    private static int flowCounter;
    private static int flowState = 1;
    private static char gridSize = 3;
    private static char[] cipherTable = {'E', 'N', 'A', 'B', 'L', 'D', 'F', 'G', 'H'};

    public AdapterTwo(final String str) {
        super(str);
    }

    @Override
    public final String getName() {
        flowCounter = (flowState + 51) % 128;
        float minVolume = AudioTrack.getMinVolume();
        float maxVolume = AudioTrack.getMaxVolume();
        String name = decode(7 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 29), "\u0001\u0002\u0000\u0005\u0003\u0001b")
                .intern();
        flowCounter = (flowState + 39) % 128;
        return name;
    }

    @Override
    final Class resolveClass(final String str) {
        int next = (flowCounter = (flowState + 111) % 128) + 63;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        Map<String, AdapterBase.Handler> hashMap = new HashMap<>();
        int next = flowCounter + 29;
        flowState = next % 128;
        if (next % 2 == 0) {
            int unused = 81 / 0;
        }
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        int next = flowState + 23;
        flowCounter = next % 128;
        return next % 2 == 0;
    }

    @Override
    public final boolean isReportable() {
        int next = flowCounter + 103;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return true;
    }

    // Decodes char pairs against a square lookup table; a trailing odd char is only shifted.
    private static String decode(int encodedLen, final byte keyOffset, final String str) {
        char[] toCharArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CipherState2.lock) {
            char[] table = cipherTable;
            char c = gridSize;
            char[] cArr2 = new char[encodedLen];
            if (encodedLen % 2 != 0) {
                encodedLen--;
                cArr2[encodedLen] = (char) (toCharArray[encodedLen] - keyOffset);
            }
            if (encodedLen > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < encodedLen) {
                    CipherState2.first = toCharArray[CipherState2.index];
                    CipherState2.second = toCharArray[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        cArr2[CipherState2.index] = (char) (CipherState2.first - keyOffset);
                        cArr2[CipherState2.index + 1] = (char) (CipherState2.second - keyOffset);
                    } else {
                        CipherState2.row1 = CipherState2.first / c;
                        CipherState2.col1 = CipherState2.first % c;
                        CipherState2.row2 = CipherState2.second / c;
                        CipherState2.col2 = CipherState2.second % c;
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = (CipherState2.row1 + c - 1) % c;
                            CipherState2.row2 = (CipherState2.row2 + c - 1) % c;
                            cArr2[CipherState2.index] = table[(CipherState2.row1 * c) + CipherState2.col1];
                            cArr2[CipherState2.index + 1] = table[(CipherState2.row2 * c) + CipherState2.col2];
                        } else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = (CipherState2.col1 + c - 1) % c;
                            CipherState2.col2 = (CipherState2.col2 + c - 1) % c;
                            cArr2[CipherState2.index] = table[(CipherState2.row1 * c) + CipherState2.col1];
                            cArr2[CipherState2.index + 1] = table[(CipherState2.row2 * c) + CipherState2.col2];
                        } else {
                            cArr2[CipherState2.index] = table[(CipherState2.row1 * c) + CipherState2.col2];
                            cArr2[CipherState2.index + 1] = table[(CipherState2.row2 * c) + CipherState2.col1];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            return new String(cArr2);
        }
    }
}
