/*
 * Lets the user view and change a camera's on-screen overlay: whether it is on, the title text,
 * the corner for the title and for the time, and the transparency level. initData checks the
 * device is online, builds the pickers and calls loadData. loadData fetches the current overlay
 * over one of three routes, chosen by device kind: the LAN SDK, a PanelDevice P2P channel, or the
 * LtProtocolUtil global channel. Each reply becomes an OverlayDTO that loadConfigToUI shows, and
 * the picker indexes are kept in mTitlePos, mTimePos and mTransparencyPos. saveData2Device writes
 * those choices back into the fetched object and sends it with a set request, so a save needs a
 * successful load first. debugCmd sends the debug buttons' command strings to the device on their
 * own route.
 */
package com.bravavio.ac18pro.module.osd_set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.bean.tsl.CwInvokeServiceParams;
import com.bravavio.ac18pro.databinding.ActivityOsdsettingsBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.jaldezo.bean.LtServiceReq;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.impl.FunclibAgent;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Keeps all load and save state in its own fields. The fetched overlay object is held from load
 * until save, so every attribute not shown on screen goes back to the device unchanged.
 */
public class OSDSettingsActivity extends BaseActivity<ActivityOsdsettingsBinding, OSDSettingsViewModel> {
    public static final String TAG = "OSDSettingsActivity";
    /**
     * Corner indexes. Their order matches the menu entries built in initData, and each maps to a
     * PosX/PosY pair: 0 is (0,0), 1 is (0,1), 2 is (1,0) and 3 is (1,1).
     */
    private static final int POS_LEFT_UP = 0;
    private static final int POS_LEFT_BOTTOM = 1;
    private static final int POS_RIGHT_UP = 2;
    private static final int POS_RIGHT_BOTTOM = 3;
    private static final String intent_key_device = "device";
    /**
     * Current picker selections. loadConfigToUI sets them from the device reply and the bottom
     * menus set them from the user; saveData2Device reads them. mTransparencyPos is both an index
     * into mTransparencyList and the value written to the device's Transparency field.
     */
    int mTitlePos = POS_LEFT_UP;
    int mTimePos = POS_LEFT_UP;
    int mTransparencyPos = 0;
    private Dialog loadingDialog;
    private CommonDevice mCommonDevice;
    /**
     * Reply from the P2P load route. saveData2Device edits the overlay inside it in place and
     * sends nothing while it is null.
     */
    private OverlayResponse overlayResponse;
    /**
     * Overlay parsed from the XML reply on the LAN and global-channel routes. Saving on those
     * routes sends nothing while it is null.
     */
    private OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO mLanOverlay;
    private ArrayList<CharSequence> mTransparencyList;
    /**
     * Observer on the global XML live data. It is kept in a field so that loadData registers it at
     * most once.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * P2P handle for the device, set in loadData. The save route sends only when this handle is
     * set and initialised.
     */
    private PanelDevice panelDevice;

    /**
     * An NVR without support gets a short toast and no screen. Any other device is passed as a
     * Serializable extra, which initData reads back.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, OSDSettingsActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    public Class<OSDSettingsViewModel> getViewModel() {
        return OSDSettingsViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_osdsettings;
    }

    @Override
    public void initData() {
        // Reads the device that startActivity put in the intent; every later step depends on it.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        LogUtils.dTag("overlay", "OSD mCommonDevice:" + mCommonDevice);
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.video_osd));
        // Any status other than 1 shows the offline notice and closes the screen 2000 ms later.
        // Loading and the picker setup are skipped in that case.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(OSDSettingsActivity.this, getString(R.string.offline_tip));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                TipDialog.dismiss();
                finish();
            }, 2000);
        } else {
            // The transparency list must exist before the first reply reaches loadConfigToUI,
            // which indexes into it, so initListData runs ahead of loadData.
            initListData();
            loadData();
            mViewBinding.leTitleName.initTextInput(R.string.title);
            mViewBinding.leTitleName.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The field is read-only and opens a menu on click. The chosen menu index is stored
            // directly as the corner code, so the menu order must stay in step with the POS_
            // constants.
            mViewBinding.leTitlePos.initTextInput(R.string.title_pos).setContentEditable(false).getInputEdit().setOnClickListener(view -> {
                ArrayList<CharSequence> list = new ArrayList<>();
                list.add(getString(R.string.left_top));
                list.add(getString(R.string.left_bottom));
                list.add(getString(R.string.right_up));
                list.add(getString(R.string.right_bottom));
                BottomMenu.show(OSDSettingsActivity.this, list, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mTitlePos = index;
                        mViewBinding.leTitlePos.setContent(text);
                    }
                }).setCancelButtonText(R.string.cancel).setTitle(getString(R.string.title_pos));
            });
            mViewBinding.leTitlePos.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Same four-corner menu as the title, stored in mTimePos.
            mViewBinding.leTimePos.initTextInput(R.string.time_pos).setContentEditable(false).getInputEdit().setOnClickListener(view -> {
                ArrayList<CharSequence> list = new ArrayList<>();
                list.add(getString(R.string.left_top));
                list.add(getString(R.string.left_bottom));
                list.add(getString(R.string.right_up));
                list.add(getString(R.string.right_bottom));
                BottomMenu.show(OSDSettingsActivity.this, list, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mTimePos = index;
                        mViewBinding.leTimePos.setContent(text);
                    }
                }).setCancelButtonText(R.string.cancel).setTitle(getString(R.string.time_pos));
            });
            mViewBinding.leTimePos.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The menu index becomes the transparency value sent to the device, so list positions
            // 0 to 3 equal the stored levels.
            mViewBinding.leTransparency.initTextInput(R.string.transparency_pos).setContentEditable(false).getInputEdit().setOnClickListener(view -> {
                BottomMenu.show(OSDSettingsActivity.this, mTransparencyList, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mTransparencyPos = index;
                        mViewBinding.leTransparency.setContent(text);
                    }
                }).setCancelButtonText(R.string.cancel).setTitle(getString(R.string.transparency_pos));
            });
            mViewBinding.leTransparency.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    /**
     * Four entries. loadConfigToUI looks up the device's Transparency value here, so a value
     * outside 0 to 3 throws and the transparency label stays unset.
     */
    private void initListData() {
        mTransparencyList = new ArrayList<>();
        mTransparencyList.add(getString(R.string.transparency_list_0));
        mTransparencyList.add(getString(R.string.transparency_list_1));
        mTransparencyList.add(getString(R.string.transparency_list_2));
        mTransparencyList.add(getString(R.string.transparency_list_3));
    }

    private void loadData() {
        // LAN devices get their reply through the SDK's settings live data, observed with this
        // activity as lifecycle owner. The one observer handles both the get reply (505) and the
        // later save acknowledgement (525).
        if (mCommonDevice.isLanDevice()) {
            LanDeviceManager.lanSettingExchangeLiveData.observe(OSDSettingsActivity.this, data -> {
                if (data != null) {
                    switch (data.cmd) {
                        case 505:
                            mViewBinding.waitSpinView.hide();
                            // A reply that fails to parse leaves mLanOverlay null. loadConfigToUI
                            // then catches the resulting exception, and a later save sends
                            // nothing.
                            mLanOverlay = parseXml(data.response);
                            loadConfigToUI(mLanOverlay);
                            break;
                        // Save acknowledged: closes the loading dialog that saveData2Device
                        // opened, then leaves the screen.
                        case 525:
                            hideLoading();
                            Toast.makeText(OSDSettingsActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            // Requests the config with code 505, the same value the observer above matches on
            // data.cmd.
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 505);
        } else {
            String reqXml;
            LogUtils.dTag("xtm", "reqXml:");
            // Get request shared by both non-LAN routes: an empty body with code 505 for the
            // device's channel.
            reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 505, "");
            LogUtils.dTag("xtm", "messages:" + reqXml);
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // Reuses a PanelDevice cached by iotId in the global map, or creates a new one.
                // saveData2Device later checks this field.
                panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
                if (panelDevice == null) {
                    panelDevice = new PanelDevice(mCommonDevice.getIotId());
                }
                LogUtils.dTag("overlay", "get iotId:" + panelDevice.getIotId() + ",channelNumber:" + mCommonDevice.getChannelNumber());
                mViewBinding.waitSpinView.show();
                String finalReqXml = reqXml;
                // The request goes out only from the init success callback. A failed init hides
                // the spinner and shows a timeout toast.
                panelDevice.init(OSDSettingsActivity.this, (isSuccess, o) -> {
                    if (isSuccess) {
                        LogUtils.dTag("xtm", "panelDevice is init...");
                        PrivateProtocolUtil.p2PSendXml(panelDevice, finalReqXml.getBytes(), 505, (success, body) -> {
                            // Both success and failure reach this point, so the spinner is hidden
                            // only if it is still shown.
                            if (mViewBinding.waitSpinView.isShown()) {
                                mViewBinding.waitSpinView.hide();
                            }
                            // On success, body is an OverlayResponse whose nested overlay feeds
                            // the UI. On failure, a String body starting with "unsupport" closes
                            // the screen after 2000 ms; any other failure only shows an error
                            // toast.
                            if (success && body != null) {
                                overlayResponse = (OverlayResponse) body;
                                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = overlayResponse.getXMLTOPSEE().getMESSAGEBODY().getOverlay();
                                loadConfigToUI(overlay);
                            } else if (body != null && body instanceof String) {
                                if (((String) body).startsWith("unsupport")) {
                                    WaitDialog.show(OSDSettingsActivity.this, getString(R.string.device_no_support));
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(() -> {
                                        TipDialog.dismiss();
                                        finish();
                                    }, 2000);
                                } else {
                                    Toast.makeText(OSDSettingsActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(OSDSettingsActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        if (mViewBinding.waitSpinView.isShown()) {
                            mViewBinding.waitSpinView.hide();
                        }
                        Toast.makeText(OSDSettingsActivity.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                //订阅观察者
                if (currentActiveObserver == null) {
                    // Handler for the global channel, matching the LAN one: it parses 505 replies
                    // with parseXml and finishes on a 525 acknowledgement. The null check above
                    // stops repeated loadData calls from adding a second observer.
                    currentActiveObserver = data -> {
                        if (data != null) {
                            switch (data.cmd) {
                                case 505:
                                    mViewBinding.waitSpinView.hide();
                                    mLanOverlay = parseXml(data.response);
                                    loadConfigToUI(mLanOverlay);
                                    break;
                                case 525:
                                    hideLoading();
                                    Toast.makeText(OSDSettingsActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                            }
                        }
                    };
                    EventBusManager.getXmlLiveData().observe(OSDSettingsActivity.this, currentActiveObserver);
                }
                // Sends the get request over the global channel with last argument 0. On this
                // route, the observer above is the only code here that handles the 505 reply.
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), reqXml, 0);
            }
        }
    }


    /**
     * Builds an OverlayDTO from the first Overlay, TimeOverlay and TitleOverlay elements found
     * anywhere in the reply. Every numeric attribute goes through Integer.parseInt, so a missing
     * element or a non-numeric value throws. The exception is caught, an error toast is shown and
     * null is returned.
     */
    private OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO parseXml(String response) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The string becomes bytes in the platform default charset; the parser then reads them
            // as the XML declaration, if present, directs.
            Document document = builder.parse(new ByteArrayInputStream(response.getBytes()));
            Element overlayElement = (Element) document.getElementsByTagName("Overlay").item(0);
            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO();
            overlay.setEnable(Integer.parseInt(overlayElement.getAttribute("Enable")));
            overlay.setTransparency(Integer.parseInt(overlayElement.getAttribute("Transparency")));
            overlay.setRealTransparency(Integer.parseInt(overlayElement.getAttribute("RealTransparency")));
            overlay.setTime24or12(Integer.parseInt(overlayElement.getAttribute("time24or12")));
            overlay.setOvlayfps(Integer.parseInt(overlayElement.getAttribute("ovlayfps")));
            overlay.setWeek(Integer.parseInt(overlayElement.getAttribute("Week")));
            overlay.setFontsize(Integer.parseInt(overlayElement.getAttribute("Fontsize")));
            overlay.setStyle(Integer.parseInt(overlayElement.getAttribute("Style")));

            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO timeOverlay = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO();
            Element timeOverlayElement = (Element) document.getElementsByTagName("TimeOverlay").item(0);
            timeOverlay.setPosX(Integer.parseInt(timeOverlayElement.getAttribute("PosX")));
            timeOverlay.setPosY(Integer.parseInt(timeOverlayElement.getAttribute("PosY")));
            // Format and the two title strings stay as raw text; only loadConfigToUI decodes the
            // title.
            timeOverlay.setFormat(timeOverlayElement.getAttribute("Format"));
            timeOverlay.setPosType(Integer.parseInt(timeOverlayElement.getAttribute("PosType")));
            overlay.setTimeOverlay(timeOverlay);

            OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO titleOverlay = new OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO();
            Element titleOverlayElement = (Element) document.getElementsByTagName("TitleOverlay").item(0);
            titleOverlay.setPosX(Integer.parseInt(titleOverlayElement.getAttribute("PosX")));
            titleOverlay.setPosY(Integer.parseInt(titleOverlayElement.getAttribute("PosY")));
            titleOverlay.setPosType(Integer.parseInt(titleOverlayElement.getAttribute("PosType")));
            titleOverlay.setTitleType(Integer.parseInt(titleOverlayElement.getAttribute("TitleType")));
            titleOverlay.setTitleUtf8(titleOverlayElement.getAttribute("TitleUtf8"));
            titleOverlay.setTitle(titleOverlayElement.getAttribute("Title"));
            overlay.setTitleOverlay(titleOverlay);
            return overlay;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(OSDSettingsActivity.this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        // Each of the six debug buttons sends one fixed command string through debugCmd. They come
        // in pairs: one creates a flag file and the other removes it.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(view -> {
            finish();
        });
        mViewBinding.btnSave.setOnClickListener(view -> {
            saveData2Device();
        });
        mViewBinding.btnIspOpen.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "touch /tmp/isp_osd.flag");
        });
        mViewBinding.btnIspClose.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "rm -f /tmp/isp_osd.flag");
        });
        mViewBinding.btnTempOpen.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "touch /tmp/tmp_show.flag");
        });
        mViewBinding.btnTempClose.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "rm -f /tmp/tmp_show.flag");
        });
        mViewBinding.btnCpuOpen.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "touch /tmp/cpu_show.flag");
        });
        mViewBinding.btnCpuClose.setOnClickListener(view -> {
            debugCmd(this, mCommonDevice, "rm -f /tmp/cpu_show.flag");
        });
    }

    /**
     * Fills the switch, title, two corner fields and transparency from a parsed overlay. Enable
     * equal to 1 turns the switch on, and an empty decoded title leaves the field as it is. Any
     * exception, including one from a null overlay or an out-of-range transparency, is printed and
     * stops the update where it happened.
     */
    public void loadConfigToUI(OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay) {
        try {
            String title = TranscodeUtils.decodeTitle(overlay.getTitleOverlay().getTitleUtf8());
            mViewBinding.sbOpenOrOff.setChecked(overlay.getEnable() == 1);
            if (!TextUtils.isEmpty(title)) {
                mViewBinding.leTitleName.setContent(title);
            }
            // Corners come from PosX/PosY. For example, PosX 1 with PosY 0 gives index 2 and the
            // right-up label. Any pair other than the first three, such as (1,1) or (2,0), falls
            // to right-bottom.
            if (overlay.getTitleOverlay().getPosX() == 0 && overlay.getTitleOverlay().getPosY() == 0) {
                mTitlePos = POS_LEFT_UP;
                mViewBinding.leTitlePos.setContent(getString(R.string.left_top));
            } else if (overlay.getTitleOverlay().getPosX() == 0 && overlay.getTitleOverlay().getPosY() == 1) {
                mTitlePos = POS_LEFT_BOTTOM;
                mViewBinding.leTitlePos.setContent(getString(R.string.left_bottom));
            } else if (overlay.getTitleOverlay().getPosX() == 1 && overlay.getTitleOverlay().getPosY() == 0) {
                mTitlePos = POS_RIGHT_UP;
                mViewBinding.leTitlePos.setContent(getString(R.string.right_up));
            } else {
                mTitlePos = POS_RIGHT_BOTTOM;
                mViewBinding.leTitlePos.setContent(getString(R.string.right_bottom));
            }

            // Same mapping as the title, applied to the time overlay.
            if (overlay.getTimeOverlay().getPosX() == 0 && overlay.getTimeOverlay().getPosY() == 0) {
                mTimePos = POS_LEFT_UP;
                mViewBinding.leTimePos.setContent(getString(R.string.left_top));
            } else if (overlay.getTimeOverlay().getPosX() == 0 && overlay.getTimeOverlay().getPosY() == 1) {
                mTimePos = POS_LEFT_BOTTOM;
                mViewBinding.leTimePos.setContent(getString(R.string.left_bottom));
            } else if (overlay.getTimeOverlay().getPosX() == 1 && overlay.getTimeOverlay().getPosY() == 0) {
                mTimePos = POS_RIGHT_UP;
                mViewBinding.leTimePos.setContent(getString(R.string.right_up));
            } else {
                mTimePos = POS_RIGHT_BOTTOM;
                mViewBinding.leTimePos.setContent(getString(R.string.right_bottom));
            }
            // Transparency is used as a list index; for example, 2 shows the third entry.
            mTransparencyPos = overlay.getTransparency();
            mViewBinding.leTransparency.setContent(mTransparencyList.get(mTransparencyPos).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the on-screen choices into the overlay from the last load, serialises it with
     * OverlayResponse.getOverlayString and sends it with code 525. The result comes back
     * asynchronously: through the 525 case of the live-data observers on the LAN and
     * global-channel routes, or through the P2P callback.
     */
    private void saveData2Device() {
        // A title longer than 128 characters is rejected before any encoding: the field shakes and
        // nothing is sent.
        if (mViewBinding.leTitleName.getInputString().length() > 128) {
            Toast.makeText(OSDSettingsActivity.this, getString(R.string.input_text_too_long), Toast.LENGTH_SHORT).show();
            mViewBinding.leTitleName.shake();
            return;
        }
        LogUtils.dTag("xtm", "panelDevice is init...");
        // LAN devices and platform value 1 use mLanOverlay, and all others use the P2P overlay. If
        // mLanOverlay is still null, nothing is sent and no message is shown.
        if (mCommonDevice.isLanDevice() || 1 == mCommonDevice.getPlatform()) {
            if (null != mLanOverlay) {
                mLanOverlay.setEnable(mViewBinding.sbOpenOrOff.isChecked() ? 1 : 0);
                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO titleOverlay = mLanOverlay.getTitleOverlay();
                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO timeOverlay = mLanOverlay.getTimeOverlay();
                // Both title attributes get the same encoded text from the input field.
                titleOverlay.setTitleUtf8(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));
                titleOverlay.setTitle(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));

                // Reverses the mapping in loadConfigToUI: index 1 gives PosX 0 and PosY 1, and any
                // index outside 0 to 2 gives (1,1).
                if (mTitlePos == POS_LEFT_UP) {
                    titleOverlay.setPosX(0);
                    titleOverlay.setPosY(0);
                } else if (mTitlePos == POS_LEFT_BOTTOM) {
                    titleOverlay.setPosX(0);
                    titleOverlay.setPosY(1);
                } else if (mTitlePos == POS_RIGHT_UP) {
                    titleOverlay.setPosX(1);
                    titleOverlay.setPosY(0);
                } else {
                    titleOverlay.setPosX(1);
                    titleOverlay.setPosY(1);
                }

                if (mTimePos == POS_LEFT_UP) {
                    timeOverlay.setPosX(0);
                    timeOverlay.setPosY(0);
                } else if (mTimePos == POS_LEFT_BOTTOM) {
                    timeOverlay.setPosX(0);
                    timeOverlay.setPosY(1);
                } else if (mTimePos == POS_RIGHT_UP) {
                    timeOverlay.setPosX(1);
                    timeOverlay.setPosY(0);
                } else {
                    timeOverlay.setPosX(1);
                    timeOverlay.setPosY(1);
                }
                // The picker index is stored directly as the device's transparency level.
                mLanOverlay.setTransparency(mTransparencyPos);
                String reqXml = OverlayResponse.getOverlayString(mLanOverlay);
                // The loading dialog stays open until the 525 acknowledgement hides it or the user
                // closes it with back.
                showLoading();
                // Within this branch, the DEV_TYPE_LANG_TAO platform wraps the body in a set
                // message for the global channel. All others hand the bare overlay XML to the SDK.
                if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                    String messagesBody;
                    messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 525, reqXml);
                    LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messagesBody, 0);
                } else {
                    FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 525, reqXml);
                }
            }
        } else {
            // The P2P route needs both an initialised PanelDevice and a loaded OverlayResponse.
            // Without either, the timeout toast is shown and nothing is sent.
            if (null != panelDevice && panelDevice.isInit()) {
                if (overlayResponse == null) {
                    Toast.makeText(OSDSettingsActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edits the overlay inside overlayResponse in place, so after a failed save the
                // edited values stay in place for the next try.
                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay = overlayResponse.getXMLTOPSEE().getMESSAGEBODY().getOverlay();
                overlay.setEnable(mViewBinding.sbOpenOrOff.isChecked() ? 1 : 0);
                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TitleOverlayDTO titleOverlay = overlay.getTitleOverlay();
                OverlayResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO.TimeOverlayDTO timeOverlay = overlay.getTimeOverlay();
                titleOverlay.setTitleUtf8(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));
                titleOverlay.setTitle(TranscodeUtils.encodeTitle(mViewBinding.leTitleName.getInputString()));
                if (mTitlePos == POS_LEFT_UP) {
                    titleOverlay.setPosX(0);
                    titleOverlay.setPosY(0);
                } else if (mTitlePos == POS_LEFT_BOTTOM) {
                    titleOverlay.setPosX(0);
                    titleOverlay.setPosY(1);
                } else if (mTitlePos == POS_RIGHT_UP) {
                    titleOverlay.setPosX(1);
                    titleOverlay.setPosY(0);
                } else {
                    titleOverlay.setPosX(1);
                    titleOverlay.setPosY(1);
                }

                if (mTimePos == POS_LEFT_UP) {
                    timeOverlay.setPosX(0);
                    timeOverlay.setPosY(0);
                } else if (mTimePos == POS_LEFT_BOTTOM) {
                    timeOverlay.setPosX(0);
                    timeOverlay.setPosY(1);
                } else if (mTimePos == POS_RIGHT_UP) {
                    timeOverlay.setPosX(1);
                    timeOverlay.setPosY(0);
                } else {
                    timeOverlay.setPosX(1);
                    timeOverlay.setPosY(1);
                }

                overlay.setTransparency(mTransparencyPos);
                String messageBodys = OverlayResponse.getOverlayString(overlay);
                LogUtils.dTag("xtm", "====reqXml:" + messageBodys);
                String messagesBody;
                messagesBody = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 525, messageBodys);
                LogUtils.dTag("xtm", "send messagesBody:" + messagesBody);
                showLoading();
                try {
                    LogUtils.dTag("overlay", "set iotId:" + panelDevice.getIotId() + ",channelNumber:" + mCommonDevice.getChannelNumber());
                    // The set message is encoded as GB2312 bytes, while the get request used the
                    // default charset. The callback closes the dialog every time but finishes the
                    // screen only on success.
                    PrivateProtocolUtil.p2PSendXml(panelDevice, messagesBody.getBytes("gb2312"), 525, (success, body) -> {
                        hideLoading();
                        if (success) {
                            Toast.makeText(OSDSettingsActivity.this, getString(R.string.save_device_config_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(OSDSettingsActivity.this, getString(R.string.save_device_config_error), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    // Rethrown as an unchecked exception from the click handler.
                    throw new RuntimeException(e);
                }
            } else {
                Toast.makeText(OSDSettingsActivity.this, getString(R.string.set_device_config_timeout), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so hideLoading and onDestroy
     * reach only the most recent one.
     */
    private void showLoading() {
        loadingDialog = createLoadingDialog(OSDSettingsActivity.this, getString(R.string.save_device_info_waiting));
        loadingDialog.show();
    }

    /**
     * Inflates the loading layout and sets the message only when it is non-empty. The dialog is
     * stored in loadingDialog before it is returned. Back closes it; a touch outside does not.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return loadingDialog;
    }

    /**
     * 发送调试指令
     *
     * @param context
     * @param commonDevice
     * @param path
     */
    public void debugCmd(Context context, CommonDevice commonDevice, String path) {
        // Ali-platform devices get a "debugcmd" service call, and its result arrives in
        // onDebugCmdResult. For an NVR, the call targets the main device's iotId when one is set.
        // It also adds a zero-based channel argument unless the device is a gun-ball, so channel
        // number 3 becomes 2.
        if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            CwInvokeServiceParams invokeParams = new CwInvokeServiceParams();
            invokeParams.setIdentifier("debugcmd");
            if (commonDevice.isNVR()) {
                String mainDeviceIotId = commonDevice.getMainDeviceIotId();
                if (!TextUtils.isEmpty(mainDeviceIotId)) {
                    invokeParams.setIotId(mainDeviceIotId);
                } else {
                    invokeParams.setIotId(commonDevice.getIotId());
                }
                if (!commonDevice.isGunBall()) {
                    invokeParams.addArg("channel", commonDevice.getChannelNumber() - 1);
                }
            } else {
                invokeParams.setIotId(commonDevice.getIotId());
            }
            invokeParams.addArg("cmd", path);
            // The PanelDevice is looked up by the device's own iotId, not the main one. If it is
            // missing or not initialised, nothing is sent and no message is shown.
            PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(commonDevice.getIotId());
            if (null != panelDevice && panelDevice.isInit()) {
                panelDevice.invokeService(invokeParams.toJsonString(), (isSuccess, o) -> onDebugCmdResult(context, isSuccess, o));
            }
        } else {
            // Other platforms send a JSON services request over the global channel, with the
            // channel number unchanged and last argument 1. Success is reported at once, without
            // waiting for any reply.
            LtServiceReq ltServiceReq = new LtServiceReq();
            ltServiceReq.setChannel(commonDevice.getChannelNumber());
            // The command is placed into the JSON text as written, so it must not contain a double
            // quote or backslash; the fixed commands from initListener contain neither.
            JSONObject identifierJsonObj = JSON.parseObject("{\"debugcmd\":{\"cmd\":\"" + path + "\"}}");
            ltServiceReq.setServices(identifierJsonObj);
            String jsonString = JSON.toJSONString(ltServiceReq);
            LtProtocolUtil.getInstance().sendGlobalChanelData(commonDevice.getDeviceModelDTO(), jsonString, 1);
            ToastTools.showSuccessTips(context,getResources().getString(R.string.static_send_osd_success),Toast.LENGTH_SHORT);
        }

    }

    /**
     * On failure, an AError adds its code and message as "code:...,msg:..." inside the "![...]"
     * suffix; any other error object leaves the brackets empty.
     */
    private void onDebugCmdResult(Context context, boolean b, Object o) {
        if (b) {
            ToastTools.showSuccessTips(context,getResources().getString(R.string.static_send_osd_success),Toast.LENGTH_SHORT);
        } else {
            String errorMsg = "";
            if (o instanceof AError) {
                AError aError = (AError) o;
                errorMsg = "code:" + aError.getCode() + ",msg:" + aError.getMsg();
                LogUtils.dTag(TAG, "" + errorMsg);
            }
            ToastTools.showWarningTips(context,getResources().getString(R.string.static_send_osd_failed)+"![" + errorMsg+"]",Toast.LENGTH_SHORT);
        }
    }

    /**
     * Closes any loading dialog still showing so it is not left attached to the destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
