// Stand-in for the Aliyun LinkSDK CoAP request.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPRequest {
    public final AlcsCoAPConstant.Code code;
    public final AlcsCoAPConstant.Type type;
    public String payload;
    public String uri;
    public int multicast;

    public AlcsCoAPRequest(AlcsCoAPConstant.Code code, AlcsCoAPConstant.Type type) {
        this.code = code;
        this.type = type;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }

    public void setMulticast(int multicast) {
        this.multicast = multicast;
    }
}
