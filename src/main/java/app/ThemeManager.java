/*
 * Builds and serves the active keyboard theme. loadTheme reads the theme's info and picks a
 * resolution-matched directory. It then builds a StyleTarget, either with a legacy builder chosen
 * by protocol version and hard-coded theme id lists, or with LayoutThemeLoader, and attaches
 * sound, carousel and offset data and fills in missing derived styles before publishing the result
 * in themeData. The ITheme style, animation, offset, key-info and carousel lookups read that
 * themeData and return null or a default until a load has produced one. setThemePath is expected
 * before loadTheme, since themeDir feeds every loader and path; drawables are cached separately
 * and cleared by release.
 */
package app;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.skin.SkinDirUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifest;
import com.iflytek.inputmethod.depend.input.skin.manifest.ThemeManifestParserMgr;
import com.iflytek.inputmethod.depend.input.soundegg.SoundEggData;
import com.iflytek.inputmethod.depend.input.soundegg.SoundEggParserMgr;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;
import com.iflytek.inputmethod.service.data.module.theme.music.SoundKeyData;
import com.iflytek.inputmethod.service.data.parser.theme.music.SoundKeyParserMgr;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ThemeManager implements ITheme
{
	/**
	 * Start of a loadTheme timing measurement in thread CPU time; set and read only when debug
	 * logging is on, and static, so every instance shares it.
	 */
	private static long debugStartTime;
	
	/** 旧版皮肤中使用KeyboardKeyStyle解析的皮肤id。*/
	private static final String[] innerLayoutThemeIds = {
		"10569fb0-2f5b-11e5-a2cb-0800200c9a66",
        "4f6a7379-6688-11e5-a837-0800200c9a66",
        "c3914ce0-7175-11e5-a837-0800200c9a66",
        "a15251d0-7858-11e5-a837-0800200c9a66",
        "453ef4f0-7242-11e5-a837-0800200c9a66",
        "61426760-7ecf-11e5-a837-0800200c9a66",
        "61426761-7ecf-11e5-a837-0800200c9a66",
        "61426762-7ecf-11e5-a837-0800200c9a66",
        "61426763-7ecf-11e5-a837-0800200c9a66",
        "61426764-7ecf-11e5-a837-0800200c9a66",
	};
	
	/** 使用CustomCandThemeBuilder解析、并使用customcand偏移配置的皮肤id。*/
	private static final String[] customCandThemeIds = {
		"3ea39e60-13ca-11e5-b939-0800200c9a66",
		"639f9140--f888-11e4-b939-0800200c9a66",
		"6f4f1120-050b-11e5-b939-0800200c9a66",
		"53ca0f80-f918-11e4-b939-0800200c9a66",
		"9645fcb0-c606-11e4-8830-0800200c9a66",
		"9c1123c0-c19e-11e4-8830-0800200c9a66",
		"88654800-bd80-11e4-bb52-0800200c9a66",
		"855ab410-bf15-11e4-bb52-0800200c9a66",
		"c5363e48-45c0-11e2-bcfd-0800200c9a66",
		"9f66ad20-fad2-11e4-b939-0800200c9a66",
		"0d21b750-6fd8-11e4-9803-0800200c9a66",
		"2fa20620-8558-11e2-9e96-0800200c9a66",
		"5aeec5c0-4c27-11e3-8f96-0800200c9a66",
		"325edc80-4c27-11e3-8f96-0800200c9a66",
		"de0fc270-b35e-11e4-ab27-0800200c9a66",
		"6653c7c0-ae79-11e4-ab27-0800200c9a66",
		"a96bb9f0-c24c-11e4-8830-0800200c9a66",
	};
	
	/** 需要补充样式625、626的旧版皮肤id。*/
	private static final String[] legacyCandThemeIds = {
		"bf62f7a0-1144-11e4-9191-0800200c9a66",
		"5ad86b30-7c2e-11e4-82f8-0800200c9a66",
		"4a2701b0-5762-11e5-a837-0800200c9a66",
		"657f1920-09bf-11e5-b939-0800200c9a66",
		"1e75ca00-600f-11e5-a837-0800200c9a66",
		"f0a9d980-511e-11e5-b970-0800200c9a66",
		"69893cd0-890d-11e5-a837-0800200c9a66",
	};
	
	/** 不使用oldVersion偏移配置的皮肤id列表。*/
	private static final String[] oldVersionExcludedIds = {
		"5aeec5c0-4c27-11e3-8f96-0800200c9a66",
		"325edc80-4c27-11e3-8f96-0800200c9a66",
		"e4e51050-cb56-11e3-9c1a-0800200c9a66",
	};
	
	/** 使用CustomKeyThemeBuilder解析的皮肤id列表。 */
	private static final String[] customKeyThemeIds = {
		"5dca3de0-46ce-11e4-916c-0800200c9a66",
		"655b35a0-46ec-11e4-916c-0800200c9a66",
		"794d8ad0-46d9-11e4-916c-0800200c9a66",
		"1af4b0a0-1999-11e4-8c21-0800200c9a66",
		"6dd18db0-46f1-11e4-916c-0800200c9a66",
		"bf5e2130-46f0-11e4-916c-0800200c9a66",
		"3af4b0a0-1999-11e4-8c21-0800200c9a66",
	};
	
	/**
	 * Relative path handed to the manifest parser by loadThemeManifest; it does not depend on
	 * themeDir.
	 */
	public static final String manifestPath =  "theme" + File.separator + "thememanifest.ini";
	
	/**
	 * True when themeDir is an asset path read through AssetManager, false when it is a
	 * file-system directory; every loader receives this flag with themeDir.
	 */
	private boolean inAssets;
	private String themeDir;
	private String defaultDir;
	/**
	 * Name of the resolution subdirectory chosen by updateMatchedDirs; it is also parsed as a
	 * number to derive the legacy build scale.
	 */
	private String matchedDir;
	private ResData resData;
	/**
	 * Last published theme; it stays the previous theme's data while loadTheme runs, and is passed
	 * to LayoutThemeLoader.load as the prior result.
	 */
	private StyleTarget themeData;

	private ThemeManifest themeManifest;
	private ThemeInfo themeInfo;	
	
	private ThemeManifestParserMgr manifestParserMgr;
	private LayoutThemeLoader layoutDataLoader;
	private ThemeInfoAssetLoader skinInfoLoader;
	private ThemeInfoFileLoader themeInfoLoader;
	private SoundKeyParserMgr soundKeyParserMgr;
	private SoundEggParserMgr soundEggParserMgr;
	private MusicSkinManager musicSkinManager;
	private CarouselParserMgr carouselParserMgr;	
	
	private ThemeInstaller skinLayoutManager = new ThemeInstaller();
	private Context context;
	
	/**
	 * Drawable caches: keyboard series -1 uses the flat arrays and any other series uses the
	 * nested arrays keyed by series, with the shared variants chosen when isSystem is true.
	 */
	private SparseArray<SparseArray<AbsDrawable>> drawablesByKey;
	private SparseArray<SparseArray<AbsDrawable>> sharedDrawablesByKey;
	private SparseArray<AbsDrawable> drawables;
	private SparseArray<AbsDrawable> sharedDrawables;
	
	/**
	 * The music skin manager is created here, so getMusicSoundSkin returns non-null even before
	 * any theme is loaded.
	 */
	public ThemeManager(Context context) {
		this.context = context;
		this.musicSkinManager = new MusicSkinManager(this.context);
	}

	/** 加载内置默认音效皮肤的声音 */
	public void loadDefaultSoundEggs()
	{
		// A fresh parser is used instead of the soundEggParserMgr field, so the theme's own sound
		// egg parser keeps its path and state.
		SoundEggParserMgr soundEggParserMgr = new SoundEggParserMgr(context);
		String path = "/sdcard/iFlyIme/skin/defaultmusic" + File.separator + ".default_caidan.ini";
		soundEggParserMgr.setSoundEggFilePath(path, false);
		
		SoundEggData soundEggData = soundEggParserMgr.getSoundEggData();
		if(soundEggData != null)
		{
			ArrayList<SoundEggItem> soundEggItems = soundEggData.getDefaultSoundEggItems();
			// A missing or empty default list leaves the manager's current sound egg list
			// unchanged.
			if(soundEggItems != null && soundEggItems.size() > 0)
			{
				musicSkinManager.setSoundEggList(soundEggItems);
			}
		}
		
	}
	
	/**
	 * Asset themes live under "theme" plus the given dir, e.g. "default" gives "theme/default".
	 * Disk themes ignore dir and use the theme directory from SkinDirUtils.
	 */
	public void setThemePath(boolean inAssets, String dir)
	{
		this.inAssets = inAssets;
		if (this.inAssets)
		{
			this.themeDir = "theme" + File.separator + dir;
		}
		else
		{
			this.themeDir = SkinDirUtils.getThemeDirPath(context);
		}
	}

	public void setResData(ResData resData)
	{
		this.resData = resData;
	}
	
	public ResData getResData() {
		return resData;
	}
	
	/**
	 * If no theme info loads, resultData stays null, so themeData is set to null and every lookup
	 * falls back to null or its default.
	 */
	public void loadTheme(int portWidth, int portHeight)
	{
		if (Logging.isDebugLogging())
			debugStartTime = SystemClock.currentThreadTimeMillis();
		
		themeInfo = loadThemeInfo();
		StyleTarget resultData = null;
		if (themeInfo != null) {
			// Protocol versions below 1.0 take the legacy builder path; anything else goes through
			// LayoutThemeLoader.
			boolean isOldVersionTheme = themeInfo.getProtocalVersion() < 1.0f;
			// Must run before either branch, because both read matchedDir and the legacy branch
			// also reads defaultDir.
			updateMatchedDirs(portWidth,portHeight);
			
			ThemeDataBuilder dataBuilder = null;
			String selectedModulePath = null;
			if (isOldVersionTheme)
			{
				// The checks run in order and the first match wins: a theme id listed both in
				// customCandThemeIds and elsewhere still gets CustomCandThemeBuilder. Themes that
				// neither support the inner layout nor reach theme version 8.0 get LayoutStyle
				// with alpha 145.
				if (themeInfo.isSupporInnertLayout() || themeInfo.getThemeVersion() >= 8.0f) {
					if (containsThemeId(themeInfo.getThemeID(), customCandThemeIds)) {
						dataBuilder = new CustomCandThemeBuilder();
						// Custom candidate themes built this way have the theme info's
						// custom-candidate flag switched off.
						themeInfo.setIsSupportCustomCand(false);
					} else if (containsThemeId(themeInfo.getThemeID(), innerLayoutThemeIds)) {
						dataBuilder = new KeyboardKeyStyle();
					} else if (themeInfo.getThemeFrom() == 2) {
						dataBuilder = new ExternalThemeBuilder();	
					} else if (containsThemeId(themeInfo.getThemeID(), customKeyThemeIds)) {
						dataBuilder = new CustomKeyThemeBuilder();	
					} else {
						dataBuilder = new CommonThemeBuilder();
					}					
				}
				else {
					dataBuilder = new LayoutStyle();
					themeInfo.setThemeAlaph(145);
				}
				dataBuilder.setThemeDir(themeDir);
				dataBuilder.setContext(context);
				ResData resData = resolveResData(themeInfo, portWidth, portHeight);							
				// Ratio of the matched to the default directory, each parsed as a float; e.g.
				// matchedDir "720" and defaultDir "480" give 1.5. When the resolution data has no
				// default dir, both names are equal and the scale is 1.
				float scale = ConvertUtils.getFloat(matchedDir) / ConvertUtils.getFloat(defaultDir);
				resultData = dataBuilder.build(matchedDir, defaultDir, scale);
				
				// 为这些皮肤补充样式625、626
				if (containsThemeId(themeInfo.getThemeID(), legacyCandThemeIds)) {
					SingleColorStyle separatorStyle = new SingleColorStyle(0);
					separatorStyle.setStyleType(17);
					resultData.putStyle(625, separatorStyle, false);

					separatorStyle = new SingleColorStyle(0);
					separatorStyle.setStyleType(17);
					resultData.putStyle(626, separatorStyle, false);					
				}
				
				// resultData is a new object each load, so the lower-case flag only needs setting,
				// never clearing.
				boolean isLowerCase = themeInfo.isNeedLowerCaseForOldTheme();
				if (isLowerCase) {
					resultData.setLetterLowerCase(true);
				}
			}
			else
			{
				// The loader is created once and reused; the offset flag it receives is the
				// inverse of the theme's use-default-offset setting.
				if (layoutDataLoader == null) {
					layoutDataLoader = new LayoutThemeLoader(context);
				}
				layoutDataLoader.setThemePath(themeDir, inAssets);
				resultData = layoutDataLoader.load(themeData, matchedDir, !themeInfo.isUseDefaultOffset());
				// Only this branch seeds the module path; on the legacy branch it stays null
				// unless an offset parser supplies one below.
				selectedModulePath = matchedDir;
			}
			
			// Parsers are created lazily and repointed at the current theme on every load, so a
			// parser never reads the previous theme's files.
			if (resultData != null)
			{				
				SoundEggData soundEggData = null;
				if (soundEggParserMgr == null){
					soundEggParserMgr = new SoundEggParserMgr(context);
				}
				soundEggParserMgr.setThemePath(themeDir, inAssets);
				soundEggData = soundEggParserMgr.getSoundEggData();
				if (soundEggData != null) {
					resultData.setSoundEggData(soundEggData);
				}
				
				SoundKeyData soundKeyData = null;
				if (soundKeyParserMgr == null){
					soundKeyParserMgr = new SoundKeyParserMgr(context);
				}
				soundKeyParserMgr.setThemePath(themeDir, inAssets);
				soundKeyData = soundKeyParserMgr.getSoundKeyData();
				if (soundKeyData != null) {
					resultData.setSoundKeyData(soundKeyData);
				}
				
		        if (musicSkinManager == null){
		        	musicSkinManager = new MusicSkinManager(context);
				}
				// Previous sounds are released before deciding whether to load new ones, so a
				// theme without sound data leaves the music skin empty and isMusicSkin then
				// reports whatever hasSounds returns.
				musicSkinManager.setSkinPath(themeDir);
				musicSkinManager.release();
				
		        if (soundEggData != null || soundKeyData != null)
		        {
		        	musicSkinManager.loadSkin(resultData);		        	
		        }
		        
			}
			
			if (resultData != null)
			{
				// The parsed carousel is stored on resultData even when null or invalid, so a
				// previous theme's carousel never carries over.
				if (carouselParserMgr == null){
					carouselParserMgr = new CarouselParserMgr(context);
				}
				
				carouselParserMgr.setThemePath(themeDir, inAssets);
				CarouselData carouselData = carouselParserMgr.parse();
				
				if (carouselData != null && carouselData.isValid())
				{
					carouselData.setThemeDir(themeDir);

					// The interval and id are written only when the theme id differs from the
					// stored carousel theme id, so reloading the same theme keeps the saved
					// interval.
					if (themeInfo != null && themeInfo.getThemeID() != null
							&& !themeInfo.getThemeID().equals(RunConfig.getCarouselThemeId()))
					{
						// 更新间隔以分钟计，换算为毫秒
						Settings.setCarouselThemeUpdateInterval(carouselData.getUpdateInterval() * 60000L);
						// Worked example: an update interval of 30 minutes is stored as 30 * 60000
						// = 1,800,000 ms.
						RunConfig.setCarouselThemeId(themeInfo.getThemeID());
					}
				}
				resultData.setCarouselData(carouselData);	
			}
			
			if (resultData != null)
			{
				// Starts as matchedDir for protocol 1.0+ themes or null for legacy ones, and is
				// replaced by the offset parser's matched path whenever one runs.
				String matchedModulePath = selectedModulePath;
				
	        	ThemeOffsetLoader offsetParser = null;
				if (themeInfo.getProtocalVersion() >= 1.0)
				{
					// With default offsets, the "common" offsets go straight into resultData. With
					// the second default-offset flag set and an offset.ini present, they are
					// parsed into a separate StyleTarget stored as default offset data, and the
					// module path is left as it was.
					if (themeInfo.isUseDefaultOffset()) {
						offsetParser = new ThemeOffsetLoader();						
						offsetParser.parse(context, resultData, "common", portWidth, portHeight);
						matchedModulePath = offsetParser.getMatchedModulePath();
					} else if (themeInfo.isUseDefaultSogoOffset() && isOffsetFileAvailable()){
						StyleTarget sogoOffsetData = new StyleTarget();
						new ThemeOffsetLoader().parse(context, sogoOffsetData, "common", portWidth, portHeight);
						resultData.setDefaultOffsetData(sogoOffsetData);
					}
				}
				else
				{
					// Legacy themes get "common" offsets if they lack inner-layout support, come
					// from source 1 or 2, or match the hard-coded id. Otherwise listed
					// custom-candidate ids get "customcand", ids outside oldVersionExcludedIds get
					// "oldVersion", and excluded ids get no offsets and a null module path.
					if(!themeInfo.isSupporInnertLayout() || themeInfo.getThemeFrom() == 2 || themeInfo.getThemeFrom() == 1 
							|| (themeInfo.getThemeID().equalsIgnoreCase("532489f0-044b-11e5-b939-0800200c9a66"))){
						offsetParser = new ThemeOffsetLoader();
						offsetParser.parse(context, resultData, "common", portWidth, portHeight);
						matchedModulePath = offsetParser.getMatchedModulePath();
					} else{
						if (containsThemeId(themeInfo.getThemeID(), customCandThemeIds)) {
							offsetParser = new ThemeOffsetLoader();
							offsetParser.parse(context, resultData, "customcand", portWidth, portHeight);
							matchedModulePath = offsetParser.getMatchedModulePath();	
						} else if (!containsThemeId(themeInfo.getThemeID(), oldVersionExcludedIds)) {
							offsetParser = new ThemeOffsetLoader();
							offsetParser.parse(context, resultData, "oldVersion", portWidth, portHeight);
							matchedModulePath = offsetParser.getMatchedModulePath();							
						} 						
					}
					
				}
				// The external builder's data is applied last, after offset parsing has already
				// written into resultData.
				if(dataBuilder != null && themeInfo.getThemeFrom() == 2
						&& dataBuilder instanceof ExternalThemeBuilder){
					((ExternalThemeBuilder)dataBuilder).applyTo(resultData);
				}
				// The smaller screen side is used, e.g. 1080 by 1920 gives 1080.
				int screenMinSize = portWidth > portHeight ? portHeight : portWidth;
				resultData.setMatchedModule(screenMinSize,matchedModulePath);		
			}
		}

		// Both helpers accept null and do nothing then, so they run even when no theme was built.
		addDerivedTextStyles(resultData);
		addFallbackForeStyle(resultData);
		if (Logging.isDebugLogging())
			Logging.d("ThemeDataManager","Parse theme " + themeDir + " success, spent time:" + (SystemClock.currentThreadTimeMillis() - debugStartTime) + " ms");
		// Published only at the end, so lookups during the load still see the previous theme.
		themeData = resultData;
    }

	/**
	 * Checks for offset.ini in the matched resolution directory, e.g.
	 * "theme/default/720/offset.ini" for an asset theme. Assets count as present when open
	 * succeeds and absent on IOException; disk files must exist and be regular files.
	 */
	private boolean isOffsetFileAvailable(){
		boolean isOffsetFileAvailable = true;
		String offsetPath = themeDir + File.separator + matchedDir;
		boolean mbInAssets = isInAssets();
		if (mbInAssets) {
			AssetManager am = context.getAssets();
			InputStream inputStream = null;
			try {
				inputStream = am.open(offsetPath + File.separator + "offset.ini");
				// The finally block still closes the stream when this early return is taken.
				if(null == inputStream){
					return isOffsetFileAvailable;
				}
			} catch (IOException ignored) {
				isOffsetFileAvailable = false;
			} finally {
				if (null != inputStream){
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
				}
			}	
		} else {
			File file = new File(offsetPath, "offset.ini");
			isOffsetFileAvailable = file.exists() && file.isFile();
		}
		return isOffsetFileAvailable;
	}
	
	/**
	 * The parser is created once and reused; the manifest is loaded independently of loadTheme.
	 */
	public void loadThemeManifest()
	{
		if (manifestParserMgr == null){
			manifestParserMgr = new ThemeManifestParserMgr(context);
		}
		themeManifest = manifestParserMgr.getParsedThemeManifestData(manifestPath);
	}
	
	public ThemeManifest getThemeManifest() {
		return themeManifest;
	}
	
	/**
	 * Both info loaders are created lazily, reused across loads, and have their parsed caches
	 * cleared by release.
	 */
	private ThemeInfo loadThemeInfo()
	{
		ThemeInfo themeInfo = null;
		
		// Asset themes, and disk themes without theme_info.ini, go through ThemeInfoFileLoader
		// (info.ini); only disk themes with that file use ThemeInfoAssetLoader (theme_info.ini).
		if (inAssets || !hasThemeInfoFile())
		{			
			if (themeInfoLoader == null) {
				themeInfoLoader = new ThemeInfoFileLoader(context);				
			}
			themeInfoLoader.setThemeSource(inAssets, themeDir);
			themeInfo = themeInfoLoader.loadThemeInfo();
		}
		else
		{
			if (skinInfoLoader == null) {
				skinInfoLoader = new ThemeInfoAssetLoader();
			}
			skinInfoLoader.setThemePath(themeDir);
			themeInfo = skinInfoLoader.loadThemeInfo();
		}		
		
		return themeInfo;
	}
	
	/**
	 * Always checks the disk theme directory from SkinDirUtils, not themeDir; for disk themes that
	 * is the same directory setThemePath stores.
	 */
	private boolean hasThemeInfoFile() {
		String skinDirPath = SkinDirUtils.getThemeDirPath(context);
		String configFilePath = skinDirPath + File.separator + "theme_info.ini";
		File configFile = new File(configFilePath);
		return configFile.exists();
	}
	
	/**
	 * When the theme info or resolution data is missing, matchedDir and defaultDir keep whatever
	 * values a previous load left.
	 */
	private void updateMatchedDirs(int portWidth,int portHeight)
	{		
		if (themeInfo != null) {			
			ResData resData = resolveResData(themeInfo, portWidth, portHeight);
			
			if (resData != null) {
				this.matchedDir = resData.matched_dir;	
				
				if (resData.default_dir != null) {
					this.defaultDir = resData.default_dir;	
				} else {
					this.defaultDir = resData.matched_dir;
				}				
			}			
		}						
	}
	
	public String getMatchedDir() {
		return matchedDir;
	}
	
	public ThemeInfo getThemeInfo() {
		return themeInfo;
	}
	
    @Override
    public boolean isInAssets()
    {
        return inAssets;
    }

	/**
	 * 安装键盘
	 */
	public boolean applyLayoutSkin(String skinWidthRatio, String skinId, boolean isDianhua){
		boolean ret;
		String skinDirPath = SkinDirUtils.getSkinDirPath(context);
		if (containsThemeId(skinId, customCandThemeIds)) {
			ret = skinLayoutManager.installThemeZip(skinWidthRatio, skinDirPath, null, "layout_default");
		} else if (isDianhua){
			ret = skinLayoutManager.installThemeZip(skinWidthRatio, skinDirPath, null, "layout_dianhua");
		} else {
			ret = skinLayoutManager.installThemeZip(skinWidthRatio, skinDirPath, "layout", null);
		}
		return ret;
	}

	/**
	 * Delegates to ThemeInstaller.removeTheme on the skin directory and returns its result.
	 */
	public boolean isSkinInstalled() {
		String skinDirPath = SkinDirUtils.getSkinDirPath(context);
		return skinLayoutManager.removeTheme(skinDirPath);
	}

	/**
	 * 安装皮肤
	 */
	public void installSkin(String skinName, String packageName,
			ImeInstallResultListener inst) {
		skinLayoutManager.installSdcardTheme(skinName, packageName,
				SkinConstants.getSdcardSkinThemeFileDir(), inst, true);

	}

	public boolean checkSkin(String skinPath) {
		return skinLayoutManager.removeTheme(skinPath);
	}
    
    private String getThemeDirPrefix()
    {
        return themeDir + File.separator;
    }
    
    /**
     * ttf files resolve to the theme root and png files to the matched res directory, e.g.
     * "theme/default/" and "theme/default/720/res/"; every other type gets null.
     */
    @Override
    public String getDir(ResDataType type,boolean encryption)
    {
        String dir = null;
        switch (type)
        {
            case ttf:
                dir = getThemeDirPrefix();
                break;
            case png:
                dir = getResDir();
                break;
            default:
                break;
        }
        return dir;
    }
    
    private String getResDir()
    {
        return themeDir + File.separator + getMatchedDir() + File.separator + "res" + File.separator;
    }
    
    public StyleTarget getThemeData() {
		return themeData;
	}
	
	/**
	 * A failed first-try lookup is retried once as a non-first try; a non-first-try call gets only
	 * one attempt.
	 */
	@Override
    public Pair<BaseStyleData, Integer> getThemeStyle(int groupId, int key1,  int key2, int baseAppearanceIndex, boolean firstTry) {
        Pair<BaseStyleData, Integer> ret = null;
        if (themeData == null){
        	return ret;
        }
        
        ret = findThemeStyle(groupId, key1, key2, baseAppearanceIndex, firstTry);
        // 首次查找失败时，按非首次方式再查找一次
		if (firstTry && ret == null) {
			ret = findThemeStyle(groupId, key1, key2, baseAppearanceIndex, false);
		}

        return ret;
    }

    /**
     * Tries the theme's own lookup, then the style map by groupId, then by baseAppearanceIndex,
     * each skipped when -1. E.g. groupId -1 with base 617 returns the style stored under 617. A
     * map hit is marked with style-from 1 on the shared object and paired with -1.
     */
    private Pair<BaseStyleData, Integer> findThemeStyle(int groupId, int key1, int key2, int baseAppearanceIndex, boolean isInitDefintion){
        Pair<BaseStyleData, Integer> ret = themeData.getStyle(groupId, key1, key2, baseAppearanceIndex, isInitDefintion);
        if (ret == null)
        {
            SparseArray<BaseStyleData> map = themeData.getStyles(isInitDefintion);
            BaseStyleData styleData = null;
            if (map != null)
            {
                // 第一次查找groupId
                if (groupId != -1)
                    styleData = map.get(groupId);

                // 第二次查找baseAppearanceIndex
                if (styleData == null && baseAppearanceIndex != -1)
                    styleData = map.get(baseAppearanceIndex);
            }
            if (styleData != null)
            {
                styleData.setStyleFrom(1);
                ret = new Pair<>(styleData, -1);
            }
        }
        return ret;
    }
	
	@Override
    public AnimationStyleData getAnimationStyle(int groupId, int inputType, int dynamicType)
    {
        if(themeData == null) return null;
        return themeData.getAnimationStyle(groupId, inputType, dynamicType);
    }
    
    @Override
    public AnimationStyleData getGroupAnimationStyle(int groupId, int dynamicType)
    {
        if (themeData == null) {
            return null;
        }
        return themeData.getGroupAnimationStyle(groupId, dynamicType);
    }	

    /**
     * Does nothing until a theme has been loaded.
     */
    public void setThemeRatios(float keyboardRatio, float candRatio, float characterRatio){
    	if (themeData != null){
    		themeData.setRatios(keyboardRatio, candRatio, characterRatio);    
    	}    	
    }
    
	/**
	 * Returns null when the chosen cache was never created or is empty; otherwise a missing
	 * drawable type also yields null.
	 */
	@Override
	public AbsDrawable get(int keyBoardSeriesType, int drawableType, boolean isSystem)
	{
		SparseArray<AbsDrawable> drawables = null;

		if(isSystem){
			if(keyBoardSeriesType == -1){
				drawables = sharedDrawables;		
			} else {
				if(sharedDrawablesByKey == null)
					drawables = null;
				else
					drawables = sharedDrawablesByKey.get(keyBoardSeriesType);          	
			}
		} else{
			if(keyBoardSeriesType == -1){
				drawables = this.drawables;		
			} else {
				if(drawablesByKey == null)
					drawables = null;
				else
					drawables = drawablesByKey.get(keyBoardSeriesType);
			}
		}
		
		if(drawables == null || drawables.size() == 0)
			return null;
		return drawables.get(drawableType);
	}
	
	/**
	 * Caches are created on first use; a second put with the same series and type replaces the
	 * earlier drawable.
	 */
	@Override
	public void put(AbsDrawable drawable, int keyBoardSeriesType, int drawableType, boolean isSystem)
	{
		SparseArray<AbsDrawable> value = null;
		
		if(isSystem){
	    	if(keyBoardSeriesType == -1){
	          	if(sharedDrawables == null)
	          		sharedDrawables = new SparseArray<AbsDrawable>();
	          	sharedDrawables.put(drawableType,drawable);
	        } else {
	          	if(sharedDrawablesByKey == null)
	          		sharedDrawablesByKey = new SparseArray<SparseArray<AbsDrawable>>();           	 
	          	value = sharedDrawablesByKey.get(keyBoardSeriesType);
	          	if(value == null){
	          		value = new SparseArray<AbsDrawable>();
	          		sharedDrawablesByKey.put(keyBoardSeriesType, value);
	          	}
	          	value.put(drawableType, drawable);			
			}			
		} else{
			if(keyBoardSeriesType == -1){
	          	if(drawables == null)
	          		drawables = new SparseArray<AbsDrawable>();
	          	drawables.put(drawableType,drawable);
	        } else {
	          	if(drawablesByKey == null)
	          		drawablesByKey = new SparseArray<SparseArray<AbsDrawable>>();           
	          	value = drawablesByKey.get(keyBoardSeriesType);
	          	if(value == null){
	          		value = new SparseArray<AbsDrawable>();
	          		drawablesByKey.put(keyBoardSeriesType, value);
	          	}
	          	value.put(drawableType, drawable);
				
			}
		}
	}

	/**
	 * Drawable caches are dropped entirely, but themeData is only cleared in place, so the ITheme
	 * lookups still reach the emptied object. The music skin is released and marked disabled in
	 * RunConfig.
	 */
	public void release()
	{
		if(sharedDrawables != null)
		{
			sharedDrawables.clear();
			sharedDrawables = null;
		}
		if(drawables != null)
		{
			drawables.clear();
			drawables = null;
		}
		if(themeData != null )
		{
			themeData.clear();
		}
		if(sharedDrawablesByKey != null)
		{
			sharedDrawablesByKey.clear();
			sharedDrawablesByKey = null;
		}
		if(drawablesByKey != null)
		{
			drawablesByKey.clear();
			drawablesByKey = null;
		}
		
		if(musicSkinManager != null)
		{
			musicSkinManager.release();
			RunConfig.setMusicSkinEnabled(false);
		}
		
		if(layoutDataLoader != null){
            layoutDataLoader.clearAllPasedData();
        }
        if(themeInfoLoader != null){
            themeInfoLoader.clearAllPasedData();
        }
        if(skinInfoLoader != null){
            skinInfoLoader.clearAllPasedData();
        }
        if(skinInfoLoader != null){
            skinInfoLoader.clearAllPasedData();
        }
	}

	/**
	 * A numLayerType of -1 always gives null. On a failed first try the default offsets are read,
	 * except for the three themes rejected by isCustomOffsetSupported.
	 */
	@Override
	public int[] getThemeOffset(int baseAppearanceKey, int symbolType, int numLayerType, boolean isFirsTry)
	{
		int[] result = null;
		if(themeData != null  && numLayerType != -1)
		{
			result = themeData.getOffset(baseAppearanceKey,symbolType,numLayerType,isFirsTry);

			/*
			 * 如果第一次取不到值，尝试从default取值
			 */
			boolean isSupport = isCustomOffsetSupported();
			if(result == null && isFirsTry && isSupport)
			{
				result = themeData.getOffset(baseAppearanceKey,symbolType,numLayerType,false);
			}
		}
		return result;
	}

	/**
	 * False only for three hard-coded theme ids; with no theme info the id is null and the result
	 * is true.
	 */
	private boolean isCustomOffsetSupported() {
		String currentThemeID = null;

		if (themeInfo != null) {
			currentThemeID = themeInfo.getThemeID();
		}

		boolean shuimo2 = TextUtils.equals(currentThemeID, "fb8f9b60-b83c-11e6-9598-0800200c9a66");
		boolean dimiaoheidiao1 = TextUtils.equals(currentThemeID, "a28e80d0-16f8-11ea-aaef-0800200c9a66");
		boolean dimiaobaidiao1 = TextUtils.equals(currentThemeID, "b1cffd80-16f8-11ea-aaef-0800200c9a66");

		return !shuimo2 && !dimiaoheidiao1 && !dimiaobaidiao1;
	}

    @Override
    public KeyInfoData getKeyInfoData(int identifier, int im_appearance)
    {
        return themeData == null ? null : themeData.getKeyInfoData(identifier, im_appearance);
    }
    
    /**
     * Case-insensitive linear search; a null id or list gives false.
     */
    private boolean containsThemeId(String themeId, String[] ids) {
    	if (themeId != null && ids != null) {
    		for (int i=0; i<ids.length; ++i) {
    			if (themeId.equalsIgnoreCase(ids[i])) {
        			return true;
        		}
    		}
    	}
    	return false;
    }

	@Override
	public BaseStyleData getCustomCandStyle(int customCandStyleId)
	{
		return themeData == null ? null : themeData.getCustomCandStyle(customCandStyleId);
	}

	/**
	 * Returns the manager itself, so callers share its state with this class.
	 */
	@Override
	public MusicSkin getMusicSoundSkin() {
		return musicSkinManager;
	}

	@Override
	public CarouselData getCarouselData() {
		return themeData != null ? themeData.getCarouselData() : null;
	}
	
	@Override
	public void setCarouselData(CarouselData data) {
		if (themeData != null ) {
			themeData.setCarouselData(data);
		}
	}

	@Override
	public boolean isLetterLowerCase() {
		return themeData != null && themeData.isLetterLowerCase();
	}
	

	@Override
	public float getThemeTextRatio() {
		return themeData != null ? themeData.getThemeTextRatio() : 1.0f;
	}
	
	/**
	 * Unlike loadDefaultSoundEggs, this passes any list through unchecked, including an empty one.
	 */
	public void setMusicSoundEggs(List<SoundEggItem> soundEggItems)
	{
		if(musicSkinManager != null)
		{
			musicSkinManager.setSoundEggList(soundEggItems);
		}
	}
	
	public  List<SoundEggItem> getMusicSoundEggs()
	{
		return musicSkinManager != null ? musicSkinManager.getSoundEggList() : null;
	}
	
	@Override
	public boolean isMusicSkin()
	{
		return  musicSkinManager != null ? musicSkinManager.hasSounds() : false;
	}
	
    /**
     * Resolution is matched on portrait dimensions against the theme's default resolution and
     * resolution list.
     */
    private ResData resolveResData(ThemeInfo themeInfo, int portWidth, int portHeight) {
    	return DataUtils.getResData(portWidth, portHeight,themeInfo.getDefaultRes(),themeInfo.getResolution(),false);
    }

    /**
     * 缺少8000样式时，由617前景样式生成
     * */
    private void addFallbackForeStyle(StyleTarget themeData)
    {
        if (themeData != null)
        {
            SparseArray<BaseStyleData> fallbackData = themeData.getStyles(false);
            // 查找8000样式
            if ((fallbackData == null || fallbackData.get(8000) == null))
            {
                BaseStyleData foreStyle = fallbackData != null ? fallbackData.get(617) : null;

                if (foreStyle instanceof SingleTextForeStyle)
                {
                	SingleTextForeStyle newForeStyle = new SingleTextForeStyle();
                	newForeStyle.setStyleID(8000);
                	newForeStyle.setNormalColor(((SingleTextForeStyle)foreStyle).getNormalColor());
                	themeData.putStyle(8000,newForeStyle,false);
                }		
            }
        }
    }
    
    /**
     * Each derived style is added only when its id is missing and its source style exists. Styles
     * 659 and 663 come only from text fore styles, while 403 is copied from 401 whatever its type.
     */
    private void addDerivedTextStyles(StyleTarget themeData){
    	if (themeData != null){
    		SparseArray<BaseStyleData> defaultStyleDatas = themeData.getStyles(false);
    		BaseStyleData baseStyleData;
    		int index = 0;
    		
    		// 缺少659样式时，由619样式生成
    		if(defaultStyleDatas != null && defaultStyleDatas.indexOfKey(659) < 0){
    			index = defaultStyleDatas.indexOfKey(619);
    			if(index >= 0){
    				baseStyleData = defaultStyleDatas.valueAt(index);
        			if(baseStyleData instanceof MultiTextForeStyle || baseStyleData instanceof SingleTextForeStyle){
        				// The derived style is a multi-text fore style of type 3 with pressed
        				// color -1, taking the normal color and font size of style 619.
        				MultiTextForeStyle baseTextStyle = new MultiTextForeStyle();
        				baseTextStyle.setStyleID(659);
        				baseTextStyle.setStyleType(3);
        				baseTextStyle.setNormalColor(((SingleTextForeStyle)baseStyleData).getNormalColor());
        				baseTextStyle.setPressedColor(-1);
        				baseTextStyle.setFontSize(((SingleTextForeStyle)baseStyleData).getFontSize());
        				baseStyleData = baseTextStyle;
        			}else{
        				baseStyleData = null;
        			}
    			}else{
    				baseStyleData = null;
    			}
    			
    			if(baseStyleData != null){
    				themeData.putStyle(659,baseStyleData,false);
    			}
    		}
    		
    		// 缺少663样式时，由614样式生成，按下颜色取自659样式
    		if(defaultStyleDatas != null  && defaultStyleDatas.indexOfKey(663) < 0){
    			index = defaultStyleDatas.indexOfKey(614);
    			if(index >= 0){
    				baseStyleData = defaultStyleDatas.valueAt(index);
        			if(baseStyleData instanceof MultiTextForeStyle || baseStyleData instanceof SingleTextForeStyle){
        				MultiTextForeStyle baseTextStyle = new MultiTextForeStyle();
        				baseTextStyle.setStyleID(663);
        				baseTextStyle.setStyleType(3);
        				baseTextStyle.setNormalColor(((SingleTextForeStyle)baseStyleData).getNormalColor());
        				// The pressed color comes from style 659 when the map holds it, otherwise
        				// -1.
        				if(defaultStyleDatas.indexOfKey(659) >= 0){
        					baseStyleData = defaultStyleDatas.valueAt(defaultStyleDatas.indexOfKey(659));
        					if(baseStyleData != null)
        						baseTextStyle.setPressedColor(((MultiTextForeStyle)baseStyleData).getPressedColor());
        					else
        						baseTextStyle.setPressedColor(-1);
        				}else
        					baseTextStyle.setPressedColor(-1);
        				
        				baseTextStyle.setFontSize(((SingleTextForeStyle)baseStyleData).getFontSize());
        				
        				baseStyleData = baseTextStyle;
        			}else{
        				baseStyleData = null;
        			}
    			}else{
    				baseStyleData = null;
    			}
    			
    			if(baseStyleData != null){
    				themeData.putStyle(663,baseStyleData,false);
    			}
    		}
    		
    		// 缺少403样式时，复制401样式
    		if(defaultStyleDatas != null && defaultStyleDatas.indexOfKey(403) < 0){
    			index = defaultStyleDatas.indexOfKey(401);
    			if(index >= 0){
    				// A clone, not the same object, is stored under 403, so the two ids do not
    				// share one style instance.
    				baseStyleData = defaultStyleDatas.valueAt(index).clone();
    				themeData.putStyle(403,baseStyleData,false);
    			}
    		}
        }
    }
    
}
