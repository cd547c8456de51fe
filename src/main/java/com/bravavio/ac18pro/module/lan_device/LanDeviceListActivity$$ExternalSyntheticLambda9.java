/*
 * Packs a CloudIdAuthorizationDeviceListActivity, a List and seven strings into a Runnable that
 * hands them together to one static method of that activity. Every argument keeps its constructor
 * position: f$1 is the first string, the list comes second, and the other six strings follow in
 * order.
 */
package com.bravavio.ac18pro.module.lan_device;

import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.framework.common_lib.base.BaseActivity;

import java.util.List;

public final /* synthetic */ class LanDeviceListActivity$$ExternalSyntheticLambda9 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ String f$6;
    public final /* synthetic */ String f$7;
    public final /* synthetic */ String f$8;

    public /* synthetic */ LanDeviceListActivity$$ExternalSyntheticLambda9(BaseActivity baseActivity, String str, List list, String str2, String str3, String str4, String str5, String str6, String str7, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
        this.f$1 = str;
        this.f$2 = list;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$5 = str4;
        this.f$6 = str5;
        this.f$7 = str6;
        this.f$8 = str7;
    }

    public final void run() {
        switch (this.$r8$classId) {
            default:
                String str = this.f$5;
                String str2 = this.f$6;
                // Only the default branch exists, so $r8$classId does not affect the call. f$0
                // must be a CloudIdAuthorizationDeviceListActivity, or the cast throws
                // ClassCastException.
                CloudIdAuthorizationDeviceListActivity.$r8$lambda$WWUacFwQz2I2uOIfN8sy6F3k_as((CloudIdAuthorizationDeviceListActivity) this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, str, str2, this.f$7, this.f$8);
                return;
        }
    }
}
