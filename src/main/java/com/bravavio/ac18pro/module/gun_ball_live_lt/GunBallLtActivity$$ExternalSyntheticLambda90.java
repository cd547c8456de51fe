package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Click listener for two dialog buttons. The id given at construction picks which activity handler
 * runs.
 */
public final class GunBallLtActivity$$ExternalSyntheticLambda90 implements OnDialogButtonClickListener {
    public final int $r8$classId;

    public GunBallLtActivity$$ExternalSyntheticLambda90(int i) {
        this.$r8$classId = i;
    }

    @Override // com.kongzue.dialog.interfaces.OnDialogButtonClickListener
    public final boolean onClick(BaseDialog baseDialog, View view) {
        // Id 0 selects the first handler, and any other value falls through to the second.
        switch (this.$r8$classId) {
            case 0:
                return GunBallLtActivity.$r8$lambda$DjlIpWzy_s581YdNB0VpbLqK4wo(baseDialog, view);
            default:
                return GunBallLtActivity.$r8$lambda$8Za6n73WCYjNdOlyzhdtBVzf4aA(baseDialog, view);
        }
    }
}
