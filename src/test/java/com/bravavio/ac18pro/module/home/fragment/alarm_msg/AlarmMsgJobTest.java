package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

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

    static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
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
        assertTrue(playback.getLongExtra("startTime", 0) >= before);

        // Filtered by the other camera: only its alarm is listed.
        home.findViewById(R.id.tvAlarmDevice).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Journey.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        ListView cameras = find(shadowOf(app).getLatestPopupWindow().getContentView());
        cameras.performItemClick(null, 1, cameras.getItemIdAtPosition(1));
        Journey.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("cam2", ((TextView) home.findViewById(R.id.tvAlarmDevice)).getText().toString());
    }
}
