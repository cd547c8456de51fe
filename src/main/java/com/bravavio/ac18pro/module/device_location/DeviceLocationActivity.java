/*
 * Shows a device's latest reported location and a switch that turns location pushing on or off.
 * onCreate reads the device from the intent and calls loadData. For an offline device, loadData
 * shows a notice and closes the screen. Otherwise it initialises a PanelDevice first when
 * required, then calls realLoadData. getDeviceLocationSwitchInfo reconciles the push flag from the
 * cached login data with the flag the device reports, then requests the location. The ViewModel's
 * LiveData observers fill in the location text, pendingDeviceLatLng and the history list. Tapping
 * the location row needs pendingDeviceLatLng and opens a chooser of installed map apps.
 */
package com.bravavio.ac18pro.module.device_location;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.databinding.ActivityDeviceLocationBinding;
import com.bravavio.ac18pro.databinding.LayoutDownloadingSdForamtBinding;
import com.bravavio.ac18pro.module.device_location.adapter.LocationPushAdapter;
import com.bravavio.ac18pro.module.device_location.bean.DeviceLastLocation;
import com.bravavio.ac18pro.module.device_location.bean.LatLng;
import com.bravavio.ac18pro.module.device_location.bean.LocationInfoRsp;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.suke.widget.SwitchButton;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DeviceLocationActivity extends BaseActivity<ActivityDeviceLocationBinding, DeviceLocationViewModel> {
    public static final String TAG = DeviceLocationActivity.class.getSimpleName();
    private static final String intent_key_device = "device";
    private CommonDevice mCommonDevice;
    private PanelDevice panelDevice;
    private LocationPushAdapter locationPushAdapter;
    /**
     * Null until the first getLocationSuccess delivery; the location-row click handler refuses to
     * open a map while it is null.
     */
    private LatLng pendingDeviceLatLng;
    private String address;
    /**
     * Starts empty, so the report-time label stays unchanged until a response yields a non-empty
     * formatted time.
     */
    private String addTime = "";
    private Integer radius;
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Created only for an online device in getDeviceLocationSwitchInfo; while it is null, saveData
     * skips the device-side write and onDestroy has no observer to remove.
     */
    private CwPanelDeviceHelper deviceHelper;

    /**
     * The device travels as a Serializable extra under "device"; onCreate casts it back and
     * dereferences it straight away, so callers must pass a non-null device.
     */
    public static void startActivity(Context context, CommonDevice mDevice) {
        Intent intent = new Intent(context, DeviceLocationActivity.class);
        intent.putExtra(intent_key_device, mDevice);
        context.startActivity(intent);
    }

    @Override
    public Class<DeviceLocationViewModel> getViewModel() {
        return DeviceLocationViewModel.class;
    }

    @Override
    public void initListener() {
        mViewBinding.toolbar.mainToolbarIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.llDeviceLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against taps that arrive before the location response has set the
                // coordinates.
                if (pendingDeviceLatLng == null) {
                    ToastUtil.showShort("数据未就绪，请稍后重试！");
                    return;
                }
                showMapSelectDialog(pendingDeviceLatLng, "设备位置");
            }
        });
    }

    @Override
    public void initToolbar() {
        mViewBinding.toolbar.toolbarTitle.setText("安全守护");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast and the SN label assume the extra was set by startActivity.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.tvSn.setText("SN：" + mCommonDevice.getDeviceSN());
        locationPushAdapter = new LocationPushAdapter();
        mViewBinding.recyclerView.setAdapter(locationPushAdapter);
        // Runs after the adapter is attached, so history results from the ViewModel always have a
        // list to land in.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceHelper != null) {
            deviceHelper.removeObserver();
        }
    }

    @Override
    public void registerViewModelObserver() {
        mViewModel.getLastLocationSuccess.observe(this, new Observer<DeviceLastLocation>() {
            @Override
            public void onChanged(DeviceLastLocation deviceLastLocation) {
                // The device nickname is handed to the adapter before submitList, so the submitted
                // rows can use it; the empty placeholder is hidden on every successful delivery.
                List<DeviceLastLocation.ListDTO> listDTOS = deviceLastLocation.getList();
                locationPushAdapter.setDeviceName(mCommonDevice.getNickName());
                mViewBinding.tvEmpty.setVisibility(View.GONE);
                locationPushAdapter.submitList(listDTOS);
            }
        });
        // A failed history request leaves the list and the empty placeholder as they were.
        mViewModel.getLastLocationFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        mViewModel.getLocationSuccess.observe(this, new Observer<LocationInfoRsp>() {
            @Override
            public void onChanged(LocationInfoRsp rsp) {
                // The update time is narrowed to int and then widened to long before formatting,
                // so its unit is whatever DateTimeUtil.formatTimeStamp expects.
                long timestamp = rsp.getUpdateTM().intValue();
                addTime = DateTimeUtil.formatTimeStamp(timestamp);
                String latitude = rsp.getLat();
                String longitude = rsp.getLon();
                radius = rsp.getRadius();
                // Double.parseDouble throws on a null or non-numeric lat or lon, so in that case
                // the previous coordinates stay in place.
                pendingDeviceLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                if (!TextUtils.isEmpty(addTime)) {
                    mViewBinding.tvLocationTime.setText("上报时间：" + addTime);
                }
                address = rsp.getAddress();
                showDeviceLocation(pendingDeviceLatLng, address, radius);
                // When status is 1, the getProperties callback hides the spinner instead, so it is
                // hidden on this path only for other statuses.
                if (mCommonDevice.getStatus() != 1) {
                    mViewBinding.waitSpinView.hide();
                }
            }
        });
        mViewModel.getLocationFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String info) {
                ToastUtil.showLong("获取位置失败：" + info);
                // As with success, the spinner is hidden here only when the device status is not
                // 1.
                if (mCommonDevice.getStatus() != 1) {
                    mViewBinding.waitSpinView.hide();
                }
            }
        });
    }

    /**
     * Returns the pushflag of the first login-list entry whose devno equals deviceId, skipping
     * null entries. It returns null when the cached login data is missing, the list is empty, the
     * id is null or empty, or nothing matches.
     */
    @Nullable
    private Integer findPushFlagByDevno(LTLoginRsp loginRsp, String deviceId) {
        if (loginRsp == null || loginRsp.getDlist() == null || loginRsp.getDlist().isEmpty()) {
            return null;
        }
        if (deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        for (LTLoginRsp.DlistDTO d : loginRsp.getDlist()) {
            if (d == null) continue;
            if (deviceId.equals(d.getDevno())) {
                return d.getPushflag();
            }
        }
        return null;
    }

    /**
     * Returns true only when the root element is LocationConfig and its PushReset attribute is
     * exactly "1". Any other value, a missing attribute, a different root element or a parse
     * exception gives false.
     */
    private boolean parseData(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so no external entities get resolved
            try {
                // If the parser rejects this feature, the exception is swallowed and parsing
                // continues with the remaining settings.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // getBytes uses the platform default charset to turn the string into the parser's
            // input stream.
            Document xmlDocument = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            Element rootElement = xmlDocument.getDocumentElement();
            if ("LocationConfig".equals(rootElement.getTagName())) {
                NamedNodeMap npm = rootElement.getAttributes();
                for (int i = 0; i < npm.getLength(); i++) {
                    Node node = npm.item(i);
                    String nodeName = node.getNodeName();
                    String nodeValue = node.getNodeValue();
                    if (nodeName.equals("PushReset")) {
                        if (nodeValue.equals("1")) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
        return false;
    }

    /**
     * Reads the UploadLocation property from a getProperties response. For the LANG_TAO platform
     * the path is "$.UploadLocation"; for any other platform, or a null device, it is
     * "$.data.UploadLocation.value". Integers, other numbers and trimmed strings are accepted, so
     * " 1" becomes 1. A failed call, null data, an unknown type or a non-numeric string all yield
     * null.
     */
    @Nullable
    private Integer parseUploadLocation(CommonDevice currentDevice, boolean success, Object data) {
        if (!success || data == null) return null;
        try {
            String basePath;
            String valueSuffix;
            if (currentDevice != null && currentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                basePath = "$";
                valueSuffix = "";
            } else {
                basePath = "$.data";
                valueSuffix = ".value";
            }
            Object v = JSONPath.eval(data, basePath + ".UploadLocation" + valueSuffix);
            if (v instanceof Integer) {
                return (Integer) v;
            } else if (v instanceof Number) {
                return ((Number) v).intValue();
            } else if (v instanceof String) {
                return Integer.parseInt(((String) v).trim());
            }
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    /**
     * getPackageInfo throws when the package is absent, and every exception is mapped to false.
     */
    private boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Coordinates are passed on unconverted, while openBaidu converts them, so the stored location
     * is treated as GCJ-02. setPackage sends the route intent only to the Amap app.
     */
    private void openAmap(double lat, double lon, String name) {
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + "DeviceFinder" + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(PKG_AMAP);
        startActivity(intent);
    }

    private void openBaidu(double lat, double lon, String name) {
        // 百度坐标系
        LatLng bd = gcj02ToBd09(lat, lon);
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + bd.latitude + "," + bd.longitude + "|name:" + name + "&mode=driving");
        // No package is set, so the baidumap scheme alone selects the handler.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openTencent(double lat, double lon, String name) {
        // Same unconverted coordinates as Amap; the qqmap scheme picks the handler.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lon + "&to=" + name);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The geo URI repeats the point in the q parameter so map apps drop a marker there. A chooser
     * is tried first and the plain intent is the fallback if launching it throws. resolveActivity
     * decides between launching and the not-found toast, and any other exception shows the
     * open-failed toast.
     */
    private void openSystemNavigation(double lat, double lng) {
        try {
            Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    Intent chooser = Intent.createChooser(intent, "选择导航应用");
                    startActivity(chooser);
                } catch (Exception e) {
                    startActivity(intent);
                }
            } else {
                ToastUtil.showShort("未找到地图应用");
            }
        } catch (Exception e) {
            ToastUtil.showShort("打开地图失败");
        }
    }

    /**
     * 将 GCJ-02（高德/国测局）转换为 BD-09（百度）
     */
    private LatLng gcj02ToBd09(double glat, double glon) {
        double x = glon, y = glat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * These package names drive both the install checks in showMapSelectDialog and the explicit
     * target in openAmap.
     */
    public static final String PKG_AMAP = "com.autonavi.minimap";
    public static final String PKG_BAIDU = "com.baidu.BaiduMap";
    public static final String PKG_TENCENT = "com.tencent.map";

    public static final String NAME_AMAP = "高德地图";
    public static final String NAME_BAIDU = "百度地图";
    public static final String NAME_TENCENT = "腾讯地图";
    public static final String NAME_SYS = "系统地图";

    /**
     * Lists installed map apps in a fixed order and falls back to the system entry only when none
     * is found. The chosen item is matched by its text, because indices shift with what is
     * installed. For example, with only Baidu and Tencent installed, index 0 is Baidu.
     */
    private void showMapSelectDialog(LatLng latLng, String name) {
        List<CharSequence> items = new ArrayList<>();
        boolean hasAmap = isInstalled(this, PKG_AMAP);
        boolean hasBaidu = isInstalled(this, PKG_BAIDU);
        boolean hasTencent = isInstalled(this, PKG_TENCENT);
        if (hasAmap) items.add(NAME_AMAP);
        if (hasBaidu) items.add(NAME_BAIDU);
        if (hasTencent) items.add(NAME_TENCENT);
        if (items.isEmpty()) items.add(NAME_SYS);
        // The lambda reads items by index, which stays valid because the list is not changed after
        // the menu is shown.
        BottomMenu.show(this, items, (text, index) -> {
            CharSequence selected = items.get(index);
            if (NAME_AMAP.contentEquals(selected)) openAmap(latLng.latitude, latLng.longitude, name);
            else if (NAME_BAIDU.contentEquals(selected)) openBaidu(latLng.latitude, latLng.longitude, name);
            else if (NAME_TENCENT.contentEquals(selected))
                openTencent(latLng.latitude, latLng.longitude, name);
            else if (NAME_SYS.contentEquals(selected))
                openSystemNavigation(latLng.latitude, latLng.longitude);
        }).setCancelButtonText(R.string.cancel).setTitle(null);
    }

    /**
     * Decides the initial switch state. For an online device, the value read from the device takes
     * priority over the cached login flag, and the flag stored on the device object comes last.
     * For other devices only the two cached sources are used.
     */
    private void getDeviceLocationSwitchInfo() {
        Integer ltPushFlag = findPushFlagByDevno(
                CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class),
                mCommonDevice.getDeviceId());
        if (mCommonDevice.getStatus() == 1) {
            // Copied into a local so the anonymous callback can capture it; ltPushFlag itself is
            // reassigned in the other branch.
            Integer pushFlag = ltPushFlag;
            deviceHelper = new CwPanelDeviceHelper(this, mCommonDevice);
            deviceHelper.getProperties(new EasyResponse() {
                @Override
                public void onResp(CommonDevice d, boolean success, Object response) {
                    if (mViewBinding != null) {
                        mViewBinding.waitSpinView.hide();
                    }
                    // When the device and the cached flag disagree, the server switch is set to
                    // match the device, and the callback then updates the cache and the UI.
                    // Example: cached pushflag 0 and device 1 lead to setLocationPushSwitch(true),
                    // then cache 1 and the switch on.
                    Integer push = parseUploadLocation(d, success, response);
                    if (push != null) {
                        if (pushFlag != null && !Objects.equals(pushFlag, push)) {
                            mViewModel.setLocationPushSwitch(
                                    mCommonDevice,
                                    push == 1,
                                    new ICommonLiveData<CommonRspAIot99StateBean>() {
                                        @Override
                                        public void callback(CommonLiveDataRsp<CommonRspAIot99StateBean> i) {
                                            updateLtCachePushFlag(mCommonDevice.getDeviceId(), push);
                                            refreshUi(push == 1);
                                        }
                                    });
                        } else {
                            refreshUi(push == 1);
                        }
                    } else {
                        if (pushFlag != null) {
                            refreshUi(pushFlag == 1);
                        } else {
                            Integer cachePush = mCommonDevice.getUploadLocation();
                            if (cachePush != null) {
                                refreshUi(cachePush == 1);
                            }
                        }
                    }
                }
            });
        } else {
            // Without a device read, the login-cache flag wins and the device object's value fills
            // in only when that is null.
            if (ltPushFlag == null) {
                ltPushFlag = mCommonDevice.getUploadLocation();
            }
            if (ltPushFlag != null) {
                refreshUi(ltPushFlag == 1);
            }
        }
        // The location request goes out on both branches without waiting for the properties
        // response.
        mViewModel.getDeviceLocation(mCommonDevice);
    }

    private static void dismissDialog(Dialog dialog, View d) {
        // Dismisses only while showing, so repeated taps on the confirm button are harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The listener is detached before setChecked, so this programmatic change does not call
     * saveData or show the tips dialog. It is reattached 800 ms later, so toggles within that
     * window are not saved, and each call posts its own reattach.
     */
    private void refreshUi(boolean isOpen) {
        mViewBinding.sbEnableDeviceLocation.setOnCheckedChangeListener(null);
        mViewBinding.sbEnableDeviceLocation.setChecked(isOpen);
        mViewBinding.sbEnableDeviceLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewBinding.sbEnableDeviceLocation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        // Only user toggles reach here. Each one saves the new state, and enabling
                        // also explains the feature in a dialog.
                        saveData(isChecked);
                        if (isChecked) {
                            showTips();
                        }
                    }
                });
            }
        }, 800);
    }

    private void loadData() {
        // An offline device gets the offline notice for 1500 ms and then the screen closes. It
        // returns before any request is made.
        if (mCommonDevice.getStatus() != 1) {
            WaitDialog.show(DeviceLocationActivity.this, getString(R.string.device_offline_tips));
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TipDialog.dismiss();
                    finish();
                }
            }, 1500);
            return;
        }
        // Ali-platform devices need PanelDevice.init to succeed before loading; a failed init
        // shows a network-error toast and closes the screen.
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            panelDevice = new PanelDevice(mCommonDevice.getIotId());
            panelDevice.init(this, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object o) {
                    if (success) {
                        realLoadData();
                    } else {
                        ToastUtil.showShort(getString(R.string.network_error));
                        finish();
                    }
                }
            });
        } else {
            realLoadData();
        }
        // The spinner is shown once loading has started and is hidden by the properties callback
        // or a location observer.
        mViewBinding.waitSpinView.show();
    }

    /**
     * The list's visibility follows the switch at once. When deviceHelper exists, the device-side
     * write ignores its response, while the server-side result is handled in onSaveResult.
     */
    private void saveData(boolean checked) {
        if (!checked) {
            mViewBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mViewBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        if (deviceHelper != null) {
            deviceHelper.setUploadLocation(checked ? 1 : 0, new EasyResponse() {
                @Override
                public void onResp(CommonDevice device, boolean success, Object o) {
                }
            });
        }

        mViewModel.setLocationPushSwitch(mCommonDevice, checked,
                result -> onSaveResult(checked, result));
    }

    /**
     * On success the switch is set to the requested state and both caches are updated. History is
     * then fetched only when the switch was enabled, the list is empty and the device is owned. On
     * failure the switch is set back to the opposite state and the server message is shown.
     */
    private void onSaveResult(boolean isChecked, CommonLiveDataRsp<CommonRspAIot99StateBean> result) {
        if (result.isSuccess()) {
            result.toString();
            mViewBinding.sbEnableDeviceLocation.setChecked(isChecked);
            updateLtCachePushFlag(mCommonDevice.getDeviceId(), isChecked ? 1 : 0);
            if (isChecked && locationPushAdapter.getItems().isEmpty() && mCommonDevice.getOwned() == 1) {
                mViewModel.getDeviceLastLocation(mCommonDevice);
            }
        } else {
            result.toString();
            mViewBinding.sbEnableDeviceLocation.setChecked(!isChecked);
            ToastUtil.showShort("设置失败[" + result.getMsg() + "]");
        }
    }

    /**
     * History is requested only when getOwned returns 1, while the switch info and location are
     * always loaded.
     */
    private void realLoadData() {
        getDeviceLocationSwitchInfo();
        if (mCommonDevice.getOwned() == 1) {
            mViewModel.getDeviceLastLocation(mCommonDevice);
        }
    }

    /**
     * An empty address keeps the previous description text. A coordinate of exactly 0.0 on either
     * axis triggers the no-location toast, but the values are still used for the map chooser.
     */
    private void showDeviceLocation(LatLng mDeviceLatLng, String address, int radius) {
        if (!TextUtils.isEmpty(address)) {
            mViewBinding.tvLocationDesc.setText(address);
        }
        if (mDeviceLatLng.latitude == 0.0 || mDeviceLatLng.longitude == 0.0) {
            ToastUtil.showShort("暂未获取到设备位置");
        }
    }

    /**
     * A non-cancelable dialog, so only the confirm button closes it. Its width is four fifths of
     * the display width, for example 864 px on a 1080 px display. It has a white background with a
     * 30 px corner radius and a 1 px gray stroke.
     */
    private void showTips() {
        LayoutDownloadingSdForamtBinding mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_downloading_sd_foramt, null, false);
        AppCompatDialog dialog = new AppCompatDialog(DeviceLocationActivity.this);
        dialog.setContentView(mBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        WindowManager windowManager = (WindowManager) DeviceLocationActivity.this.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (display.getWidth()) * 4 / 5;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(30);
        background.setStroke(1, Color.GRAY);
        dialog.getWindow().setBackgroundDrawable(background);

        mBinding.tvUpdateFirmwareState.setText("开启安全守护");
        mBinding.tvFormatContent.setText("开启后，设备丢失被重新绑定，\n设备将上报位置，帮您及时发现\n风险，守护设备安全。");
        mBinding.tvFormatConfirm.setText("我知道了");
        mBinding.tvFormatCancel.setVisibility(View.GONE);
        mBinding.tvFormatConfirm.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Updates the in-memory device first, even when no login cache exists. It then changes only
     * the first dlist entry whose devno matches, writing the cache back only when the stored flag
     * differs. Any exception is swallowed, leaving the cache untouched.
     */
    private void updateLtCachePushFlag(String devno, Integer push) {
        if (push == null) return;
        try {
            mCommonDevice.setUploadLocation(push);
            LTLoginRsp loginRsp = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
            if (loginRsp == null || loginRsp.getDlist() == null || loginRsp.getDlist().isEmpty()) {
                return;
            }
            if (devno == null || devno.isEmpty()) {
                return;
            }
            for (LTLoginRsp.DlistDTO d : loginRsp.getDlist()) {
                if (d == null) continue;
                if (!devno.equals(d.getDevno())) continue;
                if (!Objects.equals(d.getPushflag(), push)) {
                    d.setPushflag(push);
                    CacheUtils.cacheObject("sp_key_lt_loginData_obj", loginRsp);
                }
                break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Layout that BaseActivity inflates into mViewBinding.
     */
    @Override
    public int getViewLayoutId() {
        return R.layout.activity_device_location;
    }
}
