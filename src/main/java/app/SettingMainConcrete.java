package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Holds the keyboard settings as cached fields. Most setters write to Settings only when the value
 * actually changes, so the cache and the stored value stay in step.
 */
public class SettingMainConcrete extends Settings implements SkinSettings
{

	private int vibrateDuration;

	private int candidateTextSizeRatio;
	private int writeSensitive;
	private int sensitiveDistance;
	private int keyWidth;
	private int newVersionCheck;
	private int punctuationStatus;
	private int speechLanguage;
	private boolean mixInputEnable;
	private int keyPressSound;
	private String themeId;
	private int brushSize;
	private boolean hasResetThemeId;

	private boolean englishCapitalize;
	private boolean landKeyboardFull;
	private float fontRatio;

	private HashMap<String, CacheRecord> themeAlphaMap;
	private Pair<Float, Float> landMarginRatio;
	private Pair<Float, Float> portOffsetRatio;
	private Pair<Float, Float> landOffsetRatio;
	private Pair<Integer, Integer> portFloatLocation;
	private Pair<Integer, Integer> landFloatLocation;
	private HashMap<String, CacheRecord> floatThemeAlphaMap;
	private boolean hasFloatAppList;
	private Set<String> floatEnabledApps;
	private Set<String> floatDisabledApps;
	private boolean floatKeyboardEnabled;
	private String sourceTag;
	private Context appContext;

	public SettingMainConcrete(Context context, OnOutConfigListener listener)
	{
		// Keeps the application context rather than the caller's context. loadSettings and the
		// reset code read resources and configuration through it.
		appContext = context.getApplicationContext();
		loadSettings(appContext);
		Settings.registerDataListener(null, listener);
	}

	/**
	 * 从设置中读取各项配置
	 */
	public void loadSettings(Context context)
	{
		String[] sizeRatioArray = null;
		try
		{
			vibrateDuration = Settings.getInt("setting_vibrate_duration", 0);
		}
		catch (Exception e)
		{
			// Any failure is rethrown with the current asset paths and the application object
			// added, so resource-loading problems can be diagnosed from the crash.
			throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getApplicationContext()
					.getResources().getAssets()) + "Application:" + context.getApplicationContext() + ","
					+ ResourceLogUtil.obtainRuntimeExceptionLogs());
		}
		try
		{
			sizeRatioArray = context.getResources().getStringArray(ArrayRes.candidate_text_size_entry_values);
			// The default ratio is the middle entry of the resource array. For example, with 5
			// entries, index 5/2 = 2 is used. An empty array throws and is rethrown below.
			candidateTextSizeRatio = Settings.getInt("setting_candidate_text_size_ratio",
					Integer.parseInt(sizeRatioArray[sizeRatioArray.length / 2]));
		}
		catch (Exception e)
		{
			throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets())
					+ "Array Length" + (sizeRatioArray != null ? sizeRatioArray.length : 0) + ", Application"
					+ context.getApplicationContext() + "," + ResourceLogUtil.obtainRuntimeExceptionLogs());
		}
		themeAlphaMap = new HashMap<>();
		floatThemeAlphaMap = new HashMap<>();
		String themeAlpha = Settings.getString("setting_keyborad_theme_alpha", null);
		if (!TextUtils.isEmpty(themeAlpha))
		{
			// Stored as ";"-separated records. Tokens that CacheRecord.parse rejects are dropped.
			// A null or empty string leaves the map empty.
			StringTokenizer tokenizer = new StringTokenizer(themeAlpha, ";", false);
			int count = tokenizer.countTokens();
			for (int i = 0; i < count; i++)
			{
				String token = tokenizer.nextToken();
				CacheRecord record = new CacheRecord(this);
				if (record.parseFrom(token))
				{
					themeAlphaMap.put(record.name, record);
				}
			}
		}
		try
		{
			// The default brush size is half of the DIP_6 dimension, truncated to an int.
			brushSize = Settings.getInt("brush_size", (int) (context.getResources().getDimension(Dimens.DIP_6) * 0.5));
		}
		catch (Exception e)
		{
			throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets())
					+ "Application:" + context.getApplicationContext() + ","
					+ ResourceLogUtil.obtainRuntimeExceptionLogs());
		}
		writeSensitive = Settings.getInt("write_sensitive", PhoneInfoUtils.isM9(context) ? 2 : 3);
		keyWidth = (int) context.getResources().getDimension(Dimens.DIP_28);
		// This must come after keyWidth is assigned, because the distance is derived from it.
		sensitiveDistance = calcSensitiveDistance(writeSensitive);
		speechLanguage = Settings.getInt("speech_language_key", 0);
		// Language codes above 30 are reset to 0, and the reset is written back to storage.
		if (speechLanguage > 30)
		{
			speechLanguage = 0;
			setSpeechLanguage(speechLanguage);
		}
		newVersionCheck = Settings.getInt("setting_check_new_version", 0);
		if (newVersionCheck > 0)
		{
			// Any positive stored value is normalised to 3. Zero and negative values are kept as
			// they are.
			newVersionCheck = 3;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			Configuration configuration = appContext.getResources().getConfiguration();
			// Only API 29 and above take this path.
			RunConfig.setDarkModeEnable((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
					== Configuration.UI_MODE_NIGHT_YES);
			// 厂商定制的 ConfigurationWrapper，用于读取无障碍模式和主题模式
			Class<?> wrapperClass;
			try
			{
				// The two vendor class names are tried in order. If neither exists, the
				// accessibility and theme-mode flags are not touched here.
				wrapperClass = Class.forName("com.color.inner.content.res.ConfigurationWrapper");
			}
			catch (ClassNotFoundException e)
			{
				try
				{
					wrapperClass = Class.forName("com.oplus.inner.content.res.ConfigurationWrapper");
				}
				catch (ClassNotFoundException e1)
				{
					wrapperClass = null;
				}
			}
			if (wrapperClass != null)
			{
				try
				{
					// Static method, so the receiver is null. A result of 1 means enabled.
					// Reflection failures count as disabled.
					RunConfig.setColorAccessibilityModeEnable(((Integer) wrapperClass.getDeclaredMethod("getAccessibleChanged",
							Configuration.class).invoke(null, configuration)).intValue() == 1);
				}
				catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
				{
					RunConfig.setColorAccessibilityModeEnable(false);
				}
				try
				{
					RunConfig.setThemeModeEnable(((Integer) wrapperClass.getDeclaredMethod("getThemeChanged",
							Configuration.class).invoke(null, configuration)).intValue() == 1);
				}
				catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
				{
					RunConfig.setThemeModeEnable(false);
				}
			}
		}
		hasResetThemeId = Settings.getBoolean("has_reset_theme_id", false);
		themeId = Settings.getString("theme_id", null);
		// A one-time migration guarded by a stored flag. The flag is set even when no id matched,
		// so the migration never runs twice.
		if (!hasResetThemeId)
		{
			// 旧主题 id 替换为新主题 id
			if (themeId != null)
			{
				if (themeId.equals("363bef81-46b5-11e4-916c-0800200c9a66"))
				{
					themeId = "fb8f9b60-b83c-11e6-9598-0800200c9a66";
				}
				else if (themeId.equals("363bef80-46b5-11e4-916c-0800200c9a66"))
				{
					themeId = "dd0bed70-bd18-11e6-9598-0800200c9a66";
				}
			}
			Settings.setBoolean("has_reset_theme_id", true);
		}
		// This has to run after the RunConfig mode flags are set above. Dark mode wins, then
		// accessibility or theme mode, else the plain default.
		if (themeId == null || StringUtils.isBlank(themeId))
		{
			if (RunConfig.isDarkModeEnabled())
			{
				themeId = "a28e80d0-16f8-11ea-aaef-0800200c9a66";
			}
			else if (!RunConfig.isColorAccessibilityModeEnabled() && !RunConfig.isThemeModeEnabled())
			{
				themeId = "fb8f9b60-b83c-11e6-9598-0800200c9a66";
			}
			else
			{
				themeId = "b1cffd80-16f8-11ea-aaef-0800200c9a66";
			}
		}
		punctuationStatus = Settings.getInt("speech_punctuation_status_key", -1);
		// -1 means nothing has been stored yet. The value is derived from the ignore-period
		// setting and persisted, so this branch runs only once.
		if (punctuationStatus == -1)
		{
			if (Settings.isIgnorePeriod())
			{
				punctuationStatus = 1;
			}
			else
			{
				punctuationStatus = 0;
			}
			Settings.setInt("speech_punctuation_status_key", punctuationStatus);
		}
		String portLocation = Settings.getString("setting_port_float_keyboard_location", null);
		if (portLocation == null)
		{
			portFloatLocation = new Pair<Integer, Integer>(0, 0);
		}
		else
		{
			// Stored as "x,y". A value without two integer parts throws.
			String[] parts = portLocation.split(",");
			portFloatLocation = new Pair<Integer, Integer>(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
		String landLocation = Settings.getString("setting_land_float_keyboard_location", null);
		if (landLocation == null)
		{
			landFloatLocation = new Pair<Integer, Integer>(0, 0);
		}
		else
		{
			String[] parts = landLocation.split(",");
			landFloatLocation = new Pair<Integer, Integer>(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
		}
		String portOffset = Settings.getString("setting_port_float_keyborad_offset_ratio", null);
		if (portOffset == null)
		{
			// -1,-1 means no ratio has been saved.
			portOffsetRatio = new Pair<Float, Float>(-1.0f, -1.0f);
		}
		else
		{
			String[] parts = portOffset.split(",");
			portOffsetRatio = new Pair<Float, Float>(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
		}
		String landOffset = Settings.getString("setting_land_float_keyborad_offset_ratio", null);
		if (landOffset == null)
		{
			landOffsetRatio = new Pair<Float, Float>(-1.0f, -1.0f);
		}
		else
		{
			String[] parts = landOffset.split(",");
			landOffsetRatio = new Pair<Float, Float>(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
		}
		String landMargin = Settings.getString("setting_land_float_keyboard_margin_ratio", null);
		if (landMargin == null)
		{
			landMarginRatio = new Pair<Float, Float>(-1.0f, -1.0f);
		}
		else
		{
			String[] parts = landMargin.split(",");
			landMarginRatio = new Pair<Float, Float>(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
		}
		floatThemeAlphaMap = new HashMap<>();
		String floatThemeAlpha = Settings.getString("setting_float_keyborad_theme_alpha", null);
		if (!TextUtils.isEmpty(floatThemeAlpha))
		{
			StringTokenizer tokenizer = new StringTokenizer(floatThemeAlpha, ";", false);
			int count = tokenizer.countTokens();
			for (int i = 0; i < count; i++)
			{
				String token = tokenizer.nextToken();
				CacheRecord record = new CacheRecord(this);
				if (record.parseFrom(token))
				{
					floatThemeAlphaMap.put(record.name, record);
				}
			}
		}
		// A non-null value in the pair's map switches off the comma-separated string list, and the
		// set starts empty.
		android.util.Pair enabledPair = Settings.getStringPair("setting_float_enabled_app_list", null);
		Map enabledMap = (Map) enabledPair.first;
		if (enabledMap != null)
		{
			for (Object value : enabledMap.values())
			{
				if (value != null)
				{
					hasFloatAppList = true;
				}
			}
		}
		if (hasFloatAppList)
		{
			floatEnabledApps = new HashSet<>();
		}
		else if (enabledPair.second == null)
		{
			floatEnabledApps = new HashSet<>();
		}
		else if ("".equals(enabledPair.second))
		{
			floatEnabledApps = new HashSet<>();
		}
		else
		{
			// The string holds package names separated by ",".
			String[] apps = ((String) enabledPair.second).split(",");
			floatEnabledApps = new HashSet<>(Arrays.asList(apps));
		}
		android.util.Pair disabledPair = Settings.getStringPair("setting_float_disable_app_list", null);
		Map disabledMap = (Map) disabledPair.first;
		boolean hasDisabledValue = false;
		if (disabledMap != null)
		{
			for (Object value : disabledMap.values())
			{
				if (value != null)
				{
					hasDisabledValue = true;
				}
			}
		}
		if (hasDisabledValue)
		{
			floatDisabledApps = new HashSet<>();
		}
		else if (disabledPair.second != null && !"".equals(disabledPair.second))
		{
			String[] apps = ((String) disabledPair.second).split(",");
			floatDisabledApps = new HashSet<>(Arrays.asList(apps));
		}
		else
		{
			floatDisabledApps = new HashSet<>();
		}
		// The stored value 2 means disabled; any other value means enabled. This matches
		// setFloatKeyboardEnabled.
		floatKeyboardEnabled = Settings.getInt("float_keyboard_enabled", 0) != 2;
		android.util.Pair gamePair = Settings.getStringPair("setting_game_list", null);
		Map gameMap = (Map) gamePair.first;
		// From here on, hasFloatAppList reflects the game-list map, and that is the value
		// setFloatModeForApp reads later.
		hasFloatAppList = false;
		if (gameMap != null)
		{
			for (Object value : gameMap.values())
			{
				if (value != null)
				{
					hasFloatAppList = true;
				}
			}
		}
		// The game package set is replaced only when the map is empty and the string is non-empty.
		// Otherwise GameConfig.sGamePackages keeps its current content.
		if (!hasFloatAppList && !TextUtils.isEmpty((CharSequence) gamePair.second))
		{
			String[] games = ((String) gamePair.second).split(",");
			GameConfig.sGamePackages = new HashSet<>(Arrays.asList(games));
		}
		// 屏幕较小时横屏默认使用全键盘
		double[] deviceSize = PhoneInfoUtils.calculateDeviceSize(context);
		// When no value is stored, landscape uses the full keyboard unless the shorter device
		// dimension exceeds 6.0.
		landKeyboardFull = Settings.getBoolean("setting_land_keyboard_full", !(Math.min(deviceSize[0], deviceSize[1]) > 6.0));
		try
		{
			keyPressSound = Settings.getInt("setting_key_press_sound",
					Integer.parseInt(appContext.getResources().getStringArray(ArrayRes.sound_feedback_volume_entry_values)[0]));
		}
		catch (Exception e)
		{
			throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(appContext.getResources().getAssets())
					+ "Application:" + appContext + "," + ResourceLogUtil.obtainRuntimeExceptionLogs());
		}
		int lastVersion = Settings.getLastVersion();
		// The default is true only when the last version is between 1 and 1272.
		englishCapitalize = Settings.getBoolean("setting_english_capitalize_enable", lastVersion > 0 && lastVersion <= 1272);
		fontRatio = Settings.getFloat("setting_font_ratio_size", 1.0f);
		// The stored ratio is capped at 1.05 when read. Smaller values pass through unchanged.
		if (fontRatio > 1.05f)
		{
			fontRatio = 1.05f;
		}
	}

	public void resetSettings(Context context)
	{
		resetToDefaults(context);
	}

	/**
	 * 恢复默认
	 * <p>
	 * 输入相关的设置重置为默认
	 */
	protected void resetToDefaults(Context context)
	{
		// 输入相关设置
		Settings.setKeyCapitalType(2);
		// setFontRatio writes only on change, so the stored value may keep an older ratio if the
		// cached field already equals 1.0.
		setFontRatio(1.0f);
		Settings.setFuzzyRule(0);
		Settings.setPinyinCloud(-2);
		Settings.setTraditionalChinese(false);
		Settings.setShowSuggestions(true);
		Settings.setSpaceSelectPredictEnable(false);
		Settings.setQwertyCorrectionEnable(true);
		Settings.setQwertyCorrectionFlagEnable(true);
		setMixInputEnable(1 == BlcConfig.getConfigValue("010111"));
		Settings.setMemorySingleWordEnable(true);
		Settings.setAutoAddSpaceEnable(false);
		Settings.setHardkeyboardEnglishInputEnable(false);
		Settings.setEnglishAutoCapitalize(false);
		Settings.setShuangpinSetting(0);
		Settings.setInputDisplayStyle(0);
		Settings.setBalloonEnable(true);
		Settings.setNightModeEnable(false);

		Settings.setHcrKeyboardSetting(0);
		Settings.setHcrCloudSetting(-1);
		Settings.setHcrPronunciationTipEnbale(true);
		Settings.setHcrRecgManner(0);
		Settings.setHcrBrushEffect(0);
		Settings.setHcrFinishDelayed(400);
		Settings.setHcrGestureEnable(false);
		Settings.setVadCheckTime(2.0f);
		Settings.setAitalkNetMode(3);
		Settings.setIgnorePeriod(false);
		Settings.setOpenPersonalizeVoice(false);
		Settings.setOpenAcpVoice(false);
		Settings.setPVoice(-1);
		Settings.setHotwordNotificationEnable(true);
		Settings.setSwypeEnable(false);
		Settings.setOpenCandNumber(true);
		Settings.setAssociativeWordUnfoldEnable(false);
		Settings.setUserExperienceSetting(-2);
		Settings.setDictAutoBackupSetting(1);
		Settings.setPortKeyboardHeight(0);
		Settings.setLandKeyboardHeight(0);

		// 皮肤拿相关设置重置为默认
		Settings.setSKinChangeShakeEnable(false);
		Settings.setSkinChangeCheckInterval(0);
		Settings.setSkinChangeNetKey(1);

		// 联想相关设置重置为默认
		Settings.setmSearchNotificationEnable(false);
		Settings.setSearchSmartCardEnable(false);
		Settings.setNoticeAdRedPacketEnable(false);

		// 语音反馈相关设置重置为默认
		Settings.setSpaceSpeechMode(1);
		Settings.setSpaceSpeechAutoSend(false);

		// 账号自动备份设置重置为默认
		Settings.setAccountAutoBackupStatus(0);
		Settings.setAccountAutoBackupItems(null);

		// 重置更新设置为默认
		Settings.setVersionUpdateNoRef(0);

		// 恢复画笔颜色默认值
		Settings.remove("brush_color");

		Settings.setEngineEmojiInput(-1);
		Settings.setEngineEmojiAssociate(1);

		Settings.setLongSpeechMode(false);

		RunConfig.setLastVibMode(-1);
		RunConfig.setLastVibValue(-1);
		// Clears the last vibration mode and value, then broadcasts a vibration value of 0.
		KeyboardDisplaySettings.sendVibrateBroadcast(appContext,0);

		// Same default rule as in loadSettings: capitalise only for last versions 1 to 1272.
		int lastVersion = Settings.getInt("setting_last_version", 0);
		setEnglishCapitalize(lastVersion>0&&lastVersion<=1272);

		setKeyPressSound(Integer.parseInt(context.getResources().getStringArray(ArrayRes.sound_feedback_volume_entry_values)[0]));
		RunConfig.setEmulationMusicSkinVolume(0.5f);
		setVibrateDuration(0);
		Settings.setMultiStageVibrationEnable(false);

		String[] sizeRatioArray = context.getResources().getStringArray(ArrayRes.candidate_text_size_entry_values);
		// Middle entry again; for example, 7 entries give index 3.
		setCandidateTextSizeRatio(Integer.parseInt(sizeRatioArray[sizeRatioArray.length/2]));

		// Only the in-memory alpha caches are cleared here. The stored strings stay until the next
		// save.
		themeAlphaMap = new HashMap<>();
		floatThemeAlphaMap = new HashMap<>();

		setBrushSize((int) (context.getResources().getDimension(Dimens.DIP_6) * 0.5));
		setWriteSensitive(PhoneInfoUtils.isM9(context) ? 2 : 3);
		keyWidth = (int) context.getResources().getDimension(Dimens.DIP_28);
		// Recomputed after keyWidth, because setWriteSensitive skips the recalculation when the
		// level is unchanged.
		sensitiveDistance = calcSensitiveDistance(writeSensitive);
		setSpeechLanguage(0);
		if (speechLanguage > 18)
		{
			speechLanguage = 0;
			setSpeechLanguage(speechLanguage);
		}
		setNewVersionCheck(0);
		setPunctuationStatus(0);

        // 恢复默认其他配置
        setSpeechProgressiveEnable(1);
        setCursorMoveSwitchOn(true);
        setHcrPronunciationTipEnbale(true);
		// disabled float by default
		Settings.setBoolean("key_float_mode_enable", false);
	}



	public float getFontRatio()
	{
		return fontRatio;
	}

	public void setFontRatio(float ratio)
	{
		if (fontRatio != ratio)
		{
			fontRatio = ratio;
			Settings.setFloat("setting_font_ratio_size", ratio);
		}
	}

	/** The key font ratio, as the keyboard's font-size panel sets it. */
	public void setFontRatioSize(float ratio)
	{
		setFontRatio(ratio);
	}

	public boolean isFloatKeyboardEnabled()
	{
		return floatKeyboardEnabled;
	}

	public void setFloatKeyboardEnabled(boolean enabled)
	{
		// The float state is deactivated before the flag flips. Enabled is stored as 0 and
		// disabled as 2.
		if (floatKeyboardEnabled != enabled)
		{
			if (!enabled)
			{
				FloatKeyboardState.deactivate();
			}
			floatKeyboardEnabled = enabled;
			if (floatKeyboardEnabled)
			{
				setInt("float_keyboard_enabled", 0);
			} else
			{
				setInt("float_keyboard_enabled", 2);
			}
		}

	}

	public static boolean hasSetting(String key)
	{
		return Settings.contains(key);
	}

	public static boolean getBooleanValue(String key)
	{
		return Settings.getBoolean(key);
	}

	public static void removeSetting(String key)
	{
		Settings.remove(key);
	}

	public static String getStringValue(String key)
	{
		return Settings.getString(key);
	}

	/**
	 * 标点状态
	 */
	public int getPunctuationStatus()
	{
		return punctuationStatus;
	}

	/**
	 * 标点状态
	 */
	public void setPunctuationStatus(int status)
	{
		if (punctuationStatus != status)
		{
			punctuationStatus = status;
			Settings.setInt("speech_punctuation_status_key", status);
		}
	}



	public String getThemeId()
	{
		return themeId;
	}

	public String getSkinId()
	{
		return getThemeId();
	}

	/**
	 * The game keyboard plug-in: its switch is the game mode.
	 */
	public void setEnabled(boolean enabled)
	{
		Settings.setGameModeEnable(enabled);
	}

	public void setThemeId(String id)
	{
		// A null id is always written. An equal id is written only when storage has no theme_id
		// yet.
		if (id == null || !id.equals(themeId))
		{
			themeId = id;
			// The emulation flag follows the new theme id.
			Settings.setEmulationEnable(SkinConstants.isEmulationSkin(themeId));
			Settings.setString("theme_id", id);
		}
		else if (Settings.getString("theme_id", null) == null)
			Settings.setString("theme_id", id);
	}

	/**
	 * 识别语种
	 */
	public int getSpeechLanguage()
	{
		return speechLanguage;
	}

	/**
	 * 识别语种
	 */
	public void setSpeechLanguage(int language)
	{
		if (speechLanguage != language)
		{
			speechLanguage = language;
			Settings.setInt("speech_language_key", language);
		}
	}

	/**
	 * 版本更新检测
	 */
	public int getNewVersionCheck()
	{
		return newVersionCheck;
	}

	/**
	 * 版本更新检测
	 */
	public void setNewVersionCheck(int newVersionCheck)
	{
		if (this.newVersionCheck != newVersionCheck)
		{
			this.newVersionCheck = newVersionCheck;
			Settings.setInt("setting_check_new_version", newVersionCheck);
		}
	}

	/**
	 * 手写画笔
	 */
	public int getBrushSize()
	{
		return brushSize;
	}

	/**
	 * 手写画笔
	 */
	public void setBrushSize(int size)
	{
		if (brushSize != size)
		{
			brushSize = size;
			Settings.setInt("brush_size", size);
		}
	}

	/**
	 * 混合输入
	 */
	public boolean isMixInputEnable()
	{
		// The remote config value is re-read on every call and serves only as the default. A
		// stored user value takes precedence.
		mixInputEnable = (1 == BlcConfig.getConfigValue("010111"));
		boolean ret = getBoolean("setting_mix_input_enable", mixInputEnable);
		if(Logging.isDebugLogging()){
			Logging.d("SettingMainConcrete", "isMixInputEnable: "+ret + ", blc = "+mixInputEnable);
		}

		return ret;
	}

	/**
	 * 混合输入
	 */
	public void setMixInputEnable(boolean enabled)
	{
		if(Logging.isDebugLogging()){
			Logging.d("SettingMainConcrete", "setMixInputEnable: "+enabled);
		}

		setBoolean("setting_mix_input_enable", enabled);
	}

	/**
	 * 获取候选词大小
	 */
	public int getCandidateTextSizeRatio()
	{
		return candidateTextSizeRatio;
	}

	/**
	 * 设置候选词大小
	 */
	public void setCandidateTextSizeRatio(int candidateTextSizeRatio)
	{
		if (this.candidateTextSizeRatio != candidateTextSizeRatio)
		{
			this.candidateTextSizeRatio = candidateTextSizeRatio;
			Settings.setInt("setting_candidate_text_size_ratio", this.candidateTextSizeRatio );
		}
	}

	/**
	 * 英文自动大写
	 */
	public boolean isEnglishCapitalize()
	{
		return englishCapitalize;
	}

	/**
	 * 英文自动大写
	 */
	public void setEnglishCapitalize(boolean capitalize)
	{
		if (englishCapitalize != capitalize)
		{
			englishCapitalize = capitalize;
			Settings.setBoolean("setting_english_capitalize_enable", englishCapitalize);
		}
	}

	/**
	 * 手写灵敏度
	 */
	public int getWriteSensitive()
	{
		return writeSensitive;
	}

	/**
	 * 手写灵敏度
	 */
	public void setWriteSensitive(int sensitive)
	{
		if (writeSensitive != sensitive)
		{
			writeSensitive = sensitive;
			sensitiveDistance = calcSensitiveDistance(writeSensitive);
			Settings.setInt("write_sensitive", writeSensitive);
		}
	}

	public int getSensitiveDistance()
	{
		return sensitiveDistance;
	}

	// 按灵敏度等级换算判定距离，最小为 1
	private int calcSensitiveDistance(int sensitive)
	{
		// Levels map to multiples of keyWidth. With keyWidth 28: level 1 gives 112, 2 gives 56, 3
		// and unknown levels give 28, 4 gives 14, 5 gives 7, and 0 gives 99999.
		int distance = keyWidth;
		switch (sensitive)
		{
			case 0:
				distance = 99999;
				break;
			case 2:
				distance = keyWidth * 2;
				break;
			case 4:
				distance = keyWidth / 2;
				break;
			case 5:
				distance = keyWidth / 4;
				break;
			case 1:
				distance = keyWidth * 4;
				break;
			default:
				break;
		}
		if (distance < 1)
		{
			distance = 1;
		}
		return distance;
	}

	/**
	 * 横屏模式
	 */
	public boolean isLandKeyboardFull()
	{
		return landKeyboardFull;
	}

	/**
	 * 横屏模式
	 */
	public void setLandKeyboardFull(boolean landKeyboardFull)
	{
		if (this.landKeyboardFull != landKeyboardFull)
		{
			this.landKeyboardFull = landKeyboardFull;
			Settings.setBoolean("setting_land_keyboard_full", landKeyboardFull);
		}
	}

	/**
	 * 按键声音
	 */
	public int getKeyPressSound()
	{
		return keyPressSound;
	}

	/**
	 * 按键声音
	 */
	public void setKeyPressSound(int sound)
	{
		if (keyPressSound != sound)
		{
			keyPressSound = sound;
			Settings.setInt("setting_key_press_sound", sound);
		}
	}

	public int getThemeAlpha(String themeId)
	{
		CacheRecord record = themeAlphaMap.get(themeId);
		// -1 means no alpha is recorded for this theme. The float variant returns 255 instead.
		return (null != record) ? record.count : -1;
	}

	public void setThemeAlpha(String id, int alpha)
	{
		CacheRecord record = themeAlphaMap.get(id);
		if (record == null)
		{
			record = new CacheRecord(this, id, alpha);
		}
		else
		{
			record.count = alpha;
		}
		// The timestamp is refreshed on every write. CacheRecord's ordering decides which records
		// survive trimming.
		record.timestamp = System.currentTimeMillis();
		themeAlphaMap.put(id, record);
		StringBuilder buffer = new StringBuilder();
		// With more than 10 records, only the first 10 polled in CacheRecord's natural order are
		// persisted. The in-memory map still keeps them all until the next load.
		if (themeAlphaMap.size() > 10)
		{
			PriorityQueue<CacheRecord> queue = new PriorityQueue<CacheRecord>(themeAlphaMap.values());
			for (int i = 0; i < 10; i++)
			{
				CacheRecord cached = queue.poll();
				if (cached == null)
				{
					break;
				}
				cached.appendTo(buffer);
				buffer.append(";");
			}
		}
		else
		{
			for (CacheRecord cached : themeAlphaMap.values())
			{
				cached.appendTo(buffer);
				buffer.append(";");
			}
		}
		Settings.setString("setting_keyborad_theme_alpha", buffer.toString());
	}



	/**
	 * 震动时长
	 */
	public int getVibrateDuration()
	{
		return vibrateDuration;
	}

	/**
	 * 震动时长
	 */
	public void setVibrateDuration(int duration)
	{
		if (vibrateDuration != duration)
		{
			vibrateDuration = duration;
			Settings.setInt("setting_vibrate_duration", duration);
		}
	}

	public Pair<Float, Float> getLandMarginRatio()
	{
		return landMarginRatio;
	}

	public void setLandMarginRatio(float hRatio, float vRatio)
	{
		// The boxed Float fields are unboxed here, so values are compared as floats.
		if ((landMarginRatio.first != hRatio) || (landMarginRatio.second != vRatio))
		{
			landMarginRatio = new Pair<Float, Float>(hRatio, vRatio);
			Settings.setString("setting_land_float_keyboard_margin_ratio", hRatio + "," + vRatio);
		}
	}

	public Pair<Float, Float> getLandOffsetRatio()
	{
		return landOffsetRatio;
	}

	public void setLandOffsetRatio(float hRatio, float vRatio)
	{
		if ((landOffsetRatio.first != hRatio) || (landOffsetRatio.second != vRatio))
		{
			landOffsetRatio = new Pair<Float, Float>(hRatio, vRatio);
			Settings.setString("setting_land_float_keyborad_offset_ratio", hRatio + "," + vRatio);
		}
	}

	public Pair<Float, Float> getPortOffsetRatio()
	{
		return portOffsetRatio;
	}

	public void setPortOffsetRatio(float hRatio, float vRatio)
	{
		if ((portOffsetRatio.first != hRatio) || (portOffsetRatio.second != vRatio))
		{
			portOffsetRatio = new Pair<Float, Float>(hRatio, vRatio);
			Settings.setString("setting_port_float_keyborad_offset_ratio", hRatio + "," + vRatio);
		}
	}

	public int getFloatThemeAlpha(String themeId)
	{
		CacheRecord record = floatThemeAlphaMap.get(themeId);
		// 255 is returned when no alpha is recorded for the theme.
		return (null != record) ? record.count : 255;
	}

	public void setFloatThemeAlpha(String id, int alpha)
	{
		saveAlphaMap(id, alpha, floatThemeAlphaMap, "setting_float_keyborad_theme_alpha");
	}

	/**
	 * Same trimming rule as setThemeAlpha: at most 10 records are persisted to applyKey.
	 */
	private void saveAlphaMap(String id, int alpha, HashMap<String, CacheRecord> map, String applyKey)
	{
		CacheRecord record = map.get(id);
		if (record == null)
		{
			record = new CacheRecord(this, id, alpha);
		}
		else
		{
			record.count = alpha;
		}
		record.timestamp = System.currentTimeMillis();
		map.put(id, record);
		StringBuilder buffer = new StringBuilder();
		if (map.size() > 10)
		{
			PriorityQueue<CacheRecord> queue = new PriorityQueue<CacheRecord>(map.values());
			for (int i = 0; i < 10; i++)
			{
				CacheRecord cached = queue.poll();
				if (cached == null)
				{
					break;
				}
				cached.appendTo(buffer);
				buffer.append(";");
			}
		}
		else
		{
			for (CacheRecord cached : map.values())
			{
				cached.appendTo(buffer);
				buffer.append(";");
			}
		}
		Settings.setString(applyKey, buffer.toString());
	}

	public boolean isFloatModeEnabled(String packageName)
	{
		// The package name is ignored; a single global flag is returned.
		return Settings.getBoolean("key_float_mode_enable", false);
	}

	/**
	 * The float keyboard's top-left corner as (x, y) ratios of the landscape screen; (0, 0) until
	 * one is saved.
	 */
	public Pair<Float, Float> getLandFloatPosition()
	{
		return new Pair<Float, Float>(Settings.getFloat("key_float_land_position_x", 0.0f),
				Settings.getFloat("key_float_land_position_y", 0.0f));
	}

	public void setLandFloatPosition(float x, float y)
	{
		Settings.setFloat("key_float_land_position_x", x);
		Settings.setFloat("key_float_land_position_y", y);
	}

	/**
	 * The same ratios for the portrait screen.
	 */
	public Pair<Float, Float> getPortFloatPosition()
	{
		return new Pair<Float, Float>(Settings.getFloat("key_float_port_position_x", 0.0f),
				Settings.getFloat("key_float_port_position_y", 0.0f));
	}

	public void setPortFloatPosition(float x, float y)
	{
		Settings.setFloat("key_float_port_position_x", x);
		Settings.setFloat("key_float_port_position_y", y);
	}

	/**
	 * The language layout: 103 and 104 are the two language layouts (Settings language layout 1
	 * and 2), 0 the default.
	 */
	public int getLayout()
	{
		int languageLayout = Settings.getLanguageLayout();
		return languageLayout == 1 ? 103 : languageLayout == 2 ? 104 : 0;
	}

	public void setLayout(int layout)
	{
		Settings.setLanguageLayout(layout == 103 ? 1 : layout == 104 ? 2 : 0);
	}

	public boolean isGameApp(String packageName)
	{
		return GameConfig.sGamePackages.contains(packageName);
	}

	public void setFloatModeForApp(String pkgName, boolean enabled)
	{
		boolean modeChanged = false;
		// The global flag is written for every call, whatever happens to the per-app lists.
		Settings.setBoolean("key_float_mode_enable", enabled);
		if (floatEnabledApps.contains(pkgName) && !enabled)
		{
			floatEnabledApps.remove(pkgName);
			modeChanged = true;
		}
		else if (!floatEnabledApps.contains(pkgName) && enabled)
		{
			floatEnabledApps.add(pkgName);
			floatDisabledApps.remove(pkgName);
			modeChanged = true;
		}
		// Enabling removes the package from the disabled set, and disabling adds it. The boolean
		// results of Set.remove and Set.add mark whether anything changed.
		modeChanged |= enabled ? floatDisabledApps.remove(pkgName) : floatDisabledApps.add(pkgName);
		// The lists are persisted only when something changed and no map-based list is in use.
		if (modeChanged && !hasFloatAppList)
		{
			if (floatEnabledApps.size() == 0)
			{
				Settings.setString("setting_float_enabled_app_list", "");
			}
			else
			{
				StringBuilder sb = new StringBuilder();
				Iterator<String> it = floatEnabledApps.iterator();
				while (it.hasNext())
				{
					sb.append(it.next()).append(",");
				}
				// Drops the trailing separator. For example, "a,b," becomes "a,b".
				sb.deleteCharAt(sb.length() - 1);
				Settings.setString("setting_float_enabled_app_list", sb.toString());
			}
			if (floatDisabledApps.size() == 0)
			{
				Settings.setString("setting_float_disable_app_list", "");
			}
			else
			{
				StringBuilder sb = new StringBuilder();
				Iterator<String> it = floatDisabledApps.iterator();
				while (it.hasNext())
				{
					sb.append(it.next()).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				Settings.setString("setting_float_disable_app_list", sb.toString());
			}
		}
	}

	public void setSourceTag(String tag)
	{
		sourceTag = tag;
	}

	public String getSourceTag()
	{
		return sourceTag;
	}

	public void registerConfigListener(OnOutConfigListener listener)
	{
		Settings.registerDataListener(null, listener);
	}

	public void unregisterConfigListener(OnOutConfigListener listener)
	{
		Settings.unregisterDataListener(listener);
	}

	public void saveUserExperience()
	{
		// Copies the current user-experience setting into AssistSettings under its own key.
		AssistSettings.setInt("user_experence_for_phone", Settings.getUserExperienceSetting());
	}

	/**
	 * The keyboard font weight chosen in the settings; 0 until one is set.
	 */
	public int getKeyboardFontArticut()
	{
		return Settings.getInt("setting_keyboard_font_articut", 0);
	}

	public void setKeyboardFontArticut(int articut)
	{
		Settings.setInt("setting_keyboard_font_articut", articut);
	}

	/**
	 * The alpha mode the keyboard runs in is the current theme: its alpha is read with getAlpha.
	 */
	public String getCurrentMode()
	{
		return getThemeId();
	}

	/**
	 * -1 when no alpha is recorded for the theme.
	 */
	public int getAlpha(String themeId)
	{
		return getThemeAlpha(themeId);
	}

	public boolean getMixEnglishInput()
	{
		return isMixInputEnable();
	}

	public void setVibrateValue(int value)
	{
		setVibrateDuration(value);
	}
}
