package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// The running script that makes a call into native code (a script object's method or an adapter
// handler); ScriptContext implements it.
public interface CallContext {

    // Hands an event with its arguments to the script's handlers (AdapterBase.dispatch).
    void dispatch(String event, List<Object> args);
}
