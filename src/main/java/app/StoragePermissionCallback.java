package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

/**
 * Storage permission granted on a detail page (expression or recommended app): its download
 * starts. One owner is set, the other is null.
 */
class StoragePermissionCallback implements OnPermissionGranted {
    final ExpressionDetailPage expressionPage;
    final RecommendDetailPage recommendPage;

    StoragePermissionCallback(ExpressionDetailPage expressionDetailPage) {
        expressionPage = expressionDetailPage;
        recommendPage = null;
    }

    StoragePermissionCallback(RecommendDetailPage recommendDetailPage) {
        expressionPage = null;
        recommendPage = recommendDetailPage;
    }

    @Override
    public void doWork() {
        // Each constructor sets one page and nulls the other. The else branch relies on a non-null
        // recommend page having been passed in.
        if (expressionPage != null) {
            expressionPage.startDownload();
        } else {
            recommendPage.startDownload();
        }
    }
}
