package com.iflytek.inputmethod.input.view.display.speech.space;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import app.SpaceSpeechParam;
import app.SpaceSpeechConfig;
import app.SpaceSpeechStatus;
import app.ActionListener;
import app.InputViewParams;
import app.SpaceSpeechView;
import app.SpaceSpeechListener;
import app.DefaultSpaceSpeech;
import app.PopSpaceSpeech;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * Picks one SpaceSpeechView implementation at construction and forwards every call to it.
 */
public class SpaceSpeechManager implements SpaceSpeechView {
    private SpaceSpeechView speech;

    private static final int DEFAULT_SPACE_SPEECH = 1;
    private static final int POP_SPACE_SPEECH = 2;
    private static final int POP_SPACE_SPEECH_HIDE = 3;
    /**
     * Static, so every manager built in the process gets the same variant; it is never reassigned
     * here, so the default variant is always built.
     */
    private static int speechType = DEFAULT_SPACE_SPEECH;

    public SpaceSpeechManager(Context context, SpaceSpeechParam spaceSpeechParam, InputViewParams inputViewParams,
                              IImeShow imeShow, SpaceSpeechStatus spaceSpeechStatus, ActionListener listener ) {
        // An unknown speechType matches no case and leaves speech null; every delegate below then
        // does nothing, and show() and isShowing() return false.
        switch (speechType) {
            case DEFAULT_SPACE_SPEECH:
                speech = new DefaultSpaceSpeech(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                break;
            // Types 2 and 3 build the same class and differ only in the setShowPop flag.
            case POP_SPACE_SPEECH:
                PopSpaceSpeech popSpaceSpeech = new PopSpaceSpeech(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                popSpaceSpeech.setShowPop(true);
                speech = popSpaceSpeech;
                break;
            case POP_SPACE_SPEECH_HIDE:
                PopSpaceSpeech popSpaceSpeech2 = new PopSpaceSpeech(context, spaceSpeechParam, inputViewParams, imeShow, spaceSpeechStatus, listener);
                popSpaceSpeech2.setShowPop(false);
                speech = popSpaceSpeech2;
                break;
        }
    }

    @Override
    public void setListener(SpaceSpeechListener spaceSpeechListener) {
        if (speech != null) {
            speech.setListener(spaceSpeechListener);
        }
    }

    @Override
    public void hide() {
        if (speech != null) {
            speech.hide();
        }
    }

    /**
     * Returns false when no delegate exists, so callers cannot tell "no view" from "show refused".
     */
    @Override
    public boolean show() {
        if (speech != null) {
           return speech.show();
        }
        return false;
    }

    @Override
    public boolean isShowing() {
        if (speech != null) {
           return speech.isShowing();
        }
        return false;
    }

    @Override
    public void setIconSize(int newViewIconSize) {
        if (speech != null) {
            speech.setIconSize(newViewIconSize);
        }
    }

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
    public void setConfig(SpaceSpeechConfig spaceSpeechConfig) {
        if (speech != null) {
            speech.setConfig(spaceSpeechConfig);
        }
    }

    @Override
    public void setSkin(int skinId, int num) {
        if (speech != null){
            speech.setSkin(skinId, num);
        }
    }

    @Override
    public void applySkin(int skinId) {
        if (speech != null){
            speech.applySkin(skinId);
        }
    }

    @Override
    public void attach(ViewGroup group) {
        if (speech != null){
            speech.attach(group);
        }
    }

    @Override
    public void handleEvent(int type, Object object) {
        if (speech != null){
            speech.handleEvent(type, object);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        if (speech != null){
            speech.setAlpha(alpha);
        }
    }

    @Override
    public void setDrawState(int draw) {
        if (speech != null){
            speech.setDrawState(draw);
        }
    }

    @Override
    public void reset() {
        if (speech != null){
            speech.reset();
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        if (speech != null){
            speech.setEnabled(enable);
        }
    }

    @Override
    public void onResult(String result) {
        if (speech != null){
            speech.onResult(result);
        }
    }

    @Override
    public void setTextLength(int textLength) {
        if (speech != null){
            speech.setTextLength(textLength);
        }
    }

    @Override
    public void release() {
        if (speech != null){
            speech.release();
        }
    }

    /**
     * Applies only in the visible-pop variant; with the hidden-pop or default variant the value is
     * dropped silently.
     */
    public void setPopTop( int topValue) {
        if (speechType == POP_SPACE_SPEECH && speech instanceof PopSpaceSpeech) {
            PopSpaceSpeech popSpaceSpeech = (PopSpaceSpeech) speech;
            popSpaceSpeech.setPopTop(topValue);
        }
    }
}
