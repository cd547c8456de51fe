/*
 * Declares the account calls under /api/app/account: registration, captcha request and check,
 * login, token refresh, password change and third-party login. The calls shared with the
 * /api/users/account interface match it in signature, except getVerifyCode, which has no action
 * query parameter here.
 */
package com.bravavio.ac18pro.http.anjia;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface SecureBaseUrl_X_HttpInterface {
    @POST("/api/app/account/register")
    Observable<RespRegisterBean> register(@Body Map<String, Object> body);

    /**
     * The body must carry everything, since no query parameter or header is sent.
     */
    @POST("/api/app/account/captcha")
    Observable<CommonResponseStateBean> getVerifyCode(@Body Map<String, Object> body);

    @POST("/api/app/account/login")
    Observable<RespLoginData> login(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    @POST("/api/app/account/refreshToken")
    Observable<RespLoginData> refreshToken(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    @PUT("/api/app/account/changePassword")
    Observable<RespRegisterBean> resetPassword(@Body Map<String, Object> body);

    @POST("/api/app/account/thirdLogin")
    Observable<RespLoginData> thirdLogin(@HeaderMap Map<String, String> header,
                                         @Body Map<String, Object> body);

    /**
     * Verifies a captcha from body data only; unlike login it takes no header map.
     */
    @POST("/api/app/account/checkCaptcha")
    Observable<CommonResponseStateBean> checkCaptcha(@Body Map<String, Object> body);
}
