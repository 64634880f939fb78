/*
 * Handles the network font lookup started by loadFontById. It takes the first item of the first
 * category and binds it into the presenter, after telling the view to show the detail page.
 * Nothing happens once the presenter is destroyed.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetFontCategory;
import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.List;

class FontInfoCallback implements LoadCallback<NetFontInfo> {

    final FontDetailPresenterImpl presenter;

    FontInfoCallback(FontDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFail() {
        // 查看是否已经被销毁了
        if (!presenter.destroyed) {
            // 显示加载失败
            presenter.view.showLoadError();
        }
    }

    @Override
    public void onLoadSuccess(NetFontInfo data, boolean fromCache) {
        onFontInfoLoaded(data, fromCache);
    }

    public void onFontInfoLoaded(NetFontInfo data, boolean fromCache) {
        // 查看是否已经被销毁了
        if (presenter.destroyed)
            return;

        // Null data, no categories or an empty first category all end in onLoadFail, which shows
        // the load error.
        if (data == null) {
            onLoadFail();
            return;
        }

        List<NetFontCategory> categories = data.getFontCategories();
        if (categories == null || categories.isEmpty()) {
            onLoadFail();
            return;
        }

        List<NetFontItem> fontItems = categories.get(0).getFontItems();
        if (fontItems == null || fontItems.isEmpty()) {
            onLoadFail();
            return;
        }

        presenter.view.showFontDetail();
        presenter.bindFontItem(fontItems.get(0));
    }

}
