/*
 * Holds a name, picture path, iotId, an int value and several UI flags, and lets the object travel
 * between Android components as a Parcelable. Only name, picPath, iotId and prePointValue are
 * written and read, in that fixed order. As a result isEditMode, isCheck, cmd and isHomePoint come
 * back as false or 0 after a round trip.
 */
package com.bravavio.ac18pro.module.live_player.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrePointBean implements Parcelable {
    private boolean isEditMode;
    private boolean isCheck = false;
    private String name;
    private String picPath;
    private String iotId;
    private int prePointValue;
    private int cmd;
    private int isHomePoint;// 是否设置为首页
    public PrePointBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other shifts
     * every value into the wrong field.
     */
    public PrePointBean(Parcel in) {
        name = in.readString();
        picPath = in.readString();
        iotId = in.readString();
        prePointValue = in.readInt();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getPrePointValue() {
        return prePointValue;
    }

    public void setPrePointValue(int prePointValue) {
        this.prePointValue = prePointValue;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int isHomePoint() {
        return isHomePoint;
    }

    public void setHomePoint(int homePoint) {
        isHomePoint = homePoint;
    }

    @Override
    public String toString() {
        return "PrePointBean{" +
                ", name='" + name + '\'' +
                ", picPath='" + picPath + '\'' +
                ", iotId='" + iotId + '\'' +
                ", prePointValue='" + prePointValue + '\'' +
                '}';
    }

    /**
     * 从 Parcel 中读取数据
     */
    public void readFromParcel(Parcel in) {
        // Same reads as the Parcel constructor, applied to an existing object; fields not in the
        // parcel keep their current values rather than being reset.
        name = in.readString();
        picPath = in.readString();
        iotId = in.readString();
        prePointValue = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<PrePointBean> CREATOR = new Creator<PrePointBean>() {
        @Override
        public PrePointBean createFromParcel(Parcel in) {
            return new PrePointBean(in);
        }

        @Override
        public PrePointBean[] newArray(int size) {
            return new PrePointBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; Parcel.writeString records null and readString returns it, so a
        // null name survives the trip.
        dest.writeString(name);
        dest.writeString(picPath);
        dest.writeString(iotId);
        dest.writeInt(prePointValue);
    }
}
