/*
 * Runnable that keeps a MessageDialog and, whatever classId holds, passes that dialog to a static
 * method of RegDeviceNetConnectionByBleActivity when run. The switch has only a default branch.
 */
package com.bravavio.ac18pro.module.add_device.config_network.register_network;

import com.kongzue.dialog.v3.MessageDialog;

public final class RegDeviceNetConnectionActivity$$ExternalSyntheticLambda7 implements Runnable {
    public final int classId;
    public final MessageDialog dialog;

    public RegDeviceNetConnectionActivity$$ExternalSyntheticLambda7(MessageDialog messageDialog, int i) {
        this.classId = i;
        this.dialog = messageDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            default:
                RegDeviceNetConnectionByBleActivity.$r8$lambda$_RRQQoQlIUQlTec_Y8iHU5w7L7k(this.dialog);
                return;
        }
    }
}
