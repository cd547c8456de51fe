/*
 * Tests adding a wired camera in two ways, both starting from Home's add-device screen and the
 * wired-camera guide. One way scans the QR code on the camera's label and binds the camera. The
 * other searches the LAN, where two cameras are registered, and binds both at once. Each test
 * reaches the guide through guide(), which signs up a fresh account, so each test has an account
 * of its own. setUp resets the shared state and puts the phone on a 2.4 GHz network before any
 * screen opens.
 */
package com.bravavio.ac18pro.module.add_device;

import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.nameAndFindInList;
import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.open;
import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.openAddDevice;
import static com.bravavio.ac18pro.module.add_device.AddCameraByWifiTest.phoneOnWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.hosts.LanCameras;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.SearchDeviceByLanActivity;
import com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean.LanDevice;
import com.bravavio.ac18pro.module.add_device.tips.AddDeviceByLanTipsActivity;
import com.bravavio.ac18pro.module.add_device.tips.AddDeviceByWireGuideActivity;
import com.bravavio.ac18pro.module.add_device.tips.AddDeviceByWireTipsActivity;
import com.bravavio.ac18pro.module.bind_device.BindDeviceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.qr_code.QRCodeActivity2;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.wechat.qrcode.WeChatQRCodeDetector;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/** Adding wired cameras: the guide, then its QR code or the LAN search, through to binding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWiredCameraTest {

    @Before
    public void setUp() throws Exception {
        // The screen list is static and shared with AddCameraByWifiTest, so it is emptied here to
        // keep screens opened by an earlier test from being found by open().
        AddCameraByWifiTest.screens.clear();
        Journey.start();
        // The LAN camera host starts empty for each test, and severalLanCamerasAreBoundAtOnce adds
        // its cameras to it before opening any screen.
        LanCameras.start();
        // Location and camera permissions are granted before any activity starts, so the scanner
        // and the Wi-Fi steps find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // 2437 MHz is channel 6 of the 2.4 GHz band, a network the add flow accepts.
        phoneOnWifi("Home", 2437);
    }

    /** Home, "+", the wired camera, and the guide. */
    private static AddDeviceByWireGuideActivity guide(String account) {
        // A new account per call, so a camera bound by one test never shows up in another test's
        // device list.
        AddDeviceActivity add = openAddDevice(AddCameraByWifiTest.signUp(account));
        Journey.click(add, R.id.ll_camera_cable);
        return open(add, AddDeviceByWireGuideActivity.class);
    }

    @Test
    public void wiredCameraByItsQrCodeIsBoundAndListed() {
        AddDeviceByWireGuideActivity guide = guide("wireqr@mail.example");
        Journey.click(guide, R.id.llAddDeviceByQR);
        AddDeviceByWireTipsActivity tips = open(guide, AddDeviceByWireTipsActivity.class);
        Journey.click(tips, R.id.btnNext);
        QRCodeActivity2 scanner = open(tips, QRCodeActivity2.class);

        // the frame the camera sees: the QR code on the camera's label
        Bitmap label = CodeUtils.createQRCode("pk@camwire@001", 400);
        // The frame is decoded with the same detector the scanner uses, and the result is handed
        // to the screen's callback as if the camera had seen the label.
        scanner.onScanResultCallback(new AnalyzeResult<>(label, WeChatQRCodeDetector.detectAndDecode(label)));
        BindDeviceActivity bind = open(scanner, BindDeviceActivity.class);
        CommonDevice added = nameAndFindInList(bind, "Office");
        // The name comes from the label text "pk@camwire@001", not from the "Office" entered while
        // binding.
        assertEquals("camwire", added.getDeviceName());
    }

    @Test
    public void severalLanCamerasAreBoundAtOnce() {
        // Each camera gets a p2pId, which is the identity the binding uses; the public field is
        // set straight on the object that add() returns.
        LanCameras.add("SN-LAN-A", "a", "admin", "").p2pId = "pk@lana@001";
        LanCameras.add("SN-LAN-B", "b", "admin", "").p2pId = "pk@lanb@001";
        AddDeviceByWireGuideActivity guide = guide("lan@mail.example");
        Journey.click(guide, R.id.llAddDeviceByLan);
        AddDeviceByLanTipsActivity tips = open(guide, AddDeviceByLanTipsActivity.class);
        Journey.click(tips, R.id.btnNext);
        SearchDeviceByLanActivity search = open(tips, SearchDeviceByLanActivity.class);

        ListView list = search.findViewById(R.id.lv_lan_device);
        // The search fills the list asynchronously, so the test waits until both registered
        // cameras are listed before selecting them.
        Journey.waitFor(() -> list.getAdapter().getCount() == 2);
        Journey.click(search, R.id.tvAll);
        Journey.click(search, R.id.btnAddDevice);
        // An add state of 1 on both rows means both cameras were added; the test waits for item 0
        // and item 1 separately because they may finish in either order.
        Journey.waitFor(() -> ((LanDevice) list.getAdapter().getItem(0)).getAddState() == 1
                && ((LanDevice) list.getAdapter().getItem(1)).getAddState() == 1);

        HomeActivity home = Journey.home();
        Set<String> names = new HashSet<>();
        for (CommonDevice d : com.bravavio.ac18pro.global_data.GlobalVariable.sDeviceIotIdMap.values()) {
            names.add(d.getDeviceName());
        }
        // The message prints every name found, so a failure shows which camera is missing.
        assertTrue(names.toString(), names.contains("lana") && names.contains("lanb"));
    }
}
