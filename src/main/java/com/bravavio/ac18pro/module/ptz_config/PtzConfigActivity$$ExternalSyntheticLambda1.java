/*
 * Routes a dialog button click to one of three static handlers on PtzConfigActivity, picked by the
 * id given at construction.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.content.DialogInterface;

public final class PtzConfigActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor and never changed; 0 and 1 each pick their own handler, and any
     * other value falls to the default branch.
     */
    public final int $r8$classId;
    public final PtzConfigActivity f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda1(PtzConfigActivity ptzConfigActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$0zLU_8wAVlolgB2crr9eeByfpzc(this.f$0, dialogInterface, i);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$LZ3cbJqSBLluw2w_gEZJXTTkFy0(this.f$0, dialogInterface, i);
                return;
            default:
                PtzConfigActivity.$r8$lambda$NgXvFLpE13QjtYcMs1Nn_XyKVXg(this.f$0, dialogInterface, i);
                return;
        }
    }
}
