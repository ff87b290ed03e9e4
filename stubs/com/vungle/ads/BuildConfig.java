// Stand-in for the Vungle (Liftoff) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.vungle.ads;

// Its version field is read by a name the adapter hides, so none is given here.
public final class BuildConfig {
}
