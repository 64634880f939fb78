package com.iflytek.inputmethod.service.data.interfaces;

import com.iflytek.inputmethod.blc.entity.SmsItem;

import java.util.List;

/**
 * 祝福语数据：按分类分页读取，保存
 */
public interface IGreetings {
    /**
     * start and count page through one category; the page arrives through the listener.
     */
    void get(String category, int start, int count, OnSimpleFinishListener<List<SmsItem>> listener);

    void save(List<SmsItem> list, OnSimpleFinishListener<Boolean> listener);
}
