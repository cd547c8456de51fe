/*
 * Carries the result of an add-friend request: a success flag, a code, a message and a nested
 * FriendBean with the friend's open id, account name and nickname. Gson fills the fields through
 * the @SerializedName keys. Both classes implement Parcelable, so an instance can be flattened
 * into an Android Parcel and rebuilt from it. writeToParcel and readFromParcel must handle the
 * fields in the same order, because a Parcel stores values without field names.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddFriendResponse implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<AddFriendResponse> CREATOR = new Creator<AddFriendResponse>() {
        @Override
        public AddFriendResponse createFromParcel(Parcel in) {
            return new AddFriendResponse(in);
        }

        @Override
        public AddFriendResponse[] newArray(int size) {
            return new AddFriendResponse[size];
        }
    };
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private FriendBean data;
    /**
     * The no-argument constructor leaves every field null, which is the state Gson starts from
     * before it sets the parsed keys.
     */
    public AddFriendResponse(){

    }
    public AddFriendResponse(Parcel in) {
        readFromParcel(in);
    }

    public Integer getCode() {
        return code;
    }

    public FriendBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Reads success, code, message and data in the order writeToParcel writes them. readValue
     * keeps a written null Boolean or Integer as null rather than turning it into false or 0, and
     * readParcelable returns null when a null FriendBean was written.
     */
    public void readFromParcel(Parcel source){
        success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        code =(Integer) source.readValue(Integer.class.getClassLoader());
        message = source.readString();
        data = source.readParcelable(FriendBean.class.getClassLoader());
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(FriendBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "AddFriendResponse{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.success);
        dest.writeValue(this.code);
        dest.writeString(this.message);
        // writeParcelable writes the nested FriendBean's class name and then its own fields, and
        // passes the flags through unchanged.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Friend record inside the reply. Its three strings go through a Parcel in the order open id,
     * account name, nickname, and writeToParcel and readFromParcel must keep that order in step.
     */
    public static class FriendBean implements Parcelable {
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("friendAccountName")
        private String friendAccountName;
        @SerializedName("friendNickname")
        private String friendNickname;
        public FriendBean(){

        }
        public FriendBean(Parcel in) {
            readFromParcel(in);
        }

        public String getFriendAccountName() {
            return friendAccountName;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }
        public void readFromParcel(Parcel source){
            friendOpenId = source.readString();
            friendAccountName = source.readString();
            friendNickname = source.readString();
        }
        public void setFriendAccountName(String friendAccountName) {
            this.friendAccountName = friendAccountName;
        }

        public void setFriendNickname(String friendNickname) {
            this.friendNickname = friendNickname;
        }

        public void setFriendOpenId(String friendOpenId) {
            this.friendOpenId = friendOpenId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.friendOpenId);
            dest.writeString(this.friendAccountName);
            dest.writeString(this.friendNickname);
        }

        public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
            @Override
            public FriendBean createFromParcel(Parcel in) {
                return new FriendBean(in);
            }

            @Override
            public FriendBean[] newArray(int size) {
                return new FriendBean[size];
            }
        };

        @Override
        public String toString() {
            return "FriendBean{" +
                    "friendOpenId='" + friendOpenId + '\'' +
                    ", friendAccountName='" + friendAccountName + '\'' +
                    ", friendNickname='" + friendNickname + '\'' +
                    '}';
        }
    }
}
