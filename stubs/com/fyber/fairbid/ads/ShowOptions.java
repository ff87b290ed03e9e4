// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.ads;

/**
 * Empty here; the SDK's options carry custom show parameters.
 */
public class ShowOptions {
}
