/*
 * Carries the values of a login request as seven package-private fields with plain accessors and
 * no validation. The int fields plang and ptype default to 0 until set, and the five String fields
 * default to null.
 */
package com.bravavio.ac18pro.module.login.lt_bean;

public class LTLoginRequestModel {
    String appkey;
    String name;
    int plang;
    int ptype;
    String stoken;
    String token;
    String ua;

    public String getAppkey() {
        return this.appkey;
    }

    public String getName() {
        return this.name;
    }

    public int getPlang() {
        return this.plang;
    }

    public int getPtype() {
        return this.ptype;
    }

    public String getStoken() {
        return this.stoken;
    }

    public String getToken() {
        return this.token;
    }

    public String getUa() {
        return this.ua;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlang(int plang) {
        this.plang = plang;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * Prints every field except name. Strings are single-quoted, so an unset token shows as
     * token='null', while plang and ptype print as bare numbers.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LTLoginRequestModel{ua='");
        sb.append(this.ua);
        sb.append('\'');
        sb.append(", token='");
        sb.append(this.token);
        sb.append('\'');
        sb.append(", plang=");
        sb.append(this.plang);
        sb.append(", ptype=");
        sb.append(this.ptype);
        sb.append(", stoken='");
        sb.append(this.stoken);
        sb.append('\'');
        sb.append(", appkey='");
        sb.append(this.appkey);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
