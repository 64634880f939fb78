/*
 * Fills the top-level KeyMappingConfig; its MAPPING_SET key pulls in KeyCodeMapping objects from
 * the parser under id 3, which in turn pull KeyMode and KeyAction objects, so one request for this
 * section drives the whole tree.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class KeyMappingConfigParser extends AbsComplexDataParser{

	private KeyMappingConfig mappingConfig;
	@Override
	public Object obtainResult() {
		return getMappingConfig();
	}
	@Override
	public void newParserData() {
		mappingConfig = new KeyMappingConfig();
	}

	@Override
	public void newPreParser() {
	}
	
	protected KeyMappingConfig getMappingConfig() {
		return mappingConfig;
	}

	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if(key.equalsIgnoreCase("DEVICES_NAME")) {
			mappingConfig.setDevicesName(value);
		} else if(key.equalsIgnoreCase("KEYBOARD_TIP")) {
			mappingConfig.setKeyboardTip(value);
		} else if(key.equalsIgnoreCase("KEYBOARD_TIP_EFFICTIVE")) {
			// Only the integer 1 enables the tip; any other parsed value leaves it false.
			mappingConfig.setKeyboardTipEffective(ConvertUtils.getInt(value) == 1);
		} else if(key.equalsIgnoreCase("MAPPING_SET")) {
			String[] mappings = StringUtils.splitString(value, ',');
			if (mappings != null) {
				// Each mapping is stored under its own KEY_CODE, so when two listed sections share
				// a code the later one wins.
				for (int i = 0; i < mappings.length; i ++) {
					KeyCodeMapping keyCodeMapping = (KeyCodeMapping) mParserSet.getParserData(3, mappings[i], null);
					mappingConfig.putMapping(keyCodeMapping.getKeyCode(), keyCodeMapping);
				}
			}
		} else {
			result = false;
		}
		return result;
	}

}
