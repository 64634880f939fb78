package app;

import android.view.inputmethod.EditorInfo;

/**
 * The Interface GuideTip.
 */
public interface GuideTip {

    /**
     * Tip的唯一标识
     *
     * @return the id
     */
    int getId();

    /**
     * On show.
     */
    void onShown();

    /**
     * Checks if is dismissed.
     *
     * @return true, if is dismissed
     */
    boolean isDismissed();

    /**
     * Reset.
     */
    void reset();

    /**
     * Matches scene.
     *
     * @param scene
     *            the scene
     * @return true, if the tip matches the scene
     */
    boolean matchesScene(int scene);

    /**
     * On editor start input.
     *
     * @param editorInfo
     *            the editor info
     * @return true, if the tip matches the editor
     */
    boolean matchesEditor(EditorInfo editorInfo);

    /**
     * 是否具有抑制期.
     * 
     * @return the boolean
     */
    boolean hasCooldown();

    /**
     * 对应哪个场景的tip.
     * 
     * @return the int[]
     */
    int[] getSceneIds();

    /**
     * 是否可以显示tip.
     * 
     * @param event
     *            the event
     * @return the boolean
     */
    boolean matchesKeyEvent(int event);

    /**
     * Matches committed text.
     * 
     * @param text
     *            the text
     * @param isComposing
     *            the is composing
     * @param contextType
     *            the context type
     * @return the boolean
     */
    boolean matchesCommit(String text, boolean isComposing, int contextType);
}
