/*
 * Parses an animation object by handing the whole property map to a sub-parser chosen by the
 * integer "Type" property. Sub-parsers are created on first use and cached per type in mParsers,
 * so each type reuses one instance. Before each delegation the shared parser set is passed down.
 * The property and result hooks do nothing here, because getParserResult returns the sub-parser's
 * result directly.
 */
package com.iflytek.inputmethod.service.data.parser.animation;

import android.util.SparseArray;

import app.BaseAnimationObjectParser;
import app.RandomImagesAnimationParser;
import app.SimpleImageAnimationParser;
import app.SimpleTextAnimationParser;
import app.StaticImageAnimationParser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.entity.AnimationObjectType;
import com.iflytek.inputmethod.service.data.module.animation.object.BaseAnimationObjectData;

import java.util.HashMap;

/**
 * 皮肤动画对象数据解析器类
 *
 */
public final class AnimationObjectDataParser extends AbsComplexDataParser<BaseAnimationObjectData>
{
    /**
     * 解析器集合
     */
    private SparseArray<BaseAnimationObjectParser<?>> mParsers;

    /**
     *  构造方法
     */
    public AnimationObjectDataParser()
    {
    }

    @Override
    public void newParserData()
    {
    }

    @Override
    public void newPreParser()
    {
    }

    @Override
    public BaseAnimationObjectData getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap)
    {
        // Without a "Type" entry there is no way to pick a sub-parser, so the object is dropped as
        // null.
        if (!propMap.containsKey("Type"))
        {
            return null;
        }

        int type = ConvertUtils.getInt(propMap.get("Type"));
        // Codes rejected by AnimationObjectType never reach createParser. Codes it accepts that
        // have no case there still end up as null below.
        if (!AnimationObjectType.validAnimationObjectType(type))
        {
            return null;
        }

        BaseAnimationObjectParser<?> parser = getParser(type);
        if (parser == null)
        {
            return null;
        }

        // This is set on every call, not only at creation. A cached parser therefore always
        // resolves references against the current parser set.
        parser.setParserSet(mParserSet);
        return parser.getParserResult(propMap, tagMap);
    }

    /**
     * 根据动画效果的类型获取相应的解析器
     *
     * @param animType 动画效果的类型
     * @return 相应动画效果解析器
     */
    private BaseAnimationObjectParser<?> getParser(int animType)
    {
        // The cache is created lazily on the first lookup.
        if (mParsers == null)
        {
            mParsers = new SparseArray<BaseAnimationObjectParser<?>>();
        }

        BaseAnimationObjectParser<?> parser = mParsers.get(animType);
        if (parser == null)
        {
            parser = createParser(animType);
            // A null from createParser is stored as well. Because get then returns null again, an
            // unsupported type simply retries creation on every call.
            mParsers.put(animType, parser);
        }

        return parser;
    }

    /**
     * 根据动画效果的类型创建相应的解析器
     *
     * @param animType 动画效果的类型
     * @return 相应动画效果解析器
     */
    private BaseAnimationObjectParser<?> createParser(int animType)
    {
        // Only codes 1 to 4 have a sub-parser; any other code yields null, so getParserResult
        // returns null for it.
        switch (animType)
        {
            case 1:
                return new SimpleImageAnimationParser();

            case 2:
                return new RandomImagesAnimationParser();

            case 3:
                return new StaticImageAnimationParser();

            case 4:
                return new SimpleTextAnimationParser();

            default:
                return null;
        }
    }

    @Override
    protected BaseAnimationObjectData obtainResult()
    {
        // The overriding getParserResult returns the sub-parser's result without using this
        // method.
        return null;
    }

    @Override
    public boolean parserProperty(String type, String data)
    {
        return true;
    }

}
