/*
 * One-method sink that takes an event name and its parameter list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// Takes the events that scripts send, with their parameters.
public interface EventSender {
    void send(String eventName, List<Object> params);
}
