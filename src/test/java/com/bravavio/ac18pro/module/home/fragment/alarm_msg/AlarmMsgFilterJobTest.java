/*
 * Tests the messages tab's type and day filters, and that the calendar dialog survives a recreated
 * screen. The first test gives a camera three alarms of two types, filters the list down to the
 * human type, then picks a day in last month and expects the empty view and that day's label. It
 * borrows find, messagesTab and pick from AlarmMsgJobTest. The second test shows the dialog under
 * the same "custom_dialog" tag that the first test looks up.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgJobTest.find;
import static com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgJobTest.messagesTab;
import static com.bravavio.ac18pro.module.home.fragment.alarm_msg.AlarmMsgJobTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.fenveto.xtmcalendarpickerlib.calender.widget.CalendarPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** The messages tab's type and day filters (a class of its own: the cloud and the device list outlive a test). */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgFilterJobTest {

    @Test
    public void theTypeFilterKeepsHumanAlarmsAndADayWithoutAlarmsShowsNone() throws Exception {
        // AlarmSteps.iotId, used below, is the camera set up here.
        AlarmSteps.camera("msg2@mail.example", CAPS);
        Application app = RuntimeEnvironment.getApplication();
        // The product's push rules title its motion (1) and human (2) alarms.
        String human = app.getString(R.string.alarm_msg_type_human_detect);
        // The titles are set before any alarm is sent and before Home opens, so the loaded rows
        // carry them.
        IoTCloud.get().titleEvents("pk", 1, app.getString(R.string.alarm_msg_type_move_detect));
        IoTCloud.get().titleEvents("pk", 2, human);
        // Two motion alarms and one human alarm: three rows unfiltered, and one row once the list
        // is filtered to human.
        AlarmSteps.alarm(AlarmSteps.iotId, 1);
        AlarmSteps.alarm(AlarmSteps.iotId, 2);
        AlarmSteps.alarm(AlarmSteps.iotId, 1);
        HomeActivity home = Journey.home();
        RecyclerView list = messagesTab(home);
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 2 of the type popup must be the human type; the row count and title checked
        // below confirm it.
        pick(home, R.id.tvAlarmType, 2);
        Journey.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(human, ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvDetectTitle)).getText().toString());

        // The calendar's day: the first of last month, when the camera sent nothing.
        pick(home, R.id.tvAlarmDate, 1);
        // The calendar shows as a DialogFragment tagged "custom_dialog", and its view holds the
        // month and confirm controls.
        View calendar = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("custom_dialog")).getView();
        calendar.findViewById(R.id.ivPreMonth).performClick();
        Journey.settle();
        // find searches depth first, so this clicks the first clickable "1". The listener check
        // passes over any "1" that is not a selectable day.
        find(calendar, v -> v instanceof TextView && "1".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()).performClick();
        calendar.findViewById(R.id.btnConfirm).performClick();
        // The empty view lives in the fragment tagged "f1", the messages tab's fragment.
        View none = home.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.emptyView);
        Journey.waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The label has no zero padding and Calendar months count from zero, so a month index of 2
        // must show as "-3-1".
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(last.get(Calendar.YEAR) + "-" + (last.get(Calendar.MONTH) + 1) + "-1", ((TextView) home.findViewById(R.id.tvAlarmDate)).getText().toString());
    }

    @Test
    public void theDayPickerIsRestoredWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The callback is empty because only the fragment's survival is checked.
        new CalendarPickerDialogFragment(set -> { }, false, false, 60).show(screen.get().getSupportFragmentManager(), "custom_dialog");
        Journey.settle();
        // recreate destroys the activity and rebuilds it from saved state, so the fragment can
        // only be found again if the fragment manager restored it.
        screen.recreate();
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("custom_dialog"));
    }
}
