/*
 * Gson-mapped reply whose fields are private with getters only, so they are filled by Gson when
 * read from JSON. Parcelling round-trips the whole object through one JSON string, so the nested
 * DataDTO, AdOptions and DeviceUpgrade types need no Parcelable code of their own and aiotInfo
 * stays a raw JsonObject.
 */
package com.bravavio.ac18pro.module.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Answer of login, third-party login and token refresh: code (100000004 = token expired),
 * success, message and the session in data. Cached as "sp_key_loginData" (parcelled as its JSON)
 * and as the object "sp_key_loginData_obj".
 */
public class RespLoginData implements Parcelable {
    /**
     * Integer, so a reply without a code gives null; LoginViewModel checks for null before using
     * it.
     */
    private Integer code;
    /**
     * A missing success field reads false, so LoginViewModel treats such a reply as failed.
     */
    private boolean success;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String accessToken;
        private String refreshToken;
        private String openId;
        private String accountName;
        private AdOptions adOptions;
        private JsonObject aiotInfo;
        private List<DeviceUpgrade> deviceUpgrades;
        /**
         * Boolean rather than boolean, so an absent flag stays null instead of false.
         */
        private Boolean TFCardAbnormalPrompt;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAccountName() {
            return accountName;
        }

        /**
         * The only setter in the class; every other field is set only through Gson.
         */
        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public AdOptions getAdOptions() {
            return adOptions;
        }

        public JsonObject getAiotInfo() {
            return aiotInfo;
        }

        public List<DeviceUpgrade> getDeviceUpgrades() {
            return deviceUpgrades;
        }

        public Boolean getTFCardAbnormalPrompt() {
            return TFCardAbnormalPrompt;
        }

        /** Which ads the account shows: the splash ad (kaiPing) and the list footer (henFu). */
        public static class AdOptions {
            private boolean kaiPing;
            private boolean henFu;

            public boolean isKaiPing() {
                return kaiPing;
            }

            public boolean isHenFu() {
                return henFu;
            }
        }

        /** Firmware of a model that should be upgraded: versions from minVersion to maxVersion. */
        public static class DeviceUpgrade {
            private String model;
            private String minVersion;
            private String maxVersion;

            public String getModel() {
                return model;
            }

            public String getMinVersion() {
                return minVersion;
            }

            public String getMaxVersion() {
                return maxVersion;
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string holding the full JSON, so any field Gson serialises survives the
        // parcel and a new field needs no change here.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RespLoginData> CREATOR = new Creator<RespLoginData>() {
        @Override
        public RespLoginData createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote.
            return new Gson().fromJson(in.readString(), RespLoginData.class);
        }

        @Override
        public RespLoginData[] newArray(int size) {
            return new RespLoginData[size];
        }
    };
}
