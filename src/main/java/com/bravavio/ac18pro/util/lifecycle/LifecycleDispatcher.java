/*
 * Receives Android activity lifecycle callbacks and passes each one to observers: first to global
 * ones, then to those tied to that activity. Observers are held only through weak references, so
 * one that is otherwise unreachable may be collected and is then skipped. Per-activity lists sit
 * in a WeakHashMap keyed by activity and are dropped after the destroy event is delivered. Saving
 * instance state is not passed on. No events arrive unless this instance is registered as the
 * Application's lifecycle callbacks.
 */
package com.bravavio.ac18pro.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * 存储所有生命周期观察者
     */
    private final Set<WeakReference<ActivityLifecycleObserver>> observers = new CopyOnWriteArraySet<>();

    /**
     * 存储每个Activity对应的观察者
     */
    private final Map<Activity, List<WeakReference<ActivityLifecycleObserver>>> activityObservers = new WeakHashMap<>();

    /**
     * 生命周期回调分发中心
     */
    private void dispatch(Activity activity, Consumer<ActivityLifecycleObserver> consumer) {
        // 1. 分发给全局观察者
        for (WeakReference<ActivityLifecycleObserver> weakRef : observers) {
            // A cleared reference is skipped but stays in the set until removeFromSet next runs.
            ActivityLifecycleObserver observer = weakRef.get();
            if (observer != null) {
                consumer.accept(observer);
            }
        }

        // 2. 分发给特定Activity的观察者
        List<WeakReference<ActivityLifecycleObserver>> specificObservers =
                activityObservers.get(activity);
        // An activity with no per-activity observer has no entry, so null is the normal case here.
        if (specificObservers != null) {
            for (WeakReference<ActivityLifecycleObserver> weakRef : specificObservers) {
                ActivityLifecycleObserver observer = weakRef.get();
                if (observer != null) {
                    consumer.accept(observer);
                }
            }
        }
    }

    /**
     * 安全删除辅助方法, 同时清除已被回收的引用
     */
    private void removeFromSet(Set<WeakReference<ActivityLifecycleObserver>> set,
                               ActivityLifecycleObserver observer) {
        // Matches by identity rather than equals, and also drops any cleared reference it passes,
        // so each unregister call prunes the set.
        set.removeIf(weakRef -> {
            ActivityLifecycleObserver o = weakRef.get();
            return o == null || o == observer;
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(activity, observer -> observer.onCreated(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(activity, observer -> observer.onDestroyed(activity));
        // Runs after dispatch so per-activity observers still get onDestroyed.
        activityObservers.remove(activity); // 清理Activity引用
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(activity, observer -> observer.onPaused(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(activity, observer -> observer.onResumed(activity));
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(activity, observer -> observer.onStarted(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(activity, observer -> observer.onStopped(activity));
    }

    /**
     * 注册全局生命周期观察者
     */
    public void registerObserver(ActivityLifecycleObserver observer) {
        // Each call adds a new WeakReference, and WeakReference compares by identity, so
        // registering the same observer twice delivers every event to it twice.
        observers.add(new WeakReference<>(observer));
    }

    /**
     * 注销全局生命周期观察者
     */
    public void unregisterObserver(ActivityLifecycleObserver observer) {
        removeFromSet(observers, observer);
    }

    /**
     * 注册特定Activity的观察者
     */
    public void registerObserver(Activity activity, ActivityLifecycleObserver observer) {
        List<WeakReference<ActivityLifecycleObserver>> list =
                activityObservers.computeIfAbsent(activity, k -> new ArrayList<>());
        // The caller must keep a strong reference to the observer, or it may be collected and stop
        // getting events. The list is dropped only when the activity is destroyed.
        list.add(new WeakReference<>(observer));
    }

}
