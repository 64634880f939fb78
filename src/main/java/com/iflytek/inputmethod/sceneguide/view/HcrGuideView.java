/*
 * Consumes every touch and, on a press, tests whether the raw screen point falls inside the middle
 * half of a width by height area anchored to the screen bottom.
 */
package com.iflytek.inputmethod.sceneguide.view;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.sceneguide.AbstractSceneGuideView;

public class HcrGuideView extends AbstractSceneGuideView {

	private boolean active;
	private int width;
	private int height;

	public HcrGuideView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getRawX();
		float y = event.getRawY();

		// Example: width 800, height 400 and screen height 1280 give left 200, right 600, top 980
		// and bottom 1180; the divisions are done in integers before conversion to float.
		float top = ProcessManager.getInstance().getScreenHeight() - height * 3 / 4;
		float left = width / 4;
		float bottom = ProcessManager.getInstance().getScreenHeight() - height / 4;
		float right = width * 3 / 4;
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			final boolean accepted = (x > left && x < right && y > top && y < bottom);
			if (!accepted)
			{
				if (active)
				{
				}
			}			
		}		
		return true;
	}
}
