/*
 * Handles the Type and Delay keys common to animation parsers, writing them into the object that
 * the subclass's obtainResult returns. It returns true for every key, whether or not it was
 * handled.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;

/**
 * 动画配置基类解析器
 */
public abstract class BaseAnimationParser <E extends BaseAnimationData> extends AbsComplexDataParser<E>
{

    @Override
    public boolean parserProperty(String key, String value)
    {
        BaseAnimationData data = (BaseAnimationData) obtainResult();
        if (key.equalsIgnoreCase("Type"))
        {
            data.setType(ConvertUtils.getInt(value));
            return true;
        } else if (key.equalsIgnoreCase("Delay"))
        {
            // Delay is read as a long. Type is read as an int.
            data.setDelay(ConvertUtils.getLong(value));
            return true;
        }
        return true;
    }
}
