/*
 * Runs diagnostic HTTP calls chosen by ApiInfo.id and reports each outcome through ApiCallback as
 * a ResponseInfo with a success flag, status label, body text and elapsed milliseconds. The
 * activity sets the device first. executeApi then dispatches to icc_id_status_v2, which uses that
 * device and a token from the cached login data, or to card_info_fast, which signs parameters
 * taken from a cached icc_id_status_v2 response. That cache, mPreviousData, is the state the two
 * calls share, so card_info_fast is skipped until it exists and reports isReady. Requests run on
 * the io scheduler and answer on the main thread.
 */
package com.bravavio.ac18pro.module.networklog.g4info;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.live_player.bean.CardInfoFastResponse;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.bravavio.ac18pro.module.networklog.ApiListAdapter;
import com.bravavio.ac18pro.util.net.ThirdPartySign;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * <p>当前支持接口：</p>
 * <ul>
 *     <li><b>icc_id_status_v2</b>：ICCID 卡状态查询 V2（Header AnjToken + Body iccid/deviceId）；</li>
 *     <li><b>card_info_fast</b>：极速卡信息查询（依赖 mainIccid 字段签名）。</li>
 * </ul>
 *
 * <p>页面只需调用 {@link #executeApi(ApiInfo, ApiCallback)}，
 * 不需要知道任何 token / 签名细节。</p>
 *
 */
public class NetworkLogViewModel extends BaseViewModel {

    // ===================== 公共 Gson =====================

    private final Gson mGson = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    // ===================== 存储 icc_id_status_v2 的返回数据（用于 card_info_fast） =====================

    /**
     * icc_id_status_v2 接口返回的 data 部分缓存。
     * 用于后续 card_info_fast 接口的 target / iccid 字段。
     */
    @Nullable
    private ApiListAdapter.PreviousData mPreviousData = null;

    /**
     * Set by the activity before any request; while null, icc_id_status_v2 reports an error
     * without sending anything.
     */
    @Nullable
    private CommonDevice mDevice = null;

    public void setDevice(@Nullable CommonDevice device) {
        this.mDevice = device;
    }

    // ===================== 公开方法 =====================

    /**
     * 执行指定接口。
     *
     * <p>内部根据 {@link ApiInfo#id} 分发到具体实现。
     * 页面不需要知道任何请求细节。</p>
     *
     * @param info     要执行的接口配置
     * @param callback 状态回调
     */
    public void executeApi(@NonNull ApiInfo info, @NonNull ApiCallback callback) {
        // Any id other than the two shown gets onRequestStart and then an immediate failed
        // response with a cost of 0 ms, so the caller still receives both callbacks in order.
        switch (info.id) {
            case "icc_id_status_v2":
                callGetIccIdStatusV2(info, callback);
                break;
            case "card_info_fast":
                callGetCardInfoFast(info, callback);
                break;
            default:
                callback.onRequestStart(info);
                callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                        false,
                        "Error",
                        "未实现的接口 id：" + info.id,
                        0L
                ));
                break;
        }
    }

    private void callGetIccIdStatusV2(@NonNull ApiInfo info, @NonNull ApiCallback callback) {

        // Guard order matters: a null device is reported as Error, and only a present non-4G
        // device is reported as Skipped. Both answer synchronously with a cost of 0 ms.
        if (mDevice == null) {
            callback.onRequestStart(info);
            callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                    false,
                    "Error",
                    "设备对象为空",
                    0L
            ));
            return;
        }

        if (!mDevice.isIs4GDevice()) {
            callback.onRequestStart(info);
            callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                    false,
                    "Skipped",
                    "当前设备不是 4G 设备，跳过此接口",
                    0L
            ));
            return;
        }

        // 1) Header token
        Map<String, String> headers = buildAuthHeaders();

        // 2) Body 参数——只需 iccid 和 deviceId
        Map<String, Object> formMap = new LinkedHashMap<>();
        // An empty or null iccId is sent as an empty string, whereas deviceId is passed unchanged.
        formMap.put("iccid", TextUtils.isEmpty(mDevice.getIccId()) ? "" : mDevice.getIccId());
        formMap.put("deviceId", mDevice.getDeviceId());

        // 3) 回调开始
        callback.onRequestStart(info);

        // Timing starts after onRequestStart, so the cost covers building the Retrofit interface,
        // the round trip and the switch back to the main thread.
        long startMs = System.currentTimeMillis();
        RetrofitFactory.getHttpInterface("https://app-api.example", BaseUrl_X_HttpInterface.class)
                .getIccIdStatusV2(headers, formMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<G4DeviceResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to the repository so it is tracked with the
                        // view model's other disposables.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull G4DeviceResponse resp) {
                        // The cache is refreshed before onResponse, so the activity's
                        // getPreviousData call inside that callback sees this response. A response
                        // without usable data clears the cache.
                        long costMs = System.currentTimeMillis() - startMs;

                        // 缓存 data（供 card_info_fast 使用）
                        cachePreviousData(resp);

                        callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                                true,
                                "200 OK",
                                toJsonPretty(resp),
                                costMs
                        ));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        long costMs = System.currentTimeMillis() - startMs;
                        // The throwable's message becomes the body and may be null when the
                        // exception carries no message.
                        callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                                false,
                                "Error",
                                e == null ? "unknown" : e.getMessage(),
                                costMs
                        ));
                    }

                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }


    /**
     * 缓存 icc_id_status_v2 返回的 data 字段，供 card_info_fast 使用。
     */
    private void cachePreviousData(@Nullable G4DeviceResponse resp) {
        // Each failure path resets the cache to null, so a later card_info_fast is skipped rather
        // than signed with data from an earlier response.
        if (resp == null || resp.getData() == null) {
            mPreviousData = null;
            return;
        }

        // data 字段是 JsonObject，需要解析为 G4DataBean
        JsonObject dataJson = resp.getData();
        G4DataBean dataBean;
        try {
            // The raw data JsonObject is mapped onto G4DataBean with the shared Gson, and a
            // mapping exception is caught here instead of reaching the Rx observer.
            dataBean = mGson.fromJson(dataJson, G4DataBean.class);
        } catch (Exception e) {
            mPreviousData = null;
            return;
        }

        if (dataBean == null) {
            mPreviousData = null;
            return;
        }

        // Only mainIccid, iccid and provider are kept; whether they are enough is decided later by
        // isReady.
        mPreviousData = new ApiListAdapter.PreviousData(dataBean.getMainIccid(), dataBean.getIccid(), dataBean.getProvider());
    }

    @Nullable
    public ApiListAdapter.PreviousData getPreviousData() {
        return mPreviousData;
    }

    // ===================== card_info_fast =====================

    /**
     * 极速卡信息查询接口。
     *
     * <p>该接口依赖 {@link ApiListAdapter.PreviousData#mainIccid} 参与签名计算。
     * 若前置接口尚未执行（mainIccid 为空），则直接回调错误提示。</p>
     *
     * <p>参数说明：</p>
     * <ul>
     *     <li>appId：调用方身份标识</li>
     *     <li>timestamp：yyyyMMddHHmmss 格式时间</li>
     *     <li>nonceStr：32位随机字母数字</li>
     *     <li>target：mainIccid</li>
     *     <li>iccid：前置接口返回的 iccid</li>
     *     <li>signature：由以上参数与 appKey 计算的签名</li>
     * </ul>
     */
    private void callGetCardInfoFast(@NonNull ApiInfo info, @NonNull ApiCallback callback) {
        // The appId goes into the signed request parameters, while the appKey is passed only to
        // the signature computation and is never put in the request map.
        final String cardInfoFastAppId = "YOUR_APP_ID";
        final String cardInfoFastAppKey = "YOUR_APP_KEY";
        // 前置检查：必须有 mainIccid（来自 icc_id_status_v2 响应）
        if (mPreviousData == null || !mPreviousData.isReady()) {
            callback.onRequestStart(info);
            callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                    false,
                    "Skipped",
                    "请先执行上一步「ICCID 卡状态查询」获取 mainIccid 后再调用此接口。",
                    0L
            ));
            return;
        }

        // 1) 生成时间戳 & 随机字符串
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The timestamp is the current local time as 14 digits in yyyyMMddHHmmss order, and a
        // fresh 32-character nonce is drawn on every call.
        String nonce = ThirdPartySign.generateRandomAlphaNumeric(32);

        // 2) 构建参数 Map（用于签名和请求体）
        Map<String, String> params = new LinkedHashMap<>();
        // LinkedHashMap keeps the order appId, timestamp, nonceStr, target, iccid, which is the
        // order in which ThirdPartySign.sign receives the entries.
        params.put("appId", cardInfoFastAppId);
        params.put("timestamp", timestamp);
        params.put("nonceStr", nonce);
        params.put("target", mPreviousData.mainIccid);
        params.put("iccid", mPreviousData.iccid);


        // The signature is computed over the five entries before it is added, so signature itself
        // is not part of the signed input. The same map, now with six entries, is sent as the
        // request parameters.
        String signature = ThirdPartySign.sign(params, cardInfoFastAppKey, "1");
        params.put("signature", signature);

        // 3) 回调开始
        callback.onRequestStart(info);

        long startMs = System.currentTimeMillis();
        RetrofitFactory.getHttpInterface("https://card-api.example", BaseUrl_X_HttpInterface.class)
                .getCardInfoFast(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoFastResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull CardInfoFastResponse resp) {
                        // Unlike icc_id_status_v2, a successful response here caches nothing and
                        // leaves mPreviousData as it was.
                        long costMs = System.currentTimeMillis() - startMs;
                        callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                                true,
                                "200 OK",
                                toJsonPretty(resp),
                                costMs
                        ));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        long costMs = System.currentTimeMillis() - startMs;
                        callback.onResponse(info, new ApiListAdapter.ResponseInfo(
                                false,
                                "Error",
                                e == null ? "unknown" : e.getMessage(),
                                costMs
                        ));
                    }

                    @Override
                    public void onComplete() {
                        // no-op
                    }
                });
    }

    // ===================== 内部工具方法 =====================

    /**
     * 构建带 token 的请求头。
     *
     * @return 请求头 Map，包含 AnjToken
     */
    @NonNull
    private Map<String, String> buildAuthHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();
        // A missing login cache or missing data yields an empty AnjToken value, so the header is
        // still sent rather than left out.
        headers.put("AnjToken", safeAccessToken());
        return headers;
    }

    /**
     * 从缓存中读取 accessToken。
     *
     * @return accessToken 字符串；若缓存为空则返回空字符串
     */
    private String safeAccessToken() {
        // The cached login data is read again on every request, so a token updated in the cache is
        // used by the next call.
        RespLoginData loginData = obtainLoginData();
        if (loginData != null && loginData.getData() != null) {
            return loginData.getData().getAccessToken();
        }
        return "";
    }

    /**
     * 从缓存读取登录数据。
     */
    private RespLoginData obtainLoginData() {
        return CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
    }

    /**
     * 将任意对象格式化为 JSON 字符串（漂亮打印）。
     *
     * @param obj 待序列化对象
     * @return JSON 字符串；若 obj 为 null 则返回空字符串
     */
    @NonNull
    private String toJsonPretty(@Nullable Object obj) {
        // A null object gives an empty body and an empty Map gives {}. Any Gson failure falls back
        // to String.valueOf, so callers get text rather than an exception from serialization.
        if (obj == null) return "";
        try {
            if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) {
                return "{}";
            }
            return mGson.toJson(obj);
        } catch (Exception ignore) {
            return String.valueOf(obj);
        }
    }

    // ===================== 回调接口 =====================

    /**
     * 接口执行回调。
     */
    public interface ApiCallback {

        /**
         * 请求已发出，可在此标记「请求中」状态。
         *
         * @param info 接口配置
         */
        void onRequestStart(@NonNull ApiInfo info);

        /**
         * 请求完成（成功/失败均会回调）。
         *
         * @param info     接口配置
         * @param response 响应封装结构
         */
        void onResponse(@NonNull ApiInfo info, @NonNull ApiListAdapter.ResponseInfo response);
    }
}
