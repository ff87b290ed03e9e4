/*
 * Evaluates the less-or-equal test for a comparison result and supplies the operator's text for
 * printing. isSatisfied gives true for a comparison of zero or below. getOperator gets its text
 * from decodeBlocks, which runs a 16-round Feistel cipher over int pairs using state held in
 * BlockCipherState. Both methods advance the shared static counters stepState and parityIndex
 * modulo 128, so the branch each call takes depends on the calls before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class LessOrEqualExpression extends ComparisonBase {
    // Opaque branch counters.
    private static int stepState = 1;
    private static int parityIndex;
    // Round keys (placeholder values).
    private static int[] keyWords = new int[18];

    public LessOrEqualExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    /**
     * Only a comparison of zero or below can yield true: -1 and 0 reach a return true, while a
     * positive value such as 3 skips both.
     */
    @Override
    final boolean isSatisfied(int comparison) {
        // The counter is read from stepState and the result stored in parityIndex, so this method
        // and getOperator feed each other's state across calls.
        int counter = stepState;
        int next = counter + 47;
        parityIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 13 / 0;
            if (comparison <= 0) {
                return true;
            }
        } else if (comparison <= 0) {
            return true;
        }
        counter += 107;
        parityIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return false;
    }

    @Override
    public final String getOperator() {
        // The step comes from parityIndex, and its parity picks which decode length the text is
        // cut to.
        int step = parityIndex + 67;
        stepState = step % 128;
        // One int pair is one cipher block, so this array yields four decoded chars.
        int[] text = {819318577, -1310300143};
        String result;
        if (step % 2 == 0) {
            result = decodeBlocks(text, 5 << Color.green(1)).intern();
        } else {
            // Color.green(0) is 0, so this branch keeps the first 2 of the 4 decoded chars.
            result = decodeBlocks(text, 2 - Color.green(0)).intern();
        }
        // The counters advance again after decoding, so the next call of either method sees new
        // values.
        int next = stepState + 33;
        parityIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Decrypts every pair of ints as one block with a 16-round Feistel cipher
     * and returns the first outputLength chars of the result.
     */
    private static String decodeBlocks(int[] blocks, int outputLength) {
        // The Feistel state is kept in shared static fields, so one whole decode holds
        // BlockCipherState.lock.
        synchronized (BlockCipherState.lock) {
            // blockChars is reused for each block, first as the four input chars and then as the
            // four output chars.
            char[] blockChars = new char[4];
            // Two chars per int, so two ints give four chars; blocks.length must be even, because
            // each step reads a pair.
            char[] result = new char[blocks.length << 1];
            // expandKey works on a copy, so keyWords stays the same between calls.
            int[] keys = keyWords.clone();

            // index is a shared static, so each decode resets it under the lock before walking the
            // array.
            BlockCipherState.index = 0;
            while (BlockCipherState.index < blocks.length) {
                int value1 = blocks[BlockCipherState.index];

                // The int's upper 16 bits become the first char and its lower 16 bits the second:
                // 0x00410042 gives 'A' then 'B'.
                blockChars[0] = (char) (value1 >> 16);
                blockChars[1] = (char) value1;

                int value2 = blocks[BlockCipherState.index + 1];

                blockChars[2] = (char) (value2 >> 16);
                blockChars[3] = (char) value2;

                // Rebuilds each 32-bit half from its two 16-bit chars, high char first.
                BlockCipherState.left = (blockChars[0] << 16) + blockChars[1];
                BlockCipherState.right = (blockChars[2] << 16) + blockChars[3];

                // expandKey runs on the same copy before the rounds and again after the output is
                // taken, so whatever it does to keys carries into the next block.
                BlockCipherState.expandKey(keys);

                // Each round mixes key node into left, feeds transform(left) into right, then
                // swaps the halves; keys 0 to 15 are used here, and 16 and 17 are applied after
                // the loop.
                for (int node = 0; node < 16; node++) {
                    BlockCipherState.left ^= keys[node];
                    BlockCipherState.right ^= BlockCipherState.transform(BlockCipherState.left);

                    int tempLeft = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = tempLeft;
                }

                // Takes back the swap of the sixteenth round, so the last two keys apply to the
                // right halves.
                int tempLeft = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = tempLeft;

                BlockCipherState.right ^= keys[16];
                BlockCipherState.left ^= keys[17];

                // The unsigned shift and the char cast split each 32-bit half back into a high
                // char and a low char, the reverse of the packing above.
                blockChars[0] = (char) (BlockCipherState.left >>> 16);
                blockChars[1] = (char) BlockCipherState.left;
                blockChars[2] = (char) (BlockCipherState.right >>> 16);
                blockChars[3] = (char) BlockCipherState.right;

                BlockCipherState.expandKey(keys);

                // index counts ints and moves by 2, so index << 1 is the char offset of the block:
                // index 2 writes result[4..7].
                result[BlockCipherState.index << 1] = blockChars[0];
                result[(BlockCipherState.index << 1) + 1] = blockChars[1];
                result[(BlockCipherState.index << 1) + 2] = blockChars[2];
                result[(BlockCipherState.index << 1) + 3] = blockChars[3];

                // The index moves by one pair of ints, which matches the four chars written to
                // result.
                BlockCipherState.index += 2;
            }

            // outputLength must lie between 0 and blocks.length * 2, otherwise the String
            // constructor throws.
            return new String(result, 0, outputLength);
        }
    }

}
