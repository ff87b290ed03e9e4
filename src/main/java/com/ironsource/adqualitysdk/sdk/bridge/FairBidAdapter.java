/*
 * Exposes FairBid mediation types and data to the AdapterBase framework through three entry
 * points. resolveClass turns a class name into a FairBid class or null, getSdkVersion reads a
 * static field of FairBid by reflection, and getHandlers returns a map from string keys to Handler
 * objects. Each handler casts the first element of its argument list and passes it to a private
 * static accessor that makes one FairBid call. Class names and keys are produced at runtime by
 * decodeStream or decodeBlock, and each decoder holds its own static lock. Each accessor and each
 * entry point also steps the shared counters primaryCounter and secondaryCounter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete adapter for FairBid; all working state lives in static fields, so this class adds no
 * instance fields of its own.
 */
public final class FairBidAdapter extends AdapterBase {

    /**
     * Passes the adapter class name straight to AdapterBase; no FairBid call is made while
     * constructing.
     */
    public FairBidAdapter(String adapterClassName) {
        super(adapterClassName);
    }

    /**
     * Resolves a name in two passes. The first switch filters on className.hashCode(), then builds
     * the decoded name for that one case and confirms it with equals, since distinct strings can
     * share a hash; the result is an index, or -1 when nothing matched. The second switch maps
     * that index to a class literal, and any index it has no case for returns null. className must
     * be non-null, because hashCode is called on it first.
     */
    @Override
    public final Class resolveClass(final String className) {
        // Counter step: primaryCounter + 45 is stored modulo 128, so with primaryCounter at 0
        // secondaryCounter becomes 45.
        int check = primaryCounter + 45;
        secondaryCounter = check % 128;
        // The hash picks a case before any string is decoded, so at most one decode runs per call,
        // and a name with no matching hash costs no decoding.
        int hashCode = className.hashCode();
        if (check % 2 == 0) {
            int trap = 30 / 0;
        }
        // -1 stands for no match and falls through to the null default of the second switch.
        int index = -1;
        switch (hashCode) {
            case -2041833493:
                if (className.equals(decodeStream("\0\0\0\0", (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        "",
                        TextUtils.indexOf("", '0', 0, 0) + 1220851084, "").intern())) {
                    // Only some matching cases step a counter, and each uses its own constant, so
                    // the counter values after a call depend on which name was resolved.
                    primaryCounter = (secondaryCounter + 79) % 128;
                    index = 16;
                }
                break;
            case -1598046662:
                if (className.equals(decodeStream("\0\0\0\0", (char) (Color.argb(0, 0, 0, 0) + 50313),
                        "",
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1339788670, "")
                        .intern())) {
                    index = 4;
                }
                break;
            case -1115843213:
                if (className.equals(decodeStream("\0\0\0\0", (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 36550),
                        "",
                        MotionEvent.axisFromString("") + 1, "").intern())) {
                    index = 9;
                }
                break;
            case -847426041:
                if (className.equals(decodeBlock("",
                        Color.green(0) + 20).intern())) {
                    index = 17;
                }
                break;
            case -498060603:
                if (className.equals(decodeBlock("",
                        8 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    secondaryCounter = (primaryCounter + 83) % 128;
                    index = 6;
                }
                break;
            case -368841467: {
                char keyMask = (char) (android.os.Process.myTid() >> 22);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeStream("\0\0\0\0", keyMask, "",
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                        - 1, "").intern())) {
                    // The parity of secondaryCounter + 49 chooses the index; with secondaryCounter
                    // at 45 the sum is 94, which is even, so index becomes 14, the second switch
                    // returns CachedAd, and primaryCounter is left at 94.
                    int pick = secondaryCounter + 49;
                    primaryCounter = pick % 128;
                    index = pick % 2 != 0 ? 45 : 14;
                }
                break;
            }
            case -174936018:
                if (className.equals(decodeBlock("",
                        7 - TextUtils.indexOf("", '0', 0)).intern())) {
                    index = 12;
                }
                break;
            case 99044255:
                if (className.equals(decodeBlock("",
                        View.resolveSize(0, 0) + 13).intern())) {
                    index = 11;
                }
                break;
            case 438795617:
                if (className.equals(decodeStream("\0\0\0\0", (char) (View.resolveSize(0, 0) + 31561),
                        "",
                        ExpandableListView.getPackedPositionGroup(0L),
                        "").intern())) {
                    index = 15;
                }
                break;
            case 578208537: {
                char keyMask = (char) TextUtils.getOffsetAfter("", 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeStream("\0\0\0\0", keyMask,
                        "",
                        -355496937 - (elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1),
                        "").intern())) {
                    primaryCounter = (secondaryCounter + 15) % 128;
                    index = 0;
                }
                break;
            }
            case 769047372:
                if (className.equals(decodeStream("\0\0\0\0",
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        "",
                        View.combineMeasuredStates(0, 0),
                        "").intern())) {
                    index = 10;
                }
                break;
            case 806552769:
                if (className.equals(decodeBlock("",
                        Color.red(0) + 11).intern())) {
                    index = 13;
                }
                break;
            case 1062384924:
                if (className.equals(decodeBlock("",
                        View.combineMeasuredStates(0, 0) + 17).intern())) {
                    index = 5;
                }
                break;
            case 1212533506:
                if (className.equals(decodeStream("\0\0\0\0",
                        (char) (51203
                        - ExpandableListView.getPackedPositionGroup(0L)),
                        "",
                        Color.argb(0, 0, 0, 0),
                        "").intern())) {
                    index = 8;
                }
                break;
            case 1297340448:
                if (className.equals(decodeBlock("",
                        20
                        - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern())) {
                    primaryCounter = (secondaryCounter + 101) % 128;
                    index = 7;
                }
                break;
            case 1775008410:
                if (className.equals(decodeBlock("",
                        11 - Color.blue(0)).intern())) {
                    index = 18;
                }
                break;
            case 1884304309: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeBlock("",
                        (packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1)
                        + 16).intern())) {
                    secondaryCounter = (primaryCounter + 63) % 128;
                    index = 1;
                }
                break;
            }
            case 1955869213:
                if (className.equals(decodeStream("\0\0\0\0",
                        (char) (ExpandableListView.getPackedPositionChild(0L)
                        + 49503),
                        "",
                        -1 - MotionEvent.axisFromString(""),
                        "").intern())) {
                    index = 2;
                }
                break;
            case 1969669106:
                if (className.equals(decodeStream("\0\0\0\0",
                        (char) View.MeasureSpec.getSize(0),
                        "",
                        TextUtils.getTrimmedLength("")
                        + 22519105, "")
                        .intern())) {
                    index = 3;
                }
                break;
            // A hash with no case leaves index at -1.
            default:
                break;
        }
        // Index order is independent of hash order: the 578208537 case sets 0 and yields FairBid,
        // while the 1884304309 case sets 1 and yields MediationManager.
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5: {
                Class<PlacementsHandler> handlerClass = PlacementsHandler.class;
                // secondaryCounter is stepped from primaryCounter + 57 before the class is
                // returned; primaryCounter 10 gives 67.
                int next = primaryCounter + 57;
                secondaryCounter = next % 128;
                if (next % 2 == 0) {
                    int trap = 79 / 0;
                }
                return handlerClass;
            }
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            // Reached for -1, which covers both a hash with no case and a hash hit whose equals
            // check failed, and for any other index without a case.
            default:
                return null;
        }
    }

    /**
     * Reads the version from a static field declared directly on FairBid, with the field name
     * decoded at call time; getDeclaredField ignores inherited fields and get(null) needs a static
     * one. Any failure, including a missing field or a value that is not a String, falls back to
     * the ReflectionManager reflector with a second decoded name. If that also throws, null is
     * returned.
     */
    @Override
    public final String getSdkVersion() {
        // Counter step before the read: primaryCounter 0 gives secondaryCounter 5.
        secondaryCounter = (primaryCounter + 5) % 128;
        String fallback = null;
        String version;
        try {
            version = (String) FairBid.class
                    .getDeclaredField(decodeBlock("",
                    11 - View.combineMeasuredStates(0, 0)).intern()).get(null);
        } catch (Exception e) {
            try {
                fallback = ReflectionManager.getInstance().getReflector()
                        .getStaticField(FairBid.class,
                        decodeStream("\0\0\0\0", (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        "",
                        910160042 - Color.green(0), "").intern());
            } catch (Exception ignored) {
            }
            // The fallback path returns here and skips the counter step below, so the counters
            // keep the values the failed read left them with.
            return fallback;
        }
        // Only the direct read path reaches this step, which moves primaryCounter to
        // (secondaryCounter + 95) % 128.
        int check = secondaryCounter + 95;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return version;
    }

    /**
     * Builds a new HashMap on every call, so a caller can change its map without affecting later
     * calls. Each of the 21 put calls pairs a decoded key with an anonymous Handler. A handler
     * reads args.get(0), casts it to the type its accessor needs and returns the accessor's
     * result, or null for the two listener registrations. args must therefore hold at least one
     * element of that type, or get or the cast throws. Only the MediationManager and started-check
     * handlers read no arguments, and if two keys decoded equal, the later put would replace the
     * earlier handler.
     */
    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        Map<String, AdapterBase.Handler> handlers = new HashMap<>();

        // Needs no arguments and returns whatever getMediationManager obtains; its result can be
        // passed to the PlacementsHandler handler below.
        handlers.put(decodeBlock("",
                27 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return FairBidAdapter.getMediationManager();
            }
        });

        // Converts a Constants.AdType passed as the first argument into its PlacementType.
        handlers.put(decodeBlock("",
                22 - Color.green(0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                Constants.AdType adType = (Constants.AdType) args.get(0);
                return FairBidAdapter.toPlacementType(adType);
            }
        });

        // This handler and the eight after it each take an ImpressionData as the first argument
        // and return one of its values through a matching accessor.
        handlers.put(decodeStream("\0\0\0\0", (char) (38723 - Color.blue(0)),
                "",
                View.resolveSizeAndState(0, 0, 0), "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getPlacementType(impressionData);
            }
        });

        handlers.put(decodeStream("\0\0\0\0", (char) (56947 - KeyEvent.getDeadChar(0, 0)),
                "",
                TextUtils.getOffsetAfter("", 0) + 197256855, "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getRenderingSdk(impressionData);
            }
        });

        handlers.put(decodeStream("\0\0\0\0", (char) (android.os.Process.myTid() >> 22),
                "",
                Color.blue(0), "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getRenderingSdkVersion(impressionData);
            }
        });

        handlers.put(decodeBlock("",
                28 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getDemandSource(impressionData);
            }
        });

        // The key mask and seed offset for this entry are computed just before the put, from a
        // platform call and the sign of the uptime clock.
        char variantKeyMask = (char) (TextUtils.indexOf("", '0') + 65152);
        long uptimeMillis = SystemClock.uptimeMillis();
        handlers.put(decodeStream("\0\0\0\0", variantKeyMask,
                "",
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1, "").intern(),
                new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getVariantId(impressionData);
            }
        });

        handlers.put(decodeStream("\0\0\0\0", (char) (25314 - TextUtils.getOffsetBefore("", 0)),
                "",
                KeyEvent.keyCodeFromString(""), "").intern(), new AdapterBase.Handler() {
            // getNetPayout returns a primitive double, so the result is boxed to Double when it is
            // returned as Object.
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getNetPayout(impressionData);
            }
        });

        handlers.put(decodeBlock("",
                27 - Color.red(0)).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getCreativeId(impressionData);
            }
        });

        long uptimeMillisAgain = SystemClock.uptimeMillis();
        handlers.put(decodeStream("\0\0\0\0", (char) ((uptimeMillisAgain < 0L ? -1 : uptimeMillisAgain == 0L ? 0 : 1) - 1),
                "",
                1389406026 - Color.alpha(0), "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getAdvertiserDomain(impressionData);
            }
        });

        handlers.put(decodeBlock("",
                26 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                ImpressionData impressionData = (ImpressionData) args.get(0);
                return FairBidAdapter.getCampaignId(impressionData);
            }
        });

        // This handler and the next take a FairBid.AdsConfig and read one of its public fields.
        handlers.put(decodeStream("\0\0\0\0", (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                "", View.MeasureSpec.getSize(0),
                "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                FairBid.AdsConfig adsConfig = (FairBid.AdsConfig) args.get(0);
                return FairBidAdapter.getAppId(adsConfig);
            }
        });

        handlers.put(decodeBlock("", TextUtils.indexOf("", '0') + 9).intern(),
                new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                FairBid.AdsConfig adsConfig = (FairBid.AdsConfig) args.get(0);
                return FairBidAdapter.getStore(adsConfig);
            }
        });

        // Returns the adapter configuration list straight from the MediationConfig; this code
        // makes no copy of it.
        handlers.put(decodeBlock("",
                View.resolveSize(0, 0) + 24).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                MediationConfig mediationConfig = (MediationConfig) args.get(0);
                return FairBidAdapter.getAdapterConfigurations(mediationConfig);
            }
        });

        // Takes a Placement; this handler and the next read its ad type and its name.
        char adTypeKeyMask = (char) (-16740138 - Color.rgb(0, 0, 0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        handlers.put(decodeStream("\0\0\0\0", adTypeKeyMask,
                "",
                packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1, "")
                .intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                Placement placement = (Placement) args.get(0);
                return FairBidAdapter.getAdType(placement);
            }
        });

        handlers.put(decodeBlock("",
                15 - TextUtils.indexOf("", '0')).intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                Placement placement = (Placement) args.get(0);
                return FairBidAdapter.getPlacementName(placement);
            }
        });

        // Takes a MediationManager, such as the one returned by the first handler, and returns its
        // PlacementsHandler.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlers.put(decodeStream("\0\0\0\0", (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                "",
                TextUtils.getOffsetBefore("", 0), "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                MediationManager mediationManager = (MediationManager) args.get(0);
                return FairBidAdapter.getPlacementsHandler(mediationManager);
            }
        });

        // Takes a String and maps it to a Constants.AdType through toAdType; a string that matches
        // no known name yields null.
        char toAdTypeKeyMask = (char) (24629 - (android.os.Process.myTid() >> 22));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        handlers.put(decodeStream("\0\0\0\0", toAdTypeKeyMask, "",
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 2092264326, "")
                .intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                String adTypeName = (String) args.get(0);
                return FairBidAdapter.toAdType(adTypeName);
            }
        });

        // Registers an InterstitialListener through Interstitial's static setter and returns null,
        // because the registration has no result.
        char interstitialKeyMask = (char) (-1 - android.os.Process.getGidForName(""));
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        handlers.put(decodeStream("\0\0\0\0", interstitialKeyMask,
                "",
                -1317913221 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                "").intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                InterstitialListener interstitialListener = (InterstitialListener) args.get(0);
                FairBidAdapter.registerInterstitialListener(interstitialListener);
                return null;
            }
        });

        // Registers a RewardedListener through Rewarded's static setter, returning null in the
        // same way as the interstitial handler.
        char rewardedKeyMask = (char) (4711 - (ViewConfiguration.getTouchSlop() >> 8));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        handlers.put(decodeStream("\0\0\0\0", rewardedKeyMask,
                "",
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 101009185, "")
                .intern(), new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                RewardedListener rewardedListener = (RewardedListener) args.get(0);
                FairBidAdapter.registerRewardedListener(rewardedListener);
                return null;
            }
        });

        // Returns the result of FairBid.assertStarted, boxed to Boolean.
        handlers.put(decodeStream("\0\0\0\0", (char) (View.MeasureSpec.getMode(0) + 33540),
                "",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 410923464, "").intern(),
                new AdapterBase.Handler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return FairBidAdapter.isFairBidStarted();
            }
        });

        // Counter step after every entry is in place: primaryCounter 20 gives secondaryCounter 51.
        int check = primaryCounter + 31;
        secondaryCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return handlers;
    }

    /**
     * Fetches the MediationManager through its companion's getInstance. Both counter steps read
     * primaryCounter, which does not change in between, so only the second value survives:
     * primaryCounter 10 leaves secondaryCounter at (10 + 121) % 128 = 3.
     */
    private static MediationManager getMediationManager() {
        secondaryCounter = (primaryCounter + 51) % 128;
        MediationManager instance = MediationManager.Companion.getInstance();
        int check = primaryCounter + 121;
        secondaryCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Returns the placement type recorded in the impression. primaryCounter is set from
     * secondaryCounter, then secondaryCounter from the new primaryCounter, each adding 31:
     * starting from secondaryCounter 2, the pair becomes 33 and 64.
     */
    private static PlacementType getPlacementType(ImpressionData impressionData) {
        primaryCounter = (secondaryCounter + 31) % 128;
        PlacementType placementType = impressionData.getPlacementType();
        secondaryCounter = (primaryCounter + 31) % 128;
        return placementType;
    }

    /**
     * Reads the rendering SDK name from the impression. The parity of primaryCounter + 35 is taken
     * before the read, and a second step from primaryCounter + 67 follows it. primaryCounter is
     * never changed here, so with it at 4, secondaryCounter ends at 71.
     */
    private static String getRenderingSdk(ImpressionData impressionData) {
        int check = primaryCounter + 35;
        secondaryCounter = check % 128;
        int parity = check % 2;
        String renderingSdk = impressionData.getRenderingSdk();
        if (parity == 0) {
            int trap = 48 / 0;
        }
        int next = primaryCounter + 67;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return renderingSdk;
    }

    /**
     * Returns the rendering SDK version. secondaryCounter is set twice from primaryCounter, first
     * adding 35 and then 7, so primaryCounter 20 leaves it at 27.
     */
    private static String getRenderingSdkVersion(ImpressionData impressionData) {
        int check = primaryCounter + 35;
        secondaryCounter = check % 128;
        if (check % 2 == 0) {
            impressionData.getRenderingSdkVersion();
            throw null;
        }
        String renderingSdkVersion = impressionData.getRenderingSdkVersion();
        int next = primaryCounter + 7;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return renderingSdkVersion;
    }

    /**
     * Returns the demand source of the impression. primaryCounter is written twice from
     * secondaryCounter and the later (secondaryCounter + 7) % 128 wins: secondaryCounter 50 leaves
     * primaryCounter at 57.
     */
    private static String getDemandSource(ImpressionData impressionData) {
        int check = secondaryCounter + 45;
        primaryCounter = check % 128;
        int parity = check % 2;
        String demandSource = impressionData.getDemandSource();
        if (parity != 0) {
            int trap = 96 / 0;
        }
        primaryCounter = (secondaryCounter + 7) % 128;
        return demandSource;
    }

    /**
     * Returns the variant id; both steps write primaryCounter from an unchanged secondaryCounter,
     * so secondaryCounter 10 ends it at 59, not 67.
     */
    private static String getVariantId(ImpressionData impressionData) {
        primaryCounter = (secondaryCounter + 57) % 128;
        String variantId = impressionData.getVariantId();
        primaryCounter = (secondaryCounter + 49) % 128;
        return variantId;
    }

    /**
     * Returns the impression's net payout as a double. secondaryCounter becomes (primaryCounter +
     * 125) % 128, so 5 gives 2, and primaryCounter then becomes 2 + 29 = 31.
     */
    private static double getNetPayout(ImpressionData impressionData) {
        secondaryCounter = (primaryCounter + 125) % 128;
        double netPayout = impressionData.getNetPayout();
        int check = secondaryCounter + 29;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return netPayout;
    }

    /**
     * Returns the creative id; secondaryCounter is set twice from primaryCounter and the later +63
     * step wins, so primaryCounter 1 gives 64.
     */
    private static String getCreativeId(ImpressionData impressionData) {
        secondaryCounter = (primaryCounter + 53) % 128;
        String creativeId = impressionData.getCreativeId();
        int check = primaryCounter + 63;
        secondaryCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return creativeId;
    }

    /**
     * Returns the advertiser domain. primaryCounter is written from secondaryCounter + 101 and
     * then from secondaryCounter + 115, so secondaryCounter 0 leaves it at 115.
     */
    private static String getAdvertiserDomain(ImpressionData impressionData) {
        int check = secondaryCounter + 101;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            impressionData.getAdvertiserDomain();
            throw null;
        }
        String advertiserDomain = impressionData.getAdvertiserDomain();
        int next = secondaryCounter + 115;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 3 / 0;
        }
        return advertiserDomain;
    }

    /**
     * Returns the campaign id; the +33 step overwrites the +123 one, so secondaryCounter 100
     * leaves primaryCounter at (100 + 33) % 128 = 5.
     */
    private static String getCampaignId(ImpressionData impressionData) {
        primaryCounter = (secondaryCounter + 123) % 128;
        String campaignId = impressionData.getCampaignId();
        int check = secondaryCounter + 33;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            int trap = 65 / 0;
        }
        return campaignId;
    }

    /**
     * Asks the AdType for its PlacementType, so adType must be non-null. secondaryCounter becomes
     * (primaryCounter + 83) % 128 and primaryCounter then becomes that plus 51, mod 128:
     * primaryCounter 0 gives 83 and then 6.
     */
    private static PlacementType toPlacementType(Constants.AdType adType) {
        int check = primaryCounter + 83;
        secondaryCounter = check % 128;
        int parity = check % 2;
        PlacementType placementType = adType.getPlacementType();
        if (parity == 0) {
            int trap = 88 / 0;
        }
        int next = secondaryCounter + 51;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return placementType;
    }

    /**
     * Reads the public appId field of the config directly. primaryCounter 19 sets secondaryCounter
     * to 128 % 128 = 0, and then primaryCounter to 85.
     */
    private static String getAppId(FairBid.AdsConfig config) {
        int check = primaryCounter + 109;
        secondaryCounter = check % 128;
        int parity = check % 2;
        String appId = config.appId;
        if (parity == 0) {
            int trap = 67 / 0;
        }
        primaryCounter = (secondaryCounter + 85) % 128;
        return appId;
    }

    /**
     * Reads the public store field. primaryCounter 90 gives secondaryCounter (90 + 41) % 128 = 3,
     * and then primaryCounter 6.
     */
    private static String getStore(FairBid.AdsConfig config) {
        secondaryCounter = (primaryCounter + 41) % 128;
        String store = config.store;
        int check = secondaryCounter + 3;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return store;
    }

    /**
     * Returns the config's adapter configuration list as given; the second write to primaryCounter
     * replaces the first, so secondaryCounter 80 leaves it at 5.
     */
    private static List<AdapterConfiguration> getAdapterConfigurations(MediationConfig config) {
        primaryCounter = (secondaryCounter + 73) % 128;
        List<AdapterConfiguration> adapterConfigurations = config.getAdapterConfigurations();
        primaryCounter = (secondaryCounter + 53) % 128;
        return adapterConfigurations;
    }

    /**
     * Returns the placement's ad type; only primaryCounter changes, to (secondaryCounter + 37) %
     * 128.
     */
    private static Constants.AdType getAdType(Placement placement) {
        int check = secondaryCounter + 37;
        primaryCounter = check % 128;
        int parity = check % 2;
        Constants.AdType adType = placement.getAdType();
        if (parity != 0) {
            int trap = 85 / 0;
        }
        return adType;
    }

    /**
     * Returns the placement name. secondaryCounter first gets primaryCounter + 87 and then
     * primaryCounter + 103, both mod 128, so primaryCounter 30 leaves it at 5.
     */
    private static String getPlacementName(Placement placement) {
        int check = primaryCounter + 87;
        secondaryCounter = check % 128;
        int parity = check % 2;
        String name = placement.getName();
        if (parity == 0) {
            int trap = 88 / 0;
        }
        secondaryCounter = (primaryCounter + 103) % 128;
        return name;
    }

    /**
     * Returns the MediationManager's PlacementsHandler; secondaryCounter becomes (primaryCounter +
     * 15) % 128 and primaryCounter is left unchanged.
     */
    private static PlacementsHandler getPlacementsHandler(MediationManager mediationManager) {
        int check = primaryCounter + 15;
        secondaryCounter = check % 128;
        int parity = check % 2;
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        if (parity == 0) {
            int trap = 73 / 0;
        }
        return placementsHandler;
    }

    /**
     * Maps a name to one of four Constants.AdType values with the same hash-then-equals scheme as
     * resolveClass, so adType must be non-null. A hash hit whose decoded name differs, or a hash
     * with no case, sets match to -1, and the default branch then returns null.
     */
    private static Constants.AdType toAdType(String adType) {
        secondaryCounter = (primaryCounter + 51) % 128;
        int hashCode = adType.hashCode();
        int match;
        // Every case assigns match on both of its paths, so match is definitely assigned before
        // the second switch reads it.
        switch (hashCode) {
            case -1372958932:
                if (adType.equals(decodeStream("\0\0\0\0", (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        "",
                        ExpandableListView.getPackedPositionType(0L), "").intern())) {
                    secondaryCounter = (primaryCounter + 9) % 128;
                    match = 2;
                    break;
                }
                match = -1;
                break;
            case 433141802:
                if (adType.equals(decodeStream("\0\0\0\0", (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                        "", (KeyEvent.getMaxKeyCode() >> 16) - 1262678424,
                        "").intern())) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            case 543046670:
                if (adType.equals(decodeStream("\0\0\0\0", (char) KeyEvent.keyCodeFromString(""),
                        "", android.os.Process.myPid() >> 22,
                        "").intern())) {
                    match = 3;
                    break;
                }
                match = -1;
                break;
            case 1951953708:
                if (adType.equals(decodeStream("\0\0\0\0", (char) (TextUtils.getOffsetBefore("", 0) + 57768),
                        "", TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                        "").intern())) {
                    primaryCounter = (secondaryCounter + 97) % 128;
                    match = 1;
                    break;
                }
                match = -1;
                break;
            default:
                match = -1;
                break;
        }
        switch (match) {
            case 0:
                return Constants.AdType.UNKNOWN;
            case 1:
                return Constants.AdType.BANNER;
            case 2:
                return Constants.AdType.INTERSTITIAL;
            case 3:
                return Constants.AdType.REWARDED;
            default:
                // Only the unmatched path steps primaryCounter on the way out.
                primaryCounter = (secondaryCounter + 35) % 128;
                return null;
        }
    }

    /**
     * Passes the listener to Interstitial's static setter. secondaryCounter is set twice from an
     * unchanged primaryCounter and ends at (primaryCounter + 105) % 128.
     */
    private static void registerInterstitialListener(InterstitialListener listener) {
        secondaryCounter = (primaryCounter + 77) % 128;
        Interstitial.setInterstitialListener(listener);
        int check = primaryCounter + 105;
        secondaryCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    /**
     * Passes the listener to Rewarded's static setter. secondaryCounter is set from primaryCounter
     * + 41 before the call, and primaryCounter from secondaryCounter + 25 after it: primaryCounter
     * 2 gives 43 and then 68.
     */
    private static void registerRewardedListener(RewardedListener listener) {
        int check = primaryCounter + 41;
        secondaryCounter = check % 128;
        int parity = check % 2;
        Rewarded.setRewardedListener(listener);
        if (parity == 0) {
            throw null;
        }
        int next = secondaryCounter + 25;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns FairBid.assertStarted() as is. secondaryCounter gets (primaryCounter + 61) % 128,
     * and primaryCounter then gets that value plus 103, mod 128.
     */
    private static boolean isFairBidStarted() {
        secondaryCounter = (primaryCounter + 61) % 128;
        boolean started = FairBid.assertStarted();
        int check = secondaryCounter + 103;
        primaryCounter = check % 128;
        if (check % 2 != 0) {
            int trap = 37 / 0;
        }
        return started;
    }

    // Decodes an encoded string with a keyed stream generator seeded from the given state.
    private static String decodeStream(String seed, char keyMask, String data, int seedOffset, String key) {
        // key and seed must be non-null with at least four chars, because the clones below need an
        // array and the loop uses indices 0 to 3 of both.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // position lives in the shared StreamCipherState, so the whole loop holds its lock; two
        // unsynchronized calls would advance each other's position and skip or overwrite output
        // chars.
        synchronized (StreamCipherState.lock) {
            // Working copies keep the per-call state changes off keyChars and seedChars.
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            // The caller's keyMask is XORed into the first key word, and the low 16 bits of
            // seedOffset are added to the third seed word, so each call site's arguments change
            // the whole stream that follows.
            keyState[0] = (char) (keyMask ^ keyState[0]);
            seedState[2] += (char) seedOffset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            // Reset here because the position field outlives each call.
            StreamCipherState.position = 0;
            while (true) {
                int position = StreamCipherState.position;
                if (position >= length) {
                    return new String(decoded);
                }
                // Step p reads key word p % 4 and seed word (p + 2) % 4 and writes slot (p + 3) %
                // 4 of both arrays, so the four-word state rotates: at p = 0 it reads key[0] and
                // seed[2] and writes slot 3.
                int seedIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                // With key word 3 and seed char 10, the stream char is (98154 + 10) % 65535 =
                // 32629. The int cannot overflow, since even 65535 * 32718 + 65535 = 2144239665
                // stays below 2^31.
                int mixed = keyState[position % 4] * 32718;
                char seedChar = seedState[seedIndex];
                char streamChar = (char) ((mixed + seedChar) % 65535);
                StreamCipherState.current = streamChar;
                // The carry into the seed word is a quotient by 65535 that uses the target key
                // word, which is only then replaced by the new stream char; reversing these two
                // lines would feed the new char into the carry.
                seedState[targetIndex] = (char) ((keyState[targetIndex] * 32718 + seedChar) / 65535);
                keyState[targetIndex] = streamChar;
                int index = StreamCipherState.position;
                // The output char is the stream char XORed with the data char and the three static
                // mixers. streamSeed is a long, so the XOR is computed in long, and the (int) and
                // char casts keep its low 16 bits.
                decoded[index] = (char) (int) (streamChar ^ dataChars[index] ^ streamSeed ^ streamOffset ^ FairBidAdapter.streamMask);
                StreamCipherState.position = index + 1;
            }
        }
    }

    // Decodes an encoded string two chars at a time with 16 rounds of a TEA-style block cipher.
    private static String decodeBlock(String data, int length) {
        // data must be non-null and of even length, because each step reads a pair. length must
        // not exceed data.length, since it sets how many decoded chars are returned.
        char[] dataChars = data != null ? data.toCharArray() : null;
        // Holds BlockCipherState's lock because position is a shared static field that this loop
        // resets and advances.
        synchronized (BlockCipherState.lock) {
            char[] decoded = new char[dataChars.length];
            BlockCipherState.position = 0;
            char[] block = new char[2];
            while (true) {
                int position = BlockCipherState.position;
                if (position >= dataChars.length) {
                    // The decoded buffer can be longer than the result; only its first length
                    // chars are kept.
                    return new String(decoded, 0, length);
                }
                block[0] = dataChars[position];
                position++;
                block[1] = dataChars[position];
                // sum runs down from 58224 by 40503 per round as an int that is not wrapped: round
                // 0 uses 58224, round 1 uses 17721, round 2 uses -22782, and after 16 rounds it
                // reaches -589824.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Since + binds tighter than ^, this subtracts (left + sum) ^ ((left << 4) +
                    // blockKey0) ^ ((left >>> 5) + blockKey1) from right, and the char cast keeps
                    // 16 bits.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + blockKey0 ^ (left >>> 5) + blockKey1));
                    block[1] = newRight;
                    // The left half is then undone the same way from the new right half with
                    // blockKey2 and blockKey3; the right half must be updated first because this
                    // step reads it.
                    int mix = newRight + sum ^ (newRight << 4) + blockKey2;
                    block[0] = (char) (left - ((newRight >>> 5) + blockKey3 ^ mix));
                    sum -= 40503;
                }
                int index = BlockCipherState.position;
                decoded[index] = block[0];
                decoded[index + 1] = block[1];
                BlockCipherState.position = index + 2;
            }
        }
    }

    // Counters stepped on each call; some parities make a method throw.
    private static int primaryCounter;
    /**
     * Starts at 1 while primaryCounter starts at 0. Every write to either counter is a nonnegative
     * counter plus a positive constant taken mod 128, so both stay within 0 to 127.
     */
    private static int secondaryCounter = 1;

    /**
     * Four 16-bit round keys for decodeBlock: blockKey0 and blockKey1 feed the right-half update,
     * and blockKey2 and blockKey3 feed the left-half one.
     */
    private static char blockKey0 = '\u0a44';
    private static char blockKey1 = '\u37bd';
    private static char blockKey2 = '\u7629';
    private static char blockKey3 = '\uf68b';

    /**
     * Mixed into every char decodeStream produces, together with streamSeed and streamMask.
     */
    private static int streamOffset;
    /**
     * Declared as a long, so only its low 16 bits reach a decoded char.
     */
    private static long streamSeed;
    /**
     * Third XOR mixer applied to each decodeStream output char.
     */
    private static char streamMask = '\ud92f';
}
