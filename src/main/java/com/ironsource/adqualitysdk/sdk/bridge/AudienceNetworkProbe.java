/*
 * A provider whose target class is AdSettings and whose adapter is an AudienceNetworkAdapter named
 * by getProbeName. Both getSdkName and getProbeName build their strings through decryptBlocks.
 * decryptBlocks reads a pair of ints as the left and right halves of a block. It runs 16 rounds in
 * which the left half is mixed with a round key, passed through roundFunction and XORed into the
 * right half before the halves swap. After the rounds it undoes the last swap and mixes in key
 * words 16 and 17. Each pair becomes four chars, so the output buffer holds twice as many chars as
 * there are ints.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

import com.facebook.ads.AdSettings;

public final class AudienceNetworkProbe extends BaseSdkProvider {
  // Counters that only drive the control-flow obfuscation.
  private static int flowCounter;
  private static int flowIndex = 1;
  private static int[] keySchedule = {};

  @Override
  public final String getSdkName() {
    flowIndex = (flowCounter + 37) % 128;
    // intern gives back the same String instance for equal contents.
    String label = decryptBlocks(new int[] {},
            ExpandableListView.getPackedPositionChild(0L) + 28).intern();
    int next = flowIndex + 19;
    flowCounter = next % 128;
    if (next % 2 != 0) {
      int unused = 24 / 0;
    }
    return label;
  }

  @Override
  public final Class getTargetClass() {
    int next = flowCounter + 67;
    flowIndex = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return AdSettings.class;
  }

  @Override
  public final AdapterBase createAdapter() {
    // The adapter's name comes from getProbeName, so it matches the probe's own name.
    AudienceNetworkAdapter adapter = new AudienceNetworkAdapter(getProbeName());
    flowIndex = (flowCounter + 59) % 128;
    return adapter;
  }

  @Override
  public final String getProbeName() {
    int next = flowCounter + 111;
    flowIndex = next % 128;
    // The counter's parity picks which of two decryptBlocks calls builds the name.
    return (next % 2 == 0
            ? decryptBlocks(new int[] {}, 35 << android.os.Process.myPid() * 13)
            : decryptBlocks(new int[] {}, (android.os.Process.myPid() >> 22) + 8))
            .intern();
  }

  // Feistel-style decryption of 32-bit word pairs with the key schedule.
  private static String decryptBlocks(int[] blocks, int length) {
    // The lock keeps the shared index and halves in BlockCipherState from being changed by another
    // caller during the loop.
    synchronized (BlockCipherState.lock) {
      char[] temp = new char[4];
      char[] temp1 = new char[blocks.length << 1];
      // The rounds work on a clone, so whatever reverseKeys does to copy never changes the static
      // keySchedule.
      int[] copy = (int[]) keySchedule.clone();
      BlockCipherState.index = 0;
      while (true) {
        int position = BlockCipherState.index;
        if (position >= blocks.length) {
          // Only the first length chars are returned, so trailing chars of the last block are
          // dropped.
          return new String(temp1, 0, length);
        }
        int word = blocks[position];
        char high = temp[0] = (char) (word >> 16);
        char low = temp[1] = (char) word;
        char nextHigh = temp[2] = (char) (blocks[position + 1] >> 16);
        char nextLow = temp[3] = (char) blocks[position + 1];
        BlockCipherState.left = (high << 16) + low;
        BlockCipherState.right = (nextHigh << 16) + nextLow;
        // reverseKeys is applied to copy once before the rounds and once after them.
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
        // After the final unswap, key word 16 is mixed into the right half and key word 17 into
        // the left half.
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
        // The block at int index i is written to chars 2i through 2i+3, and index then moves on by
        // two ints.
        temp1[current << 1] = temp[0];
        temp1[(current << 1) + 1] = temp[1];
        temp1[(current << 1) + 2] = temp[2];
        temp1[(current << 1) + 3] = temp[3];
        BlockCipherState.index = current + 2;
      }
    }
  }
}
