/*
 * Draws a handwriting animation frame: first the background bitmap stretched to a width by height
 * rectangle at the keyboard alpha setting, then the trace drawing on top.
 */
package com.iflytek.inputmethod.sceneguide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.inputmethod.newui.view.draw.DrawUtils;
import com.iflytek.inputmethod.newui.view.draw.impl.HcrTraceDrawing;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.util.BitmapUtils;

public class HcrAnimationView extends View
{

	private Context context;
	private Bitmap background;
	private int width;
	private int height;
	private HcrTraceDrawing traceDrawing;

	public HcrAnimationView(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (background != null)
		{
			// A new drawable is built from the bitmap on every draw, and the trace is painted
			// after it so the strokes stay visible over the background.
			int alpha = Settings.getKeyboardAlpha();
			Drawable drawable = BitmapUtils.createBitmapDrawable(context, background);
			Rect rect = new Rect(0, 0, width, height);
			DrawUtils.drawDrawable(canvas, drawable, rect, alpha);
		}
		
		if (traceDrawing != null)
		{
			traceDrawing.draw(canvas);
		}
	}

}
