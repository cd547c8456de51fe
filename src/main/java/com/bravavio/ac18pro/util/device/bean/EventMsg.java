/*
 * Defines the event messages passed around the app: an EventMsg pairs an int type code with an
 * untyped body, and the nested classes are the body shapes some events carry. Because the type
 * code is the only field that tells events apart, every constant must keep a distinct value.
 * Whoever reads the body has to know from the code which class, if any, to cast it to. Nothing
 * here sends or receives messages; it only fixes codes and payload layouts.
 */
package com.bravavio.ac18pro.util.device.bean;

public class EventMsg {
    /**
     * These codes are hex literals numbered as if they were decimal, so the values are not
     * contiguous: 0x1009 is 4105 and the next code, 0x1010, is 4112. Check a new code against the
     * existing values, not just its position in the list.
     */
    public static final int VIDEO_WIN_SIZE_CHANGE = 0x1001;
    public static final int VIDEO_LAYOUT_CHANGE = 0x1002;
    public static final int WATCH_DIR_CHANGE = 0x1003;
    public static final int VIDEO_PLAY_STATE_CHANGE = 0x1004;
    public static final int LIST_LOAD_FINISHED = 0x1005;
    public static final int PLAYER_UPDATE_PROGRESS = 0x1006;
    public static final int ACTION_CHANGE_DEV_NAME = 0x1007;
    public static final int ACTION_DELETE_DEVICE = 0x1008;
    public static final int LAN_DEVICE_STATE_CHANGE = 0x1009;
    public static final int PLAYBACK_GET_REC_LIST = 0x1010;
    public static final int PLAYBACK_GET_REC_LIST_FINISHED = 0x1011;
    public static final int PLAYBACK_TIME_CHANGED = 0x1012;
    public static final int PLAYBACK_TIMEBAR_SEEK_FINISH = 0x1013;
    public static final int PLAYBACK_END_CTRL = 0x1014;
    public static final int TALK_AMPLITUDE_UPDATE = 0x1015;
    public static final int SREAMRATE_UPDATE = 0x1016;
    /**
     * There is no 0x1017 between these two lines; it is assigned further down to
     * ACTION_MODIFY_P2P_PWD.
     */
    public static final int DEVICE_THUMB_CHANGED = 0x1018;
    public static final int PLAYBACK_REQUEST_AGAIN = 0x1019;
    public static final int ACTION_MODIFY_P2P_PWD = 0x1017;
    public static final int PLAYBACK_SLOW_SPEED = 0x1020;
    /**
     * 0x10320 belongs to the five-hex-digit 0x103xx range with GET_PUSH_MSG and the other 0x103xx
     * codes, not to the 0x10xx range around it.
     */
    public static final int DEVICE_THUMB_TMP = 0x10320;

    public static final int NETWORK_AVAILABLE_CHANGE = 0x0101;
    public static final int AUTO_UPDATE_DEVICE_LIST = 0x10305;

    // lan device upgrade
    public static final int LAN_UPGRADE_ON_LINE_CHANGE = 0x10001;
    public static final int LAN_UPGRADE_PROGRESS_CHANGE = 0x10002;

    public static final int SIMPLAY_PLAY_TIMEOUT = 0x10010;
    public static final int SIMPLAY_PLAY_STREAM_COM = 0x10011;
    public static final int PD_STREAM_COME = 0x10012;
    public static final int VIDEO_TIMESTAMP = 0x10013;
    public static final int STREAM_DATA = 0x10015;

    public static final int CLOUD_PLAY_NEXT_FILE = 0x10201;

    public static final int IP_SET_FINISHED = 0x10014;

    public static final int LAN_SETTING_EXCHANGE_RESULT = 0x3001;
    public static final int LTP2P_LOGIN_WITH_WEIXIN_CODE = 0x3004;
    /**
     * 0x10000001 is 268435457, far above every other code, so it cannot collide with any range
     * used here.
     */
    public static final int LTP2P_LOGIN_WITH_WEIXIN_BIND_SUCCESS = 0x10000001;

    public static final int LT_REGISTER_RESULT = 0x2001;
    public static final int LT_SINGLE_NVR_CHN_CHANGE = 0x2002;
    public static final int LT_DEVICE_STATE_CHANGE = 0x2003;
    public static final int LT_LAN_DEVICE_ADD = 0x2004;
    public static final int LT_BIND_RESULT = 0x2005;
    public static final int LT_GET_CLOUD_DEVICE_INFO_RESULT = 0x2030;
    public static final int LT_SINGLE_CLOUD_DEVICE_INFO_CHANGE = 0x2031;
    public static final int LT_UPDATE_CLOUD_LIST = 0x2032;
    public static final int LT_SINGLE_ALARM_MONITOR_CHANGE = 0x2033;
    public static final int LT_ALARM_COMMING = 0x2102;
    public static final int LT_LAN_DEVICE_BINDABLE_CHANGE = 0x9001;


    public static final int UPGRADE_CHECK_RESULT = 0x8000;
    public static final int UPGRADE_AUTO_CHECK_RESULT = 0x8001;

    public static final int AP_CONFIG_RESULT = 0x6002;
    public static final int TICK_TIMEOUT = 0x6001;

    public static final int SEND_FEEDBACK_EMAIL = 0x5001;

    public static final int SHARE_DEV_CHANGE = 0x6010;

    public static final int CHANGE_TO_CLOUD_LIST_FRAG = 0x4002;

    public static final int REQUEST_CLOUD_LIST_UPDATE = 0x4003;

    public static final int CHANGE_TO_REC_LIST_FRAG = 0x4001;

    public static final int LTP2P_AUTH_FAIL = 0x3008;
    public static final int SETTING_INIT_RESULT = 0x3005;
    public static final int SETTING_SET_FAIL = 0x3006;
    public static final int SETTING_SET_SUCCESS = 0x3007;
    public static final int SETTING_REBOOT_RESULT = 0x3009;
    public static final int SETTING_GET_WIFI_AP_RESULT = 0x3011;
    public static final int SETTING_SET_WIFI_RESULT = 0x3012;
    public static final int SETTING_FORMAT_RESULT = 0x3013;
    public static final int SETTING_ABILITY_RESULT = 0x3014;
    public static final int LTP2P_TRY_PLAY_AGAIN = 0x3010;
    public static final int LTP2P_DEV_NO_STREAM = 0x3015;

    public static final int DEVICE_VOICE_CFG_FOUND = 0x10106;
    public static final int VOICE_CFG_AMPLITUDE_UPDATE = 0x10104;
    public static final int TIME_TICK = 0x10105;
    public static final int DEVICE_AP_CONNECT = 0x10103;
    public static final int DEVICE_AP_LIST_CHANG = 0x10102;
    public static final int UPDATE_DEVICE_AP_LIST = 0x10101;
    public static final int NET_GET_DEV_LIST_RESULT = 0x10200;
    public static final int CLOUD_PLAYER_LAYOUT_CHANGE = 0x6005;
    public static final int CLOUD_LOAD_URL = 0x6006;

    public static final int CLOUD_REC_SEARCH_END = 0x6004;

    public static final int WEB_LOAD_TIMEOUT = 0x6003;

    public static final int CW_GET_AP_LIST_RESPONSE = 0x10301;
    public static final int CW_ALARM_EVENT_COME = 0x10302;
    public static final int LOG_OUT_RIGHT_NOW = 0x10303;
    public static final int NEW_SHARE_DEVICE_COME = 0x10304;

    public static final int FORMAT_DEVICE_RESULT = 0x10307;
    public static final int REMOTE_ACCEPT_SHARE_DEVICE = 0x10306;
    public static final int GET_IOT_PRODUCT = 0x10309;
    public static final int GET_LIST = 0x10308;
    public static final int UPLOAD_FILE_FINISH = 0x10110;


    public static final int NO_DEVICE = 0x10312;
    public static final int LOAD_MALL = 0x10313;
    public static final int LOAD_MSG = 0x10314;
    public static final int GET_WIFI_SSID = 0x10315;
    public static final int DEVICE_UNBIND = 0x10317;
    public static final int REFRESH_IOT_PRODUCTS = 0x10318;
    public static final int GET_HOMEPAGE_NOTICE = 0x10319;
    public static final int ELECTRICITY_CHANGE = 0x10316;

    public static final int LOAD_MESSAGE_ALARM = 0x10310;

    public static final int SELECT_LOAD_MESSAGE_ALARM = 0x10311;

    public static final int MP4_TRANSFORM_RESULT = 0x2424;

    public static final int GET_PUSH_MSG = 0x10321;

    /**
     * 文本转语音请求发送完毕
     */
    public static final int TEXT_TO_SPEECH_SENDED = 0x7000;

    /**
     * Public and mutable, with no type information. The body's class is decided only by _msg_type,
     * so a receiver casts it after checking the code.
     */
    public Object _msg_body;
    public int _msg_type;

    public EventMsg(int type, Object body) {
        this._msg_type = type;
        this._msg_body = body;
    }

    /**
     * The return type is Object rather than EventMsg, so callers must cast it back before they can
     * read _msg_type or _msg_body.
     */
    public static Object NewMsg(int type, Object body) {
        return new EventMsg(type, body);
    }


    /**
     * Holds the sender nickname, alarm type and channel of a push alarm. All three are set
     * together by the only constructor.
     */
    public static class AliPushMessage{
        public String nickName;
        public int aliAlarmType;
        public int channel;

        public AliPushMessage(String nickName, int aliAlarmType, int channel) {
            this.nickName = nickName;
            this.aliAlarmType = aliAlarmType;
            this.channel = channel;
        }
    }

    public static class LanSettingExchangeResult {
        public long lUser;
        public int cmd;
        /**
         * If the sender never assigns them, flag stays 0 and channel stays -1. A result with no
         * channel set can therefore be told apart from channel 0.
         */
        public int flag = 0;
        public int channel = -1;
        public String response;
        /**
         * originalRsp is left out of toString, so log output shows only the response field.
         */
        public String originalRsp;

        @Override
        public String toString() {
            return "LanSettingExchangeResult{" +
                    "lUser=" + lUser +
                    ", cmd=" + cmd +
                    ", flag=" + flag +
                    ", channel=" + channel +
                    ", response='" + response + '\'' +
                    '}';
        }
    }

    /**
     * A bare flag and reason code. If they are never set, the defaults are false and 0.
     */
    public static class SuccessOrNot {
        public boolean result;
        public int reason;
    }

    public static class ApConfigResult {

        /**
         * The failure codes are negative and success is 1. The ret field starts at 0, which
         * matches none of them, so a result that was never filled in reads as neither success nor
         * a listed failure.
         */
        public static final int RET_FAIL_LOGIN    = -2;
        public static final int RET_FAIL_SEARCH   = -1;
        public static final int RET_FAIL_GET_PARAM   = -3;
        public static final int RET_FAIL_SET_PARAM  = -4;
        public static final int RET_SUCCESS     = 1;

        public int ret = 0;
        /**
         * The string fields start as empty strings rather than null, so readers can call string
         * methods on them without a null check even when they were never set.
         */
        public String apSsid = "";

        public String uid = "";
        public String username = "";
        public String password = "";
    }

    /**
     * Pairs a user handle with an online flag for an upgrade event. Both values are set in the
     * constructor and stay public and mutable.
     */
    public static class LanUpgradeOnlineResult {
        public long lUser;
        public boolean isOnline;

        public LanUpgradeOnlineResult(long lUser, boolean isOnline) {
            this.lUser = lUser;
            this.isOnline = isOnline;
        }
    }

    /**
     * Pairs a user handle with an upgrade progress value. The range of progress is not limited
     * here.
     */
    public static class LanUpgradeProgressResult {
        public long lUser;
        public int progress;

        public LanUpgradeProgressResult(long lUser, int progress) {
            this.lUser = lUser;
            this.progress = progress;
        }
    }

    /**
     * Holds up to three untyped values for events that need more than one body object. Their order
     * and types are known only from the event code, so sender and receiver must agree on which
     * argument is which.
     */
    public static class MultiArgument {
        public Object arg0;
        public Object arg1;
        public Object arg2;

        public MultiArgument(Object arg0, Object arg1, Object arg2) {
            this.arg0 = arg0;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }
    }
}
