/*
 * Dispatches view clicks for dialogs to static handlers in three activities, chosen by a selector
 * fixed at construction; each handler gets the stored dialog and the clicked view.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.bravavio.ac18pro.module.device_location.DeviceLocationActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;

public final class LiveLtAliActivityDialogClickListener implements View.OnClickListener {
    public final int classId;
    /**
     * Held instead of an activity, so the handlers receive only the dialog and the view.
     */
    public final AppCompatDialog dialog;

    public /* synthetic */ LiveLtAliActivityDialogClickListener(AppCompatDialog appCompatDialog, int i) {
        this.classId = i;
        this.dialog = appCompatDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Selector 1 goes to DeviceLocationActivity, 2 and 3 to GunBallLtActivity, and 0 or any
        // other value to LiveLtAliActivity.
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$jNhFaVZnGD19h_a9F_Gpwo0_Smk(dialog, view);
                return;
            case 1:
                DeviceLocationActivity.$r8$lambda$KFEU1pXZDj0AsKj5mQeXlrRnp1k(dialog, view);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$7kdaSazEI2wOvQG3h8_faItb9V0(dialog, view);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$qGJdGw0VeVh7U0lWFRRx51zFl5g(dialog, view);
                return;
            default:
                LiveLtAliActivity.$r8$lambda$u_qFgdyJXHqmDzEM8Bnu6p77S_4(dialog, view);
                return;
        }
    }
}
