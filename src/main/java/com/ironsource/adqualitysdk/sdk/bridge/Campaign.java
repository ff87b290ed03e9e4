/*
 * A campaign is built with its fixed fields; chained on calls then attach one Statement per event
 * name, and a second on for the same event replaces the first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// A campaign of the settings: the script its ScriptContext runs at start, the handlers it runs for
// events, its parameters, and the campaign it extends.
public class Campaign {
    private final String id;
    private final String parentId;
    private final String value;
    private final boolean excluded;
    private final JSONObject params;
    private final Statement script;
    private final Map<String, Statement> handlers = new HashMap<>();

    public Campaign(String id, String parentId, String value, boolean excluded, JSONObject params, Statement script) {
        this.id = id;
        this.parentId = parentId;
        this.value = value;
        this.excluded = excluded;
        // A null params becomes an empty object, so getParams never returns null.
        this.params = params != null ? params : new JSONObject();
        this.script = script;
    }

    // Sets the handler that runs for an event; returns this campaign.
    public Campaign on(String event, Statement handler) {
        // HashMap, so a null event name is a valid key like any other.
        handlers.put(event, handler);
        return this;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getValue() {
        return value;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public JSONObject getParams() {
        return params;
    }

    public Statement getScript() {
        return script;
    }

    public Statement getHandler(String event) {
        // null when no handler is set for the event.
        return handlers.get(event);
    }
}
