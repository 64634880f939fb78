/*
 * Handles the dialog button that drops one ad's download. It dismisses the dialog, removes the
 * download keyed by the ad's mActionParam through the download helper and then ends the splash.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;

/**
 * 取消点击监听
 */
class RemoveAdClickListener implements DialogInterface.OnClickListener {
    final NetAdInfoItem adItem;

    final SplashView controller;

    RemoveAdClickListener(final SplashView controller, final NetAdInfoItem adItem) {
        this.controller = controller;
        this.adItem = adItem;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        controller.mDownloadHelper.remove(adItem.mActionParam);
        controller.handleSplashFinished();
    }
}
