/*
 * Holds one device-to-group entry: CloudID and Group come from JSON via fastjson. nickName, iotId,
 * status and groupDevType are skipped during parsing and set through their setters.
 */
package com.bravavio.ac18pro.module.group.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

public class DeviceGroupInfo {

    /**
     * The JSON keys must be exactly "CloudID" and "Group"; the field names don't matter for
     * parsing.
     */
    @JSONField(name = "CloudID")
    private String CloudID;

    @JSONField(name = "Group")
    private String Group;

    // Fields not parsed from JSON
    @JSONField(deserialize = false) // Don't try to parse these from the JSON string
    private String nickName;
    @JSONField(deserialize = false)
    private String iotId;
    @JSONField(deserialize = false)
    private int status;
    @JSONField(deserialize = false)
    private String groupDevType;

    // Constructors
    public DeviceGroupInfo() {
    }

    /**
     * Only the two JSON fields are set here; the others stay null and status stays 0.
     */
    public DeviceGroupInfo(String cloudID, String group) {
        CloudID = cloudID;
        Group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceGroupInfo)) {
            return false;
        }
        DeviceGroupInfo that = (DeviceGroupInfo) o;
        // status is not compared, so two entries that differ only in status are equal.
        return Objects.equals(CloudID, that.CloudID) &&
                Objects.equals(Group, that.Group) &&
                Objects.equals(nickName, that.nickName) &&
                Objects.equals(iotId, that.iotId) &&
                Objects.equals(groupDevType, that.groupDevType);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, so equal objects always share a hash code.
        return Objects.hash(CloudID, Group, nickName, iotId, groupDevType);
    }

    // Getters and Setters
    public String getCloudID() {
        return CloudID;
    }

    public void setCloudID(String cloudID) {
        CloudID = cloudID;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGroupDevType() {
        return groupDevType;
    }

    public void setGroupDevType(String groupDevType) {
        this.groupDevType = groupDevType;
    }


    /**
     * Prints only the two JSON fields; nickName, iotId, status and groupDevType are left out.
     */
    @Override
    public String toString() {
        return "DeviceGroupInfo{" +
                "CloudID='" + CloudID + '\'' +
                ", Group='" + Group + '\'' +
                '}';
    }
}
