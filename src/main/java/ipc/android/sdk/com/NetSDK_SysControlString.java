/*
 * Holds one device configuration string read from an XML response, and declares a set of named
 * string constants alongside it. fromXML registers the inner SysControlConverter and the
 * RESPONSE_PARAM alias on the inherited mXStream and then parses. The converter builds a fresh
 * object whose SystemConfigString comes from the root element's attribute of that name. The
 * reverse path writes that same attribute in marshal, but toXMLString does not use it and returns
 * an empty string.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_SysControlString extends AbstractDataSerialBase implements Cloneable {
	/**
	 * Starts as the empty string, but after parsing it holds whatever the SystemConfigString
	 * attribute held, or null when the root carries no such attribute.
	 */
	public String SystemConfigString = "";
	/**
	 * These names are public static without final, so any assignment elsewhere changes the value
	 * that every reader of the class sees.
	 */
	public static String CAT_MANUAL_SET_PTZ_SPEED = "cat_manual_set_ptz_speed";
	public static String FUCTION_ONE_OUTPUT = "one_output";
	public static String FUCTION_TWO_OUTPUT = "two_output";
	public static String FUCTION_THREE_OUTPUT = "three_output";
	public static String FUCTION_FOUR_OUTPUT = "four_output";
	public static String FUCTION_ONE_INPUT = "one_input";
	public static String FUCTION_TWO_INPUT = "two_input";
	public static String FUCTION_THREE_INPUT = "three_input";
	public static String FUCTION_FOUR_INPUT = "four_input";
	public static String FUCTION_PD_POLYGON = "pd_polygon_area";
	public static String FUNCTION_POWER_DISPLAY = "device_power_display";
	public static String FUNCTION_SET_MTU = "be_set_mtu";
	public static String FUNCTION_RESTORE_RETAIN_PART = "part_restore";
	public static String FUNCTION_KEEP_OUT = "privacy_protection";
	public static String FUNCTION_PD_RECT_2 = "pd2rectconf";
	public static String FUNCTION_LED_TYPE = "ledtype_set";
	public static String FUNCTION_AUDIO_ALARM = "AudioAlarm";
	public static String FUNCTION_WIFI_AP_STATION_SAMETIME = "ap_station";//同时开启ap和station模式
	public static String FUNCTION_SUPPORT_STORAGE = "storage_support";//支持sd卡
	public static String FUNCTION_AUDIOPLAY_ACTION = "audio_action";//语音模块
	public static String FUNCTION_AUDIOPLAY_ACTION_DAYNIGHT = "audio_action_daynight";//语音播报日夜行为控制
	public static String FUNCTION_PD_TRACK_HUMAN = "humantrack";//人体跟踪设置
	public static String FUCTION_IO_OUTPUT_SET = "io_output_set";//门磁/告警输出 PTZ/报警输入 IO端口设置
	public static String FUNCTION_MOBILE_NET = "mobile_net";
	public static String FUNCTION_APP_TYPE = "app_type";
	public static String FUNCTION_CLOUD_STORAGE = "cloud_storage";//云存储
	public static String FUNCTION_WIRELESS_STATION = "wireless_station";//无线连接无线
	public static String FUNCTION_ALARM_VEHICLE_BICYCLE = "VehicleBicycle";//自行车
	public static String FUNCTION_ALARM_VEHICLE_MOTO = "VehicleMoto";//摩托车
	public static String FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE = "VehicleElectricbicycle";//电动车
	public static String FUNCTION_ALARM_VEHICLE_CAR = "VehicleCar";//汽车
	public static String FUNCTION_ALARM_PD = "VideoPD";//人车物检测
	public static String FUNCTION_PD_TRACK_GUNBALL_ADV = "gunballtrack2";//高级自运动物体跟踪
	public static String FUNCTION_PD_TRACK_GUNBALL_SIMPLE = "gunballtrack1";//简化版自运动物体跟踪
	public static String FUNCTION_PTZ_CONTROL = "ptz_control";//镜头自动转动
	public static String FUNCTION_AUDIO = "audio_support";//音频支持
	public static String FUNCTION_MD_18X22 = "md_18x22";//移动侦测区域比例
	public static String FUNCTION_POSITION_3D = "positioning_3d";//3D定位
	public static String FUNCTION_LOW_POWER = "low_power_support";//低功耗开关支持标志
	public static String FUNCTION_FTPEMAIL_STORAGE = "ftpemail_aj";//aj报警通知
	public static String FUNCTION_4G_SWITCH_2CARD="dual4gswitch";//双卡双待切换
	public static String FUNCTION_LEDPANEL_IR = "ir_led_panel";//IR灯板
	public static String FUNCTION_ALARM_LED = "alarm_led";//电平告警灯
	public static String FUNCTION_PTZ_ZOOM = "ptz_zoom";//PTZ 自动/手动变倍
	public static String FUNCTION_PTZ_FOCUS = "ptz_focus";//PTZ 自动/手动调焦 
	public static String FUNCTION_PTZ_IRIS = "ptz_iris";//PTZ 自动/手动光圈
	public static String FUNCTION_ACTIVE_CALL = "active_call";//主动呼叫
	public static String FUNCTION_EMAIL_SSL = "ssl_email";//邮箱SSL加密
	public static String FUNCTION_OTA_SUPPORT = "ota_enable";//OTA 在线升级
	public static String FUNCTION_WIFI_AP = "wifi_ap";//wifi AP
	public static String FUNCTION_PILOT_POWER_LIGHT = "pilot_power_light";//电源运行灯
	public static String FUNCTION_AEC_ENABLE="aec_enable";//上传音频回音消除支持
	public static String FUNCTION_AUTO_ZOOM="auto_zoom";//是否支持自动变倍
	public static String FUNCTION_IRCUT_SETTING="ircut_setting";//ircut设置
	public static String FUNCTION_IRCUT_LED_DELAY="ircut_leddelay";//ircut灯延时设置
	public static String FUNCTION_PTZ_ALL_CTRL="ptz_all_ctrl";//PTZ是否全功能控制(专为走马灯设置)
	public static String FUNCTION_PTZ_8_DIRECTION="ptz_8_direction";//PTZ是否支持控制8个方向
	public static String FUNCTION_PTZ_4_DIRECTION="ptz_4_direction";//PTZ是否支持控制4个方向
	public static String FUNCTION_PTZ_2_DIRECTION="ptz_2_direction";//PTZ是否支持控制2个方向
	public static String FUNCTION_ALARM_COVER="alarm_cover";//是否支持设备被遮盖告警
	public static String FUNCTION_SCARE_OFF="scare_off";//是否支持设备扩声驱鸟
	public static String FUNCTION_ALARM_TEMP_HUMIDITY="temp_humidity";//是否支持温湿度告警
	public static String FUNCTION_ALARM_TOXIC_GAS="toxic_gas";//是否支持有毒气体告警
	public static String FUNCTION_MUTE_PTZ_TURN = "mute_ptz_turn";//设置ptz转动时设置静音开关 1: 支持此功能 0：不支持此功能
	public static String FUNCTION_ELE_ZOOM = "ele_zoom";//数字变倍
	public static String FUNCTION_ZOOM_TRACK = "zoom_track";//变倍跟踪
	public static String FUNCTION_TWOLENS_STICH = "twolens_stitch";//1:广角双目,支持前端拼装
	public static String FUNCTION_LEDPANEL_DOUBLE = "double_led_panel";//双光源灯板
	public static String FUNCTION_LEDPANEL_WHITE = "white_led_panel";//白光灯板
	public static String FUNCTION_SUPPORT_RTMP="rtmp";//设备的rtmp是否可用
	public static String FUNCTION_AF_PROTOCOL_4="af_protocol_4";
	
	/**
	 * Object.clone gives a shallow copy; the only instance field is a String, which cannot be
	 * changed in place, so the copy and the original do not affect each other's values.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@TargetApi(9)
	public Object fromXML(String result) {
		if (mXStream == null || result == null) {
			return null;
		}
		
		// The registration and the alias are done on each call, before parsing. The root element
		// must map to this class and be read by this converter, and without the alias XStream
		// would not know which class RESPONSE_PARAM names.
		mXStream.registerConverter(new SysControlConverter());
		mXStream.alias("RESPONSE_PARAM", NetSDK_SysControlString.class);
		return mXStream.fromXML(result);
	}
	
	@Override
	public String toXMLString() {
		// No XML is built here: the result is always the empty string, even though the converter
		// can write the SystemConfigString attribute.
		return "";
	}
	
	/**
	 * This is an inner, non-static class, so each instance is tied to an enclosing
	 * NetSDK_SysControlString; fromXML creates it from the current object.
	 */
	public class SysControlConverter implements Converter {

		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_SysControlString.class);
		}

		// 序列化时，对象到xml
		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_SysControlString sysCon = (NetSDK_SysControlString) obj;
			// Only the attribute is written; XStream chooses the element name, not this method.
			writer.addAttribute("SystemConfigString", sysCon.SystemConfigString);
		}

		// 反序列化时，xml到对象
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			NetSDK_SysControlString sysCon = new NetSDK_SysControlString();
			String nodeName = reader.getNodeName();
			// Any root other than RESPONSE_PARAM yields null instead of an object, so fromXML then
			// returns null too.
			if (nodeName.equals("RESPONSE_PARAM")) {//属性
				String result = reader.getAttribute("SystemConfigString");
				// Example: a RESPONSE_PARAM root with SystemConfigString="a" gives a field of "a";
				// a root without that attribute leaves the field null.
				sysCon.SystemConfigString = result;
			} else {
				return null;
			}
			return sysCon;
		}
	}
}
