package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BannerView;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BuildConfig;
import com.vungle.ads.FullscreenAd;
import com.vungle.ads.FullscreenAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.model.AppNode;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.VungleApiClient;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VungleAdapter extends AdapterBase {

    public VungleAdapter(final String str) {
        super(str);
    }

    @Override
    final String getVersionPrefix() {
        stateB = (stateA + 53) % 128;
        String prefix;
        try {
            prefix = getSdkVersion().split(decodeXor("", View.resolveSizeAndState(0, 0, 0) + 61403).intern())[0];
        } catch (Throwable unused) {
            return null;
        }
        int counter = stateB + 99;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            int trap = 23 / 0;
        }
        return prefix;
    }

    @Override
    public final String getSdkVersion() {
        stateA = (stateB + 107) % 128;
        String version;
        try {
            version = ReflectionManager.getInstance().getProvider()
                    .getField(BuildConfig.class,
                    decodeSwap(14 - View.resolveSize(0, 0), (byte) (KeyEvent.keyCodeFromString("") + 126),
                    "").intern());
        } catch (Throwable unused) {
            return null;
        }
        int counter = stateA + 123;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return version;
    }

    // Maps a class name to the matching Vungle SDK class, or null when unknown.
    @Override
    final Class resolveClass(final String str) {
        int counter = stateA + 67;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            str.hashCode();
            throw null;
        }
        int hashCode = str.hashCode();
        int index = 24;
        switch (hashCode) {
            case -1836618638:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decodeXor("",
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 43792).intern())) {
                        stateB = (stateA + 45) % 128;
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1791176561:
                if (!str.equals(decodeSwap(8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (byte) (58 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        "").intern())) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case -1560947009:
                if (str.equals(decodeXor("",
                        18899 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1494265129:
                if (str.equals(decodeXor("",
                        61463 - View.combineMeasuredStates(0, 0)).intern())) {
                    break;
                }
                index = -1;
                break;
            case -1435839138:
                if (str.equals(decodeSwap(12 - (android.os.Process.myTid() >> 22),
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 54),
                        "").intern())) {
                    stateB = (stateA + 13) % 128;
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -1179107681:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodeSwap(8 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (byte) (93 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                            "").intern())) {
                        index = 25;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -609786639:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decodeSwap(11 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (byte) (118 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            "").intern())) {
                        index = 21;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -498709917:
                if (str.equals(decodeXor("",
                        48947 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    stateB = (stateA + 85) % 128;
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -498060603:
                if (str.equals(decodeSwap(9 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) (19 - ExpandableListView.getPackedPositionGroup(0L)),
                        "").intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -486531311:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (str.equals(decodeXor("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44178).intern())) {
                        int next = stateA + 65;
                        stateB = next % 128;
                        index = next % 2 == 0 ? 50 : 19;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -393802555:
                if (str.equals(decodeSwap(Gravity.getAbsoluteGravity(0, 0) + 18,
                        (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 52),
                        "")
                        .intern())) {
                    index = 22;
                    break;
                }
                index = -1;
                break;
            case -43797322:
                if (str.equals(decodeSwap(20 - KeyEvent.keyCodeFromString(""),
                        (byte) (113 - (ViewConfiguration.getTouchSlop() >> 8)),
                        "")
                        .intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 307971376:
                {
                    int length = 12 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (str.equals(decodeSwap(length,
                            (byte) (50 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                            "").intern())) {
                        stateA = (stateB + 107) % 128;
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 320151695:
                if (str.equals(decodeSwap(TextUtils.getOffsetBefore("", 0) + 14, (byte) (Color.rgb(0, 0, 0) + 16777334),
                        "").intern())) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case 324239304:
                if (str.equals(decodeSwap(14 - View.getDefaultSize(0, 0), (byte) (TextUtils.lastIndexOf("", '0') + 94),
                        "").intern())) {
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 389759008:
                if (str.equals(decodeSwap(10 - TextUtils.indexOf("", ""), (byte) (android.os.Process.getGidForName("") + 100),
                        "").intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 484680813:
                if (str.equals(decodeXor("",
                        (android.os.Process.myPid() >> 22) + 13997).intern())) {
                    int next = stateB + 37;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        index = 5;
                        break;
                    }
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 870529955:
                if (str.equals(decodeSwap(7 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (byte) (android.os.Process.myPid() >> 22), "").intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 961844241:
                if (str.equals(decodeSwap(TextUtils.lastIndexOf("", '0', 0) + 11, (byte) (9 - View.MeasureSpec.getMode(0)),
                        "").intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 989853769:
                if (str.equals(decodeSwap(36 - TextUtils.indexOf("", '0', 0),
                        (byte) (61 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        "")
                        .intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 1205766784:
                if (str.equals(decodeSwap(TextUtils.indexOf("", '0', 0) + 15, (byte) (16 - TextUtils.getOffsetBefore("", 0)),
                        "").intern())) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case 1208038126:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (!str.equals(decodeSwap((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 15,
                            (byte) (15 - View.MeasureSpec.getSize(0)),
                            "").intern())) {
                        index = -1;
                        break;
                    }
                    index = 27;
                    break;
                }
            case 1442693170:
                if (str.equals(decodeXor("",
                        63901 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1505622627:
                if (str.equals(decodeSwap(16 - TextUtils.indexOf("", "", 0), (byte) (77 - MotionEvent.axisFromString("")),
                        "").intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1839869899:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (!str.equals(decodeXor("",
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 6790).intern())) {
                        index = -1;
                        break;
                    }
                    index = 4;
                    break;
                }
            case 1853648591:
                if (str.equals(decodeXor("",
                        ExpandableListView.getPackedPositionType(0L) + 37589).intern())) {
                    stateA = (stateB + 99) % 128;
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case 1930966324:
                {
                    int length = 14 - MotionEvent.axisFromString("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decodeSwap(length, (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 117),
                            "")
                            .intern())) {
                        index = 26;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1982630644:
                if (str.equals(decodeSwap(6 - Drawable.resolveOpacity(0, 0),
                        (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 46), "")
                        .intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdAsset.class;
            case 3:
                return AdInternal.class;
            case 4:
                return AdPayload.class;
            case 5:
                return AppNode.class;
            case 6:
                return BannerAd.class;
            case 7:
                return BannerAdListener.class;
            case 8:
                return BannerAdSize.class;
            case 9:
            case 10:
                return BannerView.class;
            case 11:
                return BaseAd.class;
            case 12:
                return BaseAdListener.class;
            case 13:
                return BaseFullscreenAd.class;
            case 14:
                return AdPayload.CacheableReplacement.class;
            case 15:
                return FullscreenAd.class;
            case 16:
                return FullscreenAdListener.class;
            case 17:
                return InterstitialAd.class;
            case 18:
                return InterstitialAdListener.class;
            case 19:
                {
                    Class<MRAIDPresenter> presenterClass = MRAIDPresenter.class;
                    stateA = (stateB + 49) % 128;
                    return presenterClass;
                }
            case 20:
                return Placement.class;
            case 21:
                return RewardedAd.class;
            case 22:
                return RewardedAdListener.class;
            case 23:
            case 24:
                return VungleActivity.class;
            case 25:
                return VungleAds.class;
            case 26:
                {
                    Class<VungleApiClient> apiClientClass = VungleApiClient.class;
                    int next = stateA + 41;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return apiClientClass;
                }
            case 27:
                return VungleWebClient.class;
            default:
                return null;
        }
    }

    private static AdPayload.AdUnit getAdUnit(final AdPayload adPayload) {
        stateA = (stateB + 39) % 128;
        AdPayload.AdUnit adUnit = adPayload.adUnit();
        stateB = (stateA + 3) % 128;
        return adUnit;
    }

    private static String getAppId(final AppNode appNode) {
        stateA = (stateB + 109) % 128;
        String appId = appNode.getAppId();
        int i = stateA + 113;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return appId;
    }

    private static String getUrl(final AdPayload.CacheableReplacement cacheableReplacement) {
        int i = stateB + 99;
        stateA = i % 128;
        if (i % 2 != 0) {
            cacheableReplacement.getUrl();
            throw null;
        }
        return cacheableReplacement.getUrl();
    }

    private static String getCampaign(final AdPayload.AdUnit adUnit) {
        int i = stateA + 79;
        stateB = i % 128;
        if (i % 2 == 0) {
            adUnit.getCampaign();
            throw null;
        }
        String campaign = adUnit.getCampaign();
        stateA = (stateB + 37) % 128;
        return campaign;
    }

    private static String getReferenceId(final Placement placement) {
        int i = stateB + 121;
        stateA = i % 128;
        if (i % 2 != 0) {
            placement.getReferenceId();
            throw null;
        }
        return placement.getReferenceId();
    }

    private static AdPayload.TemplateSettings getTemplateSettings(final AdPayload.AdUnit adUnit) {
        stateB = (stateA + 61) % 128;
        AdPayload.TemplateSettings templateSettings = adUnit.getTemplateSettings();
        stateB = (stateA + 67) % 128;
        return templateSettings;
    }

    private static boolean isRewardedVideo(final Placement placement) {
        stateA = (stateB + 7) % 128;
        boolean isRewardedVideo = placement.isRewardedVideo();
        int i = stateB + 65;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return isRewardedVideo;
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        final Map<String, AdapterBase.Handler> hashMap = new HashMap<>();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        hashMap.put(decodeSwap((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8,
                (byte) (Color.green(0) + 10), "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getAdUnit((AdPayload) list.get(0));
            }
        });
        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 8;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        hashMap.put(decodeSwap(length, (byte) (54 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getAppId((AppNode) list.get(0));
            }
        });
        hashMap.put(decodeSwap(25 - MotionEvent.axisFromString(""),
                (byte) (7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getUrl((AdPayload.CacheableReplacement) list.get(0));
            }
        });
        hashMap.put(decodeSwap(MotionEvent.axisFromString("") + 12, (byte) (121 - (android.os.Process.myPid() >> 22)),
                "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getCampaign((AdPayload.AdUnit) list.get(0));
            }
        });
        hashMap.put(decodeXor("", View.MeasureSpec.makeMeasureSpec(0, 0) + 10247).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getReferenceId((Placement) list.get(0));
            }
        });
        hashMap.put(decodeXor("", View.MeasureSpec.getSize(0) + 41843).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return getTemplateSettings(((AdPayload.AdUnit) list.get(0)));
            }
        });
        hashMap.put(decodeXor("", TextUtils.getOffsetBefore("", 0) + 55001).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return isRewardedVideo((Placement) list.get(0));
            }
        });
        stateA = (stateB + 113) % 128;
        return hashMap;
    }

    // Decodes a string by substituting character pairs through charTable, laid out as a square of side modulus.
    private static String decodeSwap(int length, byte offset, String str) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        String result;
        synchronized (CipherState2.lock) {
            char[] chars = charTable;
            char modulus1 = modulus;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (charArray[length] - offset);
            }
            if (length > 1) {
                CipherState2.index = 0;
                while (true) {
                    int position = CipherState2.index;
                    if (position >= length) {
                        break;
                    }
                    CipherState2.first = charArray[position];
                    CipherState2.second = charArray[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        decoded[CipherState2.index] = (char) (CipherState2.first - offset);
                        decoded[CipherState2.index + 1] = (char) (CipherState2.second - offset);
                    } else {
                        CipherState2.firstRow = CipherState2.first / modulus1;
                        CipherState2.firstColumn = CipherState2.first % modulus1;
                        CipherState2.secondRow = CipherState2.second / modulus1;
                        CipherState2.secondColumn = CipherState2.second % modulus1;
                        if (CipherState2.firstColumn == CipherState2.secondColumn) {
                            CipherState2.firstRow = (CipherState2.firstRow + modulus1 - 1) % modulus1;
                            CipherState2.secondRow = (CipherState2.secondRow + modulus1 - 1) % modulus1;
                            int firstIndex = CipherState2.firstRow * modulus1 + CipherState2.firstColumn;
                            int secondIndex = CipherState2.secondRow * modulus1 + CipherState2.secondColumn;
                            int target = CipherState2.index;
                            decoded[target] = chars[firstIndex];
                            decoded[target + 1] = chars[secondIndex];
                        } else if (CipherState2.firstRow == CipherState2.secondRow) {
                            CipherState2.firstColumn = (CipherState2.firstColumn + modulus1 - 1) % modulus1;
                            CipherState2.secondColumn = (CipherState2.secondColumn + modulus1 - 1) % modulus1;
                            int firstIndex = CipherState2.firstRow * modulus1 + CipherState2.firstColumn;
                            int secondIndex = CipherState2.secondRow * modulus1 + CipherState2.secondColumn;
                            int target = CipherState2.index;
                            decoded[target] = chars[firstIndex];
                            decoded[target + 1] = chars[secondIndex];
                        } else {
                            int firstIndex = CipherState2.firstRow * modulus1 + CipherState2.secondColumn;
                            int secondIndex = CipherState2.secondRow * modulus1 + CipherState2.firstColumn;
                            int target = CipherState2.index;
                            decoded[target] = chars[firstIndex];
                            decoded[target + 1] = chars[secondIndex];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    // Decodes a string by XOR-ing each character with a position-dependent key.
    private static String decodeXor(String str, int key) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (DecodeState3.lock) {
            DecodeState3.key = key;
            char[] result = new char[charArray.length];
            DecodeState3.index = 0;
            while (DecodeState3.index < charArray.length) {
                result[DecodeState3.index] = (char) (charArray[DecodeState3.index] ^ (DecodeState3.key * DecodeState3.index ^ xorKey));
                DecodeState3.index++;
            }
            return new String(result);
        }
    }

    private static int stateA = 0;
    private static int stateB = 1;
    private static long xorKey = 5222328405388801064L;
    private static char modulus = (char) ('\u0007');
    private static char[] charTable = new char[]{};
}
