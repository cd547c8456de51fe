/*
 * Checks three things in the glnk classes: DataChannel calls its listeners before it updates its
 * own state, a video mode request has a fixed byte layout, and the players report picture sizes
 * when a stream starts or switches. Listeners and sizeRender write to a shared events list.
 * Callbacks are posted to the main looper and run only when idle() drains it.
 */
package glnk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;
import glnk.media.PreGlnkPlayer;
import glnk.util._TLV_V_VideoModeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The glnk SDK's channel and player rules, run against the native device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlnkSdkTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs everything posted to the main looper; without this no callback would run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelListenersRunBeforeTheStateChanges() {
        DataChannel dc = new DataChannel();
        dc.setDataChannelListener(new DataChannelListener() {
            @Override
            public void onConnected(int mode, String ip, int port) {
                // Reads the state inside the callback, where the test expects 0, which is not yet
                // CONNECTED.
                events.add("connected " + ip + " state=" + dc.getConnectState());
            }

            @Override
            public void onAuthorized(int result) {
                // The onAuthorized flag is still false while the callback runs.
                events.add("authorized " + result + " flag=" + dc.onAuthorized);
            }
        });
        dc.setMetaData("admin", "GID-A", "pwd", 0, 3, 2);
        dc.start();
        idle();
        // Both callbacks saw the old values, and only after them do the state and the flag change.
        assertEquals(Arrays.asList("connected 127.0.0.1 state=0", "authorized 1 flag=false"), events);
        assertEquals(DataChannel.CONNECTED, dc.getConnectState());
        assertTrue(dc.onAuthorized);
        dc.stop();
    }

    @Test
    public void switchStreamWithViewModeOneAsksForSd() {
        _TLV_V_VideoModeRequest req = new _TLV_V_VideoModeRequest();
        req.channel = 3;
        req.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
        // The eight expected bytes put the channel, 3, at index 4 and the SD mode, 1, at index 5.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 3, 1, 0, 0}, req.serialize());

        GlnkAViewRender render = sizeRender();
        GlnkPlayer player = new GlnkPlayer();
        player.setGlnkAViewRender(render);
        player.setMetaData("admin", "GID-B", "pwd", 0, 3, 2);
        player.start();
        idle();
        // Switching to view mode 1 produces a second size report, 640x360, after the 1920x1080
        // reported when the stream started.
        assertTrue(player.switchStream(3, 1));
        idle();
        assertEquals(Arrays.asList("1920x1080", "640x360"), events);
        // The render keeps the latest height it was told of.
        assertEquals(360, render.getVideoHeigth());
        player.release();
    }

    /** Live (SD) asked while the channel still connects: the stream starts once, on authorization. */
    @Test
    public void liveAskedWhileConnectingStartsTheStreamOnce() {
        PreGlnkPlayer player = new PreGlnkPlayer("GID-C", "admin", "pwd", false);
        GlnkAViewRender render = sizeRender();
        player.setGlnkAViewRender(render);
        player.connect();
        // Right after connect the status is 1, and it moves to 2 once queued work has run.
        assertEquals(1, player.getConnectStatus());
        // Live is asked for before the channel is authorized.
        player.startLive(0, 1);
        idle();
        assertEquals(2, player.getConnectStatus());
        // each start of the SD stream reports its picture size
        assertEquals(1, java.util.Collections.frequency(events, "640x360"));
        player.release();
    }

    /** A render that adds each picture size it is told of to events, as "WxH". */
    private GlnkAViewRender sizeRender() {
        Context ctx = RuntimeEnvironment.getApplication();
        GlnkAViewRender render = new GlnkAViewRender(ctx, new AView(ctx));
        render.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                events.add(width + "x" + height);
            }
        });
        return render;
    }
}
