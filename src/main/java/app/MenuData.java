/*
 * Holds one menu's content items and its sections keyed by int in a SparseArray. Both fields stay
 * null until set and are stored by reference.
 */
package app;

import android.util.SparseArray;

import java.util.List;

/**
 * 二级菜单总的页
 */
public class MenuData {

	private List<MenuContentItem> items;
	
	private SparseArray<MenuSection> sections;

	public List<MenuContentItem> getItems() {
		return items;
	}

	public void setItems(List<MenuContentItem> items) {
		this.items = items;
	}

	public SparseArray<MenuSection> getSections() {
		return sections;
	}

	public void setSections(SparseArray<MenuSection> sections) {
		this.sections = sections;
	}
}
