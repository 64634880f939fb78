/*
 * Bridges the animator lifecycle to the particle system. Start notifies the system's listener. End
 * and cancel both run finish, which removes the particle view and returns active particles to the
 * idle pool.
 */
package app;

import android.animation.Animator;

class ParticleAnimatorListener implements Animator.AnimatorListener {
    final ParticleAnimator system;
    ParticleAnimatorListener(ParticleAnimator system) {
        this.system = system;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        system.notifyStart();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        system.finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        system.finish();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
