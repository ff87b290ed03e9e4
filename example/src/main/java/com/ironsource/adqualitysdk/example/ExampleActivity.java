package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.bridge.Campaign;
import com.ironsource.adqualitysdk.sdk.bridge.ConcatExpression;
import com.ironsource.adqualitysdk.sdk.bridge.DivideExpression;
import com.ironsource.adqualitysdk.sdk.bridge.EventSink;
import com.ironsource.adqualitysdk.sdk.bridge.LeafNode;
import com.ironsource.adqualitysdk.sdk.bridge.Settings;
import com.ironsource.adqualitysdk.sdk.bridge.TaskManager;
import com.ironsource.adqualitysdk.sdk.bridge.VariableName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

// An app that starts the SDK when it starts, with one campaign whose script works out the impressions
// per click and, on each "impression" event, keeps the event's arguments.
public class ExampleActivity extends Activity {
    static final String CAMPAIGN = "welcome";
    TaskManager sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventSink at = new EventSink(1, 1);
        JSONObject params;
        try {
            params = new JSONObject().put("impressions", 40).put("clicks", 8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // rate = impressions / clicks
        Campaign campaign = new Campaign(CAMPAIGN, null, "1", false, params,
                new LeafNode(new ConcatExpression(new VariableName("rate", at),
                        new DivideExpression(new VariableName("impressions", at), new VariableName("clicks", at), at), at)))
                // on impression: last = args
                .on("impression", new LeafNode(new ConcatExpression(new VariableName("last", at),
                        new VariableName("args", at), at)));
        sdk = IronSourceAdQuality.initialize(this, "example-app-key", "example-user", "example-token",
                new Settings(new JSONObject(), campaign));
        sdk.dispatchEvent("impression", Collections.<Object>singletonList("banner-1"));
    }
}
