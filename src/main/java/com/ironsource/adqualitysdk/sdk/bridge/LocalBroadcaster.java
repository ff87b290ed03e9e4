/*
 * Sends a JSON object to local receivers as an Intent with the given action. The JSON text goes in
 * a single string extra under JsonKeys.EXTRA_JSON and is delivered through BroadcastManager. When
 * the class loads, the static block calls initKeys to set keyTable before decodeString can use it.
 * decodeString uses the same 16-round block routine as ErrorReportingRunnable and locks the same
 * BlockCipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LocalBroadcaster {
    private static int index = 1;
    private static int counter;

    // Sends the JSON payload as a string extra of a local broadcast with the given action.
    public static void sendBroadcast(Context context, String action, JSONObject json, Object... args) {
        // Receivers get json.toString() and must parse the string back; a null json throws
        // NullPointerException here, before anything is sent.
        Intent intent = new Intent(action).putExtra(JsonKeys.EXTRA_JSON, json.toString());
        BroadcastManager.getInstance(context).send(intent);
        index = (counter + 11) % 128;
    }

    private static Map<String, Object> cache = new HashMap<>();
    private static Map<String, Integer> pendingCounts = new HashMap<>();
    private static Map<String, Integer> sizeCounts = new HashMap<>();

    /**
     * Assigned in the static initializer, so decodeString always finds a non-null array to clone.
     */
    private static int[] keyTable;

    // Decodes an obfuscated string, two ints (four chars) per block.
    private static String decodeString(int[] encoded, int size) {
        // This lock is shared with ErrorReportingRunnable's decoder, since both write the same
        // static block fields.
        synchronized (BlockCipherState.lock) {
            char[] quad = new char[4];
            char[] output = new char[encoded.length << 1];
            int[] roundKeys = keyTable.clone();
            BlockCipherState.position = 0;

            while (BlockCipherState.position < encoded.length) {
                // Each int splits into a high and a low 16-bit char, giving four chars per two-int
                // block.
                quad[0] = (char) (encoded[BlockCipherState.position] >> 16);
                quad[1] = (char) encoded[BlockCipherState.position];
                quad[2] = (char) (encoded[BlockCipherState.position + 1] >> 16);
                quad[3] = (char) encoded[BlockCipherState.position + 1];

                BlockCipherState.left = (quad[0] << 16) + quad[1];
                BlockCipherState.right = (quad[2] << 16) + quad[3];

                BlockCipherState.transform(roundKeys);

                // 16 Feistel rounds
                for (int i = 0; i < 16; i++) {
                    // Key i is XORed into the left half, which goes through f into the right half;
                    // the halves then swap.
                    BlockCipherState.right = BlockCipherState.f(BlockCipherState.left ^= roundKeys[i]) ^ BlockCipherState.right;
                    int temp = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = temp;
                }

                int temp = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = temp;

                // After the rounds, keys 16 and 17 are applied once to the right and left halves.
                BlockCipherState.right ^= roundKeys[16];
                BlockCipherState.left ^= roundKeys[17];

                quad[0] = (char) (BlockCipherState.left >>> 16);
                quad[1] = (char) BlockCipherState.left;
                quad[2] = (char) (BlockCipherState.right >>> 16);
                quad[3] = (char) BlockCipherState.right;

                BlockCipherState.transform(roundKeys);
                output[BlockCipherState.position << 1] = quad[0];
                output[(BlockCipherState.position << 1) + 1] = quad[1];
                output[(BlockCipherState.position << 1) + 2] = quad[2];
                output[(BlockCipherState.position << 1) + 3] = quad[3];
                BlockCipherState.position += 2;
            }
            // size trims the output to the real text length, dropping padding from the last block.
            return new String(output, 0, size);
        }
    }

    /**
     * Package-visible, so calling it again replaces keyTable for all later decodes.
     */
    static void initKeys() {
        keyTable = new int[]{};
    }

    static {
        initKeys();
        int i = counter + 63;
        index = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }
}
