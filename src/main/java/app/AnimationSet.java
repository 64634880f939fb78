/*
 * Groups toolbar animations so they are configured and started together. Callers add or chain
 * animations and may set a shared delay, interpolator and listener, then call start, which copies
 * those settings onto each animation before starting it. A started flag locks the setters and
 * addAnimator until cancel or reset clears it, and all animations report through one shared proxy
 * adapter.
 */
package app;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimationSet {
    private boolean started;
    /**
     * A negative value means no delay was set, so start leaves each animation's own delay alone;
     * zero counts as a real delay.
     */
    private long startDelay = -1L;
    private Interpolator interpolator;
    ToolbarAnimationListener listener;
    final ArrayList<ToolbarAnimation> mPlayingSet = new ArrayList<>();

    private final ToolbarAnimationListenerAdapter listenerAdapter = new AnimationSetProxyListener(this);

    public AnimationSet addAnimator(ToolbarAnimation animator) {
        if (!this.started) {
            this.mPlayingSet.add(animator);
        }
        return this;
    }

    public AnimationSet chainAnimator(ToolbarAnimation animator, ToolbarAnimation chained) {
        this.mPlayingSet.add(animator);
        // The chained animation's offset becomes the first one's duration, so after a 300 ms first
        // animation the second begins 300 ms later.
        chained.setStartOffset(animator.getDuration());
        this.mPlayingSet.add(chained);
        return this;
    }

    public void start() {
        if (!this.started) {
            for (ToolbarAnimation animator : this.mPlayingSet) {
                if (this.startDelay >= 0)
                    animator.setStartDelay(this.startDelay);
                if (this.interpolator != null)
                    animator.setInterpolator(this.interpolator);
                if (this.listener != null)
                    animator.setListener(this.listenerAdapter);
                animator.start();
            }
            this.started = true;
        }
    }

    void reset() {
        this.started = false;
    }

    public void cancel() {
        if (this.started) {
            for (ToolbarAnimation animator : this.mPlayingSet) {
                animator.cancel();
            }
            this.started = false;
        }
    }

    public AnimationSet setStartDelay(long startDelay) {
        if (!this.started)
            this.startDelay = startDelay;
        return this;
    }

    public AnimationSet setInterpolator(Interpolator interpolator) {
        if (!this.started)
            this.interpolator = interpolator;
        return this;
    }

    public AnimationSet setListener(ToolbarAnimationListener listener) {
        if (!this.started)
            this.listener = listener;
        return this;
    }
}
