/*
 * Exercises device groups through the screens reached from the device list's menu: creating a
 * group with a chosen camera, refusing empty and duplicate names, renaming, emptying and deleting
 * a group, refusing empty selections, and reordering devices. Each test signs up a new account
 * with LT cameras and opens Home. It acts through the menu screens, then checks both Home's tabs
 * and the groups the account server returns. The helpers find rows and pages by their visible
 * text, so the rows they look for must be on screen.
 */
package com.bravavio.ac18pro.module.group;

import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.menu;
import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.group.module.dev_select.DevSelectActivity;
import com.bravavio.ac18pro.module.group.module.dev_sort.DevSortActivity;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddActivity;
import com.bravavio.ac18pro.module.group.module.group_manage.GroupManagerActivity;
import com.bravavio.ac18pro.module.group.module.group_set.GroupSetActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Groups from the device list's menu: create, choose devices, rename, delete, sort; Home shows them as tabs. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    /**
     * Setup is delegated to this device list test instance.
     */
    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void setUp() throws Exception {
        list.setUp();
    }

    /** A home listing two LT cameras of a new account. */
    private static HomeActivity homeWith(String account, String... names) {
        Journey.signUp(account);
        for (int i = 0; i < names.length; i++) {
            Journey.bindLtCamera(account.substring(0, 3).toUpperCase() + "GID" + i, "aiot_cam_01", names[i]);
        }
        HomeActivity home = DeviceListTest.launch();
        // Waits until exactly as many device names are listed as were bound.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).size() == names.length);
        return home;
    }

    /** Opens the screen that the device list's menu item starts. */
    private static <T extends Activity> T fromMenu(HomeActivity home, String item, Class<T> screen) {
        DeviceListTest.fresh();
        // Taps the menu button, picks the item by its text and returns the activity that Home
        // started next.
        Journey.click(home, R.id.menuConfig);
        menu(item);
        return Journey.open(home, screen);
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(Activity screen, int listId, String text) {
        // Only the rows currently laid out are children of the RecyclerView, so a row scrolled off
        // screen is not found and the helper throws.
        RecyclerView rv = screen.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                rv.getChildAt(i).performClick();
                Journey.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; partial matches do
     * not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The group tabs that Home shows, and the names on the page of the selected one. */
    private static List<String> tabs(HomeActivity home) {
        // Labels in tab order; String.valueOf turns a tab with no text into "null".
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    /** Taps the group's tab and gives the page it shows. */
    private static View page(HomeActivity home, String tab) {
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // A name with no tab gives index -1, getTabAt then returns null and the select call fails.
        tabs.getTabAt(tabs(home).indexOf(tab)).select();
        Journey.settle();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        // ViewPager2's first child is its inner RecyclerView, and the page for the current item is
        // found by its position in that RecyclerView's layout manager.
        return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** The groups the account server holds for the signed-in account. */
    private static JsonObject serverGroups() {
        Map<String, String> header = new HashMap<>();
        // The access token comes from the cached login of whichever account signed in last; the
        // keys list is sent empty.
        header.put("AnjToken", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken());
        Map<String, Object> keys = new HashMap<>();
        keys.put("keys", new ArrayList<>());
        return RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class)
                .getDeviceGroups(header, keys).blockingFirst().getAsJsonObject("data");
    }

    /** Creates a group from the menu and puts the named camera in it. */
    private static void createGroup(HomeActivity home, String group, String camera) {
        GroupAddActivity add = fromMenu(home, "新建分组", GroupAddActivity.class);
        Journey.type(add, R.id.editGroupTitle, group);
        DeviceListTest.fresh();
        Journey.click(add, R.id.btnCreateGroup);
        // Tapping create with a name opens device selection rather than saving at once.
        DevSelectActivity select = Journey.open(add, DevSelectActivity.class);
        tapRow(select, R.id.recyclerGroupManager, camera);
        Journey.click(select, R.id.btnConfirmAdd);
        Journey.waitFor(select::isFinishing);
        // Waits for the selection screen to close and for Home to show the new group's tab.
        Journey.waitFor(() -> tabs(home).contains(group));
    }

    @Test
    public void aNewGroupWithTheChosenCameraShowsAsATab() {
        HomeActivity home = homeWith("grp@example.com", "yard", "hall");
        GroupAddActivity add = fromMenu(home, "新建分组", GroupAddActivity.class);
        Journey.click(add, R.id.btnCreateGroup);
        // An empty name is refused with a toast before any screen opens.
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());

        createGroup(home, "Garden", "yard");
        assertEquals(Arrays.asList("yard"), texts(page(home, "Garden"), R.id.tvDeviceName));
        JsonObject groups = serverGroups();
        // Both fields hold JSON as string values, so they are checked as substrings.
        assertTrue(groups.get("groupList").getAsString().contains("Garden"));
        // GRPGID0 is the gid that homeWith gave the yard camera for this account.
        assertTrue(groups.get("devGroupList").getAsString().contains("\"CloudID\":\"GRPGID0\",\"Group\":\"Garden\""));
    }

    @Test
    public void aGroupIsRenamedThenDeletedFromItsEmptyPage() {
        HomeActivity home = homeWith("ren@example.com", "yard", "hall");
        createGroup(home, "Garden", "yard");

        GroupAddActivity taken = fromMenu(home, "新建分组", GroupAddActivity.class);
        Journey.type(taken, R.id.editGroupTitle, "Garden");
        Journey.click(taken, R.id.btnCreateGroup);
        // A second group with an existing name is refused.
        assertEquals("分组名称已存在", ShadowToast.getTextOfLatestToast());

        GroupManagerActivity manager = fromMenu(home, "分组管理", GroupManagerActivity.class);
        tapRow(manager, R.id.recyclerGroupManager, "Garden");
        GroupSetActivity set = Journey.open(manager, GroupSetActivity.class);
        Journey.click(set, R.id.rlRenameGroup);
        // Renaming reuses the group add screen, and its create button saves the new name.
        GroupAddActivity rename = Journey.open(set, GroupAddActivity.class);
        Journey.type(rename, R.id.editGroupTitle, "Porch");
        Journey.click(rename, R.id.btnCreateGroup);
        Journey.waitFor(() -> tabs(home).contains("Porch"));
        assertFalse(tabs(home).contains("Garden"));
        // The server's device-to-group entries follow the rename.
        assertTrue(serverGroups().get("devGroupList").getAsString().contains("\"Group\":\"Porch\""));

        // Taking the camera out leaves the group empty; its page then offers to delete it.
        tapRow(set, R.id.recyclerGroupManager, "yard");
        // Removes the chosen yard row from the group through the group's settings screen.
        Journey.click(set, R.id.btnRemoveCurrentGroup);
        View porch = page(home, "Porch");
        // Waits until the Porch page lists no device names before using its empty-group delete
        // button.
        Journey.waitFor(() -> texts(porch, R.id.tvDeviceName).isEmpty());
        porch.findViewById(R.id.btnInEmptyGroupDevDel).performClick();
        // Deletion asks for confirmation; the dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.waitFor(() -> !tabs(home).contains("Porch"));
        assertFalse(serverGroups().get("groupList").getAsString().contains("Porch"));
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    private static String toast() {
        View v = ShadowToast.getLatestToast().getView();
        // Falls back to Robolectric's recorded toast text when the toast has no custom view.
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void choosingNoDeviceToAddOrRemoveIsRefused() {
        HomeActivity home = homeWith("ask@example.com", "yard");
        GroupAddActivity add = fromMenu(home, "新建分组", GroupAddActivity.class);
        Journey.type(add, R.id.editGroupTitle, "Attic");
        DeviceListTest.fresh();
        Journey.click(add, R.id.btnCreateGroup);
        DevSelectActivity select = Journey.open(add, DevSelectActivity.class);
        Journey.click(select, R.id.btnConfirmAdd);
        // Confirming with no device chosen is refused and the selection screen stays open.
        assertEquals("请选择要添加的设备", toast());
        assertFalse(select.isFinishing());

        // The group was made empty; its settings refuse to remove when no device is chosen.
        Journey.waitFor(() -> tabs(home).contains("Attic"));
        GroupManagerActivity manager = fromMenu(home, "分组管理", GroupManagerActivity.class);
        tapRow(manager, R.id.recyclerGroupManager, "Attic");
        GroupSetActivity set = Journey.open(manager, GroupSetActivity.class);
        Journey.click(set, R.id.btnRemoveCurrentGroup);
        assertEquals("请选择要移除的设备", toast());
        // The refused removal leaves the empty group on the server.
        assertTrue(serverGroups().get("groupList").getAsString().contains("Attic"));
    }

    @Test
    public void sortedDevicesKeepTheirNewOrder() throws Exception {
        HomeActivity home = homeWith("srt@example.com", "yard", "hall");
        List<String> before = texts(home.getWindow().getDecorView(), R.id.tvDeviceName);
        DevSortActivity sort = fromMenu(home, "设备排序", DevSortActivity.class);
        SwipeRecyclerView rows = sort.findViewById(R.id.recyclerGroupManager);
        // The drag is simulated by calling the item-move listener through SwipeRecyclerView's
        // private touch helper, read by reflection, instead of playing touch events.
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        // A drag of the first row onto the second.
        ((DefaultItemTouchHelper) helper.get(rows)).getOnItemMoveListener()
                .onItemMove(rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        Journey.click(sort, R.id.tv_save_data);
        Journey.waitFor(sort::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Home must list the two devices swapped once the order is saved.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).equals(Arrays.asList(before.get(1), before.get(0))));
        String saved = serverGroups().get("devGroupList").getAsString();
        // The saved entries must name the second device before the first.
        assertTrue(saved.indexOf("\"" + before.get(1) + "\"") < saved.indexOf("\"" + before.get(0) + "\""));
    }
}
