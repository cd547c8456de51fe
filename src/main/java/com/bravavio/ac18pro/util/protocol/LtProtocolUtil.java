/*
 * Compresses outgoing payloads through the native zlib wrapper and writes them to a device's
 * DataChannel, and inflates incoming device payloads back into text. One shared instance, created
 * lazily through InstanceHolder, owns the JniZLib object that every method uses. Each send method
 * compresses first, then writes at once if the channel is authorized; otherwise a background task
 * polls the channel's onAuthorized flag once per second for up to 15 seconds and sends as soon as
 * it turns true. The global variants look the channel up by the device's devno in LtGlobalData
 * instead of taking it as an argument.
 */
package com.bravavio.ac18pro.util.protocol;

import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.jaldezo.LtGlobalData;
import com.bravavio.ac18pro.util.thread.ThreadUtils;
import com.framework.common_lib.util.AppUtils;
import com.fenveto.zlib.JniZLib;

import glnk.client.DataChannel;

public class LtProtocolUtil {
    public static final String LT_TAG = "LtProtocolUtil";

    // 监控应用类型自定义设置
    public static final int CMD_SET_APP_TYPE = 0x465;   //设置应用类型

    public static final int PTZ_MV_STOP = 0;
    public static final int PTZ_ZOOM_DEC = 5;
    public static final int PTZ_ZOOM_INC = 6;
    public static final int PTZ_FOCUS_INC = 7;
    public static final int PTZ_FOCUS_DEC = 8;
    public static final int PTZ_MV_UP = 9;
    public static final int PTZ_MV_DOWN = 10;
    public static final int PTZ_MV_LEFT = 11;
    public static final int PTZ_MV_RIGHT = 12;

    private final JniZLib jniZLib;

    /**
     * Returns the instance held by InstanceHolder; the JVM initialises that holder class, and so
     * builds the instance, on the first call.
     */
    public static LtProtocolUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends on the channel passed in; the device is only checked for null. xml must be non-null,
     * since it is encoded with the platform default charset before compression. The caller gets no
     * result for a delayed send.
     */
    public void sendChanelData(LTLoginAndDeviceListModel.DlistDTO device, DataChannel dataChannel, String xml, int conType) {
        if (device == null) {
            return;
        }

        if (dataChannel != null) {
            byte[] binData = jniZLib.zLibCompress(xml.getBytes(), conType);
            AppUtils.isDebug();

            // Already authorized: the compressed bytes are written synchronously on the calling
            // thread.
            if (dataChannel.onAuthorized) {
                dataChannel.sendManuData(binData);
            } else {
                // 未授权时每秒重试一次，最多15次
                ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        boolean sendSuccess = false;

                        // The flag is read after each one-second sleep, so a channel that becomes
                        // authorized 3.2 seconds in is written on the fourth pass, at about 4
                        // seconds.
                        for (int i = 0; i < 15; i++) {
                            // Checked before each sleep, so a task whose thread has been
                            // interrupted stops without sending.
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }

                            SystemClock.sleep(1000);
                            boolean isAuthorized = dataChannel.onAuthorized;

                            if (dataChannel.onAuthorized) {
                                dataChannel.sendManuData(binData);
                                sendSuccess = true;
                                break;
                            }
                        }

                        // False means the channel never became authorized within the 15 passes, or
                        // the thread was interrupted.
                        return sendSuccess;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        boolean isAuthorized = dataChannel.onAuthorized;
                    }
                });
            }
        }
    }

    /**
     * Same flow as the channel-taking overload, but the channel comes from LtGlobalData keyed by
     * device.devno; if none is registered the call does nothing. The background wait carries a
     * 16-second timeout, one second longer than the 15 polling passes.
     */
    public void sendGlobalChanelData(LTLoginAndDeviceListModel.DlistDTO device, String xml, int conType) {
        if (device == null) {
            return;
        }

        DataChannel dataChannel = LtGlobalData.getDataChannelByGid(device.devno);
        if (dataChannel != null) {
            byte[] binData = jniZLib.zLibCompress(xml.getBytes(), conType);
            AppUtils.isDebug();

            if (dataChannel.onAuthorized) {
                dataChannel.sendManuData(binData);
            } else {
                ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        boolean sendSuccess = false;

                        for (int i = 0; i < 15; i++) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }

                            SystemClock.sleep(1000);

                            if (dataChannel.onAuthorized) {
                                dataChannel.sendManuData(binData);
                                sendSuccess = true;
                                break;
                            }
                        }

                        return sendSuccess;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }
                }.setTimeout(DateUtils.SECOND_IN_MILLIS * 16, new ThreadUtils.Task.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                    }
                }));
            }
        }
    }

    /**
     * Reports the outcome: the listener gets false for a null device, a missing channel or a
     * timeout, true after an immediate send, and the background task's result after a delayed one.
     * The listener may be null; every branch checks it before calling.
     */
    public void sendGlobalChanelData2(LTLoginAndDeviceListModel.DlistDTO device,
                                      String xml, int conType,
                                      OnCompleteListener<Boolean> onCompleteListener) {
        if (device == null) {
            if (onCompleteListener != null) {
                onCompleteListener.onSuccess(false);
            }
            return;
        }

        DataChannel dataChannel = LtGlobalData.getDataChannelByGid(device.devno);
        if (dataChannel != null) {
            byte[] binData = jniZLib.zLibCompress(xml.getBytes(), conType);
            AppUtils.isDebug();

            if (dataChannel.onAuthorized) {
                dataChannel.sendManuData(binData);

                // Reported on the calling thread, so for an authorized channel the listener runs
                // before this method returns.
                if (onCompleteListener != null) {
                    onCompleteListener.onSuccess(true);
                }
            } else {
                ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        boolean sendSuccess = false;

                        for (int i = 0; i < 15; i++) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }

                            SystemClock.sleep(1000);
                            boolean isAuthorized = dataChannel.onAuthorized;

                            if (dataChannel.onAuthorized) {
                                dataChannel.sendManuData(binData);
                                sendSuccess = true;
                                break;
                            }
                        }

                        return sendSuccess;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        boolean isAuthorized = dataChannel.onAuthorized;

                        if (onCompleteListener != null) {
                            // Forwards the loop's result: true only if the data was written during
                            // the wait.
                            onCompleteListener.onSuccess(result);
                        }
                    }
                }.setTimeout(DateUtils.SECOND_IN_MILLIS * 16, new ThreadUtils.Task.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        // A timeout is reported as a failed send.
                        if (onCompleteListener != null) {
                            onCompleteListener.onSuccess(false);
                        }
                    }
                }));
            }
        } else {
            // No channel registered for this devno: fail at once, without compressing anything.
            if (onCompleteListener != null) {
                onCompleteListener.onSuccess(false);
            }
        }
    }

    /**
     * Byte-array overload: the data is compressed exactly as given, with no charset step, and
     * otherwise follows the first global overload but with no timeout on the background wait.
     */
    public void sendGlobalChanelData(LTLoginAndDeviceListModel.DlistDTO device, byte[] data, int conType) {
        if (device == null) {
            return;
        }

        DataChannel dataChannel = LtGlobalData.getDataChannelByGid(device.devno);
        if (dataChannel != null) {
            byte[] binData = jniZLib.zLibCompress(data, conType);
            if (AppUtils.isDebug()) {
                new String(data);
            }

            if (dataChannel.onAuthorized) {
                dataChannel.sendManuData(binData);
            } else {
                ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        boolean sendSuccess = false;

                        for (int i = 0; i < 15; i++) {
                            if (Thread.currentThread().isInterrupted()) {
                                break;
                            }

                            SystemClock.sleep(1000);
                            boolean isAuthorized = dataChannel.onAuthorized;

                            if (dataChannel.onAuthorized) {
                                dataChannel.sendManuData(binData);
                                sendSuccess = true;
                                break;
                            }
                        }

                        return sendSuccess;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        boolean isAuthorized = dataChannel.onAuthorized;
                    }
                });
            }
        }
    }

    /**
     * Inflates a payload received from a device and returns it as trimmed text. It returns an
     * empty string for a null device or data, null for input above 2 MiB (2 * 1024 * 1024 =
     * 2,097,152 bytes, checked before inflating) or when inflation throws, and an empty string
     * when the native call yields null or empty output.
     */
    public String zLibUncompress(LTLoginAndDeviceListModel.DlistDTO device, byte[] data) {
        if (device == null || data == null) {
            return "";
        }

        String xml = "";

        try {
            if (data != null && data.length > (2 * 1024 * 1024)) {
                return null;
            }

            byte[] arrUncompress = jniZLib.zLibUncompress(data);
            if (arrUncompress != null) {
                // Decoded with the platform default charset, the same one the send methods use to
                // encode xml.
                xml = new String(arrUncompress);
            }

            if (TextUtils.isEmpty(xml)) {
                return xml;
            }

            xml = xml.trim();

            if (xml.startsWith("<?xml")) {
                AppUtils.isDebug();
            } else if (xml.startsWith("{")) {
                AppUtils.isDebug();
            } else {
                AppUtils.isDebug();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return xml;
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialised, which
     * class initialisation does exactly once even under concurrent first calls.
     */
    public static final class InstanceHolder {
        final static LtProtocolUtil instance = new LtProtocolUtil();

        private InstanceHolder() {
        }
    }

    private LtProtocolUtil() {
        jniZLib = new JniZLib();
    }

    /**
     * Callback through which sendGlobalChanelData2 reports whether the payload was written.
     */
    public interface OnCompleteListener<T> {
        void onSuccess(T t);
    }
}
