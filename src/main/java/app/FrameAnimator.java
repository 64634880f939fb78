/*
 * Plays a frame-switching drawable by animating the currentFrame property through the configured
 * frame indexes with a linear ObjectAnimator, restarting for each repeat when a loop count is set.
 * Each new frame value switches the drawable's frame and invalidates it. FrameAnimatorListener
 * resets the drawable to frame 0 and notifies the listener when playback ends or is cancelled.
 */
package app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.frame.IFrameDrawable;
import com.iflytek.inputmethod.input.animation.interfaces.IFrame;

public class FrameAnimator implements IFrame {
	private Animator animator;
	private AnimationInfo animConfig;
	private int currentFrame;
	FrameSwitchDrawable drawable;
	FrameAnimationListener callback;

	public FrameAnimator(FrameSwitchDrawable drawable, AnimationInfo animConfig) {
		this.drawable = drawable;
		this.animConfig = animConfig;
		createAnimator();
	}

	private void createAnimator() {
		// ObjectAnimator finds setCurrentFrame by this property name, so the setter must keep that
		// name.
		ObjectAnimator anim = ObjectAnimator.ofInt(this, "currentFrame", animConfig.getFrameIndexes());
		anim.setDuration(animConfig.getStartTime());
		anim.setInterpolator(new LinearInterpolator());
		anim.setStartDelay(animConfig.getEndTime());
		// A loop count of 0 plays the frames once.
		if (animConfig.getLoopCount() != 0) {
			anim.setRepeatCount(animConfig.getLoopCount());
			anim.setRepeatMode(ValueAnimator.RESTART);
		}
		anim.addListener(new FrameAnimatorListener(this));
		this.animator = anim;
	}

	@Override
	public void setDrawable(IFrameDrawable drawable) {
	}

	@Override
	public void setCurrentFrame(int frameIndex) {
		// Repeated values are skipped, so the drawable is switched and invalidated only when the
		// frame changes.
		if (frameIndex != currentFrame) {
			currentFrame = frameIndex;
			drawable.switchFrame(frameIndex);
			drawable.invalidateSelf();
		}
	}

	@Override
	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setListener(FrameAnimationListener listener) {
		callback = listener;
	}

	void start() {
		if (animator != null)
			animator.start();
	}

	void cancel() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	void setCallback(Drawable.Callback cb) {
		drawable.setCallback(cb);
	}

	void draw(Canvas canvas) {
		drawable.draw(canvas);
	}

	void setBounds(Rect bounds) {
		drawable.setBounds(bounds);
	}
}
