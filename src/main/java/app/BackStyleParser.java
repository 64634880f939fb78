/*
 * Builds a ThemeGridData from one style section. newParserData creates a fresh node, each
 * parserProperty call fills one part of it, and obtainResult returns that same node. Back_Style
 * resolves a background style through the shared parser set and tags it with its numeric ID.
 * STYLE_INDICATOR and STYLE_CONTENT each resolve a GridGroupStyle and set it as the primary or
 * secondary renderer. MenuStyleRepository registers this parser under type 2 and reads STYLE_TOP
 * and STYLE_EDIT_TOP through it.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/*****
 * style.ini中STYLE_TOP等节点的解析
 */
class BackStyleParser extends AbsComplexDataParser {

	/** 风格数据结果 */
	private ThemeGridData mStyleNode;

	@Override
	public Object obtainResult() {
		return getStyleResult();
	}

	@Override
	public void newParserData() {
		mStyleNode = new ThemeGridData();
	}

	@Override
	public void newPreParser() {
	}

	protected ThemeGridData getStyleResult() {
		return mStyleNode;
	}

	@Override
	public boolean parserProperty(final String key, final String value) {
		boolean succeed = false;
		if (key.equalsIgnoreCase("Back_Style")) { // 解析背景图风格，由menu下的style.ini获得 
			if(mParserSet != null){
				// For Back_Style=12 this asks type 4 (MenuStyleParser in MenuStyleRepository) for
				// section Style12. If that section is found, it is stamped with ID 12, so the
				// value must be decimal text for Integer.valueOf.
				Object styleData = mParserSet.getParserData(
						4,
						"Style" + value, null);
				if (styleData != null) {
					BaseStyleData baseStyleData = (BaseStyleData) styleData;
					baseStyleData.setStyleID(Integer.valueOf(value));
					mStyleNode.setBackgroundStyle(baseStyleData);
				}
			}
			// The key counts as handled even when there is no parser set or no style data is
			// found.
			succeed = true;
		} else if (key.equalsIgnoreCase("STYLE_INDICATOR")) { // 解析指示器样式，由menu下的style.ini获得 
			GridGroupStyle indicatorStyle = findStyleItem(value);
			mStyleNode.setPrimaryRenderer(indicatorStyle);
			succeed = true;
		} else if (key.equalsIgnoreCase("STYLE_CONTENT")) { // 解析显示文字的样式，由menu下的style.ini获得 
			GridGroupStyle ts = findStyleItem(value);
			mStyleNode.setSecondaryRenderer(ts);
			succeed = true;
		}
		else {
			succeed = false;
		}
		return succeed;
	}

	/**
	 * 查找对应值的GridGroupStyle
	 * @param value
	 * @return
	 */
	private GridGroupStyle findStyleItem(String value) {
		GridGroupStyle indicatorStyle = null;
		// Returns null when there is no parser set, and a missing style leaves the renderer null.
		if( mParserSet != null ){
			indicatorStyle = (GridGroupStyle)mParserSet.getParserData( 
					3, value, null);
		}
		return indicatorStyle;
	}

}
