package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Lets GunBallLtActivity answer many callback interfaces through one class. Only onResp,
 * onPtzDirection and the two-argument dialog onClick read index. Every other callback always goes
 * to one fixed handler, whatever the index.
 */
public final class GunBallLtMultiListener implements DirectionView2.DirectionListener,
        DirectionView.DirectionListener, LtGunBallPlayerView.IPlayerState, PrePointSetAdapter.OnItemClick,
        LivePlayerViewModel.IGetG4StatusListener, OnDialogButtonClickListener, TimerUtil.OnTimerUpdateListener,
        EasyResponse, DeviceInfoSetViewModel.ICommonLiveData, OnInputDialogButtonClickListener {
    public final GunBallLtActivity activity;
    public final int index;

    @Override
    public final void onPlayerStateChange(boolean state) {
        GunBallLtActivity.$r8$lambda$lI3DaCBQr4DNTGR7XVCayvTNd_s(this.activity, state);
    }

    @Override
    public final void onItemCLick(int position, boolean selected) {
        GunBallLtActivity.$r8$lambda$hps7Kw_fOPqR8bl1Y_F9Hn3B3DI(this.activity, position, selected);
    }

    @Override
    public final void getIccIdStatusCallBack(G4DeviceResponse response) {
        GunBallLtActivity.$r8$lambda$ZqXFHPBCEsGx_CEVDcp24GtMWjA(this.activity, response);
    }

    @Override
    public final void callback(CommonLiveDataRsp rsp) {
        GunBallLtActivity.$r8$lambda$UwADzxs0_FehPdf4V1ZhEjCorrI(this.activity, rsp);
    }

    /**
     * Only index 8 gets its own response handler. Every other index takes the default, including
     * numbers meant for other callbacks.
     */
    @Override
    public final void onResp(CommonDevice device, boolean success, Object result) {
        switch (this.index) {
            case 8:
                GunBallLtActivity.$r8$lambda$uND946EPFpmsECDaJ9dDxsOQH3Q(this.activity, device, success, result);
                return;
            default:
                GunBallLtActivity.$r8$lambda$brXFPL9upFCq0FomEuo_6QvSzFs(this.activity, device, success, result);
                return;
        }
    }

    /**
     * Indexes 0 and 1 have their own direction handlers, and any other value goes to the third.
     * Direction and value are forwarded untouched.
     */
    @Override
    public final void onPtzDirection(int direction, int value) {
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$bhtMeaGZSbYEczep7bglz6zqup8(this.activity, direction, value);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$ZTiJQ_6HbCdcAhCky3ortewc6nU(this.activity, direction, value);
                return;
            default:
                GunBallLtActivity.$r8$lambda$LA8NmhhkNg6g_zYC3aRkuxRN1j8(this.activity, direction, value);
                return;
        }
    }

    /**
     * Only indexes 6, 10 and 13 have their own dialog handlers. The same numbers select different
     * handlers in the other switches, so an index only means something for the interface the
     * instance is registered as. The handler's boolean goes back to the dialog library unchanged.
     */
    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        switch (this.index) {
            case 6:
                return GunBallLtActivity.$r8$lambda$S2SjpBvwtEnKhMlt8e0H_s7v1z8(this.activity, baseDialog, view);
            case 10:
                return GunBallLtActivity.$r8$lambda$z4seGlbb0erRjzzggjdu7seyD3A(this.activity, baseDialog, view);
            case 13:
                return GunBallLtActivity.$r8$lambda$mBppCrwtwWmqiHvO7eB4qxDnAiw(this.activity, baseDialog, view);
            default:
                return GunBallLtActivity.$r8$lambda$t8XMnaY_NjblNKO4HSr1MtKrqlg(this.activity, baseDialog, view);
        }
    }

    @Override
    public final void onTimerUpdate(String time) {
        GunBallLtActivity.$r8$lambda$7Ferhnr77ui8UjlZfhjX19qPoqo(this.activity, time);
    }

    /**
     * Ignores index and forwards the typed input as is. Empty or null input is left to the
     * handler.
     */
    @Override
    public final boolean onClick(BaseDialog baseDialog, View view, String input) {
        return GunBallLtActivity.$r8$lambda$GKs0Z1Cm4zxBXNflryyzcS6iuSo(this.activity, baseDialog, view, input);
    }

    public GunBallLtMultiListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
