/*
 * Routes touches on the network picture grid of a BaseDoutuPage. A click opens a picture through
 * the page's DoutuNetPresenter. Press and long press both show a preview of the item, and the end
 * of a long press dismisses it. Every action is skipped while owner.tagSelected is true.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

class DoutuNetItemListener extends ListItemTouchDispatcher {
    final BaseDoutuPage owner;

    DoutuNetItemListener(BaseDoutuPage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick2(Object item) {
        bindItem((DoutuPictureItem) item);
    }

    /**
     * Press and long press both end in dispatchCollectClick, so they behave the same.
     */
    @Override
    public void onItemPress(Object item, View view) {
        onItemLongClick((DoutuPictureItem) item, view);
    }

    @Override
    public void onItemLongPress(Object item, View view) {
        onItemClick((DoutuPictureItem) item, view);
    }

    /**
     * 点击表情项，优先使用本地已保存的图片
     */
    public void bindItem(DoutuPictureItem item) {
        // loadPage runs for every accepted click, before and regardless of the cache check.
        if (owner.tagSelected || item == null) {
            return;
        }
        owner.loadPage(item);
        ExpPictureData exists = owner.adapter.findPicture(item.getId());
        // A locally saved picture with the same id is preferred: its preview URL is checked with
        // false. Otherwise the item's full URL is checked with true. openPicture runs only when
        // checkCache returns true.
        if (exists != null) {
            if (((DoutuNetPresenter) owner.presenter).checkCache(exists.mPreUrl, false)) {
                ((DoutuNetPresenter) owner.presenter).openPicture(exists.mPreUrl, item.getId(), item.getResId());
            }
        } else if (((DoutuNetPresenter) owner.presenter).checkCache(item.getUrl(), true)) {
            ((DoutuNetPresenter) owner.presenter).openPicture(item.getUrl(), item.getId(), item.getResId());
        }
    }

    public void onItemClick(DoutuPictureItem item, View view) {
        dispatchCollectClick(item, view);
    }

    public void onItemLongClick(DoutuPictureItem item, View view) {
        dispatchCollectClick(item, view);
    }

    /**
     * 显示图片预览
     */
    private void dispatchCollectClick(DoutuPictureItem item, View view) {
        if (!owner.tagSelected) {
            // initLoader runs before every preview request.
            owner.initLoader();
            owner.navigator.showPreviewAt(item.getPreUrl(), view, false);
        }
    }

    @Override
    public void onLongPressEnded() {
        if (!owner.tagSelected) {
            owner.navigator.dismissPreview();
        }
    }
}
