/*
 * Image loader given to every MenuContentItem. It finds the item's style tag by id through
 * MenuDataImpl.findItemById, then answers from the drawable cache or queues a StyleDrawableTask.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.sdk.thread.AsyncExecutor;

class StyleImageListener implements ImageGetterListener {
        final MenuDataImpl menuData;

        StyleImageListener(MenuDataImpl menuData) {
            this.menuData = menuData;
        }

        @Override
        public void loadDrawable(final String id, final boolean isCacheLoaded, final OnIdFinishListener<AbsDrawable> mListener) {
            // With no listener there is nothing to report, so no work is done.
            if (mListener == null) {
                return;
            }
            int mId = ConvertUtils.getInt(id);
            KeyLabelData labelData = menuData.findItemById(mId);

            // If the id is not found in the raw pages, the listener is never called.
            if (labelData != null) {
                final String styleTag = labelData.getImage();
                if (TextUtils.isEmpty(styleTag) ) {
                    mListener.onFinish(id, isCacheLoaded, null);
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.i("MenuDataImpl", "mId|styletag: " + id + " " + styleTag);
                    }
                    AbsDrawable item = menuData.getCachedDrawable(styleTag);

                    // A cache hit applies the per-id settings and answers synchronously on the
                    // calling thread; a miss answers later through the task and onMessage.
                    if (item != null) {
                        menuData.applyDrawableSetting(mId, item);
                        mListener.onFinish(id, isCacheLoaded, item);
                    } else {
                        AsyncExecutor.executeSerial(new StyleDrawableTask(this, styleTag, id, mListener, isCacheLoaded, mId), "skin");
                    }
                }
            }
        }
    }
