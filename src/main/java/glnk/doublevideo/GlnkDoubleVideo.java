/*
 * Captures camera frames as H.264 and streams them over a DataChannel, and passes the peer's open
 * and close answers for two-way video and audio to a GlnkDoubleVideoListener. The constructor sets
 * up the codec singleton. openChannel builds and starts a channel whose listener turns each
 * callback into a Message for mHandler, so listener results arrive on the Handler's thread. Two
 * flags gate the open requests: mbGetAuth and mbIsLoginSuccess. openChannel clears both,
 * authorization sets them, and disconnect or reconnect clears mbGetAuth. The expected order is
 * openChannel, then authorization, then startDoubleVideo or startDoubleAudio, with the stop calls,
 * closeChannel and releaseVideo tearing things down.
 */
package glnk.doublevideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import com.jaldezo.ltcodec.CameraEncoderH264Callback;
import com.jaldezo.ltcodec.LTCameraCodec;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;
import glnk.util.LogMgr;

public class GlnkDoubleVideo {
    private static String TAG							= "GlnkDoubleVideo-java";
    /**
     * Values for Message.what, sent from mDataChannelListener to mHandler; handleMessage has a
     * case for every code except HANDLE_KEEPALIVE_RSP.
     */
    private static final int HANDLE_AUTH 					= 0x01;
    private static final int HANDLE_OPEN_DOUBLEVIDEO_RSP 	= 0x02;
    private static final int HANDLE_CLOSE_DOUBLEVIDEO_RSP 	= 0x03;
    private static final int HANDLE_KEEPALIVE_RSP 			= 0x04;
    private static final int HANDLE_OPEN_DOUBLEAUDIO_RSP 	= 0x05;
    private static final int HANDLE_CLOSE_DOUBLEAUDIO_RSP 	= 0x06;
    /**
     * These flags are static, so setDebug on any instance changes logging for all of them;
     * mbOpenOtherDebug alone decides whether Logd and Loge print.
     */
    private static boolean mbOpenVideoDebug					= false;
    private static boolean mbOpenOtherDebug					= false;


    private LTCameraCodec mLtCameraCodecer				= null;
    private int mnVideoHeight							= 0;
    private int mnVideoWidth							= 0;
    private int mnPreivewFps							= 0;
    private int mnBitRate								= 0;
    private int mnFrameRate								= 0;
    private int mnIFrameCount							= 0;
    private DataChannel mDataChannel					= null;
    private GlnkDoubleVideoListener mGlnkDoubleVideoListener	= null;
    private SurfaceView mSurfaceView					= null;
    /**
     * Starts true, but openChannel sets it to false before any channel exists, so the open
     * requests still wait for an authorization callback.
     */
    private boolean mbGetAuth							= true;
    private boolean mbIsLoginSuccess					= false;
    /**
     * Lets startCamera and stopCamera run only on a real state change, so repeated calls neither
     * restart nor stop twice.
     */
    private boolean mbIsCameraStart						= false;

    /**
     * setCamera gets width before height, while this constructor takes height before width; the
     * preview goes onto surfaceView, and bitrate, frame rate and I-frame count go to the encoder.
     */
    public GlnkDoubleVideo(SurfaceView surfaceView, int nBitRate, int nFrameRate, int nIFrameCount, int nVideoHeight, int nVideoWidth, int nPreivewFps)
    {
        this.mnBitRate			= nBitRate;
        this.mnFrameRate		= nFrameRate;
        this.mnIFrameCount		= nIFrameCount;
        this.mnVideoHeight		= nVideoHeight;
        this.mnVideoWidth		= nVideoWidth;
        this.mnPreivewFps		= nPreivewFps;

        mLtCameraCodecer		= LTCameraCodec.getInstance();
        mLtCameraCodecer.setCamera(this.mnVideoWidth, this.mnVideoHeight, this.mnPreivewFps, 1, false);
        mLtCameraCodecer.install(surfaceView);
        mLtCameraCodecer.setCameraEncoderH264Callback(mCameraEncoderH264Callback);
        mLtCameraCodecer.setEncodeMetaData(this.mnBitRate, this.mnFrameRate, this.mnIFrameCount);
    }

    private static void Logd(String log)
    {
        if(mbOpenOtherDebug)
        {
            LogMgr.printf_D(TAG, log);
        }
    }
    private static void Loge(String log)
    {
        if(mbOpenOtherDebug)
        {
            LogMgr.printf_E(TAG, log);
        }
    }
    /**
     * Sends each encoded frame on the current channel and turns the key-frame flag into 1 or 0;
     * frames that arrive while mDataChannel is null are dropped.
     */
    private CameraEncoderH264Callback mCameraEncoderH264Callback = new CameraEncoderH264Callback() {

        @Override
        public void onEncodeH264Callback(byte[] buffer, boolean is_key_frame)
        {
            if(mbOpenVideoDebug && is_key_frame)
            {
                int len = buffer.length;
            }

            if(mDataChannel != null)
                mDataChannel.sendVideoData(buffer, is_key_frame?1:0);
        }
    };

    /**
     * With no Looper argument, this Handler binds to the thread that builds the GlnkDoubleVideo,
     * and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what)
            {
                // Any authorization result marks auth as received, but only result 1 marks login
                // success; with result 0, for example, open requests still return -3.
                case HANDLE_AUTH:
                {
                    mbGetAuth = true;
                    if(msg.arg1 == 1)
                    {
                        mbIsLoginSuccess = true;
                    }
                }
                break;
                case HANDLE_OPEN_DOUBLEVIDEO_RSP:
                {
                    // The answer text travels under the Bundle key "result", set by the matching
                    // mDataChannelListener callback. Without a listener, the error is printed
                    // directly through LogMgr, whatever the debug flags say.
                    Bundle data = msg.getData();
                    String result = null;
                    result = data.getString("result");
                    if(mGlnkDoubleVideoListener != null)
                        mGlnkDoubleVideoListener.onOpenDoubleVideoResult(result);
                    else
                        LogMgr.printf_E(TAG, "mGlnkDoubleVideoListener is null,error");
                }
                break;
                case HANDLE_CLOSE_DOUBLEVIDEO_RSP:
                {
                    Bundle data = msg.getData();
                    String result = null;
                    result = data.getString("result");
                    if(mGlnkDoubleVideoListener != null)
                        mGlnkDoubleVideoListener.onCloseDoubleVideoResult(result);
                    else
                        LogMgr.printf_E(TAG, "mGlnkDoubleVideoListener is null,error");
                }
                break;
                case HANDLE_OPEN_DOUBLEAUDIO_RSP:
                {
                    Bundle data = msg.getData();
                    String result = null;
                    result = data.getString("result");
                    if(mGlnkDoubleVideoListener != null)
                        mGlnkDoubleVideoListener.onOpenDoubleAudioResult(result);
                    else
                        LogMgr.printf_E(TAG, "mGlnkDoubleVideoListener is null,error");
                }
                break;
                case HANDLE_CLOSE_DOUBLEAUDIO_RSP:
                {
                    Bundle data = msg.getData();
                    String result = null;
                    result = data.getString("result");
                    if(mGlnkDoubleVideoListener != null)
                        mGlnkDoubleVideoListener.onCloseDoubleAudioResult(result);
                    else
                        LogMgr.printf_E(TAG, "mGlnkDoubleVideoListener is null,error");
                }
                break;
            }
        }
    };

    /**
     * Each response callback copies its text into a Bundle and posts it to mHandler instead of
     * calling mGlnkDoubleVideoListener itself.
     */
    private DataChannelListener mDataChannelListener = new DataChannelListener() {

        @Override
        public void onAuthorized(int result) {
            super.onAuthorized(result);
            Loge("onAuthorized result = " + result);
            Message msg 	= new Message();
            msg.arg1		= result;
            msg.what		= HANDLE_AUTH;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onConnected(int result, String msg, int socket) {
            super.onConnected(result, msg, socket);
            Loge("onConnected");
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
            Loge("onConnecting");
        }

        @Override
        public void onDataRate(int bytesPersecond) {
            super.onDataRate(bytesPersecond);
            Loge("onDataRate bytesPersecond = " + bytesPersecond);
        }

        @Override
        public void onDisconnected(int errcode) {
            super.onDisconnected(errcode);
            Loge("onDisconnected errcode = " + errcode);
            // Clearing only mbGetAuth makes open requests return -2 until the next authorization;
            // mbIsLoginSuccess keeps its value, so close requests can still be sent.
            mbGetAuth = false;

        }

        @Override
        public void onIOCtrl(int type, byte[] buf) {
            super.onIOCtrl(type, buf);
        }

        @Override
        public void onKeepliveResp(int cmdId) {
            super.onKeepliveResp(cmdId);
            Loge("onKeepliveResp result = " + cmdId);
            mHandler.obtainMessage(HANDLE_KEEPALIVE_RSP, cmdId, cmdId);
        }

        // Same pattern as the other three response callbacks; only the what code differs.
        @Override
        public void onDoubleVideoOpenRspCallBack(String msg)
        {
            super.onDoubleVideoOpenRspCallBack(msg);
            Message resp	= new Message();
            Bundle data 	= new Bundle();
            data.putString("result", msg);
            resp.setData(data);
            resp.what		= HANDLE_OPEN_DOUBLEVIDEO_RSP;
            mHandler.sendMessage(resp);
        }

        @Override
        public void onDoubleVideoCloseRspCallBack(String msg)
        {
            super.onDoubleVideoCloseRspCallBack(msg);
            Message resp	= new Message();
            Bundle data 	= new Bundle();
            data.putString("result", msg);
            resp.setData(data);
            resp.what		= HANDLE_CLOSE_DOUBLEVIDEO_RSP;
            mHandler.sendMessage(resp);
        }

        @Override
        public void onDoubleAudioOpenRspCallBack(String msg)
        {
            super.onDoubleAudioOpenRspCallBack(msg);
            Message resp	= new Message();
            Bundle data 	= new Bundle();
            data.putString("result", msg);
            resp.setData(data);
            resp.what		= HANDLE_OPEN_DOUBLEAUDIO_RSP;
            mHandler.sendMessage(resp);
        }

        @Override
        public void onDoubleAudioCloseRspCallBack(String msg)
        {
            super.onDoubleAudioCloseRspCallBack(msg);
            Message resp	= new Message();
            Bundle data 	= new Bundle();
            data.putString("result", msg);
            resp.setData(data);
            resp.what		= HANDLE_CLOSE_DOUBLEAUDIO_RSP;
            mHandler.sendMessage(resp);
        }

        @Override
        public void onReConnecting() {
            super.onReConnecting();
            // Reconnecting counts as losing authorization, just as a disconnect does.
            mbGetAuth = false;
        }

    };
    /**
     * Stops capture before freeing the camera, then nulls the codec so a second call does nothing.
     * After that, startCamera does nothing, but startDoubleVideo still sends its request.
     */
    private void releaseCamera()
    {
        if(mLtCameraCodecer != null)
        {
            stopCamera();
            mLtCameraCodecer.releaseCamera();
            mLtCameraCodecer = null;

            Loge("releaseCamera pppppppppppppp");
        }
    }
    /**
     * Close requests need a channel and login success but not mbGetAuth, so they can still go out
     * after a disconnect.
     */
    private	void sendCloseDoubleAudioReq()
    {
        if(mDataChannel == null)
        {
            Loge("mDataChannel is null,error,ptr = " + System.identityHashCode(mDataChannel));
            return ;
        }

        if(!mbIsLoginSuccess)
        {
            Loge("is no login");
            return ;
        }

        mDataChannel.sendDoubleAudioCloseReq();
    }
    private	void sendCloseDoubleVideoReq()
    {
        if(mDataChannel == null)
        {
            Loge("mDataChannel is null,error,ptr = " + System.identityHashCode(mDataChannel));
            return ;
        }

        if(!mbIsLoginSuccess)
        {
            Loge("is no login");
            return ;
        }

        mDataChannel.sendDoubleVideoCloseReq();
    }
    /**
     * Checks run in a fixed order and return the first failure: -1 no channel, -2 not authorized,
     * -3 not logged in; 0 means the request was sent.
     */
    private int sendOpenDoubleAudioReq()
    {
        if(mDataChannel == null)
        {
            Loge("mDataChannel is null,error");
            return -1;
        }

        if(!mbGetAuth)
        {
            Loge("is no auth");
            return -2;
        }

        if(!mbIsLoginSuccess)
        {
            Loge("is no login");
            return -3;
        }

        mDataChannel.sendDoubleAudioOpenReq();
        return 0;
    }
    private int sendOpenDoubleVideoReq()
    {
        if(mDataChannel == null)
        {
            Loge("mDataChannel is null,error");
            return -1;
        }

        if(!mbGetAuth)
        {
            Loge("is no auth");
            return -2;
        }

        if(!mbIsLoginSuccess)
        {
            Loge("is no login");
            return -3;
        }

        // Uses the same order of checks and codes as sendOpenDoubleAudioReq. The request carries
        // the encoder frame rate, then height before width.
        mDataChannel.sendDoubleVideoOpenReq(264, mnFrameRate, mnVideoHeight, mnVideoWidth);
        return 0;
    }

    /**
     * The surfaceView argument is not used and the result is always 0. Preview starts before
     * encoding, and the encoder then feeds mCameraEncoderH264Callback.
     */
    private int startCamera(SurfaceView surfaceView)
    {
        if(mLtCameraCodecer != null && mbIsCameraStart == false)
        {
            mLtCameraCodecer.startPerview();
            mLtCameraCodecer.start(null);
            mbIsCameraStart = true;
            Loge("mLtCameraCodecer.start isEncoding = " + mLtCameraCodecer.isEncoding());
        }

        return 0;
    }
    /**
     * Works in reverse of startCamera: encoding stops first, then preview.
     */
    private void stopCamera()
    {
        if(mLtCameraCodecer!= null && mbIsCameraStart)
        {
            mLtCameraCodecer.stop();
            mLtCameraCodecer.stopPerview();

            mbIsCameraStart = false;

            Loge("stopCamera pppppppppppppp");
        }
    }
    /**
     * Once mDataChannel is null, encoded frames are dropped and every request fails at its null
     * check; the login flags keep their values until the next openChannel.
     */
    public void closeChannel()
    {
        if(mDataChannel == null )
            return ;

        mDataChannel.stop();
        mDataChannel = null;

        Loge("closeChannel ....");
    }
    /**
     * Stops any earlier channel and resets both flags before creating the new one, so stale state
     * cannot pass the gates. The listener is set before start so that early callbacks are caught.
     */
    public void openChannel(String glnkServer ,String userName, String password)
    {
        if(mDataChannel != null)
        {
            mDataChannel.stop();
        }

        mbIsLoginSuccess 	= false;
        mbGetAuth			= false;
        mDataChannel	= new DataChannel();
        mDataChannel.setMetaData(glnkServer, userName, password, 0, 3, 1);
        mDataChannel.setDataChannelListener(mDataChannelListener);
        mDataChannel.start();

        Loge("openChannel ....");
    }
    public void releaseVideo()
    {
        releaseCamera();
    }
    /**
     * Writes static fields, so the change applies to every instance.
     */
    public void setDebug(boolean videoDebug, boolean otherDebug)
    {
        mbOpenVideoDebug = videoDebug;
        mbOpenOtherDebug = otherDebug;
    }

    public void setGlnkDoubleVideoListener(GlnkDoubleVideoListener doubleVideoListener)
    {
        mGlnkDoubleVideoListener = doubleVideoListener;
    }
    public int startDoubleAudio()
    {
        Loge("startDoubleAudio now");
        return sendOpenDoubleAudioReq();
    }
    /**
     * The camera starts before the request is checked, so frames can flow even when the result is
     * -1, -2 or -3; since startCamera returns 0, -1000 is not produced here.
     */
    public int startDoubleVideo()
    {
        if(startCamera(mSurfaceView) != 0)
            return -1000;

        return sendOpenDoubleVideoReq();
    }
    public void stopDoubleAudio()
    {
        Loge("stopDoubleAudio now");
        sendCloseDoubleAudioReq();
    }
    /**
     * The camera stops even when the close request is skipped because there is no channel or no
     * login.
     */
    public void stopDoubleVideo()
    {
        stopCamera();
        sendCloseDoubleVideoReq();
        Loge("stopVideo now");
    }

}
