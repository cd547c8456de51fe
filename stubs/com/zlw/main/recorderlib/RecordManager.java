// Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib; no registry serves
// it): records mono audio from the microphone with AudioRecord on a worker thread. The library's
// MP3 encoder is native (LAME) and cannot be had here, so every recording is written as a WAV file
// (record.wav in the record folder), whatever format was asked for.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.RandomAccessFile;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private volatile RecordState state = RecordState.IDLE;
    private String defaultDir;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored, so nothing is logged; the library turns its logging on or off with it.
     */
    public void init(Application application, boolean showLog) {
        File dir = application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir();
        defaultDir = dir.getAbsolutePath() + File.separator;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /** Path of the current or last recording. */
    public String getRecordRealPath() {
        String dir = config.getRecordDir() != null ? config.getRecordDir() : defaultDir;
        // Every recording goes to the same record.wav, so each start overwrites the last one; the
        // library names each file after the time it started.
        return dir == null ? null : new File(dir, "record.wav").getAbsolutePath();
    }

    public void start() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) return;
        File file = new File(getRecordRealPath());
        RecordConfig recordConfig = config;
        setState(RecordState.RECORDING, file);
        new Thread(() -> record(file, recordConfig)).start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) setState(RecordState.PAUSE, null);
    }

    public void resume() {
        if (state == RecordState.PAUSE) setState(RecordState.RECORDING, null);
    }

    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) state = RecordState.STOP;
    }

    private void setState(RecordState newState, File file) {
        state = newState;
        handler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState, file);
        });
    }

    private void record(File file, RecordConfig recordConfig) {
        int rate = recordConfig.getSampleRate();
        int encoding = recordConfig.getEncodingConfig() == AudioFormat.ENCODING_PCM_8BIT
                ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        AudioRecord recorder = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, encoding), 2048);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, encoding, size);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("microphone not available");
            out.setLength(0);
            out.write(new byte[44]);
            recorder.startRecording();
            byte[] buffer = new byte[size];
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read > 0 && state == RecordState.RECORDING) out.write(buffer, 0, read);
            }
            recorder.stop();
            out.seek(0);
            out.write(wavHeader((int) out.length() - 44, rate, bits));
        } catch (Exception e) {
            state = RecordState.IDLE;
            handler.post(() -> {
                if (stateListener != null) stateListener.onError(String.valueOf(e.getMessage()));
            });
            return;
        } finally {
            if (recorder != null) recorder.release();
        }
        setState(RecordState.STOP, file);
        handler.post(() -> {
            if (resultListener != null) resultListener.onResult(file);
        });
        state = RecordState.IDLE;
    }

    private static byte[] wavHeader(int dataLength, int rate, int bits) {
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * bits / 8)
                .putShort((short) (bits / 8)).putShort((short) bits).put("data".getBytes()).putInt(dataLength);
        return header.array();
    }
}
