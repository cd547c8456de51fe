/*
 * Runs an end-to-end journey for an LT camera's cloud playback. It signs up, binds the camera and
 * puts one recording for it into the local cloud host. It then opens the camera's playback screen
 * from Home and checks that the cloud tab lists exactly that span and starts playing it. Each
 * Journey step relies on the state the one before it left: online, signed up, then bound.
 * GlobalVariable.sAllDevices is the list that Home fills and that the waits and openPlayback read.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackTest;
import com.bravavio.ac18pro.module.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** Cloud playback of an LT camera, from the recordings the cloud-storage host holds. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackLtTest {

    @Test
    public void cameraWithCloudStorageListsAndPlaysTheDaysRecording() throws Exception {
        Journey.start();
        Journey.online();
        // The built splash screen goes through Journey.next first, so the run starts where the app
        // itself starts.
        Journey.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Journey.signUp("cl1@x.example");
        Journey.bindLtCamera("LTCL00001", "aiot_cam_01", "ltcl");
        // Only a test gives a camera cloud storage: one recording today, 00:10 to 00:30.
        Calendar day = CardPlaybackTest.today();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Midnight on the camera's clock, in epoch seconds, because the host's spans are in
        // seconds: +600 is 00:10 and +1800 is 00:30.
        long midnight = day.getTimeInMillis() / 1000;
        // The host keys recordings by the device name bound above, and each entry is one {begin,
        // end} pair.
        LocalHosts.cloud.storage.put("LTCL00001", List.of(new long[]{midnight + 600, midnight + 1800}));

        // Home asks the store for the camera's plan, which now says it has cloud storage.
        HomeActivity home = Journey.home();
        // openPlayback reads device 0 from this list, so the list must already carry the cloud
        // plan before the screen is opened.
        Journey.waitFor(() -> !GlobalVariable.sAllDevices.isEmpty() && GlobalVariable.sAllDevices.get(0).isEnableCloud());
        PlaybackPlayerLtActivity2 screen = (PlaybackPlayerLtActivity2) CardPlaybackTest.openPlayback(home);
        ViewGroup tabs = screen.findViewById(R.id.llBgItemContainer);
        // The first child of the tab strip is taken as the cloud tab, since the fragment looked up
        // next is the cloud one.
        tabs.getChildAt(0).performClick();
        Journey.settle();
        CloudPlaybackFragment2 cloud = (CloudPlaybackFragment2) screen.getSupportFragmentManager().findFragmentByTag("CloudPlaybackFragment2");
        Journey.waitFor(() -> !cloud.recordDataList.isEmpty());
        // The listed span must be the one seeded above, compared in the same epoch seconds.
        assertEquals(midnight + 600, cloud.recordDataList.get(0).getBeginTime().longValue());
        assertEquals(midnight + 1800, cloud.recordDataList.get(0).getEndTime().longValue());
        // Passes only once the player view reports that it is playing.
        Journey.waitFor(() -> cloud.mViewBinding.textureViewPlayer.isPlaying());
    }
}
