/*
 * Starts LanCameras with one camera and runs SearchIPCEngine with a listener that queues every
 * entry it finds. The test checks the first entry's serial, OSD name and first account name. It
 * then switches that entry's LAN config to a static address, sends the change by broadcast for the
 * serial, and reads later search results until one carries the new address.
 */
package com.bravavio.ac18pro.module.lan_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bravavio.ac18pro.hosts.LanCameras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ipc.android.sdk.com.NetSDK_IPC_ENTRY;
import ipc.android.sdk.com.NetSDK_LANConfig;
import ipc.android.sdk.impl.SearchIPCEngine;

/** The LAN search and the IP change by broadcast, against the LAN camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanSearchTest {
    @Test
    public void searchFindsTheCameraAndAnIpChangeShowsInTheNextSearch() throws Exception {
        LanCameras.start();
        LanCameras.add("SN-LAN-1", "客厅", "admin", "123456");
        BlockingQueue<NetSDK_IPC_ENTRY> found = new LinkedBlockingQueue<>();
        SearchIPCEngine engine = SearchIPCEngine.newInstance(RuntimeEnvironment.getApplication());
        engine.setListener(found::add);
        engine.startSearch();

        // poll waits up to 5 seconds and returns null if nothing arrives, which assertNotNull then
        // reports.
        NetSDK_IPC_ENTRY entry = found.poll(5, TimeUnit.SECONDS);
        assertNotNull(entry);
        assertEquals("SN-LAN-1", entry.getIpc_sn());
        assertEquals("客厅", entry.getOSD());
        assertEquals("admin", entry.getUserCfg().getAccounts()[0].getUserName());

        NetSDK_LANConfig lan = entry.getLanCfg();
        lan.setDhcpEnable(0);
        lan.setIPAddress("192.168.1.64");
        engine.modifyIPByBroadcast("SN-LAN-1", lan);
        String ip = "";
        // Entries from rounds before the change can still carry the old address, so up to 50
        // entries are read. If none arrives within 5 seconds, poll returns null and the call on it
        // fails the test.
        for (int i = 0; i < 50 && !ip.equals("192.168.1.64"); i++) {
            ip = found.poll(5, TimeUnit.SECONDS).getLanCfg().getIPAddress();
        }
        assertEquals("192.168.1.64", ip);
        engine.stopSearch();
    }
}
