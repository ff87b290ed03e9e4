package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public abstract class PangleProbe extends BaseSdkProvider {

    // Counters that only drive the control-flow obfuscation.
    private static int flowCounter;
    private static int flowIndex = 1;
    private static int[] keySchedule = {};

    @Override
    public final AdapterBase createAdapter() {
        PangleAdapter adapter = new PangleAdapter(getProbeName());
        int next = flowCounter + 45;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return adapter;
    }

    @Override
    public final String getProbeName() {
        flowIndex = (flowCounter + 19) % 128;
        String tag = decryptBlocks(new int[]{},
                TextUtils.indexOf("", "", 0) + 9).intern();
        flowCounter = (flowIndex + 49) % 128;
        return tag;
    }

    // Feistel-style decryption of 32-bit word pairs with the key schedule.
    private static String decryptBlocks(int[] blocks, int length) {
        synchronized (BlockCipherState.lock) {
            char[] temp = new char[4];
            char[] temp1 = new char[blocks.length << 1];
            int[] copy = (int[]) keySchedule.clone();
            BlockCipherState.index = 0;
            while (true) {
                int position = BlockCipherState.index;
                if (position >= blocks.length) {
                    return new String(temp1, 0, length);
                }
                int word = blocks[position];
                char high = temp[0] = (char) (word >> 16);
                char low = temp[1] = (char) word;
                char nextHigh = temp[2] = (char) (blocks[position + 1] >> 16);
                char nextLow = temp[3] = (char) blocks[position + 1];
                BlockCipherState.left = (high << 16) + low;
                BlockCipherState.right = (nextHigh << 16) + nextLow;
                BlockCipherState.reverseKeys(copy);
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= copy[round]) ^ BlockCipherState.right;
                    int swapped = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swapped;
                }
                int saved = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = saved;
                BlockCipherState.right = saved ^ copy[16];
                BlockCipherState.left ^= copy[17];
                int left = BlockCipherState.left;
                temp[0] = (char) (left >>> 16);
                temp[1] = (char) left;
                int right = BlockCipherState.right;
                temp[2] = (char) (right >>> 16);
                temp[3] = (char) right;
                BlockCipherState.reverseKeys(copy);
                int current = BlockCipherState.index;
                temp1[current << 1] = temp[0];
                temp1[(current << 1) + 1] = temp[1];
                temp1[(current << 1) + 2] = temp[2];
                temp1[(current << 1) + 3] = temp[3];
                BlockCipherState.index = current + 2;
            }
        }
    }

    public static final class PAGSdkProbe extends PangleProbe {
        private static int flowIndex = 1;
        private static int flowCounter;
        private static int lengthOffset = 60;
        private static int charOffset = -267603965;
        private static int indexOffset = 811593780;
        private static short[] shortTable;
        private static byte[] byteTable = {};

        @Override
        public final String getSdkName() {
            int next = flowCounter + 93;
            flowIndex = next % 128;
            int parity = next % 2;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            String label = (parity == 0
                    ? decodeSegment(267604065 >>> (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1),
                    (short) (ViewConfiguration.getPressedStateDuration() << 50),
                    Drawable.resolveOpacity(1, 1) * -811593780, (byte) (ViewConfiguration.getEdgeSlop() << 92),
                    View.resolveSize(1, 0) * 32)
                    : decodeSegment(267604065 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                    -811593780 - Drawable.resolveOpacity(0, 0), (byte) (ViewConfiguration.getEdgeSlop() >> 16),
                    View.resolveSize(0, 0) - 17)).intern();
            flowCounter = (flowIndex + 23) % 128;
            return label;
        }

        @Override
        public final Class getTargetClass() {
            int current = flowIndex;
            flowCounter = (current + 93) % 128;
            Class<PAGSdk> sdkClass = PAGSdk.class;
            flowCounter = (current + 53) % 128;
            return sdkClass;
        }

        // Rebuilds a string from delta-encoded entries of the byte or short table, read backwards.
        private static String decodeSegment(int firstChar, short shift, int start, byte key, int length) {
            String result;
            synchronized (DecodeState4.lock) {
                StringBuilder sb = new StringBuilder();
                int base = lengthOffset;
                int count = length + base;
                int targetLen = 0;
                if (count == -1) {
                    targetLen = 1;
                }
                if (targetLen != 0) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        count = (byte) (bytes[indexOffset + start] + base);
                    } else {
                        count = (short) (shortTable[indexOffset + start] + base);
                    }
                }
                if (count > 0) {
                    DecodeState4.index = start + count - 2 + indexOffset + targetLen;
                    DecodeState4.xorKey = key;
                    sb.append(DecodeState4.current = (char) (firstChar + charOffset));
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.position = 1;
                    while (DecodeState4.position < count) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            byte value = bytes[DecodeState4.index--];
                            DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + shift) ^ DecodeState4.xorKey));
                        } else {
                            short value = shortTable[DecodeState4.index--];
                            DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + shift) ^ DecodeState4.xorKey));
                        }
                        sb.append(DecodeState4.current);
                        DecodeState4.previous = DecodeState4.current;
                        DecodeState4.position++;
                    }
                }
                result = sb.toString();
            }
            return result;
        }
    }

    public static final class TTAdSdkProbe extends PangleProbe {
        private static int flowIndex = 1;
        private static int flowCounter;
        private static char gridSize = '\u0005';
        private static char[] alphabet = {};

        @Override
        public final String getSdkName() {
            flowCounter = (flowIndex + 101) % 128;
            String label = decodeChars((ViewConfiguration.getLongPressTimeout() >> 16) + 35,
                    (byte) (KeyEvent.keyCodeFromString("") + 92),
                    "").intern();
            flowCounter = (flowIndex + 83) % 128;
            return label;
        }

        @Override
        public final Class getTargetClass() {
            int next = flowCounter + 57;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return TTAdSdk.class;
        }

        // Reverses a digraph substitution over a square alphabet grid.
        private static String decodeChars(int textLength, byte shift, String text) {
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (CipherState2.lock) {
                char[] charArray = alphabet;
                char scale = gridSize;
                char[] outputChars = new char[textLength];
                if (textLength % 2 != 0) {
                    textLength--;
                    outputChars[textLength] = (char) (chars[textLength] - shift);
                }
                if (textLength > 1) {
                    CipherState2.index = 0;
                    while (CipherState2.index < textLength) {
                        CipherState2.first = chars[CipherState2.index];
                        CipherState2.second = chars[CipherState2.index + 1];
                        if (CipherState2.first == CipherState2.second) {
                            outputChars[CipherState2.index] = (char) (CipherState2.first - shift);
                            outputChars[CipherState2.index + 1] = (char) (CipherState2.second - shift);
                        } else {
                            CipherState2.firstRow = CipherState2.first / scale;
                            CipherState2.firstColumn = CipherState2.first % scale;
                            CipherState2.secondRow = CipherState2.second / scale;
                            CipherState2.secondColumn = CipherState2.second % scale;
                            if (CipherState2.firstColumn == CipherState2.secondColumn) {
                                CipherState2.firstRow = (CipherState2.firstRow + scale - 1) % scale;
                                CipherState2.secondRow = (CipherState2.secondRow + scale - 1) % scale;
                                outputChars[CipherState2.index] = charArray[CipherState2.firstRow * scale + CipherState2.firstColumn];
                                outputChars[CipherState2.index + 1] = charArray[CipherState2.secondRow * scale + CipherState2.secondColumn];
                            } else if (CipherState2.firstRow == CipherState2.secondRow) {
                                CipherState2.firstColumn = (CipherState2.firstColumn + scale - 1) % scale;
                                CipherState2.secondColumn = (CipherState2.secondColumn + scale - 1) % scale;
                                outputChars[CipherState2.index] = charArray[CipherState2.firstRow * scale + CipherState2.firstColumn];
                                outputChars[CipherState2.index + 1] = charArray[CipherState2.secondRow * scale + CipherState2.secondColumn];
                            } else {
                                outputChars[CipherState2.index] = charArray[CipherState2.firstRow * scale + CipherState2.secondColumn];
                                outputChars[CipherState2.index + 1] = charArray[CipherState2.secondRow * scale + CipherState2.firstColumn];
                            }
                        }
                        CipherState2.index += 2;
                    }
                }
                result = new String(outputChars);
            }
            return result;
        }
    }

}
