/*
 * Parses a person-detection reply into NetSDK_PersonDetectAlarm, edits it as the app's screens do,
 * serializes it and parses the result again, so that each edit and each untouched attribute must
 * survive the round trip. A second test checks that a reply which is not XML gives no object.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The person-detection config (808 read, 829 write) that the live view's defence switch and the
 * region-invasion screens edit: what they change is what the camera is sent and reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersonDetectAlarmTest {
    /**
     * A reply with one polygon point, two day entries, one sensitivity entry (t=4, v=50) and one
     * push time span. It has no track_time attribute, so that field should stay null after
     * parsing.
     */
    private static final String DEVICE_XML = "<VideoPD Enable=\"1\" EnableDay=\"1\" EnableNight=\"0\" Sensitivity=\"4\""
            + " Type=\"16\" nonMotionFilter=\"0\" arming_flag=\"4\">"
            + "<Polygon PointCnt=\"1\"><Point x=\"10\" y=\"20\"/></Polygon>"
            + "<TimeSpanCfg day0=\"16777215\" day1=\"3840\"/>"
            + "<SensitivityList><Sensitivity t=\"4\" v=\"50\"/></SensitivityList>"
            + "<AlarmAction drawrect=\"1\" light_twinkle=\"1\" alarm_led=\"2\" alarm_push=\"4\">"
            + "<AlarmPushTimeList><TimeSpan StartTime=\"08:00:00\" EndTime=\"18:00:00\"/></AlarmPushTimeList>"
            + "<AudioPlayAction Enable=\"1\" EnableNight=\"0\" Times=\"3\" FileName=\"\" Intervel=\"5\" enable_flag=\"2\"/>"
            + "</AlarmAction></VideoPD>";

    @Test
    public void editedConfigReadsBackFromWhatIsSent() {
        NetSDK_PersonDetectAlarm alarm = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(DEVICE_XML);
        // TimeSpanCfg is a map keyed by the attribute names day0, day1 and so on, with each value
        // read as an integer. That is why a new key such as day2 can be added below.
        assertEquals(3840, (int) alarm.TimeSpanCfg.get("day1"));
        assertEquals(50, alarm.sensitivityChildNodeBeans.get(0).v);
        assertNull(alarm.track_time);
        // As the live view's defence switch and the region screen change it.
        alarm.Enable = "0";
        alarm.audioPlayAction.Enable = "0";
        alarm.TimeSpanCfg.put("day2", 255);
        alarm.timespanAlarmPush.get(0).EndTime = "20:00:00";
        alarm.light_twinkle_enable = false;
        // With addHead(false) the text that is sent carries no "<?xml" declaration, as the next
        // assertion checks.
        alarm.addHead(false);
        String sent = alarm.toXMLString();
        assertFalse(sent.startsWith("<?xml"));
        // A field that is still null, here track_time, is not written out as an attribute.
        assertFalse(sent.contains("track_time"));

        NetSDK_PersonDetectAlarm back = (NetSDK_PersonDetectAlarm) NetSDK_PersonDetectAlarm.fromXML(sent);
        assertEquals("0", back.Enable);
        assertEquals("0", back.audioPlayAction.Enable);
        // enable_flag was never edited, so this checks that attributes next to edited ones keep
        // their values.
        assertEquals("2", back.audioPlayAction.enable_flag);
        assertEquals(255, (int) back.TimeSpanCfg.get("day2"));
        assertEquals("20:00:00", back.timespanAlarmPush.get(0).EndTime);
        assertFalse(back.light_twinkle_enable);
        // drawrect="1" is read as a boolean, and light_twinkle_enable, set to false, is written
        // back as false.
        assertTrue(back.drawrect);
        assertEquals("2", back.alarm_led_enable);
        assertEquals("10", back.mPolygonPoints.get(0).x);
        // The test expects AI_TYPE_BIT_HUMAN's index to equal the t value of 4 from the original
        // reply.
        assertEquals(NetSDK_PersonDetectAlarm.AI_TYPE_BIT.AI_TYPE_BIT_HUMAN.getIndex(), back.sensitivityChildNodeBeans.get(0).t);
    }

    @Test
    public void replyThatIsNoXmlGivesNoConfig() {
        // A reply such as "ret=-1" gives null rather than an exception.
        assertNull(NetSDK_PersonDetectAlarm.fromXML("ret=-1"));
    }
}
