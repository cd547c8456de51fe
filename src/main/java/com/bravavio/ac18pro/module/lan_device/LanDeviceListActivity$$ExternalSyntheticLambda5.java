/*
 * Packs a CloudIdAuthorizationDeviceListActivity, a LinkedList and five strings into a Runnable.
 * When it runs, all seven values go unchanged, in constructor order, to one static method of that
 * activity.
 */
package com.bravavio.ac18pro.module.lan_device;

import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.framework.common_lib.base.BaseActivity;

import java.util.LinkedList;

public final /* synthetic */ class LanDeviceListActivity$$ExternalSyntheticLambda5 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseActivity f$0;
    public final /* synthetic */ LinkedList f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ String f$6;

    public /* synthetic */ LanDeviceListActivity$$ExternalSyntheticLambda5(BaseActivity baseActivity, LinkedList linkedList, String str, String str2, String str3, String str4, String str5, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
        this.f$1 = linkedList;
        this.f$2 = str;
        this.f$3 = str2;
        this.f$4 = str3;
        this.f$5 = str4;
        this.f$6 = str5;
    }

    public final void run() {
        // Only a default branch exists, so $r8$classId never changes the outcome. f$0 is cast to
        // CloudIdAuthorizationDeviceListActivity, and a BaseActivity of any other type throws
        // ClassCastException when run() is called.
        switch (this.$r8$classId) {
            default:
                LinkedList linkedList = this.f$1;
                String str = this.f$2;
                String str2 = this.f$3;
                String str3 = this.f$4;
                CloudIdAuthorizationDeviceListActivity.$r8$lambda$RhxtDzbZBLGjgTyZeR_kCBbTfdo((CloudIdAuthorizationDeviceListActivity) this.f$0, linkedList, str, str2, str3, this.f$5, this.f$6);
                return;
        }
    }
}
