/*
 * Declares the Retrofit calls for a separate service: login and device list, device add, edit and
 * delete, sharing, push settings, firmware version lookup, device location, reset records and
 * device migration. Every method passes its data only in the @Body, as a typed request model or a
 * String-to-Object map. None takes headers, so any session data must travel inside the body. Two
 * paths sit at the service root as .php scripts, while the rest are under /anjia/apiv2.
 */
package com.bravavio.ac18pro.http.lt;

import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.module.alarm_msg.bean.LtAlarmMsgRsp;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindRequestModel;
import com.bravavio.ac18pro.module.bind_device.lt_bean.LTBindResponseModel;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.device_location.bean.DeviceLastLocation;
import com.bravavio.ac18pro.module.device_location.bean.LocationInfoRsp;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.module.share_device.bean.lt.LTShareGetListResponseModel;
import com.bravavio.ac18pro.util.getui.bean.LTPushRequestModel;
import com.bravavio.ac18pro.util.getui.bean.LTPushResponseModel;
import com.bravavio.ac18pro.util.getui.bean.ZlPushResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Paths start with a slash and so ignore any path in the base URL.
 */
public interface AIot99_HttpInterface {

    /**
     * Sends a typed LTPushRequestModel; with no header map, anything the server needs rides in
     * that model.
     */
    @POST("/pda_more_api.php")
    Observable<LTPushResponseModel> ltPush(@Body LTPushRequestModel ltPushRequestModel);

    @POST("/anjia/apiv2/GetGidLog")
    @Deprecated(since = "2026-04-17")
    Observable<LtAlarmMsgRsp> getAlarmMsgList(@Body Map<String,Object> map);

    /**
     * Login and getUserDeviceList send the same request model and decode into the same response
     * class.
     */
    @POST("/anjia/apiv2/Login")
    Observable<LTLoginAndDeviceListModel> login(@Body LTLoginRequestModel requestBody);

    @POST("/anjia/apiv2/GetUserDeviceList")
    Observable<LTLoginAndDeviceListModel> getUserDeviceList(@Body LTLoginRequestModel model);

    @POST("/anjia/apiv2/Device")
    Observable<LTBindResponseModel> addDevice(@Body LTBindRequestModel ltBindRequestModel);

    /**
     * 删除设备
     */
    @HTTP(method = "DELETE", path = "/anjia/apiv2/Device", hasBody = true)
    Observable<CommonRspAIot99StateBean> deleteDevice(@Body Map<String,Object> map);

    @PUT("/anjia/apiv2/Device")
    Observable<CommonRspAIot99StateBean> editDevice(@Body Map<String,Object> map);

    /**
     * Listing uses its own ShareList path; adding and removing a share both use
     * /anjia/apiv2/Share, told apart by POST or DELETE.
     */
    @POST("/anjia/apiv2/ShareList")
    Observable<LTShareGetListResponseModel> getLtShareList(@Body Map<String,Object> map);

    @HTTP(method = "DELETE", path = "/anjia/apiv2/Share", hasBody = true)
    Observable<CommonRspAIot99StateBean> deleteShareDevice(@Body Map<String,Object> map);

    @POST("/anjia/apiv2/Share")
    Observable<CommonRspAIot99StateBean> shareDevice(@Body Map<String,Object> map);

    @POST("/anjia/apiv2/SetDevicePushFlag")
    Observable<CommonRspAIot99StateBean> setDevicePushFlag(@Body Map<String,Object> map);

    /**
     * Like ltPush, this path sits at the service root rather than under /anjia/apiv2.
     */
    @POST("/g_version_match.php")
    Observable<LTOtaBeanRsp> getFirewareVersion(@Body Map<String,Object> map);

    @POST("/anjia/apiv2/Quit")
    Observable<CommonRspAIot99StateBean> quit(@Body Map<String,Object> map);

    @Deprecated(since = "2026-6-26\u8be5\u72b6\u6001\u901a\u8fc7loginEx\u8fd4\u56de\uff0c\u4e0d\u518d\u9700\u8981\u6b64\u63a5\u53e3")
    @POST("/anjia/apiv2/GetPushOn")
    Observable<ZlPushResp> getPushOn(@Body Map<String,Object> map);

    @POST("/anjia/apiv2/SetPushOn")
    Observable<CommonRspAIot99StateBean> setPushOn(@Body Map<String,Object> map);
    @POST("/anjia/apiv2/GetDeviceLocation")
    Observable<LocationInfoRsp> getDeviceLocation(@Body Map<String,Object> map);

    @POST("/anjia/apiv2/GetDeviceResetRecords")
    Observable<DeviceLastLocation> getDeviceResetRecords(@Body Map<String,Object> map);

    /**
     * 推送注册
     */
    @POST("/anjia/apiv2/UpdatePushRegister")
    Observable<CommonRspAIot99StateBean> UpdatePushRegister(@Body Map<String, Object> map);

    /**
     * 迁移设备
     */
    @PUT("/anjia/apiv2/DivertGid")
    Observable<CommonRspAIot99StateBean> migrateLtDevice(@Body Map<String, Object> map);

    /**
     * 扩展登录
     */
    @POST("/anjia/apiv2/LoginEx")
    Observable<LTLoginRsp> loginEx(@Body Map<String, Object> map);
}
