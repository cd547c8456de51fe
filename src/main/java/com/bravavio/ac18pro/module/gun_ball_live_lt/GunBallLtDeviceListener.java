/*
 * Adapts three callback interfaces onto GunBallLtActivity through one untyped data value. The
 * input-dialog click and the EasyResponse result treat that value as a PrePointBean, while the
 * plain dialog click treats it as a CommonDevice.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class GunBallLtDeviceListener implements OnInputDialogButtonClickListener, EasyResponse, OnDialogButtonClickListener {
    public final GunBallLtActivity activity;
    /**
     * Its runtime type must match the callback the instance is registered for. A mismatch throws
     * ClassCastException when that callback fires, not at construction.
     */
    public final Object data;

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view, String input) {
        // The activity's boolean is handed back to the dialog library unchanged.
        return GunBallLtActivity.callOnPrePointRenameConfirmed(this.activity, (PrePointBean) this.data, baseDialog, view, input);
    }

    public GunBallLtDeviceListener(GunBallLtActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        return GunBallLtActivity.callOnActiveDialogNetClick(this.activity, (CommonDevice) this.data, baseDialog, view);
    }

    @Override
    public final void onResp(CommonDevice device, boolean success, Object obj) {
        GunBallLtActivity.callOnPrePointSaved(this.activity, (PrePointBean) this.data, device, success, obj);
    }
}
