package com.bravavio.ac18pro.module.msg_setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravavio.ac18pro.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Message settings: the global notice switch is kept by the IoT cloud and read back on the next
 * visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgSettingTest {

    private static SwitchButton openSwitch() {
        MsgSettingActivity screen = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
        settle();
        return screen.findViewById(R.id.switchButton);
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void globalNoticeSwitchIsKept() {
        SwitchButton first = openSwitch();
        first.setChecked(true);
        settle();
        assertTrue(openSwitch().isChecked());
        openSwitch().setChecked(false);
        settle();
        assertFalse(openSwitch().isChecked());
    }
}
