/*
 * Models a response body that fastjson binds from JSON. The outer object carries a "Channel"
 * number and a "SetProperty" object, and the nested SetPropertyDTO holds that object's flat set of
 * values, a nested direction object under "ptz_direction" and a list under "AlarmFreq". Each
 * @JSONField name fixes the exact wire key, so keys that mix PascalCase, lowerCamel and snake_case
 * map to Java fields whatever the field is called. Every field is a boxed type or a reference, so
 * a key absent from the JSON leaves its field null. The classes only store and return values and
 * do no checking or conversion.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.LinkedList;

/**
 * Declares no constructor, so only the implicit no-argument one exists, which lets fastjson create
 * the object before filling it.
 */
public class RspSetProperty {

    /**
     * Filled from the "SetProperty" key and null when that key is missing, so callers must
     * null-check it before reading any property.
     */
    @JSONField(name = "SetProperty")
    private SetPropertyDTO SetProperty;
    /**
     * The capital first letter mirrors the key, but only the annotation decides the key "Channel";
     * a missing key leaves null, and unboxing that to int throws NullPointerException.
     */
    @JSONField(name = "Channel")
    private Integer Channel;

    public Integer getChannel() {
        return Channel;
    }

    public SetPropertyDTO getSetProperty() {
        return SetProperty;
    }

    /**
     * The parameter has the same name as the field and shadows it, which is why the assignment
     * needs this.
     */
    public void setChannel(Integer Channel) {
        this.Channel = Channel;
    }

    public void setSetProperty(SetPropertyDTO SetProperty) {
        this.SetProperty = SetProperty;
    }

    /**
     * Static, so fastjson can build it without an enclosing RspSetProperty instance.
     */
    public static class SetPropertyDTO {
        /**
         * Kept as a String exactly as sent; nothing here parses or validates it.
         */
        @JSONField(name = "DeviceId")
        private String deviceId;
        @JSONField(name = "StorageRecordMode")
        private Integer storageRecordMode;
        @JSONField(name = "StreamWorkMode")
        private Integer streamWorkMode;
        @JSONField(name = "AlarmSwitch")
        private Integer alarmSwitch;
        @JSONField(name = "MonitoringMode")
        private Integer monitoringMode;
        /**
         * The wire key is spelled "PTZAdvancefunctions" and the annotation must match it character
         * for character; the field and accessors use their own spelling. The value is held as text
         * and returned as received.
         */
        @JSONField(name = "PTZAdvancefunctions")
        private String pTZAdvancefunctions;
        @JSONField(name = "PtzStepInterval")
        private Integer ptzStepInterval;


        @JSONField(name = "PtzStatus")
        private Integer ptzStatus;
        @JSONField(name = "WeakLightSwitch")
        private Integer weakLightSwitch;
        @JSONField(name = "WDRswitch")
        private Integer wDRswitch;
        @JSONField(name = "SpeakerVolume")
        private Integer speakerVolume;
        @JSONField(name = "MicVolume")
        private Integer micVolume;
        @JSONField(name = "MicSwitch")
        private Integer micSwitch;
        @JSONField(name = "ShutdownSwitch")
        private Integer shutdownSwitch;
        @JSONField(name = "TrackHumanSwitch")
        private Integer trackHumanSwitch;
        /**
         * One of three fields here with a capital first letter, along with VoiceIntercomType and
         * AlarmFreq; their setters assign without this because the lowercase parameter does not
         * shadow them.
         */
        @JSONField(name = "UploadLocation")
        private Integer UploadLocation;
        @JSONField(name = "ImageFlipState")
        private Integer imageFlipState;

        @JSONField(name = "DayNightMode")
        private Integer dayNightMode;

        @JSONField(name = "RectFrameSwitch")
        private Integer rectFrameSwitch;

        @JSONField(name = "RectTwinkleSwitch")
        private Integer rectTwinkleSwitch;

        /**
         * Maps a nested JSON object rather than a number, so the whole PtzDirectionDTO is null
         * when "ptz_direction" is absent.
         */
        @JSONField(name = "ptz_direction")
        private PtzDirectionDTO ptzDirection;

        /**
         * Stored as the integer received; no offset or unit conversion is applied here.
         */
        @JSONField(name = "TimeZone")
        private Integer timeZone;

        /**
         * As an Integer it cannot hold values above Integer.MAX_VALUE (2,147,483,647).
         */
        @JSONField(name = "StorageTotalCapacity")
        private Integer storageTotalCapacity;

        @JSONField(name = "work4gcard")
        private Integer work4gcard;

        @JSONField(name = "gunball_track_mode")
        private Integer gunballTrackMode;

        @JSONField(name = "LensCover")
        private Integer lensCover;

        /**
         * Both version values are kept as text, so this class implies no ordering between them;
         * any comparison is up to the caller.
         */
        @JSONField(name = "IpcVersion")
        private String ipcVersion;

        @JSONField(name = "mcuversion")
        private String mcuversion;

        @JSONField(name = "NetworkType")
        private Integer networkType;

        @JSONField(name = "VoiceIntercomType")
        private Integer VoiceIntercomType;

        @JSONField(name = "DeviceType")
        private String deviceType;

        @JSONField(name = "SN")
        private String sn;

        @JSONField(name = "Model")
        private String model;

        /**
         * Kept as plain text as received and not parsed into an address object.
         */
        @JSONField(name = "IpV4")
        private String ipV4;

        @JSONField(name = "pilotPowerLight")
        private Integer pilotPowerLight;

        @JSONField(name = "RecordStatus")
        private Integer recordStatus;

        @JSONField(name = "StorageStatus")
        private Integer storageStatus;

        /**
         * Bound from a JSON array, with each element becoming an AlarmFreqBean. The declared type
         * is the concrete LinkedList, so the setter accepts only that type.
         */
        @JSONField(name = "AlarmFreq")
        private LinkedList<AlarmFreqBean> AlarmFreq;

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * object's state.
         */
        public LinkedList<AlarmFreqBean> getAlarmFreq() {
            return AlarmFreq;
        }

        /**
         * Stores the caller's reference directly, so later changes to that list show up here.
         */
        public void setAlarmFreq(LinkedList<AlarmFreqBean> alarmFreq) {
            AlarmFreq = alarmFreq;
        }

        public Integer getStorageStatus() {
            return storageStatus;
        }

        public void setStorageStatus(Integer storageStatus) {
            this.storageStatus = storageStatus;
        }

        public Integer getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(Integer recordStatus) {
            this.recordStatus = recordStatus;
        }

        public Integer getPilotPowerLight() {
            return pilotPowerLight;
        }

        public void setPilotPowerLight(Integer pilotPowerLight) {
            this.pilotPowerLight = pilotPowerLight;
        }

        public String getIpV4() {
            return ipV4;
        }

        public void setIpV4(String ipV4) {
            this.ipV4 = ipV4;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public Integer getVoiceIntercomType() {
            return VoiceIntercomType;
        }

        public void setVoiceIntercomType(Integer voiceIntercomType) {
            VoiceIntercomType = voiceIntercomType;
        }

        public Integer getNetworkType() {
            return networkType;
        }

        public void setNetworkType(Integer networkType) {
            this.networkType = networkType;
        }

        public String getMcuversion() {
            return mcuversion;
        }

        public void setMcuversion(String mcuversion) {
            this.mcuversion = mcuversion;
        }

        public String getIpcVersion() {
            return ipcVersion;
        }

        public void setIpcVersion(String ipcVersion) {
            this.ipcVersion = ipcVersion;
        }

        public Integer getLensCover() {
            return lensCover;
        }

        public void setLensCover(Integer lensCover) {
            this.lensCover = lensCover;
        }

        public Integer getGunballTrackMode() {
            return gunballTrackMode;
        }

        public void setGunballTrackMode(Integer gunballTrackMode) {
            this.gunballTrackMode = gunballTrackMode;
        }

        public Integer getWork4gcard() {
            return work4gcard;
        }

        public void setWork4gcard(Integer work4gcard) {
            this.work4gcard = work4gcard;
        }

        public Integer getStorageTotalCapacity() {
            return storageTotalCapacity;
        }

        public void setStorageTotalCapacity(Integer storageTotalCapacity) {
            this.storageTotalCapacity = storageTotalCapacity;
        }

        public Integer getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(Integer timeZone) {
            this.timeZone = timeZone;
        }

        public PtzDirectionDTO getPtzDirection() {
            return ptzDirection;
        }

        public void setPtzDirection(PtzDirectionDTO ptzDirection) {
            this.ptzDirection = ptzDirection;
        }

        public Integer getRectFrameSwitch() {
            return rectFrameSwitch;
        }

        public void setRectFrameSwitch(Integer rectFrameSwitch) {
            this.rectFrameSwitch = rectFrameSwitch;
        }

        public Integer getRectTwinkleSwitch() {
            return rectTwinkleSwitch;
        }

        public void setRectTwinkleSwitch(Integer rectTwinkleSwitch) {
            this.rectTwinkleSwitch = rectTwinkleSwitch;
        }

        public Integer getDayNightMode() {
            return dayNightMode;
        }

        public void setDayNightMode(Integer dayNightMode) {
            this.dayNightMode = dayNightMode;
        }

        public Integer getImageFlipState() {
            return imageFlipState;
        }

        public void setImageFlipState(Integer imageFlipState) {
            this.imageFlipState = imageFlipState;
        }

        public Integer getUploadLocation() {
            return UploadLocation;
        }

        public void setUploadLocation(Integer uploadLocation) {
            UploadLocation = uploadLocation;
        }

        public Integer getTrackHumanSwitch() {
            return trackHumanSwitch;
        }

        public void setTrackHumanSwitch(Integer trackHumanSwitch) {
            this.trackHumanSwitch = trackHumanSwitch;
        }

        public Integer getShutdownSwitch() {
            return shutdownSwitch;
        }

        public void setShutdownSwitch(Integer shutdownSwitch) {
            this.shutdownSwitch = shutdownSwitch;
        }

        public Integer getMicSwitch() {
            return micSwitch;
        }

        public void setMicSwitch(Integer micSwitch) {
            this.micSwitch = micSwitch;
        }

        public Integer getMicVolume() {
            return micVolume;
        }

        public void setMicVolume(Integer micVolume) {
            this.micVolume = micVolume;
        }

        public Integer getSpeakerVolume() {
            return speakerVolume;
        }

        public void setSpeakerVolume(Integer speakerVolume) {
            this.speakerVolume = speakerVolume;
        }

        /**
         * The accessors spell "WDR" in capitals while the field is wDRswitch; the wire key comes
         * from the field annotation "WDRswitch".
         */
        public Integer getWDRswitch() {
            return wDRswitch;
        }

        public void setWDRswitch(Integer wDRswitch) {
            this.wDRswitch = wDRswitch;
        }

        public Integer getWeakLightSwitch() {
            return weakLightSwitch;
        }

        public void setWeakLightSwitch(Integer weakLightSwitch) {
            this.weakLightSwitch = weakLightSwitch;
        }

        public Integer getPtzStatus() {
            return ptzStatus;
        }

        public void setPtzStatus(Integer ptzStatus) {
            this.ptzStatus = ptzStatus;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * The parameter is capitalised like the key and does not shadow deviceId, so the this
         * prefix is kept but not required; the same holds for the two setters below.
         */
        public void setDeviceId(String DeviceId) {
            this.deviceId = DeviceId;
        }

        public Integer getMonitoringMode() {
            return monitoringMode;
        }

        public void setMonitoringMode(Integer MonitoringMode) {
            this.monitoringMode = MonitoringMode;
        }

        /**
         * Returns the text as received, with no parsing into separate functions.
         */
        public String getPTZAdvancefunctions() {
            return pTZAdvancefunctions;
        }

        public void setPTZAdvancefunctions(String PTZAdvancefunctions) {
            this.pTZAdvancefunctions = PTZAdvancefunctions;
        }



        public Integer getStorageRecordMode() {
            return storageRecordMode;
        }

        public void setStorageRecordMode(Integer storageRecordMode) {
            this.storageRecordMode = storageRecordMode;
        }

        public Integer getStreamWorkMode() {
            return streamWorkMode;
        }

        public void setStreamWorkMode(Integer streamWorkMode) {
            this.streamWorkMode = streamWorkMode;
        }

        public Integer getPtzStepInterval() {
            return ptzStepInterval;
        }

        public void setPtzStepInterval(Integer ptzStepInterval) {
            this.ptzStepInterval = ptzStepInterval;
        }

        public Integer getAlarmSwitch() {
            return alarmSwitch;
        }

        public void setAlarmSwitch(Integer alarmSwitch) {
            this.alarmSwitch = alarmSwitch;
        }

        /**
         * Static nested type for the "ptz_direction" object, with two snake_case keys; both are
         * Integer, so either may be null when its key is missing.
         */
        public static class PtzDirectionDTO {
            @JSONField(name = "ptz_level_direction")
            private Integer ptzLevelDirection;
            @JSONField(name = "ptz_vert_direction")
            private Integer ptzVertDirection;

            public Integer getPtzLevelDirection() {
                return ptzLevelDirection;
            }

            /**
             * A plain store with no range check, so any integer the JSON carries is kept.
             */
            public void setPtzLevelDirection(Integer ptzLevelDirection) {
                this.ptzLevelDirection = ptzLevelDirection;
            }

            public Integer getPtzVertDirection() {
                return ptzVertDirection;
            }

            public void setPtzVertDirection(Integer ptzVertDirection) {
                this.ptzVertDirection = ptzVertDirection;
            }
        }
    }
}
