package com.bravavio.ac18pro.module.device_migrate;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.bean.CommonRspAIot99StateBean;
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
 * Transfers a device to another account: platform 0 devices through the account server's
 * transfer calls (the receiver binds them on its next list refresh), others through AIot99's
 * DivertGid with the receiver's open id.
 */
public class DeviceMigrateViewModel extends BaseViewModel {
    private static final String BASE_URL = "https://share-api.example";
    public MutableLiveData<String> migrateSuccess = new MutableLiveData<>();
    public MutableLiveData<String> migrateFailed = new MutableLiveData<>();

    public interface AccountCallback {
        /** status true: openIdOrMsg is the account's open id; false: the message to show. */
        void onResult(boolean status, String openIdOrMsg);
    }

    private static Map<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("AnjToken", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getAccessToken());
        return headers;
    }

    private static BaseUrl_X_HttpInterface http() {
        return RetrofitFactory.getHttpInterface(BASE_URL, BaseUrl_X_HttpInterface.class);
    }

    /** Asks the account server for the account (as a friend lookup); answers on the main thread. */
    public void isExistAccount(String accountName, AccountCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("friendAccountName", accountName);
        http().addFriend(headers(), params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Result<AddFriendResponse>() {
                    @Override
                    public void onSuccess(AddFriendResponse r) {
                        if (Boolean.TRUE.equals(r.getSuccess()) && r.getData() != null) {
                            callback.onResult(true, r.getData().getFriendOpenId());
                        } else {
                            callback.onResult(false, r.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        callback.onResult(false, errorMsg);
                    }
                });
    }

    private Map<String, String> transferBody(String accountName, CommonDevice device) {
        HashMap<String, String> body = new HashMap<>();
        body.put("accountName", accountName);
        body.put("deviceId", device.getProductKey() + "@" + device.getDeviceName());
        return body;
    }

    public void migrateDevice(String accountName, CommonDevice device) {
        Observable<TransferResponse> call = http().transfer(headers(), transferBody(accountName, device));
        call.subscribeOn(Schedulers.io()).subscribe(new Result<TransferResponse>() {
            @Override
            public void onSuccess(TransferResponse r) {
                post(r.isSuccess(), r.getMessage());
            }
        });
    }

    public void migrateDeviceV2(String accountName, CommonDevice device) {
        http().transferV2(headers(), transferBody(accountName, device)).subscribeOn(Schedulers.io())
                .subscribe(new Result<CommonResponseStateBean>() {
                    @Override
                    public void onSuccess(CommonResponseStateBean r) {
                        post(r.getSuccess(), r.getMessage());
                    }
                });
    }

    public void migrateLtDevice(String toOpenId, CommonDevice device) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ua", CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class).getData().getOpenId());
        map.put("gid", device.getIotId());
        map.put("toUA", toOpenId);
        RetrofitFactory.getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class,
                        Base64ConverterFactory.create())
                .migrateLtDevice(map).subscribeOn(Schedulers.io())
                .subscribe(new Result<CommonRspAIot99StateBean>() {
                    @Override
                    public void onSuccess(CommonRspAIot99StateBean r) {
                        int code = r.getCode() == null ? 0 : r.getCode();
                        post(code >= 200 && code < 300, r.getMsg());
                    }
                });
    }

    private void post(boolean success, String msg) {
        (success ? migrateSuccess : migrateFailed).postValue(msg == null ? "" : msg);
    }

    private abstract class Result<T> extends CommonObserver<T> {
        @Override
        public void onStart(Disposable d) {
            getRepository().addDisposable(d);
        }

        @Override
        public void onFail(String errorMsg) {
            migrateFailed.postValue(errorMsg);
        }

        @Override
        public void onFinish() {
        }
    }
}
