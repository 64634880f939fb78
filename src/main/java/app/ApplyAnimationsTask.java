/*
 * Carries the built animations and their notices onto the main looper, where run hands both maps
 * to applyAnimations.
 */
package app;

import android.util.SparseArray;

class ApplyAnimationsTask implements Runnable {
    final KeyAdNoticeManager manager;
    final SparseArray noticesByKey;
    final SparseArray animations;

    ApplyAnimationsTask(KeyAdNoticeManager keyAdNoticeManager, SparseArray animations, SparseArray animNotices) {
        manager = keyAdNoticeManager;
        this.animations = animations;
        noticesByKey = animNotices;
    }

    @Override
    public void run() {
        manager.applyAnimations(animations, noticesByKey);
    }
}
