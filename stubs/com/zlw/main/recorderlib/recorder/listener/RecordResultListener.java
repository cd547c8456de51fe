// Stand-in for ZlwAudioRecorder's RecordResultListener (no registry serves the library).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
