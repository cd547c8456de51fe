/*
 * Serves as a Gson request body describing a device's cellular context: cell id, LAC, MCC, MNC,
 * signal, range, network type and CDMA flag, plus IMEI and device number. Each field carries
 * @SerializedName, so the JSON keys use the capitalised names ("CellId", "IMEI", "DevNo") rather
 * than the Java field names. All numeric fields are boxed Integers and start as null until a
 * setter runs, so any of them may be absent. Implementing Serializable lets the object pass
 * through Java serialization, for example in an Intent extra.
 */
package com.bravavio.ac18pro.module.device_location.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationInfoReq implements Serializable {
    /**
     * Renaming the Java field is safe, but changing this annotation value changes the JSON key.
     */
    @SerializedName("CellId")
    private Integer cellId;//基站
    @SerializedName("LAC")
    private Integer lac;//局部区域码
    @SerializedName("MCC")
    private Integer mcc;//移动国家代码
    @SerializedName("MNC")
    private Integer mnc;//移动网络代码
    @SerializedName("IMEI")
    private String imei;
    @SerializedName("Network")
    private String network;
    @SerializedName("Signal")
    private Integer signal;//信号强度
    @SerializedName("Cage")
    private Integer cage;//范围
    /**
     * Kept as an Integer 0 or 1 rather than a boolean, so the JSON carries a number.
     */
    @SerializedName("IsCDMA")
    private Integer isCDMA;//是否使用 CDMA 网络（0：否，1：是）
    @SerializedName("DevNo")
    private String devNo;

    public Integer getCage() {
        return cage;
    }

    public Integer getCellId() {
        return cellId;
    }

    public String getDevNo() {
        return devNo;
    }

    public String getImei() {
        return imei;
    }

    public Integer getIsCDMA() {
        return isCDMA;
    }

    public Integer getLac() {
        return lac;
    }

    public Integer getMcc() {
        return mcc;
    }

    public Integer getMnc() {
        return mnc;
    }

    public String getNetwork() {
        return network;
    }

    public Integer getSignal() {
        return signal;
    }

    /**
     * Setters store values as given, with no range or null check.
     */
    public void setCage(Integer cage) {
        this.cage = cage;
    }

    public void setCellId(Integer cellId) {
        this.cellId = cellId;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsCDMA(Integer isCDMA) {
        this.isCDMA = isCDMA;
    }

    public void setLac(Integer lac) {
        this.lac = lac;
    }

    public void setMcc(Integer mcc) {
        this.mcc = mcc;
    }

    public void setMnc(Integer mnc) {
        this.mnc = mnc;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSignal(Integer signal) {
        this.signal = signal;
    }

    /**
     * Lists network last, unlike the field order, and prints IMEI and device number in full.
     */
    @Override
    public String toString() {
        return "LocationInfoReq{" +
                "cellId=" + cellId +
                ", lac=" + lac +
                ", mcc=" + mcc +
                ", mnc=" + mnc +
                ", imei='" + imei + '\'' +
                ", signal=" + signal +
                ", cage=" + cage +
                ", isCDMA=" + isCDMA +
                ", devNo='" + devNo + '\'' +
                ", network='" + network + '\'' +
                '}';
    }
}
