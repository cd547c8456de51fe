/*
 * Logs in with the FunclibAgent singleton, sets a WIFI config with a Chinese SSID and reads it
 * back, expecting the same text. Callbacks put the answers into a blocking queue, and the test
 * waits on each one in turn. A second test round-trips a Device bean through XML whose bytes are
 * GB2312.
 */
package ipc.android.sdk.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ipc.android.sdk.com.Device;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** FunclibAgent's config text encoding, through the LAN camera stand-in; the XML the SDK's beans write and read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunclibAgentTest {
    @Test
    public void configSetInGb2312IsReadBackAsTheSameText() throws Exception {
        // Each poll waits up to 5 seconds, so a missing answer makes the test fail instead of
        // hang.
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        FunclibAgent agent = FunclibAgent.getInstance();
        agent.setIDirectConnectCB(new FunclibAgent.IDirectConnectCB() {
            public int StatusEvent(long h, int cmd, ByteBuffer buf) {
                // add on an unbounded LinkedBlockingQueue always returns true, so the callback
                // returns 0.
                return answers.add("status " + cmd) ? 0 : -1;
            }

            public int RealData(long h, int type, byte[] b, int n, int w, int ht) {
                return 0;
            }

            public int ReplayData(long h, int type, byte[] b, int n, int w, int ht) {
                return 0;
            }

            public int AUXResponse(long h, int cmd, String resp) {
                return answers.add(cmd + " " + resp) ? 0 : -1;
            }
        });
        long handle = agent.LoginDev("127.0.0.1", 80, "admin", "");
        // the camera's status event once signed in
        answers.poll(5, TimeUnit.SECONDS);

        String wifi = "<WIFI SSID=\"客厅\" Enable=\"1\"/>";
        agent.SetDevConfig(handle, Defines.CMD_SET_NETWORK_WIFI_CONFIG, wifi);
        // the camera's answer to the set
        answers.poll(5, TimeUnit.SECONDS);
        agent.GetDevConfig(handle, Defines.CMD_GET_NETWORK_WIFI_CONFIG);
        // The answer is expected as command 306 followed by exactly the XML that was set, Chinese
        // SSID intact.
        assertEquals("306 " + wifi, answers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aPasswordWithTwoUnderscoresIsWrittenAndReadBackWhole() {
        Device device = new Device();
        device.setLoginPassword("pa__ss");
        String xml = device.toXMLString();
        // fromXML is given GB2312 bytes, and the XML is the assertion message so that a failure
        // shows it.
        assertEquals(xml, "pa__ss", ((Device) device.fromXML(xml.getBytes(java.nio.charset.Charset.forName("GB2312")))).getLoginPassword());
    }
}
