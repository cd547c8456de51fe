package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.DialogInterface;

public final class GunBallLtActivity$38$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final GunBallLtActivity$38 f$0;
    public final Dialog f$1;

    public GunBallLtActivity$38$$ExternalSyntheticLambda0(GunBallLtActivity$38 callback, Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                GunBallLtActivity$38.$r8$lambda$JFEqFkAazMrOusw0cpB_wkyA48I(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 1:
                GunBallLtActivity$38.$r8$lambda$bcm4Y685TkF_eYv0bwDh2ii_YMc(this.f$0, this.f$1, dialogInterface, i);
                return;
            case 2:
                GunBallLtActivity$38.$r8$lambda$YNmeuUdXGpz0WMqbR4KHm1cnZPg(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                GunBallLtActivity$38.$r8$lambda$5JnLE08FCjeLAl2nNUuxtGypwdw(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
