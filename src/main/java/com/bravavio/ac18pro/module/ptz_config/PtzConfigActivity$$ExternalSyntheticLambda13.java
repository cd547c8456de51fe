/*
 * Adapts one PtzConfigActivity to three callback interfaces at once: switch toggles,
 * private-protocol replies and a panel completion. The id passed in decides which static handler
 * each call reaches, so an instance should be built with an id suited to the interface it is
 * registered under.
 */
package com.bravavio.ac18pro.module.ptz_config;

import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.suke.widget.SwitchButton;

public final class PtzConfigActivity$$ExternalSyntheticLambda13 implements SwitchButton.OnCheckedChangeListener, PrivateProtocolUtil.PrivateProtocolCallBack, IPanelCallback {
    /**
     * For switch toggles, ids 0 to 3 pick handlers and anything else goes to the default one; for
     * protocol callbacks, ids 5 to 8 pick handlers. So id 6 given to onCheckedChanged lands on its
     * default handler, not on a protocol one.
     */
    public final int $r8$classId;
    public final PtzConfigActivity f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda13(PtzConfigActivity ptzConfigActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$28U1o1nbaTrVoQtPLtsnnIUKlQs(this.f$0, switchButton, z);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$HJfK2BMAhFo5RHfqaJjgdz_beKY(this.f$0, switchButton, z);
                return;
            case 2:
                PtzConfigActivity.$r8$lambda$I2QBcvdfniAouQ99I7BmZa_zdEc(this.f$0, switchButton, z);
                return;
            case 3:
                PtzConfigActivity.$r8$lambda$qrowFcV2p58aUpOemo3ZLp1P3oQ(this.f$0, switchButton, z);
                return;
            default:
                PtzConfigActivity.$r8$lambda$m1BFH5tm8Kp4y0mbsZ72mP_y2wA(this.f$0, switchButton, z);
                return;
        }
    }

    /**
     * Ignores the id: every instance forwards a panel completion to the same handler.
     */
    @Override
    public void onComplete(boolean z, Object obj) {
        PtzConfigActivity.$r8$lambda$lRn9nJLuZT873YwH2wzNC9vS2S0(this.f$0, z, obj);
    }

    @Override
    public void callBack(boolean z, Object obj) {
        switch (this.$r8$classId) {
            case 5:
                PtzConfigActivity.$r8$lambda$SbLCtMLhHoPpFzNy7eKoGFQOSZI(this.f$0, z, obj);
                return;
            case 6:
                PtzConfigActivity.$r8$lambda$wsT0TkTKQ9B2nyTpLs4khs7k_5Q(this.f$0, z, obj);
                return;
            case 7:
                PtzConfigActivity.$r8$lambda$aIrG95JNleFprZ__lrvCtUY6Hjw(this.f$0, z, obj);
                return;
            case 8:
                PtzConfigActivity.$r8$lambda$diO6IcfKljCKrMpoPuu4d98s83g(this.f$0, z, obj);
                return;
            default:
                PtzConfigActivity.$r8$lambda$6xBnwcBzGRz_JEt16CfwgmHebbo(this.f$0, z, obj);
                return;
        }
    }
}
