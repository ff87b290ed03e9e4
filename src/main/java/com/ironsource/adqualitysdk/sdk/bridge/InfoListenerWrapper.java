/*
 * Wraps a MediaPlayer.OnInfoListener so that each info event goes first to an InfoCallback, while
 * the wrapped listener supplies the return value. The callback's result is ignored. A Throwable
 * from the callback is logged through ErrorLogger with a tag and message decrypted by the private
 * 16-round block routine. When no listener is wrapped, onInfo returns false, which tells
 * MediaPlayer the event was not handled.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

public final class InfoListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    private static int[] key = {};

    /**
     * Decrypts 64-bit blocks with a 16-round Feistel cipher.
     *
     * @param encoded encrypted words, two per block
     * @param length  number of decrypted characters to return
     */
    private static String decode(int[] encoded, int length) {
        // The lock guards the static halves, index and key state in BlockCipherState, which every
        // block rewrites.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Each int word carries two chars, so the buffer has twice as many chars as words;
            // length trims any padding in the last block.
            char[] buffer = new char[encoded.length << 1];
            // Round keys come from a clone of the static key array.
            int[] roundKeys = key.clone();
            BlockCipherState.index = 0;
            while (true) {
                int j = BlockCipherState.index;
                if (j >= encoded.length) {
                    return new String(buffer, 0, length);
                }
                // Each block consumes two words, so encoded must have an even length or
                // encoded[j+1] runs past the end.
                int word = encoded[j];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (encoded[j + 1] >> 16);
                char c3 = block[3] = (char) encoded[j + 1];
                // Two 16-bit chars are rejoined into one 32-bit half; for example, chars 0x0001
                // and 0x0002 give 0x00010002.
                BlockCipherState.left = (c0 << 16) + c1;
                BlockCipherState.right = (c2 << 16) + c3;
                BlockCipherState.setKey(roundKeys);
                // Each round XORs the left half with its round key, passes the result through mix,
                // XORs that into the right half, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.mix(BlockCipherState.left ^= roundKeys[round]) ^ BlockCipherState.right;
                    int previousLeft = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = previousLeft;
                }
                // The swap after the loop cancels the last round's swap, and round keys 16 and 17
                // are XORed in at the end, so the key array needs at least 18 entries.
                int lastLeft = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = lastLeft;
                BlockCipherState.right = lastLeft ^ roundKeys[16];
                BlockCipherState.left ^= roundKeys[17];
                int left = BlockCipherState.left;
                // Unsigned shifts and char casts split each 32-bit half back into its high and low
                // 16 bits.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipherState.setKey(roundKeys);
                int position = BlockCipherState.index;
                buffer[position << 1] = block[0];
                buffer[(position << 1) + 1] = block[1];
                buffer[(position << 1) + 2] = block[2];
                buffer[(position << 1) + 3] = block[3];
                // The index advances two words per block, so position<<1 is the char offset; the
                // block at words 2 and 3 fills chars 4 to 7.
                BlockCipherState.index = position + 2;
            }
        }
    }

    public InfoListenerWrapper(MediaPlayer.OnInfoListener listener, InfoCallback callbacks) {
        super(listener);
        this.callback = callbacks;
    }

    private InfoCallback callback;

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        try {
            callback.onInfo(this, mp, what, extra);
        } catch (Throwable e) {
            ErrorLogger.logError(
                    decode(new int[]{}, 23 - View.MeasureSpec.getSize(0)).intern(),
                    decode(new int[]{}, 27 - Color.blue(0)).intern(),
                    e, false);
        }
        // The wrapped listener's answer becomes the return value; the callback's boolean is
        // discarded.
        if (getListener() != null) {
            flowState = (flowSeed + 103) % 128;
            return getListener().onInfo(mp, what, extra);
        }
        flowState = (flowSeed + 79) % 128;
        return false;
    }

    public interface InfoCallback {
        boolean onInfo(InfoListenerWrapper listener, MediaPlayer mp, int what, int extra);
    }
}
