/*
 * Plain holder for one card record: an iccId, an end time kept as text, traffic amounts as Double,
 * two Integer fields and an isUnActive flag. All fields are public, and only three have accessors.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

public class ThirdCardInfoBean {

    public String iccId;
    public String packageEndTime;
    public Double packageTraffic;
    public Double packageTrafficReal;
    public Integer prioritys;
    public Integer trafficUnit;
    public boolean isUnActive;

    public String getIccId() {
        return iccId;
    }

    public Double getPackageTraffic() {
        return packageTraffic;
    }

    public boolean isUnActive() {
        return isUnActive;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setPackageTraffic(Double packageTraffic) {
        this.packageTraffic = packageTraffic;
    }

    public void setUnActive(boolean unActive) {
        isUnActive = unActive;
    }

    /**
     * Prints only iccId, isUnActive and packageTraffic and leaves the other four fields out.
     */
    @Override
    public String toString() {
        return "ThirdCardInfoBean{" +
                "iccId='" + iccId + '\'' +
                ", isUnActive=" + isUnActive +
                ", packageTraffic=" + packageTraffic +
                '}';
    }
}
