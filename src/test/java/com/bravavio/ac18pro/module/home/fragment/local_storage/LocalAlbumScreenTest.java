/*
 * Robolectric tests of Home's album tab, each starting from album(). album() signs up a new
 * account through Journey and writes one snapshot and one clip with fixed modification times. It
 * then selects the album tab and waits until its list holds both rows. tapRow lays the
 * RecyclerView out so row view holders exist before it clicks one, and list() reads the
 * RecyclerView back from Home on every call. The tests check which player a row opens, the kind
 * filter, a pull-down reload, and sharing and deleting a selection.
 */
package com.bravavio.ac18pro.module.home.fragment.local_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.hosts.WeChat;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.photo_player.PhotoPlayerActivity;
import com.bravavio.ac18pro.module.video_player.VideoPlayerActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** The album tab of Home: the snapshots and clips the app saved, viewed, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LocalAlbumScreenTest {
    /**
     * Set by each album() call to the two files it wrote, so a test can check afterwards whether
     * they are still on disk.
     */
    private File pic, clip;

    /** A signed-in user with one snapshot and one clip saved, on the album tab. */
    private HomeActivity album(String account) throws Exception {
        Journey.start();
        Journey.signUp(account);
        // the register screen goes back to login 2 s after registering and finishes every screen
        for (int i = 0; i < 6; i++) {
            Journey.settle();
        }
        HomeActivity home = Journey.home();
        // The clip gets the later time (2 000 000 ms against 1 000 000 ms), so in the newest-first
        // list it is row 0 and the snapshot is row 1; the tests tap rows by those positions.
        pic = save(DCIM_Util.getPicPathDir() + "/snap.jpg", 1_000_000L);
        clip = save(DCIM_Util.getVideoPathDir() + "/clip.mp4", 2_000_000L);
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.local_storage);
        Journey.settle();
        // The adapter can still be null right after the tab is selected, hence the null check;
        // waiting for exactly two rows means both files were read before any tap.
        Journey.waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getItemCount() == 2);
        return home;
    }

    private static File save(String path, long time) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The time is set after the stream has closed, so the write cannot move it afterwards.
        f.setLastModified(time);
        return f;
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.rvLocalStorage);
    }

    private static void tapRow(HomeActivity home, int position) {
        RecyclerView rv = list(home);
        // Without a measure and layout pass the RecyclerView has made no row views and
        // findViewHolderForAdapterPosition returns null; the fixed 1000 by 2000 box lets it bind
        // the rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theClipAndTheSnapshotOpenInTheirPlayersAndTheFilterShowsOneKind() throws Exception {
        HomeActivity home = album("album1@mail.example");
        tapRow(home, 0);
        VideoPlayerActivity video = Journey.open(home, VideoPlayerActivity.class);
        assertEquals("clip.mp4", ((TextView) video.findViewById(R.id.toolbar_title)).getText().toString());
        // The static current Jzvd player must be playing the clip file's own path.
        assertEquals(clip.getPath(), cn.jzvd.Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl());
        tapRow(home, 1);
        PhotoPlayerActivity photo = Journey.open(home, PhotoPlayerActivity.class);
        assertEquals("snap.jpg", ((TextView) photo.findViewById(R.id.toolbar_title)).getText().toString());

        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and the
        // album tab is page 2, so "f2" finds the album fragment.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("f2");
        TextView mode = tab.requireView().findViewById(R.id.tvShowMode);
        mode.performClick();
        // The mode popup is not in the activity's view tree, so it is reached through the
        // fragment's private popupWindow field.
        Field shown = LocalStorageFragment.class.getDeclaredField("popupWindow");
        shown.setAccessible(true);
        PopupWindow modes = (PopupWindow) shown.get(tab);
        modes.getContentView().findViewById(R.id.rbShowPic).performClick();
        // Pictures only leaves snap.jpg, one row.
        Journey.waitFor(() -> list(home).getAdapter().getItemCount() == 1);
        assertEquals(home.getString(R.string.media_show_pic), mode.getText().toString());

        // A snapshot saved meanwhile shows once the list is pulled down.
        save(DCIM_Util.getPicPathDir() + "/snap2.jpg", 500_000L);
        // snap2.jpg (500 000 ms) is older than snap.jpg and the picture filter still holds, so the
        // reloaded list has the two snapshots and no clip.
        DeviceListTest.pull(home, list(home));
        Journey.waitFor(() -> list(home).getAdapter().getItemCount() == 2);
    }

    @Test
    public void selectedItemsAreSharedAndDeleted() throws Exception {
        HomeActivity home = album("album2@mail.example");
        Journey.click(home, R.id.tvEdit);
        tapRow(home, 0);
        tapRow(home, 1);
        Journey.click(home, R.id.tvEditSend);
        Intent share = Journey.next(home);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        Journey.click(home, R.id.tvEditDelete);
        // Only a dialog still showing and titled with the tip string is confirmed; other dialogs
        // Robolectric recorded during the test are left alone.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && home.getString(R.string.tip).contentEquals(shadowOf(d).getTitle())) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        Journey.settle();
        Journey.waitFor(() -> list(home).getAdapter().getItemCount() == 0);
        // Deleting must remove the files from storage, not just the rows.
        assertFalse(pic.exists());
        assertFalse(clip.exists());
    }

    @Test
    public void aSnapshotSentByEmailReachesAnAppThatTakesIt() throws Exception {
        HomeActivity home = album("album3@mail.example");
        // WeChat takes pictures, so the app offers its own share list; the stock mail app is not installed.
        ComponentName weChat = new ComponentName(WeChat.PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI");
        IntentFilter pictures = new IntentFilter(Intent.ACTION_SEND);
        pictures.addDataType("image/*");
        // The activity is added first and then given the ACTION_SEND image filter, so a picture
        // share can resolve to it.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(weChat, pictures);
        // FileProvider keeps the roots it read first, under an earlier test's files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Emptying the static cache makes FileProvider read its roots again for this test's
        // application before the shared file's URI is built.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Journey.click(home, R.id.tvEdit);
        // Row 1 is the snapshot, so only the picture is shared.
        tapRow(home, 1);
        Journey.click(home, R.id.tvEditSend);
        ArrayList<View> email = new ArrayList<>();
        // The email entry is found by its label in the share dialog; its parent is the ListView,
        // and performItemClick needs its position there.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()
                .findViewsWithText(email, home.getString(R.string.share_email_name), View.FIND_VIEWS_WITH_TEXT);
        ListView targets = (ListView) email.get(0).getParent();
        targets.performItemClick(email.get(0), targets.getPositionForView(email.get(0)), 0);
        // The started intent is a chooser, and the send intent it carries in EXTRA_INTENT must
        // resolve to at least one activity, here the registered WeChat one.
        Intent send = Journey.next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertFalse(home.getPackageManager().queryIntentActivities(send, 0).isEmpty());
    }
}
