/*
 * Prepares attribute maps for a parser by merging a higher-level map over a lower-level one, then
 * splitting the result between the lower level's parameters and this parser's own. preParse is the
 * entry point. With a ParseResolver it copies the high map, expands template references through
 * the resolver, fills gaps from the low map, and then routes keys using the subclass's primary or
 * secondary key lists. Without a resolver, everything goes to the lower parameters. Keys and
 * values are handled as Strings in raw TreeMaps.
 */
package com.iflytek.inputmethod.newui.entity.newparser.impl.preparser;

import com.iflytek.inputmethod.newui.entity.newparser.base.ParseResolver;
import com.iflytek.inputmethod.newui.entity.newparser.base.PreParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 数据的预处理, 拆分出自己需要的数据和低层需要的数据
 */
public abstract class AbsPreParser implements PreParser {

    /**
     * 负责解析
     */
    protected ParseResolver resolver;

    /**
     * resolver may be null; preParse then skips template resolution and key routing.
     */
    public AbsPreParser(final ParseResolver resolver){
        this.resolver = resolver;
    }

    /**
     * 默认返回的是TEMPLATE
     */
    public String[] getTemplateNames() {
        // Subclasses can override this to resolve templates under other keys, which are tried in
        // array order.
        return new String[]{"TEMPLATE"};
    }

    /**
     * 把高层数据和下层的数据整合
     *
     * @param high        高层数据
     * @param low         低层数据
     * @param lowPropData 低层的参数数据
     * @param myPropData  自己关注的参数数据
     */
    @Override
    public final void preParse(final TreeMap high, final TreeMap low, final TreeMap lowPropData,
                               final TreeMap myPropData) {
        // Both output maps are required even on the no-resolver path, which writes only to
        // lowPropData.
        if (myPropData == null || lowPropData == null) {
            throw new NullPointerException("lowerCommonProp and specailProp is not null");
        }
        if (resolver == null) {
            //没有解析器时直接合并到低层的参数数据中
            if (low != null && !low.isEmpty()) {
                // low goes in before high, so high wins on shared keys. Template keys are copied
                // as they are, not expanded.
                putAll(lowPropData, low);
            }
            if (high != null && !high.isEmpty()) {
                putAll(lowPropData, high);
            }
        } else {
            TreeMap highData;
            if (high != null && !high.isEmpty()) {
                // Working on a copy keeps the caller's high map untouched when templates are
                // removed and keys are moved.
                highData = new TreeMap(high);
            } else {
                highData = new TreeMap();
            }
            //先解析模板
            resolveRefs(highData, CoverPattern.DOWN_UP, getTemplateNames());
            //低层数据只补充高层数据中没有的key
            if (low != null && !low.isEmpty()) {
                // For example, highData {A=1} and low {A=2, B=3} give {A=1, B=3}. A template key
                // coming from low is not expanded.
                mergeWithPattern(highData, low, CoverPattern.DOWN_UP);
            }
            final String[] primary = getPrimaryKeys();
            final boolean hasPrimary = primary != null && primary.length > 0;
            final String[] secondary = getSecondaryKeys();
            final boolean hasSecondary = secondary != null && secondary.length > 0;
            // With primary keys, those keys are moved to lowPropData and removed, and the rest go
            // to myPropData. Otherwise all keys go to lowPropData and the secondary keys are also
            // copied to myPropData, so they end up in both maps.
            if (hasPrimary) {
                // 主要属性进行转移
                moveKeys(highData, lowPropData, primary, true);
                putAll(myPropData, highData);
            } else {
                putAll(lowPropData, highData);
                if (hasSecondary) {
                    //次要属性
                    moveKeys(highData, myPropData, secondary, false);
                }
            }
        }
    }

    /**
     * 根据dataMap中的模板名称获取数据并合并
     *
     * @param templateName 模板名称
     */
    private void resolveRefs(TreeMap dataMap, CoverPattern coverPattern, String[] templateName) {
        if (templateName == null || templateName.length == 0) {
            return;
        }
        for (String key : templateName) {
            // A template can name another template under the same key, so resolution repeats until
            // the key is gone. A template name met a second time is removed and ends the chain,
            // so a template referring to itself cannot loop forever. An empty or unresolvable
            // template stops the chain.
            Set<String> seen = new HashSet<String>();
            while (dataMap.get(key) != null) {
                String templateValue = (String) dataMap.get(key);
                if (!seen.add(templateValue)) {
                    dataMap.remove(key);
                    break;
                }
                // The result merges under coverPattern. With DOWN_UP, a chained template never
                // overrides values already present, including those from the template that named
                // it.
                TreeMap templateMap = resolver.resolve(templateValue);
                dataMap.remove(key);// 解析完毕后去除，避免再次被继承
                if (templateMap == null || templateMap.isEmpty()) {
                    break;
                }
                mergeWithPattern(dataMap, templateMap, coverPattern);
            }
        }
    }

    /**
     * 模板和真参数按照coverPattern指定的模式进行覆盖
     */
    private static void mergeWithPattern(TreeMap dataMap, TreeMap templateMap,
                                         CoverPattern coverPattern) {
        Set<Map.Entry<String, String>> entrys = templateMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            String key = entry.getKey();
            String value = entry.getValue();
            // A key mapped to null counts as absent and is filled. With DOWN_UP existing values
            // are kept; with any other pattern the template value replaces them.
            if (dataMap.get(key) == null) {
                dataMap.put(key, value);
            } else if (coverPattern != CoverPattern.DOWN_UP) {
                dataMap.put(key, value);
            }
        }
    }

    /**
     * 把一个Map的所有数据放到另一个数据中
     *
     * @param dest   数据存放的位置
     * @param source 数据的来源
     */
    private static void putAll(TreeMap dest, TreeMap source) {
        // Later puts overwrite existing keys in dest.
        Set<Map.Entry<String, String>> entrys = source.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            dest.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 把一组制定的数据从原来的位置移到目的地
     *
     * @param fromMap  移动数据的原始位置
     * @param targetMap 目的地
     * @param keys     数据的key
     * @param remove   是否把移动过的数据从原来的位置清理掉
     */
    private static void moveKeys(TreeMap fromMap, TreeMap targetMap, String[] keys,
                                 boolean remove) {
        for (String key : keys) {
            String value = (String) fromMap.get(key);
            // Keys missing from fromMap, or mapped to null, are skipped.
            if (value != null) {
                targetMap.put(key, value);
                if (remove) {
                    fromMap.remove(key);
                }
            }
        }
    }

    /**
     * 需要从高层数据移动到低层参数Map中的key
     */
    protected abstract String[] getPrimaryKeys();

    /**
     * 没有主要key时,需要复制到自己关注的参数Map中的key
     */
    protected abstract String[] getSecondaryKeys();

}
