/*
 * params holds the call's arguments in order, and context lets a method send events back to the
 * script.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A script object whose methods a script calls by name; an unknown name gives null.
public interface CommandHandler {

    Object invoke(String name, List<Object> params, CallContext context);
}
