/*
 * Applies background results to the recommended-expression panel on the handler's thread, keyed by
 * message.what. Message 6 replaces the item list and, when present, the banner list. What happens
 * next depends on the panel's loadingMore mode: a first load switches to the list, while a
 * load-more hides its tip and notifies. Messages 7 and 1 report load failure, and 1 also clears
 * netLoading. Messages 2–5 add, update, remove or replace the installed emoji configs. Messages
 * that arrive after the panel is gone or destroyed are dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class ExpressionPanelHandler extends Handler {
    /**
     * A weak reference, so pending messages do not keep the panel alive.
     */
    private WeakReference<ExpressionRecommendView> panelRef;

    ExpressionPanelHandler(ExpressionRecommendView panel) {
        panelRef = new WeakReference<>(panel);
    }

    @Override
    public void handleMessage(Message message) {
        int loadingMore = 0;
        ExpressionRecommendView panel = panelRef.get();
        if (panel != null && !panel.isDestroyed()) {
            switch (message.what) {
                case 6: {
                    NetExpressionInfo info = (NetExpressionInfo) message.obj;
                    // The local flag loadingMore is set when the panel is not in load-more mode,
                    // which means the full list view should be shown.
                    if (!panel.loadingMore) {
                        loadingMore = 1;
                    }
                    if (info != null) {
                        if (panel.items == null) {
                            // Copies the received items rather than sharing the entity's list. An
                            // existing list is refilled in place, so anything holding that list
                            // sees the new contents.
                            panel.items = new ArrayList<>(info.mNetExpressionInfoItems);
                        } else {
                            panel.items.clear();
                            panel.items.addAll(info.mNetExpressionInfoItems);
                        }
                        List mExpressionBanners = info.mExpressionBanners;
                        // An empty or null banner list keeps the previously received banners
                        // instead of clearing them.
                        if (mExpressionBanners != null && !mExpressionBanners.isEmpty()) {
                            if (panel.banners == null) {
                                panel.banners = new ArrayList<>(info.mExpressionBanners);
                            } else {
                                panel.banners.clear();
                                panel.banners.addAll(info.mExpressionBanners);
                            }
                        }
                    }
                    if (loadingMore != 0) {
                        panel.showList();
                        return;
                    }
                    panel.hideLoadMoreTip();
                    panel.notifyDataChanged();
                    return;
                }
                case 7: {
                    if (panel.loadingMore) {
                        panel.hideLoadMoreTip();
                        panel.showNetworkError();
                        return;
                    }
                    panel.showLoadError();
                    return;
                }
                // Same failure handling as message 7, but it also clears netLoading so another
                // request can start.
                case 1: {
                    panel.netLoading = false;
                    if (panel.loadingMore) {
                        panel.hideLoadMoreTip();
                        panel.showNetworkError();
                        return;
                    }
                    panel.showLoadError();
                    return;
                }
                case 2: {
                    panel.addEmojiConfig((EmojiConfigItem) message.obj);
                    return;
                }
                case 3: {
                    panel.updateEmojiConfig((EmojiConfigItem) message.obj);
                    return;
                }
                case 4: {
                    panel.removeEmojiConfig((String) message.obj);
                    return;
                }
                case 5: {
                    // A null payload leaves the existing configs untouched. Otherwise a copy
                    // replaces them and the list is redrawn.
                    if (message.obj != null) {
                        panel.emojiConfigs = new ArrayList<>((List) message.obj);
                        panel.notifyDataChanged();
                        return;
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }
}
