/*
 * Reads a camera's video encode config (command 501) and its media capability list (command 1031),
 * shows editable settings for the main and sub streams, and writes the edited config back with
 * command 523. The transport depends on the device. LAN devices go through FunclibAgent, with
 * replies on LanDeviceManager's live data. Ali-platform devices use PanelDevice XML sends with
 * per-call callbacks. Other cloud devices use LtProtocolUtil, with replies on EventBusManager's
 * XML live data. The read replies raise reqSuccessCount, and checkFinishState renders through
 * loadConfigToUI once both have arrived. loadConfigToUI fills the option lists and ranges that the
 * pickers and saveData rely on.
 */
package com.bravavio.ac18pro.module.video_encode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityVideoEncodeBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.video_encode.bean.NetSDK_Media_Capability;
import com.bravavio.ac18pro.module.video_encode.bean.NetSDK_Media_Video_Config;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.DialogTimeoutChecker;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoEncodeActivity extends BaseActivity<ActivityVideoEncodeBinding, VideoEncodeViewModel> {
    public static final String TAG = VideoEncodeActivity.class.getSimpleName();
    /**
     * Extra key shared by startActivity, which puts the device, and initData, which reads it back
     * as a Serializable.
     */
    private static final String intent_key_device = "device";

    /**
     * Created in realLoadData but armed only in saveData, with 10 s. It is stopped when a save
     * reply arrives and in onDestroy, so on the read phase it has no effect.
     */
    DialogTimeoutChecker timeoutChecker =null;
    /**
     * Non-null once the cloud-path XML observer is registered, so a second realLoadData on the
     * same instance does not add another observer.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Suffix 0 holds main-stream options (capability stream_type "0") and suffix 1 holds
     * sub-stream options (stream_type "1"). loadConfigToUI clears the codec and bitrate-control
     * lists on every call but not the resolution lists, which only grow, with duplicates kept out
     * by contains checks.
     */
    ArrayList<String> EncodeFormatList0 =new ArrayList<>() ,EncodeFormatList1=new ArrayList<>(),
            ResolutionList0=new ArrayList<>(),ResolutionList1=new ArrayList<>(),
            BitRateControlList0=new ArrayList<>(),BitRateControlList1=new ArrayList<>();
    /**
     * Six bitrate presets indexed by the quality segment: 0 is the config's current bitrate, then
     * min, the midpoint of min and default, default, the midpoint of default and max, and max.
     */
    ArrayList<String> main_bitrate_list =new ArrayList<>();
    /**
     * Selected quality segment for each stream, saved as BitRateQuality. Index 0 is the only one
     * that leaves the custom bitrate field editable.
     */
    int mMainQuality=0;
    int mSubQuality=0;
    /**
     * Placeholder ranges used until a matching capability is parsed; saveData validates against
     * whatever values these hold at save time.
     */
    int main_max_bitrate=0,main_min_bitrate=0,main_max_framerate=20,main_min_framerate=1;
    ArrayList<String> sub_bitrate_list =new ArrayList<>();
    int sub_max_bitrate=0,sub_min_bitrate=0,sub_max_framerate=20,sub_min_framerate=1;
    /**
     * Working bitrate and framerate per stream. loadConfigToUI replaces them from the config, the
     * pickers and segments change them, and saveData overwrites them with the parsed field text.
     */
    int curr_main_bitrate=800,curr_main_framerate=1, curr_sub_bitrate=800,curr_sub_framerate=1;

    private CommonDevice mCommonDevice;
    NetSDK_Media_Video_Config mVideoCfg=null;
    private NetSDK_Media_Capability media_capability;
    /**
     * When true, capabilities whose codec contains "265+" are skipped and config entries with
     * "H265+" are rewritten to "H265" before matching.
     */
    boolean mIsTpsDevice =false;
    /**
     * Counts successful read replies. checkFinishState renders only when it reaches exactly 2, one
     * for the config and one for the capability.
     */
    int reqSuccessCount=0;
    /**
     * Set once the main resolution menu has relabelled "3MP" as "2304X1296", so that choosing that
     * label writes "3MP" back into the config.
     */
    private boolean isModify3MP;
    /**
     * Cleared only by a failed Ali-platform read callback; checkFinishState then closes the screen
     * instead of waiting for the count.
     */
    boolean reqState = true;

    /**
     * Called after each read reply. If both succeeded, it builds the UI and hides the spinner. If
     * any read failed, it warns and finishes. With one success and no failure it does nothing and
     * waits for the other reply.
     */
    private void checkFinishState() {
        if (reqState) {
            if (reqSuccessCount == 2) {
                loadConfigToUI();
                mViewBinding.waitSpinView.hide();
            }
        }else {
            mViewBinding.waitSpinView.hide();
            ToastTools.showWarningTips(this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT);
            finish();
        }
    }
    /**
     * Guard for asynchronous callbacks that can land after the screen has started closing, so they
     * do not touch its views.
     */
    private boolean isFinishActivity() {
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        return false;
    }
    /**
     * Entry point; the device travels as a Serializable extra under the shared key.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, VideoEncodeActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }


    @Override
    public int getViewLayoutId() {
        return R.layout.activity_video_encode;
    }

    @Override
    public Class<VideoEncodeViewModel> getViewModel() {
        return VideoEncodeViewModel.class;
    }

    /**
     * LAN devices load immediately. Cloud devices must report status 1, or the offline tip shows
     * and the screen closes 1.5 s later. Online cloud devices also need cached extra capabilities
     * before loading.
     */
    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.video_encode));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else {
            if (mCommonDevice.getStatus() != 1 ) {
                WaitDialog.show(this, getString(R.string.device_offline_tips));
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TipDialog.dismiss();
                        finish();
                    }
                }, 1500);
                return;
            }else {
                // Capabilities are looked up by iotId. When they are empty the "no support" tip
                // and a 1.5 s close are scheduled, but execution still continues into loadData in
                // the meantime.
                String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
                if (TextUtils.isEmpty(extraCapabilities)) {
                    WaitDialog.show(this, getString(R.string.device_no_support));
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TipDialog.dismiss();
                            finish();
                        }
                    }, 1500);

                }
                mCommonDevice.setExtraCapabilities(extraCapabilities);
                loadData();
            }
        }
    }
    private PanelDevice panelDevice;
    /**
     * Ali-platform devices need an initialised PanelDevice before any request. Instances are
     * shared through GlobalVariable.sPanelDeviceMap keyed by iotId, so one created here is reused
     * by later screens. Other platforms go straight to realLoadData.
     */
    private void loadData() {
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            Map<String, PanelDevice> sPanelDeviceMap = GlobalVariable.sPanelDeviceMap;
            panelDevice = sPanelDeviceMap.get(mCommonDevice.getIotId());
            if (panelDevice == null) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                sPanelDeviceMap.put(mCommonDevice.getIotId(), panelDevice);
            }
            if (panelDevice.isInit()) {
                realLoadData();
            } else {
                // Initialisation is asynchronous. On failure the screen shows a timeout toast and
                // closes; on success the same load path as an already-initialised device runs.
                panelDevice.init(this, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, Object o) {
                        if (!isSuccess) {
                            ToastUtil.showShort(getString(R.string.get_device_info_timeout));
                            finish();
                        } else {
                            realLoadData();
                        }
                    }
                });
            }
        } else {
            realLoadData();
        }
    }

    /**
     * Sets up the save-timeout handler and every picker, then sends both read requests over the
     * device's transport. The pickers read mVideoCfg, which stays null until the 501 reply is
     * parsed.
     */
    private void realLoadData() {
        // Fires only after saveData has armed the checker. It restores the Save label and shows an
        // error dialog but leaves the screen open so the user can retry.
        timeoutChecker = DialogTimeoutChecker.createChecker(VideoEncodeActivity.this, mViewBinding.waitSpinView, new DialogTimeoutChecker.OnTimeOutListener() {
            @Override
            public void onTimeOut(Object data) {
                if (isFinishActivity()) {
                    return;
                } else {
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.btnSave.setText(R.string.save);
                    TipDialogs.showNormalInfoDialog(VideoEncodeActivity.this, getString(R.string.error), getString(R.string.setting_time_out), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }
        });

        // Writes the chosen codec into the config entry whose Stream is "1", the main stream. It
        // then calls loadConfigToUI so the matched capability, and with it the bitrate and
        // framerate ranges, follow the new codec. If no capability matches the new combination,
        // the main section is hidden.
        mViewBinding.leMainCodec.initTextInput(R.string.encode).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, EncodeFormatList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"1");
                        if (encCfg!=null) {
                            encCfg.EncodeFormat=item;
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.encode));
            }
        });
        mViewBinding.leMainResolution.initTextInput(R.string.resolution).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Shows "3MP" under its pixel size and removes the resulting duplicate. For
                // example, ["3MP","2304X1296","1080P"] becomes ["2304X1296","2304X1296","1080P"]
                // and then ["2304X1296","1080P"]. loadConfigToUI adds "3MP" back on its next pass
                // because the label is no longer present, so the swap repeats on each open.
                if (ResolutionList0.contains("3MP")) {
                    isModify3MP = true;
                    int index = ResolutionList0.indexOf("3MP");
                    ResolutionList0.set(index, "2304X1296");
                    ResolutionList0 = removeDuplicate_3(ResolutionList0);
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, ResolutionList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        // Maps the label back to the value the device uses. Anything containing
                        // "3MP" becomes "3MP". "2304X1296" becomes "3MP" once the swap has
                        // happened and otherwise stays as is. Any other item is stored verbatim.
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"1");
                        if (encCfg!=null) {
                            if (item.contains("3MP")) {
                                encCfg.Resolution = "3MP";
                            }else if (item.contains("2304X1296")) {
                                if (isModify3MP) {
                                    encCfg.Resolution = "3MP";
                                }else {
                                    encCfg.Resolution = "2304X1296";
                                }
                            }else {
                                encCfg.Resolution = item;
                            }
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.resolution));
            }
        });

        mViewBinding.leMainBitRateControl.initTextInput(R.string.BitRateControl).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Stores the chosen VBR or CBR on the main-stream entry and re-renders.
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, BitRateControlList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"1");
                        encCfg.BitRateControl=item;
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.BitRateControl));
            }
        });

        mViewBinding.leSubBitRateControl.initTextInput(R.string.BitRateControl).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Uses the main list for the sub stream's menu as well; loadConfigToUI fills both
                // lists with the same VBR and CBR entries, so the menu contents are identical.
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, BitRateControlList0, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"2");
                        encCfg.BitRateControl=item;
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.BitRateControl));
            }
        });

        mViewBinding.leSubCodec.initTextInput(R.string.encode).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, EncodeFormatList1, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"2");
                        if (encCfg!=null) {
                            encCfg.EncodeFormat = item;
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.encode));
            }
        });
        // Unlike the main stream, no "3MP" relabelling happens here, and the chosen resolution is
        // written verbatim to the Stream "2" entry.
        mViewBinding.leSubResolution.initTextInput(R.string.resolution).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, ResolutionList1, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        NetSDK_Media_Video_Config.EncodeConfig encCfg=null;
                        encCfg=findEncCfg(mVideoCfg.encode.EncodeList,"2");
                        if (encCfg!=null) {
                            encCfg.Resolution=item;
                        }
                        loadConfigToUI();
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.resolution));
            }
        });

        // The custom bitrate fields get an empty label; their editability is switched by the
        // quality segments.
        mViewBinding.leMainStreamCustomBitrate.initTextInput(R.string.empty_txt);
        mViewBinding.leSubStreamCustomBitrate.initTextInput(R.string.empty_txt);
        mViewBinding.leMainStreamFramerate.initTextInput(R.string.framerate).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Offers every integer from min to max inclusive, so the tapped index maps back as
                // min + index. For example, with min 1 and max 20 there are 20 items and index 4
                // gives 5. The choice only updates the field and working value, and saveData later
                // reads the field text.
                ArrayList<String> list=new ArrayList <>();
                for (int i = main_min_framerate; i <= main_max_framerate; i++) {
                    list.add(String.valueOf(i));
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        curr_main_framerate=main_min_framerate+index;
                        mViewBinding.leMainStreamFramerate.setContent(String.valueOf(curr_main_framerate));
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.tip_select_framerate));
            }
        });
        mViewBinding.leSubStreamFramerate.initTextInput(R.string.framerate).setContentEditable(false).getInputEdit().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ArrayList<String> list=new ArrayList <>();
                for (int i=sub_min_framerate;i<=sub_max_framerate;i++) {
                    list.add(String.valueOf(i));
                }
                TipDialogs.BottomMenu.show(VideoEncodeActivity.this, list, new TipDialogs.BottomMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(String item, int index) {
                        curr_sub_framerate=sub_min_framerate+index;
                        mViewBinding.leSubStreamFramerate.setContent(String.valueOf(curr_sub_framerate));
                    }
                }, true, getString(R.string.cancel)).setTitle(getString(R.string.tip_select_framerate));
            }
        });

        // Picks the preset at the tapped index from main_bitrate_list, which loadConfigToUI must
        // already have filled. Segment 0 restores the config's own bitrate and unlocks the field
        // for custom entry; segments 1 to 5 lock it and grey it out.
        mViewBinding.mainStreamQualityListView.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int i) {
                mMainQuality=i;
                curr_main_bitrate=Integer.parseInt(main_bitrate_list.get(i));

                mViewBinding.leMainStreamCustomBitrate.setContent(main_bitrate_list.get(i));
                if (i!=0) {
                    mViewBinding.leMainStreamCustomBitrate.setContentEditable(false);
                    mViewBinding.leMainStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
                } else {
                    mViewBinding.leMainStreamCustomBitrate.setContentEditable(true);
                    mViewBinding.leMainStreamCustomBitrate.resetContenColor();
                }
            }
        });
        // Same preset and lock rule as the main stream, applied to sub_bitrate_list and the sub
        // custom field.
        mViewBinding.subStreamQualityListView.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int i) {
                mSubQuality=i;
                curr_sub_bitrate=Integer.parseInt(sub_bitrate_list.get(i));

                mViewBinding.leSubStreamCustomBitrate.setContent(sub_bitrate_list.get(i));
                if (i!=0) {
                    mViewBinding.leSubStreamCustomBitrate.setContentEditable(false);
                    mViewBinding.leSubStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
                }else {
                    mViewBinding.leSubStreamCustomBitrate.setContentEditable(true);
                    mViewBinding.leSubStreamCustomBitrate.resetContenColor();
                }
            }
        });

        mViewBinding.waitSpinView.show();

        // 501: get video encode config
        String req1 = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_GET_MESSAGE",
                501,
                "");
        LogUtils.dTag(TAG, "req messages1:"+req1);
        // 1031: get media capability
        String req2 = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                1031,
                "");
        LogUtils.dTag(TAG, "req messages2:"+req2);
        mViewBinding.waitSpinView.show();
        // For LAN devices, replies arrive on a shared live data observed for this activity's
        // lifecycle. A 523 reply is the save acknowledgement and closes the screen; 501 and 1031
        // carry the XML for the config and the capability.
        if (mCommonDevice.isLanDevice()) {
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                @Override
                public void onChanged(EventMsg.LanSettingExchangeResult settingExchange) {
                    if(settingExchange!=null) {
                        switch (settingExchange.cmd) {
                            case 1031:
                                reqSuccessCount++;
                                // Each reply is parsed from its XML text into a fresh bean before
                                // the completion check runs.
                                media_capability = (NetSDK_Media_Capability) new NetSDK_Media_Capability().fromXML(settingExchange.response);
                                checkFinishState();
                                break;
                            case 501:
                                reqSuccessCount++;
                                mVideoCfg = (NetSDK_Media_Video_Config) new NetSDK_Media_Video_Config().fromXML(settingExchange.response);
                                checkFinishState();
                                break;
                            case 523:
                                Toast.makeText(VideoEncodeActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }

                    }
                }
            });
            // Both reads go out back to back through the LAN SDK, keyed by the device's user
            // handle; their replies can arrive in either order.
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 501);
            FunclibAgent.getInstance().SystemControl(mCommonDevice.getUserHandle(), 1031, "");
        } else {
            // On the Ali path, the callback hands back an already parsed config object, so it is
            // cast directly. A failed send marks the whole load as failed.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXml(panelDevice, req1.getBytes(),
                        501,
                        new PrivateProtocolUtil.PrivateProtocolCallBack() {
                            @Override
                            public void callBack(boolean success, Object data) {
                                if (success) {
                                    reqSuccessCount++;
                                    mVideoCfg = (NetSDK_Media_Video_Config) data;
                                }
                                else {
                                    reqState = false;
                                }
                                checkFinishState();
                            }

                        });
            } else {
            // The cloud XML observer handles the save acknowledgement (523), which stops the
            // timeout checker, as well as both read replies.
            if (currentActiveObserver == null) {
                // 创建新的 observer 并保存引用
                currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {

                    @Override
                    public void onChanged(EventMsg.LanSettingExchangeResult socketMsg) {
                        if (socketMsg != null) {
                            switch (socketMsg.cmd) {
                                case 523:
                                    mViewBinding.waitSpinView.hide();
                                    mViewBinding.btnSave.setText(R.string.save);
                                    stopTimeoutCheckerSafely();
                                    Toast.makeText(VideoEncodeActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                case 1031:
                                    reqSuccessCount++;
                                    media_capability = (NetSDK_Media_Capability) new NetSDK_Media_Capability().fromXML(socketMsg.response);
                                    checkFinishState();
                                    break;
                                case 501:
                                    reqSuccessCount++;
                                    mVideoCfg = (NetSDK_Media_Video_Config) new NetSDK_Media_Video_Config().fromXML(socketMsg.response);
                                    checkFinishState();
                                    break;
                            }
                        }
                    }
                };
                // 添加新的 observer
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
                // Sends the config read on the global channel; its reply comes back through the
                // observer registered above.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), req1, 0);

            }
            // For both cloud paths, the capability read is sent one second after the config read.
            // Its reply goes through the Ali callback or the XML observer, depending on platform.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendRequestMessage(req2, 1031);
                }
            }, 1000);
        }
    }
    /**
     * On the Ali path, the callback treats its data as a media capability whatever cmd is passed;
     * the only caller passes 1031. Other platforms just send, and the reply is handled by the XML
     * observer.
     */
    private void sendRequestMessage(String req, int cmd) {
        LogUtils.dTag(TAG, "req messages2:"+req);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil.p2PSendXml(panelDevice, req.getBytes(),
                    cmd,
                    new PrivateProtocolUtil.PrivateProtocolCallBack() {
                        @Override
                        public void callBack(boolean success, Object data) {
                            if (success) {
                                reqSuccessCount++;
                                media_capability = (NetSDK_Media_Capability) data;
                            }
                            else {
                                reqState = false;
                            }
                            checkFinishState();
                        }

                    });
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), req, 0);
        }
    }



    /**
     * Linear search of the config's encode entries by Stream string; callers use "1" for the main
     * stream and "2" for the sub stream. Returns the first match, or null if none has that Stream.
     */
    public NetSDK_Media_Video_Config.EncodeConfig findEncCfg(List<NetSDK_Media_Video_Config.EncodeConfig> list, String ststm) {
        for (NetSDK_Media_Video_Config.EncodeConfig allclass : list) {
            if (allclass.Stream.equals(ststm)) {
                return allclass;
            }
        }
        return null;
    }
    /**
     * The back arrow closes without saving; Save validates and sends through saveData.
     */
    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }


    /**
     * Needs both mVideoCfg and media_capability, so it runs only after both reads. It rebuilds the
     * option lists and then pairs each stream's config entry with a capability. Config Stream is
     * 1-based and capability stream_type is 0-based, so a Stream of "2" gives index 1, which
     * matches stream_type "1". Every capability is checked against every entry, and a later match
     * overwrites an earlier one, so the last matching capability in list order wins.
     */
    public void loadConfigToUI() {
        EncodeFormatList0.clear();EncodeFormatList1.clear();main_bitrate_list.clear();sub_bitrate_list.clear();BitRateControlList0.clear();BitRateControlList1.clear();
        // Rate-control choices are fixed rather than taken from the capability.
        BitRateControlList0.add("VBR"); BitRateControlList0.add("CBR");BitRateControlList1.add("VBR"); BitRateControlList1.add("CBR");
        NetSDK_Media_Video_Config.Encode encode=mVideoCfg.encode;
        NetSDK_Media_Capability.VideoCap mainVideoCap=null, subVideoCap=null;
        NetSDK_Media_Video_Config.EncodeConfig mainCfg=null, subCfg=null;
        for (NetSDK_Media_Capability.VideoCap videoCap : media_capability.videoCaps) {
            if (mIsTpsDevice&&videoCap.codec.contains("265+")) {
                continue;
            }
            if (videoCap.stream_type.equals("0")) {
                if (!EncodeFormatList0.contains(videoCap.codec)) {
                    EncodeFormatList0.add(videoCap.codec);
                }
                if (!ResolutionList0.contains(videoCap.resolution)) {
                    ResolutionList0.add(videoCap.resolution);
                }

            } else if (videoCap.stream_type.equals("1")) {
                if (!EncodeFormatList1.contains(videoCap.codec)) {
                    EncodeFormatList1.add(videoCap.codec);
                }
                if (!ResolutionList1.contains(videoCap.resolution)) {
                    ResolutionList1.add(videoCap.resolution);
                }
            }

            for (NetSDK_Media_Video_Config.EncodeConfig cfg : encode.EncodeList) {
                // Each capability and entry pair is tried on its own. A non-numeric Stream or a
                // null field throws, is logged, and only that pair is skipped.
                try {
                    if (mIsTpsDevice&&cfg.EncodeFormat.equals("H265+")) {
                        cfg.EncodeFormat = "H265";
                    }
                    int index=Integer.valueOf(cfg.Stream)-1;
                    // "3MP" and "2304X1296" count as the same resolution. A capability with either
                    // value matches a config entry with either value, provided stream and codec
                    // agree.
                    if (videoCap.resolution.equals("3MP") || videoCap.resolution.equals("2304X1296")) {
                        if ((cfg.Resolution.equals("3MP") || cfg.Resolution.equals("2304X1296"))
                                && videoCap.stream_type.equals(String.valueOf(index)) && videoCap.codec.equals(cfg.EncodeFormat)) {
                            if (videoCap.stream_type.equals("0")) {
                                mainVideoCap = videoCap;
                                mainCfg = cfg;
                            } else if (videoCap.stream_type.equals("1")) {
                                subVideoCap = videoCap;
                                subCfg = cfg;
                            }
                        }
                    }else if (videoCap.stream_type.equals(String.valueOf(index)) && videoCap.codec.equals(cfg.EncodeFormat) && videoCap.resolution.equals(cfg.Resolution)) {
                        if (!videoCap.stream_type.equals("0")) {
                            if (videoCap.stream_type.equals("1")) {
                                subVideoCap = videoCap;
                                subCfg = cfg;
                            }
                        } else {
                            mainVideoCap = videoCap;
                            mainCfg = cfg;
                        }
                    }
                    // Exact stream, codec and resolution match, checked independently of the
                    // branch above; for an exact match it sets the same pair again.
                    if (videoCap.stream_type.equals(String.valueOf(index)) && videoCap.codec.equals(cfg.EncodeFormat) && videoCap.resolution.equals(cfg.Resolution)) {
                        if (videoCap.stream_type.equals("0")) {
                            mainVideoCap=videoCap;
                            mainCfg=cfg;
                        }else if (videoCap.stream_type.equals("1")) {
                            subVideoCap=videoCap;
                            subCfg=cfg;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no matching capability the section is hidden. Its working values and list keep
        // whatever they held before, and saveData still validates the main fields against them.
        if (mainVideoCap==null) {
            mViewBinding.idMainStreamSettingsLayout.setVisibility(View.GONE);
        }else {
            try {
                mViewBinding.leMainCodec.setContent(mainCfg.EncodeFormat);
                // Both spellings are displayed as "2304X1296", matching the relabelled resolution
                // menu.
                if (mainCfg.Resolution.equals("3MP")) {
                    mViewBinding.leMainResolution.setContent("2304X1296");
                } else if (mainCfg.Resolution.equals("2304X1296")) {
                    mViewBinding.leMainResolution.setContent("2304X1296");
                } else {
                    mViewBinding.leMainResolution.setContent(mainCfg.Resolution);
                }
                mViewBinding.leMainBitRateControl.setContent(mainCfg.BitRateControl);
                curr_main_framerate=Integer.parseInt(mainCfg.FrameRate);
                main_max_framerate=Integer.parseInt(mainVideoCap.max_frame_rate);
                main_min_framerate=Integer.parseInt(mainVideoCap.min_frame_rate);
                curr_main_bitrate=Integer.parseInt(mainCfg.BitRate);
                main_min_bitrate=Integer.parseInt(mainVideoCap.min_bit_rate);
                main_max_bitrate=Integer.parseInt(mainVideoCap.max_bit_rate);
                // mb is the capability's default bitrate. For example, min 512, default 2048 and
                // max 4096 give [current, 512, 1280, 2048, 3072, 4096], using integer division for
                // the midpoints. A parse failure part-way stops the block and leaves the list
                // short.
                int mb=Integer.parseInt(mainVideoCap.bit_rate);
                main_bitrate_list.add(mainCfg.BitRate);
                main_bitrate_list.add(String.valueOf(main_min_bitrate));
                main_bitrate_list.add(String.valueOf((main_min_bitrate+mb)/2));
                main_bitrate_list.add(String.valueOf(mb));
                main_bitrate_list.add(String.valueOf((main_max_bitrate+mb)/2));
                main_bitrate_list.add(String.valueOf(main_max_bitrate));
                // The stored quality index selects the segment. If parsing fails, the previous
                // mMainQuality is kept.
                mMainQuality = Integer.parseInt(mainCfg.BitRateQuality);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (subVideoCap==null) {
            mViewBinding.idSubStreamSettingsLayout.setVisibility(View.GONE);
        }else {
            try {
                mViewBinding.leSubBitRateControl.setContent(subCfg.BitRateControl);
                mViewBinding.leSubCodec.setContent(subCfg.EncodeFormat);
                mViewBinding.leSubResolution.setContent(subCfg.Resolution);
                curr_sub_bitrate=Integer.parseInt(subCfg.BitRate);
                curr_sub_framerate=Integer.parseInt(subCfg.FrameRate);
                sub_max_framerate=Integer.parseInt(subVideoCap.max_frame_rate);
                sub_min_framerate=Integer.parseInt(subVideoCap.min_frame_rate);
                sub_min_bitrate=Integer.parseInt(subVideoCap.min_bit_rate);
                sub_max_bitrate=Integer.parseInt(subVideoCap.max_bit_rate);
                int mb=Integer.parseInt(subVideoCap.bit_rate);
                sub_bitrate_list.add(subCfg.BitRate);
                // The min and max entries are copied as the capability's original strings, while
                // the midpoints are computed from the parsed ints.
                sub_bitrate_list.add(subVideoCap.min_bit_rate);
                sub_bitrate_list.add(String.valueOf((sub_min_bitrate+mb)/2));
                sub_bitrate_list.add(String.valueOf(mb));
                sub_bitrate_list.add(String.valueOf((sub_max_bitrate+mb)/2));
                sub_bitrate_list.add(subVideoCap.max_bit_rate);
                mSubQuality = Integer.parseInt(subCfg.BitRateQuality);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Applies the same editability rule as the segment listener, then shows the working values
        // and the inclusive ranges used by saveData.
        mViewBinding.mainStreamQualityListView.setSelectedIndex(mMainQuality);
        if (mMainQuality!=0) {
            mViewBinding.leMainStreamCustomBitrate.setContentEditable(false);
            mViewBinding.leMainStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
        }else {
            mViewBinding.leMainStreamCustomBitrate.setContentEditable(true);
            mViewBinding.leMainStreamCustomBitrate.resetContenColor();
        }
        mViewBinding.leMainStreamCustomBitrate.setContent(String.valueOf(curr_main_bitrate));
        mViewBinding.leMainStreamFramerate.setContent(String.valueOf(curr_main_framerate));
        mViewBinding.mainStreamBitrateRange.setText("("+main_min_bitrate+" - "+main_max_bitrate+")");
        mViewBinding.mainStreamFramerateRange.setText("("+main_min_framerate+" - "+main_max_framerate+")");

        mViewBinding.subStreamQualityListView.setSelectedIndex(mSubQuality);
        if (mSubQuality!=0) {
            mViewBinding.leSubStreamCustomBitrate.setContentEditable(false);
            mViewBinding.leSubStreamCustomBitrate.setContenColor(getResources().getColor(R.color.diablefont));
        }else {
            mViewBinding.leSubStreamCustomBitrate.setContentEditable(true);
            mViewBinding.leSubStreamCustomBitrate.resetContenColor();
        }
        mViewBinding.leSubStreamCustomBitrate.setContent(String.valueOf(curr_sub_bitrate));
        mViewBinding.leSubStreamFramerate.setContent(String.valueOf(curr_sub_framerate));
        mViewBinding.subStreamBitrateRange.setText("("+sub_min_bitrate+" - "+sub_max_bitrate+")");
        mViewBinding.subStreamFramerateRange.setText("("+sub_min_framerate+" - "+sub_max_framerate+")");
    }
    /**
     * Null check covers a destroy before realLoadData has created the checker.
     */
    private void stopTimeoutCheckerSafely() {
        if (timeoutChecker != null) {
            timeoutChecker.stop();
        }
    }
    /**
     * Returns a new list that keeps the first occurrence of each element in original order; the
     * caller must use the returned list. contains makes it quadratic, which is fine for a few
     * resolution labels.
     */
    public static ArrayList removeDuplicate_3(ArrayList list) {
        ArrayList listTemp = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    /**
     * Validates the main stream and then, if its section is visible, the sub stream, before any
     * network send. It writes the quality, bitrate and framerate into the config entries,
     * serialises the whole config and sends it as command 523 over the device's transport.
     */
    private void saveData() {
        if (mVideoCfg==null) {
            Toast.makeText(VideoEncodeActivity.this, "请求数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        int reqMBitRate = -1, reqMFrameRate = -1, reqSBitRate = -1, reqSFrameRate = -1;
        // A non-numeric field aborts the save silently, with only a logged stack trace.
        try {
            reqMBitRate = Integer.parseInt(mViewBinding.leMainStreamCustomBitrate.getInputString());
            reqMFrameRate = Integer.parseInt(mViewBinding.leMainStreamFramerate.getInputString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Ranges are inclusive. With min 512 and max 4096, 4096 passes and 4097 shakes the field
        // and shows an out-of-range toast. A bad framerate only shakes its field.
        if (reqMBitRate < main_min_bitrate || reqMBitRate > main_max_bitrate) {
            mViewBinding.leMainStreamCustomBitrate.shake();
            Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
            return;
        }
        if (reqMFrameRate < main_min_framerate || reqMFrameRate > main_max_framerate) {
            mViewBinding.leMainStreamFramerate.shake();
            return;
        }
        mVideoCfg.addHead(false);
        NetSDK_Media_Video_Config.EncodeConfig mainCfg = findEncCfg(mVideoCfg.encode.EncodeList, "1");
        // Quality goes into the entry first; bitrate and framerate then come from the validated
        // field values, not from the segment presets.
        setMainStreamQualityParam(mainCfg);
        curr_main_bitrate = reqMBitRate;
        curr_main_framerate = reqMFrameRate;

        mainCfg.BitRate = String.valueOf(curr_main_bitrate);
        mainCfg.FrameRate = String.valueOf(curr_main_framerate );

        // A hidden sub section has no matching capability, so its fields are neither checked nor
        // written.
        if (mViewBinding.idSubStreamSettingsLayout.getVisibility() != View.GONE) {
            try {
                reqSBitRate = Integer.parseInt(mViewBinding.leSubStreamCustomBitrate.getInputString());
                reqSFrameRate = Integer.parseInt(mViewBinding.leSubStreamFramerate.getInputString());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (reqSBitRate < sub_min_bitrate || reqSBitRate > sub_max_bitrate) {
                mViewBinding.leSubStreamCustomBitrate.shake();
                Toast.makeText(this, R.string.tip_out_of_range, Toast.LENGTH_SHORT).show();
                return;
            }
            if (reqSFrameRate < sub_min_framerate || reqSFrameRate > sub_max_framerate) {
                mViewBinding.leSubStreamFramerate.shake();
                return;
            }
            mVideoCfg.addHead(false);
            NetSDK_Media_Video_Config.EncodeConfig subCfg = findEncCfg(mVideoCfg.encode.EncodeList, "2");
            setSubStreamQualityParam(subCfg);
            curr_sub_bitrate = reqSBitRate;
            curr_sub_framerate = reqSFrameRate;

            subCfg.BitRate = String.valueOf(curr_sub_bitrate);
            subCfg.FrameRate = String.valueOf(curr_sub_framerate);
        }
        // The 10 s timeout is armed before sending. Its handler restores the button if no
        // acknowledgement arrives in time.
        mViewBinding.btnSave.setText(R.string.tip_waitting);
        if (timeoutChecker != null) {
            timeoutChecker.start(10000);
        }
        mViewBinding.waitSpinView.show();
        // The whole config is serialised, including entries the user did not edit, so the device
        // receives both streams together.
        String reqXml = mVideoCfg.toXMLString();
        LogUtils.dTag(TAG, "====reqXml:"+reqXml);
        // 523: set video encode config
        String messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONFIG_SET_MESSAGE",
                523,
                reqXml);
        LogUtils.dTag(TAG, "send messagesBody:"+messagesBody);
        try {
            // The LAN SDK takes the raw XML; the acknowledgement arrives as a 523 on the LAN live
            // data and closes the screen.
            if (mCommonDevice.isLanDevice()) {
                FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 523, reqXml);
            }else {
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    // The Ali payload is encoded as GB2312 bytes. That call declares
                    // UnsupportedEncodingException, which is caught below and reported in a toast.
                    PrivateProtocolUtil.p2PSendXml(panelDevice,
                            messagesBody.getBytes("gb2312"),
                            523,
                            new PrivateProtocolUtil.PrivateProtocolCallBack() {
                                @Override
                                public void callBack(boolean success, Object data) {
                                    // The reply can arrive after the user has left, so the views
                                    // are touched only while the activity is alive.
                                    if (isFinishActivity()) {
                                        return;
                                    }
                                    mViewBinding.waitSpinView.hide();
                                    mViewBinding.btnSave.setText(R.string.save);
                                    stopTimeoutCheckerSafely();
                                    if (success) {
                                        Toast.makeText(VideoEncodeActivity.this, getString(R.string.modify_success),
                                                Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(VideoEncodeActivity.this, getString(R.string.save_device_config_error),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    // Success is shown after a fixed 2 s delay whatever the device replies; a 523
                    // on the XML observer can finish the screen sooner.
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messagesBody, 0);
                    mViewBinding.waitSpinView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VideoEncodeActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, 2000);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.save_device_config_error)+e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the segment index as a decimal string; for example, segment 3 becomes "3".
     */
    public void setMainStreamQualityParam(NetSDK_Media_Video_Config.EncodeConfig mainCfg) {
        mainCfg.BitRateQuality = ""+mMainQuality;
    }

    public void setSubStreamQualityParam(NetSDK_Media_Video_Config.EncodeConfig subCfg) {
        subCfg.BitRateQuality = ""+mSubQuality;
    }

    /**
     * Stops the timeout checker so its handler cannot fire on a destroyed screen, and drops the
     * reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopTimeoutCheckerSafely();
            timeoutChecker = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
