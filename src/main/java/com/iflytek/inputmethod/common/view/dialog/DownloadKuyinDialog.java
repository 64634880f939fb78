/*
 * Shows a two-button dialog that offers to download a package. Once the download button is
 * pressed, it switches to a progress layout and starts the download through a DownloadHelper built
 * from the delegate's service. The helper and its observer callback are created on the first
 * download click. dismiss tears them down: it stops the delegate's url, destroys the helper and
 * nulls it, so a later download builds a fresh one. Cancel stops any running download, tells the
 * delegate, then dismisses. The delegate is asked for the url and service each time they are
 * needed rather than having them cached.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.KuyinDownloadCallback;
import app.LayoutRes2;
import app.ResourceIds2;
import app.StringRes2;
import app.StyleRes;

import com.iflytek.inputmethod.common.view.PieProgressBar;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

public class DownloadKuyinDialog extends Dialog implements View.OnClickListener
{
    /**
     * Supplies the download url and service, and hears the dialog's outcome.
     */
    public interface IDialogEventDelegate
    {
        AssistProcessService getService();

        String getDownloadUrl();

        void onCancel();

        void onInstallFinish();

        void onDownloadFailed();
    }

    private View     mCancelView;

    private View     mDownloadView;

    private TextView mTitleTv;

    private TextView mContentTv;

    private View     mButtonDivider;

    /**
     * Public so code outside the dialog can reach it; init sets its maximum to 100.
     */
    public PieProgressBar mLoadingBar;

    /**
     * Null until the first download click finds a service, and set back to null by dismiss.
     */
    private DownloadHelper mDownloadHelper;

    /**
     * Created together with mDownloadHelper and bound to it as the download observer; dismiss
     * unbinds it only when the helper still exists.
     */
    private DownloadTaskCallBack mDownloadCallback;

    public IDialogEventDelegate mDelegate;

    public DownloadKuyinDialog(Context context, IDialogEventDelegate dialogEventDelegate)
    {
        super(context, StyleRes.dialog_theme_no_border);
        mDelegate = dialogEventDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init()
    {
        // init runs from onCreate, so these view fields stay null until the dialog is first
        // created.
        setContentView(LayoutRes2.dialog_download_kuyin);

        mCancelView = findViewById(ResourceIds2.tv_cancle);
        mDownloadView = findViewById(ResourceIds2.tv_download);
        mTitleTv = (TextView) findViewById(ResourceIds2.tv_title);
        mContentTv = (TextView) findViewById(ResourceIds2.tv_content);
        mButtonDivider = findViewById(ResourceIds2.view_button_divider);
        mLoadingBar = (PieProgressBar) findViewById(ResourceIds2.pb_loading);
        // Progress on the pie bar is measured against 100, so a value of 50 fills half of it.
        mLoadingBar.setMax(100);
        
        mCancelView.setOnClickListener(this);
        mDownloadView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == mCancelView)
        {
            // Stop only when a helper exists; before the first download click there is nothing
            // running.
            if (mDownloadHelper != null && mDelegate != null && mDelegate.getDownloadUrl() != null)
            {
                mDownloadHelper.stop(mDelegate.getDownloadUrl());
            }
            
            if (mDelegate != null)
            {
                mDelegate.onCancel();
            }
            dismiss();
        }
        else if (v == mDownloadView)
        {
            // The layout switches to the downloading state before the download is requested, even
            // if downloadPackage then finds no service or an empty url.
            setViewStatus(true);
            downloadPackage();
        }
    }
    
    private void downloadPackage()
    {
        if (mDelegate != null)
        {
            String downloadUrl = mDelegate.getDownloadUrl();
            
            if (mDownloadHelper == null)
            {
                // If the delegate's service is null, initDownloadHelper leaves the helper null and
                // the check below skips the download.
                initDownloadHelper();
            }
            
            if (mDownloadHelper != null && !TextUtils.isEmpty(downloadUrl))
            {
                // The observer is bound before download is called, with the same id 37 that
                // download receives.
                mDownloadHelper.bindObserver(
                        37, mDownloadCallback);
                mDownloadHelper.download(37,
                        getContext().getString(StringRes2.app_name),
                        null,
                        downloadUrl,
                        DownloadUtils.getDownloadPath(),
                        262158, 
                        null);
            }
        }
    }
    
    private void initDownloadHelper()
    {
        // Helper and callback are created together, and only when the delegate has a service.
        if (mDelegate.getService() != null)
        {
            mDownloadHelper = new DownloadHelperImpl(
                    getContext(), mDelegate.getService().getDownloadHelper());
            mDownloadCallback = new KuyinDownloadCallback(this);
        }
    }

    private void setViewStatus(boolean isInDownload)
    {
        if (isInDownload)
        {
            mTitleTv.setText(StringRes2.downloading_kuyin_title);
            mLoadingBar.setVisibility(View.VISIBLE);
            mContentTv.setText(StringRes2.downloading_kuyin_hint);
            mButtonDivider.setVisibility(View.GONE);
            mDownloadView.setVisibility(View.GONE);
        }
        else
        {
            mTitleTv.setText(StringRes2.download_kuyin_title);
            mLoadingBar.setVisibility(View.GONE);
            mContentTv.setText(StringRes2.download_kuyin_hint);
            mButtonDivider.setVisibility(View.VISIBLE);
            mDownloadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismiss()
    {
        // Teardown runs only while the dialog is showing, so a second dismiss call does nothing.
        if (isShowing())
        {
            // Views go back to the offer state, so the dialog opens that way if it is shown again.
            setViewStatus(false);
            if (mDownloadHelper != null && mDownloadCallback != null)
            {
                // The observer is unbound first, then the url is stopped and the helper destroyed.
                // Nulling the helper afterwards makes the next download click build a new one.
                mDownloadHelper.unBindObserver(mDownloadCallback);
                
                if (mDelegate != null)
                {
                    mDownloadHelper.stop(mDelegate.getDownloadUrl());
                }

                mDownloadHelper.destory();
                mDownloadHelper = null;
            }
            
            super.dismiss();
        }
    }
}
