/*
 * Re-checks the bound font against local state after loadFontById's local font query. The current
 * font gives status 6 and a downloaded one gives 4; anything else leaves the status unchanged.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

class LocalFontsCallback implements ListLoadCallback<LocalFontItem> {

    final FontDetailPresenterImpl presenter;

    LocalFontsCallback(FontDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * A failed local query is ignored, and the status from bindFontItem stands.
     */
    @Override
    public void onLoadFail() {
    }

    @Override
    public void onLoadSuccess(List<LocalFontItem> data, boolean fromCache) {
        onLocalFontsLoaded(data, fromCache);
    }

    public void onLocalFontsLoaded(List<LocalFontItem> data, boolean fromCache) {
        // 查看是否已经被销毁了
        if (presenter.destroyed || presenter.fontItem == null)
            return;

        // 重新比对一下状态
        LocalFontItem systemFont = presenter.fontManager.getCurrentFont();
        // A null current font gives a null id, which TextUtils.equals matches only against a null
        // client id.
        String systemFontId = (systemFont == null ? null : systemFont.getId());
        String currentFontId = presenter.fontItem.getClientId();
        if (TextUtils.equals(currentFontId, systemFontId)) {
            presenter.status = 6;
            presenter.view.updateStatus(presenter.status);
        } else if (presenter.fontManager.isFontDownloaded(currentFontId)) {
            presenter.status = 4;
            presenter.view.updateStatus(presenter.status);
        }
    }

}
