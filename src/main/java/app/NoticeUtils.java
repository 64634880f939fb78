/*
 * Maps a notice item to the Intent opened when it is clicked, and decides whether incoming notify
 * items are dropped. createNoticeIntent walks an ordered chain of tests on notice type, type id,
 * show id and action id. It yields either a bare launch_from_notice intent carrying the item's URL
 * or ids, or a SettingLauncher intent whose view code becomes 768 when isShowJumpSplashScreen
 * holds. The filters combine AssistSettings switches, BlcConfig values and the device SDK level,
 * and isNotifyFilterWhenHandleNotify adds its own rules on top of isNotifyFilteredWhenShowNotify.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.entity.NotifyItem;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.ActionKey;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData.NoticeType;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * Static helpers only. Each filter returns false unless a rule matches, and most log their result
 * when debug logging is on.
 */
public final class NoticeUtils {
    private static final String TAG = NoticeUtils.class.getSimpleName();

    /**
     * Returns null for a null item or when no branch matches. Branches are tested in order and
     * only the first match builds the intent: a NOTIFY item with type id 1009, action 3001, a
     * prompt and an open URL takes the first branch, not the skin branch.
     */
    public static Intent createNoticeIntent(Context context, NoticeItem item) {
        if (null == item) {
            return null;
        }

        Intent intent = null;
        String title = item.mTitle;
        String content = item.mPrompt;

        // The three URL branches need a non-null prompt as well as an open URL; an item missing
        // either falls through to the type-id branches.
        if (item.mType == NoticeType.NOTIFY && (null != content) &&
                item.mActionId == 3001 &&
                item.mOpenUrl != null) {
            intent = new Intent("launch_from_notice");
            intent.putExtra("url", item.mOpenUrl);
            intent.putExtra("msg_id", item.mMsgId);
            intent.putExtra("action_id", item.mActionId);
        } else if (item.mType == NoticeType.NOTIFY && (null != content) &&
                item.mActionId == 3004 &&
                item.mOpenUrl != null) {
            intent = new Intent("launch_from_notice");
            intent.putExtra("url", item.mOpenUrl);
            intent.putExtra("msg_id", item.mMsgId);
            intent.putExtra("action_id", item.mActionId);
            // Action 3004 adds a back-key flag, the title, which may be null since only the prompt
            // is checked, and the close-button decision.
            intent.putExtra("extra_back_key_event", true);
            intent.putExtra("title", title);
            intent.putExtra("extra_show_close_notify_button", isMmpShowCloseNotifyButton(item));
        } else if (item.mType == NoticeType.NOTIFY && (null != content) &&
                item.mActionId == 3042 &&
                item.mOpenUrl != null) {
            intent = new Intent("launch_from_notice");
            intent.putExtra("url", item.mOpenUrl);
            intent.putExtra("action_id", item.mActionId);
            // Action 3042 copies the package name and backup URL from the item as they are, null
            // included.
            intent.putExtra("pkg_name", item.mWakeUpPkgName);
            intent.putExtra("backup_url", item.mBackupurl);
            intent.putExtra("msg_id", item.mMsgId);
        } else if (item.mType == NoticeType.HOTWORD || item.mTypeId == 1017) {
            // Type id 1017 matches here for any notice type, ahead of the NOTIFY-only branches.
            // setAction replaces whatever action the launcher intent had.
            intent = createSettingsIntent(context, 1873);
            intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_HOTWORD));
            intent.putExtra(ActionKey.INTENT_FROM_NOTIFICATION, ActionKey.NOTIFICATION_FROM_HOTWORD);
            intent.putExtra(ActionKey.HOTWORD_FROM, ActionKey.HOTWORD_FROM_NOTIFY);
        } else if (item.mType == NoticeType.NOTIFY && (item.mTypeId == 1009 || item.mTypeId == 1002)) {
            // For type ids 1009 and 1002, an action id outside the five handled here leaves intent
            // null, so the skin action is skipped and null is returned.
            if (item.mActionId == 3002) {
                intent = createSettingsIntent(context, 1810);
            } else if (item.mActionId == 3025) {
                intent = createSettingsIntent(context, 1811);
            } else if (item.mActionId == 3019) {
                // Example: client id "42" with the splash check off launches with flag 8192 and
                // theme id 42. A non-numeric or null client id makes Long.parseLong throw, and the
                // catch then launches with 1810 and no theme id. In either path the splash check
                // can swap the flag for 768.
                int skinFlag = 8192;
                try {
                    if (isShowJumpSplashScreen(context)) {
                        skinFlag = 768;
                    }
                    long themeId = Long.parseLong(item.mCilentId);
                    intent = SettingLauncher.getIntent(context, null, skinFlag);
                    intent.putExtra("ClassiflyThemeId", themeId);
                    intent.putExtra("launch_view_from_type", 8192);
                } catch (NumberFormatException e) {
                    skinFlag = 1810;
                    if (isShowJumpSplashScreen(context)) {
                        skinFlag = 768;
                    }
                    intent = SettingLauncher.getIntent(context, null, skinFlag);
                    intent.putExtra("launch_view_from_type", 1810);
                }
                // Set after the try, so the parsed path and the fallback path both carry the same
                // back view.
                intent.putExtra("back_view", 12288);
            } else if (item.mActionId == 3024) {
                intent = createSettingsIntent(context, 1809);
            } else if (item.mActionId == 3023) {
                intent = createSettingsIntentWithItem(context, 7424, item, "ThemeId");
            }

            if (null != intent) {
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_SKIN));
                intent.putExtra(ActionKey.INTENT_FROM_NOTIFICATION, ActionKey.NOTIFICATION_FROM_SKIN);
            }
        } else if (item.mType == NoticeType.NOTIFY &&
                item.mTypeId == 1023) {
            if (item.mActionId == 3026) {
                // applyLayoutFlags ORs in config-dependent bits, e.g. action 1 becomes 10241 by
                // default; createSettingsIntent may still swap that for 768.
                intent = createSettingsIntent(context, applyLayoutFlags(1));
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_APP));
            } else if (item.mActionId == 3027) {
                intent = createSettingsIntent(context, applyLayoutFlags(2));
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_APP));
            } else if (item.mActionId == 3028) {
                intent = createSettingsIntent(context, applyLayoutFlags(3));
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_APP));
            } else if (item.mActionId == 3029) {
                // Action 3029 passes the client id as app_id, plus fixed recommendation-source and
                // download-area extras.
                intent = createSettingsIntentWithItem(context, 7936, item, "app_id");
                intent.putExtra("App_Recommend_From", "home_page");
                intent.putExtra("download_area", "17");
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_APP));
            } else if (item.mActionId == 3005) {
                intent = new Intent("launch_from_notice");
                // Unlike the URL branches, action 3005 reads the download URL and needs no prompt
                // or open URL.
                intent.putExtra("url", item.mDownUrl);
                intent.putExtra("msg_id", item.mMsgId);
                intent.putExtra("action_id", item.mActionId);
            }
        } else if (item.mType == NoticeType.NOTIFY && item.mTypeId == 1021) {
            if (item.mActionId == 3020) {
                intent = createSettingsIntent(context, 1888);
            } else if (item.mActionId == 3040) {
                intent = createSettingsIntent(context, 1889);
            } else if (item.mActionId == 3041) {
                intent = createSettingsIntent(context, 1891);
            } else if (item.mActionId == 3021) {
                // The classify name extra is the app_name string resource, not a value from the
                // item.
                intent = createSettingsIntentWithItem(context, 13056, item, "expression_classify_id");
                intent.putExtra("expression_classify_name", context.getResources()
                        .getString(R.string.app_name));
            } else if (item.mActionId == 3022) {
                intent = createSettingsIntentWithItem(context, 6912, item, "Expression_ItemId");
            }

            if (null != intent) {
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_EXP));
            }
        } else if (item.mTypeId == 1004 && item.mShowId != 2000) {
            // Type id 1004 is handled for any notice type unless the show id is 2000; any other
            // action id leaves intent null.
            if (item.mActionId == 3031) {
                intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginActivity");
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_PLUGIN));
                // setFlags replaces any earlier flags, leaving exactly new-task, single-top and
                // clear-top; new-task is what starting an activity from a non-activity context
                // requires.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (item.mActionId == 3035) {
                intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
                intent.setAction(String.valueOf(ActionKey.NOTIFICATION_FROM_PLUGIN));
                intent.putExtra("key_plugin_package", item.mCilentId);
                intent.putExtra("key_view_type", "DetailView");
                intent.putExtra("download_origin", "from_notice_plugin");

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (item.mActionId == 3036) {
                // Action 3036 sends no URL, only the plugin package, plugin version and ids.
                intent = new Intent("launch_from_notice");
                intent.putExtra("key_plugin_package", item.mCilentId);
                intent.putExtra("msg_id", item.mMsgId);
                intent.putExtra("action_id", item.mActionId);
                intent.putExtra("plugin_version", item.mPluginVersion);
            }
        } else if (item.mTypeId == 1025) {
            // Type id 1025 always passes 768 to the launcher, without consulting
            // isShowJumpSplashScreen.
            intent = SettingLauncher.getIntent(context, null, 768);
            intent.putExtra("launch_view_from_type", 768);
        } else if (item.mType == NoticeType.NOTIFY && item.mActionId == 3020) {
            // Reached only by NOTIFY items that matched no earlier branch; type 1021 with action
            // 3020, for instance, is handled above. This tests the same three config keys as
            // isShowJumpSplashScreen but not the user's cancel setting, so 768 is chosen whenever
            // all three equal 1.
            boolean isShowJumpScreen = BlcConfig.getConfigValue("110137") == 1 && BlcConfig.getConfigValue("110043") == 1 && BlcConfig.getConfigValue("110089") == 1;
            int skinFlag = 1888;
            if (isShowJumpScreen) {
                skinFlag = 768;
            }
            intent = SettingLauncher.getIntent(context, null, skinFlag);
            intent.putExtra("back_view", 12288);
            intent.putExtra("launch_view_from_type", 1888);
        } else if (item.mType == NoticeType.NOTIFY && item.mTypeId == 1031) {
            if (item.mActionId == 3043) {
                intent = createSettingsIntent(context, 18176);
            } else if (item.mActionId == 3044) {
                intent = createSettingsIntent(context, 18432);
                intent.putExtra("FontId", item.mCilentId);
            }
        } else if (item.mType == NoticeType.NOTIFY && item.mTypeId == 1018) {
            // The launcher gets these values in a bundle rather than as intent extras, and flag
            // 512 is passed with no splash check.
            Bundle extras = new Bundle();
            extras.putBoolean("from_click_notification", true);
            extras.putInt("notice_id", item.mMsgId);
            intent = SettingLauncher.getIntent(context, extras, 512);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if (item.mType == NoticeType.NOTIFY && item.mTypeId == 1005) {
            if (item.mActionId == 3006) {
                // Action 3006 builds a launch_from_notice intent with no URL; any other action id
                // under type 1005 returns null.
                intent = new Intent("launch_from_notice");
                intent.putExtra("action_id", item.mActionId);
                intent.putExtra("msg_id", item.mMsgId);
                intent.putExtra("action_id", item.mActionId);
                intent.putExtra("extra_back_key_event", true);
            }
        } else if (item.mType == NoticeType.NOTIFY && item.mTypeId == 1040) {
            if (item.mActionId == 3051) {
                // Only action 3051 opens this activity, named by a class string, with just the
                // common extras added below.
                intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.input.process.biubiu.view.BiuBiuExperienceActivity");
            }
        } else if (item.mTypeId == 1041) {
            // Type id 1041 matches for any notice type and action id, and passes the mini program
            // path as it is.
            intent = new Intent("launch_from_notice");
            intent.putExtra("action_id", item.mActionId);
            intent.putExtra("mini_program_path", item.mMiniProgramPath);
        }

        // Every non-null result gets the same source markers; view_source is stored as the string
        // "-102", not an int.
        if (intent != null) {
            intent.putExtra(ActionKey.IS_OR_NOT_FROM_NOTIFICATION, true);
            intent.putExtra(ActionKey.NOTIFICATION_MSGID, item.mMsgId);
            intent.putExtra(ActionKey.NOTIFICATION_SHOWID, item.mShowId);
            intent.putExtra(ActionKey.NOTIFICATION_SCENE, NoticeLogUtils.getNotificationScene(item));
            intent.putExtra("view_source", String.valueOf(-102));
        }
        return intent;
    }

    /**
     * Adds 0x740 when both config values are 1, else 0x2800. Example: action 3 gives 0x743 (1859)
     * or 0x2803 (10243). Neither mask touches the two lowest bits, so actions 1 to 3 survive the
     * OR.
     */
    private static int applyLayoutFlags(int action) {
        if (BlcConfig.getConfigValue("110026") == 1 && BlcConfig.getConfigValue("110137") == 1) {
            return action | 0x740;
        }
        return action | 0x2800;
    }

    /**
     * The launcher is given 768 when the splash check passes, otherwise vCode.
     * launch_view_from_type always keeps vCode, and back_view is fixed at 12288.
     */
    private static Intent createSettingsIntent(final Context context, final int vCode) {
        Intent intent = SettingLauncher.getIntent(context, null, isShowJumpSplashScreen(context) ? 768 : vCode);
        intent.putExtra("launch_view_from_type", vCode);
        intent.putExtra("back_view", 12288);
        return intent;
    }

    /**
     * Works like createSettingsIntent, but also stores the item's client id under the caller's
     * key, e.g. ThemeId or app_id; a null client id is stored as null.
     */
    private static Intent createSettingsIntentWithItem(final Context context, final int vCode, final NoticeItem item, final String key) {
        Intent intent = SettingLauncher.getIntent(context, null, isShowJumpSplashScreen(context) ? 768 : vCode);
        intent.putExtra(key, item.mCilentId);
        intent.putExtra("launch_view_from_type", vCode);
        intent.putExtra("back_view", 12288);
        return intent;
    }

    /**
     * True only when all three config values equal 1 and the user has not cancelled the splash
     * jump. The AssistSettings read happens only when the config test passed.
     */
    public static boolean isShowJumpSplashScreen(Context context) {
        boolean isShowSplashScreen = BlcConfig.getConfigValue("110137") == 1
                && BlcConfig.getConfigValue("110043") == 1
                && BlcConfig.getConfigValue("110089") == 1;

        if (isShowSplashScreen) {
            isShowSplashScreen = !AssistSettings.isCancelAdJumpSplashScreen();
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isShowJumpSplashScreen return " + isShowSplashScreen);
        }
        return isShowSplashScreen;
    }

    /**
     * Adds handling-time rules to the show-time filter: type ids 1018 and 1019 are always dropped,
     * as is any item whose min SDK level exceeds the device's, e.g. 26 on an SDK 24 device. The
     * show-time call sits first in the OR, so it runs and logs even when an earlier rule already
     * filtered the item.
     */
    public static boolean isNotifyFilterWhenHandleNotify(NotifyItem item) {
        boolean isFiltered = false;
        if (item.mTypeId == 1018) {
            isFiltered = true;
        } else if (item.mTypeId == 1019) {
            isFiltered = true;
        }

        if (item.mMinSdkLevel > PhoneInfoUtils.getTelephoneSDKVersionInt()) {
            isFiltered = true;
        }
        isFiltered = isNotifyFilteredWhenShowNotify(item) || isFiltered;

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isNotifyFilterWhenHandleNotify return " + isFiltered);
        }
        return isFiltered;
    }

    /**
     * Short-circuit OR in this order: the first true result stops evaluation, so the later checks
     * neither run nor log. The ad and hotword checks read item fields without a null test when
     * their rules apply, so callers pass a non-null item.
     */
    public static boolean isNotifyFilteredWhenShowNotify(NotifyItem item) {
        boolean isFiltered = false;
        isFiltered = isNotificationAndFloatWindowNeedFiltered(item)
                || isNotifyItemNeedFiltered(item)
                || isNotifyItemNeedFilteredByAd(item)
                || isHotWordNotifyItemNeedFiltered(item)
                || isDiversionNotifyItemNeedFiltered(item);

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isNotifyFilteredWhenShowNotify return " + isFiltered);
        }
        return isFiltered;
    }

    /**
     * 是否是内部应用导流
     *
     * @return true if item is diversion type and its package names are empty,
     * or it is the dialog type while the inner app dialog is disabled.
     */
    private static boolean isDiversionNotifyItemNeedFiltered(NotifyItem item) {
        boolean isFiltered = false;
        // A null item, or any show id other than 2011 and 2012, returns false; show id 2012 with
        // at least one package name is never filtered here.
        if (item != null
                && (2011 == item.mShowId || 2012 == item.mShowId)) {
            if (item.mPackageNames == null || item.mPackageNames.isEmpty()) {
                isFiltered = true;
            } else {
                if (2011 == item.mShowId
                        && AssistSettings.isInnerAppDialogDisabled()) {
                    isFiltered = true;
                }
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isDiversionNotifyItemNeedFiltered return " + isFiltered);
        }
        return isFiltered;
    }

    /**
     * When the hotword switch is on nothing is filtered; when it is off, only type id 1017 is, so
     * type 1001 passes this check.
     */
    public static boolean isHotWordNotifyItemNeedFiltered(NotifyItem item) {
        boolean isFiltered = false;
        if (AssistSettings.isHotwordNotificationEnable()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "AssistSettings.isHotwordNotificationEnable return " + true);
            }
        } else {
            isFiltered = (item.mTypeId == 1017);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isHotWordNotifyItemNeedFiltered return " + isFiltered);
            }
        }
        return isFiltered;
    }

    /**
     * Any config value other than 1, including 0, filters these eleven type ids. The set differs
     * from isNotifyTypeNeedFiltered: it has 1017 but not 1015 or 1027.
     */
    public static boolean isNotifyItemNeedFilteredByAd(NotifyItem item) {
        boolean isFiltered = false;
        if (1 != BlcConfig.getConfigValue("110087")) {
            int typeId = item.mTypeId;
            isFiltered = (typeId == 1001
                    || typeId == 1004
                    || typeId == 1002
                    || typeId == 1011
                    || typeId == 1017
                    || typeId == 1020
                    || typeId == 1023
                    || typeId == 1021
                    || typeId == 1025
                    || typeId == 1026
                    || typeId == 1032);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isNotifyItemNeedFilteredByAd return " + isFiltered);
        }
        return isFiltered;
    }

    /**
     * With push notifications enabled nothing is filtered; otherwise the type id alone decides.
     */
    public static boolean isNotifyItemNeedFiltered(NotifyItem item) {
        boolean isFiltered = false;
        if (AssistSettings.isPushNotificationEnable()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "AssistSettings.isPushNotificationEnable return " + true);
            }
        } else {
            isFiltered = isNotifyTypeNeedFiltered(item);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isNotifyItemNeedFiltered return " + isFiltered);
            }
        }
        return isFiltered;
    }

    /**
     * 是不是限制的消息类型
     * 1001
     * 1002
     * 1004
     * 1011
     * 1015
     * 1020
     * 1021
     * 1023
     * 1025
     * 1026
     * 1027
     * 1032
     */
    private static boolean isNotifyTypeNeedFiltered(NotifyItem item) {
        boolean result = false;
        // A null item is never restricted. Only the type id counts here, unlike the float-window
        // variant, which also needs a matching show id.
        if (null != item) {
            int typeId = item.mTypeId;
            result = (typeId == 1001
                    || typeId == 1002
                    || typeId == 1004
                    || typeId == 1011
                    || typeId == 1015
                    || typeId == 1020
                    || typeId == 1021
                    || typeId == 1023
                    || typeId == 1025
                    || typeId == 1026
                    || typeId == 1027
                    || typeId == 1032);
        }
        return result;
    }

    /**
     * isNotificationAndFloatWindowNotifyItemNeedFiltered
     */
    public static boolean isNotificationAndFloatWindowNeedFiltered(NotifyItem item) {
        boolean isFiltered = false;
        if (AssistSettings.isPushNotificationAndFloatWindowEnable()) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "AssistSettings.isPushNotificationAndFloatWindowEnable return " + true);
            }
        } else {
            isFiltered = isNotificationAndFloatWindowTypeFiltered(item);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isNotificationAndFloatWindowNotifyItemNeedFiltered return " + isFiltered);
            }
        }
        return isFiltered;
    }

    /**
     * isNotificationAndFloatWindowNotifyItemNeedFilteredType
     * 1001
     * 1002
     * 1004
     * 1011
     * 1015
     * 1017
     * 1020
     * 1021
     * 1023
     * 1025
     * 1026
     * 1032
     */
    private static boolean isNotificationAndFloatWindowTypeFiltered(NotifyItem item) {
        boolean result = false;

        if (null != item) {
            int typeId = item.mTypeId;
            int showId = item.mShowId;
            result = (typeId == 1001
                    || typeId == 1002
                    || typeId == 1004
                    || typeId == 1011
                    || typeId == 1015
                    || typeId == 1017
                    || typeId == 1020
                    || typeId == 1021
                    || typeId == 1023
                    || typeId == 1025
                    || typeId == 1026
                    || typeId == 1032);
            // The type id alone is not enough: the show id must also be 2001 or 2008, so type 1001
            // with show id 2003 passes unfiltered.
            result = result && (showId == 2001 || showId == 2008);

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isNotificationAndFloatWindowNotifyItemNeedFilteredType return " + result);
            }
        }

        return result;
    }

    /**
     * True when the type id is in the isNotifyTypeNeedFiltered list and config 110120 equals 1,
     * whatever the push switch says; a null item gives false. createNoticeIntent uses this for
     * action 3004.
     */
    public static boolean isMmpShowCloseNotifyButton(NotifyItem item) {
        boolean isShow = false;

        if (null != item) {
            isShow = isNotifyTypeNeedFiltered(item) && BlcConfig.getConfigValue("110120") == 1;

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "isMmpShowCloseNotifyButton return " + isShow);
            }
        }
        return isShow;
    }
}
