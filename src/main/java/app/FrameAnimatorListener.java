/*
 * Resets the owner's drawable to frame 0 when its animation ends or is cancelled, then tells the
 * owner's FrameAnimationListener if one is set.
 */
package app;

class FrameAnimatorListener implements android.animation.Animator.AnimatorListener {
	final FrameAnimator owner;

	FrameAnimatorListener(FrameAnimator owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(android.animation.Animator animation) {
	}

	@Override
	public void onAnimationEnd(android.animation.Animator animation) {
		// Reads the owner's package-visible fields directly.
		owner.drawable.switchFrame(0);
		if (owner.callback != null) {
			owner.callback.onFrameAnimationEnd();
		}
	}

	@Override
	public void onAnimationCancel(android.animation.Animator animation) {
		owner.drawable.switchFrame(0);
		if (owner.callback != null) {
			owner.callback.onFrameAnimationEnd();
		}
	}

	@Override
	public void onAnimationRepeat(android.animation.Animator animation) {
	}
}
