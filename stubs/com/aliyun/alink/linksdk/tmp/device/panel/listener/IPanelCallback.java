// Stand-in for the Aliyun LinkSDK panel callback: success flag and the answer (JSON text or AError).
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

public interface IPanelCallback {
    void onComplete(boolean isSuccess, Object data);
}
