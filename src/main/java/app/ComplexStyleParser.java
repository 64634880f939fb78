/*
 * Builds one KeyGridBuilder from a stream of property and value string pairs. newParserData
 * creates a fresh builder, each parserProperty call matches the property name ignoring case and
 * stores the parsed value on that builder, and obtainResult hands back the same builder. Style
 * properties are resolved through mParserSet with the key "Style" plus the value. Geometry
 * properties are split from comma-separated text. newParserData must run before parserProperty,
 * because the builder field starts out null.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleImageStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

public class ComplexStyleParser extends AbsComplexDataParser {

	/**
	 * Filled in by parserProperty. It is null until newParserData runs, and each later
	 * newParserData call replaces it with a new builder rather than clearing it.
	 */
	private KeyGridBuilder complexStyle;

	@Override
	public Object obtainResult() {
		// Returns the builder itself rather than a finished object, so the caller sees every
		// property applied so far.
		return getComplexStyle();
	}

	@Override
	public void newParserData() {
		complexStyle = new KeyGridBuilder();
	}

	/**
	 * Nothing needs preparing here, because the target object is created in newParserData instead.
	 */
	@Override
	public void newPreParser() {
		
	}

	protected KeyGridBuilder getComplexStyle() {
		return complexStyle;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		// Names are compared ignoring case, so "back_style" and "BACK_STYLE" also take this
		// branch.
		if (property.equalsIgnoreCase("Back_Style")) {
			if(null!=mParserSet){
				// The value is used both as the key suffix and as the numeric style id. For
				// example, "12" looks up "Style12" and, if an entry is found, sets style id 12. A
				// missing entry leaves the background unchanged.
				Object result = mParserSet.getParserData(5, "Style" + value, null);
				if (null != result) {
					SingleImageStyle back = (SingleImageStyle) result;
					// Integer.valueOf runs only after a lookup hit, so the value must parse as an
					// int at that point.
					back.setStyleID(Integer.valueOf(value));
					complexStyle.setBackgroundStyle(back);
				}
			}
		} else if (property.equalsIgnoreCase("Fore_Style")) {
			// Uses the same lookup as Back_Style, but casts the result to SingleTextForeStyle. The
			// entry under that key must therefore be of that type.
			Object result = mParserSet.getParserData(5, "Style" + value, null);
			if (null != result) {
				SingleTextForeStyle fore = (SingleTextForeStyle) result;
				fore.setStyleID(Integer.valueOf(value));
				complexStyle.setTextStyle(fore);
			}
		} else if (property.equalsIgnoreCase("Padding")) {
			// StringUtils.splitRect turns the whole value into the rectangle that is passed to
			// setBackgroundRect.
			complexStyle.setBackgroundRect(StringUtils.splitRect(value));
		} else if (property.equalsIgnoreCase("Pos")) {
			// Exactly two comma-separated ints are required. "4,6" sets left padding 4 and top
			// padding 6, while "4" or "4,6,8" is ignored.
			int[] position = StringUtils.splitInt(value, ',');
			if (position != null && position.length == 2) {
				complexStyle.setPaddingLeft(position[0]);
				complexStyle.setPaddingTop(position[1]);
			}
		} else if (property.equalsIgnoreCase("Padding_Oplus")) {
			complexStyle.setContentRect(StringUtils.splitRect(value));
		} else if (property.equalsIgnoreCase("Pos_Oplus")) {
			// Follows the same two-int rule as Pos, but the pair goes to right and then bottom
			// padding.
			int[] position = StringUtils.splitInt(value, ',');
			if (position != null && position.length == 2) {
				complexStyle.setPaddingRight(position[0]);
				complexStyle.setPaddingBottom(position[1]);
			}
		} else if (property.equalsIgnoreCase("Min_Size")) {
			int[] point = StringUtils.splitInt(value, ',');
			if (point != null && point.length == 2) {
				// With "20,30", origin x becomes 20 and origin y becomes 30. Any other count of
				// values changes nothing.
				complexStyle.setOriginX(point[0]);
				complexStyle.setOriginY(point[1]);
			}
		} else if (property.equalsIgnoreCase("Key_Fore_Style")) {
			Object result = mParserSet.getParserData(5, "Style" + value, null);
			if (null != result) {
				// The looked-up entry is cast to MultiTextForeStyle and stored as the multi-text
				// style.
				MultiTextForeStyle multiTextForeStyle = (MultiTextForeStyle) result;
				multiTextForeStyle.setStyleID(Integer.valueOf(value));
				complexStyle.setMultiTextStyle(multiTextForeStyle);
			}
		} else if (property.equalsIgnoreCase("Key_Back_Style")) {
			Object result = mParserSet.getParserData(5, "Style" + value, null);
			if (null != result) {
				// Only BaseStyleData is required here, so any subtype of it found under the key is
				// accepted as the normal style.
				BaseStyleData multiImageStyleData = (BaseStyleData) result;
				multiImageStyleData.setStyleID(Integer.valueOf(value));
				complexStyle.setNormalStyle(multiImageStyleData);
			}
		} else if (property.equalsIgnoreCase("LongPressItem_Size")) {
			int[] point = StringUtils.splitInt(value, ',');
			if (point != null && point.length == 2) {
				// The LongPressItem_Size pair goes to content x and y, under the same two-int
				// rule.
				complexStyle.setContentX(point[0]);
				complexStyle.setContentY(point[1]);
			}
		} else if (property.equalsIgnoreCase("LongPress_Padding")) {
			complexStyle.setHitBounds(StringUtils.splitRect(value));
		} else if (property.equalsIgnoreCase("LongPressItem_Size_Oplus")) {
			int[] point = StringUtils.splitInt(value, ',');
			if (point != null && point.length == 2) {
				// This pair goes to content width and height instead of x and y.
				complexStyle.setContentWidth(point[0]);
				complexStyle.setContentHeight(point[1]);
			}
		} else if (property.equalsIgnoreCase("LongPress_Padding_Oplus")) {
			complexStyle.setTouchBounds2(StringUtils.splitRect(value));
		} else if (property.equalsIgnoreCase("LongPress_Back_Style")) {
			// Like Back_Style, this skips the lookup when mParserSet is null. It then stores the
			// image style as the overlay.
			if (null != mParserSet) {
				Object result = mParserSet.getParserData(5, "Style" + value, null);
				if (null != result) {
					SingleImageStyle back = (SingleImageStyle) result;
					back.setStyleID(Integer.valueOf(value));
					complexStyle.setOverlayStyle(back);
				}
			}
		} else if (property.equalsIgnoreCase("X_Offset")) {
			// ConvertUtils.getInt converts the text. X_Offset and Y_Offset each set one axis
			// independently.
			complexStyle.setThemeOffsetX(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Y_Offset")) {
			complexStyle.setThemeOffsetY(ConvertUtils.getInt(value));
		}
		
		// Reports true for every call, including names that match no branch, so unknown keys are
		// silently ignored.
		return true;
	}

}
