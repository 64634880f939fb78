/*
 * Holds a count and a list of NetworkSkinItem entries on top of StatInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetworkSkin extends StatInfo {
	
	private int total;//个数
	private ArrayList<NetworkSkinItem> themeItems;//换肤项数组
	
	public void setTotal(int total) {
		this.total = total;
	}
	public int getTotal() {
		return total;
	}
	
	public void setThemeItems(ArrayList<NetworkSkinItem> themeItems) {
		this.themeItems = themeItems;
	}
	public ArrayList<NetworkSkinItem> getThemeItems() {
		return themeItems;
	}
	/**
	 * Creates the list if it is absent, then appends the item, null included; total is left
	 * unchanged.
	 */
	public void addThemeItem(NetworkSkinItem item) {
		if(this.themeItems == null) {
			this.themeItems = new ArrayList<NetworkSkinItem>();
		}
		themeItems.add(item);
	}
}
