// Stand-in for the Aliyun LinkVisual intercom: talks to a bound, online device (checked with the
// IoTCloud stand-in) in name only; no audio is recorded or sent. Listener calls come on the main
// thread.
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomVoiceChangeListener;

public class LVLiveIntercom {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final AudioParams audioParams;
    private ILVLiveIntercomListener listener;
    private ILVLiveIntercomVoiceChangeListener voiceChange;
    private LVLiveIntercomMode mode = LVLiveIntercomMode.DoubleTalkWithLive;
    private String iotId;
    private boolean talking, listening = true, mute;
    private int gainLevel;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    public void setLiveIntercomMode(LVLiveIntercomMode mode) {
        this.mode = mode;
    }

    public void setUseExternalVoiceChange(boolean use, ILVLiveIntercomVoiceChangeListener listener) {
        voiceChange = use ? listener : null;
    }

    public void setGainLevel(int level) {
        gainLevel = level;
    }

    public void start(String iotId) {
        this.iotId = iotId;
        start();
    }

    public void start() {
        String reason = iotId == null ? "no device" : IoTCloud.get().unplayable(iotId, null);
        if (reason != null) {
            post(l -> l.onError(new LVLiveIntercomError(1, 0, reason)));
            return;
        }
        if (talking) return;
        talking = true;
        post(ILVLiveIntercomListener::onTalkReady);
        post(ILVLiveIntercomListener::onRecorderStart);
    }

    public void stop() {
        if (!talking) return;
        talking = false;
        post(ILVLiveIntercomListener::onRecorderEnd);
    }

    public void pause() {
        stop();
    }

    public boolean isTalking() {
        return talking;
    }

    /** Half duplex: while listening the device's voice is heard and the phone's is not sent. */
    public void listen(boolean listen) {
        listening = listen;
    }

    public void mute(boolean mute) {
        this.mute = mute;
    }

    public void release() {
        stop();
        listener = null;
    }

    public void destroy() {
        release();
        voiceChange = null;
    }

    private void post(java.util.function.Consumer<ILVLiveIntercomListener> call) {
        ILVLiveIntercomListener l = listener;
        if (l != null) main.post(() -> call.accept(l));
    }
}
