/*
 * Turns a PopupMenu item click into a call to a static method of
 * CloudIdAuthorizationDeviceListActivity, passing the stored activity and the clicked item. The
 * switch on $r8$classId has only a default branch, so every id reaches the same call. f$0 must be
 * a CloudIdAuthorizationDeviceListActivity, or the cast throws ClassCastException.
 */
package com.bravavio.ac18pro.module.lan_device;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.framework.common_lib.base.BaseActivity;

public final /* synthetic */ class LanDeviceListActivity$$ExternalSyntheticLambda3
        implements PopupMenu.OnMenuItemClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;

    public /* synthetic */ LanDeviceListActivity$$ExternalSyntheticLambda3(BaseActivity baseActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.$r8$classId) {
            default:
                return CloudIdAuthorizationDeviceListActivity.$r8$lambda$XXI9jtyJOyq3h_VQ1HS_Doze7A0((CloudIdAuthorizationDeviceListActivity) this.f$0, menuItem);
        }
    }
}
