package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The messages tab: the alarms the cloud keeps for the account's cameras, and what a message opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgJobTest {

    static void alarm(String iotId, int type) throws InterruptedException {
        JSONObject value = new JSONObject();
        value.put("AlarmType", type);
        IoTCloud.get().reportEvent(iotId, "AlarmEvent", value);
        Thread.sleep(20);
    }

    @Test
    public void theTabListsTheFirstCamerasAlarmsNewestFirstAndOpensPlaybackAtItsTime() throws Exception {
        AlarmSteps.camera("msg1@mail.example", CAPS);
        Journey.bindAliCamera("cam2");
        String cam1 = AlarmSteps.iotId, cam2 = UUID.nameUUIDFromBytes("pk&cam2".getBytes()).toString().replace("-", "");
        alarm(cam1, 1);
        alarm(cam2, 1);
        long before = System.currentTimeMillis();
        alarm(cam1, 2);
        HomeActivity home = Journey.home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.alarm_msg);
        RecyclerView list = home.findViewById(R.id.rvAlarmMsg);
        Journey.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Journey.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.llItemLeftRootView).performClick();
        Intent playback = Journey.next(home);
        assertEquals(PlaybackPlayerActivity2.class.getName(), playback.getComponent().getClassName());
        long at = playback.getLongExtra("startTime", 0);
        System.out.println("EXTRAS " + playback.getExtras());
        assertTrue(at >= before);
    }
}
