/*
 * Answers Matrix's dynamic-config lookups with fixed values. The four feature switches always
 * report true. Each typed get returns a hard-coded value for a few resource-detection and FPS keys
 * and the caller's default for every other key. Nothing is stored between calls, so a given key
 * and overload always gets the same answer.
 */
package com.bravavio.ac18pro.util.block;

import com.tencent.matrix.util.MatrixLog;
import com.tencent.mrs.plugin.IDynamicConfig;

import java.util.concurrent.TimeUnit;

public class DynamicConfigImplDemo implements IDynamicConfig {

    private static final String TAG = "Matrix.DynamicConfigImplDemo";

    public boolean isFPSEnable() {
        return true;
    }

    public boolean isTraceEnable() {
        return true;
    }


    public boolean isMatrixEnable() {
        return true;
    }

    public boolean isSignalAnrTraceEnable() {
        return true;
    }

    /**
     * Float and boolean lookups never override anything; the caller's default passes straight
     * through.
     */
    @Override
    public float get(String key, float defaultValue) {
        return defaultValue;
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public String get(String key, String defaultValue) {
        // The ExptEnum detect-interval key and the MatrixEnum background one both get 5 seconds,
        // returned as the text "5000" because this overload returns strings.
        if (IDynamicConfig.ExptEnum.clicfg_matrix_resource_detect_interval_millis.name().equals(key) || MatrixEnum.clicfg_matrix_resource_detect_interval_millis_bg.name().equals(key)) {
            return String.valueOf(TimeUnit.SECONDS.toMillis(5));
        } else if (IDynamicConfig.ExptEnum.clicfg_matrix_resource_max_detect_times.name().equals(key)) {
            // This "3" answers the ExptEnum max-detect key, while the int overload answers the
            // MatrixEnum key of that name with 2.
            return String.valueOf(3);
        }
        return defaultValue;
    }

    @Override
    public int get(String key, int defaultValue) {
        if (MatrixEnum.clicfg_matrix_resource_max_detect_times.name().equals(key)) {
            MatrixLog.i(TAG, "key:" + key + ", before change:" + defaultValue + ", after change, value:" + 2);
            return 2;
        } else if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {
            // 10000 for the FPS report threshold matches the long overload's 10 * 1000, so int and
            // long lookups of that key agree.
            return 10000;
        } else if (MatrixEnum.clicfg_matrix_trace_fps_time_slice.name().equals(key)) {
            return 12000;
        }
        return defaultValue;
    }

    @Override
    public long get(String key, long defaultValue) {
        if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {
            return 10 * 1000;
        } else if (MatrixEnum.clicfg_matrix_resource_detect_interval_millis.name().equals(key)) {
            // A long lookup of the MatrixEnum detect interval gives 2000 ms, unlike the 5000 the
            // String lookup gives for the ExptEnum key.
            MatrixLog.i(TAG, key + ", before change:" + defaultValue + ", after change, value:" + 2000);
            return 2000;
        }
        return defaultValue;
    }
}
