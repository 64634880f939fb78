/*
 * Scans local expression sources in the background and reports to the page's handler. It marks the
 * page as loading and converts the sources with the sync helper. It posts message 10 when the
 * result has items or the store holds unloaded pictures, and message 11 when the total is zero or
 * the sync helper is missing.
 */
package app;

import java.util.ArrayList;

class LoadPicturesTask2 implements Runnable {

    final ExpressionMyPage page;

    LoadPicturesTask2(ExpressionMyPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.loading = true;
        ArrayList<ExpressionSource> sources = LocalExpressionScanner.scan(page.context);
        if (page.syncHelper == null){
            page.handler.sendEmptyMessage(11);
            return;
        }
        ArrayList<ConvertCategory> pictures = page.syncHelper.convert(sources);
        if (page.totalCount(pictures) > 0) {
            page.handler.sendMessage(page.handler.obtainMessage(10));
        } else if (page.hasUnsyncedPictures()) {
            page.handler.sendMessage(page.handler.obtainMessage(10));
        } else if(page.totalCount(pictures)== 0) {
            page.handler.sendEmptyMessage(11);
        }
    }

}
