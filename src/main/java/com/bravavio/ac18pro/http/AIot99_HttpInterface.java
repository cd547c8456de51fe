/*
 * Retrofit service for login, logout, and adding, editing, deleting and sharing devices. Login
 * takes caller-supplied headers plus an object map as its JSON body; every other call sends a
 * string map as the body. Each method returns an RxJava Observable that emits the parsed response
 * when subscribed.
 */
package com.bravavio.ac18pro.http;

import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.module.login.bean.RespLoginDataAIot99;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface AIot99_HttpInterface {
    /**
     * 登录接口
     */
    @POST("/anjia/apiv2/Login")
    Observable<RespLoginDataAIot99> login(@HeaderMap Map<String, String> extParamsMap, @Body Map<String, Object> loginParamsMap);

    @HTTP(method = "DELETE", path = "/anjia/apiv2/Device", hasBody = true)
    Observable<CommonRspAIot99StateBean> deleteDevice(@Body Map<String, String> paramsMap);

    @POST("/anjia/apiv2/Device")
    Observable<CommonRspAIot99StateBean> addDevice(@Body Map<String, String> paramsMap);

    @PUT("/anjia/apiv2/Device")
    Observable<CommonRspAIot99StateBean> editDevice(@Body Map<String, String> paramsMap);

    /**
     * Same DELETE-with-body form as deleteDevice, aimed at the share path.
     */
    @HTTP(method = "DELETE", path = "/anjia/apiv2/Share", hasBody = true)
    Observable<CommonRspAIot99StateBean> deleteShareDevice(@Body Map<String, String> paramsMap);

    @POST("/anjia/apiv2/Share")
    Observable<CommonRspAIot99StateBean> shareDevice(@Body Map<String, String> paramsMap);

    /**
     * Unlike the other calls, logout posts to a path outside the /anjia/apiv2 prefix.
     */
    @POST("/api/users/account/logout")
    Observable<CommonRspAIot99StateBean> logout(@Body Map<String, String> paramsMap);

}
