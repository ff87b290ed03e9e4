/*
 * BridgeListener.invoke takes it as the context argument of each event call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The running script's log tag, under the name some callers use; ScriptContext implements it and
// callers take ScriptContext.
public interface BridgeContext {

    String getTag();
}
