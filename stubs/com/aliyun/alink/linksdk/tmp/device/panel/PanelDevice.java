// Stand-in for the Aliyun LinkSDK PanelDevice: one device's properties, services, status and
// pushed events, answered by the IoTCloud stand-in for a device bound to the signed-in identity.
// Answers are JSON text {"code":200,"data":...}; callbacks come on the main thread.
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;

public class PanelDevice {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String iotId;
    private boolean init;
    private IoTCloud.Listener listener;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }

    public boolean isInit() {
        return init;
    }

    /**
     * The context is ignored and no link to the device is made: init succeeds only when IoTCloud
     * has the device bound to the signed-in identity.
     */
    public void init(Context context, IPanelCallback callback) {
        init = IoTCloud.get().isBound(iotId);
        if (init) answer(callback, "{\"code\":200,\"data\":null}");
        else done(callback, false, new AError(6205, "device not found or not bound: " + iotId, null));
    }

    public void uninit() {
        init = false;
        if (listener != null) IoTCloud.get().unsubscribe(iotId, listener);
        listener = null;
    }

    public void getProperties(IPanelCallback callback) {
        call("/thing/properties/get", null, callback);
    }

    public void setProperties(String params, IPanelCallback callback) {
        JSONObject p = JSON.parseObject(params);
        call("/thing/properties/set", p.containsKey("items") ? p.get("items") : p, callback);
    }

    public void invokeService(String params, IPanelCallback callback) {
        call("/thing/service/invoke", JSON.parseObject(params), callback);
    }

    public void getStatus(IPanelCallback callback) {
        call("/thing/status/get", null, callback);
    }

    public void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback callback) {
        if (!init) {
            done(callback, false, new AError(4201, "device not initialised", null));
            return;
        }
        if (listener != null) IoTCloud.get().unsubscribe(iotId, listener);
        listener = (id, topic, data) -> main.post(() -> eventCallback.onNotify(id, topic, data));
        IoTCloud.get().subscribe(iotId, listener);
        answer(callback, "{\"code\":200,\"data\":null}");
    }

    private void call(String method, Object args, IPanelCallback callback) {
        if (!init) {
            done(callback, false, new AError(4201, "device not initialised", null));
            return;
        }
        answer(callback, IoTCloud.get().call(iotId, method, args));
    }

    private void answer(IPanelCallback callback, String json) {
        JSONObject r = JSON.parseObject(json);
        if (r.getIntValue("code") == 200) done(callback, true, json);
        else done(callback, false, new AError(r.getIntValue("code"), r.getString("message"), json));
    }

    private static void done(IPanelCallback callback, boolean ok, Object data) {
        if (callback != null) main.post(() -> callback.onComplete(ok, data));
    }
}
