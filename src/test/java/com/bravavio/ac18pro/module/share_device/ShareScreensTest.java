/*
 * Tests sharing a camera from its card. Each test signs up a friend and then an owner, binds a
 * camera for the owner and opens the share list from the camera's card. From there byAccount
 * passes through the permission screen with talk switched off to the share-by-account screen. The
 * tests then check the friend's view of the camera and the AIot99 server's device list, read
 * through ltGids. They also cover changing the friend's permission, cancelling the share, and
 * refusals. The last test shares by scanning the friend's QR code.
 */
package com.bravavio.ac18pro.module.share_device;

import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.card;
import static com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.friend_permission.ModifyFriendPermissionActivity;
import com.bravavio.ac18pro.module.friend_permission.SetFriendPermissionActivity;
import com.bravavio.ac18pro.module.home.HomeActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.DeviceListTest;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.module.share_device_by_account.ShareDeviceByAccountActivity;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.bravavio.ac18pro.module.share_device.qr.QRShareActivity;
import com.bravavio.ac18pro.module.user_qr.UserQrActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sharing a camera from its card: with another account by name, the share list, permissions, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    @Before
    public void setUp() throws Exception {
        // This reuses the device-list test's set-up, so both classes start from the same
        // environment.
        new DeviceListTest().setUp();
    }

    private static String openId() {
        // The openId is read from the cached login data, so it belongs to whichever account signed
        // in last. The tests read it right after the friend's sign-up, before the owner signs in.
        return CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId();
    }

    /** The LT cameras the AIot99 server lists for an account. */
    public static List<String> ltGids(String openId) {
        // The openId is sent as ua to the server's user device list. blockingFirst waits for the
        // reply, and each entry's devno is collected.
        LTLoginRequestModel req = new LTLoginRequestModel();
        req.setUa(openId);
        List<String> out = new ArrayList<>();
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getUserDeviceList(req).blockingFirst().getDlist().forEach(d -> out.add(d.devno));
        return out;
    }

    /** The owner's home listing the camera, and the share list opened from its card. */
    private static DeviceShareActivity shareList(HomeActivity home, String camera) {
        // The card must be listed before it can be found by name. fresh comes before the click
        // whose screen Journey.open then picks up.
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains(camera));
        DeviceListTest.fresh();
        card(home, camera).findViewById(R.id.btn_share_img).performClick();
        return Journey.open(home, DeviceShareActivity.class);
    }

    /** The share-by-account screen reached from the share list, with talk switched off. */
    private static ShareDeviceByAccountActivity byAccount(DeviceShareActivity list) {
        DeviceListTest.fresh();
        Journey.click(list, R.id.btnAddShare);
        SetFriendPermissionActivity permissions = Journey.open(list, SetFriendPermissionActivity.class);
        ((SwitchButton) permissions.findViewById(R.id.switchButtonTalk)).setChecked(false);
        Journey.settle();
        Journey.click(permissions, R.id.btnShareDeviceByAccount);
        return Journey.open(permissions, ShareDeviceByAccountActivity.class);
    }

    /** Shares the camera from its share list with the account, talk switched off. */
    private static void shareWith(DeviceShareActivity list, String account) {
        ShareDeviceByAccountActivity byAccount = byAccount(list);
        Journey.click(byAccount, R.id.btn_share);
        // Sharing with an empty account field must give the prompt toast before anything is typed.
        assertEquals(byAccount.getString(R.string.tip_input_user_id_first), ShadowToast.getTextOfLatestToast());
        Journey.type(byAccount, R.id.etAccountName, account);
        Journey.click(byAccount, R.id.btn_share);
        // The screen only closes when the share succeeds, and the success toast is checked after
        // that.
        Journey.waitFor(byAccount::isFinishing);
        assertEquals(byAccount.getString(R.string.set_friend_permission_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraSharedByAccountNameIsListedForTheFriend() {
        Journey.signUp("friend@example.com");
        // The friend's openId is taken before the owner signs up, because openId reads whatever
        // account is current.
        String friend = openId();
        DeviceListTest.fresh();
        Journey.signUp("owner@example.com");
        Journey.bindLtCamera("SHGID0", "aiot_cam_01", "garden");
        shareWith(shareList(DeviceListTest.launch(), "garden"), "friend@example.com");
        // The share is checked on the server, not only in the app.
        assertTrue(ltGids(friend).contains("SHGID0"));

        // The friend then signs in and must see the shared camera in their own list.
        friendListsShared("friend@example.com", "garden");
    }

    /** The friend, signed in, lists the camera as shared with them, with no share button. */
    private static void friendListsShared(String friend, String name) {
        DeviceListTest.fresh();
        Journey.signIn(friend);
        HomeActivity home = DeviceListTest.launch();
        Journey.waitFor(() -> texts(home.getWindow().getDecorView(), R.id.tvDeviceName).contains(name));
        View shared = card(home, name);
        // A camera shared with the signed-in account shows the shared mark and hides its share
        // button.
        assertEquals(View.VISIBLE, shared.findViewById(R.id.tvIsUserShare).getVisibility());
        assertEquals(View.GONE, shared.findViewById(R.id.btn_share_img).getVisibility());
    }

    /** A platform-0 camera: each account signed in through the login screen lists its own, and a share reaches the friend. */
    @Test
    public void anAliyunCameraSharedByAccountNameIsListedForTheFriendOnly() {
        Journey.signUp("alifriend@example.com");
        DeviceListTest.fresh();
        Journey.signUp("aliowner@example.com");
        // For this camera, only the friend's list in the app is checked, with no call to the
        // server.
        Journey.bindAliCamera("yard");
        shareWith(shareList(DeviceListTest.launch(), "yard"), "alifriend@example.com");

        friendListsShared("alifriend@example.com", "yard");
    }

    @Test
    public void theShareListShowsTheFriendWhosePermissionsChangeAndWhoseShareIsCancelled() {
        Journey.signUp("pal@example.com");
        String pal = openId();
        DeviceListTest.fresh();
        Journey.signUp("keeper@example.com");
        Journey.bindLtCamera("SHGID1", "aiot_cam_01", "porch");
        HomeActivity home = DeviceListTest.launch();
        shareWith(shareList(home, "porch"), "pal@example.com");

        DeviceShareActivity list = shareList(home, "porch");
        ListView friends = list.findViewById(R.id.lvShareList);
        // The share list loads asynchronously, so the test waits for exactly the one friend shared
        // with.
        Journey.waitFor(() -> friends.getAdapter().getCount() == 1);
        DeviceListTest.fresh();
        // Clicking the first row opens the permission screen for that friend.
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        ModifyFriendPermissionActivity modify = Journey.open(list, ModifyFriendPermissionActivity.class);
        assertEquals("pal@example.com", ((android.widget.TextView) modify.findViewById(R.id.tvShareDeviceAccount)).getText().toString());
        SwitchButton talk = modify.findViewById(R.id.switchButtonTalk);
        // Talk is off because byAccount switched it off when sharing.
        assertFalse(talk.isChecked());
        talk.setChecked(true);
        Journey.settle();
        Journey.click(modify, R.id.btnOk);
        Journey.waitFor(modify::isFinishing);

        // The share list is opened again, so the talk permission shown comes back from what was
        // saved.
        list = shareList(home, "porch");
        ListView again = list.findViewById(R.id.lvShareList);
        Journey.waitFor(() -> again.getAdapter().getCount() == 1);
        DeviceListTest.fresh();
        again.performItemClick(again.getChildAt(0), 0, 0);
        assertTrue(((SwitchButton) Journey.open(list, ModifyFriendPermissionActivity.class).findViewById(R.id.switchButtonTalk)).isChecked());

        // The long-click listener is called directly, and the dialog's positive button confirms
        // the cancelling.
        again.getOnItemLongClickListener().onItemLongClick(again, again.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.waitFor(() -> again.getAdapter().getCount() == 0);
        // After the list empties, the server must no longer list the camera for the friend.
        assertFalse(ltGids(pal).contains("SHGID1"));
    }

    @Test
    public void anUnknownOwnOrAlreadySharedAccountIsRefused() {
        Journey.signUp("mate@example.com");
        DeviceListTest.fresh();
        Journey.signUp("holder@example.com");
        Journey.bindLtCamera("SHGID2", "aiot_cam_01", "barn");
        HomeActivity home = DeviceListTest.launch();
        shareWith(shareList(home, "barn"), "mate@example.com");

        DeviceShareActivity list = shareList(home, "barn");
        ListView friends = list.findViewById(R.id.lvShareList);
        Journey.waitFor(() -> friends.getAdapter().getCount() == 1);
        ShareDeviceByAccountActivity byAccount = byAccount(list);
        String failed = byAccount.getString(R.string.add_friend_failed);
        // An unknown account and the owner's own account both give the failure text followed by
        // "[no such account]".
        for (String account : new String[]{"nobody@example.com", "holder@example.com"}) {
            Journey.type(byAccount, R.id.etAccountName, account);
            Journey.click(byAccount, R.id.btn_share);
            Journey.waitFor(() -> (failed + "[no such account]").equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // The toast is reset between accounts, so the next wait cannot match the previous
            // account's toast.
            ShadowToast.reset();
        }
        Journey.type(byAccount, R.id.etAccountName, "mate@example.com");
        Journey.click(byAccount, R.id.btn_share);
        // An account already shared with gets the repeat warning at once, and the screen stays
        // open.
        assertEquals(byAccount.getString(R.string.repeat_share_warning_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(byAccount.isFinishing());
    }

    @Test
    public void aCameraSharedByScanningTheFriendsQrCodeReachesTheFriend() throws Exception {
        HomeActivity friendHome = Journey.signUp("qrpal@example.com");
        String friend = openId();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) friendHome.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.mine);
        Journey.settle();
        DeviceListTest.fresh();
        friendHome.findViewById(R.id.ivUserQr).performClick();
        UserQrActivity myQr = Journey.open(friendHome, UserQrActivity.class);
        String code = Journey.scan(myQr.findViewById(R.id.iv_qr_view));
        // The QR image shown for the friend decodes to the account followed by ";A8".
        assertEquals("qrpal@example.com;A8", code);

        DeviceListTest.fresh();
        Journey.signUp("qrowner@example.com");
        Journey.bindLtCamera("SHGID3", "aiot_cam_01", "loft");
        ShareDeviceByAccountActivity byAccount = byAccount(shareList(DeviceListTest.launch(), "loft"));
        // Camera permission is granted before tapping scan, so the scan screen's intent is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        DeviceListTest.fresh();
        Journey.click(byAccount, R.id.ivScanQr);
        // The scanner is built from the intent the share screen started and given the decoded code
        // directly. It must finish at once.
        Intent scanIntent = Journey.next(byAccount);
        QRShareActivity scanner = Robolectric.buildActivity(QRShareActivity.class, scanIntent).setup().get();
        scanner.onScanResultCallback(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        // The scanner's result is delivered back to the share screen. Its account field then holds
        // only the account, without the ";A8" part.
        shadowOf(byAccount).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("qrpal@example.com", ((android.widget.TextView) byAccount.findViewById(R.id.etAccountName)).getText().toString());
        Journey.click(byAccount, R.id.btn_share);
        Journey.waitFor(byAccount::isFinishing);
        // The share made through the scanned account must show in the friend's device list on the
        // server.
        assertTrue(ltGids(friend).contains("SHGID3"));
    }
}
