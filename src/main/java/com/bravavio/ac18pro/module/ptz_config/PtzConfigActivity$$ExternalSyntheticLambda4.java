/*
 * Click listener for views on PtzConfigActivity. Each click passes the activity and the clicked
 * view to one of eight static handlers, chosen by the id given at construction.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.view.View;

public final class PtzConfigActivity$$ExternalSyntheticLambda4 implements View.OnClickListener {
    public final int $r8$classId;
    /**
     * Held by reference for the listener's lifetime, so the activity stays reachable as long as
     * the listener does.
     */
    public final PtzConfigActivity f$0;

    public PtzConfigActivity$$ExternalSyntheticLambda4(PtzConfigActivity ptzConfigActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 6 map one-to-one to handlers, and 7 or any id outside 0 to 6 falls to the
        // default. Adding a new case before default changes where ids such as 7 go.
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$6V5JeLiAn2KYRK8RUEgnDaagl44(this.f$0, view);
                return;
            case 1:
                PtzConfigActivity.$r8$lambda$uY4eHcGgJjoObZofsi3laqD9VOM(this.f$0, view);
                return;
            case 2:
                PtzConfigActivity.$r8$lambda$RUWKvOMomkS4jMrV9gZGj7_nzr8(this.f$0, view);
                return;
            case 3:
                PtzConfigActivity.$r8$lambda$N_6n7VISbjlMQKfHRcGYRisk71M(this.f$0, view);
                return;
            case 4:
                PtzConfigActivity.$r8$lambda$aL85J53MFmCP2h4D5HEEuTzQloQ(this.f$0, view);
                return;
            case 5:
                PtzConfigActivity.$r8$lambda$Cff6xyLy3JL74Fwpq1pA7__YRX8(this.f$0, view);
                return;
            case 6:
                PtzConfigActivity.$r8$lambda$MZ6Aa2zMBuownPU2AMYdrzT6idM(this.f$0, view);
                return;
            default:
                PtzConfigActivity.$r8$lambda$GuSy7AtBLI1SRPVHMXWnjwXUl14(this.f$0, view);
                return;
        }
    }
}
