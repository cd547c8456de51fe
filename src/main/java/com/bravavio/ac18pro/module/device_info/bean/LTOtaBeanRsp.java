/*
 * Holds five string values with plain getters and setters, and prints them all from toString for
 * logging.
 */
package com.bravavio.ac18pro.module.device_info.bean;

public class LTOtaBeanRsp {
    private String downurl;//下载地址
    /**
     * The size is kept as text, so any numeric use needs parsing, which throws on non-numeric
     * values.
     */
    private String file_size;//文件大小
    private String md5;//MD5
    /**
     * The code is a string, so checks against it compare text, not numbers.
     */
    private String re;//返回码
    private String version;//版本号

    public String getDownurl() {
        return downurl;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getMd5() {
        return md5;
    }

    public String getRe() {
        return re;
    }

    public String getVersion() {
        return version;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints re first, so the code leads each log line. Null fields print as the word null
        // inside the quotes.
        return "LTOtaBeanRsp{" +
                "re='" + re + '\'' +
                ", downurl='" + downurl + '\'' +
                ", version='" + version + '\'' +
                ", md5='" + md5 + '\'' +
                ", file_size='" + file_size + '\'' +
                '}';
    }
}
