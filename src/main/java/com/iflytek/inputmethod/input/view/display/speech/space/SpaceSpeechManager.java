/*
 * Wraps one of two speech panel implementations behind the SpeechPanel interface, choosing between
 * them from the static speechType when the wrapper is built. Each interface method checks the
 * delegate for null before passing the call on, so callers never need to know which variant
 * exists. setPopTop is the one entry point outside the interface, and it reaches the delegate only
 * in the animated pop-up variant.
 */
package com.iflytek.inputmethod.input.view.display.speech.space;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.AccessibilityHelper;
import app.InputHandler;
import app.InputStateSource;
import app.KeyboardLayoutProvider;
import app.PanelListener;
import app.SpaceSpeechManager2;
import app.SpaceSpeechManager3;
import app.SpeechPanel;
import app.SuggestionView;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Picks one SpeechPanel implementation at construction and forwards every call to it.
 */
public class SpaceSpeechManager implements SpeechPanel {
    /**
     * Set once by the constructor and never reassigned in this class.
     */
    private SpeechPanel speech;

    private static final int DEFAULT_SPACE_SPEECH = 1;
    private static final int POP_SPACE_SPEECH = 2;
    private static final int POP_SPACE_SPEECH_HIDE = 3;
    /**
     * Static and never written in this class, so every instance in a process takes the same
     * constructor branch; with the default of 1 that branch builds SpaceSpeechManager2.
     */
    private static int speechType = DEFAULT_SPACE_SPEECH;

    /**
     * All six arguments go unchanged to whichever delegate is built, and the wrapper keeps none of
     * them itself.
     */
    public SpaceSpeechManager(Context context, InputStateSource spaceSpeechParam, KeyboardLayoutProvider inputViewParams,
                              IImeShow imeShow, InputHandler spaceSpeechStatus, SuggestionView listener ) {
        // An unknown speechType matches no case and leaves speech null; every delegate below then
        // does nothing, and isPanelShown() and isAnimating() return false.
        switch (speechType) {
            case DEFAULT_SPACE_SPEECH:
                // Type 1 gets no setAnimEnabled call, and setPopTop never reaches this delegate
                // because it is not a SpaceSpeechManager3.
                speech = new SpaceSpeechManager2(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                break;
            // Types 2 and 3 build the same class and differ only in the setAnimEnabled flag.
            case POP_SPACE_SPEECH:
                SpaceSpeechManager3 popSpaceSpeech = new SpaceSpeechManager3(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                popSpaceSpeech.setAnimEnabled(true);
                speech = popSpaceSpeech;
                break;
            case POP_SPACE_SPEECH_HIDE:
                SpaceSpeechManager3 popSpaceSpeech2 = new SpaceSpeechManager3(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                popSpaceSpeech2.setAnimEnabled(false);
                speech = popSpaceSpeech2;
                break;
        }
    }

    /**
     * With no delegate the listener is dropped, so the caller receives no panel events.
     */
    @Override
    public void setPanelListener(PanelListener panelListener) {
        if (speech != null) {
            speech.setPanelListener(panelListener);
        }
    }

    @Override
    public void dismiss() {
        if (speech != null) {
            speech.dismiss();
        }
    }

    /**
     * Releasing does not clear the speech field, so calls made afterwards still go to the released
     * delegate.
     */
    @Override
    public void release() {
        if (speech != null) {
            speech.release();
        }
    }

    @Override
    public boolean isPanelShown() {
        if (speech != null) {
           return speech.isPanelShown();
        }
        return false;
    }

    @Override
    public boolean isAnimating() {
        if (speech != null) {
           return speech.isAnimating();
        }
        return false;
    }

    /**
     * These three methods match the Drawable.Callback signatures and pass invalidation and frame
     * scheduling through unchanged.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        if (speech != null) {
            speech.invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (speech != null) {
            speech.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (speech != null) {
            speech.unscheduleDrawable(who, what);
        }
    }

    @Override
    public void setCallback(AccessibilityHelper accessibilityUtils) {
        if (speech != null) {
            speech.setCallback(accessibilityUtils);
        }
    }

    @Override
    public void handleStateEvent(int action, int state) {
        if (speech != null){
            speech.handleStateEvent(action, state);
        }
    }

    @Override
    public void handleKeyCode(int keyCode) {
        if (speech != null){
            speech.handleKeyCode(keyCode);
        }
    }

    /**
     * Attaching is left entirely to the delegate, and with no delegate nothing is added to group.
     */
    @Override
    public void attachTo(ViewGroup group) {
        if (speech != null){
            speech.attachTo(group);
        }
    }

    @Override
    public void handleEvent(int type, Object object) {
        if (speech != null){
            speech.handleEvent(type, object);
        }
    }

    @Override
    public void setScale(float scale) {
        if (speech != null){
            speech.setScale(scale);
        }
    }

    @Override
    public void setLayoutMode(int mode) {
        if (speech != null){
            speech.setLayoutMode(mode);
        }
    }

    @Override
    public void reset() {
        if (speech != null){
            speech.reset();
        }
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        if (speech != null){
            speech.setVisibleFlag(visible);
        }
    }

    @Override
    public void commitText(String result) {
        if (speech != null){
            speech.commitText(result);
        }
    }

    /**
     * The value named volume goes to the delegate's setOrientation unchanged.
     */
    @Override
    public void setOrientation(int volume) {
        if (speech != null){
            speech.setOrientation(volume);
        }
    }

    @Override
    public void setGravity(int gravity) {
        if (speech != null){
            speech.setGravity(gravity);
        }
    }

    /**
     * Acts only when speechType is 2 and the delegate is a SpaceSpeechManager3. Type 3 builds the
     * same class but fails the first check, and type 1 does nothing. For example, with speechType
     * 2, setPopTop(120) calls updatePopTop(120) on the delegate.
     */
    public void setPopTop( int topValue) {
        if (speechType == POP_SPACE_SPEECH && speech instanceof SpaceSpeechManager3) {
            SpaceSpeechManager3 popSpaceSpeech = (SpaceSpeechManager3) speech;
            popSpaceSpeech.updatePopTop(topValue);
        }
    }
}
