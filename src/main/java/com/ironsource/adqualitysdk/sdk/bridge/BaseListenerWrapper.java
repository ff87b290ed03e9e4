/*
 * The previous listener is fixed at construction and never changes; subclasses read it through
 * getListener and must allow for null when none was set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A listener set in place of the one a view or player held before; the wrapper keeps that one
// and calls it after its own callback.
public abstract class BaseListenerWrapper<T> {

    private final T listener;

    protected BaseListenerWrapper(T listener) {
        this.listener = listener;
    }

    // The listener that was there before, or null.
    public final T getListener() {
        return this.listener;
    }
}
