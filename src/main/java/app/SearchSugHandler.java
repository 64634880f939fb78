/*
 * Handles the search suggestion view (mode view 3): key -1069 closes it and reports the closing to
 * the search suggestion manager, and every dismiss picks the next mode view from settings.
 */
package app;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

public class SearchSugHandler extends InputModeHandler {

    private SearchResultCallback searchController;

    /**
     * Stored by setCloseTimes and saved to the manager as text on each close by key.
     */
    private int closeTimes;

    public SearchSugHandler(InputHandler inputController, InputViewHandler3 viewHolder,
                            SearchResultCallback searchController) {
        super(inputController, viewHolder);
        this.searchController = searchController;
    }

    @Override
    public boolean handleKey(int key) {
        if(isViewShown(3)){
            if(key == -1069){
                dismiss(3);
                // Each manager call is skipped if the controller or its manager is null, but the
                // view is dismissed regardless.
                if (null != searchController) {
                    ISearchSugManager manager = searchController.getSearchSugManager();
                    if (null != manager) {
                        manager.dismissSearchSug();
                        manager.savePlanCloseTimes(String.valueOf(closeTimes));
                        manager.collectSearchSugCandidateLog(3,"");
                    }
                }
            }
        }
        // Always false, so the key still reaches other handling even after the view closes.
        return false;
    }

    @Override
    public void dismiss(int modeType) {
        super.dismiss(modeType);

        if (Settings.isSpeechIntensiveShow()) {
            toggle(4);
        } else if (TencentUtils.isTencentChatApp(viewHolder.getInputPackageName()) && RunConfig.getChatBgFunctionEnable()) {
            toggle(5);
        } else if (Settings.isTextTranslateOn()) {
            toggle(2);
        }
    }

    public void setCloseTimes(int closeTimes) {
        this.closeTimes = closeTimes;
    }

    public String getCloseTimesText() {
        // Negative counts become an empty string; e.g. 2 gives "2".
        return closeTimes >= 0 ? closeTimes + "" : "";
    }
}
