/*
 * One-shot observer on the repository's observable. Its first change notification queues an
 * AnimListTask on the "SkinDIY" executor and then unregisters, so each loadAnimItems callback gets
 * a single list.
 */
package app;

import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Observable;
import java.util.Observer;

class AnimListObserver implements Observer {
    final SkinDiyRepository owner;
    final ResultCallback2 callback;

    AnimListObserver(SkinDiyRepository owner, ResultCallback2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        AnimListTask taskAnimList = new AnimListTask(this);
        AsyncExecutor.executeSerial(taskAnimList, "SkinDIY");
        // Removing itself here means later notifyChanged calls do not reload for this callback
        // again.
        owner.observable.deleteObserver(this);
    }
}
