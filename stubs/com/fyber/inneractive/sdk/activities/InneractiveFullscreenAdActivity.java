// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.view.ViewGroup;

public class InneractiveFullscreenAdActivity extends Activity {
    private ViewGroup layout;

    /**
     * Returns only what setLayout stored, null otherwise; no layout is built here.
     */
    public ViewGroup getLayout() {
        return layout;
    }

    public void setLayout(ViewGroup layout) {
        this.layout = layout;
    }
}
