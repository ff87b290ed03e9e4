// Stand-in for the Vungle (Liftoff) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.vungle.ads.internal.ui;

public class VungleActivity extends AdActivity {
}
