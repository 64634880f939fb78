/*
 * One-shot observer on the repository's observable. Its first change notification queues a
 * KeyListTask on the "SkinDIY" executor and then unregisters, so each loadKeyItems callback gets
 * one list.
 */
package app;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Observable;
import java.util.Observer;

class KeyListObserver implements Observer {
    final ResultCallback2 callback;
    final SkinDiyRepository owner;

    KeyListObserver(SkinDiyRepository owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        KeyListTask task = new KeyListTask(this);
        AsyncExecutor.executeSerial(task, "SkinDIY");
        // Unregistering here keeps later notifyChanged calls from reloading for this callback.
        owner.observable.deleteObserver(this);
    }
}
