package com.iflytek.libversionupdate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;

/**
 * Opened from the update notification: once the assist service is bound it reads the saved update
 * info and shows the update (or install) dialog. The screen has no view of its own and finishes
 * when the last dialog closes, or at once when there is nothing to show.
 */
public class UpdateDialogActivity extends FlytekActivity implements ShowService, BundleServiceListener,
        DialogInterface.OnDismissListener {

    private VersionUpdate mVersionUpdate;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog work waits for the bound service in onServiceConnected; onDestroy unbinds.
        FIGI.getBundleContext().bindService(AssistProcessService.class.getName(), this);
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Ignores a connection that arrives while finishing or a repeated one, so only one
        // VersionUpdate exists per screen.
        if (isFinishing() || mVersionUpdate != null) {
            return;
        }
        mVersionUpdate = VersionUpdate.create(this, (AssistProcessService) service,
                VersionUpdateLogUtils.CALL_FROM_NOTIFICATION, false);
        mVersionUpdate.setDisplayCallback(this);
        mVersionUpdate.setAssistService((AssistProcessService) service);
        // False means there is nothing to show; finishing here keeps a screen with no view from
        // staying open.
        if (!mVersionUpdate.checkShowUpdateDialog(true)) {
            finish();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
    }

    @Override
    public boolean showDialog(Dialog dialog) {
        // Returning false tells the caller the dialog was not shown, because the screen is already
        // closing.
        if (isFinishing()) {
            return false;
        }
        mDialog = dialog;
        dialog.setOnDismissListener(this);
        dialog.show();
        return true;
    }

    @Override
    public boolean showDialogNotDismissPopWindow(Dialog dialog) {
        // This screen has no pop window, so both calls behave the same.
        return showDialog(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the most recently shown dialog finishes the screen; dismissing a dialog that was
        // replaced does not.
        if (dialog == mDialog) {
            finish();
        }
    }

    @Override
    public void showToastTip(String tip) {
        ToastUtils.show(this, tip, true);
    }

    @Override
    public void showToastTip(int resId) {
        ToastUtils.show(this, resId, true);
    }

    @Override
    public boolean launchActivity(Intent intent) {
        startActivity(intent);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding matches the bind in onCreate; the VersionUpdate created on connect is released
        // after it.
        FIGI.getBundleContext().unBindService(this);
        if (mVersionUpdate != null) {
            mVersionUpdate.destory();
        }
    }
}
