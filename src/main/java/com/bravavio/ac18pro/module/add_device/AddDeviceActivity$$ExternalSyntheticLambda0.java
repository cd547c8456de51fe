/*
 * Dispatches a dialog button click on classId. A value of 0 treats argument as a Context and opens
 * that app's details page in system settings. Any other value hands the activity, the argument and
 * the click details to a static method on WifiSettingActivity. The constructor only stores its
 * three values, so the caller picks the branch and must pass an argument of the matching type.
 */
package com.bravavio.ac18pro.module.add_device;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bravavio.ac18pro.module.wifi_set.WifiSettingActivity;
import com.bravavio.ac18pro.util.device.WifiInfo;
import com.framework.common_lib.base.BaseActivity;

public final class AddDeviceActivity$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. It is fixed when the object is built.
     */
    public final int classId;
    public final BaseActivity activity;
    public final Object argument;

    public AddDeviceActivity$$ExternalSyntheticLambda0(BaseActivity baseActivity, Object obj, int classId) {
        this.classId = classId;
        this.activity = baseActivity;
        this.argument = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.classId) {
            case 0:
                // opens the app's system settings page
                Context context = (Context) this.argument;
                // The package URI comes from the same context that starts the intent, so the page
                // shown belongs to the caller's own package.
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + context.getPackageName())));
                return;
            default:
                // The casts throw ClassCastException unless activity is a WifiSettingActivity and
                // argument is a WifiInfo.
                WifiSettingActivity.$r8$lambda$a0ogEH95TC9tR8KfXYbVr6cH4iU((WifiSettingActivity) this.activity, (WifiInfo) this.argument, dialogInterface, which);
                return;
        }
    }
}
