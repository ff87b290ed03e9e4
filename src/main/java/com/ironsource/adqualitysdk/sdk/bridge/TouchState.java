/*
 * An immutable value that holds one touch's coordinates, its down time and its event time; the
 * constructor sets every field once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The last touch that ViewTouchMonitor recorded: its position and times, (-1, -1, -1, -1) before
// any. SdkFunctions reads it as the touch state.
public final class TouchState {

    /**
     * The coordinates are ints, so the caller must convert the event's float positions before
     * building a TouchState.
     */
    private final int x;
    private final int y;
    private final long downTime;
    private final long eventTime;

    public TouchState(int x, int y, long downTime, long eventTime) {
        this.x = x;
        this.y = y;
        this.downTime = downTime;
        this.eventTime = eventTime;
    }

    // The touch's x position.
    public int getX() {
        return x;
    }

    // The touch's y position.
    public int getY() {
        return y;
    }

    // When the touch's gesture went down (uptime millis).
    public long getDownTime() {
        return downTime;
    }

    // When the touch happened (uptime millis).
    public long getEventTime() {
        return eventTime;
    }
}
