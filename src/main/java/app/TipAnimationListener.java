/*
 * Sets the tip view to GONE when the out animation ends; until then hideTip leaves it VISIBLE so
 * the animation can play.
 */
package app;

import android.view.View;
import android.view.animation.Animation;

class TipAnimationListener implements Animation.AnimationListener
{
	final BaseDoutuView	view;

	TipAnimationListener(BaseDoutuView panel) {
		view = panel;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		view.tipView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
