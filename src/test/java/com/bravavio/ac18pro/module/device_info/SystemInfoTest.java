/*
 * Tests SystemInfoResponse parsing. A version reply is parsed and its kernel and file system
 * versions are read back through the nested DTOs. An empty reply must give null. The test runs on
 * a plain Application.
 */
package com.bravavio.ac18pro.module.device_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version reply (1012) that the settings hub and the device information page show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemInfoTest {
    @Test
    public void versionsOfTheReplyAreShownAndAnEmptyReplyGivesNone() {
        SystemInfoResponse info = SystemInfoResponse.parseSystemVersionInfoData(
                "<RESPONSE_PARAM KernelVersion=\"K2.1\" FileSystemVersion=\"V5.3.0\" McuVersion=\"\"/>");
        SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO param = info.getXmlTopsee().getMessageBody().getResponseParam();
        assertEquals("K2.1", param.getKernelVersion());
        assertEquals("V5.3.0", param.getFileSystemVersion());
        // An empty reply parses to null rather than to an object with empty fields.
        assertNull(SystemInfoResponse.parseSystemVersionInfoData(""));
    }
}
