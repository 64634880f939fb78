/*
 * Shows the dialogs for a download: a spinner while downloading, another while installing, and an
 * error dialog on failure. showDownload, or the first setProgress call, creates the downloading
 * spinner. Later setProgress calls update its maximum and progress, and showInstall swaps it for
 * an installing spinner. showErrorTipInfo closes whatever is open and puts up an error dialog.
 * Every dialog goes through showDialog, which defers to the optional DownloadDialogShowListener,
 * and dismiss closes both dialogs and sets a flag that only showInstall checks.
 */
package com.iflytek.inputmethod.depend.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import app.DownloadDialogClickListener;
import app.DownloadErrorClickListener;
import app.StringRes2;

import com.garberex.appcompat.dialog.app.COUIProgressSpinnerDialog;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.DownloadDialogShowListener;

/**
 * 下载弹框的调用者
 */
public class DownloadDisplayDialog implements IDownloadDisplay {

    /**
     * Error dialog built by showErrorTipInfo; replaced on each error and cleared by dismiss.
     */
    private Dialog mDialog;
    /**
     * Current spinner, either downloading or installing; setProgress creates one only while this
     * is null.
     */
    private COUIProgressSpinnerDialog mProgressDialog;
    public Context mContext;
    // 是否已关闭
    private boolean mIsDissMiss;
    public OnDisplayActionListener mListener;
    private IDownloadLogCollectListener mLogCollectListener;
    private DialogInterface.OnClickListener mOnClickListener = new DownloadDialogClickListener(this);

    private DownloadDialogShowListener mShowListener;

    /**
     * Without a show listener, showDialog calls Dialog.show directly.
     */
    public DownloadDisplayDialog(Context context, OnDisplayActionListener onDisplayActionListener) {
        mContext = context;
        mListener = onDisplayActionListener;
        mIsDissMiss = false;
    }

    public DownloadDisplayDialog(Context context, DownloadDialogShowListener listener, OnDisplayActionListener onDisplayActionListener) {
        mContext = context;
        mShowListener = listener;
        mListener = onDisplayActionListener;
        mIsDissMiss = false;
    }

    /**
     * @param downloadLogCollectListener 设置日志采集监听
     */
    @Override
    public void setLogCollectListener(IDownloadLogCollectListener downloadLogCollectListener) {
        mLogCollectListener = downloadLogCollectListener;
    }

    @Override
    public void showErrorTipInfo(DownloadObserverInfo downloadObserverInfo) {
        // Null info is ignored. Both open dialogs are dismissed first so the error dialog stands
        // alone. mProgressDialog keeps its reference, so a later setProgress updates that closed
        // spinner instead of creating a new one.
        if (downloadObserverInfo != null) {
            int errorCode = downloadObserverInfo.getErrorCode();
            boolean isRange = downloadObserverInfo.isRange();
            String title = downloadObserverInfo.getTitle();
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // 可续传且有下载地址时，显示带查看按钮的选择框
            if (isRange && downloadObserverInfo.getUrl() != null) {
                mDialog = DialogUtils.createDecisionDialog(mContext, title,
                        DownloadUtils.getDownloadErrorDescription(mContext, errorCode),
                        new DownloadErrorClickListener(this),
                        mContext.getString(StringRes2.button_text_iknown),
                        mContext.getString(StringRes2.button_text_check));
            } else {
                mDialog = DialogUtils.createAlertDialog(mContext, title,
                        DownloadUtils.getDownloadErrorDescription(mContext, errorCode),
                        mContext.getString(StringRes2.button_text_cancel));
            }
            showDialog(mDialog);
        }
    }

    @Override
    public void showDownload(int resourceType, String localName, boolean isUserTrigger) {
        setupProgressDialog(localName, isUserTrigger);
    }

    @Override
    public void setProgress(int resourceType, String localName, boolean isUserTrigger, long loadLength, long globalSize) {
        // setProgress may arrive without a prior showDownload, so the spinner is created on demand
        // here.
        if (mProgressDialog == null) {
            showDownload(resourceType, localName, isUserTrigger);
        }
        // With globalSize 0 the spinner is shown but max and progress are left as they are. For
        // example, loadLength 512 and globalSize 2048 set max 2048 and progress 512.
        if (globalSize != 0) {
            changeProgressDialog(globalSize, loadLength);
        }
    }

    @Override
    public void dismiss() {
        // The flag is set first and never reset, so a later showInstall returns early even if
        // nothing was open. References are cleared only for dialogs that were showing.
        mIsDissMiss = true;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void setupProgressDialog(String localName, boolean isUserTrigger) {
        // The previous spinner is dismissed before it is replaced, so two spinners do not stack.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new COUIProgressSpinnerDialog(mContext);
        mProgressDialog.setTitle(StringRes2.downloading);
        showDialog(mProgressDialog);
    }

    private void changeProgressDialog(long globalSize, long loadLength) {
        // Both values go through the same int cast; for sizes within int range, the bar shows
        // loadLength out of globalSize.
        int maxSize = (int) globalSize;
        int progress = (int) loadLength;
        if (mProgressDialog != null) {
            mProgressDialog.setMax(maxSize);
            mProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void showInstall(String localName) {
        // Once dismiss has run, the installing spinner is not shown.
        if (mIsDissMiss) {
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new COUIProgressSpinnerDialog(mContext);
        mProgressDialog.setTitle(StringRes2.installing);
        showDialog(mProgressDialog);
    }

    @Override
    public void showDialog(Dialog dialog) {
        if (null != dialog) {
            // A show listener, when given, decides how the dialog appears. A BadTokenException,
            // which Android throws when the window token is no longer valid, is swallowed, so the
            // dialog is simply not shown.
            try {
                if (mShowListener != null) {
                    mShowListener.showDialog(dialog);
                } else {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                //ignore
            }
        }
    }
}
