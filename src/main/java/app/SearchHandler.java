/*
 * Delivers search results to SkinSearchHelper on the thread whose looper this handler is bound to,
 * choosing the helper method by message code.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SearchHandler extends Handler
{
    /**
     * The weak reference lets the helper be collected while messages are still queued. Messages
     * that arrive after that are dropped.
     */
    private final WeakReference<SkinSearchHelper> helper;
    SearchHandler(SkinSearchHelper helper)
    {
        this.helper = new WeakReference<SkinSearchHelper>(helper);
    }

    @Override
    public void handleMessage(Message msg)
    {
        SkinSearchHelper mSkinSearchHelper = helper.get();
        if (mSkinSearchHelper != null)
        {
            // Senders must match obj to the code: 1 carries a ResSearchResult, 2 a SkinEntry, and
            // 3 to 5 a SearchResult or null. Other codes are ignored.
            switch (msg.what)
            {
                case 1:
                    ResSearchResult result = (ResSearchResult) msg.obj;
                    mSkinSearchHelper.onSuggestResult(result);
                    break;
                case 2:
                    SkinEntry skinEntry = (SkinEntry) msg.obj;
                    mSkinSearchHelper.onThemeResult(skinEntry);
                    break;
                case 3:
                    SearchResult searchResult = msg.obj != null ?
                            (SearchResult) msg.obj : null;
                    mSkinSearchHelper.notifyResult(searchResult);
                    break;
                case 4:
                    SearchResult suggests = msg.obj != null ?
                            (SearchResult) msg.obj : null;
                    mSkinSearchHelper.notifySuggestions(suggests);
                    break;
                case 5:
                    SearchResult cachedSuggests = msg.obj != null ?
                            (SearchResult) msg.obj : null;
                    mSkinSearchHelper.notifyCachedSuggestions(cachedSuggests);
                    break;
                default:
                    break;
            }
        }
    }
}
