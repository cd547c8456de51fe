/*
 * Walks the tools screen, reached from the Mine tab, into three of its tools and checks each one.
 * setUp signs in an account named after the test, taps the tools row and keeps the tools screen.
 * The tools start their screens from the application, so the helper open waits for the next intent
 * recorded on the application, skips one update screen that Home may start by itself, checks the
 * target class and builds that activity. The disk calculator test adds cameras through its dialog.
 * The cloud-ID test fills LanCameras before opening its list. The NVR test passes a scan result
 * straight to the tools' scan callback.
 */
package com.bravavio.ac18pro.module.tool_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.ProviderInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LanCameras;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.cloud_authorization.CloudIdAuthorizationDeviceListActivity;
import com.bravavio.ac18pro.module.nvr_tmp_login_pwd.NvrTmpLoginPwdGenActivity;
import com.bravavio.ac18pro.module.tool_disk_calculator.ToolDiskCalculatorActivity;
import com.bravavio.ac18pro.module.updateApp.AppUpdateActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.Qr.ScanResult;

/**
 * The tools screen, opened by the tools row of Home's Mine tab: the disk calculator, the cloud-ID
 * authorization list and the NVR temporary password page.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Supplies each test's method name, which setUp cuts into an account prefix.
     */
    @Rule
    public TestName test = new TestName();
    private EasyToolActivity tools;

    @Before
    public void setUp() throws Exception {
        Journey.start();
        // Android starts the manifest's providers with the app: blankj's hands ActivityUtils this test's application
        ProviderInfo utils = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider("com.bravavio.ac18pro.utilcode.fileprovider", 0);
        // The provider's class is loaded from the name in its manifest entry and created with that
        // entry. If the authority does not resolve, utils is null and this line throws.
        Robolectric.buildContentProvider(Class.forName(utils.name).asSubclass(ContentProvider.class)).create(utils);
        HomeActivity home = Journey.mine(test.getMethodName().substring(0, 12) + "@mail.example");
        Journey.click(home, R.id.llUserTool);
        tools = Journey.open(home, EasyToolActivity.class);
    }

    /** The screen that the tools started through ActivityUtils (from the application), built and set up. */
    private static <T extends Activity> T open(Class<T> screen) {
        // Started activities queue up on the application; this polls until one is there, then
        // takes it off the queue.
        Journey.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Home opens its update screen by itself a few seconds after start, whatever was tapped.
        if (AppUpdateActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // Only one update screen is skipped; the intent after it is awaited the same way.
            Journey.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so its extras reach the screen; setup takes it through
        // create, start and resume.
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        Journey.settle();
        return opened;
    }

    /**
     * Taps the add button, fills the newest alert dialog with the name door and the given count,
     * and presses its positive button. It returns the dialog so the caller can check whether it
     * stayed open.
     */
    private static AlertDialog addCamera(ToolDiskCalculatorActivity screen, String num) {
        Journey.click(screen, R.id.btn_add_ipc);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("door");
        ((EditText) dialog.findViewById(R.id.et_device_num)).setText(num);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        return dialog;
    }

    @Test
    public void theDiskCalculatorGivesTheDaysTwoCamerasFillFourTerabytesAndRefusesAnEmptyCount() {
        Journey.click(tools, R.id.llCalc);
        ToolDiskCalculatorActivity screen = open(ToolDiskCalculatorActivity.class);
        // An empty count must bring the out-of-range toast and leave the dialog showing.
        AlertDialog dialog = addCamera(screen, "");
        assertEquals(screen.getString(R.string.tip_out_of_range), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // two 1080p H.265 cameras at 25 fps, variable rate: 2 x 1500 kbps, 32,400,000 KB a day
        addCamera(screen, "2");
        // The expected figure matches 4 x 1024^3 KB divided by 32,400,000 KB a day, about 132.56
        // days, shown to one decimal place.
        assertEquals("132.6", ((TextView) screen.findViewById(R.id.tv_show_rec_day)).getText().toString());
    }

    @Test
    public void theCloudIdListShowsTheCamerasFoundOnTheLan() {
        // LanCameras is static and shared, so it is cleared first and the list holds only this one
        // camera.
        LanCameras.cameras.clear();
        LanCameras.add("SN-CLOUD-9", "Gate", "admin", "123456");
        Journey.click(tools, R.id.llMakeCodeByCloud);
        CloudIdAuthorizationDeviceListActivity screen = open(CloudIdAuthorizationDeviceListActivity.class);
        ListView list = screen.findViewById(R.id.lv_deviceList);
        // The list fills asynchronously; polling until exactly one row appears avoids reading an
        // empty adapter.
        Journey.waitFor(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("SN-CLOUD-9", ((TextView) row.findViewById(R.id.tv_sub_title)).getText().toString());
        // The row's title is the LAN host that the test run sets through the ac18pro.lan.host
        // system property.
        assertEquals(System.getProperty("ac18pro.lan.host"), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theNvrTemporaryPasswordPageTakesTheScannedSerialButMakesNoPassword() {
        // Granted up front, since the next assertion expects the tap to start the QR scan page
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journey.click(tools, R.id.llMakeTempPsw);
        assertEquals(QRActivity.class.getName(), Journey.next(tools).getComponent().getClassName());
        // the scan page reads the NVR's code and hands it to the tools' callback
        new EasyToolActivity.SafeScanCallback(tools).onScanSuccess(new ScanResult("NVR123"));
        // The callback starts the NVR page from the application, so open finds it in the
        // application's queue.
        NvrTmpLoginPwdGenActivity screen = open(NvrTmpLoginPwdGenActivity.class);
        assertTrue(((TextView) screen.findViewById(R.id.tv_show_serial_num)).getText().toString().endsWith("NVR123"));
        ((EditText) screen.findViewById(R.id.et_hour)).setText("");
        // An empty hour count must bring the empty-input toast.
        Journey.click(screen, R.id.btn_generate);
        assertEquals(screen.getString(R.string.input_cant_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_hour)).setText("9");
        Journey.click(screen, R.id.btn_generate);
        // With a valid hour count, the page shows the unauthorized tip in tv_tip rather than a
        // password.
        assertEquals(screen.getString(R.string.unauthorized_operation), ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }
}
