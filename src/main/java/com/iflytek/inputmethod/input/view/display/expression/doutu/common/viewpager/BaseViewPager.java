/*
 * Gives every subclass a PageAdapter that is built around the pager itself and bound in both
 * constructors, so callers only set a page count. Subclasses supply the ItemViewProvider methods.
 */
package com.iflytek.inputmethod.input.view.display.expression.doutu.common.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import app.PageAdapter;
import app.ItemViewProvider;

import android.support.v4.view.ViewPager;

/**
 * 自定义的带适配器的页面
 */
public abstract class BaseViewPager extends ViewPager implements ItemViewProvider {
    /**
     * 自定义适配器
     */
    private PageAdapter adapter;

    /**
     * 构造方法，创建一个默认的适配器并绑定
     */
    public BaseViewPager(Context context) {
        super(context);
        adapter = new PageAdapter(this);
        this.setAdapter(adapter);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new PageAdapter(this);
        this.setAdapter(adapter);
    }

    /**
     * 设置页面总数
     */
    public void setPageCount(int count) {
        adapter.setCount(count);
        // Makes the ViewPager re-read the count that was just set.
        adapter.notifyDataSetChanged();
    }

}
