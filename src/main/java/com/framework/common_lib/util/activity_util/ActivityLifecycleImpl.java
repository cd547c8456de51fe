/*
 * Single app-wide lifecycle callback that tracks live activities. init registers it with the
 * Application, onActivityCreated and onActivityDestroyed keep the list, and getActivityList
 * exposes that same list to callers. Only create and destroy events are used.
 */
package com.framework.common_lib.util.activity_util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the app's live activities, newest first: an activity enters at index 0 when created and
 * leaves when destroyed.
 */
public class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleImpl INSTANCE = new ActivityLifecycleImpl();

    /**
     * Copy-on-write, so callers can iterate getActivityList while activities are added or removed
     * without a ConcurrentModificationException.
     */
    private final List<Activity> mActivityList = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleImpl getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Unregistering first means a repeated init leaves one registration, so events are not
        // delivered twice; activities created before init never enter the list.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public List<Activity> getActivityList() {
        return mActivityList;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivityList.add(0, activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivityList.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
