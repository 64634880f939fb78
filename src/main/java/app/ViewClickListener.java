/*
 * Sends any click on the view back through the notice view's host callback, passing null to
 * goBack.
 */
package app;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final NoticeCenterView noticeView;

    ViewClickListener(NoticeCenterView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(View v) {
        this.noticeView.hostCallback.goBack(null);
    }
}
