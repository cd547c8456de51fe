/*
 * A second click dispatcher for LiveLtAliActivity views, shaped like
 * LiveLtAliActivityClickListener but bound to its own set of thirty static handlers. An instance
 * stores the activity and a selector once; onClick then calls the handler matching that selector,
 * passing the activity and the tapped view. The two classes number their handlers independently,
 * so a selector value means a different action in each.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.view.View;

/**
 * Holds no state besides its two final fields, so one instance can be set on several views and
 * each click behaves the same.
 */
public final class LiveLtAliActivityViewClickListener implements View.OnClickListener {
    /**
     * Values 0 through 28 each select one handler; negatives and values above 28 all reach the
     * default branch.
     */
    public final int classId;
    /**
     * Stored as given and passed first to the handler; not checked for null here.
     */
    public final LiveLtAliActivity activity;

    /**
     * Construction has no side effects; the instance does nothing until a view it is set on is
     * clicked.
     */
    public /* synthetic */ LiveLtAliActivityViewClickListener(LiveLtAliActivity liveLtAliActivity, int i) {
        this.classId = i;
        this.activity = liveLtAliActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (classId) {
            case 0:
                LiveLtAliActivity.$r8$lambda$FZoVMJsgiW_UeUrRcI6x8eV68q4(activity, view);
                return;
            case 1:
                LiveLtAliActivity.$r8$lambda$XxmfvzQ5Bodnukert3w8ktPtnuk(activity, view);
                return;
            case 2:
                LiveLtAliActivity.$r8$lambda$swN4OEPy1U6WSNI1JhAReguHFCg(activity, view);
                return;
            case 3:
                LiveLtAliActivity.$r8$lambda$2shptoZUNQAX8ha9VQ3NqVT8lZM(activity, view);
                return;
            case 4:
                LiveLtAliActivity.$r8$lambda$uVYV8cxeJ6GKn3Shb7UPmQSt_R8(activity, view);
                return;
            case 5:
                LiveLtAliActivity.$r8$lambda$xX_j_woWxUAEeyS2yryrnEXKIFc(activity, view);
                return;
            case 6:
                LiveLtAliActivity.$r8$lambda$b_GEHZIppBkMT3oulEJ0xDujeb0(activity, view);
                return;
            case 7:
                LiveLtAliActivity.$r8$lambda$6BfdacQ046pHuu3BZXeZJeKi134(activity, view);
                return;
            case 8:
                LiveLtAliActivity.$r8$lambda$dfPJ74poiGYmlVVpmeyS0N3FqnY(activity, view);
                return;
            case 9:
                LiveLtAliActivity.$r8$lambda$Gvr9P1fVjnaA8EBrG4KeyPlwI6Q(activity, view);
                return;
            case 10:
                LiveLtAliActivity.$r8$lambda$b2NPS5O0VDQmdO8cWAArBguTxIk(activity, view);
                return;
            case 11:
                LiveLtAliActivity.$r8$lambda$vIER88J9ThcYl3QTC6Q2d5cSEu0(activity, view);
                return;
            case 12:
                LiveLtAliActivity.$r8$lambda$1R_jnz1n6ubhHG_SWO_YhrlXx5Y(activity, view);
                return;
            case 13:
                LiveLtAliActivity.$r8$lambda$NSD17JfRbKQORP3s9cslyf_29Z0(activity, view);
                return;
            case 14:
                LiveLtAliActivity.$r8$lambda$AvX3W_5g5h9xoIIQd_G0ezlhnxA(activity, view);
                return;
            case 15:
                LiveLtAliActivity.$r8$lambda$4tZC_bjCeGpxFiFk8UUrUzW_fc0(activity, view);
                return;
            case 16:
                LiveLtAliActivity.$r8$lambda$2Lc__WlKREIf6znRg4Q1NE_G5mI(activity, view);
                return;
            case 17:
                LiveLtAliActivity.$r8$lambda$mfuxRMAahOo5x7fxzhr3h_jMsnw(activity, view);
                return;
            case 18:
                LiveLtAliActivity.$r8$lambda$ZYvBsmz4z2r5jpkm_VqCJgbvl9E(activity, view);
                return;
            case 19:
                LiveLtAliActivity.$r8$lambda$UlWb93ypwq7eBeuLk6Km8VdZUUo(activity, view);
                return;
            case 20:
                LiveLtAliActivity.$r8$lambda$1EY1xtD_cw3k7GW8_s9ASEBU47E(activity, view);
                return;
            case 21:
                LiveLtAliActivity.$r8$lambda$sqSY7ynjCAsytOcNu9XnQZGFoAo(activity, view);
                return;
            case 22:
                LiveLtAliActivity.$r8$lambda$13hDIX_gQkBLgF1rz0WZa2AqUyI(activity, view);
                return;
            case 23:
                LiveLtAliActivity.$r8$lambda$Qlfn8sSvCust4eRimCMGFmeXt5o(activity, view);
                return;
            case 24:
                LiveLtAliActivity.$r8$lambda$rcnHNHNTnip4Qj5_0hgUHaF_OeM(activity, view);
                return;
            case 25:
                LiveLtAliActivity.$r8$lambda$yS4wHyPXex6arQwNSUnAkAUfMCc(activity, view);
                return;
            case 26:
                LiveLtAliActivity.$r8$lambda$T_82h_ti9mhG8UKJX__nTNlMyvQ(activity, view);
                return;
            case 27:
                LiveLtAliActivity.$r8$lambda$ijjkcJ15f7BPaP05oJ0vEL8z8o4(activity, view);
                return;
            case 28:
                LiveLtAliActivity.$r8$lambda$_wEW9ahWDBEuK96F3LC0vrx6qIU(activity, view);
                return;
            // Catches every unlisted selector, so an out-of-range value runs this handler instead
            // of failing.
            default:
                LiveLtAliActivity.$r8$lambda$fm2WQhItv9WZluLQEphmxxBP9MY(activity, view);
                return;
        }
    }
}
