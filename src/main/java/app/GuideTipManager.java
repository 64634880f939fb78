package app;

import android.content.Context;
import android.util.SparseArray;
import android.view.inputmethod.EditorInfo;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.liboem.ImeOemChecker;

import java.util.Collections;

/**
 * The Class GuideTipManager.
 */
final class GuideTipManager {

    /** The Constant wildcardScenes. */
    private static final int[] wildcardScenes = {
            Integer.MAX_VALUE
    };

    /** The dataSource. */
    private SettingMainConcrete dataSource;

    /** The tipsById. */
    private SparseArray<GuideTip> tipsById;

    /** The tipsByScene. */
    private SparseArray<SparseArray<GuideTip>> tipsByScene;

    /** The editorState. */
    private InputStateSource editorState;

    /** The inputState. */
    private InputMode inputState;

    /** The lastGuideTime. */
    private long lastGuideTime;

    /** The input display style. */
    int inputDisplayStyle;

    /** The config listener. */
    private OnOutConfigListener configListener = new GuideConfigListener(this);

    /**
     * Instantiates a new guide tip manager.
     *
     * @param context the context
     * @param settings the settings
     * @param inputConfig the input config
     */
    GuideTipManager(Context context, DataProvider settings, InputMode inputConfig) {
        this.dataSource = settings.getSettingManager();
        this.editorState = settings.getListener();
        this.inputState = inputConfig;
        this.lastGuideTime = RunConfig.getLastSceneGuideTime();
        this.inputDisplayStyle = Settings.getInputDisplayStyle();
        // Only the input display style key is watched; release() must be called to unregister this
        // listener.
        Settings.registerDataListener(Collections.singletonList("setting_input_display_style_key"), configListener);
        initTips(context);
    }

    /**
     * Inits the tips.
     *
     * @param context the context
     */
    private void initTips(Context context) {
        // The space speech tip is added only while it has not been shown yet, so after that no
        // tips are registered at all.
        if (!RunConfig.isSpaceSpeechGuideShown()) {
            addTip(new SpaceSpeechGuideTip());
        }
    }

    /**
     * Adds the tip.
     *
     * @param tip the tip
     */
    private void addTip(GuideTip tip) {
        // Both maps are created lazily, so they stay null when no tip was ever added and callers
        // must check for null.
        if (tipsById == null) {
            tipsById = new SparseArray<GuideTip>();
        }
        // A tip with the same id replaces the earlier one in the id map.
        tipsById.put(tip.getId(), tip);
        int[] sceneArray = tip.getSceneIds();
        // A null scene list keeps the tip out of scene lookup entirely, unlike an empty list,
        // which makes it a wildcard.
        if (sceneArray != null) {
            if (sceneArray.length == 0) {
                sceneArray = wildcardScenes;
            }
            if (tipsByScene == null) {
                tipsByScene = new SparseArray<SparseArray<GuideTip>>();
            }
            int size = sceneArray.length;
            for (int i = 0; i < size; i++) {
                int scene = sceneArray[i];
                SparseArray<GuideTip> array = tipsByScene.get(scene);
                if (array == null) {
                    array = new SparseArray<GuideTip>();
                    tipsByScene.put(scene, array);
                }
                array.put(tip.getId(), tip);
            }
        }
    }

    /**
     * Gets the tip for scene.
     *
     * @param scene the scene
     * @return the tip for scene
     */
    public int getTipForScene(int scene) {
        // 0 means no tip; every getter returns it when guides are blocked or nothing matches.
        if (!canShowGuide(false)) {
            return 0;
        } else if (tipsByScene != null) {
            SparseArray<GuideTip> array = tipsByScene.get(scene);
            // Falls back to the wildcard tips only when the scene has no tips of its own, not in
            // addition to them.
            if (array == null || array.size() == 0) {
                array = tipsByScene.get(Integer.MAX_VALUE);
                if (array == null || array.size() == 0) {
                    return 0;
                }
            }
            long now = System.currentTimeMillis();
            int size = array.size();
            // The first due and matching tip in key order wins, so lower ids take precedence.
            for (int i = 0; i < size; i++) {
                GuideTip tip = array.valueAt(i);
                if (!isTipDue(tip, now)) {
                    continue;
                }
                if (tip.matchesScene(scene)) {
                    return tip.getId();
                }
            }
        }
        return 0;
    }

    /**
     * Gets the tip for editor.
     *
     * @param editorInfo the editor info
     * @return the tip for editor
     */
    public int getTipForEditor(EditorInfo editorInfo) {
        // The OEM input dialog takes priority over any editor tip.
        if (ImeOemChecker.getInstance().isShowImeOemDialog()) {
            return 0;
        } else if (!canShowGuide(true)) {
            return 0;
        } else if (tipsById != null) {
            long now = System.currentTimeMillis();
            int size = tipsById.size();
            for (int i = 0; i < size; i++) {
                GuideTip tip = tipsById.valueAt(i);
                if (!isTipDue(tip, now)) {
                    continue;
                }
                if (tip.matchesEditor(editorInfo)) {
                    return tip.getId();
                }
            }
        }
        return 0;
    }

    /**
     * Gets the tip for text.
     *
     * @param text the text
     * @param isComposing the is composing
     * @param contextType the context type
     * @return the tip for text
     */
    public int getTipForText(String text, boolean isComposing, int contextType) {
        if (!canShowGuide(false)) {
            return 0;
        } else if (tipsById != null) {
            long now = System.currentTimeMillis();
            int size = tipsById.size();
            for (int i = 0; i < size; i++) {
                GuideTip tip = tipsById.valueAt(i);
                if (!isTipDue(tip, now)) {
                    continue;
                }
                if (tip.matchesCommit(text, isComposing, contextType)) {
                    return tip.getId();
                }
            }
        }
        return 0;
    }

    /**
     * Gets the tip for key.
     *
     * @param event the event
     * @return the tip for key
     */
    public int getTipForKey(int event) {
        if (!canShowGuide(false)) {
            return 0;
        } else if (tipsById != null) {
            long now = System.currentTimeMillis();
            int size = tipsById.size();
            for (int i = 0; i < size; i++) {
                GuideTip tip = tipsById.valueAt(i);
                if (!isTipDue(tip, now)) {
                    continue;
                }
                if (tip.matchesKeyEvent(event)) {
                    return tip.getId();
                }
            }
        }
        return 0;
    }

    /**
     * Gets the voice tip.
     *
     * @param event the event
     * @return the voice tip
     */
    public int getVoiceTip(boolean event) {
        // Stops at the first voice share tip whose onDeactivate returns true; every other tip type
        // is skipped and null entries are tolerated.
        int guideId = 0;
        if (tipsById != null) {
            for (int i = 0; i < tipsById.size(); i++) {
                GuideTip tip = tipsById.valueAt(i);
                if (tip != null) {
                    if (tip instanceof VoiceShareGuideTip) {
                        if (((VoiceShareGuideTip) tip).onDeactivate(event)) {
                            guideId = tip.getId();
                            break;
                        }
                    }
                }
            }
        }
        return guideId;
    }

    /**
     * Reset tips.
     */
    public void resetTips() {
        if (tipsById != null) {
            int size = tipsById.size();
            for (int i = 0; i < size; i++) {
                tipsById.valueAt(i).reset();
            }
        }
    }

    /**
     * On tip shown.
     *
     * @param id the id
     */
    public void onTipShown(int id) {
        // Ids 27, 28 and 29 are recorded against tip 26, so showing any of them marks that one tip
        // as shown.
        if (id == 27 || id == 28 || id == 29) {
            id = 26;
        }
        if (tipsById != null) {
            GuideTip tip = tipsById.get(id);
            if (tip != null) {
                tip.onShown();
                // Showing a tip restarts the shared cooldown and persists its time, even for tips
                // without a cooldown.
                RunConfig.setLastSceneGuideTime(lastGuideTime = System.currentTimeMillis());
            }
            tip = tipsById.get(id);
            // A tip that is not dismissed after being shown is removed from both maps so it cannot
            // be offered again; a dismissed one stays registered.
            if (tip != null && !tip.isDismissed()) {
                tipsById.remove(id);
                int[] sceneArray = tip.getSceneIds();
                if (sceneArray != null) {
                    if (sceneArray.length == 0) {
                        sceneArray = wildcardScenes;
                    }
                    int size = sceneArray.length;
                    for (int i = 0; i < size; i++) {
                        int scene = sceneArray[i];
                        SparseArray<GuideTip> array = tipsByScene.get(scene);
                        if (array != null) {
                            array.remove(tip.getId());
                            if (array.size() == 0) {
                                // Empty scene buckets are removed so lookup falls back to wildcard
                                // tips for that scene.
                                tipsByScene.remove(scene);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if is tip due.
     *
     * @param tip the tip
     * @param now the now
     * @return true, if is tip due
     */
    private boolean isTipDue(GuideTip tip, long now) {
        // Tips with a cooldown wait two hours since the last shown guide: 1000 * 60 * 120 =
        // 7,200,000 ms.
        return !tip.hasCooldown() || now - lastGuideTime >= 1000L * 60L * 120L;
    }

    /**
     * Can show guide.
     *
     * @param checkInput the check input
     * @return true, if successful
     */
    private boolean canShowGuide(boolean checkInput) {
        // Restricted mode or one-hand mode blocks every guide, whatever checkInput says.
        if (inputState.isRestrictedMode() || Settings.isOneHandModeOn()) {
            return false;
        } else if (!checkInput) {
            return true;
        }
        int inputMode = inputState.getMode(0x8);
        int modifier = inputState.getMode(0x4);
        int subtype = inputState.getMode(0x10);
        // Editor-driven tips need input mode 0 and a layout that is not restricted, and are
        // refused for modifier 3 combined with subtype 4.
        if (inputMode == 0) {
            if ((modifier != 3 || subtype != 4) && !inputState.isRestrictedLayout()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Release.
     */
    void release() {
        Settings.unregisterDataListener(configListener);
    }

}
