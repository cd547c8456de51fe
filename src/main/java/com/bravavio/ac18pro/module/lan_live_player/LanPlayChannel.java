/*
 * Holds the changeable state of one live-view slot: decoder and audio channel numbers, session and
 * stream handles, recording details, frame timestamps, the render view and loading tip, and the
 * pinch-zoom and pan values used for drawing. Other code reads and writes the fields directly;
 * none are wrapped. reset restores only the playback, talk and zoom part and leaves the rest as it
 * is.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import android.widget.LinearLayout;

import com.bravavio.ac18pro.module.lan_live_player.util.ADecoderParam;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public class LanPlayChannel {
    //decode channel
    public int mDecodeChn = -1;
    //audio decode channel
    public int mAudioDecodeChn = -1;
    //audio enc channel
    public int mAudioEncChn = -1;

    //video record handle
    public long mRecHandle = 0;

    //记录上一帧数据的时间戳
    public long mPreFrameTimestamp = 0;
    //记录当前帧数据的时间戳
    public long mFrameTimestamp = 0;

    //video record start time
    public long mStartRecTime = 0;
    public String mRecFilePath ="";

    public long lUser = 0;
    public long lanRealDataHandle = 0;

    public ADecoderParam mCurrPlayParam = null;//当前码流参数信息
    public boolean mIsTalkOpen = false;
    /**
     * Starts at 1 and reset does not touch it, so the chosen stream stays the same when play
     * restarts.
     */
    public int mPlayStream = 1;

    public boolean isLivePlay = false;
    public boolean isAudioPlay = false;

    public ZoomableTextureView mRenderView;    //渲染view
    LinearLayout mBufferingTipLayout;   //视频加载提示
    public WaitStreamTask mWaitStreamTask =null;

    public boolean ptz_support = true;

    public float scaleFactor = 1.0f;
    /**
     * Package-private, along with the begin values and isScaleIng, so only code in this package
     * can change gesture progress.
     */
    int preMoveSpacingX = 0, preMoveSpacingY = 0;
    public int moveSpacingX = 0, moveSpacingY = 0;

    float beginScaleFactor = 1.0f;
    float beginScaleSpacing = 0.0f;
    float beginMovePosX = 0, beginMovePosY = 0;
    boolean isScaleIng = false;
    public long FirstClickTime = 0;

    public LanPlayChannel(ZoomableTextureView renderView, LinearLayout bufferingTipLayout){
        this.mRenderView = renderView;
        this.mBufferingTipLayout = bufferingTipLayout;
    }

    /**
     * Clears the stream parameters and talk flag, sets zoom back to scale 1 with no offset, and
     * turns off the live and audio flags. The decoder and audio channel numbers, lUser,
     * lanRealDataHandle, the recording fields, the timestamps, mPlayStream, ptz_support, the views
     * and mWaitStreamTask keep their values.
     */
    public void reset()
    {
        mCurrPlayParam = null;
        mIsTalkOpen = false;

        scaleFactor = 1.0f;
        moveSpacingX = 0;
        moveSpacingY = 0;
        preMoveSpacingX = 0;
        preMoveSpacingY = 0;

        beginScaleFactor = 1.0f;
        beginScaleSpacing = 0.0f;
        beginMovePosX = 0;
        beginMovePosY = 0;
        isScaleIng = false;
        FirstClickTime = 0;

        isLivePlay = false;
        isAudioPlay = false;
    }

}
