/*
 * The event's arguments arrive as a raw List in the order the event supplies them, and the
 * HandlerResult of invoke carries the function's outcome back.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A script's function that a listener, callback or receiver runs when its event comes: it gets
// the scope and script it was created in and the event's arguments.
public interface BridgeListener {

    HandlerResult invoke(ScriptScope scope, BridgeContext context, List args);

    String getName();
}
