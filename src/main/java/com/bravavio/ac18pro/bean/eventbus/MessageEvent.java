package com.bravavio.ac18pro.bean.eventbus;

/**
 * A device push handed to the open player screens through EventBus: the device's iotId, the kind
 * of message (996 human tracking, 997 battery level, 998 preset list, 999 PTZ state) and its value.
 */
public class MessageEvent {
    private final String iotId;
    private final int msgType;
    private final Object data;

    public MessageEvent(String iotId, int msgType, Object data) {
        this.iotId = iotId;
        this.msgType = msgType;
        this.data = data;
    }

    public String getIotId() {
        return iotId;
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getData() {
        return data;
    }
}
