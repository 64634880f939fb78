/*
 * One-shot observer on the repository's observable. Its first change notification queues a
 * FontListTask on the "SkinDIY" executor and then unregisters, so each loadFontItems callback gets
 * a single list.
 */
package app;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Observable;
import java.util.Observer;

class FontListObserver implements Observer {
    final ResultCallback2 callback;
    final SkinDiyRepository owner;

    FontListObserver(SkinDiyRepository owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        FontListTask task = new FontListTask(this);
        AsyncExecutor.executeSerial(task, "SkinDIY");
        // Unregistering here keeps later notifyChanged calls from reloading for this callback.
        owner.observable.deleteObserver(this);
    }
}
