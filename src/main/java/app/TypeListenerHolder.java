/*
 * Keeps one pair of type and listener; each setTypeListener call replaces both, and the manager
 * reference is fixed at construction.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Holds a single (type, listener) pair registered through {@link #setTypeListener}.
 */
class TypeListenerHolder<T> {
    int type;

    OnTypeFinishListener<T> listener;

    final DefaultInputDataManager manager;

    TypeListenerHolder(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    public void setTypeListener(int type, OnTypeFinishListener<T> listener) {
        this.type = type;
        this.listener = listener;
    }
}
