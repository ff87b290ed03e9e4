/*
 * Lets scripts reach into the Inneractive ad SDK. resolveClass turns a name into one of the SDK's
 * classes, and getHandlers builds named handlers that read the current request, spot id, ad
 * content, controllers, listeners, display types and impression data. Every name is compared
 * against a string that decodeString cuts from the static charTable and mixes with xorKey; the
 * static block fills both when the class loads. All helpers share the unsynchronized static
 * counters stateIndex and stateCounter. Each call moves them, and several return paths depend on
 * their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.video.IAVideoKit;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InneractiveAdapter extends AdapterBase {

    // Counter pair whose parity keeps the trap branches below from ever running.
    private static int stateIndex = 1;
    private static int stateCounter = 0;
    /**
     * Source chars for every decodeString call. Each call reads charTable[offset .. offset + len -
     * 1], so every offset plus length used below must stay within 1352. The last display-type name
     * ends exactly at index 1351.
     */
    private static char[] charTable;
    /**
     * Multiplied by the char's position in decodeString; only the low 16 bits of each product
     * survive the cast to char.
     */
    private static long xorKey;

    static {
        // Reads the table as big-endian chars (the default byte order of ByteBuffer), two
        // ISO-8859-1 bytes per char, so 1352 chars need 2704 source bytes. If get throws, the
        // throwable goes out through rethrowUnchecked and the class fails to initialize.
        try {
            char[] table = new char[1352];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1352);
            charTable = table;
            xorKey = 8149557542161546217L;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public InneractiveAdapter(String logTag) {
        super(logTag);
    }

    @Override
    public final String getSdkVersion() {
        // Returns the version from InneractiveAdManager when stateCounter + 31 is odd; for
        // example, stateCounter 0 gives step 31. stateIndex is updated on every call.
        int step = stateCounter + 31;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            InneractiveAdManager.getVersion();
            throw null;
        }
        return InneractiveAdManager.getVersion();
    }

    // Maps an encoded class name to the SDK class it stands for.
    @Override
    final Class resolveClass(String name) {
        // Works in two passes. The first switch finds a candidate by name.hashCode() and confirms
        // it with equals against a decoded string, setting switchKey; the second switch maps
        // switchKey to a class. switchKey stays -1 for an unknown name or for a hash match whose
        // text differs, and -1 returns null. A null name throws at hashCode.
        int switchKey = -1;
        // Each decodeString argument mixes a constant with Android calls that return fixed values
        // for these inputs. For example, Color.red(0) is 0, TextUtils.indexOf on an empty string
        // is -1, and a small ViewConfiguration default shifted right 16 bits is 0. So each case
        // compares against one fixed slice of charTable.
        switch (name.hashCode()) {
            case -1764994669:
                // lastIndexOf on an empty string is -1 and getOffsetBefore("", 0) is 0, so this
                // reads 10 chars at offset 864.
                if (name.equals(decodeString((char) (10991 - TextUtils.lastIndexOf("", '0')),
                        10 - TextUtils.getOffsetBefore("", 0), 864 - Color.red(0)).intern())) {
                    switchKey = 29;
                }
                break;
            case -1757761411: {
                // elapsedRealtime is positive after boot, so its sign is 1. getThreadPriority
                // returns -20..19, so adding 20 and shifting by 6 gives 0 and the offset stays
                // 803.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 27,
                        803 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    // The parity of stateIndex + 87 picks the key. Even gives 26 and
                    // VideoContentListenerAdapter; odd gives 71, which the second switch sends to
                    // null.
                    int step = stateIndex + 87;
                    stateCounter = step % 128;
                    switchKey = step % 2 != 0 ? 71 : 26;
                }
                break;
            }
            case -1751837367:
                // indexOf("", "", 0) is 0, so the slice is 31 chars at offset 105.
                if (name.equals(decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 47330),
                        31 - TextUtils.indexOf("", "", 0), 105 - Color.blue(0)).intern())) {
                    switchKey = 2;
                }
                break;
            case -1661930846: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of getElapsedCpuTime is added to the seed. The length 80 and offset 247
                // hold while the shifted ViewConfiguration values are 0.
                if (name.equals(decodeString((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 51647),
                        80 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        247 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    switchKey = 5;
                }
                break;
            }
            case -1611796569: {
                // getMaxKeyCode() shifted right 16 is 0, so the seed is 0. getMinVolume is 0.0, so
                // the length is 37. getDefaultSize(0, 0) with an unspecified spec is 0, so the
                // offset is 581.
                char seed = (char) (KeyEvent.getMaxKeyCode() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeString(seed, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37,
                        581 - View.getDefaultSize(0, 0)).intern())) {
                    // An even step gives 84, which maps to null; an odd step gives 18 and
                    // InneractiveFullscreenAdEventsListener.
                    int step = stateCounter + 31;
                    stateIndex = step % 128;
                    switchKey = step % 2 == 0 ? 84 : 18;
                }
                break;
            }
            case -1452673136: {
                // getMirror('0') is 48, so the seed is 0. getPackedPositionForGroup(0) is 0, so
                // the length is 20, at offset 344.
                char seed = (char) (48 - AndroidCharacter.getMirror('0'));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (name.equals(decodeString(seed,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20,
                        344 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    switchKey = 7;
                }
                break;
            }
            case -1264220508:
                // Reads 31 chars at 477, since Color.argb(0, 0, 0, 0) is 0.
                if (name.equals(decodeString((char) (TextUtils.indexOf("", "") + 42822),
                        31 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 477 - Color.argb(0, 0, 0, 0)).intern())) {
                    switchKey = 13;
                }
                break;
            case -1205203919:
                // getCapsMode with no requested modes returns 0, so the offset is 538 and the
                // length 43.
                if (name.equals(decodeString((char) (32276 - Color.blue(0)), TextUtils.indexOf("", "", 0) + 43,
                        TextUtils.getCapsMode("", 0, 0) + 538).intern())) {
                    switchKey = 17;
                }
                break;
            case -1190251081: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the seed keeps its constant. A match also moves
                // stateCounter before key 23 is set.
                if (name.equals(decodeString((char) (55039 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                        35 - (ViewConfiguration.getTouchSlop() >> 8),
                        708 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    stateCounter = (stateIndex + 33) % 128;
                    switchKey = 23;
                }
                break;
            }
            case -1115843213: {
                float maxVolume = AudioTrack.getMaxVolume();
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so 16778090 plus
                // it gives offset 874. The sign of getMaxVolume, 1, goes into the seed.
                if (name.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 52515),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14,
                        Color.rgb(0, 0, 0) + 16778090).intern())) {
                    switchKey = 30;
                }
                break;
            }
            case -955341033:
                // The same rgb arithmetic, -16777216 + 16777226, gives a length of 10, at offset
                // 830.
                if (name.equals(decodeString((char) (11553 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        Color.rgb(0, 0, 0) + 16777226, (ViewConfiguration.getTapTimeout() >> 16) + 830).intern())) {
                    switchKey = 27;
                }
                break;
            case -758374370: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // lastIndexOf("", '0', 0, 0) is -1, so this reads 39 chars at offset 743.
                if (name.equals(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 39,
                        742 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    switchKey = 24;
                }
                break;
            }
            case -587023626: {
                // A positive elapsedRealtime makes the seed 0, and a positive uptime makes the
                // offset 840. getAbsoluteGravity(0, 0) is 0, so the length is 24.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int sign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                char seed = (char) (sign - 1);
                int length = 24 - Gravity.getAbsoluteGravity(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeString(seed, length,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 839).intern())) {
                    switchKey = 28;
                }
                break;
            }
            case -312786562:
                // resolveOpacity(0, 0) returns 0 for equal inputs and keyCodeFromString("") is
                // KEYCODE_UNKNOWN (0). So this reads 34 chars from the very start of charTable.
                if (name.equals(decodeString((char) (Drawable.resolveOpacity(0, 0) + 51177),
                        KeyEvent.keyCodeFromString("") + 34, TextUtils.indexOf("", "", 0)).intern())) {
                    switchKey = 0;
                }
                break;
            case -233888832:
                // resolveSize(0, 0) is 0 and getMaxKeyCode() is far below 65536, so this reads 55
                // chars at 929 with seed 0.
                if (name.equals(decodeString((char) View.resolveSize(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 55,
                        (KeyEvent.getMaxKeyCode() >> 16) + 929).intern())) {
                    switchKey = 33;
                }
                break;
            case -50587944:
                // combineMeasuredStates(0, 0) and resolveOpacity(0, 0) are both 0, so this reads
                // 15 chars at 508.
                if (name.equals(decodeString((char) (59277 - View.combineMeasuredStates(0, 0)), View.resolveSize(0, 0) + 15,
                        Drawable.resolveOpacity(0, 0) + 508).intern())) {
                    switchKey = 14;
                }
                break;
            case 82: {
                char seed = (char) (44966 - Drawable.resolveOpacity(0, 0));
                // A one-char slice: MeasureSpec.getSize(0) is 0, so the length is 1, at offset
                // 537.
                int length = 1 - View.MeasureSpec.getSize(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (name.equals(decodeString(seed, length,
                        537 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                    // An even step gives 94, which maps to null; an odd step gives 16 and the R
                    // class.
                    int step = stateCounter + 117;
                    stateIndex = step % 128;
                    switchKey = step % 2 == 0 ? 94 : 16;
                }
                break;
            }
            case 83843: {
                // A child packed position sets the top bit, so getPackedPositionForChild(0, 0) is
                // negative. The seed is therefore -1 - (-1) = 0 and the offset is -1 + 662 = 661,
                // for 3 chars.
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char seed = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int length = 3 - Color.argb(0, 0, 0, 0);
                long packedPositionForChildAgain = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(seed, length,
                        (packedPositionForChildAgain < 0L ? -1 : packedPositionForChildAgain == 0L ? 0 : 1) + 662)
                        .intern())) {
                    switchKey = 21;
                }
                break;
            }
            case 114221977:
                // indexOf("", '0', 0, 0) is -1, so this reads 28 chars at offset 424.
                if (name.equals(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28,
                        423 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    switchKey = 11;
                }
                break;
            case 218220615:
                // -16777216 + 16777240 gives 24 chars, and Color.alpha(0) is 0, so the offset is
                // 385.
                if (name.equals(decodeString((char) (35803 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        Color.rgb(0, 0, 0) + 16777240, 385 - Color.alpha(0)).intern())) {
                    switchKey = 9;
                }
                break;
            case 294386593: {
                char seed = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 17;
                // getGlobalActionKeyTimeout is positive, so this reads 17 chars at offset 327.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (name.equals(decodeString(seed, length,
                        328 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    switchKey = 6;
                }
                break;
            }
            case 305774826:
                // myPid() shifted by 22 is 0 for any pid below 2^22, giving 49 chars. -16776232
                // minus Color.rgb(0, 0, 0) gives offset 984.
                if (name.equals(decodeString((char) (63344 - Color.green(0)), 49 - (android.os.Process.myPid() >> 22),
                        -16776232 - Color.rgb(0, 0, 0)).intern())) {
                    stateIndex = (stateCounter + 63) % 128;
                    switchKey = 34;
                }
                break;
            case 334157136:
                // Reads 20 chars at 888 while myPid and the key repeat delay both shift to 0.
                if (name.equals(decodeString((char) (58961 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        (android.os.Process.myPid() >> 22) + 20,
                        888 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    switchKey = 31;
                }
                break;
            case 598324252: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // lastIndexOf("", '0', 0) is -1, so this reads 25 chars at 452.
                if (name.equals(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 25,
                        451 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    switchKey = 12;
                }
                break;
            }
            case 652259752: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // A positive CPU time makes the seed 0, and indexOf("", '0', 0) is -1, so this
                // reads 44 chars at 664.
                if (name.equals(decodeString((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        TextUtils.indexOf("", '0', 0) + 45,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 664).intern())) {
                    stateCounter = (stateIndex + 101) % 128;
                    switchKey = 22;
                }
                break;
            }
            case 778319234: {
                char seed = (char) (7042 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int length = 21 - View.combineMeasuredStates(0, 0);
                // Group 0 packs to 0, so this reads 21 chars at offset 782.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (name.equals(decodeString(seed, length,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 782).intern())) {
                    switchKey = 25;
                }
                break;
            }
            case 809010015:
                if (name.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        23 - Color.argb(0, 0, 0, 0), TextUtils.indexOf("", "") + 638).intern())) {
                    switchKey = 20;
                }
                break;
            case 986039922:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", "", 0, 0) + 62906),
                        TextUtils.lastIndexOf("", '0', 0) + 21, android.os.Process.getGidForName("") + 619).intern())) {
                    switchKey = 19;
                }
                break;
            case 996606931: {
                // Group 0 packs to 0 and child 0 of group 0 packs to a negative value, so this
                // reads 15 chars at offset 409.
                char seed = (char) (Color.blue(0) + 7968);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (name.equals(decodeString(seed,
                        15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 410).intern())) {
                    // An even step gives 66, which maps to null; an odd step gives 10 and
                    // IAConfigManager.
                    int step = stateCounter + 29;
                    stateIndex = step % 128;
                    switchKey = step % 2 == 0 ? 66 : 10;
                }
                break;
            }
            case 1840053850:
                // getDeadChar(0, 0) is 0 and indexOf on an empty string is -1, so this reads 71
                // chars at offset 34.
                if (name.equals(decodeString((char) Color.alpha(0), KeyEvent.getDeadChar(0, 0) + 71,
                        33 - TextUtils.indexOf("", '0', 0)).intern())) {
                    switchKey = 1;
                }
                break;
            case 1945237502: {
                // The seed is 0, the length 43, and the offset 204 because the CPU time is
                // positive.
                char seed = (char) (TextUtils.indexOf("", '0', 0) + 1);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeString(seed,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 43,
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 203).intern())) {
                    // Both outcomes map to a class: an even step gives 3
                    // (InneractiveFullscreenAdActivity) and an odd step gives 4
                    // (InneractiveRichMediaVideoPlayerActivityCore).
                    int step = stateCounter + 115;
                    stateIndex = step % 128;
                    switchKey = step % 2 == 0 ? 3 : 4;
                }
                break;
            }
            case 1956883725:
                if (name.equals(decodeString((char) (TextUtils.getOffsetBefore("", 0) + 6240),
                        13 - (byte) KeyEvent.getModifierMetaStateMask(), 523 - Gravity.getAbsoluteGravity(0, 0))
                        .intern())) {
                    switchKey = 15;
                }
                break;
            case 2019288557: {
                float length = PointF.length(0.0F, 0.0F);
                // PointF.length(0, 0) is 0.0, so the seed keeps its constant; this reads 68 chars
                // at 136.
                if (name.equals(decodeString((char) (21904 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                        TextUtils.getOffsetBefore("", 0) + 68,
                        136 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    switchKey = 3;
                }
                break;
            }
            case 2082429859: {
                // lastIndexOf gives -1, so the seed constant grows by one. getMinVolume is 0.0, so
                // this reads 21 chars at 908.
                char seed = (char) (37924 - TextUtils.lastIndexOf("", '0', 0));
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decodeString(seed, 21 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        TextUtils.getCapsMode("", 0, 0) + 908).intern())) {
                    // An even step gives 32 and BaseVideoViewListener; an odd step gives 94, which
                    // maps to null.
                    int step = stateIndex + 123;
                    stateCounter = step % 128;
                    switchKey = step % 2 != 0 ? 94 : 32;
                }
                break;
            }
            case 2110184418:
                // getBitsPerPixel(ImageFormat.UNKNOWN) is -1, and getPackedPositionChild(0L) is -1
                // for a group position, so this reads 21 chars at 364.
                if (name.equals(decodeString((char) (63511 - ImageFormat.getBitsPerPixel(0)), View.MeasureSpec.getSize(0) + 21,
                        363 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    switchKey = 8;
                }
                break;
            default:
                break;
        }
        // Keys 0 and 1, 2 and 3, and 4 and 5 each share a class, so two names resolve to it. Keys
        // set above with no case here, such as 71, 84, 94 and 66, reach default and return null.
        switch (switchKey) {
            case 0:
            case 1:
                return InneractiveInternalBrowserActivity.class;
            case 2:
            case 3:
                return InneractiveFullscreenAdActivity.class;
            case 4:
            case 5:
                return InneractiveRichMediaVideoPlayerActivityCore.class;
            case 6:
                return InneractiveAdSpot.class;
            case 7:
                return InneractiveAdRequest.class;
            case 8:
                return InneractiveAdRenderer.class;
            case 9:
                return InneractiveMediationName.class;
            case 10:
                return IAConfigManager.class;
            case 11:
                return InneractiveContentController.class;
            case 12:
                return InneractiveUnitController.class;
            case 13:
                return InneractiveAdViewUnitController.class;
            case 14:
                return UnitDisplayType.class;
            case 15:
                return InneractiveUnitController.EventsListener.class;
            case 16: {
                // Case 16 also moves stateIndex before returning the R class.
                Class<R> rClass = R.class;
                stateIndex = (stateCounter + 23) % 128;
                return rClass;
            }
            case 17:
                return InneractiveFullscreenVideoContentController.class;
            case 18:
                return InneractiveFullscreenAdEventsListener.class;
            case 19:
                return VideoContentListener.class;
            case 20:
                return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
            case 21:
                return Tap.class;
            case 22:
                return InneractiveFullscreenAdEventsListenerAdapter.class;
            case 23:
                return InneractiveFullscreenUnitController.class;
            case 24:
                return InneractiveAdViewVideoContentController.class;
            case 25:
                return InneractiveUnitController.EventsListenerAdapter.class;
            case 26:
                return VideoContentListenerAdapter.class;
            case 27:
                return IAMraidKit.class;
            case 28:
                return IAmraidWebViewController.class;
            case 29:
                return IAVideoKit.class;
            case 30:
                return ImpressionData.class;
            case 31:
                return IArichMediaVideoView.class;
            case 32:
                return IArichMediaVideoView.BaseVideoViewListener.class;
            case 33:
                return InneractiveFullscreenAdEventsListenerWithImpressionData.class;
            case 34:
                return InneractiveAdViewEventsListenerWithImpressionData.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        // A new map is built on every call. Each key is a decoded, interned name, and each handler
        // casts its arguments to the SDK type it expects and calls one static helper. A missing
        // argument throws IndexOutOfBoundsException, a wrong type throws ClassCastException, and
        // callContext is never read.
        Map<String, AdapterBase.Handler> result = new HashMap<>();

        // The handler names sit in back-to-back slices. With the drawing cache size shifting to 0,
        // Color.rgb(0, 0, 0) + 16777242 is 26, and a positive getMaxVolume makes the offset 1033.
        // So this name covers 1033..1058 and the next one starts at 1059.
        char requestSeed = (char) (58307 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int requestLength = Color.rgb(0, 0, 0) + 16777242;
        float maxVolume = AudioTrack.getMaxVolume();
        result.put(decodeString(requestSeed, requestLength,
                1034 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Returns the request that the spot is processing; argument 0 must be an
                // InneractiveAdSpot.
                return currentRequestOf((InneractiveAdSpot) args.get(0));
            }
        });

        // makeMeasureSpec(0, 0) is 0 and getBitsPerPixel(0) is -1, so this reads 9 chars at 1059.
        result.put(decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), 9 - Color.green(0),
                ImageFormat.getBitsPerPixel(0) + 1060).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return spotIdOf((InneractiveAdRequest) args.get(0));
            }
        });

        // getMirror('0') is 48, so this reads 12 chars at 1068.
        result.put(decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 60 - AndroidCharacter.getMirror('0'),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1068).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return adContentOf((InneractiveAdSpot) args.get(0));
            }
        });

        // lastIndexOf gives -1, so the seed constant grows by one; this reads 14 chars at 1080.
        result.put(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 43295),
                14 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1080).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return isFullscreenAdOf((InneractiveAdSpot) args.get(0));
            }
        });

        // getPackedPositionGroup(0L) is 0, so this reads 9 chars at 1094.
        result.put(decodeString((char) (15067 - KeyEvent.keyCodeFromString("")), 9 - View.MeasureSpec.makeMeasureSpec(0, 0),
                ExpandableListView.getPackedPositionGroup(0L) + 1094).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return isVideoAdOf((InneractiveAdSpot) args.get(0));
            }
        });

        // getMode(0) is 0, so the seed is 0; this reads 18 chars at 1103.
        result.put(decodeString((char) View.MeasureSpec.getMode(0), 18 - (android.os.Process.myPid() >> 22),
                1103 - View.getDefaultSize(0, 0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return clickThroughUrlOf((InneractiveAdSpot) args.get(0));
            }
        });

        // Color.rgb(0, 0, 0) + 16777216 is 0, so the seed is 0. currentThreadTimeMillis is
        // compared with -1 rather than 0, and any non-negative time gives 1, so this reads 9 chars
        // at 1121.
        char layoutSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        result.put(decodeString(layoutSeed, 10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                TextUtils.indexOf("", '0') + 1122).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return layoutOf((InneractiveFullscreenAdActivity) args.get(0));
            }
        });

        char unitControllerSeed = (char) (android.os.Process.myTid() >> 22);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The child packed position is negative, so 24 - (-1) gives 25 chars at 1130.
        result.put(decodeString(unitControllerSeed, 24 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1130).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return selectedUnitControllerOf((InneractiveAdSpot) args.get(0));
            }
        });

        // Reads 28 chars at 1155; the next name starts at 1183.
        result.put(decodeString((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 2677),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 28, TextUtils.getOffsetAfter("", 0) + 1155)
                .intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return contentControllerOf((InneractiveUnitController) args.get(0));
            }
        });

        char listenerSeed = (char) (63686 - TextUtils.indexOf("", ""));
        int listenerLength = 17 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long uptimeMillis = SystemClock.uptimeMillis();
        // A positive uptime adds 1 to the offset, so this reads 17 chars at 1183.
        result.put(decodeString(listenerSeed, listenerLength,
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1182).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return eventsListenerOf((InneractiveFullscreenVideoContentController) args.get(0));
            }
        });

        // This handler takes two arguments, a content controller and a VideoContentListener. It
        // installs the listener through bindEventsListener and returns null; it reads 17 chars at
        // 1200.
        result.put(decodeString((char) (22230 - Color.red(0)), View.combineMeasuredStates(0, 0) + 17,
                1200 - Drawable.resolveOpacity(0, 0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                bindEventsListener((InneractiveContentController) args.get(0), (VideoContentListener) args.get(1));
                return null;
            }
        });

        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // A positive global action timeout gives 9 chars at 1217.
        result.put(decodeString((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8681),
                (ViewConfiguration.getTapTimeout() >> 16) + 9,
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1217).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return adSpotOf((InneractiveAdViewUnitController) args.get(0));
            }
        });

        // Reads 22 chars at 1226. The last two handler names follow: 20 chars at 1248 and 23 at
        // 1268.
        result.put(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                22 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (ViewConfiguration.getTapTimeout() >> 16) + 1226)
                .intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Turns a display-type name into a UnitDisplayType through toUnitDisplayType; an
                // unknown name yields null.
                return toUnitDisplayType((String) args.get(0));
            }
        });

        result.put(decodeString((char) (13197 - Drawable.resolveOpacity(0, 0)), Color.red(0) + 20,
                1248 - View.resolveSizeAndState(0, 0, 0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Takes no arguments and returns the resource id from webviewMraidId.
                return webviewMraidId();
            }
        });

        result.put(decodeString((char) Color.alpha(0), (ViewConfiguration.getTouchSlop() >> 8) + 23,
                1267 - TextUtils.indexOf("", '0', 0, 0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                return advertiserDomainOf((ImpressionData) args.get(0));
            }
        });

        // The counters move after the map is built, so each getHandlers call changes the state
        // that the helpers below read.
        int step = stateIndex + 27;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    private static InneractiveAdRequest currentRequestOf(InneractiveAdSpot spot) {
        // Returns spot.getCurrentProcessedRequest(); a null spot throws NullPointerException
        // before any value is returned.
        stateIndex = (stateCounter + 85) % 128;
        InneractiveAdRequest currentProcessedRequest = spot.getCurrentProcessedRequest();
        int step = stateCounter + 3;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 42 / 0;
        }
        return currentProcessedRequest;
    }

    private static String spotIdOf(InneractiveAdRequest request) {
        // Returns request.getSpotId() when stateIndex + 17 is even. stateCounter is written twice,
        // and the second value comes from that same step.
        stateCounter = (stateIndex + 101) % 128;
        String spotId = request.getSpotId();
        int step = stateIndex + 17;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return spotId;
    }

    private static Object adContentOf(InneractiveAdSpot spot) {
        // Returns the ad content typed only as Object, so callers never name
        // com.fyber.inneractive.sdk.c.f.
        stateCounter = (stateIndex + 53) % 128;
        com.fyber.inneractive.sdk.c.f adContent = spot.getAdContent();
        stateIndex = (stateCounter + 105) % 128;
        return adContent;
    }

    private static boolean isFullscreenAdOf(InneractiveAdSpot spot) {
        // Calls getAdContent() again on each use. If it returns null, isFullscreenAd throws
        // NullPointerException.
        stateCounter = (stateIndex + 119) % 128;
        boolean fullscreenAd = spot.getAdContent().isFullscreenAd();
        int step = stateIndex + 99;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return fullscreenAd;
    }

    private static boolean isVideoAdOf(InneractiveAdSpot spot) {
        // Works like isFullscreenAdOf but reads isVideoAd, with no parity test before returning.
        stateCounter = (stateIndex + 25) % 128;
        boolean videoAd = spot.getAdContent().isVideoAd();
        stateCounter = (stateIndex + 113) % 128;
        return videoAd;
    }

    private static String clickThroughUrlOf(InneractiveAdSpot spot) {
        // getAdContent() runs before the parity test, so the SDK is called on every call. The URL
        // is returned when stateIndex + 19 is even.
        int step = stateIndex + 19;
        stateCounter = step % 128;
        int parity = step % 2;
        com.fyber.inneractive.sdk.c.f adContent = spot.getAdContent();
        if (parity != 0) {
            adContent.getClickThroughUrl();
            throw null;
        }
        return adContent.getClickThroughUrl();
    }

    private static Object layoutOf(InneractiveFullscreenAdActivity activity) {
        // Returns the activity's layout ViewGroup as Object and moves both counters.
        stateCounter = (stateIndex + 11) % 128;
        ViewGroup layout = activity.getLayout();
        stateIndex = (stateCounter + 79) % 128;
        return layout;
    }

    private static InneractiveUnitController selectedUnitControllerOf(InneractiveAdSpot spot) {
        // getSelectedUnitController() runs before both parity tests. When step is odd, stateIndex
        // is odd too, so next = stateIndex + 95 is even. For example, stateCounter 0 gives step
        // 101 and next 196, and the controller is returned.
        int step = stateCounter + 101;
        stateIndex = step % 128;
        int parity = step % 2;
        InneractiveUnitController selectedUnitController = spot.getSelectedUnitController();
        if (parity == 0) {
            int trap = 49 / 0;
        }
        int next = stateIndex + 95;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 20 / 0;
        }
        return selectedUnitController;
    }

    private static Object contentControllerOf(InneractiveUnitController controller) {
        // Returns the selected content controller as Object when stateCounter + 1 is odd, that is,
        // when stateCounter is even.
        stateIndex = (stateCounter + 123) % 128;
        InneractiveContentController selectedContentController = controller.getSelectedContentController();
        int step = stateCounter + 1;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return selectedContentController;
    }

    private static InneractiveContentController.EventsListener eventsListenerOf(
            InneractiveFullscreenVideoContentController controller) {
        // Both tests read stateCounter plus an odd number, 115 and 117, which this method never
        // changes, so they always agree. For example, stateCounter 0 gives 115 and 117, both odd,
        // and the listener is returned.
        int step = stateCounter + 115;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            controller.getEventsListener();
            throw null;
        }
        InneractiveContentController.EventsListener eventsListener = controller.getEventsListener();
        int next = stateCounter + 117;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 50 / 0;
        }
        return eventsListener;
    }

    private static void bindEventsListener(InneractiveContentController controller,
            InneractiveContentController.EventsListener listener) {
        // Installs the listener on the controller. The two-argument handler calls this and returns
        // null itself.
        stateCounter = (stateIndex + 49) % 128;
        controller.setEventsListener(listener);
        int step = stateCounter + 33;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private static InneractiveAdSpot adSpotOf(InneractiveAdViewUnitController controller) {
        // Both tests use stateCounter plus an odd number, 55 and 29, so they share a parity. An
        // even stateCounter gives odd sums, and the spot is returned.
        int step = stateCounter + 55;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            controller.getAdSpot();
            throw null;
        }
        InneractiveAdSpot adSpot = controller.getAdSpot();
        int next = stateCounter + 29;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 23 / 0;
        }
        return adSpot;
    }

    private static Enum toUnitDisplayType(String type) {
        // Works like resolveClass: hashCode picks a case, equals against a decoded slice confirms
        // it, typeIndex records the result, and a second switch maps it to a UnitDisplayType
        // constant. A null type throws at hashCode.
        stateCounter = (stateIndex + 35) % 128;
        // typeIndex starts at 6 so that the one path that leaves it untouched, an odd step in the
        // -1201514634 case, returns VERTICAL.
        int typeIndex = 6;
        switch (type.hashCode()) {
            case -2032180703:
                // This is the last slice of charTable. getPackedPositionType(0L) is group (0), so
                // 7 chars at 1345 reach index 1351, the table's final entry.
                if (!type.equals(decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 7,
                        1345 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    // A hash match with different text sets -1, which returns null.
                    typeIndex = -1;
                    break;
                }
                typeIndex = 7;
                break;
            case -1841345251: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (type.equals(decodeString((char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                        + 48136), 6 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (android.os.Process.myTid() >> 22) + 1331).intern())) {
                    stateCounter = (stateIndex + 67) % 128;
                    typeIndex = 5;
                    break;
                }
                typeIndex = -1;
                break;
            }
            case -1372958932:
                // The display-type names also sit back to back after the handler names: 12 chars
                // at 1291, 9 at 1303, 5 at 1312, 6 at 1317, 8 at 1323, 6 at 1331, 8 at 1337 and 7
                // at 1345.
                if (type.equals(decodeString((char) (KeyEvent.keyCodeFromString("") + 55572), View.resolveSize(0, 0) + 12,
                        1291 - KeyEvent.normalizeMetaState(0)).intern())) {
                    typeIndex = 0;
                    break;
                }
                typeIndex = -1;
                break;
            case -1201514634: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (type.equals(decodeString((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8, View.MeasureSpec.getSize(0) + 1337)
                        .intern())) {
                    int step = stateCounter + 23;
                    stateIndex = step % 128;
                    // An even step gives 29, which maps to null; an odd step leaves 6 and returns
                    // VERTICAL.
                    if (step % 2 == 0) {
                        typeIndex = 29;
                    }
                    break;
                }
                typeIndex = -1;
                break;
            }
            case -77725029: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float minVolume = AudioTrack.getMinVolume();
                if (!type.equals(decodeString((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9,
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1303).intern())) {
                    typeIndex = -1;
                    break;
                }
                typeIndex = 1;
                break;
            }
            case 73622449:
                if (type.equals(decodeString((char) Gravity.getAbsoluteGravity(0, 0), Color.argb(0, 0, 0, 0) + 5,
                        1311 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    // The parity of current + 43 picks BANNER (odd, 3) or MRECT (even, 2).
                    // stateCounter is then overwritten with current + 1, so the step value does
                    // not last.
                    int current = stateIndex;
                    int step = current + 43;
                    stateCounter = step % 128;
                    typeIndex = step % 2 != 0 ? 3 : 2;
                    stateCounter = (current + 1) % 128;
                    break;
                }
                typeIndex = -1;
                break;
            case 543046670: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (!type.equals(decodeString((char) (48337
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 8,
                        1323 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    typeIndex = -1;
                    break;
                }
                stateCounter = (stateIndex + 53) % 128;
                typeIndex = 4;
                break;
            }
            case 1951953708:
                if (!type.equals(decodeString((char) (34852 - ExpandableListView.getPackedPositionGroup(0L)),
                        TextUtils.lastIndexOf("", '0', 0) + 7, (ViewConfiguration.getTapTimeout() >> 16) + 1317)
                        .intern())) {
                    typeIndex = -1;
                    break;
                }
                stateCounter = (stateIndex + 41) % 128;
                typeIndex = 3;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Indexes 0 to 7 return UnitDisplayType constants; -1 and 29 reach default and return
        // null.
        switch (typeIndex) {
            case 0:
                return UnitDisplayType.INTERSTITIAL;
            case 1:
                return UnitDisplayType.LANDSCAPE;
            case 2: {
                UnitDisplayType displayType = UnitDisplayType.MRECT;
                stateIndex = (stateCounter + 107) % 128;
                return displayType;
            }
            case 3:
                return UnitDisplayType.BANNER;
            case 4:
                return UnitDisplayType.REWARDED;
            case 5: {
                UnitDisplayType displayType = UnitDisplayType.SQUARE;
                int step = stateIndex + 61;
                stateCounter = step % 128;
                if (step % 2 != 0) {
                    int trap = 78 / 0;
                }
                return displayType;
            }
            case 6:
                return UnitDisplayType.VERTICAL;
            case 7:
                return UnitDisplayType.DEFAULT;
            default:
                return null;
        }
    }

    private static int webviewMraidId() {
        // The id comes from the SDK's generated R.id. When step is even, stateCounter is even too,
        // because % 128 keeps the parity. So next = stateCounter + 109 is odd and the id is
        // returned; for example, stateIndex 1 gives step 40 and next 149.
        int step = stateIndex + 39;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int id = R.id.inneractive_webview_mraid;
            throw null;
        }
        int id = R.id.inneractive_webview_mraid;
        int next = stateCounter + 109;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return id;
    }

    private static String advertiserDomainOf(ImpressionData data) {
        // The advertiser domain is returned when stateCounter + 13 is odd; stateIndex is then set
        // from stateCounter + 71.
        int step = stateCounter + 13;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            data.getAdvertiserDomain();
            throw null;
        }
        String advertiserDomain = data.getAdvertiserDomain();
        stateIndex = (stateCounter + 71) % 128;
        return advertiserDomain;
    }

    // Decodes a slice of the shared char table, xor-ing each char with its position and the seed.
    private static String decodeString(char seed, int len, int offset) {
        // DecodeLock.index is a static loop counter shared by every decode. The lock stops two
        // threads from advancing it together; without it, chars could be skipped or land in the
        // wrong slot.
        synchronized (DecodeLock.lock) {
            char[] chars = new char[len];
            for (DecodeLock.index = 0;
                    DecodeLock.index < len;
                    ++DecodeLock.index) {
                // The index times xorKey is a long, so xor-ing it in and casting to char keeps
                // only the low 16 bits. At index 0 the product is 0, so the first char is
                // charTable[offset] ^ seed.
                chars[DecodeLock.index] = (char) (charTable[offset + DecodeLock.index] ^ (DecodeLock.index * xorKey) ^ seed);
            }
            return new String(chars);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler treats t as unchecked,
     * while the unchecked cast lets the original throwable, checked or not, be thrown unchanged.
     * The method never returns normally; the throw at the call site only satisfies flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
