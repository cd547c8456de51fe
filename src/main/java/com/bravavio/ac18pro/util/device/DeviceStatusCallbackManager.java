/*
 * Registers a single instance as the SDK's direct-connect callback, which receives replay,
 * auxiliary-response, live-data and status events. Registration happens in the private
 * constructor, so newInstance must be called before any callbacks arrive. Each handler decodes its
 * input into local values and returns 0.
 */
package com.bravavio.ac18pro.util.device;

import com.bravavio.ac18pro.util.device.bean.EventMsg;

import ipc.android.sdk.com.NetSDK_UploadProgress;
import ipc.android.sdk.impl.FunclibAgent;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceStatusCallbackManager implements FunclibAgent.IDirectConnectCB {
    public static final String TAG = "DeviceStatusCallbackManager";
    /**
     * Created on the first newInstance call and reused on every later call.
     */
    private static DeviceStatusCallbackManager instance;
    public final Object lanDevLocker = new Object();
    int outcount;
    FileOutputStream stream;

    @Override
    public int ReplayData(long user, int frameType, byte[] data, int length, int interval, int type) {
        return 0;
    }

    @Override
    public int AUXResponse(long user, int datalen, String response) {
        // 低 24 位为命令，高 8 位为标志
        int realcmd = 0xffffff & datalen;
        int flag = ~0xffffff & datalen;

        EventMsg.LanSettingExchangeResult result = new EventMsg.LanSettingExchangeResult();
        result.lUser = user;
        result.cmd = realcmd;
        result.flag = flag;
        result.response = response;

        return 0;
    }

    @Override
    public int RealData(long user, int frametype, byte[] databuf, int datalen, int param1, int param2) {
        // Frame types 0 and 1 are skipped, type 2 is copied into a buffer, and any other type
        // falls through untouched.
        switch (frametype) {
            case 0:
            case 1:
                break;
            case 2: {
                ByteBuffer buffer = ByteBuffer.allocate(datalen);
                // 使用本机字节序
                buffer.order(ByteOrder.nativeOrder());
                buffer.put(databuf, 0, datalen);
                // Rewinding sets the position back to 0 so reads start at the first copied byte.
                buffer.rewind();
                break;
            }
        }
        return 0;
    }

    @Override
    public int StatusEvent(long lUser, int arg, ByteBuffer eventParam) {
        String event = "";
        synchronized (lanDevLocker) {
        }
        switch (arg) {
            case 14:
                // array() exposes the whole backing array regardless of position and limit, and it
                // throws for a buffer without an accessible array; the bytes are decoded with the
                // platform default charset.
                event = new String(eventParam.array());
                break;
            case 15:
                event = new String(eventParam.array());
                break;

            case 54: {
                event = new String(eventParam.array());
                NetSDK_UploadProgress ev = NetSDK_UploadProgress.fromXML(eventParam.array());
                if (null != ev) {
                    // Progress is a whole percentage: a start of 512 with a filesize of 2048 gives
                    // 512*100/2048 = 25. Multiplying before dividing keeps precision, and a
                    // filesize of 0 throws ArithmeticException.
                    final int progress = ev.getStart() * (100) / ev.getFilesize();
                }
                break;
            }

            default:
                break;
        }

        return 0;
    }

    /**
     * Binding the callback here ties SDK event delivery to the creation of this object.
     */
    private DeviceStatusCallbackManager() {
        FunclibAgent.getInstance().setIDirectConnectCB(this);
    }

    public static DeviceStatusCallbackManager newInstance() {
        if (instance == null) {
            instance = new DeviceStatusCallbackManager();
        }
        return instance;
    }
}
