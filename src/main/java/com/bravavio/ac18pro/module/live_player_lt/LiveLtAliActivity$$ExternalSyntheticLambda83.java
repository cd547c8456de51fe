/*
 * Holds one LiveLtAliActivity and one PrePointBean and serves as two callbacks at once: a button
 * listener for an input dialog and a device response listener. Both paths forward to static
 * handlers on the activity with the same captured activity and point bean.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class LiveLtAliActivity$$ExternalSyntheticLambda83 implements OnInputDialogButtonClickListener, EasyResponse {
    public final LiveLtAliActivity f$0;
    public final PrePointBean f$1;

    public LiveLtAliActivity$$ExternalSyntheticLambda83(LiveLtAliActivity liveLtAliActivity, PrePointBean prePointBean) {
        this.f$0 = liveLtAliActivity;
        this.f$1 = prePointBean;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view, String str) {
        // Returns the handler's boolean unchanged, so the dialog library gets the activity's own
        // answer for the click and the entered text.
        return LiveLtAliActivity.$r8$lambda$K0ABAQsgKg31YLcAyW_uTAIMZjA(this.f$0, this.f$1, baseDialog, view, str);
    }

    @Override
    public final void onResp(CommonDevice commonDevice, boolean z, Object obj) {
        // Passes the device, the success flag and the payload on exactly as they arrive.
        LiveLtAliActivity.$r8$lambda$_3k3i1pM6zECv1V1YdA_mBKmgWw(this.f$0, this.f$1, commonDevice, z, obj);
    }
}
