/*
 * Calibrates the PTZ head of a dual-lens camera from its live view. The test binds the product
 * through BindDeviceViewModel and adds two lens sub-devices to the gateway in the IoT cloud. It
 * turns the head to pan 30 through pan(), so the reset has something to undo. It then walks from
 * splash to home, the live view, the settings hub and the PTZ config screen. There it triggers the
 * reset, confirms it and waits for the success toast. Finally it reads the pan through the same
 * service call and expects 0.
 */
package com.bravavio.ac18pro.module.ptz_config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.bind_device.BindDeviceViewModel;
import com.bravavio.ac18pro.module.gun_ball_live.GunBallActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** PTZ calibration of a dual-lens (platform 0) camera, from its live view's settings: the head turns back to its origin. */
@RunWith(RobolectricTestRunner.class)
public class PtzCalibrationTest {
    /** A dual-lens product: a gateway with its two lenses. */
    private static final String PK = "a1X9POVIhIX";

    /** The head's pan after a move of the given step (0 only reads it). */
    private static int pan(String iotId, int step) {
        // The PTZActionControl service is invoked with ActionType 1 and the given Step. For
        // example, a head at its origin moved with step 30 reports Pan 30, which the first
        // assertion expects.
        JSONObject move = new JSONObject(java.util.Map.of("identifier", "PTZActionControl", "args", java.util.Map.of("ActionType", 1, "Step", step)));
        // The reply's JSON is parsed, and Pan is read from its data object.
        return JSON.parseObject(IoTCloud.get().call(iotId, "/thing/service/invoke", move)).getJSONObject("data").getIntValue("Pan");
    }

    @Test
    public void calibrationTurnsTheHeadBackToItsOrigin() throws Exception {
        Journey.start();
        Journey.online();
        Journey.signUp("ptzcal@mail.example");
        BindDeviceViewModel vm = new BindDeviceViewModel();
        vm.bindDeviceAndReName(PK, "ptzcal", "ptzcal");
        // Binding reports through LiveData, so the test only waits until a value has been posted.
        Journey.waitFor(() -> vm.bindDeviceSuccess.getValue() != null);
        // The gateway's iotId comes from the product key and the device name used when binding.
        String gateway = IoTCloud.iotId(PK, "ptzcal");
        // The two lens sub-devices, added under the gateway, make the pair that the live view
        // opened below works with.
        IoTCloud.get().addSubDevice(gateway, "lens", "ptzcal-ball");
        IoTCloud.get().addSubDevice(gateway, "lens", "ptzcal-gun");
        // Moving the head off its origin first is what lets the final 0 show that the reset did
        // something.
        assertEquals(30, pan(gateway, 30));

        // The app is started from splash, as on a real launch, and followed to the home screen.
        Activity home = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        // The first card's screenshot view must be shown before it can be clicked, and settle lets
        // pending work finish.
        Journey.waitFor(() -> home.findViewById(R.id.draweeView_shotScreenShow1) != null && home.findViewById(R.id.draweeView_shotScreenShow1).isShown());
        Journey.settle();
        home.findViewById(R.id.draweeView_shotScreenShow1).performClick();
        GunBallActivity live = Journey.open(home, GunBallActivity.class);
        // The same id, llPtzSet, leads from the live view to the settings hub and from the hub to
        // the PTZ config screen.
        IpcSettingActivity hub = Settings.tap(live, R.id.llPtzSet, IpcSettingActivity.class);
        PtzConfigActivity ptz = Settings.tap(hub, R.id.llPtzSet, PtzConfigActivity.class);
        Journey.click(ptz, R.id.llReset3DDingWei);
        // The reset asks for confirmation, and ok accepts it.
        Settings.ok();
        // The success toast uses a custom view, so its text is read from tip_toast_txt rather than
        // as a plain toast text.
        Journey.waitFor(() -> ShadowToast.getLatestToast() != null && ptz.getString(R.string.save_device_config_success)
                .equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_toast_txt)).getText().toString()));
        // Step 0 only reads the pan, so a result of 0 means the head is back at its origin.
        assertEquals(0, pan(gateway, 0));
    }
}
