// Stand-in for the Pangle/CSJ ad config builder; the stand-in ad SDKs serve no ads.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        private TTCustomController customController;

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }
    }
}
