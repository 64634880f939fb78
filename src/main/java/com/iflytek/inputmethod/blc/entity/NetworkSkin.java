package com.iflytek.inputmethod.blc.entity;

import java.util.ArrayList;

/**
 * Skin list reply: the reported count and the skin items.
 */
public class NetworkSkin extends StatInfo {
    public boolean mHasMore;

	
	/**
	 * Set independently of mThemeItems; addThemeItem does not update it.
	 */
	public int mTotal;//个数
	public ArrayList<NetworkSkinItem> mThemeItems;//换肤项数组
	
	public void setTotal(int mTotal) {
		this.mTotal = mTotal;
	}
	public int getTotal() {
		return mTotal;
	}
	
	/**
	 * Keeps the caller's list itself, so later addThemeItem calls change that list too.
	 */
	public void setThemeItems(ArrayList<NetworkSkinItem> mThemeItems) {
		this.mThemeItems = mThemeItems;
	}
	public ArrayList<NetworkSkinItem> getThemeItems() {
		return mThemeItems;
	}
	/**
	 * A null item is still appended as an element.
	 */
	public void addThemeItem(NetworkSkinItem item) {
		if(this.mThemeItems == null) {
			this.mThemeItems = new ArrayList<NetworkSkinItem>();
		}
		mThemeItems.add(item);
	}
}
