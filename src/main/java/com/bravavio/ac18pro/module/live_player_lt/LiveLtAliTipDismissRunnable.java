package com.bravavio.ac18pro.module.live_player_lt;

public final class LiveLtAliTipDismissRunnable implements Runnable {
    public final int classId;

    public LiveLtAliTipDismissRunnable(int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        // Id 0 dismisses through LiveLtAliSweepSwitchResponse and any other id through LiveLtAliAutoStartSwitchResponse.
        // Both end in TipDialog.dismiss().
        switch (this.classId) {
            case 0:
                LiveLtAliSweepSwitchResponse.callDismissTipDialog();
                return;
            default:
                LiveLtAliAutoStartSwitchResponse.callDismissTipDialog();
                return;
        }
    }
}
