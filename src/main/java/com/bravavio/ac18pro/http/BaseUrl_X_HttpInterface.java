/*
 * Describes the HTTP calls for account management, device binding, sharing, transfer,
 * cloud-storage status and engineer binding, which Retrofit turns into a working client at
 * runtime. Each method returns an RxJava Observable whose request is sent when it is subscribed.
 * The @Body is encoded by whatever converter the Retrofit instance was built with. Apart from
 * register, getVerifyCode, resetPassword and getCardInfoFast, every call takes a header map from
 * the caller, so per-request headers are assembled outside this interface.
 */
package com.bravavio.ac18pro.http;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.module.bind_device.bean.RealIdRsp;
import com.bravavio.ac18pro.module.device_migrate.bean.TransferResponse;
import com.bravavio.ac18pro.module.device_migrate.bean.UserBindingDeviceResponse;
import com.bravavio.ac18pro.module.home.fragment.mine.bean.GetEngineerBindRsp;
import com.bravavio.ac18pro.module.home.fragment.mine.bean.WorkInfoRsp;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.CloudStatusResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ExInfoReqBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ExInfoResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.bravavio.ac18pro.module.live_player.bean.CardInfoFastResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL itself carries.
 */
public interface BaseUrl_X_HttpInterface {
    @POST("/api/users/account/register")
    Observable<RespRegisterBean> register(@Body Map<String, Object> body);

    /**
     * The action goes in the URL query string, encoded by Retrofit, while the other fields travel
     * in the body; a null action leaves the parameter out.
     */
    @POST("/api/users/account/captcha")
    Observable<CommonResponseStateBean> getVerifyCode(@Query("action") String action, @Body Map<String, Object> body);

    /**
     * Retrofit rejects a null header map with an exception, so callers pass an empty map when no
     * headers apply.
     */
    @POST("/api/users/account/refreshToken")
    Observable<RespLoginData> refreshToken(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    @PUT("/api/users/account/changePassword")
    Observable<RespRegisterBean> resetPassword(@Body Map<String, Object> body);

    @POST("/api/users/account/thirdLogin")
    Observable<RespLoginData> thirdLogin(@HeaderMap Map<String, String> header,
                                         @Body Map<String, Object> body);
    /**
     * The only call here outside /api; it takes a String-only map and no headers.
     */
    @POST("/smartiot/api/v1/getCurrentPackage.json")
    Observable<CardInfoFastResponse> getCardInfoFast(@Body  Map<String, String> body);

    @POST("/api/users/account/login")
    Observable<RespLoginData> login(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    /**
     * Shares the GET endpoint with getIccIdStatus below and differs only in the class the reply is
     * decoded into. With encoded = true, Retrofit inserts the map's keys and values into the query
     * as given, so callers must percent-encode any reserved characters first.
     */
    @GET("/api/users/device/iccidStatus")
    Observable<G4DeviceResponse> getIccIdStatusV2(@HeaderMap Map<String, String> header, @QueryMap(encoded = true) Map<String, Object> body);

    @GET("/api/users/device/iccidStatus")
    Observable<IccIdStatusResponse> getIccIdStatus(@HeaderMap Map<String, String> header, @QueryMap(encoded = true) Map<String, Object> body);

    /**
     * Takes no parameters, so the user is identified by the headers alone.
     */
    @GET("/api/users/device/queryUserBindingDevice")
    Observable<UserBindingDeviceResponse> queryUserBindingDevice(@HeaderMap Map<String, String> header);

    @POST("/api/users/device/share")
    Observable<DevicePermissionResponse> setDeviceSharePermission(@HeaderMap Map<String, String> header,
                                                                  @Body Map<String, Object> body);
    /**
     * A GET, so unlike unRegister it carries nothing but headers.
     */
    @GET("/api/users/account/logout")
    Observable<CommonResponseStateBean> logout(@HeaderMap Map<String, String> header);
    @HTTP(method = "DELETE", path = "/api/users/account/unregister", hasBody = true)
    Observable<CommonResponseStateBean> unRegister(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    @POST("/api/users/device/sharedToMe")
    Observable<SharedToMeResponse> sharedToMe(@HeaderMap Map<String, String> header, @Body Map<String, String> map);

    @POST("/api/users/friend/add")
    Observable<AddFriendResponse> addFriend(@HeaderMap Map<String, String> headers, @Body Map<String, Object> jsonObject);

    @POST("/api/users/device/sharedInfo")
    Observable<ShareInfoResponse> sharedInfo(@HeaderMap Map<String, String> header,@Body Map<String, String> body);

    @POST("/api/users/device/bindNotify")
    Observable<CommonResponseStateBean> bindNotify(@HeaderMap Map<String, String> header,@Body Map<String, Object> body);

    /**
     * The body is a typed ExInfoReqBean rather than a map, so the serialized field names come from
     * that class.
     */
    @POST("/api/users/device/getExInfo")
    Observable<ExInfoResponse> getExInfo(@HeaderMap Map<String, String> header,@Body ExInfoReqBean body);

    /**
     * The query map is encoded = true, so values are placed in the URL unescaped, as with
     * getIccIdStatus.
     */
    @GET("/api/users/device/cloudStorage/status")
    Observable<CloudStatusResponse> getCloudStorageStatus(@HeaderMap Map<String, String> header,@QueryMap(encoded = true) Map<String, Object> body);

    /**
     * This and setDeviceGroups return a raw Gson JsonObject, leaving callers to read the fields
     * themselves.
     */
    @POST("/api/users/appData/get")
    Observable<JsonObject> getDeviceGroups(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    @POST("/api/users/appData/set")
    Observable<JsonObject> setDeviceGroups(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    /**
     * Same response type as getCloudStorageStatus, but the parameters go in a POST body instead of
     * the query string.
     */
    @POST("/api/users/device/cloudStorage/statusV2")
    Observable<CloudStatusResponse> getCloudStorageStatusV2(@HeaderMap Map<String, String> header, @Body Map<String, String> body);
    @POST("/api/users/device/realId")
    Observable<RealIdRsp> realId(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    /**
     * transfer decodes into TransferResponse, while transferV2 below returns only the common state
     * bean.
     */
    @POST("/api/users/device/transfer")
    Observable<TransferResponse> transfer(@HeaderMap Map<String, String> header, @Body Map<String, String> body);

    @POST("/api/users/device/transferV2")
    Observable<CommonResponseStateBean> transferV2(@HeaderMap Map<String, String> header, @Body Map<String, String> body);

    @PUT("/api/users/account/setAccountInfo")
    Observable<CommonResponseStateBean> setAccountInfo(@HeaderMap Map<String,String> headers, @Body Map<String,Object> body);

    //获取工程师绑定信息
    @POST("/api/device/getEngineerBindValue")
    Observable<GetEngineerBindRsp> getEngineerBindValue(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    //工程账号绑定设备
    @POST("/api/device/engineerBindDevice")
    Observable<CommonResponseStateBean> engineerBindDevice(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    //普通用户绑定给工程
    @POST("/api/device/deviceAssignEngineer")
    Observable<CommonResponseStateBean> deviceAssignEngineer(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    //查询工作信息
    @POST("/api/users/engineer/workInfo")
    Observable<WorkInfoRsp> workInfo(@HeaderMap Map<String, String> header);
}
