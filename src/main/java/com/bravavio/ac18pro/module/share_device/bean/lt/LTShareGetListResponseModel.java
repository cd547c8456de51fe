/*
 * Holds a fastjson-mapped reply with a status code, a message and a list of device shares. Each
 * share names a device number, a user id, the friend's account and nickname, and a list of
 * privileges. Callers read parsed values only through the getters, and toString renders the whole
 * tree, nested shares included, for logging.
 */
package com.bravavio.ac18pro.module.share_device.bean.lt;

import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LTShareGetListResponseModel implements Serializable {

    @JSONField(name = "code")
    private Integer code;
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "shareList")
    private List<ShareListDTO> shareList;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShareListDTO> getShareList() {
        return shareList;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareList(List<ShareListDTO> shareList) {
        this.shareList = shareList;
    }

    @Override
    public String toString() {
        return "LTShareGetListResponseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", shareList=" + shareList +
                '}';
    }

    /**
     * One share entry. devno and userid are bound to fixed keys, while the friend fields have no
     * annotation and follow fastjson's default naming from their setters.
     */
    public static class ShareListDTO implements Serializable {
        @JSONField(name = "devno")
        private String devno;
        @JSONField(name = "userid")
        private String userid;

        private String friendAccountName;
        private String friendNickname;
        /**
         * Unlike its sibling fields, this one is public and has no getter or setter, so it is read
         * and written directly; toString still prints it.
         */
        public ArrayList<SharedToMeResponse.Privilege> privileges;

        public String getDevno() {
            return devno;
        }

        public String getFriendAccountName() {
            return friendAccountName;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setDevno(String devno) {
            this.devno = devno;
        }

        public void setFriendAccountName(String friendAccountName) {
            this.friendAccountName = friendAccountName;
        }

        public void setFriendNickname(String friendNickname) {
            this.friendNickname = friendNickname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        @Override
        public String toString() {
            return "ShareListDTO{" +
                    "devno='" + devno + '\'' +
                    ", userid='" + userid + '\'' +
                    ", friendAccountName='" + friendAccountName + '\'' +
                    ", friendNickname='" + friendNickname + '\'' +
                    ", privileges=" + privileges +
                    '}';
        }
    }
}
