/*
 * Plays an AnimationDrawable's frames by animating its currentIndex with an ObjectAnimator. It
 * runs from the first frame to the last, or from the last to the first when reverse is set, with
 * timing from a matching AnimationFrameInterpolator. onHide plays the animation backward, stop
 * cancels it, and canHandle reports the one-shot flag.
 */
package app;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;

class ReversibleAnimator extends ControllerBase
{
    private final boolean oneShot;
    private final ObjectAnimator animator;

    ReversibleAnimator(AnimationDrawable animationDrawable, boolean reverse, boolean isOneShot)
    {
        super();
        int frameCount = animationDrawable.getNumberOfFrames();
        // Example: 5 frames give start 0 and end 4, or start 4 and end 0 when reversed. With no
        // frames, forward gives start 0 and end -1.
        int last;
        if(reverse)
            last = frameCount - 1;
        else
            last = 0;
        int start = last;
        if(reverse)
            last = 0;
        else
            last = frameCount - 1;
        int end = last;
        AnimationFrameInterpolator interpolator = new AnimationFrameInterpolator(animationDrawable, reverse);
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(animationDrawable, "currentIndex", new int[] {
            start, end
        });
        // From API 18, starting another ObjectAnimator on the same drawable and property cancels
        // this one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            objectAnimator.setAutoCancel(true);
        objectAnimator.setDuration(interpolator.getTotalDuration());
        objectAnimator.setInterpolator(interpolator);
        oneShot = isOneShot;
        animator = objectAnimator;
    }

    @Override
    public boolean canHandle()
    {
        return oneShot;
    }

    @Override
    public void start()
    {
        animator.start();
    }

    @Override
    public void onHide()
    {
        animator.reverse();
    }

    @Override
    public void stop()
    {
        animator.cancel();
    }
}
