package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * The input data manager's skin access: each load answers from the manager's cache for the
 * current orientation, or registers the listener with the manager and asks the skin, whose
 * result comes back through the manager's matching listener (layouts, balloons, composing and
 * pinyin cloud styles, widget drawables, the search candidate style).
 */
class EventBridgeImpl implements SkinManager {
    final DefaultInputDataManager manager;

    EventBridgeImpl(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    private boolean isLandscape() {
        // Without a keyboard status, portrait is assumed.
        return manager.keyboardStatus != null && manager.keyboardStatus.isLandscape();
    }

    private ISkin getSkin() {
        // With no skin, every load answers its listener with null at once.
        return manager.dataProvider == null ? null : manager.dataProvider.getSkin();
    }

    @Override
    public void loadLayout(int filter, int index, int type, OnLayoutLoadFinishListener<GridGroup> listener) {
        boolean isLand = isLandscape();
        LayoutArea panel = manager.getFloatPanel(filter, index, type, isLand);
        if (panel != null) {
            // A cache hit answers synchronously on the caller's thread.
            listener.onFinish(filter, index, type, isLand, panel, panel.getResData());
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(filter, index, type, isLand, null, null);
            return;
        }
        if (manager.gridGroupListeners == null) {
            manager.gridGroupListeners = new SparseArray<OnLayoutLoadFinishListener<GridGroup>>();
        }
        // One waiting listener per packed filter, index, type and orientation key. A second
        // request for the same key replaces the first listener in the map.
        manager.gridGroupListeners.put(SkinDataImpl.packLayoutKey(filter, index, type, isLand), listener);
        // The result reaches listener through manager.layoutLoadListener.
        skin.getSkinData(filter, index, type, isLand, manager.layoutLoadListener);
    }

    @Override
    public ResData getResData() {
        ISkin skin = getSkin();
        return skin == null ? null : skin.getCurrentThemeResData();
    }

    @Override
    public boolean isSkinLoaded() {
        return manager.dataProvider != null && manager.dataProvider.getTheme() != null;
    }

    /**
     * The composing style, cached per orientation.
     */
    @Override
    public void loadSkinList(OnTypeFinishListener<ComposingGrid> listener) {
        boolean isLand = isLandscape();
        // The composing listener stores a true flag's result in portPopup.
        ComposingGrid cached = isLand ? manager.portPopup : manager.landPopup;
        if (cached != null) {
            listener.onFinish(-1, isLand, cached);
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(-1, isLand, null);
            return;
        }
        // Only one composing request waits at a time; a later request replaces this listener.
        manager.portPopupListener = listener;
        skin.getComposingData(isLand, manager.candidateListener);
    }

    /**
     * The candidate panel of the balloon type, cached per orientation.
     */
    @Override
    public void loadSkinAt(int index, OnTypeFinishListener<DrawableGrid> listener) {
        boolean isLand = isLandscape();
        DrawableGrid cached = manager.getGridDrawable(isLand);
        if (cached != null) {
            listener.onFinish(index, isLand, cached);
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(index, isLand, null);
            return;
        }
        if (manager.panelHolder == null) {
            manager.panelHolder = new TypeListenerHolder<DrawableGrid>(manager);
        }
        // Waiting listeners are kept per balloon index.
        manager.panelHolder.setTypeListener(index, listener);
        skin.getBalloonData(index, isLand, manager.candidateRendererListener);
    }

    @Override
    public void applySkin(String pkgName, boolean flag, OnSkinOperationListener listener) {
        ISkin skin = getSkin();
        if (skin != null) {
            // Without a skin the request is dropped and listener is never called.
            skin.enableInnerTheme(pkgName, flag, listener);
        }
    }

    @Override
    public void applyStyle(MusicSkinListener listener) {
        ISkin skin = getSkin();
        if (skin != null) {
            // Without a skin the listener is not set.
            skin.setMusicSkinListener(listener);
        }
    }

    /**
     * The pinyin cloud style, cached per orientation.
     */
    @Override
    public void loadDrawableList(OnTypeFinishListener<ComposingGrid> listener) {
        boolean isLand = isLandscape();
        // As with the composing style, landscape reads portFloat and portrait landFloat.
        ComposingGrid cached = isLand ? manager.portFloat : manager.landFloat;
        if (cached != null) {
            listener.onFinish(-1, isLand, cached);
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(-1, isLand, null);
            return;
        }
        // Only one pinyin cloud request waits at a time; a later request replaces this listener.
        manager.landPopupListener = listener;
        skin.getPinyinCloudData(isLand, manager.secondCandidateListener);
    }

    @Override
    public AbsDrawable getDrawable(int type, boolean flag) {
        // The manager takes the orientation flag first and the type second.
        return manager.getDrawable(flag, type);
    }

    /**
     * A widget drawable of the given type, cached per orientation.
     */
    @Override
    public void loadDrawableAt(int index, OnTypeFinishListener<AbsDrawable> listener) {
        boolean isLand = isLandscape();
        AbsDrawable cached = manager.getDrawable(isLand, index);
        if (cached != null) {
            listener.onFinish(index, isLand, cached);
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(index, isLand, null);
            return;
        }
        if (manager.drawableListeners == null) {
            manager.drawableListeners = new SparseArray<OnTypeFinishListener<AbsDrawable>>();
        }
        // One waiting listener per widget type; a repeat request replaces the earlier one.
        manager.drawableListeners.put(index, listener);
        skin.getWidgetData(isLand, index, manager.symbolListener);
    }

    /**
     * The search candidate style, kept once loaded.
     */
    @Override
    public void loadConfig(OnTypeFinishListener<DrawableStates> listener) {
        boolean isLand = isLandscape();
        // One cached style serves both orientations, so a style loaded in portrait is also given
        // in landscape.
        if (manager.popupDrawable != null) {
            listener.onFinish(-1, isLand, manager.popupDrawable);
            return;
        }
        ISkin skin = getSkin();
        if (skin == null) {
            listener.onFinish(-1, isLand, null);
            return;
        }
        manager.popupListener = listener;
        skin.getSearchCandidateData(isLand, manager.emojiListener);
    }

    @Override
    public KeyboardController getInputController() {
        ISkin skin = getSkin();
        // Null without a skin.
        return skin == null ? null : skin.getAnimationEventListener();
    }

    @Override
    public CandidateStateCallback getCandidateState() {
        return manager.inputController;
    }
}
