/*
 * Permission callback whose doWork starts the download on the given ExpressionDetailPage.
 */
package app;

import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class PageReloadCallback implements OnPermissionGranted {

    final ExpressionDetailPage page;

    PageReloadCallback(ExpressionDetailPage page) {
        this.page = page;
    }

    @Override
    public void doWork() {
        page.startDownload();
    }
}
