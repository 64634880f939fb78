package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.parser.style.compatible.CompatibleImageParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the theme data of an older-format theme (protocol below 1.0): reads the THEME_SET of the
 * theme's theme.ini (the matched resolution directory first, then the default one) with its
 * images, and lets the subclass turn the named layouts, keys and areas into styles.
 */
public abstract class ThemeDataBuilder {

    /** The file of an older-format theme, in each resolution directory. */
    private static final String THEME_FILE = "theme.ini";

    protected Context context;

    protected String themeDir;

    /** The skin directory the layouts are installed in. */
    protected String skinDirPath;

    /** The layout the custom-candidate skins install (see ThemeManager.applyLayoutSkin). */
    protected String layoutName = "layout_default";

    public void setThemeDir(String themeDir) {
        this.themeDir = themeDir;
    }

    public void setContext(Context context) {
        this.context = context;
        // skinDirPath stays null until setContext runs, and the parser needs the context, so call
        // this before build.
        this.skinDirPath = SkinDirUtils.getSkinDirPath(context);
    }

    /**
     * The theme data; empty (no styles) when the theme file has no THEME_SET.
     *
     * @param scale the matched resolution against the default one (e.g. 1.5 for 720 over 480)
     */
    public StyleTarget build(String matchedDir, String defaultDir, float scale) {
        StyleTarget styleTarget = new StyleTarget();
        // A fresh parser for each build; it is recycled at the end.
        LegacyThemeParser parser = new LegacyThemeParser(context, themeDir);
        parser.init();
        String matchedFile = themeDir + File.separator + matchedDir + File.separator + THEME_FILE;
        String defaultFile = themeDir + File.separator + defaultDir + File.separator + THEME_FILE;
        // Matched file first, default second, for every parser id, so the default file backs up
        // what the matched one lacks.
        parser.setFiles(matchedFile, defaultFile);
        // Parser 16 reads the THEME_SET section; any other result leaves styleTarget empty.
        Object result = parser.getParserResult(16, SkinConstants.THEME_SET_TAG);
        if (result instanceof LayoutSet) {
            LayoutSet layoutSet = (LayoutSet) result;
            HashMap<String, ImageData> images = parser.getImages(matchedFile);
            // Images fall back to the default file only when the matched one has none at all; a
            // partial set is not merged. The equals check avoids reading the same file twice.
            if (images.isEmpty() && !matchedFile.equals(defaultFile)) {
                images = parser.getImages(defaultFile);
            }
            applyAllStyles(layoutSet, styleTarget, images, scale);
            styleTarget.setRatios(1.0f, 1.0f, layoutSet.getTextSizeRatio());
        }
        // Recycled on every path, including a missing THEME_SET.
        parser.recycle();
        return styleTarget;
    }

    /**
     * Puts the styles of the theme file into styleTarget.
     */
    protected abstract void applyAllStyles(LayoutSet layoutSet, StyleTarget styleTarget,
                                           HashMap<String, ImageData> imageDataMap, float density);

    /**
     * The parsers of the older theme file: 16 THEME_SET, 17 keyboards, 18 areas, 19 text states,
     * 20 composing, 21 key states, 22 keys, 23 plain styles, 24 images, 31 layouts, 36 balloon.
     */
    private static class LegacyThemeParser extends PropFileParseFrame {

        /**
         * setFiles gives each id here both search paths; keep this list in step with
         * registerAllDataParser.
         */
        private static final int[] PARSER_IDS = {16, 17, 18, 19, 20, 21, 22, 23, 24, 31, 36};

        private final Context context;

        private final boolean inAssets;

        LegacyThemeParser(Context context, String themeDir) {
            this.context = context;
            // ThemeManager gives asset themes as a relative path ("theme/<dir>").
            this.inAssets = themeDir != null && !themeDir.startsWith(File.separator);
        }

        void setFiles(String matchedFile, String defaultFile) {
            // Clears paths from an earlier setFiles, so only these two files are searched.
            unRegisteParserSearchPath();
            for (int id : PARSER_IDS) {
                registeParserSearchPath(id, matchedFile);
                registeParserSearchPath(id, defaultFile);
            }
        }

        /**
         * Every section of the file that parses as an image, by its name (the image tag).
         */
        HashMap<String, ImageData> getImages(String file) {
            HashMap<String, ImageData> images = new HashMap<String, ImageData>();
            HashMap<String, HashMap<String, String>> sections =
                    new IniPropFileReader().readPropFile(context, file, inAssets);
            // An unreadable file gives an empty map, which makes build try the default file.
            if (sections == null) {
                return images;
            }
            for (Map.Entry<String, HashMap<String, String>> section : sections.entrySet()) {
                HashMap<String, String> props = section.getValue();
                // Only sections with an SRC key are offered to the image parser; the rest are
                // skipped.
                if (props == null || !props.containsKey("SRC")) {
                    continue;
                }
                Object image = getParserResult(24, section.getKey());
                if (image instanceof ImageData) {
                    images.put(section.getKey(), (ImageData) image);
                }
            }
            return images;
        }

        @Override
        public void registerAllDataParser() {
            // 17 and 20 share ForeStateParser.
            registeDataParser(16, new ThemeDataParser());
            registeDataParser(17, new ForeStateParser());
            registeDataParser(18, new FadeStyleParser());
            registeDataParser(19, new StateStyleParser());
            registeDataParser(20, new ForeStateParser());
            registeDataParser(21, new StateListParser());
            registeDataParser(22, new BackForeStateParser());
            registeDataParser(23, new com.iflytek.inputmethod.service.data.parser.style.compatible.CompatibleStyleParser());
            registeDataParser(24, new CompatibleImageParser());
            registeDataParser(31, new ShowModeParser());
            registeDataParser(36, new ImageColorParser());
        }

        @Override
        public boolean isFilesInAssets() {
            return inAssets;
        }

        @Override
        public Context getApplacationContext() {
            return context;
        }
    }
}
