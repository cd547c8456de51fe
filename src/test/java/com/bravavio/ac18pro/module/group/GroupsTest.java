/*
 * Tests groups below the screens. Saving groups through the add view model must reach the account
 * server and the static name list, and must send nothing when no login is cached. The parser and
 * the group builder turn group names and device-to-group entries into per-group device lists, and
 * these tests check which entries they keep, drop or reorder. A collecting callback records the
 * parser's onSuccess arguments in order for the assertions.
 */
package com.bravavio.ac18pro.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.hosts.LocalHosts;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.module.group_add.GroupAddViewModel;
import com.bravavio.ac18pro.module.group.module.group_manage.bean.Group;
import com.bravavio.ac18pro.module.group.util.FastJsonDeviceParser;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups: stored on the account server, and the rules that sort devices into them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupsTest {
    private BaseUrl_X_HttpInterface api;

    @Before
    public void setUp() throws Exception {
        LocalHosts.start();
        CacheUtils.initMMKV(RuntimeEnvironment.getApplication());
        api = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
    }

    /**
     * Only the device id is set, since grouping matches devices by it.
     */
    private static CommonDevice device(String id) {
        CommonDevice d = new CommonDevice();
        d.setDeviceId(id);
        return d;
    }

    /**
     * Up to 100 rounds of idling and 20 ms sleeps (about 2 s); the interrupt is rethrown unchecked
     * so that callers need no throws clause. It returns null if the callback never fires.
     */
    private static CommonLiveDataRsp<String> await(CommonLiveDataRsp<String>[] box) {
        for (int i = 0; i < 100 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return box[0];
    }

    @Test
    public void savedGroupsReachTheServerAndTheLocalCache() {
        // Signing in leaves the login in the cache, where the save and the later header both read
        // it.
        Journey.apiSignIn(api, "groups@example.com");
        List<String> names = Arrays.asList("Home", "Shop");
        List<DeviceGroupInfo> infos = Arrays.asList(new DeviceGroupInfo("pk@cam1", "Shop"));
        CommonLiveDataRsp<String>[] box = new CommonLiveDataRsp[1];
        new GroupAddViewModel().updateGroupInfo(names, infos, rsp -> box[0] = rsp);

        assertTrue(await(box).isSuccess());
        // A successful save also replaces the static group name list.
        assertEquals(names, GroupDataUtil.groupNames);
        Map<String, String> header = new HashMap<>();
        header.put("AnjToken", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken());
        Map<String, Object> keys = new HashMap<>();
        keys.put("keys", new ArrayList<>());
        JsonObject data = api.getDeviceGroups(header, keys).blockingFirst().getAsJsonObject("data");
        // The group list is stored as an exact JSON array string in the order given.
        assertEquals("[\"Home\",\"Shop\"]", data.get("groupList").getAsString());
        assertTrue(data.get("devGroupList").getAsString().contains("\"CloudID\":\"pk@cam1\""));
    }

    @Test
    public void withoutSignInNothingIsSent() {
        CacheUtils.removeKey("sp_key_loginData");
        CommonLiveDataRsp<String>[] box = new CommonLiveDataRsp[1];
        new GroupAddViewModel().updateGroupInfo(Arrays.asList("Home"), new ArrayList<>(), rsp -> box[0] = rsp);
        // With no cached login the callback never fires, so the wait runs out and gives null.
        assertNull(await(box));
    }

    @Test
    public void groupsHoldKnownDevicesInEntryOrderAndKeepEmptyOnes() {
        Map<String, CommonDevice> known = new LinkedHashMap<>();
        known.put("a", device("a"));
        known.put("b", device("b"));
        List<DeviceGroupInfo> infos = Arrays.asList(new DeviceGroupInfo("b", "Home"),
                new DeviceGroupInfo("gone", "Home"), new DeviceGroupInfo("a", "Home"));
        // The blank name and the Empty group test the dropping of unnamed groups and the keeping
        // of empty ones.
        List<String> names = Arrays.asList("Home", "", "Empty");

        Map<String, List<CommonDevice>> groups = FastJsonDeviceParser.getHasGroupedDevicesMap(known, names, infos);
        // Keys follow the order of names, with the blank name dropped and Empty kept.
        assertEquals(Arrays.asList("Home", "Empty"), new ArrayList<>(groups.keySet()));
        // Home's devices follow the entry order, b then a, and the unknown id "gone" is skipped.
        assertEquals(Arrays.asList(known.get("b"), known.get("a")), groups.get("Home"));
        assertTrue(groups.get("Empty").isEmpty());

        ArrayList<Group> made = GroupDataUtil.makeGroupsData(known, names, infos);
        assertEquals(2, made.size());
        // The builder also drops the blank name and gives Home's two known devices.
        assertEquals(2, made.get(0).getItems().size());
    }

    @Test
    public void parsingKeepsTheFirstEntryOfADeviceAndDropsUnknownOnes() {
        List<CommonDevice> devices = Arrays.asList(device("a"), device("b"));
        // b appears twice, in Shop and then in Home, and x is not among the devices.
        String entries = "[{\"CloudID\":\"b\",\"Group\":\"Shop\"},{\"CloudID\":\"b\",\"Group\":\"Home\"},"
                + "{\"CloudID\":\"x\",\"Group\":\"Home\"},{\"CloudID\":\"a\",\"Group\":\"Home\"}]";
        List<Object> out = new ArrayList<>();
        // The five onSuccess arguments land at out indexes 0 to 4, so index 1 is the per-group map
        // and index 3 the kept entries.
        FastJsonDeviceParser.parseDeviceGroupsWithFastjson(null, devices, entries, "[\"Home\",\"Shop\"]", callback(out));
        Map<String, List<CommonDevice>> groups = (Map<String, List<CommonDevice>>) out.get(1);
        assertEquals(Arrays.asList(devices.get(0)), groups.get("Home"));
        assertEquals(Arrays.asList(devices.get(1)), groups.get("Shop"));
        // Only b's first entry and a's entry remain, two in all.
        assertEquals(2, ((List<?>) out.get(3)).size());
    }

    @Test
    public void brokenGroupJsonGivesNoGroups() {
        List<Object> out = new ArrayList<>();
        FastJsonDeviceParser.parseDeviceGroupsWithFastjson(null, new ArrayList<>(), "{broken", "not json", callback(out));
        assertTrue(((Map<?, ?>) out.get(1)).isEmpty());
        // onError records nothing, so a non-empty out shows that broken JSON still ends in
        // onSuccess with an empty map.
        assertFalse(out.isEmpty());
    }

    /**
     * Records onSuccess arguments in the order all, byGroup, names, infos, byId; onError leaves
     * out empty.
     */
    private static com.bravavio.ac18pro.module.group.callback.DeviceParsingCallback callback(List<Object> out) {
        return new com.bravavio.ac18pro.module.group.callback.DeviceParsingCallback() {
            @Override
            public void onSuccess(List<CommonDevice> all, Map<String, List<CommonDevice>> byGroup, List<String> names,
                                  List<DeviceGroupInfo> infos, Map<String, CommonDevice> byId) {
                out.addAll(Arrays.asList(all, byGroup, names, infos, byId));
            }

            @Override
            public void onError(String errorMessage) {
            }
        };
    }
}
