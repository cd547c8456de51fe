/*
 * Holds a list of alarm pictures, each a flat record of strings: ids for the picture, its event
 * and its device, full and thumbnail image addresses, and two timestamps kept as raw text. Each
 * PictureItem exposes its fields both as public fields and through getters and setters, so either
 * route reads and writes the same value. Nothing here parses, checks or copies data.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import java.util.ArrayList;

public class AlarmPictureResp {

    /**
     * Stays null until setPictureList is called, so callers must check for null before iterating;
     * a null list and an empty list are distinct states.
     */
    private ArrayList<PictureItem> pictureList;

    public static class PictureItem {

        public String alarmPicId;
        public String eventId;
        public String iotId;
        public String picUrl;
        /**
         * Both timestamps are stored as given text; nothing here converts between pictureTime and
         * pictureTimeUTC or checks that they agree.
         */
        public String pictureTime;
        public String pictureTimeUTC;
        public String thumbUrl;

        public String getAlarmPicId() {
            return alarmPicId;
        }

        public String getEventId() {
            return eventId;
        }

        public String getIotId() {
            return iotId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPictureTime() {
            return pictureTime;
        }

        public String getPictureTimeUTC() {
            return pictureTimeUTC;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setAlarmPicId(String alarmPicId) {
            this.alarmPicId = alarmPicId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPictureTime(String pictureTime) {
            this.pictureTime = pictureTime;
        }

        public void setPictureTimeUTC(String pictureTimeUTC) {
            this.pictureTimeUTC = pictureTimeUTC;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

    public ArrayList<PictureItem> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PictureItem> pictureList) {
        this.pictureList = pictureList;
    }
}
