/*
 * Sends a friend request for an account name to the share service and reports the outcome through
 * two LiveData fields the screen observes: the friend's data on success, or an error text
 * otherwise. The request runs on the IO scheduler, so results are posted rather than set. The
 * subscription is handed to the repository so it is disposed along with the repository's other
 * subscriptions.
 */
package com.bravavio.ac18pro.module.friend_permission;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.share_device.DeviceShareViewModel;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Adds the account a device is to be shared with as a friend, then (through the share calls of
 * DeviceShareViewModel) saves the friend's permissions and shares the device.
 */
public class FriendPermissionViewModel extends DeviceShareViewModel {
    public MutableLiveData<AddFriendResponse.FriendBean> addFriendSuccess = new MutableLiveData<>();
    public MutableLiveData<String> addFriendFailed = new MutableLiveData<>();

    /**
     * Looks the account up on the share service; an unknown account or one's own is refused there.
     */
    public void addFriend(String accountName) {
        // The cached login data supplies the access token that goes into the request header.
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://share-api.example",
                BaseUrl_X_HttpInterface.class);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("AnjToken", respLoginData.getData().getAccessToken());
        HashMap<String, Object> params = new HashMap<>();
        params.put("friendAccountName", accountName);
        httpInterface.addFriend(headers, params).subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<AddFriendResponse>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AddFriendResponse response) {
                        // This code is checked before anything else and triggers the login-expired
                        // broadcast. Neither LiveData is posted in that case, so observers of
                        // success and failure hear nothing.
                        if (response.getCode() != null && response.getCode() == 100000004) {
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                        } else if (Boolean.TRUE.equals(response.getSuccess()) && response.getData() != null) {
                            addFriendSuccess.postValue(response.getData());
                        } else {
                            addFriendFailed.postValue(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Transport and parsing errors arrive here as text and use the same
                        // failure field as a refused request.
                        addFriendFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
