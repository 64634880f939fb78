/*
 * Wraps StorageSpaceAnalyzer.anaylzeInnerSpace in a Runnable that holds the context and listener,
 * so the analysis runs on whatever thread executes the task and reports its results to the
 * listener.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.datacollect.apm.StorageSpaceAnalyzer;

public final class StorageAnalyzeTask implements Runnable {

    final Context context;

    final com.iflytek.inputmethod.depend.datacollect.apm.StorageSpaceAnalyzer.StorageAnaylzeListener listener;

    public StorageAnalyzeTask(
            final Context context,
            final com.iflytek.inputmethod.depend.datacollect.apm.
                    StorageSpaceAnalyzer.StorageAnaylzeListener listener
    ) {
        this.context = context;

        this.listener = listener;
    }

    @Override
    public void run() {
        StorageSpaceAnalyzer.anaylzeInnerSpace(context, listener);
    }
}
