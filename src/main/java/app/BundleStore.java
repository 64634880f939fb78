package app;

import android.content.Context;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;
import java.util.List;

/**
 * The installed bundles of a process: installs the bundles the configuration lists (a bundle
 * built into the host package is installed as it is; one shipped as an archive needs its file),
 * checks that installed archives are still there and removes the files of versions no longer in
 * use.
 */
public class BundleStore {
    private final Context context;
    private final BundleConfig config;

    public BundleStore(Context context, BundleConfig config) {
        this.context = context;
        this.config = config;
    }

    public InstallResult install(List<String> packageNames) {
        for (String packageName : packageNames) {
            BundleInfo info = config.getBundleTable().findBundleInfo(0, packageName);
            if (info == null) {
                // The first failing package ends the install; packages before it stay marked
                // installed.
                return InstallResult.create().identify(packageName).code(14).message("bundle not found");
            }
            if (!info.isWhole()) {
                // Only archive bundles need the file of their current version; bundles built in
                // are marked installed as they are.
                File file = BundleFiles.getVersionZipFile(context, packageName, info.getVersion());
                if (!file.exists()) {
                    return InstallResult.create().identify(packageName).code(7)
                            .message("bundle file missing: " + file);
                }
            }
            info.setInstalled(true);
        }
        return InstallResult.OK;
    }

    /**
     * Marks archive bundles whose file is gone as not installed.
     */
    public void checkBundles() {
        for (BundleInfo info : config.getBundleTable().getBundleInfos().values()) {
            // Only ever marks down: a bundle whose file comes back stays not installed until
            // install runs again.
            if (!info.isWhole() && info.isInstalled()
                    && !BundleFiles.getVersionZipFile(context, info.getPackageName(), info.getVersion()).exists()) {
                info.setInstalled(false);
            }
        }
    }

    /**
     * Deletes the files of archive bundle versions other than the current one.
     */
    public void cleanBundles() {
        for (BundleInfo info : config.getBundleTable().getBundleInfos().values()) {
            // A last version of 0 or less means there is nothing earlier to delete; the current
            // version's files are never touched here.
            if (!info.isWhole() && info.getLastVersion() > 0 && info.getLastVersion() != info.getVersion()) {
                BundleFiles.deleteVersionFiles(context, info.getPackageName(), info.getLastVersion());
            }
        }
    }
}
