package com.iflytek.inputmethod.input.animation.keyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.entity.Event;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.ForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyBackgroundAnimationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of one key: handlers for the whole key, its background, all its foregrounds and
 * single foregrounds, plus the animation objects drawn over it. Events reach it from the keyboard's
 * KeyboardAnimationManager (or directly through playOnEvent); while any handler runs, the key is
 * flagged as animating and draws through draw(Canvas).
 */
public class KeyAnimations {

    private AnimationKey mKey;

    private KeyAnimationHandler mKeyHandler;

    private KeyBackgroundAnimationHandler mBackgroundHandler;

    private AllForegroundAnimationHandler mAllForegroundHandler;

    private final List<ForegroundAnimationHandler> mForegroundHandlers = new ArrayList<ForegroundAnimationHandler>();

    /**
     * Holds each single foreground handler's drawable, in step with mForegroundHandlers. The key's
     * own foreground drawing skips them so none is drawn twice.
     */
    private final List<AbsDrawable> mForegroundExcludes = new ArrayList<AbsDrawable>();

    private AnimationObjectManager mObjectManager;

    private KeyboardAnimationManager mKeyboardManager;

    private final Rect mBounds = new Rect();

    private int mRunningHandlers;

    private final Animator.AnimatorListener mHandlerEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            onHandlerEnd(animation);
        }
    };

    public KeyAnimations(AnimationKey key) {
        mKey = key;
    }

    public AnimationKey getKey() {
        return mKey;
    }

    /**
     * Moves the animations (and all their handlers) onto another key, e.g. from the key they were
     * built against to the key that shows them.
     */
    public void setKey(AnimationKey key) {
        // Cancels on the old key first, so its object flag is cleared before the key changes.
        cancel();
        mKey = key;
        for (AbstractAnimationHandler handler : getHandlers()) {
            handler.setKey(key);
        }
        // Bounds are read again from the new key so the objects draw over it.
        onKeyBoundsChange();
    }

    public void setKeyAnimationHandler(KeyAnimationHandler handler) {
        mKeyHandler = handler;
    }

    public void setKeyBackgroundAnimationHandler(KeyBackgroundAnimationHandler handler) {
        mBackgroundHandler = handler;
    }

    public void setAllForegroundAnimationHandler(AllForegroundAnimationHandler handler) {
        mAllForegroundHandler = handler;
    }

    public void addForegroundAnimationHandler(ForegroundAnimationHandler handler) {
        if (handler != null) {
            mForegroundHandlers.add(handler);
            mForegroundExcludes.add(handler.getDrawable());
        }
    }

    public void setAnimationObjectManager(AnimationObjectManager manager) {
        mObjectManager = manager;
    }

    public AnimationObjectManager getAnimationObjectManager() {
        return mObjectManager;
    }

    /**
     * Joins the keyboard's manager, which hands every keyboard event on to these animations.
     */
    public void setKeyboardAnimationManager(KeyboardAnimationManager manager) {
        // Leaves the previous manager first so the key is never registered with two.
        if (mKeyboardManager != null) {
            mKeyboardManager.removeKeyAnimations(this);
        }
        mKeyboardManager = manager;
        if (manager != null) {
            manager.addKeyAnimations(this);
        }
    }

    private List<AbstractAnimationHandler> getHandlers() {
        // Room for the three single handlers plus the foreground ones. A new list is built on each
        // call.
        List<AbstractAnimationHandler> handlers = new ArrayList<AbstractAnimationHandler>(3 + mForegroundHandlers.size());
        if (mKeyHandler != null) {
            handlers.add(mKeyHandler);
        }
        if (mBackgroundHandler != null) {
            handlers.add(mBackgroundHandler);
        }
        if (mAllForegroundHandler != null) {
            handlers.add(mAllForegroundHandler);
        }
        handlers.addAll(mForegroundHandlers);
        return handlers;
    }

    /**
     * Starts every handler and animation object that has animations for the event; true when any
     * started.
     */
    public boolean playOnEvent(Event event) {
        if (mKey == null || event == null) {
            return false;
        }
        boolean started = false;
        for (AbstractAnimationHandler handler : getHandlers()) {
            // Each started handler is counted; mHandlerEndListener counts it down.
            if (handler.play(event, mHandlerEndListener)) {
                mRunningHandlers++;
                started = true;
            }
        }
        // The content flag covers handlers only; objects set their own flag below.
        if (started) {
            mKey.setGridContentAnimating(true);
        }
        if (mObjectManager != null && mObjectManager.onEvent(event)) {
            mKey.setGridObjAnimating(true);
            started = true;
        }
        // One invalidate covers both handlers and objects.
        if (started) {
            mKey.invalidateAnimation();
        }
        return started;
    }

    private void onHandlerEnd(Animator animation) {
        // The count never goes below zero, even for an end that was not counted.
        if (mRunningHandlers > 0) {
            mRunningHandlers--;
        }
        // The content flag is cleared only here, when the last running handler ends. The key's
        // listener then gets that last animator.
        if (mRunningHandlers == 0 && mKey != null) {
            mKey.setGridContentAnimating(false);
            mKey.invalidateAnimation();
            Animator.AnimatorListener listener = mKey.getAnimatorListener();
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
    }

    public boolean isRunning() {
        return mRunningHandlers > 0 || (mObjectManager != null && mObjectManager.isRunning());
    }

    public void cancel() {
        for (AbstractAnimationHandler handler : getHandlers()) {
            handler.cancel();
        }
        if (mObjectManager != null) {
            mObjectManager.cancel();
        }
        // Only the object flag is cleared here; the content flag waits for handler ends.
        if (mKey != null) {
            mKey.setGridObjAnimating(false);
        }
    }

    /**
     * Draws the key with its animated parts, then the animation objects over it.
     */
    public void draw(Canvas canvas) {
        if (mKey == null) {
            return;
        }
        // A hidden key handler skips the key itself, but its objects still draw.
        if (mKeyHandler == null || !mKeyHandler.isHidden()) {
            // The key handler's begin gives the save count to restore. Without a key handler, this
            // is a plain save.
            int save = mKeyHandler != null ? mKeyHandler.begin(canvas) : canvas.save();
            if (mBackgroundHandler != null) {
                mBackgroundHandler.draw(canvas);
            } else {
                mKey.drawBackground(canvas);
            }
            if (mAllForegroundHandler != null) {
                mAllForegroundHandler.draw(canvas, mForegroundExcludes);
            } else {
                mKey.drawForegrounds(canvas, mForegroundExcludes);
            }
            for (ForegroundAnimationHandler handler : mForegroundHandlers) {
                handler.draw(canvas);
            }
            mKey.drawScripts(canvas);
            canvas.restoreToCount(save);
        }
        if (mObjectManager != null) {
            // Drawn after the restore, so the objects are not moved by the key handler's
            // transform. mBounds holds the key bounds read at the last onKeyBoundsChange.
            mObjectManager.draw(canvas, mBounds);
            // Each draw asks for the next one while objects run, and the object flag drops once
            // they stop.
            if (!mObjectManager.isRunning()) {
                mKey.setGridObjAnimating(false);
            } else {
                mKey.invalidateAnimation();
            }
        }
    }

    /**
     * Call this whenever the key's bounds change. mBounds stays empty until the first call, and
     * the objects draw there.
     */
    public void onKeyBoundsChange() {
        if (mKey != null) {
            mKey.getBounds(mBounds);
        }
    }

    /**
     * Registers again with the manager kept at detach, so events resume after reattaching.
     */
    public void onAttachedToWindow() {
        if (mKeyboardManager != null) {
            mKeyboardManager.addKeyAnimations(this);
        }
    }

    public void onDetachedFromWindow() {
        // Cancels before unregistering, so nothing keeps running on a detached key.
        cancel();
        if (mKeyboardManager != null) {
            mKeyboardManager.removeKeyAnimations(this);
        }
    }

    public void onKeyWindowVisibilityChanged(int visibility) {
        // Both INVISIBLE and GONE cancel the animations.
        if (visibility != View.VISIBLE) {
            cancel();
        }
    }
}
