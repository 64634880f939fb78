package com.iflytek.inputmethod.input.animation.keyboard;

import com.iflytek.inputmethod.input.animation.entity.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the keyboard's events to the animations of every key that joined it: the input view
 * showing (event 1), a key going down (event 3) or up (event 6), and text being committed (event 4,
 * the text as extra). Key events are sent once for any key (arg -1) and once for the key's code.
 */
public class KeyboardAnimationManager {

    public static final int EVENT_INPUT_VIEW_SHOW = 1;

    public static final int EVENT_KEY_DOWN = 3;

    public static final int EVENT_COMMIT_TEXT = 4;

    public static final int EVENT_KEY_UP = 6;

    /**
     * Kept in join order; dispatch walks the list in that order.
     */
    private final List<KeyAnimations> mKeyAnimations = new ArrayList<KeyAnimations>();

    public void addKeyAnimations(KeyAnimations animations) {
        // Null and an already joined instance are ignored, so a key that joins twice still gets
        // each event only once.
        if (animations != null && !mKeyAnimations.contains(animations)) {
            mKeyAnimations.add(animations);
        }
    }

    public void removeKeyAnimations(KeyAnimations animations) {
        mKeyAnimations.remove(animations);
    }

    /**
     * Drops the animations joined so far (those of the previous theme); keys join again as their
     * new animations are loaded.
     */
    public void clearAnimationObjectManagerPool() {
        mKeyAnimations.clear();
    }

    public void onInputViewShow() {
        dispatch(Event.obtain(EVENT_INPUT_VIEW_SHOW, null, -1));
    }

    public void onKeyDown(int keyCode) {
        dispatchKey(EVENT_KEY_DOWN, keyCode);
    }

    public void onKeyUp(int keyCode) {
        dispatchKey(EVENT_KEY_UP, keyCode);
    }

    public void onCommitText(String text) {
        dispatch(Event.obtain(EVENT_COMMIT_TEXT, text, -1));
    }

    /**
     * Key events go out first with arg -1, so animations bound to any key play, and then with the
     * key's code. A code of -1 is sent only once, so those animations never see the same event
     * twice.
     */
    private void dispatchKey(int type, int keyCode) {
        dispatch(Event.obtain(type, null, -1));
        if (keyCode != -1) {
            dispatch(Event.obtain(type, null, keyCode));
        }
    }

    private void dispatch(Event event) {
        // A copy, since a key may leave the manager while it handles the event.
        for (KeyAnimations animations : new ArrayList<KeyAnimations>(mKeyAnimations)) {
            animations.playOnEvent(event);
        }
    }
}
