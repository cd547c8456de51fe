package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.widget.CompoundButton;

/**
 * Routes on/off changes to one of seven activity handlers, chosen by index.
 */
public final class GunBallLtCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GunBallLtActivity activity;
    public final int index;

    /**
     * Android also calls this when the state changes from code such as setChecked, so handlers run
     * for programmatic changes too, not only user taps. isChecked is the new state.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Indexes 0 to 5 are distinct, and any other index runs the default handler.
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$kx40v46SFdP3TDg7qG6P2QWF0W0(this.activity, compoundButton, isChecked);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$CmXBpjUqy_kaCrHOL_CV_9yhQXI(this.activity, compoundButton, isChecked);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$8UP3VYE8O2C_Es2sAkmxSzpPKfQ(this.activity, compoundButton, isChecked);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$69YFlFwhT6mdnMgGiCRwfRms0ag(this.activity, compoundButton, isChecked);
                return;
            case 4:
                GunBallLtActivity.$r8$lambda$J6_qmAaRQV6GT_U_28158eL1wqI(this.activity, compoundButton, isChecked);
                return;
            case 5:
                GunBallLtActivity.$r8$lambda$UkxJCBdKviVp_hL38SzelHoOyz4(this.activity, compoundButton, isChecked);
                return;
            default:
                GunBallLtActivity.$r8$lambda$l3gH1_PJLqLBY05EqP_XPe2KOJw(this.activity, compoundButton, isChecked);
                return;
        }
    }

    public GunBallLtCheckedListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
