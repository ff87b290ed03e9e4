/*
 * Connects a caller that knows only string names to classes and accessors of the Yandex Mobile Ads
 * SDK. resolveClass turns a name into one of the SDK's classes. getHandlers returns a map from
 * name to a Handler that casts its argument list and calls one getter or listener setter on an SDK
 * object. Every name these two compare against is rebuilt at run time by decodeString or
 * decodeLookupName. Each of those holds a shared static lock while it loops, so concurrent calls
 * do not interleave their use of the shared counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep no fields of their own; the only state is the static decode fields at the end of
 * the class.
 */
public final class YandexAdapter extends AdapterBase {

    public YandexAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // The version comes straight from MobileAds, not by reflection, and nothing here catches
        // an exception from that call.
        return MobileAds.getLibraryVersion();
    }

    /**
     * Works in two steps: the hash of className picks a case, and equals() against the decoded
     * name confirms it, because different strings can share a hash. A null className throws
     * NullPointerException at hashCode().
     */
    @Override
    final Class resolveClass(String className) {
        // First map the encoded name to an index, then the index to a class.
        int index = 8;
        // The starting value 8 is overwritten on every path through this switch, default included,
        // and a failed equals() always gives -1.
        switch (className.hashCode()) {
            case -1850459313:
                // Worked case: a name whose hash is -1850459313 and whose text also matches gets
                // index 14, which the second switch turns into Reward.class; the same hash with
                // different text gets -1 and resolves to null.
                index = className.equals(decodeLookupName(null, null, 127 - View.resolveSizeAndState(0, 0, 0), "").intern()) ? 14 : -1;
                break;
            case -1836618638: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // elapsedRealtime() counts from boot and is positive on a running device, so its
                // sign is 1 and decodeString receives offset 1.
                index = className.equals(decodeString("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1).intern()) ? 0 : -1;
                break;
            }
            case -1666698098:
                index = className.equals(decodeString("", Color.argb(0, 0, 0, 0) + 1).intern()) ? 6 : -1;
                break;
            case -1401317165:
                // A small platform timing constant shifted right by 16 is 0, so this offset is
                // 127. Every decodeLookupName offset in this class works out to 127 in the same
                // way, for example 127 minus View.resolveSizeAndState(0, 0, 0), which is 0.
                index = className.equals(decodeLookupName(null, null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, "").intern()) ? 10 : -1;
                break;
            case -1338246468:
                index = className.equals(decodeLookupName(null, null, 127 - TextUtils.getOffsetBefore("", 0), "").intern()) ? 8 : -1;
                break;
            case -1139615429:
                index = className.equals(decodeLookupName(null, null, 127 - KeyEvent.keyCodeFromString(""), "").intern()) ? 1 : -1;
                break;
            case -1115843213: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, whose sign is 0, giving offset 127.
                index = className.equals(decodeLookupName(null, null, 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "").intern()) ? 5 : -1;
                break;
            }
            case -650052115:
                index = className.equals(decodeLookupName(null, null, 127 - TextUtils.indexOf("", "", 0), "").intern()) ? 17 : -1;
                break;
            case -610771047:
                index = className.equals(decodeString("", -android.os.Process.getGidForName("")).intern()) ? 20 : -1;
                break;
            case -609786639:
                index = className.equals(decodeLookupName(null, null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern()) ? 15 : -1;
                break;
            case -572702516:
                index = className.equals(decodeLookupName(null, null, 127 - View.getDefaultSize(0, 0), "").intern()) ? 3 : -1;
                break;
            case -564429827:
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as an int is -16777216, so
                // the offset is -16777216 + 16777217 = 1.
                index = className.equals(decodeString("", Color.rgb(0, 0, 0) + 16777217).intern()) ? 16 : -1;
                break;
            case -150968480:
                index = className.equals(decodeLookupName(null, null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, "").intern()) ? 18 : -1;
                break;
            case 308060116: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // complexToFraction(0, 0, 0) is 0.0 with sign 0, so decodeString again gets offset
                // 1.
                index = className.equals(decodeString("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1).intern()) ? 7 : -1;
                break;
            }
            case 320151695:
                index = className.equals(decodeLookupName(null, null, 127 - KeyEvent.getDeadChar(0, 0), "").intern()) ? 12 : -1;
                break;
            case 871099991:
                // The window touch slop shifted right by 8 is 0 for ordinary slop values, leaving
                // offset 1.
                index = className.equals(decodeString("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern()) ? 9 : -1;
                break;
            case 957243679:
                index = className.equals(decodeString("", TextUtils.indexOf("", "", 0) + 1).intern()) ? 11 : -1;
                break;
            case 1228411167:
                index = className.equals(decodeLookupName(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern()) ? 13 : -1;
                break;
            case 1955530641:
                index = className.equals(decodeString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern()) ? 2 : -1;
                break;
            case 1955869213:
                index = className.equals(decodeString("", 1 - KeyEvent.getDeadChar(0, 0)).intern()) ? 4 : -1;
                break;
            case 2117435870: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The zoom controls timeout is a positive constant, so its sign is 1 and the
                // offset is 1.
                index = className.equals(decodeString("", zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern()) ? 19 : -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        // Indices 0 and 1 both lead to AdActivity, and 7 and 8 both lead to BannerAdView. Any
        // index with no case, -1 included, returns null, so callers must expect null for an
        // unknown name.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                return BannerAdView.class;
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call, so handlers added to one result do not carry into the next.
     * Each Handler reads its arguments by position and passes on any exception from the cast or
     * the SDK call.
     */
    @Override
    final Map<String, Handler> getHandlers() {
        final Map<String, Handler> map = new HashMap<>();

        // HashMap.put replaces an entry with an equal key, so each decoded key must differ for all
        // thirteen handlers to stay reachable.
        String adUnitIdKey = decodeLookupName(null, null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, "").intern();
        map.put(adUnitIdKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                // An empty args list throws IndexOutOfBoundsException, and an element of the wrong
                // type throws ClassCastException before the SDK is reached.
                return getAdUnitId((AdInfo) args.get(0));
            }
        });

        String rawDataKey = decodeLookupName(null, null, 127 - ExpandableListView.getPackedPositionType(0L), "").intern();
        map.put(rawDataKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getImpressionRawData((ImpressionData) args.get(0));
            }
        });

        String videoListenerKey = decodeLookupName(null, null, 126 - TextUtils.lastIndexOf("", '0'), "").intern();
        map.put(videoListenerKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                // Setter handlers take two arguments in a fixed order, the SDK object first and
                // the listener second. They return null because the setters return nothing.
                bindVideoEventListener((VideoController) args.get(0), (VideoEventListener) args.get(1));
                return null;
            }
        });

        String interstitialInfoKey = decodeString("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
        map.put(interstitialInfoKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getInterstitialAdInfo((InterstitialAd) args.get(0));
            }
        });

        String rewardAmountKey = decodeLookupName(null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, "").intern();
        map.put(rewardAmountKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                // The int amount is boxed to an Integer on its way out of invoke.
                return getRewardAmount((Reward) args.get(0));
            }
        });

        String rewardTypeKey = decodeString("", (ViewConfiguration.getTapTimeout() >> 16) + 1).intern();
        map.put(rewardTypeKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getRewardType((Reward) args.get(0));
            }
        });
        String rewardedInfoKey = decodeLookupName(null, null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), "").intern();
        map.put(rewardedInfoKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getRewardedAdInfo((RewardedAd) args.get(0));
            }
        });

        String rewardedListenerKey = decodeLookupName(null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern();
        map.put(rewardedListenerKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                bindRewardedAdListener((RewardedAd) args.get(0), (RewardedAdEventListener) args.get(1));
                return null;
            }
        });
        String interstitialListenerKey = decodeLookupName(null, null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, "").intern();
        map.put(interstitialListenerKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                bindInterstitialAdListener((InterstitialAd) args.get(0), (InterstitialAdEventListener) args.get(1));
                return null;
            }
        });

        // AndroidCharacter.getMirror('0') returns '0' itself, 48, because a digit has no mirrored
        // form, so the offset is 49 - 48 = 1.
        String mediaFileUrlKey = decodeString("", 49 - AndroidCharacter.getMirror('0')).intern();
        map.put(mediaFileUrlKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getMediaFileUrl((MediaFile) args.get(0));
            }
        });

        // ImageFormat.getBitsPerPixel(0) returns -1 for the UNKNOWN format, so the offset is 126 +
        // 1 = 127.
        String mediaFileKey = decodeLookupName(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern();
        map.put(mediaFileKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getMediaFile((VideoAd) args.get(0));
            }
        });

        String videoAdInfoKey = decodeLookupName(null, null, 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern();
        map.put(videoAdInfoKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                return getVideoAdInfo((VideoAd) args.get(0));
            }
        });

        String bannerListenerKey = decodeLookupName(null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "").intern();
        map.put(bannerListenerKey, new Handler() {
            @Override
            public final Object invoke(final List<Object> args, final CallContext context) {
                bindBannerAdListener((BannerAdView) args.get(0), (BannerAdEventListener) args.get(1));
                return null;
            }
        });
        return map;
    }

    /**
     * Each private helper below makes one SDK call on its first argument; a null object throws
     * NullPointerException, which reaches the Handler's caller.
     */
    private static String getAdUnitId(final AdInfo object) {
        return object.getAdUnitId();
    }

    private static String getImpressionRawData(final ImpressionData object) {
        return object.getRawData();
    }

    private static void bindVideoEventListener(final VideoController object, final VideoEventListener listener) {
        object.setVideoEventListener(listener);
    }

    private static AdInfo getInterstitialAdInfo(final InterstitialAd object) {
        return object.getInfo();
    }

    private static int getRewardAmount(final Reward object) {
        return object.getAmount();
    }

    private static String getRewardType(final Reward object) {
        return object.getType();
    }

    private static AdInfo getRewardedAdInfo(final RewardedAd object) {
        return object.getInfo();
    }

    private static void bindRewardedAdListener(final RewardedAd object, final RewardedAdEventListener listener) {
        object.setAdEventListener(listener);
    }

    private static void bindInterstitialAdListener(final InterstitialAd object, final InterstitialAdEventListener listener) {
        object.setAdEventListener(listener);
    }

    private static String getMediaFileUrl(final MediaFile object) {
        return object.getUrl();
    }

    private static MediaFile getMediaFile(final VideoAd object) {
        return object.getMediaFile();
    }

    /**
     * Unlike the two helpers above that return AdInfo, VideoAd.getInfo returns a String here.
     */
    private static String getVideoAdInfo(final VideoAd object) {
        return object.getInfo();
    }

    private static void bindBannerAdListener(final BannerAdView object, final BannerAdEventListener listener) {
        object.setBannerAdEventListener(listener);
    }

    /**
     * Subtracted from every table entry that decodeLookupName reads, before the result is cast to
     * char.
     */
    private static int decodeKey = 188;
    /**
     * Passed to StringCipher.transform, and it also scales the position term inside decodeString's
     * loop.
     */
    private static long decodeMultiplier = 2315613630486906233L;
    /**
     * Indexed by each source value plus or minus the offset, so every such index must fall inside
     * the array or ArrayIndexOutOfBoundsException is thrown.
     */
    private static char[] decodeTable = {};
    /**
     * Together with useByteSource, picks which of the three inputs decodeLookupName reads; the
     * byte flag is checked first.
     */
    private static boolean useCharSource = true;
    private static boolean useByteSource = true;
    /**
     * Under StringCipher.lock, transform produces the working array. From position 4 on, each char
     * is XORed with one of the first four chars and with a position-scaled multiplier, and those
     * first four chars are left out of the result.
     */
    private static String decodeString(String encoded, int offset) {
        char[] array;
        array = encoded != null ? encoded.toCharArray() : null;
        char[] array2;
        synchronized (StringCipher.lock) {
            array2 = StringCipher.transform(decodeMultiplier, array, offset);
            StringCipher.position = 4;
            // Worked case: position 6 uses key char 6 % 4 = 2 and keyIndex 2. Positions 0 to 3 are
            // never rewritten, so the four key chars stay fixed for the whole loop.
            while (StringCipher.position < array2.length) {
                StringCipher.keyIndex = StringCipher.position - 4;
                // The key char XOR the long product gives a long, and the cast to char keeps only
                // its low 16 bits.
                array2[StringCipher.position] ^= (char) (array2[StringCipher.position % 4] ^ StringCipher.keyIndex * decodeMultiplier);
                StringCipher.position++;
            }
            // The result holds array2.length - 4 chars, so transform must return at least four
            // chars or the String constructor throws.
            return new String(array2, 4, array2.length - 4);
        }
    }

    /**
     * Reads exactly one of its three inputs. With both flags at their initial true, only
     * byteSource is used, and array and elements matter only in the later branches. Every branch
     * walks its source from last to first, so output[i] comes from source[length - 1 - i].
     */
    private static String decodeLookupName(String array, int[] elements, int offset, String byteSource) {
        byte[] array2;
        try {
            // getBytes with a charset name declares UnsupportedEncodingException, and sneakyThrow
            // rethrows it unchecked, so this method needs no throws clause.
            array2 = byteSource != null ? byteSource.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        char[] array3;  array3 = array != null ? array.toCharArray() : null;
        synchronized (CipherState3.lock) {
            char[] array4 = null;
            int key = YandexAdapter.decodeKey;
            if (YandexAdapter.useByteSource) {
                // CipherState3.length and index are shared statics, which is why the whole loop
                // runs inside the lock.
                array4 = new char[CipherState3.length = array2.length];
                for (CipherState3.index = 0; CipherState3.index < CipherState3.length; ++CipherState3.index) {
                    // Worked case: for bytes {b0, b1, b2}, output[0] is decodeTable[b2 + offset] -
                    // decodeKey. Java bytes are signed, so a byte above 0x7F adds a negative value
                    // and reads a lower index.
                    array4 [CipherState3.index] = (char) (
                YandexAdapter.decodeTable[array2 [CipherState3.length - 1 - CipherState3.index] + offset] - key);
                }
                return new String(array4 );
            }
            if (YandexAdapter.useCharSource) {
                array4 = new char[CipherState3.length = array3.length];
                for (CipherState3.index = 0; CipherState3.index < CipherState3.length; ++CipherState3.index) {
                    // This branch subtracts the offset from each char, where the byte branch adds
                    // it.
                    array4 [CipherState3.index] = (char) (
                YandexAdapter.decodeTable[array3 [CipherState3.length - 1 - CipherState3.index] - offset] - key);
                }
                return new String(array4 );
            }
            // Reached only when both flags are false; it reads the int elements with the same
            // reversed walk as the char branch.
            array4 = new char[CipherState3.length = elements.length];
            for (CipherState3.index = 0; CipherState3.index < CipherState3.length; ++CipherState3.index) {
                array4 [CipherState3.index] = (char) (
                YandexAdapter.decodeTable[elements [CipherState3.length - 1 - CipherState3.index] - offset] - key);
            }
            return new String(array4);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so the
        // original checked exception is thrown unchanged. The method never returns normally, which
        // lets callers write throw sneakyThrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }

}
