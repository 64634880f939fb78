/*
 * Serves menu styles, tabs and page layouts from assets. Styles come from menu/style.ini: init
 * points parser types 1 to 5 at that file and registerAllDataParser supplies their parsers.
 * getStyle and getThemeStyle read the raw ini map once and parse single sections with StyleParser.
 * Pages and tabs come from one MenuConfigParser per screen type, created on first request and
 * cached in parserByType. refresh clears the cached parse results here and in each cached parser.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.IniUtils;
import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuStyleRepository extends PropFileParseFrame implements
		MenuRepository, IBusinessEntity {
	
	private Context context;
	
	/* style.ini的 key-values存储 */
	private HashMap<String, HashMap<String, String>> styleMap;
	
	public MenuStyleRepository(Context context) {
		this.context = context;
	}
	
	@Override
	public void init() {
		registeParserSearchPath(3,
				"menu/style.ini");
		registeParserSearchPath(4,
				"menu/style.ini");
		registeParserSearchPath(5, 
				"menu/style.ini");
		registeParserSearchPath(1,
				"menu/style.ini");
		registeParserSearchPath(2,
				"menu/style.ini");
	}
	
	@Override
	public void recycle() {
		
	}

	/**
	 * Returns this object; get() exposes the same instance.
	 */
	public MenuRepository getConfig() {
		return this;
	}
	
	/* 按界面类型缓存的解析器 */
	private SparseArray<MenuConfigParser> parserByType;
	
	@Override
	public SparseArray<MenuPage> getPages(int type) {
		MenuConfigParser parser = getParser(type);
		if( parser != null ){
			return parser.getContentMap();
		}
		return null;
	}

	@Override
	public ThemeDrawDispatcher getStyleSet(int type) {
		// A dispatcher is always returned; for types other than 1, 2 and 3 it carries no grid data
		// or renderer.
		ThemeDrawDispatcher themeDrawDispatcher = new ThemeDrawDispatcher();
		switch(type) {
		case 1:
		case 2:
			// Type 2 lookups go through BackStyleParser and yield ThemeGridData; type 3 lookups go
			// through IndicatorParser and yield GridGroupStyle.
			themeDrawDispatcher.setGridData((ThemeGridData)getParserResult(
							2,
							"STYLE_TOP"));
			
			themeDrawDispatcher.setRenderer((GridGroupStyle)getParserResult(
							3,
							"STYLE_TAB"));
			break;
		case 3:
			// The edit screen differs only in its top section; all three types share STYLE_TAB.
			themeDrawDispatcher.setGridData((ThemeGridData)getParserResult(
					2,
					"STYLE_EDIT_TOP"));
			
			themeDrawDispatcher.setRenderer((GridGroupStyle)getParserResult(
					3,
					"STYLE_TAB"));
			break;
		default:
			break;
		}
		return themeDrawDispatcher;
	}
	
	/**
	 * 找到对应的界面
	 * @param type
	 * @return
	 */
	private MenuConfigParser getParser(int type) {
		MenuConfigParser parser = null;
		// Types other than 1, 2 and 3 create no parser and are never cached, so they return null
		// on every call.
		if(parserByType == null) {
			parserByType = new SparseArray<MenuConfigParser>();
			parser = createParser(type);
			cacheParser(type, parser);
		} else {
			parser = parserByType.get(type);
			if(parser == null) {
				parser = createParser(type);
				cacheParser(type, parser);
			}
		}
		return parser;
	}
	

	/**
	 * 缓存Parser
	 * @param type
	 * @param parser
	 */
	private void cacheParser(int type, MenuConfigParser parser) {
		if(parser != null){
			if (parserByType == null) {
				parserByType = new SparseArray<MenuConfigParser>() ;
			}
			parserByType.put(type, parser);
		}
	}

	/**
	 * 创建解析器
	 * @param type
	 * @return
	 */
	private MenuConfigParser createParser(int type) {
		MenuConfigParser parser = null;
		switch( type ){
		case 1: // logo
			parser = new LogoMenuParser(context);
			break;
		case 2:
			parser = new SwitchMenuData(context);
			break;
		case 3: // 编辑
			parser = new EditMenuParser(context);
			break;
		}
		return parser;
	}

	@Override
	public BaseStyleData getStyle(String style) {
		// The ini map is read once and kept; if reading yields null, the next call tries again.
		if (styleMap == null) {
			styleMap = IniUtils.parseAssertsIni(context,"menu/style.ini");
		}
		if (styleMap == null) {
			return null;
		}
		// get data
		HashMap<String, String> styleData = styleMap.get(style);
		// The style argument names a section of style.ini; a missing or empty section returns
		// null, otherwise its key-value pairs are parsed into a style.
		if (styleData == null || styleData.isEmpty()) {
			return null;
		}
		// One StyleParser is created lazily and shared with getThemeStyle.
		if (styleParser == null) {
			styleParser = new StyleParser();
		}
		return styleParser.getParserResult(styleData, null);
	}
	
	private StyleParser styleParser;

	@Override
	public void registerAllDataParser() {
		// The Back_Style lookups in BackStyleParser and the style lookups in IndicatorParser
		// resolve against types 4 and 3 registered here.
		registeDataParser(2, new BackStyleParser());
		registeDataParser(3, new IndicatorParser());
		registeDataParser(4, new MenuStyleParser());
		registeDataParser(5, new ImageParser());
		registeDataParser(1, new TabListParser());
	}

	@Override
	public MultiColorStyle getThemeStyle() {
		if (styleMap == null) {
			styleMap = IniUtils.parseAssertsIni(context,"menu/style.ini");
		}
		if (styleMap == null) {
			return null;
		}
		// get data
		HashMap<String, String> styleData = styleMap.get("Stlye_Theme");
		// The Key_Fore_Style value of Stlye_Theme names another section, and that name is also
		// used as the numeric ID. For example, Key_Fore_Style=7 parses section 7 and sets style ID
		// 7.
		if (styleData == null || styleData.isEmpty()) {
			return null;
		}
		String styleID = styleData.get("Key_Fore_Style");
		if (TextUtils.isEmpty(styleID)) {
			return null;
		}
		
		if (styleID != null) {
			styleData = styleMap.get(styleID);
			if (styleData == null || styleData.isEmpty()) {
				return null;
			}
			if (styleParser == null) {
				styleParser = new StyleParser();
			}
			BaseStyleData baseStyle = styleParser.getParserResult(styleData, null);
			baseStyle.setStyleID(ConvertUtils.getInt(styleID));
			// That section must parse to a MultiColorStyle for this cast to succeed.
			return (MultiColorStyle) baseStyle;
		}
		return null;
	}

	@Override
	public Context getApplacationContext() {
		return context;
	}

	@Override
	public boolean isFilesInAssets() {
		return true;
	}

	@Override
	public Object get() {
		return getConfig();
	}

	@Override
	public ArrayList<ThemeItem> getTabs(int type) {
		MenuConfigParser parser = getParser(type);
		if( parser != null ){
			return parser.getTabList();
		}
		return null;
	}

	@Override
	public void refresh() {
		// Only parse results are cleared. styleMap, styleParser and the cached config parsers
		// themselves are kept, and each config parser clears its own data.
		clearAllMiddleData();
		if( parserByType != null ){
			int count = parserByType.size();
			for( int i = 0 ; i < count ; i++ ){
				MenuConfigParser parser = parserByType.valueAt(i);
				parser.refreshData();
			}
		}
	}


}
