package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.common.util.AppUtil;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.io.File;
import java.util.HashMap;

/**
 * Reads an unpacked DIY key animation: the "Style&lt;id&gt;" sections of its 1080/anim-style.ini
 * (the animated key styles, their frames from image.ini beside it), as the installer lays out DIY
 * animation packages.
 */
public class SkinAnimationParser extends PropFileParseFrame {

    private static final String STYLE_PREFIX = "Style";

    private static final String IMAGE_FILE = "image.ini";

    private final Context context;

    public SkinAnimationParser() {
        // The context is assigned before init runs, so init can already ask getApplacationContext.
        this.context = AppUtil.getApplication();
        init();
    }

    /** The animation's styles by id, or null when the folder holds none. */
    public StyleTarget parse(String dir) {
        StyleTarget theme = new StyleTarget();
        String resDir = dir + File.separator + SkinThemeParser.DIY_RES_DIR + File.separator;
        String styleFile = resDir + SkinConstants.THEME_ANIMATION_STYLE_FILE_PATH;
        // Data and search paths from an earlier folder are cleared first, so one parser can read
        // several folders in turn.
        clearAllMiddleData();
        clearAllPasedData();
        unRegisteParserSearchPath();
        // Keys 5 and 6 must match the parsers registered in registerAllDataParser: styles are read
        // from the style file, images from image.ini.
        registeParserSearchPath(5, styleFile);
        registeParserSearchPath(6, resDir + IMAGE_FILE);
        // The style file is read once more here only to list its section names. Null sections give
        // an empty result.
        HashMap<String, HashMap<String, String>> sections = new IniPropFileReader().readPropFile(context, styleFile, false);
        if (sections != null) {
            for (String name : sections.keySet()) {
                if (name == null || !name.startsWith(STYLE_PREFIX)) {
                    continue;
                }
                int id;
                try {
                    // For example, "Style12" gives id 12. A bare "Style" or a section like
                    // "StyleA" throws and is skipped.
                    id = Integer.parseInt(name.substring(STYLE_PREFIX.length()));
                } catch (NumberFormatException e) {
                    continue;
                }
                Object style = getParserResult(5, name);
                if (style instanceof BaseStyleData) {
                    ((BaseStyleData) style).setStyleID(id);
                    // A later section with the same id replaces the earlier one.
                    theme.putStyle(id, (BaseStyleData) style, false);
                }
            }
        }
        // A folder with no usable style returns null rather than an empty target.
        return theme.getStyles(false).size() == 0 ? null : theme;
    }

    @Override
    public void registerAllDataParser() {
        registeDataParser(5, new StyleParser());
        registeDataParser(6, new ImageParser());
    }

    @Override
    public boolean isFilesInAssets() {
        return false;
    }

    @Override
    public Context getApplacationContext() {
        return context;
    }
}
