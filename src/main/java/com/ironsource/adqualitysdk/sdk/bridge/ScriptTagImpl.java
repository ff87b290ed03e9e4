package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A script tag: the script's function with the arguments it was created with, in its scope and script.
final class ScriptTagImpl implements ScriptTag {

    final List args;
    final BridgeListener listener;
    final BridgeCallback scope;
    final BridgeContext context;

    ScriptTagImpl(List args, BridgeListener listener, BridgeCallback scope, BridgeContext context) {
        this.args = args;
        this.listener = listener;
        this.scope = scope;
        this.context = context;
    }
}
