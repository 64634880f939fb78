/*
 * Runs on the main looper; it detaches the end listener from the key, then restores the key's
 * earlier animations.
 */
package app;

class ResetKeyAnimationTask implements Runnable {
    final AnimationEndListener listener;

    ResetKeyAnimationTask(AnimationEndListener animationEndListener) {
        listener = animationEndListener;
    }

    @Override
    public void run() {
        listener.key.setAnimatorListener(null);
        listener.key.setKeyAnimations(listener.previousAnimations);
    }
}
