/*
 * Enables one built-in theme id. If the id is already active, it only reports this through crash
 * collection and never calls the listener. If the id appears in the deleted-assets setting, it
 * prefers a matching user-installed .it theme on the sdcard. If no such theme exists, it removes
 * the id from that setting. It then applies the theme, from the inner theme path unless an
 * installed copy was chosen, and reports the outcome to the listener.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

import java.io.File;

/**
 * 响应内置主题启用需求。
 */
class InnerThemeEnableTask implements Runnable {
    final SkinDataImpl skinData;
    final String themeId;
    final LanguageInfo languageInfo;
    final OnSkinOperationListener listener;

    InnerThemeEnableTask(SkinDataImpl viewNavigator, String themeId, LanguageInfo languageInfo, OnSkinOperationListener listener) {
        this.skinData = viewNavigator;
        this.themeId = themeId;
        this.languageInfo = languageInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Throws instead of calling the listener, so an unrecognized id ends the task with no
        // callback.
        if (!SkinConstants.isNewerDefaultWhiteBlackSkin(themeId)) {
            throw new RuntimeException(themeId + " is not a valid inner theme id.");
        }

        if (TextUtils.equals(themeId, skinData.keyboardConfig.getThemeId())) {
            if (CrashHelper.isCrashCollectOpen()) {
                CrashHelper.throwCatchException(new RuntimeException("theme " + themeId + " is already enabled."));
            }
        } else {
            String themePath = null;

            boolean reloadRes = true;

            String installedAssets = Settings.getDeletedAssetsThemes();
            if (installedAssets != null && installedAssets.contains(themeId)) {
                // Lists only names ending in .it under the sdcard theme directory. list() returns
                // null when the directory is missing or cannot be read, and the null check below
                // covers that case.
                String[] userInstallThemes = new File(ThemeConstants.getSdcardSkinDir() + "theme").list(new ItFileFilter(this));
                String userInstallTheme = null;
                if (userInstallThemes != null && userInstallThemes.length > 0) {
                    for (String itName : userInstallThemes) {
                        ThemeInfo myTheme = ThemeInfoUtils.getSdcardThemeInfo(ThemeConstants.getSdcardSkinDir() + "theme" + File.separator + itName);
                        // A file is chosen only when its theme info parses and the theme id equals
                        // the listed file name, .it suffix included. The first match wins.
                        if (myTheme != null && TextUtils.equals(myTheme.getThemeID(), itName)) {
                            userInstallTheme = itName;
                            break;
                        }
                    }
                }

                if (userInstallTheme != null) {
                    themePath = ThemeConstants.getSdcardSkinDir() + "theme" + File.separator + userInstallTheme;
                    // An installed copy is applied with reloadRes false, while the built-in path
                    // keeps true.
                    reloadRes = false;
                } else {
                    // Rebuilds the comma-separated list without this id. For example, "a,b,c" with
                    // themeId b becomes "a,c", and a list holding only b becomes an empty string.
                    String[] deletedAssets = StringUtils.splitString(installedAssets, ',');
                    StringBuilder newValue = new StringBuilder();
                    for (String deletedAsset : deletedAssets) {
                        if (!TextUtils.equals(deletedAsset, themeId)) {
                            newValue.append(deletedAsset).append(',');
                        }
                    }

                    if (newValue.length() > 0) {
                        //去掉最后的逗号
                        newValue.deleteCharAt(newValue.length() - 1);
                    }
                    Settings.setDeletedAssetsThemes(newValue.toString());
                }
            }

            // Also covers ids that were never in the deleted-assets setting.
            if (themePath == null) {
                themePath = skinData.getInnerThemePath(themeId);
            }

            if (skinData.applyThemeInternal(languageInfo, themeId, themePath, reloadRes, false)) {
                if (listener != null) {
                    // Reports the id read back from the theme manager after the theme is applied.
                    listener.onSkinEnabled(skinData.themeManager.getThemeInfo().getThemeID(), true);
                }
            } else {
                if (listener != null) {
                    listener.onSkinEnabled(null, false);
                }
            }
        }
    }
}
