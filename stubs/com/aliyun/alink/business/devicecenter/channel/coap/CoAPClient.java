// Stand-in for the Aliyun device-center CoAP client. It keeps each request until it is cancelled
// or answered; a device in soft-AP mode would answer, and none is reachable here.
package com.aliyun.alink.business.devicecenter.channel.coap;

import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoAPClient {
    public interface ResponseHandler {
        void onResponse(int messageId, boolean success, String payload);
    }

    private static final CoAPClient instance = new CoAPClient();
    private final Map<Integer, AlcsCoAPRequest> pending = new LinkedHashMap<>();
    private int nextId;

    public static CoAPClient getInstance() {
        return instance;
    }

    public synchronized int sendRequest(AlcsCoAPRequest request, ResponseHandler handler) {
        pending.put(++nextId, request);
        return nextId;
    }

    public synchronized void cancelRequest(int messageId) {
        pending.remove(messageId);
    }
}
