package app;

import android.content.Context;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Loads key offsets into theme data. The built-in offsets of a module ("common", "customcand",
 * "oldVersion") stand in assets under offset/&lt;module&gt;/&lt;resolution&gt;/offset.ini; the
 * resolution directory nearest to the screen's shorter side is used. Each section of an offset
 * file is one offset: KEY (the appearance), TYPE (the symbol type; absent = all), LAYER (the
 * offset id) and Offset (x,y).
 */
public class ThemeOffsetLoader {

    private static final String OFFSET_ROOT = "offset";

    private String matchedModulePath;

    /**
     * Reads the module's offsets matched to the screen into styleTarget.
     */
    public void parse(Context context, StyleTarget styleTarget, String module, int portWidth, int portHeight) {
        // Cleared first, so a parse that stops early leaves no path from an earlier call.
        matchedModulePath = null;
        if (context == null || styleTarget == null || module == null) {
            return;
        }
        String moduleRoot = OFFSET_ROOT + File.separator + module;
        String[] dirs;
        // An unreadable assets folder is treated like an empty one: nothing is loaded.
        try {
            dirs = context.getAssets().list(moduleRoot);
        } catch (IOException e) {
            dirs = null;
        }
        if (dirs == null || dirs.length == 0) {
            return;
        }
        // Folders are named by the screen's shorter side, so it does not matter which of width and
        // height is larger.
        int screenMinSize = Math.min(portWidth, portHeight);
        String matched = null;
        int bestDistance = Integer.MAX_VALUE;
        for (String dir : dirs) {
            // Names that give zero or less are skipped.
            int size = ConvertUtils.getInt(dir);
            if (size <= 0) {
                continue;
            }
            int distance = Math.abs(size - screenMinSize);
            // Strict less-than keeps the first listed folder on a tie. Example: screen 1080,
            // folders 720 and 1440 are both 360 away, so whichever is listed first wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                matched = dir;
            }
        }
        if (matched == null) {
            return;
        }
        matchedModulePath = moduleRoot + File.separator + matched;
        // The matched path is kept even when the offset file is missing; then nothing is added.
        readOffsets(context, matchedModulePath + File.separator + SkinConstants.OFFSET_FILE_PATH, true, styleTarget);
    }

    public String getMatchedModulePath() {
        return matchedModulePath;
    }

    /**
     * Reads one offset file into styleTarget; a missing file adds nothing.
     */
    static void readOffsets(Context context, String file, boolean inAssets, StyleTarget styleTarget) {
        HashMap<String, HashMap<String, String>> sections = new IniPropFileReader().readPropFile(context, file, inAssets);
        if (sections == null) {
            return;
        }
        for (HashMap<String, String> props : sections.values()) {
            // Sections without KEY or LAYER are skipped.
            if (props == null || props.get("KEY") == null || props.get("LAYER") == null) {
                continue;
            }
            // Offset "12,-4" gives {12, -4}; an empty result skips the section.
            int[] offset = StringUtils.splitInt(props.get("Offset"), ',');
            if (offset == null || offset.length == 0) {
                continue;
            }
            // Without TYPE the offset applies to every symbol type, stored as -1.
            int symbolType = props.get("TYPE") != null ? ConvertUtils.getInt(props.get("TYPE")) : -1;
            styleTarget.putOffset(ConvertUtils.getInt(props.get("KEY")), symbolType,
                    ConvertUtils.getInt(props.get("LAYER")), offset);
        }
    }
}
