/*
 * Implemented by objects whose underlying value a script reads through getValue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// An object that stands for a value a script reads with ViewEventBridge.getValue.
public interface ValueHolder {

    Object getValue();
}
