/*
 * Settles the status after checkFontUpdate is called on return from payment. It acts only while
 * the presenter still holds 8, so a status changed in the meantime is not overwritten.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

class PayResultCallback implements LoadCallback<Boolean> {

    final FontDetailPresenterImpl presenter;

    PayResultCallback(FontDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadFail() {
        // 查看是否已经被销毁了
        if (!presenter.destroyed) {
            // A failure turns 8 into 9, which onBuyClick treats as a retry.
            if (presenter.status == 8) {
                presenter.status = 9;
                // 错误的时候也向界面分发一次状态
                presenter.view.updateStatus(presenter.status);
            }
        }
    }

    @Override
    public void onLoadSuccess(Boolean data, boolean fromCache) {
        onPayResultLoaded(data, fromCache);
    }

    public void onPayResultLoaded(Boolean data, boolean fromCache) {
        // 查看是否已经被销毁了
        if (presenter.destroyed)
            return;
        if (presenter.status == 8) {
            // A null Boolean counts as false and resets to 0; true sets 7 and enables the font.
            if (data != null && data) {
                presenter.status = 7;
                // 启用字体
                presenter.fontManager.enableFont(presenter.fontItem.getClientId());
            } else {
                presenter.status = 0;
            }
            presenter.view.updateStatus(presenter.status);
        }
    }

}
