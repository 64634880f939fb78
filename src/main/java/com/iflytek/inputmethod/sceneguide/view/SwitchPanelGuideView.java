/*
 * Consumes every touch and, on a press, checks the raw point against startX and against a band
 * measured in threshold units up from the screen bottom.
 */
package com.iflytek.inputmethod.sceneguide.view;

import android.content.Context;
import android.view.MotionEvent;

import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.sceneguide.AbstractSceneGuideView;

public class SwitchPanelGuideView extends AbstractSceneGuideView {

	private float startX;
	private float threshold;
	private boolean visible;

	public SwitchPanelGuideView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getRawX();
		float y = event.getRawY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// hit test against the target area near the bottom of the screen
			float top = ProcessManager.getInstance().getScreenHeight() - threshold * 6.0F;
			// Together the checks need startX < x < 2 times startX, and y below screen height
			// minus 5 times threshold. With startX 100, threshold 20 and screen height 1280, x
			// must lie between 100 and 200 and y under 1180.
			final boolean longFromStartRight = x - startX < startX;
			final boolean backing = x - startX > 0;
			final boolean partialOnCanvas = y - top < threshold;
			if (longFromStartRight && backing && partialOnCanvas)
			{
			}
			else if (visible)
			{
			}
		}
		return true;
	}
}
