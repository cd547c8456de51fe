/*
 * Holds the values of a bind request in a plain mutable bean, and each getter and setter stores or
 * returns its value unchanged, with no checks.
 */
package com.bravavio.ac18pro.module.bind_device.lt_bean;

public class LTBindRequestModel {

    /**
     * The fields have no access modifier, so classes in this package can read or write them
     * without the accessors; an unset int reads as zero and an unset String as null.
     */
    int dchanums;
    String dname;
    String gid;
    int gidtype;
    int timezone;
    String ua;

    public int getDchanums() {
        return dchanums;
    }

    public String getDname() {
        return dname;
    }

    public String getGid() {
        return gid;
    }

    public int getGidtype() {
        return gidtype;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUa() {
        return ua;
    }

    public void setDchanums(int dchanums) {
        this.dchanums = dchanums;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGidtype(int gidtype) {
        this.gidtype = gidtype;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
