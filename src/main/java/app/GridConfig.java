/*
 * Mutable settings that GridConfigAdapter reads for one grid: item labels, optional per-item
 * typefaces, the selected position, whether cells show images instead of text, and cell layout
 * parameters. Arrays are stored by reference, and selectedIndex starts at 0, so the first cell is
 * marked selected until another index is set.
 */
package app;

import android.graphics.Typeface;
import android.widget.AbsListView;

/**
 * 表格布局具体参数配置。
 *
 */
public class GridConfig {
	/**
	 * 每项的内容，用以显示在控件中间。
	 */
	private String[] styleNames;
	/**
	 * 字体列表，使用此字体显示styleNames。
	 */
	private Typeface[] fonts;
	
	/** 选中项的位置 */
	private int selectedIndex;
	
	/** 为true时显示背景图片，不显示文字 */
	private boolean bigPreview;
	
	/**
	 * Applied only to freshly inflated cells; null keeps the layout's own size.
	 */
	private AbsListView.LayoutParams layoutParams;
	
	public void setStyleNames(String[] styleNames) {
		this.styleNames = styleNames;
	}
	
	public String[] getStyleNames() {
		return styleNames;
	}
	
	public void setFonts(Typeface[] fonts) {
		this.fonts = fonts;
	}
	
	public Typeface[] getFonts() {
		return fonts;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public void setBigPreview(boolean bigPreview) {
		this.bigPreview = bigPreview;
	}
	
	public boolean getBigPreview() {
		return bigPreview;
	}
	
	public void setLayoutParams(AbsListView.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}
	
	public AbsListView.LayoutParams getLayoutParams() {
		return layoutParams;
	}
	
}
