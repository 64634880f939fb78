/*
 * Runnable posted to the loader's handler that calls onLoadFail on each callback in its list. A
 * null or empty list does nothing. The list is raw, so each element is cast to LoadCallback.
 */
package app;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

import java.util.Iterator;
import java.util.List;

class FailureNotifier implements Runnable {
    final AppCategoryLoader loader;
    final List callbacks;

    FailureNotifier(AppCategoryLoader l, List callbackList) {
        loader = l;
        callbacks = callbackList;
    }

    @Override
    public void run() {
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        } else {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ((LoadCallback)iterator.next()).onLoadFail();
            }
        }
        return;
    }
}
