/*
 * Runs one load on a background thread. If the loader is ready, it asks the provider for a result
 * and passes it on through BackgroundExecutor: a non-null result goes to a ResultDispatchTask, and
 * a null one goes to an ErrorDispatchTask. If the loader is not ready, it registers a
 * ContentLoadListener; when that fires, dispatch creates a fresh LoadTask. Exceptions from get or
 * serialization go straight to callback.onError on this thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.view.ViewConfiguration;

final class LoadTask extends ErrorReportingRunnable {
    final AdContentLoader owner;
    private static int sequence = 1;
    private LoadCallback callback;
    private AdContentLoader.ResultProvider provider;
    private static int phase;
    private static char keyA = '\u26A0';
    private static char keyB = '\uA5B8';
    private static char keyC = '\uF8FB';
    private static char keyD = '\uE2B9';

    LoadTask(AdContentLoader owner, LoadCallback callback, AdContentLoader.ResultProvider provider) {
        this.owner = owner;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void execute() {
        int i = sequence + 117;
        phase = i % 128;
        if (i % 2 != 0) {
            fetchAndSend(callback, provider);
            int guard = 65 / 0;
        } else {
            fetchAndSend(callback, provider);
        }
        int next = phase + 65;
        sequence = next % 128;
        if (next % 2 == 0) {
            int guard = 6 / 0;
        }
    }

    // Delivers the result once the loader is ready; otherwise waits for it.
    private void fetchAndSend(LoadCallback callback, AdContentLoader.ResultProvider provider) {
        sequence = ((phase + 95) % 128);
        if (owner.loader.isReady()) {
            try {
                // get runs on the thread executing this task, not on the thread that called load.
                LoadResult result = provider.get();
                if (result == null) {
                    // A null result is still handed on, with the callback, to ErrorDispatchTask.
                    BackgroundExecutor.execute(new ErrorDispatchTask(result, callback));
                } else {
                    // The serialized form feeds only the debug report; the callback receives the
                    // LoadResult object itself.
                    String serialized = ResultSerializer.serialize(result);
                    ErrorReporter.reportDebug(decodeString("",
                            14 - (Process.getThreadPriority(0) + 20 >> 6)).intern(), decodeString("",
                            46 + (ViewConfiguration.getTouchSlop() >> 8)).intern() + serialized);
                    BackgroundExecutor.execute(new ResultDispatchTask(callback, result));
                    return;
                }
            } catch (Exception e) {
                // Unlike success, which goes through BackgroundExecutor, onError is called
                // directly on this thread, with a null first argument.
                callback.onError(null, decodeString("",
                        30 - Color.green(0)).intern() + e.getLocalizedMessage());
                return;
            }
            int i = phase + 111;
            sequence = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
        } else {
            phase = (sequence + 123) % 128;
            requestLoad(callback, provider);
            phase = (sequence + 65) % 128;
        }
    }

    private void requestLoad(LoadCallback callback, AdContentLoader.ResultProvider provider) {
        // The listener keeps this task's callback and provider, so the same request is retried
        // through dispatch once the loader becomes ready.
        owner.loader.addListener(new ContentLoadListener(this, callback, provider));
        phase = ((sequence + 95) % 128);
    }

    // Decodes an obfuscated string, two chars per block over 16 rounds.
    private static String decodeString(String text, int length) {
        char[] charArray = (null != text) ? text.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            // Chars are handled in pairs and index + 1 is read each step, so the input length must
            // be even.
            char[] output = new char[charArray.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];

            while (CharDecodeState.index < charArray.length) {
                pair[0] = charArray[CharDecodeState.index];
                pair[1] = charArray[CharDecodeState.index + 1];

                // delta starts at 58224 and drops by 0x9E37 (40503) each round, so round 0 uses
                // 58224 and round 1 uses 17721.
                int delta = 58224;
                for (int i = 0; i < 16; i++) {
                    int temp = (pair[0] << 4) + keyA;
                    int temp2 = pair[0] + delta;
                    int temp3 = (pair[0] >>> 5) + keyB;
                    // The right char is reduced by a mix of the left char shifted left 4 and right
                    // 5, plus keyA, keyB and delta; char subtraction wraps modulo 65536.
                    pair[1] -= temp ^ temp2 ^ temp3;

                    temp = (pair[1] << 4) + keyD;
                    temp2 = pair[1] + delta;
                    temp3 = (pair[1] >>> 5) + keyC;
                    // The left char is then reduced the same way from the updated right char,
                    // using keyD and keyC.
                    pair[0] -= temp ^ temp2 ^ temp3;
                    delta -= 0x9E37;
                }
                output[CharDecodeState.index] = pair[0];
                output[CharDecodeState.index + 1] = pair[1];
                CharDecodeState.index += 2;
            }
            // Only the first length chars are returned, which drops any padding in the last pair.
            return new String(output, 0, length);
        }
    }
}
