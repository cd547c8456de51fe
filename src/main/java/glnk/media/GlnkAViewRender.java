/*
 * Paints frames that native code writes into a Java RGB565 bitmap onto an AView. The native side
 * gets a weak reference to this object and calls the static hooks: prepareBitmap sizes and swaps
 * in mCanvasBitmap, postRender invalidates the view, and postEventFromNative queues size changes.
 * The view's onDraw then runs onRender, which takes the native render lock, clears the canvas,
 * draws mCanvasBitmap through mMatrix and unlocks. Size events reach EventHandler on a looper
 * thread, which records width and height and notifies the listener. getFrame copies the current
 * bitmap and rejects near-blank frames, and release works only once.
 */
package glnk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

public class GlnkAViewRender
{
	/**
	 * The Java code here only ever writes 0 to it; the handler and the static hooks treat 0 as "no
	 * native side" and drop their work.
	 */
	private long mNativeContext; // accessed by native methods

	private static String TAG = "GlnkAViewRender";

	private EventHandler mEventHandler;
	private volatile boolean mIsReleased;

	private Canvas mCanvas;
	private Matrix mMatrix;
	private Paint mPaint;
	private PorterDuffXfermode mClearMode;
	private PorterDuffXfermode mDstoverMode;
	private PaintFlagsDrawFilter mPaintFilter;
	private Bitmap mCanvasBitmap;
	private AView mView;
	private int mVideoHeight;
	private int mVideoWidth;

	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	public GlnkAViewRender(Context context, AView view)
	{
		mNativeContext = 0;
		mIsReleased = false;

		mCanvas = null;
		mCanvasBitmap = null;

		mEventHandler = null;
		mOnVideoSizeChangedListener = null;

		// Both stay -1 until the first size event is handled, so callers can use a value below 1
		// to mean no video yet.
		mVideoHeight = -1;
		mVideoWidth = -1;

		// Handler messages run on the constructing thread if it has a looper, otherwise on the
		// main thread; the listener is called on that thread.
		Looper looper;
		if ((looper = Looper.myLooper()) != null)
		{
			mEventHandler = new EventHandler(this, looper);
		}
		else
		{
			if ((looper = Looper.getMainLooper()) != null)
				mEventHandler = new EventHandler(this, looper);
			else
				mEventHandler = null;
		}
		// native_setup runs before mView is assigned, so postRender checks mView for null before
		// invalidating.
		native_setup(new WeakReference<GlnkAViewRender>(this));

		mView = view;

		mMatrix = new Matrix();

		mPaint = new Paint();

		mClearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

		mDstoverMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

		// Adds anti-aliasing and bitmap filtering to every draw on the canvas, which smooths the
		// bitmap when mMatrix scales it.
		mPaintFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		if (null != mView)
			mView.setAViewRender(this);
		mPaint.setAntiAlias(true);
		mMatrix.reset();
	}

	public class EventHandler extends Handler
	{
		private GlnkAViewRender mGlnkAViewRender;

		public EventHandler(GlnkAViewRender renderer, Looper looper)
		{
			super(looper);
			mGlnkAViewRender = renderer;
		}

		@Override
		public void handleMessage(Message msg)
		{
			// Every message is treated as a size change whatever its what code: arg1 is the width
			// and arg2 the height, and both are stored before the listener is called.
			if (null == mGlnkAViewRender || 0 == mGlnkAViewRender.mNativeContext)
			{
				LogMgr.printf_E(TAG, "AViewRenderer went away with unhandled events");
				return;
			}
			int w = msg.arg1;
			int h = msg.arg2;
			mGlnkAViewRender.mVideoHeight = h;
			mGlnkAViewRender.mVideoWidth = w;
			if (null != mGlnkAViewRender.mOnVideoSizeChangedListener)
				mGlnkAViewRender.mOnVideoSizeChangedListener.onVideoSizeChanged(w, h);
		}
	}

	private void onReleaseBitmap(Bitmap bitmap)
	{
		if (null != bitmap)
			bitmap.recycle();
	}

	/**
	 * Rejects sizes below 1, allocates a new RGB565 bitmap, then recycles the previous
	 * mCanvasBitmap and puts the new one in its place. The new bitmap is returned to the native
	 * caller of prepareBitmap, or null on any failure, in which case the old one stays.
	 */
	private Bitmap onPrepareBitmap(int w, int h)
	{
		if (w < 1 || h < 1)
		{
			LogMgr.printf_E(TAG, "onPrepareBitmap fail,w = " + w + ",h =" + h);
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

		if (null == bitmap)
		{
			LogMgr.printf_E(TAG, "createBitmap fail");
			return null;
		}
		try
		{
			onReleaseBitmap(mCanvasBitmap);
			mCanvasBitmap = bitmap;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	// Samples the RGB565 frame on a grid; treats it as blank if more than 95% of the samples are near black or near white
	private boolean isBlackOrWhiteFrame(Bitmap bmp)
	{
		if (null == bmp)
			return true;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		if (w <= 0 || h <= 0)
			return true;
		// For a 640x480 frame, step is 480/8 = 60 and samples start at 30, giving 11 columns by 8
		// rows, 88 samples. Integer division means 84 matches give 95 and pass, while 85 give 96
		// and mark the frame blank.
		int step = Math.max(1, Math.min(w, h) / 8);
		int total = 0;
		int blackCount = 0;
		int whiteCount = 0;
		for (int y = step / 2; y < h; y += step)
			for (int x = step / 2; x < w; x += step)
			{
				int pixel = bmp.getPixel(x, y);
				// getPixel returns an ARGB int; these shifts keep the top 5, 6 and 5 bits of red,
				// green and blue, matching RGB565 depth.
				int r = (pixel >> 19) & 0x1F;
				int g = (pixel >> 10) & 0x3F;
				int b = (pixel >> 3) & 0x1F;
				if (r < 4 && g < 8 && b < 4)
					blackCount++;
				else if (r > 27 && g > 54 && b > 27)
					whiteCount++;
				total++;
			}
		if (total == 0)
			return true;
		if (blackCount * 100 / total > 95)
			return true;
		if (whiteCount * 100 / total > 95)
			return true;
		return false;
	}

	/**
	 * The static hooks are called from native code with the weak reference given to native_setup;
	 * a collected renderer makes each one a no-op, and prepareBitmap then returns null.
	 */
	private static Bitmap prepareBitmap(Object  weakRef, int w, int h)
	{
		GlnkAViewRender renderer = ((WeakReference<GlnkAViewRender>) weakRef).get();
		return null != renderer ? renderer.onPrepareBitmap(w, h) : null;
	}

	private static void releaseBitmap(Object  weakRef, Bitmap bitmap)
	{
		GlnkAViewRender renderer = ((WeakReference<GlnkAViewRender>) weakRef).get();
		if (null == renderer)
			return;
		renderer.onReleaseBitmap(bitmap);
	}

	/**
	 * Only requests a redraw; postInvalidate may be called off the UI thread, and the resulting
	 * onDraw calls onRender there.
	 */
	private static void postRender(Object weakRef, Bitmap bitmap)
	{
		GlnkAViewRender renderer = ((WeakReference<GlnkAViewRender>) weakRef).get();
		if (null == renderer || 0 == renderer.mNativeContext)
		{
			return;
		}
		if (null != renderer.mView)
			renderer.mView.postInvalidate();
	}

	/**
	 * Forwards what, arg1, arg2 and obj to EventHandler, which reads only arg1 and arg2.
	 */
	private static void postEventFromNative(Object weakRef, int what, int arg1, int arg2, Object obj)
	{
		GlnkAViewRender renderer = ((WeakReference<GlnkAViewRender>) weakRef).get();
		if (null == renderer)
		{
			return;
		}
		if (0 == renderer.mNativeContext)
		{
			return;
		}
		if (null != renderer.mEventHandler)
		{
			Message m = renderer.mEventHandler.obtainMessage(what, arg1, arg2, obj);
			renderer.mEventHandler.sendMessage(m);
		}
	}

	public long getChannelContext()
	{
		return mNativeContext;
	}

	public Matrix getMatrix()
	{
		return mMatrix;
	}

	/**
	 * Returns the matrix in use before the swap; the new one takes effect at the next onRender.
	 */
	public Matrix matrixChangeTo(Matrix matrix)
	{
		Matrix old = getMatrix();
		setMatrix(matrix);
		return old;
	}

	/**
	 * The caller's Matrix object itself is kept, so later changes to it alter the drawing without
	 * another call.
	 */
	public void setMatrix(Matrix matrix)
	{
		mMatrix = matrix;
	}

	public int getVideoWidth()
	{
		return mVideoWidth;
	}

	public int getVideoHeigth()
	{
		return mVideoHeight;
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l)
	{
		mOnVideoSizeChangedListener = l;
	}

	public void onRender(Canvas canvas)
	{
		if (mIsReleased)
			return;
		LogMgr.printf_D(TAG, "nativeLockRender1");
		// A negative result means the lock was not taken, so nothing is drawn and nothing is
		// unlocked.
		if (0 > nativeLockRender())
		{
			LogMgr.printf_D(TAG, "nativeLockRender fail");
			return;
		}
		mCanvas = canvas;
		try
		{
			// CLEAR with drawPaint wipes the whole canvas to transparent before the frame is
			// drawn.
			mPaint.setXfermode(mClearMode);
			canvas.drawPaint(mPaint);
			mPaint.setXfermode(mDstoverMode);
			canvas.setDrawFilter(mPaintFilter);
			if (null != mCanvasBitmap)
				canvas.drawBitmap(mCanvasBitmap, getMatrix(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs after every successful lock, even if drawing threw, so the native lock is never
			// left held by this method.
			try
			{
				nativeUnlockRender();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public Bitmap getFrame()
	{
		if (null == mCanvasBitmap)
			return null;
		Bitmap bitmap = null;
		try
		{
			// Copies the bitmap so the caller's frame survives onPrepareBitmap or release
			// recycling mCanvasBitmap.
			bitmap = Bitmap.createBitmap(mCanvasBitmap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (null == bitmap)
			return null;
		// A blank frame is recycled here and reported as null, the same as a failed copy.
		if (isBlackOrWhiteFrame(bitmap))
		{
			LogMgr.printf_E(TAG, "getFrame: screenshot is black or white, treat as failure");
			bitmap.recycle();
			return null;
		}
		return bitmap;
	}

	public void release()
	{
		// The volatile flag makes a second call a no-op and stops any later onRender from drawing.
		if (mIsReleased)
			return;
		mIsReleased = true;
		native_release();
		if (null != mCanvasBitmap)
		{
			try
			{
				mCanvasBitmap.recycle();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			mCanvasBitmap = null;
		}
	}

	/**
	 * @category 内部本地库接口
	 */

	private final native int nativeLockRender();

	private final native void nativeUnlockRender();

	private final native void native_setup(Object renderer_this);

	private final native void native_release();

	private final native int native_getVideoWidth();

	private final native int native_getVideoHeight();
}
