/*
 * Picks search-suggestion plans and turns keyword matches into online suggestion, ad, image or
 * smart-search requests. Plans come from a cache, are decrypted into per-plan keyword and card
 * tables, and are held in the volatile mPlanList. The matching methods (handleSearchRequest,
 * getCandidateData, handleYuyinSearch, handleCheckedRequest) store the chosen plan, keyword and
 * show type in mCurPlan, mCurKeyword and mCurShowType. startPlanSearch, handleCandidateResult and
 * dispatchCandidate then read those fields. Work is debounced through mHandler2, and results go
 * back through listener callbacks, mHandler messages and the manager. setAssistService and
 * setImeCore must run before the paths that read mAppConfig and mImeCore.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.helper.AdLogHelper;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateAssociateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateImageData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.data.SearchSugData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugCandidateCallback;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugSpeechDoutuCallback;
import com.iflytek.inputmethod.api.search.utils.SearchSugUtils;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.blc.pb.wrapper.SearchSugRequestManager;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索推荐功能数据与逻辑处理类
 */
public class SearchSugProcessor implements OnGetAdResultListener, SimpleRequestListener, OnImageLoadResultListener
{
    private static final String TAG = "SearchSugProcessor";

    // 广告请求Id，可用来取消广告请求
    private long mAdRequestId;
    // 广告请求开始的时间
    private long mAdRequestStartTime;

    // 广告内容信息实体
    NetAdInfoItem mNetAdInfoItem;

    // 当前命中的触发点
    private SearchConfigPlan mCurPlan;

    // 当前包名
    String mCurPackageName;
    /**
     * Set together with mCurPackageName by canSearchByKeyword and canSearchYuyinCaidan, then
     * matched against plan app-name lists in the keyword and candidate searches.
     */
    private String mCurAppName;

    /**
     * mAppConfig stays null until setAssistService runs; readSugAsync checks for that, but
     * sendSmartSearchRequest reads it directly.
     */
    Context mContext;
    AppConfig mAppConfig;

    // 联网请求管理类
    private SearchSugRequestManager mSearchSugRequestManager;

    /**
     * Background handler that receives the debounced work: message 1 (config response), 3 (search
     * request), 8 (action data), 10 (smart-search reply bytes) and the message 6 posted by the
     * constructor.
     */
    SearchSugHandler2 mHandler2;
    // Handler 处理异步消息
    SearchSugUiHandler mHandler;

    // 不同触发点配置数据集合
    private volatile List<SearchConfigPlan> mPlanList;

    // 在线候选词结果数据
    SearchSugProtos.QuerySugResponse mSearchSugResponse;
    // 请求参数
    private SearchSugInputParams mSearchSugInputParams;
    // 请求加载在线候选词结果集合
    List<SearchSugProtos.Item> mCurItems;

    // 候选区搜索推荐数据
    SearchSugCandidateImageData mSearchSugCandidateImageData;
    // 属于哪一套配置信息的标识
    String mCurDataSource;
    // 当前触发点的展示类型
    private String mCurShowType = "";
    // 当前候选区搜索推荐的图片URL
    private String mCurCandidateAreaImageUrl = null;
    // 当前展示的候选区搜索推荐
    private SearchSugData mCurCandidate;
    // 与SearchSuggestionManager通信
    private SearchSugManager mSearchSuggestionManager;
    // 图片下载成功后得到的图片
    private Bitmap mCandidateAreaImageBitmap = null;
    // 上一次更新的候选区搜索推荐图片URL
    private String mLastCandidateAreaImageUrl = null;

    // 搜索推荐缓存接口
    private SearchSugCacheCallback mSearchSuggestionCache;
    /**
     * Captured when a plan is selected and passed into SearchSugData, image data and the show log
     * parameters.
     */
    private EditorInfo mEditorInfo;

    /**
     * Id of the last non-image plan request started by startPlanSearch; image requests (show type
     * "3") go to mSearchSugImgRequestId instead, which clearCandidateImage resets to -1.
     */
    long mSearchSugRequestId;
    long mSearchSugImgRequestId;
    // 智能搜索结果的类型
    private int mResultType;
    StringBuilder mInputBuilder;
    // 支持对智能服务提供的在线智能候选词任务的接口
    ISearchSugCandidateCallback mSearchCandidateCallback;

    // 上次关键词命中计数的时间
    private long mLastKeywordMatchTime;
    private AssistProcessService mAssistProcessService;
    private IImeCore mImeCore;
    SmartDecode mSmartDecode;
    /**
     * Created on first use in requestAd and shared with the manager; cancelSearch cancels
     * mAdRequestId through it.
     */
    private AdProcessor mAdProcessor;
    /**
     * Last text that started a search; handleSearchRequest and handleYuyinSearch skip identical
     * text, and dismissSearch clears it so the same text can search again.
     */
    private String mLastSearchText;
    private String mCurKeyword;
    /**
     * Set when handleCheckedRequest starts a request; the flush methods then send one null result
     * and clear it, so a pending caller gets an answer exactly once.
     */
    private boolean mReceived = false;

    /**
     * Replaced, never appended to, by publishSmartResults and handleLocalSearchResult just before
     * mHandler message 5 is sent.
     */
    ArrayList<ISearchSmartSugWord> mSearchSmartSugWordList;

    // 输入框内容
    private StringBuilder mWordBuilder;

    /**
     * Card data cached by getCandidatesBeforeCommit; while non-null, handleSearchRequest selects
     * no new plan, and startSearchRequest refuses source 2 whenever getSmartCardData returns it.
     */
    private SearchSugCandidateSmartCardData mSmartCardData;

    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private boolean mSuppressed;
    private SearchSugConfigProcessor mConfigProcessor;
    /**
     * Per-request key built from the send time in sendSmartSearchRequest and reused by
     * handleSmartResponse to decode the reply, so a newer request replaces the key for the older
     * one.
     */
    private byte[] mKeyBytes;
    private SearchSugPacker mSearchSugPacker;
    private SearchSugParser mSearchSugParser;
    /**
     * Rebuilt only when the URL, uid or network type changes; here it only gates sending when it
     * is empty.
     */
    private String mSearchSugUrl;
    private String mLastSearchSuggestionUrl;
    private String mLastUid;
    private String mLastApn;
    /**
     * Request type of the latest smart-search send; handleSmartResponse ignores replies whose id
     * differs from it.
     */
    private int mRequestWordType;
    /**
     * At most one smart-search post is in flight; a new send or cancelPendingRequests cancels the
     * previous one.
     */
    private SimplePostRequest mSearchSugRequest;

    /**
     * Counts plan loads since the last updatePlanConfig; loadPlanConfig retries an empty result
     * only while this stays below 3.
     */
    private int mConfigRequestTimes = 0;

    /**
     * True after a load; loadPlanConfig then skips reloading unless the list came back empty and
     * the retry count allows another attempt.
     */
    private boolean mNeedLoadConfig;

    /**
     * Filled by canShowType25 from the first show-type-25 plan, even when that plan's app filter
     * does not match.
     */
    private String mPlanIdType25 = "";
    private String mExtraType25 = "";

    /**
     * One listener shared by every startPlanSearch request, so responses for all plan types arrive
     * through the same object.
     */
    private RequestListener<SearchSugProtos.QuerySugResponse> resultRequestListener =
            new SearchSugResultListener(this);

    /**
     * 构造函数
     */
    public SearchSugProcessor(final Context context, final SearchSugManager smarthb)
    {
        this.mContext = context;
        this.mSearchSuggestionManager = smarthb;
        // A single params object is reused for every startSearchRequest call, so a queued message
        // always sees the most recent values.
        mSearchSugInputParams = new SearchSugInputParams(this);
        mHandler2 = new SearchSugHandler2(this);
        mHandler = new SearchSugUiHandler(this);
        // Message 6 is posted only here, once, 60000 ms after construction.
        mHandler2.sendEmptyMessageDelayed(6, 60000L);
        // The config processor shares mHandler2, so its work is queued on the same handler as this
        // class's requests.
        mConfigProcessor = new SearchSugConfigProcessor(mContext, mHandler2);
    }

    /**
     * While this is null, notifySpeechResult does nothing.
     */
    private ISearchSugSpeechDoutuCallback mSpeechDoutuCallback;

    /**
     * 设置Assist进程服务连接对象
     */
    public void setAssistService(AssistProcessService assistProcessService)
    {
        this.mAssistProcessService = assistProcessService;
        // Requires a non-null service: AppConfig is built from its config and supplies the aid,
        // uid, version and network type used by sendSmartSearchRequest.
        mAppConfig = new AppConfig(mContext, mAssistProcessService.getAppConfig());
        mConfigProcessor.setAssistProcessService(mAssistProcessService);
    }

    public void setImeCore(IImeCore imeCore)
    {
        // canSearchByKeyword, canSearchYuyinCaidan and the text reads in handleSearchRequest call
        // this without a null check, so it must be set before those paths run.
        this.mImeCore = imeCore;
    }

    /**
     * 外部传入的支持对智能服务提供的在线智能候选词任务的接口
     */
    public void setSmartDecode(SmartDecode smartDecode)
    {
        this.mSmartDecode = smartDecode;
    }

    /**
     * 设置支持对智能词库提供在线智能联想的接口
     */
    public void setCandidateCallback(ISearchSugCandidateCallback candidateCallback)
    {
        this.mSearchCandidateCallback = candidateCallback;
    }

    /**
     * 清除候选区搜索推荐图片数据
     */
    public void clearCandidateImage()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "clearSearchSugCandidateImage");
        }
        // Clearing the image data also lifts the early false return in startSearchRequest, which
        // fires while image data and a callback both exist.
        mSearchSugCandidateImageData = null;
        mCandidateAreaImageBitmap = null;
        mCurCandidateAreaImageUrl = null;
        mSearchSugImgRequestId = -1;
    }

    /**
     * 返回搜索推荐候选区图片数据
     */
    public SearchSugCandidateImageData getCandidateImageData()
    {
        // Image data is exposed only while the current plan's show type is "3"; for any other plan
        // it returns null even if stale data remains.
        if (mCurPlan != null && "3".equals(mCurPlan.getShowType()))
        {
            return mSearchSugCandidateImageData;
        }
        return null;
    }

    /**
     * 关闭搜索推荐弹窗
     */
    final void dismissSearchWindows()
    {
        // Cancels pending requests and clears the last text before closing the manager's windows
        // "0", "1" and "4".
        dismissSearch();
        mSearchSuggestionManager.dismissSearchWindow("0");
        mSearchSuggestionManager.dismissSearchWindow("1");
        mSearchSuggestionManager.dismissSearchWindow("4");
    }

    /**
     * 处理在线候选词结果
     */
    final void handleCandidateResult()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG,
                    "handleCandidateResult: mCurPlan = " + mCurPlan + ", mCurItems = " + mCurItems);
        }
        // Nothing happens unless a plan was chosen and the response filled mCurItems; an empty
        // result leaves the UI untouched.
        if (mCurPlan != null && mCurItems != null && mCurItems.size() != 0)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "RequestHandler.onSearchSuggestionCandidate:" + mCurItems.size());
            }
            // Plan type "4": show type "15" answers the speech callback, "16" opens a full-screen
            // page with the dialect from the saved speech language, and any other show type
            // updates the manager's suggestion.
            if ("4".equals(mCurPlan.getPlanType()))
            {
                if ("15".equals(mCurPlan.getShowType()))
                {
                    // Items are passed only when the first one's action is "110"; otherwise null
                    // is sent, so the callback still gets a reply for the keyword.
                    if ("110".equals(mCurItems.get(0).action))
                    {
                        notifySpeechResult(mCurKeyword, mCurItems);
                    } else
                    {
                        notifySpeechResult(mCurKeyword, null);
                    }
                } else if ("16".equals(mCurPlan.getShowType()))
                {
                    int curCode = Settings.getInt("speech_language_key", 0);
                    showFullScreenH5(mCurPlan, ConfigFileUtils.toDialect(curCode));
                } else
                {
                    updateCandidateData();
                    mSearchSuggestionManager.updateSuggestion(mCurCandidate);
                }
            } else if ("1".equals(mCurPlan.getPlanType())
                    && isSpeechLanguageCode(mCurShowType))
            {
                updateCandidateData();
                mSearchSuggestionManager.updateSuggestion(mCurCandidate);
            } else if ("1".equals(mCurPlan.getPlanType())
                    && TextUtils.equals(mCurShowType, "16"))
            {
                // Plan type "1" with show type "16" always opens the page with dialect 1, unlike
                // the plan-type-4 branch, which reads the setting.
                showFullScreenH5(mCurPlan, 1);
            } else
            {
                updateCandidateData();
                // When the candidate needs an ad, dispatch waits for the ad result: requestAd,
                // then onResult, then mHandler2.selectAdItem, then handleAdResult, and only then
                // dispatchCandidate.
                if (mCurCandidate.needAd())
                {
                    requestAd(mCurCandidate.getFirstItem());
                } else
                {
                    dispatchCandidate(mCurCandidate);
                }
            }
        }
    }

    /**
     * 更新候选词内容
     */
    private void updateCandidateData()
    {
        // One SearchSugData is created and then updated in place, so references held by the
        // manager see the new plan and response.
        if (mCurCandidate == null)
        {
            mCurCandidate = new SearchSugData(mCurPackageName, mCurPlan, mSearchSugResponse,
                    mEditorInfo,
                    mCurDataSource);
        } else
        {
            mCurCandidate.setPackageName(mCurPackageName);
            mCurCandidate.setPlan(mCurPlan);
            mCurCandidate.setResponse(mSearchSugResponse);
            mCurCandidate.setEditorInfo(mEditorInfo);
            mCurCandidate.setDataSource(mCurDataSource);
        }
    }

    /**
     * 请求广告内容
     *
     * @param item 触发点内容数据
     */
    private void requestAd(SearchSugProtos.Item item)
    {
        // The processor is created on first use and registered with the manager so both share it.
        if (mAdProcessor == null)
        {
            mAdProcessor = new AdProcessor(mContext, mAssistProcessService);
            mSearchSuggestionManager.setAdProcessor(mAdProcessor);
        }
        if (mHandler2 != null)
        {
            // The timeout message is armed before the request goes out, so a missing ad reply
            // still ends through mHandler2.
            mHandler2.postTimeoutMessage();
        }
        // Start time that onResult subtracts to log the ad request latency in milliseconds.
        mAdRequestStartTime = System.currentTimeMillis();
        // The first item's actionparam is sent as the ad request parameter; the returned id lets
        // cancelSearch cancel it.
        mAdRequestId = mAdProcessor.getAd(item.actionparam, "0",
                "0", mCurKeyword, mCurPackageName,
                0,
                this);
    }

    /**
     * 处理广告内容
     */
    final void handleAdResult()
    {
        // The ad item is filled in from outside this method; with no item, nothing is dispatched.
        // mCurCandidate was set by handleCandidateResult before requestAd ran.
        if (mNetAdInfoItem != null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleAdResult mNetAdInfoItem: pkgName = "
                        + mNetAdInfoItem.mPkgName
                        + ", deeplink = " + mNetAdInfoItem.mDeepLink + ", adsource = "
                        + mNetAdInfoItem.mAdSource);
            }
            mCurCandidate.setAdInfo(mNetAdInfoItem);
            dispatchCandidate(mCurCandidate);
        }
    }

    /**
     * 分发触发点
     *
     * @param candidate 当前触发点内容
     */
    private void dispatchCandidate(SearchSugData candidate)
    {
        if (candidate == null || candidate.getPlan() == null)
        {
            return;
        }
        String type = candidate.getPlan().getShowType();
        if (type != null)
        {
            SearchSugProtos.Item sugItem = candidate.getFirstItem();
            // A "commonapp" item with action "107" and a package name is dropped when its URI
            // intent cannot be resolved on the device; for show type "3" the smart decoder is also
            // reset.
            if (sugItem != null && TextUtils.equals("107", sugItem.action)
                    && TextUtils.equals("commonapp", sugItem.biztype)
                    && !TextUtils.isEmpty(sugItem.pkgname))
            {
                Intent intent = IntentUtils.getUriIntent(sugItem.actionparam, sugItem.pkgname);
                if (!IntentUtils.isExistIntent(mContext, intent))
                {
                    if ("3".equals(type))
                    {
                        mSmartDecode.reset();
                    }
                    return;
                }
            }
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "onSearchSuggestionCandidate type=" + type);
            }
            // Show type routes the candidate: "1" to hideSuggestion, "3" to the image flow, "7" to
            // onSuggestionClicked, "9" and "10" to showSuggestion, "17" to onSuggestionLoaded;
            // other types are ignored.
            if ("1".equals(type))
            {
                showCandidateNormal(candidate);
            } else if ("3".equals(type))
            {
                updateCandidateImage();
            } else if ("7".equals(type))
            {
                showCandidateWide(candidate);
            } else if ("9".equals(type) || "10".equals(type))
            {
                showCandidatePopup(candidate);
            } else if ("17".equals(type))
            {
                showCandidateDownload(candidate);
            }
        }
    }

    /**
     * 展示候选区普通分享触发点
     *
     * @param candidate 当前触发点内容
     */
    private void showCandidateNormal(SearchSugData candidate)
    {
        if (candidate == null || candidate.getPlan() == null)
        {
            return;
        }
        // Show type "1" hands the candidate to the manager's hideSuggestion.
        mSearchSuggestionManager.hideSuggestion(candidate);
    }

    /**
     * 展示候选区宽区域分享触发点
     *
     * @param candidate 当前触发点内容
     */
    private void showCandidateWide(SearchSugData candidate)
    {
        if (candidate == null)
        {
            return;
        }
        // Show type "7" hands the candidate to the manager's onSuggestionClicked.
        mSearchSuggestionManager.onSuggestionClicked(candidate);
    }

    /**
     * 展示候选区弹窗分享触发点
     *
     * @param candidate 当前触发点内容
     */
    private void showCandidatePopup(SearchSugData candidate)
    {
        if (candidate == null)
        {
            return;
        }
        // Show types "9" and "10" hand the candidate to the manager's showSuggestion.
        mSearchSuggestionManager.showSuggestion(candidate);
    }

    /**
     * 展示H5全屏
     */
    private void showFullScreenH5(SearchConfigPlan item, int di)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "showFullScreenH5Window");
        }
        if (item != null)
        {
            // Show log parameters are recorded before the launch so the page's later logs carry
            // the current plan, package, keyword and source.
            LogParamsBuilder.setShowParams(
                    getCurPlanId(), getCurPackage(),
                    getCurKeyword(), getCurPlanSource(), getEditorInfo());
            Bundle bundle = new Bundle();
            // The show type comes from mCurPlan, not from item; both callers pass mCurPlan, so
            // they agree.
            bundle.putString("key_show_type", mCurPlan.getShowType());

            bundle.putInt("key_dialect", di);
            // Uses the first response item; handleCandidateResult checked that mCurItems is
            // non-empty before calling.
            SearchSugH5Launcher
                    .launch(mContext, null,
                            mAssistProcessService, mCurItems.get(0),
                            bundle);
            // Counts this display against the plan's frequency limits checked later by
            // canShowPlan.
            mSearchSuggestionManager.savePlanLastShowTimeAndTimes(item.getPlanId());
        }
    }

    /**
     * 搜索补全分享触发点展示
     */
    private void updateCandidateImage()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "updateSearchCandidatWords");
        }
        SearchConfigPlan item = getCurPlan();
        if (item != null)
        {
            // Stored so onFinish and onError can ignore loads for URLs that are no longer current.
            mCurCandidateAreaImageUrl = item.getImageUrl();
            // 如果没有提供图片信息，忽略该条云指令
            if (TextUtils.isEmpty(mCurCandidateAreaImageUrl))
            {
                return;
            }
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "mCurCandidateAreaImageUrl = " + mCurCandidateAreaImageUrl
                        + ", mLastCandidateAreaImageUrl = " + mLastCandidateAreaImageUrl);
            }
            // 图片相同只更新Data，不更新图片
            if (TextUtils.equals(mLastCandidateAreaImageUrl, mCurCandidateAreaImageUrl)
                    && mCandidateAreaImageBitmap != null)
            {
                if (mSearchSugCandidateImageData != null)
                {
                    mSearchSugCandidateImageData.setBitmap(mCandidateAreaImageBitmap);
                    mSearchSugCandidateImageData.setBitmapUrl(mCurCandidateAreaImageUrl);
                }
                mSearchCandidateCallback.notifySearchCandidateImageShow();
            } else
            {
                // Asynchronous load; the result returns to onFinish or onError on this object.
                ImageLoader.getWrapper().load(mContext, mCurCandidateAreaImageUrl, this);
            }
        }
    }

    /**
     * 展示候选区下载分享触发点
     *
     * @param candidate 当前触发点内容
     */
    private void showCandidateDownload(SearchSugData candidate)
    {
        if (candidate == null)
        {
            return;
        }
        mSearchSuggestionManager.onSuggestionLoaded(candidate);
    }

    @Override
    public void onFinish(final String imageUri, final Bitmap loadedImage)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "onLoadingComplete url = " + imageUri + ", mCurCandidateAreaImageUrl = "
                    + mCurCandidateAreaImageUrl);
        }
        // Nothing is applied while the show-times check fails, and the loaded bitmap is not kept.
        if (SearchSugUtils.canSearchSugShowTimesMatch())
        {
            if (loadedImage != null)
            {
                // Results for an older URL are ignored, so a slow earlier download cannot replace
                // the current image.
                if (imageUri != null && mCurCandidateAreaImageUrl != null && TextUtils.equals(imageUri, mCurCandidateAreaImageUrl))
                {
                    if (mCandidateAreaImageBitmap != null)
                    {
                        // 若新图片与上一张是同一对象则不销毁该图片
                        if (mCandidateAreaImageBitmap != loadedImage)
                        {
                            mCandidateAreaImageBitmap.recycle(); // 回收上一张bitmap对象
                            mCandidateAreaImageBitmap = null;
                        }
                    }
                    mCandidateAreaImageBitmap = loadedImage;
                    // Remembering the URL lets updateCandidateImage reuse this bitmap when the
                    // same plan image is requested again.
                    mLastCandidateAreaImageUrl = mCurCandidateAreaImageUrl;
                    if (mSearchSugCandidateImageData != null)
                    {
                        mSearchSugCandidateImageData.setBitmap(mCandidateAreaImageBitmap);
                        mSearchSugCandidateImageData.setBitmapUrl(mCurCandidateAreaImageUrl);
                    }
                    mSearchCandidateCallback.notifySearchCandidateImageShow();
                }
            }
        }
    }

    @Override
    public void onError(String imageUri, int code)
    {
        // Failure is reported only for the URL currently wanted; errors from older loads are
        // dropped.
        if (imageUri != null && TextUtils.equals(imageUri, mCurCandidateAreaImageUrl))
        {
            notifyLoadFailed();
        }
    }

    /**
     * 初始化触发点配置数据
     */
    final void loadPlanConfig()
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "initPlanData()");
        }
        // With both config time stamps empty, no config has ever been stored, so there is nothing
        // to load.
        if (TextUtils.isEmpty(RunConfig.getSearchConfigTimeStamp())
                && TextUtils.isEmpty(RunConfig.getSearchConfigYuYinCaiDanTimeStamp()))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "initPlanData(), search config time stamp is empty!");
            }
            return;
        }
        // Forces a reload when the last load produced an empty list. Example: first load gives
        // empty, count 1, so the next call reloads; after the third empty load the count is 3 and
        // reloads stop until updatePlanConfig resets it.
        if (mNeedLoadConfig && (mPlanList == null || mPlanList.isEmpty()) && mConfigRequestTimes < 3)
        {
            mNeedLoadConfig = false;
        }

        if (!mNeedLoadConfig)
        {
            ensureConfigStore();
            if (mSearchSuggestionCache == null)
            {
                mPlanList = null;
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "initPlanData(), search config data is empty!");
                }
                return;
            }
            if (mSearchSuggestionManager != null)
            {
                mSearchSuggestionManager.setCacheCallback(mSearchSuggestionCache);
            }
            // Loads the cached plans, saves them back, then cancels pending cache tasks before
            // decrypting in place.
            mPlanList = mSearchSuggestionCache.loadAll();
            mSearchSuggestionCache.saveSuggestions(mPlanList);
            mSearchSuggestionCache.cancelTasks();
            if (mPlanList != null)
            {
                // Decryption fills each encrypted plan's packages, app names, keywords, home URL,
                // item map and card map; unencrypted plans are left as loaded.
                decryptPlanConfigs(mPlanList);
            }
            // Marks the list as loaded so later calls skip this block unless the retry rule above
            // clears the flag.
            mNeedLoadConfig = true;
            ++mConfigRequestTimes;
        }
    }

    /**
     * Builds the cache wrapper once from two data caches, the plan entries and the card entries;
     * later calls reuse it.
     */
    private void ensureConfigStore()
    {
        if (mSearchSuggestionCache == null)
        {
            SearchSuggestionCache cache = new SearchSuggestionCache(mContext);
            mSearchSuggestionCache = new SearchSugDataImpl(
                    cache.getDataCache(SearchSugDataCache.class),
                    cache.getDataCache(CardCacheEntry.class));
        }
    }

    /**
     * 解析搜索补全配置信息
     */
    private void decryptPlanConfigs(List<SearchConfigPlan> list)
    {
        if (list != null)
        {
            // Each plan is handled on its own: any failure, including one thrown while parsing,
            // only skips that plan and leaves its fields as they were.
            for (SearchConfigPlan item : list)
            {
                if (!item.isEncrypted())
                {
                    continue;
                }
                String configDecrypt = "";
                try
                {
                    byte[] data = item.getEncryptedData();
                    if (data != null && data.length > 0)
                    {
                        /*
                         * 先按字节DES解密并做gzip解压，失败之后再按字符串DES解密
                         */
                        configDecrypt = ungzipToString(DesUtils.decryptByte(data,
                                "YOUR_KEY"));
                        if (TextUtils.isEmpty(configDecrypt))
                        {
                            configDecrypt =
                                    DesUtils.decryptStr(new String(data, "UTF-8"),
                                            "YOUR_KEY");
                        }
                    } else
                    {
                        // Without byte data, the plan's encrypted text is string-decrypted
                        // instead.
                        String content = item.getEncryptedText();
                        if (!TextUtils.isEmpty(content))
                        {
                            configDecrypt = DesUtils.decryptStr(content,
                                    "YOUR_KEY");
                        }
                    }
                    if (TextUtils.isEmpty(configDecrypt))
                    {
                        continue;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    String planIdTmp = null;
                    // The plain text is read as lines: "[id]" sets the section id and "key=value"
                    // adds an entry. Example: "[p1]" then "KEYWORDS=abc" gives planIdTmp "p1" and
                    // KEYWORDS mapped to "abc".
                    String[] lines = configDecrypt.split("\n");
                    String key, value;
                    for (int i = 0; i < lines.length; i++)
                    {
                        lines[i] = lines[i].trim();
                        if (TextUtils.isEmpty(lines[i]))
                        {
                            continue;
                        }
                        if (lines[i].startsWith("[") && lines[i].endsWith("]"))
                        {
                            // Only the last bracketed header survives, since each one overwrites
                            // planIdTmp.
                            planIdTmp =
                                    lines[i].substring(lines[i].indexOf("[") + 1,
                                            lines[i].indexOf("]"));
                            continue;
                        }
                        if (lines[i].contains("="))
                        {
                            // 获取key-value
                            int index = lines[i].indexOf("=");
                            // Splits at the first "=", so a value may itself contain "="; lines
                            // with an empty key or value are skipped.
                            key = lines[i].substring(0, index);
                            if (TextUtils.isEmpty(key))
                            {
                                continue;
                            }
                            value = lines[i].substring(index + 1);
                            if (TextUtils.isEmpty(value))
                            {
                                continue;
                            }
                            map.put(key, value);
                        }
                    }
                    // Values are applied only when the section id equals this plan's id; text
                    // decrypted for another plan changes nothing.
                    if (TextUtils.equals(planIdTmp, item.getPlanId()))
                    {
                        if (map.size() > 0)
                        {
                            item.setAppPackages(map.get("PACKAGENAMES"));
                            item.setAppNames(map.get("APPNAMES"));
                            item.setKeyWords(map.get("KEYWORDS"));
                            item.setAppHomeUrl(map.get("APPHOMEURL"));
                            parseConfigParams(item,
                                    map.get("PARAMS"));
                            parseConfigCards(item,
                                    map.get("CARDS"));
                        }
                    }
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "decryptConfigData：planId = " + item.getPlanId()
                                + ", appPackages = " + item.getAppPackages()
                                + ", appNames = " + item.getAppNames()
                                + "keyWords = " + item.getKeyWords() + "appHomeUrl = " + item.getAppHomeUrl());
                    }
                } catch (Throwable e)
                {
                }
            }
        }
    }

    /**
     * gzip解压并转为字符串
     */
    private String ungzipToString(byte[] gzipIn)
    {
        // Returns null for empty input, empty gunzip output or an encoding failure, which triggers
        // the string fallback in decryptPlanConfigs.
        String text = null;
        if (gzipIn != null && gzipIn.length > 0)
        {
            try
            {
                byte[] out = ZipUtils.unGZip(gzipIn);
                if (out != null && out.length > 0)
                {
                    text = new String(out, "UTF-8");
                }
            } catch (UnsupportedEncodingException e)
            {
                text = null;
            }
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleUngzip(), return: " + text);
        }
        return text;
    }

    /**
     * 处理搜索补全配置参数
     */
    private void parseConfigParams(SearchConfigPlan item, String configParams)
    {
        // Expects a JSON array of {keyword, sugwords:[{sugword, title, action, actionparam,
        // optional appid, biztype, pkgname}]}; a missing required field throws, and setSugItemMap
        // is then never called.
        if (item == null || TextUtils.isEmpty(configParams))
        {
            return;
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleConfigParams params: " + configParams);
        }
        try
        {
            JSONArray keywordJsonArray = new JSONArray(configParams);
            ArrayList<SearchSugProtos.Item> sugItems;
            HashMap<String, ArrayList<SearchSugProtos.Item>> sugItemMap = null;
            for (int i = 0; i < keywordJsonArray.length(); i++)
            {
                JSONObject keywordJsonObject = keywordJsonArray.getJSONObject(i);
                String keyWord = keywordJsonObject.getString("keyword");
                JSONArray sugWordJsonArray = keywordJsonObject.getJSONArray("sugwords");
                // Reset for each keyword; an empty sugwords array leaves it null, and that null is
                // stored for the keyword.
                sugItems = null;
                for (int j = 0; j < sugWordJsonArray.length(); j++)
                {
                    JSONObject sugWordJsonObject = sugWordJsonArray.getJSONObject(j);

                    String word = sugWordJsonObject.getString("sugword");
                    String title = sugWordJsonObject.getString("title");
                    String action = sugWordJsonObject.getString("action");
                    String param = sugWordJsonObject.getString("actionparam");
                    SearchSugProtos.Item curItem = new SearchSugProtos.Item();
                    curItem.sugword = word;
                    curItem.title = title;
                    curItem.action = action;
                    curItem.actionparam = param;
                    if (sugWordJsonObject.has("appid"))
                    {
                        curItem.appid = sugWordJsonObject.getString("appid");
                    }
                    if (sugWordJsonObject.has("biztype"))
                    {
                        curItem.biztype = sugWordJsonObject.getString("biztype");
                    }
                    if (sugWordJsonObject.has("pkgname"))
                    {
                        curItem.pkgname = sugWordJsonObject.getString("pkgname");
                    }
                    if (sugItems == null)
                    {
                        sugItems = new ArrayList<SearchSugProtos.Item>();
                    }
                    sugItems.add(curItem);
                }
                if (sugItemMap == null)
                {
                    sugItemMap = new HashMap<String, ArrayList<SearchSugProtos.Item>>();
                }
                // For a repeated keyword the first entry wins and later ones are ignored.
                if (!sugItemMap.containsKey(keyWord))
                {
                    sugItemMap.put(keyWord, sugItems);
                }
            }
            // Stays null when the top-level array is empty.
            item.setSugItemMap(sugItemMap);
        } catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleConfigParams get exception: " + e.getMessage());
            }
        }
    }

    /**
     * 处理搜索补全配置卡片
     */
    private void parseConfigCards(SearchConfigPlan item, String configCards)
    {
        // Expects a JSON array of cards with id, title, mattype, maturl, action, biztype,
        // "actionParam" and pkgname, plus an optional appid; one bad card aborts the whole map.
        if (item == null || TextUtils.isEmpty(configCards))
        {
            return;
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleConfigCards cards: " + configCards);
        }
        try
        {
            JSONArray cardJsonArray = new JSONArray(configCards);
            HashMap<Long, SearchSugProtos.QuerySugCard> cardMap = new HashMap<Long, SearchSugProtos.QuerySugCard>();
            for (int i = 0; i < cardJsonArray.length(); i++)
            {
                JSONObject currentObejct = cardJsonArray.getJSONObject(i);
                long id = currentObejct.getLong("id");
                String title = currentObejct.getString("title");
                int matType = currentObejct.getInt("mattype");
                String matUrl = currentObejct.getString("maturl");
                int action = currentObejct.getInt("action");
                String biztype = currentObejct.getString("biztype");
                String actionParam = currentObejct.getString("actionParam");
                String pkgName = currentObejct.getString("pkgname");

                SearchSugProtos.QuerySugCard showCard = new SearchSugProtos.QuerySugCard();
                showCard.id = id;
                showCard.title = title;
                showCard.mattype = matType;
                showCard.maturl = matUrl;
                showCard.action = action;
                showCard.actionparam = actionParam;
                showCard.biztype = biztype;
                showCard.pkgname = pkgName;

                if (currentObejct.has("appid"))
                {
                    showCard.appid = currentObejct.getString("appid");
                }
                // Cards are keyed by id and the first card with a given id wins.
                if (!cardMap.containsKey(id))
                {
                    cardMap.put(id, showCard);
                }
            }
            item.setCardMap(cardMap);
        } catch (JSONException e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleConfigCards get exception: " + e.getMessage());
            }
        }
    }

    /**
     * 接收服务器返回搜索补全配置数据
     */
    public void onSearchConfigResponse(SearchSugConfigProtos.QuerySugConfigResponse content)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleSearchConfigData()");
        }
        if (mHandler2 != null)
        {
            // Only the newest response is processed: any pending message 1 is dropped before this
            // one is queued on mHandler2.
            mHandler2.removeMessages(1);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = content;
            mHandler2.sendMessage(message);
        }
    }

    /**
     * 接收服务器返回触发点配置数据结果
     */
    void applySearchConfig(SearchSugConfigProtos.QuerySugConfigResponse content)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleSearchConfigDataReally()");
        }
        // Cached plans are loaded first so the config processor can compare the response with the
        // current list.
        loadPlanConfig();
        mConfigProcessor.handleSearchConfigData2(content, mPlanList);
    }

    /**
     * 更新触发点信息
     */
    void updatePlanConfig(List<SearchConfigPlan> list, String responseJsonStr)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "handleUpdateConfigData(), plan count = "
                    + (list == null ? 0 : list.size()));
        }
        ensureConfigStore();
        if (mSearchSuggestionCache != null)
        {
            // An empty or null list clears the cached plans and the live list.
            if (list == null || list.isEmpty())
            {
                mSearchSuggestionCache.clearSuggestions();
                mPlanList = null;
            } else
            {
                decryptPlanConfigs(list);
                mPlanList = list;
                // The cache receives copies, so later changes to live plans, such as match counts,
                // do not alter the stored entries.
                List<SearchConfigPlan> items = new ArrayList<SearchConfigPlan>();
                for (SearchConfigPlan item : mPlanList)
                {
                    items.add(item.copy());
                }
                mSearchSuggestionCache.replaceSuggestions(items);
                mSearchSuggestionCache.saveSuggestions(mPlanList);
                if (mPlanList != null)
                {
                    for (SearchConfigPlan item : mPlanList)
                    {
                        if (!containsPlan(item, list))
                        {
                            mConfigProcessor.deletePlanConfigFile(item);
                        }
                    }
                }
            }
            mSearchSuggestionCache.cancelTasks();

            // Resets the load state: with a non-empty list loadPlanConfig will not reload, and
            // after a clear it reloads up to three times.
            mConfigRequestTimes = 0;
            mNeedLoadConfig = true;
            // A speech-easter-egg config request updates only its own time stamp; a normal request
            // updates both.
            if (RunConfig.getIsRequestingSearchConfigYuYinCaiDan())
            {
                RunConfig.setSearchConfigYuYinCaiDanTimeStamp(responseJsonStr);
            } else
            {
                RunConfig.setSearchConfigTimeStamp(responseJsonStr);
                RunConfig.setSearchConfigYuYinCaiDanTimeStamp(responseJsonStr);
            }
        }
    }

    /**
     * 是否包含触发点
     */
    private boolean containsPlan(SearchConfigPlan item, List<SearchConfigPlan> list)
    {
        // Null input counts as contained, so nothing is deleted for it.
        if (item == null || list == null)
        {
            return true;
        }
        for (SearchConfigPlan tempItem : list)
        {
            if (tempItem == null)
            {
                continue;
            }
            if (TextUtils.equals(item.getPlanId(), tempItem.getPlanId()))
            {
                return true;
            }
        }
        return false;
    }

    private boolean canSearchByKeyword()
    {
        // Returns false without plans or when network condition 110079 is not met; on success it
        // also sets mCurPackageName and mCurAppName for the current editor.
        if (mPlanList == null || mPlanList.isEmpty())
        {
            return false;
        }
        // 网络条件不匹配,不能搜索
        if (!isNetworkAllowed(BlcConfig.getConfigValue("110079")))
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleKeywordSearch: network not match");
            }
            return false;
        }
        EditorInfo editorInfo = mImeCore.getEditorInfo();
        if (editorInfo == null)
        {
            return false;
        }
        final String packageName = editorInfo.packageName;
        final String curAppName =
                PackageUtils.getApplicationName(packageName, mContext);
        for (SearchConfigPlan item : mPlanList)
        {
            if (item == null)
            {
                continue;
            }
            // Show type "2" plans never enable keyword search here.
            if ("2".equals(item.getShowType()))
            {
                continue;
            }
            // The first plan whose package or app-name list matches the current editor enables the
            // search.
            if (matchPkgOrAppName(item.getPackageArray(), item.getAppNameArray(),
                    packageName, curAppName))
            {
                mCurPackageName = packageName;
                mCurAppName = curAppName;
                return true;
            }
        }
        return false;
    }

    private boolean canSearchYuyinCaidan()
    {
        // Sets mCurPackageName and mCurAppName as a side effect but does not use them for
        // matching: any plan of type "4" whose show type is not "15" enables the search.
        EditorInfo editorInfo = mImeCore.getEditorInfo();
        if (editorInfo == null)
        {
            return false;
        }

        // 网络条件不匹配,不能搜索
        if (!isNetworkAllowed(
                BlcConfig.getConfigValue("110123")))
        {
            return false;
        }
        final String curPackageName = editorInfo.packageName;
        final String curAppName =
                PackageUtils.getApplicationName(curPackageName, mContext);
        if (mPlanList == null || mPlanList.isEmpty())
        {
            return false;
        }
        for (SearchConfigPlan item : mPlanList)
        {
            if (item == null || item.getPlanType() == null)
            {
                continue;
            }
            try
            {
                if ("4".equals(item.getPlanType())
                        && !"15".equals(item.getShowType()))
                {
                    mCurPackageName = curPackageName;
                    mCurAppName = curAppName;
                    return true;
                }
            } catch (NumberFormatException e)
            {
            }
        }
        return false;
    }

    private boolean isNetworkAllowed(final int networkCondition)
    {
        // Condition values: 0 never allows; otherwise a connection is required, then 2 allows any
        // network, 1 only Wi-Fi and 3 only a fast network; any other value is refused. Example:
        // condition 1 on a mobile connection returns false.
        if (networkCondition == 0)
        {
            return false;
        }
        final NetworkUtils.NetWorkState ns = NetworkUtils.getNetworkState(this.mContext);
        if (ns == NetworkUtils.NetWorkState.stateNotConnect)
        {
            return false;
        }
        if (networkCondition == 2)
        {
            return true;
        }
        if (networkCondition == 1)
        {
            return ns == NetworkUtils.NetWorkState.stateWIFI;
        }
        if (networkCondition == 3)
        {
            if (NetworkUtils.NetworkType.isFastNetwork(NetworkUtils.getNetSubType(this.mContext)))
            {
                return true;
            }
        }
        return false;
    }

    public boolean startSearchRequest(final int requestSource, final String word, final String keyword,
                                      final String btnWord, final EditorInfo editorInfo)
    {
        if (Logging.isDebugLogging())
        {
            Logging.i(TAG,
                    "startSearchRequest: mSearchSugCandidateImageData = "
                            + mSearchSugCandidateImageData + ", mSearchCandidateCallback = "
                            + mSearchCandidateCallback);
        }
        // While image data and a candidate callback exist, no new request starts until
        // clearCandidateImage runs.
        if (mSearchSugCandidateImageData != null && mSearchCandidateCallback != null)
        {
            return false;
        }

        // Each call cancels in-flight requests and replaces any queued message 3, so calls within
        // 100 ms collapse into the last one.
        cancelSearch();
        if (mHandler2 != null)
        {
            mHandler2.removeMessages(3);
        } else
        {
            return false;
        }
        // 已有卡片数据时不再发起请求
        if (2 == requestSource
                && getSmartCardData() != null
                && mSearchCandidateCallback != null)
        {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = 3;
        if (mSearchSugInputParams == null)
        {
            mSearchSugInputParams = new SearchSugInputParams(this);
        }
        mSearchSugInputParams.requestSource = requestSource;
        mSearchSugInputParams.word = word;
        mSearchSugInputParams.keyword = keyword;
        mSearchSugInputParams.btnWord = btnWord;
        mSearchSugInputParams.editorInfo = editorInfo;
        msg.obj = mSearchSugInputParams;
        // Runs handleSearchRequest through mHandler2 after the 100 ms debounce; returns true only
        // when the message was queued.
        mHandler2.sendMessageDelayed(msg, 100);
        return true;
    }

    /**
     * 延时发送智能搜索请求
     */
    public void scheduleSearchRequest(String title, String url, String actionParam, int action,
                                      EditorInfo editorInfo)
    {
        // Debounces action requests: pending ad messages and the smart-search post are cancelled,
        // and the previous message 8 is replaced; the new one fires after 300 ms. editorInfo must
        // be non-null.
        cancelPendingRequests();

        if (mHandler2 != null)
        {
            mHandler2.removeMessages(8);
            Message msg = Message.obtain();
            msg.what = 8;
            SearchSugActionData data = new SearchSugActionData(this);
            data.title = title;
            data.url = url;
            data.actionParam = actionParam;
            data.actionType = action;
            // The editor's package name is what gets stored in deepLink.
            data.deepLink = editorInfo.packageName;
            msg.obj = data;
            mHandler2.sendMessageDelayed(msg, 300);
        }
    }

    /**
     * 发送智能搜索请求
     */
    public void sendSmartSearchRequest(String word, String packageName,
                                       String keyId, int requestType, String curPackageName)
    {
        String url = "";

        url = UrlAddresses.getUrlNonblocking(
                "smartsearchsug");
        if (!TextUtils.isEmpty(url))
        {
            if (!TextUtils.isEmpty(url))
            {
                // A base ending in "?" loses every "?" and gains "search?"; otherwise "/search?"
                // is appended. Example: ".../api" becomes ".../api/search?".
                if (url.endsWith("?"))
                {
                    url = url.replace("?", "") + "search?";
                } else
                {
                    url = url + "/" + "search" + "?";
                }
            }
            String uId = mAppConfig.getUid();
            String allApnType = mAppConfig.getAllApnType();
            // The signed base is rebuilt only when the network type, URL or uid differs from the
            // last values; the cached pieces are updated together.
            if ((allApnType != null && !allApnType.equals(mLastApn)) || (url != null && !url.equals(mLastSearchSuggestionUrl)) || (uId != null && !uId.equals(mLastUid)))
            {
                mLastSearchSuggestionUrl = url;
                mLastUid = uId;
                mLastApn = allApnType;
                mSearchSugUrl = buildSearchUrl(url, mAppConfig.getAid(), uId,
                        mAppConfig.getVersion(), allApnType);
            }
            if (TextUtils.isEmpty(mSearchSugUrl))
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "smart search sug url is empty");
                }
                return;
            }
            String name = "";
            if (!TextUtils.isEmpty(curPackageName))
            {
                // The app name comes from curPackageName, while packageName is passed separately
                // to the packer.
                name = PackageUtils.getApplicationName(curPackageName, mContext);
            }
            ensureSmartHelpers();
            long pastTime = System.currentTimeMillis();
            // The same send time feeds the key and buildUrl; the key is kept in mKeyBytes for
            // decoding the reply.
            mKeyBytes = buildTimeKey(pastTime);
            byte[] data = mSearchSugPacker.encryptRequest(packageName,
                    0, keyId,
                    word, name, mKeyBytes, mAppConfig.getAid(), uId, mAppConfig.getVersion(),
                    allApnType);
            if (data == null || data.length == 0)
            {
                return;
            }
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "post data after encrypt：" + new String(data));
            }
            String requestUrl = mSearchSugPacker.buildUrl(url, String.valueOf(pastTime));
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "post request url：" + requestUrl);
            }
            if (mHandler2 != null)
            {
                // Arms a delayed update on mHandler2 that onSuccess and onError remove through
                // removeUpdateMessages.
                mHandler2.postDelayedUpdate();
            }
            mRequestWordType = requestType;
            // Only one smart-search post is kept; the previous one is cancelled before this
            // replaces it.
            if (mSearchSugRequest != null)
            {
                mSearchSugRequest.cancel();
            }
            mSearchSugRequest = new SimplePostRequest();
            mSearchSugRequest.setListener(this);
            mSearchSugRequest.post(requestUrl, data);
        }
    }

    /**
     * 构建url
     */
    public String buildSearchUrl(String url, String appId, String uId, String version, String apn)
    {
        // Appends the parameters without URL-encoding. Example: "a/b" with app "1", uid "u",
        // version "v" and net "wifi" gives "a/b?app_id=1&uid=u&cli_ver=v&net_type=wifi"; a null
        // value appears as "null".
        if (TextUtils.isEmpty(url))
        {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder = builder.append(url);

        if (!url.endsWith("?"))
        {
            builder = builder.append("?");
        }
        builder = builder.append("app_id")
                .append("=").append(appId).append("&");
        builder = builder.append("uid")
                .append("=").append(uId).append("&");
        builder = builder.append("cli_ver")
                .append("=").append(version).append("&");
        builder = builder.append("net_type")
                .append("=").append(apn);
        return builder.toString();
    }

    /**
     * 创建提交数据与解析数据的工具
     */
    private void ensureSmartHelpers()
    {
        // Packer and parser are created once and reused for every request and reply.
        if (mSearchSugPacker == null)
        {
            mSearchSugPacker = new SearchSugPacker();
        }
        if (mSearchSugParser == null)
        {
            mSearchSugParser = new SearchSugParser();
        }
    }

    /**
     * 构建时间key
     */
    public static byte[] buildTimeKey(long pastTime)
    {
        // The modulo keeps the last eight decimal digits, which are XORed with the constant and
        // turned into decimal ASCII digits.
        pastTime = pastTime % 100000000;// 得到一个8位数
        byte[] pwd = String.valueOf(pastTime ^ 0x1001111).getBytes();
        // The result is always eight bytes: a shorter string is left-padded with '0' (seven digits
        // "1234567" become "01234567"), and a longer one keeps only its last eight bytes, because
        // the copy stops at index 0.
        if (pwd.length != 8)
        {
            // 补足为8字节，不足部分前面填'0'
            byte[] strTempByte = new byte[8];
            int di = 7;
            for (int i = pwd.length - 1; i >= 0 && di >= 0; i--, di--)
                strTempByte[di] = pwd[i];
            for (; di >= 0; di--)
                strTempByte[di] = '0';
            pwd = strTempByte;
        }
        return pwd;
    }

    /**
     * 设置常用词数据回调
     */
    public void setSpeechDoutuCallback(ISearchSugSpeechDoutuCallback speechDoutuCallback)
    {
        mSpeechDoutuCallback = speechDoutuCallback;
    }

    /**
     * 将请求结果发送给Handler处理
     */
    private void sendResultToHandler(String curWord, List<SearchSugProtos.Item> items)
    {
        // Posts message 4 with the items and the keyword under "keyword"; null items mean no match
        // or no result.
        if (mHandler != null)
        {
            Message msg = mHandler.obtainMessage(4);
            msg.obj = items;
            Bundle data = new Bundle();
            data.putString("keyword", curWord);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    }

    void notifySpeechResult(String curWord, List<SearchSugProtos.Item> items)
    {
        if (mSpeechDoutuCallback != null)
        {
            mSpeechDoutuCallback.notifySearchSugResult(curWord, items);
        }
    }

    private boolean matchPkgOrAppName(String[] mCurPackage, String[] mAppNames,
                                      String packageName, String appName)
    {
        // True when the package equals any listed package, or else the app name equals any listed
        // name; both checks are exact, and empty inputs or lists never match.
        if (!TextUtils.isEmpty(packageName) && mCurPackage != null && mCurPackage.length > 0)
        {
            for (String pkg : mCurPackage)
            {
                if (packageName.equals(pkg))
                {
                    return true;
                }
            }
        }

        if (!TextUtils.isEmpty(appName) && mAppNames != null && mAppNames.length > 0)
        {
            for (String app : mAppNames)
            {
                if (appName.equals(app))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 上次上报当天的时间戳范围
     */
    private long mDayStartTime = 0;
    private long mDayEndTime = 0;

    /**
     * Stores the local-day bounds around the given time; setting hour 24 rolls into the next day,
     * so the range runs from midnight to the next midnight, with the input's milliseconds kept in
     * both bounds.
     */
    private void setDayRange(final long randomCurTime)
    {
        if (0 == randomCurTime)
        {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(randomCurTime);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        mDayStartTime = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 24);
        mDayEndTime = calendar.getTimeInMillis();
    }

    /**
     * 上报触发点的展现
     */
    private void reportPlanShowLog(final long randomCurTime)
    {
        if (mPlanList == null || mPlanList.isEmpty())
        {
            return;
        }
        // After a restart the range is restored from the last stored report time.
        if (0 == mDayStartTime || 0 == mDayEndTime)
        {
            long lastReportToServerTime = AssistSettings.getLong(
                    "last_report_suggestion_plan_time");
            if (0 != lastReportToServerTime)
            {
                setDayRange(lastReportToServerTime);
            }
        }
        // Already reported within the current day, so nothing is logged.
        if (randomCurTime > mDayStartTime && randomCurTime < mDayEndTime)
        {
            return;
        }

        // Also requires TimeUtils.isOneDay to hold for this time against the saved plan upload
        // time.
        if (!TimeUtils.isOneDay(randomCurTime, AssistSettings.getSearchSugPlanUpTime()))
        {
            return;
        }
        for (SearchConfigPlan item : mPlanList)
        {
            // One FT21007 log per plan of type "1" whose show type is not disabled, carrying
            // partner and plan id.
            if (("1".equals(item.getPlanType()))
                    && !ConfigFileUtils.isPlanDisabled(mAssistProcessService, item.getShowType()))
            {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT21007");
                map.put("d_partner", item.getPartner());
                map.put("d_planid", item.getPlanId());
                LogAgent.collectOpLog(map);
            }
        }
        // The report time is saved and the day range updated, so later calls the same day return
        // early.
        AssistSettings.setLong("last_report_suggestion_plan_time", randomCurTime);
        setDayRange(randomCurTime);
    }

    private void removePlansOfType(String planType)
    {
        if (planType == null || mPlanList == null || mPlanList.isEmpty())
        {
            return;
        }
        List<SearchConfigPlan> deleteList = null;
        for (Iterator<SearchConfigPlan> iterator = mPlanList.iterator(); iterator.hasNext(); )
        {
            SearchConfigPlan item = iterator.next();
            if (item == null || item.getShowType() == null)
            {
                continue;
            }
            // Matching plans are removed from the live list and then released; plans with a null
            // show type are skipped even if their plan type matches.
            if (planType.equals(item.getPlanType()))
            {
                iterator.remove();
                if (deleteList == null)
                {
                    deleteList = new ArrayList<SearchConfigPlan>();
                }
                deleteList.add(item);
            }
        }
        if (deleteList != null)
        {
            releasePlans(deleteList);
        }
    }

    private void removePlansNotOfType(String planType, String type)
    {
        if (planType == null || mPlanList == null || mPlanList.isEmpty())
        {
            return;
        }
        List<SearchConfigPlan> deleteList = null;
        for (Iterator<SearchConfigPlan> iterator = mPlanList.iterator(); iterator.hasNext(); )
        {
            SearchConfigPlan item = iterator.next();
            if (item == null || item.getShowType() == null)
            {
                continue;
            }
            // Keeps only the given show type among plans of this plan type; for example ("4",
            // "15") removes every type-4 plan except show type "15".
            if (planType.equals(item.getPlanType())
                    && !TextUtils.equals(type, item.getShowType()))
            {
                iterator.remove();
                if (deleteList == null)
                {
                    deleteList = new ArrayList<SearchConfigPlan>();
                }
                deleteList.add(item);
            }
        }
        if (deleteList != null)
        {
            releasePlans(deleteList);
        }
    }

    private void releasePlans(List<SearchConfigPlan> list)
    {
        if (list != null)
        {
            // Deletes the plans' config files, then removes their ids from the cache.
            mConfigProcessor.deletePlanConfigFiles(list);

            if (mSearchSuggestionCache != null)
            {
                List<String> idList = extractPlanIds(list);
                if (idList != null && !idList.isEmpty())
                {
                    mSearchSuggestionCache.removeByPlanIds(idList);
                }
                mSearchSuggestionCache.cancelTasks();
            }
        }
    }

    private List<String> extractPlanIds(List<SearchConfigPlan> list)
    {
        List<String> idList = null;
        if (list != null && !list.isEmpty())
        {
            idList = new ArrayList<String>();
            for (SearchConfigPlan item : list)
            {
                idList.add(item.getPlanId());
            }
        }
        return idList;
    }

    private void handleCheckedRequest(final SearchSugInputParams params)
    {
        // Empty keyword or no plans: answers at once with a null result so the caller is not left
        // waiting.
        if (params == null || TextUtils.isEmpty(params.keyword)
                || mPlanList == null || mPlanList.isEmpty())
        {
            sendResultToHandler(params != null ? params.keyword : null, null);
            return;
        }
        final String curWord = params.keyword;
        boolean found = false;
        final long currentTimeMillis = System.currentTimeMillis();
        for (SearchConfigPlan item : mPlanList)
        {
            // Only plans of type "4" with show type "15" take part, and the keyword must match
            // exactly.
            if (!"4".equals(item.getPlanType())
                    || !"15".equals(item.getShowType()))
            {
                continue;
            }

            // 如果还没到指令配置的有效开始时间，那么不做展现
            long startTime = SearchSugUtils.getTimeFromFormattedDate(item.getStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            if (startTime > currentTimeMillis)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "not reach start time");
                }
                continue;
            }
            // 过了指令配置的有效结束时间，那么不做展现
            long endTime = SearchSugUtils.getTimeFromFormattedDate(item.getEndTime(),
                    "yyyy-MM-dd HH:mm:ss");
            // An end time of 0 or less means no end, so such plans never expire.
            if (currentTimeMillis > endTime && endTime > 0)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "reach end time");
                }
                continue;
            }
            String[] keyWords = item.getKeywordArray();
            if (keyWords != null)
            {
                for (String word : keyWords)
                {
                    if (TextUtils.equals(word, curWord))
                    {
                        found = true;
                        mCurPlan = item;
                        mCurKeyword = curWord;
                        break;
                    }
                }
            }
            if (found)
            {
                break;
            }
        }
        if (found)
        {
            // The request runs and mReceived is set, so a later flush can answer once with null if
            // needed.
            mReceived = true;
            startPlanSearch(curWord);
        } else
        {
            sendResultToHandler(curWord, null);
        }
    }

    /**
     * Synchronized so only one request at a time updates the shared current-plan fields and the
     * plan list. Source 0 is ignored, 4 goes to handleCheckedRequest, 3 to the speech easter egg,
     * and others to keyword matching.
     */
    synchronized void handleSearchRequest(final SearchSugInputParams params)
    {
        cancelSearch();
        if (params == null)
        {
            return;
        }
        final int wordType = params.requestSource;
        if (wordType == 0)
        {
            return;
        }

        // Plans are loaded lazily here, so the first request after start or after an update reads
        // the cache.
        loadPlanConfig();

        if (wordType == 4)
        {
            handleCheckedRequest(params);
            return;
        }

        // 数据加载未完成
        if (mPlanList == null || mPlanList.isEmpty())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleKeywordSearch: no search config data");
            }
            return;
        }

        // 方言彩蛋
        if (wordType == 3)
        {
            if (ConfigFileUtils.isSpeechCaidanDisabled())
            {
                // With the speech easter egg disabled, type-4 plans other than show type "15" are
                // removed from the live list.
                removePlansNotOfType("4", "15");
            } else
            {
                handleYuyinSearch(params);
            }
            return;
        }

        // 搜索补全分享已被关闭
        if (ConfigFileUtils.isSearchSugDisabled())
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "handleKeywordSearch: search sug disable");
            }
            // With search suggestion disabled, every plan of type "1" is removed from the live
            // list and released.
            removePlansOfType("1");
            return;
        }

        /* 关键词搜索和补全搜索 */
        final long currentTimeMillis = System.currentTimeMillis();
        // At most one plan show report per day is made from here.
        reportPlanShowLog(currentTimeMillis);

        if (!canSearchByKeyword())
        {
            return;
        }

        String searchWord = params.word;
        final String curKeyword = params.keyword;
        final String curBtnWord = params.btnWord;
        String curIputWord = null;

        if (mWordBuilder == null)
        {
            mWordBuilder = new StringBuilder();
        }
        mWordBuilder.delete(0, mWordBuilder.length());
        if (1 == wordType)
        {
            // Source 1 joins word, keyword and button word with commas, nulls as empty. Example:
            // word "a", no keyword, button "b" gives "a,,b".
            if (TextUtils.isEmpty(curKeyword) && TextUtils.isEmpty(curBtnWord) && TextUtils.isEmpty(
                    searchWord))
            {
                if (mHandler != null)
                {
                    mHandler.sendEmptyMessage(1);
                }
                return;
            }
            searchWord = searchWord == null ? "" : searchWord;
            mWordBuilder.append(searchWord);
            mWordBuilder.append(",");
            String keyword = curKeyword == null ? "" : curKeyword;
            mWordBuilder.append(keyword);
            mWordBuilder.append(",");
            String btnWord = curBtnWord == null ? "" : curBtnWord;
            mWordBuilder.append(btnWord);
            searchWord = mWordBuilder.toString();
        } else
        {
            // Other sources join up to 20 characters before and after the cursor as "before,after"
            // and stop if the two together exceed 30 characters; for example, 18 plus 15 gives 33
            // and returns.
            String inputWord = mImeCore.getTextBeforCursor(20);
            inputWord = inputWord == null ? "" : inputWord;
            final int rightLen = inputWord.length();
            if (rightLen > 30)
            {
                return;
            }

            String rightInputWord = mImeCore.getTextAfterCursor(20);
            rightInputWord = rightInputWord == null ? "" : rightInputWord;
            curIputWord = inputWord + rightInputWord;
            if (rightLen + rightInputWord.length() > 30)
            {
                return;
            }
            if (TextUtils.isEmpty(inputWord) && TextUtils.isEmpty(rightInputWord))
            {
                if (mHandler != null)
                {
                    mHandler.sendEmptyMessage(1);
                }
                return;
            }

            mWordBuilder.append(inputWord);
            mWordBuilder.append(",");
            mWordBuilder.append(rightInputWord);
            searchWord = mWordBuilder.toString();
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG,
                    "request searchWord = " + searchWord + ", mLastSearchText = " + mLastSearchText);
        }
        // Identical text to the last search is skipped, and mCurKeyword is reset before matching
        // starts.
        if (!TextUtils.isEmpty(searchWord) && !TextUtils.equals(searchWord, mLastSearchText))
        {
            mLastSearchText = searchWord;
            mCurKeyword = null;
            String searchPlanKeyWord = null;
            SearchConfigPlan targetPlan = null;
            int maxDownloadCloseTimes = BlcConfig.getConfigValue("110152");
            try
            {
                List<SearchConfigPlan> deleteList = null;
                for (Iterator<SearchConfigPlan> iterator = mPlanList.iterator(); iterator
                        .hasNext(); )
                {
                    SearchConfigPlan currentPlan = iterator.next();
                    if (currentPlan == null || currentPlan.getShowType() == null
                            || "4".equals(currentPlan.getPlanType()))
                    {
                        continue;
                    }
                    String scenceType = currentPlan.getShowType();
                    // 这些展示类型在其他方法中匹配，输入框按钮触发的请求不做关键词匹配
                    if ("11".equals(scenceType)
                            || "18".equals(scenceType)
                            || "19".equals(scenceType)
                            || "3".equals(scenceType)
                            || "21".equals(scenceType)
                            || 1 == wordType)
                    {
                        continue;
                    }
                    // Disabled plans are taken out of the live list while iterating and released
                    // after the loop.
                    if (ConfigFileUtils.isPlanDisabled(mAssistProcessService, scenceType))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleKeywordSearch: plan disable");
                        }
                        iterator.remove();
                        if (deleteList == null)
                        {
                            deleteList = new ArrayList<SearchConfigPlan>();
                        }
                        deleteList.add(currentPlan);
                        continue;
                    }
                    // Top-window show types "9" and "10" stay hidden for config 110129 days after
                    // the user last closed that window; 86400000 ms is one day, so a value of 3
                    // means 259200000 ms.
                    if (("9".equals(scenceType) || "10".equals(scenceType))
                            && Math.abs(currentTimeMillis - AssistSettings.getLong(
                            "last_close_top_window_search_suggestion_time"))
                            <= BlcConfig.getConfigValue("110129") * 86400000)
                    {
                        continue;
                    }
                    // The download show type "17" stops once the window has been closed at least
                    // config 110152 times.
                    if ("17".equals(scenceType)
                            && Settings.getSearchSugAppDwnloadWindowCloseTimes() >= maxDownloadCloseTimes)
                    {
                        continue;
                    }
                    // 如果还没到指令配置的有效开始时间，那么不做展现
                    long startTime = SearchSugUtils.getTimeFromFormattedDate(
                            currentPlan.getStartTime(),
                            "yyyy-MM-dd HH:mm:ss");
                    if (startTime > currentTimeMillis)
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleKeywordSearch: not reach start time");
                        }
                        continue;
                    }
                    // 过了指令配置的有效结束时间，那么不做展现
                    long endTime = SearchSugUtils.getTimeFromFormattedDate(
                            currentPlan.getEndTime(),
                            "yyyy-MM-dd HH:mm:ss");
                    if (currentTimeMillis > endTime && endTime > 0)
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "reach end time");
                        }
                        continue;
                    }
                    // 计算触发点层面的匹配
                    if (!matchPkgOrAppName(
                            currentPlan.getPackageArray(), currentPlan.getAppNameArray(),
                            mCurPackageName, mCurAppName))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleKeywordSearch: app not match");
                        }
                        continue;
                    }
                    if (!mSearchSuggestionManager.canShowPlan(
                            currentPlan.getPlanId(), currentPlan.getShowFrequency(),
                            currentPlan.getShowInterval(), currentPlan.getExtra(),
                            currentPlan.getShowRule()))
                    {
                        if (Logging.isDebugLogging())
                        {
                            Logging.d(TAG, "handleKeywordSearch: plan show max times");
                        }
                        continue;
                    }
                    String[] keyWords = currentPlan.getKeywordArray();
                    if (keyWords == null || keyWords.length <= 0)
                    {
                        continue;
                    }

                    String longestKeyWord = null;
                    // Picks the longest keyword this plan finds in the cursor text; across plans
                    // only a strictly longer keyword replaces the current choice, so ties keep the
                    // earlier plan. Example: "ab" in one plan and "abc" in another with text
                    // "xabcx" choose "abc".
                    for (String word : keyWords)
                    {
                        // 找最长的关键词进行匹配
                        if (wordType == 2 && curIputWord.contains(word) && (longestKeyWord == null
                                || word.length() > longestKeyWord.length()))
                        {
                            longestKeyWord = word;
                        }
                    }
                    if (longestKeyWord == null || (searchPlanKeyWord != null && longestKeyWord
                            .length() <= searchPlanKeyWord.length()))
                    {
                        continue;
                    }
                    // 保留下匹配的最长关键词与触发点
                    searchPlanKeyWord = longestKeyWord;
                    targetPlan = currentPlan;
                }
                if (Logging.isDebugLogging())
                {
                    Logging.i(TAG, "search keyword cost time = " + (System.currentTimeMillis()
                            - currentTimeMillis));
                }
                if (deleteList != null)
                {
                    releasePlans(deleteList);
                }
                if (searchPlanKeyWord != null)
                {
                    if ("7".equals(targetPlan.getShowType()))
                    {
                        // Show type "7" counts at most one match per minute; counts 1 and 2 are
                        // saved and return, the third displays, and anything after that never
                        // displays again.
                        if (currentTimeMillis - mLastKeywordMatchTime < 60000L)
                        {
                            return;
                        }
                        mLastKeywordMatchTime = currentTimeMillis;
                        int count = targetPlan.getMatchCount(searchPlanKeyWord);
                        ++count;
                        if (count < 3)
                        {
                            targetPlan.setMatchCount(searchPlanKeyWord, count);
                            if (Logging.isDebugLogging())
                            {
                                Logging.i(TAG,
                                        "delay notification suggestion keyword not reach match times");
                            }
                            return;
                        }
                        if (count > 3)
                        {
                            if (Logging.isDebugLogging())
                            {
                                Logging.i(TAG,
                                        "delay notification suggestion keyword been shown");
                            }
                            return;
                        }
                        targetPlan.setMatchCount(searchPlanKeyWord, count);
                    } else if ("9".equals(targetPlan.getShowType())
                            || "10".equals(targetPlan.getShowType()))
                    {
                        KeywordEvent keywordEvent = targetPlan.getKeywordEvent(searchPlanKeyWord);
                        if (keywordEvent != null)
                        {
                            // 处理冷却时间
                            long coolingTime = 1 == keywordEvent.getState()
                                    ? (long) (BlcConfig.getConfigValue("110131") * 86400000)
                                    : BlcConfig.getConfigValue("110130") * 86400000;
                            if (Math.abs(currentTimeMillis - keywordEvent.getLastTime()) <= coolingTime)
                            {
                                if (Logging.isDebugLogging())
                                {
                                    Logging.i(TAG,
                                            "delay top window suggestion keyword in protection period");
                                }
                                return;
                            }
                        }
                    }
                    // A new plan is not selected while card or image data is still cached from
                    // getCandidatesBeforeCommit.
                    if (mSmartCardData == null && mSearchSugCandidateImageData == null)
                    {
                        mCurKeyword = searchPlanKeyWord;
                        mCurPlan = targetPlan;
                        mCurShowType = mCurPlan.getShowType();
                        mEditorInfo = params.editorInfo;
                        // Plan type "1" with show type "20" first tries to show its configured
                        // item locally, and falls back to the online request only if that fails.
                        if (!TextUtils.equals(targetPlan.getPlanType(), "1")
                                || !TextUtils.equals(targetPlan.getShowType(), "20")
                                || !showSinglePlanItem())
                        {
                            startPlanSearch(searchWord);
                        }
                    }
                }
            } catch (Exception e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.w(TAG, e.getMessage());
                }
            }
        }
    }

    public void onInputChanged(String word)
    {
        // Only text of at least two characters triggers the asynchronous read.
        if (!TextUtils.isEmpty(word) && word.length() > 1)
        {
            readSugAsync(word);
        }
    }

    private boolean showSinglePlanItem()
    {

        String[] keyWords = mCurPlan.getKeywordArray();
        if (keyWords != null && keyWords.length > 0)
        {
            for (String word : keyWords)
            {
                if (TextUtils.equals(word, mCurKeyword))
                {
                    // Uses the first configured item for the current keyword; it must have a
                    // sugword, action and actionparam, or nothing is shown and false is returned.
                    List<SearchSugProtos.Item> items = mCurPlan.getSugItems(word);
                    // 说明没有找到关键词对应的触发点
                    if (items == null || items.isEmpty())
                    {
                        return false;
                    }
                    else
                    {
                        SearchSugProtos.Item item = items.get(0);
                        String sug = item.sugword;
                        String action = item.action;
                        String param = item.actionparam;
                        if (TextUtils.isEmpty(sug) || TextUtils.isEmpty(action)
                                || TextUtils.isEmpty(param))
                        {
                            return false;
                        }
                        else
                        {
                            // Counts the show and posts message 7 with the item to the UI handler;
                            // true tells the caller to skip the online request.
                            mSearchSuggestionManager.savePlanLastShowTimeAndTimes(mCurPlan.getPlanId());
                            mHandler.obtainMessage(7, item).sendToTarget();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void onRegularWordShown(SearchSugProtos.Item regularItem)
    {
        if (mSearchCandidateCallback == null || mCurPlan == null)
        {
            return;
        }
        // Records show log parameters for the current plan before notifying the callback; no
        // callback or no plan means nothing happens.
        LogParamsBuilder.setShowParams(
                mCurPlan.getPlanId(), mCurPackageName, mCurKeyword,
                mCurPlan.getPartner(), mEditorInfo);
        mSearchCandidateCallback.notifyRegularWordLinkShow(regularItem, mCurPlan.getPlanId());
    }

    public SearchSugCandidateAssociateData getAssociateData(String inputWord, EditorInfo mEditorInfo)
    {
        // Checks only plans of show type "11", and returns null when search suggestion is disabled
        // or network condition 110079 fails.
        if (ConfigFileUtils.isSearchSugDisabled() || !isNetworkAllowed(
                BlcConfig.getConfigValue("110079")))
        {
            return null;
        }
        if (mPlanList == null
                || mPlanList.isEmpty() || TextUtils.isEmpty(inputWord))
        {
            return null;
        }
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "associatePrefix = " + inputWord);
        }
        String searchPlanKeyWord = null;
        SearchConfigPlan targetPlan = null;
        for (Iterator<SearchConfigPlan> iterator = mPlanList.iterator(); iterator.hasNext(); )
        {
            SearchConfigPlan currentPlan = iterator.next();
            if (currentPlan == null || currentPlan.getShowType() == null)
            {
                continue;
            }
            final String scenceType = currentPlan.getShowType();
            if (!"11".equals(scenceType))
            {
                continue;
            }

            final long currentTimeMillis = System.currentTimeMillis();
            // 如果还没到指令配置的有效开始时间，那么不做展现
            long startTime = SearchSugUtils.getTimeFromFormattedDate(
                    currentPlan.getStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            if (startTime > currentTimeMillis)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "not reach start time");
                }
                continue;
            }
            // 过了指令配置的有效结束时间，那么不做展现
            long endTime = SearchSugUtils.getTimeFromFormattedDate(
                    currentPlan.getEndTime(),
                    "yyyy-MM-dd HH:mm:ss");
            if (currentTimeMillis > endTime && endTime > 0)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "reach end time");
                }
                continue;
            }

            // 计算触发点层面的匹配
            if (!matchPkgOrAppName(
                    currentPlan.getPackageArray(), currentPlan.getAppNameArray(),
                    mCurPackageName, ""))
            {
                continue;
            }
            if (!mSearchSuggestionManager.canShowPlan(
                    currentPlan.getPlanId(), currentPlan.getShowFrequency(),
                    currentPlan.getShowInterval(), currentPlan.getExtra(),
                    currentPlan.getShowRule()))
            {
                continue;
            }

            String[] keyWords = currentPlan.getKeywordArray();
            if (keyWords == null || keyWords.length <= 0)
            {
                continue;
            }
            String longestKeyWord = null;
            // A keyword counts only if the input ends with it, and the longest such keyword wins.
            // Example: input "hello world" with keywords "world" and "ld" picks "world".
            for (String word : keyWords)
            {
                // 输入内容以关键词结尾才算命中
                if (inputWord.length() < word.length())
                {
                    continue;
                }
                String endPartWord = inputWord.substring(inputWord.length() - word.length());
                if (TextUtils.equals(endPartWord, word) && (longestKeyWord == null || word
                        .length() > longestKeyWord.length()))
                {
                    longestKeyWord = word;
                }
            }

            if (longestKeyWord == null || (searchPlanKeyWord != null && longestKeyWord
                    .length() <= searchPlanKeyWord.length()))
            {
                continue;
            }
            searchPlanKeyWord = longestKeyWord;
            targetPlan = currentPlan;
        }
        if (searchPlanKeyWord == null)
        {
            return null;
        } else
        {
            // The items are copied into a new list, and mCurPlan is left unchanged; with no items
            // for the keyword the result is null.
            List<SearchSugProtos.Item> items = null;
            if (targetPlan.getSugItems(searchPlanKeyWord) != null && !targetPlan
                    .getSugItems(searchPlanKeyWord).isEmpty())
            {
                items = new ArrayList<SearchSugProtos.Item>();
                for (SearchSugProtos.Item item : targetPlan.getSugItems(searchPlanKeyWord))
                {
                    items.add(item);
                }
                return new SearchSugCandidateAssociateData(searchPlanKeyWord,
                        targetPlan.getPlanId(),
                        targetPlan.getPartner(), targetPlan.getAssociateStyle(), items,
                        mEditorInfo, mCurPackageName);
            }
        }
        return null;
    }

    public SearchSugCandidateData getCandidateData(String word, EditorInfo mEditorInfo)
    {
        // Cancels in-flight requests first, then tries show types "18", "21", "19" and "3"; a
        // match sets mCurPlan, mCurKeyword and mCurShowType.
        cancelSearch();

        if (!isNetworkAllowed(BlcConfig.getConfigValue("110079")))
        {
            return null;
        }
        if (mPlanList == null || mPlanList.isEmpty() || !hasKeywordList())
        {
            return null;
        }
        if (mImeCore == null)
        {
            return null;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        reportPlanShowLog(currentTimeMillis);

        String inputWord = mImeCore.getTextBeforCursor(20);
        inputWord = inputWord == null ? "" : inputWord;
        final int rightLen = inputWord.length();
        if (rightLen > 30)
        {
            return null;
        }

        String rightInputWord = mImeCore.getTextAfterCursor(20);
        // The candidate word is added after the text following the cursor and counts toward the
        // 30-character limit.
        rightInputWord = (rightInputWord == null ? "" : rightInputWord) + word;
        if (rightLen + rightInputWord.length() > 30)
        {
            return null;
        }
        // Only reachable when the after text and the word are both empty; message 1 is sent before
        // returning.
        if (TextUtils.isEmpty(inputWord) && TextUtils.isEmpty(rightInputWord))
        {
            if (mHandler != null)
            {
                mHandler.sendEmptyMessage(1);
            }
            return null;
        }

        String mInputWords = inputWord + rightInputWord;

        String searchPlanKeyWord = null;
        SearchConfigPlan targetPlan = null;

        mCurKeyword = null;
        try
        {
            for (SearchConfigPlan currentPlan : mPlanList)
            {
                if (currentPlan == null || currentPlan.getShowType() == null)
                {
                    continue;
                }
                final String scenceType = currentPlan.getShowType();
                if (!"18".equals(scenceType) && !"21".equals(scenceType)
                        && !"19".equals(scenceType) && !"3".equals(scenceType))
                {
                    continue;
                }
                // Card show types "18" and "21" are skipped when smart cards are disabled, and
                // image show type "3" when search suggestion is disabled.
                if (("18".equals(scenceType) || "21".equals(scenceType))
                        && ConfigFileUtils.isSmartCardDisabled())
                {
                    continue;
                }
                if ("3".equals(scenceType)
                        && ConfigFileUtils.isSearchSugDisabled())
                {
                    continue;
                }
                // 如果还没到指令配置的有效开始时间，那么不做展现
                long startTime = SearchSugUtils.getTimeFromFormattedDate(
                        currentPlan.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss");
                if (startTime > currentTimeMillis)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG,
                                "getSearchSugCandidateData: not reach start time");
                    }
                    continue;
                }
                // 过了指令配置的有效结束时间，那么不做展现
                long endTime = SearchSugUtils.getTimeFromFormattedDate(
                        currentPlan.getEndTime(),
                        "yyyy-MM-dd HH:mm:ss");
                if (currentTimeMillis > endTime && endTime > 0)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG,
                                "getSearchSugCandidateData: reach end time");
                    }
                    continue;
                }
                if (!matchPkgOrAppName(
                        currentPlan.getPackageArray(), currentPlan.getAppNameArray(),
                        mCurPackageName, mCurAppName))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG,
                                "getSearchSugCandidateData: app not match");
                    }
                    continue;
                }
                if (!mSearchSuggestionManager.canShowPlan(
                        currentPlan.getPlanId(), currentPlan.getShowFrequency(),
                        currentPlan.getShowInterval(), currentPlan.getExtra(),
                        currentPlan.getShowRule()))
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG,
                                "getSearchSugCandidateData: plan show max times");
                    }
                    continue;
                }
                String[] keyWords = currentPlan.getKeywordArray();
                if (keyWords == null || keyWords.length <= 0)
                {
                    continue;
                }

                String longestKeyWord = null;
                for (String keyword : keyWords)
                {
                    // Substring match on the joined before, after and word text; the longest
                    // keyword wins across plans, and on a tie the earlier plan stays.
                    if (!mInputWords.contains(keyword))
                    {
                        continue;
                    }
                    if ((longestKeyWord == null || keyword.length() > longestKeyWord
                            .length()))
                    {
                        longestKeyWord = keyword;
                    }
                }

                if (longestKeyWord == null || (searchPlanKeyWord != null && longestKeyWord
                        .length() <= searchPlanKeyWord.length()))
                {
                    continue;
                }
                searchPlanKeyWord = longestKeyWord;
                targetPlan = currentPlan;
            }
            if (Logging.isDebugLogging())
            {
                Logging.i(TAG,
                        "getSearchSugCandidateData: search keyword cost time = "
                                + (System.currentTimeMillis() - currentTimeMillis));
            }

            if (searchPlanKeyWord == null)
            {
                return null;
            } else
            {
                mCurKeyword = searchPlanKeyWord;
                mCurPlan = targetPlan;
                mCurShowType = mCurPlan.getShowType();
                this.mEditorInfo = mEditorInfo;
                if ("3".equals(mCurShowType))
                {
                    // Image show type "3" returns image data at once, built with the current
                    // mCurItems, and starts the request; its id goes to mSearchSugImgRequestId
                    // because mCurShowType is now "3".
                    mSearchSugCandidateImageData = new SearchSugCandidateImageData(
                            mCurKeyword,
                            getCurPlanId(), getCurPlanSource(),
                            mCurItems, this.mEditorInfo, mCurPackageName, null, null);
                    startPlanSearch(mCurKeyword);
                    return mSearchSugCandidateImageData;
                }
                List<SearchSugProtos.Item> items = null;
                if (targetPlan.getSugItems(searchPlanKeyWord) != null && !targetPlan
                        .getSugItems(searchPlanKeyWord).isEmpty())
                {
                    items = new ArrayList<SearchSugProtos.Item>();
                    items.addAll(targetPlan.getSugItems(searchPlanKeyWord));
                    // Other show types return card data holding a copy of the keyword's items and
                    // the plan's card map; no items means null.
                    return new SearchSugCandidateSmartCardData(targetPlan.getShowType(),
                            searchPlanKeyWord,
                            targetPlan.getPlanId(),
                            targetPlan.getPartner(), items, mEditorInfo,
                            mCurPackageName, targetPlan.getCardMap());
                }
            }
        } catch (Exception e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.w(TAG, e.getMessage());
            }
        }
        return null;
    }

    private boolean hasKeywordList()
    {
        boolean hasAssociate = false;
        // True when at least one plan has keywords; callers check mPlanList for null and emptiness
        // first.
        for (SearchConfigPlan item : mPlanList)
        {
            String[] keyWords = item.getKeywordArray();
            if (keyWords == null || keyWords.length <= 0)
            {
                continue;
            }
            hasAssociate = true;
            break;
        }
        return hasAssociate;
    }

    private void handleYuyinSearch(final SearchSugInputParams params)
    {

        if (mPlanList == null || mPlanList.isEmpty() || !canSearchYuyinCaidan())
        {
            return;
        }
        final String curWord = params.keyword;
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG,
                    "request yuyincaidan, searchWord = " + curWord
                            + ", mLastSearchText = " + mLastSearchText);
        }
        // Requires a keyword that differs from the last searched text.
        if (TextUtils.isEmpty(curWord) || TextUtils.equals(curWord, mLastSearchText))
        {
            return;
        }
        mLastSearchText = curWord;
        mCurKeyword = null;
        final long currentTimeMillis = System.currentTimeMillis();
        try
        {
            boolean found = false;
            for (Iterator<SearchConfigPlan> iterator = mPlanList.iterator(); iterator.hasNext(); )
            {
                SearchConfigPlan item = iterator.next();
                if (!"4".equals(item.getPlanType())
                        || "15".equals(item.getShowType()))
                {
                    continue;
                }

                // 如果还没到指令配置的有效开始时间，那么不做展现
                long startTime = SearchSugUtils.getTimeFromFormattedDate(
                        item.getStartTime(),
                        "yyyy-MM-dd HH:mm:ss");
                if (startTime > currentTimeMillis)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "not reach start time");
                    }
                    continue;
                }
                // 过了指令配置的有效结束时间，那么不做展现
                long endTime = SearchSugUtils.getTimeFromFormattedDate(
                        item.getEndTime(),
                        "yyyy-MM-dd HH:mm:ss");
                if (currentTimeMillis > endTime && endTime > 0)
                {
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "reach end time");
                    }
                    continue;
                }
                String[] keyWords = item.getKeywordArray();
                if (keyWords == null || keyWords.length <= 0)
                {
                    continue;
                }
                // The inner break only leaves this plan's keywords, so the outer loop goes on and
                // a later matching plan overwrites mCurPlan: the last match wins.
                for (String word : keyWords)
                {
                    if (TextUtils.equals(word, curWord))
                    {
                        mCurKeyword = word;
                        mCurPlan = item;
                        mCurShowType = mCurPlan.getShowType();
                        found = true;
                        break;
                    }
                }
            }
            if (found)
            {
                // The frequency gate is checked once on the final match; pending UI message 8 is
                // removed before the request starts.
                if (mSearchSuggestionManager.canShowPlan(
                        mCurPlan.getPlanId(), mCurPlan.getShowFrequency(), mCurPlan.getShowInterval(),
                        mCurPlan.getExtra(), mCurPlan.getShowRule()))
                {
                    mHandler.removeMessages(8);
                    startPlanSearch(curWord);
                }
            }
        } catch (Exception e)
        {
        }
    }

    public String getCurKeyword()
    {
        return mCurKeyword;
    }

    /**
     * 获取当前搜索推荐触发点类型
     */
    public String getCurPlanType()
    {
        return mCurPlan == null ? null : mCurPlan.getPlanType();
    }

    /**
     * 所属哪一套配置信息
     */
    public String getCurPlanSource()
    {
        return mCurPlan == null ? null : mCurPlan.getPartner();
    }

    /**
     * 设置当前包名
     */
    public void setCurPackage(EditorInfo editorInfo)
    {
        // A null editor clears the package, which then matches no package list.
        mCurPackageName = editorInfo == null ? null : editorInfo.packageName;
    }

    /**
     * 获取当前包名
     */
    public String getCurPackage()
    {
        return mCurPackageName;
    }

    public EditorInfo getEditorInfo()
    {
        return mEditorInfo;
    }

    /**
     * 搜索逻辑
     */
    private void startPlanSearch(String curWord)
    {
        // Recording the text makes an immediate repeat a no-op in handleSearchRequest and
        // handleYuyinSearch.
        mLastSearchText = curWord;
        if (mHandler2 != null)
        {
            // The timeout message is armed before the request, so a silent server still ends
            // through mHandler2.
            mHandler2.postTimeoutMessage();
        }
        if (mSearchSugRequestManager == null)
        {
            mSearchSugRequestManager = new SearchSugRequestManager();
        }
        // The request carries mCurKeyword together with the plan type, partner, package and plan
        // id; the reply comes back through resultRequestListener.
        long id = mSearchSugRequestManager.getSearchSug(
                UrlAddresses.getUrlNonblocking("operationblc"), mCurKeyword,
                getCurPlanType(),
                getCurPlanSource(), curWord, mCurPackageName,
                getCurPlanId(),
                resultRequestListener);
        if ("3".equals(mCurShowType))
        {
            this.mSearchSugImgRequestId = id;
        } else
        {
            this.mSearchSugRequestId = id;
        }
    }

    /**
     * 取消搜索请求
     */
    public void cancelSearch()
    {
        // 取消请求
        if (mSearchSugRequestManager != null)
        {
            // Cancels plan requests, the ad request and pending mHandler2 messages, but not the
            // smart-search post, which cancelPendingRequests handles.
            mSearchSugRequestManager.cancelSearchSugRequest();
        }
        if (mAdProcessor != null)
        {
            mAdProcessor.cancel(mAdRequestId);
        }
        if (mHandler2 != null)
        {
            mHandler2.cancelPendingMessages();
        }
    }

    /**
     * 取消搜索并清空上次的输入与结果
     */
    public void dismissSearch()
    {
        cancelSearch();
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "dismiss mLastSearchText = " + mLastSearchText);
        }
        // 先清空之前的输入
        mLastSearchText = null;
        // 清空候选结果
        if (mCurItems != null)
        {
            // The list is cleared in place, so holders of mCurItems also see it empty.
            mCurItems.clear();
        }
    }

    /**
     * 获取搜索智能候选项的条目数
     */
    public int getCandidateCount()
    {
        return (mCurItems != null ? mCurItems.size() : 0);
    }

    /**
     * 获取识别的候选内容
     */
    public SearchSugProtos.Item getCandidateItemAt(int pos)
    {
        // pos must be below getCandidateCount(); only an empty or null list returns null.
        return mCurItems != null && mCurItems.size() > 0 ? mCurItems.get(pos) : null;
    }

    /**
     * 异步网络请求结果
     */
    @Override
    public void onResult(int errorCode, Object result, long id, int requestType)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "onResult requestType = " + requestType + ", errorCode = "
                    + errorCode + ", result = " + result);
            Logging.d(TAG, "onResult requestId = " + id + ", mSearchSugRequestId = "
                    + mSearchSugRequestId + ", mSearchSugImgRequestId = " + mSearchSugImgRequestId);
        }
        switch (requestType)
        {
            // Type 51 is the ad reply; both outcomes are logged with the latency since requestAd
            // and the current plan id, and only a non-empty list goes to mHandler2.selectAdItem.
            case 51:
                // The result is cast without a null check, so an ad reply is expected to carry a
                // NetAdInfo.
                NetAdInfo mNetAdInfo = (NetAdInfo) result;
                ArrayList<NetAdInfoItem> netSplashAdInfoList = mNetAdInfo.getNetSplashAdInfoItems();
                if (netSplashAdInfoList == null || netSplashAdInfoList.isEmpty())
                {
                    LogAgent.collectOpLog(AdLogHelper
                                    .getAdGetLog(mContext, "fail", "5",
                                            "native",
                                            String.valueOf((System.currentTimeMillis() - mAdRequestStartTime)), errorCode, result,
                                            mCurPlan == null ? null : mCurPlan.getPlanId()),
                            "oplog_settle");
                } else
                {
                    LogAgent.collectOpLog(AdLogHelper
                            .getAdGetLog(mContext, "suc", "5",
                                    "native",
                                    String.valueOf((System.currentTimeMillis() - mAdRequestStartTime)), errorCode, result,
                                    mCurPlan == null ? null : mCurPlan.getPlanId()), "oplog_settle");
                    if (mHandler2 != null)
                    {
                        mHandler2.selectAdItem(netSplashAdInfoList);
                    }
                }
                break;
            default:
                break;
        }
    }

    final void flushPendingResult()
    {
        // Sends one null result for a request started by handleCheckedRequest, then clears the
        // flag so it is not sent again.
        if (mReceived)
        {
            sendResultToHandler(mCurKeyword, null);
            mReceived = false;
        }
    }

    final void notifyLoadFailed()
    {
        if (mHandler != null)
        {
            // Message 6 tells the UI handler that the current image failed to load.
            Message message = mHandler.obtainMessage(6);
            mHandler.sendMessage(message);
        }
    }

    final void flushPendingResultAfterDismiss()
    {
        // Behaves exactly like flushPendingResult.
        if (mReceived)
        {
            sendResultToHandler(mCurKeyword, null);
            mReceived = false;
        }
    }

    /**
     * 设置当前触发点参数
     */
    public void setCurPlanParam(final String tag)
    {
        if (mCurPlan == null || tag == null)
        {
            return;
        }
        // Writes the tag into the current plan object, which is the same instance held in
        // mPlanList.
        mCurPlan.setParam(tag);
    }

    /**
     * 获取当前所有的触发点列表
     */
    public List<SearchConfigPlan> getPlans()
    {
        // Returns the live list, not a copy, so callers see the removals made by this class.
        return mPlanList;
    }

    /**
     * 获取当前触发点
     */
    public SearchConfigPlan getCurPlan()
    {
        return mCurPlan;
    }

    public String getCurPlanId()
    {
        return mCurPlan == null ? null : mCurPlan.getPlanId();
    }

    public void release()
    {
        // After release both handlers are null, so the methods that check them do nothing, and the
        // held bitmap is recycled.
        if (mSearchSuggestionCache != null)
        {
            mSearchSuggestionCache.close();
        }
        if (mHandler != null)
        {
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
            mHandler.removeMessages(3);
            mHandler.removeMessages(4);
            mHandler = null;
        }
        if (mHandler2 != null)
        {
            mHandler2.removeMessages(1);
            mHandler2.removeMessages(2);
            mHandler2.removeMessages(3);
            mHandler2.removeMessages(4);
            mHandler2.removeMessages(5);
            mHandler2.removeMessages(6);
            mHandler2.removeMessages(7);
            mHandler2.removeMessages(8);
            mHandler2.removeMessages(9);
            mHandler2 = null;
        }
        if (mCandidateAreaImageBitmap != null)
        {
            mCandidateAreaImageBitmap.recycle();
            mCandidateAreaImageBitmap = null;
        }
    }

    /**
     * 判断是否是语音翻译的展示类型
     */
    private boolean isSpeechLanguageCode(String dataSource)
    {
        // True only for show types "13" and "14".
        return !TextUtils.isEmpty(dataSource) && (TextUtils.equals(dataSource,
                "13")
                || TextUtils.equals(dataSource, "14"));
    }

    @Override
    public void onSuccess(byte[] data, long requestId)
    {
        if (mHandler2 != null)
        {
            // Stops the delayed update armed by sendSmartSearchRequest, then queues message 10
            // with the request id cast to int in arg1 and the raw bytes in obj.
            mHandler2.removeUpdateMessages();
            mHandler2.sendMessage(mHandler2.obtainMessage(10,
                    (int) requestId, 0, data));
        }
    }

    @Override
    public void onError(FlyNetException e, long requestId)
    {
        if (mHandler2 != null)
        {
            // On failure only the delayed update is removed; no result message is sent.
            mHandler2.removeUpdateMessages();
        }
    }

    @Override
    public void onComplete(long requestId)
    {
    }

    public boolean canShowType22(String pkg)
    {
        if (mPlanList == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(pkg))
        {
            return false;
        }
        String appName = PackageUtils.getApplicationName(pkg, mContext);
        // Only the first plan with show type "22" is checked; its package or app-name match is the
        // answer.
        for (SearchConfigPlan info : mPlanList)
        {
            if (null == info) continue;
            if ("22".equals(info.getShowType()))
            {
                return matchPkgOrAppName(info.getPackageArray(), info.getAppNameArray(), pkg, appName);
            }
        }
        return false;
    }

    public void readSugAsync(String fullText)
    {
        if (mAppConfig != null)
        {
            // Removes pending UI messages 8, 10 and 5, then runs the read on the serial executor
            // "read_sug", so reads run one at a time in order; without mAppConfig nothing happens.
            mHandler.removeMessages(8);
            mHandler.removeMessages(10);
            mHandler.removeMessages(5);
            AsyncExecutor.executeSerial(new SearchSugRequestTask(this, fullText), "read_sug");
        }
    }

    public boolean canShowType25(String pkg)
    {
        if (mPlanList == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(pkg))
        {
            return false;
        }
        String appName = PackageUtils.getApplicationName(pkg, mContext);
        // The first show-type-25 plan's id and extra are recorded before matching, so they are
        // kept even when the app does not match.
        for (SearchConfigPlan info : mPlanList)
        {
            if (null == info) continue;
            String showType = info.getShowType();
            if ("25".equals(showType))
            {
                mPlanIdType25 = info.getPlanId();
                mExtraType25 = info.getExtra();
                return matchPkgOrAppName(info.getPackageArray(), info.getAppNameArray(), pkg, appName);
            }
        }
        return false;
    }

    public String getPlanIdType25()
    {
        return mPlanIdType25;
    }

    public String getType25Extra()
    {
        return mExtraType25;
    }

    void handleBundleResult(Bundle data)
    {
        // Reads "keyword" and "result" from the bundle and passes the parsed documents to
        // handleLocalSearchResult.
        String word = data.getString("keyword");
        String result = data.getString("result");
        DocumentResponse response = new DocumentResponse(result);
        handleLocalSearchResult(response, word);
    }

    public boolean hasPlans()
    {
        return mPlanList != null && !mPlanList.isEmpty();
    }

    public boolean canShowType5(String mCurPkg)
    {
        if (mPlanList == null)
        {
            return false;
        }
        if (TextUtils.isEmpty(mCurPkg))
        {
            return false;
        }
        String curAppName = PackageUtils.getApplicationName(mCurPkg, mContext);
        for (SearchConfigPlan info : mPlanList)
        {
            if (null == info)
            {
                continue;
            }
            // Only the first plan of type "5" with sub type "114" decides the answer.
            if ("5".equals(info.getPlanType())
                    && "114".equals(info.getSubType()))
            {
                return matchPkgOrAppName(info.getPackageArray(), info.getAppNameArray(), mCurPkg, curAppName);
            }
        }
        return false;
    }

    public void setSmartCardData(SearchSugCandidateSmartCardData smartCardData)
    {
        this.mSmartCardData = smartCardData;
    }

    public SearchSugCandidateSmartCardData getSmartCardData()
    {
        // Cached card data is returned only while the current plan is a card show type: "18", "19"
        // or "21".
        if (mCurPlan != null && ("18".equals(mCurPlan.getShowType())
                || "19".equals(mCurPlan.getShowType())
                || "21".equals(mCurPlan.getShowType())))
        {
            return mSmartCardData;
        }
        return null;
    }

    public List<ICandidateWord> getCandidatesBeforeCommit(String text, int length)
    {
        List<ICandidateWord> result = null;
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "beforeCommitText: " + text + "&" + length);
        }
        // Returns null without an IME core; otherwise a list that is empty when nothing matched.
        if (mImeCore != null)
        {
            // Any old image data is cleared first so that getCandidateData can build new data for
            // this commit.
            clearCandidateImage();
            result = new ArrayList<ICandidateWord>();
            SearchSugCandidateData searchSugCandidateData =
                    getCandidateData(text, mImeCore.getEditorInfo());
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG,
                        "beforeCommitText: searchSugCandidateData = " + searchSugCandidateData);
            }
            if (searchSugCandidateData instanceof SearchSugCandidateSmartCardData)
            {
                SearchSugCandidateSmartCardData smartCardData =
                        (SearchSugCandidateSmartCardData) searchSugCandidateData;
                if (smartCardData != null)
                {
                    // Card data with no useful items for this device is treated as no card, and
                    // null is cached.
                    List<SearchSugProtos.Item> sugItems = smartCardData.getUsefulSug(mContext);
                    if (sugItems == null || sugItems.size() == 0)
                    {
                        smartCardData = null;
                    }
                }

                // 缓存卡片数据
                setSmartCardData(smartCardData);
                if (smartCardData != null)
                {
                    cancelSearch();
                    if (Logging.isDebugLogging())
                    {
                        Logging.d(TAG, "beforeCommitText " + text + "&" + length);
                    }
                    List<SearchSugProtos.Item> sugItemList = smartCardData.getSugItems();
                    // Each card item becomes a candidate word with word context 8192.
                    for (SearchSugProtos.Item item : sugItemList)
                    {
                        SmartResult smartResult = new SmartResult();
                        smartResult.setWordContext((short) 8192);
                        smartResult.setWord(item.sugword);
                        result.add(smartResult);
                    }
                }

            } else if (searchSugCandidateData instanceof SearchSugCandidateImageData)
            {
                SearchSugCandidateImageData imageData =
                        (SearchSugCandidateImageData) searchSugCandidateData;
                if (imageData != null)
                {
                    // An image match adds one candidate with an empty word and word context 16384;
                    // the request started by getCandidateData is cancelled here.
                    cancelSearch();
                    SmartResult smartResult = new SmartResult();
                    smartResult.setWordContext((short) 16384);
                    smartResult.setWord("");
                    result.add(smartResult);
                }
            }
        }
        return result;
    }

    public void setSuppressed(boolean suppressed)
    {
        this.mSuppressed = suppressed;
    }

    public boolean isSuppressed()
    {
        return mSuppressed;
    }

    void handleSmartResponse(final int requestId, final byte[] data)
    {
        // Replies for any other request type are ignored; mKeyBytes from the matching send decodes
        // the data.
        if (requestId == mRequestWordType)
        {
            List<SmartSugResult> result = mSearchSugParser.parseEncrypted(data, mKeyBytes);
            if (result == null || result.isEmpty())
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "the sug result is empty");
                }
                // An empty or undecodable reply logs FT89002 "fail" and publishes nothing.
                reportSearchOpLog("FT89002",
                        "fail");
                return;
            }
            reportSearchOpLog("FT89002",
                    "suc");
            publishSmartResults(result);

        }
    }

    private void publishSmartResults(List<SmartSugResult> words)
    {
        if (words == null || words.isEmpty())
        {
            return;
        }

        // The list is replaced with a copy of the results; mResultType -1 marks these, while local
        // results use 1.
        mSearchSmartSugWordList = new ArrayList<ISearchSmartSugWord>(words.size());
        mSearchSmartSugWordList.addAll(words);
        if (mHandler != null)
        {
            mResultType = -1;
            mHandler.sendMessage(mHandler.obtainMessage(5));
        }
    }

    private void handleLocalSearchResult(final DocumentResponse response, final String keyword)
    {
        // Empty documents leave the previous word list and result type in place.
        if (response.documents == null || response.documents.size() <= 0)
        {
            return;
        }
        mSearchSmartSugWordList = new ArrayList<ISearchSmartSugWord>(
                response.documents.size());

        for (int i = 0; i < response.documents.size(); i++)
        {
            SmartWordItem item = response.documents.get(i);
            mSearchSmartSugWordList.add(item);
        }
        if (mHandler != null)
        {
            // FT11305 with package and keyword is logged only when a candidate callback is set.
            if (mSearchCandidateCallback != null)
            {
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("opcode", "FT11305");
                map.put("d_pkg", mCurPackageName);
                map.put("d_word", keyword);
                LogAgent.collectOpLog(map, "oplog_settle");
            }
            mResultType = 1;
            mHandler.sendMessage(mHandler.obtainMessage(5));
        }
    }

    public int getResultType()
    {
        return mResultType;
    }

    /**
     * 取消消息Handler队列消息
     */
    public void cancelPendingRequests()
    {
        // Removes pending ad messages and cancels the smart-search post; plan requests are left to
        // cancelSearch.
        if (mHandler2 != null)
        {
            mHandler2.removeAdMessages();
        }
        if (mSearchSugRequest != null)
        {
            mSearchSugRequest.cancel();
        }
    }

    public void onSearchClosed()
    {
        // Cancels pending smart-search work, then tells the candidate callback that the smart
        // search closed.
        cancelPendingRequests();

        if (mSearchCandidateCallback != null)
        {
            mSearchCandidateCallback.notifySmartSearchSugClose();
        }
    }

    /**
     * 上报实时搜索日志
     */
    private void reportSearchOpLog(String opcode, String d_search)
    {
        // Every smart-search log includes the real-time search setting under "d_res".
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("d_res", AssistSettings.getSearchSugRealTimeSearch());
        map.put("opcode", opcode);
        map.put("d_search", d_search);
        LogAgent.collectOpLog(map);
    }
}
