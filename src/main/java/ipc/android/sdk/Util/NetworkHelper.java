package ipc.android.sdk.Util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Where the LAN camera search sends its broadcast.
 */
public class NetworkHelper {
    /** Setting (a Java system property): the loopback address the search goes to without Wi-Fi. */
    public static final String LAN_HOST_SETTING = "ac18pro.lan.host";

    /**
     * The broadcast address of the Wi-Fi network. Without a Wi-Fi address (no network joined)
     * the search stays on this host and goes to the loopback address (or the one the setting names).
     */
    public static InetAddress getBroadcastAddress(Context context) throws IOException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0) {
            return InetAddress.getByName(System.getProperty(LAN_HOST_SETTING, "127.0.0.1"));
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) (broadcast >> (k * 8));
        }
        return InetAddress.getByAddress(quads);
    }
}
