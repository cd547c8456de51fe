/*
 * Adapts two callback interfaces onto one object. Each constructor fills the shared fields for one
 * use, and each interface method casts them back and passes them, with its own arguments, to a
 * static method on LanDeviceListActivity or PrivateProtocolUtil2. An instance built for the dialog
 * must be used only as an OnDialogButtonClickListener, and one built for the panel call only as an
 * IPanelCallback, because the other method's casts would fail.
 */
package com.bravavio.ac18pro.util.protocol;

import android.view.View;
import android.widget.EditText;

import com.bravavio.ac18pro.module.lan_device.LanDeviceListActivity;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public final class ProtocolCallbackAdapter implements OnDialogButtonClickListener, IPanelCallback {
    private final int classId;
    public final Object first;
    public final Object second;
    public final Object owner;
    public final int code;

    public ProtocolCallbackAdapter(LanDeviceListActivity activity, EditText et_user, EditText et_password, int i) {
        this.classId = 1;
        this.owner = activity;
        this.first = et_user;
        this.second = et_password;
        this.code = i;
    }

    public ProtocolCallbackAdapter(PrivateProtocolUtil2.PrivateProtocolCallBack callBack, String title, int i, PanelDevice device) {
        this.classId = 2;
        this.owner = callBack;
        this.first = title;
        this.code = i;
        this.second = device;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        return LanDeviceListActivity.$r8$lambda$Xfuw3_CAmj1GcE_jq9eQSJrMAFE((LanDeviceListActivity) this.owner, (EditText) this.first, (EditText) this.second, this.code, baseDialog, view);
    }

    @Override
    public final void onComplete(boolean z, Object obj) {
        PrivateProtocolUtil2.$r8$lambda$o_O0UxhvEvo1Szd03RIRxvEa7zw((PrivateProtocolUtil2.PrivateProtocolCallBack) this.owner, (String) this.first, this.code, (PanelDevice) this.second, z, obj);
    }
}
