/*
 * Fills one ThemeItem per section: TYPE becomes its key id via ConvertUtils.getInt and TEXT
 * becomes its path. Any other key reports false and leaves the tab unchanged.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

/**
 * Tab项解析类 ，解析的数据类型是{@link ThemeItem}。
 */
public final class TabParser extends AbsSimpleDataParser {
	/** 当前的Tab */
	private ThemeItem mCurrentTab;

	protected TabParser() {
	}

	@Override
	public Object obtainResult() {
		return getCurrentTab();
	}
	
	@Override
	public void newParserData() {
		// Must precede parserProperty, which writes into this tab.
		mCurrentTab = new ThemeItem();
		
	}
	
	protected ThemeItem getCurrentTab() {
		return mCurrentTab;
	}
	
	@Override
	public boolean parserProperty(final String key, final String value) {
		if (key.equalsIgnoreCase("TYPE")){
			mCurrentTab.setKeyId(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("TEXT")) {
			mCurrentTab.setPath(value);
		} else {
			return false;
		}
		return true;
	}
}
