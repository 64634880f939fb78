package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;

/**
 * State of the pinyin cloud popup: which cloud result it shows, the request status of the
 * decoder, the keyboard alpha and scale it is drawn with, and where its style grid comes from.
 */
public class CloudCandidateController {

    private ConfigProvider dataHost;
    private KeyboardLayoutProvider layoutProvider;
    /**
     * Position of the shown result among the decoder's cloud results.
     */
    private int cloudIndex;
    /**
     * Whether the last cloud result succeeded, as reported with the style grid.
     */
    private boolean succeeded;
    /**
     * 255 is fully opaque, the value until setCandidateIndex reads a theme.
     */
    private int alpha = 255;
    private float scale = 1f;

    public CloudCandidateController(ConfigProvider dataHost, KeyboardLayoutProvider layoutProvider) {
        this.dataHost = dataHost;
        this.layoutProvider = layoutProvider;
        // The scale is read once here; later changes need another refreshScale call.
        refreshScale();
    }

    /**
     * The keyboard layout the popup is placed against.
     */
    public KeyboardLayoutProvider getSession() {
        return layoutProvider;
    }

    public boolean isNightMode() {
        return Settings.isNightModeEnable();
    }

    public void setCloudIndex(int index) {
        // Not range-checked here; getCloudWord checks it against the current results.
        cloudIndex = index;
    }

    public int getCloudIndex() {
        return cloudIndex;
    }

    /**
     * The style grid of the popup is loaded asynchronously and delivered to the listener.
     */
    public void addTypeFinishListener(OnTypeFinishListener<ComposingGrid> listener) {
        // With no symbol data source the listener is never called.
        SkinManager skinManager = dataHost.getSymbolData();
        if (skinManager != null) {
            skinManager.loadDrawableList(listener);
        }
    }

    public void refreshScale() {
        scale = dataHost.getScale();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Reads the keyboard alpha of the current theme: the float keyboard's own alpha when
     * floating, otherwise the docked one (fully opaque when none is recorded).
     */
    public void setCandidateIndex(boolean floating) {
        SettingMainConcrete keyboard = dataHost.getKeyboard();
        if (keyboard == null) {
            alpha = 255;
            return;
        }
        String themeId = keyboard.getThemeId();
        int value = floating ? keyboard.getFloatThemeAlpha(themeId) : keyboard.getThemeAlpha(themeId);
        // Only negative values are replaced; any other value passes through unchanged.
        alpha = value < 0 ? 255 : value;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setFlagState(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public boolean getFlagState() {
        return succeeded;
    }

    /**
     * The decoder's cloud request status; cancel when there is no decode result.
     */
    public CloudRequestStatus getCloudStatus() {
        DecodeResult result = dataHost.getDecodeResult();
        CloudRequestStatus status = result == null ? null : result.getCloudRequestStatus();
        // A null status from an existing result also maps to cancel.
        return status == null ? CloudRequestStatus.cloudCancel : status;
    }

    /**
     * Text of the shown cloud result, or null when the decoder has none at that position.
     */
    public String getCloudWord() {
        DecodeResult result = dataHost.getDecodeResult();
        // A stale index after new results gives null instead of an exception.
        if (result == null || cloudIndex < 0 || cloudIndex >= result.getCloudResultsCount()) {
            return null;
        }
        ICandidateWord word = result.getCloudResult(cloudIndex);
        return word == null ? null : word.getWord();
    }

    /**
     * Commits the shown cloud result through the decoder.
     */
    public void chooseCloudResult() {
        DecodeResult result = dataHost.getDecodeResult();
        if (result != null) {
            result.chooseCloudResult(cloudIndex);
        }
    }
}
