// Stand-in for the Pangle/CSJ privacy controller that the app subclasses.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }
}
