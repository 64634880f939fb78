/*
 * Turns a tapped notice into an action chosen by its action id. Some ids act directly through the
 * stored Context, opening a browser, an activity or a settings screen, or installing an app. Other
 * ids hand a code and an optional key and value to the NoticeActionListener, and a few also record
 * an operation log. The handler does nothing when the item or the listener is null, and an unknown
 * id only logs. The assist service can be replaced later through setAssistService, and only the
 * skin classify case reads it.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.HashMap;

public class NoticeActionHandler {
    private Context context;
    private AssistProcessService assistService;
    private NoticeActionListener callback;
    public NoticeActionHandler(Context context, AssistProcessService assistService,
                               NoticeActionListener callback) {
        this.context = context;
        this.assistService = assistService;
        this.callback = callback;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void handleNotice(NoticeItem subItem, boolean pressed) {
        // Both the item and the listener are required, since most cases call the listener.
        if(subItem == null || callback == null) {
            Logging.i("MenuBigImageHandler", "commonActionDeal: subItem is null");
            return;
        }

        // The id, URL, client id and message id are copied out once and used by the cases below.
        int mActionId = subItem.mActionId;
        String url = subItem.mOpenUrl;
        String cientId = subItem.mCilentId;
        int msgId = subItem.mMsgId;

        switch(mActionId) {
            // open url in browser
            case 3001: {
                // An empty URL skips the launch for both URL-based cases.
                if(!TextUtils.isEmpty(url)) {
                    CommonSettingUtils.launchBrowser(context, url);
                }
            } break;

            case 3004: {
                if(!TextUtils.isEmpty(url)) {
                    CommonSettingUtils.launchMmpActivity(context, url, true, 2004);
                }
            } break;

            // skin classify
            case 3019: {
                long classifyId = 0l;
                try {
                    // A non-numeric client id throws and is caught, so nothing is launched.
                    classifyId = Long.parseLong(subItem.mCilentId);
                    boolean isShowJumpSplashScreen = CommonSettingUtils.isShowJumpSplashScreen(assistService);
                    // The launch flags depend on the splash-screen check, 768 when it applies and
                    // 8192 otherwise, while the bundle always records 8192 as the launch source.
                    int flags = isShowJumpSplashScreen ? 768 : 8192;
                    Bundle bundle = new Bundle();
                    bundle.putLong("ClassiflyThemeId", classifyId);
                    bundle.putInt("back_view", 12288);
                    bundle.putInt("launch_view_from_type", 8192);
                    SettingLauncher.launch(context, bundle, flags);
                } catch(NumberFormatException e) {
                    // invalid classify id, nothing to launch
                }
            } break;

            case 3024: {
                callback.onAction(1809, null, null);
            } break;

            case 3042: {
                // The whole item and the pressed flag are passed on untouched for the listener to
                // interpret.
                callback.onNoticeAction(subItem, pressed);
            }
            break;

            // ranking
            case 3025: {
                OpLogUtils.collectOpLog("FT13001", "d_ranking", "act");
                callback.onAction(1811, null, null);
            } break;

            // recommend
            case 3002: {
                OpLogUtils.collectOpLog("FT13001", "d_recommend", "act");
                callback.onAction(1810, null, null);
            } break;

            // install application
            case 3009: {
                String appPkg = subItem.mFocus;
                // The handwriting-effect package is opened through the listener with -1; any other
                // package is installed from the URL only when the message id is 619 or 20140626,
                // and other ids do nothing.
                if (appPkg != null && "com.iflytek.inputmethod.handwriteeffect".equals(appPkg)) {
                    callback.onOpenPackage(appPkg, -1);
                } else {
                    if(msgId == 619) {
                        PackageUtils.installApplication(context, url);
                    } else if (msgId == 20140626) {
                        PackageUtils.installApplication(context, url);
                    }
                }
            } break;

            // word plus
            case 3053: {
                // The op log is sent as a map of opcode and action key, unlike the three-argument
                // helper used by the ranking and recommend cases.
                HashMap<String, String> opMap = new HashMap<String, String>();
                opMap.put("opcode", "FT13004");
                opMap.put("d_word_plus", "act");
                LogAgent.collectOpLog(opMap);
                callback.onWordPlusToggle(true);
            } break;

            case 3043: {
                SettingLauncher.launch(context, 18176);
            } break;

            // font resource
            case 3044: {
                Bundle b = new Bundle();
                // The client id is passed as the font id without validation.
                b.putString("FontId", subItem.mCilentId);
                SettingLauncher.launch(context, b, 18432);
            } break;

            case 3021: {
                // The ids from 3021 to 3041 forward the client id under a key that depends on the
                // target, except 3020, which sends no parameter.
                callback.onAction(13056,
                        "banner_action_param", cientId);
            } break;

            case 3022: {
                callback.onAction(6912,
                        "Expression_ItemId", cientId);
            } break;

            case 3023: {
                callback.onAction(7424,
                        "ThemeId", cientId);
            } break;

            case 3020: {
                callback.onAction(1888,
                        null, null);
            } break;

            case 3040: {
                callback.onAction(1889,
                        "banner_action_param", cientId);
            } break;

            case 3041: {
                callback.onAction(1891,
                        "Expression_ItemId", cientId);
            } break;

            default:
                // Unknown action ids only log and take no action.
                Logging.i("MenuBigImageHandler", "handleNotify: no action for big image notice");
                break;
        }
    }
}
