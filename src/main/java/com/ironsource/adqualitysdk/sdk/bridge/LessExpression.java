package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class LessExpression extends ComparisonBase {
    // Opaque branch counters.
    private static int stepState = 1;
    private static int resultState;
    // Cipher constants.
    private static char[] alphabetTable = new char[]{'<'};
    private static char pivotChar = '\u0001';

    public LessExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    final boolean isSatisfied(int comparison) {
        int counter = stepState;
        int next = counter + 121;
        resultState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        boolean result = false;
        if (comparison < 0) {
            counter += 35;
            resultState = counter % 128;
            if (counter % 2 == 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final String getOperator() {
        int step = resultState + 111;
        stepState = step % 128;

        int offset;
        byte key;
        String encoded = "\u00b1";
        if (step % 2 == 0) {
            offset = android.os.Process.myPid() - 15;
            key = (byte) (74 >>> KeyEvent.keyCodeFromString(""));
        } else {
            offset = 1 - (android.os.Process.myPid() >> 22);
            key = (byte) (117 - KeyEvent.keyCodeFromString(""));
        }

        String result = decodePairs(offset, key, encoded).intern();
        resultState = (stepState + 47) % 128;
        return result;
    }

    /**
     * Decodes the text pair by pair through the alphabet table laid out in
     * rows of pivotChar columns.
     */
    private static String decodePairs(int offset, byte key, String encoded) {
        char[] input = (encoded != null) ? encoded.toCharArray() : null;

        synchronized (CipherState2.lock) {
            char[] alphabet = alphabetTable;
            char cols = pivotChar;
            char[] result = new char[offset];

            // if length is odd, copy last char directly
            if (offset % 2 != 0) {
                result[--offset] = (char) (input[offset] - key);
            }

            if (offset > 1) {
                for (CipherState2.index = 0; CipherState2.index < offset; CipherState2.index += 2) {
                    CipherState2.first = input[CipherState2.index];
                    CipherState2.second = input[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        // duplicate pair - decode directly
                        result[CipherState2.index] = (char) (CipherState2.first - key);
                        result[CipherState2.index + 1] = (char) (CipherState2.second - key);
                        continue;
                    }
                    CipherState2.row1 = CipherState2.first / cols;
                    CipherState2.col1 = CipherState2.first % cols;
                    CipherState2.row2 = CipherState2.second / cols;
                    CipherState2.col2 = CipherState2.second % cols;
                    if (CipherState2.col1 == CipherState2.col2) {
                        // same column - shift rows back by one
                        CipherState2.row1 = (CipherState2.row1 + cols - 1) % cols;
                        CipherState2.row2 = (CipherState2.row2 + cols - 1) % cols;
                        int firstIndex = CipherState2.row1 * cols + CipherState2.col1;
                        int secondIndex = CipherState2.row2 * cols + CipherState2.col2;
                        result[CipherState2.index] = alphabet[firstIndex];
                        result[CipherState2.index + 1] = alphabet[secondIndex];
                    } else if (CipherState2.row1 == CipherState2.row2) {
                        // same row - shift columns back by one
                        CipherState2.col1 = (CipherState2.col1 + cols - 1) % cols;
                        CipherState2.col2 = (CipherState2.col2 + cols - 1) % cols;
                        int firstIndex = CipherState2.row1 * cols + CipherState2.col1;
                        int secondIndex = CipherState2.row2 * cols + CipherState2.col2;
                        result[CipherState2.index] = alphabet[firstIndex];
                        result[CipherState2.index + 1] = alphabet[secondIndex];
                    } else {
                        // rectangle - swap columns
                        int firstIndex = CipherState2.row1 * cols + CipherState2.col2;
                        int secondIndex = CipherState2.row2 * cols + CipherState2.col1;
                        result[CipherState2.index] = alphabet[firstIndex];
                        result[CipherState2.index + 1] = alphabet[secondIndex];
                    }
                }
            }
            return new String(result);
        }
    }
}
