package app;

import android.widget.Toast;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * Completion callback for collecting an emoticon. When the save finishes and the record's source
 * type is 1, it shows a collect tip during the first few collections and logs a statistic.
 */
class CollectFinishListener implements OnSimpleFinishListener {
    final EmoticonActionHandler outer;
    final ContentRecord emoticon;

    CollectFinishListener(EmoticonActionHandler handler, ContentRecord contentRecord) {
        this.outer = handler;
        this.emoticon = contentRecord;
    }

    @Override
    public void onFinish(Object o) {
        // The result is cast to Boolean, but handleResult never reads its value; only the record's
        // source type decides what happens.
        handleResult((Boolean) o);
    }

    public void handleResult(Boolean result) {
        if (this.emoticon.getSourceType() == 1) {
            int collectTimes = RunConfig.getOnlineEmoticonCollectTimes();
            // The count persists in RunConfig: at counts 0, 1 and 2 the toast shows and the count
            // is increased, so from the fourth collection on only the stat is logged.
            if (collectTimes < 3) {
                Toast.makeText(this.outer.context, StringRes3.emoticon_collect_tips, Toast.LENGTH_SHORT).show();
                RunConfig.setOnlineEmoticonCollectTimes(collectTimes + 1);
            }
            LogAgent.collectStatLog("1324", 1);
        }
    }
}
