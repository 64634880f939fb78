package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.content.Context;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.settings.AssistSettingsConstants;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;

/**
 * Decides the entry pages shown when settings open from the launcher: the splash, the new-feature
 * page after an update and the operation page, before the settings themselves.
 */
public class EntryViewUtils {

    /** Online switch of the splash screen request. */
    private static final String C_SPLASH_REQUEST = "110040";
    /** Online switch of all advertisement. */
    private static final String C_SHOW_ALL_ADVERTISEMENT_CONFIG = "110087";

    /**
     * @return the first view to open from the launcher: the splash when it may show, else the
     * settings tabs
     */
    public static int getDetailEntryViewTypeFromLauncher(Context context, AssistProcessService assistService) {
        // Falls back to the local theme tab whenever isShowSplash is false.
        return isShowSplash(assistService) ? SettingViewType.SPLASH : SettingViewType.THEME_LOCAL;
    }

    /**
     * The splash shows while the server allows it and advertisement, and the user has not turned
     * the splash ad off.
     */
    public static boolean isShowSplash(AssistProcessService assistService) {
        // All four must hold. The two online switches must each be exactly 1, and a null service
        // means no splash.
        return assistService != null
                && BlcConfig.getConfigValue(C_SPLASH_REQUEST) == 1
                && BlcConfig.getConfigValue(C_SHOW_ALL_ADVERTISEMENT_CONFIG) == 1
                && !AssistSettings.isCancelADSplashScreen();
    }

    /**
     * The new-feature page shows once per version: until NewFeatureView records this version.
     */
    public static boolean isShowNewFeature(Context context, AssistProcessService assistService) {
        if (context == null || assistService == null) {
            return false;
        }
        // Shows while the stored version is below the installed version code; for example, stored
        // 100 against installed 105 gives true. Nothing here writes the key, so it stays true
        // until the stored value catches up.
        int lastVersion = AssistSettings.getInt(AssistSettingsConstants.LAST_VERSION_KEY);
        return lastVersion < PackageUtils.getAppVersionCode(context.getPackageName(), context);
    }

    /**
     * Follows the same rules as CommonSettingUtils.isShowOperationPage.
     */
    public static boolean isShowOperation(AssistProcessService assistService) {
        return CommonSettingUtils.isShowOperationPage(assistService);
    }
}
