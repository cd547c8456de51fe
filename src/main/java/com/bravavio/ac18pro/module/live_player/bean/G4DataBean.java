/*
 * Mutable holder with one plain getter and setter per field and no checks of its own, so any
 * value, null included, is stored as given. The int fields read 0 when never set, while
 * surplusFlow and totalFlow are Integer and stay null, which lets a reader tell a missing flow
 * count from a zero one.
 */
package com.bravavio.ac18pro.module.live_player.bean;

/**
 * Data of a 4G card's ICCID status (G4DeviceResponse.data): card ids, provider, plan and flow.
 */
public class G4DataBean {
    private String iccid;
    private String mainIccid;
    private String provider;
    private String clientKinds;
    /**
     * Kept as an int, so it reads 0 until something sets it.
     */
    private int almostExpired;
    private int surplusVisible;
    private int expiryDateVisible;
    /**
     * Null when absent; assigning it straight to an int unboxes it and throws on null, so check it
     * first.
     */
    private Integer surplusFlow;
    private Integer totalFlow;
    private String expiryDate;
    // seconds of live view the plan allows
    private int onlineMonitoringTime;

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getMainIccid() {
        return mainIccid;
    }

    public void setMainIccid(String mainIccid) {
        this.mainIccid = mainIccid;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getClientKinds() {
        return clientKinds;
    }

    public void setClientKinds(String clientKinds) {
        this.clientKinds = clientKinds;
    }

    public int getAlmostExpired() {
        return almostExpired;
    }

    public void setAlmostExpired(int almostExpired) {
        this.almostExpired = almostExpired;
    }

    public int getSurplusVisible() {
        return surplusVisible;
    }

    public void setSurplusVisible(int surplusVisible) {
        this.surplusVisible = surplusVisible;
    }

    public int getExpiryDateVisible() {
        return expiryDateVisible;
    }

    public void setExpiryDateVisible(int expiryDateVisible) {
        this.expiryDateVisible = expiryDateVisible;
    }

    public Integer getSurplusFlow() {
        return surplusFlow;
    }

    public void setSurplusFlow(Integer surplusFlow) {
        this.surplusFlow = surplusFlow;
    }

    public Integer getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(Integer totalFlow) {
        this.totalFlow = totalFlow;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * The eye-protect listener casts this to long before multiplying by 1000 for its reshow delay,
     * so 3600 becomes 3600000 ms with no int overflow, and 0 posts the reshow with no delay.
     */
    public int getOnlineMonitoringTime() {
        return onlineMonitoringTime;
    }

    public void setOnlineMonitoringTime(int onlineMonitoringTime) {
        this.onlineMonitoringTime = onlineMonitoringTime;
    }
}
