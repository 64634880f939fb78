/*
 * Holds a total and a lazily created list of NetworkSkinInfoItem entries on top of BasicInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;
import java.util.List;

public class NetworkSkinInfo extends BasicInfo{
	private int total;
	private List<NetworkSkinInfoItem> skinInfoList;
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<NetworkSkinInfoItem> getSkinInfoList() {
		return skinInfoList;
	}
	/**
	 * Adds a single item and skips null; the list is created on the first non-null add.
	 */
	public void addSkinInfoList(NetworkSkinInfoItem item) {
		if(item != null){
			if(skinInfoList == null){
				skinInfoList = new ArrayList<NetworkSkinInfoItem>();
			}
			skinInfoList.add(item);
		}
	}
	
	
}
