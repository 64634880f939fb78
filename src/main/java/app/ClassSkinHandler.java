/*
 * Moves request results from NetworkClassSkinView.onRequestResult onto the thread that built the
 * view. There it ends the loading state, then either merges the received categories or reports the
 * failure.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.NetworkClassSkin;

class ClassSkinHandler extends Handler {

    final NetworkClassSkinView owner;

    /**
     * 构造
     * @param owner 首页皮肤分类
     */
    ClassSkinHandler(NetworkClassSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // 上一界面已销毁
        if (owner.isDestroyed()) {
            return;
        }

        // what 0 carries a NetworkClassSkin and what 1 carries an error string. visible is cleared
        // first, so after a failure onLoadMore stays off, while applySkin resets it from the
        // has-more flag.
        switch (msg.what) {
            case 0:
                owner.hideLoading();
                owner.visible = false;
                owner.loading = false;

                // 获取数据成功
                owner.applySkin((NetworkClassSkin)msg.obj);
                break;

            case 1:
                owner.hideLoading();
                owner.visible = false;
                owner.loading = false;
                // 获取数据失败
                owner.showError((String) msg.obj);
                break;
                
            default :
                break;
        }
    }
}
