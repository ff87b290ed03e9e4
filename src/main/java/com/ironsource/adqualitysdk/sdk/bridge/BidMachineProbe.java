/*
 * Probe for the BidMachine SDK: its target class is BidMachine, so isPresent fails when that class
 * cannot load, and createAdapter builds a BidMachineAdapter named by getProbeName. Both names come
 * from decodeWithKey, which copies a slice of charTable and then undoes up to four transforms in a
 * fixed order. The method holds DecodeState2.lock for the whole decode, because the loop counter
 * it steps is shared static state. getSdkName chooses the reverse flag from the parity of
 * flowCounter + 63.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

import io.bidmachine.BidMachine;

public final class BidMachineProbe extends BaseSdkProvider {
    // Counters that only drive the control-flow obfuscation.
    private static int flowIndex = 1;
    private static int flowCounter;
    private static char[] charTable = {};

    @Override
    public final String getSdkName() {
        int next = flowCounter + 63;
        flowIndex = next % 128;
        // Even sum gives the reversed decode; e.g. flowCounter 1 gives 64, so reverse is true,
        // while flowCounter 0 gives 63 and reverse is false.
        return (next % 2 == 0
                ? decodeWithKey("",
                true, new int[]{})
                : decodeWithKey("",
                false, new int[]{})).intern();
    }

    @Override
    public final Class getTargetClass() {
        int current = flowIndex;
        flowCounter = (current + 87) % 128;
        // Referencing BidMachine.class loads that class here, which is where a missing SDK
        // surfaces as the LinkageError that isPresent catches.
        Class<BidMachine> temp = BidMachine.class;
        flowCounter = (current + 99) % 128;
        return temp;
    }

    @Override
    public final AdapterBase createAdapter() {
        // The adapter's name, and so its key in the registry, is the probe name.
        BidMachineAdapter adapter = new BidMachineAdapter(getProbeName());
        flowCounter = (flowIndex + 13) % 128;
        return adapter;
    }

    @Override
    public final String getProbeName() {
        flowIndex = (flowCounter + 43) % 128;
        // intern returns the pooled copy, so equal names share one String instance.
        String tag = decodeWithKey("", false, new int[]{}).intern();
        flowCounter = (flowIndex + 57) % 128;
        return tag;
    }

    // Undoes bit packing, rotation, reversal and shifting on a slice of the char table.
    private static String decodeWithKey(String text, boolean reverse, int[] params) {
        byte[] bytes;
        try {
            bytes = text != null ? text.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        String result;
        synchronized (DecodeState2.lock) {
            // params holds the start, the length, the shift amount and the rotation, in that
            // order; start + len must lie within charTable or arraycopy throws.
            int start = params[0];
            int len = params[1];
            int shiftFlag = params[2];
            int rot = params[3];
            char[] temp2 = charTable;
            char[] temp3 = new char[len];
            System.arraycopy(temp2, start, temp3, 0, len);
            // When text is given, each char becomes twice itself, plus 1 where the matching byte
            // is 1, minus the char produced before it; e.g. inputs 5 and 9 with bytes 1 and 0 give
            // 11, then 18 - 11 = 7. bytes must be at least len long.
            if (bytes != null) {
                char[] temp4 = new char[len];
                DecodeState2.index = 0;
                char previous = '\0';
                while (true) {
                    int position = DecodeState2.index;
                    if (position >= len) {
                        break;
                    }
                    if (bytes[position] == 1) {
                        temp4[position] = (char) ((temp3[position] << 1) + 1 - previous);
                    } else {
                        temp4[position] = (char) ((temp3[position] << 1) - previous);
                    }
                    previous = temp4[position];
                    DecodeState2.index = position + 1;
                }
                temp3 = temp4;
            }

            // The first rot chars move to the end; e.g. len 5 and rot 2 turn abcde into cdeab.
            if (rot > 0) {
                char[] temp4 = new char[len];
                System.arraycopy(temp3, 0, temp4, 0, len);
                int split = len - rot;
                System.arraycopy(temp4, 0, temp3, split, rot);
                System.arraycopy(temp4, rot, temp3, 0, split);
            }

            // Reversal runs after rotation, flipping the whole array end to end.
            if (reverse) {
                char[] temp4 = new char[len];
                DecodeState2.index = 0;
                while (true) {
                    int position = DecodeState2.index;
                    if (position >= len) {
                        break;
                    }
                    temp4[position] = temp3[len - position - 1];
                    DecodeState2.index = position + 1;
                }
                temp3 = temp4;
            }

            // Every char is lowered by params[2]; the step runs only when that amount is positive.
            if (shiftFlag > 0) {
                DecodeState2.index = 0;
                while (true) {
                    int position = DecodeState2.index;
                    if (position >= len) {
                        break;
                    }
                    temp3[position] -= params[2];
                    DecodeState2.index = position + 1;
                }
            }
            result = new String(temp3);
        }
        return result;
    }

    /**
     * Lets a checked exception leave a method that does not declare it: the type parameter is
     * erased, so the cast never fails at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
