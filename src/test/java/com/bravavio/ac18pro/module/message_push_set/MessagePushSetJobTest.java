/*
 * Robolectric tests of a camera's push switches, reached from its alarm settings through
 * AlarmSteps.alarmSettings. openPushSettings taps the push row, opens the push screen, and waits
 * for its list container to hold exactly one row. kept() asks the cloud through a fresh
 * MessagePushSetViewModel, so a toggle can be checked where it is stored rather than only on
 * screen. The second test uses a product with no push events and expects a toast and an empty
 * list.
 */
package com.bravavio.ac18pro.module.message_push_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSettingActivity;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A camera's push switches, from its alarm settings (a product with the push row). */
@RunWith(RobolectricTestRunner.class)
public class MessagePushSetJobTest {

    /**
     * Waiting for exactly one row fits a product that pushes a single event. It also means the
     * list has arrived from the cloud before any row is read.
     */
    static ViewGroup openPushSettings(AlarmSettingActivity alarm) {
        Journey.click(alarm, R.id.llMsgPush);
        MessagePushSetActivity push = Journey.open(alarm, MessagePushSetActivity.class);
        ViewGroup rows = push.findViewById(R.id.notice_list_container);
        Journey.waitFor(() -> rows.getChildCount() == 1);
        return rows;
    }

    /** Whether the cloud keeps the camera's push of that event on, read as the push settings read it. */
    static Boolean kept(String eventId) {
        // The view model is separate from any screen, so its answer comes from the cloud and not
        // from the switch's local state.
        MessagePushSetViewModel vm = new MessagePushSetViewModel();
        // Queries the device named by the static AlarmSteps.iotId.
        vm.getDeviceNoticeList(AlarmSteps.iotId);
        Journey.waitFor(() -> vm.getNoticeSetBeanSuccess.getValue() != null);
        for (com.bravavio.ac18pro.module.message_push_set.bean.NoticeSetBean n : vm.getNoticeSetBeanSuccess.getValue()) {
            if (eventId.equals(n.getEventId())) return n.getNoticeEnabled();
        }
        // Null means the event is not listed at all. This differs from FALSE, which means the
        // event is listed but switched off.
        return null;
    }

    @Test
    public void aNewCamerasPushEventIsListedOnAndItsChangeReadBack() throws Exception {
        // The product pushes one event, human detection; a new camera of it has its push on.
        IoTCloud.get().titleEvents("a1iHjoxkT1U", 2, RuntimeEnvironment.getApplication().getString(R.string.push_human));
        // A new camera of this product is expected to list the human-detection event with its push
        // on.
        AlarmSettingActivity alarm = AlarmSteps.alarmSettings("pushset1@mail.example", "a1iHjoxkT1U", "VideoPD,md_18x22");
        ViewGroup rows = openPushSettings(alarm);
        assertEquals(alarm.getString(R.string.push_human), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        SwitchButton human = rows.getChildAt(0).findViewById(R.id.sb_switch);
        assertTrue(human.isChecked());
        human.toggle();
        // Boolean.FALSE.equals tolerates a null answer while polling, until the cloud reports the
        // event as off.
        Journey.waitFor(() -> Boolean.FALSE.equals(kept(alarm.getString(R.string.push_human))));
        // Opening the screen again must show the switch off, read back from the cloud.
        assertFalse(((SwitchButton) openPushSettings(alarm).getChildAt(0).findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void aCameraWithoutPushEventsSaysSo() throws Exception {
        AlarmSettingActivity alarm = AlarmSteps.alarmSettings("pushset2@mail.example", "a1lBg4G7ERK", "VideoPD");
        Journey.click(alarm, R.id.llMsgPush);
        MessagePushSetActivity push = Journey.open(alarm, MessagePushSetActivity.class);
        // For a product without push events, the screen says so in a toast and adds no rows.
        Journey.waitFor(() -> push.getString(R.string.this_d_no_push_set).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewGroup) push.findViewById(R.id.notice_list_container)).getChildCount());
    }
}
