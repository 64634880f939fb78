/*
 * Requests ads and acts on clicks on them. getAd passes the request to a GetAdRequestManager
 * created on first use with this object as its listener, and onResult relays type 51 results to
 * the listener stored by the latest getAd call. handleAdClick puts the press and release
 * coordinates into the item's landing URL and writes it back onto the item. It then branches on
 * the item's action code: open a browser or in-app page, start the download flow, fetch the real
 * link on a worker thread, or wake a third-party app. Tracking URLs and operation logs go out
 * through AdUtils and LogAgent.
 */
package com.iflytek.inputmethod.ad.entity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.AdDstLinkFetcher;
import app.CancelDownloadClickListener;
import app.StartDownloadClickListener;
import app.StringResAd;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.inputmethod.ad.listener.DownloadAdListener;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.pb.wrapper.GetAdRequestManager;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.TreeMap;

public class AdProcessor implements OnGetAdResultListener
{	

    /**
     * Values for the adSource argument of handleAdClick; FROM_OPERATION_CARD makes in-app pages
     * open with code 2003 instead of -1, and only FROM_SPLASH lets unknown action codes open a
     * page.
     */
    public static final int FROM_NONE = -1;

    public static final int FROM_OPERATION_CARD = 0;

    public static final int FROM_SPLASH = 1;

    private Context mContext;

    /**
     * Built lazily on the first getAd and reused after that, so every request reports back through
     * this object's onResult.
     */
    private GetAdRequestManager mAdRequestManager;

    /**
     * Overwritten by every getAd, so results of any request still in flight are forwarded to the
     * listener of the most recent call.
     */
    private OnGetAdResultListener mListener;

    private BlcPbRequest mBlcHttpRequest;

    private AssistProcessService mAssistProcessService;

    public AdProcessor(Context context, AssistProcessService assistProcessService)
    {
        mContext = context;
        mAssistProcessService = assistProcessService;
    }

    /**
     * The listener is stored before the request starts, so a result that arrives quickly still
     * finds it; the manager's return value is passed back unchanged.
     */
    public long getAd(String screenRF, String canvasRF, String scene, String placeId, String webviewRF, int manuAdCampaignId, OnGetAdResultListener resultListener)
    {
        mListener = resultListener;
        if (mAdRequestManager == null)
        {
            mAdRequestManager = new GetAdRequestManager(this);
        }
        return mAdRequestManager.getAd(screenRF, canvasRF, scene, placeId, webviewRF, manuAdCampaignId, mAssistProcessService, mContext);
    }

    /**
     * x,y fill the press placeholders and x2,y2 the release placeholders of the landing URL; a
     * null item is ignored.
     */
    public void handleAdClick(int x, int y, int x2, int y2, NetAdInfoItem netAdInfoItem, DownloadAdListener processDownloadAd, int adSource)
    {
        if (netAdInfoItem == null)
        {
            return;
        }
        int action = ConvertUtils.getInt(netAdInfoItem.mAction);
        String url = netAdInfoItem.mActionParam;
        url = AdProcessor.replaceLandingUrl(x, y, x2, y2, url);
        // Written back so the download listener, the link fetcher and handleWakeUpClient all read
        // the coordinate-filled URL from the item rather than the raw one.
        netAdInfoItem.mActionParam = url;
        switch (action)
        {
            case 1:
                // Browser first; the in-app page opens only when launchBrowser reports failure.
                if (!CommonSettingUtils.launchBrowser(mContext, url))
                {
                    if (adSource == FROM_OPERATION_CARD)
                    {
                        CommonSettingUtils.launchMmpActivity(mContext, url, true, 2003);
                    }
                    else
                    {
                        CommonSettingUtils.launchMmpActivity(mContext, url, true, -1);
                    }
                }
                break;
            // Codes 2 and 6 both hand the whole item to the download listener; with no listener
            // the click does nothing.
            case 2:
            case 6:
                if (processDownloadAd != null)
                {
                    processDownloadAd.processDownloadAd(netAdInfoItem);
                }
                break;
            // The listener is required because the real download address is resolved
            // asynchronously and delivered to it by AdDstLinkFetcher.
            case 9:
                if (processDownloadAd != null)
                {
                    fetchAdUrl(url, netAdInfoItem, processDownloadAd);
                }
                break;
            case 7:
                if (adSource == FROM_OPERATION_CARD)
                {
                    CommonSettingUtils.launchMmpActivity(mContext, url, true, 2003);
                }
                else
                {
                    CommonSettingUtils.launchMmpActivity(mContext, url, true, -1);
                }
                break;
            case 8:
                handleWakeUpClient(netAdInfoItem);
                break;
            // Unknown codes open a page only for splash clicks with a non-null URL; an item whose
            // mPlatformId is 0 opens without a title bar.
            default:
                if (FROM_SPLASH == adSource)
                {
                    if (url != null)
                    {
                        if (netAdInfoItem.mPlatformId == 0)
                        {
                            CommonSettingUtils.launchMmpActivityWithoutTitleBar(mContext, url, true, -1);
                        }
                        else
                        {
                            CommonSettingUtils.launchMmpActivity(mContext, url, true, -1);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Does nothing without the assist service or an item. After the storage and network check,
     * AppDownloadHandler may claim the click for an existing download state, and then no dialog
     * appears. Otherwise a new confirm dialog is shown whose buttons share one DownloadHelper and
     * the item.
     */
    public void processAdDownload(Dialog adDownloadDialog, NetAdInfoItem netAdInfoItem)
    {
        if (mAssistProcessService == null || netAdInfoItem == null)
        {
            return;
        }
        int validResult = DownloadUtils.checkSdAndNet(mContext);
        // A check result of 900 shows the no-network tip and stops before any download work.
        if (validResult == 900)
        {
            ToastUtils.show(mContext, mContext.getString(StringResAd.tip_suggestion_send_no_net), false);
            return;
        }
        else if (validResult == 900)
        {
            ToastUtils.show(mContext, mContext.getString(StringResAd.error_sdcard_invalid), false);
            return;
        }
        DownloadHelper downloadHelper = new DownloadHelperImpl(mContext, mAssistProcessService.getDownloadHelper());
        String downloadPath = netAdInfoItem.mActionParam;
        // The item's action parameter is the lookup key, so after handleAdClick the
        // coordinate-filled URL identifies the download.
        DownloadObserverInfo downloadResponse = downloadHelper.getDownloadInfo(downloadPath);
        if (AppDownloadHandler.handleAppDownloadClick(mContext, downloadResponse, netAdInfoItem.mPkgName, mAssistProcessService))
        {
            return;
        }
        // The caller's dialog is closed first so two download dialogs never stack.
        if (adDownloadDialog != null && adDownloadDialog.isShowing())
        {
            adDownloadDialog.dismiss();
        }
        Dialog dialog = DialogUtils.createAdDownloadDialog(mContext, new CancelDownloadClickListener(this, downloadHelper, netAdInfoItem), new StartDownloadClickListener(this, netAdInfoItem, downloadHelper));
        if (dialog != null)
        {
            dialog.show();
        }
    }

    /**
     * 第三方app广告唤醒处理
     */
    public void handleWakeUpClient(NetAdInfoItem netAdInfoItem)
    {
        // The intent comes from the deep link plus package, and it starts only if something can
        // resolve it. Success URLs are reported only after startActivity returns. On failure the
        // failure URLs are reported before the landing page opens, browser first and the in-app
        // page as fallback.
        Intent intent = IntentUtils.getUriIntent(netAdInfoItem.mDeepLink, netAdInfoItem.mPkgName);
        if (intent != null && IntentUtils.isExistIntent(mContext, intent))
        {
            mContext.startActivity(intent);
            reportUrls(netAdInfoItem.mWakeSuccUrls);
        }
        else
        {
            // 唤醒失败，直接跳转
            String landingUrl = netAdInfoItem.mActionParam;
            reportUrls(netAdInfoItem.mWakeFailUrls);
            // With an empty landing URL only the failure report is sent and nothing opens.
            if (!TextUtils.isEmpty(landingUrl))
            {
                if (!CommonSettingUtils.launchBrowser(mContext, landingUrl))
                {
                    CommonSettingUtils.launchMmpActivity(mContext, landingUrl, true, -1);
                }
            }
        }
    }

    public void cancel(long rf)
    {
        if (mBlcHttpRequest != null)
        {
            mBlcHttpRequest.cancel();
            mBlcHttpRequest = null;
        }
    }

    /**
     * The whole string goes to AdUtils as is, and AdUtils decides how it is split and requested;
     * logging happens only in debug builds.
     */
    public void reportUrls(String urls)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d("AdProcessor", "reportUrls: urls = " + urls);
        }
        AdUtils.reportUrls(mContext, mAssistProcessService, urls);
    }

    /**
     * Same as reportUrls, except that AdUtils also gets the press and release coordinates for the
     * URLs.
     */
    public void reportReplacedUrls(int clkX, int clkY, int upX, int upY, String urls)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d("AdProcessor", "reportReplacedUrls: urls = " + urls);
        }
        AdUtils.reportReplacedUrls(mContext, mAssistProcessService, clkX, clkY, upX, upY, urls);
    }

    public void uploadAdOpLog(TreeMap<String, String> paramMap)
    {
        uploadAdOpLog(paramMap, true);
    }

    /**
     * realTime true sends the map on the "oplog_rt" channel for immediate upload; false queues it
     * for batch upload. The one-argument overload always uses real time.
     */
    public void uploadAdOpLog(TreeMap<String, String> paramMap, boolean realTime)
    {
        if (realTime)
        {
            LogAgent.collectOpLog(paramMap, "oplog_rt");//实时上传
        }
        else
        {
            LogAgent.collectOpLog(paramMap);//批量上传
        }
    }

    /**
     * Static accessor for another object's context; passing null throws NullPointerException.
     */
    public static Context getContext(AdProcessor adProcessor)
    {
        return adProcessor.mContext;
    }

    /**
     * Puts clickId wherever __CLICK_ID__ appears in clickUrl, by way of replaceClickId.
     */
    public static String buildClickUrl(String clickUrl, String clickId)
    {
        return replaceClickId(clickUrl, clickId);
    }

    /**
     * A null or empty url is returned unchanged. Otherwise each coordinate is passed as a decimal
     * string with its placeholder name, so a press at x=120 supplies "120" for IT_CLK_PNT_DOWN_X.
     */
    public static String replaceLandingUrl(int x, int y, int x2, int y2, String url)
    {

        if (!TextUtils.isEmpty(url))
        {
            url = AdUtils.convertUrl(String.valueOf(x), String.valueOf(y), String.valueOf(x2), String.valueOf(y2), url,
                    "IT_CLK_PNT_DOWN_X", "IT_CLK_PNT_DOWN_Y", "IT_CLK_PNT_UP_X",
                    "IT_CLK_PNT_UP_Y");
        }
        return url;
    }

    // 在线程里获取真实的下载地址
    private static void fetchAdUrl(String clickDstUrl, NetAdInfoItem netAdInfoItem, DownloadAdListener downloadAdListener)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d("AdProcessor", "get url = " + clickDstUrl);
        }
        // Runs on AsyncExecutor so resolving the link does not block the thread that handled the
        // click.
        AdDstLinkFetcher run = new AdDstLinkFetcher(clickDstUrl, netAdInfoItem, downloadAdListener);
        AsyncExecutor.execute(run);
    }

    // 替换urls里面的__CLICK_ID__
    private static String replaceClickId(String clickUrl, String clickId)
    {
        return AdUtils.convertUrlKeyWord(clickUrl, "__CLICK_ID__", clickId);
    }

    /**
     * Only type 51 is forwarded, and other types are dropped. Code 0 passes the payload through,
     * while any other code passes null so the listener never sees data from a failed request.
     * Nothing is sent when no listener is set.
     */
    @Override
    public void onResult(int code, Object obj, long rf, int type)
    {
        if (type == 51)
        {
            if (code == 0)
            {
                if (mListener != null)
                {
                    mListener.onResult(0, obj, rf, 51);
                }
            }
            else
            {
                if (mListener != null)
                {
                    mListener.onResult(code, null, rf, 51);
                }
            }
        }
    }
}
