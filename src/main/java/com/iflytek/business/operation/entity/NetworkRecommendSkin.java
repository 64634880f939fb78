/*
 * Holds two lists, banners and categories, on top of StatInfo. Both start null and are created
 * lazily by the add methods. There are no setters, so the add methods are the only way to fill
 * them.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

public class NetworkRecommendSkin extends StatInfo{
	
	private ArrayList<NetworkRecommendSkinBannerItem> bannerItems;
	private ArrayList<NetworkRecommendSkinCategoryItem> categoryItems;
	
	public void addBannerItem(NetworkRecommendSkinBannerItem item) {
		if(bannerItems == null) {
			bannerItems = new ArrayList<NetworkRecommendSkinBannerItem>();
		}
		bannerItems.add(item);
	}
	
	
	/**
	 * Appends the given items to any existing list instead of replacing it; passing null throws
	 * NullPointerException from addAll.
	 */
	public void addBannerItems(ArrayList<NetworkRecommendSkinBannerItem> bannerItems) {
		if(this.bannerItems == null) {
			this.bannerItems = new ArrayList<NetworkRecommendSkinBannerItem>();
		}
		this.bannerItems.addAll(bannerItems);
	}
	
	/**
	 * Adds a single item as given, null included, creating the list on first use.
	 */
	public void addCategoryItem(NetworkRecommendSkinCategoryItem item) {
		if(categoryItems == null) {
			categoryItems = new ArrayList<NetworkRecommendSkinCategoryItem>();
		}
		categoryItems.add(item);
	}
	
	public void addCategoryItems(ArrayList<NetworkRecommendSkinCategoryItem> categoryItems) {
		if(this.categoryItems == null) {
			this.categoryItems = new ArrayList<NetworkRecommendSkinCategoryItem>();
		}
		this.categoryItems.addAll(categoryItems);
	}
	

	public ArrayList<NetworkRecommendSkinBannerItem> getBannerItems() {
		return bannerItems;
	}



	public ArrayList<NetworkRecommendSkinCategoryItem> getCategoryItems() {
		return categoryItems;
	}
	
	
}
