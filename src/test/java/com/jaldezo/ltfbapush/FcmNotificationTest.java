/*
 * Checks filterThirdChannelNotification, which finds the alarm body in a tapped notification's
 * intent. A Base64 JSON body inside the FCM bundle is decoded, a pipe-separated body at the top
 * level is passed through, and an intent with no body gives null.
 */
package com.jaldezo.ltfbapush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaldezo.ltfbapush.main.LTFBAPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How the push lib reads the alarm body out of a tapped FCM notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A singleton shared by both tests, so each test sets the new JSON format itself.
     */
    private final LTFBAPushService push = LTFBAPushService.getSingleton();

    @Test
    public void newJsonBodyIsBase64DecodedWithSpacesReadAsPlus() {
        push.enableNewJsonFormat(context, true);
        Bundle fcm = new Bundle();
        // The body has a space where the decoder has to read '+', as the expected result shows.
        fcm.putString("message_content", "eyJtc2ciOiJ fn4/PiJ9");
        Intent intent = new Intent().putExtra(LTFBAPushService.FCM_CHANNEL, fcm);
        assertEquals("{\"msg\":\"~~~?>\"}", push.filterThirdChannelNotification(context, intent, false));
    }

    @Test
    public void pipeBodyPassesAsItIsAndNoBodyGivesNull() {
        push.enableNewJsonFormat(context, true);
        // The body sits at the top level of the intent, not in the FCM bundle, and comes back
        // unchanged.
        Intent intent = new Intent().putExtra("message_content", "gid1|3|1700000000");
        assertEquals("gid1|3|1700000000", push.filterThirdChannelNotification(context, intent, false));
        // An intent with only a message id and no body gives null.
        assertNull(push.filterThirdChannelNotification(context, new Intent().putExtra("LTMessageID", "7"), false));
    }
}
