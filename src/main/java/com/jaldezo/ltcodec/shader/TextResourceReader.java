/*
 * Reads a raw resource fully into memory in 4 KB chunks and decodes it as UTF-8 text. The stream
 * is closed in every case, and any read error is rethrown unchecked with the resource id.
 */
package com.jaldezo.ltcodec.shader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Reads a shader's source text from a raw resource.
 */
public class TextResourceReader {
    public static String readTextFileFromResource(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource: " + resourceId, e);
        }
    }
}
