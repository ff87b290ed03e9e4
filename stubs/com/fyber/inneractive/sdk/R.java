// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk;

// Holds the ids the adapters read; no Android resources stand behind them.
public final class R {
    public static final class id {
        public static final int inneractive_webview_mraid = 0x7f0a0101;
    }
}
