/*
 * Collects AdapterResultInfoItem entries on top of BasicInfo.
 */
package com.iflytek.business.operation.entity;

import java.util.ArrayList;

/**
 * 
 * 适配结果（ITEM下所有数据集）
 */
public class AdapterResultInfo extends BasicInfo {

	private ArrayList<AdapterResultInfoItem> items;

	/**
	 * @return items
	 */
	public ArrayList<AdapterResultInfoItem> getAdapterResultInfo() {
		return items;
	}

	/**
	 * @param info
	 */
	public void addAdapterResultInfo(AdapterResultInfoItem info) {
		// Null items are ignored. The list is created on the first add, so getAdapterResultInfo
		// returns null, not an empty list, before that.
		if (info != null) {
			if (items == null) {
				items = new ArrayList<AdapterResultInfoItem>();
			}
			items.add(info);
		}
	}

}
