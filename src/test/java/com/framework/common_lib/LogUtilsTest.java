package com.framework.common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.framework.common_lib.util.LogUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {

    @After
    public void tearDown() {
        LogUtils.LogConfig.getInstance().setLogSwitch(true).setLog2FileSwitch(false).setSaveDays(-1);
    }

    @Test
    public void fileLogGoesToTodaysFileAndOldFilesAreDropped() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        dir.mkdirs();
        File old = new File(dir, "ajv_2000-01-01.txt");
        Files.write(old.toPath(), "x".getBytes());
        old.setLastModified(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);

        LogUtils.LogConfig.getInstance().setLogSwitch(false).setLog2FileSwitch(true)
                .setFilePrefix("ajv").setSaveDays(2).apply();
        LogUtils.dTag("net", "a", 1);
        LogUtils.e(new IllegalStateException("boom"));

        assertFalse(old.exists());
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<String> lines = Files.readAllLines(new File(dir, "ajv_" + day + ".txt").toPath());
        assertTrue(lines.get(0).endsWith(" D/net: a, 1"));
        assertTrue(lines.get(1).endsWith(" E/LogUtils: java.lang.IllegalStateException: boom"));
        assertEquals("\tat", lines.get(2).substring(0, 3));
    }
}
