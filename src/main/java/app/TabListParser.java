/*
 * Collects ThemeItem tabs from one section. newParserData starts an empty list, a CONTENT line
 * names tab sections that are each resolved through the parser set as type 5, and obtainResult
 * returns the list.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

import java.util.ArrayList;

/**
 * 输入法中的数据Tab项列表属性解析类 ，解析的数据类型是{@link ThemeItem}的列表。
 */
public final class TabListParser extends AbsComplexDataParser {
	
	/** 列表解析结果 */
	private ArrayList<ThemeItem> mTabs;

	protected TabListParser() {
	}
	
	@Override
	public Object obtainResult() {
		return getTabs();
	}
	
	@Override
	public void newParserData() {
		mTabs = new ArrayList<ThemeItem> ();
		
	}
	
	@Override
	public void newPreParser() {
		// nothing
	}
	
	protected ArrayList<ThemeItem> getTabs() {
		return mTabs;
	}
	
	@Override
	public boolean parserProperty(final String key, final String value) {
		boolean succeed = false;
		if (key.equalsIgnoreCase("CONTENT")) {
			// 解析各个tab
			String[] content = StringUtils.splitString(value, ',');
			// An empty value reports false.
			if(content == null || content.length == 0) {
				return succeed;
			}
			ThemeItem tab = null;
			// CONTENT=T1,T2 yields up to two tabs in that order. Unresolved names are skipped, and
			// a second CONTENT line appends to the same list.
			for (String key2 : content) {
				tab = (ThemeItem) mParserSet.getParserData(
						5, key2, null);
				if (tab != null) {
					mTabs.add(tab);
				}
			}
			succeed = true;
		}
		return succeed;
	}
}
