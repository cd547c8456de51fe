package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.framework.common_lib.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {
    public static final String TAG;
    /**
     * 设备对象
     */
    private static final String intent_key_device = "device";

    static {
        // Assigned in a static initializer, so TAG is fixed once when the class loads.
        TAG = "GunBallActivity";
    }

    private EyeProtectDialog dialog;
    private int mPtzStatus;
    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    private LightConfigResponse lightConfigResponse;


    /**
     * 其他参数
     */
    private RespLoginData loginData;
    CommonDevice mCommonDevice;
    PanelDevice panelDevice;

    private boolean isTalkState; // 是否在通话中
    String recordVideoPath1, recordVideoPath2;


    Dialog mNewDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * unlike g4FlowDelayHandler, which names the main looper explicitly.
     */
    private Handler showOpBarHandler = new Handler();
    private boolean isFullScreen;
    private boolean isTalkBtnDown = false;
    float downX, downY;
    int moveX, moveY;
    int dX, dY;
    int left, top, right, bottom, cloudSpeedValue;
    private Handler vibHandler = new Handler();
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    /**
     * No initializer, so this stays null until assigned, unlike mPrePointBeans, which starts as an
     * empty list.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;// 要删除的预设点集合
    int mPortPlayWidth, mPortPlayHeight;
    private PrePointSetAdapter prePointAdapter;

    private int liveTalkPhoneImgLevel = 0;

    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());
    private MonitorViewModel monitorViewModel;
    private LivePlayerViewModel liveViewModel;
    /**
     * Starts true for every new activity instance.
     */
    private boolean isOnCreated = true;

    /**
     * Blank final: every constructor must assign it exactly once, or the class will not compile.
     */
    private final long AUTO_SCROLL_DELAY;
    private boolean isAutoScroll;

    private List<View> adViews;
    private BannerViewAdapter bannerViewAdapter;
    private Handler adHandler;
    private Runnable autoRunnable;

    /**
     * Also a blank final, so each constructor must set it, and it cannot be replaced afterwards.
     */
    private final TimerUtil keepTimeUtil;

    private GunBallPlayerView canDragGunBallPlayerView;
    private int dragViewTopMargin;
    private int dragViewLeftMargin;
    boolean isRecording;
    boolean isPressSmallPlayer;
    LivePlayerViewModel livePlayerViewModel;
    private LVLiveIntercom liveIntercom;
    private Handler show3DHandler;
    String myTag;
    private Handler rotationHandler;
    /**
     * Held in milliseconds, so 500L is half a second.
     */
    private static final long ALLOW_ROTATION_DELAY_MS = 500L;
    View.OnTouchListener m3DTouchListener;
    Handler dialogHandler;
    ILVLiveIntercomListener ilvLiveIntercomListener;
    Handler talkWaitHandler;
}
