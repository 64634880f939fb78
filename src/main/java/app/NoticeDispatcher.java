/*
 * Routes notice-related key codes and notice item actions to settings views, browsers, plugin
 * screens, downloads, dialogs and other apps, and removes handled notices through the notice
 * manager of the assist service. dispatchNotice is the key-code entry point: it logs the click and
 * hands the NoticeItem to handleNoticeClick or handleNoticeAction, which switch on the type id and
 * then on the action id. showNoticeList collects unpreviewed image notices, logs a show event for
 * each and opens a batch dialog, passing this object as its listener. The assist service, the
 * lazily built download helper, the batch dialog and the mini program handler are instance state.
 * setAssistProcessService, releaseMenuDialog and release reset that state.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuExperienceActivity;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.share.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeDispatcher implements NoticeActionListener, NoticeSource {

    /**
     * Context used for strings, intents and dialogs; it is package-private, so other classes in
     * the package can read it directly.
     */
    Context context;
    /**
     * Host that shows dialogs and launches activities and settings views; it can be swapped
     * through setImeShow.
     */
    IImeShow imeShow;

    /**
     * Source of the notice manager and the download helper; the removal helpers dereference it
     * directly, so it must be set before any notice that removes items is dispatched.
     */
    private AssistProcessService assistService;

    /**
     * Handed to the batch notice dialog when the notice list is shown.
     */
    private CandidateView2 viewProvider;
    /**
     * Supplies the plugin wrapper, plugin center, settings, panels, custom candidate helper and
     * superscript handler; the dialog and emoticon paths null-check it, while the action paths
     * call it directly.
     */
    private FunctionKeyHandler pluginHost;
    /**
     * Kept so releaseMenuDialog can dismiss the dialog; each showNoticeList call assigns a new
     * one.
     */
    private NoticeBatchDialog batchNoticeDialog;
    /**
     * Created on the first download that passes the checks, and torn down whenever the assist
     * service changes or release runs.
     */
    private DownloadHelper downloadHelper;

    /**
     * Set only when a 1042 notice is handled; it is kept so a later assist service change can be
     * pushed into it.
     */
    private NoticeActionHandler miniProgramHandler;

    /**
     * Stores the collaborators only; no download helper or dialog is created until it is needed.
     */
    public NoticeDispatcher(Context context, IImeShow imeShow, AssistProcessService assistService, CandidateView2 viewProvider, FunctionKeyHandler pluginHost) {
        this.context = context;
        this.imeShow = imeShow;
        this.assistService = assistService;
        this.viewProvider = viewProvider;
        this.pluginHost = pluginHost;
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    /**
     * The download helper wraps the previous service's helper, so it is destroyed here and rebuilt
     * from the new service on the next download.
     */
    public void setAssistProcessService(AssistProcessService assistService) {
        this.assistService = assistService;
        if(miniProgramHandler != null) {
            miniProgramHandler.setAssistService(assistService);
        }
        releaseDownloadHelper();
    }

    public void setViewProvider(CandidateView2 viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * The field is nulled after dismissal, so a second call does nothing.
     */
    public void releaseMenuDialog() {
        if (batchNoticeDialog != null) {
            batchNoticeDialog.dismiss();
            batchNoticeDialog = null;
        }
    }

    /**
     * Frees only the download helper; the batch dialog must be released separately through
     * releaseMenuDialog.
     */
    public void release() {
        releaseDownloadHelper();
    }

    
    /**
     * The type of para depends on the key code: -57, -49, -16 and -9996 expect a NotifyEvent whose
     * data is a NoticeItem, -23 checks for one first, -9997 expects a bare NoticeItem, and the
     * remaining codes ignore it. A mismatched type throws ClassCastException. Unknown codes do
     * nothing.
     */
    public void dispatchNotice(int keyCode, Object para) {
        switch (keyCode) {
            // Opens the delete confirmation for a custom candidate notice; para is not read.
            case -1377:
                showDeleteDialog();
                break;
            case -1376:
                applyEmoticonEdit();
                break;
            // Logs the click, then runs the full action with clickMain false, so the notice is not
            // removed from the list.
            case -57: {
                NotifyEvent e = (NotifyEvent) para;
                NoticeItem menuNotice = (NoticeItem) e.data;
                logNoticeClick(menuNotice);
                handleNoticeAction(menuNotice, false);
                break;
            }
            // Click path: after logging, routing goes by action id in handleNoticeClick, which
            // acts only when the item has a client id.
            case -49: {
                NotifyEvent e = (NotifyEvent) para;
                NoticeItem menuNotice = (NoticeItem) e.data;
                logNoticeClick(menuNotice);
                handleNoticeClick(menuNotice);
                break;
            }
            // Clears skin notices both by type and by type ids 1002 and 1009, the ids that
            // handleNoticeAction handles as one skin group.
            case -6:
                removeMenuItem(NoticeData.NoticeType.SKIN);
                removeNoticeMenuItem(1002);
                removeNoticeMenuItem(1009);
                break;
            // Guarded with instanceof, so any other para value does nothing. Hotword notices are
            // removed by type and by type id 1017, the type that handleNoticeAction sends to the
            // word plus settings view.
            case -23:
                if (para instanceof NotifyEvent) {
                    NotifyEvent e = (NotifyEvent) para;
                    NoticeItem menuNotice = (NoticeItem) e.data;
                    logNoticeClick(menuNotice);
                    removeMenuItem(NoticeData.NoticeType.HOTWORD);
                    removeNoticeMenuItem(1017);
                }
                break;
            // Handled the same way as -57.
            case -16: {
                NotifyEvent e = (NotifyEvent) para;
                NoticeItem menuNotice = (NoticeItem) e.data;
                logNoticeClick(menuNotice);
                handleNoticeAction(menuNotice, false);
                break;
            }
            // Removes the notice by message id without logging it or running its action.
            case -9996: {
                NotifyEvent e = (NotifyEvent) para;
                NoticeItem menuNotice = (NoticeItem) e.data;
                removeListMenuItem(menuNotice.mMsgId);
                break;
            }
            // Re-enters through the listener method with the item's own key code, so the stat
            // logging and action switch of onNoticeAction apply.
            case -9997: {
                NoticeItem menuNotice = (NoticeItem) para;
                onNoticeAction(menuNotice.mKeyCode, menuNotice);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles only a few action ids on click. Notices with no client id are ignored entirely.
     * Unmatched action ids only record the logo menu click.
     */
    private void handleNoticeClick(NoticeItem menuNotice) {
        String pkgName = menuNotice.mCilentId;
        if (pkgName == null) {
            return;
        }

        // Recorded before the switch, so it happens even when the action id matches no case.
        RunConfig.setLogoMenuKeyClicked(pkgName);
 
        int actionId = menuNotice.mActionId;
        switch (actionId) {
            case 3009:
            case 3035:
                // Action ids 3009 and 3035 both open the plugin detail screen for the client id
                // package; onOpenPackage does not read the -45 argument.
                onOpenPackage(pkgName, -45);
                break;
            case 3036:
                PluginLaunchHelper.launchPlugin(context, this.imeShow, this.pluginHost.getPluginWrapper(), pkgName);
                break;
            // Action id 3004 goes to the full handler, which routes first by type id and then by
            // action id.
            case 3004:
                handleNoticeAction(menuNotice, false);
                break;
        }

    }

    /**
     * Routes by notice type id, then by action id within each type. clickMain means the notice was
     * chosen from the main list, and in most branches it causes removal by message id after
     * acting. Unknown type ids only do that removal. The client id serves as a package name, skin
     * class id, theme id, app id or font id depending on the branch.
     */
    private void handleNoticeAction(NoticeItem menuNotice, boolean clickMain) {
        int actionId = menuNotice.mActionId;
        int msgId = menuNotice.mMsgId;
        String downUrl = menuNotice.mDownUrl;
        String webUrl = menuNotice.mOpenUrl;
        String pkgName = menuNotice.mCilentId;
        
        // Called with the client id even when it is null, unlike handleNoticeClick, which returns
        // first.
        RunConfig.setLogoMenuKeyClicked(pkgName);
        
        switch (menuNotice.mTypeId) {
            case 1001:
            case 1004:
            case 1008:
            // Web, download and package notices; 3001, 3004 and 3005 share the URL handling below,
            // and the other action ids are handled in the else-if chain.
            case 1033: {
                if (actionId == 3001
                        || actionId == 3005
                        || actionId == 3004) {
                    // When both URLs exist, the user chooses between them in a list dialog whose
                    // listener gets the URLs, action id, clickMain and message id; this branch
                    // breaks before the removal at the end of the case.
                    if (downUrl != null && webUrl != null) {
                        List<String> items = new ArrayList<String>();
                        // Entry 0 is the download option and entry 1 the web option, each label
                        // followed by its URL.
                        items.add(context.getString(StringRes3.logo_menu_notify_action_down) + downUrl);
                        items.add(context.getString(StringRes3.logo_menu_notify_action_watch) + webUrl);
                        String[] res = items.toArray(new String[0]);
                        Dialog dialog = DialogUtils.createListDialog(context, 
                                context.getString(StringRes3.logo_menu_notify_action), res,
                                new ListDialogClickListener(this,downUrl, webUrl, actionId, clickMain, msgId, menuNotice));
                        this.imeShow.showDialog(dialog, true);
                        break;
                    }
                    // With at most one URL present, the action id picks the route. These branches
                    // remove the notice themselves and then break, skipping the removal at the end
                    // of the case.
                    if (actionId == 3001) {
                        if (clickMain) {
                            removeListMenuItem(msgId);
                        }
                        CommonSettingUtils.launchBrowser(context, webUrl);
                        break;
                    }
                    if (actionId == 3004) {
                        if (clickMain) {
                            removeListMenuItem(msgId);
                        }
                        CommonSettingUtils.launchMmpActivity(context, webUrl, true, 2004);
                        break;
                    }
                    // The notice is removed only if the download actually started; downloadMmpApp
                    // returns false when the storage or network check fails or no helper is
                    // available.
                    if (actionId == 3005) {
                        boolean reallyDownload = downloadMmpApp(ImeDownloadConstants.TYPE_MMP_APPLICATION, downUrl, menuNotice.mPrompt, msgId);
                        if (reallyDownload && clickMain) {
                            removeListMenuItem(msgId);
                        }
                        break;
                    }
                    if (actionId == 3042 && !TextUtils.isEmpty(menuNotice.mOpenUrl)) {
                        onNoticeAction(menuNotice, clickMain);
                        break;
                    }
                } else if (actionId == 3009) {
                    String focusPkg = menuNotice.mFocus;
                    if (focusPkg != null && "com.iflytek.inputmethod.handwriteeffect".equals(focusPkg)) {
                        if (clickMain) {
                            removeListMenuItem(msgId);
                        }
                        onOpenPackage("com.iflytek.inputmethod.handwriteeffect", -1);
                        break;
                    }
                } else if (actionId == 3020) {
                    // The splash-screen check can replace the target view with 768; the
                    // launch-from type still records 1888.
                    int need_jump_view = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768
                            : 1888;
                    Bundle data = new Bundle();
                    data.putString("view_source", String.valueOf(-101));
                    data.putInt("back_view", 12288);
                    data.putInt("launch_view_from_type", 1888);
                    SettingLauncher.launch(context, data, need_jump_view);
                } else if (actionId == 3031) {
                    pluginHost.openPluginCenter();
                } else if(actionId == 3035) {
                    onOpenPackage(pkgName, -45);
                } else if (actionId == 3036) {
                    PluginLaunchHelper.launchPlugin(context, this.imeShow, this.pluginHost.getPluginWrapper(), pkgName);
                } else if(actionId == 3042) {
                    onNoticeAction(menuNotice, clickMain);
                }
                // The 3001, 3004 and 3005 branches always break before this point, so this removal
                // covers the remaining action ids.
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            case 1002:
            case 1009: {
                // Skin group; unknown action ids default to the recommend view, including the same
                // op log as 3002.
                if (actionId == 3002) {
                    OpLogUtils.collectOpLog("FT13001", "d_recommend", "act");
                    onAction(1810,null,null);
                } else if (actionId == 3025) {
                    OpLogUtils.collectOpLog("FT13001", "d_ranking", "act");
                    onAction(1811, null, null);
                }else if (actionId == 3019) {
                    // The client id must parse as a long skin class id. If it does not, the case
                    // breaks before the clickMain removal, so the notice stays listed.
                    try {
                        long skinTypeId = Long.parseLong(menuNotice.mCilentId);
                        int need_jump_view = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768
                                : 8192;
                        Bundle data = new Bundle();
                        data.putLong("ClassiflyThemeId", skinTypeId);
                        data.putInt("back_view", 12288);
                        data.putInt("launch_view_from_type", 8192);
                        SettingLauncher.launch(context, data, need_jump_view);
                    } catch (NumberFormatException e) {
                        break;
                    }
                } else if ((actionId == 3024)) {
                    onAction(1809,null,null);
                } else if (actionId == 3023) {
                    // Opens the theme view with the client id under ThemeId; onAction leaves the
                    // extra out if the key or the value is empty.
                    onAction(7424,"ThemeId",pkgName);
                }else {
                    OpLogUtils.collectOpLog("FT13001", "d_recommend", "act");
                    onAction(1810,null,null);
                }
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // Both branches remove on clickMain; only action id 3003 also opens settings.
            case 1003: {
                if (actionId == 3003) {
                    this.pluginHost.launchSettings();
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                } else {
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                }
                break;
            }
            case 1005: {
                // The feedback URL is built from the download URL field, not from the open URL.
                if (actionId == 3004 && downUrl != null) {
                    CommonSettingUtils.launchMmpActivity(context, FeedbackUtils.getFeedbackUrl(context,
                            this.assistService, downUrl), true, -1, true, true, false);
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                } else {
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                }
                break;
            }
            case 1011:
            // The removal runs before any launch, so it happens even when no action branch
            // matches.
            case 1022: {
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                if (actionId == 3001 && webUrl != null) {
                    CommonSettingUtils.launchBrowser(context, webUrl);
                } else if (actionId == 3004 && webUrl != null) {
                    CommonSettingUtils.launchMmpActivity(context, webUrl, true, 2004);
                } else if (actionId == 3009 && msgId == 619) {
                    PackageUtils.installApplication(context, webUrl);
                } else if (actionId == 3009 && msgId == 20140626) {
                    PackageUtils.installApplication(context, webUrl);
                } else if (actionId == 3042) {
                    // Passed false because the notice was already removed above.
                    onNoticeAction(menuNotice, false);
                }
                break;
            }
            // Both branches remove on clickMain; action id 3010 also passes the notice title to an
            // SMS intent.
            case 1014: {
                if (actionId == 3010) {
                    PackageUtils.sendSmsIntent(context, null, menuNotice.mTitle);
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                } else {
                    if (clickMain) {
                        removeListMenuItem(msgId);
                    }
                }
            }
                // This break sits outside the case braces but still ends case 1014.
                break;
            // Action ids 3009 and 3010 both share the title; the removal happens for any action
            // id.
            case 1016: {
                if (actionId == 3010
                        || actionId == 3009) {
                    ShareUtils.launchFriendShare(context, menuNotice.mTitle);
                }
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // Logs a fixed op code, then opens word plus settings with the update-info flag set,
            // whatever the action id.
            case 1017: {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("opcode", "FT13004");
                params.put("d_word_plus", "act");
                LogAgent.collectOpLog(params);
                onWordPlusToggle(true);
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // Each action id picks a settings view id, and some also pass the client id under a
            // key that onAction puts into the bundle.
            case 1021: {
                if (actionId == 3020) {
                    onAction(1888,null,null);

                } else if(actionId == 3040) {

                    onAction(1889,"banner_action_param",pkgName);

                } else if (actionId == 3041) {

                    onAction(1891,"Expression_ItemId",pkgName);

                } else if (actionId == 3021) {

                    onAction(13056,"banner_action_param",pkgName);

                } else if (actionId == 3022) {

                    onAction(6912,"Expression_ItemId",pkgName);
                }
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // Action ids 3026 to 3028 map to app views through getViewTypeAPP with 1, 2 and 3;
            // 3029 opens the app view with the client id as app_id.
            case 1023: {
                if (actionId == 3026) {
                    onAction(CommonSettingUtils.getViewTypeAPP(1), null, null);
                } else if (actionId == 3027) {
                    onAction(CommonSettingUtils.getViewTypeAPP(2), null, null);
                } else if (actionId == 3028) {
                    onAction(CommonSettingUtils.getViewTypeAPP(3), null, null);
                } else if (actionId == 3029) {
                    onAction(7936, "app_id", pkgName);
                } else if (actionId == 3005) {
                    boolean reallyDownload = downloadMmpApp(ImeDownloadConstants.TYPE_MMP_APPLICATION, downUrl,
                            menuNotice.mPrompt, msgId);
                    if (reallyDownload && clickMain) {
                        removeListMenuItem(msgId);
                    }
                }
                // Every action id except 3005 removes here; 3005 removed above only if the
                // download started.
                if (!(actionId == 3005) && clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // Opens settings view 768 whatever the action id is.
            case 1025: {
                Bundle bundle = new Bundle();
                bundle.putInt("launch_view_from_type", 768);
                this.imeShow.lanchSettings(bundle,768);
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            case 1031: {
                if (actionId == 3043) {
                    SettingLauncher.launch(context, 18176);
                } else if (actionId == 3044) {
                    Bundle data = new Bundle();
                    data.putString("FontId", menuNotice.mCilentId);
                    SettingLauncher.launch(context, data, 18432);
                }
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
            }
            // This case never removes on clickMain directly; 3042 passes clickMain on, and
            // onNoticeAction removes only after a successful launch.
            case 1032: {
                String adSlot = menuNotice.mAdSlot;
                if (actionId == 3046 && !TextUtils.isEmpty(adSlot)) {
                    CommonSettingUtils.launchAdMmpActivity(context, adSlot, true,
                            2004);
                } else if (actionId == 3042){
                    onNoticeAction(menuNotice, clickMain);
                }
                break;
            }
            // No direct clickMain removal here either; only the 3042 route can remove, through
            // onNoticeAction.
            case 1037: {
                if (actionId == 3001 && webUrl != null) {
                    CommonSettingUtils.launchBrowser(context, webUrl);
                } else if (actionId == 3004 && webUrl != null) {
                    CommonSettingUtils.launchMmpActivity(context, webUrl, true, -1);
                } else if (actionId == 3042) {
                    onNoticeAction(menuNotice, clickMain);
                } else if (actionId == 3047) {
                    // Action id 3047 opens the web URL in a popup without the null check the 3001
                    // and 3004 branches use.
                    CommonSettingUtils.launchMmpPopupActivity(context, webUrl, false, -1);
                }
                break;
            }
            // Acts on the show id rather than the action id.
            case 1038: {
                if(2022 == menuNotice.mShowId) {
                    LogAgent.collectStatLog("1291", 1);
                    this.pluginHost.openPanel(14);
                }
                break;
            }
            case 1039: {
                if (actionId == 3050) {
                    LogAgent.collectStatLog("1493", 1);
                    this.pluginHost.openChatBgPanel();
                }
                break;
            }
            case 1040: {
                if (actionId == 3051) {
                    Intent intent = new Intent(context, BiuBiuExperienceActivity.class);
                    this.imeShow.launchActivity(intent);
                }
                break;
            }
            // The info string is split on the separator. One part launches with the whole string
            // and a null second argument; two parts pass both. Three or more parts are only
            // logged. Example: "p~q" gives ["p","q"]; "p~" splits to one element because Java
            // drops trailing empty strings, so the whole "p~" string is passed.
            case 1041: {
                if (actionId == 3052) {
                    String info = menuNotice.mMiniProgramPath;
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "miniprogram notice info is " + info);
                    }
                    if (info != null) {
                        // path and optional second part are separated by "~"
                        String[] miniProgramInfo = info.split("~");
                        int infoLength = miniProgramInfo != null ? miniProgramInfo.length : 0;
                        if (infoLength == 1) {
                            TencentUtils.launchMiniProgram(context, info, null);
                        } else if (infoLength == 2) {
                            TencentUtils.launchMiniProgram(context, miniProgramInfo[0], miniProgramInfo[1]);
                        } else {
                            if (Logging.isDebugLogging()) {
                                Logging.d(TAG, "miniprogram notice info is invalid");
                            }
                        }
                    }
                }
                break;
            }
            // A new handler is made for each such notice, replacing any earlier one; it gets this
            // dispatcher as its callback.
            case 1042: {
                miniProgramHandler = new NoticeActionHandler(context, assistService, this);
                miniProgramHandler.handleNotice(menuNotice, clickMain);
                break;
            }
            default:
                if (clickMain) {
                    removeListMenuItem(msgId);
                }
                break;
        }
    }

    @Override
    public void onNoticeAction(int actionType, NoticeItem noticeItem) {
        logNoticeStat(actionType, noticeItem);
        switch (actionType) {
            // Opens word plus settings and clears hotword notices by type and by type id 1017.
            case -15:
                onWordPlusToggle(true);
                removeMenuItem(NoticeData.NoticeType.HOTWORD);
                removeNoticeMenuItem(1017);
                break;
            case -42:
                this.pluginHost.openPluginCenter();
                break;
            case -43:
                this.pluginHost.openOfflineSpeech();
                break;
            // Logs which client id or classify id was tapped, then runs the action with clickMain
            // true, so most branches remove the notice from the list.
            case -73:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("opcode", "FT10703");
                if (noticeItem.mActionId == 3023) {
                    params.put("d_clientid", "clientid~" + noticeItem.mCilentId);
                } else if (noticeItem.mActionId == 3019) {
                    params.put("d_classify", "classify~" + noticeItem.mCilentId);
                }
                LogAgent.collectOpLog(params);
                handleNoticeAction(noticeItem, true);
                break;
            // Same as the key path: the action runs and the notice stays listed.
            case -16:
                handleNoticeAction(noticeItem, false);
                break;
            // Only a NetworkSkinItem extra opens the detail view; anything else gets only the stat
            // log.
            case -35:
                if (noticeItem.mSerializableExtraObj instanceof NetworkSkinItem) {
                    launchSkinDetail((NetworkSkinItem) (noticeItem.mSerializableExtraObj));
                }
                break;
            default:
                removeNoticeMenuItem(noticeItem.mTypeId);
                break;
        }
    }

    /**
     * Returns false and shows nothing when no new image notices are available. Otherwise it writes
     * a show op log for each notice, creates the batch dialog and shows it.
     */
    public boolean showNoticeList() {
        List<NoticeItem> noticeItemList = getMenuNotices();
        if (noticeItemList == null || noticeItemList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < noticeItemList.size(); i++) {
            NoticeItem menuNotice = noticeItemList.get(i);
            Map<String, String> showLog = NoticeLogUtils.getNoticeShowLog(menuNotice);
            LogAgent.collectOpLog(showLog, "oplog_settle");
        }

        // The field keeps the dialog so releaseMenuDialog can dismiss it later.
        batchNoticeDialog = new NoticeBatchDialog(context);
        batchNoticeDialog.bind(viewProvider, noticeItemList, this, assistService);
        batchNoticeDialog.show();

        return true;
    }

    /**
     * Shown only when both the plugin host and its custom candidate helper exist; the confirm
     * listener gets this dispatcher and the helper.
     */
    private void showDeleteDialog() {
        if (this.pluginHost != null) {
            CustomCandNoticeManager customCandNoticeManager = this.pluginHost.getCustomCandHelper();
            if (customCandNoticeManager != null) {
                Dialog dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(context, 0,
                        context.getString(StringRes3.custom_cand_longpress_delete),
                        context.getString(StringRes3.emoticon_delete), new DeleteConfirmListener2(this, customCandNoticeManager),
                        context.getString(StringRes3.aitalk_download_cancel), new DeleteCancelListener(this));
                this.imeShow.showDialog(dialog, true);
            }
        }
    }

    /**
     * Applies the custom candidate notice click directly, again only when both the host and the
     * helper exist.
     */
    private void applyEmoticonEdit() {
        if (this.pluginHost != null) {
            CustomCandNoticeManager customCandNoticeManager = this.pluginHost.getCustomCandHelper();
            if (customCandNoticeManager != null) {
                customCandNoticeManager.handleNoticeClick();
            }
        }
    }

    /**
     * Removal by notice type; nothing happens when the service has no notice manager.
     */
    public void removeMenuItem(NoticeData.NoticeType type) {
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager != null) {
            noticeManager.removeListMenuItem(type);
        }
    }

    
    /**
     * Removal by type id, the same ids that handleNoticeAction switches on.
     */
    public void removeNoticeMenuItem(int id) {
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager != null) {
            noticeManager.removeNoticeMenuItem(id);
        }
    }

    /**
     * Removal by message id, used by the clickMain paths.
     */
    private void removeListMenuItem(int key) {
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager != null) {
            noticeManager.removeListMenuItem(key);
        }
    }

    /**
     * A null notice logs nothing. Otherwise each click writes one settle op log, plus an ad back
     * log with the open URL as landing when the show id is 2013.
     */
    private void logNoticeClick(NoticeItem menuNotice) {
        if (menuNotice != null) {
            int noticeScene = NoticeLogUtils.getNotificationScene(menuNotice);
            Map<String, String> noticeLog = NoticeLogUtils.getNoticeClickLog(menuNotice.mMsgId, noticeScene);
            LogAgent.collectOpLog(noticeLog, "oplog_settle");

            int showId = menuNotice.mShowId;
            if (showId == 2013) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "click");
                params.put("landing", menuNotice.mOpenUrl);
                params.put("adSlot", "notice_red_packet");
                LogAgent.collectAdBackLog(params);
            }
        }
    }

    @Override
    public void onOpenPackage(String pkgName, int action) {
        Intent intent = new Intent(context, PluginDetailActivity.class);
        intent.putExtra("key_plugin_package", pkgName);
        intent.putExtra("key_view_type", "DetailView");
        intent.putExtra("download_origin", "from_notice_plugin");
        imeShow.launchActivity(intent);
    }

    /**
     * Stat logging only. Action types other than -35, -16, -15 and -14 log nothing.
     */
    private void logNoticeStat(int actionType, NoticeItem noticeItem) {
        switch (actionType) {
            case -35:
                LogAgent.collectStatLog("1084", 1);
                break;
            case -16:
                // For -16 the stat id depends on the type id, and 1014 counts only with action id
                // 3010; every -16 also writes the click op log, as the key paths do through
                // logNoticeClick.
                int typeId1 = noticeItem.mTypeId;
                if (typeId1 == 1004 || typeId1 == 1001) {
                    LogAgent.collectStatLog("1030", 1);
                } else if (typeId1 == 1009) {
                    LogAgent.collectStatLog("1031", 1);
                } else if (typeId1 == 1005) {
                    LogAgent.collectStatLog("1034", 1);
                } else if (typeId1 == 1014
                        && noticeItem.mActionId == 3010) {
                    LogAgent.collectStatLog("1082", 1);
                }
                Map<String, String> showLog1 = NoticeLogUtils.getNoticeClickLog(noticeItem.mMsgId, NoticeLogUtils.getNotificationScene(noticeItem));
                LogAgent.collectOpLog(showLog1, "oplog_settle");
                break;
            case -15:
                LogAgent.collectStatLog("1033", 1);
                break;
            case -14:
                LogAgent.collectStatLog("1032", 1);
                break;
        }
    }

    @Override
    public void onWordPlusToggle(boolean needShowNoticeInfo) {
        int need_jump_view = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768
                : 1873;
        Bundle data = new Bundle();
        data.putString("view_source", String.valueOf(-101));
        data.putInt("launch_view_type", 1873);
        data.putBoolean("notify_action_extra_need_show_update_info", needShowNoticeInfo);
        data.putInt("back_view", 12288);
        data.putInt("launch_view_from_type", 1873);
        // notice settings flag to use hotword
        data.putInt(ActionKey.HOTWORD_FROM, ActionKey.HOTWORD_FROM_NOTIFY);

        imeShow.lanchSettings(data,need_jump_view);
    }

    /**
     * A null item still opens the view, but with no theme info and no update flag.
     */
    private void launchSkinDetail(NetworkSkinItem item) {
        int need_jump_view = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768
                : 7424;
        Bundle data = new Bundle();
        if (item != null) {
            data.putSerializable("DetailsThemeInfo", item);
            data.putBoolean("need_update_skin", true);
        }
        data.putInt("launch_view_type", 7424);
        data.putInt("back_view", 12288);
        data.putInt("launch_view_from_type", 7424);
        imeShow.lanchSettings(data,need_jump_view);
    }

    @Override
    public void onAction(int launchViewId, String key, String value) {
        int need_jump_view = CommonSettingUtils.isShowJumpSplashScreen(assistService) ? 768
                : launchViewId;
        Bundle data = new Bundle();
        if(!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
            data.putString(key, value);
        }
        if (launchViewId == 13056) {
            data.putString("expression_classify_name", context.getResources().getString(StringRes3.app_name));
        }
        if (launchViewId == 7936) {
            data.putString("App_Recommend_From", "home_page");
        }
        data.putString("view_source", String.valueOf(-101));
        data.putInt("launch_view_from_type", launchViewId);
        data.putInt("back_view", 12288);

        imeShow.lanchSettings(data,need_jump_view);
    }

    @Override
    public void onNoticeAction(NoticeItem noticeItem, boolean clickMain) {
        if(noticeItem != null && !TextUtils.isEmpty(noticeItem.mOpenUrl)
                && !TextUtils.isEmpty(noticeItem.mWakeUpPkgName)) {

            Intent intent = IntentUtils.getUriIntent(noticeItem.mOpenUrl, noticeItem.mWakeUpPkgName);

            if(intent != null) {
                if(IntentUtils.isExistIntent(context, intent)) {
                    context.startActivity(intent);
                    if (clickMain) {
                        removeListMenuItem(noticeItem.mMsgId);
                    }
                }else if(!TextUtils.isEmpty(noticeItem.mBackupurl)){

                    CommonSettingUtils.launchMmpPopupActivity(context, noticeItem.mBackupurl, false,
                            -1);
                }
            }
        }
    }

    /**
     * Returns false with no side effect when checkSdAndNet gives anything but 0 or the service has
     * no download helper; otherwise it makes sure the local helper exists, queues the download and
     * returns true.
     */
    protected boolean downloadMmpApp(int downloadContentType, String downUrl, String prompt, int topViewId) {
        boolean reallyDownload = false;
        if (DownloadUtils.checkSdAndNet(context) != 0
                || assistService == null || assistService.getDownloadHelper() == null) {
            return false;
        }
        // Built once and reused; it wraps the current service's helper, which is why
        // setAssistProcessService drops it, and its display dialog calls back into this
        // dispatcher.
        if (downloadHelper == null) {
            downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
            DownloadDisplayDialog downloadDisplayDialog = new DownloadDisplayDialog(context, new DownloadDisplayCallback(this), downloadHelper);
            downloadHelper.setDownloadDisplay(downloadDisplayDialog);

        }
        reallyDownload = true;
        String title = context.getString(StringRes3.downloadType_mmp_application);
        // A null prompt falls back to the default description string.
        String description = prompt == null ? context.getString(StringRes3.downloadType_mmp_application_desc) : prompt;
        // The download type is always the MMP application type here; the downloadContentType and
        // topViewId parameters are not passed through.
        downloadHelper.download(ImeDownloadConstants.TYPE_MMP_APPLICATION, title, description, downUrl, DownloadUtils.getDownloadPath(),
                2359306, null);

        return reallyDownload;
    }

    /**
     * Returns null when there is no service, no manager or no menu notices, and otherwise a list
     * that may be empty. Only unpreviewed image-type notices are kept, and each one is marked
     * previewed as it is collected.
     */
    private List<NoticeItem> getMenuNotices() {
        if (assistService != null) {
            NoticeManager manager = assistService.getNoticeManager();
            if (manager != null) {
                // Asks the manager to recheck its notice data first; a pending logo highlight is
                // then cleared and the superscript handler enabled.
                manager.checkNoticeDataCntRealTime();

                if (manager.isLogoHasHighLight()) {
                    manager.resetLogoHighLight();

                    if (pluginHost != null) {
                        SuperscriptHandler superscriptHandler = pluginHost.getSuperscriptHandler();
                        if (superscriptHandler != null) {
                            superscriptHandler.setEnabled(true);
                        }
                    }

                }

                List<NoticeItem> listMenuNotices = manager.getMenuNoticeData();
                List<NoticeItem> noticeList = new ArrayList<NoticeItem>();
                if (listMenuNotices == null || listMenuNotices.size() <= 0) {
                    return null;
                } else {
                    for (int i = 0; i < listMenuNotices.size(); i++) {
                        NoticeItem menuNotice = listMenuNotices.get(i);
                        // Example: with three notices, where one is already previewed and one is
                        // not an image type, the result holds one item, and only that item is
                        // marked previewed.
                        if (!menuNotice.mPreviewed && menuNotice.isImageNotifyType()) {
                            manager.setMenuNoticePreviewed(menuNotice.mMsgId);
                            noticeList.add(menuNotice);
                        }
                    }

                }
                return noticeList;
            }
        }

        return null;
    }

    /**
     * Destroys the helper and nulls the field, so the next download builds a new one; a second
     * call does nothing.
     */
    private void releaseDownloadHelper() {
        if (downloadHelper != null) {
            downloadHelper.destory();
            downloadHelper = null;
        }
    }

    /**
     * Tag for the mini program debug logs.
     */
    private static final String TAG = "NoticeKeyHandler";
}
