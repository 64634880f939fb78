/*
 * Toggles whether the shown picture is saved in the expression manager. If the manager already
 * holds a picture with this id, it is uninstalled and the detail view is dismissed. Otherwise a
 * download starts, task progress is reported, and the save button switches to its pressed icon.
 */
package app;

import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.integral.IntegralManager;

import java.util.Collections;

class ExpPictureSaveListener implements View.OnClickListener {
    final ExpPictureDetailView detailView;

    ExpPictureSaveListener(ExpPictureDetailView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View v) {
        ExpPictureData pictureData = detailView.expManager.findPictureById(detailView.pictureData.mId);
        // An existing entry means this click unsaves the picture.
        if (pictureData != null) {
            LogAgent.collectOpLog("FT53008");
            detailView.expManager.getMainProcess().uninstallExpPictureData(Collections.singletonList(pictureData));
            if (detailView.dismissListener != null) {
                detailView.dismissListener.onDismiss();
                return;
            }
            return;
        }
        // The guide is offered only while main-process flag 8246 is false and a guide listener is
        // set.
        if (!detailView.expManager.getMainProcess().getBoolean(8246) && detailView.guideListener != null) {
            detailView.guideListener.onDismissed();
        }

        LogAgent.collectOpLog("FT53007");
        String url = null;
        // Type 3, the animated case, saves the full link URL; other types save the preview URL.
        if (detailView.pictureType == 3) {
            url = detailView.pictureData != null ? detailView.pictureData.mLinkUrl : url;
        } else {
            url = detailView.pictureData != null ? detailView.pictureData.mPreUrl : url;
        }

        if (url != null) {
            if (Logging.isDebugLogging()) Logging.d("ExpPictureDetailView", "info.mPreUrl = " + url);
            detailView.expManager.reportPictureState(detailView.pictureData, "download");
            // A successful download is installed from its result, and a failed one falls back to
            // the manager's own download, as a missing URL does.
            ImageLoader.getWrapper().download(detailView.context, url, new ExpPictureSaveResultListener(this));
        } else {
            detailView.expManager.downloadExpPicture(detailView.context, detailView.pictureData);
        }

        IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
        detailView.saveButton.setImageResource(R.drawable.expression_save_pressed);

    }
}
