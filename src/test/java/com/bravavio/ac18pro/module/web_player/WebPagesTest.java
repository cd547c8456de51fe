/*
 * Opens the app's web pages from their entry points and checks the URL each page loads and what
 * their JavaScript bridges do. The helper web finds the WebView inside a page's webViewGroup
 * through find, a depth-first search. The purchase test sets 4G properties on an Ali camera and
 * opens the data page and the cloud page through the live-view helpers. It calls the bridge's
 * activation handler, waits for the device and its ICCID to be marked active, then destroys the
 * cloud page and waits for a refresh command to reach the camera. The other tests cover the
 * agreement link, an activation on a page opened without a camera, and the engineer page's share
 * handler.
 */
package com.bravavio.ac18pro.module.web_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.device_4g_config.DeviceMobileNetConfigActivity;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.mine.web.WebEngineerActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.web_player.bridge.AndroidBridge;
import com.bravavio.ac18pro.util.net.AppNetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The web pages: the agreements from the login screen, the cloud-storage purchase page and its bridge, the engineer page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static WebView web(WebPlayerActivity page) {
        return (WebView) find(page.findViewById(R.id.webViewGroup));
    }

    /**
     * Depth-first, children in index order, returning the first WebView at or under v, or null if
     * there is none. For a view that is not a group, the loop condition is false at once.
     */
    private static android.view.View find(android.view.View v) {
        if (v instanceof WebView) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theUserAgreementOpensFromTheLoginScreen() throws Exception {
        Journey.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Journey.click(login, R.id.tv_user_agreement);
        WebPlayerActivity page = Journey.open(login, WebPlayerActivity.class);
        assertEquals(login.getString(R.string.login_user_title), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // Robolectric records loads instead of rendering them, so the last URL passed to the
        // WebView is what gets checked.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains("/protocol/userProtocol/"));
    }

    @Test
    public void thePurchasePagesOpenForTheCameraAndTheBridgeActivatesItsPackage() throws Exception {
        CommonDevice camera = Settings.aliCamera("buyer@mail.example", "cam-4g");
        // the camera reports its SIM card and its device id, as a 4G camera does
        IoTCloud.get().call(camera.getIotId(), "/thing/properties/set",
                JSONObject.parseObject("{\"NetworkType\":2,\"DeviceId\":\"D-4G-1\",\"SIMInfo2\":{\"ICCID\":\"8986001\"}}"));
        // After the properties are set, the camera is fetched again from the device list so this
        // object carries the network type, device id and ICCID.
        camera = Settings.listed("cam-4g");
        HomeActivity home = Settings.home;
        // the live view's 4G data button
        AppNetUtil.startMobileNet(home, camera);
        // Journey.next(home) takes the intent Home started; building the page from it passes on
        // whatever the live-view helper put in it.
        ActivityController<WebPlayerActivity> opened = Robolectric.buildActivity(WebPlayerActivity.class, Journey.next(home)).setup();
        WebView web = web(opened.get());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(NetAPI.FLOW_BUY));
        // The ICCID in the URL ties the purchase page to this camera's SIM.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("8986001"));

        // the page, once paid (the stand-in store takes no payment), calls the app through its bridge
        ((AndroidBridge) shadowOf(web).getJavascriptInterface("AndroidBridge")).callHandler("onPackageActivate", "", 1);
        // iotId is copied to a local because camera is reassigned above, so the lambda cannot use
        // it. Activation is applied later, so the next step polls.
        String iotId = camera.getIotId();
        // Both the device's active flag and the ICCID entry in isG4ActivatedMap must be set;
        // Boolean.TRUE.equals treats a missing entry as false.
        Journey.waitFor(() -> GlobalVariable.getDeviceByIotId(iotId).isActive()
                && Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get("8986001")));

        // the live view's cloud-storage button; leaving the page tells the camera to refresh its plan
        AppNetUtil.startBuyCloud(home, camera);
        opened = Robolectric.buildActivity(WebPlayerActivity.class, Journey.next(home)).setup();
        assertTrue(shadowOf(web(opened.get())).getLastLoadedUrl().startsWith(NetAPI.CLOUD_BUY));
        // The command reaches the camera asynchronously, so after pause, stop and destroy the
        // camera's debugcmd answer is polled.
        opened.pause().stop().destroy();
        Journey.waitFor(() -> IoTCloud.get().call(iotId, "/thing/service/invoke", JSONObject.parseObject("{\"identifier\":\"debugcmd\"}"))
                .contains("cloudstorageupdate"));
    }

    @Test
    public void theDataPageOfTheMobileSettingsTakesAnActivationWithoutACrash() throws Exception {
        CommonDevice cam = Settings.aliCamera("buyer2@mail.example", "cam-4g2", Map.of("ExtraCapabilities", "mobile_net", "work4gcard", 0));
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        // The screen is ready once the ICCID view has text.
        DeviceMobileNetConfigActivity screen = Settings.open(adv, R.id.llMobileNetSet, DeviceMobileNetConfigActivity.class,
                s -> ((TextView) s.findViewById(R.id.id_iccid)).length() > 0);
        // the 4G settings' purchase button opens the page without the camera
        Journey.click(screen, R.id.btn_save);
        WebPlayerActivity page = Journey.open(screen, WebPlayerActivity.class);
        ((AndroidBridge) shadowOf(web(page)).getJavascriptInterface("AndroidBridge")).callHandler("onPackageActivate", "", 1);
        Journey.settle();
        // The page, opened without a camera, must still be open after the activation call.
        assertFalse(page.isFinishing());
    }

    @Test
    public void theEngineerPageSharesThroughItsBridge() throws Exception {
        Journey.start();
        // the engineer row of Home's Mine tab
        HomeActivity home = Journey.mine("engineer-web@mail.example");
        Journey.click(home, R.id.llEngineerDesc);
        WebEngineerActivity opened = Journey.open(home, WebEngineerActivity.class);
        WebView web = (WebView) find(opened.getWindow().getDecorView());
        // This page is searched from its decor view rather than from webViewGroup. The bridge cast
        // below uses the fully qualified class name because the web_player AndroidBridge imported
        // above has the same simple name.
        assertEquals(NetAPI.ENGINEER, shadowOf(web).getLastLoadedUrl());
        ((com.bravavio.ac18pro.module.home.fragment.mine.js_bridge.AndroidBridge) shadowOf(web).getJavascriptInterface("AndroidBridge"))
                .callHandler("share", "{\"type\":\"activity\",\"title\":\"Offer\",\"link\":\"https://portal.example/offer\"}", 1);
        Journey.settle();
        Intent chooser = Journey.next(opened);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, whose text must carry the link from
        // the handler's JSON.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("https://portal.example/offer"));
    }
}
