/*
 * Evaluates a greater-than comparison: isSatisfied receives the signed comparison result and is
 * true only when it is positive, so equal operands give false. getOperator builds its symbol text
 * on every call by running decodeBlocks over a fixed two-int block with the shared
 * BlockCipherState. Both methods move the static counters mixCounter and mixState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;

/**
 * Keeps its symbol as blocks encrypted with a 16-round Feistel cipher that
 * uses 18 round keys; every two ints of the token form one 64-bit block.
 */
public final class GreaterExpression extends ComparisonBase {
    // Opaque branch counters.
    private static int mixCounter;
    /**
     * mixState and mixCounter are static and unsynchronized, so every GreaterExpression shares
     * them and each call of either method changes what the next call reads.
     */
    private static int mixState = 1;
    // Round keys (placeholder values).
    private static int[] keyWords = new int[18];

    public GreaterExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    final boolean isSatisfied(int comparison) {
        // For example, comparison 1 gives true, while 0 and -3 give false. mixState is written on
        // every call, but mixCounter only when the comparison is positive.
        int counter = mixCounter;
        mixState = (counter + 71) % 128;
        if (comparison > 0) {
            counter += 71;
            int next = (mixState = counter % 128) + 3;
            mixCounter = next % 128;
            if (next % 2 != 0) {
                int unused = 50 / 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getOperator() {
        // The parity of mixState + 31 picks one of two lengths for decodeBlocks. In the even case,
        // AndroidCharacter.getMirror('0') returns '0' (48) because digits have no mirror, so the
        // length is 49 - 48 = 1.
        int step = mixState + 31;
        mixCounter = step % 128;
        int[] text = {1768096707, 197741249};

        if (step % 2 != 0) {
            return decodeBlocks(text, AndroidCharacter.getMirror('\u001c') * 5).intern();
        } else {
            return decodeBlocks(text, 49 - AndroidCharacter.getMirror('0')).intern();
        }
    }

    /**
     * Decrypts every pair of ints as one block and returns the first
     * outputLength chars of the result.
     */
    private static String decodeBlocks(int[] blocks, int outputLength) {
        // BlockCipherState's index, left and right are static and shared, so the whole decode runs
        // under its lock; without it another caller could overwrite them in the middle of a block.
        synchronized (BlockCipherState.lock) {
            char[] blockChars = new char[4];
            // Each int gives two chars, so the output holds blocks.length * 2 chars. blocks.length
            // must be even because each step reads index and index + 1.
            char[] result = new char[blocks.length << 1];
            // Works on a copy because expandKey is applied to the array; keyWords is then the same
            // for every call.
            int[] keys = keyWords.clone();

            // index still holds the end value from the previous call, so it must be reset to 0
            // before the loop starts.
            BlockCipherState.index = 0;
            while (BlockCipherState.index < blocks.length) {
                int value1 = blocks[BlockCipherState.index];

                blockChars[0] = (char) (value1 >> 16);
                blockChars[1] = (char) value1;

                int value2 = blocks[BlockCipherState.index + 1];

                blockChars[2] = (char) (value2 >> 16);
                blockChars[3] = (char) value2;

                // Rebuilds value1 and value2 from their chars: the high char shifted left 16 plus
                // the low char gives the same 32 bits back.
                BlockCipherState.left = (blockChars[0] << 16) + blockChars[1];
                BlockCipherState.right = (blockChars[2] << 16) + blockChars[3];

                // expandKey runs on keys both before the rounds of every block and after them. A
                // later block therefore sees keys as the earlier calls left them, so the order in
                // which blocks are processed matters.
                BlockCipherState.expandKey(keys);

                // Each round xors left with one key, xors transform(left) into right, then swaps
                // the halves, using keys[0] to keys[15] in order.
                for (int node = 0; node < 16; node++) {
                    BlockCipherState.left ^= keys[node];
                    BlockCipherState.right ^= BlockCipherState.transform(BlockCipherState.left);

                    int tempLeft = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = tempLeft;
                }

                // Takes back the swap made at the end of the sixteenth round, before the last two
                // keys are applied.
                int tempLeft = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = tempLeft;

                // The last two keys go to right (16) and left (17) only after the undo swap;
                // applying them before it would put each key into the other half.
                BlockCipherState.right ^= keys[16];
                BlockCipherState.left ^= keys[17];

                // Splits each 32-bit half into a high char and a low char, left half first, which
                // is the order in which result receives them.
                blockChars[0] = (char) (BlockCipherState.left >>> 16);
                blockChars[1] = (char) BlockCipherState.left;
                blockChars[2] = (char) (BlockCipherState.right >>> 16);
                blockChars[3] = (char) BlockCipherState.right;

                BlockCipherState.expandKey(keys);

                // index moves by 2 per block, so index << 1 is the char offset: the block at index
                // 2 fills result[4..7].
                result[BlockCipherState.index << 1] = blockChars[0];
                result[(BlockCipherState.index << 1) + 1] = blockChars[1];
                result[(BlockCipherState.index << 1) + 2] = blockChars[2];
                result[(BlockCipherState.index << 1) + 3] = blockChars[3];

                // Moves on to the next pair of ints; with the two-int input of getOperator, the
                // loop runs once.
                BlockCipherState.index += 2;
            }

            // outputLength must lie in 0..blocks.length * 2, otherwise the String constructor
            // throws; with two ints that is at most 4 chars.
            return new String(result, 0, outputLength);
        }
    }

}
