/*
 * Forwards download progress for a picture whose collect button was tapped to the view's handler,
 * so the grid refreshes on the handler's thread; download completion is ignored.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class DownloadObserver implements DownloadStatusListener2 {
    final PictureActionClickListener owner;

    DownloadObserver(PictureActionClickListener pictureActionClickListener) {
        this.owner = pictureActionClickListener;
    }

    @Override
    public void onDownloadProgress(DownloadObserverInfo downloadObserverInfo) {
        // Does nothing once the view reports itself unavailable, and posts code 11 only while the
        // tapped picture is no longer a favorite, so the handler can drop it by its download info.
        if (!owner.owner.manager.isUnavailable()) {
            ExpPictureData info = owner.owner.pictures.get(owner.position);
            boolean isFavorite = ExpressionPictureView.isFavorite(owner.owner.manager, info);
            if (!isFavorite) {
                owner.owner.manager.handler.sendMessage(owner.owner.manager.handler.obtainMessage(11, downloadObserverInfo));
            }
        }
    }

    @Override
    public void onDownloadComplete(DownloadObserverInfo downloadObserverInfo) {
    }
}
