/*
 * Declares one POST to /storageapi/Device/ListStatus that sends a String-to-Object map and returns
 * the reply as CtCloundSysInfoRsp in an Observable.
 */
package com.bravavio.ac18pro.http.lt;

import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean.CtCloundSysInfoRsp;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CT_HttpInterface {
    @POST("/storageapi/Device/ListStatus")
    Observable<CtCloundSysInfoRsp> listStatus(@Body Map<String,Object> map);

}
