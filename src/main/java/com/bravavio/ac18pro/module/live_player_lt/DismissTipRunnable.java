package com.bravavio.ac18pro.module.live_player_lt;

public final class DismissTipRunnable implements Runnable {
    public final int classId;

    public DismissTipRunnable(int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        // Id 0 dismisses through OpenSweepResponse and any other id through AutoSweepResponse.
        // Both end in TipDialog.dismiss().
        switch (this.classId) {
            case 0:
                OpenSweepResponse.closeTipDialog();
                return;
            default:
                AutoSweepResponse.closeTipDialog();
                return;
        }
    }
}
