/*
 * Turns numeric codes from device login and server connection into localized messages, each
 * followed by the code in brackets. The constants name those codes in groups: _RESPONSECODE_ and
 * GLNK_AUTH_ values with a few CONN_ values, and ONDISONNECTED_ values for reasons a connection
 * dropped. getAuthErrStrByErrcode reads the GLNK_AUTH_ and CONN_ codes, and getConnErrStrByErrcode
 * reads the ONDISONNECTED_ codes. Both look the text up in the app's string resources through the
 * given Context, and both fall back to an unknown-error message for codes they do not list.
 */
package com.bravavio.ac18pro.module.live_player_lt.util;

import android.content.Context;

import com.bravavio.ac18pro.R;

/**
 * Every _RESPONSECODE_ constant except _RESPONSECODE_CHANNEL_ERROR and _RESPONSECODE_NOT_REGEDIT
 * shares its value with a GLNK_AUTH_ constant. A code reported under either name therefore gets
 * the same message from getAuthErrStrByErrcode.
 */
public class ErrorCodeToStr {
	/** 认证成功 */
	public static final int _RESPONSECODE_SUCC = 1;
	/** 用户密码错误 */
	public static final int _RESPONSECODE_USER_PWD_ERROR = 2;
	/** 通道停用 */
	public static final int _RESPONSECODE_CHANNEL_ERROR = 4660;

	/** pda版本错误 */
	public static final int _RESPONSECODE_PDA_VERSION_ERROR = 4;

	/** 用户数已满 */
	public static final int _RESPONSECODE_MAX_USER_ERROR = 5;

	/** 设备不在线 */
	public static final int _RESPONSECODE_DEVICE_OFFLINE = 6;

	/** 对象已经存在 */
	public static final int _RESPONSECODE_DEVICE_HAS_EXIST = 7;

	/** 服务器超负载 */
	public static final int _RESPONSECODE_DEVICE_OVERLOAD = 8;

	/** 通道号错误 */
	public static final int _RESPONSECODE_INVALID_CHANNLE = 9;

	/** 版本不匹配 */
	public static final int _RESPONSECODE_ERROR_OLD_VERSION = 0x0a01;

	/** 协议错误 */
	public static final int _RESPONSECODE_PROTOCOL_ERROR = 10;

	/** 未开启请求码流 */
	public static final int _RESPONSECODE_NOT_START_ENCODE = 11;

	/** 任务处理错误 */
	public static final int _RESPONSECODE_TASK_DISPOSE_ERROR = 12;

	/** 配置错误 */
	public static final int _RESPONSECODE_CONFIG_ERROR = 13;

	/** 不支持对讲 */
	public static final int _RESPONSECODE_NOT_SUPPORT_TALK = 14;

	/** 时间错误 */
	public static final int _RESPONSECODE_TIME_ERROR = 15;

	/** 超出范围 */
	public static final int _RESPONSECODE_OVER_INDEX_ERROR = 16;

	/** 分配内存失败 */
	public static final int _RESPONSECODE_MEMORY_ERROR = 17;

	/** 查询失败 */
	public static final int _RESPONSECODE_QUERY_ERROR = 18;

	/** 未存在用户 */
	public static final int _RESPONSECODE_NO_USER_ERROR = 19;

	/** 正在退出 */
	public static final int _RESPONSECODE_NOW_EXITING = 20;

	/** 获取数据失败 */
	public static final int _RESPONSECODE_GET_DATA_FAIL = 21;

	/** 权限不足 */
	public static final int _RESPONSECODE_RIGHT_ERROR = 22;

	/** 开锁密码错误 */
	public static final int _RESPONSECODE_OPEN_LOCK_PWD_ERROR = 23;

	/** 通道未打开或无视频 */
	public static final int _RESPONSECODE_NO_VIDEO = 24;

	/** WIFIC无线配置失败 */
	public static final int _RESPONSECODE_WIFI_CONFIG_FAILED = 25;

	/** 不支持的码流类型 */
	public static final int _RESPONSECODE_UNSPPORT_STREAMTYPE = 0x30;

	/** 不支持的数据类型 */
	public static final int _RESPONSECODE_UNSPPORT_DATATYPE = 0x31;

	/** 编码器库未注册 */
	public static final int _RESPONSECODE_DEV_FUN_NOREG = 0x32;

	/** 编码器库授权验证失败 */
	public static final int _RESPONSECODE_DEV_LIB_AUTH_FAIL = 0x33;

	/** 参数错误 */
	public static final int _RESPONSECODE_ERR_PARAM = 0x34;

	/** 无SD卡 */
	public static final int _RESPONSECODE_NOT_SDCARD = 0x35;

	/** SD卡正在格式化 */
	public static final int _RESPONSECODE_SDCARD_FORMAT_ING = 0x36;

	/** 未知协议 */
	public static final int _RESPONSECODE_UNSPPORT_CMD = 0x37;

	/** 通道忙 */
	public static final int _RESPONSECODE_CHANNEL_BUSY = 0x38;

	/** 未注册 */
	public static final int _RESPONSECODE_NOT_REGEDIT = 0x22;

	/** 加密错误 */
	public static final int _RESPONSECODE_CRYPT_ERROR = 0x20;

	/** 等待所有通道断开后再尝试登录 */
	public static final int CONN_LOGIN_DISCONN = -9;

	/**
	 * Has its own case in getAuthErrStrByErrcode, next to the other negative codes -9, -10 and
	 * -20.
	 */
	public static final int CONN_LOGIN_CMD_ERR = -8;

	/** cmd通道认证未通过 */
	public static final int CONN_AUTH_FAILED = -20;

	/** 登陆协议错误 */
	public static final int GLNK_AUTH_PROTOCOL_ERROR = 10;

	/** 登录任务处理出错 */
	public static final int GLNK_AUTH_TASK_DISPOSE_ERROR = 12;

	/** 配置错误 */
	public static final int GLNK_AUTH_CONFIG_ERROR = 13;

	/** 不支持对讲 */
	public static final int GLNK_AUTH_NOT_SUPPORT_TALK = 14;

	/** 时间错误 */
	public static final int GLNK_AUTH_TIME_ERROR = 15;

	/** 超出范围 */
	public static final int GLNK_AUTH_OVER_INDEX_ERROR = 16;

	/** 分配内存失败 */
	public static final int GLNK_AUTH_MEMORY_ERROR = 17;

	/** 查询失败 */
	public static final int GLNK_AUTH_QUERY_ERROR = 18;

	/** 无用户，未登录 */
	public static final int GLNK_AUTH_NO_USER_ERROR = 19;

	/** 正在退出 */
	public static final int GLNK_AUTH_NOW_EXITING = 20;

	/** 获取数据失败 */
	public static final int GLNK_AUTH_GET_DATA_FAIL = 21;

	/** 权限不足 */
	public static final int GLNK_AUTH_RIGHT_ERROR = 22;

	/** 开锁密码错误 */
	public static final int GLNK_AUTH_OPEN_LOCK_PWD_ERROR = 23;

	/** 无视频 */
	public static final int GLNK_AUTH_NO_VIDEO = 24;

	/** WIFI无线配置失败 */
	public static final int GLNK_AUTH_WIFI_CONFIG_FAILED = 25;

	/** 用户密码错误 */
	public static final int GLNK_AUTH_USER_PWD_ERROR = 2;

	/** pda版本错误 */
	public static final int GLNK_AUTH_PDA_VERSION_ERROR = 4;

	/** 用户数已满 */
	public static final int GLNK_AUTH_MAX_USER_ERROR = 5;

	/** 设备不在线 */
	public static final int GLNK_AUTH_DEVICE_OFFLINE = 6;

	/** 对象已经存在 */
	public static final int GLNK_AUTH_DEVICE_HAS_EXIST = 7;

	/** 服务器超负载 */
	public static final int GLNK_AUTH_DEVICE_OVERLOAD = 8;

	/** 无此通道或通道停用 */
	public static final int GLNK_AUTH_INVALID_CHANNLE = 9;

	/** 未开启请求码流 */
	public static final int GLNK_AUTH_NOT_START_ENCODE = 11;

	/** 4G流量错误 如超出限额 */
	public static final int GLNK_AUTH_4G_INVAILD = 33;

	/** 版本不匹配 */
	public static final int GLNK_AUTH_ERR_PROTOCAL = 0x0a01;

	/** 不支持的码流类型 */
	public static final int GLNK_AUTH_UNSPPORT_STREAMTYPE = 0x30;

	/** 不支持的数据类型 */
	public static final int GLNK_AUTH_UNSPPORT_DATATYPE = 0x31;

	/** 编码器库未注册 */
	public static final int GLNK_AUTH_DEV_FUN_NOREG = 0x32;

	/** 编码器库授权验证失败 */
	public static final int GLNK_AUTH_DEV_LIB_AUTH_FAIL = 0x33;

	/** 参数错误 */
	public static final int GLNK_AUTH_ERR_PARAM = 0x34;

	/** 无SD卡 */
	public static final int GLNK_AUTH_NOT_SDCARD = 0x35;

	/** SD卡正在格式化 */
	public static final int GLNK_AUTH_SDCARD_FORMAT_ING = 0x36;

	/** 未知协议 */
	public static final int GLNK_AUTH_UNSPPORT_CMD = 0x37;

	/** 通道忙 */
	public static final int GLNK_AUTH_CHANNEL_BUSY = 0x38;

	/** 登录失败 */
	public static final int GLNK_AUTH_LOGIN_FAILED = -10;

	/** 加密错误 */
	public static final int GLNK_AUTH_CRYPT_ERROR = 0x20;

	/** 登录成功 */
	public static final int GLNK_AUTH_SUCC = 1;

	/**
	 * Different from GLNK_AUTH_DEVICE_OFFLINE, which is 6; getAuthErrStrByErrcode maps each of the
	 * two to its own string resource.
	 */
	public static final int CONN_DEV_OFFLINE = -2;

	/**
	 * ONDISONNECTED_ERR_OK// 连接断开，无错误提示 ONDISONNECTED_ERR_CONNING_IM//
	 * 连接为立即连接，即及时指定地址连不上就不连了，不继续连接 ONDISONNECTED_ERR_CONNING_TIMEOUT// 连接超时
	 * ONDISONNECTED_ERR_MAX_CONN// 超出最大主备服务器帐号连接数 ONDISONNECTED_ERR_NO_AUTH//
	 * 用户名或密码错误，连接无授权，或未指定APPID和APPKEY
	 * ONDISONNECTED_ERR_CONNING_FAIL// 连接请求未送出成功 ONDISONNECTED_ERR_ALIVE_TO//
	 * 心跳超时[由于网络故障的原因，或防火墙等原因导致与服务器连接被中断，但接收不到Reset包]
	 */
	/** 连接断开，无错误提示 */
	public static final int ONDISONNECTED_ERR_OK = 0;

	/** 连接为立即连接，即及时指定地址连不上就不连了，不继续连接 */
	public static final int ONDISONNECTED_ERR_CONNING_IM = 2000;

	/** 连接超时 */
	public static final int ONDISONNECTED_ERR_CONNING_TIMEOUT = 2001;

	/** 超出最大主备服务器帐号连接数 */
	public static final int ONDISONNECTED_ERR_MAX_CONN = 2002;

	/** 用户名或密码错误，连接无授权，或未指定APPID和APPKEY */
	public static final int ONDISONNECTED_ERR_NO_AUTH = 2003;

	/** 连接请求未送出成功 */
	public static final int ONDISONNECTED_ERR_CONNING_FAIL = 2004;

	/** 心跳超时 */
	public static final int ONDISONNECTED_ERR_ALIVE_TO = 2005;

	/**
	 * Picks one string resource per listed code, then appends the code in brackets. For example, 5
	 * gives the max-users text followed by "[5]", and -20 gives the auth_err_fail text followed by
	 * "[-20]". context must be non-null, because every branch, including default, calls getString
	 * on it.
	 */
	public static String getAuthErrStrByErrcode(int errcode, Context context) {
		String errstr = "";
		// Case labels must be distinct constant values. Adding a _RESPONSECODE_ constant beside
		// its GLNK_AUTH_ twin, such as both 12 values, would be a duplicate label and fail to
		// compile.
		switch (errcode) {
		case GLNK_AUTH_SUCC:

			errstr = context.getString(R.string.auth_err_login_success);// 登录成功
			break;
		case GLNK_AUTH_USER_PWD_ERROR:
			errstr = context.getString(R.string.auth_err_fail2);// 用户密码错误
			break;
		case GLNK_AUTH_PDA_VERSION_ERROR:// 4
			errstr = context.getString(R.string.auth_err_version_no_match);// pda版本错误
			break;
		case GLNK_AUTH_MAX_USER_ERROR:// 5
			errstr = context.getString(R.string.auth_err_max_users);// 用户数已满
			break;
		case GLNK_AUTH_DEVICE_OFFLINE:// 6
			errstr = context.getString(R.string.auth_err_dev_has_offline);// 设备不在线
			break;
		case GLNK_AUTH_DEVICE_HAS_EXIST:// 7
			errstr = context.getString(R.string.auth_err_dev_has_exist);// 对象已经存在
			break;
		case GLNK_AUTH_DEVICE_OVERLOAD:// 8
			errstr = context.getString(R.string.auth_err_dev_overload);// 服务器超负载
			break;
		case GLNK_AUTH_INVALID_CHANNLE:// 9
			errstr = context.getString(R.string.auth_err_invalid_channel);// 无此通道或通道停用
			break;
		// These four negative codes, -10, -9, -8 and -20, come from both the GLNK_AUTH_ and CONN_
		// groups, and each maps to its own message.
		case GLNK_AUTH_LOGIN_FAILED:// -10;
			errstr = context.getString(R.string.auth_err_login_no_rsp);// 已经登录成功，但命令未下
			break;
		case CONN_LOGIN_DISCONN:// -9
			errstr = context.getString(R.string.auth_err_login_disconn);
			break;
		case CONN_LOGIN_CMD_ERR:// -8
			errstr = context.getString(R.string.auth_err_login_cmd_err);
			break;
		case GLNK_AUTH_PROTOCOL_ERROR: // 10;
			errstr = context.getString(R.string.auth_err_protocl_err);// 登陆协议错误
			break;
		case GLNK_AUTH_TASK_DISPOSE_ERROR:// 12;
			errstr = context.getString(R.string.auth_err_task_process_err);// 登录任务处理出错
			break;
		case GLNK_AUTH_CONFIG_ERROR: // 13
			errstr = context.getString(R.string.auth_err_config_err);// 配置错误
			break;
		case GLNK_AUTH_NOT_SUPPORT_TALK:// 14
			errstr = context.getString(R.string.auth_err_nosupport_talk);// 不支持对讲
			break;
		case GLNK_AUTH_TIME_ERROR:// 15
			// Code 15 maps to the auth_err_search_error resource, not to a resource named for
			// time.
			errstr = context.getString(R.string.auth_err_search_error);// 时间错误
			break;
		case GLNK_AUTH_OVER_INDEX_ERROR: // 16
			errstr = context.getString(R.string.auth_err_over_index);// 超出范围
			break;
		case GLNK_AUTH_MEMORY_ERROR: // 17:
			errstr = context.getString(R.string.auth_err_no_memory);// 分配内存失败
			break;
		case GLNK_AUTH_QUERY_ERROR: // 18:
			errstr = context.getString(R.string.auth_err_query_fail);// 查询失败
			break;
		case GLNK_AUTH_NO_USER_ERROR: // 19:
			errstr = context.getString(R.string.auth_err_nouser);// 无用户，未登录
			break;
		case GLNK_AUTH_NOW_EXITING: // 20:
			errstr = context.getString(R.string.auth_err_now_exit);// 正在退出
			break;
		case GLNK_AUTH_RIGHT_ERROR: // 22
			errstr = context.getString(R.string.auth_err_right_error);// 权限不足
			break;
		case GLNK_AUTH_OPEN_LOCK_PWD_ERROR: // 23
			errstr = context.getString(R.string.auth_err_openlock_pwd_error);// 开锁密码错误
			break;
		case GLNK_AUTH_NO_VIDEO: // 24:
			errstr = context.getString(R.string.auth_err_chn_no_video);// 无视频
			break;
		case GLNK_AUTH_WIFI_CONFIG_FAILED:// 25
			errstr = context.getString(R.string.auth_err_wificonfig_fail);// WIFI无线配置失败
			break;
		case CONN_DEV_OFFLINE:// -2
			errstr = context.getString(R.string.auth_err_dev_offline);
			break;
		// 0x0a01 is 2561, far above the other positive codes, and it has its own version-mismatch
		// message.
		case GLNK_AUTH_ERR_PROTOCAL:
			errstr = context.getString(R.string.auth_err_login_procal_err);
			break;
		case GLNK_AUTH_UNSPPORT_STREAMTYPE:// 0x30 ;
			errstr = context.getString(R.string.auth_err_login_unsppstype_err);
			break;
		case GLNK_AUTH_UNSPPORT_DATATYPE:// 0x31 ;
			errstr = context.getString(R.string.auth_err_login_unsppdtype_err);
			break;
		case GLNK_AUTH_DEV_FUN_NOREG:// 0x32;
			errstr = context.getString(R.string.auth_err_login_devreg_err);
			break;
		case GLNK_AUTH_DEV_LIB_AUTH_FAIL:// 0x33;
			errstr = context.getString(R.string.auth_err_login_devlib_auth_fail);
			break;
		case GLNK_AUTH_CRYPT_ERROR: // 0x20
			errstr = context.getString(R.string.auth_err_login_encrypt_err);
			break;
		// 33 is 0x21, one above GLNK_AUTH_CRYPT_ERROR at 0x20, and maps to the 4G message.
		case GLNK_AUTH_4G_INVAILD:// 0x21
			errstr = context.getString(R.string.auth_err_login_4g_timeout);
			break;
		case GLNK_AUTH_CHANNEL_BUSY:// 0x38
			errstr = context.getString(R.string.auth_err_login_chnbusy);
			break;
		case CONN_AUTH_FAILED:// -20 cmd通道认证未通过
			errstr = context.getString(R.string.auth_err_fail);
			break;
		// Codes without a case, such as 11, 21, 0x34 to 0x37 and 0x22, land here. For example, 21
		// gives the unknown text followed by "[21]".
		default:
			errstr = context.getString(R.string.auth_err_unknow);
			break;
		}
		// The raw code is always appended, so even a success or an unknown code shows its number:
		// 1 ends in "[1]".
		errstr += "[" + errcode + "]";
		return errstr;
	}

	/**
	 * Works like getAuthErrStrByErrcode but over the disconnect codes 0 and 2000 to 2005. For
	 * example, 2001 gives the timeout text followed by "[2001]", and any other value gives the
	 * unknown text with its code. context must be non-null.
	 */
	public static String getConnErrStrByErrcode(int errcode, Context context) {
		String errstr = "";
		switch (errcode) {
		// Code 0 has its own message, so a disconnect with no error still produces text, ending in
		// "[0]".
		case ONDISONNECTED_ERR_OK:
			errstr = context.getString(R.string.disconn_err_ok);
			break;
		case ONDISONNECTED_ERR_CONNING_IM:
			errstr = context.getString(R.string.disconn_err_conning_im);
			break;
		case ONDISONNECTED_ERR_CONNING_TIMEOUT:
			errstr = context.getString(R.string.disconn_err_conn_timeout);
			break;
		case ONDISONNECTED_ERR_MAX_CONN:
			errstr = context.getString(R.string.disconn_err_over_maxconn);
			break;
		case ONDISONNECTED_ERR_NO_AUTH:
			errstr = context.getString(R.string.disconn_err_noauth);
			break;
		case ONDISONNECTED_ERR_CONNING_FAIL:
			errstr = context.getString(R.string.disconn_err_conn_fail);
			break;
		case ONDISONNECTED_ERR_ALIVE_TO:
			errstr = context.getString(R.string.disconn_err_alive_to);
			break;

		// Login codes passed here, such as 2 or -9, are not recognized and get the
		// unknown-disconnect text.
		default:
			errstr = context.getString(R.string.disconn_err_unknow);
			break;
		}
		// Same suffix rule as the login method: the code in brackets follows the message.
		errstr += "[" + errcode + "]";
		return errstr;
	}
}
