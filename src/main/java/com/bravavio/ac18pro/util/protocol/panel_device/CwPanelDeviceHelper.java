/*
 * Sends control commands to one camera: pan/tilt/zoom actions, preset points, property writes and
 * a few private-protocol XML messages. Each method picks one of two transports from the device's
 * platform. For Ali devices the call goes through a PanelDevice that helpers for the same iotId
 * share through GlobalVariable.sPanelDeviceMap, and that panel's callback reports the outcome. For
 * other platforms the request is serialized to JSON or XML and pushed through LtProtocolUtil. Its
 * answer arrives later on the EventBusManager LiveData, and handleDeviceData routes it to the
 * respListener field, which most request methods overwrite, so the next result goes to the latest
 * caller.
 */
package com.bravavio.ac18pro.util.protocol.panel_device;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.DeviceData;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ReqGetProperty;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.RspSetProperty;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player.tool.LivePanelUtil;
import com.bravavio.ac18pro.util.jaldezo.bean.LtServiceReq;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.com.NetSDK_ScareOff;

/**
 * One instance serves one device; build it from an activity so that the event-bus observer for
 * non-Ali devices follows that activity's lifecycle.
 */
public class CwPanelDeviceHelper {
    public static final String TAG = "CwPanelDeviceHelper";
    /**
     * Application context, not the activity, is kept and passed to PanelDevice.init, so the helper
     * does not hold a reference to the activity.
     */
    private final Context context;
    @NonNull
    private final CommonDevice device;
    /**
     * Action codes sent as ActionType in the PTZActionControl request; 0 to 9 are motion and zoom,
     * 100 and up are preset and patrol commands, and some methods below pass further raw codes
     * (130 to 135) directly.
     */
    public static final int PTZ_ACTION_LEFT = 0;
    public static final int PTZ_ACTION_RIGHT = 1;
    public static final int PTZ_ACTION_UP = 2;
    public static final int PTZ_ACTION_DOWN = 3;
    public static final int PTZ_ACTION_3D = 4;
    public static final int PTZ_ACTION_ZOOM_IN = 8;
    public static final int PTZ_ACTION_ZOOM_OUT = 9;
    public static final int PTZ_ACTION_STOP = 100;//停止
    public static final int PTZ_ACTION_PRESET_SET = 101;//设置预置点
    public static final int PTZ_ACTION_PRESET_CALL = 102;//调用预置点
    public static final int PTZ_ACTION_IRIS_IN = 103;//光圈缩小
    public static final int PTZ_ACTION_IRIS_OUT = 104;//光圈增大
    public static final int PTZ_ACTION_FOCUS_IN = 105;//焦距变长
    public static final int PTZ_ACTION_FOCUS_OUT = 106;//焦距拉远
    public static final int PTZ_ACTION_PRESET_DEL = 107;//删除预置点
    public static final int PTZ_ACTION_HUMANTRACEON = 110;//人形跟踪开关开
    public static final int PTZ_ACTION_HUMANTRACEOFF = 111;//人形跟踪开关关
    public static final int PTZ_ACTION_AUTOSCANON = 112;//线扫开关
    public static final int PTZ_ACTION_AUTOSCANOFF = 113;
    public static final int PTZ_ACTION_AREASCANON = 114;//区域扫描开关
    public static final int PTZ_ACTION_AREASCANOFF = 115;
    public static final int PTZ_ACTION_CURISEON = 116;//自动巡航开关
    public static final int PTZ_ACTION_CURISEOFF = 117;
    public static final int PTZ_ACTION_GUARDPRESETONEON = 118;//守卫点开关
    public static final int PTZ_ACTION_GUARDPRESETONEOFF = 119;
    public static final int PTZ_ACTION_GUARDTRACEON = 120;//守卫轨迹开关
    public static final int PTZ_ACTION_GUARDTRACEOFF = 121;
    public static final int PTZ_ACTION_GUARDCURISEON = 122;//守卫巡航开关
    public static final int PTZ_ACTION_GUARDCURISEOFF = 123;
    public static final int PTZ_ACTION_GUARDAREASCANON = 124;//守卫区域扫描开关
    public static final int PTZ_ACTION_GUARDAREASCANOFF = 125;
    public static final int PTZ_ACTION_LEFTMARGIN = 126;//设置线扫左边界
    public static final int PTZ_ACTION_RIGHTMARGIN = 127;//设置线扫右边界
    public static final int PTZ_ACTION_CLEARALLPRESET = 128;//清空所有预置点
    public static final int PTZ_ACTION_STOP_GUARDS = 129;//停止所有巡航动作
    /**
     * Assigned only for Ali devices, and possibly shared with other helpers through the global
     * map, so its init state can already have been set elsewhere; non-Ali branches never touch it.
     */
    private PanelDevice panelDevice;
    /**
     * Shared listener for event-bus results: handleDeviceData calls it for every matching reply.
     * It is replaced on each request, so when two requests are in flight both replies reach the
     * listener of the second one.
     */
    private EasyResponse respListener;
    private final String iotId;

    /**
     * Set only on the non-Ali path and kept so removeObserver can detach exactly this observer;
     * stays null for Ali devices.
     */
    private Observer<DeviceData> observer;

    public CwPanelDeviceHelper(AppCompatActivity activity, CommonDevice device) {
        context = activity.getApplicationContext();
        iotId = device.getIotId();
        this.device = device;
        // The platform is read once here to choose between a panel device and the event bus; each
        // request method re-checks it the same way.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            // Panels are cached by iotId so that several screens for the same device reuse one
            // PanelDevice instead of initializing a new one each time.
            panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
            if (panelDevice == null) {
                panelDevice = new PanelDevice(device.getIotId());
                // The init result is ignored here; request methods that check isInit either run
                // init again or skip the request when the panel is still not ready.
                panelDevice.init(context, (isSuccess, data) -> {
                });
                GlobalVariable.sPanelDeviceMap.put(device.getIotId(), panelDevice);
            }else if(!panelDevice.isInit()) {
                panelDevice.init(context, (isSuccess, data) -> {
                });
            }
        }else {
            //如果是lt平台的 走eventbus来接收结果的数据了
            observer = o -> handleDeviceData(device, o);
            // Removing every observer this activity registered first means an earlier helper on
            // the same activity stops receiving events, so one reply produces one callback per
            // activity.
            EventBusManager.getJsonLiveData().removeObservers(activity);
            // LiveData only delivers while the activity is started and drops the observer on
            // destroy; a new observer is also handed the last posted value, which is ignored here
            // because respListener is still null at this point.
            EventBusManager.getJsonLiveData().observe(activity, observer);
        }
    }

    /**
     * Handles one event-bus message: it keeps only replies for this device, decides success from
     * the reply JSON, and passes the raw status string to respListener.
     */
    private void handleDeviceData(CommonDevice device, DeviceData data) {
        String nickName  = data.getDevice() != null ? data.getDevice().getNickName() : null;
        String status = data.getStatus();
        // Replies for other iotIds, or any reply arriving before a listener is set, are dropped
        // without a callback.
        if (data.getDevice() != null
                && data.getDevice().getIotId().equals(device.getIotId())
                && respListener != null) {
            String retStr = data.getStatus();
            // An empty or null status produces no callback at all, so the listener waits for a
            // later message.
            if(TextUtils.isEmpty(retStr)) {
                return;
            }
            try {
                JSONObject object = JSON.parseObject(retStr);
                // Only replies carrying a services or SetProperty key are judged by their result
                // field; anything else, such as {"GetProperty":{...}}, counts as success. Example:
                // {"SetProperty":{...},"result":0} gives true, {"services":{...},"result":2} gives
                // false, and a missing result gives false.
                boolean flag = object.containsKey("services") || object.containsKey("SetProperty");
                boolean retFlag;
                if (flag) {
                    // The cast expects result as a JSON integer; another type makes the cast
                    // throw, and the catch below then swallows it, so no callback fires for that
                    // reply.
                    Integer result = (Integer) JSONPath.eval(retStr, "$.result");
                    retFlag = (null != result && result == 0);
                } else {
                    retFlag = true;
                }
                // The reply is reported with this.device, which is the same object the constructor
                // stored, and with the unparsed status string as data.
                respListener.onResp(this.device, retFlag, data.getStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends a debugcmd service with an empty cloudstorageupdate argument. It does not replace
     * respListener, so on the non-Ali path the reply goes to whichever listener an earlier request
     * installed.
     */
    public void sendBuyCloudCmd() {
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams params = new CwInvokeServiceParams();
            params.setIdentifier("debugcmd");
            params.setIotId(iotId);
            params.addArg("cloudstorageupdate", "");
            device.getNickName();
            params.toJsonString();
            // When the shared panel is not ready, init runs first and invokeBuyCloudCmd continues
            // only if init succeeded.
            if(panelDevice.isInit()) {
                panelDevice.invokeService(params.toJsonString(), (isSuccess, data) -> {
                    if(respListener != null) {
                        respListener.onResp(device, isSuccess, data);
                    }
                });
            }else {
                panelDevice.init(context, (isSuccess, data) -> invokeBuyCloudCmd(params, isSuccess, data));
            }
        }else {
            LtServiceReq req = new LtServiceReq();
            // Channel -1 is used for this and the property requests, while ptzControl addresses
            // device.getChannelNumber().
            req.setChannel(-1);
            JSONObject object = JSON.parseObject("{\"debugcmd\":{\"cloudstorageupdate\":\"\"}}");
            req.setServices(object);
            String jsonStr = JSON.toJSONString(req);
            device.getNickName();
            // The final argument is 1 for the JSON requests in this class and 0 for the
            // private-protocol XML messages sent by scareOff and formatDevice.
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * Second half of sendBuyCloudCmd after a deferred init: on success the service is invoked, and
     * on failure the listener gets false with the init error object as data.
     */
    private void invokeBuyCloudCmd(CwInvokeServiceParams params, boolean isSuccess, Object data) {
        if(isSuccess) {
            panelDevice.invokeService(params.toJsonString(), (success, result) -> {
               if(respListener != null) {
                   respListener.onResp(device, success, result);
               }
            });
        }else {
            if(respListener != null) {
                respListener.onResp(device, false, data);
            }
        }
    }

    /**
     * 控制云台
     *
     * @param actionType 云台控制方向（如：CwPanelDeviceHelper.PTZ_ACTION_DOWN）
     */
    public void ptzControl(int actionType, EasyResponse respListener) {
        // Default step is 1; the chain continues through the overloads below, and each fills in
        // one more default until the full request is built.
        this.respListener = respListener;
        ptzControl(actionType, 1, respListener);
    }

    /**
     * 控制云台
     *
     * @param actionType 云台控制方向（如：CwPanelDeviceHelper.PTZ_ACTION_DOWN）
     * @param step       步长
     */
    public void ptzControl(int actionType, int step, EasyResponse resp) {
        // Duration defaults to 0.
        ptzControl(actionType, step, 0, resp);
    }

    public void ptzControl(int actionType, int step, int duration, EasyResponse resp) {
        // Preset name defaults to an empty string, so the Name argument is always present in the
        // request.
        ptzControl(actionType, step, duration, "", resp);
    }

    /**
     * 面板设备云台控制
     * @param actionType 云台控制方向（如：CwPanelDeviceHelper.PTZ_ACTION_DOWN）
     * @param step 步长
     * @param duration 持续时长
     * @param presetName  预置点名称
     */
    public void ptzControl(int actionType, int step, int duration, String presetName, EasyResponse respListener) {
        // All shorter overloads end up with this service identifier.
        String identifier = "PTZActionControl";
        ptzControl(identifier, actionType, step, duration, presetName, respListener);
    }

    /**
     * Builds one PTZ request from action, step, duration and name. Ali devices invoke the service
     * on the panel and report through its callback; other devices send JSON whose reply comes back
     * through handleDeviceData.
     */
    public void ptzControl(String identifier, int actionType, int step, int duration, String presetName, EasyResponse respListener) {
        // Stored before sending because non-Ali replies are matched to the listener only through
        // this field.
        this.respListener = respListener;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams params = new CwInvokeServiceParams();
            params.setIdentifier(identifier);
            params.setIotId(iotId);
            params.addArg("ActionType", actionType);
            params.addArg("Step", step);
            params.addArg("Name", presetName);
            params.addArg("duration", duration);
            params.toJsonString();
            // If the panel is not initialized, init runs first and invokePtzControl sends the
            // request from the init callback.
            if(panelDevice.isInit()) {
                panelDevice.invokeService(params.toJsonString(), (isSuccess, data) -> {
                    if (respListener != null) {
                        respListener.onResp(device, isSuccess, data);
                    }
                });
            }else {
                panelDevice.init(context, (isSuccess, data) -> invokePtzControl(params, respListener, isSuccess, data));
            }
        }else {
            // 名称按JSON字符串转义，避免特殊字符破坏报文
            String actionJson = "{\"ActionType\":" + actionType + ",\"Name\":" + JSON.toJSONString(String.valueOf(presetName)) + ",\"Step\":" + step + ",\"duration\":" + duration + "}";
            String servicesJson = "{\"PTZActionControl\":" + actionJson + "}";
            LtServiceReq req = new LtServiceReq();
            // PTZ requests target the device's own channel number, unlike the property writes,
            // which send channel -1.
            req.setChannel(device.getChannelNumber());
            req.setServices(JSON.parseObject(servicesJson));
            String jsonStr = JSON.toJSONString(req);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * Continuation after a deferred init: the already-built params are sent unchanged; on init
     * failure resp gets false with the init result as data.
     */
    private void invokePtzControl(CwInvokeServiceParams params, EasyResponse resp, boolean isSuccess, Object data) {
        if(isSuccess) {
            panelDevice.invokeService(params.toJsonString(), (success, result) -> {
                if(resp != null) {
                    resp.onResp(device, success, result);
                }
            });
        }else {
            if(resp != null) {
                resp.onResp(device, false, data);
            }
        }
    }

    /**
     * The device argument is not used, and the null listener also clears respListener, so
     * event-bus replies are dropped until another request sets one.
     */
    public void ptzControlZoomAndFocus(CommonDevice device, int actionType, int step) {
        ptzControl(actionType, step, null);
    }

    /**
     * Lets the owner detach this helper before the activity is destroyed; on the Ali path observer
     * is null and nothing happens.
     */
    public void removeObserver() {
        if(observer != null) {
            EventBusManager.getJsonLiveData().removeObserver(observer);
        }
    }

    /**
     * 停止云台动作
     */
    public void stopPtz() {
        LogUtils.dTag(TAG, "send stopPtz cmd");
        // Step 0 and duration 0 with an empty listener: the reply is consumed by the empty lambda,
        // which also replaces any earlier respListener.
        ptzControl(CwPanelDeviceHelper.PTZ_ACTION_STOP, 0,  0, (respDevice, isSuccess, data) -> {});
    }

    /**
     * 线扫开关
     */
    public void openSweep(CommonDevice device, boolean open, EasyResponse resp) {
        LogUtils.dTag(TAG, "线扫开关:" + open);
        int ptzActionType = open ? PTZ_ACTION_AUTOSCANON : PTZ_ACTION_AUTOSCANOFF;
        // Each wrapper like this reports the result with the device passed into the method rather
        // than the helper's own device field.
        ptzControl(ptzActionType, 0, (respDevice, isSuccess, data) -> {
            if (resp != null) {
                resp.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 重命名预置点名称
     */
    public void reNamePrePointName(PrePointBean prePointBean, EasyResponse respListener) {
        this.respListener = respListener;
        LogUtils.dTag(TAG, "预置点重命名:cmd->" + prePointBean.getName());
        // Code 135 carries the preset index in Step and the new name in Name; the reply is
        // reported against the helper's own device.
        ptzControl(135, prePointBean.getPrePointValue(), 0,
                prePointBean.getName(), (respDevice, isSuccess, data) -> {
                    if (respListener != null) {
                        respListener.onResp(device, isSuccess, data);
                    }
                });

    }

    /**
     * 线扫设置左右边界
     *
     * @param isSetRightBoundary true设置右边界，false设置左边界
     */
    public void setSweepOutLine(CommonDevice device, boolean isSetRightBoundary,EasyResponse resp ) {
        LogUtils.dTag(TAG, isSetRightBoundary ? "设置线扫右边界" : "设置线扫左边界");
        // The right or left margin code is sent with step 0; the camera's current position is
        // presumably the one recorded.
        int ptzActionType = isSetRightBoundary ? PTZ_ACTION_RIGHTMARGIN : PTZ_ACTION_LEFTMARGIN;
        ptzControl(ptzActionType, 0,  (respDevice, isSuccess, data) -> {
            if (resp != null) {
                resp.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * Passes any action and step straight through with duration 0 and an empty name; the caller
     * picks the code.
     */
    public void onVifPrePoint(int actionType, int step, EasyResponse resp) {
        LogUtils.d(TAG, "onVifPrePoint actionType:" + actionType + ",step:" + step);
        ptzControl(actionType, step, 0, "", (respDevice, isSuccess, data) -> {

            if (resp != null) {
                resp.onResp(device, isSuccess, data);
            }
        });

    }

    /**
     * 扫描加速
     */
    public void sweepUp(CommonDevice device, EasyResponse respListener) {
        LogUtils.dTag(TAG, "扫描加速:");
        // Raw code 131 with step 0, sent through the three-argument overload, so duration 0 and an
        // empty name are added.
        ptzControl(131, 0, (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 扫描减速
     */
    public void sweepDown(CommonDevice device, EasyResponse respListener) {
        LogUtils.dTag(TAG, "扫描减速:");
        // Raw code 132 with step 0, otherwise built like sweepUp.
        ptzControl(132, 0, (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 设置预置看守位
     *
     * @param dwell 看守位
     */
    public void setHomePoint(PrePointBean bean, String dwell, EasyResponse respListener) {
        LogUtils.dTag(TAG, "预置看守位:");
        // The dwell string is parsed to fill the duration field; a non-numeric or null value
        // throws NumberFormatException before anything is sent. The preset index goes in Step.
        ptzControl(133, bean.getPrePointValue(), Integer.parseInt(dwell), (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 删除预置看守位
     *
     */
    public void deleteHomePoint(EasyResponse respListener) {
        LogUtils.dTag(TAG, "删除看守位:");
        // Raw code 134 with step 0; no preset index is sent.
        ptzControl(134, 0, (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 巡航开关
     */
    public void setAutoSweep(CommonDevice device, boolean isOn, EasyResponse respListener) {
        LogUtils.dTag(TAG, "自动巡航开关:" + isOn);
        // Picks the on or off code from the flag and sends it with step 0.
        int ptzActionType = isOn ? PTZ_ACTION_CURISEON : PTZ_ACTION_CURISEOFF;
        ptzControl(ptzActionType, 0,  (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 预置点调用
     *
     * @param cmd 预置点
     */
    public void callPrePoint(CommonDevice device, int cmd, EasyResponse respListener) {
        LogUtils.dTag(TAG, "预置点调用:" + "cmd->" + cmd);
        // The preset number travels in the Step field with code 102.
        ptzControl(PTZ_ACTION_PRESET_CALL, cmd,  (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 删除预置点
     */
    public void deletePrePoint(CommonDevice device, PrePointBean prePointBean, EasyResponse respListener) {
        LogUtils.dTag(TAG, "预置点删除:" + prePointBean.getPrePointValue());
        // The preset to delete is identified only by its index in Step; the name is left empty.
        ptzControl(PTZ_ACTION_PRESET_DEL, prePointBean.getPrePointValue(),  (respDevice, isSuccess, data) -> {
            if (respListener != null) {
                respListener.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 新增预置点
     */
    public void setPrePoint(CommonDevice device, PrePointBean prePointBean, EasyResponse respListener) {
        LogUtils.dTag(TAG, "新增预置点：" + "cmd->" + prePointBean.getPrePointValue());
        // Saving a preset sends both its index (Step) and its name (Name), so one request stores
        // the position and labels it.
        ptzControl(PTZ_ACTION_PRESET_SET, prePointBean.getPrePointValue(), 0,
                prePointBean.getName(), (respDevice, isSuccess, data) -> {

                if (respListener != null) {
                    respListener.onResp(device, isSuccess, data);
                }
            });
    }

    /**
     * 人形跟踪开关
     *
     * @param revert 为true时开启
     */
    public void setHumanTrackSwitch(CommonDevice device, boolean revert, EasyResponse resp) {
        respListener = resp;
        LogUtils.dTag(TAG, "人形跟踪开关:" + revert);
        // Writes the TrackHumanSwitch property as 1 or 0 instead of sending a PTZ action.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("TrackHumanSwitch", revert ? 1 : 0);
            params.setIotId(device.getIotId());
            // The panel is looked up by the passed device's iotId rather than taken from the
            // field; if that panel is not initialized, nothing is sent and resp is never called.
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
            if(panelDevice.isInit()) {
                panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                    if (resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }
        }else {
            // The non-Ali path wraps the same value in a SetProperty DTO on channel -1; its reply
            // comes back through handleDeviceData.
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setTrackHumanSwitch(revert ? 1 : 0);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * Writes the tracking switch and gunball_track_mode together in one property request; both
     * ints are sent as given.
     */
    public void setHumanGunBallTrack(CommonDevice device, int revert, int gunball, EasyResponse resp) {
        respListener = resp;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams p = new SetPropertyParams();
            p.addItem("TrackHumanSwitch", revert);
            p.addItem("gunball_track_mode", gunball);
            p.setIotId(iotId);
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
            // A missing or uninitialized panel leads to no request and no callback.
            if(panelDevice != null && panelDevice.isInit()) {
                panelDevice.setProperties(p.toJsonString(), (isSuccess, data) -> {
                    if (resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setTrackHumanSwitch(revert);
            dto.setGunballTrackMode(gunball);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 云台复位
     *
     */
    public void resetPtz(EasyResponse resp ) {
        LogUtils.dTag(TAG, "云台复位:");
        // Code 130 is sent with the fixed name "PtzRestore" in the Name field.
        ptzControl(130, 0, 0, "PtzRestore", (respDevice, isSuccess, data) -> {
            if (resp != null) {
                resp.onResp(device, isSuccess, data);
            }
        });
    }

    /**
     * 震慑开关
     */
    public void scareOff(CommonDevice device, EasyResponse resp ) {
        respListener = resp;
        // Builds the XML body, and the same numeric id 1112 is given both to the message builder
        // and to p2PSendXml.
        NetSDK_ScareOff scareOff = new NetSDK_ScareOff(1,1,1);
        String reqXml = scareOff.toXmlString();
        LogUtils.dTag(TAG, "reqXml:"+reqXml );
        String messages =  PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(),"SYSTEM_CONTROL_MESSAGE",1112,reqXml);
        LogUtils.dTag(TAG, "messages:"+messages );
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI){
            // Any exception from the lookup or the send is printed and swallowed, and resp is not
            // called in that case.
            try {
                PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
                PrivateProtocolUtil.p2PSendXml(panelDevice,
                        messages.getBytes(),
                        1112, (isSuccess, data) -> {
                            if (resp != null) {
                                resp.onResp(device, isSuccess, data);
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // The same private-protocol text goes over the LT channel with flag 0, not as JSON.
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), messages, 0);
        }
    }

    /**
     * 格式化sd卡
     */
    public void formatDevice(CommonDevice device, EasyResponse resp ) {
        respListener = resp;
        // The request names the device volume sd1 and is wrapped with id 1017 in the same way
        // scareOff uses 1112.
        String reqXml = "<REQUEST_PARAM DevName=\"sd1\" />";
        LogUtils.dTag("xtm", "reqXml:"+reqXml );
        String messages =  PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",1017,reqXml);
        LogUtils.dTag("xtm", "messages:"+messages );
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                // Unlike scareOff, this uses the helper's own panelDevice field and has no try
                // block around the send.
                PrivateProtocolUtil.p2PSendXml(panelDevice,
                        messages.getBytes(),
                        1017, (isSuccess, data) -> {
                            if (resp != null) {
                                resp.onResp(device, isSuccess, data);
                            }
                        });
        }else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), messages, 0);
        }

    }

    /**
     * 设置镜头遮蔽
     */
    public void setLensCover(int lensCover, EasyResponse resp) {
        respListener = resp;
        // Property write of LensCover; the Ali path sends nothing and never calls resp while the
        // panel is not initialized.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("LensCover", lensCover);
            params.setIotId(iotId);
            params.toJsonString();
            if(panelDevice.isInit()) {
                panelDevice.setProperties(params.toJsonString(), new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, @Nullable Object data) {
                        if (resp != null) {
                            resp.onResp(device, isSuccess, data);
                        }
                    }
                });
            }
        }else {
            // Non-Ali property writes all follow this shape: a SetPropertyDTO with one field set,
            // channel -1, flag 1, and the reply arrives through the event bus.
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setLensCover(lensCover);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 设置ipc的布撤防
     */
    public void setMonitoringMode(int mode, EasyResponse resp) {
        respListener = resp;
        LogUtils.dTag(TAG, "设置IPC的布撤防:");
        // Writes MonitoringMode with the given value, with the same init rule as setLensCover.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            LogUtils.dTag(TAG, "布防与撤防:" + mode);
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("MonitoringMode", mode);
            params.setIotId(iotId);
            if (panelDevice.isInit()) {
                panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                    if (resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setMonitoringMode(mode);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * Only reads the platform; it sends no request and does not call resp.
     */
    public void checkFirewareUpdate(CommonDevice device, EasyResponse resp ) {
        device.getPlatform();
    }

    /**
     * Reads all properties. The Ali path initializes the panel first when needed; the non-Ali path
     * sends an empty GetProperty request whose reply handleDeviceData counts as success because it
     * has no services or SetProperty key.
     */
    public void getProperties(EasyResponse resp) {
        respListener = resp;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            if(panelDevice.isInit()){
                panelDevice.getProperties((isSuccess, data) -> {
                    if(resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }else {
                // After a deferred init, a successful init triggers the read; a failed one reports
                // false with the init result.
                panelDevice.init(context, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, Object data) {
                        if(isSuccess) {
                            panelDevice.getProperties((success, result) -> {
                                if(resp != null) {
                                    resp.onResp(device, success, result);
                                }
                            });
                        }else {
                            resp.onResp(device, false, data);
                        }
                    }
                });
            }
        }else {
            ReqGetProperty property = new ReqGetProperty();
            // An empty GetProperty value appears to ask for every property, with no per-field
            // selection.
            property.setGetProperty("");
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }

    }

    /**
     * 上传位置信息
     */
    public void setUploadLocation(int uploadLocation, EasyResponse resp) {
        respListener = resp;
        LogUtils.dTag(TAG, "上传位置信息" + ":"
                + "uploadLocation->" + uploadLocation);
        // Writes UploadLocation; on the Ali path a panel that is not ready means no request and no
        // callback.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            LogUtils.dTag(TAG, "上传位置信息:" + uploadLocation);
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("UploadLocation", uploadLocation);
            params.setIotId(iotId);
            if (panelDevice.isInit()) {
                panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                    if (resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setUploadLocation(uploadLocation);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 弱光灯设置
     */
    public void setWeakLightSwitch(int lightMode, EasyResponse resp) {
        respListener = resp;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("WeakLightSwitch", lightMode);
            params.setIotId(iotId);

            // Here setProperties is called without an isInit check, unlike most other property
            // writers.
            panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                if(resp != null) {
                    resp.onResp(device, isSuccess, data);
                }
            });
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setWeakLightSwitch(lightMode);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 设置工作的4G卡
     */
    public void setWork4gSimCard(int slot, EasyResponse resp) {
        respListener = resp;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams params = new SetPropertyParams();
            // The slot number is written to the work4gcard property as given; no range check is
            // applied.
            params.addItem("work4gcard", slot);
            params.setIotId(iotId);
            params.toJsonString();
            if (panelDevice.isInit()) {
                panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                    if (resp != null) {
                        resp.onResp(device, isSuccess, data);
                    }
                });
            }
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setWork4gcard(slot);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 设置存储状态
     */
    public void setStorageStatus(int mode, EasyResponse resp) {
        respListener = resp;

        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("StorageStatus", mode);
            params.setIotId(iotId);

            // As in setWeakLightSwitch, there is no isInit check before writing StorageStatus.
            panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                if(resp != null) {
                    resp.onResp(device, isSuccess, data);
                }
            });
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setStorageStatus(mode);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 云镜转速设置
     * @param sep 转速
     */
    public void setCloudSpeed(CommonDevice device, int sep, EasyResponse resp) {
        respListener = resp;
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI){
            SetPropertyParams params = new SetPropertyParams();
            params.addItem("PtzStepInterval", sep);
            params.setIotId(device.getIotId());
            // Uses the map entry for the passed device instead of the field and writes
            // PtzStepInterval without an init check.
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
            panelDevice.setProperties(params.toJsonString(), (isSuccess, data) -> {
                if(resp != null) {
                    resp.onResp(device, isSuccess, data);
                }
            });
        }else {
            RspSetProperty property = new RspSetProperty();
            property.setChannel(-1);
            RspSetProperty.SetPropertyDTO dto = new RspSetProperty.SetPropertyDTO();
            dto.setPtzStepInterval(sep);
            property.setSetProperty(dto);
            String jsonStr = JSON.toJSONString(property);
            LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), jsonStr, 1);
        }
    }

    /**
     * 方向键，控制摇头动作
     */
    public void sendDirection(CommonDevice device, int actionH, int actionV) {
        int ptzActionType;
        // Motion commands use step 5; only the both-None case resets it to 0 for a stop.
        int ptzActionValue = 5;
        // Only Ali devices are handled, so for other platforms this method sends nothing.
        if(device.getPlatform() == CommonDevice.DEV_TYPE_ALI){
            String iotId = device.getIotId();
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(device.getIotId());
            // Maps the two-axis input to one action: a single axis gives that direction. Example:
            // None and Up gives action 2, step 5.
            if(actionH == DirectionView.PtzAction.Direction.None && actionV == DirectionView.PtzAction.Direction.None) {
                ptzActionType = PTZ_ACTION_STOP;
                ptzActionValue = 0;
            } else if(actionH == DirectionView.PtzAction.Direction.None && actionV == DirectionView.PtzAction.Direction.Up) {
                ptzActionType = PTZ_ACTION_UP;
            } else if(actionH == DirectionView.PtzAction.Direction.None && actionV == DirectionView.PtzAction.Direction.Down) {
                ptzActionType = PTZ_ACTION_DOWN;
            } else if(actionH == DirectionView.PtzAction.Direction.Left && actionV == DirectionView.PtzAction.Direction.None) {
                ptzActionType = PTZ_ACTION_LEFT;
            } else if(actionH == DirectionView.PtzAction.Direction.Right && actionV == DirectionView.PtzAction.Direction.None) {
                ptzActionType = PTZ_ACTION_RIGHT;
            } else {
                // Any other pairing, such as Left with Up, sends a stop, but with step still 5.
                ptzActionType = PTZ_ACTION_STOP;
            }

            // Built with the tsl-package params class, not the one used by ptzControl; it carries
            // only ActionType and Step, with no Name or duration.
            com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams confirmParams = new com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams();
            confirmParams.setIdentifier("PTZActionControl");
            confirmParams.setIotId(iotId);
            confirmParams.addArg("ActionType", ptzActionType);
            confirmParams.addArg("Step", ptzActionValue);
            // Sends through a new LivePanelUtil wrapping the shared panel instead of calling
            // panelDevice.invokeService directly; the result is only logged and no listener is
            // told.
            LivePanelUtil livePanelUtil = new LivePanelUtil(AppUtils.getApp(), panelDevice.getIotId(), panelDevice);
            livePanelUtil.invokeService(confirmParams.toJsonString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object data) {
                    if(!isSuccess) {
                        // On failure the data object is cast to AError to log its code and
                        // message, so a failure value of another type would make this cast throw
                        // inside the callback.
                        LogUtils.dTag(TAG, new String[]{"error:" + isSuccess + ",data:" + ((AError)data).getCode() + "," + ((AError)data).getMsg()});
                    } else {
                        LogUtils.dTag(TAG, "success:" + isSuccess + ",data:" + data);
                    }

                }
            });
        }
    }
}
