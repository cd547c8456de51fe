// Stand-in for ZlwAudioRecorder's RecordStateListener (no registry serves the library).
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;

public interface RecordStateListener {
    /** file: the recording the state is about. */
    void onStateChange(RecordHelper.RecordState state, File file);

    void onError(String error);
}
