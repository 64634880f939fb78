/*
 * Receives the inner-phrase cache load started by GetInnerPhraseTask and decides which list
 * becomes dataImpl.innerPhrases. Rows from the database win when there are any; otherwise the
 * phrases of the built-in entity set by loadEntity are used. Whatever non-null list results is
 * posted to the task's listener under MSG_LOAD_INNERPHRASE.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;

import java.util.List;

class InnerPhraseLoadListener2 implements OnCacheDataLoadListener<InnerPhrase> {
    final GetInnerPhraseTask task;

    InnerPhraseLoadListener2(GetInnerPhraseTask task) {
        this.task = task;
    }

    @Override
    public void onDataLoaded(List<InnerPhrase> datas, boolean fromCache) {
        if (datas != null && !datas.isEmpty()) {
            if (Logging.isDebugLogging()) {
                Logging.e(UserPhraseDataImpl.TAG, "读取的是数据库中数据");
            }
            task.dataImpl.innerPhrases = datas;
        } else {
            // With no rows and no built-in entity, innerPhrases keeps its previous value, which
            // may be an empty list, and that value is still posted below.
            if (task.dataImpl.innerDataEntity != null) {
                task.dataImpl.innerPhrases = task.dataImpl.innerDataEntity.get().getPhrases();
                if (Logging.isDebugLogging()) {
                    Logging.e(UserPhraseDataImpl.TAG, "读取的是内置数据");
                }
            }
        }
        if (task.dataImpl.innerPhrases != null) {
            final SimpleFinishResult innerResult = new SimpleFinishResult<>();
            innerResult.data = task.dataImpl.innerPhrases;
            innerResult.listener = task.listener;
            task.dataImpl.sendMessage(UserPhraseDataImpl.MSG_LOAD_INNERPHRASE, innerResult);
        }
    }

    @Override
    public void onError(Exception error) {

    }
}
