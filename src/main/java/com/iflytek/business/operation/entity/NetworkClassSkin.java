/*
 * Holds a count and a list of NetworkClassSkinItem entries on top of StatInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetworkClassSkin extends StatInfo {
	 
	 
	 private int total; //个数
	 
	 private ArrayList<NetworkClassSkinItem> classThemeItems;//换肤项数组
	 
	 public void setTotal(int total) {
		this.total = total;
	}
	public int getTotal() {
		return total;
	}
	
	public void setClassThemeItems(ArrayList<NetworkClassSkinItem> classThemeItems) {
		this.classThemeItems = classThemeItems;
	}
	public ArrayList<NetworkClassSkinItem> getClassThemeItems() {
		return classThemeItems;
	}
	
	/**
	 * Creates the list on the first call and adds the item as given, null included. The total is
	 * not updated.
	 */
	public void addClassThemeItem(NetworkClassSkinItem item) {
		if (classThemeItems == null) {
			classThemeItems = new ArrayList<NetworkClassSkinItem>();
		}
		classThemeItems.add(item);
	}
}
