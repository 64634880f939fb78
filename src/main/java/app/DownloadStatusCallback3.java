/*
 * Routes download events for account recovery by download type. Finished downloads are handed,
 * with the local file path, to the manager's matching recover method. Failed ones mostly report a
 * per-type code with status 4 and -2, while doutu and expression items take their own path. Added,
 * progress and removed events are ignored.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.entity.DownloadStatus;

class DownloadStatusCallback3 extends DownloadTaskCallBack {
	final AccountBackupManager manager;

	DownloadStatusCallback3(AccountBackupManager _this) {
		super();
		manager = _this;
	}

	// 下载状态变化时调用
	public void onStatusChanged(DownloadObserverInfo info) {
		if (Logging.isDebugLogging()) {
			Logging.i(AccountBackupManager.TAG, "info.getStatus() = " + info.getStatus() + ", info.getType() = " + info.getType());
		}
		// Finished or failed downloads only.
		if (DownloadStatus.STATUS_FINISHED == info.getStatus()) {
			switch (info.getType()) {
				case ImeDownloadConstants.TYPE_USER_PHRASE:
					manager.handleUserPhraseRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_USER_DICTIONARY:
					// When userDictItem is set, a further download of its mDictUrl into the
					// download path is started. The finished file is still reloaded into the user
					// dictionary right after.
					if (manager.userDictItem != null) {
						manager.download(19, manager.context.getString(R.string.setting_acount_user_dict_recover),
										 manager.context.getString(R.string.setting_acount_user_dict_recover_msg), manager.userDictItem.mDictUrl,
										 DownloadUtils.getDownloadPath(), 262156);
					}
					// reloadUserDict gets the downloaded file, the user dictionary's full target
					// name, the download type, and whether item 2 of userDictInfo is compressed.
					if (manager.reloadUserDict(info.getFilePath(), ResourceFile.getUserDictFullName(manager.context), info.getType(), manager.isUserDictCompressed(manager.userDictInfo, 2))) {
					}
					break;
				case ImeDownloadConstants.TYPE_ASSOCIATE:
					// Follows the same reload path as the dictionary, but it targets the associate
					// file and checks item 5 for compression.
					manager.reloadUserDict(info.getFilePath(), ResourceFile.getUserAssociateFullName(manager.context), info.getType(), manager.isUserDictCompressed(manager.userDictInfo, 5));
					break;
				case ImeDownloadConstants.TYPE_USER_SETTINGS:
					manager.handleUserSettingsRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_THEME:
					manager.handleShopSkinRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_EMOTICON:
					manager.handleEmoticonRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_DOU_TU:
					manager.recoverDouTuItem(info.getFilePath(), info.getUrl());
					break;
				case ImeDownloadConstants.TYPE_EXPRESSION:
					// Expression items only tell the manager that one item is done; the file path
					// is not passed on.
					manager.onExpressionItemDone();
					break;
				case ImeDownloadConstants.TYPE_CLIP_BOARD:
					// Clipboard downloads go through handleDataRecover rather than a
					// clipboard-named method.
					manager.handleDataRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_USERDEF_SKIN:
					manager.handleUserdefSkinRecover(info.getFilePath());
					break;
				case ImeDownloadConstants.TYPE_CUSTOMP_PHRASE:
					manager.handleCustomPhraseRecover(info.getFilePath());
					break;
				default:
					break;
			}
		} else if (DownloadStatus.STATUS_ERROR == info.getStatus()) {
			// On failure, the user-dictionary and associate types share status code 8, so either
			// failure reports the same item.
			switch (info.getType()) {
				case ImeDownloadConstants.TYPE_USER_PHRASE:
					// Status -2 marks download failures here, while the import and upload
					// listeners report -3.
					manager.setCodeStatus(78, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_USER_DICTIONARY:
				case ImeDownloadConstants.TYPE_ASSOCIATE:
					manager.setCodeStatus(8, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_USER_SETTINGS:
					manager.setCodeStatus(27, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_EMOTICON:
					manager.setCodeStatus(73, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_DOU_TU:
					// A failed doutu download requests the resource again instead of setting a
					// failure status.
					manager.requestThemeRes(info.getUrl());
					break;
				case ImeDownloadConstants.TYPE_EXPRESSION:
					// A failed expression item is skipped instead of reporting a failure code.
					manager.onExpressionItemSkipped();
					break;
				case ImeDownloadConstants.TYPE_CLIP_BOARD:
					manager.setCodeStatus(116, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_USERDEF_SKIN:
					manager.setCodeStatus(115, 4, -2);
					break;
				// TYPE_SHOP_SKIN has a failure status but no success branch above.
				case ImeDownloadConstants.TYPE_SHOP_SKIN:
					manager.setCodeStatus(114, 4, -2);
					break;
				case ImeDownloadConstants.TYPE_CUSTOMP_PHRASE:
					manager.setCodeStatus(97, 4, -2);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Intermediate events need no handling; only the finished and error statuses drive recovery.
	 */
	public void onAdded(DownloadObserverInfo info) {
	}

	public void onProgress(DownloadObserverInfo info) {
	}

	public void onRemoved(DownloadObserverInfo info) {
	}
}
