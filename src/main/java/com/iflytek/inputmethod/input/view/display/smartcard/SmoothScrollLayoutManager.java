/*
 * A LinearLayoutManager whose smoothScrollToPosition drives scrolling with a
 * SmartCardSmoothScroller aimed at the requested adapter position. All other layout behaviour is
 * inherited unchanged.
 */
package com.iflytek.inputmethod.input.view.display.smartcard;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.SmartCardSmoothScroller;

/**
 * 使用自定义平滑滚动的LayoutManager
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call; startSmoothScroll stops any different scroller
        // that is still running.
        LinearSmoothScroller linearSmoothScroller = new SmartCardSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
