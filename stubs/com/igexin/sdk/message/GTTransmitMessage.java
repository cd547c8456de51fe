// Stand-in for the GeTui transparent (transmit) message handed to GTIntentService.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String payload;

    public GTTransmitMessage(String payload) {
        this.payload = payload;
    }
}
