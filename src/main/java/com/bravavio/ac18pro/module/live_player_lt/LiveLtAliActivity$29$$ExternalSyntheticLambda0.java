package com.bravavio.ac18pro.module.live_player_lt;

public final class LiveLtAliActivity$29$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;

    public LiveLtAliActivity$29$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final void run() {
        // Id 0 dismisses through LiveLtAliActivity$29 and any other id through $30. Both end in
        // TipDialog.dismiss().
        switch (this.$r8$classId) {
            case 0:
                LiveLtAliActivity$29.$r8$lambda$_RA_s6vHsfRtlnq8YvMfBL3Ppf4();
                return;
            default:
                LiveLtAliActivity$30.$r8$lambda$izg1hu7hnHwEatMw86qJRpZ_cA4();
                return;
        }
    }
}
