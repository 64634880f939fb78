/*
 * Applies freshly loaded banners and expressions to the view on the handler's looper, then
 * refreshes the grid.
 */
package app;

import java.util.ArrayList;

class UpdateDataRunnable implements Runnable {
    final DataLoadCallback callback;
    final ArrayList banners;
    final ArrayList expressions;

    UpdateDataRunnable(DataLoadCallback callback, ArrayList banners, ArrayList expressions) {
        this.callback = callback;
        this.banners = banners;
        this.expressions = expressions;
    }

    @Override
    public void run() {
        // Does nothing once the view is unavailable.
        if (!callback.view.isUnavailable()) {
            // A null or empty incoming list keeps the old contents. Existing lists are refilled in
            // place, so the adapters and BannerSource2 that hold or read them see the new data.
            if (banners != null && banners.size() > 0) {
                if (callback.view.bannerList == null) {
                    callback.view.bannerList = new ArrayList(banners);
                } else {
                    callback.view.bannerList.clear();
                    callback.view.bannerList.addAll(banners);
                }
            }

            if (expressions != null && expressions.size() > 0) {
                if (callback.view.expressionList == null) {
                    callback.view.expressionList = new ArrayList(expressions);
                } else {
                    callback.view.expressionList.clear();
                    callback.view.expressionList.addAll(expressions);
                }
            }
            // Runs even when both incoming lists were empty, and then rebinds the current data.
            callback.view.showGrid();
        }
    }
}
