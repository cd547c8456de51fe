/*
 * Drives the system settings screen with developer mode on and checks its two developer tools end
 * to end. Each test first calls open, which sets up an LT camera for a new account, caches the
 * developer flag and then starts the settings screen from Settings.home, so the flag is in place
 * before the screen is created. One test runs the first request of the API debug list and polls
 * until its response names the camera's GID. The other turns on the log switch, runs the floating
 * log service by hand and polls the service's private line list for a message sent to it.
 */
package com.bravavio.ac18pro.module.system_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.networklog.device_list.DeviceListDebugActivity;
import com.bravavio.ac18pro.service.LogcatFloatWindowService;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The developer entries of the system settings (shown in developer mode; nothing in the app turns it
 * on, so the test stores it as on): the API debug list and the floating log window.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    /**
     * The settings screen opened by open; it is null until a test calls open.
     */
    private SystemSettingActivity settings;

    private void open(String account, String gid) throws Exception {
        Settings.ltCamera(account, gid, "porch");
        // Cached before startActivity so the screen can find the flag when it is created.
        AccountCache.cache("is_open_develop_mod_key", true);
        // the Mine tab's settings button
        SystemSettingActivity.startActivity(Settings.home);
        settings = Journey.open(Settings.home, SystemSettingActivity.class);
    }

    @Test
    public void theApiDebugListRunsTheDeviceListRequestAndShowsTheCamera() throws Exception {
        open("debug1@mail.example", "GID-DBG-1");
        Journey.click(settings, R.id.btnEnterGetDeviceDebug);
        DeviceListDebugActivity debug = Journey.open(settings, DeviceListDebugActivity.class);
        RecyclerView apis = debug.findViewById(R.id.rvApiList);
        // A RecyclerView creates and binds rows only on layout, and nothing lays it out here, so
        // it is measured and laid out by hand; without this findViewHolderForAdapterPosition(0)
        // returns null.
        apis.measure(0, 0);
        apis.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder first = apis.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.btn_execute).performClick();
        // The response arrives later, so each poll lays the list out again to rebind row 0 with
        // its latest text before reading it.
        Journey.waitFor(() -> {
            apis.measure(0, 0);
            apis.layout(0, 0, 1000, 4000);
            TextView body = apis.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_response_body);
            return body.getText().toString().contains("GID-DBG-1");
        });
    }

    @Test
    public void theFloatingLogWindowShowsTheLinesTheAppSends() throws Exception {
        open("debug2@mail.example", "GID-DBG-2");
        // Reports the overlay permission as granted before the switch is turned on.
        ShadowSettings.setCanDrawOverlays(true);
        ((SwitchButton) settings.findViewById(R.id.switchShowLogcat)).setChecked(true);
        Journey.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LogcatFloatWindowService.class.getName(), start.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the service is created
        // and given its start command here from the recorded intent.
        LogcatFloatWindowService window = Robolectric.buildService(LogcatFloatWindowService.class, start).create().startCommand(0, 1).get();
        LogcatFloatWindowService.sendLogcat2FloatWindow(1, "test", "camera online");
        // The lines are read from the private longTextArray field by reflection, so renaming that
        // field breaks this test.
        Field lines = LogcatFloatWindowService.class.getDeclaredField("longTextArray");
        lines.setAccessible(true);
        Journey.waitFor(() -> {
            try {
                return ((List<?>) lines.get(window)).toString().contains("camera online");
            } catch (IllegalAccessException e) {
                // Not expected after setAccessible; it is rethrown unchecked because the polled
                // lambda cannot throw a checked exception.
                throw new AssertionError(e);
            }
        });
    }
}
