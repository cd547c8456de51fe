/*
 * Waits for two inputs, a client id and a device list, and uploads once both are present.
 * onClientIdReady and onDeviceListReady each store their value, set a ready flag and call
 * tryUpload, which stops at the first missing piece and otherwise calls uploadToServer. That
 * method converts the list with LtGlobalData.covertPushList and, if anything remains, sends it
 * through LtPushViewModel.ltPush. A repeated device list with the same iotId set is skipped. All
 * logging goes to the float window service.
 */
package com.bravavio.ac18pro.util.getui.bean;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.service.LogcatFloatWindowService;
import com.bravavio.ac18pro.util.getui.viewmodel.LtPushViewModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushCoordinator {

    private boolean clientReady = false;
    private boolean deviceReady = false;
    private String clientId;
    private List<CommonDevice> deviceList;
    private static final String TAG = "PushCoordinator";

    /**
     * 比较两个设备列表的iotId集合，判断列表是否发生变化
     */
    private boolean isDeviceListChanged(List<CommonDevice> oldList, List<CommonDevice> newList) {
        if (oldList == null && newList == null) return false; // 都为null，无变化
        if (oldList == null || newList == null) return true; // 一个null一个不null，变化

        if (oldList.size() != newList.size()) return true; // 长度不同，变化

        // Order is ignored, null ids are skipped and duplicates collapse. For example, [A,B] vs
        // [B,A] is unchanged and [A,B] vs [A,C] is changed, while [A,null] vs [null,A] both give
        // {A}, so it counts as unchanged.
        Set<Object> oldIdSet = new HashSet<>();
        for (CommonDevice d : oldList) {
            if (d.getIotId() != null)
                oldIdSet.add(d.getIotId());
        }

        Set<Object> newIdSet = new HashSet<>();
        for (CommonDevice d : newList) {
            if (d.getIotId() != null)
                newIdSet.add(d.getIotId());
        }

        // 如果两个set内容不同，则列表有变化
        return !oldIdSet.equals(newIdSet);
    }

    // 日志级别参数未使用，统一以级别1发送到悬浮窗
    private static void log(String TAG, String message, char logLevel) {
        LogcatFloatWindowService.sendLogcat2FloatWindow(1, TAG, message);
    }


    private void tryUpload() {

        log("检查是否满足上传条件...");

        // Each check returns early with a log line, so all four must pass before any upload.
        if (!clientReady) {
            log("clientId还未ready");
            return;
        }

        if (!deviceReady) {
            log("设备列表还未ready");
            return;
        }

        if (this.clientId == null || this.clientId.isEmpty()) {
            log("clientId为空");
            return;
        }

        if (this.deviceList == null) {
            log("设备列表为空");
            return;
        }

        uploadToServer();
    }


    /**
     * Every call re-runs tryUpload, so a repeated id uploads again whenever a list is held.
     */
    public synchronized void onClientIdReady(String clientId) {
        log("收到clientId: " + clientId);
        this.clientId = clientId;
        this.clientReady = true;
        tryUpload();
    }

    public synchronized void onDeviceListReady(List<CommonDevice> deviceList) {
        log("收到设备列表: " + deviceList);
        // Once a list is accepted, a later list with the same devices is ignored until
        // resetSession or setDeviceReady(false) clears the flag; a changed list is uploaded.
        if (deviceReady && !isDeviceListChanged(this.deviceList, deviceList)) {
            log("设备列表未发生变化，跳过上传");
            return;
        }
        this.deviceList = deviceList;
        this.deviceReady = true;
        tryUpload();
    }

    public synchronized void resetSession() {
        log("重置用户会话状态");
        // clientId and clientReady are kept, so the next accepted list uploads at once with the
        // earlier id.
        this.deviceList = null;
        this.deviceReady = false;
    }

    /**
     * Sets only the flag. False makes the next onDeviceListReady accept even an unchanged list,
     * while true without a list still stops tryUpload at the null-list check.
     */
    public void setDeviceReady(boolean deviceReady) {
        this.deviceReady = deviceReady;
    }

    //上传到服务器
    private void uploadToServer() {

        log("\n====== 开始上传 ======");
        log("clientId: " + clientId);

        // 构造请求参数
        List<LTPushRequestModel.DevListDTO> ltPushList;
        ltPushList = LtGlobalData.covertPushList(deviceList);

        log("push_client_id", "GtPushIntentService /pda_more_api.php -> clientid = " + LTPushData.CLIENT_ID, 'e');
        // A non-empty device list that converts to nothing sends no request.
        if (ltPushList.isEmpty()) {
            log("push_client_id", "ltPushList为空");
        } else {
            // The second argument is 1 when LtGlobalData.AliPushSwtich is set, else 0; the
            // callback only logs the outcome and leaves this object's state unchanged.
            new LtPushViewModel().ltPush(5,
                    LtGlobalData.AliPushSwtich ? 1 : 0,
                    ltPushList, new ICommonLiveData<LTPushResponseModel>() {
                        @Override
                        public void callback(CommonLiveDataRsp<LTPushResponseModel> commonLiveDataRsp) {
                            PushCoordinator.log("push_client_id", "PushCoordinator上传结果: " + commonLiveDataRsp.isSuccess() + ",msg" + commonLiveDataRsp.getMsg());

                        }
                    });
            log("====== 上传完成 ======\n");
        }

        log("deviceList: " + deviceList);

    }


    private static void log(String message) {
        log(TAG, message, 'd');
    }

    private static void log(String logTag, String message) {
        log(logTag, message, 'd');
    }


}
