// Stand-in for the speech panel ad service (the ad server is out of reach): no ad is loaded, the panel keeps its default backgrounds.
package app;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import java.util.List;

/**
 * The ad of the speech panel. Ads come from the app's ad server, which this keyboard does not
 * reach, so no ad is ever loaded: the panel keeps its default backgrounds, which it hands over
 * here to restore after an ad.
 */
public class AdHandler {

    /**
     * Told about the ad shown on the speech panel.
     */
    public interface AdListener {
    }

    private AdListener adListener;
    private ISearchSugManager searchManager;
    private AbsDrawable defaultBackground;
    private AbsDrawable defaultKeyboardBackground;
    private boolean adShowing;
    private int displayMode;

    /**
     * The constructor keeps none of its arguments; listener and search manager come only through
     * the setters.
     */
    public AdHandler(Context context, InputViewManager viewHolder, DefaultInputDataManager inputData,
                     AssistProcessService assistService, SpeechKeyHandler speechHandler) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setSearchManager(ISearchSugManager manager) {
        searchManager = manager;
    }

    /**
     * No ad is loaded for any editor.
     */
    public void onEditorChanged(EditorInfo info) {
        // Every editor change clears the showing flag, whatever setAdShowing last set.
        adShowing = false;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    /**
     * Always false: no ad is loaded, so none can expire.
     */
    public boolean isAdExpired() {
        return false;
    }

    public void refreshAd() {
    }

    public void openAd() {
    }

    /**
     * Only the flag is cleared; there is no ad view to take down.
     */
    public void dismissAd() {
        adShowing = false;
    }

    /**
     * 0 while the ad is on top of the panel, 1 while it is hidden.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public String getAdTitle() {
        // Empty rather than null, while the other text getters return null, so callers need a null
        // check on those.
        return "";
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdContent() {
        return null;
    }

    public List<String> getAdWords() {
        return null;
    }

    public String getLanding() {
        return null;
    }

    public String getBtp() {
        return null;
    }

    public String getEntry() {
        return null;
    }

    public int getActionType() {
        return 0;
    }

    /**
     * Null for both ad backgrounds; the defaults below are the only ones held.
     */
    public AbsDrawable getAdBackground() {
        return null;
    }

    public AbsDrawable getAdKeyboardBackground() {
        return null;
    }

    public AbsDrawable getDefaultBackground() {
        return defaultBackground;
    }

    /**
     * Kept as given and returned unchanged by getDefaultBackground. Null clears it.
     */
    public void setDefaultBackground(AbsDrawable background) {
        defaultBackground = background;
    }

    public AbsDrawable getDefaultKeyboardBackground() {
        return defaultKeyboardBackground;
    }

    public void setDefaultKeyboardBackground(AbsDrawable background) {
        defaultKeyboardBackground = background;
    }
}
