package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

/**
 * Loads the theme the DIY preview starts from: the theme in use, unpacked in the app's data
 * folder (its info, and its styles of a matched resolution directory).
 */
public class ThemeInfoLoader {

    private final Context context;

    public ThemeInfoLoader(Context context) {
        this.context = context;
    }

    public ThemeInfo loadThemeInfo() {
        // The info comes from the unpacked theme in the data folder.
        return ThemeInfoUtils.getDataDirThemeInfo(context);
    }

    /**
     * matchedDir is the resolution directory whose styles are read.
     */
    public StyleTarget loadTheme(String matchedDir) {
        LayoutThemeLoader loader = new LayoutThemeLoader(context);
        // Styles are read from the unpacked copy of the theme in use, not from its package.
        loader.setThemePath(SkinDirUtils.getThemeDirPath(context), false);
        return loader.load(null, matchedDir, false);
    }
}
