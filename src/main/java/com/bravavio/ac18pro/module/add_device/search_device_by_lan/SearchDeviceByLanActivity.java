/*
 * Finds cameras and NVRs on the local network and binds the ones the user ticks to the account. On
 * start it asks the view model for the account's bound devices, and only when that answer (or its
 * failure) arrives does the search engine begin, so found devices can be marked as already added.
 * Engine callbacks are filtered, de-duplicated and posted to the main thread, where they become
 * list rows checked against the bound list. The add button sends one bind request per ticked
 * device, counts responses down to zero, then reloads the bound list, whose observer refreshes
 * each row's add state.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivitySearchDeviceByLanBinding;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.adapter.LanDeviceListAdapter;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.bind_device.bean.AliDeviceBindListResp;
import com.bravavio.ac18pro.view.loading.IosLoadingDialog;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.impl.SearchIPCEngine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchDeviceByLanActivity extends BaseActivity<ActivitySearchDeviceByLanBinding, SearchDeviceByLanViewModel> {

    public static final String TAG = SearchDeviceByLanActivity.class.getSimpleName();

    private LanDeviceListAdapter lanDeviceListAdapter;
    private SearchIPCEngine searchIPCEngine;
    private Handler uiHandler;
    /**
     * P2P IDs already turned into rows, so repeated search replies add a device only once; cleared
     * and nulled in onDestroy.
     */
    private HashSet<String> unRepeat = new HashSet<>();
    /**
     * Latest bound-device list from the view model; it stays null until the first successful load,
     * so devices found before then are not marked as added.
     */
    private List<AliDeviceBindListResp.AliBindDevice> aliBindDevices;
    private IosLoadingDialog iosLoadingDialog;
    private String SELECT_ALL = AppUtils.getApp().getString(R.string.media_select_all);
    private String SELECT_NONE = AppUtils.getApp().getString(R.string.media_select_reverse);
    /**
     * Outstanding bind responses of the current batch: set to the batch size before requests go
     * out, then decremented once per response.
     */
    private AtomicInteger bindFinishDeviceCount = new AtomicInteger(0);

    /**
     * Devices sent in the last add batch; the bound-list observer re-marks these after the reload.
     */
    ArrayList<LanDevice> lanDevicesCheckList = new ArrayList<>();
    //扫描设备时的旋转动画
    private RotateAnimation animation;
    private boolean isStartSearch = false;//是否开始搜索

    @Override
    public void initData() {

        mViewBinding.toolbarTitle.setText(getResources().getString(R.string.static_lan_add_device_title));
        mViewBinding.lvLanDevice.setEmptyView(mViewBinding.emptyView);

        uiHandler = new Handler(getMainLooper());
        lanDeviceListAdapter = new LanDeviceListAdapter(this);
        mViewBinding.lvLanDevice.setAdapter(lanDeviceListAdapter);

        searchIPCEngine = SearchIPCEngine.newInstance(getApplicationContext());
        searchIPCEngine.setListener(onSearchedListener);

        mViewBinding.tvAll.setChecked(false);
        mViewBinding.tvAll.setText(SELECT_ALL);

        // The search engine does not start here; it waits for this result in
        // registerViewModelObserver.
        mViewModel.listBindingByAccount();

        iosLoadingDialog = new IosLoadingDialog(this);
        iosLoadingDialog.setTitle(getString(R.string.device_is_binding_plz_wait));

        // The spinner runs until the first device is found or the screen is destroyed.
        startScanBleAnimator();
    }

    @Override
    public void initListener() {

        mViewBinding.mainToolbarIvLeft.setOnClickListener(view -> finish());
        lanDeviceListAdapter.setItemViewClick(this::onDeviceItemClick);

        mViewBinding.tvAll.setOnCheckedChangeListener((compoundButton, isCheck) -> onTvAllCheckedChanged(compoundButton,isCheck));

        mViewBinding.btnAddDevice.setOnClickListener(v -> {
            // 逐个添加局域网设备
            List<LanDevice> lanDevices = lanDeviceListAdapter.getData();
            // Reset before building a new batch; patchAddDevice then sets the real count.
            bindFinishDeviceCount.set(0);
            lanDevicesCheckList.clear();
            for (int i = 0; i < lanDevices.size(); i++) {
                LanDevice device = lanDevices.get(i);
                // Add state 1 marks a device already bound to the account, so it is skipped even
                // if ticked.
                if (1 == device.getAddState()) {
                    continue;
                }

                String gid = device.getmGid();
                // Example: "pk@dn@001" loses its suffix to "pk@dn" and splits into two parts; IDs
                // that do not reduce to exactly two parts are not sent.
                gid = gid.replace("@001", "");
                String[] array = gid.split("@");
                if (array == null || array.length != 2) {
                    continue;
                }

                if (device.isCheck()) {
                    lanDevicesCheckList.add(device);
                }
            }

            // With nothing ticked, no dialog is shown and no request is made.
            if (lanDevicesCheckList.size() > 0) {
                patchAddDevice(lanDevicesCheckList);
            }
        });
    }

    @Override
    public Class<SearchDeviceByLanViewModel> getViewModel() {
        return SearchDeviceByLanViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        searchIPCEngine.release();
        unRepeat.clear();
        unRepeat = null;

        stopScanBleAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only resumes after the observer has started the first search, so returning to the screen
        // before the bound list arrives does not search early.
        if (isStartSearch) {
            searchIPCEngine.startSearch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The search runs only while the screen is visible.
        searchIPCEngine.stopSearch();
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_search_device_by_lan;
    }


    private void onTvAllCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

        if (isCheck) {
            mViewBinding.tvAll.setText(SELECT_NONE);
        } else {
            mViewBinding.tvAll.setText(SELECT_ALL);
        }
        handleSelectView(isCheck);
    }

    @Override
    public void registerViewModelObserver() {

        // Runs on every bound-list load: the first one from initData and each one after a bind
        // batch finishes.
        mViewModel.getBindDeviceListSuccess.observe(this, aliBindDevices -> {
            SearchDeviceByLanActivity.this.aliBindDevices = aliBindDevices;

            List<LanDevice> lanDevices = lanDeviceListAdapter.getData();

            // 先检查曾经添加过
            for (int i = 0; i < lanDevicesCheckList.size(); i++) {
                LanDevice lanDevice = lanDevicesCheckList.get(i);
                // Each submitted device is first set to 2 and raised to 1 only if its product key
                // plus device name matches a bound device, so a device absent from the bound list
                // stays at 2.
                lanDevice.setAddState(2);

                String lanDeviceGid = lanDevice.getProductKey() + lanDevice.getDeviceName();
                if (aliBindDevices != null && aliBindDevices.size() > 0) {
                    for (int j = 0; j < aliBindDevices.size(); j++) {
                        AliDeviceBindListResp.AliBindDevice aliBindDevice = aliBindDevices.get(j);
                        String aliDeviceGid = aliBindDevice.getProductKey() + aliBindDevice.getDeviceName();
                        if (lanDeviceGid.equals(aliDeviceGid)) {
                            lanDevice.setAddState(1);
                        }
                    }
                }
            }

            // 检测是已经被检测到
            if (aliBindDevices != null && aliBindDevices.size() > 0) {
                // This second pass marks every row that matches a bound device, not only submitted
                // ones; nothing here lowers a row from 1.
                for (int i = 0; i < aliBindDevices.size(); i++) {
                    AliDeviceBindListResp.AliBindDevice aliBindDevice = aliBindDevices.get(i);

                    if (lanDevices != null && lanDevices.size() > 0) {
                        for (int j = 0; j < lanDevices.size(); j++) {
                            LanDevice lanDevice = lanDevices.get(j);

                            String lanDeviceGid = lanDevice.getProductKey() + lanDevice.getDeviceName();
                            String aliDeviceGid = aliBindDevice.getProductKey() + aliBindDevice.getDeviceName();
                            if (lanDeviceGid.equals(aliDeviceGid)) {
                                // 云端的状态设备已添加
                                lanDevice.setAddState(1);
                            }
                        }
                    }
                }
            }

            lanDeviceListAdapter.notifyDataSetChanged();
            hideProgressDialog();

            // 获取到已绑定设备信息, 然后开始搜索设备
            if (!isStartSearch) {
                // The flag makes the first load start the search exactly once; loads after a bind
                // batch leave the running search alone.
                searchIPCEngine.startSearch();
                isStartSearch = true;
            }
        });

        mViewModel.getBindDeviceListFailed.observe(this, errCode -> {
            hideProgressDialog();
            ToastUtil.showShort( getString(R.string.get_device_info_ecception) );

            // 获取云端绑定设备失败后，也要开始搜索
            if (!isStartSearch) {
                // The search still starts, so rows are simply not marked as added when the bound
                // list is missing.
                searchIPCEngine.startSearch();
                isStartSearch = true;
            }
        });
    }

    private void handleSelectView(boolean isCheck) {
        List<LanDevice> lanDevices = lanDeviceListAdapter.getData();

        // Ticking the toggle ticks every row not yet added. Unticking flips each such row's own
        // tick, so a row ticked by hand becomes unticked and an unticked one becomes ticked.
        if (isCheck) {
            for (int i = 0; i < lanDevices.size(); i++) {
                LanDevice lanDevice = lanDevices.get(i);
                if (1 == lanDevice.getAddState()) {
                    continue;
                }

                lanDevice.setCheck(true);
            }
        } else {
            for (int i = 0; i < lanDevices.size(); i++) {
                LanDevice lanDevice = lanDevices.get(i);
                if (1 == lanDevice.getAddState()) {
                    continue;
                }

                lanDevice.setCheck(!lanDevice.isCheck);
            }
        }

        lanDeviceListAdapter.notifyDataSetChanged();
    }

    /**
     * 点击设备列表元素
     * @param lanDevice 点击的局域网设备
     */
    void onDeviceItemClick(LanDevice lanDevice) {
        // Opens the bind screen for one device with its full P2P ID (suffix included) and 0 as the
        // extra argument.
        BindDeviceActivity.startActivity(this, lanDevice.getmGid(), 0);
    }

    private final SearchIPCEngine.OnIPCSearchedListener onSearchedListener = ipcSearched -> onIpcSearched(ipcSearched);
    /**
     * Called by the search engine for each reply; the work that touches the list is handed to the
     * main thread through uiHandler.
     */
    void onIpcSearched(NetSDK_IPC_ENTRY ipcSearched) {
        LogUtils.d("Search callback " + ipcSearched.getP2PID());
        if (TextUtils.isEmpty(ipcSearched.getP2PID())) {
            return;
        }
        if (!ipcSearched.getP2PID().contains("@")) {
            return;
        }

        String gid = ipcSearched.getP2PID();

        // gid不为空，且gid通过@分割后元素个数必须为3
        if (!TextUtils.isEmpty(gid) && gid.split("@").length != 3) {
            return;
        }

        // 去重
        if (unRepeat.contains(ipcSearched.getP2PID())) {
            return;
        }

        unRepeat.add(ipcSearched.getP2PID());

        // 把发送给局域网扫描到的设备的信号发送到主线程中
        uiHandler.post(() -> onLanDeviceFound(ipcSearched));
    }

    private void onLanDeviceFound(NetSDK_IPC_ENTRY ipcSearched) {
        LanDevice lanDevice = new LanDevice();
        lanDevice.isAddedByUserBefore = false;
        lanDevice.mGid = ipcSearched.getP2PID();
        lanDevice.ipAddress = ipcSearched.getLanCfg().getIPAddress();
        lanDevice.devTypeName = ipcSearched.getDeviceType();

        // This is the same suffix stripping the add button uses. Parts 0 and 1 become product key
        // and device name, the pair later matched against the bound list.
        String gid = ipcSearched.getP2PID().replace("@001", "");
        LogUtils.dTag(TAG, "bind Gid:" + gid );
        String[] array = gid.split("@");
        lanDevice.productKey = array[0];
        lanDevice.deviceName = array[1];

        if (TextUtils.isEmpty(ipcSearched.getDeviceType())) {
            lanDevice.devTypeName = "Unknown";
        }

        // Any device type containing "NVR" is named NVR; everything else, including "Unknown",
        // becomes Camera.
        if (lanDevice.devTypeName.contains("NVR")) {
            lanDevice.mDevName = "NVR";
        } else {
            lanDevice.mDevName = "Camera";
        }

        // Only the first account's name and password are copied; with no accounts these fields
        // keep their LanDevice defaults.
        if (ipcSearched.getUserCfg().getCount() > 0) {
            // 获取第一个用户
            lanDevice.username = ipcSearched.getUserCfg().getAccounts()[0].getUserName();
            lanDevice.password = ipcSearched.getUserCfg().getAccounts()[0].getPassword();
        }

        // 检测清单有没有
        if (aliBindDevices != null) {
            // Uses the same product-key-plus-device-name match as the observer, applied to the new
            // row as it arrives.
            for (int i = 0; i < aliBindDevices.size(); i++) {
                AliDeviceBindListResp.AliBindDevice aliBindDevice = aliBindDevices.get(i);
                String dbGid = aliBindDevice.getProductKey() + aliBindDevice.getDeviceName();

                String flashGid = lanDevice.getProductKey() + lanDevice.getDeviceName();
                if (flashGid.equals(dbGid)) {
                    lanDevice.setAddState(1);
                }
            }
        }

        // 扫描到局域网的设备添加到设备列表内
        lanDeviceListAdapter.loadOneData(lanDevice);
        // Called for every found device, so the first one hides the search spinner and later calls
        // change nothing.
        stopScanBleAnimator();
    }

    /**
     * The success flag and name are not used; each response, success or not, counts toward the
     * batch total.
     */
    void onBindResponse(boolean bindSuccess, String deviceName) {
        checkBindState();
    }

    private void patchAddDevice(ArrayList<LanDevice> lanDevicesCheckList) {
        showProgressDialog();
        // The counter is set before any request goes out, so an early response cannot reach zero
        // before the rest are sent.
        bindFinishDeviceCount.set(lanDevicesCheckList.size());

        for (int i = 0; i < lanDevicesCheckList.size(); i++) {
            LanDevice lanDevice = lanDevicesCheckList.get(i);

            mViewModel.bindLanDevice(lanDevice.productKey, lanDevice.deviceName, lanDevice.mDevName,
                    this::onBindResponse);
        }
    }

    private void checkBindState() {
        // When the last response arrives, the bound list is reloaded; its observer hides the
        // loading dialog and updates the add states.
        if (bindFinishDeviceCount.decrementAndGet() == 0) {
            mViewModel.listBindingByAccount();
        }
    }

    private void showProgressDialog() {
        if (!iosLoadingDialog.isShowing()) {
            iosLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (iosLoadingDialog.isShowing()) {
            iosLoadingDialog.dismiss();
        }
    }


    /**
     * 开始扫描设备时的旋转动画
     */
    private void startScanBleAnimator() {
        if (mViewBinding.llSearchDevice.getVisibility() == View.GONE) {
            mViewBinding.llSearchDevice.setVisibility(View.VISIBLE);
        }

        // Makes a full turn around the view's centre every 2.5 seconds, repeated without end at a
        // constant speed.
        animation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(2500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());

        mViewBinding.pbLoading.startAnimation(animation);
    }

    /**
     * 停止扫描设备旋转动画
     */
    private void stopScanBleAnimator() {
        // animation is null only if startScanBleAnimator never ran; cancelling stops the spin
        // before the search row is hidden.
        if (animation != null) {
            animation.cancel();
        }

        if(mViewBinding.llSearchDevice.getVisibility() == View.VISIBLE) {
            mViewBinding.llSearchDevice.setVisibility(View.GONE);
        }
    }
}
