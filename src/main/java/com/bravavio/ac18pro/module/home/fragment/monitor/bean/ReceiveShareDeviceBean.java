package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import java.util.List;

/**
 * Answer of /uc/getShareNoticeList: the share notices of the account.
 */
public class ReceiveShareDeviceBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String batchId;
        // -1 waiting for an answer, 1 accepted, 2 refused
        private int status;

        public String getBatchId() {
            return batchId;
        }

        public int getStatus() {
            return status;
        }
    }
}
