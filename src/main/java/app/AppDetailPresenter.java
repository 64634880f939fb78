/*
 * Detail-page presenter contract: showing an item, its download area, back navigation and the
 * preview-tap listener.
 */
package app;

import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;

/**
 * 应用详情展示 Presenter
 */
public interface AppDetailPresenter extends AppPresenterBase {
    void showItem(NetAppItem item);

    String getDownloadArea();

    void navigateBack();

    PreviewPositionListener getPreviewListener();
}
