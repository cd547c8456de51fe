/*
 * Pairs the recordFlags string from a Gson-parsed reply with a Calendar that callers attach
 * through setQueryCalendar. toString prints only recordFlags.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class CloudRecDateResponse {
    /**
     * Has no annotation, so Gson would fill it only if the JSON held a key named queryCalendar.
     * Otherwise it stays null until setQueryCalendar runs.
     */
    private Calendar queryCalendar;

    @SerializedName("recordFlags")
    private String recordFlags;

    public Calendar getQueryCalendar() {
        return queryCalendar;
    }

    public String getRecordFlags() {
        return recordFlags;
    }

    public void setQueryCalendar(Calendar queryCalendar) {
        this.queryCalendar = queryCalendar;
    }

    public void setRecordFlags(String recordFlags) {
        this.recordFlags = recordFlags;
    }

    @Override
    public String toString() {
        return "CloudRecDateResponse{" +
                "recordFlags='" + recordFlags + '\'' +
                '}';
    }
}
