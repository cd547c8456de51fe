/*
 * Holds one device found on the LAN: product and device identifiers, display name, IP address,
 * login fields and type name. It also holds two UI states, addState and isCheck. Fields are public
 * and also have getters and setters, and LanDeviceListAdapter reads them through the getters.
 */
package com.bravavio.ac18pro.module.add_device.search_device_by_lan.bean;

public class LanDevice {


    /**
     * addState takes one of these values; since an int field starts at 0, a new instance is
     * DEVICE_STATE_NO_ADD until set.
     */
    public static final int DEVICE_STATE_NO_ADD = 0;
    public static final int DEVICE_STATE_HAS_ADD = 1;
    public static final int DEVICE_STATE_FAILED_ADD = 2;
    public static final int DEVICE_STATE_ING_ADD = 3;
    public static final int DEVICE_STATE_SUC_ADD = 4;



    /**
     * 设备所属 产品 ID
     */
    public String productKey;
    /**
     *  设备的 DeviceName
     */
    public String deviceName;
    /**
     * The adapter's GID text view shows deviceName, not this field.
     */
    public String mGid;
    /**
     * 模块名称
     */
    public String mDevName;
    /**
     * ip地址
     */
    public String ipAddress;
    /**
     * 	设备用户名
     */
    public String username = "";
    /**
     * 	设备登录密码
     */
    public String password = "";
    /**
     * 	设备类型
     */
    public String devTypeName="";
    /**
     * 	是否是用户绑定过的设备
     */
    public boolean isAddedByUserBefore;


    /**
     * 设备添加 状态
     */
    public int  addState;
    /**
     * 单选状态
     */
    public boolean  isCheck;

    /**
     * Starts false; the adapter's checkbox writes to it on every check change.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isAddedByUserBefore() {
        return isAddedByUserBefore;
    }

    public void setAddedByUserBefore(boolean addedByUserBefore) {
        isAddedByUserBefore = addedByUserBefore;
    }

    public String getmGid() {
        return mGid;
    }

    public void setmGid(String mGid) {
        this.mGid = mGid;
    }

    public String getmDevName() {
        return mDevName;
    }

    public void setmDevName(String mDevName) {
        this.mDevName = mDevName;
    }

    /**
     * Defaults to an empty string, so until it is set the adapter picks the channel icon.
     */
    public String getDevTypeName() {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Values outside the five constants are accepted and shown with blank state text.
     */
    public int getAddState() {
        return addState;
    }

    public void setAddState(int addState) {
        this.addState = addState;
    }
 }
