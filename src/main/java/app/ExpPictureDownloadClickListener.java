/*
 * Starts the copy of the shown picture into the camera folder on a background executor, keeping
 * file work off the click thread.
 */
package app;

import android.view.View;

import com.iflytek.sdk.thread.AsyncExecutor;

class ExpPictureDownloadClickListener implements View.OnClickListener {
    final ExpPictureDetailView detailView;

    ExpPictureDownloadClickListener(ExpPictureDetailView expPictureDetailView) {
        this.detailView = expPictureDetailView;
    }

    @Override
    public void onClick(View v) {
        AsyncExecutor.execute(new ExpPictureCopyTask(this));
    }
}
