package com.bravavio.ac18pro.module.test;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The LT player test page (nothing in the app starts it; it is opened with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class LtTestPlayerTest {
    @Test
    public void theTestPagePlaysTheCamerasMainStream() throws Exception {
        Journey.start();
        // the program's start: the splash screen starts the LT SDK
        Journey.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestLtDevicePlayerActivity.class)
                .putExtra("gid", "LTGID0042").putExtra("user", "admin").putExtra("pwd", "123456");
        TestLtDevicePlayerActivity page = Robolectric.buildActivity(TestLtDevicePlayerActivity.class, intent).setup().get();
        Journey.click(page, R.id.btPlayer);
        TextView log = page.findViewById(R.id.tvLogcat);
        Journey.waitFor(() -> log.getText().toString().contains("video 1920x1080"));
        assertTrue(log.getText().toString().startsWith("start 0"));
    }
}
