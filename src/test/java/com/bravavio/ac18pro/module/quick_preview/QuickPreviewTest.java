/*
 * Tests the quick-preview grid opened from the device list's menu. The test binds two LT cameras
 * and waits for both on the home list. It opens quick preview from the menu and checks for a
 * two-column grid holding both names. It then taps the player of one camera and checks which live
 * screen the next intent starts. It also checks which device that intent's index points to in
 * IntentDataHolder.
 */
package com.bravavio.ac18pro.module.quick_preview;

import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** Quick preview from the device list's menu: the group's cameras in a grid of muted players, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class QuickPreviewTest {

    @Before
    public void setUp() throws Exception {
        // This reuses the device-list test's set-up, so both classes start from the same
        // environment.
        new DeviceListTest().setUp();
    }

    @Test
    public void theGridShowsTheGroupsCamerasAndATapOpensOne() {
        Journey.signUp("quick@example.com");
        Journey.bindLtCamera("QPGID0", "aiot_cam_01", "gate");
        Journey.bindLtCamera("QPGID1", "aiot_cam_01", "lane");
        HomeActivity home = DeviceListTest.launch();
        // The menu is only opened once both bound cameras show on the list.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).size() == 2);
        DeviceListTest.fresh();
        Journey.click(home, R.id.menuConfig);
        // The menu entry is matched by its literal label, so it must equal the text the menu
        // shows.
        DeviceListTest.menu("快速预览");
        QuickPreviewActivity preview = Journey.open(home, QuickPreviewActivity.class);

        RecyclerView grid = preview.findViewById(R.id.device_list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View root = preview.getWindow().getDecorView();
        assertEquals(2, texts(root, R.id.tvDeviceName).size());
        assertTrue(texts(root, R.id.tvDeviceName).containsAll(Arrays.asList("gate", "lane")));

        // The child index comes from the order of the names found under the root view. This
        // assumes those names appear in the same order as the grid's children.
        View lane = grid.getChildAt(texts(root, R.id.tvDeviceName).indexOf("lane")).findViewById(R.id.textureView00);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap on the player's texture
        // view.
        lane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        lane.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling the main looper for 500 ms lets posted or delayed click handling run before the
        // next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent live = Journey.next(preview);
        assertEquals(LiveLtAliActivity.class.getName(), live.getComponent().getClassName());
        // The intent carries only an index into IntentDataHolder's list, and the device at that
        // index must be the tapped "lane". The default of -1 is used when the extra is absent.
        assertEquals("lane", IntentDataHolder.getMyDataList().get(live.getIntExtra("device_list_index_IntentKey", -1)).getNickName());
    }
}
