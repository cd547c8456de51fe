/*
 * Routes callbacks from several libraries and app screens to handlers elsewhere in the app through
 * one small object that implements all eight callback interfaces. The constructor fixes classId.
 * The four methods callBack, onComplete, onClick and apply switch on it to choose a target, pass
 * their arguments through unchanged and return that target's result. onResult, rationale and
 * onCurrentLines ignore classId. Each switch has a default branch, so an id not listed for a
 * method still reaches one handler instead of being dropped. Only rationale and case 23 of apply
 * do their own work instead of forwarding.
 */
package com.bravavio.ac18pro.module.qr_code;

import android.text.TextUtils;
import android.view.View;

import cn.bertsir.zbar.utils.PermissionUtils;

import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.migrate_qr.QRMigrateActivity;
import com.bravavio.ac18pro.module.nvr_info.NvrInfoActivity;
import com.bravavio.ac18pro.module.nvr_setting.NvrSettingActivity;
import com.bravavio.ac18pro.module.nvr_sub_ipc_info.NvrSubIpcInfoActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity_bak;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.playback_lt.fragment.card.CardPlaybackFragment2;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.CloudPlaybackFragment2;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment1;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.bravavio.ac18pro.module.ptz_config.PtzConfigActivity;
import com.bravavio.ac18pro.module.record_audio.RecordAudioActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.view.stepover.BoundaryLineView;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;

public final class QRCodeActivity$$ExternalSyntheticLambda4 implements IPanelCallback, CompressionPredicate, OnDialogButtonClickListener, PrivateProtocolUtil.PrivateProtocolCallBack, BoundaryLineView.IOnCurrentLines, PrivateProtocolUtil2.PrivateProtocolCallBack, PermissionUtils.OnRationaleListener, RecordResultListener {
    /**
     * Set once at construction, it decides which handler each switching method calls. Every
     * interface method reads the same value, so an id is meaningful only for the method whose
     * switch lists it. Under any other method it lands in that method's default branch.
     */
    public final int classId;

    public QRCodeActivity$$ExternalSyntheticLambda4(int classId) {
        this.classId = classId;
    }

    /**
     * Ids 10, 12, 13, 20, 21, 22, 26 and 28 each pick one screen's handler for this
     * success-and-result callback. Every other id, for example 27 or 0, goes to the
     * RecordAudioActivity handler in the default branch.
     */
    @Override
    public final void callBack(boolean success, Object result) {
        switch (this.classId) {
            case 10:
                NvrSubIpcInfoActivity.$r8$lambda$xVnb_iE65Ju2cmgd3mieuVZlKew(success, result);
                return;
            case 12:
                OverStepSetActivity.$r8$lambda$T6PdjYaO67P7jRz4G4xoki0sjy8(success, result);
                return;
            case 13:
                OverStepSetActivity_bak.$r8$lambda$kuxkdBezcAtTzVg_K_tGWgJ1Vaw(success, result);
                return;
            case 20:
                PtzConfigActivity.$r8$lambda$hiaua8tQa_tY99bX36f69jaM7oY(success, result);
                return;
            case 21:
                PtzConfigActivity.$r8$lambda$CrHToI_v3w_e8NLNJx2VEMO_AmM(success, result);
                return;
            case 22:
                PtzConfigActivity.$r8$lambda$9yxNOzew9YksGsVZy4ppEIlpIrw(success, result);
                return;
            case 26:
                RecordAudioActivity.$r8$lambda$CXjuXLSceRFnx9eEEkJ0u7hGJsk(success, result);
                return;
            case 28:
                RecordAudioActivity.$r8$lambda$Lm6J0bI58jVeFZ9iCgAj_3jCwQw(success, result);
                return;
            default:
                RecordAudioActivity.$r8$lambda$pkmdDRh3RA_1NK8aJTdD7dT0o9A(success, result);
                return;
        }
    }

    /**
     * Completion results follow the same pattern: ids 1 through 6 each go to a different
     * LivePlayerViewModel handler. Any other id, such as 7, falls to a RecordAudioActivity
     * handler.
     */
    @Override
    public final void onComplete(boolean success, Object result) {
        switch (this.classId) {
            case 1:
                LivePlayerViewModel.$r8$lambda$1tsPEl3Ora_tGzfbwkKphjrGrOo(success, result);
                return;
            case 2:
                LivePlayerViewModel.$r8$lambda$iDKiWBg4BQTDht6bAFZN5lF37UA(success, result);
                return;
            case 3:
                LivePlayerViewModel.$r8$lambda$O27pXbNTHomju0nwsr_ktj0uRd0(success, result);
                return;
            case 4:
                LivePlayerViewModel.$r8$lambda$PyTlP7C9J6MSvdoTcedLjHMpfY8(success, result);
                return;
            case 5:
                LivePlayerViewModel.$r8$lambda$VGO1rKj89ZZbALAlldss9s1LpY4(success, result);
                return;
            case 6:
                LivePlayerViewModel.$r8$lambda$X8MRg_MEQ_uN9F20CaARpco03qQ(success, result);
                return;
            default:
                RecordAudioActivity.$r8$lambda$PkOuBhqNFhB7b2Tl2PW17t76Ur8(success, result);
                return;
        }
    }

    /**
     * Ignores classId: every finished recording file goes to the same RecordAudioActivity handler.
     */
    @Override
    public final void onResult(File file) {
        RecordAudioActivity.$r8$lambda$oPZjM_mPBmDm0hbN7dSbCsvpctI(file);
    }

    /**
     * Ignores classId and always asks for the permission again when a rationale is due, with
     * nothing shown to the user first. QRCodeActivity.startActivity gives the same reply from its
     * own lambda.
     */
    @Override
    public final void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * For dialog button clicks, ids 8, 9 and 14 through 18 pick a screen's handler, and anything
     * else goes to CloudPlaybackFragment's. The boolean returned is that handler's own result,
     * handed back to the dialog library unchanged.
     */
    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        switch (this.classId) {
            case 8:
                return NvrInfoActivity.$r8$lambda$BQK6wIhe61l3xH246A2D86qRAkk(baseDialog, view);
            case 9:
                return NvrSettingActivity.$r8$lambda$ncnrxjHtha0zjm9bLxDL3bE5TUc(baseDialog, view);
            case 14:
                return PersonCenterActivity.$r8$lambda$i_6B_s27l50ab4JGu3fU_vpfWuo(baseDialog, view);
            case 15:
                return CardPlaybackFragment2.$r8$lambda$wmfDd_CeYnqxWhwDB2tVzAZu3bQ(baseDialog, view);
            case 16:
                return CloudPlaybackFragment2.$r8$lambda$UUYcvrGeeBhCzDyMfJ4oyu31EpM(baseDialog, view);
            case 17:
                return CardPlaybackFragment.$r8$lambda$5Zh_sze89ZVLxgg__NnLi6Mldek(baseDialog, view);
            case 18:
                return CardPlaybackFragment1.$r8$lambda$BUoAwq6DnrxpBQHOGPE3wPEO5q0(baseDialog, view);
            default:
                return CloudPlaybackFragment.$r8$lambda$pqZf1Mkmhd2SMDTPaJ1wzkh_QDc(baseDialog, view);
        }
    }

    /**
     * Decides whether the image compressor keeps a path. Id 7 defers to QRMigrateActivity and the
     * default defers to QRCodeActivity2, while id 23 applies its rule inline.
     */
    @Override
    public final boolean apply(String str) {
        switch (this.classId) {
            case 7:
                return QRMigrateActivity.$r8$lambda$E0vH6N1mt_3wmGyB2huSr5ER_tA(str);
            // Lower-casing first makes the extension test case-insensitive: "IMG_01.GIF" becomes
            // "img_01.gif" and is rejected, while "shot.png" passes. An empty or null path is
            // rejected before toLowerCase runs, because isEmpty short-circuits the condition.
            case 23:
                // 过滤空路径和 gif 图片
                return !TextUtils.isEmpty(str) && !str.toLowerCase().endsWith(".gif");
            default:
                return QRCodeActivity2.$r8$lambda$_x9dhz3HuhR1_4cZnufqkv9jg0c(str);
        }
    }

    /**
     * Ignores classId: the current boundary lines always go to OverStepSetActivity's handler as a
     * raw List.
     */
    @Override
    public final void onCurrentLines(List list) {
        OverStepSetActivity.$r8$lambda$gQvUl4q7OKz6hqGYtJ43v3zTcbI(list);
    }
}
