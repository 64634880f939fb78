/*
 * Turns flings into direction codes using the menu's detector and lets the menu react to them, for
 * example by toggling fullscreen.
 */
package app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhraseFlingListener extends GestureDetector.SimpleOnGestureListener {
    final UserPhraseMenuView phraseMenu;

    PhraseFlingListener(UserPhraseMenuView phraseMenu) {
        super();
        this.phraseMenu = phraseMenu;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        int direction = phraseMenu.detectFlingDirection(start, end, velocityX, velocityY);
        // -1 means the fling was too short or too slow; the base result is returned either way.
        if (-1 != direction) {
            phraseMenu.handleFling(direction);
        }
        return super.onFling(start, end, velocityX, velocityY);
    }
}
