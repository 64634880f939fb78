/*
 * Hosts up to three content views of the doutu panel, stacked in one FrameLayout: a pager, a tag
 * sub-list and a search result view. Each setter swaps in a new child that fills the frame. The
 * show methods set the other views GONE and the chosen one VISIBLE, so callers switch content by
 * visibility and keep all children attached.
 */
package com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.inputmethod.input.view.display.expression.doutu.common.viewpager.BaseViewPager;

/**
 * description：doutu content view
 **/
public class DoutuContentView extends FrameLayout {

    private BaseViewPager viewPager;
    private View tagSubView;
    private View searchResultView;

    public DoutuContentView(Context context) {
        super(context);
    }

    public DoutuContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or the pager already held is ignored. Otherwise the old pager is detached before the
     * new one is added, so the frame keeps at most one pager child.
     */
    public void setDoutuViewPager(final BaseViewPager viewPager){
        if (viewPager != null && this.viewPager != viewPager) {
            // Passing the current pager again is a no-op, so it is never added twice.
            if (this.viewPager != null && this.viewPager != viewPager) {
                removeView(this.viewPager);
            }
            //将新ViewPager附加上去
            addView(viewPager, getContentLayoutParams());
            this.viewPager = viewPager;
        }
    }

    public BaseViewPager getDoutuViewPager(){
        return viewPager;
    }

    /**
     * Uses the same replacement rule as the pager setter. Children added later sit above earlier
     * ones in the frame, which matters only while more than one is visible.
     */
    public void setDoutuTagSubView(final View view){
        if (view != null && tagSubView != view) {
            if (tagSubView != null) {
                removeView(tagSubView);
            }
            addView(view, getContentLayoutParams());
            tagSubView = view;
        }
    }

    public void setDoutuSearchResultView(final View view){
        if (view != null && searchResultView != view) {
            if (searchResultView != null) {
                removeView(searchResultView);
            }
            addView(view, getContentLayoutParams());
            searchResultView = view;
        }
    }

    /**
     * Built anew for each child so that no two children share one params object; every child fills
     * the whole frame, centered.
     */
    private FrameLayout.LayoutParams getContentLayoutParams() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * 显示表情包ViewPager
     */
    public void showViewPager(){
        // Hiding the other two first leaves the pager as the only visible content; they stay
        // attached but GONE.
        hideTagSubView();
        hideSearchResultView();
        if(viewPager != null && viewPager.getVisibility() != View.VISIBLE) {
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示搜索结果
     */
    public void showSearchResultView(){
        // Mirrors showViewPager, leaving only the search result view visible.
        hideViewPager();
        hideTagSubView();
        if(searchResultView != null && searchResultView.getVisibility() != View.VISIBLE){
            searchResultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏表情包ViewPager
     */
    private void hideViewPager() {
        if (viewPager != null && viewPager.getVisibility() != View.GONE) {
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏子列表
     */
    private void hideTagSubView() {
        if(tagSubView!=null && tagSubView.getVisibility() != View.GONE) {
            tagSubView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏搜索结果
     */
    private void hideSearchResultView() {
        if (searchResultView != null && searchResultView.getVisibility() != View.GONE) {
            searchResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects setDoutuViewPager to have run with a non-null pager. The pager is made visible
     * before it jumps to the position.
     */
    public void setViewPagerCurrentItem(int position){
        showViewPager();
        viewPager.setCurrentItem(position);
    }
}
