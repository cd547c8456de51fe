package com.bravavio.ac18pro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The path of a picked image: file Uris as they are, Uris naming no local file give null. */
@RunWith(RobolectricTestRunner.class)
public class GetPathFromUriUtilTest {

    @Test
    public void pathOfPickedImage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("/sdcard/DCIM/qr.png", GetPathFromUriUtil.getPath(context, Uri.parse("file:///sdcard/DCIM/qr.png")));
        assertNull(GetPathFromUriUtil.getPath(context, Uri.parse("content://no.such.provider/images/1")));
        assertNull(GetPathFromUriUtil.getPath(context, Uri.parse("https://example.com/qr.png")));
        assertNull(GetPathFromUriUtil.getPath(context, null));
    }
}
