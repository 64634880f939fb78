/*
 * Keeps each net expression item's mAppDownloadState in step with its download, and turns that
 * state into a button label, a background and a click action. updateDownloadStates fills the state
 * for a whole NetExpressionInfo from the manager's download records, keyed by each item's link
 * URL, while updateItemStateFromStatus sets a single item from a status value. applyButtonState
 * and handleItemClick switch on the same state values, including 6, which neither update method
 * assigns.
 */
package app;

import android.content.Context;
import android.widget.Button;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.ArrayList;

public class AppDownloadStateUtil {
	
	/**
	 * Sets each item's download state from the manager: 0 none, 1 finished, 2 started, 3 for
	 * stopped or waiting, 4 for an error.
	 */
	public static void updateDownloadStates(NetExpressionInfo item, ExpressionDataManager manager) {
		if (item == null) {
			return;
		}

		ArrayList<NetExpressionInfoItem> infoItems = item.mNetExpressionInfoItems;
		if (infoItems != null && !infoItems.isEmpty()) {
			for (NetExpressionInfoItem infoItem : infoItems) {
				// Reset first, so an item with no manager or no download record ends at 0 rather
				// than keeping its old state.
				infoItem.mAppDownloadState = 0;
				if (manager != null) {
					DownloadObserverInfo obInfo = manager.getDownloadInfo(infoItem.mLinkUrl);
					if (obInfo != null) {
						int status = obInfo.getStatus();
						// Finished is tested before started here, so a status both tests accept
						// maps to 1.
						if (DownloadStatus.isAlreadyFinished(status)) {
							infoItem.mAppDownloadState = 1;
						} else if (DownloadStatus.isAlreadyStarted(status)) {
							infoItem.mAppDownloadState = 2;
						} else if (DownloadStatus.STATUS_STOPPED == status || DownloadStatus.STATUS_WAITING == status) {
							infoItem.mAppDownloadState = 3;
						} else if (DownloadStatus.STATUS_ERROR == status) {
							infoItem.mAppDownloadState = 4;
						}
					}
				}
			}
		}
	}
	
	public static void updateItemStateFromStatus(NetExpressionInfoItem item, int status) {
		// Tests started before finished, the reverse of updateDownloadStates, and any status that
		// no branch matches resets the item to 0.
		if (DownloadStatus.isAlreadyStarted(status)) {
			item.mAppDownloadState = 2;
		} else if (DownloadStatus.isAlreadyFinished(status)) {
			item.mAppDownloadState = 1;
		} else if (5 == status || 0 == status) {
			item.mAppDownloadState = 3;
		} else if (6 == status) {
			item.mAppDownloadState = 4;
		} else {
			item.mAppDownloadState = 0;
		}	
	}
	public static void applyButtonState(NetExpressionInfoItem item, Button btn) {
		// States 0 and 1 share the install label; a state not listed leaves the button's text and
		// background as they were.
		switch (item.mAppDownloadState) {
		case 0:
		case 1:
			btn.setText(IdsRes.setting_list_item_download_action_install);
			btn.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
			break;
		case 6:
			btn.setText(IdsRes.setting_list_item_download_action_open);
			btn.setBackgroundResource(DrawableRes.setting_app_recommend_open_btn);
			break;
		case 2:
			btn.setText(IdsRes.setting_list_item_download_action_installing);
			btn.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
			break;
		case 3:
			btn.setText(IdsRes.setting_list_item_download_action_continue);
			btn.setBackgroundResource(DrawableRes.setting_app_fpage_download_btn);
			break;
		case 4:
			btn.setText(IdsRes.setting_list_item_download_action_retry);
			btn.setBackgroundResource(DrawableRes.setting_app_recommend_retry_btn);
			break;
		default:
			break;
	    }
	}
	
	public static void handleItemClick(Context context, NetExpressionInfoItem item, ExpressionDataManager manager, String from) {
		// A null item is ignored, but manager is used without a check, so it must be non-null for
		// every state the switch handles.
		if (item != null) {
			switch (item.mAppDownloadState) {
			case 6:
			case 1:
				// States 6 and 1 pass the download record, package name and assist service to
				// AppDownloadHandler.
				if (!AppDownloadHandler.openOrInstallApp(context, manager.getDownloadInfo(item.mLinkUrl), item.mPackageName, manager.getAssistService())) {
					//打开或安装失败时重新下载
					manager.downloadAppExpression(context, item, from);
				}
				break;
			case 0:
			case 4:
			case 3:
				manager.downloadAppExpression(context, item, from);
				break;
			case 2:
				SettingLauncher.launch(context, 21760);
				break;	 
			default:
				break;
			}
		}
	}
}
