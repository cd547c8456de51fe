/*
 * Carries a record-flags string from a Gson-mapped reply, plus a Calendar that has no annotation
 * and is set through setQueryCalendar.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class CloudRecDateResponse {
    /**
     * Not annotated, so Gson fills it only from a key spelled queryCalendar; toString leaves it
     * out.
     */
    private Calendar queryCalendar;

    public Calendar getQueryCalendar() {
        return queryCalendar;
    }

    public void setQueryCalendar(Calendar queryCalendar) {
        this.queryCalendar = queryCalendar;
    }

    @SerializedName("recordFlags")
    private String recordFlags;

    public String getRecordFlags() {
        return recordFlags;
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
