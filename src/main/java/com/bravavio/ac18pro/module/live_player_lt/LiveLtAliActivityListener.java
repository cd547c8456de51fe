/*
 * Adapts LiveLtAliActivity to many callback interfaces at once: view-model results, intercom audio
 * data, dialog buttons and input dialogs, device responses, PTZ direction input, a timer, list
 * item clicks and permission grants. Every callback forwards its arguments, led by the activity,
 * to a static handler on LiveLtAliActivity. Where a callback has several possible handlers, the
 * selector fixed at construction decides; callbacks with a single handler ignore it. The selector
 * is shared by all callbacks of an instance, so it must suit each callback that instance is
 * registered for.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public final class LiveLtAliActivityListener implements DeviceInfoSetViewModel.ICommonLiveData, ILVLiveIntercomVoiceChangeListener, OnDialogButtonClickListener, EasyResponse, OnInputDialogButtonClickListener, LiveLtAliViewModel.IGetIccIdStatusListener, DirectionView2.DirectionListener, DirectionView.DirectionListener, TimerUtil.OnTimerUpdateListener, PrePointSetAdapter.OnItemClick, BaseQuickAdapter.OnItemClickListener, OnPermissionCallback {
    /**
     * Read only by onPtzDirection, onResp and the two dialog onClick overloads; any value one of
     * them does not list falls to its default handler. Example: selector 3 picks a dedicated
     * onResp handler but the default handler in the other three.
     */
    public final int classId;
    public final LiveLtAliActivity activity;

    public /* synthetic */ LiveLtAliActivityListener(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel.ICommonLiveData
    public final void callback(final CommonLiveDataRsp commonLiveDataRsp) {
        LiveLtAliActivity.$r8$lambda$ck8gBeq12UKauunuMEsSfQc31PE(activity, commonLiveDataRsp);
    }

    @Override // com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel.IGetIccIdStatusListener
    public final void getIccIdStatusCallBack(final G4DeviceResponse g4DeviceResponse) {
        LiveLtAliActivity.$r8$lambda$o3oxtU3Rd4e8atbxpKK7cCwWY_k(activity, g4DeviceResponse);
    }

    @Override // com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener
    public final boolean onAudioData(final byte[] bArr, final int i) {
        return LiveLtAliActivity.$r8$lambda$LjpR0z_m0P3q2QvqgJtCizUFBhU(activity, bArr, i);
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int i) {
        LiveLtAliActivity.$r8$lambda$fNYq2go3yaublaqLu77UczvWE94(activity, baseQuickAdapter, view, i);
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(final List list, final boolean z) {
        LiveLtAliActivity.$r8$lambda$Z9ek2C_O7EQQCw0xW182yCqfSEw(activity, list, z);
    }

    @Override // com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter.OnItemClick
    public final void onItemCLick(final int i, final boolean z) {
        LiveLtAliActivity.$r8$lambda$k45ewUMr9aaYTDoLSWFbnxMEOLI(activity, z, i);
    }

    @Override // com.bravavio.ac18pro.view.ptz.DirectionView2.DirectionListener
    public final void onPtzDirection(final int i, final int i2) {
        // Example: selector 11 or 12 picks its own handler; 0, 3 or any other value uses the
        // default one. The two ints go through in the order received.
        switch (classId) {
            case 11:
                LiveLtAliActivity.$r8$lambda$OE55ay6SyXDOJEjldDHBWXlPujE(activity, i, i2);
                return;
            case 12:
                LiveLtAliActivity.$r8$lambda$a7R7EmRgQZkyi4x9njWee0eAFEk(activity, i, i2);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$hR7VJQqp0lWgBGPik0YgrNkTAuA(activity, i, i2);
                return;
        }
    }

    @Override // com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse
    public final void onResp(final CommonDevice commonDevice, final boolean z, final Object obj) {
        // Selectors 3 and 6 have dedicated handlers and all others share the default. The device,
        // success flag and payload pass through untouched.
        switch (classId) {
            case 3:
                LiveLtAliActivity.$r8$lambda$E9JFMqpPoaZGS9uykG_v0Wsv_Ko(activity, commonDevice, z, obj);
                return;
            case 6:
                LiveLtAliActivity.$r8$lambda$tcg0mk4DoG2KByRa9nYeGfXc0MM(activity, commonDevice, z, obj);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$oQ8d6XOlqjwbaMkPnalD1FUYaiY(activity, commonDevice, z, obj);
                return;
        }
    }

    @Override // com.bravavio.ac18pro.util.keeptime.TimerUtil.OnTimerUpdateListener
    public final void onTimerUpdate(final String str) {
        LiveLtAliActivity.$r8$lambda$lSWic5r9nXJJYr6aHSmPto_3puc(activity, str);
    }

    @Override // com.kongzue.dialog.interfaces.OnDialogButtonClickListener
    public final boolean onClick(final BaseDialog baseDialog, final View view) {
        // Selector 2 or 14 picks a dedicated handler and others the default; the handler's boolean
        // is returned to the dialog unchanged.
        switch (classId) {
            case 2:
                return LiveLtAliActivity.$r8$lambda$K5KwL1IF5yx68OLxGGcbGQLkXeY(activity, baseDialog, view);
            case 14:
                return LiveLtAliActivity.$r8$lambda$VyKHlfGq1fFgKEg4zIUoc62tpP0(activity, baseDialog, view);
            default:
                return LiveLtAliActivity.$r8$lambda$riIWG8R8Ftc87TKeeJRPiDphd6M(activity, baseDialog, view);
        }
    }

    @Override // com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener
    public final boolean onClick(final BaseDialog baseDialog, final View view, final String str) {
        // Selectors 4, 5 and 7 each have a handler and the rest share the default; the entered
        // text goes along with the dialog and view, and the boolean result is returned as is.
        switch (classId) {
            case 4:
                return LiveLtAliActivity.$r8$lambda$KykYx5gSGTn1QKcJutPtKygdAYw(activity, baseDialog, view, str);
            case 5:
                return LiveLtAliActivity.$r8$lambda$A___53fPZD9NzHSY7EAPL7IOjog(activity, baseDialog, view, str);
            case 7:
                return LiveLtAliActivity.$r8$lambda$D596YCc3xpz1AJNgFRPEAzhrCb8(activity, baseDialog, view, str);
            default:
                return LiveLtAliActivity.$r8$lambda$jemQ7CM4LPkxtr9k35_fiNYkTjI(activity, baseDialog, view, str);
        }
    }
}
