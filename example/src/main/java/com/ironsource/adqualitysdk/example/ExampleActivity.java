/*
 * Builds one script campaign in code, starts the SDK with it from onCreate and fires an
 * "impression" event at once. The campaign's params carry impressions 40 and clicks 8, and its
 * main statement assigns impressions / clicks to "rate", so with these params it divides 40 by 8.
 * Its "impression" handler copies the event's args into "last". Here the one dispatched event
 * carries the list ["banner-1"]. initialize returns the TaskManager, which is kept in sdk so the
 * event can be sent through it.
 */
package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.bridge.Campaign;
import com.ironsource.adqualitysdk.sdk.bridge.AssignExpression;
import com.ironsource.adqualitysdk.sdk.bridge.DivideExpression;
import com.ironsource.adqualitysdk.sdk.bridge.SourcePosition;
import com.ironsource.adqualitysdk.sdk.bridge.ExpressionStatement;
import com.ironsource.adqualitysdk.sdk.bridge.Settings;
import com.ironsource.adqualitysdk.sdk.bridge.TaskManager;
import com.ironsource.adqualitysdk.sdk.bridge.VariableName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

// An app that starts the SDK when it starts, with one campaign whose script works out the impressions
// per click and, on each "impression" event, keeps the event's arguments.
public class ExampleActivity extends Activity {
    /**
     * Also the log tag that ExampleRunner reads back, so the script's log lines are found under
     * this name.
     */
    static final String CAMPAIGN = "welcome";
    TaskManager sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every expression node below is given this same position, (1, 1).
        SourcePosition at = new SourcePosition(1, 1);
        JSONObject params;
        try {
            // JSONObject.put declares the checked JSONException, so the build of params needs this
            // try.
            params = new JSONObject().put("impressions", 40).put("clicks", 8);
        } catch (JSONException e) {
            // Rethrown unchecked so that onCreate fails at once instead of going on with no
            // params.
            throw new IllegalStateException(e);
        }
        // rate = impressions / clicks
        Campaign campaign = new Campaign(CAMPAIGN, null, "1", false, params,
                new ExpressionStatement(new AssignExpression(new VariableName("rate", at),
                        new DivideExpression(new VariableName("impressions", at), new VariableName("clicks", at), at), at)))
                // on impression: last = args
                .on("impression", new ExpressionStatement(new AssignExpression(new VariableName("last", at),
                        new VariableName("args", at), at)));
        // The activity itself is passed, so initialize can hand it to ActivityTracker as the
        // current activity while it uses the application context for the rest.
        sdk = IronSourceAdQuality.initialize(this, "example-app-key", "example-user", "example-token",
                new Settings(new JSONObject(), campaign));
        // Sent only after initialize has returned, because sdk is null until then.
        sdk.dispatchEvent("impression", Collections.<Object>singletonList("banner-1"));
    }
}
