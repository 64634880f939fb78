/*
 * Puts a key's earlier animations back once a notice animation ends, by posting
 * ResetKeyAnimationTask to the manager's main-looper handler.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

class AnimationEndListener extends AnimatorListenerAdapter {
    /**
     * The animations the key had before the notice animation replaced them.
     */
    final KeyAnimations previousAnimations;
    final KeyAdNoticeManager manager;
    final KeyView key;

    AnimationEndListener(KeyAdNoticeManager keyAdNoticeManager, KeyView keyView, KeyAnimations oriAnim) {
        manager = keyAdNoticeManager;
        key = keyView;
        previousAnimations = oriAnim;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        manager.handler.post(new ResetKeyAnimationTask(this));
    }
}
