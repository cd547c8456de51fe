/*
 * Holds the live player screen's state as LiveData and fetches a device's SIM status from the
 * network. The device list starts empty, the play mode starts as single screen and the focused
 * device index starts unset, and observers react to each change. The status request needs the
 * cached login token and reports back only through the listener passed in, on the main thread, and
 * only when the response says success.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.receiver.LoginTokenExpiredReceiver;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveLtAliViewModel extends BaseViewModel {
    public static final String TAG = "LiveLtAliViewModel";

    public final MutableLiveData<List<CommonDevice>> allDevices = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<PlayMode> currentPlayMode = new MutableLiveData<>(PlayMode.SINGLE_SCREEN);
    /**
     * No initial value, so getValue() returns null until something sets an index.
     */
    public final MutableLiveData<Integer> focusDeviceIndexLiveData = new MutableLiveData<>();


    public void getIccIdStatus(CommonDevice commonDevice, IGetIccIdStatusListener callBack) {
        RespLoginData respLoginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        BaseUrl_X_HttpInterface httpInterface = RetrofitFactory.getHttpInterface("https://service.example", BaseUrl_X_HttpInterface.class);
        HashMap<String, String> headMap = new HashMap<>();
        // Without a cached login or its data, the method returns before any request is sent and
        // the listener is never called.
        if (null == respLoginData || null == respLoginData.getData()) return;
        headMap.put("AnjToken", respLoginData.getData().getAccessToken());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("iccid", commonDevice.getIccId());
        paramMap.put("deviceId", commonDevice.getDeviceId());
        // Work runs on an IO thread and results arrive on the Android main thread, so the listener
        // can touch views directly.
        httpInterface.getIccIdStatusV2(headMap, paramMap).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonObserver<G4DeviceResponse>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Hands the subscription to the repository so it is held with the view
                        // model's other subscriptions and can be disposed with them.
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(G4DeviceResponse cloudStatusResponse) {
                        LogUtils.dTag(TAG, "------ 4g信息查询成功 ------- cloudStatusResponse:\n" + cloudStatusResponse + "\n");
                        // This response code broadcasts a token-expired event and stops; the
                        // listener is not called.
                        if (cloudStatusResponse != null && cloudStatusResponse.getCode() != null &&
                                cloudStatusResponse.getCode() == 100000004) {
                            LoginTokenExpiredReceiver.sendLoginTokenExpiredReceiver();
                            return;
                        }
                        if (cloudStatusResponse.isSuccess()) {
                            if (callBack != null) {
                                callBack.getIccIdStatusCallBack(cloudStatusResponse);
                            }
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Failures are only logged; the caller receives no callback, so it must
                        // not wait for one.
                        LogUtils.dTag(TAG, "getIccIdStatus onFail:" + errMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Receives the parsed response of a successful status query, on the main thread.
     */
    public interface IGetIccIdStatusListener {
        void getIccIdStatusCallBack(G4DeviceResponse cloudStatusResponse);
    }

    public void togglePlayMode() {
        PlayMode currentMode = currentPlayMode.getValue();
        // Any value other than SINGLE_SCREEN, null included, becomes SINGLE_SCREEN; for example
        // SINGLE_SCREEN gives QUAD_SCREEN and QUAD_SCREEN gives SINGLE_SCREEN.
        currentPlayMode.setValue(currentMode == PlayMode.SINGLE_SCREEN ? PlayMode.QUAD_SCREEN : PlayMode.SINGLE_SCREEN);
    }
}
