/*
 * Picks the layout file for an input mode and screen orientation, points each numbered data parser
 * at the ini files it may read, and asks the parse frame for the "Layout" entry, returned as a
 * LayoutBlock. parseLayout drives this: matchLayoutName chooses between a language-supplied layout
 * and a built-in name from getLayoutFileName, old search paths are dropped, new ones are
 * registered per parser id, the result is read through parser 1, and clearMiddleData is then
 * called for the layout file paths. The ids 1 to 6 registered in registerAllDataParser are the
 * same ids used for search paths here and for getParserData lookups in the parsers. The
 * languageInfo field, set by each parseLayout call, also decides in isFilesInAssets(String)
 * whether a path is read outside the assets.
 */
package app;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.entity.Pair;
import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.depend.input.language.LanguageLayoutUtils;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo.LayoutsInfo;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.io.File;
import java.util.ArrayList;

public class LayoutParserCache extends PropFileParseFrame
{
    /**
     * Static, so shared by every instance; it is only written when debug logging is on, matching
     * the only place it is read.
     */
    private static long startTime = 0;
    private static final String LAYOUT_FILE_HOME9 = "py9.ini";
    private static final String LAYOUT_FILE_HOME9_N = "py9-n.ini";
    private static final String LAYOUT_FILE_HOME9_P = "py9-s.ini";
    private static final String LAYOUT_FILE_HOME14 = "py14.ini";
    private static final String LAYOUT_FILE_HOME26 = "py26.ini";
    private static final String LAYOUT_FILE_HOME26_P = "py26-s.ini";
    private static final String LAYOUT_FILE_HOME_HW_ABC = "hcr_full.ini";
    private static final String LAYOUT_FILE_HOME_HW_ABC_P = "hcr_full-s.ini";
    private static final String LAYOUT_FILE_HOME_HW_NUM = "hcr_half.ini";
    private static final String LAYOUT_FILE_HOME_HW_NUM_P = "hcr_half-s.ini";
    private static final String LAYOUT_FILE_HOME_ENG9 = "en9.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_N = "en9-n.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_P = "en9-s.ini";
    private static final String LAYOUT_FILE_HOME_ENG14 = "en14.ini";
    private static final String LAYOUT_FILE_HOME_ENG26 = "en26.ini";
    private static final String LAYOUT_FILE_HOME_ENG26_P = "en26-s.ini";
    
    private static final String LAYOUT_FILE_HOME_ENG9_SOGO = "en9-sogo.ini";
    private static final String LAYOUT_FILE_HOME_ENG26_SOGO = "en26-sogo.ini";
    private static final String LAYOUT_FILE_HOME_PY9_SOGO = "py9-sogo.ini";
    private static final String LAYOUT_FILE_HOME_PY26_SOGO = "py26-sogo.ini";
    private static final String LAYOUT_FILE_HOME_EN_DIGIT_SYMBOL_SOGO = "digit_panel-sogo.ini";
    private static final String LAYOUT_FILE_HOME_EN_SYMBOL_SYMBOL_SOGO = "symbol_panel-sogo.ini";
    private static final String LAYOUT_FILE_HOME_HW_ABC_SOGO = "hcr_full-sogo.ini";
    private static final String LAYOUT_FILE_HOME_HW_NUM_SOGO = "hcr_half-sogo.ini";
    
    private static final String LAYOUT_FILE_HOME9_OPLUS = "py9-oplus.ini";
    private static final String LAYOUT_FILE_HOME26_OPLUS = "py26-oplus.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_OPLUS = "en9-oplus.ini";
    private static final String LAYOUT_FILE_HOME_ENG26_OPLUS = "en26-oplus.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_BH = "bh.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_BH_N = "bh-n.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_BH_P = "bh-s.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_BH_SOGO = "bh-sogo.ini";
    private static final String LAYOUT_FILE_HOME_ENG9_BH_OPLUS = "bh-oplus.ini";
    private static final String LAYOUT_FILE_HOME_HW_ABC_OPLUS = "hcr_full-oplus.ini";
    private static final String LAYOUT_FILE_HOME_HW_NUM_OPLUS = "hcr_half-oplus.ini";
    private static final String LAYOUT_FILE_HOME_SPEECH_KEYBOARD_OPLUS = "speech_keyboard-oplus.ini";
    private static final String LAYOUT_FILE_HOME_EN_DIGIT_SYMBOL_OPLUS = "digit_panel-oplus.ini";
    private static final String LAYOUT_FILE_HOME_EN_SYMBOL_SYMBOL_OPLUS = "symbol_panel-oplus.ini";
    private static final String LAYOUT_FILE_CAND_PANEL_OPLUS = "cand_panel-oplus.ini";
    private static final String LAYOUT_FILE_CAND_PANEL_EN_OPLUS = "cand_en_panel-oplus.ini";
    private static final String LAYOUT_FILE_SPEECH_PANEL_OPLUS = "speech_panel-oplus.ini";
    private static final String LAYOUT_FILE_EDIT_PANEL_OPLUS = "edit_panel-oplus.ini";
    private static final String LAYOUT_FILE_EMOTICON_PANEL_OPLUS = "emoticon_panel-oplus.ini";
    private static final String LAYOUT_FILE_MENU_PANEL_OPLUS = "menu_panel-oplus.ini";
    private static final String LAYOUT_FILE_SWITCH_RIME_SOGO = "abc.ini";
    private static final String LAYOUT_FILE_SWITCH_PANEL_OPLUS = "switch_panel-oplus.ini";
    /**
     * Built-in layout root; the constructor makes it "layout" plus File.separator plus the skin
     * id, e.g. skin 3 gives "layout/3" on Android, and later paths append "/port/..." or
     * "/land/..." to it.
     */
    private String layoutRoot = "";
    
    /**
     * Context handed back to the parse frame through getApplacationContext.
     */
    private Context applacationContext;
    /**
     * Language of the most recent parseLayout call; isFilesInAssets(String) reads it, so it stays
     * in effect between calls.
     */
    private LanguageInfo languageInfo;

    public LayoutParserCache(Context context, int skinId)
    {
        this.layoutRoot = "layout" + File.separator + skinId;
        applacationContext = context;
    }

    /**
     * Search paths for a language-supplied landscape layout: the layout file lives under the
     * language's layout dir, while cand, style and image files still come from the skin root.
     */
    private void registerLandSearchPaths(LanguageInfo languageInfo, String layoutFileName)
    {
        String languageRootPath = languageInfo.getLayoutDir();
        // Parser 1, which produces the "Layout" entry, reads only the layout file.
        registeParserSearchPath(1, languageRootPath + "/land/" + layoutFileName);

        // Parsers 2, 3 and 4 share one list: the layout file first, then the skin's land/cand.ini.
        ArrayList<String> array = new ArrayList<String>(2);
        array.add(languageRootPath + "/land/" + layoutFileName);
        array.add(layoutRoot + "/land/cand.ini");
        registeParserSearchPath(2, array);
        registeParserSearchPath(3, array);
        registeParserSearchPath(4, array);

        // Style lookups (parser 5) go through the layout file, land/cand.ini, land/style.ini and
        // finally port/style.ini, so a style absent from every landscape file can still come from
        // the portrait style file.
        array = new ArrayList<String>(4);
        array.add(languageRootPath + "/land/" + layoutFileName);
        array.add(layoutRoot + "/land/cand.ini");
        array.add(layoutRoot + "/land/style.ini");
        array.add(layoutRoot + "/port/style.ini");
        registeParserSearchPath(5, array);

        // Images come from port/image.ini in both orientations.
        array = new ArrayList<String>(2);
        array.add(layoutRoot + "/port/image.ini");
        registeParserSearchPath(6, array);
    }

    /**
     * Portrait counterpart of registerLandSearchPaths; style lookups end at port/style.ini and no
     * landscape file is listed.
     */
    private void registerPortSearchPaths(LanguageInfo languageInfo, String layoutFileName)
    {
        String languageRootPath = languageInfo.getLayoutDir();
        registeParserSearchPath(1, languageRootPath + "/port/" + layoutFileName);

        ArrayList<String> array = new ArrayList<String>(2);
        array.add(languageRootPath + "/port/" + layoutFileName);
        array.add(layoutRoot + "/port/cand.ini");
        registeParserSearchPath(2, array);
        registeParserSearchPath(3, array);
        registeParserSearchPath(4, array);

        array = new ArrayList<String>(3);
        array.add(languageRootPath + "/port/" + layoutFileName);
        array.add(layoutRoot + "/port/cand.ini");
        array.add(layoutRoot + "/port/style.ini");
        registeParserSearchPath(5, array);

        // Resets the logging list and adds only the portrait layout file; the landscape
        // registrations make neither call.
        clearNeedLoggingPath();
        addNeedLoggingPath(languageRootPath + "/port/" + layoutFileName);

        // Same portrait image file as the landscape case, registered here as a single path.
        registeParserSearchPath(6, layoutRoot + "/port/image.ini");
    }

    /**
     * Calls clearMiddleData for the language-dir layout path in both orientations; the shared skin
     * files are not passed.
     */
    private void clearLayoutCache(LanguageInfo languageInfo, String layoutFileName)
    {
        String languageRootPath = languageInfo.getLayoutDir();
        clearMiddleData(languageRootPath + "/port/" + layoutFileName);
        clearMiddleData(languageRootPath + "/land/" + layoutFileName);
    }

    /**
     * Parses one layout and returns it, or null when no file name matches or nothing was parsed.
     * Example: rimeId 0, layoutType 0, layoutInnerType 0, pageType 0, landLayout false selects
     * py9.ini and reads "layout/<skin>/port/py9.ini" through parser 1.
     */
    public LayoutBlock parseLayout(LanguageInfo languageInfo, int rimeId, int layoutType, int layoutInnerType, int pageType, boolean landLayout)
    {
    	// Stored first so isFilesInAssets(String) sees this call's language.
    	this.languageInfo = languageInfo;
        if (Logging.isDebugLogging())
        {
            // currentThreadTimeMillis counts this thread's running time rather than wall-clock
            // time, so the logged figure leaves out time spent blocked.
            startTime = SystemClock.currentThreadTimeMillis();
        }
        Pair<String, Boolean> result = matchLayoutName(languageInfo, rimeId, layoutType, layoutInnerType, pageType);
        String layoutFileName = result.getFirst();
        // True only when the language supplied a layout name; the file is then searched under the
        // language's layout dir instead of the skin root.
        boolean isCustomLayout = result.getSecond().booleanValue();

        // Drops the paths registered by the previous call before new ones are added.
        unRegisteParserSearchPath();
        Object layout = null;
        // A null name skips parsing and all cleanup, and the method returns null.
        if (layoutFileName != null)
        {
            if (landLayout)
            {
                // matchLayoutName only returns true with a non-null languageInfo, so the extra
                // null test just guards the branch.
                if (languageInfo != null && isCustomLayout)
                {
                    registerLandSearchPaths(languageInfo, layoutFileName);
                }
                else
                {
                    // Built-in landscape layout: same path scheme as registerLandSearchPaths, with
                    // the layout file under the skin root.
                    registeParserSearchPath(1, layoutRoot + "/land/" + layoutFileName);

                    ArrayList<String> array = new ArrayList<String>(2);
                    array.add(layoutRoot + "/land/" + layoutFileName);
                    array.add(layoutRoot + "/land/cand.ini");
                    registeParserSearchPath(2, array);
                    registeParserSearchPath(3, array);
                    registeParserSearchPath(4, array);

                    array = new ArrayList<String>(4);
                    array.add(layoutRoot + "/land/" + layoutFileName);
                    array.add(layoutRoot + "/land/cand.ini");
                    array.add(layoutRoot + "/land/style.ini");
                    array.add(layoutRoot + "/port/style.ini");
                    registeParserSearchPath(5, array);

                    array = new ArrayList<String>(2);
                    array.add(layoutRoot + "/port/image.ini");
                    registeParserSearchPath(6, array);
                }

                // The entry name is the same in both orientations; only the registered files
                // differ.
                layout = getParserResult(1, "Layout");
            }
            else
            {
                if (languageInfo != null && isCustomLayout)
                {
                    registerPortSearchPaths(languageInfo, layoutFileName);
                }
                else
                {
                    // Built-in portrait layout, mirroring registerPortSearchPaths with the skin
                    // root in place of the language dir, including the logging path.
                    registeParserSearchPath(1, layoutRoot + "/port/" + layoutFileName);

                    ArrayList<String> array = new ArrayList<String>(2);
                    array.add(layoutRoot + "/port/" + layoutFileName);
                    array.add(layoutRoot + "/port/cand.ini");
                    registeParserSearchPath(2, array);
                    registeParserSearchPath(3, array);
                    registeParserSearchPath(4, array);

                    array = new ArrayList<String>(3);
                    array.add(layoutRoot + "/port/" + layoutFileName);
                    array.add(layoutRoot + "/port/cand.ini");
                    array.add(layoutRoot + "/port/style.ini");
                    registeParserSearchPath(5, array);

                    clearNeedLoggingPath();
                    addNeedLoggingPath(layoutRoot + "/port/" + layoutFileName);

                    registeParserSearchPath(6, layoutRoot + "/port/image.ini");
                }

                layout = getParserResult(1, "Layout");
            }

            // Both orientations of the built-in path are passed after every parse, whichever one
            // was used; the cand, style and image files are not passed.
            clearMiddleData(layoutRoot + "/port/" + layoutFileName);
            clearMiddleData(layoutRoot + "/land/" + layoutFileName);

            // A custom layout was also registered under the language dir, so those paths are
            // passed too.
            if (languageInfo != null && isCustomLayout)
            {
                clearLayoutCache(languageInfo, layoutFileName);
            }
            if (Logging.isDebugLogging())
            {
                long endTime = SystemClock.currentThreadTimeMillis();
                // Logged under the tag "LayoutDataParser" with the file name and the thread time
                // spent.
                Logging.d("LayoutDataParser", "Parse " + layoutFileName + " success, spent time:" + (endTime - startTime) + " ms");
            }
        }
        // The cast needs the parser 1 result to be a LayoutBlock; a null result stays null.
        return layout != null ? (LayoutBlock) layout : null;
    }

    /**
     * Returns the file name and whether it came from the language. A null language or id 0 or 1
     * goes straight to the built-in table; otherwise LanguageLayoutUtils is asked with the method,
     * layout and panel that LayoutType derives from pageType, and a missing or empty name falls
     * back to the built-in table with false. The name in the pair is null when the built-in table
     * has no entry either.
     */
    private Pair<String, Boolean> matchLayoutName(LanguageInfo languageInfo, int id, int layoutType, int layoutInnerType, int pageType)
    {
        Pair<String, Boolean> result = null;
        if (languageInfo != null && id != 0 && id != 1)
        {
            LayoutsInfo info = LanguageLayoutUtils.matchLayoutsInfo(languageInfo, layoutType, LayoutType.getMethod(pageType),
                    LayoutType.getLayout(pageType), LayoutType.getPannel(pageType));

            if (info != null && !TextUtils.isEmpty(info.getLayoutName()))
            {
                result = new Pair<String, Boolean>(info.getLayoutName(), true);
            }
            else
            {
                result = new Pair<String, Boolean>(getLayoutFileName(layoutType, layoutInnerType, pageType), false);
            }
        }
        else
        {
            result = new Pair<String, Boolean>(getLayoutFileName(layoutType, layoutInnerType, pageType), false);
        }
        return result;
    }

    @Override
    public boolean isCacheParsedData()
    {
        // Always true; parseLayout calls clearMiddleData for the layout file paths itself after
        // each read.
        return true;
    }

    @Override
    public Context getApplacationContext()
    {
        return applacationContext;
    }

    /**
     * Built-in file table keyed by layout type, page type and inner type. Layout type 1 always
     * yields one of the hkb_* names; any other layout type returns null for an unknown page type
     * or an inner type the page's branch does not handle. Inner types 4 and 6 mostly pick suffixed
     * alternative files. Traces: pageType 1 with inner type 3 gives py26.ini; pageType 16 with
     * inner type 5 matches no branch and gives null.
     */
    private String getLayoutFileName(int layoutType, int layoutInnerType, int pageType)
    {
        String layoutFileName;
        // layout type 1 uses the hkb_* layout files
        if (layoutType == 1)
        {
            switch (pageType)
            {
            // Only page types 512 and 1024 get their own hkb file; every other page type, unknown
            // ones included, gets hkb_home.ini.
            case 512:
                layoutFileName = "hkb_speech.ini";
                break;
            case 1024:
                layoutFileName = "hkb_symbol.ini";
                break;
            default:
                layoutFileName = "hkb_home.ini";
                break;
            }
        }
        else
        {
            switch (pageType)
            {
            // Page types 0 and 6 share a branch: inner type 0 gives py9.ini, 3 the -n file, 1 the
            // -s file and 2 the 14-key file; inner type 5 falls through to null.
            case 0:
            case 6:
                if (layoutInnerType == 0)
                {
                    return LAYOUT_FILE_HOME9;
                }
                else if (layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME9_N;
                }
                else if (layoutInnerType == 1)
                {
                    return LAYOUT_FILE_HOME9_P;
                }
                else if (layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME14;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_PY9_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME9_OPLUS;
                }
                // The break leads to layoutFileName = null below, not to an exception.
                break;
            case 1:
                // Here inner types 0 and 3 share the plain file and 1 and 2 share the -s file,
                // unlike page types 0 and 6, where 2 picks the 14-key file.
                if (layoutInnerType == 0 || layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME26;
                }
                else if (layoutInnerType == 1 || layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME26_P;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_PY26_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME26_OPLUS;
                }
                break;
            // Page types 2 and 18 ignore the inner type and always return a 14-key file.
            case 2:
                return LAYOUT_FILE_HOME14;
            // Any inner type other than 6 gets speech_keyboard.ini; page type 2816 below returns
            // the same two files.
            case 8:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_SPEECH_KEYBOARD_OPLUS;
                }
                return "speech_keyboard.ini";
            case 16:
            // English counterpart of page types 0 and 6 with the same inner type mapping.
            case 22:
                if (layoutInnerType == 0)
                {
                    return LAYOUT_FILE_HOME_ENG9;
                }
                else if (layoutInnerType == 1)
                {
                    return LAYOUT_FILE_HOME_ENG9_P;
                }
                else if (layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME_ENG9_N;
                }
                else if (layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME_ENG14;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_ENG9_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_ENG9_OPLUS;
                }
                break;
            case 17:
                if (layoutInnerType == 0 || layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME_ENG26;
                }
                else if (layoutInnerType == 1 || layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME_ENG26_P;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_ENG26_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_ENG26_OPLUS;
                }
                break;
            case 18:
                return LAYOUT_FILE_HOME_ENG14;
            // Page types 35 and 39: inner type 3 has its own -n file while 1 and 2 share the -s
            // file.
            case 35:
            case 39:
                if(layoutInnerType == 0)
                {
                    return LAYOUT_FILE_HOME_ENG9_BH;
                }
                else if(layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME_ENG9_BH_N;
                }
                else if (layoutInnerType == 1 || layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME_ENG9_BH_P;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_ENG9_BH_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_ENG9_BH_OPLUS;
                }
                break;                
                
            // Page types 52 and 53 follow the pattern of page type 1: inner types 0 and 3 give the
            // plain file, 1 and 2 the -s file.
            case 52:
                if (layoutInnerType == 0 || layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME_HW_ABC;
                }
                else if (layoutInnerType == 1 || layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME_HW_ABC_P;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_HW_ABC_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_HW_ABC_OPLUS;
                }
                break;
            case 53:
                if (layoutInnerType == 0 || layoutInnerType == 3)
                {
                    return LAYOUT_FILE_HOME_HW_NUM;
                }
                else if (layoutInnerType == 1 || layoutInnerType == 2)
                {
                    return LAYOUT_FILE_HOME_HW_NUM_P;
                }
                else if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_HW_NUM_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_HW_NUM_OPLUS;
                }
                break;

            // Page types from 256 upward return a default file for every inner type not
            // overridden, so they never reach the null path.
            case 256:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_CAND_PANEL_OPLUS;
                }
                return "cand_panel.ini";

            case 512:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_SPEECH_PANEL_OPLUS;
                }
                return "speech_panel.ini";

            case 768:
                if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_EN_DIGIT_SYMBOL_SOGO;
                }
                else if (layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_EN_DIGIT_SYMBOL_OPLUS;
                }
                return "digit_panel.ini";
                
            case 1024:
                if(layoutInnerType == 4)
                {
                    return LAYOUT_FILE_HOME_EN_SYMBOL_SYMBOL_SOGO;
                }
                else if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_EN_SYMBOL_SYMBOL_OPLUS;
                }
                return "symbol_panel.ini";
                
            case 1280:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_EDIT_PANEL_OPLUS;
                }
                return "edit_panel.ini";

            case 1536:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_EMOTICON_PANEL_OPLUS;
                }
                return "emoticon_panel.ini";

            // The same file for every inner type.
            case 1792:
                return LAYOUT_FILE_SWITCH_RIME_SOGO;

            case 2048:
                if(layoutInnerType == 6)
                {
                    return "cand_bh_panel-oplus.ini";
                }
                return "cand_bh_panel.ini";

            case 2304:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_MENU_PANEL_OPLUS;
                }
                return "menu_panel.ini";
            case 2560:
                if (layoutInnerType == 6)
                {
                    return LAYOUT_FILE_SWITCH_PANEL_OPLUS;
                }
                return "switch_panel.ini";
            case 2816:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_HOME_SPEECH_KEYBOARD_OPLUS;
                }
                return "speech_keyboard.ini";
            // Defaults to cand_panel.ini like page type 256, but inner type 6 gets the English
            // candidate panel file.
            case 3072:
                if(layoutInnerType == 6)
                {
                    return LAYOUT_FILE_CAND_PANEL_EN_OPLUS;
                }
                return "cand_panel.ini";

            default:
                break;
            }
            // Reached only through a break: an unknown page type or an inner type the page's
            // branch does not handle.
            layoutFileName = null;
        }

        return layoutFileName;
     }

    @Override
    public void registerAllDataParser()
    {
        // These ids are the ones used both for search paths in parseLayout and for getParserData
        // calls in the parsers: 4 supplies keys, 5 styles, 6 images.
        registeDataParser(1, new HandwritingPanelParser());
        registeDataParser(2, new KeyboardLayoutParser());
        registeDataParser(4, new KeyParser());
        registeDataParser(3, new LayoutPropertyParser());
        registeDataParser(5, new StyleParser());
        registeDataParser(6, new ImageParser());
    }

    @Override
    public boolean isFilesInAssets()
    {
        // Default for paths not covered by the override below.
        return true;
    }

    /**
     * Returns false, so the path is read outside the assets, for a path under the current
     * language's layout dir when that language's id is neither 0 nor 1 and its install dir is
     * non-empty; every other path gets the superclass answer. E.g. with language id 2, a non-empty
     * install dir and layout dir "L", "L/port/a.ini" is read outside the assets.
     */
    @Override
    public boolean isFilesInAssets(String filePath)
    {
        if(languageInfo != null && languageInfo.getId() != 0 
                && languageInfo.getId() != 1)
        {
            if (!TextUtils.isEmpty(languageInfo.getInstallDir()) && filePath.startsWith(languageInfo.getLayoutDir()))
            {
                return false;
            }
        }
        return super.isFilesInAssets(filePath);
    }
}
