/*
 * Receives network load results for ExpressionPictureView. Both methods first cancel the delayed
 * message 6 that is queued when a load starts, then clear the loading flag. An update is applied
 * later on the handler through UpdateDataRunnable. The other path only sends handler messages,
 * chosen by whether any expressions are already held.
 */
package app;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.ArrayList;

class DataLoadCallback implements ExpressionBannerListener {
    final ExpressionPictureView view;

    DataLoadCallback(ExpressionPictureView view) {
        this.view = view;
    }

    @Override
    public void onExpressionsUpdated(ArrayList<ExpPictureData> expressions, ArrayList<ExpressionBanner> banners, boolean canLoadMore) {
        view.handler.removeMessages(6);
        view.loading = false;
        view.canLoadMore = canLoadMore;
        view.pendingRefresh = true;
        // Posting moves the list changes onto the handler's looper; pendingRefresh is already true
        // when the runnable runs.
        view.handler.post(new UpdateDataRunnable(this, banners, expressions));
    }

    @Override
    public void onExpressionsLoaded(ArrayList<ExpPictureData> expressions, ArrayList<ExpressionBanner> banners) {
        view.handler.removeMessages(6);
        view.loading = false;
        view.pendingRefresh = false;

        // Nothing is sent once the view is unavailable. With no expressions it sends 1 and 4;
        // otherwise it sends 1 and then 5, which carries the failure string as its object.
        if (!view.isUnavailable()) {
            if (view.expressionList == null || view.expressionList.isEmpty()) {
                view.handler.sendEmptyMessage(1);
                view.handler.sendEmptyMessage(4);
            } else {
                if (!view.isUnavailable()) {
                    view.handler.sendEmptyMessage(1);
                    view.handler.sendMessage(view.handler.obtainMessage(5, view.context.getString(StringRes4.setting_get_skin_fail)));
                }
            }
        }
    }
}
