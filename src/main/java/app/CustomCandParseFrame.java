/*
 * Wires the custom-candidate parsers into a property-file parse frame that reads from assets. The
 * config (id 12), the support list (id 13) and the items (id 14) all come from
 * custom/cand/custom.ini, while styles (id 5) come from a per-candidate style.ini. loadStyle must
 * register that style path before the support list is parsed, because item parsing resolves STYLE
 * entries through id 5.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.io.File;

public class CustomCandParseFrame extends PropFileParseFrame{

	private Context context;
	private String candName;
	
	public CustomCandParseFrame(Context context) {
		registeParserSearchPath(12,
				"custom/cand/custom.ini");
		registeParserSearchPath(13,
				"custom/cand/custom.ini");
		registeParserSearchPath(14,
				"custom/cand/custom.ini");
		this.context = context;
	}
	
	public CustomCandList loadStyle(String candName) {
		this.candName = candName;
		// For candName "blue" this registers custom/cand/blue/style.ini on Android, where
		// File.separator is "/".
		this.registeParserSearchPath(5, "custom/cand"
				+ File.separator + this.candName + File.separator
				+ "style.ini");
		return (CustomCandList) getParserResult(13,
				"SUPPORT");
	}
	
	public CustomCandInfo getConfig() {
		return (CustomCandInfo) getParserResult(12,
				"CONFIG");
	}
	
	public void reset() {
		
	}
	
	@Override
	public boolean isCacheParsedData() {
		return false;
	}

	@Override
	public Context getApplacationContext() {
		return context;
	}

	@Override
	public void registerAllDataParser() {
		this.registeDataParser(12,
				new CustomCandConfigParser());
		this.registeDataParser(13,
				new CustomCandSupportParser());
		this.registeDataParser(14,
				new CustomCandItemParser());
		this.registeDataParser(5, new StyleParser());

	}

	@Override
	public boolean isFilesInAssets() {
		return true;
	}

}
