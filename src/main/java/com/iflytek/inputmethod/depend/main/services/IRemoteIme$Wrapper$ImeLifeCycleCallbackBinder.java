package com.iflytek.inputmethod.depend.main.services;

import android.view.inputmethod.EditorInfo;

import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener$Stub;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The one callback IRemoteIme$Wrapper registers with the IME process; it hands every life-cycle
 * event on to the local listeners added to it.
 */
public class IRemoteIme$Wrapper$ImeLifeCycleCallbackBinder extends IImeLifeCycleListener$Stub {
    /**
     * Kept in insertion order, so events reach listeners in the order they were added. addListener
     * ignores null and duplicates.
     */
    private final List<IImeLifeCycle> mListeners = new ArrayList<>();

    public synchronized void addListener(IImeLifeCycle listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(IImeLifeCycle listener) {
        mListeners.remove(listener);
    }

    public synchronized boolean isEmpty() {
        return mListeners.isEmpty();
    }

    /**
     * Drops every listener. Later events reach no one until some are added again.
     */
    public synchronized void release() {
        mListeners.clear();
    }

    /**
     * Copied under the lock so dispatch runs unlocked. A listener can add or remove listeners
     * mid-event without ConcurrentModificationException, but one removed then still gets the
     * current event.
     */
    private synchronized IImeLifeCycle[] listeners() {
        return mListeners.toArray(new IImeLifeCycle[0]);
    }

    /**
     * No listener call is guarded. An exception from one skips the rest for that event and reaches
     * the caller.
     */
    @Override
    public void onCreate() {
        for (IImeLifeCycle l : listeners()) {
            l.onCreate();
        }
    }

    @Override
    public void onCreateInputView() {
        for (IImeLifeCycle l : listeners()) {
            l.onCreateInputView();
        }
    }

    @Override
    public void onCreateCandidatesView() {
        for (IImeLifeCycle l : listeners()) {
            l.onCreateCandidatesView();
        }
    }

    @Override
    public void onStartInput(EditorInfo editorInfo) {
        for (IImeLifeCycle l : listeners()) {
            l.onStartInput(editorInfo);
        }
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo) {
        for (IImeLifeCycle l : listeners()) {
            l.onStartInputView(editorInfo);
        }
    }

    @Override
    public void onFinishInputView() {
        for (IImeLifeCycle l : listeners()) {
            l.onFinishInputView();
        }
    }

    @Override
    public void onFinishInput() {
        for (IImeLifeCycle l : listeners()) {
            l.onFinishInput();
        }
    }

    @Override
    public void onWindowHidden() {
        for (IImeLifeCycle l : listeners()) {
            l.onWindowHidden();
        }
    }

    @Override
    public void onDestroy() {
        for (IImeLifeCycle l : listeners()) {
            l.onDestroy();
        }
    }
}
