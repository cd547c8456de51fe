/*
 * Checks that a VideoGate config survives a round trip through the camera. It is parsed from
 * device XML, edited as the line-crossing pages would, saved with SetDevConfig, read back with
 * GetDevConfig and parsed again. Answers arrive through the AUXResponse callback into a blocking
 * queue, so each poll takes the next answer in call order. A second test parses sparse XML to
 * check the defaults the screens rely on.
 */
package com.bravavio.ac18pro.module.overstep_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bravavio.ac18pro.util.protocol.bean.VideoGate;

import ipc.android.sdk.impl.FunclibAgent;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The line-crossing config (VideoGate, read with 807, saved with 828) as the line-crossing page
 * and its time pages edit it: what is saved on the camera reads back changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineCrossingConfigTest {
    /**
     * Fields the test never edits, such as sensitivity, the first light time span and enable_flag,
     * show whether a save keeps what it was not told to change.
     */
    private static final String DEVICE_XML = "<VideoGate Enable=\"1\" arming_flag=\"1\" Type=\"6\">"
            + "<Line1 fromx=\"10\" fromy=\"20\" tox=\"80\" toy=\"90\" EnableDay=\"1\" EnableNight=\"0\" sensitivity=\"40\" type=\"0\" direction=\"2\"/>"
            + "<TimeSpanCfg day0=\"16777215\" day1=\"255\" day2=\"16777215\" day3=\"16777215\" day4=\"16777215\" day5=\"16777215\" day6=\"16777215\"/>"
            + "<AlarmAction drawrect=\"1\" draw_target=\"0\" alarm_led=\"2\" alarm_push=\"1\">"
            + "<AlarmLedTimeList><TimeSpan StartTime=\"8:00:00\" EndTime=\"18:00:00\"/></AlarmLedTimeList>"
            + "<AudioPlayAction Enable=\"1\" EnableNight=\"0\" Times=\"3\" Intervel=\"5\" FileName=\"a.mp3\" enable_flag=\"2\"/>"
            + "</AlarmAction></VideoGate>";

    @Test
    public void lineAndActionsSavedOnTheCameraReadBackChanged() throws Exception {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        FunclibAgent agent = FunclibAgent.getInstance();
        agent.setIDirectConnectCB(new FunclibAgent.IDirectConnectCB() {
            public int StatusEvent(long h, int cmd, ByteBuffer buf) {
                return 0;
            }

            public int RealData(long h, int type, byte[] b, int n, int w, int ht) {
                return 0;
            }

            public int ReplayData(long h, int type, byte[] b, int n, int w, int ht) {
                return 0;
            }

            public int AUXResponse(long h, int cmd, String resp) {
                // Each answer is queued as the command number, a space and the reply text.
                return answers.add(cmd + " " + resp) ? 0 : -1;
            }
        });
        long handle = agent.LoginDev("127.0.0.1", 80, "admin", "");

        VideoGate gate = new VideoGate().fromXml(DEVICE_XML);
        // As the line page, the arming, light and voice time pages change it.
        gate.lines[0].tox = 50;
        gate.lines[0].direction = 1;
        gate.arming_flag = 4;
        gate.timeSpanCfg[1] = 0xff00;
        gate.alarmAction.alarm_led = 4;
        // The second light time span can be set although the XML gives only one, as the parsed
        // config always holds four rows.
        gate.alarmAction.timeSpanAlarmLed.timeSpans[1].StartTime = "20:00:00";
        gate.alarmAction.audioPlayAction.fileName = "voice.mp3";
        agent.SetDevConfig(handle, 828, gate.toXMLString());
        // the camera's answer to the save
        answers.poll(5, TimeUnit.SECONDS);

        agent.GetDevConfig(handle, 807);
        String reply = answers.poll(5, TimeUnit.SECONDS);
        // The reply starts with the four characters "807 " added by AUXResponse, which
        // substring(4) strips before parsing.
        VideoGate back = new VideoGate().fromXml(reply.substring(4));
        assertEquals(50, back.lines[0].tox);
        assertEquals(1, back.lines[0].direction);
        // Sensitivity 40, the first light span and enable_flag all come from the original XML, so
        // the save must have sent the whole config.
        assertEquals(40, back.lines[0].sensitivity);
        assertEquals(4, back.arming_flag);
        assertEquals(0xff00, back.timeSpanCfg[1]);
        assertEquals(4, back.alarmAction.alarm_led);
        assertEquals("8:00:00", back.alarmAction.timeSpanAlarmLed.timeSpans[0].StartTime);
        assertEquals("20:00:00", back.alarmAction.timeSpanAlarmLed.timeSpans[1].StartTime);
        assertEquals("voice.mp3", back.alarmAction.audioPlayAction.fileName);
        assertEquals(2, back.alarmAction.audioPlayAction.enable_flag);
        assertEquals("6", back.Type);
    }

    @Test
    public void missingPartsReadAsTheScreensExpect() {
        // fromx="x" is not a number, and no other element is given.
        VideoGate gate = new VideoGate().fromXml("<VideoGate><Line1 fromx=\"x\"/></VideoGate>");
        // No TimeSpanCfg: every day armed for all 24 hours; a bad number reads 0.
        assertEquals(0xffffff, gate.timeSpanCfg[6]);
        assertEquals(0, gate.lines[0].fromx);
        // The time pages always have their four rows, and the voice plays once a second by default.
        assertEquals(4, gate.alarmAction.timeSpanAlarmPush.timeSpans.length);
        assertEquals("00:00:00", gate.alarmAction.audioPlayAction.audioTimeSpan.timeSpans[3].EndTime);
        assertEquals(1, gate.alarmAction.audioPlayAction.times);
        // An empty string parses to null rather than to a default config.
        assertNull(new VideoGate().fromXml(""));
    }
}
