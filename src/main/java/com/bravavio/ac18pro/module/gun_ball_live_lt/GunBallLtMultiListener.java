/*
 * Acts as one adapter for ten callback interfaces, covering direction pads, player state,
 * preset-point items, a G4 status query, dialogs, a timer, device responses and live data. Each
 * call is forwarded to a static method on GunBallLtActivity. Only onResp, onPtzDirection and the
 * two-argument dialog onClick read the index, and the other callbacks ignore it. Because each of
 * those methods reads the index separately, the same number selects different handlers depending
 * on which interface fires.
 */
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

public final class GunBallLtMultiListener implements DirectionView2.DirectionListener,
        DirectionView.DirectionListener, LtGunBallPlayerView.IPlayerState, PrePointSetAdapter.OnItemClick,
        LivePlayerViewModel.IGetG4StatusListener, OnDialogButtonClickListener, TimerUtil.OnTimerUpdateListener,
        EasyResponse, DeviceInfoSetViewModel.ICommonLiveData, OnInputDialogButtonClickListener {
    public final GunBallLtActivity activity;
    /**
     * The switches below test 0 and 1 for direction, 6, 10 and 13 for dialog buttons, and 8 for
     * responses. Any other value takes the default branch of whichever switch runs.
     */
    public final int index;

    @Override
    public final void onPlayerStateChange(boolean state) {
        GunBallLtActivity.callOnPlayerStateChanged(this.activity, state);
    }

    @Override
    public final void onItemCLick(int position, boolean selected) {
        GunBallLtActivity.callOnPrePointItemClick(this.activity, position, selected);
    }

    @Override
    public final void getIccIdStatusCallBack(G4DeviceResponse response) {
        GunBallLtActivity.callOnG4InfoQueried(this.activity, response);
    }

    @Override
    public final void callback(CommonLiveDataRsp rsp) {
        GunBallLtActivity.callOnFirewareCheckRsp(this.activity, rsp);
    }

    @Override
    public final void onResp(CommonDevice device, boolean success, Object result) {
        // Example: an instance built with 8 sends device responses to the preset-point delete
        // handler. If the same instance fired onPtzDirection, 8 matches neither case 0 nor 1, so
        // the event would go to the pad handler.
        switch (this.index) {
            case 8:
                GunBallLtActivity.callOnPrePointDeleted(this.activity, device, success, result);
                return;
            default:
                GunBallLtActivity.callOnDeviceSetResult(this.activity, device, success, result);
                return;
        }
    }

    @Override
    public final void onPtzDirection(int direction, int value) {
        // This single method implements both direction listener interfaces, so DirectionView and
        // DirectionView2 events share this index mapping.
        switch (this.index) {
            case 0:
                GunBallLtActivity.callOnDirectionScreenFull(this.activity, direction, value);
                return;
            case 1:
                GunBallLtActivity.callOnDirectionSweep(this.activity, direction, value);
                return;
            default:
                GunBallLtActivity.callOnDirectionPad(this.activity, direction, value);
                return;
        }
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        // The handler's boolean goes straight back to the dialog library. The default
        // firmware-update branch also catches values such as 0 or 8.
        switch (this.index) {
            case 6:
                return GunBallLtActivity.callOnDeleteChoicePrePointConfirm(this.activity, baseDialog, view);
            case 10:
                return GunBallLtActivity.callOnResetPtzConfirm(this.activity, baseDialog, view);
            case 13:
                return GunBallLtActivity.callOnActiveDialogExitClick(this.activity, baseDialog, view);
            default:
                return GunBallLtActivity.callOnFirmwareUpdateConfirm(this.activity, baseDialog, view);
        }
    }

    @Override
    public final void onTimerUpdate(String time) {
        GunBallLtActivity.callOnTalkTimeChanged(this.activity, time);
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view, String input) {
        return GunBallLtActivity.callOnAddPrePointConfirm(this.activity, baseDialog, view, input);
    }

    public GunBallLtMultiListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
