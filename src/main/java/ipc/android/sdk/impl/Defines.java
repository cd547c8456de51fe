/*
 * Holds integer command numbers and fixed request strings shared by the SDK. Command numbers are
 * grouped by area around a numeric base (200 system config, 300 network, 400 server, 600 media
 * stream, 700 record, 800 alarm, 1000 system management). In most configuration groups a set
 * command sits 20 above its get command. The XML search message and the UDP port defined near the
 * end are what SearchIPCEngine broadcasts when it looks for devices; the PTZ strings are
 * ready-made XML commands.
 */
package ipc.android.sdk.impl;

public class Defines {
//命令号定义
	//系统配置
	public final static int CMD_SYSTEM_CONFIG_BASE			= 200;//系统配置起始	
	/**
	 * Get and set for one setting differ by 20 here: 202 gets and 222 sets the clock, 203 and 223
	 * the user list.
	 */
	public final static int CMD_GET_SYSTEM_TIME_CONFIG	    = CMD_SYSTEM_CONFIG_BASE+2;     // 系统时钟(NET_TIME)
	public final static int CMD_SET_SYSTEM_TIME_CONFIG	    = CMD_SYSTEM_CONFIG_BASE+22;    // 系统时钟(NET_TIME)
	public final static int CMD_GET_SYSTEM_USER_CONFIG      = CMD_SYSTEM_CONFIG_BASE+3;     // 系统用户(NET_USER)
	public final static int CMD_SET_SYSTEM_USER_CONFIG      = CMD_SYSTEM_CONFIG_BASE+23;    // 系统用户(NET_USER)
	
	//系统配置管理
	public final static int CMD_SYSTEM_MANAGE_BASE			= 1000;//系统管理起始
	/**
	 * Codes from here on are 1000 plus an offset, e.g. restore defaults is 1002, reboot 1007 and
	 * storage format 1017. They are not listed in numeric order, so check the whole group before
	 * choosing a new offset.
	 */
	public final static int CMD_CONFIG_RESTORE				= (CMD_SYSTEM_MANAGE_BASE+2);//恢复默认设置
	public final static int CMD_SET_SYSTEM_TIME				= (CMD_SYSTEM_MANAGE_BASE+5);	// 设置系统时间[SetSystemTime]
	public final static int CMD_CONFIG_REBOOT_DEVICE	 	= (CMD_SYSTEM_MANAGE_BASE+7);	// 系统重启
    public final static int CMD_GET_SYSTEM_VERSION_INFO     = (CMD_SYSTEM_MANAGE_BASE+12); // 系统版本信息(NETSDK_SYSTEM_VERSION_INFO)
    public final static int CMD_GET_STORAGE_INFO            = (CMD_SYSTEM_MANAGE_BASE+14);// 存储设备信息 (NETSDK_IPCAM_STORAGE_INFO)
    public final static int CMD_STORAGE_DEVICE_FORMAT       = (CMD_SYSTEM_MANAGE_BASE+17);// SD卡格式化(NETSDK_GENERAL)
    public final static int CMD_RPIVACY_PROTECTION          = (CMD_SYSTEM_MANAGE_BASE+18);
    public final static int CMD_GET_SYSTEMCONTROLSTRING     = (CMD_SYSTEM_MANAGE_BASE+20); // 获取硬件控制信息(NETSDK_SYSTEM_CONTROL_STRING)
    public final static int CMD_GET_RECORD_FILE_LIST        = (CMD_SYSTEM_MANAGE_BASE+21);// 录像文件列表 (NETSDK_IPC_RequestRecord*...)
    public final static int CMD_CONFIG_NETWORK				= (CMD_SYSTEM_MANAGE_BASE+27);	// 配置网络
    public final static int CMD_OPEN_RS232_PORT             = (CMD_SYSTEM_MANAGE_BASE+35);
    public final static int CMD_CLOSE_RS232_PORT            = (CMD_SYSTEM_MANAGE_BASE+36);
    public final static int CMD_GET_4G_NETWORK_STATUS       = (CMD_SYSTEM_MANAGE_BASE+37); //查询网络信令强度 主动发送过去的，是设备主动查询给apk的
    public final static int CMD_4G_NETWORK_STATUS_OVERLAY 	= (CMD_SYSTEM_MANAGE_BASE+38); //网络状态叠加
    public final static int CMD_IRCUT_CONTROL 				= (CMD_SYSTEM_MANAGE_BASE+46); //ircut control 
    public final static int CMD_SNAP_JPEG_PICTURE			= (CMD_SYSTEM_MANAGE_BASE+43); // snap
    public final static int CMD_GET_MEDIA_CAPABILITY		= (CMD_SYSTEM_MANAGE_BASE+31); //设备支持码流能力
    public final static int CMD_SET_KEYFRAME			    = (CMD_SYSTEM_MANAGE_BASE+32); // 设置关键帧
    public final static int CMD_GET_SYSTEM_TIME             = (CMD_SYSTEM_MANAGE_BASE+48); // 系统时钟(NET_TIME)
    public final static int CMD_GET_WIFI_AP_INFO            = (CMD_SYSTEM_MANAGE_BASE+50); // wifi 信息(NESDK_NEARBY_WIFIAPINFO_INFO)
    /**
     * The three OTA codes are consecutive, 1098, 1099 and 1100.
     */
    public final static int CMD_OTA_CHECK_UPDATE        = (CMD_SYSTEM_MANAGE_BASE+98);
    public final static int CMD_OTA_START_UPGRADE       = (CMD_SYSTEM_MANAGE_BASE+99);
    public final static int CMD_OTA_UPGRADE_PROGRESS       = (CMD_SYSTEM_MANAGE_BASE+100);
    /**
     * In this group get is 1106 and set is 1103, so the get-plus-20 pattern of the configuration
     * groups does not apply.
     */
    public final static int CMD_GET_PTZ_DIRECTION      = (CMD_SYSTEM_MANAGE_BASE+106);	//云台的水平垂直方向	NETSDK_PTZ_DIRECTION
    public final static int CMD_SET_PTZ_DIRECTION      = (CMD_SYSTEM_MANAGE_BASE+103);	//设置云台的水平垂直方向	NETSDK_PTZ_DIRECTION
    public final static int CMD_MSG_SCARE_OFF              = (CMD_SYSTEM_MANAGE_BASE+112) ; //--手机APP点击后,设备停止报警
    public final static int CMD_SET_MTU_VALUE         = (CMD_SYSTEM_MANAGE_BASE+121);	//设置MTU值
    
    public final static int CMD_GET_CLOUD_STORAGE         = (CMD_SYSTEM_MANAGE_BASE+121);//存储位置配置(NETSDK_SYSTEM_CLOUD_STORTAGE_INFO)
    public final static int CMD_SET_CLOUD_STORAGE         = (CMD_SYSTEM_MANAGE_BASE+122);//存储位置配置(NETSDK_SYSTEM_CLOUD_STORTAGE_INFO)
    public final static int CMD_GET_BR_LIGHT         = (CMD_SYSTEM_MANAGE_BASE+123);	//查询补光灯值 (NETSDK_GENERAL)
	public final static int CMD_SET_BR_LIGHT         = (CMD_SYSTEM_MANAGE_BASE+124);	//设置补光灯值 (NETSDK_GENERAL)
    public static final int  CMD_SET_APP_TYPE		 = (CMD_SYSTEM_MANAGE_BASE+125); 
    public final static int CMD_GET_ZOOM_CFG          = (CMD_SYSTEM_MANAGE_BASE+126);	//获取配置ZOOM (NETSDK_ZOOM_CFG)
    public final static int CMD_SET_POSITION_3D          = (CMD_SYSTEM_MANAGE_BASE+128);	//3D定位
    /**
     * Calibration start, stop and restore are 1147, 1148 and 1149.
     */
    public final static int CMD_PTZ_CALIBRATION_START    = (CMD_SYSTEM_MANAGE_BASE+147);
    public final static int CMD_PTZ_CALIBRATION_STOP     = (CMD_SYSTEM_MANAGE_BASE+148);
    public final static int CMD_PTZ_CALIBRATION_RESTORE  = (CMD_SYSTEM_MANAGE_BASE+149);
    //媒体配置
	public final static int CMD_MEDIASTREAM_CONFIG_BASE		= 600;//媒体配置起始
	/**
	 * Media stream config: 600 gets and 620 sets, and 619 sits one below the first set code.
	 */
	public final static int CMD_GET_MEDIASTREAM_CONFIG		= (CMD_MEDIASTREAM_CONFIG_BASE+0);//获取码流配置
	public final static int CMD_GET_MEDIASTREAM_LAST		= (CMD_MEDIASTREAM_CONFIG_BASE+19);
	public final static int CMD_SET_MEDIASTREAM_CONFIG		= (CMD_MEDIASTREAM_CONFIG_BASE+20);//设置码流配置
	public final static int CMD_MEDIASTREAM_CONFIG_CHANGE	= (CMD_MEDIASTREAM_CONFIG_BASE+21);//配置转换	
	
	//网络配置
    public final static int CMD_NETWORK_CONFIG_BASE         = 300;   //网络配置起始  
    /**
     * The leading zero makes 005 and 006 octal literals; both digits are below 8, so these resolve
     * to 305 and 306, with matching set codes 325 and 326.
     */
    public static final int CMD_GET_NETWORK_LAN_CONFIG		= (CMD_NETWORK_CONFIG_BASE+005);//获取有线网络配置(NETSDK_LANConfig)
    public static final int CMD_SET_NETWORK_LAN_CONFIG		= (CMD_NETWORK_CONFIG_BASE+25);//设置有线网络配置(NETSDK_LANConfig)
    public final static int CMD_GET_NETWORK_WIFI_CONFIG		= (CMD_NETWORK_CONFIG_BASE+006);//获取无线网络配置(不包括wifi热点)(NETSDK_WIFIConfig)
    public static final int CMD_SET_NETWORK_WIFI_CONFIG		= (CMD_NETWORK_CONFIG_BASE+26);//设置无线网络配置(不包括wifi热点)(NETSDK_WIFIConfig)
    /**
     * WiFi hotspot config follows the same step: 316 to get, 336 to set.
     */
    public final static int CMD_GET_NETWORK_WIFIAP_CONFIG	= (CMD_NETWORK_CONFIG_BASE+16);//获取wifi热点配置(NETSDK_ECONFIG_WIFIAP)
    public static final int CMD_SET_NETWORK_WIFIAP_CONFIG	= (CMD_NETWORK_CONFIG_BASE+36);//设置wifi热点配置(NETSDK_ECONFIG_WIFIAP)
    
	//服务器配置
	public final static int CMD_SERVER_CONFIG_BASE     		= 400;   //服务器配置起始  
	/**
	 * Server codes pair as CMS 400/420, FTP 401/421 and SMTP 402/422.
	 */
	public static final int CMD_GET_SERVER_CONFIG 			= (CMD_SERVER_CONFIG_BASE+0);//获取CMS服务器配置
	public static final int CMD_SET_SERVER_CONFIG			= (CMD_SERVER_CONFIG_BASE+20);//设置CMS服务器配置
	public static final int CMD_GET_SERVER_FTP_CONFIG 		= (CMD_SERVER_CONFIG_BASE+1);//获取FTP服务器配置
	public static final int CMD_SET_SERVER_FTP_CONFIG		= (CMD_SERVER_CONFIG_BASE+21);//设置FTP服务器配置
	public static final int CMD_GET_SERVER_SMTP_CONFIG 		= (CMD_SERVER_CONFIG_BASE+2);//获取SMTP服务器配置
	public static final int CMD_SET_SERVER_SMTP_CONFIG		= (CMD_SERVER_CONFIG_BASE+22);//设置SMTP服务器配置
	/**
	 * Both limits are plain literals rather than built from the base; 419 is one below the first
	 * set code 420, and 449 lies further up in the 400 range.
	 */
	public final static int CMD_SERVER_CONFIG_LAST     		= 449;
	public final static int CMD_GET_SERVER_LAST     		= 419;
	
	//报警配置
	public final static int CMD_ALARM_CONFIG_BASE			= 800;//报警配置起始
	/**
	 * Alarm set codes do not all use the plus-20 step: motion detection is 802/822, but the PD
	 * pair is 808/829 and temperature-humidity is 811/833.
	 */
	public final static int CMD_GET_ALARM_MOTIONDETECT_CONFIG	= (CMD_ALARM_CONFIG_BASE+2);//移动侦测报警配置
	public final static int CMD_SET_ALARM_MOTIONDETECT_CONFIG	= (CMD_ALARM_CONFIG_BASE+22);//移动侦测报警配置
	public final static int CMD_GET_ALARM_PD 		= (CMD_ALARM_CONFIG_BASE+8);//手动获取报警数据
	public final static int CMD_SET_ALARM_PD		= (CMD_ALARM_CONFIG_BASE+29);//手动设置报警数据
	public final static int CMD_GET_TEMP_HUMIDITY_INFO	= (CMD_ALARM_CONFIG_BASE+11);
	public final static int CMD_SET_TEMP_HUMIDITY	    = (CMD_ALARM_CONFIG_BASE+33);
	
	//录像配置
	public final static int CMD_RECORD_CONFIG_BASE			= 700;//录像配置起始
	/**
	 * Record config: 700 to get, 720 to set.
	 */
	public final static int CMD_GET_RECORD_CONFIG			= (CMD_RECORD_CONFIG_BASE+0);//获取sd录像配置
	public final static int CMD_SET_RECORD_CONFIG			= (CMD_RECORD_CONFIG_BASE+20);//设置sd录像配置
	
	//GB28181配置
	public final static int CMD_GB28181_CONFIG_BASE			= 680;//GB28181配置起始
	/**
	 * GB28181 uses a step of 1, giving 680 and 681, not a step of 20.
	 */
	public final static int CMD_GET_GB28181_CONFIG			= (CMD_GB28181_CONFIG_BASE+0);//获取gb28181配置
	public final static int CMD_SET_GB28181_CONFIG			= (CMD_GB28181_CONFIG_BASE+1);//设置gb28181配置
	
	/**
	 * Platform get and set are literals, 650 and 670, lying between the media stream set code 620
	 * and the GB28181 base 680.
	 */
	public static final int  CMD_GET_PLATFORM_CONFIG		= 650;	//get platform
	public static final int  CMD_SET_PLATFORM_CONFIG		= 670;	//set platform

	//media control
	public static final int CMD_SET_MEDIA_VIDEO_CAPTURE 	= 524;//  main feature setting of  video
	/**
	 * Media control codes are literals in the 500s: gets are 501 and 502, and sets run from 522 to
	 * 528 with no 526.
	 */
	public static final int CMD_SET_MEDIA_VIDEO_ENCODE 		= 523;//  main feature setting of  video
	public static final int CMD_SET_MEDIA_VIDEO_OVERLAY 		= 525;//  main feature setting of  video	
	public static final int CMD_SET_MEDIA_AUDIO_CAPTURE 	= 527;//  main feature setting of  audio
	public static final int CMD_SET_MEDIA_AUDIO_ENCODE 		= 528;//  main feature setting of  audio		
	public static final int CMD_GET_MEDIA_VIDEO_CONFIG 		= 501;//  video config
	public static final int CMD_GET_MEDIA_AUDIO_CONFIG 		= 502;//  audio config		
	public static final int CMD_SET_MEDIA_AUDIO_CONFIG 		= 522;//  audio config		
	/**
	 * Built from the system management base, so its value is 1120, although it is listed among the
	 * media codes.
	 */
	public static final int CMD_GET_MTU_VALUE    = (CMD_SYSTEM_MANAGE_BASE+120);	//获取MTU值
	//广播搜索命令内容
	public static final String SEARCH_STR = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\n"
            +"<XML_WTD>\n"
            +"<MESSAGE_HEADER Msg_type=\"SYSTEM_SEARCHIPC_MESSAGE\" Msg_code=\"1\" Msg_flag=\"0\"/>\n"
            +"<MESSAGE_BODY>\t\t\n</MESSAGE_BODY>\n"
            +"</XML_WTD>\n";
    //ptz control字符串命令定义
	public static final String PTZ_CTRL_MOVE_DOWNLEFT_STR 	= "<xml><cmd>left_down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	/**
	 * Each direction string pairs the move with pan and tilt speeds of 10; the stop, zoom, iris
	 * and focus strings carry only the cmd element.
	 */
	public static final String PTZ_CTRL_MOVE_DOWN_STR		= "<xml><cmd>down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_MOVE_DOWNRIGHT_STR	= "<xml><cmd>right_down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_MOVE_LEFT_STR		= "<xml><cmd>left</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_STOP_STR			= "<xml><cmd>stop</cmd></xml>";
	public static final String PTZ_CTRL_MOVE_RIGHT_STR		= "<xml><cmd>right</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_MOVE_UPLEFT_STR		= "<xml><cmd>left_up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_MOVE_UP_STR			= "<xml><cmd>up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	public static final String PTZ_CTRL_MOVE_UPRIGHT_STR	= "<xml><cmd>right_up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
	/**
	 * zoomwide widens the view and zoomtele narrows it, which is why they map to zoom out and zoom
	 * in.
	 */
	public static final String PTZ_CTRL_ZOOM_OUT_STR		= "<xml><cmd>zoomwide</cmd></xml>";
	public static final String PTZ_CTRL_ZOOM_IN_STR			= "<xml><cmd>zoomtele</cmd></xml>";
	public static final String PTZ_CTRL_IRIS_IN_STR			= "<xml><cmd>IrisCloseAutoOff</cmd></xml>";
	public static final String PTZ_CTRL_IRIS_OUT_STR		= "<xml><cmd>IrisOpenAutoOff</cmd></xml>";
	public static final String PTZ_CTRL_FOCUS_ON_STR		= "<xml><cmd>FocusNearAutoOff</cmd></xml>";//Focus Near
	public static final String PTZ_CTRL_FOCUS_OUT_STR		= "<xml><cmd>FocusFarAutoOff</cmd></xml>";		//Focus Far
	
	/**
	 * SearchIPCEngine.startSearch sends its broadcast search packets to this UDP port.
	 */
	public static final int DES_PTZ_PORT                 = 3001;
	/**
	 * This value is in seconds, while SearchIPCEngine's resend interval is set in milliseconds.
	 */
	public static final int SEARCH_DURATION_SECOND       = 3;
}
