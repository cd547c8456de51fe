/*
 * Lets the user see the Wi-Fi networks a device reports and send the device a new Wi-Fi
 * configuration. The device's platform picks one of two transports. On open, the screen checks
 * that the device is online and reads its current Wi-Fi config (code 306). It then asks for a scan
 * (code 1050) and lists the results sorted by quality. DEV_TYPE_ALI devices talk through a
 * PanelDevice, whose per-request callbacks and event subscription deliver replies; all others send
 * through LtProtocolUtil and get replies as LiveData events handled by handleLanSettingResult.
 * Picking a network edits the stored config in place and sends it back as code 326, so that config
 * must be loaded before any network is chosen.
 */
package com.bravavio.ac18pro.module.wifi_set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityWifiSettingBinding;
import com.bravavio.ac18pro.module.wifi_set.bean.CwWifiListEvent;
import com.bravavio.ac18pro.util.device.WifiInfo;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import ipc.android.sdk.Util.BytesHexStrTranslate;
import ipc.android.sdk.com.NetSDK_Wifi_Config;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The type Wifi setting activity.
 * 修改设备的网路配置
 */
public class WifiSettingActivity extends BaseActivity<ActivityWifiSettingBinding, WifiSettingViewModel>
{

    /**
     * Log tag used by every debug line in this class.
     */
    public static final String TAG = WifiSettingActivity.class.getSimpleName();
    /**
     * Extra key shared by startActivity, which writes the device, and initData, which reads it
     * back.
     */
    private static final String intent_key_device = "device";

    //--- 联蓝物接入 begin---
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    //--- 联蓝物接入   end---

    private CommonDevice mCommonDevice;

    /**
     * Created only for DEV_TYPE_ALI devices and null otherwise, which onDestroy checks before
     * unsubscribing.
     */
    private PanelDevice panelDevice;

    /**
     * Entries behind the shown rows, in display order; a row's click looks up its entry here by
     * index, so the list must not change between drawing and clicking.
     */
    private final List<WifiInfo> wifilist = new ArrayList<>();

    /**
     * The device's current Wi-Fi config, taken from the 306 reply on either path. setWifiConfig
     * edits this same object, so fields it does not touch are sent back as the device reported
     * them.
     */
    private NetSDK_Wifi_Config mWifiConfig;
    /**
     * SSID the device is joined to, taken from the loaded config; the row with this SSID gets the
     * check mark. It stays empty until the config arrives.
     */
    private String mCurrWifiSSID = "";

    @Override
    public Class<WifiSettingViewModel> getViewModel()
    {
        return WifiSettingViewModel.class;
    }

    /**
     * Reads the device passed by startActivity, runs the offline check and starts loading. ALI
     * devices must finish PanelDevice.init first, so loading waits for its callback; a failed init
     * shows a toast and closes the screen. The offline check does not return early, so loading
     * still starts until its delayed finish closes the screen.
     */
    @Override
    public void initData()
    {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.wifi_configuration));
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        checkDeviceState();
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(getApplicationContext(), new IPanelCallback()
            {
                @Override
                public void onComplete(boolean b, Object o)
                {
                    if (b)
                    {
                        loadData();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.data_exception_tips), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
        else
        {
            loadData();
        }
    }

    @Override
    public void initListener()
    {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(this::onBackClick);
        mViewBinding.ptrFrameLayout.setColorSchemeResources(R.color.blue_0);
        // Pull-to-refresh is disabled, so only code changes the refresh indicator, as the ALI scan
        // callback does when it clears it.
        mViewBinding.ptrFrameLayout.setEnabled(false);
        mViewBinding.ptrFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Only disables the list container; it sends no new scan request.
                mViewBinding.idWifiListContainer.setEnabled(false);
            }
        });
    }

    private void checkDeviceState()
    {
        // Any status other than 1 counts as offline: a wait dialog shows, and 1500 ms later it is
        // dismissed and the screen closes.
        if (mCommonDevice.getStatus() != 1)
        {
            WaitDialog.show(this, getString(R.string.offline));
            new Handler(Looper.getMainLooper())
                    .postDelayed(() ->
                    {
                        TipDialog.dismiss();
                        finish();
                    }, 1500);
        }
    }

    private boolean connectWithPassword(WifiInfo wifiInfo, String inputText)
    {
        // Rejects an empty password or one over 32 characters with a toast and returns true.
        // Otherwise it shows the spinner, sends the config and returns false. For example, a
        // 33-character input is rejected and nothing is sent.
        if (inputText.length() > 32 || inputText.equals(""))
        {
            Toast.makeText(this, getString(R.string.tip_wifi_password_not_empty), Toast.LENGTH_SHORT).show();
            return true;
        }
        mViewBinding.waitSpinView.show();
        setWifiConfig(wifiInfo.authMode, wifiInfo.ssid, inputText);
        return false;
    }

    private void checkThisWifi(WifiInfo info)
    {
        ArrayList<String> obj = new ArrayList<>();
        obj.add(".");
        String tip = getString(R.string.tip_going_connect_to) + " " + info.ssid + ", ";
        // OPEN networks only need a confirmation and are sent with an empty password. Every other
        // auth mode asks for a password in an input dialog that goes through connectWithPassword.
        if (info.authMode.equals("OPEN"))
        {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip),
                    tip + getString(R.string.tip_setwifi_confirm),
                    getString(R.string.ok),
                    (dialog, which) ->
                    {
                        dialog.dismiss();
                        // The spinner stays up until the 326 reply, or its failure, hides it.
                        mViewBinding.waitSpinView.show();
                        setWifiConfig("OPEN", info.ssid, "");
                    },
                    getString(R.string.cancel));
        }
        else
        {
            TipDialogs.InputDialog.show(this, getString(R.string.tip), tip + getString(R.string.tip_input_wifi_password),
                    getString(R.string.ok),
                    t -> connectWithPassword(info, t),
                    getString(R.string.cancel));
        }
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * 查询Wifi列表
     */
    private void loadApWifiInfo()
    {
        // Asks the device for a scan with control code 1050 and an empty body. On ALI the callback
        // only stops the refresh indicator; the list itself arrives later as a WifiList event
        // caught by subEventWifiInfo. On the other path the reply comes back as cmd 1050 in
        // handleLanSettingResult.
        String messages = PrivateProtocolUtil2.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1050, "");
        LogUtils.dTag(TAG, "messages:" + messages);

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messages.getBytes(), 1050, new PrivateProtocolUtil2.PrivateProtocolCallBack()
            {
                @Override
                public void callBack(boolean isSuccess, Object returnData)
                {
                    runOnUiThread(() -> mViewBinding.ptrFrameLayout.setRefreshing(false));
                }
            });
        }
        else
        {
            //--- 联蓝物接入 begin---
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            //--- 联蓝物接入   end---
        }
    }

    private void loadCurrentWifiInfo()
    {
        // Requests the current Wi-Fi config with code 306. The scan is requested only after this
        // reply arrives, so mWifiConfig is set before rows exist to click.
        String messages = PrivateProtocolUtil2.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 306, "");
        LogUtils.dTag(TAG, "messages:" + messages);

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messages.getBytes(), 306, new PrivateProtocolUtil2.PrivateProtocolCallBack()
            {
                @Override
                public void callBack(boolean isSuccess, Object returnData)
                {
                    // A failed or empty reply hides the spinner and shows a timeout warning, and
                    // no scan is requested.
                    if (isSuccess && returnData != null)
                    {
                        mWifiConfig = (NetSDK_Wifi_Config) returnData;
                        LogUtils.dTag(TAG, "==>" + mWifiConfig.ESSID);
                        mCurrWifiSSID = mWifiConfig.ESSID;
                        runOnUiThread(() ->
                        {
                            // The subscription comes before the scan request, because on this path
                            // the list answer arrives only as an event.
                            subEventWifiInfo();
                            loadApWifiInfo();
                        });
                    }
                    else
                    {
                        runOnUiThread(() ->
                        {
                            if (mViewBinding.waitSpinView.isShown())
                            {
                                mViewBinding.waitSpinView.hide();
                            }
                            ToastTools.showWarningTips(WifiSettingActivity.this, getString(R.string.get_device_info_timeout), 0);
                        });
                    }
                }
            });
        }
        else
        {
            //--- 联蓝物接入 begin---
            if (currentActiveObserver == null)
            {
                // Kept in a field so repeat loads register the observer only once. Observing with
                // this activity as owner ties the observer to the activity's lifecycle, so it
                // needs no manual removal.
                currentActiveObserver = this::handleLanSettingResult;
                EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
            }
            //发送数据
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            //--- 联蓝物接入   end---
        }
    }

    private void loadData()
    {
        // Shows the spinner on the UI thread, because loadData also runs from PanelDevice.init's
        // callback.
        runOnUiThread(() -> mViewBinding.waitSpinView.show());
        loadCurrentWifiInfo();
    }

    //--- 联蓝物接入 begin---
    private void handleLanSettingResult(EventMsg.LanSettingExchangeResult result)
    {
        // Handles non-ALI replies by their cmd code; a null result or any other code is ignored.
        // Code 306 mirrors the ALI config callback, 1050 parses the scan XML, and 326 moves on to
        // the network restart.
        if (result != null)
        {
            switch (result.cmd)
            {
                case 306:
                    // The reply text is XML; fromXML fills a new config object, whose ESSID
                    // becomes the current SSID.
                    mWifiConfig = (NetSDK_Wifi_Config) (new NetSDK_Wifi_Config().fromXML(result.response));
                    mCurrWifiSSID = mWifiConfig.ESSID;
                    runOnUiThread(() ->
                    {
                        subEventWifiInfo();
                        loadApWifiInfo();
                    });
                    break;
                case 1050:
                    // Converts each parsed WifiAp into the same CwWifiListEvent shape the ALI
                    // event carries, so both paths share updateWifiList. Fields other than SSID,
                    // quality and auth mode are dropped here.
                    List<WifiAp> result1 = parseWifiList(result.response);
                    CwWifiListEvent wifiListEvent = new CwWifiListEvent();
                    wifiListEvent.Channel = mCommonDevice.getChannelNumber();
                    wifiListEvent.WifiList = new ArrayList<>();
                    for (int i = 0; i < result1.size(); i++)
                    {
                        WifiAp apWiFi = result1.get(i);
                        CwWifiListEvent.WifiItem item = new CwWifiListEvent.WifiItem();
                        item.WifiSsid = apWiFi.ssid;
                        // The list uses the reported Quality of each access point, so a higher
                        // value means a stronger signal.
                        item.WifiSignal = apWiFi.quality;
                        item.WifiAuthMode = apWiFi.authMode;
                        wifiListEvent.WifiList.add(item);
                    }
                    LogUtils.dTag(TAG, "wifiListEvent:" + wifiListEvent);
                    reFreshUi(this, wifiListEvent);
                    break;
                case 326:
                    // Hides the spinner, then after 500 ms calls restartDeviceNetwork, which sends
                    // code 1027 and shows the success dialog.
                    mViewBinding.waitSpinView.hide();
                    mViewBinding.waitSpinView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            restartDeviceNetwork();
                        }
                    }, 500);
                    break;
            }
        }
    }
    //--- 联蓝物接入   end---

    private void updateWifiList(CwWifiListEvent wifiListEvent)
    {
        // Rebuilds the whole list from the event. The spinner is hidden even for a null event,
        // which leaves the old rows in place.
        mViewBinding.waitSpinView.hide();
        if (wifiListEvent != null)
        {
            wifilist.clear();
            for (CwWifiListEvent.WifiItem item : wifiListEvent.WifiList)
            {
                WifiInfo wifiInfo = new WifiInfo();
                wifiInfo.ssid = item.WifiSsid;
                // The scan's auth mode: OPEN is joined without a password and shows no lock. A list
                // without one (the panel's WifiList event) is taken as WPA2, asking for a password.
                wifiInfo.authMode = item.WifiAuthMode != null ? item.WifiAuthMode : "WPA2";
                wifiInfo.quality = item.WifiSignal;
                wifilist.add(wifiInfo);
            }
            // Sorts by quality, highest first, because the comparator returns 1 when the first is
            // lower. Qualities 40, 90 and 70 become 90, 70, 40.
            Collections.sort(wifilist, (o1, o2) ->
            {
                if (o1.quality < o2.quality)
                {
                    return 1;
                }
                else if (o1.quality == o2.quality)
                {
                    return 0;
                }
                return -1;
            });
            mViewBinding.idWifiListContainer.removeAllViews();

            for (int i = 0; i < wifilist.size(); i++)
            {
                WifiInfo info = wifilist.get(i);
                // Maps quality to a signal icon: above 85 gives wifi_sig0, above 65 wifi_sig1,
                // above 40 wifi_sig2, and the rest keep wifi_sig3. For example, 70 gives
                // wifi_sig1, and exactly 40 falls to wifi_sig3.
                int imgId = R.drawable.wifi_sig3;
                if (info.quality > 85)
                {
                    imgId = R.drawable.wifi_sig0;
                }
                else if (info.quality > 65)
                {
                    imgId = R.drawable.wifi_sig1;
                }
                else if (info.quality > 40)
                {
                    imgId = R.drawable.wifi_sig2;
                }
                String len = BytesHexStrTranslate.bytesToHexFun1(info.ssid.getBytes());
                // The joined SSID gets the check mark whatever its auth mode. Other rows get a
                // lock for any mode but OPEN, or an empty icon.
                int ivLeftId = mCurrWifiSSID.equals(info.ssid) ? R.drawable.checked : (!info.authMode.equals("OPEN") ? R.drawable.wifi_lock : R.drawable.empty);
                mViewBinding.idWifiListContainer.addView(new SettingsItem(this)
                        .initMine(ivLeftId, info.ssid, "", true)
                        .setRootPaddingTopBottom(14, 14)
                        .setLeftIconSize(18, 18)
                        .setTextContentSize(16)
                        .setIvRightIcon(imgId)
                        .setDividerBottomColor(R.color.splitter_line1)
                        .setOnRootClickListener(new SettingsItem.OnRootClickListener()
                        {
                            @Override
                            public void onRootClick(View v)
                            {
                                // Reads the tag as the row's index into wifilist; the loop index i
                                // is passed along with the listener for this.
                                int tag = (int) v.getTag();
                                checkThisWifi(wifilist.get(tag));
                            }
                        }, i));
            }

            // The empty view shows only when the scan returned no networks.
            if (wifilist.size() > 0)
            {
                mViewBinding.emptyView.setVisibility(View.GONE);
            }
            else
            {
                mViewBinding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void restartDeviceNetwork()
    {
        // Control code 1027 is sent with an empty body on both paths.
        String reqXml = "";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1027, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);

        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), reqXml, panelDevice, messages.getBytes(), 1027, new PrivateProtocolUtil2.PrivateProtocolCallBack()
            {
                @Override
                public void callBack(boolean isSuccess, Object returnData)
                {
                    // Acts only on success, with a toast and a close; on failure nothing is shown
                    // and the screen stays open.
                    if (isSuccess)
                    {
                        Toast.makeText(WifiSettingActivity.this, getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
        else
        {
            //--- 联蓝物接入 begin---
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages, 0);
            // On this path the success dialog appears right after sending, without waiting for a
            // reply; OK dismisses it and closes the screen.
            MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.wifi_change_success), getString(R.string.ok))
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener()
                    {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v)
                        {
                            baseDialog.doDismiss();
                            finish();
                            return false;
                        }
                    });
            //--- 联蓝物接入   end---
        }
    }

    /**
     * 直接从 XML 解析 Wi-Fi 列表
     */
    public static List<WifiAp> parseWifiList(String xmlWithWrapper)
    {
        // Parses the 1050 reply: a RESPONSE_PARAM root whose WifiAp descendants carry their fields
        // as attributes. Null or blank input, a null document or root, a different root name, or
        // no WifiAp elements give an empty list. A parse error is printed and the list built so
        // far is returned.
        List<WifiAp> wifiList = new ArrayList<>();

        // 检查输入
        if (xmlWithWrapper == null || xmlWithWrapper.trim().isEmpty())
        {
            return wifiList;
        }

        try
        {
            // 直接解析 XML
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringComments(true);
            factory.setCoalescing(true);
            // 不展开实体引用
            factory.setExpandEntityReferences(false);

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(xmlWithWrapper)));

            // 检查文档对象
            if (doc == null)
            {
                return wifiList;
            }

            Element root = doc.getDocumentElement();

            // 检查根元素
            if (root == null)
            {
                return wifiList;
            }

            // 验证根元素名称
            if (!"RESPONSE_PARAM".equals(root.getNodeName()))
            {
                return wifiList;
            }

            // 获取 ApCount
            int apCount = safeGetInt(root, "ApCount", 0);

            // 遍历 WifiAp 元素
            NodeList wifiApNodes = root.getElementsByTagName("WifiAp");

            if (wifiApNodes == null || wifiApNodes.getLength() == 0)
            {
                return wifiList;
            }

            for (int i = 0; i < wifiApNodes.getLength(); i++)
            {
                Node node = wifiApNodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element wifiApElement = (Element) node;
                    WifiAp wifiAp = new WifiAp();

                    // 安全解析每个字段
                    wifiAp.ssid = safeGetString(wifiApElement, "Ssid");
                    wifiAp.wirelessMode = safeGetString(wifiApElement, "WirelessMode");
                    wifiAp.authMode = safeGetString(wifiApElement, "AuthMode");
                    wifiAp.encryptType = safeGetString(wifiApElement, "EncryptType");
                    wifiAp.quality = safeGetInt(wifiApElement, "Quality", 0);
                    wifiAp.signalLevel = safeGetInt(wifiApElement, "SignalLevel", 0);
                    wifiAp.noiseLevel = safeGetLong(wifiApElement, "NoiseLevel", 0);

                    wifiList.add(wifiAp);
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return wifiList;
    }

    /**
     * 安全地获取 String 属性值
     */
    private static String safeGetString(Element element, String attrName)
    {
        // Returns empty text when the element or name is null or the attribute is absent, so
        // callers never get null.
        String result = "";
        if (element != null && attrName != null)
        {
            if (!element.hasAttribute(attrName))
            {
                return "";
            }
            String value = element.getAttribute(attrName);
            if (value != null)
            {
                result = value;
            }
        }
        return result;
    }

    /**
     * 安全地获取 int 属性值
     */
    private static int safeGetInt(Element element, String attrName, int defaultValue)
    {
        try
        {
            String value = safeGetString(element, attrName);
            // An empty value gives the default, and anything Integer.parseInt rejects is caught
            // and also gives the default. So "70" gives 70, while "70%" or " 70" gives
            // defaultValue.
            return value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * 安全地获取 long 属性值
     */
    private static long safeGetLong(Element element, String attrName, long defaultValue)
    {
        try
        {
            String value = safeGetString(element, attrName);
            // Same rules as safeGetInt, using Long.parseLong: "-92" gives -92, and empty text
            // gives defaultValue.
            return value.isEmpty() ? defaultValue : Long.parseLong(value);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * Runs updateWifiList on the given activity's UI thread, whatever thread the caller is on.
     */
    private void reFreshUi(Activity activity, CwWifiListEvent wifiListEvent)
    {
        //刷新UI
        activity.runOnUiThread(() -> updateWifiList(wifiListEvent));
    }

    private void subEventWifiInfo()
    {
        // The weak reference keeps the event subscription from holding the activity. Events that
        // arrive after the activity is gone or finishing are dropped.
        WeakReference<WifiSettingActivity> weakReference = new WeakReference<WifiSettingActivity>(this);
        // Only ALI devices subscribe; the other path gets its list through handleLanSettingResult.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            panelDevice.subAllEvents((iotId, method, content) ->
            {
                WifiSettingActivity mActivity = weakReference.get();
                if (mActivity != null && !mActivity.isFinishing())
                {
                    // Uses only methods ending in "events" whose identifier is WifiList. The
                    // event's value is JSON parsed straight into a CwWifiListEvent.
                    if (method.endsWith("events"))
                    {
                        String id = "$.identifier";
                        Object identifier = JSONPath.eval(content, id);
                        if (identifier.toString().equals("WifiList"))
                        {
                            String value2 = "$.value";
                            Object wifiListValue = JSONPath.eval(content, value2);
                            if (wifiListValue != null)
                            {
                                CwWifiListEvent wifiListEvent = JSON.parseObject(wifiListValue.toString(), CwWifiListEvent.class);
                                LogUtils.dTag(TAG, "wifiListEvent:" + wifiListEvent);
                                mActivity.reFreshUi(mActivity, wifiListEvent);
                            }
                        }
                    }
                }
            }, null);
        }
    }


    /**
     * Edits mWifiConfig in place and sends it with code 326, so the config from the 306 reply must
     * already be loaded. Enable and DHCP are both set to "1". SHARED and WEPAUTO store the
     * password as a WEP key, and OPEN turns encryption off and ignores the password. Any other
     * mode, for example WPA2PSK, stores the password as the WPA key. The method always returns
     * true.
     */
    private boolean setWifiConfig(String authMode, String essid, String password)
    {
        mWifiConfig.Enable = "1";
        mWifiConfig.DHCP = "1";
        mWifiConfig.ESSID = essid;
        if (authMode.equals("SHARED") || authMode.equals("WEPAUTO"))
        {
            mWifiConfig.encrypt.Enable = "1";
            mWifiConfig.encrypt.EncryptType = "wep";
            mWifiConfig.encrypt.wep.KeyValue = password;
        }
        else if (authMode.equals("OPEN"))
        {
            mWifiConfig.encrypt.Enable = "0";
        }
        else
        {
            mWifiConfig.encrypt.Enable = "1";
            mWifiConfig.encrypt.wpa.KeyValue = password;
        }

        mWifiConfig.addHead(false);
        String reqXml = mWifiConfig.toXMLString();
        // 请求内容含 Wi-Fi 密码，只记录长度
        LogUtils.dTag(TAG, "====reqXml length:" + reqXml.length());
        String messages2 = PrivateProtocolUtil2.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 326, reqXml);
        LogUtils.dTag(TAG, "messages length:" + messages2.length());

        // On ALI the 326 reply comes through this callback; on the other path it comes as cmd 326
        // in handleLanSettingResult.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            PrivateProtocolUtil2.p2PSendXml(getApplicationContext(), "", panelDevice, messages2.getBytes(), 326, new PrivateProtocolUtil2.PrivateProtocolCallBack()
            {
                @Override
                public void callBack(boolean isSuccess, Object returnData)
                {
                    // On failure, hides the spinner and shows a warning. On success, waits 3 s
                    // after the 326 reply, then hides the spinner and shows the success dialog.
                    if (!isSuccess)
                    {
                        // Posting through a view moves the UI work onto the main thread from the
                        // callback.
                        mViewBinding.idToolbarNormal.getRoot().post(() ->
                        {
                            mViewBinding.waitSpinView.hide();
                            ToastTools.showWarningTips(WifiSettingActivity.this, getString(R.string.data_exception_tips), 0);
                        });
                        return;
                    }
                    mViewBinding.idToolbarNormal.getRoot().postDelayed(() ->
                    {
                        mViewBinding.waitSpinView.hide();
                        MessageDialog.show(WifiSettingActivity.this, getString(R.string.friendly_tips), getString(R.string.wifi_change_success), getString(R.string.ok))
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener()
                                {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v)
                                    {
                                        baseDialog.doDismiss();
                                        finish();
                                        return false;
                                    }
                                });
                    }, 3000);
                }
            });
        }
        else
        {
            //--- 联蓝物接入 begin---
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), messages2, 0);
            //--- 联蓝物接入   end---
        }
        return true;
    }

    /**
     * 此方法对外暴露，传入设备跳转
     * @param context the context
     * @param device   the device
     */
    public static void startActivity(Context context, CommonDevice device)
    {
        // Only devices whose network type is 1 may open this screen; others get a not-supported
        // toast and nothing starts.
        if (device.getNetworkType() != 1)
        {
            Toast.makeText(context, context.getString(R.string.device_not_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, WifiSettingActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    /**
     * Wi-Fi 信息类，对应每个 WifiAp 节点
     */
    public static class WifiAp
    {
        /**
         * Filled from the same-named attributes of a WifiAp element; only ssid, authMode and
         * quality reach the screen.
         */
        public String ssid;
        public String wirelessMode;
        public String authMode;
        public String encryptType;
        public int quality;
        public int signalLevel;
        public long noiseLevel;
    }

    @Override
    public int getViewLayoutId()
    {
        return R.layout.activity_wifi_setting;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unsubscribes the event callback before uninit. For non-ALI devices panelDevice stays
        // null and this is skipped.
        if (panelDevice != null)
        {
            panelDevice.subAllEvents(null, null);
            panelDevice.uninit();
        }
    }

}
