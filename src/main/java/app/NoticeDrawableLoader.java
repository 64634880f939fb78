/*
 * Drawable loader for key notices that only supplies a resource directory. Lookups return nothing
 * and stored drawables are discarded, so every load goes to the directory last set with setDir.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;

final class NoticeDrawableLoader implements IDrawableLoader {
    private String dir;

    void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public AbsDrawable get(int styleId, int sizeId, boolean hd, int state) {
        return null;
    }

    @Override
    public int getStyleFrom() {
        return 1;
    }

    @Override
    public boolean isAsserts(int entryId) {
        return false;
    }

    @Override
    public void put(AbsDrawable drawable, int styleId, int sizeId, boolean hd, int state) {

    }

    @Override
    public String getDir(ResDataType type, boolean hd, int state) {
        // Returns the same directory whatever the data type, HD flag or state.
        return dir;
    }
}
