/*
 * Lets PtzConfigActivity run work as a Runnable; run passes only the activity to one of five
 * static handlers, chosen by the id fixed at construction.
 */
package com.bravavio.ac18pro.module.ptz_config;

public final class PtzConfigActivity$$ExternalSyntheticLambda20 implements Runnable {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda20(PtzConfigActivity ptzConfigActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
    }

    @Override
    public final void run() {
        // Ids 0 through 3 each have a handler; 4 and any value outside 0 to 3, negatives included,
        // end in the default call.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$9zAznA_UMee4y3Ay_UJuXCzwXb0(this.f$0);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$T_Zz2Zipfsrm9diZj2ukCUiTklk(this.f$0);
                return;
            case 2:
                PtzConfigActivity.$r8$lambda$jZGTAeRkrYegM8MtHhPXuhpiFQM(this.f$0);
                return;
            case 3:
                PtzConfigActivity.$r8$lambda$wLhI4lbyAFkK7Uc24hEyfEGvfh0(this.f$0);
                return;
            default:
                PtzConfigActivity.$r8$lambda$L_IZgvJsfp4davHwiZd_4oELshM(this.f$0);
                return;
        }
    }
}
