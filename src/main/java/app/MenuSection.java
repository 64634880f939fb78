/*
 * Groups MenuContentItem entries in a list created on the first addItem. getItems returns null
 * until then, and the group id is stored without a getter.
 */
package app;

import java.util.ArrayList;

/**
 * 一级菜单总的页
 */
public class MenuSection {

	private int groupId; // 组ID,现在还没用

	public MenuSection() {
	}

	public MenuSection(int groupId) {
		this.groupId = groupId;
	}

	private ArrayList<MenuContentItem> items;

	public void addItem(MenuContentItem item) {
		if (items == null) {
			items = new ArrayList<MenuContentItem>();
		}
		items.add(item);
	}

	public ArrayList<MenuContentItem> getItems() {
		return items;
	}
	

}
