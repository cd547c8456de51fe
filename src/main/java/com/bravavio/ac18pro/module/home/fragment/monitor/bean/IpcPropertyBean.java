/*
 * Holds one snapshot of a device's properties, read by Gson from a JSON object whose keys are the
 * @SerializedName strings below, such as "MicSwitch" or "osd". Each top-level key maps to its own
 * static nested class with a Long "time" and a "value". That value is an Integer, a String or a
 * List<Integer>; for AlarmFreq, ExternalSensorState and osd it is a further nested object. Gson
 * creates the outer bean and fills each wrapper from the matching JSON object. Callers then reach
 * a reading through two getters, as in getMicVolume().getValue(). No field has a default, so any
 * key missing from the JSON leaves its getter returning null, and each level must be checked
 * before unboxing.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no logic beyond plain accessors, and every field is a reference type, so one instance can
 * hold any subset of the properties a device reports. Gson skips JSON keys that have no matching
 * field here, so extra keys from a device do no harm. With Gson's default settings, null fields
 * are left out when serializing, so a bean built through the setters writes only the properties
 * that were set.
 */
public class IpcPropertyBean {
    /**
     * This property's value is an object, not a number. JSON such as
     * {"AlarmFreq":{"time":7,"value":{"frequency":3}}} gives
     * getAlarmFreq().getValue().getFrequency() == 3, and each of those three levels can be null on
     * its own.
     */
    @SerializedName("AlarmFreq")
    private AlarmFreqDTO alarmFreq;
    @SerializedName("AlarmSwitch")
    private AlarmSwitchDTO alarmSwitch;
    @SerializedName("AnjDeviceSN")
    private AnjDeviceSNDTO anjDeviceSN;
    @SerializedName("DayNightMode")
    private DayNightModeDTO dayNightMode;
    @SerializedName("DeviceId")
    private DeviceIdDTO deviceId;
    @SerializedName("DeviceType")
    private DeviceTypeDTO deviceType;
    /**
     * This is the only property whose value is a JSON array. The array [1,2] becomes a
     * List<Integer> of two elements, an empty array becomes an empty list, and a missing key
     * leaves this field null, so callers must tell those two cases apart.
     */
    @SerializedName("EncryptTypeList")
    private EncryptTypeListDTO encryptTypeList;
    /**
     * Its value holds two separate Integer readings, read from the inner keys "TempHumidity" and
     * "voc". Either one may be missing while the other is present.
     */
    @SerializedName("ExternalSensorState")
    private ExternalSensorStateDTO externalSensorState;
    @SerializedName("ExtraCapabilities")
    private ExtraCapabilitiesDTO extraCapabilities;
    @SerializedName("FaceDetectSensitivity")
    private FaceDetectSensitivityDTO faceDetectSensitivity;
    @SerializedName("FaceFrameSwitch")
    private FaceFrameSwitchDTO faceFrameSwitch;
    @SerializedName("IcrWorkMode")
    private IcrWorkModeDTO icrWorkMode;
    @SerializedName("ImageFlipState")
    private ImageFlipStateDTO imageFlipState;
    /**
     * The key is spelled "IpV4" with a capital V. Gson matches keys case-sensitively, so "IPv4" or
     * "ipv4" in the JSON would leave this field null.
     */
    @SerializedName("IpV4")
    private IpV4DTO ipV4;
    @SerializedName("IpcVersion")
    private IpcVersionDTO ipcVersion;
    @SerializedName("LensCover")
    private LensCoverDTO lensCover;
    @SerializedName("LightConfig")
    private LightConfigDTO lightConfig;
    @SerializedName("MicSwitch")
    private MicSwitchDTO micSwitch;
    @SerializedName("MicVolume")
    private MicVolumeDTO micVolume;
    @SerializedName("Model")
    private ModelDTO model;
    @SerializedName("MonitoringMode")
    private MonitoringModeDTO monitoringMode;
    @SerializedName("NetworkType")
    private NetworkTypeDTO networkType;
    /**
     * Unlike most keys in this class, "osd" and "pilotPowerLight" (the next field) begin in lower
     * case. A device that sends "Osd" or "PilotPowerLight" would leave these fields null, because
     * the annotation string must match exactly.
     */
    @SerializedName("osd")
    private OsdDTO osd;
    @SerializedName("pilotPowerLight")
    private PilotPowerLightDTO pilotPowerLight;
    @SerializedName("PreRecordSupport")
    private PreRecordSupportDTO preRecordSupport;
    @SerializedName("PtzStepInterval")
    private PtzStepIntervalDTO ptzStepInterval;
    @SerializedName("RecordStatus")
    private RecordStatusDTO recordStatus;
    @SerializedName("ShutdownSwitch")
    private ShutdownSwitchDTO shutdownSwitch;
    /**
     * The JSON key is "SN", but the Java field and its accessors use sn, getSn and setSn. Renaming
     * the field is safe as long as the annotation keeps "SN".
     */
    @SerializedName("SN")
    private SNDTO sn;
    @SerializedName("SpeakerVolume")
    private SpeakerVolumeDTO speakerVolume;
    @SerializedName("StorageRecordMode")
    private StorageRecordModeDTO storageRecordMode;
    /**
     * The remaining and total storage capacities (this field and StorageTotalCapacity) are read as
     * Integer. Each JSON number must therefore fit in a 32-bit int, up to 2147483647. A larger
     * number such as 3000000000 in either key makes Gson throw while parsing, and no bean is
     * returned at all.
     */
    @SerializedName("StorageRemainCapacity")
    private StorageRemainCapacityDTO storageRemainCapacity;
    @SerializedName("StorageStatus")
    private StorageStatusDTO storageStatus;
    @SerializedName("StorageTotalCapacity")
    private StorageTotalCapacityDTO storageTotalCapacity;
    @SerializedName("StreamVideoQuality")
    private StreamVideoQualityDTO streamVideoQuality;
    @SerializedName("StreamWorkMode")
    private StreamWorkModeDTO streamWorkMode;
    @SerializedName("TimeZone")
    private TimeZoneDTO timeZone;
    @SerializedName("VoiceIntercomType")
    private VoiceIntercomTypeDTO voiceIntercomType;
    /**
     * The mixed casing of "WDRswitch" carries into the Java field wDRswitch and its accessors
     * getWDRswitch and setWDRswitch. Only the annotation ties the field to the wire name.
     */
    @SerializedName("WDRswitch")
    private WDRswitchDTO wDRswitch;
    @SerializedName("WeakLightSwitch")
    private WeakLightSwitchDTO weakLightSwitch;
    @SerializedName("WifiQuality")
    private WifiQualityDTO wifiQuality;
    @SerializedName("WifiSSID")
    private WifiSSIDDTO wifiSSID;

    /**
     * Every getter in this class returns the stored wrapper itself, not a copy. A caller that
     * calls setValue on the returned object changes what this bean holds.
     */
    public AlarmFreqDTO getAlarmFreq() {
        return alarmFreq;
    }

    public AlarmSwitchDTO getAlarmSwitch() {
        return alarmSwitch;
    }

    public AnjDeviceSNDTO getAnjDeviceSN() {
        return anjDeviceSN;
    }

    public DayNightModeDTO getDayNightMode() {
        return dayNightMode;
    }

    public DeviceIdDTO getDeviceId() {
        return deviceId;
    }

    public DeviceTypeDTO getDeviceType() {
        return deviceType;
    }

    public EncryptTypeListDTO getEncryptTypeList() {
        return encryptTypeList;
    }

    public ExternalSensorStateDTO getExternalSensorState() {
        return externalSensorState;
    }

    /**
     * Returns the wrapper whose value is a single String. Any structure inside that text is not
     * parsed here.
     */
    public ExtraCapabilitiesDTO getExtraCapabilities() {
        return extraCapabilities;
    }

    public FaceDetectSensitivityDTO getFaceDetectSensitivity() {
        return faceDetectSensitivity;
    }

    public FaceFrameSwitchDTO getFaceFrameSwitch() {
        return faceFrameSwitch;
    }

    public IcrWorkModeDTO getIcrWorkMode() {
        return icrWorkMode;
    }

    public ImageFlipStateDTO getImageFlipState() {
        return imageFlipState;
    }

    public IpV4DTO getIpV4() {
        return ipV4;
    }

    public IpcVersionDTO getIpcVersion() {
        return ipcVersion;
    }

    public LensCoverDTO getLensCover() {
        return lensCover;
    }

    public LightConfigDTO getLightConfig() {
        return lightConfig;
    }

    public MicSwitchDTO getMicSwitch() {
        return micSwitch;
    }

    public MicVolumeDTO getMicVolume() {
        return micVolume;
    }

    public ModelDTO getModel() {
        return model;
    }

    public MonitoringModeDTO getMonitoringMode() {
        return monitoringMode;
    }

    public NetworkTypeDTO getNetworkType() {
        return networkType;
    }

    public OsdDTO getOsd() {
        return osd;
    }

    public PilotPowerLightDTO getPilotPowerLight() {
        return pilotPowerLight;
    }

    public PreRecordSupportDTO getPreRecordSupport() {
        return preRecordSupport;
    }

    public PtzStepIntervalDTO getPtzStepInterval() {
        return ptzStepInterval;
    }

    public RecordStatusDTO getRecordStatus() {
        return recordStatus;
    }

    public ShutdownSwitchDTO getShutdownSwitch() {
        return shutdownSwitch;
    }

    /**
     * Returns the wrapper read from the "SN" key. That is a different key from "AnjDeviceSN",
     * whose value is kept in its own field.
     */
    public SNDTO getSn() {
        return sn;
    }

    public SpeakerVolumeDTO getSpeakerVolume() {
        return speakerVolume;
    }

    public StorageRecordModeDTO getStorageRecordMode() {
        return storageRecordMode;
    }

    public StorageRemainCapacityDTO getStorageRemainCapacity() {
        return storageRemainCapacity;
    }

    public StorageStatusDTO getStorageStatus() {
        return storageStatus;
    }

    public StorageTotalCapacityDTO getStorageTotalCapacity() {
        return storageTotalCapacity;
    }

    public StreamVideoQualityDTO getStreamVideoQuality() {
        return streamVideoQuality;
    }

    public StreamWorkModeDTO getStreamWorkMode() {
        return streamWorkMode;
    }

    public TimeZoneDTO getTimeZone() {
        return timeZone;
    }

    public VoiceIntercomTypeDTO getVoiceIntercomType() {
        return voiceIntercomType;
    }

    public WDRswitchDTO getWDRswitch() {
        return wDRswitch;
    }

    public WeakLightSwitchDTO getWeakLightSwitch() {
        return weakLightSwitch;
    }

    public WifiQualityDTO getWifiQuality() {
        return wifiQuality;
    }

    public WifiSSIDDTO getWifiSSID() {
        return wifiSSID;
    }

    /**
     * Each setter replaces the whole wrapper reference. Passing null removes the property, and
     * default Gson serialization then omits its key.
     */
    public void setAlarmFreq(AlarmFreqDTO alarmFreq) {
        this.alarmFreq = alarmFreq;
    }

    public void setAlarmSwitch(AlarmSwitchDTO alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public void setAnjDeviceSN(AnjDeviceSNDTO anjDeviceSN) {
        this.anjDeviceSN = anjDeviceSN;
    }

    public void setDayNightMode(DayNightModeDTO dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public void setDeviceId(DeviceIdDTO deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceTypeDTO deviceType) {
        this.deviceType = deviceType;
    }

    public void setEncryptTypeList(EncryptTypeListDTO encryptTypeList) {
        this.encryptTypeList = encryptTypeList;
    }

    public void setExternalSensorState(ExternalSensorStateDTO externalSensorState) {
        this.externalSensorState = externalSensorState;
    }

    public void setExtraCapabilities(ExtraCapabilitiesDTO extraCapabilities) {
        this.extraCapabilities = extraCapabilities;
    }

    public void setFaceDetectSensitivity(FaceDetectSensitivityDTO faceDetectSensitivity) {
        this.faceDetectSensitivity = faceDetectSensitivity;
    }

    public void setFaceFrameSwitch(FaceFrameSwitchDTO faceFrameSwitch) {
        this.faceFrameSwitch = faceFrameSwitch;
    }

    public void setIcrWorkMode(IcrWorkModeDTO icrWorkMode) {
        this.icrWorkMode = icrWorkMode;
    }

    public void setImageFlipState(ImageFlipStateDTO imageFlipState) {
        this.imageFlipState = imageFlipState;
    }

    public void setIpV4(IpV4DTO ipV4) {
        this.ipV4 = ipV4;
    }

    public void setIpcVersion(IpcVersionDTO ipcVersion) {
        this.ipcVersion = ipcVersion;
    }

    public void setLensCover(LensCoverDTO lensCover) {
        this.lensCover = lensCover;
    }

    public void setLightConfig(LightConfigDTO lightConfig) {
        this.lightConfig = lightConfig;
    }

    public void setMicSwitch(MicSwitchDTO micSwitch) {
        this.micSwitch = micSwitch;
    }

    public void setMicVolume(MicVolumeDTO micVolume) {
        this.micVolume = micVolume;
    }

    public void setModel(ModelDTO model) {
        this.model = model;
    }

    public void setMonitoringMode(MonitoringModeDTO monitoringMode) {
        this.monitoringMode = monitoringMode;
    }

    public void setNetworkType(NetworkTypeDTO networkType) {
        this.networkType = networkType;
    }

    public void setOsd(OsdDTO osd) {
        this.osd = osd;
    }

    public void setPilotPowerLight(PilotPowerLightDTO pilotPowerLight) {
        this.pilotPowerLight = pilotPowerLight;
    }

    public void setPreRecordSupport(PreRecordSupportDTO preRecordSupport) {
        this.preRecordSupport = preRecordSupport;
    }

    public void setPtzStepInterval(PtzStepIntervalDTO ptzStepInterval) {
        this.ptzStepInterval = ptzStepInterval;
    }

    public void setRecordStatus(RecordStatusDTO recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setShutdownSwitch(ShutdownSwitchDTO shutdownSwitch) {
        this.shutdownSwitch = shutdownSwitch;
    }

    public void setSn(SNDTO sn) {
        this.sn = sn;
    }

    public void setSpeakerVolume(SpeakerVolumeDTO speakerVolume) {
        this.speakerVolume = speakerVolume;
    }

    public void setStorageRecordMode(StorageRecordModeDTO storageRecordMode) {
        this.storageRecordMode = storageRecordMode;
    }

    public void setStorageRemainCapacity(StorageRemainCapacityDTO storageRemainCapacity) {
        this.storageRemainCapacity = storageRemainCapacity;
    }

    public void setStorageStatus(StorageStatusDTO storageStatus) {
        this.storageStatus = storageStatus;
    }

    public void setStorageTotalCapacity(StorageTotalCapacityDTO storageTotalCapacity) {
        this.storageTotalCapacity = storageTotalCapacity;
    }

    public void setStreamVideoQuality(StreamVideoQualityDTO streamVideoQuality) {
        this.streamVideoQuality = streamVideoQuality;
    }

    public void setStreamWorkMode(StreamWorkModeDTO streamWorkMode) {
        this.streamWorkMode = streamWorkMode;
    }

    public void setTimeZone(TimeZoneDTO timeZone) {
        this.timeZone = timeZone;
    }

    public void setVoiceIntercomType(VoiceIntercomTypeDTO voiceIntercomType) {
        this.voiceIntercomType = voiceIntercomType;
    }

    public void setWDRswitch(WDRswitchDTO wDRswitch) {
        this.wDRswitch = wDRswitch;
    }

    public void setWeakLightSwitch(WeakLightSwitchDTO weakLightSwitch) {
        this.weakLightSwitch = weakLightSwitch;
    }

    public void setWifiQuality(WifiQualityDTO wifiQuality) {
        this.wifiQuality = wifiQuality;
    }

    public void setWifiSSID(WifiSSIDDTO wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    /**
     * Pairs a Long time with its own ValueDTO. This class and the ValueDTO inside it are static,
     * so Gson can create them through their implicit no-argument constructors without needing an
     * instance of the enclosing class.
     */
    public static class AlarmFreqDTO {
        /**
         * The time is a boxed Long, so an absent "time" key stays null instead of becoming 0. A
         * fractional JSON number here, such as 1.5, makes Gson's parse fail.
         */
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private ValueDTO value;

        public Long getTime() {
            return time;
        }

        public ValueDTO getValue() {
            return value;
        }

        /**
         * Setting time leaves value untouched. The two fields are independent, and nothing in
         * these classes keeps them consistent with each other.
         */
        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(ValueDTO value) {
            this.value = value;
        }

        /**
         * Three classes in this bean are named ValueDTO. Code outside this class must write
         * IpcPropertyBean.AlarmFreqDTO.ValueDTO to refer to this one, so it is not confused with
         * the ones under ExternalSensorStateDTO and OsdDTO.
         */
        public static class ValueDTO {
            @SerializedName("frequency")
            private Integer frequency;

            public Integer getFrequency() {
                return frequency;
            }

            public void setFrequency(Integer frequency) {
                this.frequency = frequency;
            }
        }
    }

    /**
     * The value is a boxed Integer. If the key was present but had no "value", then int v =
     * getAlarmSwitch().getValue(); throws NullPointerException during unboxing. The same holds for
     * every Integer-valued wrapper below.
     */
    public static class AlarmSwitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds its value as a String under the key "AnjDeviceSN", kept apart from the "SN" value in
     * SNDTO. Nothing here compares or links the two.
     */
    public static class AnjDeviceSNDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Stores the mode as a raw Integer code. This class defines no constants and no range check,
     * so any integer the device sends, negative or not, is accepted as it is.
     */
    public static class DayNightModeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The identifier arrives as a String. Checks against another identifier should use equals,
     * since == compares references and two equal strings parsed separately are usually different
     * objects.
     */
    public static class DeviceIdDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Unlike most sibling properties, this value is a String. A device that sends a bare JSON
     * number here still parses, because Gson reads numeric tokens into a String field as their
     * text.
     */
    public static class DeviceTypeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * setValue stores the caller's list reference directly, and getValue returns that same list.
     * Adding to the list after setValue, or after getValue, changes this bean's contents.
     */
    public static class EncryptTypeListDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private List<Integer> value;

        public Long getTime() {
            return time;
        }

        public List<Integer> getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(List<Integer> value) {
            this.value = value;
        }
    }

    /**
     * Its value is an object, not a scalar. JSON such as
     * {"time":3,"value":{"TempHumidity":1,"voc":0}} gives getValue().getTempHumidity() == 1 and
     * getValue().getVoc() == 0.
     */
    public static class ExternalSensorStateDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private ValueDTO value;

        public Long getTime() {
            return time;
        }

        public ValueDTO getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(ValueDTO value) {
            this.value = value;
        }

        /**
         * The JSON keys here mix cases, "TempHumidity" and "voc", and each must match exactly. A
         * missing key leaves only its own Integer null.
         */
        public static class ValueDTO {
            @SerializedName("TempHumidity")
            private Integer tempHumidity;
            @SerializedName("voc")
            private Integer voc;

            public Integer getTempHumidity() {
                return tempHumidity;
            }

            public Integer getVoc() {
                return voc;
            }

            public void setTempHumidity(Integer tempHumidity) {
                this.tempHumidity = tempHumidity;
            }

            public void setVoc(Integer voc) {
                this.voc = voc;
            }
        }
    }

    /**
     * Holds one opaque String. If the device sends a JSON object or array for "value" instead of a
     * string, Gson's parse fails for the whole bean.
     */
    public static class ExtraCapabilitiesDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Any Integer is stored as it is. Neither the setter nor the getter limits or scales the
     * sensitivity value.
     */
    public static class FaceDetectSensitivityDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Its shape is the same as the other Integer-valued wrappers. A JSON null for "value" leaves
     * value null, just as a missing key does.
     */
    public static class FaceFrameSwitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds an Integer work-mode code together with its own time. No mapping from the code to a
     * name is defined in this class.
     */
    public static class IcrWorkModeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Boxed Integer values should be compared with equals or after unboxing. Integer.valueOf(200)
     * == Integer.valueOf(200) is false, while the same check for 1 is true because of the Integer
     * cache. A check using == can therefore pass with small codes and fail with larger ones.
     */
    public static class ImageFlipStateDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The address is kept as plain text. No parsing or format check is done, so an empty string
     * from the device is stored as "", which is different from null for a missing key.
     */
    public static class IpV4DTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The version is an unparsed String. String.compareTo orders text character by character, so
     * "1.10" sorts before "1.9"; comparing versions numerically needs parsing elsewhere.
     */
    public static class IpcVersionDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Its layout is the same as the other Integer-valued wrappers. The time and value read from
     * the JSON are kept exactly as parsed.
     */
    public static class LensCoverDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The value is one Integer, even though the name suggests a configuration. A JSON object sent
     * as "value" would make Gson's parse fail.
     */
    public static class LightConfigDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds the switch as an Integer, not a Boolean. A JSON true or false for "value" would not
     * parse into this field.
     */
    public static class MicSwitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The volume is an Integer with no bounds enforced here. A setValue(150) call is stored as
     * given, and any clamping to a range must happen outside this class.
     */
    public static class MicVolumeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The model is text, so a JSON string is expected. The value is not checked against any list
     * of known models.
     */
    public static class ModelDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds one Integer code read from the "MonitoringMode" key. Its time is kept separately, so
     * one can be present while the other is null.
     */
    public static class MonitoringModeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The network type is an Integer code, not a name. The JSON value must be a whole number that
     * fits in an int.
     */
    public static class NetworkTypeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * This wrapper is read from the lower-case key "osd", and its value is an object with two
     * fields. {"time":1,"value":{"enable":1,"title":"Door"}} gives getValue().getEnable() == 1 and
     * getValue().getTitle() equal to "Door".
     */
    public static class OsdDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private ValueDTO value;

        public Long getTime() {
            return time;
        }

        public ValueDTO getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(ValueDTO value) {
            this.value = value;
        }

        /**
         * Holds an Integer flag, enable, and a String, title, side by side. Either can be null on
         * its own, and nothing here requires a title when enable is set.
         */
        public static class ValueDTO {
            @SerializedName("enable")
            private Integer enable;
            @SerializedName("title")
            private String title;

            public Integer getEnable() {
                return enable;
            }

            public String getTitle() {
                return title;
            }

            public void setEnable(Integer enable) {
                this.enable = enable;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * This wrapper is bound to the lower-case key "pilotPowerLight". Its value is a plain Integer
     * like its siblings.
     */
    public static class PilotPowerLightDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Stores an Integer for this property, not a Boolean. Callers decide what each number means.
     */
    public static class PreRecordSupportDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The interval is an Integer, and no unit is stated in this class. A fractional JSON number
     * such as 0.5 cannot be read into this field and makes the parse fail.
     */
    public static class PtzStepIntervalDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Its shape is the same as the other Integer-valued wrappers. The getter returns null until a
     * value is parsed or set.
     */
    public static class RecordStatusDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds the switch as a raw Integer. Calling setValue(null) clears it without affecting time.
     */
    public static class ShutdownSwitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * This wrapper is reached through getSn and setSn on the outer bean and is bound to the key
     * "SN". Its String value is stored without trimming or any other change.
     */
    public static class SNDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Kept separate from MicVolumeDTO even though both hold one Integer. The two are distinct
     * classes, so a wrapper of one type cannot be passed to the other's setter.
     */
    public static class SpeakerVolumeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The record mode is an Integer code. No default is supplied, so a device that omits this key
     * leaves getStorageRecordMode() returning null.
     */
    public static class StorageRecordModeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The remaining capacity is an Integer. No unit is given in this class, and no check ties it
     * to StorageTotalCapacityDTO, so the remaining value is not kept at or below the total.
     */
    public static class StorageRemainCapacityDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds the storage status as an Integer code with its own time. It is independent of the two
     * capacity wrappers around it.
     */
    public static class StorageStatusDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The total capacity must fit in an int, as noted at its field. A null here while the
     * remaining capacity is set is a possible state that callers must handle.
     */
    public static class StorageTotalCapacityDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Stores the quality level as an Integer. The setter accepts any value and does not send
     * anything to the device.
     */
    public static class StreamVideoQualityDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Its shape is the same as the other Integer-valued wrappers, so the same unboxing and ==
     * rules apply.
     */
    public static class StreamWorkModeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The time zone is an Integer, not a String name. This class gives no unit for it, and it is
     * kept separate from the wrapper's own time field.
     */
    public static class TimeZoneDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds an Integer type code for the property read from "VoiceIntercomType". It is null when
     * that key is missing.
     */
    public static class VoiceIntercomTypeDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The class name keeps the key's mixed casing, WDRswitchDTO. Its value is a plain Integer.
     */
    public static class WDRswitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Stores the switch as an Integer code and adds no behavior beyond the accessors.
     */
    public static class WeakLightSwitchDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * Holds the link quality as one Integer, with no scale defined here. A JSON null or a missing
     * "value" leaves it null, not zero.
     */
    public static class WifiQualityDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private Integer value;

        public Long getTime() {
            return time;
        }

        public Integer getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }

    /**
     * The network name is a String. An empty JSON string gives "", which is different from null
     * when the key is missing, and names with spaces or non-ASCII characters are kept as they are.
     */
    public static class WifiSSIDDTO {
        @SerializedName("time")
        private Long time;
        @SerializedName("value")
        private String value;

        public Long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
