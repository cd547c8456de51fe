/*
 * Two-string holder parcelled by hand: writeToParcel writes userName then password, and CREATOR
 * reads them back in that same order through the empty constructor.
 */
package com.bravavio.ac18pro.module.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account name and password of the last sign-in; cached as "SP_KEY_USER_LOGIN_INFO".
 */
public class UserLoginInfo implements Parcelable {
    private String userName;
    private String password;

    /**
     * Needed by CREATOR, which fills the private fields directly.
     */
    public UserLoginInfo() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel; swapping either side
        // would swap the two values after a round trip.
        dest.writeString(userName);
        dest.writeString(password);
    }

    public static final Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
        @Override
        public UserLoginInfo createFromParcel(Parcel in) {
            UserLoginInfo info = new UserLoginInfo();
            info.userName = in.readString();
            info.password = in.readString();
            return info;
        }

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }
    };
}
