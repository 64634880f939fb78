/*
 * Relays picture events to the page's handler. Added pictures (message 1) and loaded lists
 * (message 2) are forwarded only once pictureLoaded is set. The removal callback sets that flag,
 * cancels message 4 and posts message 2, passing null instead of the list when storage permission
 * is missing.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

class ExpressionPictureListener implements ExpPictureListener2 {

    final ExpressionMyPage page;

    ExpressionPictureListener(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void onPictureAdded(ExpPictureData data) {
        if (data != null && page.pictureLoaded) {
            page.handler.sendMessage(page.handler.obtainMessage(
                    1, data));
        }
    }

    @Override
    public void onPicturesLoaded(List<ExpPictureData> datas) {
        if (page.pictureLoaded) {
            page.handler.sendMessage(page.handler.obtainMessage(
                    2, datas));
        }
    }

    @Override
    public void onPicturesRemoved(List<ExpPictureData> datas) {
        page.pictureLoaded = true;
        page.handler.removeMessages(4);
        List<ExpPictureData> result = datas;
        if (!page.hasStoragePermission()) {
            result = null;
        }
        page.handler.sendMessage(page.handler.obtainMessage(
                2, result));
    }
}
