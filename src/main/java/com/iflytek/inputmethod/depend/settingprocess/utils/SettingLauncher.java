package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;

/**
 * Opens a settings view by its view type (SettingViewType). The wizard type goes to the wizard, the
 * entry type to the settings entry (the splash that checks the keyboard is enabled), the language
 * types to the language screens; preference
 * pages go to the preference container (SysPreferenceActivity), every other view to the tabbed
 * settings container. The container reads the view type from "launch_view_type".
 */
public class SettingLauncher {

    private static final String TAG = "SettingLauncher";

    public static final String EXTRA_LAUNCH_VIEW_TYPE = "launch_view_type";

    private static final String WIZARD_ACTIVITY = "com.iflytek.inputmethod.wizard.WizardActivity";
    private static final String ENTRY_ACTIVITY = "com.iflytek.inputmethod.FlyImeSettingsActivity";
    private static final String PREFERENCE_CONTAINER = "com.iflytek.inputmethod.setting.container.SysPreferenceActivity";
    private static final String SETTING_CONTAINER = "com.iflytek.inputmethod.setting.container.CusPreferenceActivity";
    private static final String LANGUAGE_MANAGE_ACTIVITY = "com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity";
    private static final String LANGUAGE_EDIT_ACTIVITY = "com.iflytek.inputmethod.input.view.language.view.LanguageEditActivity";

    /**
     * Main types of the views that are preference pages (app.SettingViewManager builds a
     * SizedSettingView, which SysPreferenceActivity needs, for each of them).
     */
    private static final int[] PREFERENCE_TYPES = {
            0x0800, 0x0900, 0x0A00, 0x0B00, 0x0C00, 0x0D00, 0x0E00, 0x0F00, 0x1100, 0x2600, 0x5200, 0x5600, 0x5700, 0x5900
    };

    /**
     * Needs a non-null context for its package name. The caller's extras go in first and the view
     * type after, so a "launch_view_type" key in extras is always overwritten. A context that is
     * not an Activity gets NEW_TASK.
     */
    public static Intent getIntent(Context context, Bundle extras, int viewType) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), getContainer(viewType));
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_LAUNCH_VIEW_TYPE, viewType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, int viewType) {
        launch(context, null, viewType);
    }

    /**
     * A null context does nothing. Start failures are logged in debug and otherwise dropped.
     */
    public static void launch(Context context, Bundle extras, int viewType) {
        if (context == null) {
            return;
        }
        try {
            context.startActivity(getIntent(context, extras, viewType));
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "launch view type " + viewType + " failed", e);
            }
        }
    }

    /**
     * Starts an activity of another app.
     *
     * @return whether it could be started
     */
    public static boolean lauchExternalActivity(Context context, String packageName, String className,
                                                String action, String[] categories, String data) {
        // Package and class are both required; action, categories and data are optional. With
        // either of the first two empty, no start is tried and the result is false.
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        if (categories != null) {
            for (String category : categories) {
                intent.addCategory(category);
            }
        }
        if (!TextUtils.isEmpty(data)) {
            intent.setData(Uri.parse(data));
        }
        // Always a new task, since the context may be a service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "launch " + packageName + "/" + className + " failed", e);
            }
            return false;
        }
    }

    /**
     * The order matters. The wizard, entry and language types are matched exactly before the
     * main-type table, so they win even when their main type is listed there.
     */
    private static String getContainer(int viewType) {
        if (SettingViewType.isWizardView(viewType)) {
            return WIZARD_ACTIVITY;
        }
        if (viewType == SettingViewType.ENTRY) {
            return ENTRY_ACTIVITY;
        }
        if (viewType == SettingViewType.PREF_LANGUAGE_SETTING) {
            return LANGUAGE_MANAGE_ACTIVITY;
        }
        if (viewType == SettingViewType.PREF_LANGUAGE_EDIT) {
            return LANGUAGE_EDIT_ACTIVITY;
        }
        int mainType = SettingViewType.getMainType(viewType);
        // Linear scan of the table. A main type not listed there opens the tabbed settings
        // container.
        for (int type : PREFERENCE_TYPES) {
            if (type == mainType) {
                return PREFERENCE_CONTAINER;
            }
        }
        return SETTING_CONTAINER;
    }
}
