/*
 * Shows the saved-to-camera toast for the copy task; it is posted to the download button so it
 * runs on the UI thread.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;

class ExpPictureToastTask implements Runnable {
    final ExpPictureCopyTask copyTask;

    ExpPictureToastTask(ExpPictureCopyTask expPictureCopyTask) {
        this.copyTask = expPictureCopyTask;
    }

    @Override
    public void run() {
        ToastUtils.show(copyTask.clickListener.detailView.context, copyTask.clickListener.detailView.context.getString(R.string.doutu_download_to_camera), false);
    }
}
