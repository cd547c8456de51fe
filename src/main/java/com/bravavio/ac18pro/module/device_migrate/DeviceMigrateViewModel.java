/*
 * Moves a device to another account and reports the outcome through migrateSuccess and
 * migrateFailed. Each public call reads the cached login first and fails at once without it. It
 * then sends its request through call, which works on the io scheduler and delivers on the main
 * thread, so results use setValue. IoT-cloud devices go to the transfer or transferV2 endpoint
 * with the account name and iotId, authenticated by the AnjToken header. AIot devices go to the
 * AIot99 API keyed by open ids; isExistAccount looks up an account's open id, the kind of id
 * migrateLtDevice sends as toUA.
 */
package com.bravavio.ac18pro.module.device_migrate;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.device_migrate.bean.TransferResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品交接: hands a device over to another account (the account service for IoT-cloud devices,
 * the AIot99 API for AIot devices).
 */
public class DeviceMigrateViewModel extends BaseViewModel {
    /**
     * Carries the name of the receiving account, or for an AIot move the friend's open id.
     */
    public MutableLiveData<String> migrateSuccess = new MutableLiveData<>();
    // the reason, shown after the "migration failed" text
    public MutableLiveData<String> migrateFailed = new MutableLiveData<>();

    public interface IExistAccount {
        /** status true: openIdOrMsg is the account's open id, false: the message to show. */
        void onResult(boolean status, String openIdOrMsg);
    }

    private static RespLoginData.DataDTO login() {
        RespLoginData data = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // Null when nothing is cached or the cache holds no data part; callers treat both as
        // signed out.
        return data == null ? null : data.getData();
    }

    private static Map<String, String> headers(RespLoginData.DataDTO login) {
        Map<String, String> headers = new HashMap<>();
        // The session token goes in the AnjToken header on every account-service call.
        headers.put("AnjToken", login.getAccessToken());
        return headers;
    }

    private static BaseUrl_X_HttpInterface api() {
        return RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
    }

    private <T> void call(Observable<T> observable, CommonObserver<T> observer) {
        // Delivery on the main thread is what lets every observer here use setValue.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /** Looks the account up through the account service; the answer carries its open id. */
    public void isExistAccount(String accountName, IExistAccount callBack) {
        RespLoginData.DataDTO login = login();
        if (login == null) {
            // Answered at once, before any request, on the caller's thread.
            callBack.onResult(false, "not signed in");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("accountName", accountName);
        call(api().addFriend(headers(login), body), new MigrateObserver<AddFriendResponse>() {
            @Override
            public void onSuccess(AddFriendResponse rsp) {
                // Needs success true and data; a null success counts as false through
                // Boolean.TRUE.equals.
                if (rsp != null && Boolean.TRUE.equals(rsp.getSuccess()) && rsp.getData() != null) {
                    callBack.onResult(true, rsp.getData().getFriendOpenId());
                } else {
                    // A null reply gives an empty message.
                    callBack.onResult(false, rsp == null ? "" : rsp.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                // Overrides MigrateObserver.onFail, so a failed lookup goes to the callback and
                // never touches migrateFailed.
                callBack.onResult(false, msg);
            }
        });
    }

    public void migrateDevice(String accountName, CommonDevice device) {
        RespLoginData.DataDTO login = login();
        if (login == null) {
            // Empty text: the failure shows with no reason after the failed text.
            migrateFailed.setValue("");
            return;
        }
        // Same body as migrateDeviceV2; only the endpoint and the reply type differ.
        call(api().transfer(headers(login), body(accountName, device)), new MigrateObserver<TransferResponse>() {
            @Override
            public void onSuccess(TransferResponse rsp) {
                if (rsp != null && rsp.isSuccess()) {
                    migrateSuccess.setValue(accountName);
                } else {
                    migrateFailed.setValue(rsp == null ? "" : rsp.getMessage());
                }
            }
        });
    }

    /** For new devices: the activity stops and unbinds the device itself after success. */
    public void migrateDeviceV2(String accountName, CommonDevice device) {
        RespLoginData.DataDTO login = login();
        if (login == null) {
            migrateFailed.setValue("");
            return;
        }
        call(api().transferV2(headers(login), body(accountName, device)), new MigrateObserver<CommonResponseStateBean>() {
            @Override
            public void onSuccess(CommonResponseStateBean rsp) {
                if (rsp != null && rsp.getSuccess()) {
                    migrateSuccess.setValue(accountName);
                } else {
                    migrateFailed.setValue(rsp == null ? "" : rsp.getMessage());
                }
            }
        });
    }

    public void migrateLtDevice(String friendOpenId, CommonDevice device) {
        RespLoginData.DataDTO login = login();
        if (login == null) {
            migrateFailed.setValue("");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ua", login.getOpenId());
        // The device's iotId is sent as gid on this API.
        map.put("gid", device.getIotId());
        map.put("toUA", friendOpenId);
        call(RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .migrateLtDevice(map), new MigrateObserver<CommonRspAIot99StateBean>() {
            @Override
            public void onSuccess(CommonRspAIot99StateBean rsp) {
                // A null reply or code counts as -1; any 2xx code passes, e.g. 201 is success and
                // 400 failure.
                int code = rsp == null || rsp.getCode() == null ? -1 : rsp.getCode();
                if (code >= 200 && code < 300) {
                    // Success carries the friend's open id, not an account name.
                    migrateSuccess.setValue(friendOpenId);
                } else {
                    migrateFailed.setValue(rsp == null ? "" : rsp.getMsg());
                }
            }
        });
    }

    /**
     * deviceId is the iotId for both transfer endpoints.
     */
    private static Map<String, String> body(String accountName, CommonDevice device) {
        Map<String, String> body = new HashMap<>();
        body.put("accountName", accountName);
        body.put("deviceId", device.getIotId());
        return body;
    }

    /** Keeps the request with this view model and reports a failed request as migrateFailed. */
    private abstract class MigrateObserver<T> extends CommonObserver<T> {
        @Override
        public void onStart(Disposable d) {
            // Hands the Disposable to the view model's repository so the request is tied to this
            // view model.
            getRepository().addDisposable(d);
        }

        @Override
        public void onFail(String msg) {
            // Any failed migration request ends here; the observer is an inner class so it can
            // reach migrateFailed and getRepository.
            migrateFailed.setValue(msg);
        }

        /**
         * Nothing to do after the call; the outcome is handled in onSuccess and onFail.
         */
        @Override
        public void onFinish() {
        }
    }
}
