package com.bravavio.ac18pro.util.lifecycle;

import android.app.Activity;

/**
 * Activity 生命周期的一个观察者
 */
public interface ActivityLifecycleObserver {

    /**
     * 相当于 Activity 的 onCreate 方法
     */
    default void onCreated(Activity activity) {}

    /**
     * 相当于 Activity 的 onStart 方法
     */
    default void onStarted(Activity activity) {}

    /**
     * 相当于 Activity 的 onResume 方法
     */
    default void onResumed(Activity activity) {}

    /**
     * 相当于 Activity 的 onPause 方法
     */
    default void onPaused(Activity activity) {}

    /**
     * 相当于 Activity 的 onStop 方法
     */
    default void onStopped(Activity activity) {}

    /**
     * 相当于 Activity 的 onDestroy 方法
     */
    default void onDestroyed(Activity activity) {}
}
