/*
 * Runnable posted to the loader's handler that delivers one sub-category to each callback in its
 * list, passing category.hasMore() as the second argument. A null category turns each delivery
 * into onLoadFail, and a null or empty list does nothing.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.Iterator;
import java.util.List;

class SuccessNotifier implements Runnable {
    final AppCategoryLoader loader;
    final List callbacks;
    final NetAppSubCategory category;

    SuccessNotifier(AppCategoryLoader l, List callbackList, NetAppSubCategory cat) {
        loader = l;
        callbacks = callbackList;
        category = cat;
    }

    @Override
    public void run() {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        } else {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                LoadCallback callback = (LoadCallback)iterator.next();
                if (category == null) {
                    callback.onLoadFail();
                } else {
                    callback.onLoadSuccess(category, category.hasMore());
                }
            }
        }
        return;
    }
}
