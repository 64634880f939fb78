/*
 * Drawable loader for a theme unpacked to a folder. Drawables it receives are stored in the
 * owner's cache, while get always returns null, so no lookup hits. Directory lookups with source 0
 * go to the owner's built-in layout paths. Any other source resolves fonts to the folder itself
 * and images to its fixed 1080/res subfolder.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig;

import java.io.File;

class PreviewDrawableLoader implements IDrawableLoader {

    final SkinPreviewView owner;
    final String path;

    PreviewDrawableLoader(SkinPreviewView owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void put(AbsDrawable drawable, int index, int id,
                    boolean isTemplate, int styleFrom) {
        owner.put(drawable, index, id, isTemplate, styleFrom);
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
        String p = null;
        if (from == 0) {
            p = owner.getDir(type, isKeyboard, from);
        } else {
            // Types other than ttf and png leave p null; for example, a path of /x gives
            // /x/1080/res/ for png.
            switch (type) {
                case ttf:
                    p = path + File.separator;
                    break;
                case png:
                    p = path + File.separator + "1080" + File.separator
                            + "res" + File.separator;
                    break;
            }
        }
        return p;
    }

}
