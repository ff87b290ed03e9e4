/*
 * onCall logs the call when logging was asked for, then invokes the same method reflectively on
 * the target object and returns its result to the proxy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

// What a proxy that ViewEventBridge.createProxy made does with each call: it passes the call on
// to the target object, and logs it under the script's tag when the script asked for that.
final class ProxyCallback {

    private final ViewEventBridge bridge;
    private final String name;
    private final boolean log;
    private final BridgeContext context;

    ProxyCallback(ViewEventBridge bridge, String name, boolean log, BridgeContext context) {
        this.bridge = bridge;
        this.name = name;
        this.log = log;
        this.context = context;
    }

    Object onCall(Object target, Method method, Object[] args) throws Throwable {
        if (this.log) {
            // For name "player", method "start" and args {1}, the line is "player.start[1]"; a
            // call with no arguments logs "player.start[]".
            Logger.log(this.context.getTag(), this.name + "." + method.getName() + (args != null ? Arrays.toString(args) : "[]"));
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
