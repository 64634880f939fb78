package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.io.File;
import java.util.HashMap;

/**
 * Loads a theme of protocol 1.0 or later: the "Style&lt;id&gt;" sections of style.ini in the
 * matched resolution directory (their images from image.ini beside it) become the theme's styles
 * by id, and, when the theme brings its own offsets, its offset.ini.
 */
public class LayoutThemeLoader extends PropFileParseFrame {

    /**
     * Section names are "Style" followed by the numeric id; for example "Style12" gives id 12.
     */
    private static final String STYLE_PREFIX = "Style";

    private static final String IMAGE_FILE = "image.ini";

    private final Context context;

    private String themePath;

    private boolean inAssets;

    public LayoutThemeLoader(Context context) {
        this.context = context;
        init();
    }

    public void setThemePath(String path, boolean inAssets) {
        this.themePath = path;
        this.inAssets = inAssets;
    }

    /**
     * New theme data for the matched directory.
     *
     * @param previous   the theme data shown now; it is left untouched, since ThemeManager's
     *                   getters keep reading it until the new data replaces it
     * @param loadOffset whether to read the theme's own offset.ini
     */
    public StyleTarget load(StyleTarget previous, String matchedDir, boolean loadOffset) {
        StyleTarget styleTarget = new StyleTarget();
        // Without a theme path or a matched directory the result is an empty target, never null.
        if (themePath == null || matchedDir == null) {
            return styleTarget;
        }
        String dir = themePath + File.separator + matchedDir + File.separator;
        String styleFile = dir + SkinConstants.STYLE_FILE_PATH;
        // Cleared before the new paths are registered, so parser results come from this
        // directory's files.
        clearAllMiddleData();
        clearAllPasedData();
        unRegisteParserSearchPath();
        // Parser key 5 reads style.ini and key 6 reads image.ini; these keys must match the ones
        // in registerAllDataParser.
        registeParserSearchPath(5, styleFile);
        registeParserSearchPath(6, dir + IMAGE_FILE);
        HashMap<String, HashMap<String, String>> sections = new IniPropFileReader().readPropFile(context, styleFile, inAssets);
        if (sections != null) {
            for (String name : sections.keySet()) {
                if (name == null || !name.startsWith(STYLE_PREFIX)) {
                    continue;
                }
                int id;
                try {
                    // A bare "Style", or a suffix that isn't a number, throws and the section is
                    // skipped instead of failing the load. "Style-3" parses to id -3.
                    id = Integer.parseInt(name.substring(STYLE_PREFIX.length()));
                } catch (NumberFormatException e) {
                    continue;
                }
                Object style = getParserResult(5, name);
                // Anything that isn't a BaseStyleData, including null, is skipped.
                if (style instanceof BaseStyleData) {
                    ((BaseStyleData) style).setStyleID(id);
                    styleTarget.putStyle(id, (BaseStyleData) style, false);
                }
            }
        }
        if (loadOffset) {
            ThemeOffsetLoader.readOffsets(context, dir + SkinConstants.OFFSET_FILE_PATH, inAssets, styleTarget);
        }
        return styleTarget;
    }

    @Override
    public void registerAllDataParser() {
        registeDataParser(5, new StyleParser());
        registeDataParser(6, new ImageParser());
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
