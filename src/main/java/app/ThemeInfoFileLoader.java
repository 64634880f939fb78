package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoParser;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;

public class ThemeInfoFileLoader extends PropFileParseFrame
{
    /** context. */
    private Context context;
    /** in assets ?. */
    private boolean inAssets;
    /** theme dir. */
    private String themeDir;

    /**
     * load theme info.
     * @return the theme info
     */
    public ThemeInfo loadThemeInfo()
    {
        // The search path is reset before the caches are cleared, so only info.ini under themeDir
        // is read.
        unRegisteParserSearchPath();
        registeParserSearchPath(15, themeDir + File.separator + "info.ini");
        clearAllMiddleData();
        clearAllPasedData();
        Object info = getParserResult(15, "THEME_INFO");
        ThemeInfo result = null;
        if (info != null)
        {
            result = (ThemeInfo) info;
        }
        // Returns null when no THEME_INFO entry is parsed.
        return result;
    }

    /**
     * Sets theme source.
     * @param isAssets 是否是asset目录
     * @param themePath 主题路径
     */
    public void setThemeSource(boolean isAssets, String themePath)
    {
        inAssets = isAssets;
        this.themeDir = themePath;
    }

    /**
     * Instantiates a new Theme info file loader.
     * @param ctx the ctx
     */
    public ThemeInfoFileLoader(Context ctx)
    {
        context = ctx;
    }

    @Override
    public boolean isFilesInAssets()
    {
        // Decides whether themeDir is read from assets or from the file system.
        return inAssets;
    }

    @Override
    public void registerAllDataParser()
    {
        registeDataParser(15, new ThemeInfoParser());
    }

    @Override
    public Context getApplacationContext()
    {
        return context;
    }
}
