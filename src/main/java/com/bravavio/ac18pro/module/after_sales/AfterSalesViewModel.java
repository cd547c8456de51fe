/*
 * Runs three authenticated after-sales calls: looking up a device's engineer binding, binding a
 * device through an authorization code, and assigning an engineer account to a device. Each method
 * reads the cached login record, builds the same two header values (the access token and a JSON
 * client-info string), and sends the request on a background thread. Each method then reports the
 * outcome through its own pair of success and failure LiveData fields, which the view layer
 * observes. The calls share no state beyond the cached login, so they need no particular order.
 */
package com.bravavio.ac18pro.module.after_sales;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.after_sales.bean.EngineerCodeData;
import com.bravavio.ac18pro.module.home.fragment.mine.bean.GetEngineerBindRsp;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.AnjClientInfoUtil;
import com.bravavio.ac18pro.util.ExtraFunction;
import com.alibaba.fastjson.JSON;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

public class AfterSalesViewModel extends BaseViewModel {
    public static final String TAG = "AfterSalesActivity";

    /**
     * 获取工程师绑定情况
     */
    public final MutableLiveData<GetEngineerBindRsp.DataDTO> getEngineerBindValueSuccess = new MutableLiveData<>();
    /**
     * Receives either the message passed to onFail, or the server message followed by its code in
     * brackets when the reply's success flag is false, e.g. "expired" with code 401 becomes
     * "expired[401]".
     */
    public final MutableLiveData<String> getEngineerBindValueFailed = new MutableLiveData<>();

    /**
     * 工程师绑定设备
     */
    public final MutableLiveData<String> engineerBindDeviceSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> engineerBindDeviceFailed = new MutableLiveData<>();

    /**
     * 设备分配工程师
     */
    public final MutableLiveData<String> deviceAssignEngineerSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> deviceAssignEngineerFailed = new MutableLiveData<>();

    /**
     * 设备分配工程师
     */
    public void deviceAssignEngineer(GetEngineerBindRsp.DataDTO dataDTO, String engineerAccont) {
        // If no login record with data is cached, the method returns before any request and
        // neither LiveData of the pair is updated, so an observer waiting for a result hears
        // nothing.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) return;

        // The first map becomes the request headers: the access token, and a client-info map
        // serialized to one JSON string.
        RetrofitFactory.getHttpInterface("https://api-server.example", BaseUrl_X_HttpInterface.class)
                .deviceAssignEngineer(new HashMap<String, String>() {{
                    put("AnjToken", respLoginData.getData().getAccessToken());
                    put("AnjClientInfo", JSON.toJSONString(new HashMap<String, String>() {{
                        put("clientKind", "Android");
                        put("clientVersion", "5.4.3");
                        // Language and country are joined by a hyphen, e.g. en and US give en-US.
                        put("clientLanguage", ExtraFunction.getPhoneLanguage() + "-" + ExtraFunction.getPhoneCountry());

                        // Inside this double-brace initializer, this is the inner client-info map,
                        // so the vendor details end up in the JSON. The initializer runs before
                        // toJSONString is called, so they are included in the serialized string.
                        AnjClientInfoUtil.putDeviceVendor(this);
                    }}));
                }}, new HashMap<String, Object>() {{
                    put("deviceId", dataDTO.getDeviceId());
                    put("engineerAccont", engineerAccont);
                }})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {

                    @Override
                    public void onFail(String msg) {
                        deviceAssignEngineerFailed.postValue(msg);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Registers the subscription with the repository's disposable collection,
                        // so it is tracked alongside the view model's other requests.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CommonResponseStateBean respBean) {
                        Objects.toString(respBean);
                        // A reply counts as success only when it is non-null and its success flag
                        // is true.
                        if (respBean != null && respBean.getSuccess()) {
                            deviceAssignEngineerSuccess.postValue("");
                        } else {
                            deviceAssignEngineerFailed.postValue(respBean.getMessage() + "[" + respBean.getCode() + "]");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 工程师绑定设备
     */
    public void engineerBindDevice(EngineerCodeData data) {
        // This uses the same login check as deviceAssignEngineer: with no cached token, no request
        // is sent and no LiveData changes.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) return;

        RetrofitFactory.getHttpInterface("https://api-server.example", BaseUrl_X_HttpInterface.class)
                .engineerBindDevice(new HashMap<String, String>() {{
                    put("AnjToken", respLoginData.getData().getAccessToken());
                    put("AnjClientInfo", JSON.toJSONString(new HashMap<String, String>() {{
                        put("clientKind", "Android");
                        put("clientVersion", "5.4.3");
                        put("clientLanguage", ExtraFunction.getPhoneLanguage() + "-" + ExtraFunction.getPhoneCountry());

                        AnjClientInfoUtil.putDeviceVendor(this);
                    }}));
                }}, new HashMap<String, Object>() {{
                    // All three values are copied unchanged from the EngineerCodeData into the
                    // body, so any of them that was left null is sent as null.
                    put("deviceId", data.getDeviceId());
                    put("authCode", data.getAuthCode());
                    put("targetUserId", data.getTargetUserId());
                }})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<CommonResponseStateBean>() {

                    @Override
                    public void onFail(String msg) {
                        engineerBindDeviceFailed.postValue(msg);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CommonResponseStateBean respBean) {
                        Objects.toString(respBean);
                        // Success posts an empty string to engineerBindDeviceSuccess. A reply
                        // whose success flag is false goes to the failure field in the same
                        // "message[code]" form.
                        if (respBean != null && respBean.getSuccess()) {
                            engineerBindDeviceSuccess.postValue("");
                        } else {
                            engineerBindDeviceFailed.postValue(respBean.getMessage() + "[" + respBean.getCode() + "]");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取工程师绑定情况
     */
    public void getEngineerBindValue(CommonDevice item) {
        item.getDeviceId();

        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (respLoginData == null || respLoginData.getData() == null) return;

        RetrofitFactory.getHttpInterface("https://api-server.example", BaseUrl_X_HttpInterface.class)
                .getEngineerBindValue(new HashMap<String, String>() {{
                    put("AnjToken", respLoginData.getData().getAccessToken());
                    put("AnjClientInfo", JSON.toJSONString(new HashMap<String, String>() {{
                        put("clientKind", "Android");
                        put("clientVersion", "5.4.3");
                        put("clientLanguage", ExtraFunction.getPhoneLanguage() + "-" + ExtraFunction.getPhoneCountry());

                        AnjClientInfoUtil.putDeviceVendor(this);
                    }}));
                }}, new HashMap<String, Object>() {{
                    // The only body field is the device id of the given device.
                    put("deviceId", item.getDeviceId());
                }})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<GetEngineerBindRsp>() {

                    @Override
                    public void onFail(String msg) {
                        getEngineerBindValueFailed.postValue(msg);
                    }

                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GetEngineerBindRsp respBean) {
                        Objects.toString(respBean);
                        // Unlike the other two calls, a successful reply hands its data object
                        // directly to the success LiveData rather than an empty string.
                        if (respBean != null && respBean.getSuccess()) {

                            GetEngineerBindRsp.DataDTO dataDTO = respBean.getData();
                            getEngineerBindValueSuccess.postValue(dataDTO);
                        } else {
                            // The failure text has the same "message[code]" form as the other two
                            // methods, so one observer format fits all three failure fields.
                            getEngineerBindValueFailed.postValue(respBean.getMessage() + "[" + respBean.getCode() + "]");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
