package app;

import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Manager for skin / theme / layout related operations.
 */
public interface SkinManager {

    /**
     * Loads the layout asynchronously and delivers a GridGroup to the listener.
     */
    void loadLayout(int filter, int index, int type, OnLayoutLoadFinishListener<GridGroup> listener);

    ResData getResData();

    boolean isSkinLoaded();

    /**
     * Skin and drawable lists come back asynchronously as a ComposingGrid through the listener.
     */
    void loadSkinList(OnTypeFinishListener<ComposingGrid> listener);

    void loadSkinAt(int index, OnTypeFinishListener<DrawableGrid> listener);

    void applySkin(String pkgName, boolean flag, OnSkinOperationListener listener);
    void applyStyle(MusicSkinListener listener);

    void loadDrawableList(OnTypeFinishListener<ComposingGrid> listener);

    /**
     * flag selects between two variants of the skin drawable.
     */
    AbsDrawable getDrawable(int type, boolean flag);
    void loadDrawableAt(int index, OnTypeFinishListener<AbsDrawable> listener);
    void loadConfig(OnTypeFinishListener<DrawableStates> listener);

    /**
     * Returns the skin's keyboard controller.
     */
    KeyboardController getInputController();

    /**
     * The candidate state of the keyboard's view, which tells whether the view took the window's
     * hiding.
     */
    CandidateStateCallback getCandidateState();
}
