/*
 * Dispatches messages to an ExpressionDetailPage held through a weak reference, so queued messages
 * do not keep the page alive. Messages are dropped once the page is collected or destroyed, and
 * unknown codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.lang.ref.WeakReference;

class WeakPageHandler extends Handler {

    private WeakReference<ExpressionDetailPage> pageRef;

    WeakPageHandler(ExpressionDetailPage page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public void handleMessage(Message msg) {
        ExpressionDetailPage page = pageRef.get();
        if (page == null || page.isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case 3://onEmojiItemLoaded
                // msg.obj must hold the type that matches its code, or the cast throws
                // ClassCastException.
                EmojiConfigItem item = (EmojiConfigItem) msg.obj;
                page.matchLocalItem(item);
                break;
            case 1://onDetailLoaded
                BasicInfo info = (BasicInfo) msg.obj;
                page.onInfoLoaded(info);
                break;
            case 2://onDetailLoadFailed
                // A failed detail load shows the error view and a toast.
                page.showError();
                ToastUtils.show(page.context, page.context.getString(
                        StringRes4.setting_get_skin_fail), true);
                break;
            case 4:
                page.markReady();
                break;
            default:
                break;
        }
    }
}
