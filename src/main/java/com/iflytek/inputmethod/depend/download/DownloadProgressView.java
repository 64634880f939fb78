/*
 * Hosts a progress bar and a number label inflated from a layout for a dialog; the View subclass
 * itself draws nothing, so the visible part is the layout returned by getView. Most setters
 * forward to the bar once it exists and otherwise keep the value in a field, which init applies
 * after inflation. Changes to progress and max post a coalesced message to a
 * DownloadProgressHandler built with this view.
 */
package com.iflytek.inputmethod.depend.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.DownloadProgressHandler;
import app.LayoutRes2;
import app.ResourceIds2;

import com.garberex.appcompat.widget.COUIHorizontalProgressBar;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;

/**
 * 实现在Dialog里面的自定义进度条View
 *
 */
public class DownloadProgressView extends View {

    private int mMax ;
    private int mProgressVal;
    private boolean mIndeterminate;
    private Drawable mProgressDrawable;
    private Drawable mIndeterminateDrawable;
    private View mView;
    public COUIHorizontalProgressBar mProgress ;
    public TextView mProgressNumber ;
    private Handler mViewUpdateHandler;

    public DownloadProgressView(Context context) {
        super(context);
        init();
    }

    public void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        OplusGlobalColorUtil.applyThemeOverlays(getContext());
        // The handler is created before inflation so that onProgressChanged can post from the
        // setters applied below.
        mViewUpdateHandler = new DownloadProgressHandler(this);
        try {
            // Any inflation or lookup failure is rethrown as a RuntimeException whose message
            // lists the current asset paths.
            mView = inflater.inflate(LayoutRes2.download_dialog_progress, null);
            mProgress = (COUIHorizontalProgressBar)mView.findViewById(ResourceIds2.download_progress);
            mProgressNumber = (TextView) mView.findViewById(ResourceIds2.ime_progress_number);
        } catch (Exception e){
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(getContext().getAssets()));
        }

        // Applies values kept in fields by setters called while the bar was null. Zero and null
        // defaults are skipped, but the indeterminate flag is always applied.
        if (mMax > 0) {
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            setProgress(mProgressVal);
        }
        if (mProgressDrawable != null) {
            setProgressDrawable(mProgressDrawable);
        }
        if (mIndeterminateDrawable != null) {
            setIndeterminateDrawable(mIndeterminateDrawable);
        }

        setIndeterminate(mIndeterminate);
        onProgressChanged();
    }

    /**
     * 获得进度条布局View
     */
    public View getView(){
        return mView ;
    }

    public int getProgress() {
        return mProgress != null ? mProgress.getProgress() : mProgressVal;
    }

    /**
     * Unlike the other setters, this stores the value and writes to the bar unconditionally, so
     * the bar must already have been inflated by init.
     */
    public void setProgress(int value) {
        mProgressVal = value;
        mProgress.setProgress(value);
        onProgressChanged();
    }

    public int getMax(){
        // Falls back to the value kept in the field while the bar is not inflated.
        return mProgress != null ? mProgress.getMax() : mMax;
    }

    public void setMax(int value){
        if(mProgress != null){
            mProgress.setMax(value);
            onProgressChanged();
        }else {
            mMax = value;
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (mProgress != null)
            mProgress.setProgressDrawable(drawable);
        else
            mProgressDrawable = drawable;
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (mProgress != null)
            mProgress.setIndeterminateDrawable(d);
        else
            mIndeterminateDrawable = d;
    }

    public boolean isIndeterminate() {
        return mProgress != null ? mProgress.isIndeterminate() : mIndeterminate;
    }

    public void setIndeterminate(boolean o) {
        if (mProgress != null)
            mProgress.setIndeterminate(o);
        else
            mIndeterminate = o;
    }

    /**
     * Sends message 0 only when none is already queued, so a burst of updates before the handler
     * runs results in a single message.
     */
    private void onProgressChanged(){
        if(mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)){
            mViewUpdateHandler.sendEmptyMessage(0);
        }
    }
}
