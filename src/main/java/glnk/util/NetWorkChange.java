/*
 * Watches Android network broadcasts and tells one NetWorkChangeListener when connectivity
 * changes, and offers a static helper that finds a local IPv4 address. init registers the inner
 * BroadcastReceiver for the Wi-Fi network-state, Wi-Fi state and connectivity actions, and release
 * unregisters it, so the two calls must be paired on the same Context. A connectivity broadcast
 * that reports no active network, or an active Wi-Fi, Ethernet or mobile network, goes through
 * networkChange to the listener. Set the listener before init, because broadcasts that arrive
 * without one are only logged.
 */
package glnk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkChange {


    private static final String TAG = "NetWorkChange-java";

    private Context mContext         = null;
    /**
     * True between init and release, so that a repeated init does not register the receiver a
     * second time.
     */
    private boolean mbIsInit         = false;
    private NetWorkChangeListener mListener = null;

    public NetWorkChange(Context context)
    {
        this.mContext = context;
        mListener = null;
    }
    /**
     * Walks every interface and takes the first address on it that is neither IPv6 nor 127.0.0.1.
     * The break leaves only the inner loop, so a later interface with such an address replaces the
     * one found on an earlier interface. Returns null when no address qualifies or when listing
     * the interfaces throws SocketException.
     */
    public static String getLocalIP() {
        String ipAddresss = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet6Address) {
                        continue;
                    }
                    if ("127.0.0.1".equals(inetAddress.getHostAddress())) {
                        continue;
                    }
                    ipAddresss = inetAddress.getHostAddress();
                    break;
                }
            }
        } catch (SocketException ex) {
            LogMgr.printf_E("yao","SocketException");
            ex.printStackTrace();
        }
        return ipAddresss;
    }
    /**
     * Dispatches on the intent action; of the branches below, only the connectivity branch calls
     * networkChange.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (!intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION))// 信号强度变化
            {
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))// 网络状态变化
                {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (!info.getState().equals(NetworkInfo.State.DISCONNECTED))
                    {
                        if (info.getState().equals(NetworkInfo.State.CONNECTED))
                        {
                            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                            wifiManager.getConnectionInfo();
                        }
                    }
                }
                else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION))// wifi连接上与否
                {
                    intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                }

                else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) //3g,wifi 网络连接发生变化
                {
                    ConnectivityManager connectivityManager  = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo =   connectivityManager.getActiveNetworkInfo();    // 获取活动网络连接信息
                    // A null active network means no connection is left, and that is itself
                    // reported as a change before returning.
                    if (networkInfo == null) //没有网络连接
                    {
                        networkChange();
                        return ;
                    }


                    // Wi-Fi is reported in any state, not only when it is connected.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)   // WIFI
                    {
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                        {
                            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                            wifiManager.getConnectionInfo();
                        }
                        networkChange();
                    }
                    else
                    {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) //以太网
                        {
                            networkChange();
                        }
                        else
                        {
                            // Mobile networks are reported whatever their state; an active network
                            // of any other type produces no notification.
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)  //手机网络
                            {

                                TelephonyManager tm = null;
                                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                                {

                                    tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

                                }
                                networkChange();
                            }
                        }

                    }
                }

            }
        }
    } ;
    private void networkChange()
    {
        // With no listener set, the change is dropped and only logged.
        if(mListener != null)
        {
            mListener.onNetWorkChanged();
        }
        else
        {
            LogMgr.printf_E(TAG,"mListener is null,error");
        }
    }
    public void init()
    {

        if(!mbIsInit)
        {
            // RSSI changes are not in this filter, so this registration does not deliver them to
            // the receiver.
            IntentFilter action = new IntentFilter();
            action.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            action.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            action.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(wifiReceiver, action);
            mbIsInit = true;
        }

    }
    public void release()
    {
        // Pair this with an earlier init on the same object, because Context.unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        mContext.unregisterReceiver(wifiReceiver);
        mbIsInit = false;
    }
    /**
     * Replaces any earlier listener; passing null turns later notifications into error log lines.
     */
    public void setNetWorkChangeListener(NetWorkChangeListener listener)
    {
        this.mListener = listener;
    }

}
