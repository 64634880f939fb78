/*
 * Confirms a deletion from a dialog. It asks the notice manager to refresh candidates, then
 * records an operation log that carries the id of the last custom candidate notice.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener
{
    final CustomCandNoticeManager listener;
    final NoticeDispatcher dispatcher;
    
    DeleteConfirmListener2(final NoticeDispatcher noticeDispatcher, final CustomCandNoticeManager listener) {
        this.dispatcher = noticeDispatcher;
        this.listener = listener;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.listener.sendCandRefresh(true);
        // TreeMap keeps the log parameters sorted by key, so d_noticeid comes before opcode.
        final TreeMap<String, String> collectParams = new TreeMap<String, String>();
        collectParams.put("opcode", "FT99005");
		// The notice id is read from RunConfig at click time, not captured when the listener is
		// built.
		collectParams.put("d_noticeid", String.valueOf(RunConfig.getLastCustomCandNoticeID()));
        LogAgent.collectOpLog(collectParams, "oplog_settle");
    }
}
