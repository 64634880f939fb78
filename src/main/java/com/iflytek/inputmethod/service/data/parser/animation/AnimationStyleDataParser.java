/*
 * Assembles one AnimationStyleData from key/value properties. newParserData creates the object and
 * parserProperty fills it per key; obtainResult returns it. "Anim_Events" and "Extra" hold
 * comma-separated indices. These are resolved into events and animation objects already stored in
 * the shared parser set under categories 41 and 42. Indices with no stored entry are skipped, so
 * those entries need to be parsed before this style refers to them.
 */
package com.iflytek.inputmethod.service.data.parser.animation;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤动画样式数据解析器类
 *
 */
public class AnimationStyleDataParser extends AbsComplexDataParser<AnimationStyleData>
{
    /** 动画风格数据 */
    private AnimationStyleData mData;

    /**
     * 构造方法
     */
    public AnimationStyleDataParser()
    {
    }

    @Override
    public void newParserData()
    {
        // This must be called before parserProperty, which writes into mData without a null check.
        mData = new AnimationStyleData();
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public boolean parserProperty(String type, String data)
    {
        if (type.equalsIgnoreCase("Anim_Events"))
        {
            // For example, "1,3" looks up "Anim_Event1" and "Anim_Event3".
            int[] anims = StringUtils.splitInt(data, ',');
            // A null or empty split leaves any earlier event list untouched.
            if (anims != null && anims.length > 0)
            {
                List<AnimationEvent> events = new ArrayList<AnimationEvent>();
                for (int anim : anims)
                {
                    Object obj = mParserSet.getParserData(41, "Anim_Event" + anim, null);
                    // Missing entries are dropped. The stored list can therefore be shorter than
                    // the index list, or even empty.
                    if (obj != null)
                    {
                        AnimationEvent animationEvent = (AnimationEvent) obj;
                        events.add(animationEvent);
                    }
                }

                // The new list replaces, rather than extends, any list set by an earlier
                // "Anim_Events" key.
                mData.setAnimationEvents(events);
            }
        }
        else if (type.equalsIgnoreCase("Extra"))
        {
            int[] extras = StringUtils.splitInt(data, ',');
            if (extras != null && extras.length > 0)
            {
                List<BaseAnimationObjectData> objects = new ArrayList<BaseAnimationObjectData>();
                for (int extra : extras)
                {
                    // Keys follow the same pattern, so "2" becomes "Extra2". Lookups here go to
                    // category 42 instead of 41.
                    Object obj = mParserSet.getParserData(42, "Extra" + extra, null);
                    if (obj != null)
                    {
                        BaseAnimationObjectData animObject = (BaseAnimationObjectData) obj;
                        objects.add(animObject);
                    }
                }

                mData.setAnimationObjects(objects);
            }
        }
        else if (type.equalsIgnoreCase("Keys"))
        {
            int[] ids = StringUtils.splitInt(data, ',');
            if (ids != null && ids.length > 0)
            {
                // The ids are stored as parsed integers, with no lookup in the parser set.
                mData.setGridIds(ids);
            }
        }
        else if (type.equalsIgnoreCase("Delay"))
        {
            mData.setAnimationDelay(ConvertUtils.getLong(data));
        }
        else if (type.equalsIgnoreCase("Visible_On_Delay"))
        {
            // Only the exact value 1 means true; any other number means false.
            mData.setVisibleOnAnimationDelay(ConvertUtils.getInt(data) == 1);
        }
        else if (type.equalsIgnoreCase("Repeat"))
        {
            // This follows the same 1-is-true rule as "Visible_On_Delay".
            mData.setAnimObjRepeat(ConvertUtils.getInt(data) == 1);
        }

        // Unknown keys also return true and are ignored.
        return true;
    }

    @Override
    protected AnimationStyleData obtainResult()
    {
        return mData;
    }

}
