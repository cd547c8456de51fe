package com.bravavio.ac18pro.module.live_player_lt;

import android.Manifest;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player.tool.MyCustomTabEntity;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import java.util.ArrayList;
import java.util.List;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG;


    private EyeProtectDialog dialog;

    public enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET;
    }


    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET,
        ADVANCE;
    }

    private CommonDevice mCurrentDevice;

    private boolean isTalkState = false;

    private boolean isShowOperationActionBar = false;//操作工具栏是否显示
    private boolean isShowOperationActionBar2 = false;//横边全屏操作工具栏是否显示

    private Handler hideActionBarHandler = new Handler();

    private CwPanelDeviceHelper deviceHelper;
    private LVLiveIntercom liveIntercom;
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    ILVLiveIntercomListener ilvLiveIntercomListener;


    private void initLandLayoutView() {
        this.isShowOperationActionBar = false;
        this.isShowOperationActionBar2 = true;
        // 1024 is the platform full-screen window flag; it is cleared again in the portrait
        // layout.
        getWindow().addFlags(1024);
        showVideoActionBar(false);
        showVideoActionBar2(this.isShowOperationActionBar2);
        ViewGroup.LayoutParams layoutParams = ((ActivityLivePlayerLtBinding) this.mViewBinding).vpPlayerList.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = -1;
        ((RelativeLayout.LayoutParams) layoutParams).height = -1;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        ((ActivityLivePlayerLtBinding) this.mViewBinding).vpPlayerList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = ((ActivityLivePlayerLtBinding) this.mViewBinding).mainToolbar.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams2).topMargin = 0;
        ((ActivityLivePlayerLtBinding) this.mViewBinding).mainToolbar.setLayoutParams(layoutParams2);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).mainToolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ViewGroup.LayoutParams layoutParams3 = ((ActivityLivePlayerLtBinding) this.mViewBinding).llVideoControl.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams3).bottomMargin = 0;
        ((ActivityLivePlayerLtBinding) this.mViewBinding).llVideoControl.setLayoutParams(layoutParams3);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).clPtzRootView.setVisibility(View.GONE);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).llPtzSet.setVisibility(View.GONE);
        // Keeps an ongoing talk session visible after switching to landscape.
        if (this.isTalkState) {
            ((ActivityLivePlayerLtBinding) this.mViewBinding).llLayoutFullTalk.setVisibility(View.VISIBLE);
        }
        this.showFullScreenTalkLayoutState();
        ((ActivityLivePlayerLtBinding) this.mViewBinding).ivSplitScreen1.setVisibility(View.VISIBLE);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).ivSplitScreen4.setVisibility(View.VISIBLE);
    }

    private void initLiveTalk() {
        this.liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        this.liveIntercom.setGainLevel(-1);
        this.liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
        // Passes the listener field as it is now, so it must be assigned before this method runs.
        this.liveIntercom.setLiveIntercomListener(this.ilvLiveIntercomListener);
        this.liveIntercom.setUseExternalVoiceChange(true, new LiveLtAliActivity$$ExternalSyntheticLambda0(this, 1));
    }


    private void initPortLayoutView() {
        if (mCurrentDevice.isNVR()) {
            ((ActivityLivePlayerLtBinding) mViewBinding).clUpMenu.setVisibility(View.VISIBLE);
        } else {
            ((ActivityLivePlayerLtBinding) mViewBinding).clUpMenu.setVisibility(View.GONE);
        }
        // Clears any pending hide of the action bars so a delayed task cannot hide the bar shown
        // here.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(1024);
        showVideoActionBar(true);
        showVideoActionBar2(false);
        ViewGroup.LayoutParams layoutParams = ((ActivityLivePlayerLtBinding) mViewBinding).vpPlayerList.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = ScreenUtils.dpToPx(this, 48);
        ((RelativeLayout.LayoutParams) layoutParams).width = (int) ScreenUtils.getScreenWidth(this);
        ((RelativeLayout.LayoutParams) layoutParams).height = (int) ScreenUtils.getScreenWidth(this) * 9 / 16;
        ((ActivityLivePlayerLtBinding) mViewBinding).vpPlayerList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = ((ActivityLivePlayerLtBinding) mViewBinding).mainToolbar.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams2).topMargin = -ScreenUtils.dpToPx(this, 48);
        ((ActivityLivePlayerLtBinding) mViewBinding).mainToolbar.setLayoutParams(layoutParams2);
        ((ActivityLivePlayerLtBinding) mViewBinding).mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        ((ActivityLivePlayerLtBinding) mViewBinding).mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        ViewGroup.LayoutParams layoutParams3 = ((ActivityLivePlayerLtBinding) mViewBinding).llVideoControl.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams3).bottomMargin = -ScreenUtils.dpToPx(this, 48 + ScreenUtils.dpToPx(this, 3));
        ((ActivityLivePlayerLtBinding) mViewBinding).llVideoControl.setLayoutParams(layoutParams3);
        ((ActivityLivePlayerLtBinding) mViewBinding).clPtzRootView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams4 = ((ActivityLivePlayerLtBinding) mViewBinding).clPtzRootView.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams4).topMargin = ScreenUtils.dpToPx(this, 48);
        ((ActivityLivePlayerLtBinding) mViewBinding).clPtzRootView.setLayoutParams(layoutParams4);
        ((ActivityLivePlayerLtBinding) mViewBinding).directionViewScreenFull.setVisibility(View.GONE);
        ((ActivityLivePlayerLtBinding) mViewBinding).llPtzSet.setVisibility(View.VISIBLE);
        // Leaving full screen ends an active talk session, since the full-screen talk layout is
        // hidden below.
        if (this.isTalkState) {
            if (this.mPlayer != null) {
                this.mPlayer.stopSpeech();
            }
            resetTalkPhoneState();
        }
        ((ActivityLivePlayerLtBinding) mViewBinding).ivSplitScreen1.setVisibility(View.GONE);
        ((ActivityLivePlayerLtBinding) mViewBinding).ivSplitScreen4.setVisibility(View.GONE);
        ((ActivityLivePlayerLtBinding) mViewBinding).llLayoutFullTalk.setVisibility(View.GONE);
    }

    private void initPrePointSetView() {
        this.prePointAdapter = new PrePointSetAdapter(this);
        this.prePointAdapter.setOnItemClick(new LiveLtAliActivity$$ExternalSyntheticLambda0(this, 17));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).gridViewPrePoint.setAdapter(this.prePointAdapter);
        // The adapter gets the same list instance that later adds and deletes change.
        this.prePointAdapter.setData(this.mPrePointBeans);
    }

    private void initPtzInnerTab() {
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.ptz), R.mipmap.ic_cloud_small, R.mipmap.ic_cloud_small));
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.preset), R.mipmap.ic_pre_point, R.mipmap.ic_pre_point));
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.advance), R.mipmap.ic_advance_set_un_check, R.mipmap.ic_advance_set_un_check));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).commonTabLayout.setTabData(arrayList);//将控件数据传入Tab
        initSpinnerEditText();
    }


    private void initPtzTabLayout() {
        // NVRs open on the settings view, other devices on the PTZ view.
        if (this.mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        } else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        // Tab data must be set before setCurrentTab(0) selects a tab.
        initPtzInnerTab();
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).commonTabLayout.setCurrentTab(0);
        initPrePointSetView();
    }


    private void initSpeech() {
        // The unmuted state is shown before permission is known.
        showUnMuteState();
        if (!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            Dialog dialogShowTips = PermissionMaskUtils.showTips(this, Manifest.permission.RECORD_AUDIO, getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The tip mask is dismissed on both outcomes; speech starts only when
                    // recording is granted.
                    PermissionMaskUtils.dismiss(dialogShowTips);
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    PermissionMaskUtils.dismiss(dialogShowTips);
                }
            });
        } else {
            startSpeech();
        }
    }

    private void initSpinnerEditText() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(1, -7829368);
        gradientDrawable.setColor(-1);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).spinnerLayout.setBackground(gradientDrawable);
        int dpToPx = (int) (getResources().getDisplayMetrics().density * 4.0f);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).spinnerLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        // Choices 0 through 255, 256 entries in all.
        String[] strArr = new String[256];
        for (int i = 0; i <= 255; i++) {
            strArr[i] = String.valueOf(i);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, strArr);
        ((ActivityLivePlayerLtBinding) this.mViewBinding).editableSpinner.setOnClickListener(new LiveLtAliActivity$$ExternalSyntheticLambda3(this, 2));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).spinnerArrow.setOnClickListener(new LiveLtAliActivity$$ExternalSyntheticLambda94(this, arrayAdapter, 5));
        ((ActivityLivePlayerLtBinding) this.mViewBinding).editableSpinner.setInputType(2);
    }

    /**
     * False while no player is attached as well as while it is not ready.
     */
    private boolean isVideoReady() {
        return this.mPlayer != null && this.mPlayer.isReady();
    }

    private void keepOut(boolean cmdValue) {
        String extraCapabilities = AbilityCache.getExtraCapabilities(this.mCurrentDevice.getIotId());
        // Lens cover commands are sent only to devices whose extra capabilities list
        // privacy_protection; others get no request and no toast.
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("privacy_protection")) {
            deviceHelper.setLensCover(cmdValue ? 1 : 0, new EasyResponse() {
                @Override
                public void onResp(CommonDevice device, boolean isSuccess, Object objResp) {
                    if (isSuccess) {
                        com.framework.common_lib.util.LogUtils.dTag(TAG, "keepOut cmdValue:" + (cmdValue ? 1 : 0));
                        // The cached device state changes only on a successful reply, so it
                        // mirrors what the device accepted.
                        if (cmdValue) {
                            mCurrentDevice.setLensCover(1);
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.set_lenscover_success), Toast.LENGTH_SHORT).show();

                        } else {
                            mCurrentDevice.setLensCover(0);
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.set_lenscover_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    private void onPrePointSaved(PrePointBean prePointBean, CommonDevice device, boolean isSuccess, Object objResp) {
        if (isSuccess) {
            String fileDir = DCIM_Util.getPrePointPicPathDir(prePointBean.getIotId());
            boolean fileCreateSuccess = FileUtils.createOrExistsDir(fileDir);
            com.framework.common_lib.util.LogUtils.dTag(TAG, "fileDir:" + fileCreateSuccess);
            if (fileCreateSuccess) {
                String path = DCIM_Util.getNowPrePointPicFilePath(prePointBean.getIotId(), prePointBean.getPrePointValue());
                // A leftover picture for the same preset number is removed first, so the new
                // snapshot replaces it.
                if (FileUtils.isFileExists(path)) {
                    FileUtils.delete(path);
                }
                mPlayer.snapShotToFile(path);
                com.framework.common_lib.util.LogUtils.dTag(TAG, "预置点截图保存：path:" + path);
                prePointBean.setPicPath(path);
            }
            // The bean is still added when the directory cannot be made; it then has no picture
            // path.
            mPrePointBeans.add(prePointBean);
            prePointAdapter.setData(mPrePointBeans);
            Toast.makeText(this, getString(R.string.pre_point_add_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_add_failed_tips), Toast.LENGTH_SHORT).show();
        }
    }

    IPlayerView mPlayer;

    private boolean onPrePointNameConfirmed(BaseDialog dialog, View view, String editText) {
        int prePoint;
        if (TextUtils.isEmpty(editText)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
            return false;
        }
        try {
            // An empty list skips the scan and always starts at preset 1.
            if (this.mPrePointBeans.size() == 0) {
                prePoint = 1;
            } else {
                for (int i = 0; i < this.mPrePointBeans.size(); i++) {
                    com.framework.common_lib.util.LogUtils.dTag("LivePlayerViewModel", "被用的预置点：" + this.mPrePointBeans.get(i).getPrePointValue());
                }
                // first free preset number in 1..16, 0 when all are taken
                prePoint = 0;
                // Takes the lowest unused number, for example 3 when 1, 2 and 4 are in use; a
                // stored value outside 1..16 never blocks a slot.
                for (int i2 = 1; i2 <= 16; i2++) {
                    boolean name = false;
                    for (int i3 = 0; i3 < this.mPrePointBeans.size(); i3++) {
                        if (i2 == this.mPrePointBeans.get(i3).getPrePointValue()) {
                            name = true;
                        }
                    }
                    if (!name) {
                        prePoint = i2;
                    }
                    if (prePoint != 0) {
                        break;
                    }
                }
            }
            if (prePoint != 0) {

                try {
                    PrePointBean bean = new PrePointBean();
                    bean.setPrePointValue(prePoint);
                    bean.setName(editText);
                    bean.setIotId(mCurrentDevice.getIotId());
                    // The bean is added to the local list only from the response, so nothing shows
                    // until the device answers.
                    deviceHelper.setPrePoint(mCurrentDevice, bean, (device, isSuccess, objResp) -> onPrePointSaved(bean, device, isSuccess, objResp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.prepoint_full), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e2.getLocalizedMessage());
        }
        // Returns false on every path, including success and the full-list case.
        return false;
    }

    private int mIndex;
    private DevicePagerAdapter devicePagerAdapter;

    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.mIndex = position;
        ((LiveLtAliViewModel) this.mViewModel).focusDeviceIndexLiveData.setValue(position);
        if (((LiveLtAliViewModel) this.mViewModel).currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            devicePagerAdapter.updateData(((LiveLtAliViewModel) this.mViewModel).allDevices.getValue(), PlayMode.QUAD_SCREEN);
            // In quad mode each page holds four devices, so position 5 lands on page 1.
            setCurrentPage(this.mIndex / 4);
        } else {
            setCurrentPage(this.mIndex);
        }
    }


    private void onFirewareCheckRsp(CommonLiveDataRsp liveDataRsp) {
        if (liveDataRsp.isSuccess()) {
            LTOtaBeanRsp ltOtaBeanRsp = (LTOtaBeanRsp) liveDataRsp.getData();
            // getRe() must hold a decimal integer, otherwise parseInt throws out of this method.
            if (ltOtaBeanRsp != null && Integer.parseInt(ltOtaBeanRsp.getRe()) == 1) {
                showFirewareUpdateDialog(mCurrentDevice);
            }
        }
    }


    private void onFirewareCheckResp(CommonDevice device, boolean isSuccess, Object objResp) {
        // The reply can arrive after the screen closes; no dialog is shown then.
        if (!isFinishing() && !isDestroyed()) {
            boolean isNeedUpdate = false;
            if (isSuccess) {
                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) objResp;
                try {
                    // Any missing level in the reply throws here and is caught, leaving
                    // isNeedUpdate false.
                    CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamdto = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
                    String code = responseParamdto.getResult();
                    String latestVersion = responseParamdto.getLatestVersion();
                    // Only result "2" can lead to an update; NVRs that are neither gun-ball nor
                    // sub-devices always get the dialog, all others only when a latest version is
                    // given.
                    if (code.equals("2")) {
                        if (device.isNVR() && !device.isGunBall() && !device.getSubDevice()) {
                            isNeedUpdate = true;
                        } else isNeedUpdate = !TextUtils.isEmpty(latestVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isNeedUpdate) {
                showFirewareUpdateDialog(device);
            }
        }
    }

    private boolean onDeletePrePointConfirmed(BaseDialog baseDialog, View view) {
        for (int i = 0; i < selectDeletePrePoints.size(); i++) {
            PrePointBean prePointBean = selectDeletePrePoints.get(i);
            // The picture file is deleted before the device request, whatever the outcome.
            FileUtils.delete(prePointBean.getPicPath());
            // One request per selected point; every response refreshes the grid and closes the
            // edit bar.
            deviceHelper.deletePrePoint(mCurrentDevice, prePointBean, new EasyResponse() {
                @Override
                public void onResp(CommonDevice device, boolean isSuccess, Object objResp) {
                    if (isSuccess) {
                        Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_delete_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_delete_failed), Toast.LENGTH_SHORT).show();
                    }
                    if (selectDeletePrePoints != null && selectDeletePrePoints.size() > 0) {
                        mPrePointBeans.removeAll(selectDeletePrePoints);
                        prePointAdapter.setData(mPrePointBeans);
                    }
                    showPointEditMenuBar(false);
                }
            });
        }
        // The dialog closes right after the requests are sent, without waiting for replies.
        baseDialog.doDismiss();
        return false;
    }

    /**
     * Cancelling only closes the dialog; nothing is deleted.
     */
    private static boolean onDeleteCancelled(BaseDialog dialog, View view) {
        dialog.doDismiss();
        return false;
    }

}
