/*
 * Captures 16-bit PCM microphone audio on Android and hands fixed-size chunks to a listener.
 * InitRecording builds the AudioRecord and, when the platform offers it, an echo canceler on the
 * same session. StartRecording then spawns a thread that starts capture and loops reading into one
 * shared buffer. releaseRecord joins that thread before releasing the canceler and recorder.
 * setTalkEnabled pauses delivery: the thread sleeps instead of reading while the recorder stays
 * open.
 */
package glnk.audiodevice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Process;

import glnk.util.LogMgr;

import java.io.File;

public class GlnkAudioRecord {
    private static final String TAG = "GlnkAudioRecord-Java";
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int BYTES_PER_FRAME = BITS_PER_SAMPLE / 8;
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    /**
     * 1000 / 10 = 100 buffers per second, so each calculated buffer holds 10 ms of audio.
     */
    private static final int BUFFERS_PER_SECOND = 1000/CALLBACK_BUFFER_SIZE_MS;

    /**
     * Volatile because setTalkEnabled writes it from the caller's thread while the record thread
     * reads it.
     */
    private volatile boolean mbIsTalkEnable = true;
    private byte[] mBytesArray = null;
    private GlnkAudioRecordListener mGlnkAudioRecordListener = null;

    private int channelConfig= AudioFormat.CHANNEL_IN_MONO;

    private AudioRecord mAudioRecord = null;
    private AudioRecordThread audioThread = null;

    private int bytesPerBuffer;
    private int framesPerBuffer;

    private File audioFile;


    private DefaultEchoCanceler aec = null;
    /**
     * Remembered so InitRecording can apply the wanted state to a canceler it creates later.
     */
    private boolean useBuiltInAEC = false;
    private final AudioBaseVersion audioBase;


    public GlnkAudioRecord() {
        audioBase = AudioUtils.runningOnJellyBeanOrHigher()
                ? new AudioOnJellyBeanOrHigher()
                : new AudioBaseVersion();
    }

    public static boolean BuiltInAECIsAvailable() {
        return AudioUtils.runningOnJellyBeanOrHigher()
                && AcousticEchoCanceler.isAvailable();
    }

    /**
     * Stores the wanted state even when no canceler exists yet; it only fails on older platforms
     * or when a live canceler rejects the change.
     */
    private boolean EnableBuiltInAEC(boolean enable) {
        LogMgr.printf_D(TAG, "EnableBuiltInAEC("+enable+")");
        if(!AudioUtils.runningOnJellyBeanOrHigher()) {
            return false;
        }
        useBuiltInAEC = enable;

        if(aec != null && aec.setEnabled(enable) != AudioEffect.SUCCESS) {
            LogMgr.printf_E(TAG, "AcousticEchoCanceler.setEnabled failed");
            return false;
        }
        return true;
    }


    public int InitRecording(int channels,int rate) {

        LogMgr.printf_D(TAG, "InitRecording: channel="
                + channels +", rate="+rate);


        // Sets useBuiltInAEC so the canceler created further down is switched on.
        EnableBuiltInAEC(true);

        // Any channel count other than 1 selects stereo.
        channelConfig = channels == CHANNELS ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // Example: rate 8000 gives 8000 / 100 = 80 frames, and 80 × 2 = 160 bytes per buffer.
        framesPerBuffer = rate / BUFFERS_PER_SECOND;
        bytesPerBuffer = BYTES_PER_FRAME * framesPerBuffer;


        // A negative result is a platform error code, such as an unsupported rate or
        // configuration.
        int minRecBufSize = AudioRecord.getMinBufferSize(rate,
                channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if(minRecBufSize < 0) {
            LogMgr.printf_E(TAG, "AudioRecord.getMinBufferSize failed: " + minRecBufSize);
            return -1;
        }

        // Only 8000 Hz uses the 10 ms chunk (160 bytes); every other rate reads chunks the size of
        // the platform minimum.
        mBytesArray = rate == 8000 ? new byte[bytesPerBuffer] : new byte[minRecBufSize];
        LogMgr.printf_D(TAG, "Buffer sizes - calculated: " + bytesPerBuffer + ", min: " + minRecBufSize);

        // Releases any canceler and recorder from an earlier InitRecording before building new
        // ones.
        if(aec != null) {
            aec.release();
            aec = null;
        }

        if(mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }

        // At 8000 Hz the recorder buffer is at least the platform minimum even if 160 bytes is
        // smaller; at other rates both values equal minRecBufSize.
        int bufferSizeInBytes = Math.max(mBytesArray.length, minRecBufSize);
        if(rate != 8000) {
            bufferSizeInBytes = minRecBufSize;
        }

        try {
            String model = Build.MODEL;
            // Two device models matched by Build.MODEL use the DEFAULT source; all others use
            // VOICE_COMMUNICATION.
            int audioSource = (model.equals("Redmi 5") || model.contains("X20Plus"))//Redmi 5 audioSource采用MediaRecorder.AudioSource.DEFAULT
                    ? MediaRecorder.AudioSource.DEFAULT
                    : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            
            mAudioRecord = new AudioRecord(
                    audioSource,
                    rate,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes
            );
            // The constructor can return an object that failed to initialize, so it is released
            // here and the call fails.
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.release();
                mAudioRecord = null;
                return -1;
            }

            if(BuiltInAECIsAvailable()
                    && AudioUtils.runningOnJellyBeanOrHigher()) {

                aec = AndroidAcousticEchoCanceler.create(mAudioRecord);

                // A failed enable returns -1 but leaves mAudioRecord built and assigned.
                if(aec != null
                        && aec.setEnabled(useBuiltInAEC)
                        != AudioEffect.SUCCESS) {
                    LogMgr.printf_E(TAG, "AcousticEchoCanceler.setEnabled failed");
                    return -1;
                }
            }

        }catch (IllegalArgumentException e) {

            // The AudioRecord constructor throws IllegalArgumentException for parameters it
            // rejects.
            LogMgr.printf_E(TAG, "AudioRecord init failed: "
                    + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * Refuses to start while a thread exists; only releaseRecord clears audioThread. InitRecording
     * must have succeeded first, because run dereferences mAudioRecord.
     */
    public boolean StartRecording() {
        LogMgr.printf_D(TAG, "StartRecording");

        if(audioThread != null) {
            return false;
        }

        audioThread
                = new AudioRecordThread("AudioRecordJavaThread");
        audioThread.start();

        return true;
    }

    /**
     * Stops the recorder but leaves the thread object in place, so StartRecording still refuses
     * until releaseRecord runs.
     */
    public void StopRecording() {
        LogMgr.printf_D(TAG, "StopRecording");
        if(mAudioRecord != null) {
            mAudioRecord.stop();
        }
    }

    public class AudioRecordThread extends Thread {
        private volatile boolean keepAlive = true;

        public AudioRecordThread(String name) {
            super(name);
        }

        /**
         * Interrupts are swallowed, so this waits until run actually returns, which can take up to
         * one 300 ms pause sleep.
         */
        public void joinThread(){
            keepAlive = false;
            while (isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                    // Ignore.
                }
            }
        }

        @Override
        public void run() {
            // Raises the thread to urgent-audio priority so reads keep pace with capture.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            LogMgr.printf_D(TAG, "AudioRecordThread"
                    + AudioUtils.getThreadInfo());
            try {
                mAudioRecord.startRecording();

                // If capture did not actually begin, the thread exits at once; the finally block
                // calls stop again.
                if(mAudioRecord.getRecordingState() 
                        != AudioRecord.RECORDSTATE_RECORDING){
                    mAudioRecord.stop();
                    return;
                }

                while (keepAlive) {
                    // While paused it checks every 300 ms, so resume and shutdown take effect
                    // within about that long; an interrupt ends the loop.
                    if (!mbIsTalkEnable) {
                        try {
                            Thread.sleep(300);
                        }catch (InterruptedException e) {
                            break;
                        }
                        continue;
                    }

                    int bytesRead = mAudioRecord.read(mBytesArray, 0, mBytesArray.length);
                    // Only full buffers are delivered. Short reads and error codes are dropped,
                    // and only ERROR_INVALID_OPERATION ends the loop.
                    if (bytesRead == mBytesArray.length) {
                        if (mGlnkAudioRecordListener != null) {
                            // The same array is passed on every call and is overwritten by the
                            // next read, so the listener must consume or copy it before returning.
                            mGlnkAudioRecordListener.onPcmData(mBytesArray);
                        }else{
                            LogMgr.printf_E(TAG, "mGlnkAudioRecordListener is null");
                        }
                    } else {
                        if(bytesRead == AudioRecord.ERROR_INVALID_OPERATION){
                            keepAlive = false;
                            LogMgr.printf_E(TAG, "ERROR_INVALID_OPERATION");
                        }
                    }
                }
            }catch (IllegalStateException e) {
                LogMgr.printf_E(TAG, "AudioRecord error: "
                        + e.getMessage());
            }finally {
                try{
                    // Runs however the loop ended; stop throws IllegalStateException on a recorder
                    // that is not initialized.
                    mAudioRecord.stop();
                }catch (IllegalStateException e){
                    LogMgr.printf_E(TAG, "AudioRecord.stop failed: "
                            + e.getMessage());
                }
                LogMgr.printf_D(TAG, "AudioRecordThread stopped");
            }
        }
    }

    public void releaseRecord() {
        LogMgr.printf_D(TAG, "releaseRecord");
        // Resets the pause flag so a later session starts delivering immediately.
        mbIsTalkEnable = true;
        if(audioThread != null) {
            // The thread is joined before the recorder is released, so it never reads from a
            // released recorder.
            audioThread.joinThread();
            audioThread = null;
        }

        if(aec != null) {
            aec.release();
            aec = null;
        }

        if(mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }

    }
    
    public void setGlnkAudioRecordListener(GlnkAudioRecordListener listener) {
        mGlnkAudioRecordListener = listener;
    }

    public void setTalkEnabled(boolean enable) {
        LogMgr.printf_D(TAG, "setTalkEnabled = " + enable);
        // Passing false pauses reading without stopping or releasing the recorder.
        mbIsTalkEnable = enable;
    }
}
