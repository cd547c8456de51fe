/*
 * Counts the fingers that have touched the ruler during the current gesture and passes every event
 * on to the base view unchanged. ACTION_DOWN resets the count to 1, and each pointer-down adds
 * one. Lifting a finger never lowers the count, so two fingers down with one lifted still reads 2
 * through getPointCount.
 */
package com.bravavio.ac18pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mcxinyu.scheduletimeruler.ScheduleTimeRulerView;

public class MyScheduleTimeRulerView extends ScheduleTimeRulerView {

    private int pointCount;

    public  int  getPointCount(){
        return  pointCount;
    }
    public MyScheduleTimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScheduleTimeRulerView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The action is masked, so every pointer-down counts whatever the pointer index.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointCount=1;
                break;

            case 261:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointCount++;
                break;

            default:
        }
        return  super.onTouchEvent(e);

    }
}
