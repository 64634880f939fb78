package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Receives a loaded {@link ItemStyle}, builds its drawable for the matched resolution data,
 * caches it and forwards it to the listener registered for the type, which is then removed.
 */
class MatchedDrawableListener implements OnTypeFinishListener {
    final DefaultInputDataManager manager;

    MatchedDrawableListener(DefaultInputDataManager outer) {
        manager = outer;
    }

    /** Applies the (possibly null) loaded item style. */
    @Override
    public void onFinish(int type, boolean decoded, Object result) {
        applyMatchedDrawable(type, decoded, (ItemStyle) result);
    }

    /**
     * Delivers the drawable to the listener registered for this type, then removes that listener
     * so each registration fires once. Does nothing when no listener is registered.
     */
    public void applyMatchedDrawable(int type, boolean decoded, ItemStyle item) {
        if (manager.drawableListeners == null || (manager.drawableListeners.get(type)) == null) {
            return;
        }
        if (item == null) {
            // A null style is still passed on so the waiting listener is released, and nothing is
            // cached.
            manager.drawableListeners.get(type).onFinish(type, decoded, null);
            manager.drawableListeners.remove(type);
        } else {
            // choose matched res data for the current language, keyboard and layout (fall back to
            // the other orientation)
            int language = manager.keyboardStatus.getLanguage();
            int keyboardType = manager.keyboardStatus.getKeyboardType();
            int layoutType = manager.keyboardStatus.getLayoutType();
            ResData resData = manager.dataProvider.getSkin()
                    .getMatchRes(decoded, language, keyboardType, layoutType);
            if (resData == null) {
                // Retries the lookup with false in place of decoded. When the retry also finds
                // nothing, the waiting listener is released with a null drawable.
                resData = manager.dataProvider.getSkin()
                        .getMatchRes(false, language, keyboardType, layoutType);
            }
            if (resData == null) {
                manager.drawableListeners.get(type).onFinish(type, decoded, null);
                manager.drawableListeners.remove(type);
                return;
            }
            AbsDrawable drawable = item.getDrawable(resData.macthed_ratio_drawable, 1.0f, 1.0f, decoded);
            // The drawable is cached before the listener runs, so the listener can already read it
            // back from the manager.
            manager.putDrawable(drawable, decoded, type);
            manager.drawableListeners.get(type).onFinish(type, decoded, drawable);
            manager.drawableListeners.remove(type);
        }
    }
}
