/*
 * Holds a list of FriendInfo records (open id, account name, nickname, identity id, privilege text
 * and creation time) inside a success/code/message envelope, with Gson filling fields by their
 * @SerializedName keys. The list goes into a Parcel with writeTypedList and comes back through
 * createTypedArrayList, which uses FriendInfo.CREATOR. FriendInfo keeps its privilege as a raw
 * string and parses it only when getFriendNick is called, so a malformed value has no effect until
 * a nickname is requested.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoResponse implements Parcelable {
    /**
     * Android requires this static CREATOR for every Parcelable; parcel reads use the matching
     * CREATOR to build objects.
     */
    public static final Creator<ShareInfoResponse> CREATOR = new Creator<ShareInfoResponse>() {
        @Override
        public ShareInfoResponse createFromParcel(Parcel in) {
            return new ShareInfoResponse(in);
        }

        @Override
        public ShareInfoResponse[] newArray(int size) {
            return new ShareInfoResponse[size];
        }
    };
    @SerializedName("success")
    private Boolean success;
    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the JSON has no data key; the Parcel round trip keeps that null.
     */
    @SerializedName("data")
    private List<FriendInfo> data;

    /**
     * No-argument constructor used by Gson, which then sets fields from the JSON keys; every field
     * stays null until then.
     */
    public ShareInfoResponse(){

    }
    public ShareInfoResponse(Parcel in) {
        readFromParcel(in);
    }

    public Integer getCode() {
        return code;
    }

    public List<FriendInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }
    public void readFromParcel(Parcel source){
        success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        code =(Integer) source.readValue(Integer.class.getClassLoader());
        message = source.readString();
        // createTypedArrayList reads the length that writeTypedList wrote and builds each element
        // with FriendInfo.CREATOR; a written null list reads back as null, and an empty one as an
        // empty ArrayList.
        data = source.createTypedArrayList(FriendInfo.CREATOR);
    }
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<FriendInfo> data) {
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
    public String toString() {
        return "ShareInfoResponse{" +
                "success=" + success +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success and code use writeValue so that a null value survives the round trip.
        dest.writeValue(this.success);
        dest.writeValue(this.code);
        dest.writeString(this.message);
        // Writes the list length, then each FriendInfo through its own writeToParcel, without
        // class names, so the reader must already know the element type.
        dest.writeTypedList(this.data);
    }

    /**
     * One friend entry. Every field is a String, including createdDatetime and privilege, so no
     * date or list parsing happens during deserialization.
     */
    public static class FriendInfo implements Parcelable {
        @SerializedName("createdDatetime")
        private String createdDatetime;
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("friendAccountName")
        private String friendAccountName;
        @SerializedName("friendNickname")
        private String friendNickname;
        @SerializedName("identityId")
        private String identityId;
        @SerializedName("privilege")
        private String privilege;
        public FriendInfo(){

        }
        public FriendInfo(Parcel in) {
            // Delegates to readFromParcel so the field order is defined in one place.
            readFromParcel(in);
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public String getFriendAccountName() {
            return friendAccountName;
        }

        // The privilege field is a JSON list of key/status pairs; the nickname is stored under "nickName".
        public String getFriendNick(){
            // A null or empty privilege returns an empty string rather than null, so callers can
            // pass the result straight to TextUtils.isEmpty or setText.
            if(TextUtils.isEmpty(privilege)){
                return "";
            }
            if(!TextUtils.isEmpty(privilege))
            {
                // Inserts commas between back-to-back objects so the text forms a valid JSON
                // array, e.g. [{"key":"a","status":"1"}{"key":"nickName","status":"Ann"}] becomes
                // [{"key":"a","status":"1"},{"key":"nickName","status":"Ann"}].
                String json = privilege.replaceAll("\\}\\{","},{");

                try {
                    Gson gson = new Gson();
                    // Gson needs the TypeToken to keep the element type of the generic ArrayList;
                    // a plain ArrayList.class would yield map objects instead of Privilege
                    // objects.
                    ArrayList<SharedToMeResponse.Privilege> dataDTOList = gson.fromJson(json, new TypeToken<ArrayList<SharedToMeResponse.Privilege>>() {
                    }.getType());

                    // Returns the first nickName entry with a non-empty status. A nickName entry
                    // with an empty status is skipped and the search continues, so the example
                    // above yields Ann.
                    for (SharedToMeResponse.Privilege pv:dataDTOList){
                       if(pv.key.equals("nickName")){
                           String nic = pv.status;
                           if(!TextUtils.isEmpty(nic)){
                               return nic;
                           }
                       }
                    }
                }catch (Exception e){
                    // Any parse or lookup failure, such as malformed JSON or an entry without a
                    // key, is caught here and falls through to the empty-string result.
                    e.printStackTrace();
                }

            }
            return "";
        }
        public String getFriendNickname() {
            return friendNickname;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }

        public String getIdentityId() {
            return identityId;
        }

        public String getPrivilege() {
            // Returns the raw privilege text as received, before getFriendNick inserts any commas.
            return privilege;
        }

        /**
         * Reads six strings in the order writeToParcel writes them: open id, account name,
         * nickname, identityId, privilege, creation date. Adding a field means adding it at the same position in
         * both methods.
         */
        public void readFromParcel(Parcel source){
            friendOpenId = source.readString();
            friendAccountName = source.readString();
            friendNickname = source.readString();
            identityId = source.readString();
            privilege = source.readString();
            createdDatetime = source.readString();
        }
        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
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

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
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
            dest.writeString(this.identityId);
            dest.writeString(this.privilege);
            dest.writeString(this.createdDatetime);
        }

        /**
         * createTypedArrayList in the outer class calls createFromParcel once per list element.
         */
        public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
            @Override
            public FriendInfo createFromParcel(Parcel in) {
                return new FriendInfo(in);
            }

            @Override
            public FriendInfo[] newArray(int size) {
                return new FriendInfo[size];
            }
        };

        @Override
        public String toString() {
            return "FriendInfo{" +
                    "friendOpenId='" + friendOpenId + '\'' +
                    ", friendAccountName='" + friendAccountName + '\'' +
                    ", friendNickname='" + friendNickname + '\'' +
                    ", identityId='" + identityId + '\'' +
                    ", privilege='" + privilege + '\'' +
                    '}';
        }

        /**
         * Parcelable key/status pair whose JSON keys are key and status; readFromParcel and
         * writeToParcel both handle key first, then status.
         */
        public static class PrivilegeDTO implements Parcelable {
            @SerializedName("key")
            private String key;
            @SerializedName("status")
            private String status;
            public PrivilegeDTO(){

            }
            public PrivilegeDTO(Parcel in) {
                readFromParcel(in);
            }

            public String getKey() {
                return key;
            }

            public String getStatus() {
                return status;
            }
            public void readFromParcel(Parcel source){
                key = source.readString();
                status = source.readString();
            }
            public void setKey(String key) {
                this.key = key;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.key);
                dest.writeString(this.status);
            }

            public static final Creator<PrivilegeDTO> CREATOR = new Creator<PrivilegeDTO>() {
                @Override
                public PrivilegeDTO createFromParcel(Parcel in) {
                    return new PrivilegeDTO(in);
                }

                @Override
                public PrivilegeDTO[] newArray(int size) {
                    return new PrivilegeDTO[size];
                }
            };

            @Override
            public String toString() {
                return "PrivilegeDTO{" +
                        "key='" + key + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }
    }
}
