/*
 * Builds a MenuPage from one content section. TYPE sets its id, which getContentMap uses as the
 * map key. LIST pulls in its items, each resolved through the parser set as type 3, which
 * MenuConfigParser maps to KeyLabelParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

/**
 * item列表属性解析类 ，解析的数据类型是{@link MenuPage}。
 */
class MenuPropertyParser extends AbsComplexDataParser {

	/** 当前解析结果 */
	private MenuPage mCurrentResult;

	@Override
	public Object obtainResult() {
		return getCurrentResult();
	}

	@Override
	public void newParserData() {
		mCurrentResult = new MenuPage();
	}

	@Override
	public void newPreParser() {
		// nothing
	}

	protected MenuPage getCurrentResult() {
		return mCurrentResult;
	}

	@Override
	public boolean parserProperty(String key, String value) {
		boolean succeed = false;
		if (key.equalsIgnoreCase("LIST")) {//解析出来的是KeyLabelData的列表
			String[] content = StringUtils.splitString(value, ',');
			// An empty LIST reports false and adds nothing.
			if(content == null || content.length == 0) {
				return succeed;
			}
			KeyLabelData keyLabelData = null;
			// For LIST=K1,K2,K3 with K2 absent, the page gets K1 and K3, in list order.
			for (String key2 : content) {
				keyLabelData = (KeyLabelData) mParserSet.getParserData(
						3, key2, null);
				if (keyLabelData != null) {
					mCurrentResult.addItem(keyLabelData);
				}
			}
			succeed = true;
		} else if (key.equalsIgnoreCase("TYPE")) {
			mCurrentResult.setId(ConvertUtils.getInt(value));
			succeed = true;
		}
		// Other keys report false.
		return succeed;
	}
}
