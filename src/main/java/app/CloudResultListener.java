/*
 * Callbacks for a cloud suggestion by sid and for a ready list of ImeEntry results.
 */
package app;

import java.util.List;

public interface CloudResultListener {

    void onCloudSuggestion(int sid, String errorCode, int entryPos);

    void onCloudResultsReady(List<ImeEntry> entries, long flag, int someFlag);
}
