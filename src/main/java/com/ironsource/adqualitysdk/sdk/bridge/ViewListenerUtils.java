/*
 * Reaches into private fields of Android views and media players by reflection so that existing
 * click, touch, info, completion, prepared and seek-complete listeners can be replaced by wrapper
 * objects that keep the original listener plus a callback. Each wrapper is skipped when one is
 * already installed. Field and class names are never plain literals; each one is produced at run
 * time by one of the two decoding helpers at the bottom. Resolved Field objects are cached in
 * static fields after the first lookup. A lazily resolved singleton of another class supplies a
 * list of child views, and two static counters are advanced modulo 128 on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static members; all reflective lookups share the static caches below, and the
 * listener lookups serialize on ClientInfo.class rather than on this class.
 */
public final class ViewListenerUtils {


    /**
     * Rolling counters: every update takes a sum modulo 128, so both stay in 0..127; cursor starts
     * at 0 and cursorPrev at 1.
     */
    private static int cursor;
    private static int cursorPrev = 1;
    /**
     * Flags choosing which input decodeWithTable reads: the key bytes when useBytesSource is set,
     * else the encoded chars when useCharSource is set, else the code point array.
     */
    private static boolean useBytesSource = true;
    /**
     * Subtracted from every table entry in decodeWithTable to yield each output char.
     */
    private static int charOffset = 128;
    private static boolean useCharSource = true;
    /**
     * Cached Field handles (this one and the click, holder and child-list ones below) are filled
     * on the first successful lookup and reused for every later object.
     */
    private static Field onTouchListenerField;
    /**
     * Passed to StringCipher.transform and multiplied by the position in decryptString's XOR pass;
     * only its low 16 bits survive the char narrowing there.
     */
    private static long keyMask = -2190153767091204979L;
    /**
     * Instance returned by the static no-argument method of listenerInfoClass; both are set
     * together in getChildViews and re-resolved if either is null.
     */
    private static Object cachedInstance;
    private static Field onClickListenerField;
    private static Field listenerInfoField;
    private static Class listenerInfoClass;
    private static Field childViewsField;
    /**
     * Lookup table read by decodeWithTable; indices come from the input elements shifted by
     * tableOffset.
     */
    private static char[] charTable = {};

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to the type variable T
     * is erased, so the original exception object propagates unchanged. The RuntimeException
     * return type lets callers write throw rethrow(e) so the compiler treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Loads a class by decoded name, calls its public static no-argument method to get an
     * instance, caches both, then reads the child view collection from that instance via
     * getChildViewsFrom. Any failure is reported through ErrorReporter and an empty list is built
     * for the caller.
     */
    public static List<View> getChildViews() {
        // Advances the counters: with cursor at 0, i is 117 and cursor becomes (117 + 117) % 128 =
        // 106.
        int i = (cursor + 117) % 128;
        cursorPrev = i;
        cursor = (i + 117) % 128;
        try {
            if (listenerInfoClass != null) {
                cursor = (i + 33) % 128;
            }
            // Resolve the holder class and its singleton instance lazily
            if (listenerInfoClass == null || cachedInstance == null) {
                listenerInfoClass = Class.forName(decryptString("", View.MeasureSpec.getSize(0) + 1).intern());
                cachedInstance = listenerInfoClass.getMethod(decodeWithTable(null, null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern(), new Class[0]).invoke(null, new Object[0]);
            }
            // Errors from the field read are rethrown unchanged by getChildViewsFrom and land in
            // the catch below.
            return getChildViewsFrom(listenerInfoClass, cachedInstance);
        } catch (Throwable e) {
            // The decoded prefix and the localized message are concatenated; a null message
            // appears as the text null.
            ErrorReporter.report(decodeWithTable(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "").intern(), (decodeWithTable(null, null, TextUtils.getTrimmedLength("") + 127, "").intern() + e.getLocalizedMessage()));
            List<View> views = new ArrayList<>();
            int next = cursorPrev + 105;
            cursor = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return views;
        }
    }

    /**
     * Returns the view's current click listener by reading a private holder object from the View,
     * then a field of that holder's class. Returns null when the view has no holder or when any
     * reflective step fails.
     */
    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class cls = listenerInfo.getClass();
                synchronized (ClientInfo.class) {
                    // The field is looked up from the class of the first holder seen and cached
                    // under the shared ClientInfo.class lock. If the lookup fails the cache stays
                    // null, the get below throws, the catch returns null, and the lookup is
                    // retried on the next call.
                    if (onClickListenerField == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        onClickListenerField = getDeclaredFieldSafely(cls, decodeWithTable(null, null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, "").intern());
                    }
                }
                // The cast assumes the field holds an OnClickListener; a mismatch raises
                // ClassCastException, which the catch also turns into null.
                return (View.OnClickListener) onClickListenerField.get(listenerInfo);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Installs a ClickListenerWrapper through the public setter around the view's current click
     * listener. That listener may be null because none is set or it could not be read. A view
     * whose listener is already a wrapper is left alone, so repeated calls never nest wrappers.
     */
    public static void wrapOnClickListener(View view, ClickListenerWrapper.ClickCallback clickListener) {
        View.OnClickListener onClickListener = getOnClickListener(view);
        if (!(onClickListener instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(onClickListener, clickListener));
            cursor = (cursorPrev + 7) % 128;
        }
        cursor = (cursorPrev + 49) % 128;
    }

    /**
     * Same two-step reflective read as getOnClickListener, with its own cached field for the touch
     * listener; null on any failure.
     */
    public static View.OnTouchListener getOnTouchListener(View view) {
        try {
            Object listenerInfo = getListenerInfo(view);
            if (listenerInfo != null) {
                Class cls = listenerInfo.getClass();
                synchronized (ClientInfo.class) {
                    if (onTouchListenerField == null) {
                        onTouchListenerField = getDeclaredFieldSafely(cls, decodeWithTable(null, null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern());
                    }
                }
                return (View.OnTouchListener) onTouchListenerField.get(listenerInfo);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Touch counterpart of wrapOnClickListener: wraps the existing touch listener once and leaves
     * an existing TouchListenerWrapper in place.
     */
    public static void wrapOnTouchListener(View view, TouchListenerWrapper.TouchListener touchListener) {
        cursor = (cursorPrev + 41) % 128;
        View.OnTouchListener onTouchListener = getOnTouchListener(view);
        if (!(onTouchListener instanceof TouchListenerWrapper)) {
            view.setOnTouchListener(new TouchListenerWrapper(onTouchListener, touchListener));
            cursor = (cursorPrev + 35) % 128;
        }
    }

    /**
     * Replaces the player's stored info listener by writing its private field directly, keeping
     * the previous listener inside an InfoListenerWrapper. Returns early when a wrapper is already
     * there. Reflection errors are logged through ErrorLogger and swallowed, so the caller gets no
     * failure signal.
     */
    public static void wrapOnInfoListener(MediaPlayer mediaPlayer, InfoListenerWrapper.InfoCallback errorListener) {
        int i = cursor + 7;
        cursorPrev = i % 128;
        try {
            if (i % 2 != 0) {
                Field declaredField = getDeclaredFieldSafely(MediaPlayer.class, decryptString("", -(byte) KeyEvent.getModifierMetaStateMask()).intern());
                // If getDeclaredFieldSafely returned null, this get throws NullPointerException,
                // which the catch logs like any other failure.
                MediaPlayer.OnInfoListener listener = (MediaPlayer.OnInfoListener) declaredField.get(mediaPlayer);
                if (listener instanceof InfoListenerWrapper) {
                    return;
                }
                declaredField.set(mediaPlayer, new InfoListenerWrapper(listener, errorListener));
            } else {
                boolean wrapped = (MediaPlayer.OnInfoListener) getDeclaredFieldSafely(MediaPlayer.class, decryptString("", -(byte) KeyEvent.getModifierMetaStateMask()).intern()).get(mediaPlayer) instanceof InfoListenerWrapper;
                throw null;
            }
        } catch (Exception e) {
            ErrorLogger.logError(decodeWithTable(null, null, 127 - Color.red(0), "").intern(), decodeWithTable(null, null, 127 - TextUtils.indexOf("", ""), "").intern(), e, false);
            return;
        }
        cursorPrev = (cursor + 119) % 128;
    }

    /**
     * Completion counterpart of wrapOnInfoListener: reads the player's private completion listener
     * field, wraps the value in a CompletionListenerWrapper unless it already is one, and writes
     * the wrapper back; failures are logged and swallowed.
     */
    public static void wrapOnCompletionListener(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback completionListener) {
        cursor = (cursorPrev + 51) % 128;
        try {
            Field declaredField = getDeclaredFieldSafely(MediaPlayer.class, decryptString("", ExpandableListView.getPackedPositionType(0L) + 1).intern());
            MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener) declaredField.get(mediaPlayer);
            if (!(listener instanceof CompletionListenerWrapper)) {
                declaredField.set(mediaPlayer, new CompletionListenerWrapper(listener, completionListener));
            }
        } catch (Exception e) {
            ErrorLogger.logError(decodeWithTable(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern(), decodeWithTable(null, null, TextUtils.getCapsMode("", 0, 0) + 127, "").intern(), e, false);
            return;
        }
        int i = cursor + 37;
        cursorPrev = i % 128;
        if (i % 2 == 0) {
            int trap = 67 / 0;
        }
    }

    /**
     * Same read, wrap and write-back pattern for the prepared listener, using
     * PreparedListenerWrapper.
     */
    public static void wrapOnPreparedListener(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback preparedListener) {
        try {
            Field declaredField = getDeclaredFieldSafely(MediaPlayer.class, decryptString("", 1 - Color.argb(0, 0, 0, 0)).intern());
            MediaPlayer.OnPreparedListener listener = (MediaPlayer.OnPreparedListener) declaredField.get(mediaPlayer);
            if (!(listener instanceof PreparedListenerWrapper)) {
                declaredField.set(mediaPlayer, new PreparedListenerWrapper(listener, preparedListener));
                cursorPrev = (cursor + 123) % 128;
            }
        } catch (Exception e) {
            String tag = decodeWithTable(null, null, (byte) KeyEvent.getModifierMetaStateMask() + 128, "").intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorLogger.logError(tag, decodeWithTable(null, null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), "").intern(), e, false);
            return;
        }
        cursor = (cursorPrev + 45) % 128;
    }

    /**
     * Same pattern for the seek-complete listener, using SeekCompleteListenerWrapper with
     * infoListener as the wrapper's callback.
     */
    public static void wrapOnSeekCompleteListener(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback infoListener) {
        cursorPrev = (cursor + 47) % 128;
        try {
            Field declaredField = getDeclaredFieldSafely(MediaPlayer.class, decryptString("", 1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
            MediaPlayer.OnSeekCompleteListener listener = (MediaPlayer.OnSeekCompleteListener) declaredField.get(mediaPlayer);
            if (!(listener instanceof SeekCompleteListenerWrapper)) {
                declaredField.set(mediaPlayer, new SeekCompleteListenerWrapper(listener, infoListener));
            }
        } catch (Exception e) {
            String tag = decodeWithTable(null, null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorLogger.logError(tag, decryptString("", 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), e, false);
            return;
        }
        int i = cursorPrev + 109;
        cursor = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @SuppressWarnings({ "unchecked" })
    private static List<View> getChildViewsFrom(Class cls, Object obj) {
        try {
            // The cache is filled from the first class passed in and reused on later calls
            // whatever cls is.
            if (childViewsField == null) {
                childViewsField = cls.getDeclaredField(decryptString("", 1 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
                childViewsField.setAccessible(true);
                cursorPrev = (cursor + 113) % 128;
            }
            // The field is read once for the type checks and again for the returned value.
            Object value = childViewsField.get(obj);
            if (value instanceof List) {
                return (List<View>) childViewsField.get(obj);
            }
            if (value instanceof View[]) {
                return Arrays.asList((View[]) childViewsField.get(obj));
            }
            ArrayList<View> list = new ArrayList<>();
            int i = cursor + 109;
            cursorPrev = i % 128;
            if (i % 2 == 0) {
                int trap = 27 / 0;
            }
            return list;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the value of a private View field, resolved once by decoded name under the
     * ClientInfo.class lock, or null when the lookup or read fails. The click and touch readers
     * treat this value as the object whose fields hold the listeners.
     */
    private static Object getListenerInfo(View view) {
        try {
            synchronized (ClientInfo.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = getDeclaredFieldSafely(View.class, decryptString("", 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
                }
            }
            return listenerInfoField.get(view);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns the MediaPlayer held in a private VideoView field, or null when the field cannot be
     * resolved or read; read failures are logged first.
     */
    public static MediaPlayer getVideoViewPlayer(VideoView videoView) {
        int i = cursor + 37;
        cursorPrev = i % 128;
        int branch = i % 2;
        MediaPlayer mediaPlayer;
        try {
            Field declaredField;
            if (branch == 0) {
                declaredField = getDeclaredFieldSafely(VideoView.class, decodeWithTable(null, null, 114 % TextUtils.indexOf("", ""), "").intern());
                if (declaredField == null) {
                    return null;
                }
            } else {
                declaredField = getDeclaredFieldSafely(VideoView.class, decodeWithTable(null, null, TextUtils.indexOf("", "") + 127, "").intern());
                if (declaredField == null) {
                    return null;
                }
            }
            // The cast expects a MediaPlayer; a null field value is returned as is.
            mediaPlayer = (MediaPlayer) declaredField.get(videoView);
        } catch (Exception e) {
            String tag = decodeWithTable(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, "").intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            ErrorLogger.logError(tag, decodeWithTable(null, null, 128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "").intern(), e, false);
            return null;
        }
        cursorPrev = (cursor + 111) % 128;
        return mediaPlayer;
    }

    /**
     * Looks up a field declared directly on cls, not an inherited one, and makes it accessible. On
     * failure it logs through ErrorLogger and returns null, so callers either check for null or
     * let the following get throw.
     */
    private static Field getDeclaredFieldSafely(Class cls, String str) {
        cursorPrev = (cursor + 67) % 128;
        Field declaredField;
        try {
            declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
        } catch (Exception e) {
            float maxVolume = AudioTrack.getMaxVolume();
            String tag = decodeWithTable(null, null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, "").intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorLogger.logError(tag, decryptString("", 1 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(), e, false);
            return null;
        }
        cursorPrev = (cursor + 19) % 128;
        return declaredField;
    }

    // Decodes an obfuscated literal; the first four chars of the transformed data act as the key.
    private static String decryptString(String input, int key) {
        // StringCipher.transform receives keyMask, the chars and the selector and returns the
        // array worked on below; its four leading chars serve as the key and are dropped from the
        // result.
        char[] charInput = (input != null) ? input.toCharArray() : null;
        synchronized (StringCipher.lock) {
            charInput = StringCipher.transform(keyMask, charInput, key);
            int dataPadding = 4;
            // StringCipher.iterator and keyIndex are shared statics, so the whole pass must stay
            // inside the lock.
            StringCipher.iterator = dataPadding;
            while (StringCipher.iterator < charInput.length) {
                StringCipher.keyIndex = StringCipher.iterator - dataPadding;
                // Each char from index 4 on is XORed with a leading char picked by position modulo
                // 4, and with keyIndex times keyMask; the compound ^= narrows to char, keeping the
                // low 16 bits. At position 6, keyIndex is 2, so the char is XORed with
                // charInput[2] and the low bits of 2 * keyMask.
                charInput[StringCipher.iterator] ^= charInput[StringCipher.iterator % dataPadding]
                        ^ StringCipher.keyIndex * keyMask;
                StringCipher.iterator++;
            }
            // An array shorter than four chars gives a negative count, and the String constructor
            // throws IndexOutOfBoundsException.
            return new String(charInput, dataPadding, charInput.length - dataPadding);
        }
    }

    // Decodes an obfuscated literal by reverse lookup into the character table.
    private static String decodeWithTable(String encoded, int[] codePoints, int tableOffset, String key) {
        // Builds the result back to front: output element i comes from input element length - 1 -
        // i, so the input is read in reverse. Each input value, shifted by tableOffset, indexes
        // charTable, and charOffset is subtracted from the entry.
        try {
            char[] decoded = null;
            byte[] keyBytes = (key != null) ? key.getBytes("") : null;
            char[] encodedChars = (encoded != null) ? encoded.toCharArray() : null;
            // DecodeState.index and dataLength are shared statics, so decoding is serialized on
            // DecodeState.lock; table and offset are copied into locals once per call.
            synchronized (DecodeState.lock) {
                final char[] table = ViewListenerUtils.charTable;
                final int offset = ViewListenerUtils.charOffset;

                if (ViewListenerUtils.useBytesSource) {
                    decoded = new char[DecodeState.dataLength = keyBytes.length];
                    for (DecodeState.index = 0; DecodeState.index < DecodeState.dataLength; DecodeState.index++) {
                        // For the byte source tableOffset is added to the signed byte: a byte of
                        // -5 with tableOffset 127 reads table[122], and with charOffset 128 the
                        // output char is table[122] - 128.
                        decoded[DecodeState.index] = (char) (table[(int) keyBytes[DecodeState.dataLength - 1
                                - DecodeState.index] + tableOffset]
                                - offset);
                    }
                } else if (ViewListenerUtils.useCharSource) {
                    decoded = new char[DecodeState.dataLength = encodedChars.length];
                    for (DecodeState.index = 0; DecodeState.index < DecodeState.dataLength; DecodeState.index++) {
                        // The char and code point sources subtract tableOffset instead of adding
                        // it.
                        decoded[DecodeState.index] = (char) (table[(int) encodedChars[DecodeState.dataLength - 1
                                - DecodeState.index] - tableOffset]
                                - offset);
                    }
                } else {
                    decoded = new char[DecodeState.dataLength = codePoints.length];
                    for (DecodeState.index = 0; DecodeState.index < DecodeState.dataLength; DecodeState.index++) {
                        decoded[DecodeState.index] = (char) (table[codePoints[DecodeState.dataLength - 1
                                - DecodeState.index] - tableOffset]
                                - offset);
                    }
                }
            }
            return new String(decoded);
        } catch (Throwable e) {
            // Any failure, such as an unsupported charset name or a table index out of range,
            // escapes unchanged through rethrow.
            throw rethrow(e);
        }
    }
}
