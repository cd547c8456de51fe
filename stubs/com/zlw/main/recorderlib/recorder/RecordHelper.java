// Stand-in for ZlwAudioRecorder's RecordHelper states (no registry serves the library).
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }
}
