/*
 * Passes each animator frame's value to the system's update. With the linear animator, that value
 * is the milliseconds since start, from 0 up to the emit duration plus the particle lifetime.
 */
package app;

import android.animation.ValueAnimator;

class ParticleUpdateListener implements  ValueAnimator.AnimatorUpdateListener {
    final ParticleAnimator system;
    ParticleUpdateListener(ParticleAnimator system) {
        this.system = system;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator timeAnimator) {
        int time = (int) timeAnimator.getAnimatedValue();
        system.update(time);
    }
}
