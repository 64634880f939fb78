/*
 * Shows the notice center page: a list of menu notices taken from the assist process's notice
 * manager, where a tap sends the notice to a browser, a settings view, a plugin screen, a
 * download, a login, an SMS or a share, and a long press offers deletion. The constructor binds
 * the main and assist process services through listener objects; MainProcessListener4 stores the
 * main one in mainProcess, and several actions check these fields first and quietly do nothing
 * while they are null. onCreate must run before updateNoticeData can fill the adapter, and
 * onDestroy unbinds both services. A tap goes from handleNoticeClick to handleNoticeAction, which
 * picks a branch by notice type and action id, and type 1042 goes on to handleCommonAction, which
 * picks by action id alone.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.ProtocolParams;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.interfaces.AppconfigAidl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.notice.widget.NoticeAdapter;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.share.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeCenterView extends BasePage implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, NoticeAdapter.NoticeShowListener
{

    private ListView noticeListView;

    private ImageView backView;

    private TextView titleView;

    private View contentView;

    SettingViewController hostCallback;

    NoticeAdapter noticeAdapter;

    /**
     * Created on the first long press and reused after that; onDestroy clears the reference, so a
     * later long press would build a new one.
     */
    private Dialog deleteDialog;

    /**
     * Built on the first download request that passes all of downloadMmpApp's checks, wrapping the
     * assist process's helper, then reused with its display dialog attached.
     */
    private DownloadHelperImpl downloadHelper;

    /**
     * Set at the start of onCreate; updateNoticeData refuses to touch the adapter until it is
     * true.
     */
    private boolean viewCreated;

    private BundleContext bundleContext;

    /**
     * Null until its bundle listener connects; every use below either checks it for null or passes
     * it on as it is.
     */
    AssistProcessService assistProcessService;

    /**
     * Set by MainProcessListener4 when the main process connects; only launchLogin reads it.
     */
    IMainProcess mainProcess;


    /**
     * The listener fields are declared at the end of the class, but their initialisers run before
     * this body, so bindService gets non-null listeners, and onDestroy later unbinds those same
     * objects.
     */
    public NoticeCenterView(Context context, SettingViewController hostCallback, BundleContext bundleContext)
    {
        super(context);
        this.hostCallback = hostCallback;
        this.bundleContext = bundleContext;
        bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }


    /**
     * Page id of the notice center; its decimal text, "17920", is sent as the view_source extra
     * with many of the launches below.
     */
    @Override
    public int getViewType()
    {
        return 17920;
    }


    @Override
    public View getView()
    {
        return contentView;
    }


    @Override
    public void onCreate(Intent intent)
    {
        viewCreated = true;
        // Inflated without a parent, so getView returns null until onCreate has run.
        contentView = LayoutInflater.from(context).inflate(LayoutRes.notice_center_view, null);

        titleView = (TextView) contentView.findViewById(IdRes.common_title_text_view);
        titleView.setText(StringRes.notice_center);

        backView = (ImageView) contentView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(new ViewClickListener(this));

        noticeListView = (ListView) contentView.findViewById(IdRes.notice_list_view);
        noticeListView.setOnItemClickListener(this);
        noticeListView.setOnItemLongClickListener(this);
        noticeAdapter = new NoticeAdapter(context);
        noticeAdapter.setNoticeShowListener(this);
        noticeListView.setAdapter(noticeAdapter);
    }


    @Override
    public void onResume(Intent intent, boolean isResume)
    {
    }


    /**
     * Only hides the delete dialog; it stays built, so a later long press shows the same instance
     * again.
     */
    @Override
    public void onHide()
    {
        if (deleteDialog != null && deleteDialog.isShowing())
        {
            deleteDialog.hide();
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        deleteDialog = null;
        bundleContext.unBindService(mainServiceListener);
        bundleContext.unBindService(assistServiceListener);
    }


    /**
     * Positions outside 0 to getCount() - 1 are ignored, so getItem is only asked for a real row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position >= 0 && position < noticeAdapter.getCount())
        {
            NoticeItem subItem = noticeAdapter.getItem(position);
            handleNoticeClick(subItem);
        }
    }


    /**
     * Returns true only when a valid row was pressed and the delete dialog was shown, which
     * consumes the event so no click follows; any other position returns false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        boolean isConsume = false;
        if (position >= 0 && position < noticeAdapter.getCount())
        {
            showDeleteDialog(position);
            isConsume = true;
        }

        return isConsume;
    }

    /**
     * The delete dialog is created once and reused, so the row to act on is kept in this field
     * rather than inside the dialog's listener.
     */
    int position;


    /**
     * The dialog is built once with fixed texts and a NoticeRemoveListener holding this view;
     * between presses only position changes. Example: long-pressing row 3 and then row 5 shows the
     * same dialog, with position now 5.
     */
    private void showDeleteDialog(int position)
    {
        this.position = position;
        if (deleteDialog == null)
        {
            deleteDialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context, 0, context
                    .getString(StringRes.delete_notice_msg_confirm), context.getString(StringRes.button_text_delete),
                    new NoticeRemoveListener(this), context.getString(StringRes.button_text_cancel), null);
        }

        deleteDialog.show();
    }


    /**
     * The caller's key/value pair is added only if both are non-empty, so a null client id
     * produces no id extra. View 13056 also gets the app name as expression_classify_name, view
     * 7936 gets fixed recommend-source extras, and view_source is always added. Example:
     * launchSetting(7936, "app_id", "42") sends app_id=42, App_Recommend_From=home_page,
     * app_download_area=17 and view_source=17920.
     */
    private void launchSetting(int viewType, String extraKey, String extraValue)
    {
        Bundle extraData = new Bundle();
        if (!TextUtils.isEmpty(extraValue) && !TextUtils.isEmpty(extraKey))
        {
            extraData.putString(extraKey, extraValue);
        }
        if (viewType == 13056)
        {
            extraData.putString("expression_classify_name", context.getResources().getString(
                    StringRes.app_name));
        }
        if (viewType == 7936)
        {
            extraData.putString("App_Recommend_From", "home_page");
            extraData.putString("app_download_area", "17");
        }
        extraData.putString("view_source", String.valueOf(getViewType()));
        SettingLauncher.launch(context, extraData, viewType);
    }


    /**
     * Every non-null item is logged as a click under the oplog_settle tag before dispatch, so
     * notices whose key code matches neither case are still counted. Key code -16 goes to the
     * type/action dispatcher. Key code -35 opens skin details only when the serializable extra
     * really is a NetworkSkinItem; otherwise nothing opens.
     */
    private void handleNoticeClick(NoticeItem subItem)
    {
        if (subItem != null)
        {
            collectOpLog(NoticeLogUtils.getNoticeClickLog(subItem.mMsgId), "oplog_settle");
            switch (subItem.mKeyCode)
            {
                case -16:
                    handleNoticeAction(subItem);
                    break;

                case -35:
                    if (subItem.mSerializableExtraObj instanceof NetworkSkinItem)
                    {
                        launchSkinDetail((NetworkSkinItem) subItem.mSerializableExtraObj);
                    }
                    break;
            }
        }
    }


    private void handleNoticeAction(NoticeItem subItem)
    {
        int actionId = subItem.mActionId;
        int msgId = subItem.mMsgId;
        int typeId = subItem.mTypeId;
        String apkUrl = subItem.mDownUrl;
        String opurl = subItem.mOpenUrl;
        // The client id is reused below as a plugin package, theme id, app id, banner parameter or
        // expression id, depending on the branch.
        String cilentId = subItem.mCilentId;
        Bundle _extra;
        HashMap<String, String> mLogMap;
        // 先按通知类型,再按动作分发
        switch (typeId)
        {
            case 1001:
            case 1004:
            case 1008:
            case 1033:
                // For these four actions, a notice that carries both a download URL and an open
                // URL gets the two-item chooser whatever the action id is; the single-action
                // branches below run only when one of the URLs is missing. Example: action 3001
                // with both URLs shows the chooser instead of opening the browser.
                if (actionId == 3001 || actionId == 3005 || actionId == 3004 || actionId == 3042)
                {
                    if (apkUrl != null && opurl != null)
                    {
                        // 同时有下载地址和打开地址时,让用户选择
                        ArrayList<String> actionList = new ArrayList<>();
                        // Each entry is the localized label with its URL appended;
                        // ActionDialogListener receives both URLs, the action id and the item.
                        actionList.add(context.getString(StringRes.logo_menu_notify_action_down) + apkUrl);
                        actionList.add(context.getString(StringRes.logo_menu_notify_action_watch) + opurl);
                        String[] actions = actionList.toArray(new String[0]);
                        DialogUtils.createListDialog(context, context.getString(StringRes.logo_menu_notify_action),
                                actions, new ActionDialogListener(this, apkUrl, opurl, actionId, subItem)).show();
                    }
                    else if (actionId == 3001)
                    {
                        CommonSettingUtils.launchBrowser(context, opurl);
                    }
                    else if (actionId == 3004)
                    {
                        CommonSettingUtils.launchMmpActivity(context, opurl, true, 2004);
                    }
                    else if (actionId == 3005)
                    {
                        downloadMmpApp(apkUrl, subItem.mPrompt);
                    }
                    else if (actionId == 3042 && !TextUtils.isEmpty(subItem.mOpenUrl))
                    {
                        openNoticeUri(subItem);
                    }
                }
                else if (actionId == 3009)
                {
                    String focus = subItem.mFocus;
                    // For action 3009, only the handwriting-effect plugin focus is acted on; any
                    // other focus value does nothing.
                    if (focus != null && "com.iflytek.inputmethod.handwriteeffect".equals(focus))
                    {
                        launchPluginDetail("com.iflytek.inputmethod.handwriteeffect");
                    }
                }
                else if (actionId == 3020)
                {
                    // Opens view 768 when the splash screen check is true and view 1888 directly
                    // otherwise; in both cases launch_view_from_type is 1888 and back_view is
                    // 12288.
                    int viewtype = 768;
                    if (!CommonSettingUtils.isShowJumpSplashScreen(assistProcessService))
                    {
                        viewtype = 1888;
                    }
                    _extra = new Bundle();
                    _extra.putString("view_source", String.valueOf(getViewType()));
                    _extra.putInt("back_view", 12288);
                    _extra.putInt("launch_view_from_type", 1888);
                    SettingLauncher.launch(context, _extra, viewtype);
                }
                else if (actionId == 3031)
                {
                    launchPluginActivity();
                }
                else if (actionId == 3035)
                {
                    launchPluginDetail(cilentId);
                }
                else if (actionId == 3036)
                {
                    launchPluginDetail(cilentId);
                }
                break;

            case 1002:
            case 1009:
                // Action 3002 and any action not listed for these two types behave the same way:
                // they log FT13001 under the plain oplog tag and open view 1810.
                if (actionId == 3002)
                {
                    mLogMap = new HashMap<String, String>();
                    mLogMap.put("opcode", "FT13001");
                    mLogMap.put("d_recommend", "act");
                    collectOpLog(mLogMap);
                    SettingLauncher.launch(context, 1810);
                }
                else if (actionId == 3019)
                {
                    try
                    {
                        // Long.parseLong also throws NumberFormatException for a null string, so a
                        // missing or non-numeric client id, such as "abc", skips the launch
                        // through the catch below.
                        long themeId = Long.parseLong(subItem.mCilentId);
                        // Same splash rule as action 3020, with 8192 as both the direct view and
                        // the from-type.
                        int viewtype = 768;
                        if (!CommonSettingUtils.isShowJumpSplashScreen(assistProcessService))
                        {
                            viewtype = 8192;
                        }
                        _extra = new Bundle();
                        _extra.putLong("ClassiflyThemeId", themeId);
                        _extra.putInt("back_view", 12288);
                        _extra.putInt("launch_view_from_type", 8192);
                        SettingLauncher.launch(context, _extra, viewtype);
                    }
                    catch (NumberFormatException e)
                    {
                        // 主题ID不合法时不跳转
                    }
                }
                else if (actionId == 3024)
                {
                    SettingLauncher.launch(context, 1809);
                }
                else if (actionId == 3023)
                {
                    launchSetting(7424, "ThemeId", cilentId);
                }
                else
                {
                    mLogMap = new HashMap<String, String>();
                    mLogMap.put("opcode", "FT13001");
                    mLogMap.put("d_recommend", "act");
                    collectOpLog(mLogMap);
                    SettingLauncher.launch(context, 1810);
                }
                break;

            case 1003:
                if (actionId == 3003)
                {
                    launchLogin();
                }
                break;

            case 1005:
                if (actionId == 3004)
                {
                    // Here the download URL field, not the open URL, is the base of the feedback
                    // page; without it nothing opens.
                    if (apkUrl != null)
                    {
                        CommonSettingUtils.launchMmpActivity(context, FeedbackUtils.getFeedbackUrl(context,
                                assistProcessService, apkUrl), true, -1, true, true, false);
                    }
                }
                else if (actionId == 3006)
                {
                    // Takes the feedback index address from the URL table without waiting for it.
                    CommonSettingUtils.launchMmpActivity(context, FeedbackUtils.getFeedbackUrl(context,
                            assistProcessService, UrlAddresses.getUrlNonblocking("feedbackindexaddr")), true, -1,
                            true, true, false);
                }
                break;

            case 1011:
            case 1022:
                if (actionId == 3001 && opurl != null)
                {
                    CommonSettingUtils.launchBrowser(context, opurl);
                }
                else if (actionId == 3004 && opurl != null)
                {
                    CommonSettingUtils.launchMmpActivity(context, opurl, true, 2004);
                }
                else if (actionId == 3009 && msgId == 619)
                {
                    PackageUtils.installApplication(context, opurl);
                }
                else if (actionId == 3009 && msgId == 20140626)
                {
                    PackageUtils.installApplication(context, opurl);
                }
                else if (actionId == 3042 && !TextUtils.isEmpty(opurl))
                {
                    openNoticeUri(subItem);
                }
                break;

            case 1014:
                if (actionId == 3010)
                {
                    PackageUtils.sendSmsIntent(context, null, subItem.mTitle);
                }
                break;

            case 1016:
                // Actions 3010 and 3009 both share the notice title.
                if (actionId == 3010 || actionId == 3009)
                {
                    ShareUtils.launchFriendShare(context, subItem.mTitle);
                }
                break;

            case 1017:
                // Type 1017 ignores the action id: it always logs FT13004 through the
                // single-argument LogAgent call rather than this class's helper, then opens the
                // update view with the update-dialog flag set.
                mLogMap = new HashMap<String, String>();
                mLogMap.put("opcode", "FT13004");
                mLogMap.put("d_word_plus", "act");
                LogAgent.collectOpLog(mLogMap);
                launchUpdateView(true);
                break;

            case 1021:
                if (actionId == 3020)
                {
                    _extra = new Bundle();
                    _extra.putString("view_source", String.valueOf(getViewType()));
                    SettingLauncher.launch(context, _extra, 1888);
                }
                else if (actionId == 3040)
                {
                    launchSetting(1889, "banner_action_param", cilentId);
                }
                else if (actionId == 3041)
                {
                    launchSetting(1891, "Expression_ItemId", cilentId);
                }
                else if (actionId == 3021)
                {
                    launchSetting(13056, "banner_action_param", cilentId);
                }
                else if (actionId == 3022)
                {
                    launchSetting(6912, "Expression_ItemId", cilentId);
                }

                break;

            // The extras Bundle is built for every action, but only 3026 to 3028 send it; 3029
            // goes through launchSetting and 3005 goes to the download path.
            case 1023:
                _extra = new Bundle();
                _extra.putString("view_source", String.valueOf(getViewType()));

                if (actionId == 3026)
                {
                    SettingLauncher.launch(context, _extra, CommonSettingUtils.getViewTypeAPP(1));
                }
                else if (actionId == 3027)
                {
                    SettingLauncher.launch(context, _extra, CommonSettingUtils.getViewTypeAPP(2));
                }
                else if (actionId == 3028)
                {
                    SettingLauncher.launch(context, _extra, CommonSettingUtils.getViewTypeAPP(3));
                }
                else if (actionId == 3029)
                {
                    launchSetting(7936, "app_id", cilentId);
                }
                else if (actionId == 3005)
                {
                    downloadMmpApp(apkUrl, subItem.mPrompt);
                }

                break;

            // Type 1025 ignores the action id and always opens view 768 with 768 as the from-type.
            case 1025:
                _extra = new Bundle();
                _extra.putInt("launch_view_from_type", 768);
                SettingLauncher.launch(context, _extra, 768);
                break;

            case 1031:
                if (actionId == 3043)
                {
                    SettingLauncher.launch(context, 18176);
                }
                else if (actionId == 3044)
                {
                    _extra = new Bundle();
                    // The client id is put in unchecked, so a null id is sent as a null FontId
                    // extra.
                    _extra.putString("FontId", subItem.mCilentId);
                    SettingLauncher.launch(context, _extra, 18432);
                }
                break;

            case 1032:
                // Nothing opens unless the ad slot is non-empty; the page is opened from the slot
                // rather than from a URL.
                String adSlot = subItem.mAdSlot;
                if (actionId == 3046 && !TextUtils.isEmpty(adSlot))
                {
                    CommonSettingUtils.launchAdMmpActivity(context, adSlot, true, 2004);
                }
                break;

            // These notices are routed by action id alone in handleCommonAction.
            case 1042:
                handleCommonAction(subItem);
                break;

            case 1041:
                if (3052 == actionId)
                {
                    String miniProgramInfo = subItem.mMiniProgramPath;
                    if (Logging.isDebugLogging())
                    {
                        Logging.d("NoticeCenterView", "miniprogram notice info is "
                                + miniProgramInfo);
                    }
                    if (miniProgramInfo != null)
                    {
                        // Splitting on the tilde decides the call: one part passes the whole
                        // string with a null second argument, two parts pass them as the two
                        // arguments, and any other count is only logged. Example:
                        // "pid~pages/index" gives "pid" and "pages/index". "pid~" splits to one
                        // part because trailing empty strings are dropped, so "pid~" itself is
                        // passed. "a~b~c" is rejected.
                        String[] info = miniProgramInfo.split("~");
                        int len = 0;
                        if (info != null)
                        {
                            len = info.length;
                        }
                        if (1 == len)
                        {
                            TencentUtils.launchMiniProgram(context, miniProgramInfo, null);
                        }
                        else if (2 == len)
                        {
                            TencentUtils.launchMiniProgram(context, info[0], info[1]);
                        }
                        else
                        {
                            if (Logging.isDebugLogging())
                            {
                                Logging.d("NoticeCenterView",
                                        "miniprogram notice info is invalid");
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Unlike handleNoticeAction, the browser and web-page actions here need a non-empty open URL.
     * Actions 3002, 3020, 3024 and 3025 go through launchSetting, so they also carry view_source.
     */
    private void handleCommonAction(NoticeItem subItem)
    {
        if (subItem == null)
        {
            Logging.i("NoticeCenterView",
                    "commonActionDeal: subItem is null");
            return;
        }

        int actionId = subItem.mActionId;
        String opUrl = subItem.mOpenUrl;
        String cilentId = subItem.mCilentId;
        int msgId = subItem.mMsgId;
        switch (actionId)
        {
            // 浏览器
            case 3001:
                if (!TextUtils.isEmpty(opUrl))
                {
                    CommonSettingUtils.launchBrowser(context, opUrl);
                }
                break;

            case 3002:
                launchSetting(1810, null, null);
                break;

            case 3004:
                if (!TextUtils.isEmpty(opUrl))
                {
                    CommonSettingUtils.launchMmpActivity(context, opUrl, true, 2004);
                }
                break;

            // A handwriting-effect focus is checked before the message ids; message 619 or
            // 20140626 installs from the open URL.
            case 3009:
            {
                String focus = subItem.mFocus;
                if (focus != null && "com.iflytek.inputmethod.handwriteeffect".equals(focus))
                {
                    launchPluginDetail("com.iflytek.inputmethod.handwriteeffect");
                }
                else if (msgId == 619)
                {
                    PackageUtils.installApplication(context, opUrl);
                }
                else if (msgId == 20140626)
                {
                    PackageUtils.installApplication(context, opUrl);
                }
                break;
            }

            // The condition is the reverse of the one in handleNoticeAction, but the outcome is
            // the same: view 768 when the splash check is true, else 8192, and a null or
            // non-numeric id ends in the catch.
            case 3019:
                try
                {
                    long themeId = Long.parseLong(subItem.mCilentId);
                    int viewtype = 8192;
                    if (CommonSettingUtils.isShowJumpSplashScreen(assistProcessService))
                    {
                        viewtype = 768;
                    }
                    Bundle _extra = new Bundle();
                    _extra.putLong("ClassiflyThemeId", themeId);
                    _extra.putInt("back_view", 12288);
                    _extra.putInt("launch_view_from_type", 8192);
                    SettingLauncher.launch(context, _extra, viewtype);
                }
                catch (NumberFormatException e)
                {
                    // 主题ID不合法时不跳转
                }
                break;

            case 3020:
                launchSetting(1888, null, null);
                break;

            case 3021:
                launchSetting(13056, "banner_action_param", cilentId);
                break;

            case 3022:
                launchSetting(6912, "Expression_ItemId", cilentId);
                break;

            case 3023:
                launchSetting(7424, "ThemeId", cilentId);
                break;

            case 3024:
                launchSetting(1809, null, null);
                break;

            case 3025:
                launchSetting(1811, null, null);
                break;

            case 3040:
                launchSetting(1889, "banner_action_param", cilentId);
                break;

            case 3041:
                launchSetting(1891, "Expression_ItemId", cilentId);
                break;

            case 3042:
                openNoticeUri(subItem);
                break;

            case 3043:
                SettingLauncher.launch(context, 18176);
                break;

            case 3044:
            {
                Bundle _extra = new Bundle();
                _extra.putString("FontId", subItem.mCilentId);
                SettingLauncher.launch(context, _extra, 18432);
                break;
            }

            // Same behaviour as notice type 1017: log FT13004 and open the update view with the
            // dialog flag set.
            case 3053:
            {
                HashMap<String, String> mLogMap = new HashMap<String, String>();
                mLogMap.put("opcode", "FT13004");
                mLogMap.put("d_word_plus", "act");
                LogAgent.collectOpLog(mLogMap);
                launchUpdateView(true);
                break;
            }

            // 默认
            default:
                // Action ids not listed above are only logged at info level.
                Logging.i("NoticeCenterView",
                        "handleNotify: no action for big image notice");
                break;
        }
    }


    /**
     * Needs both an open URI and a wake-up package name. The intent built from them starts only if
     * something on the device can handle it; otherwise the backup URL, when present, goes to
     * launchMmpPopupActivity. A null intent, or a missing URI or package name, makes the tap do
     * nothing.
     */
    private void openNoticeUri(NoticeItem subItem)
    {
        if (subItem != null)
        {
            if (!TextUtils.isEmpty(subItem.mOpenUrl) && !TextUtils.isEmpty(subItem.mWakeUpPkgName))
            {
                Intent intent = IntentUtils.getUriIntent(subItem.mOpenUrl, subItem.mWakeUpPkgName);
                if (intent != null)
                {
                    if (IntentUtils.isExistIntent(context, intent))
                    {
                        context.startActivity(intent);
                    }
                    else
                    {
                        String backupUrl = subItem.mBackupurl;
                        if (!TextUtils.isEmpty(backupUrl))
                        {
                            CommonSettingUtils.launchMmpPopupActivity(context, backupUrl, false, -1);
                        }
                    }
                }
            }
        }
    }


    /**
     * The target view, launch_view_type and launch_view_from_type are all 1873, and back_view is
     * 12288, the same return view used by the other launches here.
     */
    private void launchUpdateView(boolean isShowUpdateDialog)
    {
        Bundle _extra = new Bundle();
        _extra.putString("view_source", String.valueOf(getViewType()));
        _extra.putInt("launch_view_type", 1873);
        _extra.putBoolean("notify_action_extra_need_show_update_info", isShowUpdateDialog);
        _extra.putInt("back_view", 12288);
        _extra.putInt("launch_view_from_type", 1873);
        SettingLauncher.launch(context, _extra, 1873);
    }


    /**
     * NEW_TASK lets the activity start from a context that is not an activity, and CLEAR_TOP with
     * SINGLE_TOP brings an existing PluginActivity forward instead of stacking another copy.
     */
    private void launchPluginActivity()
    {
        Intent _intent = new Intent();
        _intent.putExtra("view_source", String.valueOf(getViewType()));
        _intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginActivity");
        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(_intent);
    }


    /**
     * Opens the detail screen for one plugin package, marked as a download from the notice plugin;
     * a null package name taken from a notice's client id is passed on as it is.
     */
    private void launchPluginDetail(String packageName)
    {
        Intent intent = new Intent();
        intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        intent.putExtra("key_plugin_package", packageName);
        intent.putExtra("key_view_type", "DetailView");
        intent.putExtra("download_origin", "from_notice_plugin");
        context.startActivity(intent);
    }


    /**
     * Returns true only once a download has been handed to the helper. DownloadUtils.checkSdAndNet
     * must return 0, and the assist service and its download helper must both exist; otherwise it
     * returns false and nothing starts. The wrapper helper and its display dialog are created on
     * the first pass through and reused afterwards. An empty description falls back to the default
     * text, and 2359306 is passed to download as it is.
     */
    boolean downloadMmpApp(String apkUrl, String desc)
    {
        boolean flag = false;
        if (DownloadUtils.checkSdAndNet(context) == 0)
        {
            if (assistProcessService == null)
            {
                return false;
            }
            if (assistProcessService.getDownloadHelper() == null)
            {
                return false;
            }

            if (downloadHelper == null)
            {
                downloadHelper = new DownloadHelperImpl(context, assistProcessService.getDownloadHelper());
                DownloadDisplayDialog downloadDisplay = new DownloadDisplayDialog(context, new DialogShowListener2(this),
                        downloadHelper);
                downloadHelper.setDownloadDisplay(downloadDisplay);
            }
            String title = context.getString(StringRes.downloadType_mmp_application);
            String description = desc;
            if (TextUtils.isEmpty(description))
            {
                description = context.getString(StringRes.downloadType_mmp_application_desc);
            }
            downloadHelper.download(ImeDownloadConstants.TYPE_MMP_APPLICATION, title, description, apkUrl,
                    DownloadUtils.getDownloadPath(), 2359306, null);
            flag = true;
        }

        return flag;
    }


    /**
     * A null item still opens view 7424, just without the theme info and the need_update_skin
     * flag.
     */
    private void launchSkinDetail(NetworkSkinItem item)
    {
        // 显示皮肤详情页面
        Bundle _extra = new Bundle();
        if (item != null)
        {
            _extra.putSerializable("DetailsThemeInfo", item);
            _extra.putBoolean("need_update_skin", true);
        }
        _extra.putInt("launch_view_type", 7424);
        _extra.putInt("back_view", 12288);
        _extra.putInt("launch_view_from_type", 7424);
        SettingLauncher.launch(context, _extra, 7424);
    }


    /**
     * Does nothing unless both services are connected. The user counts as logged in only when the
     * main process returns true for 8210 and the stored user id is neither null nor "0"; then view
     * 16896 opens. Otherwise a login URL is built, and a missing app config or login address ends
     * the call without opening any screen.
     */
    private void launchLogin()
    {
        if (assistProcessService == null || mainProcess == null)
        {
            return;
        }
        boolean isLogin = false;
        if (mainProcess.getBoolean(8210))
        {
            String userId = AssistSettings.getString("setting_user_id");
            if (userId != null && !userId.equals("0"))
            {
                isLogin = true;
            }
        }
        if (isLogin)
        {
            Bundle _extra = new Bundle();
            _extra.putInt("back_view", 12288);
            _extra.putInt("launch_view_from_type", 16896);
            SettingLauncher.launch(context, _extra, 16896);
        }
        else
        {
            // 为了获取登录页面动态的url
            AppconfigAidl appConfig = assistProcessService.getAppConfig();
            if (appConfig != null)
            {
                String loginUrl = UrlAddresses.getUrlNonblocking("login");
                if (loginUrl != null)
                {
                    AppConfig config = new AppConfig(context, appConfig);
                    String userAct = AssistSettings.getString("setting_user_account");
                    // The account, package name and app config are added as URL parameters, and
                    // basePackUrl wraps the result before the login activity opens it.
                    loginUrl = ProtocolParams.buildUrlParams(loginUrl, userAct, context.getPackageName(), config);
                    String extraTitle = context.getString(StringRes.app_name);
                    String url = ProtocolParams.basePackUrl(loginUrl);
                    CommonSettingUtils.launchLoginActivity(context, url, extraTitle, false);
                }
            }
        }

    }


    /**
     * Uses the plain oplog tag; notice clicks and shows use the two-argument form with
     * oplog_settle instead.
     */
    private void collectOpLog(Map<String, String> map)
    {
        collectOpLog(map, "oplog");
    }


    private void collectOpLog(Map<String, String> map, String tag)
    {
        LogAgent.collectOpLog(map, tag);
    }


    /**
     * Acts once per item object. mPreviewed is set before the manager call, so even when the
     * assist service or the manager is missing, the item is not reported or logged again on later
     * shows. The show log goes to the oplog_settle tag.
     */
    @Override
    public void onNoticeShowed(NoticeItem item)
    {
        if (!item.mPreviewed)
        {
            item.mPreviewed = true;
            if (assistProcessService != null)
            {
                NoticeManager manager = assistProcessService.getNoticeManager();
                if (manager != null)
                {
                    manager.setMenuNoticePreviewed(item.mMsgId);
                }
            }
            collectOpLog(NoticeLogUtils.getNoticeShowLog(item), "oplog_settle");
        }
    }


    /**
     * Returns quietly before onCreate, before the assist service connects, when there is no notice
     * manager, or when the list is null or empty; in that last case the adapter keeps the items it
     * showed before. Otherwise the adapter is told to show times and not the close control, then
     * takes the new list.
     */
    final void updateNoticeData()
    {
        if (!viewCreated || assistProcessService == null)
        {
            return;
        }
        NoticeManager noticeManager = assistProcessService.getNoticeManager();
        if (noticeManager == null)
        {
            return;
        }

        List<NoticeItem> dataList = noticeManager.getMenuNoticeData();
        if (dataList == null || dataList.isEmpty())
        {
            return;
        }
        if (noticeAdapter != null)
        {
            noticeAdapter.setShowTime(true);
            noticeAdapter.setShowClose(false);
            noticeAdapter.setItems(dataList);
        }
    }

    /**
     * Kept in fields so that the same instances given to bindService can later be given to
     * unBindService.
     */
    private BundleServiceListener mainServiceListener = new MainProcessListener4(this);

    /**
     * Bound and unbound together with the main-process listener, under the AssistProcessService
     * name.
     */
    private BundleServiceListener assistServiceListener = new AssistServiceListener14(this);

}
