/*
 * Shows a device's audio capture settings and writes the user's edits back to the device. The
 * settings are volume, playback volume, amplify, echo and pick-up switches, plus an optional audio
 * prompt switch. initData runs checkAbility first, then getAudioData, which makes sure a
 * PanelDevice is ready before realLoadData sends a get request. The request goes over one of three
 * transports: FunclibAgent with LanDeviceManager LiveData replies, PanelDevice P2P with callbacks,
 * or LtProtocolUtil with EventBusManager LiveData replies. Replies are parsed into mAudio or
 * nvrAudioConfigResponse and shown. saveData2Device writes the UI values into that same object and
 * sends it back by the same transport.
 */
package com.bravavio.ac18pro.module.audio_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityAudioSetBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.NvrAudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The generic parameters bind the data-binding class for the activity_audio_set layout and the
 * view model type returned by getViewModel.
 */
public class AudioSetActivity extends BaseActivity<ActivityAudioSetBinding, AudioSetViewModel> {
    private final static String TAG = AudioSetActivity.class.getSimpleName();
    /**
     * Device passed in through startActivity; every request and every branch choice below reads
     * it.
     */
    private CommonDevice mCommonDevice;
    private static final String intent_key_device = "device";
    /**
     * Set only by getAudioData for DEV_TYPE_ALI devices; every P2P send depends on it.
     */
    private PanelDevice panelDevice;
    /**
     * Whole P2P response for non-NVR devices; its audio block is also kept separately in mAudio.
     */
    private AudioConfigResponse audioConfigResponse;
    /**
     * Audio block that loadConfigToUI displays and saveData2Device edits in place and sends back;
     * it stays null until a load succeeds.
     */
    private AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO mAudio;
    /**
     * Set only by the NVR load path; saveData2Device uses its non-null state to choose the NVR
     * format.
     */
    private NvrAudioConfigResponse nvrAudioConfigResponse;
    /**
     * Kept in a field so the EventBusManager observer is registered at most once per activity.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Shared by showLoading, hideLoading and createLoadingDialog; only the most recently created
     * dialog is tracked.
     */
    private Dialog loadingDialog;
    private boolean supportAudioPrompt;
    /**
     * Last prompt config read from the device and replaced on every parse; the switch listener
     * needs its other fields to rebuild the full element.
     */
    private AudioPrompt audioPrompt;

    /**
     * Refuses to open for an NVR whose isSupport flag is false and shows a short toast instead.
     * Otherwise the device is passed as a Serializable extra, which initData reads back under the
     * same key.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {
        if (commonDevice.isNVR() && !commonDevice.isSupport) {
            Toast.makeText(context, context.getResources().getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, AudioSetActivity.class);
        intent.putExtra(intent_key_device, commonDevice);
        context.startActivity(intent);
    }

    @Override
    public Class<AudioSetViewModel> getViewModel() {
        return AudioSetViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getResources().getString(R.string.audio_set_title));
        // The screen must be opened through startActivity so this extra is present; checkAbility
        // and getAudioData dereference mCommonDevice without a null check.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        // checkAbility must run before getAudioData because it sets supportAudioPrompt, which
        // realLoadData reads to decide whether to also request the prompt settings.
        checkAbility();
        getAudioData();
    }

    /**
     * Treats a non-LAN device whose status is not 1 as offline: it shows the offline message, then
     * after 1500 ms dismisses it and closes. The row visibility below is applied either way. Each
     * optional row is shown only when AbilityConfig reports the matching ability string for this
     * device.
     */
    private void checkAbility() {
        if (!mCommonDevice.isLanDevice() && mCommonDevice.getStatus() != 1) {
            WaitDialog.show(this, getResources().getString(R.string.device_offline_tips));
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 1500);
        }
        if (AbilityConfig.isSupport(mCommonDevice, "mute_ptz_turn")) {
            mViewBinding.pickUpLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.pickUpLayout.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCommonDevice, "aec_enable")) {
            mViewBinding.aecLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.aecLayout.setVisibility(View.GONE);
        }
        // Stored because realLoadData and the prompt switch listener check it again later.
        this.supportAudioPrompt = AbilityConfig.isSupport(mCommonDevice, "audioprompt");
        if (this.supportAudioPrompt) {
            mViewBinding.audioPromptLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.audioPromptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * LAN devices load at once. Offline non-LAN devices load nothing, while checkAbility closes
     * the screen. DEV_TYPE_ALI devices need an initialized PanelDevice before any request; other
     * online platforms load directly.
     */
    private void getAudioData() {
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else if (mCommonDevice.getStatus() == 1) {//只在设备在线的情况下才加载
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // Reuses a PanelDevice cached in GlobalVariable.sPanelDeviceMap by iotId; when
                // none is cached a new one is built, and it is not put into the map here.
                this.panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
                if (panelDevice == null) {
                    panelDevice = new PanelDevice(mCommonDevice.getIotId());
                }
                if (panelDevice.isInit()) {
                    realLoadData();
                } else {
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        // Initialization completes asynchronously. On failure the activity shows a
                        // timeout toast and closes; on success it continues to realLoadData from
                        // the callback.
                        panelDevice.init(AudioSetActivity.this, (b, o) -> {
                            if (!b) {
                                ToastUtil.showShort(getResources().getString(R.string.get_device_info_timeout));
                                finish();
                            } else {
                                realLoadData();
                            }
                        });
                    } else {
                        realLoadData();
                    }
                }
            } else {
                realLoadData();
            }
        }
    }

    /**
     * Requests the audio prompt settings with CMD_GET_REMIND_VOICE. For DEV_TYPE_ALI the reply is
     * parsed in the callback. On other non-LAN platforms it arrives through the EventBusManager
     * observer that realLoadData registered beforehand, which routes it to parseRemindVoice. LAN
     * devices get no request here.
     */
    private void getAudioPromptInfo() {
        String reqXml = "";
        reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", PrivateProtocolUtil.Define.CMD_GET_REMIND_VOICE, "");
        LogUtils.dTag("xtm", "CMD_GET_REMIND_VOICE reqXml:");
        String finalReqXml = reqXml;
        LogUtils.dTag("xtm", "CMD_GET_REMIND_VOICE isNvr:" + mCommonDevice.isNVR() + ",messages:" + finalReqXml);
        if (!mCommonDevice.isLanDevice()) {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // Only a successful reply whose payload is a String is parsed; any other payload
                // is ignored without a message.
                PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), PrivateProtocolUtil.Define.CMD_GET_REMIND_VOICE, (b, o) -> {
                    if (b) {
                        try {
                            Objects.toString(o);
                            if (o instanceof String) {
                                parseRemindVoice((String) o);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception) + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
            }
        }
    }

    /**
     * Reads the prompt settings from the attributes of a root element named AudioPromptConfig; any
     * other root leaves audioPrompt as it was. Attributes are matched by exact name and unknown
     * ones are skipped. Absent ones leave the matching field of the fresh object null. A parse
     * failure is only printed, so the switch keeps its previous state.
     */
    private void parseRemindVoice(String xml) {
        try {
            // 创建DocumentBuilderFactory对象
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 创建DocumentBuilder对象
            DocumentBuilder db = dbf.newDocumentBuilder();
            // 解析String内容
            Document doc = db.parse(new ByteArrayInputStream(xml.getBytes()));

            Element root = doc.getDocumentElement();
            if ("AudioPromptConfig".equals(root.getTagName())) {
                audioPrompt = new AudioPrompt();
                NamedNodeMap attributeMaps = root.getAttributes();
                for (int i = 0; i < attributeMaps.getLength(); i++) {
                    Node attrNode = attributeMaps.item(i);
                    String name = attrNode.getNodeName();
                    String value = attrNode.getNodeValue();
                    switch (name) {
                        case "startup":
                            audioPrompt.startup = value;
                            break;
                        case "ota":
                            audioPrompt.ota = value;
                            break;
                        case "network":
                            // The listener is removed before setChecked so that showing the
                            // device's state does not fire the listener and send a set request
                            // straight back.
                            mViewBinding.sbAudioPrompt.setOnCheckedChangeListener(null);
                            mViewBinding.sbAudioPrompt.setChecked(value.equals("1"));
                            audioPrompt.network = value;
                            //延迟800ms再设置监听
                            mViewBinding.sbAudioPrompt.postDelayed(() -> {
                                initAudioPromptCheckListener();
                            }, 800);
                            break;
                        case "sdcard":
                            audioPrompt.sdcard = value;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }

    /**
     * Sends the main get request, command 502, over the transport that matches the device and sets
     * up where the reply goes. On the LiveData paths a 502 reply fills the UI, and a 527 reply
     * means a save finished and closes the activity.
     */
    private void realLoadData() {
        String reqXml = "";
        reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 502, "");
        LogUtils.dTag("xtm", "reqXml:;channelNumber = " + mCommonDevice.getChannelNumber());
        String finalReqXml = reqXml;
        LogUtils.dTag("xtm", "isNvr:" + mCommonDevice.isNVR() + ",messages:" + finalReqXml);
        if (mCommonDevice.isLanDevice()) {
            // The observer is bound to this activity's lifecycle, so it stops receiving results
            // once the activity is destroyed.
            LanDeviceManager.lanSettingExchangeLiveData.observe(AudioSetActivity.this, lanSettingExchangeResult -> {
                if (lanSettingExchangeResult != null) {
                    switch (lanSettingExchangeResult.cmd) {
                        // A null result from parseXml means an empty or unparseable reply; the
                        // spinner is hidden either way.
                        case 502:
                            mViewBinding.waitSpinView.hide();
                            mAudio = parseXml(lanSettingExchangeResult.response);
                            if (mAudio != null) {
                                loadConfigToUI(mAudio.getCapture());
                            } else {
                                Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 527:
                            hideLoading();
                            Toast.makeText(AudioSetActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            });
            // The spinner stays until a 502 reply arrives; nothing else on this path hides it.
            mViewBinding.waitSpinView.show();
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 502);
        } else {
            // ali平台
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // NVRs that are not gun-ball devices use the NVR response type, whose values fill
                // only volume, playback volume and amplify. All other devices on this platform use
                // AudioConfigResponse.
                if (mCommonDevice.isNVR() && !mCommonDevice.isGunBall()) {
                    // This overload takes an extra leading string, and the callback's success
                    // payload is cast to NvrAudioConfigResponse.
                    PrivateProtocolUtil.p2PSendXml("isNvr", panelDevice, reqXml.getBytes(), 502, (result, response) -> {
                        if (result && response != null) {
                            nvrAudioConfigResponse = (NvrAudioConfigResponse) response;
                            loadConfigToNvrUI(nvrAudioConfigResponse.getXmlTopsee().getMessageBody().getAudio().getCapture());
                        } else {
                            // If a failed reply's text starts with unsupport, a not-supported
                            // message shows for 2000 ms before the screen closes. Any other
                            // failure toasts and closes at once.
                            if (response != null && response instanceof String) {
                                if (((String) response).startsWith("unsupport")) {
                                    WaitDialog.show(AudioSetActivity.this, getResources().getString(R.string.device_not_support));
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        TipDialog.dismiss();
                                        finish();
                                    }, 2000);
                                } else {
                                    Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                } else {
                    // The success payload is cast to AudioConfigResponse and its audio block is
                    // kept in mAudio so saveData2Device can edit it and send it back. A failed
                    // reply does nothing and leaves the UI unchanged.
                    PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 502, (b, o) -> {
                        if (b) {
                            audioConfigResponse = (AudioConfigResponse) o;
                            // The getter chain and the number parsing in loadConfigToUI sit inside
                            // this try, so a missing element or a non-numeric volume becomes a
                            // toast with the exception message instead of an uncaught exception.
                            try {
                                mAudio = audioConfigResponse.getXmlTopsee().getMessageBody().getAudio();
                                if (mAudio != null) {
                                    loadConfigToUI(mAudio.getCapture());
                                } else {
                                    Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception) + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                //先添加通道结果的LiveData监听
                if (currentActiveObserver == null) {
                    // This one observer also handles the prompt get and set replies, because
                    // getAudioPromptInfo and the prompt switch send those over this transport.
                    currentActiveObserver = lanSettingExchangeResult -> {
                        if (lanSettingExchangeResult != null) {
                            switch (lanSettingExchangeResult.cmd) {
                                case 502:
                                    mViewBinding.waitSpinView.hide();
                                    mAudio = parseXml(lanSettingExchangeResult.response);
                                    if (mAudio != null) {
                                        loadConfigToUI(mAudio.getCapture());
                                    } else {
                                        Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 527:
                                    hideLoading();
                                    Toast.makeText(AudioSetActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                case PrivateProtocolUtil.Define.CMD_GET_REMIND_VOICE:
                                    parseRemindVoice(lanSettingExchangeResult.response);
                                    break;
                                // A prompt save only hides the loading dialog and toasts; unlike
                                // 527 it does not close the activity.
                                case PrivateProtocolUtil.Define.CMD_SET_REMIND_VOICE:
                                    hideLoading();
                                    Toast.makeText(AudioSetActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(AudioSetActivity.this, currentActiveObserver);
                }
                // Sent after the observer is in place; the reply is delivered asynchronously
                // through EventBusManager.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
            }
        }

        // Runs once the main request has been sent, not once its reply has arrived, so both
        // requests can be pending at the same time. For DEV_TYPE_ALI devices, getAudioData has
        // already set panelDevice by this point.
        if (this.supportAudioPrompt) {
            getAudioPromptInfo();
        }
    }

    /**
     * Float.parseFloat needs numeric volume strings, and amplify must be non-null because equals
     * is called on it; only the value 1 turns the switch on.
     */
    private void loadConfigToNvrUI(NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO) {
        mViewBinding.volumeSeekBar.setProgress(Float.parseFloat(captureDTO.getVolume()));
        mViewBinding.volumePlaySeekBar.setProgress(Float.parseFloat(captureDTO.getVolumePlay()));
        mViewBinding.sbAmplifyOn.setChecked(captureDTO.getAmplify().equals("1"));
    }

    /**
     * Same as the NVR variant plus the echo and pick-up switches, which use "1".equals so a
     * missing value reads as off. For example, Volume 80 and amplify 1 put the seek bar at 80.0
     * and check amplify, while an absent aec_enable leaves echo off.
     */
    private void loadConfigToUI(AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO) {
        mViewBinding.volumeSeekBar.setProgress(Float.parseFloat(captureDTO.getVolume()));
        mViewBinding.volumePlaySeekBar.setProgress(Float.parseFloat(captureDTO.getVolumePlay()));
        mViewBinding.sbAmplifyOn.setChecked(captureDTO.getAmplify().equals("1"));
        mViewBinding.sbAecOn.setChecked("1".equals(captureDTO.getAecEnable()));
        mViewBinding.sbPickUp.setChecked("1".equals(captureDTO.getMutePtzTurn()));
    }

    /**
     * Builds an AudioDTO from raw XML for the LiveData paths, which deliver text rather than a
     * parsed response. Only the first Capture and the first Encode element in the document are
     * read. Only attributes that are present are copied, so absent ones keep the DTO's own
     * defaults. Empty input or any parse error returns null, which callers treat as a failed read.
     */
    private AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO parseXml(String xml) {
        if (!TextUtils.isEmpty(xml)) {
            try {
                // 创建DocumentBuilderFactory对象
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // 创建DocumentBuilder对象
                DocumentBuilder db = dbf.newDocumentBuilder();
                // 解析String内容
                Document doc = db.parse(new ByteArrayInputStream(xml.getBytes()));
                AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audioDTO = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO();
                // Capture
                NodeList captureNodeList = doc.getElementsByTagName("Capture");
                if (captureNodeList.getLength() > 0) {
                    Element captureNode = (Element) captureNodeList.item(0);
                    AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO();
                    if (captureNode.hasAttribute("Channels")) captureDTO.setChannels(captureNode.getAttribute("Channels"));
                    if (captureNode.hasAttribute("BitsPerSample")) captureDTO.setBitsPerSample(captureNode.getAttribute("BitsPerSample"));
                    if (captureNode.hasAttribute("SampleRate")) captureDTO.setSampleRate(captureNode.getAttribute("SampleRate"));
                    if (captureNode.hasAttribute("Volume")) captureDTO.setVolume(captureNode.getAttribute("Volume"));
                    if (captureNode.hasAttribute("VolumePlay")) captureDTO.setVolumePlay(captureNode.getAttribute("VolumePlay"));
                    if (captureNode.hasAttribute("amplify")) captureDTO.setAmplify(captureNode.getAttribute("amplify"));
                    if (captureNode.hasAttribute("ra_answer")) captureDTO.setRaAnswer(captureNode.getAttribute("ra_answer"));
                    if (captureNode.hasAttribute("aec_enable")) captureDTO.setAecEnable(captureNode.getAttribute("aec_enable"));
                    if (captureNode.hasAttribute("mute_ptz_turn")) captureDTO.setMutePtzTurn(captureNode.getAttribute("mute_ptz_turn"));
                    audioDTO.setCapture(captureDTO);
                }
                // Encode
                NodeList encodeNodeList = doc.getElementsByTagName("Encode");
                if (encodeNodeList.getLength() > 0) {
                    AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO encodeDTO = new AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO();
                    Element encodeNode = (Element) encodeNodeList.item(0);
                    if (encodeNode.hasAttribute("Enable")) encodeDTO.setEnable(encodeNode.getAttribute("Enable"));
                    if (encodeNode.hasAttribute("SampleRate")) encodeDTO.setSampleRate(encodeNode.getAttribute("SampleRate"));
                    if (encodeNode.hasAttribute("EncodeType")) encodeDTO.setEncodeType(encodeNode.getAttribute("EncodeType"));
                    if (encodeNode.hasAttribute("BitRate")) encodeDTO.setBitRate(encodeNode.getAttribute("BitRate"));
                    audioDTO.setEncode(encodeDTO);
                }
                return audioDTO;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the current UI values, writes them into the config loaded earlier and sends it back as
     * a set request with command 527. If nothing was loaded, the P2P branch sends nothing and the
     * other branch shows a save error.
     */
    private void saveData2Device() {
        // Seek bar progress is an int written back as its decimal string, so progress 65 becomes
        // Volume "65"; switches become "1" or "0".
        int volumeLevel = mViewBinding.volumeSeekBar.getProgress();
        int broadcastVolumeLevel = mViewBinding.volumePlaySeekBar.getProgress();
        boolean amplifyOn = mViewBinding.sbAmplifyOn.isChecked();//扩音
        boolean voiceEchoOn = mViewBinding.sbAecOn.isChecked();//语音回声(消除)
        boolean pickUpOn = mViewBinding.sbPickUp.isChecked();//拾音
        // Non-LAN devices on a platform other than 1 save over P2P; LAN devices and platform 1 go
        // through LtProtocolUtil or FunclibAgent in the else branch.
        if (!mCommonDevice.isLanDevice() && 1 != mCommonDevice.getPlatform()) {
            //NVR设备
            if (nvrAudioConfigResponse != null) {
                // nvrAudioConfigResponse is non-null only after an NVR load succeeded; in this
                // format only volume, playback volume and amplify are updated.
                NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audio = nvrAudioConfigResponse.getXmlTopsee().getMessageBody().getAudio();
                NvrAudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = audio.getCapture();
                capture.setVolume("" + volumeLevel);
                capture.setVolumePlay("" + broadcastVolumeLevel);
                capture.setAmplify(amplifyOn ? "1" : "0");
                LogUtils.dTag(TAG, "audioConfigString==>" + NvrAudioConfigResponse.getAudioConfigString(audio));

                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 527, NvrAudioConfigResponse.getAudioConfigString(audio));
                LogUtils.dTag("xtm", "send messagesBody:" + messages);
                showLoading();
                try {
                    // The message is encoded with the literal charset name gb2312, and an
                    // UnsupportedEncodingException is rethrown unchecked. On success the callback
                    // toasts and closes; on failure it toasts and stays.
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"),
                            527,
                            (b, o) -> {
                                hideLoading();
                                if (b) {
                                    Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            } else {
                if (mAudio != null) {
                    AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = mAudio.getCapture();
                    capture.setVolume("" + volumeLevel);
                    capture.setVolumePlay("" + broadcastVolumeLevel);
                    capture.setAmplify(amplifyOn ? "1" : "0");
                    capture.setAecEnable(voiceEchoOn ? "1" : "0");
                    capture.setMutePtzTurn(pickUpOn ? "1" : "0");
                    LogUtils.dTag(TAG, "audioConfigString==>" + AudioConfigResponse.getAudioConfigString(mAudio));

                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 527, AudioConfigResponse.getAudioConfigString(mAudio));
                    LogUtils.dTag("xtm", "send messagesBody:" + messages);
                    showLoading();
                    // The request is sent only when the PanelDevice exists and has been
                    // initialized.
                    if (panelDevice != null && panelDevice.isInit() && mAudio != null) {
                        try {
                            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"),
                                    527,
                                    (b, o) -> {
                                        hideLoading();
                                        if (b) {
                                            Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        } else {
            if (mAudio != null) {
                AudioConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = mAudio.getCapture();
                capture.setVolume("" + volumeLevel);
                capture.setVolumePlay("" + broadcastVolumeLevel);
                capture.setAmplify(amplifyOn ? "1" : "0");
                capture.setAecEnable(voiceEchoOn ? "1" : "0");
                capture.setMutePtzTurn(pickUpOn ? "1" : "0");
                LogUtils.dTag(TAG, "audioConfigString==>" + AudioConfigResponse.getAudioConfigString(mAudio));
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 527, AudioConfigResponse.getAudioConfigString(mAudio));
                LogUtils.dTag("xtm", "send messagesBody:" + messages);
                showLoading();
                // DEV_TYPE_LANG_TAO sends the full framed message. Other devices here pass only
                // the audio XML body to SetDevConfig, without the generateAJNormalConfigString
                // framing. No callback is passed; the 527 cases in realLoadData's observers hide
                // loading and close.
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                } else {
                    FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 527, AudioConfigResponse.getAudioConfigString(mAudio));
                }
            } else {
                Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.btnSave.setOnClickListener(view -> {
            saveData2Device();
        });
        // Called on every scroll change of the container so both seek bars can correct their
        // offset while the page moves.
        mViewBinding.scrollViewContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            mViewBinding.volumeSeekBar.correctOffsetWhenContainerOnScrolling();
            mViewBinding.volumePlaySeekBar.correctOffsetWhenContainerOnScrolling();
        });
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_audio_set;
    }

    /**
     * Dismisses the tracked dialog first, so a second save never leaves the earlier dialog on
     * screen.
     */
    private void showLoading() {
        hideLoading();
        loadingDialog = createLoadingDialog(AudioSetActivity.this, getResources().getString(R.string.save_device_info_waiting));
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Assigns the new dialog to loadingDialog as well as returning it, so hideLoading can reach
     * it. The back key can cancel it but a touch outside cannot, and an empty message keeps the
     * layout's own text.
     */
    public Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);

        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }

        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setContentView(v);

        Window window = loadingDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return loadingDialog;

    }

    /**
     * Sends the whole AudioPromptConfig element on each toggle. It reuses startup, ota and sdcard
     * as last read from the device and replaces only network with the new switch state. For
     * example, read values 1, 0 and 1 with the switch turned off produce startup="1" ota="0"
     * network="0" sdcard="1".
     */
    private void initAudioPromptCheckListener() {
        mViewBinding.sbAudioPrompt.setOnCheckedChangeListener((compoundButton, b) -> {
            //the listener only acts when these preconditions are satisfied
            if (this.supportAudioPrompt && audioPrompt != null && audioPrompt.network != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(" <AudioPromptConfig \n")
                        .append("    startup=\"").append(this.audioPrompt.startup).append("\"\n")
                        .append("    ota=\"").append(this.audioPrompt.ota).append("\"\n")
                        .append("    network=\"").append(b ? "1" : "0").append("\"\n")
                        .append("    sdcard=\"").append(this.audioPrompt.sdcard).append("\"\n")
                        .append("    /> ");
                String audioPromptXmlString = sb.toString();
                if (mCommonDevice.isLanDevice()) {
                    //局域网设备
                } else {
                    String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", PrivateProtocolUtil.Define.CMD_SET_REMIND_VOICE, audioPromptXmlString);
                    LogUtils.dTag("xtm", "send messagesBody:" + messages);
                    showLoading();
                    // On DEV_TYPE_ALI the result comes back in the callback, which hides loading
                    // but keeps the activity open. Other platforms get their reply through the
                    // CMD_SET_REMIND_VOICE case of the EventBusManager observer.
                    if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        if (panelDevice != null && panelDevice.isInit() && !(audioPrompt == null)) {
                            try {
                                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes("gb2312"), PrivateProtocolUtil.Define.CMD_SET_REMIND_VOICE, (aBoolean, o) -> {
                                    hideLoading();
                                    if (aBoolean) {
                                        Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(AudioSetActivity.this, getResources().getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } else {
                        LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
                    }
                }
            } else {
                // Also reached when no prompt config has been read yet, for example if the get
                // request failed or its reply had no network attribute.
                ToastUtil.showShort(getResources().getString(R.string.device_not_support));
            }
        });
    }

    /**
     * Holds the raw attribute strings of the prompt config; as a non-static inner class, each
     * instance keeps a reference to its activity.
     */
    public class AudioPrompt {
        public String startup;
        public String ota;
        public String network;
        public String sdcard;
    }
}
