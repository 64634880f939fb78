/*
 * Completes a save started by ExpPictureSaveListener: a finished download is installed into the
 * manager with its two result strings, and an error retries through the manager's own download of
 * the same picture.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;

class ExpPictureSaveResultListener implements OnImageDownloadResultListener {
    final ExpPictureSaveListener saveListener;

    ExpPictureSaveResultListener(ExpPictureSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void onFinish(String s, String s1) {
        saveListener.detailView.expManager.installExpPicture(s, s1, saveListener.detailView.pictureData);
    }

    @Override
    public void onError(String s, int i) {
        saveListener.detailView.expManager.downloadExpPicture(saveListener.detailView.context, saveListener.detailView.pictureData);
    }
}
