/*
 * Runs the privacy-cover screen against two kinds of camera through one shared flow, maskIsKept.
 * The flow goes from the settings hub into advanced settings and then the privacy-cover screen. It
 * waits until the screen has loaded, adds one mask and saves it. It then asks the camera for its
 * stored config and reopens the screen to see the mask read back. masks() gives the mask view a
 * fixed size before its rectangles are read, and loaded() is the condition polled before anything
 * is asserted.
 */
package com.bravavio.ac18pro.module.privacy_cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.advance_setting.AdvanceSettingActivity;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.privacy_cover.view.PrivacyMaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Privacy masks: read from the camera on opening, one drawn over the video saved, read back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCoverTest {

    /**
     * Each call looks up the view on the given screen and lays it out again, so it works on the
     * reopened screen too, whose mask view is a new instance.
     */
    private static PrivacyMaskView masks(PrivacyCoverActivity screen) {
        PrivacyMaskView view = screen.findViewById(R.id.drawAreaView0);
        // the video's size on a phone: Robolectric lays out no window
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 360);
        return view;
    }

    /** The add button turns black once the masks and the stream sizes are read. */
    private static boolean loaded(PrivacyCoverActivity screen) {
        // maskIsKept polls this before asserting zero masks. Without the wait, an empty list could
        // just mean nothing has been read yet.
        return ((android.widget.TextView) screen.findViewById(R.id.tvAddCover)).getCurrentTextColor() == screen.getColor(R.color.black);
    }

    @Test
    public void aMaskDrawnOverTheVideoIsKeptByTheAliCamera() throws Exception {
        // Both tests differ only in the camera the Settings helper builds and signs in with.
        maskIsKept(Settings.aliCamera("mask1@mail.example", "cam1"));
    }

    @Test
    public void aMaskDrawnOverTheVideoIsKeptByTheLtCamera() throws Exception {
        maskIsKept(Settings.ltCamera("mask2@mail.example", "LTMASK002", "lt2"));
    }

    /** No mask as the camera starts; one added and saved; read back on reopening. */
    private static void maskIsKept(CommonDevice cam) {
        // adv is kept so that the second visit to the privacy-cover screen starts from the same
        // advanced-settings screen.
        AdvanceSettingActivity adv = Settings.tap(Settings.hub(cam), R.id.llAdvanceSet, AdvanceSettingActivity.class);
        PrivacyCoverActivity screen = Settings.tap(adv, R.id.llPrivacyCover, PrivacyCoverActivity.class);
        PrivacyMaskView view = masks(screen);
        // The zero-mask assertion below is meaningful only after this wait.
        Journey.waitFor(() -> loaded(screen));
        assertEquals(0, view.getRects().size());
        // One tap on add places one mask at the screen's default spot. Save then sends it to the
        // camera.
        Journey.click(screen, R.id.tvAddCover);
        Journey.click(screen, R.id.btnSave);
        // Save is only known to be done when the success toast appears, so the camera is not
        // queried before that.
        Journey.waitFor(() -> screen.getString(R.string.save_device_config_success).equals(ShadowToast.getTextOfLatestToast()));
        // Platform 0 cameras are queried with ask and any other platform with askLt, both with
        // command 509.
        String kept = cam.getPlatform() == 0 ? Settings.ask(cam, "SYSTEM_CONFIG_GET_MESSAGE", 509, "")
                : Settings.askLt(cam, "SYSTEM_CONFIG_GET_MESSAGE", 509, "");
        // The reply is the assertion message, so a failure prints what the camera holds. A PosX of
        // 825 is wider than the 640 px view, so the stored mask is not in view pixels.
        assertTrue(kept, kept.contains("Area1PosX=\"825\"") && kept.contains("Area1Width=\"270\""));

        // This is a new activity, so the single rectangle can only come from reading the camera
        // again.
        PrivacyCoverActivity again = Settings.tap(adv, R.id.llPrivacyCover, PrivacyCoverActivity.class);
        Journey.waitFor(() -> masks(again).getRects().size() == 1);
    }
}
