/*
 * Handles the keys shared by all animation object parsers: Type, Layer, Visible_On_Idle and
 * Reset_On_Finish. It writes them into whatever obtainResult returns, so a subclass must have
 * created its data object before properties arrive. Key matching ignores case.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

/**
 * 动画对象配置基类解析器
 */
public abstract class BaseAnimationObjectParser <E extends BaseAnimationObjectData> extends AbsComplexDataParser<E>
{

    @Override
    public boolean parserProperty(String key, String value)
    {
        // The subclass's result must be a BaseAnimationObjectData. Any other type throws
        // ClassCastException here.
        BaseAnimationObjectData data = (BaseAnimationObjectData) obtainResult();

        if (key.equalsIgnoreCase("Type"))
        {
            data.setType(ConvertUtils.getInt(value));
            return true;
        } else if (key.equalsIgnoreCase("Layer"))
        {
            data.setLayer(ConvertUtils.getInt(value));
            return true;
        } else if (key.equalsIgnoreCase("Visible_On_Idle"))
        {
            // Any nonzero integer counts as true, so "2" and "-1" both make the object visible on
            // idle.
            data.setVisibleOnIdle(ConvertUtils.getInt(value) != 0);
            return true;
        } else if (key.equalsIgnoreCase("Reset_On_Finish"))
        {
            data.setResetOnFinish(ConvertUtils.getInt(value) != 0);
            return true;
        }
        // Unknown keys still report true, the same as handled ones.
        return true;
    }
}
