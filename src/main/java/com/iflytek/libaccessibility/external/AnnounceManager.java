package com.iflytek.libaccessibility.external;

import android.content.Context;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/**
 * Speaks keyboard feedback through the screen reader: each announcement first stops what is being
 * spoken, then is sent from the input view.
 */
public class AnnounceManager {

    private final AccessibilityManager accessibilityManager;
    private View inputView;

    public AnnounceManager(Context context, View inputView) {
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.inputView = inputView;
    }

    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    /**
     * True whenever accessibility is switched on, not only while speech is playing; a null manager
     * (no service returned) counts as off.
     */
    private boolean isSpeaking() {
        return this.accessibilityManager != null && this.accessibilityManager.isEnabled();
    }

    private void interrupt() {
        if (isSpeaking()) {
            this.accessibilityManager.interrupt();
        }
    }

    private void announce(CharSequence text) {
        // Null or empty text is dropped, so a key with nothing to say only stops the previous
        // speech.
        if (this.inputView != null && text != null && text.length() > 0 && isSpeaking()) {
            this.inputView.announceForAccessibility(text);
        }
    }

    /**
     * A finger moved onto a key or candidate.
     */
    public void announceHoverEnterWithInterrupt(CharSequence text) {
        // Stopping first makes the new key's name replace the one still being read instead of
        // queueing behind it.
        interrupt();
        announce(text);
    }

    /**
     * The finger left the key: what was being said stops.
     */
    public void announceHoverExitWithInterrupt() {
        interrupt();
    }

    /**
     * The finger was lifted (the key was typed).
     */
    public void announceInteractionEndWithInterrupt(CharSequence text) {
        interrupt();
        announce(text);
    }

    /**
     * The click sound for a typed key.
     */
    public void playVoiceEnter() {
        // Without an input view no click is played.
        if (this.inputView != null) {
            this.inputView.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }
}
