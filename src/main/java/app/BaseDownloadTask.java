/*
 * Holds one accepted download request plus an ordered list of Interceptor2 actions to run on it
 * after the download. Subclasses add actions in their constructors, and runActions hands this task
 * to each action in the order it was added. An action can call cancel to end the chain. The
 * abandon, fail and succeed methods pass the request on to DownloadResultHandler together with the
 * outcome.
 */
package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 代表一个已经被接受的下载任务，用来执行下载后需要处理的逻辑
 */
public abstract class BaseDownloadTask {
    @NonNull
    private DownloadRequestInfo request;
    @NonNull
    private List<Interceptor2> actions;
    /**
     * Set to true only by cancel; runActions and the subclasses read it to skip the work that
     * remains.
     */
    private boolean cancelled;

    public BaseDownloadTask(@NonNull DownloadRequestInfo request) {
        this.request = request;
        actions = new ArrayList<Interceptor2>();
    }

    @NonNull
    public final DownloadRequestInfo getRequest() {
        return this.request;
    }

    public String getUrl2() {
        return getRequest().getUrl();
    }

    public String getSaveDir() {
        return getRequest().getSaveDirPath();
    }

    public int getDownloadFlag2() {
        return getRequest().getDownloadFlag();
    }

    //终止本次操作
    public final void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    //添加一个操作请求
    public final void addAction(@NonNull Interceptor2<?> action) {
        actions.add(action);
    }

    //开始执行一系列的操作
    public void runActions() {
        // The flag is checked only after each action has run, so a cancel issued before runActions
        // still lets the first action run. With an empty list the loop does nothing.
        for (Interceptor2 action : actions) {
            action.process(this);
            if (cancelled) {
                break;
            }
        }
    }

    public void abandon() {
        DownloadResultHandler.abandon(request);
    }

    public void fail(int errorCode) {
        failWith(errorCode, null);
    }

    public void failWith(int errorCode, @Nullable DownloadResultInfo info) {
        DownloadResultHandler.fail(request, errorCode, info);
    }

    public void succeedWith(@NonNull File file, @Nullable DownloadResultInfo info) {
        DownloadResultHandler.succeed(request, file, info);
    }
}
