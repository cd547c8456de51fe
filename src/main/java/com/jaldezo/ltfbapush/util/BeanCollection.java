package com.jaldezo.ltfbapush.util;

import java.util.HashMap;
import java.util.List;

/**
 * Request bodies of the push server, sent as Gson JSON: the field names are the JSON keys.
 */
public class BeanCollection {

    /** One alarm-set request: act_type "1" resume, "2" cancel, "3" modify, "5" register. */
    public static class AlarmSetBean {
        public String act_type;
        public int push_mode;
        public String phone_type;
        public String phone_lang;
        public String account;
        public String log_sys_id;
        public String phone_imei;
        public List<DeviceBean> dev_list;
        public String popupActivity;
        public String pem;
        public int parse_type;
        public String app_expansion;
        public String web_expansion;
        /** Push channel ("fcm") to its token. */
        public HashMap<String, TokenBean> app_token_list;
    }

    /** A device whose alarms are pushed to this phone. */
    public static class DeviceBean {
        public String company_id;
        public String gid;
        public String gid_name;
        public String alarm_type;
        public String switch_state;
        public int push_mode;
    }

    /** The token of one push channel. */
    public static class TokenBean {
        public String app_key;
        public String app_token;
        public String push_platform;
        public int push_mode;
    }
}
