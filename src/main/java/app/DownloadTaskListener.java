package app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

//具体下载任务的监听
public interface DownloadTaskListener {
    //任务开始
    void onTaskStarted(@NonNull DownloadRequestInfo requestInfo);

    //开始接收数据
    void onTaskRunning(@NonNull DownloadRequestInfo requestInfo);

    //进度改变
    void onProgress(@NonNull DownloadRequestInfo requestInfo, long total, long current, float pct);

    //下载停止
    void onStopped(@NonNull DownloadRequestInfo requestInfo, @Nullable DownloadResultInfo info);

    //下载成功
    void onSucceeded(@NonNull DownloadRequestInfo requestInfo, @NonNull File file, @Nullable DownloadResultInfo info);

    //下载失败
    void onFailed(@NonNull DownloadRequestInfo requestInfo, int errorCode, @Nullable DownloadResultInfo info);
}
