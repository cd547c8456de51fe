/*
 * Carries a device event message that fastjson maps key by key onto fields: device identity and
 * tenant data, timestamps, delivery metadata, and a nested value payload parsed into ValueDTO.
 * Several keys come in two spellings, one underscore-prefixed and one plain, and each spelling has
 * its own field and accessors. toString prints every field in declaration order. The accessors
 * only read and write fields.
 */
package com.bravavio.ac18pro.bean.push;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OwnerActiveCallResponse implements Serializable {

    /**
     * groupIdList holds a list of ids while groupId below is a single string; each is read from
     * its own key and neither is derived from the other.
     */
    @JSONField(name = "groupIdList")
    private List<String> groupIdList;
    @JSONField(name = "checkFailedData")
    private CheckFailedDataDTO checkFailedData;
    /**
     * _tenantId and the tenantId key further down are separate JSON keys; the fields tenantid and
     * tenantId differ only in letter case, so renaming either one or merging them would change
     * which key each receives.
     */
    @JSONField(name = "_tenantId")
    private String tenantid;
    @JSONField(name = "groupId")
    private String groupId;
    @JSONField(name = "batchId")
    private String batchId;
    @JSONField(name = "productKey")
    private String productKey;
    /**
     * type is declared as String, unlike the Integer type in OwnerActiveCallOfflineResponse, so
     * code comparing it must use string values.
     */
    @JSONField(name = "type")
    private String type;
    /**
     * generateTime, gmtCreate and time are Long wrappers; they stay null when their keys are
     * missing, so unboxing them needs a null check.
     */
    @JSONField(name = "generateTime")
    private Long generateTime;
    @JSONField(name = "deviceName")
    private String deviceName;
    /**
     * The key starts with a capital JMSX while the field starts with a lower-case j; the
     * annotation supplies the exact key, and the accessors getJMSXDeliveryCount and
     * setJMSXDeliveryCount keep the capitals.
     */
    @JSONField(name = "JMSXDeliveryCount")
    private Integer jMSXDeliveryCount;
    @JSONField(name = "checkLevel")
    private Integer checkLevel;
    @JSONField(name = "qos")
    private Integer qos;
    @JSONField(name = "requestId")
    private String requestId;
    /**
     * _categoryKey maps to categorykey, which is separate from the plain categoryKey key and field
     * further down; their getters getCategorykey and getCategoryKey differ only in the case of one
     * letter.
     */
    @JSONField(name = "_categoryKey")
    private String categorykey;
    /**
     * Nested object parsed into ValueDTO; null when the value key is absent.
     */
    @JSONField(name = "value")
    private ValueDTO value;
    @JSONField(name = "deviceType")
    private String deviceType;
    @JSONField(name = "identifier")
    private String identifier;
    @JSONField(name = "categoryKey")
    private String categoryKey;
    @JSONField(name = "gmtCreate")
    private Long gmtCreate;
    /**
     * _traceId is the only trace key read; this class has no field for a plain traceId key.
     */
    @JSONField(name = "_traceId")
    private String traceid;
    @JSONField(name = "iotId")
    private String iotId;
    @JSONField(name = "namespace")
    private String namespace;
    @JSONField(name = "tenantId")
    private String tenantId;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "thingType")
    private String thingType;
    @JSONField(name = "time")
    private Long time;
    @JSONField(name = "tenantInstanceId")
    private String tenantInstanceId;

    public String getBatchId() {
        return batchId;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategorykey() {
        return categorykey;
    }

    public CheckFailedDataDTO getCheckFailedData() {
        return checkFailedData;
    }

    public Integer getCheckLevel() {
        return checkLevel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Long getGenerateTime() {
        return generateTime;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getGroupIdList() {
        return groupIdList;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIotId() {
        return iotId;
    }

    public Integer getJMSXDeliveryCount() {
        return jMSXDeliveryCount;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getProductKey() {
        return productKey;
    }

    public Integer getQos() {
        return qos;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantInstanceId() {
        return tenantInstanceId;
    }

    /**
     * Returns the _tenantId value; getTenantId above returns the plain tenantId key.
     */
    public String getTenantid() {
        return tenantid;
    }

    public String getThingType() {
        return thingType;
    }

    public Long getTime() {
        return time;
    }

    public String getTraceid() {
        return traceid;
    }

    public String getType() {
        return type;
    }

    public ValueDTO getValue() {
        return value;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setCategorykey(String categorykey) {
        this.categorykey = categorykey;
    }

    public void setCheckFailedData(CheckFailedDataDTO checkFailedData) {
        this.checkFailedData = checkFailedData;
    }

    public void setCheckLevel(Integer checkLevel) {
        this.checkLevel = checkLevel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGenerateTime(Long generateTime) {
        this.generateTime = generateTime;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupIdList(List<String> groupIdList) {
        this.groupIdList = groupIdList;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setJMSXDeliveryCount(Integer jMSXDeliveryCount) {
        this.jMSXDeliveryCount = jMSXDeliveryCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setQos(Integer qos) {
        this.qos = qos;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantInstanceId(String tenantInstanceId) {
        this.tenantInstanceId = tenantInstanceId;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public void setThingType(String thingType) {
        this.thingType = thingType;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(ValueDTO value) {
        this.value = value;
    }

    /**
     * Builds the text by concatenation in the field order above. String fields are wrapped in
     * single quotes, so a null one prints as 'null' and looks the same as the text null.
     * checkFailedData prints in Object's default class-and-hash form because its class has no
     * toString, while value uses ValueDTO.toString.
     */
    @Override
    public String toString() {
        return "OwnerActiveCallResponse{" +
                "groupIdList=" + groupIdList +
                ", checkFailedData=" + checkFailedData +
                ", tenantid='" + tenantid + '\'' +
                ", groupId='" + groupId + '\'' +
                ", batchId='" + batchId + '\'' +
                ", productKey='" + productKey + '\'' +
                ", type='" + type + '\'' +
                ", generateTime=" + generateTime +
                ", deviceName='" + deviceName + '\'' +
                ", jMSXDeliveryCount=" + jMSXDeliveryCount +
                ", checkLevel=" + checkLevel +
                ", qos=" + qos +
                ", requestId='" + requestId + '\'' +
                ", categorykey='" + categorykey + '\'' +
                ", value=" + value +
                ", deviceType='" + deviceType + '\'' +
                ", identifier='" + identifier + '\'' +
                ", categoryKey='" + categoryKey + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", traceid='" + traceid + '\'' +
                ", iotId='" + iotId + '\'' +
                ", namespace='" + namespace + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", name='" + name + '\'' +
                ", thingType='" + thingType + '\'' +
                ", time=" + time +
                ", tenantInstanceId='" + tenantInstanceId + '\'' +
                '}';
    }

    /**
     * Has no fields, so whatever sits under checkFailedData is not kept; a non-null instance only
     * shows that the key held an object.
     */
    public static class CheckFailedDataDTO {
    }

    public static class ValueDTO {
        @JSONField(name = "AlarmPicID")
        private String alarmPicID;
        /**
         * AlarmType is an Integer wrapper and stays null if absent; Data is held as a String and
         * is not parsed here.
         */
        @JSONField(name = "AlarmType")
        private Integer alarmType;
        @JSONField(name = "Data")
        private String data;

        public String getAlarmPicID() {
            return alarmPicID;
        }

        public Integer getAlarmType() {
            return alarmType;
        }

        public String getData() {
            return data;
        }

        public void setAlarmPicID(String alarmPicID) {
            this.alarmPicID = alarmPicID;
        }

        public void setAlarmType(Integer alarmType) {
            this.alarmType = alarmType;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * Quotes the two string fields and prints alarmType bare; OwnerActiveCallResponse.toString
         * embeds this text for its value field.
         */
        @Override
        public String toString() {
            return "ValueDTO{" +
                    "alarmPicID='" + alarmPicID + '\'' +
                    ", alarmType=" + alarmType +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
