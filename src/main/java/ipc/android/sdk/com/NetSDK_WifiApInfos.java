package ipc.android.sdk.com;

/**
 * The Wi-Fi access points a camera reports around it (CMD_GET_WIFI_AP_INFO).
 */
public class NetSDK_WifiApInfos {
}
