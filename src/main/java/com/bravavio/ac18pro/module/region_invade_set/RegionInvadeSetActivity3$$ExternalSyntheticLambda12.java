/*
 * Routes a view click to one of eleven static methods of RegionInvadeSetActivity3, chosen by the
 * integer passed at construction, so one class can back many clickable views on that screen. The
 * activity instance and the clicked view are passed through unchanged.
 */
package com.bravavio.ac18pro.module.region_invade_set;

import android.view.View;

public final /* synthetic */ class RegionInvadeSetActivity3$$ExternalSyntheticLambda12 implements View.OnClickListener {
    /**
     * Selector fixed at construction, with ids 0 to 9 mapped to their own cases.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Activity handed to each target as its first argument.
     */
    public final /* synthetic */ RegionInvadeSetActivity3 f$0;

    public /* synthetic */ RegionInvadeSetActivity3$$ExternalSyntheticLambda12(RegionInvadeSetActivity3 regionInvadeSetActivity3, int i) {
        this.$r8$classId = i;
        this.f$0 = regionInvadeSetActivity3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        RegionInvadeSetActivity3 regionInvadeSetActivity3 = this.f$0;
        // Any id outside 0 to 9, for example 10 or -1, takes the default branch. An unexpected id
        // therefore still runs a handler instead of doing nothing.
        switch (i) {
            case 0:
                RegionInvadeSetActivity3.$r8$lambda$R13wV7fXaB_l_Hrlcnf4USFURU0(regionInvadeSetActivity3, view);
                return;
            case 1:
                RegionInvadeSetActivity3.$r8$lambda$eYh1QFwbVZyYdjfM4rQoZrNTrD0(regionInvadeSetActivity3, view);
                return;
            case 2:
                RegionInvadeSetActivity3.$r8$lambda$u_XP3XOuviWrxg5Pg5Tkmwdvjmk(regionInvadeSetActivity3, view);
                return;
            case 3:
                RegionInvadeSetActivity3.$r8$lambda$P_rQV3mYFnwqaFrmIo2XPtZcxDA(regionInvadeSetActivity3, view);
                return;
            case 4:
                RegionInvadeSetActivity3.$r8$lambda$fhnfVYd2XWfYyeLOTGrDRaOA3Ac(regionInvadeSetActivity3, view);
                return;
            case 5:
                RegionInvadeSetActivity3.$r8$lambda$TZA_uwLcKkG7e_IxO6MNtDroYiU(regionInvadeSetActivity3, view);
                return;
            case 6:
                RegionInvadeSetActivity3.$r8$lambda$gHLUnh6vt2Ah_RO_vYp2qFPjHa0(regionInvadeSetActivity3, view);
                return;
            case 7:
                RegionInvadeSetActivity3.$r8$lambda$OqSNe4P8gbY6Mk27wHapKUHWI5A(regionInvadeSetActivity3, view);
                return;
            case 8:
                RegionInvadeSetActivity3.$r8$lambda$nbRxUmrof7NFv1EC21N5UV6tTF0(regionInvadeSetActivity3, view);
                return;
            case 9:
                RegionInvadeSetActivity3.$r8$lambda$pp__YaqUGVsOcaN6apAugg8__a8(regionInvadeSetActivity3, view);
                return;
            default:
                RegionInvadeSetActivity3.$r8$lambda$DzN4MxSu_tW_6m8f01FdUs6k0n4(regionInvadeSetActivity3, view);
                return;
        }
    }
}
