/*
 * Ties the live players on the pager's current page to the hosting activity's lifecycle. Each
 * constructor registers the pager as a lifecycle observer, so the context must be an
 * AppCompatActivity or the cast throws ClassCastException. On each onStart the players of the
 * current page are stopped and started again, and on onDestroy they are released, while onStop
 * only logs. Both routines find the current page by a view tag equal to the current item index,
 * then look up to five player slots by id inside it.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bravavio.ac18pro.R;
import com.framework.common_lib.util.LogUtils;

public class LivePlayerViewPager extends ViewPager implements DefaultLifecycleObserver {

    public static final String TAG = "LivePlayerViewPager";


    public LivePlayerViewPager(@NonNull Context context) {
        super(context);
        initAttr(context);

    }

    public LivePlayerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context);
    }

    private void initAttr(Context context) {
        ((AppCompatActivity)context).getLifecycle().addObserver(this);
    }

    private void releasePlayer(){
        // findViewWithTag compares tags with equals, so the page must carry its position as an
        // Integer tag, here the autoboxed current index. If no page matches, itemView is null and
        // every block below throws and is skipped.
        View itemView=findViewWithTag(getCurrentItem());
        // Each slot has its own try, so an exception from one lookup or release does not stop the
        // remaining slots from being released. Such an exception comes, for example, from a null
        // page or an id absent from this layout.
        try {
            LivePlayerView surfaceView = itemView.findViewById(R.id.livePlayerView0);
            surfaceView.release();
        }catch (Exception e){

        }
        try {
            LivePlayerView surfaceView = itemView.findViewById(R.id.livePlayerView1);
            surfaceView.release();
        }catch (Exception e){

        }
        try {
            LivePlayerView surfaceView = itemView.findViewById(R.id.livePlayerView2);
            surfaceView.release();
        }catch (Exception e){

        }
        try {
            LivePlayerView surfaceView = itemView.findViewById(R.id.livePlayerView3);
            surfaceView.release();
        }catch (Exception e){

        }
        try {
            LivePlayerView surfaceView = itemView.findViewById(R.id.livePlayerViewMode1);
            surfaceView.release();
        }catch (Exception e){

        }
    }

    private void startPlayer() {
        // Each player that is found is stopped before start, so it always restarts from a stopped
        // state. The per-slot try blocks let a missing slot be skipped without affecting the
        // others.
        View v=findViewWithTag(getCurrentItem());
        try {
            LivePlayerView surfaceView = v.findViewById(R.id.livePlayerView0);
            surfaceView.stop();
            surfaceView.start();
        }catch (Exception e){

        }

        try {
            LivePlayerView surfaceView = v.findViewById(R.id.livePlayerView1);
            surfaceView.stop();
            surfaceView.start();
        }catch (Exception e){

        }

        try {
            LivePlayerView surfaceView = v.findViewById(R.id.livePlayerView2);
            surfaceView.stop();
            surfaceView.start();
        }catch (Exception e){

        }

        try {
            LivePlayerView surfaceView = v.findViewById(R.id.livePlayerView3);
            surfaceView.stop();
            surfaceView.start();
        }catch (Exception e){

        }

        try {
            LivePlayerView surfaceView = v.findViewById(R.id.livePlayerViewMode1);
            surfaceView.stop();
            surfaceView.start();
        }catch (Exception e){

        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        releasePlayer();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startPlayer();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        LogUtils.dTag(TAG, "onStop");

    }
}
