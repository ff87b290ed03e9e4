/*
 * Wraps one LoaderCore built from the application context and sends load requests to a background
 * LoadTask. load refuses an empty search with a warning report; otherwise it wraps the search and
 * extras in a SearchResultProvider and passes it to dispatch. dispatch only reports and drops
 * requests until start() has run initialize and set the started flag. After that, it hands each
 * request to ClientInfo.submit as a new LoadTask. decodeString builds report text from char data
 * under a lock on shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class AdContentLoader {
    static int index;
    private static long serialKey = 5828427716574033252L;
    /**
     * Shared with LoadTask and ContentLoadListener through owner.loader, which check readiness on
     * it and add or remove listeners.
     */
    final LoaderCore loader;
    static int counter = 1;
    private boolean started = false;

    public AdContentLoader(Context context) {
        // Only the application context is kept, not the one passed in, so the core is not tied to
        // a caller's own context.
        loader = new LoaderCore(context.getApplicationContext());
    }

    public final LoaderCore getLoader() {
        int current = counter;
        int i = current + 55;
        index = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        LoaderCore loaderCore = loader;
        current += 37;
        index = current % 128;
        return loaderCore;
    }

    public final void start() {
        index = (counter + 25) % 128;
        loader.initialize();
        // The flag is set only after initialize returns, so if initialize throws, dispatch keeps
        // refusing loads.
        started = true;
        index = (counter + 119) % 128;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public final void load(final String search, final JSONObject extras, final LoadCallback onLoadCallback) {
        int i = index + 57;
        counter = i % 128;
        // TextUtils.isEmpty is true for both null and "", so a null search is refused the same way
        // as an empty one.
        boolean empty = TextUtils.isEmpty(search);
        if (i % 2 == 0) {
            int guard = 21 / 0;
        }
        if (empty) {
            ErrorReporter.reportWarning(decodeString("",
                    27179 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1))).intern(),
                    decodeString("",
                            50054 + ImageFormat.getBitsPerPixel(0)).intern());
            int next = counter + 33;
            index = next % 128;
            if (next % 2 != 0) {
                int guard = 65 / 0;
            }
            return;
        }
        // A non-empty search can still be refused inside dispatch if start() has not been called
        // yet.
        dispatch(onLoadCallback, new SearchResultProvider(extras, search));
    }

    // Runs the load on a background task once the loader is started; a load before start() is refused.
    final void dispatch(LoadCallback onLoadCallback, ResultProvider resultProvider) {
        counter = (index + 47) % 128;
        if (!started) {
            index = (counter + 65) % 128;
            String intern = (index % 2 != 0 ? decodeString("",
                    14411 >>> ViewConfiguration.getScrollDefaultDelay() / 61).intern() : decodeString("",
                    27179 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
            ErrorReporter.reportInfo(intern, decodeString("",
                    index % 2 != 0 ? 30009 >> TextUtils.lastIndexOf("", '\r', 1) : 11688 - TextUtils.lastIndexOf("", '0', 0)).intern());
            return;
        }
        // Each accepted request gets its own LoadTask holding this loader, the callback and the
        // provider, so separate loads share no per-request state.
        ClientInfo.submit(new LoadTask(this, onLoadCallback, resultProvider));
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeString(String text, int keySeed) {
        char[] charArray = (null != text) ? text.toCharArray() : null;
        // The key and index sit in static DecodeState3 fields, so this lock keeps concurrent
        // decodes from overwriting each other's position.
        synchronized (DecodeState3.lock) {
            DecodeState3.key = keySeed;
            char[] output = new char[charArray.length];
            DecodeState3.index = 0;

            while (DecodeState3.index < charArray.length) {
                // Each char is XORed with key times its index and with the low 16 bits of
                // serialKey; at index 0 the key term is 0, so the first char depends only on
                // serialKey.
                output[DecodeState3.index] = (char) (charArray[DecodeState3.index] ^ (DecodeState3.key * DecodeState3.index) ^ serialKey);
                DecodeState3.index++;
            }

            return new String(output);
        }
    }

    /**
     * Supplies the LoadResult on demand; LoadTask calls get() only after the loader reports it is
     * ready.
     */
    interface ResultProvider {
        LoadResult get();
    }
}
