/*
 * A Runnable that makes one of eleven static calls, chosen by the int passed to its constructor.
 * Value 0 calls GeTuiSdk.runFetchHuaweiPushToken, values 1 to 9 call the listed lambda methods on
 * the activity and CrashHandler classes, and any other value calls the
 * AlarmManagerSchedulerBroadcastReceiver method. Because classId is set once at construction, an
 * instance makes the same call each time it runs.
 */
package com.bravavio.ac18pro.util.getui;

import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerActivity;
import com.bravavio.ac18pro.module.nvr_info.NvrInfoActivity;
import com.bravavio.ac18pro.module.nvr_main_info.NvrMainDeviceInfoActivity;
import com.framework.common_lib.crash.CrashHandler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final /* synthetic */ class GeTuiSdk$$ExternalSyntheticLambda0
        implements Runnable {
    /**
     * Chooses the branch in run(); any value outside 0 to 9, including a negative one, reaches the
     * default branch.
     */
    public final /* synthetic */ int classId;

    public GeTuiSdk$$ExternalSyntheticLambda0(int i) {
        this.classId = i;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so one run() makes exactly one call.
        switch (this.classId) {
            case 0:
                // The token fetch blocks while it waits, and it blocks whichever thread runs this
                // Runnable.
                GeTuiSdk.runFetchHuaweiPushToken();
                return;
            case 1:
                AdvanceSettingActivity.$r8$lambda$uCIEcQtyQBIcmtWxsGNPm4gkDN0();
                return;
            case 2:
                DeviceInfoSetActivity.$r8$lambda$AHMRf3QADk3YdPLawpootOxVlA8();
                return;
            case 3:
                DeviceInfoSetActivity.$r8$lambda$3Xumb4VcSegMf0PsGljhEwwk42c();
                return;
            case 4:
                DeviceInfoSetActivity.$r8$lambda$MyBtaGspSB8ZWanbWOIq5Ait7sM();
                return;
            case 5:
                LivePlayerActivity.$r8$lambda$rds8g7Tvt7Hwc1ExyGCYMck1TzI();
                return;
            case 6:
                LivePlayerActivity.$r8$lambda$q0EnGw1W_8ROfqPHGDQbR96xgyE();
                return;
            case 7:
                NvrInfoActivity.$r8$lambda$5bqLPXpibx2_IXCLS8yPzNp3ZrU();
                return;
            case 8:
                NvrMainDeviceInfoActivity.$r8$lambda$kpCN883mkgKVOHK6cbfUJjHsXqs();
                return;
            case 9:
                CrashHandler.$r8$lambda$KEnB2h90Vblffg2Wfkv2SALp6vM();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.$r8$lambda$a3lqwlC30QrIt23aPM9gZcB4sXs();
        }
    }
}
