/*
 * Opens a bound camera's device service page and its after-sales screen, links the camera to
 * another account by typing that account, and checks that reopening after-sales shows the link.
 * The engineer account exists before the owner signs up, so the owner is the one who binds the
 * camera and makes the link.
 */
package com.bravavio.ac18pro.module.device_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.after_sales.AfterSalesActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device service page and its after-sales screen: the camera is linked to an engineer's account. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceTest {

    /**
     * Opens after-sales from the service page and waits until either state has loaded: a status
     * title with text (linked) or the visible unbind view (not linked).
     */
    private static AfterSalesActivity afterSales(DeviceServiceActivity service) {
        AfterSalesActivity screen = Settings.tap(service, R.id.llAfterSales, AfterSalesActivity.class);
        Journey.waitFor(() -> ((TextView) screen.findViewById(R.id.tvStatusTitle)).length() > 0
                || screen.findViewById(R.id.llUnbindView).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void cameraIsLinkedToAnEngineerByAccount() throws Exception {
        Settings.signedIn("engineer@mail.example");
        Settings.signUp("owner@mail.example");
        Journey.bindAliCamera("cam1");
        CommonDevice cam = Settings.listed("cam1");
        DeviceServiceActivity service = Settings.tap(Settings.hub(cam), R.id.llDeviceService, DeviceServiceActivity.class);
        // The service page shows the cloud storage row for this camera.
        assertEquals(View.VISIBLE, service.findViewById(R.id.llCloudStorage).getVisibility());
        AfterSalesActivity screen = afterSales(service);
        // Before the link the screen is in its unbound state.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llUnbindView).getVisibility());
        // The phone tab's field takes the engineer's account name; associating closes the screen
        // on success.
        Journey.click(screen, R.id.tabPhone);
        Journey.type(screen, R.id.etPhone, "engineer@mail.example");
        Journey.click(screen, R.id.btnAssociate);
        Journey.waitFor(screen::isFinishing);
        // Reopened from the same service page, after-sales now shows the bind status with the
        // engineer's account.
        AfterSalesActivity again = afterSales(service);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llBindStatus).getVisibility());
        assertTrue(((TextView) again.findViewById(R.id.tvPhone)).getText().toString().contains("engineer@mail.example"));
    }
}
