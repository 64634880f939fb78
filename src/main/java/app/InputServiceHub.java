/*
 * Takes the input service collaborators but does nothing with them: the constructor and every void
 * method have empty bodies, and every boolean query answers false.
 */
package app;

import android.app.Application;
import android.content.Context;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;

public class InputServiceHub {

    public InputServiceHub(Context context, InputStateHolder inputStateHolder, DefaultInputDataManager defaultInputDataManager, InputStateSource imeInputConnector, InputViewManager candidateViewManager) {

    }

    public void setSearchSugManager(ISearchSugManager searchSugManager) {
    }

    public void handleSearchQuery(String searchResult) {
    }

    public void handleCandidateText(String text) {
    }

    public void onStart() {
    }

    /**
     * Returns false for every key, as isFeatureEnabled does for every key code, so callers always
     * see these as disabled.
     */
    public boolean isKeyEnabled(int key) {
        return false;
    }

    public void attachApplication(Application application) {
    }

    public static boolean isFeatureEnabled(int keyCode) {
        return false;
    }

    /**
     * Never asks a caller to skip any editor.
     */
    public boolean shouldSkip(String editorInfo) {
        return false;
    }

    public void onKeyboardState(int type) {
    }

    public void attachAssistService(AssistProcessService assistProcessService) {
    }

    public void attachClipBoard(IClipBoard iClipBoard) {
    }

}
