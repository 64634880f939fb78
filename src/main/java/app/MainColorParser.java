/*
 * Parses a theme's main colours into a MainColorData and tracks which of the four colours have
 * arrived. The data is released only once the text main, pressed, text sub and background colours
 * have all been set since the last newParserData. Until then obtainResult and getStyleData return
 * null. Names match case-sensitively and never reach the base parser.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.theme.music.MainColorData;

/**
 * 主题主色调配置文件解析类。
 * 
 */
public class MainColorParser extends BaseStyleParser
{
    /**
     * 主色调
     */
    private MainColorData mainColorData;
    
    /**
     * 文本主色调
     */
    private boolean hasTextMainColor;
    
    /**
     * 按压态颜色
     */
    private boolean hasPressedColor;

    /**
     * 副文本颜色
     */
    private boolean hasTextSubColor;
    
    /**
     * 背景颜色
     */
    private boolean hasBackgroundColor;

    @Override
    protected BaseStyleData getStyleData()
    {
        return getMainColorData();
    }

    @Override
    public Object obtainResult()
    {
        return getMainColorData();
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public void newParserData()
    {
        // The presence flags are reset here, so a reused parser starts without earlier flags.
        mainColorData = new MainColorData();
        hasTextMainColor = false;
        hasPressedColor = false;
        hasTextSubColor = false;
        hasBackgroundColor = false;
    }

    /**
     * 四种颜色都已解析时才返回主色调数据
     */
    protected MainColorData getMainColorData()
    {
        // For example, if BG_Color never appears, this returns null even though the other three
        // colours were stored.
        if (hasTextMainColor && hasPressedColor && hasTextSubColor && hasBackgroundColor)
        {
            return mainColorData;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean parserProperty(String name, String value)
    {

        // A null or empty value returns false and sets no flag, so that colour still counts as
        // missing.
        if (TextUtils.isEmpty(value))
        {
            return false;
        }
        else if ("NM_Color".equals(name))
        {
            mainColorData.setTextMainColor(ConvertUtils.getColor(value));
            // A repeated key overwrites the stored colour and leaves the flag true.
            hasTextMainColor = true;
        }
        else if ("PS_Color".equals(name))
        {
            mainColorData.setPressedColor(ConvertUtils.getColor(value));
            hasPressedColor = true;
        }
        else if ("IV_Color".equals(name))
        {
            mainColorData.setTextSubColor(ConvertUtils.getColor(value));
            hasTextSubColor = true;
        }
        else if ("BG_Color".equals(name))
        {
            mainColorData.setBackgroundColor(ConvertUtils.getColor(value));
            hasBackgroundColor = true;
        }
        // Unrecognised names, including base keys such as Alpha, are ignored but return true.
        return true;
    }
}
