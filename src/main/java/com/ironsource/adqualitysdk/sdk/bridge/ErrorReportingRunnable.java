/*
 * Serves as the base for background tasks: run calls the subclass's execute and catches any
 * Throwable it raises. Each caught failure becomes a log entry plus an info report and an error
 * report, each naming the concrete class. Exceptions thrown while reporting are swallowed, so run
 * never lets anything escape. decodeString builds the report text with a 16-round block routine
 * keyed from keyTable.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class ErrorReportingRunnable implements Runnable {

    private static int state = 1;
    private static int position;

    private static int[] keyTable = {};

    @Override
    public final void run() {
        int i = position + 51;
        state = i % 128;
        int parity = i % 2;
        try {
            if (parity == 0) {
                execute();
                throw null;
            }
            execute();
        } catch (Throwable throwable) {
            try {
                reportError(throwable);
            } catch (Throwable e) {
                // failures while reporting are ignored
            }
            return;
        }
        position = (state + 111) % 128;
    }

    public abstract void execute();

    // Logs and reports a throwable raised by execute().
    public void reportError(Throwable throwable) {

        // getClass() names the concrete subclass, so a failure in ResultDispatchTask is reported
        // under that name rather than this base class.
        ErrorLogger.logThrowable(decodeString(new int[]{},
                ExpandableListView.getPackedPositionChild(0L) + 0xF).intern(),
                decodeString(new int[]{},
                        ExpandableListView.getPackedPositionType(0L) + 0xF).intern() + getClass().getName(),
                decodeString(new int[]{},
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 6).intern() + getClass().getName() + decodeString(new int[]{},
                        Color.argb(0, 0, 0, 0) + 1).intern(),
                throwable);

        ErrorReporter.reportInfo(decodeString(new int[]{},
                0xE - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                decodeString(new int[]{},
                        Color.alpha(0) + 15).intern() + getClass().getName());
        ErrorReporter.reportError(decodeString(new int[]{},
                0xE - (ViewConfiguration.getEdgeSlop() >> 16)).intern(),
                decodeString(new int[]{},
                        (Process.myPid() >> 22) + 8).intern(),
                throwable);
        int i = position + 125;
        state = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string, two ints (four chars) per block.
    private static String decodeString(int[] encoded, int size) {
        // Block state lives in static BlockCipherState fields shared with other decoders, so the
        // whole decode must hold this lock.
        synchronized (BlockCipherState.lock) {
            char[] quad = new char[4];
            // Each int yields two chars, so the buffer is twice encoded.length; size then trims
            // it, and size must not exceed that length.
            char[] output = new char[encoded.length << 1];
            // Cloned so the round keys used here can be handed to transform without touching
            // keyTable itself.
            int[] roundKeys = keyTable.clone();
            BlockCipherState.position = 0;

            while (BlockCipherState.position < encoded.length) {
                // Two ints form one 64-bit block, split into a 32-bit left half and a 32-bit right
                // half built from four 16-bit chars.
                quad[0] = (char) (encoded[BlockCipherState.position] >> 16);
                quad[1] = (char) encoded[BlockCipherState.position];
                quad[2] = (char) (encoded[BlockCipherState.position + 1] >> 16);
                quad[3] = (char) encoded[BlockCipherState.position + 1];

                BlockCipherState.left = (quad[0] << 16) + quad[1];
                BlockCipherState.right = (quad[2] << 16) + quad[3];

                BlockCipherState.transform(roundKeys);

                // 16 Feistel rounds
                for (int i = 0; i < 16; i++) {
                    // Each round XORs the left half with round key i, mixes it through f into the
                    // right half, then swaps the halves.
                    BlockCipherState.right = BlockCipherState.f(BlockCipherState.left ^= roundKeys[i]) ^ BlockCipherState.right;
                    int temp = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = temp;
                }

                // This extra swap undoes the swap from the last round before the final key XORs.
                int temp = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = temp;

                // Round keys 16 and 17 are applied once to the halves after all 16 rounds.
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
            return new String(output, 0, size);
        }
    }
}
