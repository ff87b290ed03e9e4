// Stand-in for the Pangle ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.bytedance.sdk.openadsdk;

/**
 * Empty here; the SDK's TTAdSdk offers static init methods.
 */
public class TTAdSdk {
}
