/*
 * Handles the confirm button of the splash download dialog for one ad item. It dismisses the
 * dialog, shows a toast, reports the ad's download-start URLs, queues a download of mActionParam
 * and then ends the splash.
 */
package app;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.download.DownloadUtils;

/**
 * 下载点击事件
 */
class DownloadClickListener2 implements DialogInterface.OnClickListener {
    final NetAdInfoItem adItem;

    final SplashView controller;

    DownloadClickListener2(final SplashView controller, final NetAdInfoItem adItem) {
        this.controller = controller;
        this.adItem = adItem;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ToastUtils.show(controller.context, AppStrings.download_running, false);
        // TextUtils.isEmpty covers both null and "", so in either case nothing is reported.
        if (!TextUtils.isEmpty(adItem.mDownStartsUrls)) {
            controller.adProcessor.reportUrls(adItem.mDownStartsUrls);
        }
        // The file goes to the shared download path with the ad's extra data attached. The numeric
        // arguments are passed through unchanged.
        controller.mDownloadHelper.download(8,
                controller.context.getString(AppStrings.downloadType_mmp_application),
                controller.context.getString(AppStrings.downloadType_mmp_application_desc),
                adItem.mActionParam, DownloadUtils.getDownloadPath() , AdUtils.getExtra(adItem), 262155);
        controller.handleSplashFinished();
    }
}
