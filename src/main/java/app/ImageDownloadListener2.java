/*
 * Passes a finished preview download to the data manager with its url, local path and picture data
 * so the picture gets installed; download errors are ignored.
 */
package app;

import com.iflytek.inputmethod.common.image.OnImageDownloadResultListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class ImageDownloadListener2 implements OnImageDownloadResultListener {
    final ExpressionPictureView view;
    final ExpPictureData data;

    ImageDownloadListener2(ExpressionPictureView view, ExpPictureData data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public void onFinish(String imgUrl, String imgPath) {
        view.dataManager.installExpPicture(imgUrl, imgPath, data);
    }

    @Override
    public void onError(String imgUrl, int errorno) {
    }
}
