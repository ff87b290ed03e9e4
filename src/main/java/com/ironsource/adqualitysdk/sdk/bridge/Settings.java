/*
 * Holds the settings JSON, the campaigns by id, and a list of log entries. The constructor indexes
 * the campaigns by id in the order given. writeLogEntry adds one JSON object per call to the
 * synchronized list, while sendLogEvent forwards to the event sender in ServiceLocator and stores
 * nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The SDK's settings as its server would send them: plain values and the campaigns that scripts run.
// ErrorLogger hands it the SDK's log entries and log events.
public class Settings {
    private final JSONObject values;
    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    /**
     * Adds are synchronized, but iterating the list needs a lock on it, as with any
     * Collections.synchronizedList.
     */
    private final List<JSONObject> logEntries = Collections.synchronizedList(new ArrayList<JSONObject>());

    public Settings(JSONObject values, Campaign... campaigns) {
        // A null values object becomes an empty one, so getValues never returns null.
        this.values = values != null ? values : new JSONObject();
        for (Campaign campaign : campaigns) {
            // A repeated id replaces the earlier campaign but keeps that campaign's first position
            // in the LinkedHashMap's order.
            this.campaigns.put(campaign.getId(), campaign);
        }
    }

    public JSONObject getValues() {
        return values;
    }

    public Map<String, Campaign> getCampaigns() {
        return campaigns;
    }

    public List<JSONObject> getLogEntries() {
        return logEntries;
    }

    // A named log event goes to the registered event sender.
    public void sendLogEvent(String tag, String message, String fullName, String details) {
        EventSender sender = ServiceLocator.getInstance().getEventSender();
        if (sender != null) {
            // Sent as an event named fullName with [tag, message, details]; dropped when there is
            // no sender.
            sender.send(fullName, Arrays.<Object>asList(tag, message, details));
        }
    }

    public void writeLogEntry(String tag, String message, String source, String stackTrace, JSONObject data, boolean listenerOption) {
        JSONObject entry = new JSONObject();
        try {
            // org.json drops a key whose value is null, so null fields are missing from the entry
            // rather than present as null.
            entry.put("tag", tag);
            entry.put("message", message);
            entry.put("source", source);
            entry.put("stackTrace", stackTrace);
            entry.put("data", data);
        } catch (JSONException ignored) {
        }
        // Added even after a JSONException, with the keys written before it.
        logEntries.add(entry);
    }
}
