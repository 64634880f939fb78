package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Skin category reply: the count and the skin entries.
 */
public class NetworkClassSkin extends StatInfo {
    public boolean mHasMore;

	 
	 
	 /**
	  * Set on its own; adding items does not change it, so it can differ from the item count.
	  */
	 public int mTotal; //个数
	 
	 public ArrayList<NetworkClassSkinItem> mClassThemeItems;//换肤项数组
	 
	 public void setTotal(int mTotal) {
		this.mTotal = mTotal;
	}
	public int getTotal() {
		return mTotal;
	}
	
	/**
	 * Keeps the caller's list itself, so later addClassThemeItem calls append to that list.
	 */
	public void setClassThemeItems(ArrayList<NetworkClassSkinItem> mClassThemeItems) {
		this.mClassThemeItems = mClassThemeItems;
	}
	public ArrayList<NetworkClassSkinItem> getClassThemeItems() {
		return mClassThemeItems;
	}
	
	/**
	 * A null item is appended as an element, not skipped.
	 */
	public void addClassThemeItem(NetworkClassSkinItem item) {
		if (mClassThemeItems == null) {
			mClassThemeItems = new ArrayList<NetworkClassSkinItem>();
		}
		mClassThemeItems.add(item);
	}
}
