// Stand-in for the Tapjoy ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.tapjoy;

public class TJActionRequest {
}
