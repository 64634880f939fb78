/*
 * Runs UI updates for ExpressionPictureView on the handler's thread, choosing the action by the
 * message's what code. It reaches the view only through a weak reference and drops every message
 * once the view is gone or reports itself unavailable. Some codes replace the cached local list
 * from message.obj or change the favorites, then push expressionList into both grid adapters.
 * Other codes toggle loading, error and toast feedback, or reload data.
 */
package app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ExpressionShopHandler extends Handler {
    /**
     * Weak so that pending messages do not keep the view alive after it is discarded.
     */
    private WeakReference<ExpressionPictureView> managerRef;

    ExpressionShopHandler(ExpressionPictureView expressionPictureView) {
        this.managerRef = new WeakReference<ExpressionPictureView>(expressionPictureView);
    }

    @Override
    public void handleMessage(Message message) {
        ExpressionPictureView manager = managerRef.get();
        // Messages that arrive after teardown are dropped without any effect.
        if (manager != null && !manager.isUnavailable()) {
            switch (message.what) {
                case 1:
                    manager.hideLoading();
                    break;
                case 2:
                    if (message.obj != null) {
                        if (manager.localList == null) {
                            // The list in obj is copied, not kept, so later changes by the sender
                            // do not reach localList.
                            manager.localList = new ArrayList<ExpPictureData>((ArrayList<ExpPictureData>) message.obj);
                        } else {
                            // Refilling the existing instance keeps any other holder of this list
                            // in sync with the new contents.
                            manager.localList.clear();
                            manager.localList.addAll((ArrayList<ExpPictureData>) message.obj);
                        }
                        // Both adapters get the same list, and the refresh runs only when both
                        // exist.
                        if (manager.gridHelper != null && manager.gridAdapter != null) {
                            manager.gridHelper.setPictures(manager.expressionList);
                            manager.gridAdapter.setPictures(manager.expressionList);
                        }
                    }
                    break;
                case 3:
                    manager.loadData(null, 0);
                    break;
                case 4:
                    manager.showLoadError();
                    break;
                case 5:
                    String toastText = (String) message.obj;
                    ToastUtils.show(manager.context, toastText, false);
                    break;
                case 6:
                    // Reloads only when a refresh is pending; otherwise the load error is shown.
                    if (manager.pendingRefresh) {
                        manager.loadData(null, 0);
                    } else {
                        manager.showLoadError();
                    }
                    break;
                case 7:
                    // Replaces the wait overlay with the second wait layout.
                    if (manager.loadWaitView != null) {
                        manager.loadWaitView.dismissLoadWaitLayout();
                    }
                    if (manager.waitLayout2 != null) {
                        manager.waitLayout2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    // The tip toast shows only if there was a popup to dismiss; a null obj just
                    // closes it.
                    if (manager.popupWindow != null) {
                        manager.popupWindow.dismiss();
                        String tips = (String) message.obj;
                        if (tips != null) {
                            ToastUtils.show(manager.context, tips, false);
                        }
                    }
                    break;
                case 9:
                    // Same in-place replacement as code 2, but neither grid is refreshed
                    // afterwards.
                    if (manager.localList == null) {
                        manager.localList = new ArrayList<ExpPictureData>((ArrayList<ExpPictureData>) message.obj);
                    } else {
                        manager.localList.clear();
                        manager.localList.addAll((ArrayList<ExpPictureData>) message.obj);
                    }
                    break;
                case 10:
                    if (message.obj != null) {
                        // obj is a single picture: it joins the local list and is removed from the
                        // favorites when there are any.
                        manager.addLocalPicture((ExpPictureData) message.obj);
                        if (manager.favoriteList != null && manager.favoriteList.size() > 0) {
                            manager.removeFavorite((ExpPictureData) message.obj);
                        }
                        if (manager.gridHelper != null && manager.gridAdapter != null) {
                            manager.gridHelper.setPictures(manager.expressionList);
                            manager.gridAdapter.setPictures(manager.expressionList);
                        }
                    }
                    break;
                case 11:
                    if (message.obj != null) {
                        // Code 11 is posted by DownloadObserver during a download, so the favorite
                        // is matched by the download info rather than by the picture.
                        if (manager.favoriteList != null && manager.favoriteList.size() > 0) {
                            manager.removeFavoriteByUrl((DownloadObserverInfo) message.obj);
                        }
                        if (manager.gridHelper != null && manager.gridAdapter != null) {
                            manager.gridHelper.setPictures(manager.expressionList);
                            manager.gridAdapter.setPictures(manager.expressionList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
