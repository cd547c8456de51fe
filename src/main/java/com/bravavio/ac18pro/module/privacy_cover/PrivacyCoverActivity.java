/*
 * Lets a user draw privacy mask rectangles over a live camera preview and writes them back to the
 * device as main-stream and sub-stream mask areas. initData picks one of three transports: a LAN
 * device, an Ali panel device that must finish init first, or the LtProtocolUtil global channel.
 * realLoadData then requests the mask XML (command 509), and its reply triggers getMediaConfig for
 * the encoder config (command 501); loadConfigToUI needs both before it parses the Mask and fills
 * the drawing view. Saving runs the reverse path: generateDeviceConfig, then saveConfig, then
 * realSaveData with command 529. The layout is rebuilt by hand on each orientation change, and the
 * player for the chosen transport starts in onStart and stops in onStop.
 */
package com.bravavio.ac18pro.module.privacy_cover;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityPrivacyCoverBinding;
import com.bravavio.ac18pro.module.lan_device.audio.StreamAudioRecorder;
import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.bravavio.ac18pro.module.lan_live_player.LanPlayChannel;
import com.bravavio.ac18pro.module.lan_live_player.WaitStreamTask;
import com.bravavio.ac18pro.module.privacy_cover.bean.Mask;
import com.bravavio.ac18pro.module.privacy_cover.util.ResolutionParser;
import com.bravavio.ac18pro.module.privacy_cover.view.MaskArea;
import com.bravavio.ac18pro.module.privacy_cover.view.MaskConfig;
import com.bravavio.ac18pro.module.privacy_cover.view.MaskCoordinateUtils;
import com.bravavio.ac18pro.module.privacy_cover.view.MaskRect;
import com.bravavio.ac18pro.module.privacy_cover.view.MaskRectData;
import com.bravavio.ac18pro.module.privacy_cover.view.PrivacyMaskView;
import com.bravavio.ac18pro.module.video_encode.bean.NetSDK_Media_Video_Config;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.jackson.TopseeMessage;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.status.StatusBarUtil;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.sjplaycontroller.SJPlayController;

import ipc.android.sdk.audio.AudioSendersMng;
import ipc.android.sdk.impl.FunclibAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SJPlayController.DataCBListener so that decoded frames for the LAN decode channel
 * arrive in OnYuvDataCB; onStart registers this activity as the listener, but only for LAN
 * devices.
 */
public class PrivacyCoverActivity
        extends BaseActivity<ActivityPrivacyCoverBinding, PrivacyCoverViewModel> implements SJPlayController.DataCBListener {

    public static final String TAG = "PrivacyCoverActivity";
    /**
     * Extra key under which startActivity stores the CommonDevice and from which initData reads it
     * back.
     */
    private static final String intent_key_device = "device";

    /**
     * One Jackson XML mapper serves both directions: loadConfigToUI parses the device reply into
     * Mask, and saveConfig serializes the edited Mask. The round trip therefore uses the same
     * mapping rules.
     */
    private final XmlMapper mapper = new XmlMapper();

    private CommonDevice mCommonDevice;
    /**
     * Mask node parsed from the 509 reply. It stays null until loadConfigToUI parses it, and
     * saveConfig returns without sending anything while it is null.
     */
    private Mask mMask;
    /**
     * Raw XML of the 509 reply. It is kept between the two requests because the handler for the
     * later 501 reply passes it to loadConfigToUI.
     */
    private String mDeviceXml;
    private boolean isFullScreen;
    /**
     * Stream resolutions in pixels, parsed from the encoder config. generateDeviceConfig scales
     * view rectangles with them, so they stay 0 until loadConfigToUI has run.
     */
    private int mainVideoWidth, mainVideoHeight;
    private int subVideoWidth, subVideoHeight;


    private PanelDevice panelDevice;
    /**
     * Encoder config from the 501 reply. loadConfigToUI takes EncodeList entry 0 as the main
     * stream and entry 1 as the sub stream.
     */
    NetSDK_Media_Video_Config mVideoCfg = null;
    /**
     * Observer on EventBusManager's XML live data, used for the LtProtocolUtil path. It is created
     * once so that a repeated realLoadData call does not register a second copy and handle every
     * reply twice.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Set when the device's stream quality is 2. It decides which stream's areas are shown in the
     * view and which area list bounds the copy loop in saveConfig.
     */
    private boolean isMajorStream;
    /**
     * The played device's mute value from before initPlayer forced it to 2 for the Ali preview;
     * onDestroy writes it back.
     */
    private int isMute;

    /**
     * Greys both add buttons, portrait and landscape, once the view holds four or more rectangles.
     * Only the text colour changes; the click listeners stay attached either way.
     */
    private void checkBtnAddViewState() {
        PrivacyMaskView video_panel = mViewBinding.drawAreaView0;
        if (video_panel.getRects().size() >= 4) {
            mViewBinding.tvAddCover.setTextColor(getResources().getColor(R.color.gray_5, null));
            mViewBinding.tvFullAddCover.setTextColor(getResources().getColor(R.color.gray_5, null));
        } else {
            mViewBinding.tvAddCover.setTextColor(getResources().getColor(R.color.black, null));
            mViewBinding.tvFullAddCover.setTextColor(getResources().getColor(R.color.black, null));
        }
    }

    /**
     * Shows both delete-all buttons in black while the view reports at least one mask rectangle,
     * and in gray otherwise.
     */
    private void checkBtnDeleteAllViewState() {
        PrivacyMaskView video_panel = mViewBinding.drawAreaView0;
        if (video_panel.hasMaskRect()) {
            mViewBinding.tvDeleteAll.setTextColor(getResources().getColor(R.color.black, null));
            mViewBinding.tvFullDeleteAll.setTextColor(getResources().getColor(R.color.black, null));
        } else {
            mViewBinding.tvDeleteAll.setTextColor(getResources().getColor(R.color.gray_5, null));
            mViewBinding.tvFullDeleteAll.setTextColor(getResources().getColor(R.color.gray_5, null));
        }

    }

    /**
     * Returns at the first selected rectangle, so the delete buttons turn black if any rectangle
     * is selected. They fall through to gray when none is selected or the list is empty.
     */
    private void checkBtnDeleteViewState() {
        List<MaskRect> rects = mViewBinding.drawAreaView0.getRects();
        for (MaskRect rect : rects) {
            if (rect.selected) {
                mViewBinding.tvDeleteCover.setTextColor(getResources().getColor(R.color.black, null));
                mViewBinding.tvFullDeleteCover.setTextColor(getResources().getColor(R.color.black, null));
                return;
            }
        }
        mViewBinding.tvDeleteCover.setTextColor(getResources().getColor(R.color.gray_5, null));
        mViewBinding.tvFullDeleteCover.setTextColor(getResources().getColor(R.color.gray_5, null));
    }

    /**
     * Save state does not depend on the rectangles: every call leaves both save buttons enabled.
     */
    private void checkBtnSaveViewState() {
        enableBtnSaveViewState();
    }

    private void enableBtnSaveViewState() {
        mViewBinding.btnSave.setEnabled(true);
        mViewBinding.btnFullSave.setEnabled(true);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_privacy_cover;
    }

    @Override
    public Class<PrivacyCoverViewModel> getViewModel() {
        return PrivacyCoverViewModel.class;
    }

    /**
     * Reads the device from the intent, builds the portrait layout and the player, then starts
     * loading the config. For Ali devices loading waits for the panel init callback; if init
     * fails, a toast is shown and the activity finishes. Every step after the first call assumes
     * the device extra is present.
     */
    @Override
    public void initData() {
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);

        mViewBinding.toolbarTitle.setText(getString(R.string.static_privacy_cover));
        checkAbility();
        initPortLayoutView();
        initPlayer();
        if (mCommonDevice.isLanDevice()) {
            realLoadData();
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                panelDevice = new PanelDevice(mCommonDevice.getIotId());
                panelDevice.init(this, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, Object responseData) {
                        if (isSuccess) {
                            realLoadData();
                        } else {
                            Toast.makeText(PrivacyCoverActivity.this,
                                    getString(R.string.data_exception_tips),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            } else {
                realLoadData();
            }

        }
    }

    /**
     * Requests the encoder config (command 501) for the device's channel. On Ali the reply comes
     * back in the callback here and, together with mDeviceXml from the earlier 509 reply, feeds
     * loadConfigToUI. Any other device only sends the message through LtProtocolUtil, and the
     * reply must arrive through the observer's 501 case.
     */
    private void getMediaConfig() {
        String req_msg2 = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 501, "");
        LogUtils.dTag(TAG, "req messages1:" + req_msg2);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PrivateProtocolUtil.p2PSendXml(panelDevice, req_msg2.getBytes(), 501, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                @Override
                public void callBack(boolean isSuccess, Object responseData) {
                    if (isSuccess) {
                        mVideoCfg = (NetSDK_Media_Video_Config) responseData;
                        // mDeviceXml must already hold the 509 reply at this point, because
                        // loadConfigToUI parses it rather than the 501 response.
                        loadConfigToUI(mDeviceXml);
                        mViewBinding.waitSpinView.hide();
                    } else {
                        mViewBinding.waitSpinView.hide();
                        ToastTools.showWarningTips(PrivacyCoverActivity.this,
                                getString(R.string.get_device_info_timeout),
                                0);
                        // A failed config fetch hides the spinner, warns, and closes the screen,
                        // because nothing can be edited without the stream resolutions.
                        finish();
                    }

                }
            });
        } else {
            LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), req_msg2, 0);
        }
    }

    /**
     * Each portrait edit button changes the rectangles in drawAreaView0 and then refreshes every
     * button state. The landscape twins forward through performClick, so both layouts share one
     * code path.
     */
    @Override
    public void initListener() {
        mViewBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape, back only rotates to portrait; it takes a second press in portrait
                // to finish the activity.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    PrivacyCoverActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        mViewBinding.ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full screen is only requested from portrait; in landscape the button is hidden
                // by initLandLayoutView anyway.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    PrivacyCoverActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        mViewBinding.tvAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.drawAreaView0.addRect();
                checkBtnAddViewState();
                checkBtnDeleteViewState();
                checkBtnDeleteAllViewState();
                checkBtnSaveViewState();
            }
        });
        mViewBinding.tvDeleteCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.drawAreaView0.deleteSelected();
                checkBtnAddViewState();
                checkBtnDeleteViewState();
                checkBtnDeleteAllViewState();
                checkBtnSaveViewState();
            }
        });
        mViewBinding.tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.drawAreaView0.clearAll();
                checkBtnAddViewState();
                checkBtnDeleteViewState();
                checkBtnDeleteAllViewState();
                checkBtnSaveViewState();
            }
        });
        // Clears the rectangles and saves straight away with isClear true. saveConfig then skips
        // the copy loop, so every area of both streams goes out as zero.
        mViewBinding.btnClearCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.drawAreaView0.clearAll();
                checkBtnAddViewState();
                checkBtnDeleteViewState();
                checkBtnDeleteAllViewState();
                saveConfig(true);
            }
        });
        // Saves the drawn rectangles, each scaled to both stream resolutions.
        mViewBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfig(false);
            }
        });
        mViewBinding.tvFullAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.tvAddCover.performClick();
            }
        });
        mViewBinding.tvFullDeleteCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.tvDeleteCover.performClick();
            }
        });
        mViewBinding.tvFullDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.tvDeleteAll.performClick();
            }
        });
        mViewBinding.btnFullClearCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.btnClearCover.performClick();
            }
        });
        mViewBinding.btnFullSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.btnSave.performClick();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (portrait) {
            //竖屏
            isFullScreen = false;
            StatusBarUtil.showSystemUI(PrivacyCoverActivity.this);
            initPortLayoutView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullScreen = true;
            //隐藏状态栏
            StatusBarUtil.hideSystemUI(PrivacyCoverActivity.this);
            initLandLayoutView();
        }
        // Runs after the layout swap, so the deferred resize in handleOnVideoOnSizeChange measures
        // the new arrangement.
        handleOnVideoOnSizeChange();
    }

    /**
     * Only devices whose platform is not 0 get the Lt player resize. The work is posted to the
     * player view so that updateLtVideoSize reads sizes after the next layout pass rather than the
     * pre-rotation ones.
     */
    private void handleOnVideoOnSizeChange() {
        int platform = mCommonDevice.getPlatform();
        if (platform != 0) {
            mViewBinding.videoPlayerFragLt.post(() -> {
                updateLtVideoSize();
            });
        }
    }

    /**
     * Landscape arrangement: the toolbar on top with its title and full-screen icon hidden, a
     * 170dp menu on the left, the video area filling the rest with 10dp right and bottom margins,
     * and the tips text above the video. The portrait menu and the spinner are not added back
     * here.
     */
    private void initLandLayoutView() {
        mViewBinding.rootView.removeAllViews();

        ConstraintLayout.LayoutParams paramsToolbar = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsToolbar.topToTop = mViewBinding.rootView.getId();
        mViewBinding.rootView.addView(mViewBinding.toolbar, paramsToolbar);
        mViewBinding.toolbarTitle.setVisibility(View.GONE);
        mViewBinding.ivFullScreen.setVisibility(View.GONE);

        int partWith = ScreenUtils.dpToPx(this, 170);
        ConstraintLayout.LayoutParams paramsLeftMenu = new ConstraintLayout.LayoutParams(partWith, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsLeftMenu.topToBottom = mViewBinding.toolbar.getId();
        paramsLeftMenu.leftToLeft = mViewBinding.rootView.getId();
        paramsLeftMenu.bottomToBottom = mViewBinding.rootView.getId();
        mViewBinding.rootView.addView(mViewBinding.llFullLeftMenu, paramsLeftMenu);

        // A 0 width and height in ConstraintLayout mean "match constraints", so the video area
        // stretches between the toolbar, the left menu and the root's right and bottom edges.
        ConstraintLayout.LayoutParams paramsVideo = new ConstraintLayout.LayoutParams(0, 0);
        paramsVideo.topToBottom = mViewBinding.toolbar.getId();
        paramsVideo.leftToRight = mViewBinding.llFullLeftMenu.getId();
        paramsVideo.rightToRight = mViewBinding.rootView.getId();
        paramsVideo.bottomToBottom = mViewBinding.rootView.getId();
        paramsVideo.rightMargin = ScreenUtils.dpToPx(this, 10);
        paramsVideo.bottomMargin = ScreenUtils.dpToPx(this, 10);
        mViewBinding.rootView.addView(mViewBinding.rlDrawRectArea, paramsVideo);


        // The player and the mask view both fill the draw area. The mask view is added last, so it
        // draws over the video and gets touches first.
        mViewBinding.rlDrawRectArea.removeAllViews();
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            mViewBinding.rlDrawRectArea.addView(mViewBinding.videoPlayerFrag, rlParams);
        } else {
            mViewBinding.rlDrawRectArea.addView(mViewBinding.videoPlayerFragLt, rlParams);
        }
        mViewBinding.rlDrawRectArea.addView(mViewBinding.drawAreaView0, rlParams);


        ConstraintLayout.LayoutParams paramsTips = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsTips.leftToLeft = mViewBinding.rlDrawRectArea.getId();
        paramsTips.rightToRight = mViewBinding.rlDrawRectArea.getId();
        paramsTips.bottomToTop = mViewBinding.rlDrawRectArea.getId();
        mViewBinding.rootView.addView(mViewBinding.tvFullTips, paramsTips);
    }

    /**
     * Hides both players and then shows the one for this device, sized to screen width at 16:9;
     * for example, a width of 1080 gives 1080*9/16 = 607 in integer division. Gun-ball devices
     * play their first channel instead of the parent device.
     */
    private void initPlayer() {
        mViewBinding.zoomAbleTextureView.setVisibility(View.GONE);
        mViewBinding.videoPlayerFrag.setVisibility(View.GONE);

        if (mCommonDevice.isLanDevice()) {
            mViewBinding.zoomAbleTextureView.setVisibility(View.VISIBLE);
            mViewBinding.zoomAbleTextureView.setViewMode(1);
            // mPlayChn is only created on this LAN branch, and only LAN devices use it in onStart,
            // onStop and OnYuvDataCB.
            mPlayChn = new LanPlayChannel(mViewBinding.zoomAbleTextureView, mViewBinding.layoutBufferingTip);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.zoomAbleTextureView.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(this);
            params.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
            mViewBinding.zoomAbleTextureView.setLayoutParams(params);
        } else {
            mViewBinding.videoPlayerFrag.setVisibility(View.GONE);
            mViewBinding.videoPlayerFragLt.setVisibility(View.GONE);
            // The params object is taken from videoPlayerFrag but is set on whichever player this
            // branch shows, so both players get the same screen-width 16:9 size.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.videoPlayerFrag.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(this);
            params.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                mViewBinding.videoPlayerFrag.setVisibility(View.VISIBLE);
                ArrayList<CommonDevice> deviceList = new ArrayList<>();
                if (mCommonDevice.isGunBall()) {
                    deviceList.add(mCommonDevice.getChannelList().get(0));
                } else {
                    deviceList.add(mCommonDevice);
                }

                mViewBinding.videoPlayerFrag.prepare(deviceList.get(0));
                // Remembers the device's mute value and forces it to 2 while the preview plays;
                // onDestroy restores the saved value.
                isMute = deviceList.get(0).getIsMute();
                if (isMute != 2) {
                    deviceList.get(0).setIsMute(2);
                }
                mViewBinding.videoPlayerFrag.setLayoutParams(params);
            } else {
                mViewBinding.videoPlayerFragLt.setVisibility(View.VISIBLE);
                ArrayList<CommonDevice> deviceList = new ArrayList<>();
                if (mCommonDevice.isGunBall()) {
                    deviceList.add(mCommonDevice.getChannelList().get(0));
                } else {
                    deviceList.add(mCommonDevice);
                }

                mViewBinding.videoPlayerFragLt.prepare(deviceList.get(0));
                mViewBinding.videoPlayerFragLt.setLayoutParams(params);
            }
        }
    }

    /**
     * Portrait arrangement: the toolbar, the video area at full screen width and 16:9 height below
     * it, the menu below the video, and the spinner centred under the toolbar. Everything is
     * detached first because a view that still has a parent cannot be added again; addView would
     * throw IllegalStateException.
     */
    private void initPortLayoutView() {
        mViewBinding.rootView.removeAllViews();
        ConstraintLayout.LayoutParams paramsToolbar = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsToolbar.topToTop = mViewBinding.rootView.getId();
        mViewBinding.rootView.addView(mViewBinding.toolbar, paramsToolbar);
        mViewBinding.toolbarTitle.setVisibility(View.VISIBLE);
        mViewBinding.ivFullScreen.setVisibility(View.VISIBLE);


        ConstraintLayout.LayoutParams paramsVideo = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsVideo.topToBottom = mViewBinding.toolbar.getId();
        paramsVideo.width = ScreenUtils.getScreenWidth(this);
        paramsVideo.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.rootView.addView(mViewBinding.rlDrawRectArea, paramsVideo);

        // The draw area is emptied as well, because the player and mask view are moved back in as
        // fresh children after a previous layout pass.
        mViewBinding.rlDrawRectArea.removeAllViews();
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            mViewBinding.rlDrawRectArea.addView(mViewBinding.videoPlayerFrag, rlParams);
        } else {
            mViewBinding.rlDrawRectArea.addView(mViewBinding.videoPlayerFragLt, rlParams);
        }
        mViewBinding.rlDrawRectArea.addView(mViewBinding.drawAreaView0, rlParams);


        ConstraintLayout.LayoutParams paramsMenu = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsMenu.topToBottom = mViewBinding.rlDrawRectArea.getId();
        mViewBinding.rootView.addView(mViewBinding.llMenuContainer, paramsMenu);

        ConstraintLayout.LayoutParams paramsLoading = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        paramsLoading.topToBottom = mViewBinding.toolbar.getId();
        paramsLoading.leftToLeft = mViewBinding.rootView.getId();
        paramsLoading.rightToRight = mViewBinding.rootView.getId();
        paramsLoading.bottomToBottom = mViewBinding.rootView.getId();
        // The spinner is added last so that it draws above the video and the menu.
        mViewBinding.rootView.addView(mViewBinding.waitSpinView, paramsLoading);
    }

    /**
     * Copies the player container's current size onto the inner view from getaView, then lets the
     * player recompute through onMyVideoOnSizeChange. The size values read afterwards are not used
     * further in this method.
     */
    private void updateLtVideoSize() {
        ViewGroup.LayoutParams layoutParams = mViewBinding.videoPlayerFragLt.getaView().getLayoutParams();
        layoutParams.width = mViewBinding.videoPlayerFragLt.getWidth();
        layoutParams.height = mViewBinding.videoPlayerFragLt.getHeight();
        mViewBinding.videoPlayerFragLt.onMyVideoOnSizeChange();
        int realVideoWidth = mViewBinding.videoPlayerFragLt.getWidth();
        int realVideoHeight = mViewBinding.videoPlayerFragLt.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
    }

    /**
     * Releases the Ali player. If the panel device was initialized, it restores the saved mute
     * value on the same device initPlayer chose (the first channel for gun-ball) and then
     * uninitializes the panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewBinding.videoPlayerFrag.release();
        if (panelDevice != null && panelDevice.isInit()) {
            CommonDevice playedDevice = mCommonDevice.isGunBall() ? mCommonDevice.getChannelList().get(0) : mCommonDevice;
            playedDevice.setIsMute(isMute);
            panelDevice.uninit();
        }
    }

    /**
     * Starts the player that matches the transport on every onStart, so returning from the
     * background resumes the preview. The LAN path registers the data callback before starting, so
     * the first decoded frames already reach OnYuvDataCB.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mCommonDevice.isLanDevice()) {
            SJPlayController.getInstance().SetDataCbListener(this);
            startLanPlayer(mPlayChn);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                mViewBinding.videoPlayerFrag.start();
            } else {
                mViewBinding.videoPlayerFragLt.startLtPlayer();
            }
        }
    }

    /**
     * Mirrors onStart: the preview runs only while the activity is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mCommonDevice.isLanDevice()) {
            stopLanPlayer(mPlayChn);
        } else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                mViewBinding.videoPlayerFrag.stop();
            } else {
                mViewBinding.videoPlayerFragLt.stop();
            }
        }
    }

    /**
     * Parses the Mask node from the 509 XML and needs mVideoCfg from the 501 reply, with at least
     * two encode entries. It builds four main-stream and four sub-stream areas but loads only one
     * list into the view, together with that stream's resolution. A parse failure hides the
     * spinner, warns, and finishes.
     */
    private void loadConfigToUI(String mDeviceXml) {
        this.mDeviceXml = mDeviceXml;
        try {
            // mMask becomes non-null here, so saveConfig can run even if the stream-count check
            // below returns early and leaves the view without areas.
            mMask = mapper.readValue(mDeviceXml, TopseeMessage.class).body.getNode("Mask", Mask.class);

            int size = mVideoCfg.encode.EncodeList.size();
            // With fewer than two encode entries, sub-stream index 1 would not exist. The method
            // warns and returns before touching the view or the button states.
            if (size < 2) {
                ToastTools.showWarningTips(PrivacyCoverActivity.this,
                        "获取主子码流信息有误！请稍后重试！", 0);
                return;
            }

            // Quality 2 selects the main stream; any other value shows the sub-stream areas.
            isMajorStream = mCommonDevice.getStreamVideoQuality() == 2;

            ArrayList<MaskRectData> mainAreas = new ArrayList<>();
            ArrayList<MaskRectData> subAreas = new ArrayList<>();

            NetSDK_Media_Video_Config.EncodeConfig mainStream = mVideoCfg.encode.EncodeList.get(0);
            NetSDK_Media_Video_Config.EncodeConfig subStream = mVideoCfg.encode.EncodeList.get(1);
            String mainResolution = mainStream.Resolution;
            String subResolution = subStream.Resolution;
            // The parser returns width at index 0 and height at index 1, as the assignments below
            // use them.
            int[] resolutionSize_main = ResolutionParser.getStreamResolutionSize(mainResolution);
            int[] resolutionSize_sub = ResolutionParser.getStreamResolutionSize(subResolution);

            mainVideoWidth = resolutionSize_main[0];
            mainVideoHeight = resolutionSize_main[1];
            subVideoWidth = resolutionSize_sub[0];
            subVideoHeight = resolutionSize_sub[1];

            // Areas are added in device order 1 to 4, so list index i corresponds to device area
            // i+1. All four are added even when their fields are zero.
            MaskRectData area1 = new MaskRectData();
            area1.posX = mMask.mainStream.area1PosX;
            area1.posY = mMask.mainStream.area1PosY;
            area1.width = mMask.mainStream.area1Width;
            area1.height = mMask.mainStream.area1Height;
            mainAreas.add(area1);

            MaskRectData area2 = new MaskRectData();
            area2.posX = mMask.mainStream.area2PosX;
            area2.posY = mMask.mainStream.area2PosY;
            area2.width = mMask.mainStream.area2Width;
            area2.height = mMask.mainStream.area2Height;
            mainAreas.add(area2);

            MaskRectData area3 = new MaskRectData();
            area3.posX = mMask.mainStream.area3PosX;
            area3.posY = mMask.mainStream.area3PosY;
            area3.width = mMask.mainStream.area3Width;
            area3.height = mMask.mainStream.area3Height;
            mainAreas.add(area3);

            MaskRectData area4 = new MaskRectData();
            area4.posX = mMask.mainStream.area4PosX;
            area4.posY = mMask.mainStream.area4PosY;
            area4.width = mMask.mainStream.area4Width;
            area4.height = mMask.mainStream.area4Height;
            mainAreas.add(area4);

            MaskRectData area5 = new MaskRectData();
            area5.posX = mMask.subStream.area1PosX;
            area5.posY = mMask.subStream.area1PosY;
            area5.width = mMask.subStream.area1Width;
            area5.height = mMask.subStream.area1Height;
            subAreas.add(area5);

            MaskRectData area6 = new MaskRectData();
            area6.posX = mMask.subStream.area2PosX;
            area6.posY = mMask.subStream.area2PosY;
            area6.width = mMask.subStream.area2Width;
            area6.height = mMask.subStream.area2Height;
            subAreas.add(area6);

            MaskRectData area7 = new MaskRectData();
            area7.posX = mMask.subStream.area3PosX;
            area7.posY = mMask.subStream.area3PosY;
            area7.width = mMask.subStream.area3Width;
            area7.height = mMask.subStream.area3Height;
            subAreas.add(area7);

            MaskRectData area8 = new MaskRectData();
            area8.posX = mMask.subStream.area4PosX;
            area8.posY = mMask.subStream.area4PosY;
            area8.width = mMask.subStream.area4Width;
            area8.height = mMask.subStream.area4Height;
            subAreas.add(area8);

            // The view receives areas in stream pixels together with the stream resolution, so the
            // conversion to view coordinates happens inside PrivacyMaskView.
            if (isMajorStream) {
                mViewBinding.drawAreaView0.loadDeviceMask(mainAreas, mainVideoWidth, mainVideoHeight);
            } else {
                mViewBinding.drawAreaView0.loadDeviceMask(subAreas, subVideoWidth, subVideoHeight);
            }


            // Selection changes made by touch in the view refresh the delete and save buttons the
            // same way the edit buttons do.
            mViewBinding.drawAreaView0.setSelectRectCallBack(new PrivacyMaskView.ISelectRectCallBack() {
                @Override
                public void onSelectRect() {
                    checkBtnDeleteViewState();
                    checkBtnSaveViewState();
                }
            });
            checkBtnAddViewState();
            checkBtnDeleteViewState();
            checkBtnDeleteAllViewState();

        } catch (JsonProcessingException e) {
            e.printStackTrace();
            mViewBinding.waitSpinView.hide();
            ToastTools.showWarningTips(PrivacyCoverActivity.this,
                    getString(R.string.get_device_info_timeout),
                    0);
            finish();
        }
    }

    /**
     * Requests the mask config (command 509). On LAN, a lifecycle-bound observer on
     * LanDeviceManager live data reacts to 509 by calling getMediaConfig and to 529 with a save
     * toast, and the request goes through FunclibAgent. On Ali, the unified p2p reply is stored
     * and then getMediaConfig runs. Otherwise, a single EventBusManager observer handles 509, 501
     * and 529 before the LtProtocolUtil send.
     */
    private void realLoadData() {
        mViewBinding.waitSpinView.show();
        String req_msg = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 509, "");
        LogUtils.dTag(TAG, "messages:" + req_msg);
        if (mCommonDevice.isLanDevice()) {
            // observe(this, ...) binds the observer to this activity's lifecycle. LiveData removes
            // it when the activity is destroyed and delivers values only while the activity is at
            // least started.
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                @Override
                public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                    if (lanSettingExchangeResult == null) {
                        return;
                    }
                    switch (lanSettingExchangeResult.cmd) {
                        case 509:
                            getMediaConfig();
                            break;
                        case 529:
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(PrivacyCoverActivity.this,
                                    getString(R.string.save_device_config_success),
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            FunclibAgent.getInstance().GetDevConfig(mCommonDevice.getUserHandle(), 504);
        }  else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                PrivateProtocolUtil.p2PSendXmlUnified(panelDevice, req_msg.getBytes(), 509, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                    @Override
                    public void callBack(boolean isSuccess, Object responseData) {
                        // A null response counts as a failure, the same as isSuccess false: the
                        // spinner is hidden, a warning is shown and the screen closes.
                        if (isSuccess && responseData != null) {
                            responseData.toString();
                            mDeviceXml = responseData.toString();
                            getMediaConfig();
                        } else {
                            mViewBinding.waitSpinView.hide();
                            ToastTools.showWarningTips(PrivacyCoverActivity.this,
                                    getString(R.string.get_device_info_timeout),
                                    0);
                            finish();
                        }
                    }
                });
            } else {
                // Guarded so that only one observer is ever registered on the XML live data.
                // Without the guard, a repeated load would trigger getMediaConfig and
                // loadConfigToUI once per registered observer.
                if(currentActiveObserver == null){
                    currentActiveObserver = new Observer<EventMsg.LanSettingExchangeResult>() {
                        @Override
                        public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                            if (lanSettingExchangeResult == null) {
                                return;
                            }

                            switch (lanSettingExchangeResult.cmd) {
                                case 509:
                                    // originalRsp, the full reply XML, is kept because
                                    // loadConfigToUI parses the Mask from it later.
                                    mDeviceXml = lanSettingExchangeResult.originalRsp;
                                    getMediaConfig();
                                    break;
                                case 501:
                                    // The 501 response is parsed into mVideoCfg before
                                    // loadConfigToUI, which reads EncodeList from it.
                                    mVideoCfg = (NetSDK_Media_Video_Config) new NetSDK_Media_Video_Config().fromXML(lanSettingExchangeResult.response);
                                    loadConfigToUI(mDeviceXml);
                                    mViewBinding.waitSpinView.hide();
                                    break;
                                case 529:
                                    mViewBinding.waitSpinView.hide();
                                    Toast.makeText(PrivacyCoverActivity.this,
                                            getString(R.string.save_device_config_success),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    };

                    EventBusManager.getXmlLiveData().observe(this, currentActiveObserver);
                }

                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), req_msg, 0);
            }

        }
    }

    /**
     * Sends the mask XML as a 529 set message. On platforms other than 0, the acknowledgement is
     * handled by the 529 case of the observer registered in realLoadData, not here; a LAN device
     * gets the bare XML through FunclibAgent, and its 529 reply reaches the observer set here.
     */
    private void realSaveData(String content) {
        mViewBinding.waitSpinView.show();
        // The 529 SET message built here is used by the Ali and LtProtocolUtil branches, while the
        // LAN branch passes the bare content.
        String req_msg = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 529, content);
        LogUtils.dTag(TAG, "messages:" + req_msg);
        if (mCommonDevice.isLanDevice()) {
            // Removing every observer this activity holds on the LAN live data replaces the
            // loading observer with the one below, so a 529 reply does not produce two toasts.
            LanDeviceManager.lanSettingExchangeLiveData.removeObservers(this);
            LanDeviceManager.lanSettingExchangeLiveData.observe(this, new Observer<EventMsg.LanSettingExchangeResult>() {
                @Override
                public void onChanged(EventMsg.LanSettingExchangeResult lanSettingExchangeResult) {
                    if (lanSettingExchangeResult == null) {
                        return;
                    }
                    switch (lanSettingExchangeResult.cmd) {
                        case 509:
                            mDeviceXml = lanSettingExchangeResult.originalRsp;
                            getMediaConfig();
                            break;
                        case 501:
                            break;
                        case 529:
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(PrivacyCoverActivity.this,
                                    getString(R.string.save_device_config_success),
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
            mViewBinding.waitSpinView.show();
            FunclibAgent.getInstance().SetDevConfig(mCommonDevice.getUserHandle(), 529, content);
        }  else {
            if (mCommonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                // Only a successful, non-null reply is acted on here; any other result takes no
                // action in this callback.
                PrivateProtocolUtil.p2PSendXmlUnified(panelDevice, req_msg.getBytes(), 529, new PrivateProtocolUtil.PrivateProtocolCallBack() {
                    @Override
                    public void callBack(boolean isSuccess, Object responseData) {
                        if (isSuccess && responseData != null) {
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(PrivacyCoverActivity.this,
                                    getString(R.string.save_device_config_success),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                LtProtocolUtil.getInstance().sendGlobalChanelData(mCommonDevice.getDeviceModelDTO(), req_msg, 0);
            }

        }
    }

    /**
     * Zeroes all 32 fields (four areas, each with x, y, width and height, for both streams).
     * saveConfig then overwrites only the areas that still have rectangles; for example, saving
     * two rectangles sends areas 3 and 4 as zero.
     */
    private void resetMask() {
        mMask.mainStream.area1PosX = 0;
        mMask.mainStream.area1PosY = 0;
        mMask.mainStream.area1Width = 0;
        mMask.mainStream.area1Height = 0;

        mMask.mainStream.area2PosX = 0;
        mMask.mainStream.area2PosY = 0;
        mMask.mainStream.area2Width = 0;
        mMask.mainStream.area2Height = 0;

        mMask.mainStream.area3PosX = 0;
        mMask.mainStream.area3PosY = 0;
        mMask.mainStream.area3Width = 0;
        mMask.mainStream.area3Height = 0;

        mMask.mainStream.area4PosX = 0;
        mMask.mainStream.area4PosY = 0;
        mMask.mainStream.area4Width = 0;
        mMask.mainStream.area4Height = 0;

        mMask.subStream.area1PosX = 0;
        mMask.subStream.area1PosY = 0;
        mMask.subStream.area1Width = 0;
        mMask.subStream.area1Height = 0;

        mMask.subStream.area2PosX = 0;
        mMask.subStream.area2PosY = 0;
        mMask.subStream.area2Width = 0;
        mMask.subStream.area2Height = 0;

        mMask.subStream.area3PosX = 0;
        mMask.subStream.area3PosY = 0;
        mMask.subStream.area3Width = 0;
        mMask.subStream.area3Height = 0;

        mMask.subStream.area4PosX = 0;
        mMask.subStream.area4PosY = 0;
        mMask.subStream.area4Width = 0;
        mMask.subStream.area4Height = 0;

    }

    /**
     * Does nothing until loadConfigToUI has set mMask. It resets all areas and, unless clearing,
     * copies rectangle i into device area i+1 of both streams. The if chain covers indices 0 to 3,
     * so a fifth rectangle would not be sent. Serialization failures are only printed.
     */
    private void saveConfig(boolean isClear) {
        if (mMask == null) {
            return;
        }
        resetMask();

        if (!isClear) {
            MaskConfig maskConfig = generateDeviceConfig();
            List<MaskArea> cfgAreas = null;
            // generateDeviceConfig adds one entry to each list per rectangle, so both lists have
            // the same length; the choice here only bounds the loop.
            if (isMajorStream) {
                cfgAreas = maskConfig.mainStreamAreas;
            } else {
                cfgAreas = maskConfig.subStreamAreas;
            }
            for (int i = 0; i < cfgAreas.size(); i++) {
                MaskArea mainStreamArea = maskConfig.mainStreamAreas.get(i);
                MaskArea subStreamArea = maskConfig.subStreamAreas.get(i);
                if (i == 0) {
                    //第一个区域（主/子码流）
                    mMask.mainStream.area1PosX = mainStreamArea.x;
                    mMask.mainStream.area1PosY = mainStreamArea.y;
                    mMask.mainStream.area1Width = mainStreamArea.width;
                    mMask.mainStream.area1Height = mainStreamArea.height;

                    mMask.subStream.area1PosX = subStreamArea.x;
                    mMask.subStream.area1PosY = subStreamArea.y;
                    mMask.subStream.area1Width = subStreamArea.width;
                    mMask.subStream.area1Height = subStreamArea.height;
                } else if (i == 1) {
                    mMask.mainStream.area2PosX = mainStreamArea.x;
                    mMask.mainStream.area2PosY = mainStreamArea.y;
                    mMask.mainStream.area2Width = mainStreamArea.width;
                    mMask.mainStream.area2Height = mainStreamArea.height;

                    mMask.subStream.area2PosX = subStreamArea.x;
                    mMask.subStream.area2PosY = subStreamArea.y;
                    mMask.subStream.area2Width = subStreamArea.width;
                    mMask.subStream.area2Height = subStreamArea.height;
                } else if (i == 2) {
                    mMask.mainStream.area3PosX = mainStreamArea.x;
                    mMask.mainStream.area3PosY = mainStreamArea.y;
                    mMask.mainStream.area3Width = mainStreamArea.width;
                    mMask.mainStream.area3Height = mainStreamArea.height;

                    mMask.subStream.area3PosX = subStreamArea.x;
                    mMask.subStream.area3PosY = subStreamArea.y;
                    mMask.subStream.area3Width = subStreamArea.width;
                    mMask.subStream.area3Height = subStreamArea.height;
                } else if (i == 3) {
                    mMask.mainStream.area4PosX = mainStreamArea.x;
                    mMask.mainStream.area4PosY = mainStreamArea.y;
                    mMask.mainStream.area4Width = mainStreamArea.width;
                    mMask.mainStream.area4Height = mainStreamArea.height;

                    mMask.subStream.area4PosX = subStreamArea.x;
                    mMask.subStream.area4PosY = subStreamArea.y;
                    mMask.subStream.area4Width = subStreamArea.width;
                    mMask.subStream.area4Height = subStreamArea.height;
                }
            }
        }


        try {
            // The whole Mask, with both streams, is serialized, so the device receives the scaled
            // areas for both resolutions even though only one was shown.
            String toSendContent = mapper.writeValueAsString(mMask);
            realSaveData(toSendContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAbility() {
    }

    /**
     * Converts each drawn rectangle from view pixels to both stream resolutions with
     * MaskCoordinateUtils.viewToStream, using the view's current size. The order of the rectangles
     * is kept, and no rectangles yield empty lists. Before layout the view size reads 0, so
     * callers rely on the view having been laid out.
     */
    public MaskConfig generateDeviceConfig() {
        List<MaskRect> rects = mViewBinding.drawAreaView0.getRects();
        MaskConfig config = new MaskConfig();

        int viewWidth = mViewBinding.drawAreaView0.getWidth();
        int viewHeight = mViewBinding.drawAreaView0.getHeight();

        for (MaskRect rect : rects) {
            RectF coverRect = rect.rect;

            MaskArea subStreamArea = MaskCoordinateUtils.viewToStream(coverRect, viewWidth, viewHeight, subVideoWidth, subVideoHeight);
            MaskArea mainStreamArea = MaskCoordinateUtils.viewToStream(coverRect, viewWidth, viewHeight, mainVideoWidth, mainVideoHeight);

            config.subStreamAreas.add(subStreamArea);
            config.mainStreamAreas.add(mainStreamArea);
        }

        return config;
    }

    /**
     * Refuses an NVR without the support flag by showing a toast and not starting the screen. For
     * non-LAN devices it attaches the extra capabilities cached under the device's IoT id.
     */
    public static void startActivity(Context context, CommonDevice device) {
        if (device.isNVR() && !device.isSupport) {
            Toast.makeText(context, context.getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, PrivacyCoverActivity.class);
        intent.putExtra(intent_key_device, device);
        if (!device.isLanDevice()) {
            device.setExtraCapabilities(AbilityCache.getExtraCapabilities(device.getIotId()));
        }
        context.startActivity(intent);
    }

    /**
     * Stops any previous playback on the channel first, so its decode channel and wait task are
     * released. It then starts LAN playback for the device's IoT id on the channel's stream and
     * launches a WaitStreamTask with 10. Exceptions are only printed.
     */
    private void startLanPlayer(LanPlayChannel chnl) {
        try {
            stopLanPlayer(chnl);//先停止之前的，然后在播放
            LogUtils.dTag(TAG, "-------_StartPlay---------" + mCommonDevice.getIotId());
            LanDeviceManager.getInstance().startPlay(mCommonDevice.getIotId(), chnl.mPlayStream, chnl);
            chnl.mWaitStreamTask = new WaitStreamTask(chnl);
            chnl.mWaitStreamTask.execute(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops audio recording and the audio sender, stops LAN playback, and destroys the decode
     * channel if one exists. A non-zero result from DestroyPlayChn throws into the catch block,
     * which skips cancelling the wait task and the reset and leaves mDecodeChn unchanged.
     */
    private void stopLanPlayer(LanPlayChannel chnl) {
        String devIotId = mCommonDevice.getIotId();
        int chn = chnl.mDecodeChn;

        try {
            StreamAudioRecorder.getInstance().stop();
            AudioSendersMng.getInstance().RemoveSender(chnl.lUser);
            LanDeviceManager.getInstance().stopPlay(chnl);

            // A negative mDecodeChn means no decode channel is held; after a successful destroy it
            // is set to -1, which OnYuvDataCB's channel comparison then no longer matches.
            if (chnl.mDecodeChn >= 0) {
                int stopPlayResult = SJPlayController.getInstance().DestroyPlayChn(chnl.mDecodeChn);
                if (stopPlayResult == 0) {
                    chnl.mDecodeChn = -1;
                } else {
                    throw new Exception();
                }
            }
            if (chnl != null && chnl.mWaitStreamTask != null) {
                chnl.mWaitStreamTask.SetCancelSignalNotSend();
                chnl.mWaitStreamTask.cancel(true);
            }
            chnl.mWaitStreamTask = null;
            chnl.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LanPlayChannel mPlayChn;

    /**
     * Handles only callbacks whose channel equals mPlayChn's decode channel. Render receives a
     * 16-byte array whose first 8 bytes hold the frame timestamp in native byte order, along with
     * the width, type and res values.
     */
    @Override
    public void OnYuvDataCB(int chn, int bufSize, long stamp, int width, int height, int type, int res) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(stamp);
        if (mPlayChn.mDecodeChn == chn) {
            if (mPlayChn.mRenderView != null) {
                mPlayChn.mRenderView.Render(buffer.array(), 1, width, type, res);
            }

            // The first matching frame cancels the wait task and clears it, so later frames skip
            // this block and stopLanPlayer has no task to cancel.
            if (mPlayChn.mWaitStreamTask != null) {
                mPlayChn.mWaitStreamTask.cancel(true);
                mPlayChn.mWaitStreamTask = null;
            }

            if (!mPlayChn.isLivePlay) {
                mPlayChn.isLivePlay = true;
            }
        }
    }

    /**
     * Decoded PCM audio is not used on this screen; the callback exists only to satisfy the
     * listener interface.
     */
    @Override
    public void OnPcmDataCB(int chn, int bufSize, byte[] pBuffer, int nSize, int nEncType,
                            int nBitsPerSample, int nSamplesPerSec) {

    }

    /**
     * Encoded audio data is likewise ignored here.
     */
    @Override
    public void OnAudioEncDataCB(int chn, byte[] pBuffer, int nSize) {

    }
}
