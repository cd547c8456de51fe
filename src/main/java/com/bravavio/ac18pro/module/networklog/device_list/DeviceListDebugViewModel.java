/*
 * Runs the device-list debug request chosen by ApiInfo.id and reports the outcome to an
 * ApiCallback as a ResponseInfo holding success, status text, a body string and elapsed
 * milliseconds. get_user_device_list builds a request from cached login data and sends it through
 * Retrofit with RxJava. list_binding_by_account delegates to GetAliDeviceHelper and relays its
 * answer through ListBindingCallback, and any other id fails at once. Every path calls
 * onRequestStart before onResponse, and both network paths deliver onResponse on the main thread.
 */
package com.bravavio.ac18pro.module.networklog.device_list;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.home.fragment.monitor.tool.GetAliDeviceHelper;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRequestModel;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginRsp;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.bravavio.ac18pro.module.networklog.ApiListAdapter;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 设备列表页接口联调 ViewModel：list_binding_by_account 走 GetAliDeviceHelper，get_user_device_list 走 LT 接口。
 */
public class DeviceListDebugViewModel extends BaseViewModel {

    /**
     * Pretty printing keeps bodies readable in a card, and disabling HTML escaping leaves
     * characters such as < > & and = as they are instead of writing them as escape sequences.
     */
    private final Gson mGson = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    /** 接口回调：请求开始时回调，请求结束时回调 response。 */
    public interface ApiCallback {
        /**
         * Every path in executeApi calls this before onResponse, including the immediate-failure
         * paths.
         */
        void onRequestStart(@NonNull ApiInfo api);
        /**
         * On the network paths this arrives on the main thread; on immediate failures it runs on
         * the thread that called executeApi.
         */
        void onResponse(@NonNull ApiInfo api, @NonNull ApiListAdapter.ResponseInfo resp);
    }

    /**
     * 根据 api.id 执行对应接口。
     * 目前实现 list_binding_by_account（阿里设备列表）和 get_user_device_list（LT 设备列表），其余提示未实现。
     */
    public void executeApi(@NonNull ApiInfo api, @NonNull ApiCallback callback) {
        // Dispatch uses an exact string match on api.id; an unmatched id gets a failed
        // ResponseInfo with status Error and zero duration, and no request is sent.
        switch (api.id) {
            case "list_binding_by_account":
                callListBindingByAccount(api, callback);
                break;
            case "get_user_device_list":
                callGetUserDeviceList(api, callback);
                break;
            default:
                callback.onRequestStart(api);
                callback.onResponse(api, new ApiListAdapter.ResponseInfo(
                        false,
                        "Error",
                        "未实现的接口 id：" + api.id,
                        0L));
                break;
        }
    }

    /**
     * 调用 LT 的 get_user_device_list，入参为 LTLoginRequestModel（ua, name, stoken, appkey, plang, ptype, 可选 token）。
     */
    private void callGetUserDeviceList(@NonNull ApiInfo api, @NonNull ApiCallback callback) {
        // With no cached login data, or data without a DataDTO, there is nothing to fill the
        // request, so the call fails with zero duration; onRequestStart is still sent first to
        // keep the callback order.
        RespLoginData loginData = obtainLoginData();
        if (loginData == null || loginData.getData() == null) {
            callback.onRequestStart(api);
            callback.onResponse(api, new ApiListAdapter.ResponseInfo(
                    false, "Error", "未获取到登录数据，请先登录", 0L));
            return;
        }
        RespLoginData.DataDTO dataDTO = loginData.getData();
        String ua = dataDTO.getOpenId();
        String u = dataDTO.getAccountName();
        LTLoginRequestModel requestModel = new LTLoginRequestModel();
        requestModel.setUa(ua);
        requestModel.setName(u);
        // stoken joins AJ/, the account name and the current epoch millis, so each request gets a
        // fresh value; for example, name abc at 1000 ms gives AJ/abc1000.
        requestModel.setStoken("AJ/" + u + System.currentTimeMillis());
        requestModel.setAppkey("YOUR_APP_KEY");
        requestModel.setPlang(1);
        requestModel.setPtype(2);
        // The token is set only when a cached LTLoginRsp exists and has a non-empty token;
        // otherwise the request goes out without it.
        LTLoginRsp ltLogin = CacheUtils.getObject("sp_key_lt_loginData_obj", LTLoginRsp.class);
        if (ltLogin != null && !TextUtils.isEmpty(ltLogin.getToken())) {
            requestModel.setToken(ltLogin.getToken());
        }
        callback.onRequestStart(api);
        // Timing starts here, so the reported duration also covers creating the HTTP interface,
        // not only the request.
        long startMs = System.currentTimeMillis();
        AIot99_HttpInterface httpInterface = RetrofitFactory.getHttpInterface(
                AIot99_NetAPI.BASE_URL_A_IOT_99_WEB,
                AIot99_HttpInterface.class,
                Base64ConverterFactory.create());
        // The request runs on the io scheduler, and results are observed on the main thread so the
        // activity's callback can update views.
        httpInterface.getUserDeviceList(requestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LTLoginAndDeviceListModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to the repository so it can be disposed
                        // together with the view model's other subscriptions.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull LTLoginAndDeviceListModel response) {
                        long duration = System.currentTimeMillis() - startMs;
                        int code = response.getCode();
                        // Success comes from the code inside the response body, not the HTTP
                        // status: any code from 200 to 299 shows as 200 OK, so 204 shows 200 OK
                        // while 401 shows 401.
                        boolean success = code >= 200 && code < 300;
                        String body = toJsonPretty(response);
                        callback.onResponse(api, new ApiListAdapter.ResponseInfo(
                                success,
                                success ? "200 OK" : String.valueOf(code),
                                body,
                                duration));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or conversion failures end here with status Error and the
                        // exception message as the body, and the duration covers the failed
                        // attempt.
                        long duration = System.currentTimeMillis() - startMs;
                        callback.onResponse(api, new ApiListAdapter.ResponseInfo(
                                false,
                                "Error",
                                e != null ? e.getMessage() : "unknown",
                                duration));
                    }

                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }

    /** 从缓存获取登录数据。 */
    private RespLoginData obtainLoginData() {
        // callGetUserDeviceList treats a null result, or one with no data, as not logged in.
        return CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
    }

    private void callListBindingByAccount(@NonNull ApiInfo api, @NonNull ApiCallback callback) {
        callback.onRequestStart(api);
        long startMs = System.currentTimeMillis();
        // Each call uses a new helper, and ListBindingCallback carries this request's start time,
        // callback and api so the answer is matched back to it.
        new GetAliDeviceHelper().listBindingByAccount(new ListBindingCallback(startMs, callback, api));
    }

    private String toJsonPretty(Object obj) {
        // Null becomes an empty string and an empty Map becomes {}; if serialization throws, the
        // object's String.valueOf text is used instead.
        if (obj == null) return "";
        try {
            if (obj instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) obj;
                if (map.isEmpty()) return "{}";
            }
            return mGson.toJson(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }

    /**
     * Turns GetAliDeviceHelper's result into a ResponseInfo, fixing the start time, callback and
     * api for one request.
     */
    private final class ListBindingCallback implements GetAliDeviceHelper.IDataCallBack {

        ListBindingCallback(long startMs,
                            @NonNull ApiCallback callback,
                            @NonNull ApiInfo api) {
            mStartMs = startMs;
            mCallback = callback;
            mApi = api;
        }

        private final long mStartMs;
        private final ApiCallback mCallback;
        private final ApiInfo mApi;

        @Override
        public void onDeviceListCallBack(boolean status, List models, String msg) {
            long duration = System.currentTimeMillis() - mStartMs;
            final boolean ok = status;
            final String statusText = status ? "200 OK" : "Error";
            final String body;
            if (status) {
                // When status is true, models must not be null because its size is read; the body
                // starts with the count line, so three models give a first line reporting 3
                // devices, followed by the models as JSON.
                int count = models.size();
                body = "查询到 " + count + " 个阿里设备\n\n" + toJsonPretty(models);
            } else {
                // On failure the helper's msg becomes the body, or a default text when msg is null
                // or empty.
                body = TextUtils.isEmpty(msg) ? "查询阿里设备失败" : msg;
            }
            final ApiListAdapter.ResponseInfo resp = new ApiListAdapter.ResponseInfo(
                    ok,
                    statusText,
                    body,
                    duration);
            // 回到主线程回调结果
            Observable.just(resp)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> mCallback.onResponse(mApi, r));
        }
    }
}
