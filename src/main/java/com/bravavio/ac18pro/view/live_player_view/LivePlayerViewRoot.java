/*
 * Lays out one pager item of the live view as four LivePlayerView slots. It shows either all four
 * as half-screen-wide players or only the selected slot at full screen width. setDevices is the
 * entry point: it stores the device list and the first-shown and selected indexes, binds devices
 * to slots through setViewData, then sets the layout and restarts playback in show4Screen.
 * Single-finger horizontal swipes caught in onInterceptTouchEvent page through the list via
 * lastPage and nextPage, and a double tap on an unzoomed player flips the mode. All of these feed
 * back into setDevices, so it must run before any touch or gesture callback.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.framework.common_lib.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 监控直播界面，一个item的root布局
 */
public class LivePlayerViewRoot extends RelativeLayout {

    /**
     * Set by each setDevices call and used for toasts and the screen-width lookup. It is null
     * until the first call.
     */
    private Context context;

    private boolean isShow4Screen=false;//默认是单屏
    private LivePlayerView[] mLivePlayerViewArray=new LivePlayerView[4];//非4屏的时候只显示选中项对应的LivePlayerView
    private ArrayList<CommonDevice> mDevices;
    private int mFirsDataIndex;//4屏中，显示出来的第一个
    private int mSelectItemIndex;//mDevices的总的索引中，选中的一个项,范围是0-mDevices.size-1
    private CommonDevice mCurrentDevice;
    private ConstraintLayout clTextureRootView;
    private RelativeLayout rlPlayContainer;
    private boolean isFullScreen;
    private boolean isNvr;//是否是NVR设备

    public LivePlayerViewRoot(Context context) {
        this(context, null);
    }

    public LivePlayerViewRoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public LivePlayerViewRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_root_layout, this, true);
        clTextureRootView=view.findViewById(R.id.clTextureRootView);
        mLivePlayerViewArray[0] =view.findViewById(R.id.livePlayerView0);
        mLivePlayerViewArray[1] =view.findViewById(R.id.livePlayerView1);
        mLivePlayerViewArray[2] =view.findViewById(R.id.livePlayerView2);
        mLivePlayerViewArray[3] =view.findViewById(R.id.livePlayerView3);
    }


    private void lastPage(){
        if(isShow4Screen){
            if(mFirsDataIndex==0){//说明已经是第一页了
                Toast.makeText(context, "已经是第一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            // In four-screen mode a page is four devices. Going back subtracts 4 but clamps at 0:
            // first index 6 goes to 2, and 2 goes to 0. The selection then moves to the new first
            // device.
            if(mFirsDataIndex>=4){
                mFirsDataIndex = mFirsDataIndex - 4;
            }else {
                mFirsDataIndex=0;
            }
            mSelectItemIndex=mFirsDataIndex;
            setDevices(context, mDevices,mFirsDataIndex,mFirsDataIndex);
        }else {
            if(mFirsDataIndex==0){//说明已经是第一页了
                Toast.makeText(context, "已经是第一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            mFirsDataIndex--;
            mSelectItemIndex=mFirsDataIndex;
            setDevices(context, mDevices,mFirsDataIndex,mFirsDataIndex);
        }
    }

    private void  nextPage(){
        if(isShow4Screen){
            // Advances only if some device lies beyond the current four. With 10 devices, first
            // index 4 moves to 8 because 10 > 8. From 8 the check 10 > 12 fails and the last-page
            // toast is shown.
            if(mDevices.size()>mFirsDataIndex+4){
                mFirsDataIndex = mFirsDataIndex + 4;
                mSelectItemIndex=mFirsDataIndex;
                setDevices(context, mDevices,mFirsDataIndex,mFirsDataIndex);
            }else {
                Toast.makeText(context, "已是是最后一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            if(mFirsDataIndex>=mDevices.size()-1){//说明已经是最后一页了
                Toast.makeText(context, "已是是最后一页了！", Toast.LENGTH_SHORT).show();
                return;
            }
            mFirsDataIndex++;
            mSelectItemIndex=mFirsDataIndex;
            setDevices(context, mDevices,mFirsDataIndex,mFirsDataIndex);
        }
    }

    /**
     * Minimum horizontal travel, in the pixels MotionEvent.getX reports, before a move counts as a
     * page swipe.
     */
    private static int FLING_MIN_DISTANCE_X = 100;
    private int mDownX;
    private int mDownY;
    /**
     * Pointers seen since the last ACTION_DOWN. A swipe pages only while this is 1, so a
     * multi-finger gesture does not flip the page.
     */
    private int pointCount;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x= (int) ev.getX();
        int y= (int) ev.getY();
        // Picks the selected device's slot. In four-screen mode it is the offset from the first
        // shown device, so first 4 and selected 5 give slot 1. In single mode it is selected%4, so
        // 6 gives slot 2. A scale other than 1 means that player is zoomed, and swipes are then
        // left to it.
        boolean isZoomed=(mLivePlayerViewArray[isShow4Screen?mSelectItemIndex-mFirsDataIndex:mSelectItemIndex%4].getTextureView().getScale()!=1);//如果是缩放状态那么不翻页
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                pointCount=1;
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                float xInterval=Math.abs(x-mDownX);
                float yIntervals=Math.abs(y-mDownY);
                float dev = x - mDownX;
                // A swipe needs one pointer, no zoom, more than 100 px of horizontal travel, and
                // horizontal travel over twice the vertical. For example dx 150 with dy 60 passes
                // (75 > 60), but dy 80 does not. Moving right shows the previous page, moving left
                // the next.
                if(pointCount==1&&!isZoomed&&Math.abs(dev)>FLING_MIN_DISTANCE_X&&xInterval*0.5F>yIntervals){
                    if(dev>0){
                        lastPage();
                        // Returning true takes the rest of the gesture away from the child
                        // players, so one swipe turns only one page.
                        return true;
                    }else {
                        nextPage();
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case 261:{
                // Both cases count an extra pointer, which blocks swipe paging until the next
                // ACTION_DOWN resets the count to 1.
                pointCount++;
                break;
            }
            case MotionEvent.ACTION_UP:{
                break;
            }

        }
        return false;
    }

    /**
     * firsDataIndex must be a valid list index, or mDevices.get throws IndexOutOfBoundsException.
     * The current mode flag is kept as it is, so the mode is chosen through setShow4Screen or a
     * double tap.
     */
    public void setDevices(Context context, ArrayList<CommonDevice> devices,int firsDataIndex,int selectItemIndex) {
        this.context=context;
        mDevices=devices;
        mFirsDataIndex=firsDataIndex;
        this.mCurrentDevice=mDevices.get(firsDataIndex);
        mSelectItemIndex=selectItemIndex;
        setViewData(context,devices);
        show4Screen(isShow4Screen,selectItemIndex);
    }

    LivePlayerView.IGestureDetectListener iGestureDetectListener=new LivePlayerView.IGestureDetectListener() {
        @Override
        public void doubleClick(int which,float currentZoom) {
            Toast.makeText(context, "双击了"+which, Toast.LENGTH_SHORT).show();
            // Here which is a device index and becomes both the first shown and the selected
            // device. Entering four-screen mode puts the tapped device in slot 0, and leaving it
            // shows that device alone. A zoom other than 1 leaves the mode unchanged.
            if(currentZoom==1){
                isShow4Screen=!isShow4Screen;
                mFirsDataIndex=which;
                mSelectItemIndex=which;
                setDevices(context, mDevices, which, which);
            }

        }

        @Override
        public void click(int which) {
            Toast.makeText(context, "点击了"+which, Toast.LENGTH_SHORT).show();
        }
    };


    private void setViewData(Context context,ArrayList<CommonDevice> devices){
        if(devices==null){
            return;
        }
        if(isShow4Screen) {
            // Slots 0-3 receive consecutive device indexes starting at mFirsDataIndex, in order.
            mLivePlayerViewArray[0].setCurrentDevice(context,devices, mFirsDataIndex,iGestureDetectListener);
            mLivePlayerViewArray[1].setCurrentDevice(context,devices, mFirsDataIndex+1,iGestureDetectListener);
            mLivePlayerViewArray[2].setCurrentDevice(context,devices, mFirsDataIndex+2,iGestureDetectListener);
            mLivePlayerViewArray[3].setCurrentDevice(context,devices, mFirsDataIndex+3,iGestureDetectListener);
        }else {
            // Only the slot the selection maps to is bound, for example selected 5 fills slot 1.
            // show4Screen then makes that same slot visible.
            mLivePlayerViewArray[mSelectItemIndex%4].setCurrentDevice(context,devices, mFirsDataIndex,iGestureDetectListener);
        }
    }

    /**
     * @param is4Screen 是否是4屏
     * @param which 选中项的索引
     */
    private void  show4Screen(boolean is4Screen,int which){
        // All slots are stopped first, so only the players the branch below shows are started
        // again.
        stop();
        if(is4Screen){
            for (LivePlayerView item:mLivePlayerViewArray){
                ViewGroup.LayoutParams lp=item.getLayoutParams();
                // Each of the four players takes half the screen width, and context must be an
                // Activity for this cast.
                lp.width= ScreenUtils.getScreenWidth((Activity) context)/2;
                item.setLayoutParams(lp);
            }
            for (LivePlayerView item:mLivePlayerViewArray){
                item.setVisibility(VISIBLE);
            }
            start();
        }else {//单屏,只显示选中项对应的LivePlayerView
            // Single mode keeps first and selected equal, which the paging steps and the slot
            // arithmetic rely on.
            mFirsDataIndex=mSelectItemIndex;
            for (LivePlayerView item : mLivePlayerViewArray) {
                item.setVisibility(GONE);
            }
            mLivePlayerViewArray[which%4].setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp=mLivePlayerViewArray[which%4].getLayoutParams();
            lp.width= ScreenUtils.getScreenWidth((Activity) context);
            mLivePlayerViewArray[which%4].setLayoutParams(lp);
            mLivePlayerViewArray[which%4].start();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void start(){
        for(int i=0;i<mLivePlayerViewArray.length;i++){
            mLivePlayerViewArray[i].start();
        }
    }

    public void stop(){
        for(int i=0;i<mLivePlayerViewArray.length;i++){
            mLivePlayerViewArray[i].stop();
        }
    }

    public void setShow4Screen(boolean show4Screen) {
        isShow4Screen = show4Screen;
    }

}
