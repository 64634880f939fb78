/*
 * Wraps another UniversalDownloadEventListener and forwards each download or install callback to
 * it only when the request's download type is in a configured set of types, silently dropping all
 * others. Every filtered callback runs the private membership check on the type read from the
 * request, or on the explicit type argument for a whole-type removal. The remove-all callback
 * carries no type and is always forwarded. The wrapper keeps no state beyond the target listener
 * and the type set, both assigned once in a constructor.
 */
package com.iflytek.inputmethod.depend.download2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.iflytek.inputmethod.depend.download2.common.DownloadRequestInfo;

import java.io.File;

/**
 * 一个类型感知的下载监听器，可以根据下载类型过滤不需要的事件
 */
public final class DownloadTypeAwareDownloadEventListener implements UniversalDownloadEventListener
{
    /**
     * Receiver of every event that passes the type filter; it is not reassigned after
     * construction.
     */
    @NonNull
    private UniversalDownloadEventListener mBaseListener;
    /**
     * Types whose events are forwarded; a null or empty array makes the filter reject every typed
     * event.
     */
    private int[] mDownloadTypes;

    /**
     * Convenience form that filters on exactly one type by wrapping it in a one-element array.
     */
    public DownloadTypeAwareDownloadEventListener(int downloadType, @NonNull UniversalDownloadEventListener baseListener)
    {
        mDownloadTypes = new int[] {downloadType};
        mBaseListener = baseListener;
    }

    /**
     * Stores the array reference as given, so later changes a caller makes to its elements change
     * which events pass.
     */
    public DownloadTypeAwareDownloadEventListener(int[] downloadTypes, @NonNull UniversalDownloadEventListener baseListener)
    {
        mDownloadTypes = downloadTypes;
        mBaseListener = baseListener;
    }

    @Override
    public void onDownloadRepeated(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadRepeated(mri);
        }
    }

    @Override
    public void onDownloadAccepted(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadAccepted(mri);
        }
    }

    @Override
    public void onDownloadPending(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadPending(mri);
        }
    }

    @Override
    public void onDownloadWaiting(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadWaiting(mri);
        }
    }

    @Override
    public void onDownloadStarted(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadStarted(mri);
        }
    }

    @Override
    public void onDownloadRunning(@NonNull DownloadRequestInfo mri)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadRunning(mri);
        }
    }

    @Override
    public void onDownloadProgressChanged(@NonNull DownloadRequestInfo mri, long downloadSize, long fileSize, float percent)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadProgressChanged(mri, downloadSize, fileSize, percent);
        }
    }

    @Override
    public void onDownloadStopped(@NonNull DownloadRequestInfo mri)
    {

        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadStopped(mri);
        }
    }

    @Override
    public void onDownloadSuccess(@NonNull DownloadRequestInfo mri, @NonNull String fileName)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadSuccess(mri, fileName);
        }
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadRequestInfo mri, int errorCode)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadFailed(mri, errorCode);
        }
    }

    @Override
    public void onDownloadRemoved(@Nullable DownloadRequestInfo mri, @NonNull String errMsg)
    {
        // Unlike the other callbacks, the request may be null here; a null request has no type to
        // test, so the event is dropped rather than forwarded.
        if (mri != null && isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onDownloadRemoved(mri, errMsg);
        }
    }

    @Override
    public void onDownloadTypeRemoved(@NonNull DownloadRequestInfo[] miArray, int downloadType)
    {
        // Tests the type passed as the argument rather than the types of the entries in miArray.
        if (isDownloadTypeAwared(downloadType))
        {
            mBaseListener.onDownloadTypeRemoved(miArray, downloadType);
        }
    }

    @Override
    public void onDownloadAllRemoved()
    {
        // This event has no type, so it reaches the base listener whatever types are configured.
        mBaseListener.onDownloadAllRemoved();
    }

    @Override
    public void onInstallStart(@NonNull DownloadRequestInfo mri, @NonNull File zipFile)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onInstallStart(mri, zipFile);
        }
    }

    @Override
    public void onInstallCompleted(@NonNull DownloadRequestInfo mri, @Nullable File destinationFile, int errorCode)
    {
        if (isDownloadTypeAwared(mri.getDownloadType()))
        {
            mBaseListener.onInstallCompleted(mri, destinationFile, errorCode);
        }
    }

    /**
     * Linear scan of the configured types; with types {1, 3}, type 3 matches on the second element
     * and returns true, while type 2 runs past both and returns false. Duplicates in the array do
     * not change the result.
     */
    private boolean isDownloadTypeAwared(int downloadType)
    {
        if (mDownloadTypes != null)
        {
            for (int type : mDownloadTypes)
            {
                if (type == downloadType)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
