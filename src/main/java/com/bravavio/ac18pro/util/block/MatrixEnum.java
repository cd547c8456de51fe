package com.bravavio.ac18pro.util.block;

/**
 * The Matrix config keys that DynamicConfigImplDemo answers; Matrix asks by the constant's name.
 */
public enum MatrixEnum {
    clicfg_matrix_resource_detect_interval_millis,
    clicfg_matrix_resource_detect_interval_millis_bg,
    clicfg_matrix_resource_max_detect_times,
    clicfg_matrix_trace_fps_report_threshold,
    clicfg_matrix_trace_fps_time_slice
}
