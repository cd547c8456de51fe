// Stand-in for the Aliyun LinkSDK error object handed to a failed panel callback.
package com.aliyun.alink.linksdk.tools;

public class AError {
    private int code;
    private String msg;
    private int subCode;
    private String subMsg;
    private Object originResponseObject;

    public AError(int code, String msg, Object originResponseObject) {
        this.code = code;
        this.msg = msg;
        // Sub code and sub message always copy code and message here.
        this.subCode = code;
        this.subMsg = msg;
        this.originResponseObject = originResponseObject;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public Object getOriginResponseObject() {
        return originResponseObject;
    }

    @Override
    public String toString() {
        return "AError{code=" + code + ", msg=" + msg + "}";
    }
}
