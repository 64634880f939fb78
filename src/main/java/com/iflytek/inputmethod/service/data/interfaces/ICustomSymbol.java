package com.iflytek.inputmethod.service.data.interfaces;

import app.SymbolMapStore;

/**
 * Stores custom symbols by category; changes are reported through the registered listener.
 */
public interface ICustomSymbol {
    /**
     * 获取自定义符号数据
     */
    SymbolMapStore getCustomSymbolDatas();

    /**
     * 保存自定义符号数据
     *
     * @param category 分类名
     * @param symbol   符号
     * @param content  内容
     */
    void saveCustomSymbolData(String category, String symbol, String content);

    /**
     * 恢复默认的自定义符号数据
     */
    void recoverCustomSymbolData();

    /**
     * 设置自定义符号变化监听器
     */
    void setOnCustomSymbolChangeListener(OnCustomSymbolChangeListener listener);
}
