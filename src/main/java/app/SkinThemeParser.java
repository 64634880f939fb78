package app;

import com.iflytek.inputmethod.common.util.AppUtil;

/**
 * Reads an unpacked DIY key style: the "Style&lt;id&gt;" sections of its 1080/style.ini (images
 * from image.ini beside it), as the installer lays out DIY packages.
 */
public class SkinThemeParser {

    static final String DIY_RES_DIR = "1080";

    /** The key style's styles, or null when the folder holds none. */
    public StyleTarget parse(String dir) {
        LayoutThemeLoader loader = new LayoutThemeLoader(AppUtil.getApplication());
        loader.setThemePath(dir, false);
        // Styles are read from the 1080 folder under dir.
        StyleTarget theme = loader.load(null, DIY_RES_DIR, false);
        // A theme with no styles is reported as null, so callers only need a null check.
        return theme.getStyles(false).size() == 0 ? null : theme;
    }
}
