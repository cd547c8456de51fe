/*
 * Walks the camera transfer through the real screens. A receiving account is created and its open
 * id read from the cached login. Then a giver signs up, binds an LT camera and opens the migrate
 * screen through the card menu and the settings pages. Empty, own and unknown account names are
 * each refused with a tip toast. A valid name reveals the second step, and confirming it finishes
 * the screen and returns to Home. The camera then drops out of the giver's list and shows up in
 * the taker's after signing in.
 */
package com.bravavio.ac18pro.module.device_migrate;

import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.card;
import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.share_device.ShareScreensTest;
import com.bravavio.ac18pro.module.share_tran_setting.ShareTranSettingActivity;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Transfer of a camera from its settings to another account, and the accounts it is refused for. */
@RunWith(RobolectricTestRunner.class)
public class TransferScreenTest {

    @Before
    public void setUp() throws Exception {
        // Reuses the device list test's setup, so this test starts from the same environment.
        new DeviceListTest().setUp();
    }

    /** The text of the tip toast last shown. */
    private static String tip() {
        // Reads the text from the tip toast's own view (tip_toast_txt). If no toast has been
        // shown, getLatestToast gives nothing to read, so each check must follow a step that shows
        // one.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_toast_txt)).getText().toString();
    }

    /**
     * Types the account, taps start and lets pending work settle before the caller reads the toast
     * or the views.
     */
    private static void startWith(DeviceMigrateActivity migrate, String account) {
        Journey.type(migrate, R.id.etAccountName, account);
        Journey.click(migrate, R.id.tvStartMigrate);
        Journey.settle();
    }

    @Test
    public void aCameraTransferredFromItsSettingsLeavesTheListAndReachesTheOtherAccount() {
        Journey.signUp("taker@example.com");
        // The taker's open id is read from the cached login now, before the giver's sign-up
        // replaces that cache.
        String taker = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId();
        DeviceListTest.fresh();
        Journey.signUp("giver@example.com");
        Journey.bindLtCamera("TRGID0", "aiot_cam_01", "attic");
        HomeActivity home = DeviceListTest.launch();
        // Waits until the list shows a card named attic before that card is opened.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains("attic"));
        DeviceListTest.fresh();
        // Path to the transfer screen: the card's more button, the 设置 menu item, the share and
        // transfer settings, then device migration, whose next-step button leads to the account
        // form.
        card(home, "attic").findViewById(R.id.tvDeviceMore).performClick();
        DeviceListTest.menu("设置");
        IpcSettingActivity settings = Journey.open(home, IpcSettingActivity.class);
        Journey.click(settings, R.id.llShareTranSet);
        ShareTranSettingActivity shareTran = Journey.open(settings, ShareTranSettingActivity.class);
        Journey.click(shareTran, R.id.llDeviceMigrate);
        DeviceMigrateActivity migrate = Journey.open(shareTran, DeviceMigrateActivity.class);
        Journey.click(migrate, R.id.tvNextStep);

        startWith(migrate, "");
        assertEquals(migrate.getString(R.string.account_is_empty), tip());
        startWith(migrate, "giver@example.com");
        assertEquals(migrate.getString(R.string.cant_migrate_to_self), tip());
        startWith(migrate, "nobody@example.com");
        assertEquals("no such account", tip());
        // After a refusal the second-step group stays hidden.
        assertFalse(migrate.findViewById(R.id.groupStartV2).getVisibility() == View.VISIBLE);

        startWith(migrate, "taker@example.com");
        // Only a valid account reveals the second step with its confirm button.
        assertEquals(View.VISIBLE, migrate.findViewById(R.id.groupStartV2).getVisibility());
        Journey.click(migrate, R.id.tvStartMigrateV2);
        Journey.waitFor(migrate::isFinishing);
        assertEquals(migrate.getString(R.string.device_migrate_success), tip());
        // The activity started next goes back to HomeActivity.
        Intent back = Journey.next(migrate);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The taker's LT gid list is checked directly, apart from what any screen shows.
        assertTrue(ShareScreensTest.ltGids(taker).contains("TRGID0"));

        // Pulling the giver's list reloads it; the attic card must disappear.
        DeviceListTest.pull(home);
        Journey.waitFor(() -> !texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains("attic"));
        DeviceListTest.fresh();
        Journey.signIn("taker@example.com");
        HomeActivity takers = DeviceListTest.launch();
        // A fresh Home for the taker must list the transferred camera under the same name.
        Journey.waitFor(() -> texts(takers.getWindow().getDecorView(), R.id.tvDeviceName).contains("attic"));
    }
}
