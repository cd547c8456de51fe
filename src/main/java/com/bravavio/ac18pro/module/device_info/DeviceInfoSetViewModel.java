/*
 * Gives a device-information screen two actions: checking for a firmware update, and sending a
 * debug command string to a device. The update check encodes the request fields with
 * RC4_Base64_encode_decode.encode3 and posts them over HTTP off the main thread. It decodes the
 * text fields of the reply and hands a CommonLiveDataRsp to a callback on the main thread. The
 * one-argument-pair overload routes that result into ltOtaBeanRspMutableLiveData. debugCmd picks
 * its transport by platform: the Aliyun panel device's invokeService, or the protocol utility's
 * global channel.
 */
package com.bravavio.ac18pro.module.device_info;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode;
import com.bravavio.ac18pro.util.jaldezo.bean.LtServiceReq;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class DeviceInfoSetViewModel extends BaseViewModel {
    public static final String TAG = DeviceInfoSetViewModel.class.getSimpleName();
    /**
     * Only the overload without a callback updates this value. setValue is allowed there because
     * the HTTP result is observed on the main thread.
     */
    public MutableLiveData<CommonLiveDataRsp<LTOtaBeanRsp>> ltOtaBeanRspMutableLiveData =
            new MutableLiveData<>();

    public DeviceInfoSetViewModel() {
    }

    public void checkFirewareUpdate(LTOtaBeanReq ltOtaBeanReq, CommonDevice commonDevice) {
        checkFirewareUpdate(ltOtaBeanReq, commonDevice, new ICommonLiveData<LTOtaBeanRsp>() {
            @Override
            public void callback(CommonLiveDataRsp<LTOtaBeanRsp> rsp) {
                ltOtaBeanRspMutableLiveData.setValue(rsp);
            }
        });
    }

    public void checkFirewareUpdate(LTOtaBeanReq ltOtaBeanReq, CommonDevice commonDevice
            , ICommonLiveData<LTOtaBeanRsp> callback) {
        // Every request value, including the device id, is encoded with encode3 before it is put
        // in the map sent to getFirewareVersion.
        HashMap<String, Object> data = new HashMap<>();
        data.put("AppCom", RC4_Base64_encode_decode.encode3(ltOtaBeanReq.getAppCom()));
        data.put("SolCom", RC4_Base64_encode_decode.encode3(ltOtaBeanReq.getSolCom()));
        data.put("ReleaseTime", RC4_Base64_encode_decode.encode3(ltOtaBeanReq.getReleaseTime()));
        data.put("HDVersion", RC4_Base64_encode_decode.encode3(ltOtaBeanReq.getHDVersion()));
        data.put("DevGID", RC4_Base64_encode_decode.encode3(commonDevice.getDeviceId()));

        // The network call runs on the IO scheduler and the observer runs on the main thread, so
        // the callback and setValue both happen on the main thread.
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class)
                .getFirewareVersion(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<LTOtaBeanRsp>() {

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(LTOtaBeanRsp ltOtaBeanRsp) {
                        // Only non-empty Re and Version values are decoded. Every other field of
                        // the reply is passed on as received.
                        if (!TextUtils.isEmpty(ltOtaBeanRsp.getRe())) {
                            ltOtaBeanRsp.setRe(RC4_Base64_encode_decode.decode3(ltOtaBeanRsp.getRe()));
                        }
                        if (!TextUtils.isEmpty(ltOtaBeanRsp.getVersion())) {
                            ltOtaBeanRsp.setVersion(RC4_Base64_encode_decode.decode3(ltOtaBeanRsp.getVersion()));
                        }
                        CommonLiveDataRsp<LTOtaBeanRsp> rsp = new CommonLiveDataRsp<>();
                        rsp.setData(ltOtaBeanRsp);
                        // The success flag is set by reaching onSuccess, whatever the decoded Re
                        // says.
                        rsp.setSuccess(true);
                        // With a null callback the result is simply dropped.
                        if (null != callback) {
                            callback.callback(rsp);
                        }
                    }

                    @Override
                    public void onFail(String error_msg) {
                        // A failure carries only the error message, and no data is set.
                        CommonLiveDataRsp<LTOtaBeanRsp> rsp = new CommonLiveDataRsp<>();
                        rsp.setSuccess(false);
                        rsp.setMsg(error_msg);

                        if (null != callback) {
                            callback.callback(rsp);
                        }
                    }
                });
    }

    public void debugCmd(Context context, CommonDevice commonDevice, String cmd) {
        if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
            cwInvokeServiceParams.setIdentifier("debugcmd");
            // An NVR channel is addressed through the main device's iotId when one exists, falling
            // back to its own iotId.
            if (commonDevice.isNVR()) {
                String mainDeviceIotId = commonDevice.getMainDeviceIotId();
                if (!TextUtils.isEmpty(mainDeviceIotId)) {
                    cwInvokeServiceParams.setIotId(mainDeviceIotId);
                } else {
                    cwInvokeServiceParams.setIotId(commonDevice.getIotId());
                }

                if (!commonDevice.isGunBall()) {
                    // The channel number is lowered to a zero-based index, so channel 3 is sent as
                    // 2. Gun-ball devices get no channel argument.
                    cwInvokeServiceParams.addArg("channel", commonDevice.getChannelNumber() - 1);
                }
            } else {
                cwInvokeServiceParams.setIotId(commonDevice.getIotId());
            }
            cwInvokeServiceParams.addArg("cmd", cmd);

            // The panel is looked up by the device's own iotId, even when the parameters target
            // the main device. If it is missing or not initialised, nothing is sent and no toast
            // is shown.
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(commonDevice.getIotId());
            if (panelDevice != null && panelDevice.isInit()) {
                panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), new IPanelCallback() {
                    @Override
                    public void onComplete(boolean b, Object o) {
                        if (!b) {
                            // This stays empty unless the failure object is an AError, so the
                            // warning toast can show empty brackets.
                            String err_msg = "";
                            if (o instanceof AError) {
                                AError aError = (AError) o;
                                err_msg = "code:" + aError.getCode() + ",msg:" + aError.getMsg();
                                LogUtils.dTag(TAG, "" + err_msg);
                            }
                            ToastTools.showWarningTips(context, "调试命令发送失败![" + err_msg + "]"
                                    , Toast.LENGTH_SHORT);
                        } else {
                            ToastTools.showSuccessTips(context, "调试命令已发送"
                                    , Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        } else {
            LtServiceReq ltServiceReq = new LtServiceReq();
            ltServiceReq.setChannel(commonDevice.getChannelNumber() - 1);
            // JSON.toJSONString quotes and escapes cmd, so a command such as ls -l becomes
            // {"debugcmd":{"cmd":"ls -l"}}.
            ltServiceReq.setServices(JSON.parseObject("{\"debugcmd\":" + "{\"cmd\":" + JSON.toJSONString(cmd) + "}}"));
            String data = JSON.toJSONString(ltServiceReq);
            LtProtocolUtil.getInstance().sendGlobalChanelData(commonDevice.getDeviceModelDTO(), data
                    , 1);
            // On this path the success toast is shown as soon as the data is handed to
            // sendGlobalChanelData, without waiting for any reply.
            ToastTools.showSuccessTips(context, "调试命令已发送"
                    , Toast.LENGTH_SHORT);
        }
    }

    /**
     * Receives the wrapped firmware-check result for both success and failure.
     */
    public interface ICommonLiveData<T> {
        void callback(CommonLiveDataRsp<T> rsp);
    }
}
