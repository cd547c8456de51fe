package com.bravavio.ac18pro.util.live_event_bus;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Sticky Event: 粘性事件, 事件发送以后, 即使后注册的订阅者也能收到事件
 * 1. 支持粘性事件: 新观察者可获取最后一次发送的数据
 * 2. 可在主线程和子线程中调用
 * 3. 数据覆盖规则: 连续多次发送, 仅保留最后一个数据
 */
public class StickyLiveEvent<T> extends MutableLiveData<T> {

    // LiveData itself hands the last value to a new observer once its owner is active, so
    // observe is not overridden.

    /**
     * 重写postValue方法, 在主线程直接setValue, 在子线程交给LiveData的postValue
     * 重点: setValue只能在主线程调用
     */
    @Override
    public void postValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            super.postValue(value);
        }
    }

}
