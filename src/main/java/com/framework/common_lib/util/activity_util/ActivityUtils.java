/*
 * Static helpers that finish or inspect the activities in the list returned by
 * ActivityLifecycleImpl.getInstance().getActivityList(). The finish methods each walk that list
 * and call finish() on the entries picked by class, by instance or by position. getTopActivity
 * returns the first entry in list order that passes isActivityAlive. canShowUi checks a
 * FragmentActivity's lifecycle, and isActivityTopRunning asks the system ActivityManager rather
 * than the list. The class holds no state of its own.
 */
package com.framework.common_lib.util.activity_util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.List;

public class ActivityUtils {
    /**
     * 是否可以进行ui操作
     *
     * @return status: Boolean 当前是否可以进行ui操作
     */
    public static boolean canShowUi(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        Lifecycle lifecycle = activity.getLifecycle();
        // RESUMED is the highest lifecycle state, so this is true only while the activity is
        // resumed; a started but paused activity returns false.
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Finish the Activities that do not belong to the Class.
     *
     * @param clz The Class.
     */
    public static void finishActivities(
            @NonNull final Class<? extends Activity> clz) {
        final List<Activity> activities =
                ActivityLifecycleImpl.getInstance().getActivityList();
        for (Activity activity : activities) {
            // Exact class equality is used, so subclasses of clz are finished too.
            if (!activity.getClass().equals(clz)) {
                ActivityUtils.finishActivity(activity);
            }
        }
    }

    /**
     * Finish all alive Activities that do not belong to the Class.
     *
     * @param clz The Class.
     */
    public static void finishAllActivitiesExcept(
            @NonNull final Class<? extends Activity> clz) {
        List<Activity> activities =
                ActivityLifecycleImpl.getInstance().getActivityList();
        // Loops over an array snapshot, so changes to the list made while activities finish do not
        // affect this iteration; null, finishing and destroyed entries are skipped.
        for (Activity activity : activities.toArray(new Activity[0])) {
            if (activity != null
                    && !activity.getClass().equals(clz)
                    && isActivityAlive(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除最新的Activity(列表第一个)以外的所有Activity
     */
    public static void finishAllActivitiesExceptNewest() {
        List<Activity> activities = ActivityLifecycleImpl.getInstance().getActivityList();
        // Starting at index 1 leaves the entry at index 0 open; a list of zero or one entries
        // finishes nothing.
        for (int i = 1; i < activities.size(); i++) {
            ActivityUtils.finishActivity(activities.get(i));
        }
    }

    /**
     * 关闭指定的Activity
     *
     * @param activity activity
     */
    public static void finishActivity(@NonNull final Activity activity) {
        activity.finish();
    }

    /**
     * 关闭指定Name的Activity(因为在集合中可能存在多个重复的,因此这里需要全部关闭)
     *
     * @param clz clz
     */
    public static void finishActivityInActivityList(@NonNull final Class<? extends Activity> clz) {
        final List<Activity> activities = ActivityLifecycleImpl.getInstance().getActivityList();
        for (Activity activity : activities) {
            // Every entry of exactly this class is finished, not just the first one.
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭集合中与指定实例相同的Activity
     *
     * @param activity activity
     */
    public static void finishActivityInActivityList(@NonNull Activity activity) {
        final List<Activity> activities = ActivityLifecycleImpl.getInstance().getActivityList();
        for (Activity theActivity : activities) {
            // Every entry equal to the given instance is finished, so a duplicated entry is
            // finished once per occurrence.
            if (theActivity.equals(activity)) {
                theActivity.finish();
            }
        }
    }

    /**
     * 关闭所有已打开的Activity
     */
    public static void finishAllActivities() {
        final List<Activity> activities = ActivityLifecycleImpl.getInstance().getActivityList();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 获取栈顶的 Activity
     *
     * @return 栈顶的 Activity
     */
    public static Activity getTopActivity() {
        List<Activity> activities = ActivityLifecycleImpl.getInstance().getActivityList();
        // Returns the first alive entry in list order and skips finishing or destroyed ones; null
        // means no entry is alive.
        for (Activity activity : activities) {
            if (!isActivityAlive(activity)) {
                continue;
            }
            return activity;
        }
        return null;
    }

    /**
     * Return whether the activity is alive.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isActivityAlive(final Activity activity) {
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed();
    }


    public static boolean isActivityTopRunning(Context context, String activityName) {
        // An empty or null name returns false before the system service is queried.
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, so only the first task returned is checked.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() != 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo == null) {
                return false;
            }
            if (runningTaskInfo.topActivity == null) {
                return false;
            }
            String className = runningTaskInfo.topActivity.getClassName();
            // Compares the fully qualified class name by exact string match, so a simple name such
            // as "MainActivity" never matches.
            return className.equals(activityName);
        } else {
            return false;
        }

    }
}
