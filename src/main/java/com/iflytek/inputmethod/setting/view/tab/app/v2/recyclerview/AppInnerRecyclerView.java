/*
 * A RecyclerView that, on every touch event it gets, walks up its parent chain to the nearest
 * ViewPager and asks it not to intercept. Gestures that start in this list, horizontal swipes
 * included, then stay with the list rather than turning the page. If there is no ViewPager
 * ancestor, events are dispatched normally.
 */
package com.iflytek.inputmethod.setting.view.tab.app.v2.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.view.ViewPager;

/**
 * 多组件嵌套滑动处理.
 */

public class AppInnerRecyclerView extends RecyclerView
{

    public AppInnerRecyclerView(Context context)
    {
        super(context);
    }

    public AppInnerRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AppInnerRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The walk starts at this view and stops at the first ViewPager, or when getParent returns
        // null above the root.
        ViewParent p = this;
        while (!(p instanceof ViewPager))
        {
            p = p.getParent();
            if (null == p)
            {
                break;
            }
        }
        if (null != p)
        {
            // This is requested again on each event because ViewGroup clears the disallow flag
            // when a new gesture starts.
            p.requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }
}
