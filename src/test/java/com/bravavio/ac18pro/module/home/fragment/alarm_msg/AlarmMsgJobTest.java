/*
 * Tests the messages tab: which alarms it lists, how a pull brings in new ones, what a tapped row
 * opens, and the device filter. The test sends alarms to two cameras, opens Home's messages tab
 * through messagesTab, and reads rows through the RecyclerView's layout manager. find and pick are
 * shared with AlarmMsgFilterJobTest. pick locates the popup that a filter tap opens by comparing
 * it with the popup seen before the tap.
 */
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

/** The messages tab: the alarms the cloud keeps for the account's cameras, and what a message opens. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgJobTest {

    /**
     * A pre-order depth-first search that returns v itself when it matches, then searches each
     * child in order, and returns null when nothing matches. The instanceof test in the loop
     * condition keeps the ViewGroup casts away from leaf views.
     */
    static View find(View v, Predicate<View> which) {
        if (which.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), which);
            if (found != null) return found;
        }
        return null;
    }

    /** The messages tab of a fresh Home, once its list has loaded. */
    static RecyclerView messagesTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.alarm_msg);
        // The list must be non-empty before this returns, so callers send at least one alarm
        // first.
        RecyclerView list = home.findViewById(R.id.rvAlarmMsg);
        Journey.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The settle lets the rows lay out, so findViewByPosition can return them afterwards.
        Journey.settle();
        return list;
    }

    /** Taps the filter view and picks the item at that position of the list it pops up. */
    static void pick(HomeActivity home, int filter, int position) {
        Application app = RuntimeEnvironment.getApplication();
        // The popup is recorded before the tap, so the wait below waits for a new popup and not
        // one left over from an earlier pick.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        home.findViewById(filter).performClick();
        Journey.waitFor(() -> shadowOf(app).getLatestPopupWindow() != before);
        ListView items = (ListView) find(shadowOf(app).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        // The row view is passed as null; only the position and its id reach the list's click
        // handling.
        items.performItemClick(null, position, items.getItemIdAtPosition(position));
        Journey.settle();
    }

    @Test
    public void theTabListsTheFirstCamerasAlarmsNewestFirstAndOpensPlaybackAtItsTime() throws Exception {
        AlarmSteps.camera("msg1@mail.example", CAPS);
        Journey.bindAliCamera("cam2");
        // cam2 is bound under product key "pk", so its id comes from IoTCloud.iotId with that key.
        String cam1 = AlarmSteps.iotId, cam2 = IoTCloud.iotId("pk", "cam2");
        AlarmSteps.alarm(cam1, 1);
        AlarmSteps.alarm(cam2, 1);
        // The time is taken between the alarms, so only alarms sent after it have a time of at
        // least this value.
        long before = System.currentTimeMillis();
        AlarmSteps.alarm(cam1, 2);
        HomeActivity home = Journey.home();
        RecyclerView list = messagesTab(home);
        // Two rows: cam1's two alarms. cam2's alarm is left out of the first camera's list.
        assertEquals(2, list.getAdapter().getItemCount());
        // An alarm that comes in meanwhile shows once the list is pulled down.
        AlarmSteps.alarm(cam1, 1);
        // The alarm sent after Home loaded appears only after the pull refresh, which takes the
        // count from 2 to 3.
        DeviceListTest.pull(home, list);
        Journey.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = list.getLayoutManager().findViewByPosition(0);
        // Row 0 is the newest alarm, sent after `before`, so the playback intent's startTime must
        // be at least that value.
        first.findViewById(R.id.llItemLeftRootView).performClick();
        Intent playback = Journey.next(home);
        assertEquals(PlaybackPlayerActivity2.class.getName(), playback.getComponent().getClassName());
        assertTrue(playback.getLongExtra("startTime", 0) >= before);

        // Filtered by the other camera: only its alarm is listed.
        pick(home, R.id.tvAlarmDevice, 1);
        // Position 1 of the device popup is cam2: one row, and the filter label then reads "cam2".
        Journey.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("cam2", ((TextView) home.findViewById(R.id.tvAlarmDevice)).getText().toString());
    }
}
