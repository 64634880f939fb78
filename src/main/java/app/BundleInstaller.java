/*
 * Installs newer versions of bundles that already have a current BundleInfo, in two phases. First,
 * checkBundles validates each downloaded file in list order: version, MD5, manifest, library and
 * API compatibility, and process. It then stages the file into its per-version folder, extracts
 * native libraries and optimizes the dex, and stops at the first failure. Only when every item
 * passes does installGroups store each staged info as the pending update in its process's info
 * store, with one transaction per process. After the checks, enableConfig is recorded for all
 * requested packages either way, and the registry is told about installed bundles only on success.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.figi.BundleItem;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;
import com.iflytek.figi.osgi.ProtocolVersion;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BundleInstaller {
    private Context context;
    private DegradeRecorder enableConfig;
    private ProcessRegistry bundleRegistry;
    private HostContainer environment;

    public BundleInstaller(Context context, HostContainer environment, DegradeRecorder enableConfig,
            ProcessRegistry registry) {
        this.context = context;
        this.enableConfig = enableConfig;
        this.bundleRegistry = registry;
        this.environment = environment;
    }

    /**
     * Throws before touching any file if the list is null or empty, or if any package has no
     * current info. currentInfos stays index-aligned with bundles, which checkBundles depends on.
     */
    public InstallResult install(List<BundleItem> bundles) {
        if (bundles == null || bundles.isEmpty()) {
            throw new RuntimeException("can't update nothing");
        }
        environment.getInfoStoreManager().initialize();
        List<BundleInfo> currentInfos = new ArrayList<>();
        for (BundleItem mockResult : bundles) {
            BundleInfo bundleInfo = environment.getCurrentInfoMap().getInfo(mockResult.mPackageName);
            if (bundleInfo == null) {
                throw new RuntimeException(
                        "can't find bundle info by packageName : " + mockResult.mPackageName);
            }
            currentInfos.add(bundleInfo);
        }
        DegradeCheckResult result = checkBundles(bundles, currentInfos);
        if (!result.isSuccess()) {
            // A failed check is only printed when logging is on. It is still returned as an
            // InstallResult and never thrown.
            if (BundleLogger.isEnabled()) {
                CheckException exception = new CheckException(result.getFailure());
                exception.printStackTrace();
            }
        }
        InstallResult installResult;
        if (!result.isSuccess()) {
            // Carries the failing bundle's name, code and message, plus the low-space state from
            // LowSpaceChecker for that failure.
            installResult = InstallResult.create().identify(result.getName())
                    .code(result.getFailure().getCode())
                    .message(result.getFailure().getMessage())
                    .lowSpace(LowSpaceChecker.check(result.getFailure().getLowSpace()));
        } else {
            installResult = installGroups(result.getInstallList());
        }
        // Runs for every requested package, whether the install failed or succeeded.
        List<String> bundleNames = BundleInfoUtils.getPackageNames(currentInfos);
        enableConfig.record(bundleNames, true);
        if (installResult.isSuccess()) {
            bundleRegistry.register(result.getInstalledList());
        }
        return installResult;
    }

    /**
     * Opens one transaction per process group and compares versions against the map that
     * transaction will commit over, not the map read in install. Groups committed earlier stay
     * committed if a later group is rejected.
     */
    private InstallResult installGroups(List<BundleInfo> bundleInfos) {
        Map<String, List<BundleInfo>> groups = BundleInfoUtils.groupByProcess(bundleInfos);
        for (String group : groups.keySet()) {
            List<BundleInfo> bundles = groups.get(group);
            if (bundles.isEmpty()) {
                break;
            }
            BundleInfoTransaction<BundleInfoMap> transaction = environment.getInfoStoreManager()
                    .getInfoStore(group).beginTransaction();
            try {
                BundleInfoMap infoMap = transaction.getValue();
                for (BundleInfo bundle : bundles) {
                    BundleInfo currentBundle = infoMap.getInfo(bundle.getPackageName());
                    // Example: installed version 4 with pending version 6 means the new version
                    // must exceed 6, so 5 is rejected with code 5 even though it is newer than the
                    // installed one.
                    int currentVersion = currentBundle.isNeedUpdate() ?
                            currentBundle.getPendingUpdate().getVersion() :
                            currentBundle.getVersion();
                    if (bundle.getVersion() <= currentVersion) {
                        // Returning here skips commit; the finally block still ends the
                        // transaction.
                        return InstallResult.create().identify(currentBundle.getPackageName())
                                .code(5)
                                .message("Version",
                                        Integer.valueOf(currentVersion),
                                        Integer.valueOf(bundle.getVersion()))
                                .lowSpace(LowSpaceChecker.check(null));
                    }
                }
                // Reached only after every bundle in the group passed the version check, so a
                // group is updated completely or not at all; the need-degrade flag is cleared
                // along with setting the pending update.
                for (BundleInfo needInstallBundle : bundles) {
                    BundleInfo currentBundle = infoMap.getInfo(needInstallBundle.getPackageName());
                    currentBundle.setPendingUpdate(needInstallBundle);
                    currentBundle.setNeedDegrade(false);
                }
                transaction.commit(infoMap);
            } finally {
                transaction.end();
            }
        }
        return InstallResult.OK;
    }

    private DegradeCheckResult checkBundles(List<BundleItem> bundles, List<BundleInfo> bundleInfos) {
        DegradeCheckResult result = new DegradeCheckResult();
        // Indexes both lists together, so bundles.get(i) must describe currentInfos.get(i). Items
        // after the first failure are never checked or staged.
        for (int i = 0; i < bundles.size(); i++) {
            BundleItem bundle = bundles.get(i);
            BundleInfo info = bundleInfos.get(i);
            result.add(checkBundleWithRetry(bundle, info));
            if (!result.isSuccess()) {
                break;
            }
        }
        return result;
    }

    /**
     * Makes up to three attempts and returns the last result. After a failed attempt, the version
     * folder is deleted only if the result's info was swapped for the APK's info, which happens
     * only once checkBundle gets past the process check. Example: a copy that succeeds followed by
     * a failed dex load deletes that version's folder before retrying. A failure at the MD5 step
     * leaves the info as installedInfo, so nothing is deleted.
     */
    private BundleCheckResult checkBundleWithRetry(BundleItem bundle, BundleInfo installedInfo) {
        BundleCheckResult result = null;
        for (int i = 0; i < 3; i++) {
            result = checkBundle(bundle, installedInfo);
            if (result.isPassed()) {
                break;
            }
            if (result.getInfo() != null && result.getInfo() != installedInfo) {
                BundleFiles.deleteBundleVersion(context, result.getInfo());
            }
        }
        return result;
    }

    /**
     * Returns codes 5 for version, 8 missing file, 9 MD5, 10 unreadable manifest, 11 package, 15
     * library version, 16 implemented API, 17 depended API, 14 process, 12 copy, 7 native
     * libraries, 13 dex, and 0 for success. Nothing is written to disk until every metadata check
     * has passed.
     */
    private BundleCheckResult checkBundle(BundleItem mockResult, BundleInfo currentInfo) {
        BundleCheckResult result = BundleCheckResult.create().withInfo(currentInfo);
        int currentVersion = currentInfo.isNeedUpdate() ?
                currentInfo.getPendingUpdate().getVersion() :
                currentInfo.getVersion();
        if (mockResult.mVersion <= currentVersion) {
            return result.withCode(5)
                    .withMessage("Version", currentVersion, mockResult.mVersion);
        }
        File bundleFileInNet = new File(mockResult.mLocation);
        if (!bundleFileInNet.exists()) {
            return result.withCode(8);
        }
        String md5 = Md5Utils.md5EncodeFile(bundleFileInNet);
        // The hash check is skipped when either the computed or the expected MD5 is empty.
        if (!TextUtils.isEmpty(md5)
                && !TextUtils.isEmpty(mockResult.mMD5)
                && !md5.equalsIgnoreCase(mockResult.mMD5)) {
            return result.withCode(9)
                    .withMessage("MD5", mockResult.mMD5, md5);
        }
        BundleInfo bundleInApk = BundleInfoUtils.readBundleInfoFromApk(context, bundleFileInNet);
        if (bundleInApk == null) {
            return result.withCode(10);
        }
        if (!TextUtils.equals(mockResult.mPackageName, bundleInApk.getPackageName())) {
            return result.withCode(11)
                    .withMessage("PackageName",
                            mockResult.mPackageName, bundleInApk.getPackageName());
        }
        // A missing library version gives code 15, just like an incompatible one.
        ProtocolVersion supportSdkVersion = bundleInApk.getLibVersion();
        if (supportSdkVersion != null) {
            if (!BundleInfoUtils.isCompatible(FrameConstants.libVersion, supportSdkVersion)) {
                return result.withCode(15)
                        .withMessage("Lib Version",
                                BundleInfoUtils.versionToString(FrameConstants.libVersion),
                                BundleInfoUtils.versionToString(supportSdkVersion));
            }
        } else {
            return result.withCode(15)
                    .withMessage("Lib Version",
                            BundleInfoUtils.versionToString(FrameConstants.libVersion),
                            BundleInfoUtils.versionToString(supportSdkVersion));
        }

        ProtocolVersion implementedApi = bundleInApk.getAPIVersion();
        // An implemented API is optional. When one is declared, the host must know that name with
        // exactly the same version, while depended APIs below only need to be compatible.
        if (implementedApi != null) {
            ProtocolVersion supportApi = FrameConstants.apiVersions.get(implementedApi.getName());
            if (supportApi == null
                    || !BundleInfoUtils.isSameVersion(supportApi, implementedApi)) {
                return result.withCode(16)
                        .withMessage("Impl API Version",
                                BundleInfoUtils.versionToString(supportApi),
                                BundleInfoUtils.versionToString(implementedApi));
            }
        }
        List<ProtocolVersion> dependApis = bundleInApk.getDependAPIs();
        if (dependApis != null) {
            for (ProtocolVersion requireApi : dependApis) {
                ProtocolVersion supportApi = FrameConstants.apiVersions.get(requireApi.getName());
                if (supportApi == null
                        || !BundleInfoUtils.isCompatible(supportApi, requireApi)) {
                    return result.withCode(17)
                            .withMessage("Depend API Version",
                                    BundleInfoUtils.versionToString(supportApi),
                                    BundleInfoUtils.versionToString(requireApi));
                }
            }
        }
        // The APK's own version is checked again because it can differ from the item's advertised
        // version. It must also be newer than the current version and equal to the advertised one.
        if (bundleInApk.getVersion() <= currentVersion) {
            return result.withCode(5)
                    .withMessage("Version in Apk",
                            Integer.valueOf(currentVersion),
                            Integer.valueOf(bundleInApk.getVersion()));
        }
        if (bundleInApk.getVersion() != mockResult.mVersion) {
            return result.withCode(5)
                    .withMessage("Version between net and apk",
                            Integer.valueOf(mockResult.mVersion),
                            Integer.valueOf(bundleInApk.getVersion()));
        }
        // The process must match because installGroups files the staged info in the store of that
        // process.
        if (!currentInfo.getProcessName().equals(bundleInApk.getProcessName())) {
            return result.withCode(14)
                    .withMessage("Process", currentInfo.getProcessName(),
                            bundleInApk.getProcessName());
        }
        String packageName = bundleInApk.getPackageName();
        int version = bundleInApk.getVersion();
        bundleInApk.setWhole(false);
        bundleInApk.setIsExtractApk(true);
        // From here on the result holds the APK's info, so any later failure makes
        // checkBundleWithRetry delete this version's folder.
        result.setInfo(bundleInApk);
        File bundleInstallApkInLocal = BundleFiles.getDefaultVersionZipFile(packageName, version);
        File bundleInstallDexInLocal = BundleFiles.getDefaultVersionDexFile(packageName, version);
        boolean copySuccess = FileUtils
                .copyFile(bundleFileInNet.getAbsolutePath(), bundleInstallApkInLocal.getAbsolutePath(), true);
        if (!copySuccess) {
            return result.withCode(12);
        }
        if (!bundleInstallApkInLocal.exists()) {
            return result.withCode(12)
                    .withMessage("file not exist");
        }
        // Compares the copy's length with the source file's length to catch a partial copy.
        if (bundleInstallApkInLocal.length() != bundleFileInNet.length()) {
            return result.withCode(12)
                    .withMessage("Size", Long.valueOf(bundleInApk.getSize()),
                            Long.valueOf(bundleInstallApkInLocal.length()));
        }
        File installDirInLocal = BundleFiles.getDefaultVersionLibDir(packageName, version);
        // Extracted libraries go into the version's lib folder and are made executable; an
        // IOException gives code 7 with its message.
        if (bundleInApk.isHasSO()) {
            try {
                List<File> nativeLibs = SoExtractor
                        .extract(bundleInstallApkInLocal, installDirInLocal);
                for (File file : nativeLibs) {
                    FileUtils.addExecuteAttrToFile(file.getAbsolutePath());
                }
            } catch (IOException e) {
                return result.withCode(7)
                        .withMessage(e.getMessage()).withError(e);
            }
        }
        if (!TextUtils.isEmpty(bundleInstallApkInLocal.getAbsolutePath())
                && !TextUtils.isEmpty(bundleInstallDexInLocal.getAbsolutePath())) {
            DexFile fileDex = null;
            try {
                // Creates the version folder before loadDex writes the optimized file there. Only
                // that file on disk is kept, so the DexFile handle is closed in finally and close
                // errors are ignored.
                bundleInstallDexInLocal.getParentFile().mkdirs();
                fileDex = DexFile
                        .loadDex(bundleInstallApkInLocal.getAbsolutePath(), bundleInstallDexInLocal.getAbsolutePath(),
                                0);
            } catch (IOException e) {
                return result.withCode(13).withError(e);
            } finally {
                if (fileDex != null) {
                    try {
                        fileDex.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        // Marked installed only after the copy, library extraction and dex optimization all
        // succeeded.
        bundleInApk.setInstalled(true);
        return result.withCode(0);
    }
}
