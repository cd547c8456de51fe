/*
 * Opens a camera's network log page through the device information page with developer mode on,
 * runs one listed request and reads the response it shows. The test first has the camera report a
 * SIM card, so the response body must carry its ICCID.
 */
package com.bravavio.ac18pro.module.networklog;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.networklog.g4info.NetworkLogActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A camera's network log (developer mode, the device information page's "Api test" button). */
@RunWith(RobolectricTestRunner.class)
public class NetworkLogTest {
    private static NetworkLogActivity open(CommonDevice camera) {
        // Developer mode is switched on in the account cache before the info page is started.
        AccountCache.cache("is_open_develop_mod_key", true);
        // the advanced settings' device information row
        DeviceInfoSetActivity.startActivity(Settings.home, camera);
        DeviceInfoSetActivity info = Journey.open(Settings.home, DeviceInfoSetActivity.class);
        Journey.click(info, R.id.btn_api_test);
        return Journey.open(info, NetworkLogActivity.class);
    }

    /** Runs the card status request (the row under the device header); the row's status and body. */
    private static String[] cardStatus(NetworkLogActivity log) {
        RecyclerView apis = log.findViewById(R.id.rvApiList);
        apis.measure(0, 0);
        // The list is measured and laid out at a fixed 1000 by 4000 size so that it binds rows and
        // position 1 has a view holder to click.
        apis.layout(0, 0, 1000, 4000);
        apis.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_execute).performClick();
        // A two-slot array lets the lambda below hand back the status and the body, since locals
        // it captures must be effectively final.
        String[] shown = new String[2];
        Journey.waitFor(() -> {
            apis.measure(0, 0);
            // The list is laid out again on every poll so the row is rebound once the response
            // arrives; polling stops when the body text is no longer empty.
            apis.layout(0, 0, 1000, 4000);
            android.view.View row = apis.findViewHolderForAdapterPosition(1).itemView;
            shown[0] = ((TextView) row.findViewById(R.id.tv_response_status)).getText().toString();
            shown[1] = ((TextView) row.findViewById(R.id.tv_response_body)).getText().toString();
            return !shown[1].isEmpty();
        });
        return shown;
    }

    @Test
    public void theCardStatusOfA4gCameraIsShown() throws Exception {
        CommonDevice camera = Settings.aliCamera("netlog@mail.example", "cam-log");
        // the camera reports its SIM card, as a 4G camera does
        IoTCloud.get().call(camera.getIotId(), "/thing/properties/set",
                JSONObject.parseObject("{\"NetworkType\":2,\"DeviceId\":\"D-4G-2\",\"SIMInfo2\":{\"ICCID\":\"89860000000000000001\"}}"));
        String body = cardStatus(open(Settings.listed("cam-log")))[1];
        // The body is passed as the failure message so a mismatch shows the whole response.
        assertTrue(body, body.contains("89860000000000000001"));
    }
}
