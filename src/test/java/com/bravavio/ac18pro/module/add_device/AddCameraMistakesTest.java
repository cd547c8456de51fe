/*
 * Opens single add-camera screens directly, each with the intent the previous step would build,
 * and checks how each screen answers a wrong input. The cases are a QR label holding only
 * "SN-1234", an over-long name, a camera bound to another identity, a Wi-Fi password the camera
 * refuses over Bluetooth, and a LAN search where one camera is already bound. signUp creates the
 * account, BleCamera plays the Bluetooth camera, and shows and toast read what the screens
 * display, all borrowed from AddCameraByWifiTest.
 */
package com.bravavio.ac18pro.module.add_device;

import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.shows;
import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ListView;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.LanCameras;
import com.bravavio.ac18pro.module.add_device.config_network.register_network.RegDeviceNetConnectionByBleActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.bravavio.ac18pro.util.androidble.ble.BLEManager;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The add-camera screens' answers to mistakes, each screen opened with the intent that the step
 * before it builds (the job tests walk there from Home).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCameraMistakesTest {

    @Before
    public void setUp() throws Exception {
        // Hosts start fresh before each test, and camera and Bluetooth permissions are granted up
        // front so no permission prompt interrupts the screens.
        Journey.start();
        LanCameras.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Test
    public void aLabelWithoutACloudIdIsRefusedAndTheScanGoesOn() {
        // the wired tips' Next: QRCodeActivity2.startActivity(this, "wire_device")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity2.class).putExtra("typeIntentKey", "wire_device");
        QRCodeActivity2 scanner = Robolectric.buildActivity(QRCodeActivity2.class, intent).setup().get();
        // The label encodes only "SN-1234", which the scanner must refuse with the not-exist
        // toast.
        Bitmap label = CodeUtils.createQRCode("SN-1234", 400);
        // The result is fed straight to the screen's scan callback, skipping the camera preview,
        // after the WeChat detector decodes the bitmap as it would for a live frame.
        scanner.onScanResultCallback(new AnalyzeResult<>(label, WeChatQRCodeDetector.detectAndDecode(label)));
        Journey.waitFor(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), scanner.getString(R.string.err_device_not_exist)));
        // The scanner must stay open and start nothing, so scanning goes on.
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void theBindScreenRefusesALongNameAndExplainsACameraBoundElsewhere() {
        AddCameraByWifiTest.signUp("taken@mail.example");
        // The camera is bound under a different identity id, and the account's own id is then
        // restored so the bind attempt below comes from the signed-up account.
        String self = IoTCloud.get().identityId;
        IoTCloud.get().identityId = "someone-else";
        Journey.bindAliCamera("taken");
        IoTCloud.get().identityId = self;

        // the label scan's result: BindDeviceActivity.startActivity(this, content, 0)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindDeviceActivity.class)
                .putExtra("gid", "pk@taken@001").putExtra("bindType", 0);
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        Journey.settle();
        char[] longName = new char[65];
        Arrays.fill(longName, 'x');
        // A 65-character name must be refused with the too-long toast.
        Journey.type(bind, R.id.etDeviceName, new String(longName));
        Journey.click(bind, R.id.btnBindDevice);
        assertEquals(bind.getString(R.string.tip_device_name_too_long), toast());

        Journey.type(bind, R.id.etDeviceName, "Porch");
        Journey.click(bind, R.id.btnBindDevice);
        // The expected text joins the failure, bound-before and gid strings and then the gid
        // itself, with no separators between them.
        String boundElsewhere = bind.getString(R.string.bind_fail) + bind.getString(R.string.err_device_binded_before)
                + bind.getString(R.string.err_show_gid) + "pk@taken@001";
        Journey.waitFor(() -> shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), boundElsewhere));
    }

    @Test
    public void aCameraRefusingTheWifiPasswordOverBluetoothEndsTheFlowWithTheCodesMessage() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        AddCameraByWifiTest.BleCamera camera = new AddCameraByWifiTest.BleCamera(adapter, "00:11:22:33:44:77", "WTD_x");
        // what the add-device screen does on tapping the found camera
        BLEManager ble = BLEManager.getInstance();
        ble.initBle(RuntimeEnvironment.getApplication());
        ble.connectBleDevice(RuntimeEnvironment.getApplication(), camera.device, 15000, AddDeviceActivity.SERVICE_UUID,
                AddDeviceActivity.READ_UUID, AddDeviceActivity.WRITE_UUID, null);
        AddCameraByWifiTest.signUp("blepwd@mail.example");

        // the dual-band screen's Next: RegDeviceNetConnectionByBleActivity.startActivity(this, wifiName, wifiPsw)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegDeviceNetConnectionByBleActivity.class)
                .putExtra("wifi_name", "Home").putExtra("wifi_pwd", "wrongpass");
        RegDeviceNetConnectionByBleActivity reg = Robolectric.buildActivity(RegDeviceNetConnectionByBleActivity.class, intent).setup().get();
        // Only the prefix is checked, and the password field must carry the wrong password exactly
        // as given.
        assertTrue(camera.received().startsWith("S:Home;P:wrongpass;"));
        // The camera's refusal must raise the password-error dialog, after which the screen
        // finishes.
        camera.reply("password error");
        Journey.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), reg.getString(R.string.wifi_pwd_error)));
        Journey.waitFor(reg::isFinishing);
    }

    @Test
    public void aLanCameraAlreadyBoundIsMarkedAndLeftOutOfSelectAll() {
        AddCameraByWifiTest.signUp("lanbound@mail.example");
        // lanold is bound to the signed-up account before the LAN cameras appear; lannew is not.
        Journey.bindAliCamera("lanold");
        LanCameras.add("SN-OLD", "old", "admin", "").p2pId = "pk@lanold@001";
        LanCameras.add("SN-NEW", "new", "admin", "").p2pId = "pk@lannew@001";

        // the LAN tips' Next starts SearchDeviceByLanActivity
        SearchDeviceByLanActivity search = Robolectric.buildActivity(SearchDeviceByLanActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_lan_device);
        // Both cameras must be listed before select-all is tapped, or a missing one could not be
        // checked.
        Journey.waitFor(() -> list.getAdapter().getCount() == 2);
        Journey.click(search, R.id.tvAll);
        for (int i = 0; i < 2; i++) {
            LanDevice d = (LanDevice) list.getAdapter().getItem(i);
            // The bound camera must have add state 1 and stay unchecked after select-all, while
            // the other must have 0 and be checked; the device name serves as the failure message.
            assertEquals(d.getDeviceName(), d.getDeviceName().equals("lanold") ? 1 : 0, d.getAddState());
            assertEquals(!d.getDeviceName().equals("lanold"), d.isCheck());
        }
    }
}
