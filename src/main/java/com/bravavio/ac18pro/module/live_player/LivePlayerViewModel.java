/*
 * Sends pan-tilt and camera property commands to a device through the IoT panel SDK, publishes
 * their results through LiveData fields or caller callbacks, and queries the SIM status over HTTP.
 * Each pan-tilt command is built the same way: a CwInvokeServiceParams with identifier
 * "PTZActionControl", the productKey argument as iotId, and "ActionType" plus "Step" arguments,
 * sent as JSON through invokeService. Property changes use SetPropertyParams with setProperties
 * instead. Callbacks use postValue, so observers get results on the main thread whatever thread
 * the SDK replies on. Some methods send only when the panel reports isInit(), and others first
 * initialise a panel.
 */
package com.bravavio.ac18pro.module.live_player;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.bean.tsl.SetPropertyParams;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player.tool.LivePanelUtil;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class LivePlayerViewModel extends BaseViewModel {
    public static final String TAG = "LivePlayerViewModel";

    public static final int PTZ_ACTION_STOP = 100;//停止
    public static final int PTZ_ACTION_LEFT = 0;//向左
    public static final int PTZ_ACTION_RIGHT = 1;//向右
    public static final int PTZ_ACTION_UP = 2;//向上
    public static final int PTZ_ACTION_DOWN = 3;//向下
    public static final int PTZ_ACTION_ZOOM_IN = 8;//变倍拉近
    public static final int PTZ_ACTION_ZOOM_OUT = 9;//变倍拉远
    public static final int PTZ_ACTION_PRESET_SET = 101;//预设点设置
    public static final int PTZ_ACTION_PRESET_CALL = 102;//预设点调用
    public static final int PTZ_ACTION_PRESET_DEL = 107;//预设点删除
    public static final int PTZ_ACTION_FOCUS_IN = 105;//变焦拉近
    public static final int PTZ_ACTION_FOCUS_OUT = 106;//变焦拉远

    /**
     * Set to the ActionType each time sendDirection sends, including 100 when it sends a stop;
     * starts at -1 before any direction has been sent.
     */
    private int lastDirection = -1;//记录上次的方向
    /**
     * Carries the preset after it has been added and tagged with the device id, or null when the
     * add failed.
     */
    public MutableLiveData<PrePointBean> addPrePointState = new MutableLiveData<>();
    /**
     * Carries the renamed preset, or null when the device rejected the rename.
     */
    public MutableLiveData<PrePointBean> renamePrePointState = new MutableLiveData<>();
    /**
     * Carries the deleted preset only once the last delete in a batch succeeds, and null after any
     * failed delete.
     */
    public MutableLiveData<PrePointBean> deletePrePointState = new MutableLiveData<>();
    /**
     * Carries the preset stored as the guard position, or null on failure.
     */
    public MutableLiveData<PrePointBean> setHomePrePointState = new MutableLiveData<>();
    /**
     * true when the guard position was deleted, false when the device returned an error.
     */
    public MutableLiveData<Boolean> deleteHomePrePointState = new MutableLiveData<>();
    /**
     * true or false from a preset call, posted only if the panel was already initialised when
     * callPrePoint ran.
     */
    public MutableLiveData<Boolean> callPrePointState = new MutableLiveData<>();
    /**
     * true when the pan-tilt reset succeeded, false otherwise.
     */
    public MutableLiveData<Boolean> resetPtzState = new MutableLiveData<>();
    /**
     * Callback for getIccIdStatus. It is called on the main thread with the parsed response, which
     * may be null.
     */
    public interface IGetG4StatusListener{
        void getIccIdStatusCallBack(G4DeviceResponse cloudStatusResponse);
    }
    /**
     * Result handler for sendDirection. On failure data is cast to AError, so the SDK must report
     * errors as AError or the cast throws ClassCastException.
     */
    private static void sendDirectionResult(boolean success, Object data) {
        if (!success) {
            AError error = (AError)data;
            LogUtils.dTag(TAG, "error:" + success + ",data:" + error.getCode() + "," + error.getMsg());
        } else {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        }

    }

    /**
     * Result handler for zoom and focus commands. It only logs and does not update any LiveData.
     */
    private static void ptzControlZoomAndFocusResult(boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
    }
    /**
     * Logs the result of a sweep-boundary command. On failure data is cast to AError to log its
     * message.
     */
    private static void setSweepOutLineResult(boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (!success) {
            AError error = (AError)data;
            LogUtils.dTag(TAG, "error:" + error.getMsg());
        }

    }
    /**
     * Logs the stop command's result. Nothing is posted to observers.
     */
    private static void stopPtzResult(boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
    }
    /**
     * Logs the slow-down command's result. Failures are cast to AError for their message.
     */
    private static void sweepDownResult(boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (!success) {
            AError error = (AError)data;
            LogUtils.dTag(TAG, "error:" + error.getMsg());
        }

    }
    /**
     * Logs the speed-up command's result, in the same way as sweepDownResult.
     */
    private static void sweepUpResult(boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (!success) {
            AError error = (AError)data;
            LogUtils.dTag(TAG, "error:" + error.getMsg());
        }

    }
    /**
     * 设置线扫左右边界
     */
    public void setSweepOutLine(String productKey, PanelDevice panelDevice, boolean isRight, PrePointBean prePointBean){
        LogUtils.dTag(TAG,isRight ? "设置线扫右边界" : "设置线扫左边界");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Chooses the action code by side: isRight true sends 127 and false sends 126. Step stays
        // 0 because the boundary is taken at the current position, not at a preset.
        cwInvokeServiceParams.addArg("ActionType",isRight ? 127 : 126);
        cwInvokeServiceParams.addArg("Step",0);
        // Fire-and-forget: the outcome is only logged and no LiveData or callback reports it.
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::setSweepOutLineResult);
    }
    /**
     * 设置手动监护位
     */
    public void setHomePoint(String productKey, PanelDevice panelDevice,PrePointBean prePointBean,String scanTime){
        LogUtils.dTag(TAG,"预置看守位:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        cwInvokeServiceParams.addArg("ActionType", 133);
        // scanTime must be a decimal integer string. Otherwise parseInt throws
        // NumberFormatException before anything is sent, and setHomePrePointState is not posted.
        cwInvokeServiceParams.addArg("duration", Integer.parseInt(scanTime));
        // Step carries the preset number that becomes the guard position.
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError error = (AError) data;
                LogUtils.dTag(TAG, "error:" + error.getMsg());
                // Observers must treat null as failure and a non-null bean as the position that
                // was stored.
                setHomePrePointState.postValue(null);
            } else {
                setHomePrePointState.postValue(prePointBean);
            }
        });
    }
    /**
     * 扫描减速
     */
    public void sweepDown(String productKey, PanelDevice panelDevice,PrePointBean prePointBean){
        LogUtils.dTag(TAG,"扫描减速:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Action code 132 with Step 0. No panel isInit() check is made before sending.
        cwInvokeServiceParams.addArg("ActionType", 132);
        cwInvokeServiceParams.addArg("Step", 0);
        // The result is only logged.
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::sweepDownResult);
    }
    /**
     * 扫描加速
     */
    public void sweepUp(String productKey, PanelDevice panelDevice,PrePointBean prePointBean){
        LogUtils.dTag(TAG,"扫描加速:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Action code 131, the counterpart of sweepDown's 132.
        cwInvokeServiceParams.addArg("ActionType", 131);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::sweepUpResult);
    }
    /**
     * 云台复位
     */
    public void resetPtz(String productKey, PanelDevice panelDevice, PrePointBean prePointBean){
        LogUtils.dTag(TAG,"云台复位:");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Action code 130. The device decides where the reset moves to, so no Step value is
        // needed.
        cwInvokeServiceParams.addArg("ActionType", 130);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError error = (AError) data;
                LogUtils.dTag(TAG, "error:" + error.getMsg());
                // false is posted on any error, so observers cannot tell one error from another
                // except through the log.
                resetPtzState.postValue(false);
            } else {
                resetPtzState.postValue(true);
            }
        });
    }
    /**
     * 删除看守位
     */
    public void deleteHomePoint(String productKey, PanelDevice panelDevice){
        LogUtils.dTag(TAG,"删除看守位:" );
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Action code 134 with Step 0. There is only one guard position to delete, so no preset
        // number is passed.
        cwInvokeServiceParams.addArg("ActionType", 134);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError error = (AError) data;
                LogUtils.dTag(TAG, "error:" + error.getMsg());
                deleteHomePrePointState.postValue(false);
            } else {
                deleteHomePrePointState.postValue(true);
            }
        });
    }
    /**
     *预置点重命名
     * @param panelDevice panelDevice
     */
    public void reNamePrePointName(String productKey, PanelDevice panelDevice, PrePointBean prePointBean){
        LogUtils.dTag(TAG,"预置点重命名:"+ "cmd->" +prePointBean.getName());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        cwInvokeServiceParams.addArg("ActionType", 135);
        // Step names the preset number to rename, and Name carries the new label taken from the
        // same bean.
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        cwInvokeServiceParams.addArg("Name",prePointBean.getName());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError error = (AError) data;
                LogUtils.dTag(TAG, "error:" + error.getMsg());
                // On success the same bean instance is posted, so observers see the new name
                // already set on it.
                renamePrePointState.postValue(null);
            } else {
                renamePrePointState.postValue(prePointBean);
            }
        });
    }
    /**
     * 删除预置点
     *
     * @param panelDevice panelDevice
     */
    public void deletePrePoint(String productKey, PanelDevice panelDevice, PrePointBean prePointBean, int index,int deviceListMatchGroupListSize) {
        LogUtils.dTag(TAG,"预置点删除:" + prePointBean.getPrePointValue());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Same value as PTZ_ACTION_PRESET_DEL.
        cwInvokeServiceParams.addArg("ActionType", 107);
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
            LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
            if (!success) {
                AError error = (AError) data;
                LogUtils.dTag(TAG, "error:" + error.getMsg());
                // A failed delete posts null at once, whatever its index, so observers can get
                // null before or after the final success.
                deletePrePointState.postValue(null);
            } else {
                // 只在最后一个预置点删除成功后通知
                if (index == deviceListMatchGroupListSize - 1){
                    deletePrePointState.postValue(prePointBean);
                }
            }
        });
    }
    /**
     * 调用预置点
     *
     * @param panelDevice panelDevice
     */
    public void callPrePoint(String productKey, PanelDevice panelDevice, int prePointValue) {
        LogUtils.dTag(TAG,"预置点调用:" + "cmd->"+prePointValue);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // 102 is PTZ_ACTION_PRESET_CALL, and Step is the preset number to move to.
        cwInvokeServiceParams.addArg("ActionType", 102);
        cwInvokeServiceParams.addArg("Step", prePointValue);
        // If the panel is not initialised, nothing is sent and callPrePointState gets no value at
        // all.
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
                LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                if (success) {
                    callPrePointState.postValue(true);
                } else {
                    callPrePointState.postValue(false);
                }
            });
        }
    }
    /**
     * 设置预置点
     *
     * @param panelDevice panelDevice
     */
    public void setPrePoint(String productKey, PanelDevice panelDevice, PrePointBean prePointBean) {
        LogUtils.dTag(TAG,"新增预置点：" + "cmd->" +prePointBean.getPrePointValue());
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // 101 is PTZ_ACTION_PRESET_SET. Step is the preset slot and Name is its label.
        cwInvokeServiceParams.addArg("ActionType", 101);
        cwInvokeServiceParams.addArg("Step", prePointBean.getPrePointValue());
        cwInvokeServiceParams.addArg("Name",prePointBean.getName());
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success, Object data) -> {
                LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
                // The AError fields are read but not used. Success and failure are decided only by
                // the success flag below.
                if (data instanceof AError) {
                    AError error = (AError) data;
                    error.getCode();
                    error.getMsg();
                }
                if (success) {
                    // The bean is tagged with the device id before it is posted, so observers can
                    // tell which device the new preset belongs to.
                    prePointBean.setIotId(productKey);
                    addPrePointState.postValue(prePointBean);
                } else {
                    addPrePointState.postValue(null);
                }
            });
        } else {
            // 设备面板未初始化时，新建面板初始化后再下发
            PanelDevice newDevice =  new PanelDevice(productKey) ;
            // init is asynchronous. The command is sent only from its success callback, because
            // invoking an uninitialised panel would not reach the device.
            newDevice.init(AppUtils.getApp(), (boolean success, Object data) -> {
                if (success) {
                    newDevice.invokeService(cwInvokeServiceParams.toJsonString(), (boolean success2, Object data2) -> {
                        LogUtils.dTag(TAG, "success:" + success2 + ",data:" + data2);
                        // The temporary panel is released as soon as the reply arrives, before the
                        // result is posted, so it is never kept or reused.
                        newDevice.uninit();
                        if (success2) {
                            prePointBean.setIotId(productKey);
                            addPrePointState.postValue(prePointBean);
                        } else {
                            addPrePointState.postValue(null);
                        }
                    });
                } else {
                    // Failed initialisation also releases the panel and reports null, so observers
                    // always get an answer on this path.
                    newDevice.uninit();
                    addPrePointState.postValue(null);
                }
            });
        }
    }
    /**
     * Adapts IPanelCallback so the reply carries the device id given at construction. This lets
     * one handler class serve several devices.
     */
    public static class MyIPanelCallback implements IPanelCallback {
        public String iotId;
        public MyIPanelCallback(String iotId) {
            this.iotId = iotId;
        }
        @Override
        public void onComplete(boolean success, @Nullable Object data) {
            // Forwards every completion, together with the stored iotId, to the overridable hook.
            onMyComplete(success,data,iotId);
        }
        /**
         * Empty by default. A caller overrides this method to receive the result together with the
         * iotId.
         */
        public void onMyComplete(boolean success, @Nullable Object data, String iotId) {
        }
    }

    /**
     * 间隔调用
     *
     * @param panelDevice panelDevice
     */
    public void onVifPrePoint(String productKey, PanelDevice panelDevice, int actionType, int step, IPanelCallback callback) {
        LogUtils.d(TAG, "onVifPrePoint actionType:" + actionType +",step:" + step);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", step);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), callback);
    }

    /**
     * 停止云台转动
     *
     * @param panelDevice panelDevice
     */
    public void stopPtz(String productKey, PanelDevice panelDevice) {
        LogUtils.dTag(TAG,"send stopPtz cmd");
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // Same value as PTZ_ACTION_STOP.
        cwInvokeServiceParams.addArg("ActionType", 100);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::stopPtzResult);
    }

    /**
     * 上下左右移动
     *
     * @param panelDevice panelDevice
     * @param direction   int
     */
    public void sendDirection(String productKey,  PanelDevice panelDevice, int direction, int xDegree) {
        int actionType = 100;
        int step = 0;
        // No input on either axis means stop: action 100 with step 0.
        if (direction == DirectionView.PtzAction.Direction.None && xDegree == DirectionView.PtzAction.Direction.None) {
            actionType = 100;
            step = 0;
        } else {
            // Every movement, and every unsupported combination, is sent with step 5.
            step = 5;
            // Example: direction None with xDegree Up gives actionType PTZ_ACTION_UP (2) and step
            // 5; direction Left with xDegree None gives 0 and step 5.
            if (direction == DirectionView.PtzAction.Direction.None && xDegree == DirectionView.PtzAction.Direction.Up) {
                actionType = PTZ_ACTION_UP;
            } else if (direction == DirectionView.PtzAction.Direction.None && xDegree == DirectionView.PtzAction.Direction.Down) {
                actionType = PTZ_ACTION_DOWN;
            } else if (direction == DirectionView.PtzAction.Direction.Left && xDegree == DirectionView.PtzAction.Direction.None) {
                actionType = PTZ_ACTION_LEFT;
            } else if (direction == DirectionView.PtzAction.Direction.Right && xDegree == DirectionView.PtzAction.Direction.None) {
                actionType = PTZ_ACTION_RIGHT;
            } else {
                actionType = 100;
            }
        }
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", step);
        // The command goes through LivePanelUtil, built from the panel's own iotId, while the JSON
        // payload carries productKey. The two must name the same device.
        LivePanelUtil livePanelUtil = new LivePanelUtil(AppUtils.getApp(), panelDevice.getIotId(), panelDevice);
        livePanelUtil.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::sendDirectionResult);
        // Recorded after the send is started, not after it succeeds.
        lastDirection = actionType;
    }
    /**
     * 自动巡航开关
     *
     * @param panelDevice panelDevice
     * @param autoSweepSwitch   boolean
     */
    public void setAutoSweep(String productKey, PanelDevice panelDevice, boolean autoSweepSwitch, PrePointBean prePointBean, IPanelCallback callback) {
        LogUtils.dTag(TAG,"自动巡航开关:" + autoSweepSwitch);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // true sends 116 to start auto cruise and false sends 117 to stop it.
        cwInvokeServiceParams.addArg("ActionType", autoSweepSwitch ? 116 : 117);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), callback);
    }
    /**
     * 线扫开关
     *
     * @param panelDevice panelDevice
     * @param sweepSwitch boolean
     */
    public void openSweep(String productKey, PanelDevice panelDevice, boolean sweepSwitch, IPanelCallback callback) {
        LogUtils.dTag(TAG,"线扫开关:" + sweepSwitch);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        // true sends 112 to start the line sweep and false sends 113 to stop it. The caller's
        // callback gets the device reply.
        cwInvokeServiceParams.addArg("ActionType", sweepSwitch ? 112 : 113);
        cwInvokeServiceParams.addArg("Step", 0);
        panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), callback);
    }

    /**
     * 调大调小焦距
     *
     * @param panelDevice panelDevice
     */
    public void ptzControlZoomAndFocus(String productKey, PanelDevice panelDevice, int actionType, int stock) {
        LogUtils.dTag(TAG, "ptzControlZoomAndFocus: actionType=" + actionType + ",step=" + stock);
        CwInvokeServiceParams cwInvokeServiceParams = new CwInvokeServiceParams();
        cwInvokeServiceParams.setIdentifier("PTZActionControl");
        cwInvokeServiceParams.setIotId(productKey);
        cwInvokeServiceParams.addArg("ActionType", actionType);
        cwInvokeServiceParams.addArg("Step", stock);
        // Skipped silently when the panel is not initialised, so no log of a result appears.
        if (panelDevice.isInit()) {
            panelDevice.invokeService(cwInvokeServiceParams.toJsonString(), LivePlayerViewModel::ptzControlZoomAndFocusResult);
        }
    }
    /**
     * 人形追踪开关
     *
     * @param panelDevice panelDevice
     */
    public void setHumanTrackSwitch(String productKey, PanelDevice panelDevice, boolean humanTrackSwitch, MyIPanelCallback callback) {
        LogUtils.dTag(TAG,"人形跟踪开关:"+humanTrackSwitch);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        // The boolean is mapped to 1 or 0 because the property is sent as an integer.
        setPropertyParams.addItem("TrackHumanSwitch", humanTrackSwitch ? 1 : 0);
        setPropertyParams.setIotId(productKey);
        // If the panel is already initialised the property is set at once. Otherwise the shared
        // panel is initialised first and then used.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        } else {
            // Unlike setPrePoint, this initialises the caller's own panel and does not release it,
            // so it stays initialised for later calls. If init fails, callback is never invoked.
            panelDevice.init(AppUtils.getApp(), (boolean success, Object data) ->{
                if (success) {
                    panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
                }
            });
        }
    }

    /**
     * 布防与撤防
     *
     * @param panelDevice panelDevice
     */
    public void setMonitoringMode(String productKey, PanelDevice panelDevice, int monitoringMode, IPanelCallback callback) {
        LogUtils.dTag(TAG,"布防与撤防:" + monitoringMode);
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        // The mode integer is passed through unchanged. No range check is made here.
        setPropertyParams.addItem("MonitoringMode", monitoringMode);
        setPropertyParams.setIotId(productKey);
        // When the panel is not initialised, nothing is sent and callback is never called.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        }
    }

    /**
     * 镜头遮盖
     */
    public void setLensCover(String productKey, PanelDevice panelDevice, int lensCover, IPanelCallback callback) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("LensCover", lensCover);
        setPropertyParams.setIotId(productKey);
        setPropertyParams.toJsonString();
        // Same isInit() rule as setMonitoringMode: on an uninitialised panel the callback never
        // fires.
        if (panelDevice.isInit()) {
            panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
        }
    }

    /**
     * 云台转动速度
     */
    public void setCloudSpeed(PanelDevice panelDevice, String productKey, int cloudSpeed, IPanelCallback callback) {
        // Note the argument order: the panel comes before the product key here, unlike the other
        // setters.
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("PtzStepInterval", cloudSpeed);
        setPropertyParams.setIotId(productKey);
        // Sent without any isInit() check.
        panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
    }

    /**
     * 小夜灯开关
     *
     * @param panelDevice panelDevice
     * @param weakLightSwitch  int
     */
    public void setWeakLightSwitch(String iotId, PanelDevice panelDevice, int weakLightSwitch, IPanelCallback callback) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("WeakLightSwitch", weakLightSwitch);
        setPropertyParams.setIotId(iotId);
        // No isInit() check is made. The value is passed through as given.
        panelDevice.setProperties(setPropertyParams.toJsonString(), callback);
    }
    public void getIccIdStatus(CommonDevice cameraBean, IGetG4StatusListener callBack){
        // The access token comes from the cached login data. If there is no cache or it has no
        // data, no request is made and callBack is never called.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://cloud.example", BaseUrl_X_HttpInterface.class);
        HashMap<String, String> stringHashMap = new HashMap<>();
        if (respLoginData != null && respLoginData.getData() != null) {
            // The token goes in the "AnjToken" request header, and the body identifies the SIM by
            // iccid together with the device id.
            stringHashMap.put("AnjToken", respLoginData.getData().getAccessToken());
            HashMap<String, Object> body = new HashMap<>();
            body.put("iccid", cameraBean.getIccId());
            body.put("deviceId",cameraBean.getDeviceId());
            // The network call runs on the IO scheduler, and the results are handled on the
            // Android main thread.
            httpInterface.getIccIdStatusV2(stringHashMap, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<G4DeviceResponse>() {
                        @Override
                        public void onStart(Disposable disposable) {
                            // The subscription is registered with the repository so it can be
                            // disposed along with the ViewModel's other requests.
                            getRepository().addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(G4DeviceResponse cloudStatusResponse) {
                            LogUtils.dTag(TAG, cameraBean.getDeviceId() + ",iccid=" + cameraBean.getIccId() + "------智联 " + "4g信息查询成功 ------- cloudStatusResponse:\n" + cloudStatusResponse + "\n");
                            // A null response, or one without a code, skips the check and is
                            // handed to callBack as it is.
                            if (cloudStatusResponse != null && cloudStatusResponse.getCode() != null) {
                                // This code triggers the login-expired broadcast and returns
                                // early, so callBack is not called.
                                if (cloudStatusResponse.getCode() == 100000004) {//token过期
                                    LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                                    return;
                                }
                            }
                            // callBack may be null. In that case the result is only logged.
                            if (callBack != null){
                                callBack.getIccIdStatusCallBack(cloudStatusResponse);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // Failures are only logged, and callBack is not told about them.
                            LogUtils.dTag(TAG, "getIccIdStatus onFail:" + msg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }
}
