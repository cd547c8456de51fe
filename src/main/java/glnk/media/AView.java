/*
 * A plain View that gives each onDraw canvas to the GlnkAViewRender registered through
 * setAViewRender, which does all the drawing.
 */
package glnk.media;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.lang.ref.WeakReference;

public class AView extends View
{
	public AView(Context context)
	{
		super(context);
	}
	
	/**
	 * Held weakly, so the view does not keep its renderer alive; once the renderer is collected,
	 * onDraw draws nothing of its own.
	 */
	private WeakReference<GlnkAViewRender> rendererRef;

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		GlnkAViewRender renderer = null != rendererRef ? rendererRef.get() : null;
		if (null != renderer)
			renderer.onRender(canvas);
	}

	public void setAViewRender(GlnkAViewRender renderer)
	{
		rendererRef = new WeakReference<GlnkAViewRender>(renderer);
	}
}
