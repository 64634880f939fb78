/*
 * Relative path constants for the default and androidL skin themes, covering their res folders and
 * their subject, style and image ini files, plus the font folder and the theme info ini. Each is
 * built from the fixed prefix custom/skin joined with File.separator, so with a '/' separator
 * RES_DIR is custom/skin/theme/default/res.
 */
package app;

import java.io.File;

public class SkinPaths {

    public final static String THEME_DIR = "custom/skin" + File.separator + "theme"
            + File.separator + "default";

    public final static String RES_DIR = THEME_DIR + File.separator + "res";

    public final static String SUBJECT_INI = THEME_DIR + File.separator + "subject" + ".ini";

    public final static String STYLE_INI = THEME_DIR + File.separator + "style" + ".ini";

    public final static String IMAGE_INI = THEME_DIR + File.separator + "image" + ".ini";

    public final static String THEME_ANDROID_L_DIR = "custom/skin" + File.separator
            + "theme" + File.separator + "androidL";

    public final static String ANDROID_L_RES_DIR = THEME_ANDROID_L_DIR + File.separator + "res";

    public final static String ANDROID_L_SUBJECT_INI = THEME_ANDROID_L_DIR + File.separator
            + "subject" + ".ini";

    public final static String ANDROID_L_STYLE_INI = THEME_ANDROID_L_DIR + File.separator
            + "style" + ".ini";

    public final static String ANDROID_L_IMAGE_INI = THEME_ANDROID_L_DIR + File.separator
            + "image" + ".ini";

    public final static String FONT_DIR = "custom/skin" + File.separator + "font";

    public final static String THEME_INFO_INI = "custom/skin" + File.separator + "theme"
            + File.separator + "info" + ".ini";


}
