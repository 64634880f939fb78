/*
 * Routes touches on the saved picture grid of a DoutuPageView and ignores all of them once the
 * page is closed. A click records two statistics events and passes the picture to the presenter's
 * selectPicture. Press and long press both show a preview, except for the "doutu_add" entry, which
 * dismisses any open preview instead.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class DoutuPageClickListener extends ListItemTouchDispatcher {
    final DoutuPageView owner;

    DoutuPageClickListener(DoutuPageView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick2(Object item) {
        onPictureClick((ExpPictureData) item);
    }

    @Override
    public void onItemPress(Object item, View view) {
        // Press and long press both end in handlePictureClick.
        onPictureLongClick((ExpPictureData) item, view);
    }

    @Override
    public void onItemLongPress(Object item, View view) {
        onPictureTouch((ExpPictureData) item, view);
    }

    /**
     * 点击表情项，记录统计后交由presenter处理
     */
    public void onPictureClick(ExpPictureData picture) {
        if (!owner.pageClosed) {
            owner.statistics.onItemAction(5, "doutu_history");
            owner.statistics.onTextAction("FT36003", "d_class", String.valueOf(9), "d_doutu", String.valueOf(1), "d_id", picture.mId);
            ((DoutuPresenter) owner.presenter).selectPicture(picture);
        }
    }

    public void onPictureTouch(ExpPictureData picture, View view) {
        handlePictureClick(picture, view);
    }

    public void onPictureLongClick(ExpPictureData picture, View view) {
        handlePictureClick(picture, view);
    }

    /**
     * 显示图片预览
     */
    private void handlePictureClick(ExpPictureData picture, View view) {
        if (!owner.pageClosed) {
            // The "doutu_add" entry gets no preview and no statistics event; any open preview is
            // dismissed instead.
            if ("doutu_add".equals(picture.mId)) {
                owner.navigator.dismissPreview();
            } else {
                owner.statistics.onTextAction("FT36005", "d_act", String.valueOf(6));
                owner.navigator.showPreviewAt(picture.mPreUrl, view, false);
            }
        }
    }

    @Override
    public void onLongPressEnded() {
        // Like every handler here, this does nothing after closePage has set pageClosed.
        if (!owner.pageClosed) {
            owner.navigator.dismissPreview();
        }
    }
}
