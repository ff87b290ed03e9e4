package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

// A child ScriptScope under the name some callers use: callers take ScriptScope, and
// FallbackWrapper opens its blocks' scopes with this.
public class BridgeCallback extends ScriptScope {

    public BridgeCallback(ScriptScope parent) {
        super(parent);
    }

    public BridgeCallback(Map<String, Object> variables, ScriptScope parent) {
        super(variables, parent);
    }
}
