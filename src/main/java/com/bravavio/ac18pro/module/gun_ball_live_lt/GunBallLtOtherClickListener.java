package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

/**
 * A second click router for GunBallLtActivity with its own numbering. Index 3 here runs a
 * different handler from index 3 in GunBallLtClickListener, so the class used at a creation site
 * matters as much as the number.
 */
public final class GunBallLtOtherClickListener implements View.OnClickListener {
    public final GunBallLtActivity activity;
    public final int index;

    /**
     * One handler runs per click, because each case returns right after its call.
     */
    @Override
    public final void onClick(View view) {
        // Indexes 0 through 20 each have their own handler.
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$SqtO5EXeZ6ZGI7T2LS3DoW0w0_0(this.activity, view);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$C8A8CEVM3UFROpzspQKvsVHfFPs(this.activity, view);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$ZVWTXqYPmdt930L2D5bfQZCxgrs(this.activity, view);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$82CKOCnKjmbBVDq2mYXEnkUyOKQ(this.activity, view);
                return;
            case 4:
                GunBallLtActivity.$r8$lambda$4gIfQTpoLjjaJ1IPKKIGDAQ5Q7g(this.activity, view);
                return;
            case 5:
                GunBallLtActivity.$r8$lambda$3Eb7m8CwPUhyAllvoLcKBW9f58Q(this.activity, view);
                return;
            case 6:
                GunBallLtActivity.$r8$lambda$E8Ds8gG_n09M6ZhVlVgTMV6rllk(this.activity, view);
                return;
            case 7:
                GunBallLtActivity.$r8$lambda$QGNSVPh34v64JGsE47X0n_NWZ64(this.activity, view);
                return;
            case 8:
                GunBallLtActivity.$r8$lambda$LwGKVMfYN6MOkVNXcW0zowD4R_A(this.activity, view);
                return;
            case 9:
                GunBallLtActivity.$r8$lambda$CFTGaX4zifbCfs66kh2MfIWHYqo(this.activity, view);
                return;
            case 10:
                GunBallLtActivity.$r8$lambda$SPhu3Fs39AjmNXxBttxY25UlaY0(this.activity, view);
                return;
            case 11:
                GunBallLtActivity.$r8$lambda$birrleSQ9NutQrrgGP9Ipy8OhGY(this.activity, view);
                return;
            case 12:
                GunBallLtActivity.$r8$lambda$1F5aXFmzVUa3F0ZpybhBjW4vZK4(this.activity, view);
                return;
            case 13:
                GunBallLtActivity.$r8$lambda$ufqOHrfxlmD32bZX1L1gMOMH05I(this.activity, view);
                return;
            case 14:
                GunBallLtActivity.$r8$lambda$9D2coXqRkmt92bZ1zCd7ey3FBZI(this.activity, view);
                return;
            case 15:
                GunBallLtActivity.$r8$lambda$Ozxvie2wAAnqNl_KPz1yZDbzGuk(this.activity, view);
                return;
            case 16:
                GunBallLtActivity.$r8$lambda$YKlYLLb_V6qtv77gRrgnRm3ujQQ(this.activity, view);
                return;
            case 17:
                GunBallLtActivity.$r8$lambda$Anr7Y0E9XxfOPgSPZKpIMvYHd5E(this.activity, view);
                return;
            case 18:
                GunBallLtActivity.$r8$lambda$_jO2XvdOWBpnpJFW9WNB1Nrc_Zs(this.activity, view);
                return;
            case 19:
                GunBallLtActivity.$r8$lambda$z2iVgeLfYHR37_Y8I1ofhXI_WSE(this.activity, view);
                return;
            case 20:
                GunBallLtActivity.$r8$lambda$TCfNxq3nTiiJaxjvIWj2juoLWIg(this.activity, view);
                return;
            // Every other index falls through to this handler silently instead of raising an
            // error, including 21 and negatives.
            default:
                GunBallLtActivity.$r8$lambda$o28XB3AGjcIokIR7sEvWi_cmgM0(this.activity, view);
                return;
        }
    }

    public GunBallLtOtherClickListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
