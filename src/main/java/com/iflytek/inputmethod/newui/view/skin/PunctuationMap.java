/*
 * Maps single ASCII punctuation characters to their full-width Chinese forms. Some map to
 * two-character strings, such as '^' and '_', and both '/' and '\\' give the same character.
 */
package com.iflytek.inputmethod.newui.view.skin;

import java.util.TreeMap;

/**
 * 英文标点到中文标点的映射
 */
final class PunctuationMap extends TreeMap<Character, String> {
    PunctuationMap() {
        put('`', "·");
        put('!', "！");
        put('$', "￥");
        put('^', "……");
        put('(', "（");
        put(')', "）");
        put('_', "——");
        put(':', "：");
        put('<', "《");
        put('>', "》");
        put('?', "？");
        put('[', "【");
        put(']', "】");
        put(';', "；");
        put('"', "“");
        put('\'', "‘");
        put(',', "，");
        put('.', "。");
        put('/', "、");
        put('\\', "、");
    }
}
