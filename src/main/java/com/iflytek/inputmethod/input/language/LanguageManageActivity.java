/*
 * Shows two preference lists of input languages, installed ones and installable local packages,
 * and turns checkbox ticks into switch or install requests on the language helper. languageHelper
 * is only set through the static setInputLanguageHelper; onCreate binds the service by name with
 * serviceListener, and onDestroy unbinds it. buildLanguagePackageMap merges packages from the
 * assets and the SD card. The static accessors expose the private state, including languageItems
 * and updateLanguageStatus, which copies installed statuses into those items and rebuilds both
 * lists. Add, switch and remove results arrive through the ILanguageOpLocalCallback methods, which
 * rebuild the lists from the returned map or show the error as a toast.
 */
package com.iflytek.inputmethod.input.language;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.util.ArrayMap;

import app.LanguageManageHandler;
import app.LanguageListRequestListener;
import app.LanguageServiceListener;
import app.LayoutResources;
import app.StringRes;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekPreferenceActivity;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.bean.LocalLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.install.LanguageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 输入法语言管理界面
 *
 */
public class LanguageManageActivity extends FlytekPreferenceActivity implements
        Preference.OnPreferenceChangeListener, ILanguageOpLocalCallback {

    /**
     * Application context rather than the activity, used only for listing asset language packages.
     */
    private Context context;
    private InputLanguageHelper languageHelper;// 语言帮助类
    private PreferenceCategory runnableCategory, availableCategory; // 可运行语言列表和可用语言列表
    /**
     * Keyed by locale; it is filled from outside through setLanguageMap and read both when listing
     * installable languages and when installing one.
     */
    private ArrayMap<String, BaseLanguageItemData> languageItems; // 可安装语言列表
    /**
     * Set true in onDestroy and never reset; it is public so other classes can read it.
     */
    public boolean destroyed; // Activity是否被销毁
    private Handler handler = new LanguageManageHandler(this);
    private BundleServiceListener serviceListener = new LanguageServiceListener(this);
    private RequestListener requestListener = new LanguageListRequestListener(this);

    /**
     * Passed to every install and switch request made on the helper.
     */
    private ILanguageOpRemoteCallBack remoteCallBack = new LanguageManageActivity$1(this);

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // The helper field stays null until setInputLanguageHelper is called, so no tick can be
        // handled before then.
        getBundleContext().bindService(InputLanguageHelper.class.getName(), serviceListener);
        addPreferencesFromResource(LayoutResources.layout_languages);
        // Both categories must be found here, because the fill methods call removeAll on them
        // without a null check.
        availableCategory = (PreferenceCategory) findPreference(getString(StringRes.language_avaliable_categroy));
        runnableCategory = (PreferenceCategory) findPreference(getString(StringRes.language_runnable_categroy));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Passing null removes every pending message and callback, so no queued work reaches the
        // views after destroy.
        handler.removeCallbacksAndMessages(null);
        getBundleContext().unBindService(serviceListener);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Always returns true, so the checkbox takes its new state even when no request is made.
        // The cast holds because the shown code gives this listener only to CheckBoxPreferences.
        if (preference != null && newValue != null) {
            setLanguageChecked(preference.getKey(), (Boolean) newValue); // 设置是否已经选择
        }
        return true;
    }

    /**
     * 设置输入语言是否可用
     *
     * @param loc 需要设置的语言
     * @param newState 需要设置的状态
     */
    private void setLanguageChecked(String loc, boolean newState) {
        Logging.d("LanguageManageActivity", "LanguageInfo " + loc);
        // The helper returns installed languages keyed by Integer, so a locale-keyed map is
        // rebuilt on each call to look up the preference key.
        HashMap<Integer, LanguageInfo> languages = languageHelper.getInstalledLanguages();
        HashMap<String, LanguageInfo> runnables = null;
        if (languages != null) {
            runnables = new HashMap<String, LanguageInfo>();
            for (LanguageInfo lang : languages.values()) {
                runnables.put(lang.getLocale(), lang);
            }
        }
        // An installed locale ends the method here. A tick on status 2 switches to it, while any
        // other status or an untick does nothing, and languageItems is never consulted.
        if (runnables != null && runnables.size() > 0) {
            LanguageInfo languageInfo = runnables.get(loc);
            if (languageInfo != null) {
                switch (languageInfo.getStatus()) {
                    case 2: // 可用，可切换
                        if (newState)
                            switchLanguage(languageInfo);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        // 非可运行语言，为可用语言
        if (languageItems != null) {
            BaseLanguageItemData item = languageItems.get(loc);
            if (item != null && newState) { // 可用语言，可安装
                installLanguage((LocalLanguageItemData) item);
            }
        }
    }

    @Override
    public void onAddCallBack(LanguageInfo info, String retMsg, int retCode, HashMap languages) {
        // A retCode of 0 marks success. The item is looked up by the info's locale, so
        // languageItems must be non-null here.
        if (retCode == 0) {
            BaseLanguageItemData item = languageItems.get(info.getLocale());
            if (item != null)
                item.setStatus(3); // 将当前语言设置为使用状态
            refreshPreferences(languages);
        } else {
            // Concatenating with an empty string shows "null" instead of throwing when retMsg is
            // null.
            ToastUtils.show(this, "" + retMsg, true);
        }
    }

    @Override
    public void onSwitchCallBack(String retMsg, int retCode, HashMap languages) {
        if (retCode == 0) {
            refreshPreferences(languages);
        } else {
            ToastUtils.show(this, "" + retMsg, true);
        }

    }

    @Override
    public void onRemoveCallBack(LanguageInfo info, String retMsg, int retCode, HashMap languages) {
        // Unlike add and switch, the return code is ignored and the lists are rebuilt regardless.
        refreshPreferences(languages);
    }

    @Override
    public void onProgress(String locale, int progress) {

    }

    /**
     * 切换语言
     *
     */
    private void switchLanguage(LanguageInfo info) {
        languageHelper.switchLanguage(info, remoteCallBack);
    }

    /**
     * 刷新preference
     *
     */
    private void refreshPreferences(HashMap runnables) {
        // The installable list is rebuilt even when fillRunnableCategory returns early on an empty
        // map.
        fillRunnableCategory(runnables);
        fillAvailableCategory();
    }
    /**
     * 填充可运行语言
     *
     * @param runnables 可运行语言
     */
    private void fillRunnableCategory(HashMap runnables) {
        // A null or empty map leaves the existing installed entries on screen instead of clearing
        // them.
        if (runnables == null || runnables.size() == 0) {
            return;
        }
        runnableCategory.removeAll(); // 清空
        for (Object obj : runnables.values()) {
            LanguageInfo item = (LanguageInfo) obj;
            CheckBoxPreference preference = new CheckBoxPreference(this);
            preference.setTitle(item.getName());
            preference.setKey(item.getLocale());
            // The key is the locale, which setLanguageChecked uses to find the language again;
            // only status 3 shows as ticked.
            preference.setChecked(item.getStatus() == 3);
            // Not persistent, so ticks are not written to shared preferences and the lists reflect
            // only the helper's state.
            preference.setPersistent(false);
            preference.setOnPreferenceChangeListener(this);
            runnableCategory.addPreference(preference);
        }
    }

    /**
     * 填充可安装语言
     *
     */
    private void fillAvailableCategory() {
        // Both branches clear the category, so a null or empty map ends with an empty list.
        if (languageItems == null || languageItems.size() == 0) {
            availableCategory.removeAll(); // 清空
            return;
        }
        availableCategory.removeAll(); // 清空
        for (int i = 0; i < languageItems.size(); i++) {
            BaseLanguageItemData item = languageItems.valueAt(i);
            // Only items with a status below 2 are listed. Copying an installed status in
            // updateLanguageStatus, or setting 3 after a successful add, removes an item from this
            // list.
            if (item != null && item.getStatus() < 2) {
                CheckBoxPreference preference = new CheckBoxPreference(this);
                preference.setTitle(item.getName());
                preference.setKey(item.getLocale());
                preference.setChecked(false);
                preference.setPersistent(false);
                preference.setOnPreferenceChangeListener(this);
                availableCategory.addPreference(preference);
            }
        }
    }

    /**
     * 可安装语言列表为空时，调用请求回调。
     */
    public void checkLanguagesEmpty() {
        // 可安装语言为空
        if ((languageItems == null || languageItems.size() <= 0)) {
            requestListener.onSuccess(null, 0L);
        }
    }

    /**
     * 加载语言包列表
     */
    private HashMap buildLanguagePackageMap() {
        // 解析本地资源的语言包
        List<String> assetPacks = LanguageUtils.getLanguagePkgFromAssest(context);
        HashMap<String, LocalLanguageItemData> assetMap = null;
        if (assetPacks != null && assetPacks.size() > 0) {
            // Keyed by locale, so a later asset package with the same locale replaces an earlier
            // one.
            assetMap = new HashMap<String, LocalLanguageItemData>(assetPacks.size());
            for (String fileName : assetPacks) {
                LocalLanguageItemData item = LanguageUtils.priewParsePak(fileName);
                // 本地资源
                item.setLocalPath("language" + File.separator + fileName);
                item.setIsAsset(true);
                assetMap.put(item.getLocale(), item);
            }
        }

        // 解析SD卡的语言包
        String[] sdPacks = LanguageUtils.getLanguagePkgFromSd();
        HashMap<String, LocalLanguageItemData> sdMap = null;
        if (sdPacks != null && sdPacks.length > 0) {
            sdMap = new HashMap<String, LocalLanguageItemData>(sdPacks.length);
            for (int i = 0; i < sdPacks.length; i++) {
                LocalLanguageItemData item = LanguageUtils.priewParsePak(sdPacks[i]);
                // The SD directory is created if it is missing. If that fails this package is
                // skipped, and the next package tries again.
                String path = LanguageUtils.getSdPackagePath();
                File dir = new File(path);
                if (!dir.exists()) {
                    if (!dir.mkdir()) {
                        continue;
                    }
                }
                // The SD path is the directory joined to the package name reported by the parsed
                // package, not to the listed file name.
                item.setLocalPath(path + item.getPackageName());
                LocalLanguageItemData localAssetItem = null;
                if (assetMap != null) {
                    localAssetItem = assetMap.get(item.getLocale());
                }
                if (localAssetItem != null) {
                    // 比较本地asset和SD卡中的语言包。选取版本较高的放到列表中
                    int sdVersion = Integer.valueOf(item.getVersion().replace(".", ""));
                    int assetVersion = Integer.valueOf(localAssetItem.getVersion().replace(".", ""));
                    // On equal versions the SD card package is kept. Asset-only locales are added
                    // to sdMap after the SD packages.
                    if (assetVersion <= sdVersion) {
                        // SD卡中的语言包较高，或者与本地的相同，则使用SD卡中的语言包
                        sdMap.put(item.getLocale(), item);
                    } else {
                        // 本地资源是较高的，继续使用本地资源
                        sdMap.put(localAssetItem.getLocale(), localAssetItem);
                    }
                } else {
                    sdMap.put(item.getLocale(), item);
                }
            }
            if (assetMap != null) {
                for (LocalLanguageItemData assetItem : assetMap.values()) {
                    if (!sdMap.containsKey(assetItem.getLocale())) {
                        sdMap.put(assetItem.getLocale(), assetItem);
                    }
                }
            }
        } else {
            // Without SD packages the asset map, which may be null, is returned as is.
            sdMap = assetMap;
        }
        return sdMap;
    }

    /**
     * 更新语言包状态
     */
    private void updateLanguageStatus() {
        // Does nothing, not even a refresh, until the helper is set.
        if (languageHelper != null) {
            HashMap<Integer, LanguageInfo> runnableList = languageHelper.getInstalledLanguages();
            // 初始化语言状态
            if (runnableList != null && runnableList.size() > 0) {
                Set<Integer> runnableKeys = runnableList.keySet();
                for (Integer key : runnableKeys) {
                    LanguageInfo runnableLangInfo = runnableList.get(key);
                    if (runnableLangInfo != null) {
                        // languageItems must already be set; an installed locale with no matching
                        // local package gets no status copied.
                        BaseLanguageItemData availItem = languageItems.get(runnableLangInfo
                                .getLocale());
                        if (availItem != null) {
                            // 更新可安装语言列表中的状态
                            availItem.setStatus(runnableLangInfo.getStatus());
                        }
                    }
                }
            }
            // 刷新本地可运行语言和可安装语言
            refreshPreferences(runnableList);
        }
    }

    /**
     * 安装本地语言包
     *
     */
    private void installLanguage(LocalLanguageItemData item) {
        String localPath = item.getLocalPath();
        String packageName = item.getPackageName();
        // The third argument is 1 for packages inside the assets and 0 for those on the SD card.
        languageHelper.installLanguage(localPath, packageName, (item.isAsset() ? 1 : 0),
                remoteCallBack);
    }

    /**
     * These static methods give other classes read and write access to the activity's private
     * fields and methods.
     */
    public static void setInputLanguageHelper(LanguageManageActivity activity, InputLanguageHelper helper) {
        activity.languageHelper = helper;
    }

    public static PreferenceCategory getLanguageAdapter(LanguageManageActivity activity) {
        return activity.availableCategory;
    }

    public static ArrayMap<String, BaseLanguageItemData> getLanguageMap(LanguageManageActivity activity) {
        return activity.languageItems;
    }

    public static void setLanguageMap(LanguageManageActivity activity, ArrayMap<String, BaseLanguageItemData> items) {
        activity.languageItems = items;
    }

    public static void refreshLanguageList(LanguageManageActivity activity) {
        activity.updateLanguageStatus();
    }

    public static HashMap loadLanguageMap(LanguageManageActivity activity) {
        return activity.buildLanguagePackageMap();
    }

    public static Handler getHandler(LanguageManageActivity activity) {
        return activity.handler;
    }

}
