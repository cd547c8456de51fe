/*
 * Routes a dialog button click to one of two static handlers in GunBallLtActivity, chosen by the
 * index fixed at construction, and returns that handler's boolean result to the dialog.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class GunBallLtDialogCloseListener implements OnDialogButtonClickListener {
    public final int index;

    public GunBallLtDialogCloseListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        // Only 0 is special: 1, -1 or any other index falls through to the close-only handler.
        switch (this.index) {
            case 0:
                return GunBallLtActivity.onDeletePrePointCancelClick(baseDialog, view);
            default:
                return GunBallLtActivity.onCloseOnlyClick(baseDialog, view);
        }
    }
}
