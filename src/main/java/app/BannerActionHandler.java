/*
 * Turns a tap on an expression banner into an action: it logs the tap, then routes on the banner's
 * action code to a browser launch, an in-app jump through DetailJumpUtils, an MMP activity or an
 * application download. All methods are static and share no state, so the caller supplies the
 * context, navigation callback, assist service and its own view type on every call.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.ExpressionBanner;
import com.iflytek.inputmethod.depend.appdeal.AppDownloadHandler;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

import java.util.TreeMap;

public class BannerActionHandler
{

    public BannerActionHandler()
    {
    }

    public static void handleBannerClick(Context context, ExpressionBanner expressionbanner, SettingViewController appdatacallback, AssistProcessService assistprocessservice, int i)
    {
        // A null banner or an empty action parameter does nothing, not even the log; every branch
        // below relies on mActionParam.
        if (expressionbanner != null && !TextUtils.isEmpty(expressionbanner.mActionParam))
        {
            TreeMap<String, String> treemap = new TreeMap<>();
            treemap.put("opcode", "FT13006");
            treemap.put("d_emoji_banner", String.valueOf(expressionbanner.mBannerId));
            // The op log is sent before the switch, so taps on banners with an unknown action code
            // are still logged even though they then do nothing.
            LogAgent.collectOpLog(treemap);
            switch (expressionbanner.mAction)
            {
            default:
                return;

            case 100:
                openBrowserUrl(context, expressionbanner, assistprocessservice);
                return;

            case 101:
                DetailJumpUtils.jumpToExpression(expressionbanner.mActionParam, appdatacallback);
                return;

            case 102:
                launchMmpPage(context, expressionbanner);
                return;

            case 104:
                DetailJumpUtils.jumpToExpressionClassify(expressionbanner.mBannerName, expressionbanner.mActionParam, appdatacallback);
                return;

            case 103:
                handleDownloadClick(context, expressionbanner, assistprocessservice);
                return;

            case 115:
                // Codes 115 and 116 leave routing to DetailJumpUtils through the banner's
                // mActionType; i is the caller's view type, for example 13056 from
                // ExpressionClassifyPage.
                DetailJumpUtils.dispatchJump(expressionbanner.mActionType, expressionbanner.mActionParam, appdatacallback, i);
                return;

            case 116:
                DetailJumpUtils.dispatchJumpWithExtra(expressionbanner.mActionType, expressionbanner.mBannerName, expressionbanner.mActionParam, i, appdatacallback);
                break;
            }
        }
    }

    /**
     * Starts an application download for the URL in mActionParam. AppDownloadHandler gets the
     * click first; a new download is queued only when it returns false and
     * DownloadUtils.checkAndShowToast returns true. Without an assist service or its download
     * helper the tap is dropped.
     */
    private static void handleDownloadClick(Context context, ExpressionBanner expressionbanner, AssistProcessService assistprocessservice)
    {
        if (assistprocessservice != null && assistprocessservice.getDownloadHelper() != null)
        {
            DownloadHelper downloadhelper = new DownloadHelperImpl(context, assistprocessservice.getDownloadHelper());
            if (!AppDownloadHandler.handleAppDownloadClick(context, downloadhelper.getDownloadInfo(expressionbanner.mActionParam), null, assistprocessservice) && DownloadUtils.checkAndShowToast(context))
            {
                DownloadExtraBundle downloadextrabundle = new DownloadExtraBundle();
                downloadextrabundle.putString("app_download_area", "3");
                // Title and description both come from the mmp application strings, and the area
                // tag "3" travels in the extra bundle.
                downloadhelper.download(8, context.getString(StringIds.downloadType_mmp_application), context.getString(StringIds.downloadType_mmp_application_desc), expressionbanner.mActionParam, DownloadUtils.getDownloadPath(), downloadextrabundle, 262155);
            }
        }
    }

    private static void launchMmpPage(Context context, ExpressionBanner expressionbanner)
    {
        CommonSettingUtils.launchMmpActivity(context, expressionbanner.mActionParam, true, -1);
    }

    /**
     * Opens mActionParam in a browser only when the assist service and its app config both exist;
     * otherwise the tap is silently ignored.
     */
    private static void openBrowserUrl(Context context, ExpressionBanner expressionbanner, AssistProcessService assistprocessservice)
    {
        if (assistprocessservice != null && assistprocessservice.getAppConfig() != null)
            CommonSettingUtils.launchBrowserUrl(context, expressionbanner.mActionParam, new AppConfig(context, assistprocessservice.getAppConfig()));
    }
}
