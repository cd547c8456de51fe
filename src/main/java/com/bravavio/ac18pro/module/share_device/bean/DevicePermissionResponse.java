/*
 * Holds the reply to a device-permission call: a success flag, a code, a message, and a
 * DevicePermissionBean that carries a single identityId string. Gson maps the JSON keys through
 * @SerializedName. Both classes implement Parcelable, so the reply can be flattened into an
 * Android Parcel and rebuilt. Reading and writing must walk the fields in the same order, because
 * the Parcel stores only values.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DevicePermissionResponse implements Parcelable {
    public static final Creator<DevicePermissionResponse> CREATOR = new Creator<DevicePermissionResponse>() {
        @Override
        public DevicePermissionResponse createFromParcel(Parcel in) {
            return new DevicePermissionResponse(in);
        }

        @Override
        public DevicePermissionResponse[] newArray(int size) {
            return new DevicePermissionResponse[size];
        }
    };
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DevicePermissionBean data;

    public DevicePermissionResponse(){

    }
    public DevicePermissionResponse(Parcel in) {
        readFromParcel(in);
    }

    public Integer getCode() {
        return code;
    }

    public DevicePermissionBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Mirrors writeToParcel field for field: two nullable boxed values through readValue, then the
     * message string, then the nested bean, which comes back null when a null bean was written.
     */
    public void readFromParcel(Parcel source){
        success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        code =(Integer) source.readValue(Integer.class.getClassLoader());
        message = source.readString();
        data = source.readParcelable(DevicePermissionBean.class.getClassLoader());
    }
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DevicePermissionBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Boolean and Integer so that a null success or code
        // survives the round trip; writing them as primitives would need unboxing, which fails on
        // null.
        dest.writeValue(this.success);
        dest.writeValue(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Nested data object. Its Parcel form is just the identityId string, so readFromParcel and
     * writeToParcel each touch that one field.
     */
    public static class DevicePermissionBean implements Parcelable {
        @SerializedName("identityId")
        private String identityId;

        public DevicePermissionBean(){

        }
        public DevicePermissionBean(Parcel in) {
            readFromParcel(in);
        }

        public String getIdentityId() {
            return identityId;
        }

        public void readFromParcel(Parcel source){
            identityId = source.readString();
        }
        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.identityId);
        }

        /**
         * The nested bean needs its own static CREATOR; readParcelable in the outer class finds it
         * through the given class loader to rebuild the object.
         */
        public static final Creator<DevicePermissionBean> CREATOR = new Creator<DevicePermissionBean>() {
            @Override
            public DevicePermissionBean createFromParcel(Parcel in) {
                return new DevicePermissionBean(in);
            }

            @Override
            public DevicePermissionBean[] newArray(int size) {
                return new DevicePermissionBean[size];
            }
        };
    }
}
