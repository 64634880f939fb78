/*
 * Handles a choice in a notice list dialog. The clicked index picks content2 for index 0 or
 * content3 for any other index. jmpType then decides whether that string opens a browser, opens an
 * mmp activity, or starts an mmp app download. When shouldRecordInDataBase is set, every branch
 * except the download also removes the notice's menu item through the dispatcher.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

class ListDialogClickListener implements DialogInterface.OnClickListener {
    final String content2;
    final String content3;
    final int jmpType;
    final int noticeId;
    final NoticeItem notice;
    final boolean shouldRecordInDataBase;
    final NoticeDispatcher dispatcher;

    ListDialogClickListener(final NoticeDispatcher noticeDispatcher, final String content2, final String content3, final int jmpType, final boolean shouldRecordInDataBase, final int noticeId, final NoticeItem notice) {
        this.dispatcher = noticeDispatcher;
        this.content2 = content2;
        this.content3 = content3;
        this.jmpType = jmpType;
        this.shouldRecordInDataBase = shouldRecordInDataBase;
        this.noticeId = noticeId;
        this.notice = notice;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        String s;
        if (n == 0) {
            s = this.content2;
        }
        else {
            s = this.content3;
        }
        if (this.jmpType == 3001) {
            if (this.shouldRecordInDataBase) {
                this.dispatcher.removeNoticeMenuItem(this.noticeId);
            }
            CommonSettingUtils.launchBrowser(this.dispatcher.context, s);
        }
        else if (this.jmpType == 3004 || n == 1) {
            if (this.shouldRecordInDataBase) {
                this.dispatcher.removeNoticeMenuItem(this.noticeId);
            }
            CommonSettingUtils.launchMmpActivity(this.dispatcher.context, s, true, 2004);
        }
        else if (this.jmpType == 3005 && n == 0) {
            // This branch always passes content2 and leaves the menu item in place.
            this.dispatcher.downloadMmpApp(8, this.content2, this.notice.mPrompt, this.noticeId);
        }
        else if (this.shouldRecordInDataBase) {
            this.dispatcher.removeNoticeMenuItem(this.noticeId);
        }
    }
}
