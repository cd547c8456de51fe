/*
 * Lists each channel of an NVR device as a row, fetches each online channel's firmware version,
 * lets the user select channels of one product type, checks for new firmware and then starts and
 * watches the upgrade. The PanelDevice must finish init before loadData builds the rows and sends
 * a version request (1012) per online channel, and parseData then attaches an IpcItemInfo to each
 * answering row. The OK button runs saveData, which polls checkUpdate (1098) until needUpdate gets
 * an answer; confirming there sends the start request (1099) and polls versions until each checked
 * row reports mLatestVersion. Rows sit in rootContainer in channelList order, row index being
 * channel number minus 1, and mInUpgradeState switches parseData between filling rows and tracking
 * upgrade progress.
 */
package com.bravavio.ac18pro.module.nvr_sub_ipc_info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNvrSubIpcInfoBinding;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.bean.IpcItemInfo;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.com.NetSDK_OTA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NvrSubIpcInfoActivity extends BaseActivity<ActivityNvrSubIpcInfoBinding, NvrSubIpcInfoViewModel> {

    public static final String TAG = "NvrSubIpcInfoActivity";
    /**
     * Extra key under which startActivity stores the device and initData reads it back.
     */
    private static final String device_IntentKey = "device_IntentKey";
    /**
     * Device passed in through the intent; its channel list holds one entry per row.
     */
    private CommonDevice commonDevice;
    private ArrayList<CommonDevice> channelList;

    /**
     * Set only when a check returns result "2"; during an upgrade parseData compares each checked
     * channel's reported version to this string to decide it has been upgraded.
     */
    private String mLatestVersion;

    /**
     * The device is put as an extra and read back with getSerializableExtra, so CommonDevice
     * travels as a Serializable.
     */
    public static void startActivity(Context context, CommonDevice commonDevice) {

        Intent intent = new Intent(context, NvrSubIpcInfoActivity.class);
        intent.putExtra(device_IntentKey, commonDevice);
        context.startActivity(intent);
    }

    /**
     * Created from the device's IoT id in initData, used for every request sent here and released
     * in onDestroy.
     */
    private PanelDevice panelDevice;

    @Override
    public Class<NvrSubIpcInfoViewModel> getViewModel() {
        return NvrSubIpcInfoViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_nvr_sub_ipc_info;
    }

    /**
     * Strips every "V", splits on dots and compares parts as integers from left to right,
     * returning on the first difference; equal parts over v1's length give false. Example:
     * "V1.2.10" vs "V1.3.0" gives 1=1, then 2<3, so true. "1.2" vs "1.2.5" compares two parts only
     * and gives false. A non-numeric part, or v2 having fewer parts than v1, throws and is caught,
     * giving true.
     */
    private boolean versionSmaller(String v1, String v2) {
        try {
            v1 = v1.replace("V", "");
            v2 = v2.replace("V", "");
            String[] v1_arr = v1.split("\\.");
            String[] v2_arr = v2.split("\\.");

            // Bounded by v1's length only, so extra parts in v2 never take part in the comparison.
            for (int i = 0 ; i < v1_arr.length ; ++i) {
                int i_v1 = Integer.parseInt(v1_arr[i]);
                int i_v2 = Integer.parseInt(v2_arr[i]);
                if (i_v1 < i_v2) {
                    return true;
                }
                if (i_v1 > i_v2) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        commonDevice = (CommonDevice) getIntent().getSerializableExtra(device_IntentKey);

        channelList = commonDevice.getChannelList();

        // No row exists until init succeeds; if it fails the activity shows a timeout toast and
        // closes.
        panelDevice = new PanelDevice(commonDevice.getIotId());

        mViewBinding.idToolbarNormal.toolbarTitle.setText(R.string.nvr_channel_upgrade);
        panelDevice.init(this, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                if (success) {
                    loadData();
                } else {
                    Toast.makeText(NvrSubIpcInfoActivity.this, getString(R.string.get_device_info_timeout), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Reads the result code and latest version from a check response. "2" means new firmware: the
     * version is stored and the user is asked whether to upgrade. "-1" means already latest, and
     * checked rows are marked so on dismissal. Any other code changes nothing here, and any
     * exception while reading the nested fields is logged and swallowed.
     */
    private void needUpdate(CheckHardWareUpdate chu) {
        try {
            CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO
                    rp = chu.getXmlTopsee().getMessageBody().getResponseParam();

            String result = rp.getResult();
            String latestVersion = rp.getLatestVersion();
            if (result.equals("2")) {
                mViewBinding.waitSpinView.hide();
                mLatestVersion = latestVersion;
                TipDialogs.showQuestionDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.ipc_new_version_tip), getString(R.string.upgrade), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The mask inside this XML is what picks channels; the message itself is
                        // built with channel argument 1.
                        String reqXml = makeStartUpgradeReqXml();
                        LogUtils.dTag("xtm", "reqXml:" + reqXml);
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(1, "SYSTEM_CONTROL_MESSAGE", 1099, reqXml);
                        LogUtils.dTag("xtm", "messages:" + messages);

                        mViewBinding.waitSpinView.show();
                        // The reply only decides whether a failure toast appears; the state change
                        // and polling below go ahead without waiting for it.
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1099, (upgradeSuccess, o) -> {
                            checkStartUpgradeResult(upgradeSuccess, o);
                        });

                        // Puts parseData into progress mode and makes leaving the screen ask for
                        // confirmation.
                        mInUpgradeState = true;
                        mViewBinding.btnOk.setEnabled(false);
                        mViewBinding.btnOk.setText(R.string.upgrading);
                        // 设置升级的超时时间，并定时查询版本
                        mViewBinding.waitSpinView.show(600, 10, new LoadingSpinView.OnLoadingStatusListener() {
                            @Override
                            public void onLoadingInterval() {
                                // On each interval, re-requests the version of every checked row;
                                // the row tag holds the channel number set in loadData, and
                                // parseData's upgrade branch evaluates the replies.
                                for (int i = 0; i < channelList.size(); i++) {
                                    SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                                    IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
                                    if (ipcItemInfo != null) {
                                        if (ipcItemInfo.isChecked) {
                                            getVersionInfo((Integer) convertView.getTag());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoadingRemainTime(int restSecond) {
                                mViewBinding.btnOk.setText(getString(R.string.upgrading) + "(" + restSecond + "s)");
                            }

                            @Override
                            public void onLoadingTimeout() {
                                // Upgrade state stays on until the timeout dialog is dismissed, so
                                // late version replies can still complete the upgrade meanwhile.
                                mViewBinding.btnOk.setText(R.string.upgrading);

                                TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.upgrade_timeout), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mInUpgradeState = false;
                                        restoreToReadyState();
                                    }
                                }).setCanCancel(false);
                            }
                        });
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining clears all selections and re-enables the button without
                        // sending anything.
                        restoreToReadyState();
                    }
                }).setCanCancel(false);
            } else if (result.equals("-1")) {
                mViewBinding.waitSpinView.hide();
                mViewBinding.btnOk.setText(R.string.check_new_firmware);
                // 已经是最新版本了
                TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip),
                        getString(R.string.ipc_new_version_tip1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Iterates getChannelCount rows rather than channelList.size(), so the two
                        // counts must agree or getChildAt returns null.
                        int channelCount = commonDevice.getChannelCount();
                        for (int i = 0; i < channelCount; i++) {
                            SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                            IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
                            if (ipcItemInfo != null) {
                                if (ipcItemInfo.isChecked) {
                                    // Marking a row latest makes handleSettingsItemClick ignore it
                                    // from then on, so it cannot be selected again.
                                    ipcItemInfo.isChecked = false;
                                    ipcItemInfo.latest_ver = true;
                                    convertView.setSubTextContent(ipcItemInfo.product_type + "\n" + getString(R.string.ipc_new_version_tip1));
                                    convertView.setIvRightIcon(R.drawable.empty);
                                }
                            }
                        }
                    }
                }).setCanCancel(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one mask character per row in channelList order: "1" when the row has info, is
     * checked and not latest, otherwise "0". Example: four rows with rows 2 and 3 checked and not
     * latest give "0110". The mask becomes the ChannelMask attribute of a lone REQUEST_PARAM
     * element. If building or serializing throws, an empty string is returned.
     */
    private String makeStartUpgradeReqXml() {
        // 每个通道一位，"1" 表示该通道需要升级
        String mask = "";
        for (int i = 0; i < channelList.size(); i++) {
            SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
            if (ipcItemInfo != null) {
                if (ipcItemInfo.isChecked) {
                    if (!ipcItemInfo.latest_ver) {
                        mask += "1";
                        continue;
                    }
                }
            }
            mask += "0";
        }

        String reqXml = "";
        try {

            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.newDocument();

            Element REQUEST_PARAM = document.createElement("REQUEST_PARAM");
            document.appendChild(REQUEST_PARAM);
            REQUEST_PARAM.setAttribute("ChannelMask", mask);

            TransformerFactory transformerfactory = TransformerFactory.newInstance();
            Transformer transformer;
            transformer = transformerfactory.newTransformer();
            transformer.setOutputProperty("encoding", "gb2312");
            // Without the declaration the result is only the REQUEST_PARAM element text.
            transformer.setOutputProperty("omit-xml-declaration", "yes");
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);

            transformer.transform(new DOMSource(document), new StreamResult(pw));
            reqXml = writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqXml;
    }

    private void loadData() {

        // Rows are added in list order, which is what lets every other method reach a channel by
        // getChildAt(channelNumber - 1).
        int channelCount = channelList.size();

        for (int i = 0; i < channelCount; i++) {
            CommonDevice commonDevice = channelList.get(i);

            // Online means both status and channel state equal 1; such rows show "-" until
            // parseData fills in the version, others show offline. The right icon stays empty
            // until the row has info.
            SettingsItem item = new SettingsItem(this)
                    .initMine(R.drawable.ic_nvr_channel, getString(R.string.nvr_channel_ind) + commonDevice.getChannelNumber(), "", true)
                    .setRootPaddingTopBottom(12, 12)
                    .setLeftIconSize(40, 40)
                    .setTextContentSize(15).setTextContentColor(R.color.black)
                    .setSubTextContent((commonDevice.getStatus() == 1 && commonDevice.getChannelState() == 1) ? "-\n ": getString(R.string.offline) + "\n ")
                    .setIvRightIcon(R.drawable.empty)
                    .setRightIconSize(24, 24)
                    .setOnRootClickListener(new SettingsItem.OnRootClickListener() {
                        @Override
                        public void onRootClick(View v) {
                            // The tag is the 1-based channel number, turned into a row index by
                            // subtracting 1; this holds only when channels are numbered 1..n in
                            // list order.
                            int channel = (int) v.getTag();
                            handleSettingsItemClick(channel - 1);
                        }
                    }, commonDevice.getChannelNumber());
            // Read back by the upgrade polling to know which channel to query.
            item.setTag(commonDevice.getChannelNumber());
            mViewBinding.rootContainer.addView(item);
        }
        // Offline channels are never queried, so their rows never get an IpcItemInfo and stay
        // unselectable.
        for (int i = 0; i < channelCount; i++) {
            CommonDevice info = channelList.get(i);
            if(info.getStatus()==1&&info.getChannelState()==1){
                getVersionInfo(info.getChannelNumber());
            }
        }


    }

    /**
     * Ignores rows without info (offline, unanswered or unsupported) and rows already latest.
     * Checking a row also checks every row of the same product type, latest rows included, and
     * unchecks non-latest rows of other types, so a selection never mixes product types. Example:
     * A and B of type X, C of type Y checked; clicking A checks A and B and unchecks C. Unchecking
     * clears only the clicked row.
     */
    @SuppressLint("SetTextI18n")
    private void handleSettingsItemClick(int index) {
        SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(index);
        IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
        if (ipcItemInfo == null) {
            return;
        }

        if (ipcItemInfo.latest_ver) {
            return;
        }

        ipcItemInfo.isChecked = !ipcItemInfo.isChecked;

        if (ipcItemInfo.isChecked) {
            convertView.setIvRightIcon(R.drawable.checked);

            for (int i = 0; i < channelList.size(); i++) {
                SettingsItem convertView1 = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                IpcItemInfo ipcItemInfo1 = (IpcItemInfo) convertView1.getUser();
                if (ipcItemInfo1 != null) {
                    if (ipcItemInfo1.product_type.equals(ipcItemInfo.product_type)) {
                        ipcItemInfo1.isChecked = true;
                        convertView1.setIvRightIcon(R.drawable.checked);
                    }
                    else if (!ipcItemInfo1.latest_ver) {
                        ipcItemInfo1.isChecked = false;
                        convertView1.setIvRightIcon(R.drawable.unchecked);
                    }
                }
            }
        }
        else {
            convertView.setIvRightIcon(R.drawable.unchecked);
        }

        // OK is enabled exactly when at least one row is still checked after the toggle.
        boolean enadleCheck = false;
        for (int i = 0; i < channelList.size(); i++) {
            SettingsItem convertView1 = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo ipcItemInfo1 = (IpcItemInfo) convertView1.getUser();
            if (ipcItemInfo1 != null) {
                if (ipcItemInfo1.isChecked) {
                    enadleCheck = true;
                    break;
                }
            }
        }
        mViewBinding.btnOk.setEnabled(enadleCheck);
    }

    /**
     * Sends an empty-bodied 1012 request for one channel; the channel number string lets the reply
     * carry its channel, which parseData uses to find the row. Failed replies are dropped
     * silently.
     */
    private void getVersionInfo(int channelNum) {
        LogUtils.dTag(TAG, "iotID:" + panelDevice.getIotId() + "  chanel:" + channelNum + " reqXml:");
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(channelNum, "SYSTEM_CONTROL_MESSAGE", 1012, "");
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil2.p2PSendXml(getApplication(),String.valueOf(channelNum), panelDevice, messages.getBytes(), 1012, (success, o) -> {
            if (success) {
                SystemInfoResponse systemInfoResponse = (SystemInfoResponse) o;
                parseData(systemInfoResponse);
            }
        });
    }
    /**
     * True from the upgrade confirmation until every checked row reports the latest version, or
     * until the timeout dialog is dismissed.
     */
    private boolean mInUpgradeState = false;

    /**
     * Among checked rows, keeps the one whose version is lowest by versionSmaller (the first row
     * wins ties), whatever the variable name suggests, and does nothing if none is checked.
     * Example: checked V1.2.0 and V1.1.9 select the V1.1.9 channel. Only that one channel is asked
     * about updates, which relies on all checked rows sharing a product type.
     */
    private void saveData() {
        String maxVersion = "";
        int choosedChannel = -1;
        for (int i = 0; i < channelList.size(); i++) {
            CommonDevice cd = channelList.get(i);
            LogUtils.dTag(TAG, "选择检测更新的设备：" + cd);

            SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
            if (ipcItemInfo != null) {
                if (ipcItemInfo.isChecked) {
                    if (TextUtils.isEmpty(maxVersion)) {
                        maxVersion = ipcItemInfo.version;
                        choosedChannel = cd.getChannelNumber();
                    }
                    else if (versionSmaller(ipcItemInfo.version, maxVersion)) {
                        maxVersion = ipcItemInfo.version;
                        choosedChannel = cd.getChannelNumber();
                    }
                }
            }
        }

        if (choosedChannel == -1) {
            return;
        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        int finalChoosedChannel = choosedChannel;
        mViewBinding.btnOk.setEnabled(false);
        mViewBinding.btnOk.setText(getString(R.string.ipc_checking_update));
        // Each interval re-sends the check; the timeout restores the button and reports a check
        // timeout.
        mViewBinding.waitSpinView.show(22, 4, new LoadingSpinView.OnLoadingStatusListener() {
            @Override
            public void onLoadingInterval() {
                checkUpdate(finalChoosedChannel);
            }

            @Override
            public void onLoadingRemainTime(int restSecond) {

            }

            @Override
            public void onLoadingTimeout() {
                mViewBinding.btnOk.setEnabled(true);
                mViewBinding.btnOk.setText(R.string.check_new_firmware);
                TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.check_timeout));
            }
        });
    }

    /**
     * Sends an empty-bodied 1098 check request for one channel and hands a successful reply to
     * needUpdate; failed replies are ignored, so the polling in saveData is what retries.
     */
    private void checkUpdate(int channel) {

        LogUtils.dTag(TAG, "reqXml:");
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(channel, "SYSTEM_CONTROL_MESSAGE", 1098, "");
        LogUtils.dTag(TAG, "messages:" + messages);
        mViewBinding.waitSpinView.show();
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1098, (success, o) -> {
            if (success) {
                CheckHardWareUpdate updateInfo = (CheckHardWareUpdate) o;
                needUpdate(updateInfo);
            }
        });
    }

    /**
     * Clears the selection on every row that has info, sets the unchecked icon and re-enables OK
     * with its default label.
     */
    private void restoreToReadyState() {
        int channelCount = commonDevice.getChannelCount();
        for (int i = 0; i < channelCount; i++) {
            SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
            IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();
            if (ipcItemInfo != null) {
                {
                    ipcItemInfo.isChecked = false;
                    convertView.setIvRightIcon(R.drawable.unchecked);
                }
            }
        }
        mViewBinding.btnOk.setEnabled(true);
        mViewBinding.btnOk.setText(R.string.check_new_firmware);
    }

    /**
     * Expects the file system version as "<type> V<version> build<build>". Example: "XYZ V1.2.3
     * build 17" gives type "XYZ", version "V1.2.3" and build "17". If " V" or " build" is missing,
     * indexOf returns -1, substring throws, and the catch marks the row as unsupported.
     */
    @SuppressLint("SetTextI18n")
    private void parseData(SystemInfoResponse systemInfoResponse) {
        if (systemInfoResponse != null) {
            String fileSystemVersion = systemInfoResponse.getXmlTopsee().getMessageBody().getResponseParam().getFileSystemVersion();
            try {
                int idx1 = fileSystemVersion.indexOf(" V");
                int idx2 = fileSystemVersion.indexOf(" build");
                String product_type = fileSystemVersion.substring(0, idx1);
                String version = fileSystemVersion.substring(idx1, idx2).trim();
                String build = fileSystemVersion.substring(idx2).replace("build", "").trim();
                int channel = Integer.parseInt(systemInfoResponse.getChanelNum());
                // The reply's channel number picks the row, so a reply for another channel updates
                // that channel's row.
                SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(channel - 1);
                IpcItemInfo ipcItemInfo = (IpcItemInfo) convertView.getUser();

                // In upgrade mode only rows that already have info matter: a checked row whose
                // version equals mLatestVersion becomes latest. Once no checked row is left that
                // isn't latest, polling stops, the upgrade state ends and success is shown.
                if (mInUpgradeState) {
                    if (ipcItemInfo != null) {
                        if (ipcItemInfo.isChecked) {
                            if (version.equals(mLatestVersion)) {
                                convertView.setSubTextContent(ipcItemInfo.product_type + "\n" + getString(R.string.latest_version));
                                convertView.setIvRightIcon(R.drawable.empty);
                                ipcItemInfo.latest_ver = true;
                            }
                        }

                        boolean allChecked = true;
                        for (int i = 0; i < channelList.size(); i++) {
                            SettingsItem convertView1 = (SettingsItem) mViewBinding.rootContainer.getChildAt(i);
                            IpcItemInfo ipcItemInfo1 = (IpcItemInfo) convertView1.getUser();
                            if (ipcItemInfo1 != null) {
                                if (ipcItemInfo1.isChecked) {
                                    if (!ipcItemInfo1.latest_ver) {
                                        allChecked = false;
                                    }
                                }
                            }
                        }

                        if (allChecked) {
                            mViewBinding.waitSpinView.hide();
                            mInUpgradeState = false;
                            TipDialogs.showNormalInfoDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.ipc_upgrade_success), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    mViewBinding.btnOk.setEnabled(true);
                                    mViewBinding.btnOk.setText(R.string.check_new_firmware);
                                }
                            }).setCanCancel(false);
                        }
                    }
                }
                else {
                    // Info is attached only the first time a row answers outside an upgrade; later
                    // replies in this mode leave the displayed version unchanged.
                    if (ipcItemInfo == null) {
                        ipcItemInfo = new IpcItemInfo();
                        ipcItemInfo.isChecked = false;
                        ipcItemInfo.file_sys_ver = fileSystemVersion;
                        ipcItemInfo.product_type = product_type;
                        ipcItemInfo.version = version;

                        convertView.setSubTextContent(ipcItemInfo.product_type + "\n" + version + " build " + build);
                        convertView.setUser(ipcItemInfo);
                        convertView.setIvRightIcon(R.drawable.unchecked);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    // The fallback applies only outside an upgrade and only to a non-empty version
                    // string; it has its own try because the channel number or row lookup can fail
                    // too.
                    if (!mInUpgradeState && !TextUtils.isEmpty(fileSystemVersion)) {
                        int idx = Integer.parseInt(systemInfoResponse.getChanelNum());
                        SettingsItem convertView = (SettingsItem) mViewBinding.rootContainer.getChildAt(idx - 1);
                        convertView.setSubTextContent(getString(R.string.device_not_support) + "\n ");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * A transport failure stays silent; a delivered reply shows a failure toast unless its Result
     * is "0".
     */
    private static void checkStartUpgradeResult(boolean success, Object o) {
        if (success) {
            NetSDK_OTA.NetSDK_StartUpgradeOrProgress start = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) o;
            if (!start.Result.equals("0")) {
                ToastUtils.showShort(R.string.upgrade_start_fail);
            }
        }
    }

    /**
     * Wires the toolbar back icon to the exit check and the OK button to the update check.
     */
    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OnExitSure();
            }
        });

        mViewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveData();
            }
        });

    }

    /**
     * During an upgrade asks before closing; "no" passes no listener and only dismisses the
     * dialog.
     */
    private void OnExitSure() {
        if (mInUpgradeState) {
            TipDialogs.showQuestionDialog(NvrSubIpcInfoActivity.this, getString(R.string.tip), getString(R.string.upgrade_tip_exit), getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            }, getString(R.string.no));
        }
        else {

            finish();
        }
    }

    /**
     * Releases the panel device made in initData; hiding the spinner is wrapped so any exception
     * it throws is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (panelDevice != null) {
            panelDevice.uninit();
        }

        try {
            mViewBinding.waitSpinView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is consumed and routed through the same exit check as the toolbar icon; other keys keep
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                OnExitSure();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
