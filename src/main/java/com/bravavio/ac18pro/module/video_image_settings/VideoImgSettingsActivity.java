/*
 * Shows a live camera preview and lets the user change its capture settings: brightness, contrast,
 * saturation, sharpness, flips, anti-flicker and 50/60HZ. initData reads the device from the
 * intent, checks its state, sets up the player matching its type, and then requests the current
 * settings with command 504. The reply is held as a CaptureDTO (mCapture, or the capture inside
 * lightConfigResponse on the DEV_TYPE_ALI path). updateUi pushes it into the widgets, and only
 * after that are the switch listeners attached. Each slider release, switch toggle, Hz choice or
 * reset writes the DTO back with command 524, through FunclibAgent, a PanelDevice p2p send or
 * LtProtocolUtil depending on the device. onStart and onStop start and stop the preview, and
 * OnYuvDataCB routes decoded LAN frames to the render view.
 */
package com.bravavio.ac18pro.module.video_image_settings;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityImgAdjustBinding;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.LanPlayChannel;
import com.bravavio.ac18pro.module.lan_live_player.WaitStreamTask;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sjplaycontroller.SJPlayController;
import com.xw.repo.BubbleSeekBar;

import ipc.android.sdk.audio.AudioSendersMng;
import ipc.android.sdk.impl.FunclibAgent;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 视频图像调整
 */
public class VideoImgSettingsActivity extends BaseActivity<ActivityImgAdjustBinding,VideoImgSettingsViewModel> implements SJPlayController.DataCBListener {

    private CommonDevice mCommonDevice;
    private final static String TAG= VideoImgSettingsActivity.class.getSimpleName();
    private PanelDevice panelDevice;
    /**
     * updateUi sets this and the next two flags from the last config shown; saveData reads the
     * switch widgets themselves rather than these fields.
     */
    private boolean isVerticalDirection = false;; //0为正立视频画面， 1表示垂直翻转；
    private boolean isHorizontalDirection = false;//0为正立视频画面， 1表示水平翻转，默认为正向（直向 ）视频
    private boolean isForctAntiflicker = false;//是否开启抗闪；
    /**
     * Reply from the p2p fetch on the DEV_TYPE_ALI path; saveData and resetVideoConfig edit its
     * Capture in place. It stays null until a successful reply, so save and reset show an error
     * toast before then.
     */
    private LightConfigResponse lightConfigResponse;
    /**
     * These two strings are both the labels shown in tvTvSystemChoice and the values saveData
     * compares against: text equal to "50HZ" is sent as TVSystem "1", and any other text is sent
     * as "0".
     */
    private static final String hz50 = "50HZ";
    private static final String hz60 = "60HZ";
    /**
     * The 128 defaults here and below are overwritten by updateUi once a config has been parsed.
     */
    private int iBrightness = 128;//亮度值
    private int iContrast = 128;//对比度值
    private int iSaturation = 128;//饱和度值
    private int iSharpness = 128;//锐度值
    /**
     * updateUi maps 0 to the 60HZ label and 1 to the 50HZ label; other values leave the label
     * unchanged.
     */
    private int iTvSystem = 0;//电压制式，换算 0:60hz,1:50hz
    private static final String intent_key_device = "device";
    /**
     * Created only in initPlayer's LAN branch, so it is null for cloud devices; the LAN-only
     * methods are the ones that dereference it.
     */
    private LanPlayChannel mPlayChn;
    /**
     * Parsed from the XML reply on the LAN path and on the non-ALI cloud path. It is null until a
     * 504 reply arrives or when parseXml fails, and saveData and reset then refuse to send.
     */
    private LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO mCapture;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_img_adjust;
    }

    @Override
    public Class<VideoImgSettingsViewModel> getViewModel() {
        return VideoImgSettingsViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.video_image_adjustment));

        // startActivity puts the device under this key; the cast expects that extra to be a
        // CommonDevice.
        Serializable device = getIntent().getSerializableExtra(intent_key_device);
        mCommonDevice = (CommonDevice) device;

        // checkDeviceState only schedules a close after 1500 ms, so initPlayer and the loading
        // below still run in the meantime.
        checkDeviceState();
        initPlayer();

        // LAN devices load at once; cloud devices with the DEV_TYPE_ALI platform must finish
        // PanelDevice.init first, because the fetch in realLoadData sends through that panel.
        if (mCommonDevice.isLanDevice()) {
            loadData();
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                // The init callback decides the flow: on success the config is requested; on
                // failure the user sees a toast and the screen closes.
                panelDevice.init(this, (b, o) -> {
                    if (b) {
                        loadData();
                    } else {
                        Toast.makeText(this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }else {
                loadData();
            }
        }
    }

    /**
     * 检查设备状态
     *如果离线或不支持则关闭该界面
     */
    private void checkDeviceState() {
        // A developer-mode flag stored in AccountCache controls only whether the anti-flicker row
        // is visible; the switch inside it is still read by saveData whatever its visibility.
        boolean isOpenDevelopModKey =AccountCache.getBoolean("is_open_develop_mod_key", false);
        mViewBinding.llDisFlicker.setVisibility(isOpenDevelopModKey?View.VISIBLE:View.GONE);

        // Only cloud devices are checked here; LAN devices skip both the online and the capability
        // test.
        if (!mCommonDevice.isLanDevice()) {
            // Any status other than 1 is treated as offline: a wait dialog shows, and 1500 ms
            // later it is dismissed and the activity finishes.
            if (mCommonDevice.getStatus()!=1){
                WaitDialog.show(this, getString(R.string.device_offline_tips));
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    TipDialog.dismiss();
                    finish();
                },1500);
            }else {
                // Capabilities come from AbilityCache keyed by iotId. An empty or null string
                // shows the no-support tip and schedules a close, and the value is still copied
                // onto the device either way.
                String extraCapabilities = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
                if (TextUtils.isEmpty(extraCapabilities)){
                    WaitDialog.show(this, getString(R.string.device_no_support));
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        TipDialog.dismiss();
                        finish();
                    },1500);
                }
                mCommonDevice.setExtraCapabilities(extraCapabilities);
            }
        }
    }

    /**
     * Both player views are hidden first, and then exactly one is shown for the device type: the
     * texture view for LAN, videoPlayerFrag for DEV_TYPE_ALI, and videoPlayerFragLt otherwise.
     */
    private void initPlayer() {
        mViewBinding.zoomAbleTextureView.setVisibility(View.GONE);
        mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
        if (mCommonDevice.isLanDevice()) {
            mViewBinding.zoomAbleTextureView.setVisibility(View.VISIBLE);
            mViewBinding.zoomAbleTextureView.setViewMode(1);
            //局域网设备的视频播放
            mPlayChn = new LanPlayChannel(  mViewBinding.zoomAbleTextureView, mViewBinding.layoutBufferingTip);

            RelativeLayout.LayoutParams mZoomAbleLayParams =
                    (RelativeLayout.LayoutParams)mViewBinding.zoomAbleTextureView.getLayoutParams();

            // The height is the screen width scaled to 16:9 with integer division; for example, a
            // width of 1080 gives 1080*9/16 = 607.
            mZoomAbleLayParams.width = ScreenUtils.getScreenWidth(this);
            mZoomAbleLayParams.height = ScreenUtils.getScreenWidth(this)*9/16;


            mViewBinding.zoomAbleTextureView.setLayoutParams(mZoomAbleLayParams);
        } else {
            //网络设备的视频播放
            mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
            mViewBinding.videoPlayerFragLt.setVisibility(View.GONE);

            // Cloud devices get the same full-width 16:9 sizing, applied to whichever player view
            // is shown.
            RelativeLayout.LayoutParams mVideoLayParams =
                    (RelativeLayout.LayoutParams)mViewBinding.videoPlayerFrag.getLayoutParams();

            mVideoLayParams.width = ScreenUtils.getScreenWidth(this);
            mVideoLayParams.height = ScreenUtils.getScreenWidth(this)*9/16;
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                mViewBinding.videoPlayerFrag.setVisibility(View.VISIBLE);
                ArrayList<CommonDevice> commonDevices = new ArrayList<>();
                // For gun-ball devices only the first channel of getChannelList is previewed;
                // other devices preview themselves.
                if (mCommonDevice.isGunBall()){
                    commonDevices.add(mCommonDevice.getChannelList().get(0));
                }else {
                    commonDevices.add(mCommonDevice);
                }
                // The DEV_TYPE_ALI player receives a one-element list with index 0 as the current
                // device; playback itself begins later in onStart.
                mViewBinding.videoPlayerFrag.setCurrentDevice(this,  commonDevices, 0,null);
                mViewBinding.videoPlayerFrag.setLayoutParams(mVideoLayParams);
            } else {
                mViewBinding.videoPlayerFragLt.setVisibility(View.VISIBLE);
                ArrayList<CommonDevice> commonDevices = new ArrayList<>();
                if (mCommonDevice.isGunBall()){
                    commonDevices.add(mCommonDevice.getChannelList().get(0));
                }else {
                    commonDevices.add(mCommonDevice);
                }
                // The non-ALI player is prepared with the single chosen device and started in
                // onStart through startLtPlayer.
                mViewBinding.videoPlayerFragLt.prepare(commonDevices.get(0));
                mViewBinding.videoPlayerFragLt.setLayoutParams(mVideoLayParams);
            }
        }
    }

    /**
     * The only entry point for fetching settings; it simply delegates to realLoadData.
     */
    private void loadData() {
        realLoadData();
    }

    private void realLoadData() {

        // This empty string is only logged; the actual requests below build their own payloads.
        String reqXml = "";
        LogUtils.dTag("xtm","reqXml:"+reqXml);
        if (mCommonDevice.isLanDevice()) {
            //局域网设备加载
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                @Override
                public void onChanged(EventMsg.LanSettingExchangeResult obj) {
                    if (obj!=null) {
                        switch (obj.cmd) {
                            case 504://获取设备图像调整设置

                                String response=obj.response;
                                // When parseXml returns null, updateUi's first getter throws
                                // inside its own try, so the widgets keep their previous values.
                                mCapture = parseXml(response);
                                updateUi(mCapture);
                                // The switch listeners are attached only after updateUi has set
                                // the switches, so those programmatic setChecked calls do not
                                // trigger saveData. A later 504 reply replaces the listeners
                                // rather than stacking new ones.
                                new Handler().postDelayed(() -> registerSwitchListener(),800);
                                break;
                            case 524://保存设备图像调整设置
                                Toast.makeText(VideoImgSettingsActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            });
            // Requests config 504 over the LAN SDK using the device's user handle; the answer
            // comes back through the observer above.
            FunclibAgent.getInstance().GetDevConfig( mCommonDevice.getUserHandle(), 504);
        } else {
            // Offline cloud devices load nothing, so lightConfigResponse and mCapture stay null
            // and any save attempt shows an error toast.
            if (mCommonDevice.getStatus()!=1){
                return;
            }
            LogUtils.dTag(TAG,"panelDevice is init...");
            LogUtils.dTag(TAG,"reqXml:");
            // Wraps a SYSTEM_CONFIG_GET_MESSAGE for command 504 with an empty body, addressed to
            // the device's channel number. The same wrapper is used for both cloud transports.
            String messages = PrivateProtocolUtil.
                    generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                            "SYSTEM_CONFIG_GET_MESSAGE", 504, "");
            LogUtils.dTag(TAG, "messages:" + messages);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                // On the DEV_TYPE_ALI path the callback delivers an already parsed
                // LightConfigResponse. Its capture feeds the UI directly, and mCapture is not used
                // on this path.
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 504, (b, data) -> {
                    if (b && data != null) {
                        lightConfigResponse = (LightConfigResponse) data;
                        updateUi(lightConfigResponse.getXmlTopsee().getMessageBody().getCapture());
                        new Handler().postDelayed(() -> registerSwitchListener(),800);
                    }
                });
            } else {
                // The observer is created and registered only once and then reused, so calling
                // realLoadData again does not add a second handler to the global XML LiveData.
                if (currentActiveObserver == null) {
                    currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult obj) {
                            if (obj!=null) {
                                switch (obj.cmd) {
                                    case 504://获取设备图像调整设置

                                        String response=obj.response;
                                        mCapture = parseXml(response);
                                        updateUi(mCapture);
                                        new Handler().postDelayed(() -> registerSwitchListener(),800);
                                        break;
                                    case 524://保存设备图像调整设置
                                        Toast.makeText(VideoImgSettingsActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        }
                    };
                    // this 指的是 Activity、Fragment等生命周期的实现类
                    EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
                }
                // Sends the GET through the LT global channel; the reply is delivered through
                // EventBusManager's XML LiveData to the observer above.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),
                        messages, 0);
            }
        }
    }

    /**
     * Builds a CaptureDTO from the first Capture element of the reply. Each attribute that is
     * present is copied as a raw string, and absent attributes are left unset on the new DTO. Any
     * failure, including null content or malformed XML, makes the method return null rather than a
     * partial DTO.
     */
    private LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO parseXml(String content){
        LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO CaptureDTO=null;

        // 创建DocumentBuilderFactory实例
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // 禁止DOCTYPE声明，防止外部实体注入（解析器不支持该特性时忽略）
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            // 创建DocumentBuilder实例
            DocumentBuilder builder = factory.newDocumentBuilder();

            // 解析XML内容
            Document document = builder.parse(new ByteArrayInputStream(content.getBytes()));
            // 获取Capture元素
            NodeList capturendList = document.getElementsByTagName("Capture");
            // If the reply has no Capture element, item(0) returns null and the first hasAttribute
            // call throws; the outer catch then returns null.
            Element capturelist = (Element)capturendList.item(0);

            // A fresh DTO is created for every reply, so fields from an earlier parse never carry
            // over into this one.
            CaptureDTO=new LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO();
            if (capturelist.hasAttribute("Brightness")) {//亮度
                String brightness = capturelist.getAttribute("Brightness");
                CaptureDTO.setBrightness(brightness);
            }
            if (capturelist.hasAttribute("Contrast")) {//对比度
                String contrast = capturelist.getAttribute("Contrast");
                CaptureDTO.setContrast(contrast);
            }
            if (capturelist.hasAttribute("Saturation")) {//饱和度
                String saturation = capturelist.getAttribute("Saturation");
                CaptureDTO.setSaturation(saturation);
            }
            if (capturelist.hasAttribute("Sharpness")) {//锐度
                String Sharpness = capturelist.getAttribute("Sharpness");
                CaptureDTO.setSharpness(Sharpness);
            }
            if (capturelist.hasAttribute("TVSystem")) {// 60hz/50hz切换
                String TVSystem = capturelist.getAttribute("TVSystem");
                CaptureDTO.setTVSystem(TVSystem);
            }
            if (capturelist.hasAttribute("forct_antiflicker")) {//抗闪
                String forctAntiflicker = capturelist.getAttribute("forct_antiflicker");
                CaptureDTO.setForctAntiflicker(forctAntiflicker);
            }
            if (capturelist.hasAttribute("cropxpix")) {
                String cropxpix = capturelist.getAttribute("cropxpix");
                CaptureDTO.setCropxpix(cropxpix);
            }
            if (capturelist.hasAttribute("cropypix")) {
                String cropypix = capturelist.getAttribute("cropypix");
                CaptureDTO.setCropypix(cropypix);
            }
            if (capturelist.hasAttribute("HFlip")) {
                String HFlip = capturelist.getAttribute("HFlip");
                CaptureDTO.setHFlip(HFlip);
            }
            if (capturelist.hasAttribute("VFlip")) {
                String VFlip = capturelist.getAttribute("VFlip");
                CaptureDTO.setVFlip(VFlip);
            }
            if (capturelist.hasAttribute("rotate")) {
                String rotate = capturelist.getAttribute("rotate");
                CaptureDTO.setRotate(rotate);
            }
            if (capturelist.hasAttribute("WB_RGB")) {
                String WB_RGB = capturelist.getAttribute("WB_RGB");
                CaptureDTO.setWbRgb(WB_RGB);
            }
            if (capturelist.hasAttribute("BackLight")) {
                String BackLight = capturelist.getAttribute("BackLight");
                CaptureDTO.setBackLight(BackLight);
            }
            if (capturelist.hasAttribute("HLC")) {
                String HLC = capturelist.getAttribute("HLC");
                CaptureDTO.setHlc(HLC);
            }
            if (capturelist.hasAttribute("TNF")) {
                String TNF = capturelist.getAttribute("TNF");
                CaptureDTO.setTnf(TNF);
            }
            if (capturelist.hasAttribute("SNF")) {
                String SNF = capturelist.getAttribute("SNF");
                CaptureDTO.setSnf(SNF);
            }
            if (capturelist.hasAttribute("IrcutMode")) {
                String IrcutMode = capturelist.getAttribute("IrcutMode");
                CaptureDTO.setIrcutMode(IrcutMode);
            }
            if (capturelist.hasAttribute("IrcutSensitivity")) {
                String IrcutSensitivity = capturelist.getAttribute("IrcutSensitivity");
                CaptureDTO.setIrcutSensitivity(IrcutSensitivity);
            }
            if (capturelist.hasAttribute("IrcutOpenLedDelay")) {
                String IrcutOpenLedDelay = capturelist.getAttribute("IrcutOpenLedDelay");
                CaptureDTO.setIrcutOpenLedDelay(IrcutOpenLedDelay);
            }
            if (capturelist.hasAttribute("led_brightness_mode")) {
                String led_brightness_mode = capturelist.getAttribute("led_brightness_mode");
                CaptureDTO.setLedBrightnessMode(led_brightness_mode);
            }
            if (capturelist.hasAttribute("led_brightness_value")) {
                String led_brightness_value = capturelist.getAttribute("led_brightness_value");
                CaptureDTO.setLedBrightnessValue(led_brightness_value);
            }
            if (capturelist.hasAttribute("led_brightness_alarm")) {
                String led_brightness_alarm = capturelist.getAttribute("led_brightness_alarm");
                CaptureDTO.setLedBrightnessAlarm(led_brightness_alarm);
            }
            if (capturelist.hasAttribute("IrcutNightStartTime")) {
                String IrcutNightStartTime = capturelist.getAttribute("IrcutNightStartTime");
                CaptureDTO.setIrcutNightStartTime(IrcutNightStartTime);
            }
            if (capturelist.hasAttribute("IrcutNightEndTime")) {
                String IrcutNightEndTime = capturelist.getAttribute("IrcutNightEndTime");
                CaptureDTO.setIrcutNightEndTime(IrcutNightEndTime);
            }
            if (capturelist.hasAttribute("IrcutKeepColor")) {
                String IrcutKeepColor = capturelist.getAttribute("IrcutKeepColor");
                CaptureDTO.setIrcutKeepColor(IrcutKeepColor);
            }
            if (capturelist.hasAttribute("led_mode")) {
                String led_mode = capturelist.getAttribute("led_mode");
                CaptureDTO.setLedMode(led_mode);
            }
            if (capturelist.hasAttribute("ispadvmode")) {
                String ispadvmode = capturelist.getAttribute("ispadvmode");
                CaptureDTO.setIspadvmode(ispadvmode);
            }
            if (capturelist.hasAttribute("bManualGain")) {
                String bManualGain = capturelist.getAttribute("bManualGain");
                CaptureDTO.setBManualGain(bManualGain);
            }
            if (capturelist.hasAttribute("gainValue")) {
                String gainValue = capturelist.getAttribute("gainValue");
                CaptureDTO.setGainValue(gainValue);
            }
            if (capturelist.hasAttribute("WDRMode")) {
                String WDRMode = capturelist.getAttribute("WDRMode");
                CaptureDTO.setWDRMode(WDRMode);
            }
            if (capturelist.hasAttribute("WDRValue")) {
                String WDRValue = capturelist.getAttribute("WDRValue");
                CaptureDTO.setWDRValue(WDRValue);
            }
            if (capturelist.hasAttribute("DfrogFlag")) {
                String DfrogFlag = capturelist.getAttribute("DfrogFlag");
                CaptureDTO.setDfrogFlag(DfrogFlag);
            }
            if (capturelist.hasAttribute("DfrogValue")) {
                String DfrogValue = capturelist.getAttribute("DfrogValue");
                CaptureDTO.setDfrogValue(DfrogValue);
            }
            if (capturelist.hasAttribute("WDRStartTime")) {
                String WDRStartTime = capturelist.getAttribute("WDRStartTime");
                CaptureDTO.setWDRStartTime(WDRStartTime);
            }
            if (capturelist.hasAttribute("WDREndTime")) {
                String WDREndTime = capturelist.getAttribute("WDREndTime");
                CaptureDTO.setWDREndTime(WDREndTime);
            }
            if (capturelist.hasAttribute("shutter_mode")) {
                String shutter_mode = capturelist.getAttribute("shutter_mode");
                CaptureDTO.setShutterMode(shutter_mode);
            }
            if (capturelist.hasAttribute("shutter_mode_night")) {
                String shutter_mode_night = capturelist.getAttribute("shutter_mode_night");
                CaptureDTO.setShutterModeNight(shutter_mode_night);
            }
            if (capturelist.hasAttribute("shutter_speed_day")) {
                String shutter_speed_day = capturelist.getAttribute("shutter_speed_day");
                CaptureDTO.setShutterSpeedDay(shutter_speed_day);
            }
            if (capturelist.hasAttribute("shutter_speed_night")) {
                String shutter_speed_night = capturelist.getAttribute("shutter_speed_night");
                CaptureDTO.setShutterSpeedNight(shutter_speed_night);
            }
            if (capturelist.hasAttribute("isp_mode_color")) {
                String isp_mode_color = capturelist.getAttribute("isp_mode_color");
                CaptureDTO.setIspModeColor(isp_mode_color);
            }
            if (capturelist.hasAttribute("isp_mode_night")) {
                String isp_mode_night = capturelist.getAttribute("isp_mode_night");
                CaptureDTO.setIspModeNight(isp_mode_night);
            }
            if (capturelist.hasAttribute("videoEncodeMode")) {
                String videoEncodeMode = capturelist.getAttribute("videoEncodeMode");
                CaptureDTO.setVideoEncodeMode(videoEncodeMode);
            }
            if (capturelist.hasAttribute("light_off_sensitivity")) {
                String light_off_sensitivity = capturelist.getAttribute("light_off_sensitivity");
                CaptureDTO.setLightOffSensitivity(light_off_sensitivity);
            }
            if (capturelist.hasAttribute("face_exposure_sensitivity")) {
                String face_exposure_sensitivity = capturelist.getAttribute("face_exposure_sensitivity");
                CaptureDTO.setFaceExposureSensitivity(face_exposure_sensitivity);
            }
        } catch (Exception e) {
            // Covers parser setup, parsing and a missing element alike; callers see only a null
            // result.
            e.printStackTrace();
            return null;
        }
        return CaptureDTO;
    }

    /**
     * Used only on the non-ALI cloud path; it stays null until the first load there.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * 监听开关事件
     */
    private void registerSwitchListener() {
        //监听事件
        mViewBinding.switchV.setOnCheckedChangeListener((view,isChecked)-> {
            LogUtils.dTag(TAG,"-----mViewBinding.switchV---"+isChecked);
            // Every toggle sends the whole capture built from all the current widgets, not just
            // the switch that changed.
            saveData();
        });
        mViewBinding.switchH.setOnCheckedChangeListener((view,isChecked)-> {
            saveData();
        });
        mViewBinding.switchDisFlicker.setOnCheckedChangeListener((view,isChecked)-> {
            saveData();
        });
    }
    /**
     * Restores eight fields to fixed defaults: each slider value to 128, both flips and
     * anti-flicker to "0", and TVSystem to "1", which updateUi shows as 50HZ. Every other
     * attribute of the held DTO keeps its fetched value. If nothing has been fetched, the LAN and
     * non-ALI branches do nothing, while the DEV_TYPE_ALI branch shows an error toast.
     */
    private void resetVideoConfig() {
        if (mCommonDevice.isLanDevice()) {
            //局域网设备的重置
            if (mCapture!=null) {
                mCapture.setBrightness("128");
                mCapture.setContrast("128");
                mCapture.setSaturation("128");
                mCapture.setSharpness("128");
                mCapture.setHFlip("0");
                mCapture.setVFlip("0");
                mCapture.setForctAntiflicker("0");
                mCapture.setTVSystem("1");
                // The config is sent before the UI is refreshed. Once listeners are attached,
                // updateUi's setChecked changes can fire saveData, which then re-sends the same
                // reset values read back from the widgets.
                sendVideoConfig(mCapture);
                updateUi(mCapture);
            }
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // On the DEV_TYPE_ALI path the DTO lives inside lightConfigResponse, so null means
                // no successful fetch yet.
                if (lightConfigResponse ==  null) {
                    Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO actionLightBean1 = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                actionLightBean1.setBrightness("128");
                actionLightBean1.setContrast("128");
                actionLightBean1.setSaturation("128");
                actionLightBean1.setSharpness("128");
                actionLightBean1.setHFlip("0");
                actionLightBean1.setVFlip("0");
                actionLightBean1.setForctAntiflicker("0");
                actionLightBean1.setTVSystem("1");
                sendVideoConfig(actionLightBean1);
                updateUi(actionLightBean1);
            } else {
                //其他平台设备的重置
                if (mCapture!=null) {
                    mCapture.setBrightness("128");
                    mCapture.setContrast("128");
                    mCapture.setSaturation("128");
                    mCapture.setSharpness("128");
                    mCapture.setHFlip("0");
                    mCapture.setVFlip("0");
                    mCapture.setForctAntiflicker("0");
                    mCapture.setTVSystem("1");
                    sendVideoConfig(mCapture);
                    updateUi(mCapture);
                }
            }
        }
    }
    /**
     * Copies the widgets into the held DTO and sends it as command 524. Slider progress becomes a
     * decimal string, so progress 200 is sent as "200". Each switch becomes "1" or "0", and the
     * label "50HZ" becomes TVSystem "1" while "60HZ" becomes "0".
     */
    private void saveData() {
        if (mCommonDevice.isLanDevice()) {
            //局域网设备的保存
            if (mCapture!= null) {
                mCapture.setBrightness(""+mViewBinding.sbLightValue.getProgress());
                mCapture.setContrast(""+mViewBinding.sbContrastRatioValue.getProgress());
                mCapture.setSaturation(""+mViewBinding.sbSaturationValue.getProgress());
                mCapture.setSharpness(""+mViewBinding.sbSharpnessValue.getProgress());
                mCapture.setHFlip(mViewBinding.switchH.isChecked()?"1":"0");
                mCapture.setVFlip(mViewBinding.switchV.isChecked()?"1":"0");
                mCapture.setForctAntiflicker(mViewBinding.switchDisFlicker.isChecked()?"1":"0");
                mCapture.setTVSystem(mViewBinding.tvTvSystemChoice.getText().toString().equals(hz50)?"1":"0");
                // getLightSetCapture serialises the whole DTO, so attributes not shown on this
                // screen are sent back exactly as they were fetched.
                String reqXml = LightConfigResponse.getLightSetCapture(mCapture);
                LogUtils.dTag("xtm","====reqXml:"+reqXml);
                // A LAN device whose platform is DEV_TYPE_LANG_TAO is written through the LT
                // global channel wrapped in a SET message; other LAN devices get the raw capture
                // XML through FunclibAgent.
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
                    String messages = PrivateProtocolUtil.
                            generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                    "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),
                            messages,0);
                } else {
                    FunclibAgent.getInstance().SetDevConfig( mCommonDevice.getUserHandle(), 524,reqXml);
                }
            } else {
                // Without a fetched config nothing is sent, so a user can only save after a 504
                // reply has filled mCapture.
                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Cloud devices on platform 0 use the panel path. Other platforms fall through to the
            // LT branch below.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                if (lightConfigResponse ==  null) {
                    Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The capture inside the response is edited in place, so later saves and resets
                // start from these updated values.
                LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO actionLightBean1 = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                actionLightBean1.setBrightness(""+mViewBinding.sbLightValue.getProgress());
                actionLightBean1.setContrast(""+mViewBinding.sbContrastRatioValue.getProgress());
                actionLightBean1.setSaturation(""+mViewBinding.sbSaturationValue.getProgress());
                actionLightBean1.setSharpness(""+mViewBinding.sbSharpnessValue.getProgress());
                actionLightBean1.setHFlip(mViewBinding.switchH.isChecked()?"1":"0");
                actionLightBean1.setVFlip(mViewBinding.switchV.isChecked()?"1":"0");
                actionLightBean1.setForctAntiflicker(mViewBinding.switchDisFlicker.isChecked()?"1":"0");
                actionLightBean1.setTVSystem(mViewBinding.tvTvSystemChoice.getText().toString().equals(hz50)?"1":"0");

                // sendVideoConfig adds the online check and the panel-initialised check, and it
                // reports the result with a toast.
                sendVideoConfig(actionLightBean1);
            } else {
                //LT平台设备的保存
                if (mCapture!= null) {
                    mCapture.setBrightness(""+mViewBinding.sbLightValue.getProgress());
                    mCapture.setContrast(""+mViewBinding.sbContrastRatioValue.getProgress());
                    mCapture.setSaturation(""+mViewBinding.sbSaturationValue.getProgress());
                    mCapture.setSharpness(""+mViewBinding.sbSharpnessValue.getProgress());
                    mCapture.setHFlip(mViewBinding.switchH.isChecked()?"1":"0");
                    mCapture.setVFlip(mViewBinding.switchV.isChecked()?"1":"0");
                    mCapture.setForctAntiflicker(mViewBinding.switchDisFlicker.isChecked()?"1":"0");
                    mCapture.setTVSystem(mViewBinding.tvTvSystemChoice.getText().toString().equals(hz50)?"1":"0");
                    String reqXml = LightConfigResponse.getLightSetCapture(mCapture);
                    LogUtils.dTag("xtm","====reqXml:"+reqXml);
                    // The non-ALI cloud branch sends directly with the same SET wrapper that
                    // sendVideoConfig builds; the success toast comes from the 524 case in the XML
                    // observer.
                    String messages = PrivateProtocolUtil.
                            generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                                    "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),
                            messages,0);
                } else {
                    Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(v -> {
            finish();
        });

        // Reset sends to the device immediately; there is no confirmation step.
        mViewBinding.btnReset.setOnClickListener(v -> {
            resetVideoConfig();
        });
        // All four sliders save only on getProgressOnActionUp, so a drag sends one message when
        // the finger lifts rather than one per step.
        mViewBinding.sbLightValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });
        mViewBinding.sbContrastRatioValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });
        mViewBinding.sbSaturationValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });
        mViewBinding.sbSharpnessValue.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat);
                saveData();
            }
        });

        //50/60Hz
        mViewBinding.llTvSystemChoice.setOnClickListener(v -> {
            // The label change and the save both happen inside selectHz's menu callback.
            selectHz();
        });
    }

    /**
     * 60hz/50hz选择
     */
    private void selectHz() {
        // The list order fixes the indices the callback checks: 0 is 50HZ and 1 is 60HZ.
        ArrayList<String> datas=new ArrayList<>();
        datas.add(hz50);
        datas.add(hz60);

        TipDialogs.BottomMenu.show(this, datas, (text, which) -> {
            // Setting the label before saveData matters, because saveData derives TVSystem from
            // this label's text; any other index changes and sends nothing.
            if (which==0){
                mViewBinding.tvTvSystemChoice.setText(hz50);
                saveData();
            }else if (which==1){
                mViewBinding.tvTvSystemChoice.setText(hz60);
                saveData();
            }
        });
    }

    /**
     * 发送保存视频设置内容
     */
    private void sendVideoConfig(LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO actionLightBean1) {
        // Sends a prepared DTO as command 524. On the LAN path it always goes through FunclibAgent
        // with the raw XML. On the cloud path it is sent only when the status is 1, wrapped in a
        // SET message, and routed through the panel for DEV_TYPE_ALI or through LtProtocolUtil
        // otherwise.
        if (mCommonDevice.isLanDevice()) {
            //局域网设备的保存
            if (actionLightBean1!= null) {
                String reqXml = LightConfigResponse.getLightSetCapture(actionLightBean1);
                LogUtils.dTag("xtm","====reqXml:"+reqXml);
                FunclibAgent.getInstance().SetDevConfig( mCommonDevice.getUserHandle(), 524,reqXml);
            } else {
                Toast.makeText(this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mCommonDevice.getStatus()==1){
                String reqXml = LightConfigResponse.getLightSetCapture(actionLightBean1);
                LogUtils.dTag(TAG,"====reqXml:"+reqXml);
                String messageBody = PrivateProtocolUtil
                        .generateAJNormalConfigString
                        (mCommonDevice.getChannelNumber(),
                                "SYSTEM_CONFIG_SET_MESSAGE", 524, reqXml);
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                    // The p2p send needs an initialised panel; when it is missing or
                    // uninitialised, nothing is sent and no toast appears.
                    if (panelDevice!=null && panelDevice.isInit()){
                        LogUtils.dTag(TAG,"send messagesBody:"+messageBody);
                        try {
                            // The body is encoded as GB2312 for the panel send, and the callback's
                            // boolean decides between the success and error toasts.
                            PrivateProtocolUtil.p2PSendXml(panelDevice, messageBody.getBytes("gb2312"), 524, (b, o) -> {
                                if (b) {
                                    ToastUtil.showShort(getString(R.string.save_device_config_success));
                                } else {
                                    ToastUtil.showShort(getString(R.string.save_device_config_error));
                                }
                            });
                        } catch (UnsupportedEncodingException e) {
                            // Only reached if the runtime lacks the GB2312 charset; the user sees
                            // the same error toast as a failed send.
                            e.printStackTrace();
                            ToastUtil.showShort(getString(R.string.save_device_config_error));
                        }
                    }
                }else {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(),
                            messageBody, 0);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewBinding.videoPlayerFrag.release();
        // The LT player is released for platform 1 and for cloud devices on any platform other
        // than 0. The other player view is released for every device type.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO || (!mCommonDevice.isLanDevice() && mCommonDevice.getPlatform() != CommonDevice.DEV_TYPE_ALI)){
            mViewBinding.videoPlayerFragLt.release();
        }
        // The panel is uninitialised only when it was created and finished init, which happens
        // only on the DEV_TYPE_ALI cloud path.
        if (panelDevice !=null && panelDevice.isInit()) {
            panelDevice.uninit();
        }
    }

    /**
     * Refuses to open the screen for devices whose isSupport flag is false, showing a toast
     * instead. Otherwise it passes the device as the Serializable extra that initData reads.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (!commonDevice.isSupport) {
            Toast.makeText(context, R.string.device_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, VideoImgSettingsActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCommonDevice.isLanDevice()) {
            // This activity registers itself with the shared SJPlayController so decoded frames
            // arrive in OnYuvDataCB, and then it starts the LAN stream.
            SJPlayController.getInstance().SetDataCbListener(this);
            startLanPlayer(mPlayChn);
        } else {
            // Starting here and stopping in onStop keeps the preview running only while the screen
            // is visible.
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI){
                mViewBinding.videoPlayerFrag.start();
            } else {
                mViewBinding.videoPlayerFragLt.startLtPlayer();
            }
        }
    }

    /**
     * 开始局域网设备播放
     */
    private void startLanPlayer(LanPlayChannel playChn) {
        // Stops any stream already on the channel before starting, so a restart from onStart
        // begins from a reset channel.
        try {
            stopLanPlayer(playChn);
            LogUtils.dTag(TAG, "-------_StartPlay---------" +  mCommonDevice.getIotId());
            LanDeviceManager lanDeviceManager = LanDeviceManager.getInstance();
            // Playback is keyed by the device iotId and delivers into the channel's stream object
            // and callbacks.
            lanDeviceManager.startPlay( mCommonDevice.getIotId(),playChn.mPlayStream,playChn);
            //设置超时任务
            playChn.mWaitStreamTask = new WaitStreamTask(playChn);
            playChn.mWaitStreamTask.execute(10);//超时时间

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放并释放相关资源
     */
    private void stopLanPlayer(LanPlayChannel chn) {
        String Devchn =  mCommonDevice.getIotId();
        int DecodeChn = chn.mDecodeChn;
        try {

            // Audio capture and this user's audio sender are stopped before the stream itself is
            // stopped.
            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(chn.lUser);

            LanDeviceManager lanDeviceManager = LanDeviceManager.getInstance();
            lanDeviceManager.stopPlay(chn);

            // A decode channel of 0 or above means one is allocated. A non-zero result from
            // DestroyPlayChn throws, and the catch then skips cancelling the wait task and
            // chn.reset.
            if (chn.mDecodeChn >= 0) {
                if (SJPlayController.getInstance().DestroyPlayChn(chn.mDecodeChn) != 0) {
                    throw new Exception();
                }
                // Setting -1 marks the channel as freed, so a second stop does not try to destroy
                // it again.
                chn.mDecodeChn = -1;
            }
            if (chn.mWaitStreamTask != null) {
                // The cancel signal is flagged on the task before it is cancelled and cleared from
                // the channel.
                chn.mWaitStreamTask.SetCancelSignalNotSend();
                chn.mWaitStreamTask.cancel(true);
            }
            chn.mWaitStreamTask = null;
            chn.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes a DTO into the widgets and mirror fields, in order, inside one try. A missing or
     * non-numeric value throws at that point and leaves every later widget unchanged; for example,
     * a null Contrast still applies brightness and stops before contrast.
     */
    private void updateUi(LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO actionLightBean) {
        try {
            iBrightness = Integer.parseInt(actionLightBean.getBrightness());
            mViewBinding.sbLightValue.setProgress(iBrightness);

            iContrast = Integer.parseInt(actionLightBean.getContrast());
            mViewBinding.sbContrastRatioValue.setProgress(iContrast);

            iSaturation = Integer.parseInt(actionLightBean.getSaturation());
            mViewBinding.sbSaturationValue.setProgress(iSaturation);

            iSharpness = Integer.parseInt(actionLightBean.getSharpness());
            mViewBinding.sbSharpnessValue.setProgress(iSharpness);

            String isHorizontal = actionLightBean.getHFlip();
            // Only the exact string "1" counts as on for each flip; "0", null or any other value
            // turns the switch off.
            isVerticalDirection = ("1".equals(actionLightBean.getVFlip()));
            isHorizontalDirection=("1".equals(isHorizontal));

            mViewBinding.switchH.setChecked(isHorizontalDirection);
            mViewBinding.switchV.setChecked(isVerticalDirection);

            isForctAntiflicker = ("1".equals(actionLightBean.getForctAntiflicker()));
            mViewBinding.switchDisFlicker.setChecked(isForctAntiflicker);

            // TVSystem must parse as an integer: 0 shows 60HZ, 1 shows 50HZ, and any other number
            // leaves the current label in place.
            iTvSystem = Integer.parseInt(actionLightBean.getTVSystem());
            if (iTvSystem == 0) {
                mViewBinding.tvTvSystemChoice.setText(hz60);
            } else if (iTvSystem == 1) {
                mViewBinding.tvTvSystemChoice.setText(hz50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart: the LAN stream is torn down through stopLanPlayer, and the cloud player
        // views are stopped.
        if (mCommonDevice.isLanDevice()) {
            stopLanPlayer(mPlayChn);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                mViewBinding.videoPlayerFrag.stop();
            } else {
                mViewBinding.videoPlayerFragLt.stop();
            }
        }
    }

    /**
     * Only the timestamp is written into a 16-byte buffer in native byte order, and that array is
     * passed to Render together with the frame width, height and size.
     */
    @Override
    public void OnYuvDataCB(int DevChn, int chnId, long timestamp, int width, int flag, int height, int size) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(timestamp);

        // Frames for other decode channels are ignored, since the shared controller may report
        // several.
        if (mPlayChn.mDecodeChn == DevChn) {
            // 视频解码直接送TextureView
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(buffer.array(), 1, width, height, size);
            }
            // 收到数据后取消超时任务
            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }
            // 更新播放界面
            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }

    /**
     * PCM audio callbacks are accepted but do nothing; this screen plays no sound.
     */
    @Override
    public void OnPcmDataCB(int devChn, int chnId, byte[] data, int length, int sampleRate, int channels, int bits) {

    }

    /**
     * Encoded audio callbacks are likewise accepted and ignored.
     */
    @Override
    public void OnAudioEncDataCB(int chnId, byte[] data, int length) {

    }


}
