/*
 * Maps an animator's linear time fraction so that each frame of an AnimationDrawable gets an equal
 * 1/n share of the output. It uses the frame durations that initFrames caches, optionally read in
 * reverse frame order.
 */
package app;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * This interpolator caches duration value, so can achieve precisely control over 
 * {@link AnimationDrawable} frame.
 *
 * 补间动画计算器，精确控制动画帧的展示
 */
class AnimationFrameInterpolator implements TimeInterpolator {
	private int totalDuration; //总播放时间
	private int[] frameDurations; //各帧动画时间
	private int frameCount; //总帧数

	AnimationFrameInterpolator(AnimationDrawable animation, boolean reverseFramesOrder) {
		initFrames(animation, reverseFramesOrder);
	}

	/**
	 * The duration array is reused when it is already long enough, so it never shrinks. In reverse
	 * order, frame n-1-i is read into slot i.
	 */
	int initFrames(AnimationDrawable animation, boolean reverseFramesOrder) {
		int totalDuration = 0;
		final int frameCount = animation.getNumberOfFrames();
		this.frameCount = frameCount;
		if (frameDurations == null || frameDurations.length < frameCount) {
			frameDurations = new int[frameCount];
		}
		final int[] frameDurations = this.frameDurations;
		for (int i = 0; i < frameCount; i++) {
			frameDurations[i] = animation.getDuration(
					reverseFramesOrder ? (frameCount - i - 1) : i);
			totalDuration += frameDurations[i];
		}
		this.totalDuration = totalDuration;
		return totalDuration;
	}

	int getTotalDuration() {
		return totalDuration;
	}

	public float getInterpolation(float input) {
		int timeLoc = (int)((totalDuration * input) + 0.5f);

		int i = 0;
		final int n = frameCount;
		final int[] durations = frameDurations;

		for (; (i < n) && (timeLoc >= durations[i]); i++) {
			timeLoc -= durations[i];
		}

		// Example with durations 100, 200, 100 and input 0.5: timeLoc is 200, which leaves 100
		// after frame 0, so the result is 100/400 + 1/3, about 0.58. When timeLoc passes every
		// frame, the result is n/n.
		float result = ((i < n) ? ((float) timeLoc) / totalDuration : 0f) + i / (float) n;

		return result;
	}
}
