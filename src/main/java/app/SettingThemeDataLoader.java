/*
 * Gathers theme entries from several sources and reports each one as a SettingThemeData through
 * listener.onSkinDataLoaded, in the order SkinLoadRunnable calls the steps. The sources are the
 * bundled asset manifest, the data directory theme, .it files under the sdcard skin folders, and
 * the download folders handed to SdcardThemeScanner. The steps share two flags: loading, which is
 * set once an entry matches the current skin id, and paused, which is checked before each report.
 * Settings are read from and written to mainProcess by integer keys, and nothing starts until
 * mainProcess is available.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.datacollect.abtest.IABTest;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifest;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestItem;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestParserMgr;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.util.ArrayList;

public class SettingThemeDataLoader extends SkinLoadTask {
    /**
     * External-storage folders that scanDownloadDirs passes to SdcardThemeScanner.syncDirectories;
     * the array is built once, at class initialisation, from the storage root returned at that
     * time.
     */
    private static final String[] DOWNLOAD_DIRS = new String[]{
            SdCardUtils.getExternalStorageDirectory() + "/Tencent/QQfile_recv",
            SdCardUtils.getExternalStorageDirectory() + "/我的下载/浏览器应用",
            SdCardUtils.getExternalStorageDirectory() + "/Download",
            SdCardUtils.getExternalStorageDirectory() + "/download",
            SdCardUtils.getExternalStorageDirectory() + "/UCDownloads",
            SdCardUtils.getExternalStorageDirectory() + "/QQBrowser/安装包",
            SdCardUtils.getExternalStorageDirectory() + "/QQBrowser/其他",
            SdCardUtils.getExternalStorageDirectory() + "/flyflow/downloads",
            SdCardUtils.getExternalStorageDirectory() + "/360Browser/download",
            SdCardUtils.getExternalStorageDirectory() + "/apc/ApcBrowser/downloads",
            SdCardUtils.getExternalStorageDirectory() + "/huohoubrowser/downloads",
            SdCardUtils.getExternalStorageDirectory() + "/MxBrowser/Downloads",
            SdCardUtils.getExternalStorageDirectory() + "/TTDownload",
            SdCardUtils.getExternalStorageDirectory() + "/kbrowser_fast/download/" + "App",
            SdCardUtils.getExternalStorageDirectory() + "/ydBrowser/download",
            SdCardUtils.getExternalStorageDirectory() + "/download/" + "2345浏览器下载/安装包",
            SdCardUtils.getExternalStorageDirectory() + "/kbrowser/download/other",
            SdCardUtils.getExternalStorageDirectory() + "/TTDownload/other",
            SdCardUtils.getExternalStorageDirectory() + "/Download/" + "2345浏览器下载/其他",
            SdCardUtils.getExternalStorageDirectory() + "/MyCollections/Others",};

    /**
     * Entry for the asset theme whose manifest item carries the default flag; addAssetTheme sets
     * it, and a later default item replaces an earlier one.
     */
    private SettingThemeData assetsDefaultTheme;

    /**
     * Filled by SkinLoadRunnable from assistProcess at the start of each run, before any theme is
     * read.
     */
    IABTest abTest;

    public SettingThemeDataLoader(Context context, SkinDataListener listener) {
        super(context, listener);
    }

    /**
     * Pause the ThemeDataLoader
     */
    @Override
    public void pause() {
        // Only delegates to SkinLoadTask; the steps here respond through the paused flag, which
        // SkinLoadRunnable checks after every step and loadSdcardThemes checks before every file.
        super.pause();
    }

    @Override
    protected void startLoad() {
        // Without mainProcess the start is deferred until setMainProcess() is called. Loads run
        // on the serial "skin" executor, so two loads never overlap.
        if (null != mainProcess) {
            resume();
            pendingTask = new SkinLoadRunnable(this);
            AsyncExecutor.executeSerial(pendingTask, "skin");
        } else {
            pendingStart = true;
        }
    }


    /**
     * Reports a placeholder entry that has only type code 281 and a localized name, with no path
     * or id; SkinLoadRunnable calls it only when the AB test value is empty or "local".
     */
    final void addDefaultSkin() {
        SettingThemeData def = new SettingThemeData();
        def.setType(281);
        def.setName(context.getString(StringRes4.self_skin_def));
        listener.onSkinDataLoaded(0, def);
    }

    @Override
    protected void loadLayouts() {
        // Version code saved by a previous run; it is compared with the installed version below so
        // that the removal branch can fire only while the stored code is older.
        int lastVcode = mainProcess.getInt(4150);
        int curVersionCode = PackageUtils.getAppVersionCode(this.context.getPackageName(), this.context);
        ThemeManifestParserMgr parserMgr = new ThemeManifestParserMgr(this.context);
        ThemeManifest themeManifest = parserMgr.getParsedThemeManifestData(mainProcess == null ? null : mainProcess.getAssetThemeManifestPath());
        // Without a parsed manifest nothing is added and the stored version code is left
        // unchanged.
        if (themeManifest != null) {
            ArrayList<ThemeManifestItem> items = themeManifest.getAllThemeItems();
            if (themeManifest != null && items != null) {

                for (ThemeManifestItem item : items) {
                    // Only themes that are not yet in the user skin list are handled
                    boolean contains = containsId(item.getId());
                    if (!contains) {
                        if (Logging.isDebugLogging()) {
                            Logging.d("SettingThemeDataLoader", "ItemId:" + item.getId() + ",lastVersion:" + lastVcode + ",currVersion:" + curVersionCode + ",getCurSkinId:" + getCurrentSkinId());
                        }
                        // After an upgrade, the two listed built-in ids are removed with
                        // ThemeFileUtils.removeTheme instead of being listed, unless one of them
                        // is the current skin. Example: stored 10, current 11, item is the first
                        // id, and the current skin differs, so it is removed; with stored 11 and
                        // current 11 the same item is added as an asset theme.
                        if (lastVcode < curVersionCode
                                && (("363bef80-46b5-11e4-916c-0800200c9a66".equals(item.getId()) && !"363bef80-46b5-11e4-916c-0800200c9a66".equals(getCurrentSkinId()))
                                || ("363bef81-46b5-11e4-916c-0800200c9a66".equals(item.getId()) && !"363bef81-46b5-11e4-916c-0800200c9a66".equals(getCurrentSkinId())))) {
                            ThemeFileUtils.removeTheme(mainProcess, item.getId());
                        } else {
                            // The manifest path serves as both the package path and the display
                            // name, and the manifest's default flag decides whether this becomes
                            // assetsDefaultTheme.
                            addAssetTheme(item.mPath, item.mPath, item.mDefault);
                        }
                    }

                }
                // Saved even when every item was skipped, so the upgrade comparison succeeds only
                // on the first load after a version change.
                mainProcess.setInt(4150, curVersionCode);
            }
        }
    }

    /**
     * Looks for themeId in the comma-separated id list stored under key 20498, using an exact,
     * case-sensitive match. Example: stored "a,b,c" with themeId "b" gives true, while "B" gives
     * false; an empty or missing list, or a null split result, gives false.
     */
    private boolean containsId(String themeId) {
        String selfSkinIdSet = mainProcess == null ? null : mainProcess.getString(20498);
        if (!TextUtils.isEmpty(selfSkinIdSet)) {
            int pos = -1;
            String[] ids = StringUtils.splitString(selfSkinIdSet, ',');
            if (ids != null) {
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i].equals(themeId)) {
                        pos = i;
                        break;
                    }
                }
                return pos == -1 ? false : true;
            }
        }
        return false;
    }


    /**
     * Builds an entry of type 278 from the asset theme info found for packagePathm and reports
     * nothing when that info is null. The preview and icon names are resolved under the "theme"
     * asset folder through buildAssetFilePath.
     */
    private void addAssetTheme(String packagePathm, String name, boolean _default) {
        String packagePath = "theme" + File.separator + packagePathm;
        ThemeInfo tfInfo = ThemeInfoUtils.getAssetsThemeInfo(packagePathm, context);
        if (tfInfo != null) {
            SettingThemeData data = new SettingThemeData(tfInfo, name, 278);
            data.setPackagePath(packagePathm);

            data.setImagePreviewSrcPath(ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getPreviewName()));

            //set TopLeftIcon if exists
            if (null != tfInfo.getTopLeftIcon()) {
                data.setTopLeftIcon(ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getTopLeftIcon()));
            }

            //set BottomLeftIcon if exists
            if (null != tfInfo.getBottomLeftIconOne()) {
                data.setBottomLeftIcon(ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getBottomLeftIconOne()), ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getBottomLeftIconTwo()));
            }

            //set BottomRightIcon if exists
            if (null != tfInfo.getBottomRightIconOne()) {
                data.setBottomRightIcon(ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getBottomRightIconOne()), ThemeFileUtils.buildAssetFilePath("theme", packagePathm, tfInfo.getBottomRightIconTwo()));
            }

            // A default asset theme is retyped from 278 to 277 after construction.
            if (_default) {
                assetsDefaultTheme = data;
                data.setType(277);
            }

            // A case-insensitive match with the current skin sets loading, and that makes
            // onBeforeLoad skip the data directory theme.
            String currentThemeId = getCurrentSkinId();
            if (currentThemeId != null && currentThemeId.equalsIgnoreCase(data.getId())) {
                loading = true;
            }

            // While paused, the entry is still built but is not reported.
            if (listener != null && !paused) {
                listener.onSkinDataLoaded(0, data);
            }
        }
    }

    @Override
    protected void onBeforeLoad() {
        // The data directory theme is offered only when no entry so far matched the current skin;
        // reporting it also sets loading.
        if (!loading) {
            SettingThemeData data = buildDataDirTheme();
            if (data != null) {
                loading = true;
                if (listener != null && !paused) {
                    listener.onSkinDataLoaded(0, data);
                }
            }
        }
    }

    private SettingThemeData buildDataDirTheme() {
        //build theme data from the data directory theme, if present
        SettingThemeData data = null;
        // Returns null when the data directory holds no theme info; otherwise the entry has type
        // 279, and both its path and its preview point into SkinDirUtils' theme directory.
        ThemeInfo info = ThemeInfoUtils.getDataDirThemeInfo(context);
        if (null != info) {
            data = new SettingThemeData(info, SkinDirUtils.getThemeDirPath(context), 279);
            data.setImagePreviewSrcPath(ThemeFileUtils.buildFilePath(SkinDirUtils.getThemeDirPath(context), info.getPreviewName()));
        }
        return data;
    }

    /**
     * Lists .it files with type 276 and reads each one from the same-named folder under the sdcard
     * skin directory; a null listing skips the step entirely.
     */
    final void loadSkinItFiles() {
        //read it file dir
        String itDir = "skin" + File.separator + SkinConstants.SKINCONVERT_IT_DIR;
        String[] itFiles = ThemeFileUtils.listThemeFiles(context, itDir, ".it", 276);
        if (itFiles != null) {
            loadSdcardThemes(itFiles, SkinConstants.getSdcardSkinDir() + File.separator + SkinConstants.SKINCONVERT_IT_DIR, 276);
        }
    }

    @Override
    protected void onAfterLoad() {
        //read user theme directroy folder
        String userSkinDir = ThemeConstants.getSdcardSkinDir() + "theme";
        // Same listing and reading pattern as loadSkinItFiles, applied to the user theme folder
        // with type 280.
        String userIuncFiles[] = ThemeFileUtils.listThemeFiles(context, "skin" + File.separator + "theme", ".it", 280);
        if (userIuncFiles != null) {
            loadSdcardThemes(userIuncFiles, userSkinDir, 280);
        }
    }

    /**
     * Reports every file under itDir whose theme info has a non-empty theme id, using the file
     * path as both the data path and the preview; files with no info or no id are skipped. The
     * pause check at the top of each pass stops the loop before the next file is read.
     */
    private void loadSdcardThemes(String[] itFiles, String itDir, int type) {
        for (String file : itFiles) {
            if (paused) {
                break;
            }

            String filePath = itDir + File.separator + file;
            ThemeInfo drInfo = ThemeInfoUtils.getSdcardThemeInfo(filePath);
            if (drInfo != null && !StringUtils.isEmpty(drInfo.getThemeID())) {
                SettingThemeData data = new SettingThemeData(drInfo, filePath, type);
                data.setImagePreviewSrcPath(filePath);

                //set TopLeftIcon if exists
                if (null != drInfo.getTopLeftIcon()) {
                    // Icon names are used exactly as the sdcard theme info gives them; asset
                    // themes, by contrast, go through buildAssetFilePath.
                    data.setTopLeftIcon(drInfo.getTopLeftIcon());
                }

                //set BottomLeftIcon if exists
                if (null != drInfo.getBottomLeftIconOne()) {
                    data.setBottomLeftIcon(drInfo.getBottomLeftIconOne(), drInfo.getBottomLeftIconTwo());
                }

                //set BottomRightIcon if exists
                if (null != drInfo.getBottomRightIconOne()) {
                    data.setBottomRightIcon(drInfo.getBottomRightIconOne(), drInfo.getBottomRightIconTwo());
                }

                String currentThemeId = getCurrentSkinId();
                if (currentThemeId != null && currentThemeId.equalsIgnoreCase(data.getId())) {
                    loading = true;
                }

                if (listener != null && !paused) {
                    listener.onSkinDataLoaded(0, data);
                }
            }
        }
    }

    @Override
    protected void notifyListener(int arg) {
        if (!loading &&
                getCurrentSkinId() == null) {
            if (assetsDefaultTheme != null) {
            }
        }
        super.notifyListener(arg);
    }

    /**
     * Load user defined skins; falls back to the data directory theme when there are none.
     *
     */
    @Override
    protected void onPrepare() {
        String userSkinDir = ThemeConstants.getSdcardSkinDir() + "user_define";
        String[] users = ThemeFileUtils.listThemeFiles(context, "skin" + File.separator + "user_define", ".it", 275);
        // The fallback reports the data directory theme only when its id equals the value stored
        // under key 20497; a null theme, a null id or a mismatch reports nothing and leaves
        // loading unchanged.
        if (users == null || users.length == 0) {
            SettingThemeData data = buildDataDirTheme();
            String id = mainProcess == null ? null : mainProcess.getString(20497);
            if (null != data
                    && null != data.getId()
                    && data.getId().equals(id)) {

                loading = true;
                if (listener != null && !paused) {
                    listener.onSkinDataLoaded(0, data);
                }
            }
        } else {
            // User defined skins are reported with type 275 and follow the same per-file rules as
            // the other sdcard folders.
            loadSdcardThemes(users, userSkinDir, 275);
        }
    }

    final void scanDownloadDirs() {
        String downloadSkinDir = ThemeConstants.getSdcardSkinDir() + "theme";
        // The scanner receives this loader as its owner, together with DOWNLOAD_DIRS, the user
        // theme folder as target and the ".it" extension.
        SdcardThemeScanner scanner = new SdcardThemeScanner(this);
        scanner.syncDirectories(DOWNLOAD_DIRS, downloadSkinDir, ".it", true);
    }


    /**
     * Reports one theme that comes from outside the fixed load order, using path as the preview
     * and applying the same current-skin and paused checks as the other sources.
     */
    public void addTheme(ThemeInfo info, String path, int type) {
        SettingThemeData data = new SettingThemeData(info, path, type);
        data.setImagePreviewSrcPath(path);
        String currentThemeId = getCurrentSkinId();
        if (currentThemeId != null && currentThemeId.equalsIgnoreCase(data.getId())) {
            loading = true;
        }

        if (listener != null && !paused) {
            listener.onSkinDataLoaded(0, data);
        }
    }

    /**
     * Id of the current skin stored under key 20496, or null when there is no mainProcess; callers
     * compare it with entry ids while ignoring case.
     */
    private String getCurrentSkinId() {
        return mainProcess != null ? mainProcess.getString(20496) : null;
    }
}
