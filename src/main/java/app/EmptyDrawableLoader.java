/*
 * Drawable loader that stores and returns nothing: put discards each drawable, get always yields
 * null, and getDir returns an empty string for every type. It reports style source 1 and treats
 * only type 0 as asset. applyBackground uses it for a one-off background style.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

class EmptyDrawableLoader implements IDrawableLoader {

    final SkinPreviewView owner;

    EmptyDrawableLoader(SkinPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void put(AbsDrawable d, int index, int id, boolean isTemplate,
                    int styleFrom) {
    }

    @Override
    public AbsDrawable get(int index, int id, boolean isTemplate, int styleFrom) {
        return null;
    }

    @Override
    public int getStyleFrom() {
        return 1;
    }

    @Override
    public boolean isAsserts(int type) {
        return type == 0;
    }

    @Override
    public String getDir(IResConfig.ResDataType type, boolean isKeyboard, int from) {
        return "";
    }

}
