/*
 * Gives guide tips a default in which every trigger check returns false, the scene list is empty,
 * there is no cooldown and reset and onShown do nothing, so a subclass overrides only the triggers
 * it reacts to.
 */
package app;

import android.view.inputmethod.EditorInfo;

/**
 * The Class BaseGuideTip.
 */
public abstract class BaseGuideTip implements GuideTip {

    public boolean matchesScene(int scene) {
        return false;
    }

    public int[] getSceneIds() {
        // GuideTipManager files a tip with an empty array under its wildcard scene key.
        return new int[0];
    }

    @Override
    public boolean matchesEditor(EditorInfo editorInfo) {
        return false;
    }

    @Override
    public boolean matchesCommit(String text, boolean isComposing, int contextType) {
        return false;
    }

    @Override
    public boolean matchesKeyEvent(int event) {
        return false;
    }

    @Override
    public boolean hasCooldown() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onShown() {
    }

    @Override
    public boolean isDismissed() {
        return false;
    }
}
