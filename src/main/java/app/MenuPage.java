/*
 * Represents one menu page as an int id plus KeyLabelData items. The list is created on the first
 * addItem, so getItems returns null until then, and hasItems checks for both null and empty.
 */
package app;

import java.util.ArrayList;

/**
 * 一级界面
 */
public class MenuPage {
	
	private int id;
	
	/** 子项 */
	private ArrayList<KeyLabelData> items;
	
	public MenuPage() {
		
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public boolean hasItems() {
		return this.items != null && !this.items.isEmpty();
	}

	public int getId() {
		return id;
	}

	public void addItem(KeyLabelData labelData){
		if(this.items==null){
			this.items=new ArrayList<KeyLabelData>();
		}
		this.items.add(labelData);
	}
	
	public ArrayList<KeyLabelData> getItems() {
		return items;
	}
}
