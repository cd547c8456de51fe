/*
 * Diagnostic screen that reads a device from its launch Intent, hands it to the view model, and
 * lists the default API entries in a RecyclerView whose adapter also shows a device summary at the
 * top. A tapped entry goes to onApiExecute, which sets that row and the page-wide progress bar to
 * loading and asks the view model to run the request. The response clears both, stores the result
 * on the row and, after a successful icc_id_status_v2 call, pushes the view model's cached
 * previous data into the adapter. initData must finish first, since it sets the device on the view
 * model and creates the adapter.
 */
package com.bravavio.ac18pro.module.networklog.g4info;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityNetworkLogBinding;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.bravavio.ac18pro.module.networklog.ApiListAdapter;
import com.framework.common_lib.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * <h1>网络诊断页面（Activity）</h1>
 *
 * <p>业务：</p>
 * <ul>
 *     <li>顶部展示当前设备的关键信息（{@link CommonDevice}）；</li>
 *     <li>下方以 RecyclerView 展示「接口配置（ApiInfo）」，用户点击接口项执行请求；</li>
 *     <li>点击返回按钮关闭当前页。</li>
 * </ul>
 *
 * <p>Intent 入参：</p>
 * <ul>
 *     <li><b>必传</b>：{@link #INTENT_KEY_DEVICE} —— {@link CommonDevice}（Serializable）。</li>
 * </ul>
 */
public class NetworkLogActivity extends BaseActivity<ActivityNetworkLogBinding, NetworkLogViewModel> {

    /**设备信息*/
    private CommonDevice mCommonDevice;

    /** Intent Key：传入 {@link CommonDevice} */
    private static final String INTENT_KEY_DEVICE = "network_log_device";

    /**
     * Puts the device under INTENT_KEY_DEVICE as a Serializable extra; initData reads it back with
     * the same key and closes the page if it is absent or of another type.
     */
    public static void startActivity(@NonNull Context context,
                                     @NonNull CommonDevice device) {
        Intent intent = new Intent(context, NetworkLogActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE, device);
        context.startActivity(intent);
    }

    /** 列表适配器 */
    private ApiListAdapter mAdapter;

    @Override
    public Class<NetworkLogViewModel> getViewModel() {
        return NetworkLogViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.toolbar.toolbarTitle.setText(getString(R.string.network_log_title));
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(this::onBackClick);

        // 1) 解析入参：device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload returns the extra only when it matches CommonDevice,
            // so a wrong type leaves the field null.
            mCommonDevice = getIntent().getSerializableExtra(INTENT_KEY_DEVICE, CommonDevice.class);
        } else {
            // Older releases return the untyped value, which is accepted only after the instanceof
            // check.
            Serializable ser = getIntent().getSerializableExtra(INTENT_KEY_DEVICE);
            if (ser instanceof CommonDevice) {
                mCommonDevice = (CommonDevice) ser;
            }
        }

        // 2) 必传校验
        if (mCommonDevice == null) {
            // Without a device the page closes before the adapter is created, so no rows exist and
            // no request can be started.
            finish();
            return;
        }
        // The view model needs the device before any tap, because icc_id_status_v2 reads its
        // iccId, deviceId and 4G flag.
        mViewModel.setDevice(mCommonDevice);
        // 3) 初始化列表
        mViewBinding.rvApiList.setLayoutManager(new LinearLayoutManager(this));
        List<ApiInfo> apiList = ApiInfo.buildDefaultList();
        List<ApiListAdapter.Item> items = ApiListAdapter.buildList(apiList);

        // Each tapped ApiInfo reaches onApiExecute through this callback.
        mAdapter = new ApiListAdapter(this::onApiExecute);
        mViewBinding.rvApiList.setAdapter(mAdapter);
        mAdapter.submitList(items);

        // 4) 顶部设备信息展示
        mAdapter.setDeviceInfoText(buildDeviceInfo(mCommonDevice));
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_network_log;
    }

    @Override
    public void initListener() {

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onApiExecute(@NonNull ApiInfo info) {

        // The row's loading flag is keyed by info.id, and onResponse clears it with the same id.
        mAdapter.setLoading(info.id, true);
        //进入loading状态
        mViewBinding.pbLoading.setVisibility(View.VISIBLE);

        // onRequestStart is left empty because the loading state is set before this call. For a
        // missing device, a non-4G device or an unknown id, the view model calls both callbacks
        // synchronously inside executeApi.
        mViewModel.executeApi(info, new NetworkLogViewModel.ApiCallback() {

            @Override
            public void onRequestStart(@NonNull ApiInfo info) {
            }

            @Override
            public void onResponse(@NonNull ApiInfo info, @NonNull ApiListAdapter.ResponseInfo response) {
                mAdapter.setLoading(info.id, false);
                mAdapter.setResponse(info.id, response);
                // Only a successful icc_id_status_v2 result refreshes the shown previous data. The
                // view model has already recached it, possibly as null, before this callback runs.
                if (response.success && "icc_id_status_v2".equals(info.id)) {
                    mAdapter.setPreviousData(mViewModel.getPreviousData());
                }
                //加载状态取消
                mViewBinding.pbLoading.setVisibility(View.GONE);
            }
        });
    }


    @NonNull
    private String buildDeviceInfo(@NonNull CommonDevice d) {
        // Builds one key = value line per field. Null strings print as empty text via safeStr,
        // status is followed by its text from getStatusString, and platform shows one of two
        // labels depending on whether it equals DEV_TYPE_ALI.
        return "nickName     = " + safeStr(d.getNickName()) + "\n"
                + "iotId        = " + safeStr(d.getIotId()) + "\n"
                + "productKey   = " + safeStr(d.getProductKey()) + "\n"
                + "deviceName   = " + safeStr(d.getDeviceName()) + "\n"
                + "deviceId     = " + safeStr(d.getDeviceId()) + "\n"
                + "iccId        = " + safeStr(d.getIccId()) + "\n"
                + "status       = " + d.getStatus() + " (" + d.getStatusString(d.getStatus()) + ")\n"
                + "networkType  = " + d.getNetworkType() + "\n"
                + "is4GDevice   = " + d.isIs4GDevice() + "\n"
                + "owned        = " + d.getOwned() + " (0=分享设备, 1=非分享)\n"
                + "platform     = " + (d.getPlatform() == CommonDevice.DEV_TYPE_ALI ? "阿里" : "浪涛");

    }

    /**
     * Without this, string concatenation would print the word null for missing fields.
     */
    private String safeStr(String s) {
        return s == null ? "" : s;
    }

}
