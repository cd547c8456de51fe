/*
 * Runnable that carries PtzConfigActivity and one int, forwarding both to one of two static
 * handlers when run.
 */
package com.bravavio.ac18pro.module.ptz_config;

public final class PtzConfigActivity$$ExternalSyntheticLambda36 implements Runnable {
    public final int $r8$classId;
    public final PtzConfigActivity f$0;
    /**
     * Fixed at construction, so run passes the value captured then, even if its source has changed
     * since.
     */
    public final int f$1;

    public PtzConfigActivity$$ExternalSyntheticLambda36(PtzConfigActivity ptzConfigActivity, int value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
        this.f$1 = value;
    }

    @Override
    public final void run() {
        // Id 0 reaches the first handler; any other value, negative or large, reaches the second.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$IqZPf4lEq7n5Ue4POHN4SemHGnI(this.f$0, this.f$1);
                return;
            default:
                PtzConfigActivity.$r8$lambda$POAR2PVUjWRSDtYQoOuPe45vpm8(this.f$0, this.f$1);
                return;
        }
    }
}
