// Stand-in for the Aliyun LinkSDK CoAP constants.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPConstant {
    public enum Code {
        GET, POST, PUT, DELETE
    }

    public enum Type {
        CON, NON, ACK, RST
    }
}
