package com.bravavio.ac18pro.callback;

/**
 * Result callback of a view-model request: receives the outcome wrapped in a CommonLiveDataRsp.
 */
public interface ICommonLiveData<T> {
    void callback(CommonLiveDataRsp<T> rsp);
}
