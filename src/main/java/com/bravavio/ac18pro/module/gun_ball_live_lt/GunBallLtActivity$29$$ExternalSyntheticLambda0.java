package com.bravavio.ac18pro.module.gun_ball_live_lt;

public final class GunBallLtActivity$29$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;

    public GunBallLtActivity$29$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 closes the tip dialog through GunBallLtActivity$29 and any other id through
        // GunBallLtActivity$30. Both call TipDialog.dismiss().
        switch (this.$r8$classId) {
            case 0:
                GunBallLtActivity$29.$r8$lambda$Mzetl14KkOh3wrXiFmj3zmYs2Xk();
                return;
            default:
                GunBallLtActivity$30.$r8$lambda$__btonfzTQdP3zWC_StRF3K4JsA();
                return;
        }
    }
}
