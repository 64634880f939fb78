/*
 * One category: a name, a string id and a lazily created list of NetworkSkinItem entries.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetworkRecommendSkinCategoryItem {
	private String name;//皮肤
	private String id;
	private ArrayList<NetworkSkinItem> skinItems;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void addSkinItem(NetworkSkinItem item) {
		if(skinItems == null) {
			skinItems = new ArrayList<NetworkSkinItem>();
		}
		skinItems.add(item);
	}
	/**
	 * Appends to the current list rather than replacing it, and a null argument throws
	 * NullPointerException. getSkinItems returns null until one of the add methods runs.
	 */
	public void addSkinItems(ArrayList<NetworkSkinItem> skinItems) {
		if(this.skinItems == null) {
			this.skinItems = new ArrayList<NetworkSkinItem>();
		}
		this.skinItems.addAll(skinItems);
	}
	public ArrayList<NetworkSkinItem> getSkinItems() {
		return skinItems;
	}
	
}
