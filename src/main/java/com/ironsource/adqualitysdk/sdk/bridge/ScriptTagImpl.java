/*
 * Holds a script function together with its creation arguments, scope and script. It has no
 * behavior; its package-visible final fields are set once here for other bridge classes to read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A script tag: the script's function with the arguments it was created with, in its scope and script.
final class ScriptTagImpl implements ScriptTag {

    final List args;
    final BridgeListener listener;
    final ScriptScope scope;
    final BridgeContext context;

    ScriptTagImpl(List args, BridgeListener listener, ScriptScope scope, BridgeContext context) {
        this.args = args;
        this.listener = listener;
        this.scope = scope;
        this.context = context;
    }
}
