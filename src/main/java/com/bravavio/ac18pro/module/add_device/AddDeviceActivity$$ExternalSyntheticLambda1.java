/*
 * Dispatches a dialog button click on classId. A value of 0 returns without acting, and any other
 * value passes the dialog and the button index to a static method on LocalStorageFragment. The
 * listener keeps no state besides that value.
 */
package com.bravavio.ac18pro.module.add_device;

import android.content.DialogInterface;

import com.bravavio.ac18pro.module.home.fragment.local_storage.LocalStorageFragment;

public final class AddDeviceActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. It is set once by the constructor.
     */
    public final int classId;

    public AddDeviceActivity$$ExternalSyntheticLambda1(int classId) {
        this.classId = classId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                // cancel button: no action
                return;
            default:
                LocalStorageFragment.$r8$lambda$362pb2UeYmabtTGCqEdGRV5mwBQ(dialogInterface, i);
                return;
        }
    }
}
