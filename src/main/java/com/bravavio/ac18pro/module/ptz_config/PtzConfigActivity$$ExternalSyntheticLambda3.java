/*
 * One Runnable class shared by three unrelated callers: PtzConfigActivity, ShareTools and the
 * datatransport Uploader. Each constructor stores its arguments in the same four untyped slots and
 * fixes or receives the id. run casts the slots back to the types that id implies, then calls the
 * matching static handler.
 */
package com.bravavio.ac18pro.module.ptz_config;

import android.app.Activity;

import com.bravavio.ac18pro.module.home.fragment.mine.bean.H5ShareBean;
import com.bravavio.ac18pro.module.home.fragment.mine.util.ShareTools;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;
import java.util.ArrayList;

public final class PtzConfigActivity$$ExternalSyntheticLambda3 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    /**
     * Always holds the int argument, whichever constructor ran; the object slots change meaning
     * with the id.
     */
    public final int f$3;
    public final Object f$1;
    public final Object f$2;

    public PtzConfigActivity$$ExternalSyntheticLambda3(H5ShareBean h5ShareBean, int i, IWXAPI iwxapi, Activity activity) {
        // Fixed at 1 so run takes the ShareTools branch, which expects exactly these types.
        this.$r8$classId = 1;
        this.f$0 = h5ShareBean;
        this.f$3 = i;
        this.f$1 = iwxapi;
        this.f$2 = activity;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                PtzConfigActivity.$r8$lambda$8kvlJgmbS_XAX5NiNA5693zRBDU((PtzConfigActivity) this.f$0, (String) this.f$1, (String) this.f$2, this.f$3);
                return;
            case 1:
                ShareTools.$r8$lambda$EaqyYCixFiEPg5Sg2X9NVmcAsHA((H5ShareBean) this.f$0, this.f$3, (IWXAPI) this.f$1, (Activity) this.f$2);
                return;
            case 2:
                PtzConfigActivity.$r8$lambda$EPibr_SCyYI7xsJXDX6NH8KmdPk((PtzConfigActivity) this.f$0, (ArrayList) this.f$1, (ArrayList) this.f$2, this.f$3);
                return;
            default:
                Uploader.$r8$lambda$eWdkU2LmywL4gF880jwxOwLkJfI((Uploader) this.f$0, (TransportContext) this.f$1, this.f$3, (Runnable) this.f$2);
                return;
        }
    }

    /**
     * Used with ids 0 and 2. The two Serializable values must be Strings for id 0 or ArrayLists
     * for id 2; a mismatch throws ClassCastException when run executes, not here.
     */
    public PtzConfigActivity$$ExternalSyntheticLambda3(PtzConfigActivity ptzConfigActivity, Serializable first, Serializable second, int i, int classId) {
        this.$r8$classId = classId;
        this.f$0 = ptzConfigActivity;
        this.f$1 = first;
        this.f$2 = second;
        this.f$3 = i;
    }

    public PtzConfigActivity$$ExternalSyntheticLambda3(Uploader uploader, TransportContext transportContext, int i, Runnable runnable) {
        // Fixed at 3, which no case names, so run reaches the Uploader call through the default
        // branch.
        this.$r8$classId = 3;
        this.f$0 = uploader;
        this.f$1 = transportContext;
        this.f$3 = i;
        this.f$2 = runnable;
    }
}
