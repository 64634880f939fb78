package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks of a group of bundles (install or degrade), in order; it fails with the first
 * failed check.
 */
public class DegradeCheckResult {
    private final List<BundleCheckResult> results = new ArrayList<>();

    public void add(BundleCheckResult result) {
        results.add(result);
    }

    public boolean isSuccess() {
        // An empty result counts as success.
        return getFailure() == null;
    }

    /**
     * The first failed check, or null.
     */
    public BundleCheckResult getFailure() {
        // Checks keep the order they were added, so the earliest failure wins.
        for (BundleCheckResult result : results) {
            if (!result.isSuccess()) {
                return result;
            }
        }
        return null;
    }

    public BundleCheckResult getFailedResult() {
        return getFailure();
    }

    public String getFailedIdentity() {
        BundleCheckResult failure = getFailure();
        return failure != null ? failure.getName() : null;
    }

    /**
     * The package of the failed check, or of the first one.
     */
    public String getName() {
        BundleCheckResult failure = getFailure();
        if (failure != null) {
            return failure.getName();
        }
        // With no failure this is the first check's name; with no checks it is null.
        return results.isEmpty() ? null : results.get(0).getName();
    }

    /**
     * The bundle infos the checks produced, to be installed.
     */
    public List<BundleInfo> getInstallList() {
        List<BundleInfo> infos = new ArrayList<>();
        // Checks without an info are skipped, and failed checks are not excluded, so the list
        // follows the infos, not success.
        for (BundleCheckResult result : results) {
            if (result.getInfo() != null) {
                infos.add(result.getInfo());
            }
        }
        return infos;
    }

    public List<BundleInfo> getInstalledList() {
        return getInstallList();
    }

    /**
     * The bundle infos as the checks changed them (degrade).
     */
    public List<BundleInfo> getUpdatedInfos() {
        List<BundleInfo> infos = new ArrayList<>();
        for (BundleCheckResult result : results) {
            // Likewise takes every check that has a target, failed or not.
            if (result.getTarget() != null) {
                infos.add(result.getTarget());
            }
        }
        return infos;
    }
}
