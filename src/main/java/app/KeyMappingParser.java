/*
 * Parse frame that reads a key mapping file from assets and serves it as a KeyMappingProvider; get
 * and asProvider both return this object. parseKeyMapping points ids 1 to 4 at one path, asks for
 * the Key_Mapping section, whose parser resolves the nested sections, and then clears the frame's
 * state.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

public class KeyMappingParser extends PropFileParseFrame implements KeyMappingProvider, IBusinessEntity {

	private Context context;

	public KeyMappingParser(Context context) {
		this.context = context;
	}

	public KeyMappingConfig parseKeyMapping(String resPath) {
		// Clearing paths first drops any left from an earlier call, so only resPath is searched.
		unRegisteParserSearchPath();
		registeParserSearchPath(1, resPath);
		registeParserSearchPath(2, resPath);
		registeParserSearchPath(3, resPath);
		registeParserSearchPath(4, resPath);
		KeyMappingConfig config = (KeyMappingConfig) getParserResult(4, "Key_Mapping");
		// Data and paths are cleared after reading so objects parsed from this file are not kept
		// for the next call.
		clearAllMiddleData();
		clearAllPasedData();
		unRegisteParserSearchPath();
		return config;
	}

	@Override
	public void registerAllDataParser() {
		registeDataParser(1, new KeyActionParser());
		registeDataParser(2, new KeyModeParser());
		registeDataParser(3, new KeyCodeMappingParser());
		registeDataParser(4, new KeyMappingConfigParser());
		registeDataParser(0, new ResPathConfigParser());
	}

	@Override
	public boolean isFilesInAssets() {
		return true;
	}

	@Override
	public Context getApplacationContext() {
		return context;
	}

	@Override
	public void init() {

	}

	@Override
	public void recycle() {

	}

	public KeyMappingProvider asProvider() {
		return this;
	}

	@Override
	public Object get() {
		return asProvider();
	}

	@Override
	public KeyMappingConfig getKeyMapping(String resPath) {
		return parseKeyMapping(resPath);
	}
}
