/*
 * Collects the outcomes of preparing several components. Successful PrepareResults are kept in
 * order and one failure is recorded, and any failure marks the whole batch as failed. The getters
 * then give the failed package, the secondary bundles of the successes, and the distinct process
 * names of their primary bundles.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件批量上下文创建的结果
 */
public class PrepareBatch {
    private List<PrepareResult> successResults;
    private PrepareResult failedResult;

    public PrepareBatch() {
        successResults = new ArrayList<>();
    }

    public boolean hasNoFailure() {
        return failedResult == null;
    }

    public PrepareBatch addResult(PrepareResult prepareResult) {
        if (prepareResult.isSuccess()) {
            successResults.add(prepareResult);
        } else {
            // Only one failure is kept; a later failed result overwrites an earlier one.
            failedResult = prepareResult;
        }
        return this;
    }

    public PrepareResult getFailedResult() {
        return failedResult;
    }

    public String getPackageName() {
        // Returns null when the batch has no failure, otherwise the package of the failed result's
        // primary bundle, which must be set.
        return failedResult != null ? failedResult.getPrimaryBundle().getPackageName() : null;
    }

    public List<BundleInfo> getSuccessBundles() {
        List<BundleInfo> bundleInfos = new ArrayList<>();
        for (PrepareResult prepareResult : successResults) {
            // Successes without a secondary bundle add nothing, so the list can be shorter than
            // the number of successes.
            if (prepareResult.getSecondaryBundle() != null) {
                bundleInfos.add(prepareResult.getSecondaryBundle());
            }
        }
        return bundleInfos;
    }

    public List<String> getProcessNames() {
        List<String> processes = new ArrayList<>();
        for (PrepareResult prepareResult : successResults) {
            // Keeps the first-seen order with no duplicates: primaries in processes "main",
            // "push", "main" give ["main", "push"].
            if (!processes.contains(prepareResult.getPrimaryBundle().getProcessName())) {
                processes.add(prepareResult.getPrimaryBundle().getProcessName());
            }
        }
        return processes;
    }
}
