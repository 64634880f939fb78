/*
 * Parses a volume bar style into a VolumeStyleData: the bar minimum height, bar width, bar
 * spacing, animation type, filter colour and a colour-change array. newParserData installs the
 * VolumeStyleData that the casts below rely on. Keys not handled here go to the superclass.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.style.VolumeStyleData;

/**
 * 音量条样式解析类。
 * 
 */
public class VolumeStyleParser extends BaseStyleParser
{
    /**
     * 创建数据对象的时机。<br>
     */
    @Override
    public void newParserData()
    {
        styleData = new VolumeStyleData();
    }

    @Override
    public void newPreParser()
    {

    }

    /**
     * 属性解析接口，解析调用本方法解析属性<br>
     * @param key 属性名
     * @param value 值
     */
    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Line_Min_Height")) // 竖条高度
        {
            // An empty or null value falls back to 0 instead of failing. A non-numeric value such
            // as "8px" makes Integer.valueOf throw NumberFormatException. The same rule holds for
            // Line_Width, Step_Width and Type.
            int lineMinHeight = 0;
            if (!TextUtils.isEmpty(value))
            {
                lineMinHeight = Integer.valueOf(value);
            }
            ((VolumeStyleData) styleData).setLineMinHeight(lineMinHeight);
        }
        else if (key.equalsIgnoreCase("Line_Width")) // 竖条宽度
        {
            int lineWidth = 0;
            if (!TextUtils.isEmpty(value))
            {
                lineWidth = Integer.valueOf(value);
            }
            ((VolumeStyleData) styleData).setLineWidth(lineWidth);
        }
        else if (key.equalsIgnoreCase("Step_Width")) // 竖条间隔
        {
            int stepWidth = 0;
            if (!TextUtils.isEmpty(value))
            {
                stepWidth = Integer.valueOf(value);
            }
            ((VolumeStyleData) styleData).setStepWidth(stepWidth);
        }
        else if (key.equalsIgnoreCase("Type")) // 动画类型
        {
            // Type is matched here first, so it sets the animation type and never reaches the
            // superclass handler.
            int animType = 0;
            if (!TextUtils.isEmpty(value))
            {
                animType = Integer.valueOf(value);
            }
            ((VolumeStyleData) styleData).setAnimType(animType);
        }
        else if (key.equalsIgnoreCase("NM_Color")) // 滤镜色
        {
            // Unlike the size keys, an empty colour leaves the filter colour unchanged instead of
            // resetting it.
            int filterColor;
            if (!TextUtils.isEmpty(value))
            {
                filterColor = ConvertUtils.getColor(value);
                ((VolumeStyleData) styleData).setFilterColor(filterColor);
            }
        }
        else if (key.equalsIgnoreCase("Color_Change")) // 多色混合
        {
            // The colour-change text is converted by the inherited getColorChangeArray.
            styleData.setColorChangeArray(getColorChangeArray(value));
        }
        else
        {
            return super.parserProperty(key, value);
        }
        return true;
    }
}
