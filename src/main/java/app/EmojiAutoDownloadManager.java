/*
 * Scans the paged online expression list for one fixed item id and downloads that item
 * automatically. startAutoDownload records the mode and local version and binds the assist
 * service. The connection listener then builds the download helper and requests the first page,
 * and each response returns through ExpressionRequestListener into onExpressionResponse. If a page
 * lacks the item, the next page is requested using the last item's resource id as cursor. When the
 * item is found it is downloaded according to the mode, and handing off the download unbinds the
 * service.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.ExpressionRequestManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

import java.util.ArrayList;

public class EmojiAutoDownloadManager {
	/**
	 * 1 downloads whenever the item is found; 2 downloads only when the online version exceeds
	 * localVersion; any other value downloads nothing.
	 */
	private int downloadMode;
	private float localVersion;
	private String statUrl;
	Context context;
	/**
	 * Reset to 1 by requestFirstPage, increased for each page without the item, and checked
	 * against 10 by requestNextPage.
	 */
	private int pageIndex;
	private String currentResId;
	/**
	 * Last page that lacked the wanted item; requestNextPage reads its final entry for the cursor.
	 */
	private NetExpressionInfo expressionInfo;
	DownloadHelper downloadHelper;
	private BundleServiceListener serviceListener = new AssistServiceListener5(this);
	private RequestListener<GetExpProtos.ExpressionResponse> expressionListener = new ExpressionRequestListener(
			this);
	ExpressionRequestManager requestManager;
	/**
	 * Set on connection; checkDownloadReady and downloadItem dereference it, so the service must
	 * be bound before either runs.
	 */
	AssistProcessService assistService;

	public EmojiAutoDownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * Proceeds only when checkDownloadReady passes and the item has a link URL, and a missing name
	 * falls back to a localized default. The item's JSON and its backup link travel in the extra
	 * bundle.
	 */
	public void downloadItem(Context context, NetExpressionInfoItem infoItem) {
		if (checkDownloadReady(context)) {
			String url = infoItem.mLinkUrl;
			if (!TextUtils.isEmpty(url)) {
				String name = infoItem.mName;
				String desc = infoItem.mDesc;
				if (TextUtils.isEmpty(name)) {
					name = context.getString(StringRes3.setting_particular_recommend);
				}
				DownloadExtraBundle bundle = new DownloadExtraBundle();
				bundle.putString("net_expression_item_extra", infoItem.toJson().toString());
				bundle.putString("backup_link_url", infoItem.mBackupLinkUrl);
				// Points the helper at the current assist service's remote helper before every
				// download.
				this.downloadHelper.setIRemoteDownloadManager(this.assistService.getDownloadHelper());
				this.downloadHelper.download(15, name, desc, url, DownloadUtils.getDownloadPath(),
						bundle, 262190);
				// A stat is posted only when the page that held the item carried a stat URL, with
				// action "download" and gid 16.
				if (!TextUtils.isEmpty(this.statUrl)) {
					reportStat(this.statUrl, "download", String.valueOf(16), null,
							infoItem.mResId, null);
				}
				stopAutoDownload();
			}
		}
	}

	/**
	 * Ready means the storage write permission is granted and checkSdAndNet returns neither 720
	 * nor 900. Any other code counts as usable, and a missing helper is created on demand.
	 */
	public boolean checkDownloadReady(Context context) {
		boolean state = false;
		if (hasStoragePermission(context)) {
			switch (DownloadUtils.checkSdAndNet(this.context)) {
			case 720:
			case 900:
				break;
			default:
				if (downloadHelper == null) {
					downloadHelper = new DownloadHelperImpl(this.context,
							this.assistService.getDownloadHelper());
				}
				state = true;
				break;
			}
		}
		return state;
	}

	private boolean hasStoragePermission(Context context) {
		return RequestPermissionUtil.checkPermission(context,
				"android.permission.WRITE_EXTERNAL_STORAGE");
	}

	/**
	 * Only request type 44 with result 0 and non-null data is processed. Errors arrive with the
	 * exception code and null data, so the scan simply stops.
	 */
	final void onExpressionResponse(int result, Object data, long requestId,
			int requestType) {
		switch (requestType) {
		default:
			break;
		case 44:
			NetExpressionInfo value = (NetExpressionInfo) data;
			if (result == 0 && value != null) {
				ArrayList<NetExpressionInfoItem> items = value.mNetExpressionInfoItems;
				if (items != null) {
					this.statUrl = value.getStatUrl();
					for (NetExpressionInfoItem item : items) {
						// The method returns after the first match in either mode, so no further
						// pages are requested.
						if (item.mId != null && "ae298850-5704-11e3-949a-0800200c9a66".equals(item.mId)) {
							if (this.downloadMode == 1) {
								if (Logging.isDebugLogging()) {
									Logging.i("EmojiAutoDownloadManager", "emoji is download");
								}
								downloadItem(this.context, item);
							} else if (this.downloadMode == 2) {
								// Example: a localVersion of 1.0 against an item version of 1.2
								// starts a download, while equal versions only log.
								if (this.localVersion < item.mVersion) {
									if (Logging.isDebugLogging()) {
										Logging.i("EmojiAutoDownloadManager", "emoji is update");
									}
									downloadItem(this.context, item);
								} else if (Logging.isDebugLogging()) {
									Logging.i("EmojiAutoDownloadManager", "emoji dont need update");
								}
							}
							return;
						}
					}
					// Item not on this page: remember it and request the next one
					this.expressionInfo = value;
					this.pageIndex++;
					requestNextPage(9999L);
				}
			}
		}
	}

	/**
	 * Builds url?gid=..&[cid=..&][rid=..&][ex=d_src:source&]a=action and skips empty optional
	 * parts. For example, url "u", gid "16", resId "r" and action "download" give
	 * "u?gid=16&rid=r&a=download". An empty url posts nothing.
	 */
	private void reportStat(String url, String action, String gid,
			String cid, String resId, String source) {
		if (!TextUtils.isEmpty(url)) {
			StringBuilder builder = new StringBuilder();
			builder.append(url).append("?");
			builder.append("gid=").append(gid).append("&");
			if (!TextUtils.isEmpty(cid)) {
				builder.append("cid=").append(cid).append("&");
			}
			if (!TextUtils.isEmpty(resId)) {
				builder.append("rid=").append(resId).append("&");
			}
			if (!TextUtils.isEmpty(source)) {
				builder.append("ex=").append("d_src");
				builder.append(":").append(source).append("&");
			}
			builder.append("a=").append(action);
			StatisticsHelper.postStatistics(builder.toString());
		}
	}

	public void requestFirstPage(long requestId) {
		this.pageIndex = 1;
		this.currentResId = "0";
		if (this.requestManager == null) {
			this.requestManager = new ExpressionRequestManager();
		}
		RequestManager
				.addRequest(this.requestManager.getExpressions(String.valueOf(requestId),
						this.currentResId, null, null, null, null, this.expressionListener));
	}

	/**
	 * pageIndex is already increased before this call, so the first page plus nine follow-ups
	 * means at most ten pages: the request is skipped once pageIndex reaches 11.
	 */
	public void requestNextPage(long requestId) {
		if ((this.pageIndex > 10) || (this.expressionInfo == null)
				|| (this.expressionInfo.mNetExpressionInfoItems == null)) {
			return;
		}
		int size = this.expressionInfo.mNetExpressionInfoItems.size();
		// An empty previous page, a null last item or an empty resource id each end the scan
		// without another request.
		if (size > 0) {
			NetExpressionInfoItem lastItem = this.expressionInfo.mNetExpressionInfoItems
					.get(size - 1);
			if (lastItem == null) {
				return;
			}
			String resId = lastItem.mResId;
			if (TextUtils.isEmpty(resId)) {
				return;
			}
			if (this.requestManager == null) {
				this.requestManager = new ExpressionRequestManager();
			}
			RequestManager.addRequest(this.requestManager.getExpressions(String.valueOf(requestId),
					resId, null, null, null, null, this.expressionListener));
		}
	}

	/**
	 * Only stores the settings and binds; the query itself starts when AssistServiceListener5
	 * reports the connection.
	 */
	public void startAutoDownload(int downloadMode2, float localVersion2) {
		this.downloadMode = downloadMode2;
		this.localVersion = localVersion2;
		FIGI.getBundleContext().bindService(AssistProcessService.class.getName(),
				this.serviceListener);
	}

	public void stopAutoDownload() {
		FIGI.getBundleContext().unBindService(this.serviceListener);
	}
}
