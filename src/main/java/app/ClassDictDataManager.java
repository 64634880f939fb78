/*
 * Keeps the classified-dictionary lists: installed dictionaries gathered from the smart engine and
 * from bundled, downloaded and district files, plus pages of network dictionaries fetched per
 * category. Network pages are requested through requestDictPage and tracked by category in
 * requestIds and requests. Their results arrive in onResult, pass through the handler and are
 * merged by handleMoreResult, which sets each entry's state by comparing it with the installed
 * list. Listeners get whole-list, per-dictionary and per-category callbacks; downloads, deletions
 * and newly installed files are reflected back into both lists. onStart must run first because it
 * creates the handler and the category maps, and release clears everything.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.iflytek.common.lib.net.request.NetRequest.RequestType;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.StatisticsHelper;
import com.iflytek.inputmethod.blc.interfaces.BlcOperationResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict.ThesaurusRequest;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos.CommonRequest;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.constants.ClassDictConstants;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.inputmethod.smart.api.util.ClassifiedDictUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ClassDictDataManager extends AppModelBase implements BlcOperationResultListener {

	private static final String TAG = "SettingDictDataManager";

	/**
	 * Installed dictionaries as set by setDictList; network entries are compared against it by
	 * dictionary id and version.
	 */
	private List<ClassDictInfo> dictList;
	/**
	 * Network entries accumulated per category id; later pages are appended to the list already
	 * stored for that category.
	 */
	private SparseArray<List<ClassDictInfo>> dictListsByCategory;
	/**
	 * Per category, whether the last merged page reported more entries to fetch.
	 */
	private SparseBooleanArray hasMoreByCategory;
	private List<NetworkClassDictCategoryItem> categoryItems;
	private ArrayList<ClassDictListener> listeners;
	/**
	 * At most one list listener per category id; setting a new one replaces the old.
	 */
	private SparseArray<ClassDictListListener> categoryListeners;
	private ClassDictCategoryCallback resultListener;

	private Handler handler;

	/**
	 * Pending request ids keyed by category; a present key means that category has a request in
	 * flight.
	 */
	private SparseArray<Long> requestIds;
	private SparseArray<BlcPbRequest> requests;
	/**
	 * True while a request for the whole-list category is pending; requestCategory ignores every
	 * category until onResult clears it.
	 */
	private boolean loadingWhole;
	/**
	 * Statistics address taken from the latest successful network response; empty until then, so
	 * download stats are skipped.
	 */
	private String statUrl;
	/**
	 * Set on the first loadLocalDicts call so the local scan runs at most once.
	 */
	private boolean initialized;

	private IMainProcess mainProcess;
	private AssistProcessService assistService;
	private IRemoteSmart remoteSmart;
	private DownloadHelper downloadHelper;
	private Context mContext;
	/**
	 * Request last built by requestDictPage, or null if building failed; requestCategory reads it
	 * right after the call.
	 */
	private BlcPbRequest moreRequest;

	@Override
	protected void onStart(Context context) {
		mContext = context;
		handler = new ClassDictHandler(this);
		dictListsByCategory = new SparseArray<List<ClassDictInfo>>();
		hasMoreByCategory = new SparseBooleanArray();
	}

	@Override
	public void onResult(int operationType, BasicInfo basicInfo, long duration, int errorCode) {
		ClassDictRequestState state = new ClassDictRequestState(this);
		state.type = operationType;
		state.info = basicInfo;
		state.timestamp = duration;
		handler.sendMessage(handler.obtainMessage(2, state));
		loadingWhole = false;
	}

	@Override
	protected void onStop() {
	}

	/**
	 * Passes this manager to the callback, which is bound to the download helper on every
	 * downloadDict call.
	 */
	private DownloadTaskCallBack dCallBack = new ClassDictDownloadCallback(this);

	public void setMainProcess(IMainProcess mainProcess) {
		this.mainProcess = mainProcess;
	}

	public void setRemoteSmart(IRemoteSmart remoteSmart) {
		this.remoteSmart = remoteSmart;
	}

	/**
	 * Dropping the existing helper makes the next downloadDict build a new one from this service.
	 */
	public void setAssistService(AssistProcessService assistService) {
		this.assistService = assistService;
		if (downloadHelper != null) {
			downloadHelper.destory();
			downloadHelper = null;
		}
	}

	public void setResultListener(ClassDictCategoryCallback callback) {
		resultListener = callback;
	}

	/**
	 * A listener already in the list is not added a second time.
	 */
	public void addListener(ClassDictListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<ClassDictListener>();
		}
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setCategoryListener(int category, ClassDictListListener listener) {
		if (categoryListeners == null) {
			categoryListeners = new SparseArray<ClassDictListListener>();
		}
		categoryListeners.put(category, listener);
	}

	public void clearResultListener() {
		resultListener = null;
	}

	public void removeListener(ClassDictListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	public void removeCategoryListener(int category) {
		if (categoryListeners != null) {
			categoryListeners.remove(category);
		}
	}

	/**
	 * Calls each registered listener with a single dictionary; with none registered it only logs.
	 */
	void notifyDictLoaded(ClassDictInfo info) {
		if (listeners == null) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "notifyNetDataLoaded + mNetDataChangeListeners == null");
			}
		} else {
			for (ClassDictListener listener : listeners) {
				listener.onDictLoaded(info);
			}
		}
	}

	/**
	 * Sends the current dictList, which may be null, to every listener.
	 */
	private void notifyDictsLoaded() {
		if (listeners == null) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "notifyNetDataLoaded + mNetDataChangeListeners == null");
			}
		} else {
			for (ClassDictListener listener : listeners) {
				listener.onDictListLoaded(dictList);
			}
		}
	}

    /**
     * The type passed here is 1 for an added dictionary, 2 for a replaced one and 3 for a deleted
     * one, as the callers in this class use it.
     */
    private void notifyDictChanged(int type, ClassDictInfo net) {
        if (listeners == null) {
        	if (Logging.isDebugLogging()) {
        		Logging.d(TAG, "notifyNetDataLoaded + mNetDataChangeListeners == null");
        	}
        } else {
        	for (ClassDictListener listener : listeners) {
        		listener.onDictChanged(type, net);
        	}
        }
    }
	
	/**
	 * The whole-list category also sends the category items to the result callback. Then the
	 * listener for this category, if any, gets that category's accumulated list, which may be
	 * null.
	 */
	void notifyCategoryLoaded(int category) {
		if (category == NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT && resultListener != null) {
			resultListener.onCategoriesLoaded(categoryItems);
		}
		if (categoryListeners == null) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "notifyNetDataLoaded + mNetDataChangeListeners == null");
			}
		} else {
			ClassDictListListener listener = categoryListeners.get(category);
			if (listener != null) {
				listener.onCategoryLoaded(dictListsByCategory.get(category));
			}
		}
	}

	/**
	 * Error codes as passed by callers: 1 or 2 when there is no network, 3 or 4 after a failed or
	 * empty response (3 when the category has nothing cached), and 5 when no more pages remain.
	 */
	private void notifyCategoryError(int category, int error) {
		if (category == NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT && resultListener != null) {
			resultListener.onLoadError();
		}
		if (categoryListeners == null) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "notifyNetDataLoaded + mNetDataChangeListeners == null");
			}
		} else {
			ClassDictListListener listener = categoryListeners.get(category);
			if (listener != null) {
				listener.onCategoryError(error);
			}
		}
	}

	/**
	 * Cached entries are delivered at once. Otherwise a request is sent starting at index, or an
	 * error is reported if there is no network. Nothing happens after release, because the map is
	 * then null.
	 */
	public void loadCategory(int category, int index) {
		if (dictListsByCategory != null) {
			List<ClassDictInfo> infos = dictListsByCategory.get(category);
			if (infos == null || infos.isEmpty()) {
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					notifyCategoryError(category, isCategoryEmpty(category) ? 1 : 2);
				} else {
					requestCategory(category, index);
				}
			} else {
				notifyCategoryLoaded(category);
			}
		}
	}

	/**
	 * False while the category has a request in flight or before any category has recorded a flag;
	 * otherwise it returns the stored flag, whose default is false.
	 */
	public boolean hasMore(int category) {
		boolean isInRequest = requestIds != null && requestIds.get(category) != null;
		if (!isInRequest && hasMoreByCategory != null && hasMoreByCategory.size() > 0) {
			return hasMoreByCategory.get(category);
		}
		return false;
	}

	/**
	 * Ignored while this category already has a request in flight. The next page starts from the
	 * mIndex of the last cached entry; for example, a last item with mIndex 40 sends moreId "40",
	 * and an empty cache starts from 0.
	 */
	public void loadMore(int category) {
		if (requestIds == null || requestIds.get(category) == null) {
			if (hasMore(category)) {
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					notifyCategoryError(category, 2);
				} else {
					int startIndex = 0;
					List<ClassDictInfo> items = dictListsByCategory.get(category);
					if (items != null && !items.isEmpty()) {
						// Cached entries are assumed to be NetworkClassDictInfoItem, as
						// handleMoreResult stores them.
						NetworkClassDictInfoItem lastItem = (NetworkClassDictInfoItem) items.get(items.size() - 1);
						startIndex = lastItem.mIndex;
					}
					requestCategory(category, startIndex);
				}
			} else {
				notifyCategoryError(category, 5);
			}
		}
	}

	/**
	 * Cancels one category's request and forgets it, so hasMore and loadMore for that category
	 * work again.
	 */
	public void cancelRequest(int category) {
		if (requests == null) {
			return;
		}
		BlcPbRequest request = requests.get(category);
		if (request != null) {
			request.cancel();
			requests.remove(category);
			requestIds.remove(category);
		}
	}

	/**
	 * Cancels every tracked request and clears both maps together, keeping requestIds and requests
	 * in step.
	 */
	public void cancelAllRequests() {
		if (requests == null) {
			return;
		}
		BlcPbRequest request;
		int size = requests.size();
		for (int i = 0; i < size; i++) {
			request = requests.valueAt(i);
			if (request != null) {
				request.cancel();
			}
		}
		requests.clear();
		requestIds.clear();
	}

	/**
	 * moreId is the paging start sent to the server. The whole-list category sends no category
	 * path, and every other category sends its id as the path.
	 */
	private void requestCategory(int category, int moreId) {
		if (loadingWhole) {
			return;
		}
		if (assistService == null) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "loadNetDictDatamAssistService == null");
			}
			return;
		}

		String url = UrlAddresses.getUrlNonblocking("operationblc");
		// When config value "010080" is 1, a URL that starts with plain "http" has its first
		// "http" changed to "https"; URLs already starting with "https" are left alone.
		if (BlcConfig.getConfigValue("010080") == 1 && !TextUtils.isEmpty(url)
				&& url.startsWith("http") && !url.startsWith("https")) {
			url = url.replaceFirst("http", "https");
		}
		long requestId;
		if (category == NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT) {
			requestId = requestDictPage(url, String.valueOf(moreId), 0, null);
			// The lock is set only when a request was actually queued, so a failed build does not
			// block later requests.
			loadingWhole = requestId != -1;
		} else {
			requestId = requestDictPage(url, String.valueOf(moreId), 0, String.valueOf(category));
		}
		// -1 means no request was queued, so nothing is tracked and no result will arrive for this
		// call.
		if (requestId == -1) {
			return;
		}
		if (requestIds == null) {
			requestIds = new SparseArray<Long>();
		}
		if (requests == null) {
			requests = new SparseArray<BlcPbRequest>();
		}
		requestIds.put(category, requestId);
		// This stores the request that requestDictPage just built in the field moreRequest.
		requests.put(category, moreRequest);
	}

	/**
	 * A non-empty cached list is delivered at once; otherwise a serial background task rebuilds
	 * it, and its result is expected to arrive through setDictList.
	 */
	public void loadDictList() {
		if (dictList != null && !dictList.isEmpty()) {
			notifyDictsLoaded();
		} else {
			AsyncExecutor.executeSerial(new ClassDictRefreshTask(this));
		}
	}

	/**
	 * info must be a NetworkClassDictInfoItem, because its download and backup URLs are read
	 * through a cast. Without a helper and without an assist service, the call does nothing.
	 */
	public void downloadDict(ClassDictInfo info) {
		if (downloadHelper == null) {
			if (assistService == null) {
				return;
			}
			downloadHelper = new DownloadHelperImpl(mContext, assistService.getDownloadHelper());
		}

		if (downloadHelper != null) {
			// The observer is bound again on every download, before the task starts, so the
			// callback is registered for the download group 2 used below.
			downloadHelper.bindObserver(2, dCallBack);
			String downloadUrl = ((NetworkClassDictInfoItem) info).mDownloadUrl;
			String backupDownload = ((NetworkClassDictInfoItem) info).mBackupDownloadUrl;
			String downloadID = info.getDictName();
			// The dictionary name serves as the download id, and the flag value 262155 is passed
			// through unchanged.
			downloadHelper.download(2, downloadID, null, downloadUrl,
					DownloadUtils.getDownloadPath(), 262155, backupDownload);
			reportDownloadStat(info);
		}
	}

	/**
	 * Builds a GET-style query on statUrl. For a dictionary in category 7 with mIndex 12 it
	 * appends "?gid=5&cid=7&rid=12&atm=<current millis>&a=download". No report is sent without a
	 * stat address, a network connection or an assist service.
	 */
	private void reportDownloadStat(ClassDictInfo info) {
		if (assistService == null || info == null || TextUtils.isEmpty(statUrl)
				|| !NetworkUtils.isNetworkAvailable(mContext)) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(statUrl);
		sb.append("?");
		sb.append("gid=").append("5");
		sb.append("&");
		sb.append("cid=").append(info.getDictCategory());
		sb.append("&");
		sb.append("rid=").append(((NetworkClassDictInfoItem) info).mIndex);
		sb.append("&");
		sb.append("atm=").append(System.currentTimeMillis());
		sb.append("&");
		sb.append("a=")
				.append("download");
		StatisticsHelper.postStatistics(sb.toString());
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "stat: " + sb.toString());
		}
	}

	/**
	 * The order is: disable the dictionary in the engine, remove its file, mark its network
	 * entries with state 32, drop the first entry with the same id from dictList, then notify
	 * listeners with change type 3.
	 */
	public void deleteDict(ClassDictInfo info) {
		if (info == null) {
			return;
		}
		ClassifiedDictUtils.disableClassDictList(mContext, info, mainProcess, remoteSmart);
		File file = new File(info.getDictPath());
		if (file.exists()) {
			file.delete();
		}
		markDictDeleted(info);
		if (dictList != null && !dictList.isEmpty()) {
			for (ClassDictInfo dict : dictList) {
				if (!dict.getDictId().equals(info.getDictId())) {
					continue;
				}
				dictList.remove(dict);
				break;
			}
		}
		notifyDictChanged(3, info);
	}

	/**
	 * Within each category list, only the first entry with the matching id is set to state 32.
	 */
	private void markDictDeleted(ClassDictInfo info) {
		String id = info.getDictId();
		if (dictListsByCategory == null || dictListsByCategory.size() == 0) {
			return;
		}
		int size = dictListsByCategory.size();
		for (int i = 0; i < size; i++) {
			List<ClassDictInfo> infos = dictListsByCategory.valueAt(i);
			if (infos == null || infos.isEmpty()) {
				continue;
			}
			for (ClassDictInfo dict : infos) {
				if (id.equals(dict.getDictId())) {
					dict.setState(32);
					break;
				}
			}
		}
	}

	/**
	 * Linear search of the pending ids; returns the owning category key, or -1 if none matches,
	 * for example after the request was cancelled.
	 */
	int findCategoryByRequestId(long duration) {
		if (requestIds == null) {
			return -1;
		}
		int size = requestIds.size();
		for (int i = 0; i < size; i++) {
			Long id = requestIds.valueAt(i);
			if (id != null && id.longValue() == duration) {
				return requestIds.keyAt(i);
			}
		}
		return -1;
	}

	/**
	 * Removing the pending entries first lets hasMore and loadMore work for this category whatever
	 * the outcome. Operation type 0 with a non-null info counts as success; anything else reports
	 * error 3 or 4.
	 */
	void handleMoreResult(ClassDictRequestState requestState) {
		int type = requestState.type;
		int category = findCategoryByRequestId(requestState.timestamp);
		if (category == -1) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "handleGetMoreDictsResult category == -1");
			}
			return;
		}
		requestIds.remove(category);
		requests.remove(category);
		if (type == 0) {
			if (requestState.info == null) {
				int netError = isCategoryEmpty(category) ? 3 : 4;
				notifyCategoryError(category, netError);
			} else {
				NetworkClassDictsInfo dictsInfo = (NetworkClassDictsInfo) requestState.info;
				// The stat URL is replaced on every successful response, even one that carries no
				// dictionaries.
				statUrl = dictsInfo.getStatUrl();
				List<NetworkClassDictInfoItem> dicts = dictsInfo.mDictInfoList;
				List<NetworkClassDictCategoryItem> cates = dictsInfo.mDictCategoryItemList;
				if (cates != null && !cates.isEmpty()) {
					if (categoryItems == null) {
						categoryItems = new ArrayList<NetworkClassDictCategoryItem>();
					}
					// The response's category list is used as it is, and a synthetic "all" item
					// with id 0 is inserted at its front.
					categoryItems = cates;
					NetworkClassDictCategoryItem cItem = new NetworkClassDictCategoryItem();
					cItem.mCateGoryId = 0;
					cItem.mCateGoryName = mContext.getString(ClassDictStrings.class_dict_category_all);
					cItem.mCateGoryDesc = mContext.getString(ClassDictStrings.class_dict_category_all_desc);
					categoryItems.add(0, cItem);
				}
				if (dicts == null || dicts.isEmpty()) {
					int netError = isCategoryEmpty(category) ? 3 : 4;
					notifyCategoryError(category, netError);
					return;
				}
				List<ClassDictInfo> infos = dictListsByCategory.get(category);
				if (infos == null) {
					infos = new ArrayList<ClassDictInfo>();
				}
				// Each incoming entry takes its state from the installed dictionary with the same
				// id. A newer server version gives state 33; otherwise the installed state is
				// copied. Entries with no installed match keep the state they arrived with.
				for (NetworkClassDictInfoItem dict : dicts) {
					if (dictList != null && !dictList.isEmpty()) {
						for (ClassDictInfo info : dictList) {
							if (!info.getDictId().equals(dict.getDictId())) {
								continue;
							}
							if (dict.getDictVersion() > info.getDictVersion()) {
								dict.setState(33);
							} else {
								dict.setState(info.getState());
							}
							break;
						}
					}
					infos.add(dict);
				}
				int size = infos == null ? 0 : infos.size();
				// The count uses the whole accumulated list, not just this page. For example, with
				// a total of 50, the first page of 20 gives 50 > 20 and not end, so true; once 50
				// are held it becomes false.
				boolean hasMore = dictsInfo.mTotal > size && !dictsInfo.mIsEnd;
				if (hasMore) {
					hasMoreByCategory.put(category, true);
				} else {
					hasMoreByCategory.put(category, false);
				}
				dictListsByCategory.put(category, infos);
				notifyCategoryLoaded(category);
			}

		} else {
			int netError = isCategoryEmpty(category) ? 3 : 4;
			notifyCategoryError(category, netError);
		}
	}

	/**
	 * Works in the opposite direction to syncDictStates: the entry in installedInfos is updated.
	 * It gets state 33 if its version is newer than info's; otherwise it copies info's state. Only
	 * the first match is changed.
	 */
	public void updateDictState(List<ClassDictInfo> installedInfos, ClassDictInfo info) {
		if (installedInfos == null || installedInfos.isEmpty() || info == null) {
			return;
		}
		for (ClassDictInfo dict : installedInfos) {
			if (!info.getDictId().equals(dict.getDictId())) {
				continue;
			}
			if (dict.getDictVersion() > info.getDictVersion()) {
				dict.setState(33);
			} else {
				dict.setState(info.getState());
			}
			break;
		}
	}

	/**
	 * Each given entry is compared with dictList by id. A newer version in the given entry gives
	 * state 33; otherwise it takes the installed state. Entries without a match are left
	 * unchanged.
	 */
	public void syncDictStates(List<ClassDictInfo> infos) {
		if (infos == null || infos.isEmpty()) {
			return;
		}
		for (ClassDictInfo info : infos) {
			if (dictList == null || dictList.isEmpty()) {
				continue;
			}
			for (ClassDictInfo dict : dictList) {
				if (!dict.getDictId().equals(info.getDictId())) {
					continue;
				}
				if (info.getDictVersion() > dict.getDictVersion()) {
					info.setState(33);
				} else {
					info.setState(dict.getState());
				}
				break;
			}
		}
	}

	/**
	 * True when nothing is cached for the category, including after release.
	 */
	private boolean isCategoryEmpty(int category) {
		if (dictListsByCategory == null) {
			return true;
		}
		List<ClassDictInfo> list = dictListsByCategory.get(category);
		return list == null || list.isEmpty();
	}

	@Override
	public void release() {
		cancelAllRequests();
		handler.removeCallbacksAndMessages(null);
		if (downloadHelper != null) {
			downloadHelper.unBindObserver(dCallBack);
			downloadHelper = null;
		}
		if (dictList != null) {
			dictList.clear();
			dictList = null;
		}
		if (dictListsByCategory != null) {
			dictListsByCategory.clear();
			dictListsByCategory = null;
		}
		if (hasMoreByCategory != null) {
			hasMoreByCategory.clear();
			hasMoreByCategory = null;
		}
		if (categoryItems != null) {
			categoryItems.clear();
			categoryItems = null;
		}
		if (requestIds != null) {
			requestIds.clear();
			requestIds = null;
		}
		if (requests != null) {
			requests.clear();
			requests = null;
		}
		if (categoryListeners != null) {
			categoryListeners.clear();
			categoryListeners = null;
		}
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
		resultListener = null;
	}

	private void notifyDictUpdated(ClassDictInfo classDict) {
		notifyDictLoaded(classDict);
	}

	private RequestListener<GetClassifyDict.ThesaurusResponse> requestListener = new ClassDictRequestListener(this);

	/**
	 * Stores the list without copying it and notifies every listener straight away.
	 */
	void setDictList(List<ClassDictInfo> list) {
		dictList = list;
		notifyDictsLoaded();
	}

	/**
	 * initialized is set before the remoteSmart check, so a call made while remoteSmart is null
	 * uses up the single run.
	 */
	final void loadLocalDicts() {
		if (initialized) {
			return;
		}
		initialized = true;
		if (remoteSmart == null) {
			return;
		}

		ArrayList<ClassDictInfo> infos = (ArrayList<ClassDictInfo>) remoteSmart.getLoadedClassDictList();
		String path;
		if (infos != null && !infos.isEmpty()) {
			// Every loaded dictionary whose path is null or fails isInnerDictPath is unloaded.
			// Paths containing "poem_associate.jet" use engine id 10108 and all others -1.
			for (ClassDictInfo info : infos) {
				path = info.getDictPath();
				if (!isInnerDictPath(path)) {
					int engineId = -1;
					if (!TextUtils.isEmpty(path)
							&& path.contains("poem_associate.jet")) {
						engineId = 10108;
					}
					remoteSmart.unloadClassDict(engineId, info.getDictId());
				}
			}
		}
		// Keyed by dictionary id across all three sources below. A later source replaces an entry
		// only when its version is strictly higher, so on equal versions the first one found
		// stays.
		Map<String, ClassDictInfo> dictMap = new HashMap<String, ClassDictInfo>();

		String[] inner = ClassifiedDictUtils.INNAL_DICT_NAMES;
		if (inner != null) {
			String prefix = "dict" + File.separator;
			int length = inner.length;
			ClassDictInfo info;
			for (int i = 0; i < length; i++) {
				String fileName = prefix + inner[i];
				// Bundled dictionaries are looked up by the relative name "dict/" plus each
				// built-in name, with the second argument true; the flag is false for the
				// file-based sources below.
				info = remoteSmart.getClassDictInfo(fileName, true);
				if (Logging.isDebugLogging()) {
					Logging.d(TAG, "fileName = " + fileName + ", info = " + info);
				}
				if (info == null) {
					continue;
				}
				info.setDictUpdateTime(String.valueOf(new File(fileName).lastModified()));
				info.setInner(true);
				if (dictMap.containsKey(info.getDictId())) {
					if (info.getDictVersion() > dictMap.get(info.getDictId()).getDictVersion()) {
						dictMap.remove(info.getDictId());
						dictMap.put(info.getDictId(), info);
					}
				} else {
					dictMap.put(info.getDictId(), info);
				}
				// Every dictionary found is posted as message 3, even one that loses to a higher
				// version in the map.
				handler.sendMessage(handler.obtainMessage(3, info));
			}
		}

		// Files from the "dicts" folder with a ".bin" suffix are resolved under the SD-card
		// class-dictionary path.
		String[] synchronousFiles = ClassifiedDictUtils.getSpecificFormFile(mContext,
				"dicts", ".bin", 4);
		if (synchronousFiles != null) {
			for (String name : synchronousFiles) {
				String path1 = ClassDictConstants.SDCARD_CLASSDICT_PATH + name;
				ClassDictInfo info = remoteSmart.getClassDictInfo(path1, false);
				if (info == null) {
					continue;
				}
				info.setDictUpdateTime(String.valueOf(new File(path1).lastModified()));
				if (dictMap.containsKey(info.getDictId())) {
					if (info.getDictVersion() > dictMap.get(info.getDictId()).getDictVersion()) {
						// A file that replaces an earlier entry with the same id is marked inner,
						// which keeps a bundled dictionary's inner status when a newer copy
						// overrides it.
						info.setInner(true);
						dictMap.remove(info.getDictId());
						dictMap.put(info.getDictId(), info);
					}
				} else {
					dictMap.put(info.getDictId(), info);
				}
				handler.sendMessage(handler.obtainMessage(3, info));
			}
		}

		// District files are resolved under the app's files directory in a "district" subfolder.
		String[] municipalityFiles = ClassifiedDictUtils.getSpecificFormFile(mContext,
				"district", ".bin", 0);
		if (municipalityFiles != null) {
			for (String name : municipalityFiles) {
				String path1 = mContext.getFilesDir() + File.separator
						+ "district" + File.separator + name;
				ClassDictInfo info = remoteSmart.getClassDictInfo(path1, false);
				if (info == null) {
					continue;
				}
				info.setDictUpdateTime(String.valueOf(new File(path1).lastModified()));
				if (dictMap.containsKey(info.getDictId())) {
					if (info.getDictVersion() > dictMap.get(info.getDictId()).getDictVersion()) {
						info.setInner(true);
						dictMap.remove(info.getDictId());
						dictMap.put(info.getDictId(), info);
					}
				} else {
					dictMap.put(info.getDictId(), info);
				}
				handler.sendMessage(handler.obtainMessage(3, info));
			}
		}

		List<ClassDictInfo> installedInfos = new ArrayList<ClassDictInfo>();
		if (dictMap != null && !dictMap.isEmpty()) {
			Iterator<Entry<String, ClassDictInfo>> iterator = dictMap.entrySet().iterator();
			while (iterator.hasNext()) {
				installedInfos.add(iterator.next().getValue());
			}
		}
		// The map's values become the installed list posted as message 1, in no particular order;
		// the list is empty when no source gave any dictionary.
		handler.sendMessage(handler.obtainMessage(1, installedInfos));
	}

	/**
	 * True for any path whose file exists on disk, and otherwise only for an exact "dict/" plus
	 * built-in name match; null gives false.
	 */
	private boolean isInnerDictPath(String dictPath) {
		if (dictPath == null) {
			return false;
		}
		if (new File(dictPath).exists()) {
			return true;
		}
		String[] inner = ClassifiedDictUtils.INNAL_DICT_NAMES;
		if (inner != null) {
			String prefix = "dict" + File.separator;
			for (String name : inner) {
				if (name != null && dictPath.equals(prefix + name)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Without needDelete, the dictionary is looked up among the engine's loaded dictionaries by
	 * exact path; with it, the info is read from the file at path. If neither gives a dictionary,
	 * nothing changes.
	 */
	void updateLocalDict(String path, boolean needDelete) {
		ClassDictInfo dict = null;
		if (!needDelete) {
			Collection<ClassDictInfo> infos = remoteSmart.getLoadedClassDictList();
			if (infos != null) {
				for (ClassDictInfo info : infos) {
					if (info.getDictPath().equals(path)) {
						dict = info;
						break;
					}
				}
			}
		} else {
			dict = remoteSmart.getClassDictInfo(path, false);
		}

		if (dict == null) {
			return;
		}
		boolean needNotify = false;
		int index = -1;
		List<ClassDictInfo> infos;
		ClassDictInfo info;
		int state;
		if (dictListsByCategory != null && dictListsByCategory.size() != 0) {
			int size = dictListsByCategory.size();
			for (int i = 0; i < size; i++) {
				infos = (ArrayList<ClassDictInfo>) dictListsByCategory.valueAt(i);
				if (infos == null || infos.isEmpty()) {
					continue;
				}
				// Each category list is scanned from its end. The scan stops at the first entry
				// whose state has all four of its high bits set (0xf0), and only the first entry
				// with the matching id is examined.
				for (int j = infos.size() - 1; j >= 0; j--) {
					info = infos.get(j);
					state = info.getState();
					if ((state & 0xf0) == 240) {
						break;
					}
					if (!info.getDictId().equals(dict.getDictId())) {
						continue;
					}
					// A state-33 entry takes the local state only when the local version is at
					// least the listed one; a state-32 entry always takes it.
					if (state == 33) {
						if (info.getDictVersion() <= dict.getDictVersion()) {
							info.setState(dict.getState());
							needNotify = true;
							// If several categories change, index holds the last one, and only
							// that category's listener is notified below.
							index = dictListsByCategory.keyAt(i);
						}
					} else if (state == 32) {
						info.setState(dict.getState());
						needNotify = true;
						index = dictListsByCategory.keyAt(i);
					}
					break;
				}
			}
		}

		int type = -1;
		// dictList is updated only when it already has entries. A lower installed version is
		// replaced (type 2), a missing id is appended (type 1), and an equal or higher version
		// leaves type at -1 so no change is reported.
		if (dictList != null && !dictList.isEmpty()) {
			boolean exists = false;
			for (int i = 0; i < dictList.size(); i++) {
				info = dictList.get(i);
				if (info == null) {
					continue;
				}
				if (info.getDictId().equals(dict.getDictId())) {
					exists = true;
					if (info.getDictVersion() < dict.getDictVersion()) {
						dict.setDictUpdateTime(String.valueOf(new File(path).lastModified()));
						// The replacement keeps the inner flag of the entry it replaces.
						if (info.isInnerDict()) {
							dict.setInner(true);
						}
						dictList.set(i, dict);
						type = 2;
					}
					break;
				}
			}
			if (!exists) {
				type = 1;
				dict.setDictUpdateTime(String.valueOf(new File(path).lastModified()));
				dictList.add(dict);
			}
		}

		if (needNotify) {
			notifyCategoryLoaded(index);
		}
		if (type != -1) {
			notifyDictChanged(type, dict);
		}
	}

	/**
	 * size 0 and an empty moreId or catPath leave those request fields unset. Returns the id from
	 * RequestManager.addRequest, or -1 when no common request data is available; in that case
	 * moreRequest is cleared so requestCategory never stores a stale request.
	 */
	private long requestDictPage(String url, String moreId, int size, String catPath) {
        CommonRequest common = ClientInfoManager.getCommonProtos(null, null);

        if (common == null) {
            moreRequest = null;
            return -1;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getClassifyDict moreId: " + moreId + " size: " + size + " catPath: " + catPath);
        }

        ThesaurusRequest request = new ThesaurusRequest();
        request.base = common;
        if (!TextUtils.isEmpty(moreId)) {
            request.moreId = moreId;
        }

        if (size > 0) {
            request.size = String.valueOf(size);
        }

        if (!TextUtils.isEmpty(catPath)) {
            request.catPath = catPath;
        }

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        // Operation type 25, version "3.0" and command "100807" are sent as given, and the
        // listener passed here delivers the response to this manager.
        builder.listener(requestListener)
                .url(url)
                .operionType(25)
                .version("3.0")
                .cmd("100807")
                .body(request).method(RequestType.POST);
        moreRequest = builder.build();

        return RequestManager.addRequest(moreRequest);
    }
}
