/*
 * Fills one KeyCodeMapping per section: KEY_CODE sets the code and MAP_STATUS_SET names KeyMode
 * sections that are resolved through the parser under id 2.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class KeyCodeMappingParser extends AbsComplexDataParser {

	private KeyCodeMapping keyCodeMapping;
	@Override
	public Object obtainResult() {
		return getKeyCodeMapping();
	}

	@Override
	public void newParserData() {
		keyCodeMapping = new KeyCodeMapping();
	}

	@Override
	public void newPreParser() {
	}

	protected KeyCodeMapping getKeyCodeMapping() {
		return keyCodeMapping;
	}
	
	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if (key.equalsIgnoreCase("KEY_CODE")) {
			keyCodeMapping.setKeyCode(ConvertUtils.getInt(value));
		} else if (key.equalsIgnoreCase("MAP_STATUS_SET")) {
			// Each comma-separated name is looked up in turn and appended in list order, so "a,b"
			// yields the KeyMode for section a followed by that for b; a null result is appended
			// too.
			String[] keyModes = StringUtils.splitString(value, ',');
			if (keyModes != null) {
				for (int i = 0; i < keyModes.length; i ++) {
					KeyMode keyMode = (KeyMode) mParserSet.getParserData(2, keyModes[i], null);
					keyCodeMapping.addStatus(keyMode);
				}
			}
		} else {
			result = false;
		}
		return result;
	}

}
