/*
 * Routes taps on views to static handlers on LiveLtAliActivity, so one class can serve many click
 * callbacks. Each instance is bound to one activity and one integer selector when built; onClick
 * reads the selector and calls the matching handler with the activity and the tapped view. The
 * selector never changes after construction, so a given instance always reaches the same handler.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

/**
 * The same selector numbers in LiveLtAliActivityViewClickListener reach different handlers, so the
 * two classes cannot be swapped without changing behaviour.
 */
public final class LiveLtAliActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 each map to their own handler; any other value, negative or above 28, runs
     * the handler in the default branch.
     */
    public final int classId;
    /**
     * Passed first to every handler; it is stored as given, with no null check here.
     */
    public final LiveLtAliActivity activity;

    /**
     * Only stores its arguments; nothing is registered or called until onClick runs.
     */
    public /* synthetic */ LiveLtAliActivityClickListener(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$l0Ja5uJY8BSK23V5nhCpKDhaBSI(activity, view);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$6zqK58GicQ1ZjL_pWmQ_abOOYoA(activity, view);
                return;
            case 2:
                LiveLtAliActivity.$r8$lambda$PPgmIm8fSdlfs6fnKmE5qAd7XTU(activity, view);
                return;
            case 3:
                LiveLtAliActivity.$r8$lambda$oIRZafIfRkO_pzNmkJ2cSA61tyU(activity, view);
                return;
            case 4:
                LiveLtAliActivity.$r8$lambda$XSFgEck2aob8biMFQyJqpUCLcbQ(activity, view);
                return;
            case 5:
                LiveLtAliActivity.$r8$lambda$VwBRCaWX3ljmcuccvmU0xH8Gpg8(activity, view);
                return;
            case 6:
                LiveLtAliActivity.$r8$lambda$lW8GMFZMyOB8PnR1W7DdCNAHVn4(activity, view);
                return;
            case 7:
                LiveLtAliActivity.$r8$lambda$Z1FhGhTRUKFQYLNnprnOQ3bocJ4(activity, view);
                return;
            case 8:
                LiveLtAliActivity.$r8$lambda$ht6JKhpMOdn4FLuGA6X2m7fTqMk(activity, view);
                return;
            case 9:
                LiveLtAliActivity.$r8$lambda$llnTBOA9_RMkJJ8a6CaWqjk0Kz0(activity, view);
                return;
            case 10:
                LiveLtAliActivity.$r8$lambda$uBPke2z1BNr3E2hOM1_O4JSOaW4(activity, view);
                return;
            case 11:
                LiveLtAliActivity.$r8$lambda$n8VfUeP3hVxdHdy_AApdsUWOk_U(activity, view);
                return;
            case 12:
                LiveLtAliActivity.$r8$lambda$3zL5PU5pAQ628moz9IggGDCF424(activity, view);
                return;
            case 13:
                LiveLtAliActivity.$r8$lambda$QeGG7XmgZC1Q0fMLjlwQj1KT9HM(activity, view);
                return;
            case 14:
                LiveLtAliActivity.$r8$lambda$f1HP5106jmAGKTFzzo4EHt3pTuY(activity, view);
                return;
            case 15:
                LiveLtAliActivity.$r8$lambda$CNt7lqowJEkdbHH8k65Mdct_ryE(activity, view);
                return;
            case 16:
                LiveLtAliActivity.$r8$lambda$_6jpSJ3uUO3uJk3PbtaKH96pDck(activity, view);
                return;
            case 17:
                LiveLtAliActivity.$r8$lambda$wFHNCS5V53XwbdYeouJZQwlGp_0(activity, view);
                return;
            case 18:
                LiveLtAliActivity.$r8$lambda$tuOGQum_gRVggEd_XoT7XfMuOdQ(activity, view);
                return;
            case 19:
                LiveLtAliActivity.$r8$lambda$UIALGFlGho7Z8RMABmmKZNVhgck(activity, view);
                return;
            case 20:
                LiveLtAliActivity.$r8$lambda$KCHkTizFYK0B7ZRVshURy8jVSHg(activity, view);
                return;
            case 21:
                LiveLtAliActivity.$r8$lambda$MblGZmvcAClOayE1B3NqQEvnT_g(activity, view);
                return;
            case 22:
                LiveLtAliActivity.$r8$lambda$Uxh3OLjsIHy3pAjtTv5__OkS02w(activity, view);
                return;
            case 23:
                LiveLtAliActivity.$r8$lambda$e1kweIcuYzo2n__wvLM6eQae16A(activity, view);
                return;
            case 24:
                LiveLtAliActivity.$r8$lambda$BluMHtvTLNZQYOwYsl_FYphN6mQ(activity, view);
                return;
            case 25:
                LiveLtAliActivity.$r8$lambda$AVKzwGW09GYVJYPMyMa2AovZyMY(activity, view);
                return;
            case 26:
                LiveLtAliActivity.$r8$lambda$aDH0A5psvTBynMEJe_kuThz82vA(activity, view);
                return;
            case 27:
                LiveLtAliActivity.$r8$lambda$SrSfA0kZsxr1IdTHUmgMywx2gAI(activity, view);
                return;
            case 28:
                LiveLtAliActivity.$r8$lambda$OzBUVMJHWpX3kF1Gn6ah18Xnbdw(activity, view);
                return;
            // Also reached by any selector not listed above, so a wrong selector still runs this
            // handler rather than doing nothing.
            default:
                LiveLtAliActivity.$r8$lambda$O5asxUrzTGrmiBMtcqea_wven2Q(activity, view);
                return;
        }
    }
}
