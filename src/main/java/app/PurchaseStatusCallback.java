/*
 * Resolves the pending status 8 after refreshFonts, called from queryPurchaseStatus or from
 * onBuyClick's retry; a destroyed presenter or any other status is left alone.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class PurchaseStatusCallback implements LoadCallback<Void> {

    final FontDetailPresenterImpl presenter;

    PurchaseStatusCallback(FontDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFail() {
        if (!presenter.destroyed) {
            if (presenter.status == 8) {
                presenter.status = 9;
                // 错误的时候也向界面分发一次状态
                presenter.view.updateStatus(presenter.status);
            }
        }
    }

    // 检查完支付状态后的结果
    @Override
    public void onLoadSuccess(Void data, boolean fromCache) {
        if (presenter.destroyed)
            return;
        // Same rule as the download failure handlers: 7 if the font is enabled and 0 if not, while
        // failures give 9.
        if (presenter.status == 8) {
            if (presenter.fontManager.isFontEnabled(presenter.fontItem.getClientId())) {
                presenter.status = 7;
            } else {
                presenter.status = 0;
            }
            presenter.view.updateStatus(presenter.status);
        }
    }

}
