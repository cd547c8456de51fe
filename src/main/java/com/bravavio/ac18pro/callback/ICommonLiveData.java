package com.bravavio.ac18pro.callback;

/**
 * Callback of a request whose outcome comes as a CommonLiveDataRsp.
 */
public interface ICommonLiveData<T> {
    void callback(CommonLiveDataRsp<T> rsp);
}
