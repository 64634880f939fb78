package com.iflytek.inputmethod.common.mvp.observer;

import java.util.Observable;

/**
 * 每次通知都会送达观察者（通知前自动标记已变化）
 */
public class SimpleObservable extends Observable {

    @Override
    public void notifyObservers() {
        // Without setChanged, java.util.Observable delivers nothing to its observers.
        setChanged();
        super.notifyObservers();
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }
}
