/*
 * Carousel view built on EcoGallery that moves exactly one item per fling and reports touches and
 * page changes to a GalleryListener. Flings and forwardPage are turned into D-pad left or right
 * key presses, so stepping and animation are left to the base gallery's key handling. The gallery
 * registers itself as its own item-selected listener and turns each selection into
 * onPageSelected(new, old) using the last index it saw.
 */
package com.iflytek.inputmethod.setting.base.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import app.GalleryListener;
import app.GalleryView;

import com.iflytek.inputmethod.common.support.gallery.EcoGallery;
import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAdapterView;


/**
 * 轮播图控件类。
 * 
 *
 */
public class CustomGallery extends EcoGallery implements GalleryView, 
EcoGalleryAdapterView.OnItemSelectedListener{

    protected GalleryListener mGalleryListener;
    /**
     * Stays -1 until the first selection, so the first onPageSelected call receives -1 as the old
     * index.
     */
    protected int mCurrIndex = -1; // 表示当前所在的页数

    public CustomGallery(Context context) {
        super(context);
        init();
    }

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        setSoundEffectsEnabled(false);
        setOnItemSelectedListener(this);      
    }

    /**
     * True when the finger moved right (e2 is to the right of e1), which brings the previous item
     * into view.
     */
    protected boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * 手动处理滚动事件：确保手指放开时自动滚动到下一个item。
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling velocity is ignored; a single key step moves exactly one item, however fast
        // the fling was.
        int keyCode = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }
    
    public void setAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void notifyDataChanged() {  
        // Requires an adapter to be set, and it must be a BaseAdapter, or the cast and the call
        // fail.
        BaseAdapter adapter = (BaseAdapter) getAdapter();  
        adapter.notifyDataSetChanged();  
    } 

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (null != mGalleryListener) {
                mGalleryListener.onTouchDown();
            }
            break;
        // Every action other than DOWN, including each MOVE, reports onTouchUp, so a drag produces
        // repeated onTouchUp calls.
        default:
            if (null != mGalleryListener) {
                mGalleryListener.onTouchUp();
            }
            break;
        }
		return super.onTouchEvent(event);
	}

	@Override
    public void setGalleryListener(GalleryListener l) {
        mGalleryListener = l;
    }

    @Override
    public int getPageCount() {
        if (null != getAdapter()) {
            return getAdapter().getCount();
        }
        return 0;
    }

    @Override
    public int getCurrPageIndex() {
        return this.getSelectedItemPosition();
    }

    @Override
    public void forwardPage() {
        int currIndex = getCurrPageIndex();
        // Only moves while there is a later page, so calling it on the last page does nothing.
        if (currIndex < getPageCount() - 1) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }

    @Override
    public void resetPage() {
        setSelection(0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        // mCurrIndex is updated only while a listener is set, so selections made before a listener
        // is attached are not tracked.
        if (null != mGalleryListener) {
            int oldIndex = mCurrIndex;
            mCurrIndex = position;
            mGalleryListener.onPageSelected(mCurrIndex, oldIndex);
        }
    }

    @Override
    public void onNothingSelected(EcoGalleryAdapterView<?> parent) {
    }
}
