/*
 * Gives a caller access to DTB and APS SDK classes and values by name. resolveClass turns a name
 * into a Class object. getHandlers returns Handler callbacks, keyed by name, that read fields from
 * bid responses, ad sizes and APS ads, or that build two wrappers. BidFetchMap and BidExecutor are
 * those wrappers: they stand in for a fetch-manager map and a thread pool, and pass each put or
 * execute to the enclosing adapter's dispatch before doing the real work. Every name is built at
 * run time by decryptString from the static character table and key that the static block fills.
 * The inner classes have their own decoders, each guarded by its own lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Exposes classes and accessors of the Amazon DTB and APS SDKs by name.
 */
public final class DtbApsBidAdapter extends AdapterBase {
    /**
     * Character table that every decryptString call reads from at offset plus position, so each
     * call's offset and length must stay within its 1191 entries.
     */
    private static char[] encodedStrings;
    /**
     * Mixing value for decryptString: it is multiplied by the character position and XORed in, and
     * after the char cast only the low 16 bits of that product affect the result.
     */
    private static long stringKey;

    static {
        // Sets both statics once, when the class initializes. Any throwable is passed through
        // rethrow unchanged, so a failure here makes class initialization fail and every later use
        // of the class fails with it.
        try {
            char[] chars = new char[1191];
            // asCharBuffer reads two bytes per char, big-endian unless the buffer order is
            // changed, so filling 1191 chars needs 2382 bytes from the wrapped array.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1191);
            encodedStrings = chars;
            stringKey = 2569653093536168821L;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public DtbApsBidAdapter(String s) {
        super(s);
    }

    /**
     * Compiles the decoded pattern on every call and uses Matcher.matches, which succeeds only
     * when the whole version string fits the pattern, not just its start. On a match it returns
     * the first capturing group, so the pattern needs at least one group or group(1) throws
     * IndexOutOfBoundsException. When there is no match it returns null, which callers must
     * handle. A null version throws NullPointerException inside Pattern.matcher.
     */
    @Override
    public final String getVersionPrefix() {
        String version = getSdkVersion();
        // The cast to byte applies to the meta-state mask before the addition, so only the mask's
        // low eight bits, read as a signed byte, are added to 14.
        Matcher matcher = Pattern.compile(decryptString((char) (22772 - Drawable.resolveOpacity(0, 0)),
                (byte) KeyEvent.getModifierMetaStateMask() + 14, Color.alpha(0)).intern()).matcher(version);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    /**
     * Reads the version from AdRegistration on every call, with no caching; getVersionPrefix
     * parses this same value.
     */
    @Override
    public final String getSdkVersion() {
        return AdRegistration.getVersion();
    }

    /**
     * Resolves a name in two stages. The first switch narrows the name by String.hashCode and
     * confirms it with equals against one decoded constant, recording an index from 0 to 39. The
     * second switch maps that index to a class literal. A name whose hash hits a case but whose
     * text differs leaves the index at -1 and yields null, and so does a name with no case at all.
     * A null name throws NullPointerException at hashCode.
     */
    @Override
    final Class resolveClass(String str) {
        // Stays -1 unless a case matches both the hash and the equals check; -1 reaches the
        // default branch of the second switch and returns null.
        int index = -1;
        // Switching on the hash means only the one decryptString call inside the matching case
        // runs, rather than a decode for every known name. Different strings can share a hash,
        // which is why each case still compares the text with equals.
        switch (str.hashCode()) {
            case -2137858584: {
                char key = (char) (18938 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                int length = TextUtils.getTrimmedLength("") + 11;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // An expression of the form (x < c ? -1 : x == c ? 0 : 1) gives the sign of x
                // relative to c, so it adds only -1, 0 or 1. Here c is -1, so any thread time of 0
                // or more adds 1 to 203. intern returns the pooled copy of the decoded string, but
                // the test uses equals, so the result does not depend on interning.
                if (str.equals(decryptString(key, length,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 203)
                        .intern())) {
                    index = 8;
                }
                break;
            }
            case -2133119933:
                if (str.equals(decryptString((char) ExpandableListView.getPackedPositionType(0L),
                        15 - View.MeasureSpec.makeMeasureSpec(0, 0), 673 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    index = 34;
                }
                break;
            case -1987686071:
                if (str.equals(decryptString((char) (49016 - TextUtils.indexOf("", "", 0)),
                        13 - Drawable.resolveOpacity(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 482).intern())) {
                    index = 24;
                }
                break;
            case -1885106463: {
                char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decryptString(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 10,
                        27 - (android.os.Process.myPid() >> 22)).intern())) {
                    index = 1;
                }
                break;
            }
            case -1879113962: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float minVolume = AudioTrack.getMinVolume();
                // Each sign term can shift the key, the length or the offset by one. A decoded
                // name therefore depends on the platform values seen at run time as well as on the
                // table.
                if (str.equals(decryptString((char) (4505
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        9 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        279 - TextUtils.lastIndexOf("", '0')).intern())) {
                    index = 13;
                }
                break;
            }
            case -1879025222: {
                char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decryptString(key,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9,
                        239 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    index = 11;
                }
                break;
            }
            case -1554728876: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The key is 1 minus the sign of elapsedRealtime: 0 when elapsed time is positive,
                // and 1 only when it is exactly 0.
                char key = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                int length = 45 - ExpandableListView.getPackedPositionGroup(0L);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decryptString(key, length,
                        95 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                        .intern())) {
                    index = 4;
                }
                break;
            }
            case -1464660218: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // One minus the sign of the scroll friction: a positive friction gives key 0, zero
                // gives 1 and a negative value gives 2.
                if (str.equals(decryptString((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                        29 - KeyEvent.keyCodeFromString(""),
                        394 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    index = 20;
                }
                break;
            }
            case -1358954558:
                if (str.equals(decryptString((char) (ViewConfiguration.getTapTimeout() >> 16),
                        (KeyEvent.getMaxKeyCode() >> 16) + 15,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 311).intern())) {
                    index = 15;
                }
                break;
            case -1293925587:
                if (str.equals(decryptString((char) (22784 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        23 - (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 71).intern())) {
                    index = 3;
                }
                break;
            case -1291566264:
                if (str.equals(decryptString((char) ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 741).intern())) {
                    index = 39;
                }
                break;
            case -1092884085: {
                char key = (char) (AndroidCharacter.getMirror('0') + 43507);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decryptString(key,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 34,
                        152 - Color.green(0)).intern())) {
                    index = 6;
                }
                break;
            }
            case -1090060454: {
                char key = (char) (6105 - ExpandableListView.getPackedPositionChild(0L));
                int length = View.MeasureSpec.getSize(0) + 12;
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decryptString(key, length,
                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 215).intern())) {
                    index = 9;
                }
                break;
            }
            case -832298225:
                if (str.equals(decryptString((char) (TextUtils.indexOf("", '0') + 57396),
                        15 - TextUtils.indexOf("", '0', 0, 0),
                        495 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    index = 25;
                }
                break;
            case -791598050: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decryptString((char) ((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 55083), TextUtils.lastIndexOf("", '0') + 12,
                        721 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    index = 37;
                }
                break;
            }
            case -723985259: {
                long uptimeMillis = SystemClock.uptimeMillis();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decryptString((char) (13471 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12,
                        341 - View.combineMeasuredStates(0, 0)).intern())) {
                    index = 17;
                }
                break;
            }
            case -696695160: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decryptString((char) ((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 1),
                        33 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        38 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    index = 2;
                }
                break;
            }
            case -694845532:
                if (str.equals(decryptString((char) ExpandableListView.getPackedPositionType(0L),
                        12 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 139).intern())) {
                    index = 5;
                }
                break;
            case -466918522:
                if (str.equals(decryptString((char) ExpandableListView.getPackedPositionType(0L),
                        23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        android.os.Process.getGidForName("") + 372).intern())) {
                    index = 19;
                }
                break;
            case -341719851:
                if (str.equals(decryptString((char) (56469 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        18 - TextUtils.indexOf("", '0'), TextUtils.getCapsMode("", 0, 0) + 352).intern())) {
                    index = 18;
                }
                break;
            case -300800492:
                if (str.equals(decryptString((char) (26485 - TextUtils.getCapsMode("", 0, 0)),
                        (android.os.Process.myPid() >> 22) + 17,
                        ExpandableListView.getPackedPositionChild(0L) + 512).intern())) {
                    index = 26;
                }
                break;
            case -197992833: {
                char key = (char) Color.green(0);
                int length = 71 - AndroidCharacter.getMirror('0');
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decryptString(key, length,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 527).intern())) {
                    index = 27;
                }
                break;
            }
            case -27446238: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // Same pattern as above: with positive uptime the key is 1 - 1 = 0.
                char key = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                int length = (ViewConfiguration.getTouchSlop() >> 8) + 21;
                float pointLength = PointF.length(0.0F, 0.0F);
                if (str.equals(decryptString(key, length,
                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 436).intern())) {
                    index = 22;
                }
                break;
            }
            case 66052:
                if (str.equals(decryptString((char) (AndroidCharacter.getMirror('0') - 48), 3 - Color.green(0),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 665).intern())) {
                    index = 32;
                }
                break;
            case 63478087:
                if (str.equals(decryptString((char) (54417 - View.resolveSize(0, 0)),
                        MotionEvent.axisFromString("") + 6, 668 - TextUtils.indexOf("", "", 0)).intern())) {
                    index = 33;
                }
                break;
            case 355568411: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // The sign relative to -1, minus 1: any thread time of 0 or more gives 1 - 1 = 0
                // as the key.
                char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                        - 1);
                int length = Gravity.getAbsoluteGravity(0, 0) + 13;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decryptString(key, length,
                        689 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    index = 35;
                }
                break;
            }
            case 568188517: {
                float maxVolume = AudioTrack.getMaxVolume();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the maximum volume, minus 1: a positive maximum gives key 0.
                if (str.equals(decryptString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14,
                        326 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    index = 16;
                }
                break;
            }
            case 620798166:
                if (str.equals(decryptString((char) (11180 - View.resolveSizeAndState(0, 0, 0)),
                        13 - (ViewConfiguration.getEdgeSlop() >> 16),
                        TextUtils.lastIndexOf("", '0') + 228).intern())) {
                    index = 10;
                }
                break;
            case 788901082: {
                float complexToFloat = TypedValue.complexToFloat(0);
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decryptString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13,
                        422 - android.os.Process.getGidForName("")).intern())) {
                    index = 21;
                }
                break;
            }
            case 1036908700: {
                char key = (char) (View.MeasureSpec.getMode(0) + 24330);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decryptString(key, 15 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        12 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    index = 0;
                }
                break;
            }
            case 1251356764: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decryptString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 20091),
                        TextUtils.indexOf("", '0', 0) + 42,
                        615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    index = 30;
                }
                break;
            }
            case 1306698049:
                if (str.equals(decryptString((char) (39219 - TextUtils.getOffsetAfter("", 0)),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 17,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 187).intern())) {
                    index = 7;
                }
                break;
            case 1328085269:
                if (str.equals(decryptString((char) (40877 - TextUtils.indexOf("", "")),
                        25 - Drawable.resolveOpacity(0, 0),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 457).intern())) {
                    index = 23;
                }
                break;
            case 1340383521:
                if (str.equals(decryptString((char) ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 9,
                        ExpandableListView.getPackedPositionType(0L) + 732).intern())) {
                    index = 38;
                }
                break;
            case 1340427404:
                if (str.equals(decryptString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                        KeyEvent.keyCodeFromString("") + 9,
                        656 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    index = 31;
                }
                break;
            case 1600627740: {
                char key = (char) TextUtils.indexOf("", "", 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decryptString(key, 21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        Drawable.resolveOpacity(0, 0) + 701).intern())) {
                    index = 36;
                }
                break;
            }
            case 1648408950: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decryptString((char) (47282
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        Color.rgb(0, 0, 0) + 16777229, Drawable.resolveOpacity(0, 0) + 602).intern())) {
                    index = 29;
                }
                break;
            }
            case 1713728997: {
                char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decryptString(key,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 50,
                        551 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    index = 28;
                }
                break;
            }
            case 2019413793:
                // As in getVersionPrefix, the byte cast binds to the mask before the addition, so
                // its low eight bits are added to 32 as a signed value.
                if (str.equals(decryptString((char) (3855 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                        (byte) KeyEvent.getModifierMetaStateMask() + 32, Color.alpha(0) + 249).intern())) {
                    index = 12;
                }
                break;
            case 2144664800: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float complexToFloat = TypedValue.complexToFloat(0);
                if (str.equals(decryptString((char) ((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                        22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 289).intern())) {
                    index = 14;
                }
                break;
            }
            default:
                break;
        }
        // Six pairs of indices (1–2, 3–4, 5–6, 11–12, 27–28 and 29–30) return the same class, so
        // two different names resolve to one class. Each class literal needs that class at run
        // time; if it is absent, its case throws NoClassDefFoundError when it runs.
        switch (index) {
            case 0:
                return AdRegistration.class;
            case 1:
            case 2:
                return DTBActivity.class;
            case 3:
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
            case 6:
                return DTBAdActivity.class;
            case 7:
                return DTBAdInterstitial.class;
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            // Indices 25 and 26 resolve to this adapter's own wrapper classes, not to SDK classes.
            case 25:
                return BidFetchMap.class;
            case 26:
                return BidExecutor.class;
            case 27:
            case 28:
                return ApsInterstitialActivity.class;
            case 29:
            case 30:
                return ApsAdActivity.class;
            case 31:
                return ApsAdView.class;
            case 32:
                return Aps.class;
            case 33:
                return ApsAd.class;
            case 34:
                return ApsAdController.class;
            case 35:
                return ApsAdListener.class;
            case 36:
                return ApsAdRequestListener.class;
            case 37:
                return ApsAdFormat.class;
            case 38:
                return ApsAdType.class;
            case 39:
                return ApsAdRequest.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call, from decoded operation names to Handler callbacks. Each
     * handler reads its arguments from the list by position and casts them, so the caller must
     * pass the expected types in that order. A wrong type throws ClassCastException and a short
     * list throws IndexOutOfBoundsException. HashMap.put replaces an existing key, so every key
     * must decode to a distinct name for all handlers to stay reachable.
     */
    @Override
    final Map<String, Handler> getHandlers() {
        Map<String, Handler> hashMap = new HashMap<>();
        hashMap.put(decryptString((char) (View.MeasureSpec.getMode(0) + 33467), TextUtils.getCapsMode("", 0, 0) + 9,
                752 - TextUtils.lastIndexOf("", '0', 0)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Ignores both the argument list and the call context and returns the registered
                // app key.
                return getAppKey();
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decryptString((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                24 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                762 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Returns the fetch factory instance, again without reading any arguments.
                return getFetchFactory();
            }
        });
        char bidIdKey = (char) (27609 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        hashMap.put(decryptString(bidIdKey, 19 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1),
                TextUtils.indexOf("", "") + 785).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The response-based handlers from here on expect a DTBAdResponse at position 0
                // and return one value read from it.
                return extractBidId((DTBAdResponse) list.get(0));
            }
        });
        char cridKey = (char) (10989 - (android.os.Process.myTid() >> 22));
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        hashMap.put(decryptString(cridKey,
                24 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                803 - View.resolveSize(0, 0)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractCrid((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (23999 - AndroidCharacter.getMirror('0')), 26 - View.MeasureSpec.getSize(0),
                826 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractImpressionUrl((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decryptString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 48806),
                TextUtils.lastIndexOf("", '0', 0, 0) + 26, 852 - View.resolveSizeAndState(0, 0, 0)).intern(),
                new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractRenderingMap((DTBAdResponse) list.get(0));
            }
        });
        hashMap.put(decryptString((char) View.combineMeasuredStates(0, 0),
                (ViewConfiguration.getScrollBarSize() >> 8) + 28, 877 - TextUtils.indexOf("", "")).intern(),
                new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractRenderingBundle((DTBAdResponse) list.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        hashMap.put(decryptString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                38 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                905 - Drawable.resolveOpacity(0, 0)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractVideoCustomParams((DTBAdResponse) list.get(0));
            }
        });
        char dtbAdsKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int dtbAdsLength = 15 - TextUtils.lastIndexOf("", '0', 0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        hashMap.put(decryptString(dtbAdsKey, dtbAdsLength,
                943 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractDtbAds((DTBAdResponse) list.get(0));
            }
        });
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        hashMap.put(decryptString((char) (9570 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)),
                TextUtils.lastIndexOf("", '0', 0) + 24, 957 - TextUtils.indexOf("", '0', 0, 0)).intern(),
                new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The only handler with two arguments: the response at position 0 and, at position
                // 1, the ad size whose price points are wanted.
                return extractPricePoints((DTBAdResponse) list.get(0), (DTBAdSize) list.get(1));
            }
        });
        hashMap.put(decryptString((char) (-1 - TextUtils.indexOf("", '0', 0)), 17 - KeyEvent.normalizeMetaState(0),
                981 - View.resolveSizeAndState(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The ad-size handlers from here on expect a DTBAdSize at position 0.
                return extractDtbSlotUuid((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (MotionEvent.axisFromString("") + 1), 15 - View.MeasureSpec.getMode(0),
                998 - View.resolveSizeAndState(0, 0, 0)).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractAdType((DTBAdSize) list.get(0));
            }
        });
        char pubSettingsKey = (char) View.resolveSizeAndState(0, 0, 0);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        hashMap.put(decryptString(pubSettingsKey,
                21 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1),
                TextUtils.lastIndexOf("", '0', 0) + 1014).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractPubSettings((DTBAdSize) list.get(0));
            }
        });
        char interstitialKey = (char) (35692 - TextUtils.indexOf("", ""));
        float minVolume1 = AudioTrack.getMinVolume();
        hashMap.put(decryptString(interstitialKey, (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 22,
                KeyEvent.normalizeMetaState(0) + 1033).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The boolean result is boxed to Boolean, because invoke returns Object.
                return isInterstitial((DTBAdSize) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (23542 - Color.blue(0)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30,
                Color.argb(0, 0, 0, 0) + 1055).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Wraps the given map in a BidFetchMap that holds this call context, so later puts
                // made on the wrapper are passed to dispatch with it. The raw HashMap cast does
                // not check the key and value types of the entries.
                return createFetchMap((HashMap) list.get(0), callContext);
            }
        });
        hashMap.put(decryptString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                Drawable.resolveOpacity(0, 0) + 23,
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1085).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Returns a BidExecutor built from the given pool's settings and queue, so tasks
                // later run through it are passed to dispatch with this call context.
                return createExecutor((ThreadPoolExecutor) list.get(0), callContext);
            }
        });
        hashMap.put(decryptString((char) KeyEvent.normalizeMetaState(0), View.resolveSizeAndState(0, 0, 0) + 15,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1108).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // The APS handlers from here on expect an ApsAd at position 0 and return one value
                // read from it.
                return extractApsAdRequest((ApsAd) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (TextUtils.indexOf("", "", 0) + 32559), 10 - View.resolveSizeAndState(0, 0, 0),
                TextUtils.getTrimmedLength("") + 1123).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractBidInfo((ApsAd) list.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        hashMap.put(decryptString((char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                Color.red(0) + 13, Color.argb(0, 0, 0, 0) + 1133).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractPricePoint((ApsAd) list.get(0));
            }
        });
        hashMap.put(decryptString((char) Color.argb(0, 0, 0, 0), 11 - Color.argb(0, 0, 0, 0),
                1146 - TextUtils.getTrimmedLength("")).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractApsSlotUuid((ApsAd) list.get(0));
            }
        });
        char adFormatKey = (char) (41234 - ExpandableListView.getPackedPositionChild(0L));
        float maxVolume1 = AudioTrack.getMaxVolume();
        hashMap.put(decryptString(adFormatKey, (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 13,
                TextUtils.indexOf("", '0', 0) + 1158).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractApsAdFormat((ApsAd) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (52664 - TextUtils.indexOf("", "")),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 11, KeyEvent.normalizeMetaState(0) + 1171).intern(),
                new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractAdLoader((ApsAd) list.get(0));
            }
        });
        hashMap.put(decryptString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                8 - TextUtils.indexOf("", '0', 0, 0), 1182 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return extractAdView((ApsAd) list.get(0));
            }
        });
        return hashMap;
    }

    private static String getAppKey() {
        return AdRegistration.getAppKey();
    }

    private static DTBFetchFactory getFetchFactory() {
        return DTBFetchFactory.getInstance();
    }

    /**
     * Each extractor dereferences its argument with no null check, so a null list element makes
     * its handler throw NullPointerException.
     */
    private static String extractBidId(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getBidId();
    }

    private static String extractCrid(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getCrid();
    }

    private static String extractImpressionUrl(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getImpressionUrl();
    }

    private static HashMap<String, Object> extractRenderingMap(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getRenderingMap();
    }

    private static Bundle extractRenderingBundle(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getRenderingBundle();
    }

    private static Map<String, String> extractVideoCustomParams(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getDefaultVideoAdsRequestCustomParams();
    }

    private static List<DTBAdSize> extractDtbAds(DTBAdResponse dTBAdResponse) {
        return dTBAdResponse.getDTBAds();
    }

    /**
     * Unlike the other response reads, the result depends on the ad size that is passed in as well
     * as on the response.
     */
    private static String extractPricePoints(DTBAdResponse dTBAdResponse, DTBAdSize dTBAdSize) {
        return dTBAdResponse.getPricePoints(dTBAdSize);
    }

    private static String extractDtbSlotUuid(DTBAdSize dTBAdSize) {
        return dTBAdSize.getSlotUUID();
    }

    private static AdType extractAdType(DTBAdSize dTBAdSize) {
        return dTBAdSize.getDTBAdType();
    }

    private static JSONObject extractPubSettings(DTBAdSize dTBAdSize) {
        return dTBAdSize.getPubSettings();
    }

    private static boolean isInterstitial(DTBAdSize dTBAdSize) {
        return dTBAdSize.isInterstitialAd();
    }

    private static ApsAdRequest extractApsAdRequest(ApsAd apsAd) {
        return apsAd.getApsAdRequest();
    }

    private static String extractBidInfo(ApsAd apsAd) {
        return apsAd.getBidInfo();
    }

    private static String extractPricePoint(ApsAd apsAd) {
        return apsAd.getPricePoint();
    }

    private static String extractApsSlotUuid(ApsAd apsAd) {
        return apsAd.getSlotUuid();
    }

    private static ApsAdFormat extractApsAdFormat(ApsAd apsAd) {
        return apsAd.getApsAdFormat();
    }

    private static ApsAdRequest extractAdLoader(ApsAd apsAd) {
        return apsAd.getAdLoader();
    }

    private static DTBAdView extractAdView(ApsAd apsAd) {
        return apsAd.getAdView();
    }

    /**
     * Instance methods, not static ones, because BidFetchMap and BidExecutor are inner classes.
     * Creating them here binds this adapter as the enclosing instance that their dispatch calls go
     * through.
     */
    private BidFetchMap createFetchMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
        return new BidFetchMap(hashMap, callContext);
    }

    private BidExecutor createExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        return new BidExecutor(threadPoolExecutor, callContext);
    }

    // Decodes an obfuscated string constant from the encoded character table.
    private static String decryptString(char key, int length, int offset) {
        // The position counter lives in the shared static CharDecodeState.index, so the lock stops
        // concurrent decodes from advancing each other's counter. All decryptString calls use the
        // same lock and so run one at a time.
        synchronized (CharDecodeState.lock) {
            char[] chars = new char[length];
            // Reset at the start of each decode, because the shared counter still holds where the
            // previous call stopped.
            CharDecodeState.index = 0;
            while (true) {
                int position = CharDecodeState.index;
                // A length of 0 returns an empty string at once. Otherwise offset plus length must
                // not exceed the 1191 table entries, or the table read throws
                // ArrayIndexOutOfBoundsException.
                if (position >= length) {
                    return new String(chars);
                }
                // Each output char is the table char XORed with position times stringKey and with
                // key. The arithmetic is done in long, and the casts keep the low 16 bits. At
                // position 0 the product is 0, so the first char is just the table char XOR key.
                chars[position] = (char) (int) (encodedStrings[offset + position] ^ position * stringKey ^ key);
                position++;
                // Writes the advanced position back to the shared counter, which the loop reads
                // again on its next pass.
                CharDecodeState.index = position;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged, checked
        // or not, without a throws declaration. The RuntimeException return type lets callers
        // write throw rethrow(t), which the compiler accepts as ending the block.
        throw (T) thrown;
    }

    /**
     * Thread pool that takes its core size, maximum size, keep-alive and queue object from another
     * ThreadPoolExecutor. It passes each task to the enclosing adapter's dispatch before queuing
     * it. Because it is given the queue returned by the source's getQueue, both executors work on
     * that one queue. Keep-alive is copied in whole milliseconds, so any finer part is dropped.
     */
    class BidExecutor extends ThreadPoolExecutor implements ValueHolder {
        /**
         * XOR with 0 changes nothing, so in decryptPayload only INT_MASK alters the output,
         * through its low 16 bits.
         */
        private static final long LONG_MASK = 0L;
        private static final char CHAR_MASK = 0;
        private static final int INT_MASK = 1435703341;
        /**
         * Call context that every dispatch from execute passes along.
         */
        private CallContext callback;

        /**
         * Returns the executor itself through ValueHolder, typed as a plain ThreadPoolExecutor.
         */
        @Override
        public final Object getValue() {
            return self();
        }

        public BidExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
            // Keep-alive is read and passed back in the same unit, milliseconds, so no conversion
            // factor is needed.
            super(threadPoolExecutor.getCorePoolSize(), threadPoolExecutor.getMaximumPoolSize(),
                    threadPoolExecutor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS,
                    threadPoolExecutor.getQueue());
            this.callback = callContext;
        }

        @Override
        public void execute(Runnable runnable) {
            // Reports the task before handing it to the pool, so if dispatch throws, the task is
            // never queued. submit and invokeAll from the base executor class call execute, so
            // tasks given to them are reported as well.
            DtbApsBidAdapter.this.dispatch(this, callback,
                    decryptPayload("\0\0\0\0", (char) Color.argb(0, 0, 0, 0),
                    "",
                    Color.red(0) - 449389820, "").intern(), runnable);
            // Runs or queues the task under the normal ThreadPoolExecutor rules, on the queue this
            // pool shares.
            super.execute(runnable);
        }

        private ThreadPoolExecutor self() {
            return this;
        }

        // Decodes an obfuscated string constant.
        private static String decryptPayload(String seed, char mask, String data, int offset, String key) {
            // A null argument gives a null array. The clone calls below then throw
            // NullPointerException for a null key or seed, and reading the length of null data
            // does the same.
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            synchronized (CipherState.lock) {
                // Works on copies, so the arrays built from the arguments stay unchanged. The key
                // and seed each need at least four chars, because slots up to 3 are read and
                // written whenever data is not empty.
                char[] keyState = keyChars.clone();
                char[] seedState = seedChars.clone();
                // The mask alters only the first key char. The offset is added to the third seed
                // char, wrapping modulo 65536 because the element type is char.
                keyState[0] = (char) (mask ^ keyState[0]);
                seedState[2] += (char) offset;
                int length = dataChars.length;
                char[] result = new char[length];
                CipherState.index = 0;
                while (true) {
                    int position = CipherState.index;
                    if (position >= length) {
                        return new String(result);
                    }
                    // The state has four rotating slots. Step n reads key slot n mod 4 and seed
                    // slot (n + 2) mod 4, and writes slot (n + 3) mod 4 of both arrays. At step 0
                    // it reads key[0] and seed[2] and writes slot 3.
                    int seedIndex = (position + 2) % 4;
                    int stateIndex = (position + 3) % 4;
                    // A char times 32718 plus a char is at most 65535 × 32718 + 65535 =
                    // 2144239665, below Integer.MAX_VALUE, so the int arithmetic cannot overflow.
                    int scaledKey = keyState[position % 4] * 32718;
                    char seedChar = seedState[seedIndex];
                    // Taken modulo 65535, so next lies in 0..65534. For example, key 1 and seed 5
                    // give (32718 + 5) % 65535 = 32723.
                    char next = (char) ((scaledKey + seedChar) % 65535);
                    CipherState.lastChar = next;
                    // The seed slot takes the quotient of the same kind of sum, carrying its high
                    // part forward. It uses the key slot's old value, because the key slot is
                    // replaced only on the next line. For example, key 3 and seed 5 give (98154 +
                    // 5) / 65535 = 1.
                    seedState[stateIndex] = (char) ((keyState[stateIndex] * 32718 + seedChar) / 65535);
                    keyState[stateIndex] = next;
                    int current = CipherState.index;
                    // The output char is next XOR the data char XOR the three masks. The two zero
                    // masks drop out of the result.
                    result[current] = (char) (int) (next ^ dataChars[current] ^ LONG_MASK ^ INT_MASK ^ CHAR_MASK);
                    // Advances the shared counter that the loop reads back at its top.
                    CipherState.index = current + 1;
                }
            }
        }
    }

    /**
     * HashMap of fetch managers that passes every single put to the enclosing adapter's dispatch
     * before storing it. The constructor copies the given map's entries, so afterward the wrapper
     * and the original are separate maps.
     */
    class BidFetchMap extends HashMap implements ValueHolder {
        /**
         * Four 16-bit key words that decryptKey mixes into every round, two per half-block.
         */
        private static final char KEY_0 = '\ue9e5';
        private static final char KEY_1 = '\u240c';
        private static final char KEY_2 = '\u271b';
        private static final char KEY_3 = '\ub70f';
        /**
         * Call context that every reported put passes along.
         */
        private CallContext callback;

        /**
         * Routes each single put through putManager. A key that is not a String, or a value that
         * is not a DTBFetchManager, throws ClassCastException before anything is reported.
         */
        @Override
        public Object put(Object obj, Object obj2) {
            return putManager((String) obj, (DTBFetchManager) obj2);
        }

        @Override
        public final Object getValue() {
            // Returns the map itself through ValueHolder.
            return self();
        }

        public BidFetchMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
            super(hashMap);
            this.callback = callContext;
        }

        private DTBFetchManager putManager(String str, DTBFetchManager dTBFetchManager) {
            // Reports the put before storing it, so if dispatch throws, the map is left unchanged.
            // It returns the manager previously stored under that key, or null if there was none.
            DtbApsBidAdapter.this.dispatch(this, callback,
                    decryptKey("",
                    27 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), str, dTBFetchManager);
            return (DTBFetchManager) super.put(str, dTBFetchManager);
        }

        private HashMap<String, DTBFetchManager> self() {
            return this;
        }

        // Decodes an obfuscated string constant, two characters per block.
        private static String decryptKey(String data, int length) {
            // Null data leaves chars null, and the length read under the lock then throws
            // NullPointerException.
            char[] chars = data != null ? data.toCharArray() : null;
            // The position lives in the shared DecodeLock.index, so the lock keeps concurrent
            // decodes from mixing their positions.
            synchronized (DecodeLock.lock) {
                char[] result = new char[chars.length];
                DecodeLock.index = 0;
                char[] block = new char[2];
                while (true) {
                    int position = DecodeLock.index;
                    if (position >= chars.length) {
                        // Returns only the first length decoded chars. length must not exceed the
                        // number of decoded chars, or the String constructor throws.
                        return new String(result, 0, length);
                    }
                    // Reads the data two chars at a time, so it must have even length or the
                    // second read runs past the end.
                    block[0] = chars[position];
                    position++;
                    block[1] = chars[position];
                    // The sum starts at 16 × 40503 = 648048 reduced modulo 65536 (648048 − 589824
                    // = 58224). After the sixteenth subtraction it ends at −589824, which is 0
                    // modulo 65536. Only its low 16 bits reach the char results.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char second = block[1];
                        char first = block[0];
                        // Each round first recovers the second half from the first half, using
                        // KEY_0, KEY_1 and the sum. It then recovers the first half from the new
                        // second half, using KEY_2, KEY_3 and the same sum. The char casts keep
                        // every step modulo 65536.
                        char decodedSecond = (char) (second
                                - ((first + sum) ^ ((first << 4) + KEY_0) ^ ((first >>> 5) + KEY_1)));
                        block[1] = decodedSecond;
                        int mixed = (decodedSecond + sum) ^ ((decodedSecond << 4) + KEY_2);
                        block[0] = (char) (first - (((decodedSecond >>> 5) + KEY_3) ^ mixed));
                        // The sum goes down by the same amount each round, so the rounds see the
                        // sum values in descending order.
                        sum -= 40503;
                    }
                    int current = DecodeLock.index;
                    // Writes both decoded halves to the output and advances the shared counter by
                    // two.
                    result[current] = block[0];
                    result[current + 1] = block[1];
                    DecodeLock.index = current + 2;
                }
            }
        }
    }
}
