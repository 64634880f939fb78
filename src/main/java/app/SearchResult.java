/*
 * Carries one search's skins, suggestions, paging fields and session id, and is stored by
 * SearchCache and passed through SearchHandler.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

import java.util.ArrayList;
import java.util.List;

class SearchResult
{
    List<NetworkSkinItem> skins;
    List<ResSearchProtos.SugItem> suggestions;
    String query;
    boolean fromCache;
    String statUrl;
    String source;
    String nextToken;
    int total;
    boolean hasMore;
    String sessionId;

    SearchResult(List<ResSearchProtos.SugItem> suggestions, String query)
    {
        // suggestions is never null after construction, while skins stays null until assigned. A
        // non-null list is kept as passed.
        if (suggestions != null)
        {
            this.suggestions = suggestions;
        }
        else
        {
            this.suggestions = new ArrayList<ResSearchProtos.SugItem>();
        }
        this.query = query;
    }
}
