/*
 * Sends the user's group names and device-to-group assignments to the server. On a 200 code it
 * copies them into the static fields of GroupDataUtil and rebuilds that class's grouped-device
 * map. makeNewGroup turns the two lists into the "datas" parameter. updateGroupInfo reads the
 * cached login data for the access token, sends the request on the io scheduler and handles the
 * reply on the main thread. It reports the outcome by passing one CommonLiveDataRsp to the
 * optional liveDataState callback.
 */
package com.bravavio.ac18pro.module.group.module.group_add;

import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.callback.ICommonLiveData;
import com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.util.FastJsonDeviceParser;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The request's subscription is passed to the repository's addDisposable in onStart, and the reply
 * is logged under TAG_GROUP.
 */
public class GroupAddViewModel extends BaseViewModel {
    public static final String TAG_GROUP = GroupAddViewModel.class.getSimpleName();

    // Builds the request payload: one entry with the group names, one with the device-group assignments
    private JSONArray makeNewGroup(List<String> groupNameList, List<DeviceGroupInfo> deviceGroupInfoList) {
        JSONArray dataJArr = new JSONArray();
        // A null or empty list is swapped for an empty one so that both entries are always
        // present; a null name list still sends "groupList" as "[]".
        if (null == groupNameList || groupNameList.isEmpty()) {
            groupNameList = new ArrayList<>();
        }
        JSONObject groupList = new JSONObject();
        // Each list goes in as a JSON string, not a nested array, so names A and B give
        // [{"groupList":"[\"A\",\"B\"]"},{"devGroupList":"[...]"}].
        groupList.put("groupList", JSON.toJSONString(groupNameList));
        dataJArr.add(groupList);
        if (null == deviceGroupInfoList || deviceGroupInfoList.isEmpty()) {
            deviceGroupInfoList = new ArrayList<>();
        }
        JSONObject devGroupList = new JSONObject();
        devGroupList.put("devGroupList", JSON.toJSONString(deviceGroupInfoList));
        dataJArr.add(devGroupList);
        return dataJArr;
    }

    public void updateGroupInfo(List<String> groupNameList, List<DeviceGroupInfo> deviceGroupInfoList, ICommonLiveData<String> liveDataState) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // With no cached login data the method returns before any request is made, and the
        // callback is never invoked.
        if (null == loginData || null == loginData.getData()) {
            return;
        }
        BaseUrl_X_HttpInterface baseUrlHttpInterface = RetrofitFactory.getHttpInterface("https://api.example", BaseUrl_X_HttpInterface.class);
        HashMap<String, String> headers = new HashMap<>();
        // The cached access token is sent as a header.
        headers.put("AnjToken", loginData.getData().getAccessToken());
        HashMap<String, Object> param = new HashMap<>();
        param.put("datas", makeNewGroup(groupNameList, deviceGroupInfoList));
        LogUtils.dTag(TAG_GROUP, "req json-->: " + JSON.toJSONString(param));
        // One response object is shared by every callback of this request, and each path sets
        // success before calling back.
        CommonLiveDataRsp liveDataRsp = new CommonLiveDataRsp();
        // subscribeOn keeps the network call off the main thread, and observeOn delivers onSuccess
        // and onFail on the main thread.
        baseUrlHttpInterface.setDeviceGroups(headers, param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CommonObserver<JsonObject>() {
                    @Override
                    public void onStart(Disposable d) {
                        getRepository().addDisposable(d);
                    }

                    @Override
                    public void onSuccess(JsonObject object) {
                        String jsonObject = Objects.toString(object);
                        // A null reply, or one without a "code" field, produces no callback at
                        // all.
                        if (null != object && object.has("code")) {
                            int code = object.get("code").getAsInt();
                            if (code == 200) {
                                // These are reference assignments, so GroupDataUtil now holds the
                                // caller's own list objects. Both are set before the next line,
                                // which reads them back from GroupDataUtil.
                                GroupDataUtil.groupNames = groupNameList;
                                GroupDataUtil.deviceGroupInfos = deviceGroupInfoList;
                                // The grouped map is rebuilt from the cached deviceMapByCloudId
                                // together with the lists just stored.
                                GroupDataUtil.deviceAllGroup = FastJsonDeviceParser.getHasGroupedDevicesMap(GroupDataUtil.deviceMapByCloudId, GroupDataUtil.groupNames, GroupDataUtil.deviceGroupInfos);
                                // The callback runs only after the shared state is updated, so a
                                // listener that reads GroupDataUtil sees the new groups.
                                if (null != liveDataState) {
                                    liveDataRsp.setSuccess(true);
                                    liveDataState.callback(liveDataRsp);
                                }
                                Object groupListObj = JSONPath.eval(object.toString(), "$.data.groupList");
                                Object devGroupListObj = JSONPath.eval(object.toString(), "$.data.devGroupList");
                                String groupListJsonStr = Objects.toString(groupListObj);
                                String devGroupListJsonStr = Objects.toString(devGroupListObj);
                            } else {
                                if (null != liveDataState) {
                                    liveDataRsp.setSuccess(false);
                                    // A non-200 code is passed back as text, so a code of 401
                                    // gives the message "code:401", and GroupDataUtil is left
                                    // unchanged.
                                    liveDataRsp.setMsg("code:" + code);
                                    liveDataState.callback(liveDataRsp);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        if (null != liveDataState) {
                            liveDataRsp.setSuccess(false);
                            // Transport or observer failures forward their message unchanged.
                            liveDataRsp.setMsg(message);
                            liveDataState.callback(liveDataRsp);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
