/*
 * Turns a finished layout load into a scaled LayoutArea with its alpha set, for the caller that
 * requested it. Waiting listeners are kept in the manager's gridGroupListeners map under a key
 * packed from orientation, keyMode, state and decoded. onFinish casts the raw result, and
 * applyLayoutResult builds the panel, updates manager.scale and stores the panel through
 * putFloatPanel before it notifies and unregisters the listener. A load that has no waiting
 * listener is dropped without building anything.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;

/**
 * Wraps the raw {@link LayoutBlock} produced by the layout loader into a ready-to-use
 * {@link LayoutArea}, applying scale ratios and alpha settings and storing it before
 * notifying the registered listener.
 */
class LayoutLoadListener implements OnLayoutLoadFinishListener {
    final DefaultInputDataManager manager;

    LayoutLoadListener(DefaultInputDataManager outer) {
        manager = outer;
    }

    /** Builds the {@link LayoutArea} and notifies the listener. */
    @Override
    public void onFinish(int orientation, int keyMode, int state, boolean decoded, Object result, ResData resData) {
        applyLayoutResult(orientation, keyMode, state, decoded, (LayoutBlock) result, resData);
    }

    public void applyLayoutResult(int orientation, int keyMode, int state, boolean decoded, LayoutBlock block,
            ResData resData) {
        OnLayoutLoadFinishListener listener =
                manager.gridGroupListeners.get(SkinDataImpl.packLayoutKey(orientation, keyMode, state, decoded));
        if (listener == null) {
            return;
        }

        // A null block still ends the request: the listener gets null for both layout and resData
        // and is then removed.
        if (block == null) {
            listener.onFinish(orientation, keyMode, state, decoded, null, null);
            manager.gridGroupListeners.remove(SkinDataImpl.packLayoutKey(orientation, keyMode, state, decoded));
        } else {
            float popScaleX = manager.getKeyboardScale(decoded);
            float popScaleY = manager.getFloatScale(decoded);

            LayoutArea layout = manager.createGridPanel(block, resData.matched_ratio_x,
                    resData.matched_ratio_y, resData.macthed_ratio_drawable, resData.screen_width,
                    popScaleY, popScaleX, decoded);

            layout.setResData(resData);

            // screenSize is the screen height when decoded and the width otherwise; with floating
            // available it equals getColorIndex, which sends control to the else branch below.
            int screenSize = 0;
            if (!FloatKeyboardState.isFloatAvailable()) {
                if (decoded) {
                    screenSize = DisplayUtils.getAbsScreenHeight(manager.context);
                } else {
                    screenSize = DisplayUtils.getAbsScreenWidth(manager.context);
                }
            } else {
                screenSize = layout.getColorIndex();
            }
            // manager.scale is set whether or not floating is on; for example, a screen width of
            // 1080 over a getColorIndex of 720 gives 1.5.
            manager.scale = (decoded ? DisplayUtils.getAbsScreenHeight(manager.context)
                    : DisplayUtils.getAbsScreenWidth(manager.context)) * 1.0f / layout.getColorIndex();
            // When the sizes differ, the x scale is screenSize over getColorIndex times the float
            // scale, for example 1080 / 720 * 1.0 = 1.5; a result about equal to 1 skips
            // updateLoc.
            if (screenSize != layout.getColorIndex()) {
                float newScale = (float) screenSize / layout.getColorIndex() * popScaleY;
                if (!DataUtils.equalOfFloat(newScale, 1.0f)) {
                    layout.updateLoc(newScale, layout.getLocY());
                }
            } else {
                if (!DataUtils.equalOfFloat(layout.getLocX(), 1.0f)) {
                    layout.updateLoc(layout.getLocX(), layout.getLocY());
                }
            }

            // State 1536 skips the alpha step. Otherwise, with floating available, the floating
            // theme alpha is used for both the children and the panel; without it, the theme alpha
            // goes to the children and the panel is fully opaque at 255.
            if (state != 1536) {
                SettingMainConcrete setting = manager.dataProvider.getSettingManager();
                if (FloatKeyboardState.isFloatAvailable()) {
                    int alpha = setting.getFloatThemeAlpha(setting.getThemeId());
                    layout.dispatchSetBackgroundAlpha(alpha);
                    layout.setBackgroundAlpha((int) (alpha * 1.0f));
                } else {
                    layout.dispatchSetBackgroundAlpha(setting.getThemeAlpha(setting.getThemeId()));
                    layout.setBackgroundAlpha(255);
                }
            }

            layout.setActive(true);
            // The skin cache is cleared and the panel stored before the callback, and the key is
            // removed last, so each registration is answered once.
            manager.dataProvider.getSkin().clear(orientation, keyMode, state, decoded);
            manager.putFloatPanel(orientation, keyMode, state, decoded, layout);
            listener.onFinish(orientation, keyMode, state, decoded, layout, layout.getResData());
            manager.gridGroupListeners.remove(SkinDataImpl.packLayoutKey(orientation, keyMode, state, decoded));
        }
    }
}
