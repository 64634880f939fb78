package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.List;

/**
 * Lists the menu notices by title; choosing one hands it to the notice source as a list click
 * (action -73), which logs the click and runs the notice's action.
 */
public class NoticeBatchDialog implements DialogInterface.OnClickListener {
    private final Context context;
    private CandidateView2 viewProvider;
    private List<NoticeItem> notices;
    private NoticeSource source;
    private AssistProcessService assistService;
    private Dialog dialog;

    public NoticeBatchDialog(Context context) {
        this.context = context;
    }

    public void bind(CandidateView2 viewProvider, List<NoticeItem> notices, NoticeSource source,
                     AssistProcessService assistService) {
        this.viewProvider = viewProvider;
        this.notices = notices;
        this.source = source;
        this.assistService = assistService;
    }

    public void show() {
        // Without notices nothing is shown, and any earlier dialog is left as it was.
        if (notices == null || notices.isEmpty()) {
            return;
        }
        String[] titles = new String[notices.size()];
        for (int i = 0; i < titles.length; i++) {
            String title = notices.get(i).mTitle;
            // A missing title becomes an empty row, so row indexes still match the notices.
            titles[i] = title != null ? title : "";
        }
        dialog = DialogUtils.createListDialog(context, null, titles, this, (DialogInterface.OnCancelListener) null);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so a later dismiss does nothing.
        dialog = null;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The list closes before the notice action runs.
        dialogInterface.dismiss();
        // which is checked against the current list, since bind may replace the notices or leave
        // source null while the dialog is open.
        if (source != null && notices != null && which >= 0 && which < notices.size()) {
            source.onNoticeAction(-73, notices.get(which));
        }
    }
}
