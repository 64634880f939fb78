/*
 * Loads ThemeInfo from a theme_info.ini file under a directory set through setThemePath.
 * loadThemeInfo clears the frame's data and search paths, registers that file for parser id 27,
 * and requests the THEME_INFO section. registerAllDataParser binds id 27 to
 * CompatibleThemeInfoParser.
 */
package app;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.depend.input.skin.CompatibleThemeInfoParser;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;

public class ThemeInfoAssetLoader extends PropFileParseFrame
{
    /** theme path. */
    private String themePath;

    /**
     * Sets theme path.
     * @param themePath the theme path
     */
    public void setThemePath(String themePath)
    {
        this.themePath = themePath;
    }

    /**
     * load theme info.
     * @return the theme info
     */
    public ThemeInfo loadThemeInfo()
    {
        // setThemePath must be called first. With a null themePath the concatenation builds "null"
        // followed by the separator and theme_info.ini.
        clearAllMiddleData();
        clearAllPasedData();
        // The clearing steps run before the new path is registered, so the lookup below draws only
        // on the newly registered file.
        unRegisteParserSearchPath();
        // 设置主题信息解析路径
        registeParserSearchPath(27, themePath + File.separator
                + "theme_info.ini");
        // A null result yields null, and any other result is cast to ThemeInfo.
        Object result = getParserResult(27, "THEME_INFO");
        ThemeInfo ret = null;
        if (result != null)
        {
            ret = (ThemeInfo) result;
        }
        return ret;
    }

    @Override
    public boolean isFilesInAssets()
    {
        return false;
    }

    @Override
    public void registerAllDataParser()
    {
        registeDataParser(27, new CompatibleThemeInfoParser());
    }
}
