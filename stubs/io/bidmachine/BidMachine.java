// Stand-in for the BidMachine ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package io.bidmachine;

public class BidMachine {
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
