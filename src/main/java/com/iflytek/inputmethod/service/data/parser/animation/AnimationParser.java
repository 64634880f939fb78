/*
 * Parses an animation by delegating the whole property map to a sub-parser picked by the integer
 * "Type" property. getAnimationDataParser creates each sub-parser lazily and caches it per type,
 * so one instance serves every animation of that type. The shared parser set is handed on before
 * each call. Sub-parsers such as the composite or random ones can use that set to resolve other
 * entries. The local property and result hooks are empty, because all work happens in the
 * sub-parser.
 */
package com.iflytek.inputmethod.service.data.parser.animation;

import android.util.SparseArray;

import app.AlphaAnimationParser;
import app.BaseAnimationParser;
import app.CompositeAnimationParser;
import app.FrameAnimationParser;
import app.RandomAnimationParser;
import app.RotateAnimationParser;
import app.ScaleAnimationParser;
import app.TextRainbowAnimationParser;
import app.TextTyperAnimationParser;
import app.TranslateAnimationParser;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.entity.AnimationType;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;

import java.util.HashMap;

/**
 * 皮肤动画数据解析器类
 *
 */
public final class AnimationParser extends AbsComplexDataParser<BaseAnimationData>
{
    /**
     * 解析器集合
     */
    private SparseArray<BaseAnimationParser<?>> mParsers;

    /**
     * 构造方法
     */
    public AnimationParser()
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
    public BaseAnimationData getParserResult(HashMap<String, String> propMap, HashMap<String, String> tagMap)
    {
        // An animation without "Type" cannot be dispatched and is returned as null.
        if (!propMap.containsKey("Type"))
        {
            return null;
        }

        int type = ConvertUtils.getInt(propMap.get("Type"));
        // This pre-check filters codes through AnimationType. Codes it accepts but that lack a
        // case in createAnimationDataParser still produce null below.
        if (!AnimationType.validAnimationType(type))
        {
            return null;
        }

        BaseAnimationParser<?> parser = getAnimationDataParser(type);
        if (parser == null)
        {
            return null;
        }

        // Assigned on each call so that a cached sub-parser always uses the parser set of the
        // current parse rather than the one from when it was created.
        parser.setParserSet(mParserSet);
        return parser.getParserResult(propMap, tagMap);
    }

    /**
     * 根据动画效果的类型获取相应的解析器
     *
     * @param animType 动画效果的类型
     * @return 相应动画效果解析器
     */
    private BaseAnimationParser<?> getAnimationDataParser(int animType)
    {
        // The map is built on first use only.
        if (mParsers == null)
        {
            mParsers = new SparseArray<BaseAnimationParser<?>>();
        }

        BaseAnimationParser<?> parser = mParsers.get(animType);
        if (parser == null)
        {
            parser = createAnimationDataParser(animType);
            // A null result for an unknown type is stored too. Since get returns null for it,
            // creation is simply attempted again next time.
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
    private BaseAnimationParser<?> createAnimationDataParser(int animType)
    {
        // Codes 0 to 8 each map to one animation kind; for example, code 4 gives
        // AlphaAnimationParser. Every other code returns null.
        switch (animType)
        {
            case 0:
                return new FrameAnimationParser();

            case 1:
                return new TranslateAnimationParser();

            case 2:
                return new RotateAnimationParser();

            case 3:
                return new ScaleAnimationParser();

            case 4:
                return new AlphaAnimationParser();

            case 5:
                return new CompositeAnimationParser();

            case 6:
                return new RandomAnimationParser();

            case 7:
                return new TextTyperAnimationParser();

            case 8:
                return new TextRainbowAnimationParser();

            default:
                return null;
        }
    }

    @Override
    protected BaseAnimationData obtainResult()
    {
        // getParserResult is overridden to return the sub-parser's result, so this null is not
        // what callers receive from that method.
        return null;
    }

    @Override
    public boolean parserProperty(String type, String data)
    {
        return true;
    }

}
