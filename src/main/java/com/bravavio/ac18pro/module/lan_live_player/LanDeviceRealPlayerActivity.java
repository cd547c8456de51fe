/*
 * Plays a LAN camera's live stream and adds push-to-talk, MP4 recording, screenshots, mute, a
 * main/sub stream switch and pan-tilt-zoom controls. One LanPlayChannel, mPlayChn, holds the
 * session state that every handler reads and writes: decode and encoder channel ids, the recording
 * handle, the stream index and the talk and audio flags. onStart registers the activity as the
 * SJPlayController data listener and calls _StartPlay, and onStop calls _StopPlay. Decoded frames
 * come back through OnYuvDataCB to the render view, and decoded PCM comes through OnPcmDataCB to
 * AudioPlayMng. Microphone PCM goes into an audio encoder channel, and the encoded output comes
 * back through OnAudioEncDataCB to AudioSendersMng. An orientation change rebuilds the root
 * ConstraintLayout as either the portrait stack or the full-screen overlay.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceRealPlayerBinding;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.lan_device.audio.AudioBuffer;
import com.bravavio.ac18pro.module.lan_device.audio.AudioPlayMng;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.bean.Device;
import com.bravavio.ac18pro.module.lan_device.bean.LanDevice;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;
import com.bravavio.ac18pro.module.lan_live_player.util.RecordTimeoutCheckRunnable;
import com.bravavio.ac18pro.module.lan_playback.LanPlaybackActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.editext.RegionNumberEditText;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.libemp4.Emp4Muxer;
import com.sjplaycontroller.SJPlayController;

import ipc.android.sdk.audio.AudioSendersMng;
import ipc.android.sdk.com.NetSDK_RequestKeyFrame;
import ipc.android.sdk.com.NetSDK_SysControlString;
import ipc.android.sdk.impl.FunclibAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public class LanDeviceRealPlayerActivity extends BaseActivity<ActivityLanDeviceRealPlayerBinding, LanDeviceRealPlayerViewModel> implements SJPlayController.DataCBListener {
    public static final String TAG = LanDeviceRealPlayerActivity.class.getSimpleName();
    /**
     * The extra stored under this key is the whole serializable LanDevice, not a uid string;
     * initData reads it back with getSerializableExtra and takes the uid from its sn_str.
     */
    public static final String ARG_PLAY_UID = "ARG_PLAY_UID";

    /**
     * Passed to Emp4MuxerOpen as seconds and multiplied by 1000L for the timeout runnable, so a
     * recording is cut after 600000 ms, or ten minutes.
     */
    public static final int MAX_RECORD_DURATION_IN_SEC = 600;

    /**
     * This field and the next are looked up in initPlayer and handed to the LanPlayChannel
     * constructor.
     */
    private LinearLayout layoutBufferingTip;
    private ZoomableTextureView zoomAbleTextureView;

    /**
     * Holds the device from the launch intent; its osd, sn_str, mUserHandle, ipaddr and abilityStr
     * are used, and loadDeviceInfo overwrites abilityStr with the capability string the device
     * reports.
     */
    private LanDevice device;

    /**
     * Single player for decoded live audio: switchMute and startSpeech start it, _StopPlay stops
     * it and onDestroy releases it.
     */
    AudioPlayMng mAudioPlayer = AudioPlayMng.newInstance();
    /**
     * Shared session state, created in initPlayer; listeners, lifecycle methods and SDK callbacks
     * all dereference it without a null check, so it must exist before any of them run.
     */
    LanPlayChannel mPlayChn;//播放使用到的参数
    /**
     * Serial number copied from the device; used to start the stream and to look up the talk
     * sender's credentials.
     */
    private String mUid;

    /**
     * True only in landscape, set by onConfigurationChanged; it enables tap-to-toggle of the
     * overlay and suppresses the talk wave animation.
     */
    private boolean isFullScreen;
    /**
     * Runs the recording timeout check; recordVideo and _StopPlay interrupt it and clear it when a
     * recording is closed.
     */
    private Thread mRecordTimeCheckThread;
    private Handler showOpBarHandler = new Handler();

    public static void startActivity(Context ctx, LanDevice deviceChartInfo) {
        Intent intent = new Intent(ctx, LanDeviceRealPlayerActivity.class);
        intent.putExtra(LanDeviceRealPlayerActivity.ARG_PLAY_UID, deviceChartInfo);
        ctx.startActivity(intent);
    }

    /**
     * Push-to-talk: a press opens talk, and a release or cancel closes only the send gate.
     */
    View.OnTouchListener talkTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogUtils.dTag(TAG, "talkTouchListener---------");
            // isLivePlay turns true only when OnYuvDataCB renders the first frame of the current
            // decode channel, so talk is ignored until video is showing.
            if (!mPlayChn.isLivePlay) {//没有播放视频
                return false;
            }
            // Masking strips the pointer index, so pointer-specific action codes still match the
            // cases below.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    int channelId = mPlayChn.mAudioEncChn;
                    if (!XXPermissions.isGranted(LanDeviceRealPlayerActivity.this, Permission.RECORD_AUDIO)) {
                        // The explanatory tip stays on screen while the system request runs; every
                        // callback path below dismisses it.
                        Dialog permissionDialog = PermissionMaskUtils.showTips(LanDeviceRealPlayerActivity.this, Permission.RECORD_AUDIO, getResources().getString(R.string.record_audio_premisson));

                        // When the permission is granted in full while talk is still held, talk
                        // starts at once. A partial
                        // grant or a permanent denial offers the app settings page. A plain denial
                        // only closes the tip.
                        XXPermissions.with(LanDeviceRealPlayerActivity.this)
                                .permission(Permission.RECORD_AUDIO)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                                        if (permissionDialog != null && permissionDialog.isShowing()){
                                            permissionDialog.dismiss();
                                        }
                                        if (all) {//所有权限都被允许
                                            if (mViewBinding.btnTalkF.isPressed()) {
                                                startSpeech();
                                            }
                                        } else {
                                            TipDialogs.showQuestionDialog(LanDeviceRealPlayerActivity.this, getString(R.string.permission_remind), getString(R.string.need_record_permission),
                                                    getString(R.string.go_open), (dialog, which) -> {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                        permissionDialog.dismiss();
                                                    }, getString(R.string.cancel), (dialog, which) -> {
                                                        dialog.dismiss();
                                                        permissionDialog.dismiss();
                                                        ToastUtil.showShort(getString(R.string.need_record_permission));
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                                        if (never) {//权限被永久拒绝
                                            TipDialogs.showQuestionDialog(LanDeviceRealPlayerActivity.this, getString(R.string.permission_remind), getString(R.string.need_record_permission),
                                                    getString(R.string.go_open), (dialog, which) -> {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                        permissionDialog.dismiss();
                                                    }, getString(R.string.cancel), (dialog, which) -> {
                                                        dialog.dismiss();
                                                        permissionDialog.dismiss();
                                                        ToastUtil.showShort(getString(R.string.need_record_permission));
                                                    });
                                        } else {
                                            if (permissionDialog != null && permissionDialog.isShowing()){
                                                permissionDialog.dismiss();
                                            }
                                        }
                                    }
                                });
                    } else {
                        startSpeech();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only the gate closes: the encoder channel, sender and recorder keep running,
                    // OnAudioEncDataCB stops sending and OnPcmDataCB resumes feeding speaker
                    // audio.
                    mPlayChn.mIsTalkOpen = false;
                    mViewBinding.lineWaveAnimation.stopRecord();
                    mViewBinding.lineWaveAnimation.setVisibility(View.GONE);
                    break;
            }
            // Returning false lets the button's own touch handling run, which keeps the pressed
            // state that the permission callback checks before it starts talk.
            return false;
        }
    };

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_lan_device_real_player;
    }

    @Override
    public Class<LanDeviceRealPlayerViewModel> getViewModel() {
        return LanDeviceRealPlayerViewModel.class;
    }

    @Override
    public void initData() {
        AppUtils.keepScreenOn(this, true);
        // If the extra is missing, device is null and the next line throws.
        device = (LanDevice) getIntent().getSerializableExtra(ARG_PLAY_UID);
        mUid = device.sn_str;

        // Concatenating with an empty string turns osd into text whatever its type.
        mViewBinding.toolbarTitle.setText("" + device.osd);
        initPortLayoutView();
        initPlayer();
        initTalk();

        loadDeviceInfo();
    }

    @Override
    public void initListener() {
        // In landscape the back button returns to portrait instead of leaving;
        // onConfigurationChanged reacts to that orientation change and restores the portrait
        // layout.
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        // Only switches portrait to landscape; initLandLayoutView hides this button in landscape.
        mViewBinding.mainToolbarIvRight.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏->横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        // 播放器单击监听事件
        mViewBinding.zoomAbleTextureView.setListener(v -> {
            // In portrait a tap does nothing, so the toolbar and controls stay put; in full screen
            // each tap flips both between shown and hidden.
            if (!isFullScreen) return;
            if (mViewBinding.toolbar.getVisibility() == View.VISIBLE) {
                //如果已显示则隐藏
                mViewBinding.toolbar.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
            } else {
                //如果没有显示，则显示
                mViewBinding.toolbar.setVisibility(View.VISIBLE);
                mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            }
        });

        // Each action has two buttons, a landscape overlay one (suffix 2) and a portrait one
        // (idPortraitCtrlBtn), both calling the same method.
        mViewBinding.llRecord2.setOnClickListener(view -> {
            recordVideo();
        });

        mViewBinding.idPortraitCtrlBtn1.setOnClickListener(view -> {
            recordVideo();
        });

        mViewBinding.llScreenShot2.setOnClickListener(view -> {
            screenShot();
        });

        mViewBinding.idPortraitCtrlBtn0.setOnClickListener(view -> {
            screenShot();
        });

        mViewBinding.llMute2.setOnClickListener(view -> {
            switchMute();
        });

        mViewBinding.idPortraitCtrlBtn2.setOnClickListener(view -> {
            switchMute();
        });

        mViewBinding.llRatio2.setOnClickListener(view -> {
            switchHd();
        });

        mViewBinding.idPortraitCtrlBtn3.setOnClickListener(view -> {
            switchHd();
        });

        mViewBinding.btnTalkF.setOnTouchListener(talkTouchListener);

        mViewBinding.btnPlayBack.setOnClickListener(v -> {
            LanPlaybackActivity.startActivity(LanDeviceRealPlayerActivity.this, device);
        });

        mViewBinding.btnSettings.setOnClickListener(v -> {
            // Maps the LAN device onto the settings screen's device model: the IP address becomes
            // the nickname, the serial number the id, and the capability string from
            // loadDeviceInfo the extra capabilities. Status 1 and support are fixed.
            CommonDevice commonDevice = new CommonDevice();
            commonDevice.isSupport = true;
            commonDevice.setLanDevice(true);
            commonDevice.setNickName(device.ipaddr);
            commonDevice.setUserHandle(device.mUserHandle);
            commonDevice.setIotId(device.sn_str);
            commonDevice.setStatus(1);
            commonDevice.setExtraCapabilities(device.abilityStr);
            IpcSettingActivity.startActivity(LanDeviceRealPlayerActivity.this, commonDevice);
        });

        // 方向控制
        mViewBinding.directionView.setDirectionListener(direction -> {
            // Direction changes from the joystick view go straight to the view model with the
            // current channel.
            mViewModel.sendDirection(mPlayChn, direction);
        });

        // 变倍控制，松开时停止
        mViewBinding.ivZoomIn.setOnTouchListener((v, event) -> {
            // Zoom runs while the button is held: a press starts it and a release sends direction
            // 0 to stop it. Returning true claims the gesture so the release event reaches this
            // listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewModel.ptzZoomIn(mPlayChn);
                    break;
                case MotionEvent.ACTION_UP:
                    mViewModel.sendDirection(mPlayChn, 0);
                    break;
            }
            return true;
        });

        // Same press-and-hold pattern as zoom in, with direction 0 as the stop command on release.
        mViewBinding.ivZoomOut.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mViewModel.ptzZoomOut(mPlayChn);
                    break;
                case MotionEvent.ACTION_UP:
                    mViewModel.sendDirection(mPlayChn, 0);
                    break;
            }
            return true;
        });

        // 焦距控制
        mViewBinding.ivFocusIn.setOnClickListener(v -> {
            // Focus moves once per click and sends no stop command.
            mViewModel.ptzFocusIn(mPlayChn);
        });
        mViewBinding.ivFocusOut.setOnClickListener(v -> {
            mViewModel.ptzFocusOut(mPlayChn);
        });

        // 预设项调用
        mViewBinding.tvPresetCall1.setOnClickListener(v -> {
            // Shortcut buttons call presets 1 to 5 directly; other numbers go through
            // showPresetCallDialog.
            mViewModel.ptzPresentCall(mPlayChn, 1);
        });
        mViewBinding.tvPresetCall2.setOnClickListener(v -> {
            mViewModel.ptzPresentCall(mPlayChn, 2);
        });
        mViewBinding.tvPresetCall3.setOnClickListener(v -> {
            mViewModel.ptzPresentCall(mPlayChn, 3);
        });
        mViewBinding.tvPresetCall4.setOnClickListener(v -> {
            mViewModel.ptzPresentCall(mPlayChn, 4);
        });
        mViewBinding.tvPresetCall5.setOnClickListener(v -> {
            mViewModel.ptzPresentCall(mPlayChn, 5);
        });
        mViewBinding.tvPresetCallMore.setOnClickListener(v -> {
            showPresetCallDialog();
        });
        mViewBinding.tvEditPreset.setOnClickListener(v -> {
            showPresetEditDialog();
        });

        // 姿态控制Tab注册回调
        mViewBinding.tabLayoutPtzTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab position 0 shows the joystick page and 1 the preset page, through showPtzPage.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
                showPtzPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 显示云台控制
     *
     * @param index 0 - 姿态控制; 1 - 预设项调用
     */
    private void showPtzPage(int index) {
        // Both pages are hidden first, so at most one is visible; an index other than 0 or 1
        // leaves both hidden.
        mViewBinding.clPageCloud.setVisibility(View.GONE);
        mViewBinding.clPagePreset.setVisibility(View.GONE);

        switch (index) {
            case 0:
                mViewBinding.clPageCloud.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewBinding.clPagePreset.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // 显示预设项调用对话框
    private void showPresetCallDialog() {
        // The layout is inflated without a parent because the dialog hosts it as its custom view.
        final View selector = LayoutInflater.from(this).inflate(R.layout.preset_input_dialog_layout, null);
        RegionNumberEditText et_input_preset = (RegionNumberEditText) selector.findViewById(R.id.et_input_preset);
        // Passes the preset range 1 to 255 to the field, which starts at 1.
        et_input_preset.setRegion(1, 255);
        et_input_preset.setText("1");//默认预设值为1
        // The value is selected on focus so that typing replaces the default instead of appending
        // to it.
        et_input_preset.setSelectAllOnFocus(true);
        MessageDialog.show(LanDeviceRealPlayerActivity.this,
                getString(R.string.ptz_preset_call_tip),
                "",
                getString(R.string.ptz_preset_call),
                getString(R.string.cancel))
                .setCustomView(selector)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        try {
                            // Input that is not a number throws into the catch and nothing is
                            // sent. For example, 12 becomes <preset>12</preset> in a callpreset
                            // command.
                            int value = Integer.parseInt(et_input_preset.getEditableText().toString());
                            String xml = String.format("<xml><cmd>callpreset</cmd><preset>%d</preset></xml>", value);
                            LanDeviceManager.getInstance().ptzCtrl(mPlayChn, xml);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true keeps this library's dialog open with the text selected,
                        // so several presets can be called in a row.
                        et_input_preset.selectAll();

                        return true;
                    }
                });
    }

    // 显示预设项编辑对话框
    private void showPresetEditDialog() {
        final View selector = LayoutInflater.from(this).inflate(R.layout.preset_input_dialog_layout, null);
        RegionNumberEditText et_input_preset = (RegionNumberEditText) selector.findViewById(R.id.et_input_preset);
        et_input_preset.setRegion(1, 255);
        et_input_preset.setText("1");//默认预设值为1
        et_input_preset.setSelectAllOnFocus(true);
        MessageDialog.show(LanDeviceRealPlayerActivity.this,
                        getString(R.string.ptz_preset_set_tip),
                        "",
                        getString(R.string.ptz_preset_set),
                        getString(R.string.cancel))
                .setCustomView(selector)
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        try {
                            // Whitespace is trimmed before parsing; an empty or non-numeric value
                            // throws into the catch.
                            String value = et_input_preset.getEditableText().toString().trim();
                            int iPresetValue = Integer.parseInt(value);

                            // Saves the camera's current position under the entered number; for
                            // example, 3 gives <preset>3</preset><flag>1</flag>.
                            String xml = String.format("<xml><cmd>setpreset</cmd><preset>%d</preset><flag>1</flag></xml>", iPresetValue);
                            LanDeviceManager.getInstance().ptzCtrl(mPlayChn, xml);

                            // Returning false lets the dialog close after a successful save; the
                            // catch path falls through to true and keeps it open for another try.
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                });
    }

    /**
     * Flips the stream index between 0 and 1 and restarts playback. _StartPlay stops first, so
     * switching also ends any recording and talk session.
     */
    private void switchHd() {
        if (mPlayChn.mPlayStream == 0) {
            mPlayChn.mPlayStream = 1;
        } else mPlayChn.mPlayStream = 0;
        _StartPlay(mPlayChn);
        updateCtrlBtnState();//更新按钮状态
    }

    private void switchMute() {
        // With no stream parameters yet, only the flag flips. With a sample rate of zero or less,
        // the method returns without changing anything.
        if (mPlayChn.mCurrPlayParam != null) {
            if (mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate() <= 0) {
                return;
            }
            // Two source channels select stereo output; any other count plays as mono.
            int channel_num = AudioFormat.CHANNEL_OUT_MONO;
            if (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) {
                channel_num = AudioFormat.CHANNEL_OUT_STEREO;
            } else {
                channel_num = AudioFormat.CHANNEL_OUT_MONO;
            }
            // The player is started on both mute and unmute; what actually silences audio is
            // OnPcmDataCB skipping buffers while isAudioPlay is false.
            mAudioPlayer.StartPlay(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(), channel_num, AudioFormat.ENCODING_PCM_16BIT);
        }
        mPlayChn.isAudioPlay = !mPlayChn.isAudioPlay;
        updateCtrlBtnState();//更新按钮状态
    }

    /**
     * Full-screen arrangement: the root is emptied and only the player, toolbar and control column
     * are re-added. The portrait-only control panel, pan-tilt-zoom panel and bottom settings bar
     * are left detached.
     */
    private void initLandLayoutView() {
        ConstraintLayout rootView = mViewBinding.clRootView;
        rootView.removeAllViews();

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topToTop = rootView.getId();
        params.leftToLeft = rootView.getId();
        params.rightToRight = rootView.getId();
        params.bottomToBottom = rootView.getId();
        // The player fills the whole root, and the toolbar and control column added after it are
        // drawn on top of it.
        mViewBinding.playerRootView.setLayoutParams(params);
        rootView.addView(mViewBinding.playerRootView);

        ConstraintLayout.LayoutParams paramsToolbar = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsToolbar.topToTop = rootView.getId();
        paramsToolbar.leftToLeft = rootView.getId();
        paramsToolbar.rightToRight = rootView.getId();
        // Dark translucent bar with a white back icon for contrast over video; initPortLayoutView
        // restores the white bar and gray icon.
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        mViewBinding.toolbar.setLayoutParams(paramsToolbar);
        mViewBinding.mainToolbarIvRight.setVisibility(View.GONE);
        rootView.addView(mViewBinding.toolbar);

        // Control column pinned to the right edge with 16 dp margins and full height.
        ConstraintLayout.LayoutParams llVideoControlParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llVideoControlParams.rightToRight = rootView.getId();
        llVideoControlParams.rightMargin = ScreenUtils.dpToPx(this, 16);
        llVideoControlParams.topMargin = ScreenUtils.dpToPx(this, 16);
        llVideoControlParams.bottomMargin = ScreenUtils.dpToPx(this, 16);
        mViewBinding.llVideoControl2.setLayoutParams(llVideoControlParams);
        rootView.addView(mViewBinding.llVideoControl2);
    }

    /**
     * Portrait arrangement, stacked top to bottom: toolbar, 16:9 player, control strip,
     * pan-tilt-zoom panel stretched over the free space, and the settings bar pinned to the
     * bottom.
     */
    private void initPortLayoutView() {
        ConstraintLayout rootView = mViewBinding.clRootView;
        // Every child is removed before re-adding, because adding a view that still has a parent
        // throws.
        rootView.removeAllViews();
        visiblePortLayoutView();
        showTitleBar();

        ConstraintLayout.LayoutParams paramsToolbar = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsToolbar.topToTop = rootView.getId();
        paramsToolbar.leftToLeft = rootView.getId();
        paramsToolbar.rightToRight = rootView.getId();

        mViewBinding.toolbar.setLayoutParams(paramsToolbar);
        mViewBinding.toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        mViewBinding.mainToolbarIvRight.setVisibility(View.VISIBLE);
        rootView.addView(mViewBinding.toolbar);

        int videoWidth = ScreenUtils.getScreenWidth(this);
        // Height follows a 16:9 ratio of the screen width; for example, 1080 × 0.5625 = 607.5 is
        // truncated to 607 px.
        int videoHeight = (int) (videoWidth * (9 / 16.0f));
        ConstraintLayout.LayoutParams paramsPlayerViewRoot = new ConstraintLayout.LayoutParams(videoWidth, videoHeight);
        paramsPlayerViewRoot.topToBottom = mViewBinding.toolbar.getId();
        paramsPlayerViewRoot.leftToLeft = rootView.getId();
        paramsPlayerViewRoot.rightToRight = rootView.getId();

        mViewBinding.playerRootView.setLayoutParams(paramsPlayerViewRoot);
        rootView.addView(mViewBinding.playerRootView);

        ConstraintLayout.LayoutParams paramsCtrlRoot = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsCtrlRoot.topToBottom = mViewBinding.playerRootView.getId();
        paramsCtrlRoot.leftToLeft = rootView.getId();
        paramsCtrlRoot.rightToRight = rootView.getId();
        mViewBinding.playerCtrl.setLayoutParams(paramsCtrlRoot);
        rootView.addView(mViewBinding.playerCtrl);

        // Height 0 with both a top and a bottom constraint makes this panel fill exactly the space
        // between the control strip and the settings bar.
        ConstraintLayout.LayoutParams paramsClRoot = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        paramsClRoot.leftToLeft = rootView.getId();
        paramsClRoot.rightToRight = rootView.getId();
        paramsClRoot.topToBottom = mViewBinding.playerCtrl.getId();
        paramsClRoot.bottomToTop = mViewBinding.llMoreSetting.getId();
        paramsClRoot.leftMargin = 0;
        paramsClRoot.bottomMargin = 0;
        mViewBinding.clLanPtzRootView.setLayoutParams(paramsClRoot);
        rootView.addView(mViewBinding.clLanPtzRootView);

        ConstraintLayout.LayoutParams llMoreSettingViewRoot = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a bottom constraint, so the settings bar stays anchored to the screen bottom.
        llMoreSettingViewRoot.bottomToBottom = rootView.getId();
        mViewBinding.llMoreSetting.setLayoutParams(llMoreSettingViewRoot);
        rootView.addView(mViewBinding.llMoreSetting);
    }

    /**
     * Restores visibility because the full-screen tap toggle can leave the toolbar hidden when the
     * user rotates back.
     */
    private void visiblePortLayoutView() {
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.playerRootView.setVisibility(View.VISIBLE);
        mViewBinding.playerCtrl.setVisibility(View.VISIBLE);
        mViewBinding.llMoreSetting.setVisibility(View.VISIBLE);
    }

    /**
     * 处理设备详细信息
     */
    private void loadDeviceInfo() {
        // The observer is tied to this activity's lifecycle and attached before the request below
        // is sent. Only replies with command 1020 are parsed; a parse failure is logged and leaves
        // abilityStr unchanged.
        LanDeviceManager.lanSettingExchangeLiveData.observe(this, response -> {
            if (response == null) return;
            // 1020: 获取设备能力集
            if (response.cmd == 1020) {
                try {
                    NetSDK_SysControlString sysControlString = (NetSDK_SysControlString) new NetSDK_SysControlString().fromXML(response.response);
                    device.abilityStr = sysControlString.SystemConfigString;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks the device for its capability set with an empty body, using the login handle from
        // the LAN device.
        FunclibAgent.getInstance().SystemControl(device.mUserHandle, 1020, "");
    }

    /**
     * A nonzero mRecHandle means a recording is open, so this method toggles between stopping and
     * starting.
     */
    private void recordVideo() {
        if (mPlayChn.mRecHandle != 0) {//如果正在录像，则停止
            //正在录像，停止录像
            mViewBinding.RecordIndicator0.Hide();
            // The muxer is closed and the handle zeroed before the timeout thread is stopped, so a
            // later timeout callback finds handle 0 and does not close it twice.
            Emp4Muxer.Emp4MuxerClose(mPlayChn.mRecHandle);
            mPlayChn.mRecHandle = 0;
            if (mRecordTimeCheckThread != null) {
                mRecordTimeCheckThread.interrupt();
                mRecordTimeCheckThread = null;
            }

            // A recording under 5000 ms only adds a warning: the file is still closed and the
            // saved tip below still shows. For example, stopping after 3 s shows both messages.
            if (System.currentTimeMillis() - mPlayChn.mStartRecTime < 5000) {
                ToastUtils.showShort(R.string.record_duration_too_short);
            }

            ToastTools.showSuccessTips(this, "录像已保存，请到系统相册查看！", Toast.LENGTH_SHORT);

        } else {
            //开始录像
            ADecoderParam param = mPlayChn.mCurrPlayParam;
            // Without stream parameters, which come from the current play session, there is
            // nothing to describe the muxer tracks, so nothing starts.
            if (param == null) return;
            //使用时间戳作为视频名称，精确到毫秒，以防止重复
            String videoPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/weitdy"
                    + "/" + String.valueOf(System.currentTimeMillis()) + ".mp4";

            // Any video codec other than H265 is recorded as type 1.
            int videoCodecType = param.getVideoParam().getCodec().equals("H265") ? 2 : 1;
            // These defaults mean no audio track. AAC (MPEG4-GENERIC) keeps the 1024-sample frame,
            // G.711 variants use 320, and any other codec leaves audio disabled.
            int audioCodecType = -1;
            int audio_enable = 0;
            int aencodeFrameSize = 1024;
            if (param.getbHaveAudio() == 1) {
                if (param.getAudioParam().getCodec().equals("PCMU")) {
                    audioCodecType = 11;
                    audio_enable = 1;
                    aencodeFrameSize = 320;
                } else if (param.getAudioParam().getCodec().equals("PCMA")) {
                    audioCodecType = 12;
                    audio_enable = 1;
                    aencodeFrameSize = 320;
                } else if (param.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                    audioCodecType = 10;
                    audio_enable = 1;
                }
            }

            // The frame timestamps are cleared before the new file opens.
            mPlayChn.mPreFrameTimestamp = 0;
            mPlayChn.mFrameTimestamp = 0;
            // Framerate is passed twice and the channel count is reduced to 1 or 2. For example,
            // an 8000 Hz mono PCMU stream opens with audio enabled, codec 11, 1 channel and
            // 320-sample frames.
            mPlayChn.mRecHandle = Emp4Muxer.Emp4MuxerOpen(
                    videoPath,
                    videoCodecType,
                    param.getVideoParam().getWidth(),
                    param.getVideoParam().getHeight(),
                    param.getVideoParam().getFramerate(),
                    param.getVideoParam().getFramerate(),
                    audio_enable,
                    audioCodecType,
                    param.getAudioParam().getSamplerate(),
                    param.getAudioParam().getChannels() == 2 ? 2 : 1,
                    aencodeFrameSize,
                    MAX_RECORD_DURATION_IN_SEC);

            // Path and start time are stored even when opening fails; a zero handle then leaves
            // the next press on the start branch again.
            mPlayChn.mRecFilePath = videoPath;
            mPlayChn.mStartRecTime = System.currentTimeMillis();

            if (mPlayChn.mRecHandle != 0) {
                mViewBinding.RecordIndicator0.Show();
                // After a successful open, a key frame is requested for the current stream so the
                // muxer gets one shortly after the file starts.
                requestKeyFrame();
                // The runnable receives the start time and the 600000 ms limit; its per-tick
                // update callback is left empty, and only the timeout callback acts.
                mRecordTimeCheckThread = new Thread(new RecordTimeoutCheckRunnable(mPlayChn.mStartRecTime, MAX_RECORD_DURATION_IN_SEC * 1000L, new RecordTimeoutCheckRunnable.RecordTimeoutListener() {
                    @Override
                    public void OnRecordTimeUpdate(long recordTime) {
                    }

                    @Override
                    public void OnRecordTimeout() {
                        // The timeout fires off the UI thread, so closing and the view updates are
                        // posted to the UI thread. The handle check skips closing when the user
                        // already stopped the recording.
                        runOnUiThread(() -> {
                            ToastUtils.showLong(R.string.record_reach_max_time);
                            if (mPlayChn.mRecHandle != 0) {
                                Emp4Muxer.Emp4MuxerClose(mPlayChn.mRecHandle);
                                mPlayChn.mRecHandle = 0;
                                mViewBinding.RecordIndicator0.Hide();
                            }
                            updateCtrlBtnState();
                        });
                    }
                }));
                mRecordTimeCheckThread.start();
            }
        }
        updateCtrlBtnState();//更新按钮状态
    }

    /**
     * The tip and the storage request run on every screenshot, whether or not the permission is
     * already held; the grant callback does the actual capture.
     */
    private void screenShot() {
        Dialog permissionDialog = PermissionMaskUtils.showTips(LanDeviceRealPlayerActivity.this, Permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (permissionDialog != null && permissionDialog.isShowing()){
                            permissionDialog.dismiss();
                        }
                        if (all) {//所有权限都被允许
                            boolean result = false;
                            // If the picture folder cannot be created, the failure toast shows. If
                            // the capture itself returns false, no message appears at all.
                            if (FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
                                String picName = DCIM_Util.getNowPicFilePath();
                                // On success the file at picName is added to the system album and
                                // announced through the event bus.
                                result = mViewBinding.zoomAbleTextureView.shotScreen(picName, null);
                                if (result) {
                                    Toast.makeText(LanDeviceRealPlayerActivity.this, getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                                    SaveUtils.saveImgFileToAlbum(LanDeviceRealPlayerActivity.this, picName);
                                    EventBusManager.postScreenshot(picName);
                                }
                            } else {
                                Toast.makeText(LanDeviceRealPlayerActivity.this, getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A partial grant offers the app settings page, with the same
                            // two-button dialog used for a permanent denial.
                            TipDialogs.showQuestionDialog(LanDeviceRealPlayerActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_all_file),
                                    getString(R.string.go_open), (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        permissionDialog.dismiss();
                                    }, getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        permissionDialog.dismiss();
                                        ToastUtil.showShort(getString(R.string.permission_need_sd_card));
                                    });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (never) {//权限被永久拒绝
                            TipDialogs.showQuestionDialog(LanDeviceRealPlayerActivity.this, getString(R.string.permission_remind), getString(R.string.permission_need_all_file),
                                    getString(R.string.go_open), (dialog, which) -> {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                        permissionDialog.dismiss();
                                    }, getString(R.string.cancel), (dialog, which) -> {
                                        dialog.dismiss();
                                        permissionDialog.dismiss();
                                        ToastUtil.showShort(getString(R.string.permission_need_sd_card));
                                    });
                        } else {
                            if (permissionDialog != null && permissionDialog.isShowing()){
                                permissionDialog.dismiss();
                            }
                        }
                    }
                });

    }

    // 请求关键帧
    private void requestKeyFrame() {
        // Command 1032 is sent with the current stream index in its XML body, so the key frame
        // comes on the stream being played and recorded.
        NetSDK_RequestKeyFrame nsrkf = new NetSDK_RequestKeyFrame(mPlayChn.mPlayStream);
        FunclibAgent.getInstance().SystemControl(mPlayChn.lUser, 1032, nsrkf.toXmlString());
    }

    final void startSpeech() {    // 开始对讲
        // Talk setup runs once per play session. The encoder channel, sender and recorder persist
        // after release, and only _StopPlay or a failed recorder start resets mAudioEncChn to -1. Later presses just reopen
        // the send gate and show the animation.
        if (mPlayChn.mAudioEncChn < 0) {
            if (mPlayChn.mCurrPlayParam == null) {
                return;
            }

            int iEncode = -1;
            String chCodeType = null;
            // These encoder codes (PCMU 10, PCMA 11, AAC 12) are for createAudioEncChn and differ
            // from the muxer codes in recordVideo (PCMU 11, PCMA 12, AAC 10). The strings name the
            // codec for the sender.
            if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("PCMU")) {
                iEncode = 10;
                chCodeType = "G711";
            } else if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("PCMA")) {
                iEncode = 11;
                chCodeType = "G711A";
            } else if (mPlayChn.mCurrPlayParam.getAudioParam().getCodec().equals("MPEG4-GENERIC")) {
                iEncode = 12;
                chCodeType = "AAC";
            }

            // Any other stream audio codec means talk is unavailable, and the method returns
            // without a message.
            if (iEncode < 0) {
                return;
            }

            // The encoder uses the stream's own sample rate and channel count for both input and
            // output, with channels reduced to 1 or 2.
            mPlayChn.mAudioEncChn = SJPlayController.createAudioEncChn(
                    mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(),
                    mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2 ? 2 : 1,
                    mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(),
                    mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2 ? 2 : 1,
                    iEncode);

            int talkEncChannel = mPlayChn.mAudioEncChn;

            // This local Device, a different type from the LanDevice field of the same name,
            // supplies the credentials the audio sender needs.
            Device device = LanDeviceManager.getInstance().findDevice(mUid);

            // The sender is keyed by the channel's login handle; RemoveSender in _StopPlay and in
            // the failure path below uses the same key.
            AudioSendersMng.getInstance().AddSender(mPlayChn.lUser, device.titleName, 8091,
                    device.username, device.password, chCodeType,
                    String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getChannels()),
                    String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate()),
                    String.valueOf(mPlayChn.mCurrPlayParam.getAudioParam().getBitrate()));

            // Microphone PCM is captured at the stream's rate and channel layout in 2560-byte
            // reads and delivered to audioDataCallback.
            try {
                StreamAudioRecorder.getInstance().start(
                        mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(),
                        mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, 2560, audioDataCallback);
            } catch (Exception e) {
                // If the recorder fails to start, the encoder channel and sender are rolled back
                // and mAudioEncChn returns to -1, so the next press retries the full setup. The
                // method returns before the gate opens.
                e.printStackTrace();
                Toast.makeText(LanDeviceRealPlayerActivity.this, R.string.tip_not_support_talk, Toast.LENGTH_SHORT).show();
                SJPlayController.destroyAudioEncChn(mPlayChn.mAudioEncChn);
                mPlayChn.mAudioEncChn = -1;
                AudioSendersMng.getInstance().RemoveSender(mPlayChn.lUser);
                return;
            }

            // Speaker audio is switched on and the player started for the stream's layout, but
            // OnPcmDataCB holds back speaker audio while the talk gate is open.
            mPlayChn.isAudioPlay = true;

            if (mPlayChn.mCurrPlayParam != null) {
                int channel_num = AudioFormat.CHANNEL_OUT_MONO;
                if (mPlayChn.mCurrPlayParam.getAudioParam().getChannels() == 2) {
                    channel_num = AudioFormat.CHANNEL_OUT_STEREO;
                } else {
                    channel_num = AudioFormat.CHANNEL_OUT_MONO;
                }
                mAudioPlayer.StartPlay(mPlayChn.mCurrPlayParam.getAudioParam().getSamplerate(), channel_num, AudioFormat.ENCODING_PCM_16BIT);
            }
            updateCtrlBtnState();//更新按钮状态
        }

        // The gate opens on every press, and the wave animation shows only in portrait.
        mPlayChn.mIsTalkOpen = true;
        if (!isFullScreen) {
            mViewBinding.lineWaveAnimation.setVisibility(View.VISIBLE);
            mViewBinding.lineWaveAnimation.startRecord();
        }
    }

    /**
     * Receives microphone PCM from StreamAudioRecorder and feeds it to the encoder channel, whose
     * output comes back through OnAudioEncDataCB.
     */
    private StreamAudioRecorder.AudioDataCallback audioDataCallback = new StreamAudioRecorder.AudioDataCallback() {

        @Override
        public void onAudioRecordError() {
        }

        @Override
        public void onAudioRawDataCB(byte[] data, int size, long timestamp) {
            // After _StopPlay resets mAudioEncChn to -1, late recorder buffers are dropped here.
            if (mPlayChn.mAudioEncChn < 0) {
                return;
            }

            // PCM is encoded even while the gate is closed; whether it is sent is decided in
            // OnAudioEncDataCB. The level is computed only while talking.
            SJPlayController.addPcmData(mPlayChn.mAudioEncChn, data, size, 1);

            if (mPlayChn.mIsTalkOpen) {
                calculateAmplitude(data, size);
            }
        }
    };

    /**
     * Maps the loudest positive sample to a level from 0 to 7. For example, a peak of 16000 gives
     * 16000/500 = 32, 20 × log10(32) ≈ 30.1, truncated to 30, then 30/5 = 6. A peak of 32767 gives
     * 65, about 36, then 7.
     */
    public static int calculateAmplitude(byte[] data, int length) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data, 0, length).order(ByteOrder.LITTLE_ENDIAN);
        // The short view uses little-endian order, matching the microphone PCM, so the second byte
        // of each pair is read as the high byte. Its capacity is length/2: a 2560-byte read yields 1280
        // samples, and an odd trailing byte is ignored.
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

        // max starts at 0 and only positive samples can raise it, so a buffer of silence or only
        // negative samples keeps it at 0.
        short max = 0;
        for (int i = 0; i < shortBuffer.capacity(); i++) {
            short value = shortBuffer.get(i);
            if (value > max) {
                max = value;
            }
        }
        // The division is integer division, so any peak below 500 becomes 0. log10(0) is negative
        // infinity, the int cast yields the minimum int, and the clamp below turns that into level
        // 0.
        int level = (int) (20.0 * Math.log10(Math.abs(max / 500)));
        level = level / 5;
        level = level < 0 ? 0 : level;
        level = level > 7 ? 7 : level;
        return level;
    }

    private void initTalk() {
        mViewBinding.lineWaveAnimation.setText(getString(R.string.talking));
    }

    /**
     * The render view and buffering tip are handed to a new LanPlayChannel, which becomes the
     * session state the rest of the activity uses.
     */
    private void initPlayer() {
        zoomAbleTextureView = findViewById(R.id.zoomAbleTextureView);
        layoutBufferingTip = findViewById(R.id.layout_bufferingTip);
        zoomAbleTextureView.setViewMode(1);
        mPlayChn = new LanPlayChannel(zoomAbleTextureView, layoutBufferingTip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayChn.mRenderView = null;
        LanDeviceManager.getInstance().stopPlay(mPlayChn);
        mAudioPlayer.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始播放设备实时视频
        SJPlayController.getInstance().SetDataCbListener(this);
        _StartPlay(mPlayChn);
    }

    @Override
    public void onStop() {
        super.onStop();
        _StopPlay(mPlayChn);
    }

    /**
     * Always stops the previous session first, so this method also serves as a restart for
     * switchHd. Failures are logged, and the buttons are still refreshed.
     */
    public void _StartPlay(LanPlayChannel channel) {
        try {
            _StopPlay(channel);

            LogUtils.dTag(TAG, "-------_StartPlay---------" + mUid);
            LanDeviceManager.getInstance().startPlay(mUid, mPlayChn.mPlayStream, channel);

            // 超时等待
            channel.mWaitStreamTask = new WaitStreamTask(channel);
            channel.mWaitStreamTask.execute(10);

        } catch (Exception e) {
            e.printStackTrace();
        }
        updateCtrlBtnState();//更新按钮状态
    }

    /**
     * Teardown order: local audio output, microphone and sender first, then the device stream,
     * decode channels, encoder, recording and wait task, and finally the channel reset.
     */
    private void _StopPlay(LanPlayChannel channel) {
        int iPlayMin = channel.mDecodeChn;
        try {
            mAudioPlayer.StopPlay();

            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(channel.lUser);

            LanDeviceManager.getInstance().stopPlay(channel);
            if (channel.mDecodeChn >= 0) {
                // A nonzero result from DestroyPlayChn throws into the catch below, so the
                // remaining steps, including reset, are skipped for that call.
                if (SJPlayController.getInstance().DestroyPlayChn(channel.mDecodeChn) != 0) {
                    throw new Exception();
                }
                channel.mDecodeChn = -1;
            }

            if (channel.mAudioDecodeChn >= 0) {
                if (SJPlayController.getInstance().DestroyPlayChn(channel.mAudioDecodeChn) != 0) {
                    throw new Exception();
                }
                channel.mAudioDecodeChn = -1;
            }

            // Resetting to -1 makes the next startSpeech rebuild the encoder, sender and recorder.
            if (channel.mAudioEncChn >= 0) {
                SJPlayController.destroyAudioEncChn(channel.mAudioEncChn);
                channel.mAudioEncChn = -1;
            }

            // An open recording is closed with the same too-short warning as a manual stop, but
            // without the saved tip.
            if (channel.mRecHandle != 0) {
                Emp4Muxer.Emp4MuxerClose(channel.mRecHandle);
                channel.mRecHandle = 0;
                if (mRecordTimeCheckThread != null) {
                    mRecordTimeCheckThread.interrupt();
                    mRecordTimeCheckThread = null;
                }
                if (System.currentTimeMillis() - channel.mStartRecTime < 5000) {
                    ToastUtils.showShort(R.string.record_duration_too_short);
                }
            }

            // The task is marked through SetCancelSignalNotSend and then cancelled; the field is
            // cleared in either case.
            if (channel.mWaitStreamTask != null) {
                channel.mWaitStreamTask.SetCancelSignalNotSend();
                channel.mWaitStreamTask.cancel(true);
            }
            channel.mWaitStreamTask = null;

            channel.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);//才能显示状态栏
            //设置View，大小
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
        }
    }

    private void showTitleBar() {
        // Cancels anything pending on the handler before forcing the toolbar visible.
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Portrait buttons swap drawables while the landscape icons switch image levels. Stream 0 is
     * labelled HD and stream 1 LD, and the icon shown for each is the opposite of the current
     * state.
     */
    private void updateCtrlBtnState() {
        if (mPlayChn.isAudioPlay) {
            mViewBinding.idPortraitCtrlBtn2.setImageResource(R.drawable.sound_enable_icon);
            mViewBinding.ivMute2.setImageLevel(0);
        } else {
            mViewBinding.idPortraitCtrlBtn2.setImageResource(R.drawable.sound_disable_icon);
            mViewBinding.ivMute2.setImageLevel(1);
        }

        if (mPlayChn.mPlayStream == 0) {
            mViewBinding.idPortraitCtrlBtn3.setImageResource(R.drawable.hd_icon_cn);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality2.setText(getResources().getString(R.string.hd_video));
        } else {
            mViewBinding.idPortraitCtrlBtn3.setImageResource(R.drawable.low_icon_cn);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality2.setText(getResources().getString(R.string.ld_video));
        }
    }

    @Override
    public void OnYuvDataCB(int decode_chn, int frame_type, long timestamp, int yuv_handle, int size, int w, int h) {
        ByteBuffer timeB = ByteBuffer.allocate(16);
        timeB.order(ByteOrder.nativeOrder());
        timeB.putLong(timestamp);
        LanPlayChannel playChannel = mPlayChn;
        if (playChannel.mDecodeChn == decode_chn) {
            if (playChannel.mRenderView != null) {
                playChannel.mRenderView.Render(timeB.array(), 1, yuv_handle, w, h);
            }
            // The first frame of the current channel cancels the stream wait task and sets
            // isLivePlay, which enables push-to-talk.
            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }
            if (!playChannel.isLivePlay) {
                playChannel.isLivePlay = true;
            }
        }
    }

    @Override
    public void OnPcmDataCB(int chn, int bit_per_sample, byte[] pcmbuf, int size, int sample_rate, int channel_num, int timestamp) {
        LanPlayChannel playChannel = mPlayChn;
        if (playChannel.isAudioPlay && playChannel.mAudioDecodeChn == chn && !playChannel.mIsTalkOpen) {
            mAudioPlayer.AddPcmDataToPlay(new AudioBuffer(ByteBuffer.wrap(pcmbuf), size));
        }
    }

    @Override
    public void OnAudioEncDataCB(int chn, byte[] encbuf, int size) {
        if (mPlayChn.mIsTalkOpen) {
            AudioSendersMng.getInstance().SendAudioData(mPlayChn.lUser, encbuf, size, System.currentTimeMillis());
        }
    }

}
