/*
 * Receives the stages of a skin search, each tagged with its query: the start, loaded skins,
 * loaded suggestions with a cache flag, and failure.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;

import java.util.List;

public interface SearchCallback
{
    void onSearchStarted(String query, int skinCount);

    void onSkinsLoaded(String query, int 加载成功, List<NetworkSkinItem> skins, String fromCache);

    void onSuggestionsLoaded(String query, List<ResSearchProtos.SugItem> suggestions, boolean fromCache);

    void onSearchFailed(String query, int total);
}
