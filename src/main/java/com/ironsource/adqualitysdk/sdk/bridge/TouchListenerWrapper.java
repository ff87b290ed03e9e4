/*
 * Takes the place of a view's touch listener. Each touch reaches the callback first and then the
 * wrapped listener from getListener, whose answer becomes the result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

// An OnTouchListener that first tells its callback of the touch, then hands the touch to the
// listener that the view held before. Like InfoListenerWrapper, the callback's answer is not
// returned: whether the touch is consumed stays the original listener's decision.
public final class TouchListenerWrapper extends BaseListenerWrapper<View.OnTouchListener> implements View.OnTouchListener {

    private final TouchListener callback;

    public TouchListenerWrapper(View.OnTouchListener listener, TouchListener callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any Throwable from the callback is logged and swallowed, so a failing callback never
        // stops the touch from reaching the original listener.
        try {
            callback.onTouch(this, view, motionEvent);
        } catch (Throwable e) {
            ErrorLogger.logError(TouchListenerWrapper.class.getSimpleName(), String.valueOf(callback), e, false);
        }
        if (getListener() != null) {
            return getListener().onTouch(view, motionEvent);
        }
        // With no original listener, the touch is reported as not consumed.
        return false;
    }

    public interface TouchListener {
        boolean onTouch(TouchListenerWrapper listener, View view, MotionEvent motionEvent);
    }
}
