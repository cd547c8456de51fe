/*
 * Holds four string values that fastjson maps to and from the JSON keys AppCom, HDVersion,
 * ReleaseTime and SolCom. Equality and hashing use all four values, so two instances with the same
 * strings count as equal.
 */
package com.bravavio.ac18pro.module.device_info.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Objects;

public class LTOtaBeanReq implements Serializable {
    /**
     * The JSON key comes from the annotation and not from the field name, so renaming the field
     * keeps the wire format unchanged.
     */
    @JSONField(name = "AppCom")
    private String appCom;
    @JSONField(name = "HDVersion")
    private String hDVersion;
    @JSONField(name = "ReleaseTime")
    private String releaseTime;
    @JSONField(name = "SolCom")
    private String solCom;


    /**
     * Objects.equals treats two nulls as equal. The instanceof test also rejects null and lets
     * subclass instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LTOtaBeanReq)) return false;
        LTOtaBeanReq bean = (LTOtaBeanReq) obj;

        return Objects.equals(this.appCom, bean.appCom)
                && Objects.equals(this.solCom, bean.solCom)
                && Objects.equals(this.releaseTime, bean.releaseTime)
                && Objects.equals(this.hDVersion, bean.hDVersion);
    }

    public String getAppCom() {
        return appCom;
    }

    public String getHDVersion() {
        return hDVersion;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSolCom() {
        return solCom;
    }

    /**
     * Uses the same four fields as equals, which keeps the two consistent. Changing a field
     * changes the hash, so an instance should not be changed while it is a key in a hash
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appCom, solCom, releaseTime, hDVersion);
    }

    public void setAppCom(String appCom) {
        this.appCom = appCom;
    }

    public void setHDVersion(String hDVersion) {
        this.hDVersion = hDVersion;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setSolCom(String solCom) {
        this.solCom = solCom;
    }
}
