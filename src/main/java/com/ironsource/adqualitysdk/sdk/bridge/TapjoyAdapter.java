/*
 * Connects scripts to the Tapjoy SDK. resolveClass maps a key string to one of Tapjoy's classes.
 * getHandlers returns named handlers that read placement data, placement names, listeners and
 * split web view URLs, and set a video listener. getSdkVersion reports Tapjoy's version. Keys and
 * handler names are not literal strings: each one is rebuilt at run time by decryptString or
 * decodeLookupKey from arguments computed with Android library calls, then interned. Each private
 * static helper wraps one Tapjoy getter or setter and also updates the two shared counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyAdapter extends AdapterBase {
  // Counters that drive the guard branches below.
  private static int lastIndex = 0;
  /**
   * Each update sets one counter to the other counter plus a constant, modulo 128, so both
   * counters always stay in 0..127.
   */
  private static int stateCounter = 1;
  /**
   * decodeLookupKey indexes this table as row * xorKey + column.
   */
  private static char[] charTable = {};
  /**
   * decodeLookupKey uses this value as the table's width and as its modulus for rows and columns.
   */
  private static char xorKey = 7;
  /**
   * Passed to StringCipher.decode, and multiplied into each character's mask in decryptString.
   */
  private static long decodeKey = 1624956942433939582L;

  // Decodes a string whose characters are XOR-masked with the first four characters and the key.
  private static String decryptString(String encoded, int size) {
    // A null input becomes a null array, which StringCipher.decode turns into an empty array.
    char[] encodedChars = encoded == null ? null : encoded.toCharArray();
    // Every caller uses StringCipher's static fields as its loop variables, so the lock stops two
    // threads from overwriting each other's index.
    synchronized (StringCipher.lock) {
      char[] decoded = StringCipher.decode(TapjoyAdapter.decodeKey, encodedChars, size);
      // The first four characters are the mask itself: they are not changed and are left out of
      // the result.
      StringCipher.index = 4;
      while (StringCipher.index < decoded.length) {
        StringCipher.shift = StringCipher.index - 4;
        // The character is XORed with mask character index % 4 and with (index - 4) * decodeKey;
        // the char cast keeps the low 16 bits. Example: index 6 uses mask character 2 and 2 *
        // decodeKey.
        decoded[StringCipher.index] = (char) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ StringCipher.shift * TapjoyAdapter.decodeKey);
        StringCipher.index++;
      }
      // The result skips the four mask characters, so it is four characters shorter than the
      // array.
      return new String(decoded, 4, decoded.length - 4);
    }
  }

  // Decodes a string pair by pair using a square substitution table of width xorKey.
  private static String decodeLookupKey(int size, byte offset, String encoded) {
    char[] encodedChars = encoded == null ? null : encoded.toCharArray();
    // Every caller uses CipherState2's static fields as its loop variables, so the lock keeps
    // concurrent calls apart.
    synchronized (CipherState2.lock) {
      char[] table = TapjoyAdapter.charTable;
      char key = TapjoyAdapter.xorKey;
      // The output length is the size argument, not the input length, so size must not exceed the
      // encoded length.
      char[] result = new char[size];
      // With an odd size, the last character is decoded alone by subtracting offset, which leaves
      // an even count for the pair loop. Example: with size 7, index 6 is handled here, and the
      // loop takes pairs 0-1, 2-3 and 4-5.
      if (size % 2 != 0) {
        result[size - 1] = (char) (encodedChars[size - 1] - offset);
        size--;
      }
      // With fewer than two characters left there are no pairs, and only the odd character, if
      // any, is set.
      if (size > 1) {
        for (CipherState2.pos = 0; CipherState2.pos < size; CipherState2.pos += 2) {
          CipherState2.first = encodedChars[CipherState2.pos];
          CipherState2.second = encodedChars[CipherState2.pos + 1];
          // A pair of equal characters skips the table: both are shifted down by offset.
          if (CipherState2.first == CipherState2.second) {
            result[CipherState2.pos] = (char) (CipherState2.first - offset);
            result[CipherState2.pos + 1] = (char) (CipherState2.second - offset);
          } else {
            // Each character splits into row = char / key and column = char % key. Example with
            // key 7: character 20 gives row 2, column 6.
            CipherState2.row1 = CipherState2.first / key;
            CipherState2.col1 = CipherState2.first % key;
            CipherState2.row2 = CipherState2.second / key;
            CipherState2.col2 = CipherState2.second % key;
            // Same column: each character moves up one row, wrapping around through (row + key -
            // 1) % key. Example with key 7: row 0 becomes row 6.
            if (CipherState2.col1 == CipherState2.col2) {
              CipherState2.row1 = (CipherState2.row1 + key - 1) % key;
              CipherState2.row2 = (CipherState2.row2 + key - 1) % key;
              int firstIndex = CipherState2.row1 * key + CipherState2.col1;
              int secondIndex = CipherState2.row2 * key + CipherState2.col2;
              result[CipherState2.pos] = table[firstIndex];
              result[CipherState2.pos + 1] = table[secondIndex];
            } else if (CipherState2.row1 == CipherState2.row2) {
              CipherState2.col1 = (CipherState2.col1 + key - 1) % key;
              CipherState2.col2 = (CipherState2.col2 + key - 1) % key;
              int firstIndex = CipherState2.row1 * key + CipherState2.col1;
              int secondIndex = CipherState2.row2 * key + CipherState2.col2;
              result[CipherState2.pos] = table[firstIndex];
              result[CipherState2.pos + 1] = table[secondIndex];
            } else {
              int firstIndex = CipherState2.row1 * key + CipherState2.col2;
              int secondIndex = CipherState2.row2 * key + CipherState2.col1;
              result[CipherState2.pos] = table[firstIndex];
              result[CipherState2.pos + 1] = table[secondIndex];
            }
          }
        }
      }
      return new String(result);
    }
  }

  /**
   * The name goes to AdapterBase; TapjoyProbe passes its probe name.
   */
  public TapjoyAdapter(String name) {
    super(name);
  }

  /**
   * Returns the placement name held in a TJPlacementData; a handler in getHandlers exposes it to
   * scripts.
   */
  private static String getPlacementName(TJPlacementData data) {
    int counter = stateCounter + 109;
    lastIndex = counter % 128;
    if (counter % 2 != 0) {
      data.getPlacementName();
      throw null;
    }
    return data.getPlacementName();
  }

  /**
   * Returns the URL held in a TJPlacementData.
   */
  private static String getUrl(TJPlacementData data) {
    int counter = stateCounter + 33;
    lastIndex = counter % 128;
    int parity = counter % 2;
    String url = data.getUrl();
    if (parity != 0) {
      int trap = 12 / 0;
    }
    int nextCounter = stateCounter + 115;
    lastIndex = nextCounter % 128;
    if (nextCounter % 2 != 0) {
      throw null;
    }
    return url;
  }

  /**
   * Returns the HTTP response text held in a TJPlacementData.
   */
  private static String getHttpResponse(TJPlacementData data) {
    int counter = stateCounter + 53;
    lastIndex = counter % 128;
    int parity = counter % 2;
    String httpResponse = data.getHttpResponse();
    if (parity != 0) {
      int trap = 97 / 0;
    }
    return httpResponse;
  }

  /**
   * Returns the name of a TJPlacement.
   */
  private static String getName(TJPlacement placement) {
    int counter = stateCounter + 105;
    lastIndex = counter % 128;
    if (counter % 2 != 0) {
      placement.getName();
      throw null;
    }
    return placement.getName();
  }

  /**
   * Returns the placement's listener. Unlike the other helpers, it has no branch on the counters.
   */
  private static TJPlacementListener getPlacementListener(TJPlacement placement) {
    stateCounter = (lastIndex + 81) % 128;
    TJPlacementListener listener = placement.getListener();
    stateCounter = (lastIndex + 71) % 128;
    return listener;
  }

  /**
   * Returns the placement's video listener.
   */
  private static TJPlacementVideoListener getPlacementVideoListener(TJPlacement placement) {
    int counter = lastIndex + 23;
    stateCounter = counter % 128;
    if (counter % 2 == 0) {
      placement.getVideoListener();
      throw null;
    }
    TJPlacementVideoListener videoListener = placement.getVideoListener();
    int nextCounter = lastIndex + 41;
    stateCounter = nextCounter % 128;
    if (nextCounter % 2 == 0) {
      throw null;
    }
    return videoListener;
  }

  /**
   * Replaces the placement's video listener with the given one; the matching handler passes args 0
   * and 1.
   */
  private static void setVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
    stateCounter = (lastIndex + 105) % 128;
    placement.setVideoListener(listener);
    int counter = stateCounter + 3;
    lastIndex = counter % 128;
    if (counter % 2 != 0) {
      int trap = 96 / 0;
    }
  }

  /**
   * Returns the last URL recorded by a TJSplitWebView.
   */
  private static String getLastUrl(TJSplitWebView view) {
    stateCounter = (lastIndex + 77) % 128;
    String lastUrl = view.getLastUrl();
    int counter = stateCounter + 91;
    lastIndex = counter % 128;
    if (counter % 2 != 0) {
      int trap = 32 / 0;
    }
    return lastUrl;
  }

  /**
   * Works in two steps. The first switch picks a case by the key's hashCode, rebuilds the expected
   * string and confirms it with equals, setting index. The second switch maps index to a class.
   * Keys that match no case, or match a hash but fail equals, keep index -1 and get null. Several
   * indices share a class, so two different keys can resolve to the same class.
   */
  @Override
  final Class resolveClass(String key) {
    // -1 means no match; it falls through to the default branch and returns null.
    int index = -1;
    // The hashCode only narrows the search; the equals check inside each case settles strings that
    // share a hash.
    switch (key.hashCode()) {
      case -1983375197:
        // A case rebuilds its string only when the hash matches, so each call decodes at most one
        // string.
        if (key.equals(decodeLookupKey(14 - android.os.Process.getGidForName(""), (byte) (1 - (ViewConfiguration.getEdgeSlop() >> 16)), "").intern())) {
          lastIndex = (stateCounter + 121) % 128;
          index = 22;
          break;
        }
        break;
      case -1687314074: {
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long uptimeMillis = SystemClock.uptimeMillis();
        if (key.equals(decodeLookupKey((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 28, (byte) (123 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), "").intern())) {
          index = 8;
          break;
        }
        break;
      }
      case -1640254126: {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        if (key.equals(decodeLookupKey(18 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)), (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 54), "").intern())) {
          stateCounter = (lastIndex + 23) % 128;
          index = 2;
          break;
        }
        break;
      }
      case -1628534628: {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (key.equals(decryptString("", 1 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern())) {
          int counter = lastIndex + 59;
          stateCounter = counter % 128;
          // The index depends on the counter's parity. An even counter gives 78, which the second
          // switch does not list, so the method returns null. An odd counter gives 9, which is
          // MraidView.
          index = counter % 2 == 0 ? 78 : 9;
          break;
        }
        break;
      }
      case -1429063965:
        if (key.equals(decodeLookupKey(19 - TextUtils.getOffsetBefore("", 0), (byte) (8 - TextUtils.getCapsMode("", 0, 0)), "").intern())) {
          index = 14;
          break;
        }
        break;
      case -1414965228:
        if (key.equals(decryptString("", TextUtils.getTrimmedLength("")).intern())) {
          index = 5;
          break;
        }
        break;
      case -1147119309: {
        float length = PointF.length(0.0F, 0.0F);
        if (key.equals(decryptString("", length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)).intern())) {
          stateCounter = (lastIndex + 89) % 128;
          index = 12;
          break;
        }
        break;
      }
      case -872754855:
        if (key.equals(decryptString("", -1 - TextUtils.indexOf("", '0')).intern())) {
          index = 4;
          break;
        }
        break;
      case -721136035:
        if (key.equals(decodeLookupKey(8 - View.resolveSize(0, 0), (byte) (Gravity.getAbsoluteGravity(0, 0) + 51), "").intern())) {
          index = 13;
          break;
        }
        break;
      case -668579974: {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (key.equals(decodeLookupKey((complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)) + 31, (byte) (TextUtils.getTrimmedLength("") + 97), "").intern())) {
          index = 10;
          break;
        }
        break;
      }
      case -593336436:
        if (key.equals(decodeLookupKey(22 - TextUtils.lastIndexOf("", '0', 0, 0), (byte) (TextUtils.indexOf("", "", 0, 0) + 45), "").intern())) {
          index = 23;
          break;
        }
        break;
      case -217417742:
        if (key.equals(decryptString("", ViewConfiguration.getScrollBarSize() >> 8).intern())) {
          lastIndex = (stateCounter + 113) % 128;
          index = 6;
          break;
        }
        break;
      case 178410181: {
        float length = PointF.length(0.0F, 0.0F);
        if (key.equals(decodeLookupKey((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 25, (byte) (109 - ExpandableListView.getPackedPositionType(0L)), "").intern())) {
          index = 25;
          break;
        }
        break;
      }
      case 206635148:
        if (key.equals(decryptString("", -1 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
          lastIndex = (stateCounter + 55) % 128;
          index = 0;
          break;
        }
        break;
      case 268330895:
        if (key.equals(decodeLookupKey(TextUtils.indexOf("", '0', 0, 0) + 17, (byte) (TextUtils.getTrimmedLength("") + 6), "").intern())) {
          int counter = lastIndex + 85;
          stateCounter = counter % 128;
          // An even counter gives 65, which is unlisted, so the result is null. An odd counter
          // gives 19, which is TJAdUnitJSBridge.
          index = counter % 2 == 0 ? 65 : 19;
          break;
        }
        break;
      case 327820672:
        if (key.equals(decodeLookupKey((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24, (byte) (10 - TextUtils.indexOf("", '0', 0)), "").intern())) {
          index = 18;
          break;
        }
        break;
      case 705136807: {
        float complexToFloat = TypedValue.complexToFloat(0);
        if (key.equals(decodeLookupKey((complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 10, (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 90), "").intern())) {
          int counter = lastIndex + 37;
          stateCounter = counter % 128;
          // An even counter gives 66, which is unlisted, so the result is null. An odd counter
          // gives 20, which is TJCurrency.
          index = counter % 2 == 0 ? 66 : 20;
          break;
        }
        break;
      }
      case 741045788:
        if (key.equals(decryptString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
          index = 1;
          break;
        }
        break;
      case 832039888:
        if (key.equals(decryptString("", ViewConfiguration.getTouchSlop() >> 8).intern())) {
          index = 16;
          break;
        }
        break;
      case 906946425:
        if (key.equals(decryptString("", TextUtils.getTrimmedLength("")).intern())) {
          index = 15;
          break;
        }
        break;
      case 1317517621:
        if (key.equals(decryptString("", ViewConfiguration.getTouchSlop() >> 8).intern())) {
          stateCounter = (lastIndex + 19) % 128;
          index = 24;
          break;
        }
        break;
      case 1504750787: {
        int size = (ViewConfiguration.getTouchSlop() >> 8) + 9;
        float length = PointF.length(0.0F, 0.0F);
        if (key.equals(decodeLookupKey(size, (byte) ((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 14), "").intern())) {
          index = 11;
          break;
        }
        break;
      }
      case 1519750415: {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        if (key.equals(decodeLookupKey(11 - (complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1)), (byte) (TextUtils.indexOf("", '0', 0) + 115), "").intern())) {
          index = 21;
          break;
        }
        break;
      }
      case 1815593736: {
        int size = android.os.Process.getGidForName("") + 8;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (key.equals(decodeLookupKey(size, (byte) (17 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))), "").intern())) {
          index = 7;
          break;
        }
        break;
      }
      case 1891461874:
        if (key.equals(decodeLookupKey(KeyEvent.keyCodeFromString("") + 21, (byte) (Gravity.getAbsoluteGravity(0, 0) + 33), "").intern())) {
          index = 17;
          break;
        }
        break;
      case 2041573826:
        if (key.equals(decodeLookupKey(28 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (Drawable.resolveOpacity(0, 0) + 87), "").intern())) {
          index = 3;
          break;
        }
        break;
    }
    // Every index that is set except 65, 66 and 78 has a case here.
    switch (index) {
      case 0:
      case 1:
        return TJAdUnitActivity.class;
      case 2:
      case 3:
        return TJContentActivity.class;
      case 4:
        return TJPlacementData.class;
      case 5:
      case 6:
        return ActionHandler.class;
      case 7:
      case 8:
        return Browser.class;
      case 9:
      case 10:
        return MraidView.class;
      case 11:
      case 12:
        return TJWebView.class;
      case 13:
        return TJAdUnit.class;
      case 14:
        return TJPlacementListener.class;
      case 15:
        return TJVideoListener.class;
      case 16:
        return TJAdUnit.TJAdUnitWebViewListener.class;
      case 17:
        return TJAdUnit.TJAdUnitVideoListener.class;
      case 18:
        return TJPlacementVideoListener.class;
      case 19:
        return TJAdUnitJSBridge.class;
      case 20:
        // Resolving TJCurrency also updates lastIndex before it returns.
        lastIndex = (stateCounter + 63) % 128;
        return TJCurrency.class;
      case 21:
        return TJPlacement.class;
      case 22:
        return TJActionRequest.class;
      case 23:
        return TJAwardCurrencyListener.class;
      case 24:
      case 25:
        return TJSplitWebView.class;
      default:
        return null;
    }
  }

  /**
   * Reports the version string that Tapjoy.getVersion returns.
   */
  @Override
  public final String getSdkVersion() {
    int counter = stateCounter + 83;
    lastIndex = counter % 128;
    if (counter % 2 != 0) {
      Tapjoy.getVersion();
      throw null;
    }
    return Tapjoy.getVersion();
  }

  /**
   * Builds a new map on each call, from handler name to Handler. Each handler casts its arguments
   * by position, so args.get(0), and args.get(1) for the setter, must be the expected Tapjoy
   * types. A wrong type throws ClassCastException, and a list that is too short throws
   * IndexOutOfBoundsException.
   */
  @Override
  final Map<String, AdapterBase.Handler> getHandlers() {
    // Names are interned strings in a HashMap; a later put with an equal name would replace the
    // earlier handler.
    Map<String, AdapterBase.Handler> handlers = new HashMap<>();
    handlers.put(decodeLookupKey(16 - View.MeasureSpec.getMode(0), (byte) (Color.rgb(0, 0, 0) + 16777219), "").intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getPlacementName((TJPlacementData) args.get(0));
      }
    });
    handlers.put(decodeLookupKey((ViewConfiguration.getTapTimeout() >> 16) + 6, (byte) (89 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "").intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getUrl((TJPlacementData) args.get(0));
      }
    });
    handlers.put(decodeLookupKey(Drawable.resolveOpacity(0, 0) + 15, (byte) (71 - ImageFormat.getBitsPerPixel(0)), "").intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getHttpResponse((TJPlacementData) args.get(0));
      }
    });
    handlers.put(decryptString("", View.MeasureSpec.getMode(0)).intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getName((TJPlacement) args.get(0));
      }
    });
    float maxVolume = AudioTrack.getMaxVolume();
    handlers.put(decryptString("", 1 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1))).intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getPlacementListener((TJPlacement) args.get(0));
      }
    });
    handlers.put(decodeLookupKey(TextUtils.lastIndexOf("", '0') + 17, (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 109), "").intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getPlacementVideoListener((TJPlacement) args.get(0));
      }
    });
    int size = TextUtils.indexOf("", "", 0) + 16;
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    handlers.put(decodeLookupKey(size, (byte) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 116), "").intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        // The setter has no value to give, so its handler returns null.
        TapjoyAdapter.setVideoListener((TJPlacement) args.get(0), (TJPlacementVideoListener) args.get(1));
        return null;
      }
    });
    handlers.put(decryptString("", ImageFormat.getBitsPerPixel(0) + 1).intern(), new AdapterBase.Handler() {
      @Override
      public final Object invoke(List<Object> args, CallContext context) {
        return TapjoyAdapter.getLastUrl((TJSplitWebView) args.get(0));
      }
    });
    // Updates stateCounter once, after all eight handlers are in the map.
    stateCounter = (lastIndex + 33) % 128;
    return handlers;
  }
}
