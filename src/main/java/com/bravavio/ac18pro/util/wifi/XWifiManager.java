/*
 * Wraps the platform Wi-Fi and connectivity services behind one lazily created shared instance,
 * plus two static checks that take their own Context. The instance methods use the WifiManager and
 * WifiLock stored by init, so init must run before any of them. connectWpaNet and forgetWifi both
 * find saved networks through IsExits, which compares quoted SSIDs. getSSID tries several sources
 * in turn and returns an unquoted name or an empty string.
 */
package com.bravavio.ac18pro.util.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.framework.common_lib.util.AppUtils;

import java.util.List;
import java.util.Objects;

public class XWifiManager {
    private static final String TAG = XWifiManager.class.getSimpleName();
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static XWifiManager manager;
    Context mContext;
    private WifiManager.WifiLock mWifiLock;
    private WifiManager mWifiManager;
    /**
     * Placeholder SSID the platform reports when the real name is unavailable; getSSID treats it
     * as no name.
     */
    private static final String WIFI_SSID_UNKNOW = "<unknown ssid>";

    /**
     * Returns "" when there is no service, no connected network, or any exception. Type 1 gives
     * "WIFI", and type 0 maps its subtype through the table below, so LTE gives "4G" and EDGE
     * gives "2G".
     */
    public static String GetNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo info = connMgr.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getType() == 1) {
                        type = "WIFI";
                    } else if (info.getType() == 0) {
                        String extraInfo = info.getSubtypeName();
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_LTE /*13*/:
                                type = "4G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                            case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                            case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                            case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                            case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                            case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/:
                                type = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_GPRS /*1*/:
                            case TelephonyManager.NETWORK_TYPE_EDGE /*2*/:
                            case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                            case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                            case TelephonyManager.NETWORK_TYPE_IDEN /*11*/:
                                type = "2G";
                                break;
                            // For an unlisted subtype, the names "TD-SCDMA", "WCDMA" and
                            // "CDMA2000" (in any case) become "3G"; any other subtype name is
                            // returned as it stands.
                            default:
                                if (!extraInfo.equalsIgnoreCase("TD-SCDMA") && !extraInfo.equalsIgnoreCase("WCDMA") && !extraInfo.equalsIgnoreCase("CDMA2000")) {
                                    return extraInfo;
                                }
                                type = "3G";
                                break;
                        }
                    }
                }
            }
            return type;
        } catch (Exception e) {
            e.printStackTrace();
            return type;
        }
    }

    private XWifiManager() {
    }

    public static XWifiManager getInstance() {
        if (manager == null) {
            manager = new XWifiManager();
        }
        return manager;
    }

    /**
     * Calling init again replaces the stored Context, manager and lock.
     */
    public void init(Context context) {
        mContext = context;
        this.mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.mWifiLock = this.mWifiManager.createWifiLock("XWifiLock");
    }

    /**
     * The lock is reference counted by default, so each call needs its own UnlockWifi before the
     * lock is really released.
     */
    public void LockWifi() {
        this.mWifiLock.acquire();
    }

    /**
     * The isHeld check avoids releasing an unheld reference-counted lock, which would throw.
     */
    public void UnlockWifi() {
        if (this.mWifiLock.isHeld()) {
            this.mWifiLock.release();
        }
    }

    public void openWifi() {
        if (!this.mWifiManager.isWifiEnabled()) {
            this.mWifiManager.setWifiEnabled(true);
        }
    }

    public void closeWifi() {
        if (this.mWifiManager.isWifiEnabled()) {
            this.mWifiManager.setWifiEnabled(false);
        }
    }

    public boolean isWifiOpened() {
        return this.mWifiManager.isWifiEnabled();
    }

    public WifiInfo getWifiInfo() {
        return this.mWifiManager.getConnectionInfo();
    }

    /**
     * Scans finish asynchronously, so this returns the latest completed scan, which may predate a
     * recent startScan.
     */
    public List<ScanResult> getWifiList() {
        return this.mWifiManager.getScanResults();
    }

    public void startScan() {
        this.mWifiManager = (WifiManager) this.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.mWifiManager.startScan();
    }

    /**
     * Each stage runs only while result is still empty, and "<unknown ssid>" counts as empty.
     * First it uses the connection's SSID once the supplicant state is COMPLETED, then the active
     * network's extra info, then the saved configuration whose networkId matches the connection.
     * Each stage has its own try, so a failure keeps result and moves on. If no stage finds a
     * name, the result is "".
     */
    public String getSSID() {
        WifiInfo info = null;
        String result = "";
        try {
            info = this.mWifiManager.getConnectionInfo();
            if (info.getSupplicantState() == SupplicantState.COMPLETED) {
                result = info.getSSID();
                if (result.equals(WIFI_SSID_UNKNOW)) {
                    result = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(result)) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo.getExtraInfo() != null) {
                    activeNetworkInfo.getExtraInfo();
                    result = activeNetworkInfo.getExtraInfo();
                    if (result.equals(WIFI_SSID_UNKNOW)) {
                        result = "";
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            if (TextUtils.isEmpty(result)) {
                int netId = info.getNetworkId();
                if (ContextCompat.checkSelfPermission(AppUtils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Fall back to the saved configuration of the current network
                    for (WifiConfiguration config : mWifiManager.getConfiguredNetworks()) {
                        if (netId == config.networkId) {
                            String ssid = config.SSID;
                            if (!ssid.equals(WIFI_SSID_UNKNOW)) {
                                result = ssid;
                            }
                            // The search stops at the first matching networkId even when that SSID
                            // is the placeholder; in that case result stays empty.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e12) {
            e12.printStackTrace();
        }
        try {
            // Strips one pair of surrounding quotes, so "\"Home\"" becomes "Home". A lone quote
            // character passes both tests, and substring then throws; the catch absorbs this and
            // leaves the value unchanged.
            if (result.startsWith("\"") && result.endsWith("\"")) {
                result = result.substring(1, result.length() - 1);
            }
        } catch (Exception e122) {
            e122.printStackTrace();
        }
        return result;
    }

    public boolean reconnectAnyway() {
        return this.mWifiManager.reassociate();
    }

    /**
     * SSID and key are wrapped in double quotes, as WifiConfiguration expects for plain-text
     * values. hiddenSSID makes the system probe for the network even if it does not broadcast its
     * name.
     */
    public boolean connectWpaNet(String ssid, String pwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + pwd + "\"";
        config.hiddenSSID = true;
        config.allowedAuthAlgorithms.set(0);
        config.allowedGroupCiphers.set(2);
        config.allowedKeyManagement.set(1);
        config.allowedPairwiseCiphers.set(1);
        config.allowedGroupCiphers.set(3);
        config.allowedPairwiseCiphers.set(2);
        config.status = WifiConfiguration.Status.ENABLED;
        int netID = -1;
        WifiConfiguration configuration = IsExits(ssid);
        // If a saved network has the same SSID, its networkId is reused and the configuration
        // built above, including pwd, is not added.
        if (configuration != null) {
            netID = configuration.networkId;
        } else {
            netID = this.mWifiManager.addNetwork(config);
            // addNetwork returns -1 when the system refuses the configuration; the method then
            // returns false without touching the current connection.
            if (netID == -1) {
                return false;
            }
        }
        // Passing true disables the other saved networks for this attempt. The returned value
        // comes from reconnect and does not wait for the connection to complete.
        this.mWifiManager.enableNetwork(netID, true);
        return this.mWifiManager.reconnect();
    }

    /**
     * Returns false when IsExits finds nothing, which includes the case where location permission
     * is missing.
     */
    public boolean forgetWifi(String ssid) {
        WifiConfiguration config = IsExits(ssid);
        if (config != null) {
            return this.mWifiManager.removeNetwork(config.networkId);
        }
        return false;
    }

    /**
     * Returns the first saved configuration whose SSID equals the argument in quotes, so "Home"
     * matches a saved "\"Home\"". Returns null without fine location permission or when the saved
     * list is null.
     */
    private WifiConfiguration IsExits(String SSID) {
        if (ContextCompat.checkSelfPermission(AppUtils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<WifiConfiguration> existingConfigs = this.mWifiManager.getConfiguredNetworks();
            if (existingConfigs != null) {
                for (WifiConfiguration existingConfig : existingConfigs) {
                    if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                        return existingConfig;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static, so it needs no init. It also treats OBTAINING_IPADDR as connected, so it returns
     * true before an address is assigned.
     */
    public static boolean isWifiConnected(Context context) {
        DetailedState status = WifiInfo.getDetailedStateOf(((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSupplicantState());
        Objects.toString(status);
        return status == DetailedState.OBTAINING_IPADDR || status == DetailedState.CONNECTED;
    }

    /**
     * Frequency is in MHz, so 5180 gives true and 2412 gives false. Any exception, such as a
     * missing manager before init, gives false.
     */
    public boolean isWifi5Ghz() {
        try {
            int frequency = this.mWifiManager.getConnectionInfo().getFrequency();
            if (frequency > 4900 && frequency < 5900) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
