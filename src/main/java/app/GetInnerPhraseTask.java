/*
 * Delivers the built-in quick phrases to a listener. A non-empty list already held in
 * dataImpl.innerPhrases is posted at once under MSG_LOAD_INNERPHRASE. Otherwise the caches are
 * opened if needed and the inner-phrase cache is loaded asynchronously, with
 * InnerPhraseLoadListener2 filling innerPhrases and posting the same message.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

class GetInnerPhraseTask implements Runnable {
    final UserPhraseDataImpl dataImpl;
    final OnSimpleFinishListener listener;

    GetInnerPhraseTask(UserPhraseDataImpl dataImpl, OnSimpleFinishListener listener) {
        this.dataImpl = dataImpl;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (dataImpl.innerPhrases != null && !dataImpl.innerPhrases.isEmpty()) {
            final SimpleFinishResult loadResult = new SimpleFinishResult<>();
            loadResult.data = dataImpl.innerPhrases;
            loadResult.listener = listener;
            dataImpl.sendMessage(UserPhraseDataImpl.MSG_LOAD_INNERPHRASE, loadResult);

            if (Logging.isDebugLogging()) {
                Logging.e(UserPhraseDataImpl.TAG, "读取的是内存中数据");
            }
        } else {
            // initCaches is what assigns innerPhraseCache, so it must run before the null check
            // below.
            if (!dataImpl.initialized) {
                dataImpl.initCaches();
            }
            if (dataImpl.innerPhraseCache != null) {
                dataImpl.innerPhraseCache.loadAll(new InnerPhraseLoadListener2(this));
            }
        }
    }
}
