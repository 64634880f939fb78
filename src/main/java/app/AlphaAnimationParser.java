/*
 * Parses the key/value settings of an opacity animation into an AlphaAnimationData. newParserData
 * must create the data object before any parserProperty call, because parserProperty writes into
 * it without a null check. Keys are matched case-insensitively, and keys not handled here go on to
 * the superclass. obtainResult returns the object being filled.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.AlphaAnimationData;

/**
 * 透明度动画配置解析器
 * 
 */
public final class AlphaAnimationParser extends SimpleAnimationParser
{

    // 属性数据
    private AlphaAnimationData alphaData;

    @Override
    public void newPreParser()
    {}

    @Override
    public Object obtainResult()
    {
        return getAlphaData();
    }

    @Override
    public void newParserData()
    {
        // A fresh object is made on each call, so values from an earlier parse are not carried
        // into the next one.
        alphaData = new AlphaAnimationData();
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Value"))
        {
            // The value is a comma-separated list of floats. For example, "0,0.5,1" gives three
            // opacity values.
            alphaData.setAlphas(StringUtils.splitFloat(value, ","));
            return true;
        } else if (key.equalsIgnoreCase("Interpolator"))
        {
            alphaData.setInterpolatorType(ConvertUtils.getInt(value));
            return true;
        } else if (key.equalsIgnoreCase("Interpolator_Params"))
        {
            alphaData.setInterpolatorParams(StringUtils.splitFloat(value, ","));
            return true;
        }
        return super.parserProperty(key, value);
    }

    protected AlphaAnimationData getAlphaData()
    {
        return alphaData;
    }
}
