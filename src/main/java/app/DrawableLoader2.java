/*
 * Drawable loader handed to grid filling. It never supplies drawables; it only attaches an asset
 * font proxy to text drawables as they are put. Every style id reports as asset-based, and
 * resource directories resolve to fixed asset paths by data type.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

class DrawableLoader2 implements IDrawableLoader {
    private final OneHandLayoutManager owner;
    /**
     * Created from the first asset font path seen, then reused for every later asset text drawable
     * whatever path that drawable names.
     */
    private TextDrawingProxy fontProxy;

    DrawableLoader2(OneHandLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void put(AbsDrawable foreDrawable, int state,
            int operation, boolean useFontSize, int styleId) {
        if (foreDrawable instanceof TextDrawable) {
            TextDrawable.FontConfig info = ((TextDrawable) foreDrawable)
                    .getFontConfig();
            String path = info.getFontPath();
            if (info.isInAsset()) {
                if(fontProxy == null) {
                    fontProxy = FontProxyFactory.createAssetFont(owner.context, path);
                }
                ((TextDrawable) foreDrawable)
                        .setTextDrawingProxy(fontProxy);
            }
        }
    }

    @Override
    public AbsDrawable get(int state, int operation,
            boolean useFontSize, int styleId) {
        // Always null: this loader keeps no drawables to hand back.
        return null;
    }

    @Override
    public int getStyleFrom() {
        return 0;
    }

    @Override
    public boolean isAsserts(int styleId) {
        return true;
    }

    @Override
    public String getDir(IResConfig.ResDataType type,
            boolean isTiny, int styleId) {
        // png resources and ttf fonts map to fixed asset folders, and any other type yields null.
        if (type == IResConfig.ResDataType.png) {
            return "layout/720/res/";
        } else if (type == IResConfig.ResDataType.ttf) {
            return "layout/";
        }
        return null;
    }
}
