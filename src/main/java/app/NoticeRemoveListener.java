/*
 * On any button click in the removal dialog, removes the notice at the view's current position
 * from the adapter. When a notice manager is available, it also drops that notice by message id.
 * It then refreshes the list.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

class NoticeRemoveListener implements DialogInterface.OnClickListener {
    final NoticeCenterView noticeView;

    NoticeRemoveListener(NoticeCenterView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.noticeView.noticeAdapter != null) {
            // The view's position must already point at the notice chosen for removal before the
            // dialog is answered.
            NoticeItem item = this.noticeView.noticeAdapter.removeItem(this.noticeView.position);
            NoticeManager manager = this.noticeView.assistProcessService.getNoticeManager();
            if (manager != null) {
                manager.removeListMenuItem(item.mMsgId);
            }
            this.noticeView.noticeAdapter.notifyDataSetChanged();
        }
    }
}
