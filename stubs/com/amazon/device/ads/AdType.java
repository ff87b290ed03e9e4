// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.device.ads;

/**
 * Has no constants here, unlike the SDK's ad type enum.
 */
public enum AdType {
}
