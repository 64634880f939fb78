/*
 * Turns one item section into a KeyLabelData. newParserData starts a fresh item, each
 * parserProperty call copies one recognized key onto it, and obtainResult returns it.
 * MenuConfigParser registers this parser under type 3, the type through which MenuPropertyParser's
 * LIST entries are resolved.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

/**
 * 子项解析类 ，解析的数据类型是{@link KeyLabelData}。
 */
class KeyLabelParser extends AbsSimpleDataParser {
	/** 当前解析的子项 */
	private KeyLabelData mCurrentItem;

	@Override
	public Object obtainResult() {
		return getCurrentItem();
	}

	@Override
	public void newParserData() {
		// Must run before parserProperty, which writes into this object.
		mCurrentItem = new KeyLabelData();

	}

	protected KeyLabelData getCurrentItem() {
		return mCurrentItem;
	}

	@Override
	public boolean parserProperty(final String key, final String value) {
		// Keys match case-insensitively; Layout_Type is accepted and ignored, so it still reports
		// true.
		if (key.equalsIgnoreCase("Layout_Type")) {
			// nothing
		} else if (key.equalsIgnoreCase("IMAGE")) {
			mCurrentItem.setImage(value);
		} else if (key.equalsIgnoreCase("CODE")) {
			// Numeric fields go through ConvertUtils.getInt; for example, CODE=65 stores 65.
			mCurrentItem.setCode(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("TEXT")) {
			mCurrentItem.setText(value);
		} else if (key.equalsIgnoreCase("TEXT_EN")) {
			mCurrentItem.setTextEn(value);
		} else if (key.equalsIgnoreCase("TEXT_TW")) {
			mCurrentItem.setTextTw(value);
		} else if (key.equalsIgnoreCase("ID")) {
			mCurrentItem.setId(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("LANGUAGE")) {
			mCurrentItem.setLanguage(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("LINEAR_MOTOR")) {
			mCurrentItem.setLinearMotor(ConvertUtils.getInt(value));
		} else {
			// Unrecognized keys leave the item untouched and report false.
			return false;
		}
		return true;
	}
}
