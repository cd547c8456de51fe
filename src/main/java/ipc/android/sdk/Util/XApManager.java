/*
 * Controls the device's Wi-Fi radio and its hotspot through one shared WifiManager. The hotspot
 * methods are looked up on WifiManager by name at runtime through reflection. Each such call sits
 * in a catch that prints the stack trace and falls back to false, null or -1. createAP switches
 * Wi-Fi and any running hotspot off, then enables a new hotspot whose settings createApInfo builds
 * from an SSID, a key and one of the TYPE_ constants. An inner HandleManager keeps a list of
 * Handlers and sends each one a message with the same fields.
 */
package ipc.android.sdk.Util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class XApManager {

	private static final String TAG = "XApManager";
	
	/**
	 * Values accepted as the type argument of createAP; any other value yields a configuration
	 * with only the SSID set and every bit set left empty.
	 */
	public static final int TYPE_NO_PASSWD = 0x11;
	public static final int TYPE_WEP = 0x12;
	public static final int TYPE_WPA = 0x13;
	public static final int TYPE_WPA2_PSK = 0x14;
	
	/**
	 * Key-management bit used for WPA2 hotspots; it starts at 4 and is replaced in the constructor
	 * by the platform's WifiConfiguration.KeyMgmt.WPA2_PSK value read through reflection, keeping
	 * 4 if that lookup throws.
	 */
	public int WPA2_PSK_authType = 4;

	WifiManager mWifiManager;
	WifiInfo mWifiInfo;
	WifiManager.WifiLock mWifilock;

	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static XApManager manager = null;
	
	private XApManager(Context context) {
		mWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Connection info is captured once here and is not refreshed by any method below.
		mWifiInfo = mWifiManager.getConnectionInfo();
		// PSK＝预共享密钥（预共享密钥模式）
		try {
			Field f2 = WifiConfiguration.KeyMgmt.class.getDeclaredField("WPA2_PSK");
			f2.setAccessible(true);
			WPA2_PSK_authType = f2.getInt(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the saved network whose SSID equals the argument exactly, so quoting must match how
	 * the platform stores it; returns null when nothing matches or when the lookup throws, for
	 * example on a null list.
	 */
	private WifiConfiguration IsExist(String SSID) {
		try {
			List<WifiConfiguration> existingConfigs = mWifiManager
					.getConfiguredNetworks();
			for (WifiConfiguration existingConfig : existingConfigs) {
				if (existingConfig.SSID.equals(SSID)) {
					return existingConfig;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a new WifiConfiguration; every bit set is cleared first so that only the bits chosen
	 * for the given type end up set.
	 */
	private WifiConfiguration createApInfo(String ssid, String preSharedKey, int type) {
		WifiConfiguration apConfig = new WifiConfiguration();
		apConfig.allowedAuthAlgorithms.clear();
		apConfig.allowedGroupCiphers.clear();
		apConfig.allowedKeyManagement.clear();
		apConfig.allowedPairwiseCiphers.clear();
		apConfig.allowedProtocols.clear();

		apConfig.SSID = ssid;
		if (type == TYPE_NO_PASSWD) {
			// 开放网络
			apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == TYPE_WEP) {
			// WEP
			if (isHexWepKey(preSharedKey)) {
				// A key of 10, 26 or 58 hex digits is stored as it is; any other key is wrapped in
				// double quotes, so "0123456789" stays bare while "abc" becomes "\"abc\"".
				apConfig.wepKeys[0] = preSharedKey;
			} else {
				apConfig.wepKeys[0] = "\"" + preSharedKey + "\"";
			}
			apConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			apConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			apConfig.wepTxKeyIndex = 0;
		} else if (type == TYPE_WPA) {
			// WPA-PSK 预共享密钥（预共享密钥模式）
			apConfig.preSharedKey = preSharedKey;
			apConfig.hiddenSSID = false;
			apConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			apConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			apConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			apConfig.status = WifiConfiguration.Status.ENABLED;
		} else if (type == TYPE_WPA2_PSK) {
			// WPA2-PSK 预共享密钥（预共享密钥模式）
			apConfig.preSharedKey = preSharedKey;
			apConfig.hiddenSSID = false;
			apConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			// This branch differs from the WPA one only here, using the bit read in the
			// constructor instead of KeyMgmt.WPA_PSK.
			apConfig.allowedKeyManagement.set(WPA2_PSK_authType);
			apConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			apConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			apConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			apConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			apConfig.status = WifiConfiguration.Status.ENABLED;
		}
		return apConfig;
	}

	/**
	 * The context passed on the first call is the one kept; later calls return the same instance
	 * and ignore their argument.
	 */
	public static XApManager getInstance(Context context) {
		if (manager == null) {
			manager = new XApManager(context);
		}
		return manager;
	}

	private static boolean isHex(String key) {
		// Scans from the end and returns false at the first character outside 0-9, A-F and a-f; an
		// empty string returns true.
		for (int i = key.length() - 1; i >= 0; i--) {
			final char c = key.charAt(i);
			if (!(c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a'
					&& c <= 'f')) {
				return false;
			}
		}

		return true;
	}

	private static boolean isHexWepKey(String wepKey) {
		final int len = wepKey.length();
		// The length check runs first, so an empty or short key never reaches the hex test.
		if (len != 10 && len != 26 && len != 58) {
			return false;
		}
		return isHex(wepKey);
	}

	public void OpenWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	public boolean closeAp() {
		boolean result = true;
		try {
			// Reads the current hotspot configuration and passes it back with false to switch the
			// hotspot off; any reflection failure makes the result false.
			Method method1 = mWifiManager.getClass().getMethod(
					"getWifiApConfiguration");
			method1.setAccessible(true);
			WifiConfiguration config = (WifiConfiguration) method1
					.invoke(mWifiManager);

			Method method2 = mWifiManager.getClass().getMethod(
					"setWifiApEnabled", WifiConfiguration.class, boolean.class);
			method2.invoke(mWifiManager, config, false);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public void closeWifi() {
		if (mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(false);
		}
	}

	public boolean createAP(String ssid, String preSharedKey, int type) {
		boolean result = true;
		// Wi-Fi and any existing hotspot are switched off before setWifiApEnabled is called; the
		// result is the Boolean that call returns, or false if it throws.
		closeWifi();
		closeAp();
		try {
			Method method = mWifiManager.getClass().getMethod(
					"setWifiApEnabled", WifiConfiguration.class, boolean.class);
			result = (Boolean) method.invoke(mWifiManager, createApInfo(ssid, preSharedKey, type), true);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @return
	 * WifiConfiguration.KeyMgmt.NONE                   0
	 * WifiConfiguration.KeyMgmt.WPA_PSK                1
	 * WifiConfiguration.KeyMgmt.WPA_EAP                2
	 * WifiConfiguration.KeyMgmt.IEEE8021X              3
	 * WifiConfiguration.KeyMgmt.WPA2_PSK               4
	 * -1 on error
	 */
	public int getCurrApAuthType() {
		try {
			Method getAuthType = null;
			Method getAuthConfig = mWifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration apInfo = (WifiConfiguration) getAuthConfig.invoke(mWifiManager);

			// getAuthType is found by reflection on the configuration object; the result is its
			// integer, or -1 if any step throws, including on a null configuration.
			getAuthType = apInfo.getClass().getMethod("getAuthType");
			int authType = (Integer) getAuthType.invoke(apInfo);

			String authInfo = apInfo.toString();

			return (int) getAuthType.invoke(apInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Like getCurrApSSID and getCurrApWepKeys, returns one field of the current hotspot
	 * configuration, or null when the reflective lookup throws or the configuration is null.
	 */
	public String getCurrApPreSharedKey() {
		String preSharedKey = null;
		try {
			Method getAuthConfig = mWifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration apInfo = (WifiConfiguration) getAuthConfig.invoke(mWifiManager);

			preSharedKey = apInfo.preSharedKey;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return preSharedKey;
	}
	
	public String getCurrApSSID() {
		String ssid = null;
		try {
			Method getAuthConfig = mWifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration apInfo = (WifiConfiguration) getAuthConfig.invoke(mWifiManager);

			ssid = apInfo.SSID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ssid;
	}
	
	public String[] getCurrApWepKeys() {
		String[] wepKeys = null;
		try {
			Method getAuthConfig = mWifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration apInfo = (WifiConfiguration) getAuthConfig.invoke(mWifiManager);

			wepKeys = apInfo.wepKeys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wepKeys;
	}
	
	public boolean isApEnabled() {
		boolean apEnabled = false;
		try {
			Method isApEnabled = mWifiManager.getClass().getMethod("isWifiApEnabled");
			isApEnabled.setAccessible(true);

			// Stays false when the method cannot be found or invoked.
			apEnabled = (Boolean) isApEnabled.invoke(mWifiManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apEnabled;
	}
	
	public boolean isCurrApShared() {
		boolean isShared = false;
		try {
			Method getAuthConfig = mWifiManager.getClass().getMethod("getWifiApConfiguration");
			WifiConfiguration apInfo = (WifiConfiguration) getAuthConfig.invoke(mWifiManager);
			
			// Walks every index of the auth-algorithm bit set and returns true once the SHARED bit
			// is found set; a failed lookup leaves the result false.
			for (int i = 0; i < apInfo.allowedAuthAlgorithms.size(); i++) {
				if (apInfo.allowedAuthAlgorithms.get(i)) {
					if (i == WifiConfiguration.AuthAlgorithm.SHARED) {
						isShared = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isShared;
	}
	
	
	
	/**
	 * Holds a list of Handlers with no duplicates; the private constructor means only the
	 * enclosing XApManager creates it, at the field below.
	 */
	public class HandleManager {
		private List<Handler> m_lstHandler = new ArrayList<Handler>();
		
		private HandleManager() {
		}
		
		public boolean addHandler(Handler handler) {
			// A handler already in the list is rejected, so adding it twice still gives it one
			// message per send.
			if (m_lstHandler.contains(handler)) {
				return false;
			}
			return m_lstHandler.add(handler);
		}
		
		public void clearHandler() {
			m_lstHandler.clear();
		}
		
		public boolean removeHandler(Handler handler) {
			if (!m_lstHandler.contains(handler)) {
				return false;
			}
			return m_lstHandler.remove(handler);
		}
		
		public void sendMessage(int msgType, int result, int nId, Object object) {
			if (m_lstHandler.isEmpty()) {
				return;
			}
			for (Handler handler : m_lstHandler) {
				// Each handler gets its own Message from obtainMessage, since one Message object
				// cannot be queued on more than one handler; msgType, result, nId and object go
				// into what, arg1, arg2 and obj.
				Message msg = handler.obtainMessage();
				msg.arg1 = result;
				msg.arg2 = nId;
				msg.what = msgType;
				msg.obj = object;
				handler.sendMessage(msg);
			}
		}
	}

	private HandleManager handleManager = new HandleManager();
	
}
