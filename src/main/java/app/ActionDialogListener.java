/*
 * Runs the action picked in a two-button notice dialog. Button index 0 picks the first URL and any
 * other index picks the second. The action type then decides whether that URL opens in a browser,
 * opens in the in-app page, or starts a download through the notice view.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class ActionDialogListener implements DialogInterface.OnClickListener {
    final NoticeCenterView noticeView;
    final String firstUrl;
    final String secondUrl;
    final int actionType;
    final NoticeItem noticeItem;

    ActionDialogListener(NoticeCenterView noticeView, String firstUrl, String secondUrl, int actionType, NoticeItem noticeItem) {
        this.noticeView = noticeView;
        this.firstUrl = firstUrl;
        this.secondUrl = secondUrl;
        this.actionType = actionType;
        this.noticeItem = noticeItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url;
        if (which == 0) {
            url = this.firstUrl;
        } else {
            url = this.secondUrl;
        }
        // Order matters. Type 3001 always opens the browser, even for the second button. The next
        // branch then catches type 3004 and any click with which equal to 1, whatever the type.
        if (this.actionType == 3001) {
            CommonSettingUtils.launchBrowser(this.noticeView.context, url);
        } else if (this.actionType == 3004 || which == 1) {
            CommonSettingUtils.launchMmpActivity(this.noticeView.context, url, true, 2004);
        } else if (this.actionType == 3005 && which == 0) {
            this.noticeView.downloadMmpApp(this.firstUrl, this.noticeItem.mPrompt);
        }
    }
}
