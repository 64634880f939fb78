/*
 * Base for a skin loading task, sharing its context, listener, process handles and flags with
 * subclasses. start delegates to startLoad; a subclass may set pendingStart instead, and a later
 * non-null setMainProcess clears it and starts. pause and resume toggle a volatile flag that a
 * worker thread can read.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public abstract class SkinLoadTask {    protected Context context;
    protected boolean loading;

    /**
     * Volatile so a flag set by pause() on one thread is seen by a loader running on another.
     */
    protected volatile boolean paused;
    protected Runnable pendingTask;

    protected boolean pendingStart;
    protected AssistProcessService assistProcess;
    protected SkinDataListener listener;
    protected IMainProcess mainProcess;
    public SkinLoadTask(Context context, SkinDataListener skinDataListener) {
        this.context = context;
        this.listener = skinDataListener;
    }    public void setMainProcess(IMainProcess iMainProcess) {
        // A null argument leaves the current process handle and any pending start untouched.
        if (iMainProcess != null) {
            this.mainProcess = iMainProcess;
            if (this.pendingStart) {
                this.pendingStart = false;
                start();
            }
        }
    }    public void setAssistProcess(AssistProcessService assistProcessService) {
        if (assistProcessService != null) {
            this.assistProcess = assistProcessService;
        }
    }    public void setListener(SkinDataListener skinDataListener) {
        this.listener = skinDataListener;
    }    public void start() {
        startLoad();
    }
    protected abstract void startLoad();
    protected abstract void loadLayouts();


    protected abstract void onPrepare();
    protected abstract void onBeforeLoad();
    protected abstract void onAfterLoad();
    protected void resume() {
        this.paused = false;
    }
    public void pause() {
        this.paused = true;
    }
    protected void notifyListener(int state) {
        if (this.listener != null) {
            this.listener.onStateChanged(state);
        }
    }
}
