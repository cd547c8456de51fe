package com.bravavio.ac18pro.module.live_player_lt;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.LayoutDownloadingSdForamtBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.CacheUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import java.util.ArrayList;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;
    /*云台控制操作*/
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET,
        ADVANCE
    }
    private int mIndex;
    private boolean isTalkBtnDown = false;
    private boolean isTalkState = false;
    private LayoutDownloadingSdForamtBinding mFormatSdCardBinding;
    private boolean isFullScreen = false;
    private boolean isShowOperationActionBar2 = false;
    private int lastDeviceFocusIndex;
    /**
     * This handler is bound to the looper of the thread that builds the activity.
     */
    private Handler hideActionBarHandler = new Handler();
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private EyeProtectDialog dialog;
    private CwPanelDeviceHelper deviceHelper;
    private DevicePagerAdapter devicePagerAdapter;
    private final Handler firewareUpdateDelayHandler = new Handler(Looper.getMainLooper());
    private PopupWindow popupWindow;
    /*直播过程中录制状态*/
    private boolean isRecording;
    private final TimerUtil keepTimeUtil;
    private int liveTalkPhoneImgLevel = 0;
    private boolean mIgnoreChange = false;
    private CommonDevice mCurrentDevice;
    private String pendingFirewareCheckIotId;
    ViewPager2.OnPageChangeCallback pageChangeCallback;


    private void renamePrePointName() {
        final ArrayList<PrePointBean> prePoints = getSelectDeletePrePoints();
        // Renaming works on exactly one selected point. Any other count only shows a message.
        if(prePoints.size() != 1) {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.plz_select_one_pre_point, this, 0);
            return;
        }
        final PrePointBean prePointBean = prePoints.get(0);
        InputDialog.show(LiveLtAliActivity.this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel))
                .setInputText(prePointBean.getName())
                .setHintText(getString(R.string.plz_input_prepoint_new_name))
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    String newName = inputStr;
                    // The emptiness check runs before trim, so the name that is sent is the
                    // trimmed input.
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtil.showShort(LiveLtAliActivity.this.getResources().getString(R.string.input_nickname_empty));
                        return false;
                    }
                    newName = newName.trim();
                    deviceHelper.modifyPrePointName(prePointBean, newName, new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean result, Object data) {
                            if(result) {
                                NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.modify_success, LiveLtAliActivity.this, 0);
                            } else {
                                NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.modify_fail, LiveLtAliActivity.this, 0);
                            }
                            // The list is queried again after success and after failure, so the
                            // view shows the device's state either way.
                            queryPropertiesData();
                        }
                    });
                    showPointEditMenuBar(false);
                    return false;
                });
    }




    private void resetTalkPhoneState() {
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        keepTimeUtil.reset();
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
        // The idle icon and label depend on whether the cache marks this device as being on a
        // phone call.
        boolean isCalling = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        mViewBinding.ivSpeech.setImageResource(isCalling ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.tvSpeech.setText(isCalling ? R.string.static_on_the_phone : R.string.btn_talk);
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        mViewBinding.btnLiveTalkPhone.setImageLevel(0);
    }


    private void scheduleFirewareUpdateCheck() {
        // Clearing every pending message first means that repeated calls within 500 ms leave only
        // one check queued.
        firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        // The device id is taken when the check is scheduled, not when it runs. It is null when
        // there is no current device.
        pendingFirewareCheckIotId = mCurrentDevice != null ? mCurrentDevice.getIotId() : null;
        firewareUpdateDelayHandler.postDelayed(firewareVideoReadyRunnable, 500L);
    }

    private void sendAlarmWarning() {
        if(mCurrentDevice.getStatus() != 1) {
            return;
        }
        String extraCapa = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        // The alarm is offered only when the extra capabilities contain "scare_off". When the
        // device status is not 1, nothing happens.
        if(!TextUtils.isEmpty(extraCapa) && extraCapa.contains("scare_off")) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd),
                    getString(R.string.ok), (dialog, which) -> mViewModel.sendAlarm(mCurrentDevice), getString(R.string.cancel));
        } else {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.drive_out_unsupport, this, 0);
        }

    }


    private void setCurrentPage(final int page) {
        // The page-change callback is detached before the programmatic jump so that setCurrentItem
        // does not run the normal page-selected handling. It is re-attached only after the next
        // layout pass.
        mViewBinding.vpPlayerList.unregisterOnPageChangeCallback(pageChangeCallback);
        mViewBinding.vpPlayerList.setCurrentItem(page, false);
        mViewBinding.vpPlayerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so this block runs once per setCurrentPage
                // call and not on every later layout.
                mViewBinding.vpPlayerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mViewBinding.vpPlayerList.registerOnPageChangeCallback(pageChangeCallback);
                // Any recording in progress is stopped before the page detach and select steps, so
                // it does not run across the switch.
                if (isRecording) {
                    stopRecord();
                }
                RecyclerView.ViewHolder holder =findViewHolderAtPosition(mViewBinding.vpPlayerList.getCurrentItem());
                devicePagerAdapter.handlePageDetach(holder, mViewBinding.vpPlayerList.getCurrentItem());
                // The first argument is false here, which keeps this programmatic selection apart
                // from one made by a swipe through pageChangeCallback.
                onMyPageSelected(false, page);
                mViewBinding.llDivideScreen.setEnabled(true);
            }
        });

    }

    private void setHomePoint() {
        ArrayList<PrePointBean> allPrePoints = mPrePointBeans;
        final ArrayList<PrePointBean> prePoints = getSelectDeletePrePoints();
        if(prePoints.size() == 1) {
            final PrePointBean prePointBean = prePoints.get(0);
            // The home flag is changed locally before a dwell time is chosen. Any other point
            // marked as home is cleared by identity, so at most one point in mPrePointBeans keeps
            // the flag.
            prePointBean.setHomePoint(1);
            for(int i=0;i<allPrePoints.size();i++) {
                PrePointBean singlePoint = allPrePoints.get(i);
                if(singlePoint.isHomePoint() == 1 && singlePoint != prePointBean) {
                    singlePoint.setHomePoint(0);
                }
            }
            // The chosen menu text is sent as is. For example, index 2 sends "30".
            final String[] items = new String[] {"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(this, getString(R.string.set_pre_point_home_time),  items, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    deviceHelper.setHomePoint(prePointBean, items[index], new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean result, Object data) {
                            if(result) {
                                NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.pre_point_set_home_success, LiveLtAliActivity.this, 0);
                            } else {
                                NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.pre_point_set_home_failed, LiveLtAliActivity.this, 0);
                            }
                            queryPropertiesData();
                            showPointEditMenuBar(false);
                        }
                    });
                }
            });

        } else {
            // No selection and more than one selection get different messages. Exactly one point
            // is required.
            if(prePoints.size() == 0) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.plz_select_one_pre_point, this, 0);
            } else if(prePoints.size() > 1) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.just_select_one_pre_point_as_home, this, 0);
            }
        }
    }

    /**
     * 人体追踪 true 打开
     * false 关闭
     * @param isChecked
     */
    private void setHumanTrackSwitch(boolean isChecked) {
        if(mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // On devices with "aov_support", turning tracking on needs confirmation first. Cancelling
        // sends nothing. Turning it off never asks.
        if(AbilityConfig.isSupport(mCurrentDevice, "aov_support")) {
            if (isChecked) {
                MessageDialog.show(this, getResources().getString(R.string.open_human_trace_title), getResources().getString(R.string.open_human_trace_tips), getResources().getString(R.string.open_develop), getResources().getString(R.string.cancel), null)
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The flag is raised only while the checkbox is set from code, so
                                // a change handler that tests it can tell this change from a user
                                // tap.
                                mIgnoreChange = true;
                                mViewBinding.cbHumanTrack.setChecked(true);
                                mIgnoreChange = false;
                                realSetHumanTrackSwitch(true);
                                return false;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                });
            } else {
                realSetHumanTrackSwitch(false);
            }
        } else {
            realSetHumanTrackSwitch(isChecked);
        }
    }

    private void setupViewPager() {
        initLiveTalk();
        devicePagerAdapter = new DevicePagerAdapter(this, mViewModel, new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                if(device == null) {
                    return;
                }
                int index = findIndexFromAllDevices(device);
                // The LiveData is only written when the focus moves to another device, which
                // avoids extra emissions for repeated taps on the same tile.
                if(lastDeviceFocusIndex != index) {
                    mViewModel.focusDeviceIndexLiveData.setValue(index);
                }
                lastDeviceFocusIndex = index;
                if(isFullScreen) {
                    // Pending auto-hide messages are dropped before the bar is toggled, so an
                    // earlier timer cannot hide a bar that was just shown.
                    hideActionBarHandler.removeCallbacksAndMessages(null);
                    if(isShowOperationActionBar2) {
                        isShowOperationActionBar2 = false;
                        showVideoActionBar2(false);
                    } else if(!isTalkState) {
                        showVideoActionBar2(true);
                        isShowOperationActionBar2 = true;
                    }
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float v) {
                if(device == null) {
                    return;
                }
                int index = findIndexFromAllDevices(device);
                if(lastDeviceFocusIndex != index) {
                    mViewModel.focusDeviceIndexLiveData.setValue(index);
                }
                lastDeviceFocusIndex = index;
                // Only a double-click value of exactly 1 toggles the split view, and it does so by
                // simulating a tap on that button.
                if(v == 1) {
                    mViewBinding.llDivideScreen.performClick();
                }

            }
        }, mViewBinding.vpPlayerList);
        // -1 is ViewPager2's default offscreen limit, so the RecyclerView's own caching decides
        // which pages stay alive.
        mViewBinding.vpPlayerList.setOffscreenPageLimit(-1);
        mViewBinding.vpPlayerList.setAdapter(devicePagerAdapter);
        // The focus index must be set before setCurrentPage, because the page is read back from
        // this LiveData. getValue() is unboxed, so it must not be null at this point.
        mViewModel.focusDeviceIndexLiveData.setValue(mIndex);
        setCurrentPage(mViewModel.focusDeviceIndexLiveData.getValue());
        initPortLayoutView();

    }


    private void showActiveDialog(final CommonDevice device) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.device_active_tips),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, v) -> {
                    DeviceInfoSetActivity.startActivity(LiveLtAliActivity.this, device, false);
                    return false;
                })
                .setOnCancelButtonClickListener(((dialog, v) -> {

                    return false;
                }))
                .setCancelable(false);
    }

    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        // All three panels are hidden first, so exactly the panels for the given type end up
        // visible. ADVANCE shows the cloud view together with the advanced layout.
        mViewBinding.clCloudView.setVisibility(View.GONE);
        mViewBinding.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.llAdvanceLayout.setVisibility(View.GONE);
        switch(type) {
            case CLOUD_OP:
            {
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
            }
            break;
            case PRE_POINT_SET:
            {
                mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
                // Opening the preset panel always triggers a fresh query of the preset data.
                queryPropertiesData();
            }
            break;

            case ADVANCE:
            {
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                mViewBinding.llAdvanceLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private void showDropdown(final ArrayAdapter<String> adapter) {
        // The popup is built only on the first call and is reused afterwards, so the adapter
        // passed on that first call is the one shown.
        if (popupWindow == null) {
            // 创建 ListView
            ListView listView = new ListView(this);
            listView.setAdapter(adapter);

            // 设置 ListView 的宽度和高度
            int width = (int) (100 * getResources().getDisplayMetrics().density); // 设置宽度为100dp
            int height = (int) (200 * getResources().getDisplayMetrics().density); // 设置高度为200dp
            listView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

            // 设置 ListView 的背景
            listView.setBackgroundColor(Color.LTGRAY);

            // 设置点击事件监听器
            listView.setOnItemClickListener((parent, view, position, id) -> {
                String selectedItem = adapter.getItem(position);
                mViewBinding.editableSpinner.setText(selectedItem);
                Editable text = mViewBinding.editableSpinner.getText();
                if(text != null){
                    // After a pick, the cursor moves to the end of the inserted text.
                    Selection.setSelection(text, text.length());
                }
                popupWindow.dismiss();
            });

            // 创建 PopupWindow
            popupWindow = new PopupWindow(listView, width, height);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        // 显示 PopupWindow
        popupWindow.showAsDropDown(mViewBinding.spinnerLayout);
    }

    final void showEyeProtectDialog(G4DataBean bean) {
        // Nothing is shown once the activity is finishing or destroyed, because a window needs a
        // live activity token.
        if(!isFinishing() && !isDestroyed()) {
            if(dialog != null && dialog.isShowing()) {
                // A dialog that is already showing is dismissed so that only one eye-protection
                // dialog stays on screen. An IllegalArgumentException from a detached window is
                // ignored.
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.getMessage();
                }
            }
            dialog = new EyeProtectDialog(this, new EyeProtectDialog.IEyeProtectInterface() {
                @Override
                public void onGetEyeProtectList() {
                    if(bean.getEnable()) {
                        // The state is read from the device when the callback runs, not when the
                        // dialog is created. The success message appears only when that state is
                        // 1.
                        boolean estate = (mCurrentDevice.getEyeProtectState() == 1);
                        mViewModel.setG4EyeProtect(mCurrentDevice, estate, bean.getSelectIndex(), new EasyResponse() {
                            @Override
                            public void onResp(CommonDevice device, boolean result, Object data) {
                                if(result) {
                                    if(estate) {
                                        NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.set_g4_eye_protect_success, LiveLtAliActivity.this, 0);
                                    }
                                } else {
                                    NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.set_g4_eye_protect_failed, LiveLtAliActivity.this, 0);
                                }
                            }
                        });
                    } else {
                        NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.tip_low_power, LiveLtAliActivity.this, 0);
                    }
                }

                @Override
                public void resultOperation(boolean result, int mode) {
                    if(result) {
                        NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.set_device_eye_protect_success, LiveLtAliActivity.this, 0);
                        // For example, with state 1 and mode 30 the text is the eye-protect label,
                        // the open label, 30 and the minute label, separated by spaces.
                        mViewBinding.tvSeeDiaoDesc.setText(getString(R.string.living_eye_protect)+" "+(mCurrentDevice.getEyeProtectState() == 1 ? getString(R.string.open) : getString(R.string.close)) + " "+mode+" "+getString(R.string.minute));
                    } else {
                        NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.set_device_eye_protect_failed, LiveLtAliActivity.this, 0);
                    }
                }
            });
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
            }

        }
    }

    private void showFirewareUpdateDialog(CommonDevice device) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.fireware_update),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        // The dialog is closed before the next activity starts, so it is not left
                        // behind it.
                        dialog.doDismiss();
                        DeviceInfoSetActivity.startActivity(LiveLtAliActivity.this, device, true);
                        return false;
                    }
                }).setOnCancelButtonClickListener((dialog, v) -> false);
    }
    
    private void showFormatSdCardDialog(CommonDevice device, int result){
        // When the status is not 1, no dialog is shown at all.
        if(mCurrentDevice.getStatus() != 1) {
            return;
        }
        // 83, 84 and 85 report a storage card exception
        boolean isFileException=false;
        if(result==83 || result==84 || result==85){
            isFileException=true;
        }
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // When there is no cached login data, no dialog is shown at all.
        if(loginData==null || loginData.getData()==null){
            return;
        }
        // Only an explicit false for the prompt setting suppresses the card-exception dialog. A
        // null value still shows it. Result codes 2 and 81 ignore this setting.
        if (isFileException) {
            if(loginData.getData()!=null){
                Boolean aBoolean = loginData.getData().getTFCardAbnormalPrompt();
                if(aBoolean!=null && !aBoolean){//弹窗设置为不提示时，不弹出TF卡异常提示
                    return;
                }
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        mFormatSdCardBinding = DataBindingUtil.inflate(inflater, R.layout.layout_downloading_sd_foramt, null, false);
        AppCompatDialog dialog = new AppCompatDialog(this);

        dialog.setContentView(mFormatSdCardBinding.getRoot());
        dialog.setCancelable(false);
        // The window attributes are changed after show(). For example, a screen width of 1080 px
        // gives a dialog width of 864 px.
        dialog.show();
        //设置宽度
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 4 / 5;    //宽度为屏幕宽度的4/5
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);     //设置生效

        //设置圆角效果
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // The radius and stroke are in raw pixels, not dp.
        drawable.setCornerRadius(30);
        drawable.setStroke(1, Color.GRAY);
        dialog.getWindow().setBackgroundDrawable(drawable);
        if(result==2 || result==81) {//格式化SD卡
            mFormatSdCardBinding.tvFormatContent.setText(getString(R.string.sd_card_exception));
            mFormatSdCardBinding.tvUpdateFirmwareState.setText("\u521d\u59cb\u5316\u5b58\u50a8\u5361");
            mFormatSdCardBinding.tvFormatConfirm.setOnClickListener(view ->  _lambda$showFormatSdCardDialog$24(dialog, device,view));
            mFormatSdCardBinding.tvFormatCancel.setOnClickListener(view -> dialog.dismiss());
        }else if (isFileException){
            mFormatSdCardBinding.tvUpdateFirmwareState.setText("\u5b58\u50a8\u5361\u5f02\u5e38");
            //“检测到存储卡异常！  \n 1、请尝试格式化。 \n 2、更换正常的存储卡使用。”
            mFormatSdCardBinding.tvFormatContent.setText("\u68c0\u6d4b\u5230\u5b58\u50a8\u5361\u5f02\u5e38! \n 1\u3001\u8bf7\u5c1d\u8bd5\u683c\u5f0f\u5316\u3002 \n 2\u3001\u66f4\u6362\u6b63\u5e38\u7684\u5b58\u50a8\u5361\u4f7f\u7528\u3002");
            mFormatSdCardBinding.tvFormatConfirm.setText("\u6211\u77e5\u9053\u4e86");
            mFormatSdCardBinding.tvFormatCancel.setVisibility(View.GONE);
            mFormatSdCardBinding.tvFormatConfirm.setOnClickListener(view -> dialog.dismiss());
        }
    }
}
