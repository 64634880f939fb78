package app;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * The Class VoiceShareGuideTip.
 */
public class VoiceShareGuideTip implements GuideTip {

    /** The state tracker. */
    private VoiceShareDataManager stateTracker = new VoiceShareDataManager();

    /** The editorState. */
    private InputStateSource editorState;

    /** The inputState. */
    private InputMode inputState;

    /** Set once text has been committed. */
    private boolean armed;

    /** The last scene id. */
    private int lastScene;

    /**
     * Matches editor.
     *
     * @param editorInfo the editor info
     * @return true, if successful
     */
    @Override
    public boolean matchesEditor(EditorInfo editorInfo) {
        // Editor tips are offered only in the apps Environment.isQQWx accepts, whereas key and
        // scene tips require any other app.
        if (RunConfig.isVoiceShareGuideShown()) {
            return false;
        } else if (editorInfo == null || editorInfo.packageName == null) {
            return false;
        } else if (!Environment.isQQWx(editorInfo.packageName)) {
            return false;
        } else if (!armed) {
            return false;
        } else if (inputState != null && inputState.getInputType() == 8) {
            return false;
        }
        // The tracker decides which guide id to use; 26 means none, and the choice is kept for
        // getId().
        lastScene = stateTracker.checkForGuideShow();
        if (lastScene == 26) {
            return false;
        }
        return true;
    }

    /**
     * Matches key event.
     *
     * @param event the event
     * @return true, if successful
     */
    @Override
    public boolean matchesKeyEvent(int event) {
        if (editorState == null) {
            return false;
        }
        EditorInfo editorInfo = editorState.getEditorInfo();
        if (RunConfig.isVoiceShareGuideShown()) {
            return false;
        } else if (editorInfo == null || editorInfo.packageName == null) {
            return false;
        } else if (Environment.isQQWx(editorInfo.packageName)) {
            return false;
        } else if (event == 200 && armed) {
            lastScene = stateTracker.checkForGuideShow();
            if (lastScene == 26) {
                return false;
            }
        } else if (event != 8 && armed) {
            lastScene = stateTracker.checkForGuideShow();
            if (lastScene == 26) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Matches commit.
     *
     * @param text the text
     * @param isComposing the is composing
     * @param contextType the context type
     * @return true, if successful
     */
    @Override
    public boolean matchesCommit(String text, boolean isComposing, int contextType) {
        if (!armed) {
            // Only these two context types arm the tip, and only with non-empty text; arming is
            // one-way until reset or onDeactivate(true).
            if ((contextType == 100663296)
                    || (contextType == 117440512))
                if (!TextUtils.isEmpty(text)) {
                    armed = true;
                }
        }
        // Never triggers a tip by itself; it only prepares later matches.
        return false;
    }

    /**
     * Clears the armed state, or records speech usage while armed.
     *
     * @param hidePanel whether the armed state is cleared
     * @return always false
     */
    public boolean onDeactivate(boolean hidePanel) {
        if (hidePanel) {
            armed = false;
        } else if (armed) {
            stateTracker.recordSpeechUsage();
        }
        // Always false, so GuideTipManager.getVoiceTip never returns this tip's id.
        return false;
    }

    @Override
    public boolean hasCooldown() {
        return false;
    }

    /**
     * Matches scene.
     *
     * @param scene the scene
     * @return true, if successful
     */
    @Override
    public boolean matchesScene(int scene) {
        if (editorState == null) {
            return false;
        }
        EditorInfo editorInfo = editorState.getEditorInfo();
        if (RunConfig.isVoiceShareGuideShown()) {
            return false;
        } else if (editorInfo == null || editorInfo.packageName == null) {
            return false;
        } else if (Environment.isQQWx(editorInfo.packageName)) {
            return false;
        } else if (scene != -1361) {
            return false;
        }

        lastScene = stateTracker.checkForGuideShow();
        if (lastScene == 26) {
            return false;
        }
        return true;
    }

    @Override
    public int[] getSceneIds() {
        // Empty list makes the tip a wildcard entry in scene lookup.
        return new int[0];
    }

    @Override
    public int getId() {
        // The id changes with each check and starts at 0, so it is valid only right after a
        // successful match.
        return lastScene;
    }

    @Override
    public void onShown() {
        RunConfig.setVoiceShareGuideShown(true);
    }

    @Override
    public void reset() {
        // Reset disarms the tip and asks the tracker to persist the usage it recorded.
        armed = false;
        stateTracker.persistUsage();
    }

    @Override
    public boolean isDismissed() {
        return false;
    }
}
