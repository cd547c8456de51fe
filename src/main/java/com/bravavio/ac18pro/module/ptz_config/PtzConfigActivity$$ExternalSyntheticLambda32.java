/*
 * Serves two callers through one class with no id: the ICommonLiveData callback goes to
 * GroupManagerActivity, and the permission-granted callback goes to PtzConfigActivity, each with
 * the stored int.
 */
package com.bravavio.ac18pro.module.ptz_config;

import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.module.group.module.group_manage.GroupManagerActivity;
import com.framework.common_lib.base.BaseActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class PtzConfigActivity$$ExternalSyntheticLambda32 implements ICommonLiveData, OnPermissionCallback {
    /**
     * Typed as BaseActivity but cast on use. An instance must hold a GroupManagerActivity if
     * callback is invoked and a PtzConfigActivity if onGranted is, or the cast throws
     * ClassCastException.
     */
    public final BaseActivity f$0;
    public final int f$1;

    public PtzConfigActivity$$ExternalSyntheticLambda32(BaseActivity baseActivity, int i) {
        this.f$0 = baseActivity;
        this.f$1 = i;
    }

    @Override
    public void callback(CommonLiveDataRsp commonLiveDataRsp) {
        GroupManagerActivity.$r8$lambda$wUHI3dDfblJoOJsGsk89JG3FgOo((GroupManagerActivity) this.f$0, this.f$1, commonLiveDataRsp);
    }

    @Override
    public void onGranted(List list, boolean z) {
        PtzConfigActivity.$r8$lambda$oMx2kyGLXtz6EG2ZOIblgbPrvtY((PtzConfigActivity) this.f$0, this.f$1, list, z);
    }
}
