/*
 * Adapts callbacks that need no captured object: each method passes only its own arguments to a
 * static helper, and classId picks the helper in methods shared by several screens or curves.
 * Unlisted ids land in a default branch rather than failing, so a wrong id runs another screen's
 * handler without any error. Two methods call no screen helper: initialize applies the same
 * refresh-layout flags as App, and onIoTTokenInvalid routes to App.authorFailed.
 */
package com.bravavio.ac18pro;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.module.change_audio.IPCAudioFilesManageActivity;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.firmware_update.FirmWareUpdateActivity;
import com.bravavio.ac18pro.module.group.fragment.DeviceListFragment;
import com.bravavio.ac18pro.module.group.module.group_manage.GroupManagerActivity;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.LtPlayBackGunBallActivity;
import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;
import com.bravavio.ac18pro.module.home.fragment.mine.qr.EngineerQRCodeActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

import top.zibin.luban.CompressionPredicate;

/**
 * The only state is the final classId, so one instance per id can be reused wherever that callback
 * is needed.
 */
public final class MultiCallbackB implements Interpolator, DefaultRefreshInitializer, IoTTokenInvalidListener, PrivateProtocolUtil.PrivateProtocolCallBack, PrivateProtocolUtil2.PrivateProtocolCallBack, IPanelCallback, OnDialogButtonClickListener, ICommonLiveData, CompressionPredicate {
    // 选择回调分支的编号
    public final int classId;

    public MultiCallbackB(int classId) {
        this.classId = classId;
    }

    @Override
    public boolean apply(String path) {
        // classId is ignored; the helper's boolean for the given path is returned unchanged.
        return EngineerQRCodeActivity.$r8$lambda$KlGYa0D_CN9bpSUkizv3q2fJHYU(path);
    }

    @Override
    public void callBack(boolean success, Object data) {
        // Ids 9 to 13 pick IPCAudioFilesManageActivity helpers and 14 to 16
        // CustomAlarmVoiceActivity ones; any other id, e.g. 0 or 17, runs the remaining
        // CustomAlarmVoiceActivity helper.
        switch (this.classId) {
            case 9:
                IPCAudioFilesManageActivity.$r8$lambda$42H2_r5IjyRWXlhzlthW3BCKrQI(success, data);
                return;
            case 10:
                IPCAudioFilesManageActivity.$r8$lambda$MYfGKOj1woZIM7hEvd2ADlwJseQ(success, data);
                return;
            case 11:
                IPCAudioFilesManageActivity.$r8$lambda$TGgYWhpCzspp_kyHvH2WAii3sPw(success, data);
                return;
            case 12:
                IPCAudioFilesManageActivity.$r8$lambda$jbY3WWk4JFgYzN268wbd8pKt6cU(success, data);
                return;
            case 13:
                IPCAudioFilesManageActivity.$r8$lambda$tss9erujNpgmYXWaHJIlzbS4amI(success, data);
                return;
            case 14:
                CustomAlarmVoiceActivity.$r8$lambda$XTk1_e_GYIqImqexOGtMjZgqXlM(success, data);
                return;
            case 15:
                CustomAlarmVoiceActivity.$r8$lambda$i70DoF_ZewUQOtbts8XPyPrkLxM(success, data);
                return;
            case 16:
                CustomAlarmVoiceActivity.$r8$lambda$NK3lLngrw4ByT9hDmhbyhJZ1Lq4(success, data);
                return;
            default:
                CustomAlarmVoiceActivity.$r8$lambda$ZUQ9DkHVY_UMFAT9AqJPqCeFPsg(success, data);
                return;
        }
    }

    @Override
    public void callback(CommonLiveDataRsp commonLiveDataRsp) {
        GroupManagerActivity.$r8$lambda$5bz_G7vsHNWs36EJ7Set0tbHt50(commonLiveDataRsp);
    }

    @Override
    public float getInterpolation(float fraction) {
        // Ids 1 to 6 each pick a Transition easing helper and every other id picks the seventh;
        // fraction is passed through and the helper's value returned.
        switch (this.classId) {
            case 1:
                return Transition.$r8$lambda$38HcK8E_UGajlUp8SBoCEbK9qzk(fraction);
            case 2:
                return Transition.$r8$lambda$yfJrlI3baRN_7AsVJt1eO9DuLs4(fraction);
            case 3:
                return Transition.$r8$lambda$ksa_qRL3ckenFobo_pTBVPUly04(fraction);
            case 4:
                return Transition.$r8$lambda$fHs8COZdza9xPNtJb1s3jLavbvU(fraction);
            case 5:
                return Transition.$r8$lambda$LHfHndAv9sefT8w3vOLiwBb6ASg(fraction);
            case 6:
                return Transition.$r8$lambda$sE6FbSzaubjscYQbeMO2_QTROyA(fraction);
            default:
                return Transition.$r8$lambda$7MCgQRsIQ1aRUh1CgxS4gHIyERI(fraction);
        }
    }

    @Override
    public void initialize(Context context, RefreshLayout refreshLayout) {
        // Sets the same five flags as App's default refresh initializer; context and classId are
        // unused.
        refreshLayout.setEnableHeaderTranslationContent(true).setEnableFooterTranslationContent(true).setEnableFooterFollowWhenNoMoreData(true).setEnableLoadMoreWhenContentNotFull(false).setEnableOverScrollDrag(false);
    }

    @Override
    public boolean onClick(BaseDialog baseDialog, View view) {
        // In a Java switch the labels, not their order, choose the branch: 21, 25 and any unlisted
        // id such as 30 use the default LivePlayerActivity helper, while 26 and 27 each reach a
        // different LivePlayerActivity helper even though they are written after default.
        switch (this.classId) {
            case 19:
                return FirmWareUpdateActivity.$r8$lambda$NlzQoNJ40HvOyRu0vGFZCKftbp4(baseDialog, view);
            case 20:
                return DeviceListFragment.$r8$lambda$JYhwk0R4JYZPPsoO4q8a0Na1SZI(baseDialog, view);
            case 21:
            case 25:
            default:
                return LivePlayerActivity.$r8$lambda$Xl7Qyjy4HN5zVHqtkgvruRvGloc(baseDialog, view);
            case 22:
                return PlayBackGunBallActivity.$r8$lambda$LxSOUzWD9qW_tFL372jgQGFUEYU(baseDialog, view);
            case 23:
                return LtPlayBackGunBallActivity.$r8$lambda$kAdFuCT9AwcFy6JqQtgC2m8z2qA(baseDialog, view);
            case 24:
                return LocalStorageFragment.$r8$lambda$eB4glXnxjAJDKQ_BhQBxbp0iMTo(baseDialog, view);
            case 26:
                return LivePlayerActivity.$r8$lambda$dbqADF_0LDo3U4kP8JicBKn_PiI(baseDialog, view);
            case 27:
                return LivePlayerActivity.$r8$lambda$OliBZOkv3U2mP6ZbQtEY5zp7uvE(baseDialog, view);
        }
    }

    @Override
    public void onComplete(boolean success, Object data) {
        // 18 goes to DeviceInfoSetActivity; any other id goes to LivePlayerActivity.
        switch (this.classId) {
            case 18:
                DeviceInfoSetActivity.$r8$lambda$KKgfzXjJbm4iarITq2hBt8yFOWo(success, data);
                return;
            default:
                LivePlayerActivity.$r8$lambda$C_vGEoI3YFEHjyyf_Kfubpnp2aQ(success, data);
                return;
        }
    }

    @Override
    public void onIoTTokenInvalid() {
        // Gives the token-invalid event the same handling as the method reference registered in
        // App.initIoTSmart, including its logged-in check.
        App.authorFailed();
    }
}
