/*
 * Share button on the picture detail page. It updates a task counter, logs the click, and shares
 * the picture's preview URL, or its local path when there is none, through the share helper's
 * launchShareByQQ. When isQQInstalled reports the app missing, a toast is shown instead.
 */
package app;

import android.app.Activity;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.share.ShareUtils;

class SpeechTranslateShareListener implements View.OnClickListener {

    final ExpPictureDetailView presenter;

    SpeechTranslateShareListener(ExpPictureDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
        LogAgent.collectOpLog("FT53009");
        String data = presenter.expManager.getPreUrlById(presenter.pictureData);
        // When there is no preview URL, the local file path is used as the share source.
        if (data == null) {
            data = presenter.localPath;
        }
        // The context is cast to Activity for the share call, so the detail page must be built
        // with an Activity context.
        if (ShareUtils.isQQInstalled(presenter.context)) {
            presenter.shareHelper.launchShareByQQ((Activity) presenter.context,
                    presenter.context.getString(R.string.speech_translate_share_tip_title),
                    null, null, data, false);
        } else {
            ToastUtils.show(presenter.context,
                    presenter.context.getString(R.string.setting_recommend_app_uninstalled_error_toast),
                    false);
        }
    }
}
