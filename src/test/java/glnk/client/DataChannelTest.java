package glnk.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import glnk.util._TLV_V_VideoModeRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device channel's event rules and the LT protocol, against the native stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataChannelTest {
    private final List<String> events = new ArrayList<>();

    private DataChannel connect(String gid) {
        DataChannel dc = new DataChannel();
        dc.setDataChannelListener(new DataChannelListener() {
            @Override
            public void onConnected(int mode, String ip, int port) {
                events.add("connected " + ip + " state=" + dc.getConnectState());
            }

            @Override
            public void onAuthorized(int result) {
                events.add("authorized " + result + " flag=" + dc.onAuthorized);
            }

            @Override
            public void onVideoModeChangeRsp(boolean h265, int height, int width) {
                events.add("mode " + width + "x" + height);
            }

        });
        dc.setMetaData("admin", gid, "pwd", 0, 3, 2);
        dc.start();
        shadowOf(Looper.getMainLooper()).idle();
        return dc;
    }

    @Test
    public void listenersRunBeforeTheStateChanges() {
        DataChannel dc = connect("GID-A");
        assertEquals("connected 127.0.0.1 state=0", events.get(0));
        assertEquals("authorized 1 flag=false", events.get(1));
        assertEquals(DataChannel.CONNECTED, dc.getConnectState());
        assertTrue(dc.onAuthorized);
        dc.stop();
    }

    @Test
    public void videoModeRequestPacksChannelAndMode() {
        _TLV_V_VideoModeRequest req = new _TLV_V_VideoModeRequest();
        req.channel = 3;
        req.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
        assertArrayEquals(new byte[]{0, 0, 0, 0, 3, 1, 0, 0}, req.serialize());

        DataChannel dc = connect("GID-B");
        dc.sendData(431, req.serialize());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mode 640x360", events.get(events.size() - 1));
        dc.stop();
    }
}
