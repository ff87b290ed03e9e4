/*
 * Forwards a view's attach and detach callbacks to two script-side BridgeListeners. Both callbacks
 * go through dispatch. It builds the call arguments as this listener, then the view, then the
 * stored extra args. It then either invokes the listener at once when inline is set, or posts an
 * AttachStateTask to BackgroundExecutor. A Throwable raised while building or making the call is
 * caught and sent to ErrorLogger under the context's tag, with a message that ends in the
 * listener's name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Together with flagB, picks the input decodeWithTable reads: the key bytes when this is set,
     * otherwise the str characters, and the int table when neither flag is set.
     */
    private static boolean flagA = true;
    /**
     * Static values kept in 0..127 by every % 128 update and shared by all instances.
     */
    private static int stateIndex = 1;
    private static int stateCounter = 0;

    /**
     * Subtracted from every character looked up in keyTable.
     */
    private static int keyOffset = 221;
    private static boolean flagB = true;
    private static char[] keyTable = new char[]{};

    private ViewEventBridge bridge;
    private BridgeListener attachListener;
    private BridgeListener detachListener;

    /**
     * Extra arguments appended after this listener and the view on every call; a null list adds
     * nothing.
     */
    private List args;

    /**
     * True runs the listener synchronously on the thread that delivered the attach-state event;
     * false defers it to BackgroundExecutor.
     */
    private boolean inline;

    /**
     * Passed to every listener invocation, and the context also supplies the log tag.
     * AttachStateTask is handed this listener, so these fields are reachable on the deferred path
     * too.
     */
    final ScriptScope scope;
    final BridgeContext context;

    AttachStateListener(ViewEventBridge viewEventBridge, BridgeListener attachListener, BridgeListener detachListener, List list, boolean inline, ScriptScope scope, BridgeContext bridgeContext) {
        this.bridge = viewEventBridge;
        this.attachListener = attachListener;
        this.detachListener = detachListener;
        this.args = list;
        this.inline = inline;
        this.scope = scope;
        this.context = bridgeContext;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        stateCounter = (stateIndex + 47) % 128;
        // Attach events use attachListener and detach events use detachListener; the view goes in
        // as the second call argument.
        dispatch(this.attachListener, view);
        stateIndex = (stateCounter + 119) % 128;
        if (stateIndex % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        stateCounter = (stateIndex + 71) % 128;
        dispatch(this.detachListener, view);
        stateCounter = (stateIndex + 91) % 128;
        if (stateCounter % 2 != 0) {
            throw null;
        }
    }

    // Runs the listener in place when inline, otherwise hands it to the background executor.
    private void dispatch(BridgeListener bridgeListener, View view) {
        stateCounter = (stateIndex + 79) % 128;
        try {
            // For args [a, b] this gives [this, view, a, b]. The list is built before choosing
            // where to run, so a posted task receives a finished argument list.
            List callArgs = ViewEventBridge.callArgs(this.args, new Object[]{this, view});
            if (!this.inline) {
                // Returning here keeps the listener from also running inline. Exceptions thrown
                // later inside the task are not caught by this try.
                BackgroundExecutor.post(new AttachStateTask(this, bridgeListener, callArgs));
                return;
            }
            stateIndex = (stateCounter + 25) % 128;
            bridgeListener.invoke(this.scope, this.context, callArgs);
        } catch (Throwable exception) {
            ErrorLogger.logError(this.context.getTag(),
                    new StringBuilder()
                            .append(decodeWithTable(null,
                                    null,
                                    127 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    "")
                                    .intern())
                            .append(bridgeListener.getName())
                            .toString(), exception);
        }
    }

    // Decodes an obfuscated string by looking its characters up, in reverse order, in the key table.
    private static String decodeWithTable(String str, int[] table, int mod, String key) {
        try {
            // ISO-8859-1 maps each character to one byte, so kb.length equals the key's length.
            byte[] kb = (key == null) ? null : key.getBytes("ISO-8859-1");
            char[] sb = (str == null) ? null : str.toCharArray();
            // CipherState3.length and index are shared static loop state, so the lock keeps
            // concurrent decodes from overwriting each other's position.
            synchronized (CipherState3.lock) {
                char[] tt = keyTable;
                int ofs = keyOffset;
                char[] dst;
                if (flagA) {
                    dst = new char[CipherState3.length = kb.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        // The output is read back to front. With length 3, dst[0] uses kb[2] and
                        // dst[2] uses kb[0]; each byte plus mod indexes keyTable, and keyOffset is
                        // subtracted from the result.
                        dst[CipherState3.index] = (char) (tt[mod + kb[CipherState3.length -
                                1 -
                                CipherState3.index]] -
                                ofs);
                        CipherState3.index++;
                    }
                    return new String(dst);
                } else if (flagB) {
                    dst = new char[CipherState3.length = sb.length];
                    CipherState3.index = 0;

                    while (CipherState3.index < CipherState3.length) {
                        dst[CipherState3.index] = (char) (tt[sb[CipherState3.length -
                                1 -
                                CipherState3.index] -
                                mod] - ofs);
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
