/*
 * Fills a ResPathConfig from RES_PATH and a comma-separated DEVICES list; KeyMappingParser
 * registers it under id 0.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class ResPathConfigParser extends AbsComplexDataParser{

	private ResPathConfig config;

	@Override
	public Object obtainResult() {
		return getConfig();
	}

	@Override
	public void newParserData() {
		config = new ResPathConfig();
	}

	@Override
	public void newPreParser() {

	}

	protected ResPathConfig getConfig() {
		return config;
	}

	@Override
	public boolean parserProperty(String key, String value) {
		if(key.equalsIgnoreCase("RES_PATH")) {
			config.setResPath(value);
		} else if(key.equalsIgnoreCase("DEVICES")) {
			config.setDevices(StringUtils.splitString(value, ','));
		}
		return true;
	}
}
