/*
 * Shows a red developer-mode banner at the top of each started activity when the cached flag is
 * on, and takes it away when the activity stops. The single shared instance is registered on the
 * Application through init, after which the system calls onActivityStarted and onActivityStopped.
 * Started runs showSomeUi, which reads the flag and adds or removes the banner, and stopped runs
 * hideSomeUi, which removes it. The banner is found and removed because it is the last child of
 * the window's content FrameLayout, not through the stored field. AboutActivity is left out of
 * both adding and removing.
 */
package com.bravavio.ac18pro.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.about.AboutActivity;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.view.textview.DevelopModeTextView;

/**
 * 管理Activity生命周期的监听和处理
 */
public class ActivityLifecycleUtils implements Application.ActivityLifecycleCallbacks {

    public void onActivityStopped(@NonNull Activity activity) {
        hideSomeUi(activity);
    }

    /**
     * The flag is read again on every start, so turning developer mode on or off takes effect the
     * next time any activity starts.
     */
    public void onActivityStarted(@NonNull Activity activity) {
        showSomeUi(activity);
    }



    /**
     * The other lifecycle callbacks are required by the interface and left empty.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    public void onActivityResumed(@NonNull Activity activity) {

    }

    public void onActivityPaused(@NonNull Activity activity) {

    }



    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * 在界面顶部绘制一个特殊的view
     */
    private void addFloatView(Activity activity) {
        if (activity instanceof AboutActivity) {
            return;
        }
        ViewGroup viewById = getActivityRoot(activity);
        if (viewById != null) {
            // Skips adding when the last child is already a banner, so repeated starts of the same
            // activity do not stack copies. On an empty container getChildAt(-1) returns null and
            // the check fails, so the banner is added.
            if (viewById.getChildAt(viewById.getChildCount() - 1) instanceof DevelopModeTextView) {
                return;
            }
            // The field is overwritten on each add and so holds only the most recently created
            // banner; removal does not read it.
            mFloatView = new DevelopModeTextView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mFloatView.setText(activity.getString(R.string.static_is_develop_mode_tips));
            mFloatView.setTextColor(Color.RED);
            mFloatView.setTextSize(12);
            mFloatView.setTextColor(Color.parseColor("#ffff0000"));
            mFloatView.setGravity(Gravity.CENTER);
            mFloatView.setFocusable(false); // prevent Android from getting the focus
            mFloatView.setFocusableInTouchMode(false); // prevent Android from getting the focus
            // Added last with width MATCH_PARENT and height WRAP_CONTENT, so the banner spans the
            // top of the content and draws above the earlier children.
            viewById.addView(mFloatView, lp);
        }
    }

    /**
     * 获取界面的最外层ViewGroup
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        FrameLayout viewById = null;
        View decorView;
        try {
            decorView = activity.getWindow().getDecorView();
            // If the content view is not a FrameLayout the cast throws, the exception is printed
            // and null is returned, which makes callers skip their work.
            viewById = (FrameLayout) decorView.findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewById;
    }

    /**
     * Activity的生命周期监听管理类，此类为单例。不可多次实例化。
     */
    private static final ActivityLifecycleUtils INSTANCE = new ActivityLifecycleUtils();

    /**
     * Private so that INSTANCE, reached through getInstance, is the only instance.
     */
    private ActivityLifecycleUtils() {
    }

    public static ActivityLifecycleUtils getInstance() {
        return INSTANCE;
    }

    private DevelopModeTextView mFloatView;
    public static final String TAG = "ActivityLifecycleUtils";

    /**
     * 隐藏界面上的一些需要隐藏的元素
     */
    private void hideSomeUi(Activity activity) {
        if (activity == null) {
            return;
        }
        removeFloatView(activity);
    }

    /**
     * 移除{@link #addFloatView(Activity)}
     */
    private void removeFloatView(Activity activity) {
        if (activity instanceof AboutActivity) {
            return;
        }
        ViewGroup viewById = getActivityRoot(activity);
        if (viewById != null) {
            // Removes only when the banner is still the last child; if another view was added on
            // top of it afterwards, the banner stays.
            if (viewById.getChildAt(viewById.getChildCount() - 1) instanceof DevelopModeTextView) {
                try {
                    viewById.removeViewAt(viewById.getChildCount() - 1);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 显示刚刚隐藏了的元素
     */
    private void showSomeUi(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean aBoolean = AccountCache.getBoolean(
                "is_open_develop_mod_key", false);
        if (aBoolean) {
            addFloatView(activity);
        }
        else{
            removeFloatView(activity);
        }
    }

    /**
     * Activities already started before this call get no onActivityStarted, so they show no banner
     * until they stop and start again.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }
}
