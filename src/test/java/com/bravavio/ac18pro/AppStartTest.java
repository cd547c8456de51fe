/*
 * Runs the app's real start under Robolectric. setUp brings up LocalHosts, and launch reads the
 * manifest's launcher intent, builds that activity and returns the intent it starts next. One test
 * starts with no sign-in, expects the login screen and saves its window as a PNG. The other signs
 * up through Journey first, expects Home, and checks its bottom navigation.
 */
package com.bravavio.ac18pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.login.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start as Android runs it: App from the manifest, then its launcher activity, with
 * the replacement servers up. Leaves the first screen in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the hosts answer from the first activity on; the second test
        // starts them again through Journey.start.
        LocalHosts.start();
    }

    /** Opens the manifest's launcher activity and returns the screen it hands on to. */
    private static Intent launch() throws Exception {
        // The package manager gives the MAIN/LAUNCHER intent declared in the manifest; without one
        // this is null and the next line throws.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume; Journey.next then waits, up to 60 s, for the
        // activity to start another screen.
        return Journey.next(Robolectric.buildActivity(launcher, main).setup().get());
    }

    @Test
    public void withoutSignInTheLauncherLeadsToTheLoginScreen() throws Exception {
        // Checks that the manifest's App class was built, not a plain Application, so its start-up
        // code ran.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent next = launch();
        // Nothing has been signed in during this test, so the launcher must hand on to login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());

        View root = login.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out by setup.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels rather than an empty bitmap.
        root.draw(new android.graphics.Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aSignedInAccountStartsAtHomeWithItsTabs() throws Exception {
        Journey.start();
        // Registers, signs in and caches the login, so the launcher built next finds a signed-in
        // account.
        Journey.signUp("start@mail.example");

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        assertEquals(4, tabs.getMenu().size());
        tabs.setSelectedItemId(R.id.mine);
        // Runs the work the selection posted to the main looper before the checked state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getMenu().findItem(R.id.mine).isChecked());
    }
}
