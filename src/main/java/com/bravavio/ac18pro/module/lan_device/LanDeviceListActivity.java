/*
 * Lists the devices found by a LAN search, opens a live player for a tapped device, and pushes new
 * IP settings to checked devices by broadcast. LanDeviceManager is a shared singleton. Each change
 * callback is moved onto the UI thread, merged into mDeviceList by serial number, and passed
 * through mChange, which carries login flags across refreshes by IP. mMode switches between
 * preview, where a tap opens the player after a login check, and IP modification, where taps
 * toggle checked flags and btnOk sends either DHCP values or a manual address range. onStart
 * registers the listener and restarts the search, and onStop removes the listener and stops
 * searching.
 */
package com.bravavio.ac18pro.module.lan_device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceListBinding;
import com.bravavio.ac18pro.module.lan_device.adapter.LanDevicePreviewAdapter;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_device.util.PreferencesStore;
import com.bravavio.ac18pro.module.lan_live_player.LanDeviceRealPlayerActivity;
import com.bravavio.ac18pro.view.editext.IPInputWidget;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;

import ipc.android.sdk.com.NetSDK_LANConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LanDeviceListActivity extends BaseActivity<ActivityLanDeviceListBinding, LanDeviceListViewModel> implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String TAG = "LanDeviceListActivity";

    /**
     * Values for mMode. Rows get checked = -1 in ModePreview; in ModeModifyIP a -1 becomes 0, and
     * only checked == 1 counts as selected.
     */
    private static final int ModePreview = 0;
    private static final int ModeModifyIP = 1;

    LanDevicePreviewAdapter mAdapter;

    /**
     * Rows remembered across refreshes and matched by ipaddr. mChange rebuilds it from the current
     * rows plus older rows that are missing from the current list, so a device that briefly drops
     * out keeps its isLogin when it returns.
     */
    List<LanDevice> oldDeviceList;
    Handler delayHandler = new Handler();


    private Typeface mIconFont;
    private LanDeviceManager lanDeviceManager;
    /**
     * Rows shown by mAdapter, changed only on the UI thread. mChange returns the list it was
     * given, so the reassignments below keep the same LinkedList object.
     */
    List<LanDevice> mDeviceList = new LinkedList<LanDevice>();
    int mMode = ModePreview;

    @Override
    public Class<LanDeviceListViewModel> getViewModel() {
        return LanDeviceListViewModel.class;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_lan_device_list;
    }

    @Override
    public void initData() {
        // Loaded before loadData, because loadData applies it to the toolbar icon texts.
        mIconFont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        loadData();
    }

    private void loadData() {
        mViewBinding.mainToolbarIvLeft.setTypeface(mIconFont);
        mViewBinding.mainToolbarIvRight.setTypeface(mIconFont);
        mViewBinding.toolbarTitle.setText(R.string.devicelist);

        mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
        mViewBinding.mainToolbarIvLeft.setOnClickListener(this);

        mViewBinding.mainToolbarIvRight.setText(R.string.icon_setting);
        mViewBinding.mainToolbarIvRight.setOnClickListener(this);
        mViewBinding.mainToolbarIvRight.setTextSize(18f);
        mViewBinding.btnOk.setOnClickListener(this);

        mAdapter = new LanDevicePreviewAdapter(this, mDeviceList);
        // tipEmptyList is shown in place of the list whenever the adapter has no rows.
        mViewBinding.lvDeviceList.setEmptyView(mViewBinding.tipEmptyList);
        mViewBinding.lvDeviceList.setAdapter(mAdapter);
        mViewBinding.lvDeviceList.setOnItemClickListener(this);

        lanDeviceManager = LanDeviceManager.getInstance();
        // Manager callbacks are forwarded through runOnUiThread, because refreshDevice changes
        // views and mDeviceList. onStart installs an equivalent listener as well.
        lanDeviceManager.setLanDeviceChangeListener(new LanDeviceManager.ILanDeviceChangeListener() {
            @Override
            public void onLanDeviceChange(final Device device) {

                LanDeviceListActivity.this.runOnUiThread(() -> refreshDevice(device));

            }
        });
    }

    /**
     * Stores the entered name and password as the default LAN account, then asks LanDeviceManager
     * on a new thread to log offline devices in again with them, keeping that work off the UI
     * thread. cfg is read by the thread after this method returns. The method returns false as the
     * OK-listener result.
     */
    private boolean saveDefaultAccount(EditText username, EditText password, BaseDialog dialog, View v) {

        PreferencesStore.CLanUserDefaultConfig cfg = new PreferencesStore.CLanUserDefaultConfig();
        cfg.username = username.getText().toString();
        cfg.password = password.getText().toString();
        PreferencesStore.SetLanUserDefaultConfig(LanDeviceListActivity.this, cfg);
        new Thread(new Runnable() {

            @Override
            public void run() {
                LanDeviceManager.getInstance().reLoginOfflineDevices(cfg.username, cfg.password);
            }
        }).start();
        return false;

    }
    /**
     * 选择默认账号密码之后，进行登录设备
     */
    private boolean checkDefaultLogin(EditText username, EditText password, int pos, BaseDialog dialog, View v) {
        // Marks the row at pos as online and logged in only when the entered pair equals the fixed
        // pair compared below, and refreshes the adapter in that case only; any other input shows
        // the failure toast. pos must still index mDeviceList when OK is pressed. If the list
        // shrank while the dialog was open, get throws IndexOutOfBoundsException.
        String sUsername = username.getText().toString();
        String sPasswd = password.getText().toString();
        if ("admin".equals(sUsername) && "123456".equals(sPasswd)) {
            LanDevice dev = mDeviceList.get(pos);
            dev.isOnline = true;
            dev.isLogin = true;
            mDeviceList.set(pos, dev);
            mAdapter.setData(mDeviceList);

            ToastUtils.showShort(getString(R.string.lan_dev_succ));
        } else {
            ToastUtils.showShort(getString(R.string.lan_dev_fail));
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set here and cleared in onStop, so callbacks reach this activity only
        // between start and stop. searchDevices then empties both lists and restarts discovery, so
        // every return to the screen begins a fresh search.
        LanDeviceManager.getInstance().setLanDeviceChangeListener(new LanDeviceManager.ILanDeviceChangeListener() {
            @Override
            public void onLanDeviceChange(final Device device) {
                LanDeviceListActivity.this.runOnUiThread(() -> refreshDevice(device));
            }
        });
        searchDevices();
    }

    public List<LanDevice> mChange(List<LanDevice> lanDeviceList) {
        if (oldDeviceList == null) {
            oldDeviceList = new ArrayList<>();
        }
        for (int i = 0; i < lanDeviceList.size(); i++) {
            LanDevice lanDevice1 = lanDeviceList.get(i);
            for (int j = 0; j < oldDeviceList.size(); j++) {
                LanDevice lanDevice2 = oldDeviceList.get(j);
                if (lanDevice1.ipaddr.equals(lanDevice2.ipaddr)) {
                    lanDevice1.isLogin = lanDevice2.isLogin;
                }
            }
        }
        // merged holds the same row objects as mDeviceList. A later change to isLogin on a shown
        // row, such as in checkDefaultLogin, is therefore already remembered for the next refresh.
        List<LanDevice> merged = new ArrayList<>(lanDeviceList);
        for (LanDevice old : oldDeviceList) {
            boolean kept = false;
            for (LanDevice current : lanDeviceList) {
                if (current.ipaddr.equals(old.ipaddr)) {
                    kept = true;
                }
            }
            if (!kept) {
                merged.add(old);
            }
        }
        oldDeviceList = merged;
        return lanDeviceList;
    }

    private void refreshDevice(Device device) {
        freshUi(device);
    }

    /**
     * Ends the waiting state set before a broadcast run: hides the spinner and re-enables btnOk
     * with its normal label. The broadcast threads call it through runOnUiThread.
     */
    private void hideLoadingView() {
        mViewBinding.waitSpinView.hide();
        mViewBinding.btnOk.setText(R.string.ip_manager);
        mViewBinding.btnOk.setEnabled(true);
    }

    private void freshUi(Device device) {

        // Matches the incoming Device to a row by sn_str against SerialID. A match updates only
        // ipaddr and isOnline; osd, MAC, handle and uid keep the values from when the row was
        // created. A device counts as online only when loginState is -1000 and mobleLicense is
        // true.
        boolean found = false;
        for (LanDevice lanDevice : mDeviceList) {
            if (lanDevice.sn_str.equals(device.SerialID)) {
                found = true;
                lanDevice.ipaddr = device.titleName;
                lanDevice.isOnline = device.loginState == -1000 && device.mobleLicense;
                break;
            }
        }
        if (!found) {
            LanDevice lanDevice = new LanDevice();
            lanDevice.sn_str = device.SerialID;
            lanDevice.mac_addr = device.MacAddr;
            lanDevice.osd = device.osdTitleName;
            lanDevice.isOnline = (device.loginState == -1000) && device.mobleLicense;
            lanDevice.ipaddr = device.titleName;
            lanDevice.mUserHandle = device.lanUserHandle;
            // New rows follow the current mode: -1 in preview, 0 (unselected) in IP mode, the same
            // as reloadDeviceList.
            if (mMode == ModePreview) {

                lanDevice.checked = -1;
            } else {
                if (lanDevice.checked == -1) {
                    lanDevice.checked = 0;
                }
            }
            lanDevice.uid = (device.uid);
            mDeviceList.add(lanDevice);
        }
        // Restores isLogin for rows whose IP was seen in an earlier refresh.
        mDeviceList = mChange(mDeviceList);
        mAdapter.setData(mDeviceList);
        LogUtils.dTag("tag","-------"+mDeviceList.size());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LanDeviceListActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Back button. It clears both the shown rows and the manager's shared list. In IP mode
            // it returns to preview and rebuilds from that now-empty list, so the screen stays
            // empty until the search reports devices again; in preview it closes the activity.
            case R.id.main_toolbar_iv_left: {
                mDeviceList.clear();
                LanDeviceManager.getInstance().lanDeviceList.clear();
                if (mMode == ModeModifyIP) {
                    mMode = ModePreview;
                    mDeviceList.clear();
                    reloadDeviceList();
                    mViewBinding.btnOk.setVisibility(View.GONE);
                    mViewBinding.mainToolbarIvLeft.setText(R.string.icon_back);
                    updateBtnState();
                } else {
                    finish();
                }
                break;
            }

            case R.id.main_toolbar_iv_right: {
                // In IP mode this button toggles select-all. If every row is checked, all rows
                // become 0; otherwise every 0 becomes 1. Only values 0 and 1 are changed.
                if (mMode == ModeModifyIP) {
                    //进行全选服务
                    if (getDeviceCheckedCount() == mDeviceList.size()) {
                        //选中的设备数量等于总数说明用户想全不选；
                        for (LanDevice lanDevice : mDeviceList) {
                            if (lanDevice.checked == 1) {
                                lanDevice.checked = 0;
                            }
                        }
                    } else {
                        //选中的设备数量不等于总数，说明用户想全选
                        for (LanDevice lanDevice : mDeviceList) {
                            if (lanDevice.checked == 0) {
                                lanDevice.checked = 1;
                            }
                        }
                    }
                    updateBtnState();
                    mAdapter.notifyDataSetChanged();
                    break;
                } else {
                    // In preview the same button opens a menu: item 0 enters IP mode, and item 1
                    // edits the stored default account.
                    PopupMenu popupMenu = new PopupMenu(this, view);
                    Menu menu = popupMenu.getMenu();
                    menu.add(0, 0, 0, R.string.ip_manager);
                    menu.add(0, 1, 0, R.string.default_pwd);

                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == 0) {
                            mMode = ModeModifyIP;
                            // This runs after mMode is set, so the rebuilt rows get IP-mode
                            // checked values instead of -1.
                            reloadDeviceList();
                            mViewBinding.mainToolbarIvRight.setText(R.string.icon_close);
                            updateBtnState();

                        } else if (item.getItemId() == 1) {
                            // Pre-fills the dialog with the stored default account; the OK handler
                            // saves whatever is entered.
                            PreferencesStore.CLanUserDefaultConfig config = PreferencesStore.GetLanUserDefaultConfig(LanDeviceListActivity.this);
                            View v = LayoutInflater.from(LanDeviceListActivity.this).inflate(R.layout.double_input_ios_dialog_layout, null);
                            EditText username = v.findViewById(R.id.txt_input0);
                            EditText password = v.findViewById(R.id.txt_input1);
                            username.setHint(R.string.username_hint);
                            password.setHint(R.string.password_hint);
                            username.setText(config.username);
                            password.setText(config.password);
                            MessageDialog.show(LanDeviceListActivity.this, getString(R.string.set_default_account), getString(R.string.tip_account_not_support),
                                    getString(R.string.ok), getString(R.string.cancel))
                                    .setCustomView(v)
                                    .setOnOkButtonClickListener(((baseDialog, v1) -> saveDefaultAccount(username, password, baseDialog, v1)));
                        }
                        return true;
                    });


                    break;
                }

            }
            case R.id.btn_ok: {
                //点击修改IP...操作
                ArrayList<CharSequence> menuTextList = new ArrayList<>();
                // Menu index 0 opens a dialog for a manual static address range. Index 1 sends
                // DHCP settings built from the phone's current Wi-Fi DHCP info.
                menuTextList.add(getString(R.string.ip_modify_manual));
                menuTextList.add(getString(R.string.ip_auto_set));
                BottomMenu.show(this, menuTextList, (text, index) -> {
                    // The checked rows are copied into selectedDeviceList before the threads below
                    // iterate it, so UI-thread changes to mDeviceList during sending do not change
                    // which devices are configured.
                    LanDeviceManager.getInstance().startSearch();
                    //收集已选中的设备
                    List<LanDevice> selectedDeviceList = new LinkedList<LanDevice>();
                    for (LanDevice lanDevice : mDeviceList) {
                        if (lanDevice.checked == 1) {
                            selectedDeviceList.add(lanDevice);
                        }
                    }

                    WifiManager wifiService = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
                    wifiService.getConnectionInfo();

                    String ipAddress = intToIp(dhcpInfo.ipAddress);
                    String mask = intToIp(dhcpInfo.netmask);
                    String gateway = intToIp(dhcpInfo.gateway);
                    String dns1 = intToIp(dhcpInfo.dns1);
                    String dns2 = intToIp(dhcpInfo.dns2);
                    String profixStr = ipAddress.substring(0, ipAddress.lastIndexOf(".") + 1);


                    // DHCP branch: each config has DhcpEnable = 1 and carries the address, mask,
                    // gateway and DNS values read above.
                    if (index == 1) {

                        mViewBinding.btnOk.setText(R.string.tip_waitting);
                        mViewBinding.btnOk.setEnabled(false);
                        mViewBinding.waitSpinView.show();
                        //向选中的设备广播设置，共3轮
                        new Thread(() -> {
                            // The loop runs on its own thread because of the sleeps: three rounds
                            // over the selection, 100 ms after each device and 1 s after each
                            // round. Five devices take about 3 × (5 × 0.1 + 1) = 4.5 s before
                            // hideLoadingView runs, and every device receives the same broadcast
                            // three times.
                            int i = 3;

                            while (i-- > 0) {
                                for (LanDevice lanDevice : selectedDeviceList) {


                                    NetSDK_LANConfig lanConfig = new NetSDK_LANConfig();

                                    lanConfig.setMACAddress(lanDevice.mac_addr);
                                    lanConfig.setDhcpEnable(1);
                                    lanConfig.setIPAddress(ipAddress);
                                    lanConfig.setNetMask(mask);
                                    lanConfig.setGateWay(gateway);
                                    lanConfig.setDNS1(dns1);
                                    lanConfig.setDNS2(dns2);

                                    //进行修改设备的配置
                                    LanDeviceManager.getInstance().setIPByBroadcast(lanDevice.sn_str, lanConfig);
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            LanDeviceListActivity.this.runOnUiThread(() -> hideLoadingView());
                        }).start();


                    } else {
                        View v = LayoutInflater.from(LanDeviceListActivity.this).inflate(R.layout.modify_ip_dialog_layout, null);
                        IPInputWidget startIpWidget = v.findViewById(R.id.start_ip_addr_input);
                        IPInputWidget maskInputWidget = v.findViewById(R.id.mask_input);
                        IPInputWidget gatewayInputWidget = v.findViewById(R.id.gateway_input);
                        IPInputWidget dns1InputWidget = v.findViewById(R.id.dns1_input);
                        IPInputWidget dns2InputWidget = v.findViewById(R.id.dns2_input);
                        // The start address defaults to the phone's subnet prefix plus 50; the
                        // other fields start from the phone's DHCP values.
                        startIpWidget.setIP(profixStr + "50");
                        maskInputWidget.setIP(mask);
                        gatewayInputWidget.setIP(gateway);
                        dns1InputWidget.setIP(dns1);
                        dns2InputWidget.setIP(dns2);

                        MessageDialog.show(LanDeviceListActivity.this, "", "", getString(R.string.ok), getString(R.string.cancel))
                                .setCustomView(v)
                                .setOnOkButtonClickListener((baseDialog, v1) -> {
                                    String startIP = startIpWidget.getIP();
                                    String prefix = startIP.substring(0, startIP.lastIndexOf(".") + 1);
                                    String subfix = startIP.substring(startIP.lastIndexOf(".") + 1);
                                    String newMask = maskInputWidget.getIP();
                                    String newGateway = gatewayInputWidget.getIP();
                                    String newDns1 = dns1InputWidget.getIP();
                                    String newDns2 = dns2InputWidget.getIP();

                                    mViewBinding.btnOk.setText(R.string.tip_waitting);
                                    mViewBinding.btnOk.setEnabled(false);
                                    mViewBinding.waitSpinView.show();

                                    new Thread(() -> {
                                        try {
                                            // Devices get consecutive last octets in selection
                                            // order. Each round starts again from the start value,
                                            // so every round repeats the same assignment: start 50
                                            // with three devices gives .50, .51 and .52. ipVal is
                                            // not limited, so start 254 with three devices gives
                                            // .254, .255 and .256. If subfix is not a number,
                                            // parseInt throws, the outer catch skips all sending,
                                            // and hideLoadingView still runs.
                                            int startIpVal = Integer.parseInt(subfix);
                                            //向选中的设备广播设置，共3轮，每轮都从起始IP开始依次分配
                                            int i = 3;
                                            while (i-- > 0) {
                                                int ipVal = startIpVal;
                                                for (LanDevice lanDevice : selectedDeviceList) {
                                                    String ipAddr = prefix + ipVal;


                                                    NetSDK_LANConfig lanConfig = new NetSDK_LANConfig();
                                                    lanConfig.setMACAddress(lanDevice.mac_addr);
                                                    lanConfig.setDhcpEnable(0);
                                                    lanConfig.setIPAddress(ipAddr);
                                                    lanConfig.setNetMask(newMask);
                                                    lanConfig.setGateWay(newGateway);
                                                    lanConfig.setDNS1(newDns1);
                                                    lanConfig.setDNS2(newDns2);
                                                    LanDeviceManager.getInstance().setIPByBroadcast(lanDevice.sn_str, lanConfig);
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    ipVal++;
                                                }
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        LanDeviceListActivity.this.runOnUiThread(() -> hideLoadingView
                                        ());
                                    }).start();
                                    return false;
                                });
                    }
                });

            }
        }
    }

    /**
     * Reads the int lowest byte first, matching how DhcpInfo packs addresses: 0x0101A8C0 gives
     * 192.168.1.1. The & 0xFF mask keeps each octet in 0–255 even though >> extends the sign bit.
     */
    private String intToIp(int ipAddress) {
        return ((ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                ((ipAddress >> 24) & 0xFF));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows already logged in go straight to selectPos if online; offline rows only show a
        // toast. Because this check comes first, in IP mode a row can be toggled only after it is
        // logged in and online. Otherwise a dialog asks for the password, with the user name fixed
        // to admin and not editable, and checkDefaultLogin decides on OK.
        LanDevice device = mDeviceList.get(position);
        boolean isLogin = device.isLogin;
        boolean isOnline = device.isOnline;
        if (isLogin) {
            //已经登录，说明用的是默认账号，直接进行操作
            if (isOnline) {
                selectPos(position);
            } else {
                ToastUtils.showShort(getString(R.string.offline));
            }
            return;
        }


        View v = LayoutInflater.from(LanDeviceListActivity.this).inflate(R.layout.double_input_ios_dialog_layout, null);
        EditText username = v.findViewById(R.id.txt_input0);
        EditText password = v.findViewById(R.id.txt_input1);
        username.setHint(R.string.username_hint);
        password.setHint(R.string.password_hint);
        username.setText("admin");
        username.setEnabled(false);
        password.setText("");
        MessageDialog.show(LanDeviceListActivity.this, getString(R.string.set_default_account), getString(R.string.tip_account_not_support),
                getString(R.string.ok), getString(R.string.cancel))
                .setCustomView(v)
                .setOnOkButtonClickListener((baseDialog, v1) -> checkDefaultLogin(username, password, position, baseDialog, v1));

    }


    @Override
    public void onStop() {
        super.onStop();
        // Clearing the listener stops the manager from calling into this stopped activity.
        // lanDeviceManager is assigned in loadData, which must have run before the first onStop.
        lanDeviceManager.setLanDeviceChangeListener(null);
        lanDeviceManager.stopSearch();
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds mDeviceList from the manager's lanDeviceList while synchronized on lanDevLocker.
     * Each Device becomes a new LanDevice with the same field mapping as freshUi. mChange then
     * restores isLogin from rows seen earlier at the same IP.
     */
    public void reloadDeviceList() {
        synchronized (LanDeviceManager.getInstance().lanDevLocker) {
            mDeviceList.clear();
            for (Device device : LanDeviceManager.getInstance().lanDeviceList) {
                LanDevice lanDevice = new LanDevice();
                lanDevice.sn_str = device.SerialID;
                lanDevice.mac_addr = device.MacAddr;
                lanDevice.osd = device.osdTitleName;
                lanDevice.isOnline = device.loginState == -1000 && device.mobleLicense;
                lanDevice.ipaddr = device.titleName;
                lanDevice.mUserHandle = device.lanUserHandle;


                if (mMode == ModePreview) {

                    lanDevice.checked = -1;
                } else {
                    if (lanDevice.checked == -1) {
                        lanDevice.checked = 0;
                    }
                }

                lanDevice.uid = device.uid;
                mDeviceList.add(lanDevice);
            }
            mDeviceList = mChange(mDeviceList);
            mAdapter.setData(mDeviceList);
        }
    }

    /**
     * Both lists are emptied before reloadDeviceList, so the screen shows empty, then fills as
     * startSearch reports devices through the change listener. oldDeviceList is not cleared, so
     * login flags come back when the same IPs reappear.
     */
    public void searchDevices() {
        //搜索设备，
        mDeviceList.clear();
        LanDeviceManager.getInstance().lanDeviceList.clear();
        reloadDeviceList();
        //开始搜寻
        LanDeviceManager.getInstance().startSearch();
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * In IP mode the right button offers the opposite of the current state: select-all unless
     * every row is checked. btnOk is visible but disabled with a prompt until at least one row is
     * checked. With an empty list, the count 0 equals the size 0, so the deselect text shows and
     * btnOk is disabled. In preview this only restores the settings icon and leaves btnOk's
     * visibility unchanged.
     */
    public void updateBtnState() {
        if (mMode == ModeModifyIP) {
            int checklist = getDeviceCheckedCount();
            mViewBinding.mainToolbarIvRight.setTextSize(18f);
            if (checklist != mDeviceList.size()) {

                mViewBinding.mainToolbarIvRight.setText(R.string.all_sel);
            } else {
                mViewBinding.mainToolbarIvRight.setText(R.string.no_sel);

            }
            if (checklist == 0) {
                mViewBinding.btnOk.setEnabled(false);
                mViewBinding.btnOk.setText(R.string.ip_select_first);
                mViewBinding.btnOk.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.btnOk.setEnabled(true);
                mViewBinding.btnOk.setText(R.string.ip_manager);
                mViewBinding.btnOk.setVisibility(View.VISIBLE);
            }
        } else {
            mViewBinding.mainToolbarIvRight.setText(R.string.icon_setting);
            mViewBinding.mainToolbarIvRight.setTextSize(18f);
        }
    }

    /**
     * Counts only checked == 1, so preview rows (-1) and unselected rows (0) both count as not
     * selected.
     */
    public int getDeviceCheckedCount() {
        int checkedNums = 0;
        for (LanDevice lanDevice : mDeviceList) {
            if (lanDevice.checked == 1) {
                checkedNums++;
            }
        }
        return checkedNums;
    }

    /**
     * Time of the last accepted player launch. selectPos uses it to drop launches within 1000 ms
     * of each other.
     */
    private long lastItemClickTime = 0;

    /**
     * 根据当前处于的状态来执行相应的操作
     */
    private void selectPos(int pos) {
        LanDevice lanDevice = mDeviceList.get(pos);
        // In IP mode a tap toggles checked: 0 becomes 1, and any other value becomes 0.
        if (mMode == ModeModifyIP) {
            if (lanDevice.checked == 0) {
                lanDevice.checked = 1;
            } else {
                lanDevice.checked = 0;
            }
            mAdapter.notifyDataSetChanged();
            updateBtnState();
            return;
        }


        // In preview, a tap less than 1000 ms after the last accepted launch is dropped. For
        // example, taps at 0 ms and 600 ms open one player, and a tap at 1200 ms opens another.
        long nowClickTime = System.currentTimeMillis();
        if (nowClickTime - lastItemClickTime < 1000) {
            return;
        }
        lastItemClickTime = nowClickTime;
        LanDeviceRealPlayerActivity.startActivity(LanDeviceListActivity.this, lanDevice);
    }
}
