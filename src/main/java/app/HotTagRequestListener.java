/*
 * Handles the network response with hot search tags for the skin search activity. On success it
 * refills the activity's suggestion list with the returned tags, passes that list to the hot tag
 * view and sets the show-hot-search flag; on error it only sets that flag to true.
 */
package app;

import android.view.View;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeHotProtos;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

import java.util.ArrayList;

public class HotTagRequestListener implements RequestListener<GetThemeHotProtos.ThemeHotSearchResponse> {
    final SkinSearchActivity host;

    public HotTagRequestListener(SkinSearchActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(GetThemeHotProtos.ThemeHotSearchResponse response, long requestId) {
        handleResponse((GetThemeHotProtos.ThemeHotSearchResponse) response,
                requestId);
    }

    public void handleResponse(final GetThemeHotProtos.ThemeHotSearchResponse hotTagsRes,
            long reqId) {
        // A null response or a null tag array leaves all state untouched.
        if (hotTagsRes != null && hotTagsRes.hotTags != null) {
            // Creates the list on first use and clears it on later responses, so tags from an
            // earlier response never remain.
            if (SkinSearchActivity.readSuggestions(host) == null) {
                SkinSearchActivity.assignSuggestions(host, new ArrayList<String>());
            } else {
                SkinSearchActivity.readSuggestions(host).clear();
            }
            for (int i = 0; i < hotTagsRes.hotTags.length; i++) {
                SkinSearchActivity.readSuggestions(host).add(hotTagsRes.hotTags[i]);
            }
            SkinSearchActivity.readHotSearchTags(host).setDatas(SkinSearchActivity.readSuggestions(host));
            // The container is only ever made visible here, never hidden, and only when content is
            // visible and at least one tag arrived.
            if (SkinSearchActivity.readContentVisible(host) && SkinSearchActivity.readHotContainer(host) != null
                    && SkinSearchActivity.readSuggestions(host).size() > 0) {
                SkinSearchActivity.readHotContainer(host).setVisibility(View.VISIBLE);
            }
            // Example: three tags give false and zero tags give true, the same value the error
            // path sets.
            if (SkinSearchActivity.readSuggestions(host).size() == 0) {
                SkinSearchActivity.assignShowHotSearch(host, true);
            } else {
                SkinSearchActivity.assignShowHotSearch(host, false);
            }
        }
    }

    @Override
    public void onComplete(long requestId) {

    }

    @Override
    public void onError(FlyNetException ex, long requestId) {
        SkinSearchActivity.assignShowHotSearch(host, true);
    }
}
