package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.view.View;

/**
 * Routes a view click to one handler on GunBallLtActivity, picked by the index given at
 * construction. One class serves many buttons, so the index at each creation site decides the
 * behaviour. While registered, the listener keeps the activity reachable.
 */
public final class GunBallLtClickListener implements View.OnClickListener {
    public final GunBallLtActivity activity;
    public final int index;

    /**
     * Exactly one handler runs per click, because each case returns right after its call. The
     * clicked view is passed on unchanged.
     */
    @Override
    public final void onClick(View view) {
        // Indexes 0 through 28 each map to their own handler. Renumbering a case changes what
        // every existing creation site using that number does.
        switch (this.index) {
            case 0:
                GunBallLtActivity.$r8$lambda$r5Bvf84Kwm_k56vGcqWEs7kzAjY(this.activity, view);
                return;
            case 1:
                GunBallLtActivity.$r8$lambda$XcWh3rryVTnCJrsm2Nz7CDH59ic(this.activity, view);
                return;
            case 2:
                GunBallLtActivity.$r8$lambda$0_ZyRN1nzSUUn0wW9OMArWoyAnE(this.activity, view);
                return;
            case 3:
                GunBallLtActivity.$r8$lambda$_CTPTPoQavpvGsd8OSeTfArWhKM(this.activity, view);
                return;
            case 4:
                GunBallLtActivity.$r8$lambda$dRZx3vQ2bL0ogZeM5H1wGp2YK1s(this.activity, view);
                return;
            case 5:
                GunBallLtActivity.$r8$lambda$8AAcHEcmv32k4pz4Vm_JEI8cFB0(this.activity, view);
                return;
            case 6:
                GunBallLtActivity.$r8$lambda$f8lsMLgqDwk7M9RqEBBAbeHQmlk(this.activity, view);
                return;
            case 7:
                GunBallLtActivity.$r8$lambda$iRldAdDhU__ePeRvvnfaMsSesJU(this.activity, view);
                return;
            case 8:
                GunBallLtActivity.$r8$lambda$YO3qRX8TC2_iVA18hFLXbLHp_JM(this.activity, view);
                return;
            case 9:
                GunBallLtActivity.$r8$lambda$JaJdWzrft861ZMeVg3Lrk6mcHq4(this.activity, view);
                return;
            case 10:
                GunBallLtActivity.$r8$lambda$NKXmP5k9grvB3zrlvU7w3FmN6bA(this.activity, view);
                return;
            case 11:
                GunBallLtActivity.$r8$lambda$yWWMbdVAtUIg9rYTZXt0dRRgupM(this.activity, view);
                return;
            case 12:
                GunBallLtActivity.$r8$lambda$M2NfjyiC33yhKS0eNXH_KE_PII8(this.activity, view);
                return;
            case 13:
                GunBallLtActivity.$r8$lambda$JJj9IPkPhDZp1vRsUhg_ly6j1Ss(this.activity, view);
                return;
            case 14:
                GunBallLtActivity.$r8$lambda$SFxiggSuEY8OFr72Y4Uty4m6F3E(this.activity, view);
                return;
            case 15:
                GunBallLtActivity.$r8$lambda$m_80CFMgvpJe9CN_QTm1aCq1v5E(this.activity, view);
                return;
            case 16:
                GunBallLtActivity.$r8$lambda$nCDuAhqSQ9PkfbF54rWVrXzW0NY(this.activity, view);
                return;
            case 17:
                GunBallLtActivity.$r8$lambda$t9sjFahhmyWayD_7rBsQ3jk1Buo(this.activity, view);
                return;
            case 18:
                GunBallLtActivity.$r8$lambda$xwRrzfIWdtswZT1yonh1IugP6HU(this.activity, view);
                return;
            case 19:
                GunBallLtActivity.$r8$lambda$NQDdEbhHf6fB9YuIgHNM0aaNsQY(this.activity, view);
                return;
            case 20:
                GunBallLtActivity.$r8$lambda$1cHpsz5Mm6hk3s9xtkDe_Y5L8jk(this.activity, view);
                return;
            case 21:
                GunBallLtActivity.$r8$lambda$vyDA5gDqMoaK2dl3t7B60Ua1rHo(this.activity, view);
                return;
            case 22:
                GunBallLtActivity.$r8$lambda$6OE5JTx8BVlIMmjtvBtrDd8fk08(this.activity, view);
                return;
            case 23:
                GunBallLtActivity.$r8$lambda$JVatmvnMHaedaUU8uHAaetuxNbE(this.activity, view);
                return;
            case 24:
                GunBallLtActivity.$r8$lambda$1BJC3LEXVTXZtG0jIlro1L2v9Hw(this.activity, view);
                return;
            case 25:
                GunBallLtActivity.$r8$lambda$HAOVIXJL6L_FFfUxWcs_Cy5QVGU(this.activity, view);
                return;
            case 26:
                GunBallLtActivity.$r8$lambda$JRPMhT1ttXjx5sCTUgDaXwO4CWE(this.activity, view);
                return;
            case 27:
                GunBallLtActivity.$r8$lambda$feTLWqBRAItPXucvU3Bn_h9WIuQ(this.activity, view);
                return;
            case 28:
                GunBallLtActivity.$r8$lambda$sPNrVbx8yRavG2jukha0Aijhgjk(this.activity, view);
                return;
            // Any other index lands here without error, including 29 and negatives. A wrong index
            // therefore silently runs this handler instead of failing.
            default:
                GunBallLtActivity.$r8$lambda$ocQVI_9mcC28yJk0qgWHKzHZJz8(this.activity, view);
                return;
        }
    }

    /**
     * Both fields are final, so the chosen handler and activity cannot change after construction.
     */
    public GunBallLtClickListener(GunBallLtActivity gunBallLtActivity, int index) {
        this.index = index;
        this.activity = gunBallLtActivity;
    }
}
