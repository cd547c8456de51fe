// Stand-in for the ZX device-id SDK that the push start-up touches: it only reports its version.
package com.zx.sdk.api;

public class ZXManager {
    public static String getVersion() {
        return "0";
    }
}
