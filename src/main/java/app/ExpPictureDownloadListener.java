/*
 * Completes the detail view's preview download: the downloaded path becomes the view's localPath
 * and is shown.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;

class ExpPictureDownloadListener implements OnImageDownloadResultListener {
    final ExpPictureDetailView detailView;

    ExpPictureDownloadListener(ExpPictureDetailView view) {
        this.detailView = view;
    }

    @Override
    public void onFinish(String s, String s1) {
        // An empty path is ignored, as are errors, so the wait view stays up.
        if (!TextUtils.isEmpty(s1)) {
            detailView.localPath = s1;
            detailView.showPreview(s1);
        }
    }

    @Override
    public void onError(String s, int i) {
    }
}
