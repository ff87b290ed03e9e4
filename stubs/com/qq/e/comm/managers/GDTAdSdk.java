// Stand-in for the GDT (Tencent) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
