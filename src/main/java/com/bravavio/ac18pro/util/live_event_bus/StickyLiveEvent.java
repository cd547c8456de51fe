package com.bravavio.ac18pro.util.live_event_bus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Sticky Event: 粘性事件, 事件发送以后, 即使后注册的订阅者也能收到事件
 * 1. 支持粘性事件: 新观察者可获取最后一次发送的数据
 * 2. 可在主线程和子线程中调用
 * 3. 数据覆盖规则: 连续多次发送, 仅保留最后一个数据
 */
public class StickyLiveEvent<T> extends MutableLiveData<T> {

    /** 最后一次发送的数据, 粘性逻辑的核心*/
    private T lastValue;
    /**
     * 重写observe方法, 新观察者自动消费lastValue
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);

        // 手动把最后一次的数据交给新观察者
        T lastValue = this.lastValue;
        if (lastValue != null) {
            observer.onChanged(lastValue);
            this.lastValue = null; // 消费后立即清空，确保下次数据新鲜性
        }
    }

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

    /**
     * 重写setValue方法(原生LiveData中的方法), 记录数据
     */
    @Override
    public void setValue(T value) {
        lastValue = value;
        super.setValue(value);
    }

}
