/*
 * Base class for menu layout files in assets. Each subclass names one ini file, and the
 * constructor points four parser types at it, whose parsers registerAllDataParser registers.
 * getContentMap follows the CONTENT list of DATA_CONTENT into MenuPage objects through
 * MenuPropertyParser, which in turn pulls in KeyLabelData items. getTabList reads the DATA_TAB
 * entry through TabListParser, which pulls in ThemeItem tabs through TabParser.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.PropFileParseFrame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 菜单页的公共的配置文件解析
 * 
 */
public abstract class MenuConfigParser extends PropFileParseFrame {

	private Context context;

	public MenuConfigParser(Context context) {
		this.context = context;
		// getConfigFileName runs here before any subclass constructor body, so implementations
		// must not depend on subclass fields.
		registeParserSearchPath(4,//Tab列表
				getConfigFileName());
		registeParserSearchPath(5,//每个Tab的配置
				getConfigFileName());
		registeParserSearchPath(1,//每个Tab内的数据
				getConfigFileName());
		registeParserSearchPath(3,//Tab内的数据的item
				getConfigFileName());
		
	}

	/**
	 * 获取配置文件路径
	 * @return
	 */
	protected abstract String getConfigFileName();
	
	/**
	 * 获得menu下的各个tab数据 
	 * @return
	 */
	public SparseArray<MenuPage> getContentMap() {
		HashMap<String, String> propContentMap = getPropsOfTag(getConfigFileName(), "DATA_CONTENT");
		if(propContentMap != null && !propContentMap.isEmpty()) {
			String contents = propContentMap.get("CONTENT");
			if (TextUtils.isEmpty(contents)) {
				return null;
			}
			
			String[] array = StringUtils.splitString(contents, ',');
			if (array == null || array.length == 0) {
				return null;
			}
			
			SparseArray<MenuPage> dataMap = null;
			MenuPage currentData = null;
			// For CONTENT=P1,P2 each name is parsed as a MenuPage and stored under its TYPE id. A
			// later page with the same id replaces the earlier one, and unresolved names are
			// skipped.
			for(String key : array) {
				// 解析每个部分
				currentData = (MenuPage) getParserResult(
						1, key);
				if (currentData != null) {
					if (dataMap == null) {
						dataMap = new SparseArray<MenuPage>();
					}
					dataMap.put(currentData.getId(), currentData);
				}
			}
			// Still null if no name produced a page.
			return dataMap;
		}
		return null;
	}
	
	/**
	 * 获得菜单页的Tab列表
	 * @return
	 */
	public ArrayList<ThemeItem> getTabList() {
		return (ArrayList<ThemeItem>) getParserResult(4, "DATA_TAB");
	}
	

	
	@Override
	public void registerAllDataParser() {
		registeDataParser(4,
				new TabListParser());
		registeDataParser(5,
				new TabParser());
		registeDataParser(1,
				new MenuPropertyParser());
		registeDataParser(3,
				new KeyLabelParser());
	}

	@Override
	public boolean isFilesInAssets() {
		return true;
	}
	
	@Override
	public Context getApplacationContext() {
		return context;
	}
	
	/**
	 * 刷新数据
	 */
	public abstract void refreshData();
}
