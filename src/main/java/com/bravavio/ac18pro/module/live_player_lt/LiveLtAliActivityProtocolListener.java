/*
 * Forwards private-protocol results and a dialog button click to static handlers on
 * LiveLtAliActivity, adding to the arguments the activity and a device captured at construction.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class LiveLtAliActivityProtocolListener implements PrivateProtocolUtil.PrivateProtocolCallBack, PrivateProtocolUtil2.PrivateProtocolCallBack, OnDialogButtonClickListener {
    public final int classId;
    public final LiveLtAliActivity activity;
    /**
     * Passed to every handler right after the activity, ahead of the callback's own arguments;
     * stored as given, with no null check.
     */
    public final CommonDevice device;

    @Override // com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil.PrivateProtocolCallBack
    public final void callBack(final boolean z, final Object obj) {
        // Selector 0 has its own handler; any other value uses the second one. The success flag
        // and result object pass through as received.
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$TijxmAMzuEUfTmUB24wHWlquAKo(activity, device, z, obj);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$5SoTWDInaePRdtHguRp8z95_QFk(activity, device, z, obj);
                return;
        }
    }

    public /* synthetic */ LiveLtAliActivityProtocolListener(LiveLtAliActivity liveLtAliActivity, CommonDevice commonDevice, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
        this.device = commonDevice;
    }

    @Override // com.kongzue.dialog.interfaces.OnDialogButtonClickListener
    public final boolean onClick(final BaseDialog baseDialog, final View view) {
        return LiveLtAliActivity.$r8$lambda$GyFqlS2haQkY_9fCCZVF4RpeJ08(activity, device, baseDialog, view);
    }
}
