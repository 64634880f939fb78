/*
 * Wraps an animation listener so that, after the end event is forwarded, a fragment still marked
 * as animating away is cleared and moved by the fragment manager to its state-after-animating.
 */
package app;

import android.support.v4.app.Fragment;
import android.view.animation.Animation;

class FragmentAnimationListener extends FragmentManagerImpl.AnimationListenerWrapper {
    final Fragment fragment;
    final FragmentManagerImpl fragmentManager;

    FragmentAnimationListener(FragmentManagerImpl fragmentManager,
            Animation.AnimationListener animationListener, Fragment fragment) {
        super(animationListener);
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        super.onAnimationEnd(anim);
        // The first end event clears the mark, so a repeated end event does nothing.
        if (fragment.getAnimatingAway() != null) {
            fragment.setAnimatingAway(null);
            fragmentManager.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0,
                    false);
        }
    }
}
