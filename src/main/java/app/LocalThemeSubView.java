/*
 * Drives the local themes tab: it inflates a two-column grid of locally installed skins, applies
 * or tries a skin on tap, shows a confirmation dialog on long press and imports a theme shared by
 * path in an intent. Skin data comes from the SkinService given to setSkinManager, and its
 * listener callbacks refill skinList, which filterSkinList trims by the display mode read at
 * construction. Applying a non-asset skin first goes through a storage permission request, and a
 * small callback object finishes the work through this view's package-private fields. pendingTry
 * links the enable step to onSkinFound, which opens the try screen. The share import runs
 * permission, background copy and initShareThemeData, then onLocalSkinLoaded applies the imported
 * theme once it appears in the list.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.SkinDIYActivity;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

public class LocalThemeSubView implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SubView, ValueResolver,
        LocalSkinListener, BasicInfoListener3 {
    private static final String TAG = "ThemeLocalSubView";
    /**
     * These three ids are matched against LocalSkinData.getId() in filterSkinList; each display
     * mode hides two of them and keeps the third. THEME_NAME is the dark-mode theme,
     * NIGHT_MODE_THEME_NAME the white accessibility theme and OCULISE_THEME_NAME the plain default.
     */
    private static final String THEME_NAME = "a28e80d0-16f8-11ea-aaef-0800200c9a66";
    private static final String NIGHT_MODE_THEME_NAME = "b1cffd80-16f8-11ea-aaef-0800200c9a66";
    private static final String OCULISE_THEME_NAME = "fb8f9b60-b83c-11e6-9598-0800200c9a66";
    /**
     * Must be an Activity, because the permission requests, the image file cleaner and the copy
     * task all cast it.
     */
    Context context;
    private IMainProcess mainProcess;

    /**
     * Set by setSkinManager after construction; resolveId, the click handlers and applySkin use it
     * without a null check, so it must be set before the grid is used.
     */
    SkinService skinManager;
    private LocalSkinAdapter themeAdapter;
    /**
     * Null until handleIntent or onLocalSkinLoaded fills it; both click handlers index it directly
     * by grid position.
     */
    private ArrayList<LocalSkinData> skinList;

    /**
     * Source path from the share intent; package-private so the copy permission callback can read
     * it when it runs.
     */
    String shareThemePath;
    private LocalSkinData shareThemeData;
    /**
     * True once a shared theme has been copied and parsed; onLocalSkinLoaded applies it when the
     * loaded list contains its ID, then clears this.
     */
    private boolean shareThemePending = false;
    /**
     * Set before enabling a skin so that onSkinFound opens the try screen; cleared there after one
     * launch and on onPause.
     */
    boolean pendingTry;//是否准备试用标记
    /**
     * The skin that launchThemeTry parcels into the try screen's bundle.
     */
    private LocalSkinData selectedSkin;

    private View contentView;

    /**
     * Limits the general storage request in handleIntent to once per instance.
     */
    private boolean storagePermissionRequested;

    private NewFeatureDialogManager shareHelper;
    private UserImageFileCleaner imageFileCleaner;
    private BundleContext bundleContext;
    private AssistProcessService assistService;
    SettingViewController messageSender;
    private Dialog alertDialog;
    /**
     * Created lazily once and reused afterwards; dismissing it keeps the instance.
     */
    private Dialog progressDialog;

    //是否显示默认主题
    private boolean showDefaultThemes = true;

    //是否夜间模式
    private boolean darkModeEnabled;
    //是否无障碍模式
    private boolean accessibilityModeEnabled;
    //是否使用 oplus 的 ConfigurationWrapper
    private boolean useOplusConfig;

    /**
     * Reads the display mode before inflating, and only here, so the mode flags stay fixed for the
     * life of this view; the skin service is not set here.
     */
    public LocalThemeSubView(Context context, SettingViewController messageSender,
                             AssistProcessService assistService, IMainProcess mainProcess, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.messageSender = messageSender;
        this.mainProcess = mainProcess;
        this.assistService = assistService;

        applyDisplayConfig();
        inflateView();
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    public void setAssistService(AssistProcessService assistProcessService) {
        this.assistService = assistProcessService;
    }

    /**
     * Inflated once and without a parent; whoever calls getView attaches it.
     */
    private void inflateView() {
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(LayoutRes4.setting_theme_shop, null);
        }

    }

    /**
     * The first call wires the grid, adapter and both click listeners; later calls only push
     * skinList into the existing adapter. A null or empty list leaves the adapter's items
     * unchanged.
     */
    private void setupGridView() {
        if (themeAdapter != null) {
            if (skinList != null && !skinList.isEmpty()) {
                themeAdapter.setItems(skinList);
            }
        } else {
            GridView gridView = (GridView) contentView.findViewById(IdRes.setting_skin_theme_gridview);
            gridView.setNumColumns(2);

            themeAdapter = new LocalSkinAdapter(context, this);
            gridView.setAdapter(themeAdapter);
            gridView.setOnItemClickListener(this);
            gridView.setOnItemLongClickListener(this);
            gridView.setNumColumns(2);
            themeAdapter.setColumnCount(2);
            if (skinList != null && !skinList.isEmpty()) {
                themeAdapter.setItems(skinList);
            }
        }

    }

    @Override
    public int getViewType() {
        return 1809;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onShow(Intent intent, boolean firstSwitchTo) {
        pendingTry = true;
        if (intent != null) {
            intent.getIntExtra("resume_from", 0);
            String path = intent.getStringExtra("from_share_theme_path");
            if (!StringUtils.isEmpty(path) && path.length() > 0) {
                shareThemePath = path;
                // mainProcess.getInt(4135) is the counter that onPermissionResult increments on
                // each denial, and every request in this class passes it along.
                RequestPermissionHelper.requestExternalStoragePermission(
                        (Activity) context,
                        context.getString(StringRes4.request_external_storage_permission_title),
                        context.getString(StringRes4.request_external_storage_permission_content_load_sdcard_skin),
                        context.getString(StringRes4.request_permission_button_positive_text),
                        context.getString(StringRes4.request_external_storage_permission_again_content_load_sdcard_skin),
                        12,
                        mainProcess.getInt(4135),
                        new ThemeCopyPermissionCallback(this));
            }
        }

        if (shareHelper == null) {
            shareHelper = new NewFeatureDialogManager(context, assistService);
        }
        shareHelper.checkAndShowNewFeature(intent);
    }

    /**
     * Runs the copy on AsyncExecutor, off the UI thread; ThemeFileCopyTask reports back through
     * initShareThemeData and a UI-thread refresh.
     */
    void copyThemeFile(String path) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "copyThemeFile : srcPath = " + path);
        }
        AsyncExecutor.execute(new ThemeFileCopyTask(this, path));
    }

    /**
     * Called on the copy task's worker thread. A file that does not parse clears the pending flag;
     * otherwise the theme is wrapped as LocalSkinData of type 280, which onLocalSkinLoaded matches
     * by ID.
     */
    void initShareThemeData(String destPath) {
        ThemeInfo themeInfo = ThemeInfoUtils.getSdcardThemeInfo(destPath);
        if (themeInfo == null) {
            shareThemePending = false;
        } else {
            shareThemePending = true;
            shareThemeData = new LocalSkinData(themeInfo, destPath, 280);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "initShareThemeData : " + shareThemeData.getId());
            }
        }
    }

    @Override
    public void onPause() {
        pendingTry = false;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        dismissProgressDialog();
        if (shareHelper != null) {
            shareHelper.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        if (null != skinManager) {
            skinManager.removeLocalSkinListener(256, this);
            skinManager.removeBasicInfoListener(this);
        }
        dismissProgressDialog();

        if (shareHelper != null) {
            shareHelper.dismissDialog();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public TitleData getTitleData() {
        return new LocalTabInfo(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        pendingTry = true;
        logTabSwitch(intent);
        LogAgent.collectStatLog("1090", 1);

        if (!storagePermissionRequested) {
            RequestPermissionHelper.requestExternalStoragePermission(
                    (Activity) context,
                    context.getString(StringRes4.request_external_storage_permission_title),
                    context.getString(StringRes4.request_external_storage_permission_content_load_local_skin),
                    context.getString(StringRes4.request_permission_button_positive_text),
                    context.getString(StringRes4.request_external_storage_permission_again_content),
                    1,
                    mainProcess.getInt(4135),
                    null);
            storagePermissionRequested = true;
        }

        // Fetched only once here; later list changes arrive through onLocalSkinLoaded.
        if (skinList == null && skinManager != null) {
            skinList = skinManager.getLocalSkins(256);
        }

        setupGridView();
    }

    private void logTabSwitch(Intent intent) {
        // A null adapter means the grid is not set up yet, so only the first handleIntent logs. A
        // missing intent or extra counts as a switch from another screen, so it logs as well.
        if (themeAdapter == null) {
            boolean isTabViewBeSwitchedFromOther = true;
            if (intent != null) {
                isTabViewBeSwitchedFromOther = intent.getBooleanExtra("tab_view_be_switched_from_other", true);
            }
            //用户在本tab界面之外的界面点击tab切换
            if (isTabViewBeSwitchedFromOther) {
                TreeMap<String, String> map = new TreeMap<String, String>();
                String desc = "other";
                map.put("d_local", desc);

                LogAgent.collectOpLog("FT13001", map);
            }
        }
    }

    @Override
    public void onDeselected() {
        onPause();
    }

    @Override
    public int resolveId(int humanSkinType, String skinId) {
        return skinManager.getSkinId(humanSkinType, skinId);
    }

    public void setSkinManager(SkinService service) {
        // Registers for type 256 skin events and basic info; applySkin registers the same two
        // listeners again on each apply.
        skinManager = service;
        skinManager.addLocalSkinListener(256, this);
        skinManager.addBasicInfoListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= skinList.size()) {
            return true;
        }

        LocalSkinData localSkinData = skinList.get(position);
        int skinType = localSkinData.getType();

        if (SkinDataType.isSubLocalUsrDefBtn(skinType)) {
            return true;
        }

        if (SkinDataType.isSubLocalUsrDefView(skinType)) {
            return true;
        }

        String skinId = localSkinData.getId();
        String currentSkinPath = skinManager.getCurrentSkinPath();

        if (SkinConstants.isDefaultInnerTheme(skinId)) {
            showToast(StringRes4.default_theme_not_delete);
            return true;
        }

        // Compares the skin ID with the current skin path directly; a skin whose ID equals that
        // path is treated as in use.
        if (skinId.equals(currentSkinPath)) {
            showToast(StringRes4.enable_theme_not_delete);
            return true;
        }

        if (SkinDataType.isSubLocalAssetsDef(skinType)) {
            showToast(StringRes4.default_theme_not_delete);
            return true;
        }

        // For type 22 the message reads prefix, asset label, name; for any other type it reads
        // prefix then name.
        String type = (22 == skinType) ? context.getString(StringRes4.setting_skin_theme_assert) : "";
        String msg = context.getString(StringRes4.setting_skin_layout_del_dialog_msg) + type + localSkinData.getName();

        OplusDialogUtils.createOplusBottomAlertDialogForDelete(context,
                0,
                msg, context.getString(StringRes4.button_text_delete),
                new DeleteThemeClickListener(this, localSkinData),
                context.getString(StringRes4.button_text_cancel),
                new DismissClickListener9(this)).show();

        return true;
    }

    protected void showToast(int id) {
        String message = context.getString(id);
        ToastUtils.show(context, message, true);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != Settings.getCurrentLanguage() && !Settings.getCurrentLanguage().isDefaultLanguage()) {
            ToastUtils.show(context, context.getString(StringRes4.foreign_language_not_allow_skin), true);
        } else {
            applySkin(skinList.get(position));
        }
    }

    /**
     * The two user-defined entry types open the DIY screen or the photo picker. Any other skin is
     * resolved to an id: 2 opens the try screen at once. Otherwise listeners are registered; asset
     * skins are enabled directly and others wait for storage permission with code 2, whose
     * callback switches to the detail view for ids 5 and 3 or enables the skin.
     */
    private void applySkin(LocalSkinData data) {
        if (data != null) {

            // Falls back to the name when the ID is null; for example, a skin with no ID and the
            // name "Blue" is looked up as "Blue".
            String skinId = (data.getId() == null ? data.getName() : data.getId());
            int skinType = data.getType();
            if (SkinDataType.isSubLocalUsrDefBtn(skinType)) {
                pendingTry = true;
                openSkinDiy();
            } else if (SkinDataType.isSubLocalUsrDefView(skinType)) {
                pendingTry = true;
                openPhotoSkinPicker();
            } else {
                int id = skinManager.getSkinId(skinType, skinId);
                selectedSkin = data;//选中的主题
                if (id == 2) {
                    // Closes any progress dialog left from an earlier apply before the try screen
                    // opens.
                    dismissProgressDialog();
                    launchThemeTry();
                } else {
                    //添加监听
                    if (null != skinManager) {
                        skinManager.addLocalSkinListener(256, this);
                        skinManager.addBasicInfoListener(this);
                    }

                    if (SkinDataType.isSubLocalAssets(skinType)) {
                        if (skinManager.enableSkin(data.getId(), data.getType())) {
                            pendingTry = true;
                            showProgressDialog();
                        }
                    } else {
                        RequestPermissionHelper.requestExternalStoragePermission(
                                (Activity) context,
                                context.getString(StringRes4.request_external_storage_permission_title),
                                context.getString(StringRes4.request_external_storage_permission_content_load_sdcard_skin),
                                context.getString(StringRes4.request_permission_button_positive_text),
                                context.getString(StringRes4.request_external_storage_permission_again_content_load_sdcard_skin),
                                2,
                                mainProcess.getInt(4135),
                                new ApplyThemePermissionCallback(this, id, skinId, data));
                    }
                }
            }
        }

    }


    /**
     * Packs selectedSkin as a parcelable inside a nested bundle that carries this class's class
     * loader for reading LocalSkinData back, then launches target 8960 through SettingLauncher.
     */
    private void launchThemeTry() {
        Bundle core = new Bundle();
        core.putString("try_skin_type", "try_skin_type_theme");

        String key = "theme_try_intent_curent_theme_info";
        Bundle bundle = new Bundle(this.getClass().getClassLoader());
        bundle.putParcelable(key, selectedSkin);
        key = "theme_try_intent_curent_theme_info_bundle";
        core.putBundle(key, bundle);

        if (mainProcess != null) {
            // The carousel flag is added only when mainProcess is set.
            core.putBoolean("try_is_carousel_frequency_editable", mainProcess.isCarouselFrequencyEditable());
        }
        SettingLauncher.launch(context, core, 8960);
    }


    /**
     * Dismisses first, then reuses the single dialog instance, so repeated calls never stack
     * dialogs.
     */
    final void showProgressDialog() {
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDlg(context,
                    context.getString(StringRes4.theme_try),
                    context.getString(StringRes4.setting_themeshop_waiting_text), null,
                    context.getString(StringRes4.button_text_cancel));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the image file cleaner once, then asks for storage permission with code 2; a grant
     * opens the DIY screen through DiyActivityPermissionCallback, the same screen the DIY entry
     * opens.
     */
    private void openPhotoSkinPicker() {
        if (imageFileCleaner == null) {
            imageFileCleaner = new UserImageFileCleaner((Activity) context,
                    assistService);
        }
        RequestPermissionHelper.requestExternalStoragePermission(
                (Activity) context,
                context.getString(StringRes4.request_external_storage_permission_title),
                context.getString(StringRes4.request_external_storage_permission_content_photo_skin),
                context.getString(StringRes4.request_permission_button_positive_text),
                context.getString(StringRes4.request_external_storage_permission_again_content_photo_skin),
                2,
                mainProcess.getInt(4135),
                new DiyActivityPermissionCallback(this));
    }

    /**
     * Logs the entry point as local before starting SkinDIYActivity; package-private so the
     * permission callbacks can call it.
     */
    final void openSkinDiy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FT57008");
        map.put("d_entrance", "local");
        LogAgent.collectOpLog(map);

        Intent intent = new Intent(context, SkinDIYActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSkinFound(String id) {
        dismissProgressDialog();

        if (null != id) {
            if (pendingTry) {
                selectedSkin = skinManager.getLocalSkin(id);
                launchThemeTry();
                pendingTry = false;
            }
            if (themeAdapter != null) {
                refreshSkinList();
                themeAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Pushes the fresh type-256 list only when its size differs from the adapter's count; for
     * example, 5 loaded against 4 shown replaces the items, while 5 against 5 does not.
     */
    private void refreshSkinList() {
        ArrayList<LocalSkinData> list = skinManager.getLocalSkins(256);
        if (list != null && list.size() != themeAdapter.getCount()) {
            themeAdapter.setItems(list);
        }
    }

    @Override
    public void onLocalSkinLoaded(int categoryId, LocalSkinData data) {
        skinList = skinManager.getLocalSkins(256);
        // The list is filtered only when the adapter exists, right before it is bound.
        if (themeAdapter != null && skinList != null && !skinList.isEmpty()) {
            filterSkinList();
            themeAdapter.setItems(skinList);
        }

        if (shareThemePending) {
            boolean isImportTheme = false;
            for (LocalSkinData ldata : skinList) {
                if (ldata.getId().equals(shareThemeData.getId())) {
                    isImportTheme = true;
                    break;
                }
            }
            // The flag clears only when the theme is found, so later load events keep checking for
            // it.
            if (isImportTheme) {
                applySkin(shareThemeData);
                shareThemePending = false;
            }
        }

        if (categoryId == 16 && mainProcess != null) {
            // Key 20496 holds the same stored skin ID that onBasicInfoLoaded compares against
            // network items.
            String skinId = mainProcess.getString(20496);
            if (!TextUtils.isEmpty(skinId) && !SkinConstants.isDefaultSkin(skinId) && NetworkUtils.isNetworkAvailable(context)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onDataChanged: loadSkinInfo id = " + skinId);
                }
                skinManager.applySkin(skinId);
            }
        }
    }

    /**
     * Removes the two themes that do not fit the current mode. Dark mode hides the Oculise and
     * night-mode entries, leaving the dark theme. Accessibility mode or default themes hide
     * Oculise and the dark theme, leaving the white accessibility theme. Otherwise the theme and
     * night-mode entries are hidden. The scan stops after two removals.
     */
    private void filterSkinList() {
        if (skinList != null) {
            ListIterator<LocalSkinData> iterator = skinList.listIterator();
            int flag = 0;
            // Removing through the iterator keeps the loop valid while the list shrinks; a direct
            // skinList.remove inside this loop would throw ConcurrentModificationException.
            while (iterator.hasNext() && flag != 2) {
                LocalSkinData data = iterator.next();
                String id = data.getId();
                if (darkModeEnabled) {
                    if (OCULISE_THEME_NAME.equals(id) ||
                            NIGHT_MODE_THEME_NAME.equals(id)) {
                        flag++;
                        iterator.remove();
                    }
                } else if (accessibilityModeEnabled || showDefaultThemes) {
                    if (OCULISE_THEME_NAME.equals(id) ||
                            THEME_NAME.equals(id)) {
                        flag++;
                        iterator.remove();
                    }
                } else {
                    if (THEME_NAME.equals(id) ||
                            NIGHT_MODE_THEME_NAME.equals(id)) {
                        flag++;
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onBasicInfoLoaded(int mRecogizedType, long requestId, BasicInfo object) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onLoaded: parentId = " + requestId);
        }
        if (requestId == 0 && object instanceof NetworkRecommendSkin) {
            NetworkRecommendSkin skin = (NetworkRecommendSkin) object;
            if (skin != null && skin.mCategoryItems != null && skin.mCategoryItems.size() > 0) {
                // The NetworkSkin wrapper only holds the item list and is not passed on.
                NetworkSkin networkSkin = new NetworkSkin();
                networkSkin.mThemeItems = skin.mCategoryItems.get(0).mSkinItems;
                ArrayList<NetworkSkinItem> itemList = networkSkin.mThemeItems;
                if (itemList == null || itemList.isEmpty()) {
                    return;
                }
                NetworkSkinItem item = itemList.get(0);
                if (item == null || TextUtils.isEmpty(item.mResId) || TextUtils.isEmpty(item.mSkinName)) {
                    return;
                }
                if (mainProcess == null) {
                    return;
                }

                float version = mainProcess.getFloat(20528);
                if (version <= 0) {
                    return;
                }

                String id = mainProcess.getString(20496);
                if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(item.mResId) && item.mVersion > version) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "onLoaded: id = " + id);
                    }
                    skinManager.installNetworkSkin(item);
                    if (themeAdapter != null) {
                        themeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] results) {
        if (requestCode == 1) {
            if (permissions != null && permissions.length > 0) {
                if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {

                    if (results != null && results.length > 0 &&
                            results[0] != 0) {
                        int times = mainProcess.getInt(4135);
                        ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                        mainProcess.setInt(4135, times + 1);
                    } else {
                        if (skinManager != null) {
                            skinManager.selectSkinType(256);
                        }
                    }
                }
            }
        } else if (requestCode == 2) {
            if (permissions != null && permissions.length > 0) {
                if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (results != null && results.length > 0 &&
                            results[0] != 0) {
                        int times = mainProcess.getInt(4135);
                        ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                        mainProcess.setInt(4135, times + 1);
                    } else {
                        if (skinManager != null) {
                            skinManager.selectSkinType(256);
                        }
                    }
                }
            }
        } else if (requestCode == 12) {
            if (permissions != null && permissions.length > 0) {
                if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (results != null && results.length > 0 &&
                            results[0] != 0) {
                        int times = mainProcess.getInt(4135);
                        ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
                        mainProcess.setInt(4135, times + 1);
                    } else {
                        copyThemeFile(shareThemePath);
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setState2(int state) {

    }

    /**
     * Only on Android 10 and above; below that both mode flags stay false and RunConfig is left as
     * it is.
     */
    private void applyDisplayConfig() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Must run before applyAccessibilityMode, which picks its wrapper class from
            // useOplusConfig.
            detectOplusWrapper();

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            applyDarkMode(configuration);

            applyAccessibilityMode(configuration);
        }
    }

    /**
     * Prefers the color wrapper: if it loads, useOplusConfig is false, and only when it is absent
     * and the oplus one loads does the flag become true. If neither exists, the flag stays false
     * and the later accessibility lookup falls into its catch.
     */
    private void detectOplusWrapper() {
        try {
            Class.forName(
                    "com.color.inner.content.res.ConfigurationWrapper");
            useOplusConfig = false;
        } catch (ClassNotFoundException e) {
            try {
                Class.forName(
                        "com.oplus.inner.content.res.ConfigurationWrapper");
                useOplusConfig = true;
            } catch (ClassNotFoundException ee) {
            }
        }
    }

    private void applyDarkMode(Configuration configuration) {
        // Masks the night bits of uiMode: UI_MODE_NIGHT_YES enables dark mode, while NIGHT_NO or
        // UNDEFINED do not.
        int nightMode = configuration.uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        darkModeEnabled = (nightMode == Configuration.UI_MODE_NIGHT_YES);
        RunConfig.setDarkModeEnable(darkModeEnabled);
    }

    /**
     * Calls the wrapper's static getAccessibleChanged(Configuration) through reflection; a return
     * of 1 turns the mode on and any other value turns it off. A reflection failure only records
     * false in RunConfig and leaves the field unchanged.
     */
    private void applyAccessibilityMode(Configuration configuration) {
        try {
            Class<?> clazz;
            if (useOplusConfig) {
                clazz = Class.forName(
                        "com.oplus.inner.content.res.ConfigurationWrapper");
            } else {
                clazz = Class.forName(
                        "com.color.inner.content.res.ConfigurationWrapper");
            }

            Method method = clazz.getDeclaredMethod(
                    "getAccessibleChanged", Configuration.class);
            int returnCode = (Integer) method.invoke(null, configuration);

            accessibilityModeEnabled = (returnCode == 1);
            RunConfig.setColorAccessibilityModeEnable(accessibilityModeEnabled);
        } catch (ClassNotFoundException |
                IllegalAccessException |
                NoSuchMethodException |
                InvocationTargetException e) {
            RunConfig.setColorAccessibilityModeEnable(false);
        }
    }
}
