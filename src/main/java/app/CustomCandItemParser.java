/*
 * Fills one CustomCandEntry per section from key/value pairs, turning numeric keys into ints and
 * SELECT into a boolean. The STYLE key pulls in style objects from the parser registered under id
 * 5 through the shared parser set, so those styles must be resolvable when an item is parsed.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class CustomCandItemParser extends AbsComplexDataParser{

	private CustomCandEntry item;
	@Override
	public Object obtainResult() {
		return getItem();
	}

	@Override
	public void newParserData() {
		item = new CustomCandEntry();

	}

	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if (key.equalsIgnoreCase("KEYCODE")) {
			item.setKeyCode(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("TYPE")) {
			item.setType(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("PLUGIN_ID")) {
			item.setPluginId(value);
		} else if (key.equalsIgnoreCase("NAME")) {
			item.setName(value);
		} else if (key.equalsIgnoreCase("DESC")) {
			item.setDesc(value);
		} else if (key.equalsIgnoreCase("SELECT")) {
			item.setSelected(ConvertUtils.getBool(value));
		} else if (key.equalsIgnoreCase("ID")) {
			item.setKeyId(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("LONG_PRESS")) {
			item.setLongPressCode(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("STYLE")) {
			// Each comma-separated id is prefixed with "STYLE" to name a section, so "1,3" looks
			// up "STYLE1" and "STYLE3"; the array keeps one slot per id in order, and a lookup
			// that yields null leaves its slot null.
			String[] itemIds = StringUtils.splitString(value, ',');
			if (itemIds != null && itemIds.length > 0) {
				BaseStyleData[] styles = new BaseStyleData[itemIds.length];
				for (int i = 0, length = itemIds.length; i < length; i ++) {
					styles[i] = (BaseStyleData) mParserSet.getParserData(5, "STYLE"
								+ itemIds[i], null);
					if (styles[i] != null) {
						styles[i].setStyleFrom(2);
					}
				}
				item.setStyles(styles);
			}
		} else {
			result = false;
		}
		return result;
	}

	protected CustomCandEntry getItem() {
		return item;
	}
	
	@Override
	public void newPreParser() {

	}
}
