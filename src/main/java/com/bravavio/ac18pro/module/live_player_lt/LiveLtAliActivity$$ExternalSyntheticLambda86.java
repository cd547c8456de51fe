/*
 * Serves as both a live-data callback and a device response listener for an activity captured
 * together with one boolean flag. The live-data path always casts the activity to
 * DeviceLocationActivity. The response path casts it to LiveLtAliActivity or GunBallLtActivity,
 * depending on the id. The id and the activity's real type must therefore match, or the cast
 * throws ClassCastException.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.module.device_location.DeviceLocationActivity;
import com.bravavio.ac18pro.module.gun_ball_live_lt.GunBallLtActivity;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.framework.common_lib.base.BaseActivity;

public final class LiveLtAliActivity$$ExternalSyntheticLambda86 implements ICommonLiveData, EasyResponse {
    public final int $r8$classId;
    public final BaseActivity f$0;
    public final boolean f$1;

    public LiveLtAliActivity$$ExternalSyntheticLambda86(BaseActivity baseActivity, boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = baseActivity;
        this.f$1 = z;
    }

    @Override
    public final void callback(CommonLiveDataRsp commonLiveDataRsp) {
        // The id is not checked on this path, so it only works when f$0 is a
        // DeviceLocationActivity.
        DeviceLocationActivity.$r8$lambda$_lq1dYtXN_evvyjjrYk9Tz_VHbk((DeviceLocationActivity) this.f$0, this.f$1, commonLiveDataRsp);
    }

    @Override
    public final void onResp(CommonDevice commonDevice, boolean z, Object obj) {
        // Id 0 routes to LiveLtAliActivity and any other id routes to GunBallLtActivity.
        if (this.$r8$classId != 0) {
            GunBallLtActivity.$r8$lambda$GDv2ZPo0m4zZDWaCyIeecbLuu9c((GunBallLtActivity) this.f$0, this.f$1, commonDevice, z, obj);
        } else {
            LiveLtAliActivity.$r8$lambda$ZXi_VHs_dUWsvW5VxL4n07_1u4g((LiveLtAliActivity) this.f$0, this.f$1, commonDevice, z, obj);
        }
    }
}
