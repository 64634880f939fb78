/*
 * Builds a CompositeAnimationData that groups animations already parsed elsewhere. The Composite
 * key lists numeric ids, and each id is looked up in mParserSet under the name "Anim" plus that
 * id. Composite_Type sets the composite type, and other keys fall back to BaseAnimationParser for
 * Type and Delay. newParserData must run first so that composite is not null.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.CompositeAnimationData;

/**
 * 组合动画配置解析器
 * 
 */
public final class CompositeAnimationParser extends BaseAnimationParser
{

    // 属性数据
    private CompositeAnimationData composite;

    @Override
    public void newPreParser()
    {}

    @Override
    public Object obtainResult()
    {
        return getComposite();
    }

    @Override
    public void newParserData()
    {
        composite = new CompositeAnimationData();
    }

    @Override
    public boolean parserProperty(String key, String value)
    {
        if (key.equalsIgnoreCase("Composite"))
        {
            // For example, "3,5" looks up "Anim3" and then "Anim5". They are added in that order.
            int[] array = StringUtils.splitInt(value, ',');
            if (array == null || array.length <= 0)
            {
                // An empty or unparsable list is accepted and leaves the composite unchanged.
                return true;
            }
            for (int i = 0; i < array.length; i++)
            {
                BaseAnimationData data = (BaseAnimationData) mParserSet.getParserData(40, "Anim"
                        + array[i], null);
                // Ids with no parsed animation are skipped silently, so the composite can end up
                // with fewer members than the list named.
                if (data == null)
                {
                    continue;
                }
                composite.addCompositedAnimation(data);
            }
            return true;
        } else if (key.equalsIgnoreCase("Composite_Type"))
        {
            composite.setCompositeType(ConvertUtils.getInt(value));
            return true;
        }
        return super.parserProperty(key, value);
    }

    protected CompositeAnimationData getComposite()
    {
        return composite;
    }
}
