/*
 * Receives device-setting outcomes. Each of the twelve methods gets only a success flag for one
 * kind of operation, with no failure reason or returned data. None has a default body, so an
 * implementer must supply all of them.
 */
package com.bravavio.ac18pro.util.device.callback;

public interface SettingChangeListener {

    void OnSyncTimeResult(boolean isSuccess);

    void OnSetWifiConfigResult(boolean isSuccess);

    void OnRestoreResult(boolean isSuccess);

    void OnFormatResult(boolean isSuccess);

    void OnRebootResult(boolean isSuccess);

    void OnSetVideoCaptureResult(boolean isSuccess);

    void OnSetRecordModeResult(boolean isSuccess);

    void OnSetStreamQualityResult(boolean isSuccess);

    void OnSetAlarmLinkageResult(boolean isSuccess);

    void OnSetMotionSensitivityResult(boolean isSuccess);

    void OnSetPDSensitivityResult(boolean isSuccess);

    void OnSettingInitResult(boolean isSuccess);

}
