/*
 * Provides script-callable functions, as a BaseFunction, that wrap script BridgeListeners into
 * View, MediaPlayer, attach-state, runnable and receiver callbacks, and that install or read
 * listeners on Views and MediaPlayers. Every function takes its inputs as a positional
 * List<Object> read through getArg, getListArg and getBooleanArg. When a callback from a create
 * method fires, it calls callArgs to put the callback, its wrapper and the event data ahead of the
 * captured extra args, then invokes the listener with the captured scope and context. The set
 * methods hand such a callback to ViewListenerUtils either as is or inside an adapter, chosen by a
 * trailing boolean. The remaining functions register ScriptTags with BindingRegistry, build and
 * detect proxies through ProxyFactory, and wrap WebViews or read their clients.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The bridge instance itself is passed into ScriptRunnable, ScriptReceiver, ProxyCallback and
 * AttachStateListener, so those objects can reach it.
 */
public final class ViewEventBridge extends BaseFunction {
    /**
     * Package-visible static values kept in 0..127 by every % 128 update and shared by every
     * caller of this class, including AttachStateListener through callArgs.
     */
    static int stateIndex = 1;
    static int stateCounter;

    /**
     * Source characters for decodeString; each output character is XORed out of one entry here.
     */
    private static char[] charTable = {};
    /**
     * Multiplied by the character position in decodeString before being XORed in, so the mask
     * differs at each position.
     */
    private static long seed = 3044104169763270498L;
    /**
     * Select the branch of decodeWithTable. Here flagB is tested first, the reverse of
     * AttachStateListener; with both flags starting true, the key-bytes branch runs.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    /**
     * Subtracted from every character that decodeWithTable looks up in keyTable.
     */
    private static int keyOffset = 12;
    private static char[] keyTable = {};

    /**
     * AttachStateListener also calls this, so it and the callbacks here share one argument layout.
     * For a list [x, y] and args {cb, view} the result is [cb, view, x, y]; a null list yields
     * just [cb, view].
     */
    static List callArgs(List list, Object[] args) {
        stateIndex = (stateCounter + 31) % 128;
        if (stateIndex % 2 == 0) {
            withArgs(list, args);
            throw null;
        }
        List<Object> result = withArgs(list, args);
        stateCounter = (stateIndex + 85) % 128;
        return result;
    }

    /**
     * Argument 0 is the listener and argument 1 an optional list of extra args. Returns a
     * ScriptTagImpl, or null when the listener read from argument 0 is null.
     */
    public final ScriptTag createScriptTag(BridgeContext bridgeContext, List<Object> list, ScriptScope scope) {
        BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
        // A fresh list receives the script's elements, so the ScriptTagImpl does not hold the
        // caller's list object.
        List arrayList = new ArrayList();
        if (list.size() > 1) {
            stateCounter = (stateIndex + 89) % 128;
            arrayList.addAll((Collection) ((stateCounter % 2 != 0) ? getArg(list, 0, List.class) : getArg(list, 1, List.class)));
        }
        if (bridgeListener != null) {
            ScriptTagImpl scriptTag = new ScriptTagImpl(arrayList, bridgeListener, scope, bridgeContext);
            stateIndex = (stateCounter + 65) % 128;
            if (stateIndex % 2 != 0) return scriptTag;
            throw null;
        }
        // Null tells the script that no tag was built because argument 0 held no listener.
        return null;
    }

    /**
     * Registers the ScriptTag with the BindingRegistry singleton; removeTag undoes this for the
     * same tag object.
     */
    public static Object addTag(List<Object> list) {
        stateIndex = (stateCounter + 1) % 128;
        ScriptTag scriptTag = stateIndex % 2 == 0 ? getArg(list, 1, ScriptTag.class) : getArg(list, 0, ScriptTag.class);
        BindingRegistry.getInstance().add(scriptTag);
        stateCounter = (stateIndex + 39) % 128;
        if (stateCounter % 2 == 0) {
            return null;
        }
        throw null;
    }

    /**
     * Reads the tag from argument 0 and removes it from the same singleton registry that addTag
     * fills; the script gets null back.
     */
    public static Object removeTag(List<Object> list) {
        stateCounter = (stateIndex + 55) % 128;
        ScriptTag scriptTag = getArg(list, 0, ScriptTag.class);
        BindingRegistry.getInstance().remove(scriptTag);
        stateCounter = (stateIndex + 17) % 128;
        return null;
    }

    /**
     * Argument 0 is the listener and argument 1 the extra args. Only failures while reading those
     * arguments are caught here. Errors thrown later from onClick reach whoever calls the
     * callback.
     */
    public final Object createClickListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        ClickListenerWrapper.ClickCallback clickCallback;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            clickCallback = new ClickListenerWrapper.ClickCallback() {
                @Override
                public final void onClick(ClickListenerWrapper wrapper, View view) {
                    // Inside the anonymous class, this is the callback, not the bridge, so the
                    // listener receives [callback, wrapper, view, ...args].
                    bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, view}));
                }
            };
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                            34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            MotionEvent.axisFromString("") + 1)
                            .intern(), error);
            // After the failure is logged, null is what the script sees.
            return null;
        }
        stateIndex = (stateCounter + 19) % 128;
        return clickCallback;
    }

    /**
     * Argument 0 is the view, argument 1 a callback such as one from createClickListener, and
     * argument 2 an optional flag. With a two-element list the flag is false, so the callback is
     * wrapped in a ClickAdapter before ViewListenerUtils installs it.
     */
    public final Object setOnClickListener(List<Object> list) {
        View view = getArg(list, 0, View.class);
        ClickListenerWrapper.ClickCallback clickCallback = getArg(list, 1, ClickListenerWrapper.ClickCallback.class);
        if (getBooleanArg(list, 2)) {
            stateCounter = (stateIndex + 89) % 128;
            ViewListenerUtils.wrapOnClickListener(view, clickCallback);
        } else {
            ViewListenerUtils.wrapOnClickListener(view, new ClickAdapter(clickCallback));
        }
        stateIndex = (stateCounter + 9) % 128;
        return null;
    }

    /**
     * Returns whatever click listener ViewListenerUtils reports for the view, which may be one
     * installed through setOnClickListener.
     */
    public static View.OnClickListener getOnClickListener(List<Object> list) {
        stateIndex = (stateCounter + 27) % 128;
        View.OnClickListener onClickListener = ViewListenerUtils.getOnClickListener(getArg(list, (stateIndex % 2 != 0) ? 0 : 1, View.class));
        stateCounter = (stateIndex + 37) % 128;
        return onClickListener;
    }

    /**
     * Same argument layout as createClickListener; the MotionEvent is added as the fourth call
     * argument, after the view.
     */
    public final Object createTouchListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        TouchListenerWrapper.TouchListener touchListener;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            touchListener = new TouchListenerWrapper.TouchListener() {
                @Override
                public final boolean onTouch(TouchListenerWrapper wrapper, View view, MotionEvent motionEvent) {
                    // asBoolean turns the script's result into the boolean that the touch callback
                    // must return.
                    return bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, view, motionEvent})).asBoolean();
                }
            };
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeWithTable(null, null, 127 - TextUtils.getOffsetBefore("", 0), "")
                            .intern(), error);
            return null;
        }
        stateCounter = (stateIndex + 55) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return touchListener;
    }

    /**
     * Installs a touch callback on a view, passing it directly when the flag is true and inside a
     * TouchAdapter otherwise.
     */
    public final Object setOnTouchListener(List<Object> list) {
        stateCounter = (stateIndex + 57) % 128;
        if (stateCounter % 2 != 0) {
            View view = getArg(list, 1, View.class);
            TouchListenerWrapper.TouchListener touchListener = getArg(list, 0, TouchListenerWrapper.TouchListener.class);
            if (getBooleanArg(list, 3)) {
                ViewListenerUtils.wrapOnTouchListener(view, touchListener);
            } else {
                ViewListenerUtils.wrapOnTouchListener(view, new TouchAdapter(touchListener));
            }

        } else {
            // Argument 0 is the view, argument 1 the callback and argument 2 an optional flag that
            // defaults to false.
            View view = getArg(list, 0, View.class);
            TouchListenerWrapper.TouchListener touchListener = getArg(list, 1, TouchListenerWrapper.TouchListener.class);
            if (getBooleanArg(list, 2)) {
                ViewListenerUtils.wrapOnTouchListener(view, touchListener);
            } else {
                ViewListenerUtils.wrapOnTouchListener(view, new TouchAdapter(touchListener));
            }

        }
        stateIndex = (stateCounter + 31) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reads, through ViewListenerUtils, the touch listener currently set on the view in argument
     * 0.
     */
    public static View.OnTouchListener getOnTouchListener(List<Object> list) {
        stateCounter = (stateIndex + 67) % 128;
        View view = getArg(list, 0, View.class);
        View.OnTouchListener onTouchListener = ViewListenerUtils.getOnTouchListener(view);
        stateIndex = (stateCounter + 13) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return onTouchListener;
    }

    /**
     * Argument 0 is the listener and argument 1 the extra args; when fired, the callback passes
     * [callback, wrapper, mediaPlayer, ...args].
     */
    public final Object createPreparedListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        PreparedListenerWrapper.PreparedCallback preparedCallback;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            preparedCallback = new PreparedListenerWrapper.PreparedCallback() {
                @Override
                public final void onPrepared(PreparedListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                    bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeString((char) KeyEvent.normalizeMetaState(0),
                            (android.os.Process.myPid() >> 22) + 44,
                            33 - TextUtils.indexOf("", '0', 0, 0)).intern(), error);
            return null;
        }
        stateCounter = (stateIndex + 71) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return preparedCallback;
    }

    /**
     * Works like createPreparedListener, except that the listener's result, through asBoolean,
     * becomes the callback's return value.
     */
    public final Object createInfoListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        InfoListenerWrapper.InfoCallback infoCallback;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            infoCallback = new InfoListenerWrapper.InfoCallback() {
                @Override
                public final boolean onInfo(InfoListenerWrapper wrapper, MediaPlayer mediaPlayer, int what, int extra) {
                    // The two ints are boxed into the list: what = 3 and extra = 0 give [callback,
                    // wrapper, mediaPlayer, 3, 0, ...args].
                    return bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, mediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)})).asBoolean();
                }
            };
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeWithTable(null, null, Color.green(0) + 127, "")
                            .intern(), error);
            return null;
        }
        stateCounter = (stateIndex + 51) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return infoCallback;
    }

    /**
     * Completion callbacks carry [callback, wrapper, mediaPlayer, ...args], built by callArgs when
     * the player reports completion.
     */
    public final Object createCompletionListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        CompletionListenerWrapper.CompletionCallback completionCallback;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            completionCallback = new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void onCompletion(CompletionListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                    bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, mediaPlayer}));
                }
            };
        } catch (Exception error) {
            String tag = bridgeContext.getTag();
            float minVolume = AudioTrack.getMinVolume();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorLogger.logError(tag,
                    decodeString((char) ((minVolume > 0.0f ?
                                    1 :
                                    minVolume == 0.0f ?
                                            0 :
                                            -1) + 49096),
                            47 - (globalActionKeyTimeout < 0 ?
                                    -1 :
                                    globalActionKeyTimeout == 0 ?
                                            0 :
                                            1),
                            79 - (globalActionKeyTimeout1 < 0 ? -1 :
                                    globalActionKeyTimeout1 == 0 ? 0 : 1))
                            .intern(), error);
            return null;
        }
        stateCounter = (stateIndex + 63) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return completionCallback;
    }

    /**
     * Seek-complete callbacks use the same layout as completion callbacks: [callback, wrapper,
     * mediaPlayer, ...args].
     */
    public final Object createSeekCompleteListener(final BridgeContext bridgeContext, List<Object> list, final ScriptScope scope) {
        SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback;
        try {
            final BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            final List args = getListArg(list, 1);
            seekCompleteCallback = new SeekCompleteListenerWrapper.SeekCompleteCallback() {
                @Override
                public final void onSeekComplete(SeekCompleteListenerWrapper wrapper, MediaPlayer mediaPlayer) {
                    bridgeListener.invoke(scope, bridgeContext, ViewEventBridge.callArgs(args, new Object[]{this, wrapper, mediaPlayer}));

                }
            };
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeWithTable(null, null, Color.rgb(0, 0, 0) + 16777343, "")
                            .intern(), error);
            return null;
        }
        stateIndex = (stateCounter + 43) % 128;
        return seekCompleteCallback;
    }

    /**
     * Argument 0 is the listener, argument 1 the extra args and argument 2 an optional flag, false
     * when absent. All three go to ScriptRunnable along with this bridge, the scope and the
     * context.
     */
    public final Object createRunnable(BridgeContext bridgeContext, List<Object> list, ScriptScope scope) {
        ScriptRunnable runnable;
        try {
            BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            List<Object> args = getListArg(list, 1);
            boolean booleanArg = getBooleanArg(list, 2);
            runnable = new ScriptRunnable(this, args, booleanArg, bridgeListener, scope, bridgeContext);
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeWithTable(null, null, View.resolveSize(0, 0) + 127, "")
                            .intern(), error);
            return null;
        }
        stateIndex = (stateCounter + 99) % 128;
        return runnable;
    }

    /**
     * Argument 0 is the attach listener, argument 1 the detach listener, argument 2 the extra args
     * and argument 3 the inline flag. A three-element list leaves inline false, so the resulting
     * AttachStateListener posts its calls to BackgroundExecutor.
     */
    public final Object createAttachStateListener(BridgeContext bridgeContext, List<Object> list, ScriptScope scope) {
        AttachStateListener attachStateListener;
        try {
            BridgeListener attachListener = getArg(list, 0, BridgeListener.class);
            BridgeListener detachListener = getArg(list, 1, BridgeListener.class);
            List<Object> args = getListArg(list, 2);
            boolean booleanArg = getBooleanArg(list, 3);
            attachStateListener = new AttachStateListener(this,
                    attachListener,
                    detachListener,
                    args,
                    booleanArg,
                    scope,
                    bridgeContext);
        } catch (Exception error) {
            String tag = bridgeContext.getTag();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            float length = PointF.length(0.0f, 0.0f);
            ErrorLogger.logError(tag,
                    decodeString((char) (complexToFraction > 0.0f ?
                            1 :
                            complexToFraction == 0.0f ? 0 : -1),
                            42 - (length > 0.0f ?
                                    1 :
                                    length == 0.0f ? 0 : -1),
                            124 - View.MeasureSpec.getSize(0)).intern(), error);
            return null;
        }
        stateCounter = (stateIndex + 93) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return attachStateListener;
    }

    /**
     * Argument 0 is the media player, argument 1 a seek-complete callback and argument 2 an
     * optional flag; false wraps the callback in a SeekCompleteAdapter.
     */
    public final Object setSeekCompleteListener(List<Object> list) {
        stateCounter = (stateIndex + 21) % 128;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback = getArg(list, 1, SeekCompleteListenerWrapper.SeekCompleteCallback.class);
        if (getBooleanArg(list, 2)) {
            ViewListenerUtils.wrapOnSeekCompleteListener(mediaPlayer, seekCompleteCallback);
        } else {
            ViewListenerUtils.wrapOnSeekCompleteListener(mediaPlayer, new SeekCompleteAdapter(seekCompleteCallback));
            stateIndex = (stateCounter + 5) % 128;
        }
        return null;
    }

    /**
     * Same layout as setSeekCompleteListener; a false or missing flag wraps the callback in a
     * PreparedAdapter before it is installed.
     */
    public final Object setPreparedListener(List<Object> list) {
        stateCounter = (stateIndex + 85) % 128;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        PreparedListenerWrapper.PreparedCallback preparedCallback = getArg(list, 1, PreparedListenerWrapper.PreparedCallback.class);
        if (getBooleanArg(list, 2)) {
            stateIndex = (stateCounter + 93) % 128;
            ViewListenerUtils.wrapOnPreparedListener(mediaPlayer, preparedCallback);
        } else {
            ViewListenerUtils.wrapOnPreparedListener(mediaPlayer, new PreparedAdapter(preparedCallback));
        }
        stateCounter = (stateIndex + 121) % 128;
        return null;
    }

    /**
     * Same layout again; a false or missing flag wraps the info callback in an InfoAdapter.
     */
    public final Object setInfoListener(List<Object> list) {
        stateCounter = (stateIndex + 67) % 128;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        InfoListenerWrapper.InfoCallback infoCallback = getArg(list, 1, InfoListenerWrapper.InfoCallback.class);
        if (getBooleanArg(list, 2)) {
            ViewListenerUtils.wrapOnInfoListener(mediaPlayer, infoCallback);
        } else {
            ViewListenerUtils.wrapOnInfoListener(mediaPlayer, new InfoAdapter(infoCallback));
        }
        stateCounter = (stateIndex + 27) % 128;
        return null;
    }

    /**
     * Same layout again; a false or missing flag wraps the completion callback in a
     * CompletionAdapter.
     */
    public final Object setCompletionListener(List<Object> list) {
        stateCounter = (stateIndex + 59) % 128;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        CompletionListenerWrapper.CompletionCallback completionCallback = getArg(list, 1, CompletionListenerWrapper.CompletionCallback.class);
        if (getBooleanArg(list, 2)) {
            stateCounter = (stateIndex + 25) % 128;
            ViewListenerUtils.wrapOnCompletionListener(mediaPlayer, completionCallback);
        } else {
            ViewListenerUtils.wrapOnCompletionListener(mediaPlayer, new CompletionAdapter(completionCallback));
            stateCounter = (stateIndex + 17) % 128;
        }
        return null;
    }

    /**
     * Returns the value held by the ValueHolder in argument 0, or null when getArg yields null
     * there.
     */
    public static Object getValue(List<Object> list) {
        stateIndex = (stateCounter + 39) % 128;
        ValueHolder valueHolder;
        if (stateIndex % 2 == 0) {
            valueHolder = getArg(list, 0, ValueHolder.class);
            if (valueHolder != null) {
                return valueHolder.getValue();
            }
        } else {
            valueHolder = getArg(list, 0, ValueHolder.class);
            if (valueHolder != null) {
                return valueHolder.getValue();
            }
        }
        stateCounter = (stateIndex + 13) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Argument 0 is the listener, argument 1 the extra args and argument 2 an optional flag.
     * ScriptReceiver takes the flag before the listener and the args last, so keep that order when
     * changing this call.
     */
    public final Object createReceiver(BridgeContext bridgeContext, List<Object> list, ScriptScope scope) {
        ScriptReceiver receiver;
        try {
            BridgeListener bridgeListener = getArg(list, 0, BridgeListener.class);
            List<Object> args = getListArg(list, 1);
            boolean booleanArg = getBooleanArg(list, 2);
            receiver = new ScriptReceiver(this, booleanArg, bridgeListener, scope, bridgeContext, args);
        } catch (Exception error) {
            ErrorLogger.logError(bridgeContext.getTag(),
                    decodeString((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 20491),
                            Drawable.resolveOpacity(0, 0) + 32,
                            TextUtils.lastIndexOf("", '0', 0) + 167).intern(), error);
            return null;
        }
        stateIndex = (stateCounter + 95) % 128;
        return receiver;
    }

    /**
     * Argument 0 is the interface class, argument 1 the target object, argument 2 an optional
     * logging flag and argument 3 an optional name. With [Runnable.class, r], the name is
     * "Runnable" from getSimpleName and logging stays off.
     */
    public final Object createProxy(BridgeContext bridgeContext, List<Object> list) {
        stateCounter = (stateIndex + 63) % 128;
        boolean log = false;
        Class cls = getArg(list, 0, Class.class);
        Object target = getArg(list, 1, Object.class);
        if (list.size() > 2) {
            stateIndex = (stateCounter + 41) % 128;
            log = (stateIndex % 2 == 0) ?
                    getArg(list, 4, Boolean.class).booleanValue() : getArg(list, 2, Boolean.class).booleanValue();
        } else {
            stateCounter = (stateIndex + 105) % 128;
        }
        // ProxyCallback receives the name from argument 3 when the list has more than three
        // elements, otherwise the class's simple name.
        String simpleName = (list.size() > 3) ? getArg(list, 3, String.class) : cls.getSimpleName();
        return ProxyFactory.newProxy(cls, target, new ProxyCallback(this, simpleName, log, bridgeContext));
    }

    /**
     * Reports whether ProxyFactory recognises argument 0 as one of its proxies, such as one made
     * by createProxy.
     */
    public static boolean isProxy(List<Object> list) {
        stateIndex = (stateCounter + 123) % 128;
        boolean result = ProxyFactory.isProxy(getArg(list, 0, Object.class));
        stateIndex = (stateCounter + 93) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Wraps the WebView in argument 0 together with a string produced by decodeWithTable.
     */
    public static WebViewWrapper createWebViewWrapper(List<Object> list) {
        stateIndex = (stateCounter + 121) % 128;
        WebViewWrapper webViewWrapper = WebViewWrapper.create(
                getArg(list, 0, WebView.class),
                decodeWithTable(null, null, 126 - TextUtils.indexOf("", '0'), "").intern());
        stateIndex = (stateCounter + 89) % 128;
        return webViewWrapper;
    }

    /**
     * Calls load on the WebViewWrapper in argument 0, such as one returned by
     * createWebViewWrapper.
     */
    public static Object loadWebView(List<Object> list) {
        stateCounter = (stateIndex + 57) % 128;
        getArg(list, 0, WebViewWrapper.class).load();
        stateCounter = (stateIndex + 73) % 128;
        if (stateCounter % 2 == 0) {
            return null;
        }
        throw null;
    }

    /**
     * Calls release on the wrapper in argument 0; the script gets null back.
     */
    public static Object releaseWebView(List<Object> list) {
        stateIndex = (stateCounter + 63) % 128;
        getArg(list, 0, WebViewWrapper.class).release();
        stateIndex = (stateCounter + 123) % 128;
        return null;
    }

    /**
     * Returns the WebViewClient that WebClientFactory reports for the WebView in argument 0.
     */
    public static WebViewClient getWebViewClient(List<Object> list) {
        stateCounter = (stateIndex + 3) % 128;
        int parity = stateCounter % 2;
        return WebClientFactory.getWebViewClient(getArg(list, 0, WebView.class));
    }

    /**
     * Returns the WebChromeClient that WebClientFactory reports for the WebView in argument 0.
     */
    public static WebChromeClient getWebChromeClient(List<Object> list) {
        stateIndex = (stateCounter + 23) % 128;
        WebChromeClient webChromeClient = WebClientFactory.getWebChromeClient(getArg(list, 0, WebView.class));
        stateCounter = (stateIndex + 63) % 128;
        if (stateCounter % 2 == 0) {
            return webChromeClient;
        }
        throw null;
    }

    // Returns the given values followed by the elements of the list.
    private static List<Object> withArgs(List<Object> list, Object... objArr) {
        // The new ArrayList is needed because Arrays.asList is fixed-size, so addAll on it would
        // throw UnsupportedOperationException. It also leaves the caller's array and list
        // unchanged.
        List arrayList = new ArrayList(Arrays.asList(objArr));
        if (list != null) {
            stateIndex = (stateCounter + 87) % 128;
            if (stateIndex % 2 == 0) {
                arrayList.addAll(list);
                throw null;
            }
            arrayList.addAll(list);
            stateCounter = (stateIndex + 27) % 128;
        }
        return arrayList;
    }

    /**
     * Lets trailing flags be optional. It returns false when index i is past the end, for example
     * i = 2 on a two-element list, and otherwise unboxes the Boolean at i.
     */
    private static boolean getBooleanArg(List<Object> list, int i) {
        stateIndex = (stateCounter + 103) % 128;
        if (stateIndex % 2 == 0) {
            list.size();
            throw null;
        }
        if (list.size() > i && getArg(list, i, Boolean.class).booleanValue()) {
            stateIndex = (stateCounter + 37) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string from the XOR table.
    private static String decodeString(char c, int cc, int n) {
        // DecodeState.index is shared static loop state, so the lock keeps concurrent decodes from
        // interleaving.
        synchronized (DecodeState.lock) {
            int x = 0;
            char[] dst = new char[cc];
            DecodeState.index = 0;
            while (DecodeState.index < cc) {
                // Character i is charTable[n + i] XOR (i * seed) XOR c, cut to its low 16 bits by
                // the char cast. At i = 0 the seed term is zero, so only c masks the entry. cc
                // sets the output length and n the start offset into charTable.
                dst[x] = (char) (charTable[n + DecodeState.index] ^
                        (DecodeState.index * seed) ^
                        c);
                // x tracks DecodeState.index so that dst fills in order.
                x = ++DecodeState.index;
            }
            return new String(dst);
        }
    }

    // Decodes an obfuscated string by looking its characters up, in reverse order, in the key table.
    private static String decodeWithTable(String str, int[] table, int mod, String key) {
        try {
            // ISO-8859-1 yields one byte per character, so kb.length matches the key's length.
            byte[] kb = (key == null) ? null : key.getBytes("ISO-8859-1");
            char[] sb = (str == null) ? null : str.toCharArray();
            // CipherState3.length and index are shared with AttachStateListener's decoder, so both
            // classes lock the same object.
            synchronized (CipherState3.lock) {
                char[] tt = keyTable;
                int ofs = keyOffset;
                char[] dst;
                if (flagB) {
                    dst = new char[CipherState3.length = kb.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        // The output is read back to front: the last key byte plus mod indexes
                        // keyTable for dst[0], and keyOffset is subtracted from each looked-up
                        // character.
                        dst[CipherState3.index] = (char) (tt[mod + kb[CipherState3.length -
                                1 -
                                CipherState3.index]] -
                                ofs);
                        CipherState3.index++;
                    }
                    return new String(dst);
                } else if (flagA) {
                    dst = new char[CipherState3.length = sb.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        dst[CipherState3.index] = (char) (tt[sb[CipherState3.length -
                                1 -
                                CipherState3.index] -
                                mod] -
                                ofs);
                        CipherState3.index++;
                    }
                    return new String(dst);
                } else {
                    dst = new char[CipherState3.length =
                            table.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        dst[CipherState3.index] = (char) (tt[table[CipherState3.length -
                                1 -
                                CipherState3.index] -
                                mod] -
                                ofs);
                        CipherState3.index++;
                    }
                    return new String(dst);
                }
            }
        } catch (Throwable throwable) {
            // Failures, including the checked exception that getBytes declares, leave unchanged
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
