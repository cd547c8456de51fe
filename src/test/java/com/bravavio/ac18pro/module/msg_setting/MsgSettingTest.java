package com.bravavio.ac18pro.module.msg_setting;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Message settings, from the Mine tab's account centre: the global notice switch is kept by the
 * IoT cloud and read back on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingTest {

    /** Opens the message settings from the account centre once it has shown what the cloud keeps. */
    private static MsgSettingActivity open(PersonCenterActivity centre) {
        Journey.click(centre, R.id.llUserSettingCenter);
        MsgSettingActivity screen = Journey.open(centre, MsgSettingActivity.class);
        MsgSettingViewModel vm = new ViewModelProvider(screen).get(MsgSettingViewModel.class);
        Journey.waitFor(() -> vm.getUserNoticeSettingsSuccess.getValue() != null);
        return screen;
    }

    /** Switches the screen's switch and waits until the cloud keeps it. */
    private static void change(MsgSettingActivity screen, boolean on) {
        ((SwitchButton) screen.findViewById(R.id.switchButton)).setChecked(on);
        Journey.waitFor(() -> kept() == on);
    }

    /** What the cloud keeps, read as the screen reads it. */
    private static boolean kept() {
        MsgSettingViewModel vm = new MsgSettingViewModel();
        vm.getUserNoticeSettings();
        Journey.waitFor(() -> vm.getUserNoticeSettingsSuccess.getValue() != null);
        return vm.getUserNoticeSettingsSuccess.getValue();
    }

    private static boolean isOn(MsgSettingActivity screen) {
        return ((SwitchButton) screen.findViewById(R.id.switchButton)).isChecked();
    }

    @Test
    public void globalNoticeSwitchIsKept() throws Exception {
        Journey.start();
        Journey.online();
        HomeActivity home = Journey.signUp("notice@mail.example");
        Journey.click(home, R.id.mine);
        Journey.click(home, R.id.ivPersonCenter);
        PersonCenterActivity centre = Journey.open(home, PersonCenterActivity.class);

        MsgSettingActivity first = open(centre);
        boolean wanted = !isOn(first);
        change(first, wanted);
        MsgSettingActivity again = open(centre);
        assertEquals(wanted, isOn(again));
        change(again, !wanted);
        assertEquals(!wanted, isOn(open(centre)));
    }
}
