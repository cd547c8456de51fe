/*
 * Checks LocalStorageViewModel's three loads against three empty files: a.jpg at 1 000 000 ms,
 * c.jpg at 2 000 000 ms and b.mp4 at 3 000 000 ms. Each result list becomes "type:name" strings,
 * type 1 for the clip and 0 for pictures, so newest first reads b.mp4, c.jpg, a.jpg.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravavio.ac18pro.module.login.bean.UserLoginInfo;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.share.bean.MediaData;
import com.framework.common_lib.util.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The local album lists the user's saved snapshots and clips, newest first, all or one kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalAlbumTest {
    private static File save(String path, long time) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(time);
        return f;
    }

    private static List<String> names(LocalStorageViewModel vm, Runnable load) throws Exception {
        Object[] box = new Object[1];
        // LiveData hands a value it already holds to a new observer at once, so box is cleared
        // after observing; only the value this load posts then counts.
        vm.mediaDataSuccess.observeForever(list -> box[0] = list);
        box[0] = null;
        load.run();
        // Polls up to 200 times, 10 ms apart, idling the main looper so posted values are
        // delivered; if none arrives, box stays null and the loop below fails.
        for (int i = 0; i < 200 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = new ArrayList<>();
        for (MediaData m : (List<MediaData>) box[0]) {
            names.add(m.getMediaType() + ":" + m.getFileName());
        }
        return names;
    }

    @Test
    public void snapshotsAndClipsAreListedNewestFirstAndByKind() throws Exception {
        // MMKV must be initialized before the login info is cached.
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        UserLoginInfo user = new UserLoginInfo();
        user.setUserName("album@example.com");
        CacheUtils.cache("SP_KEY_USER_LOGIN_INFO", user);
        save(DCIM_Util.getPicPathDir() + "/a.jpg", 1_000_000L);
        save(DCIM_Util.getVideoPathDir() + "/b.mp4", 3_000_000L);
        save(DCIM_Util.getPicPathDir() + "/c.jpg", 2_000_000L);

        LocalStorageViewModel vm = new LocalStorageViewModel();
        assertEquals(List.of("1:b.mp4", "0:c.jpg", "0:a.jpg"), names(vm, vm::loadMedia));
        assertEquals(List.of("0:c.jpg", "0:a.jpg"), names(vm, vm::loadMediaPic));
        assertEquals(List.of("1:b.mp4"), names(vm, vm::loadMediaVideo));
    }
}
