package com.bravavio.ac18pro.module.nvr_sub_ipc_info.bean;

/**
 * One NVR channel row on the IPC firmware page: its parsed firmware string and selection state.
 */
public class IpcItemInfo {
    public boolean isChecked;
    /** Already on the newest firmware, so the row cannot be selected for an upgrade. */
    public boolean latest_ver;
    public String file_sys_ver;
    public String product_type;
    public String version;
}
