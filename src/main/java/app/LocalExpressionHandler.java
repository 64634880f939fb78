package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Main-thread handler for the local page; weak reference so queued messages do not keep it alive.
 */
class LocalExpressionHandler extends Handler {
    private WeakReference<LocalExpressionView> ref;

    LocalExpressionHandler(LocalExpressionView ref) {
        this.ref = new WeakReference<LocalExpressionView>(ref);
    }

    @Override
    public void handleMessage(Message msg) {
        LocalExpressionView view = ref.get();
        if (view != null && !view.isDestroyed()) {
            switch (msg.what) {
                case 1: { // nothing to list
                    view.dismissLoading();
                    view.showEmptyTip();
                } break;
                case 2: { // list loaded
                    // Replaces the list with the filtered list from the callback, then sorts it
                    // before showing.
                    view.items = (List<EmojiConfigItem>)msg.obj;
                    view.sortItems();
                    view.dismissLoading();
                    view.showList();
                } break;
                case 3: { // item added
                    EmojiConfigItem item = (EmojiConfigItem)msg.obj;
                    view.addItem(item);
                } break;
                // onConfigItemRemoved posts here with the item; ExpressionDataManager.onEmojiUpdate
                // fires it after an update, so the item is updated in place. Removals arrive as 5.
                case 4: { // item changed
                    EmojiConfigItem item = (EmojiConfigItem)msg.obj;
                    view.updateItem(item);
                } break;
                case 5: { // item removed by id
                    String key = (String)msg.obj;
                    view.removeItem(key);
                } break;
                case 7: { // loading timed out
                    view.showLoadError();
                } break;
                case 8: { // storage permission denied
                    view.dismissLoading();
                    view.showEmptyTip();
                    ToastUtils.show(view.context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                } break;
                // Posted after permission is granted, so loading runs on the main thread after the
                // reload.
                case 6: { // reload after permission granted
                    view.loadItems();
                } break;
            }
        }
    }
}
