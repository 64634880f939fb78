package app;

import android.content.Context;
import android.widget.Button;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

/**
 * Keeps the download button of a recommended app in step with its download. States of the item:
 * 0 download, 1 install, 2 downloading, 3 continue, 4 retry, 6 open (as AppDownloadStateUtil uses
 * them for expression items).
 */
public final class AppButtonHelper {

    private AppButtonHelper() {
    }

    /**
     * Sets the item's state (and file path) from its download; no download gives state 0.
     */
    public static void updateState(DownloadObserverInfo info, AppRecommendInfo item) {
        // A null item is left alone; a null info means no download exists for it, which reads as
        // state 0.
        if (item == null) {
            return;
        }
        if (info == null) {
            item.setState(0);
            return;
        }
        int status = info.getStatus();
        // The checks run in this order and the first match wins, so a status the started check
        // accepts never reaches the finished branch.
        if (DownloadStatus.isAlreadyStarted(status)) {
            item.setState(2);
        } else if (DownloadStatus.isAlreadyFinished(status)) {
            item.setState(1);
            // The finished file's path is kept on the item for the install that state 1 offers.
            item.setFilePath(info.getFilePath());
        } else if (status == DownloadStatus.STATUS_STOPPED || status == DownloadStatus.STATUS_WAITING) {
            // Stopped and waiting both offer to continue; any status not listed falls back to
            // state 0.
            item.setState(3);
        } else if (status == DownloadStatus.STATUS_ERROR) {
            item.setState(4);
        } else {
            item.setState(0);
        }
    }

    /**
     * Same as updateState.
     */
    public static void updateDownloadState(DownloadObserverInfo info, AppRecommendInfo item) {
        updateState(info, item);
    }

    /**
     * Shows the item's state on the button: its text and background.
     */
    public static void refreshButton(Context context, AppRecommendInfo item, Button button) {
        if (item == null || button == null) {
            return;
        }
        // Retry and open get their own backgrounds; the other states share the download
        // background. State 0 and any unlisted state land in default.
        switch (item.getState()) {
            case 1:
                button.setText(IdsRes.setting_list_item_download_action_install);
                button.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;
            case 2:
                button.setText(IdsRes.setting_list_item_download_action_installing);
                button.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;
            case 3:
                button.setText(IdsRes.setting_list_item_download_action_continue);
                button.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;
            case 4:
                button.setText(IdsRes.setting_list_item_download_action_retry);
                button.setBackgroundResource(DrawableRes.setting_app_recommend_retry_btn);
                break;
            case 6:
                button.setText(IdsRes.setting_list_item_download_action_open);
                button.setBackgroundResource(DrawableRes.setting_app_recommend_open_btn);
                break;
            default:
                button.setText(IdsRes.setting_list_item_download_action_install);
                button.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
                break;
        }
    }
}
