/*
 * Applies list events to the package manager page on the thread the handler was created on. The
 * page is held weakly, and messages are dropped once it is collected or destroyed. Code 1 replaces
 * the list, codes 2 and 3 pass an added or removed item, and code 4 passes an error text.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.lang.ref.WeakReference;
import java.util.List;

class ExpPackageHandler extends Handler {
    final ExpPackageManagerView owner;
    private WeakReference<ExpPackageManagerView> ownerRef;

    ExpPackageHandler(ExpPackageManagerView view, ExpPackageManagerView view2) {
        this.owner = view;
        this.ownerRef = new WeakReference<>(view2);
    }

    @Override
    public void handleMessage(Message msg) {
        ExpPackageManagerView view = this.ownerRef.get();
        if (view != null && !view.isDestroyed()) {
            switch (msg.what) {
                case 1:
                    view.expList = (List) msg.obj;
                    view.sortByUpdateTime();
                    // The checked array is recreated after sorting so its length matches the new
                    // list, with nothing selected.
                    view.checkedStates = new boolean[view.expList.size()];
                    view.refreshList();
                    return;
                case 2:
                    EmojiConfigItem config = (EmojiConfigItem) msg.obj;
                    view.onItemAdded(config);
                    return;
                case 3:
                    view.onItemDeleted((EmojiConfigItem) msg.obj);
                    return;
                case 4:
                    ExpPackageManagerView.dispatchError(view, (String) msg.obj);
                    return;
                default:
                    return;
            }
        }
    }
}
