/*
 * Builds one AnimationEvent from key/value properties. newParserData creates a fresh event,
 * parserProperty fills it one recognized key at a time, and obtainResult hands back that same
 * instance. An "Anim" value is not parsed here; it is resolved from the shared parser set under
 * category 40.
 */
package com.iflytek.inputmethod.service.data.parser.animation;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;

/**
 * 皮肤动画事件信息解析器类
 *
 */
public final class AnimationEventParser extends AbsComplexDataParser<AnimationEvent>
{
    /**
     * 构造方法
     */
    public AnimationEventParser()
    {
    }

    /**
     * 动画事件
     */
    private AnimationEvent mData;

    @Override
    public void newParserData()
    {
        // parserProperty writes into mData without a null check, so this must run before any
        // property is fed in. It also starts a new object for each event, so events never share
        // fields.
        mData = new AnimationEvent();
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public boolean parserProperty(String type, String data)
    {
        if (type.equalsIgnoreCase("Event"))
        {
            mData.setEventType(ConvertUtils.getInt(data));
        }
        else if (type.equalsIgnoreCase("String"))
        {
            mData.setEventExtra(data);
        }
        else if (type.equalsIgnoreCase("Int"))
        {
            int arg = ConvertUtils.getInt(data);
            mData.setArg(arg);
        }
        else if (type.equalsIgnoreCase("Anim"))
        {
            int animIndex = ConvertUtils.getInt(data);
            // The key is built from the index, so data "3" looks up "Anim3". If nothing was stored
            // under that key, the animation is simply left unset.
            Object obj = mParserSet.getParserData(40, "Anim" + animIndex, null);
            if (obj != null)
            {
                BaseAnimationData animation = (BaseAnimationData) obj;
                mData.setAnimationData(animation);
            }
        }
        // Unrecognized keys also return true, so they are silently ignored rather than rejected.
        return true;
    }

    @Override
    protected AnimationEvent obtainResult()
    {
        return mData;
    }

}
