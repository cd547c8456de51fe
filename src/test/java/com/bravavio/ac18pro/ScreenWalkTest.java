/*
 * Walks a new user's first screens in a single test, since each step needs the account and devices
 * the earlier ones made. It goes from splash to login and register, then, after sign-up and
 * binding two cameras, from Home to live view, add device, the three other tabs, settings and the
 * person center. Each step touches a control through Journey.touch, which fails unless the touch
 * sent through the window reaches it. Journey.fits then fails, listing every view that shows
 * something but has no size or lies outside its box.
 */
package com.bravavio.ac18pro;

import com.bravavio.ac18pro.module.add_device.AddDeviceActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.bravavio.ac18pro.module.person_center.PersonCenterActivity;
import com.bravavio.ac18pro.module.register.RegisterActivity;
import com.bravavio.ac18pro.module.splash.SplashActivity;
import com.bravavio.ac18pro.module.system_setting.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A new user's way in by touch from the start on the phone's screen: each screen shows its controls whole, and each touch reaches its control. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void theScreensWithinThreeTouchesOfTheStartFitThePhone() throws Exception {
        Journey.start();
        // Marks the network validated before Home is built; without it the device list is not
        // loaded.
        Journey.online();
        // Journey.open steps past the update screen if the app opens that one first.
        LoginActivity login = Journey.open(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
        Journey.touch(login.findViewById(R.id.tv_register));
        Journey.fits(Journey.open(login, RegisterActivity.class).getWindow().getDecorView());

        Journey.signUp("walk@mail.example");
        Journey.bindAliCamera("alicam");
        // One camera of each kind is bound, so the list built next has rows with a snapshot view
        // to touch.
        Journey.bindLtCamera("LTGID0009", "aiot_cam_01", "ltcam");
        HomeActivity home = DeviceListTest.launch();
        // Waits for the list rows to be inflated; findViewById returns the first row's snapshot.
        Journey.waitFor(() -> home.findViewById(R.id.draweeView_shotScreenShow) != null);
        Journey.touch(home.findViewById(R.id.draweeView_shotScreenShow));
        Journey.fits(Journey.open(home, LiveLtAliActivity.class).getWindow().getDecorView());
        Journey.touch(home.findViewById(R.id.tvAddDevice));
        Journey.fits(Journey.open(home, AddDeviceActivity.class).getWindow().getDecorView());

        // The tabs are touched in turn, and settle lets each one's content load before its window
        // is checked.
        for (int tab : new int[] {R.id.alarm_msg, R.id.local_storage, R.id.mine}) {
            Journey.touch(home.findViewById(tab));
            Journey.settle();
            Journey.fits(home.getWindow().getDecorView());
        }
        // This comes after the loop, which leaves Mine selected; touch fails on a view that is not
        // shown.
        Journey.touch(home.findViewById(R.id.ivSysSetting));
        Journey.fits(Journey.open(home, SystemSettingActivity.class).getWindow().getDecorView());
        Journey.touch(home.findViewById(R.id.llUserInfo));
        Journey.fits(Journey.open(home, PersonCenterActivity.class).getWindow().getDecorView());
    }
}
