/*
 * Maps integer keys to typed settings values, reading and writing them through the static Settings
 * and RunConfig stores or through objects reached from the bundle activator: IME settings, input
 * engine, learning config and IME core. Each getter switches on its key and returns a fixed
 * default for any key it has no case for, and each setter silently ignores such keys. Key numbers
 * belong to one type only, so the same number in getBoolean and getLong names unrelated values.
 * Some setters also push the new value into the input engine or the activator so they match the
 * store. handleRecoverAllSettings resets the store and then copies the restored values back into
 * the engine.
 */
package app;

import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.main.services.IMainSettings;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

/**
 * Keeps no settings of its own. Every value lives in the static stores or behind the activator, so
 * several instances over the same activator read and write the same data.
 */
public class MainSettingsImpl implements IMainSettings {

	/**
	 * The only instance state. Each key that needs IME settings, the input engine, learning
	 * config, IME core, the context or the dictionary backup count passes this reference to a
	 * static accessor on BundleActivatorImpl.
	 */
	final BundleActivatorImpl bundleActivator;

	public MainSettingsImpl(BundleActivatorImpl activator) {
		bundleActivator = activator;
	}

	@Override
	public void setDebugLogging(boolean enable) {
		// Static call, so the switch applies wherever Logging is used, not just to this object.
		Logging.setDebugLogging(enable);
	}

	@Override
	public boolean getBoolean(int key) {
		// The initial true never reaches the caller, because every case assigns value and the
		// default sets false. Any key without a case therefore reads as false.
		boolean value = true;
		switch (key) {
			case 8193:
				value = Settings.isHcrPronunciationTipEnbale();
				break;
			case 8194:
				value = Settings.isHcrGestureEnable();
				break;
			case 8195:
				value = Settings.isHardkeyboardEnglishInputEnable();
				break;
			case 8196:
				value = Settings.isTraditionalChinese();
				break;
			case 8197:
				value = Settings.canShowSuggestions();
				break;
			case 8198:
				value = Settings.isSpaceSelectPredictEnable();
				break;
			case 8199:
				value = Settings.isQwertyCorrectionEnable();
				break;
			case 8200:
				// Keys 8200, 8203 and 8205 read from the activator's IME settings object rather
				// than the static Settings, and setBoolean writes those same keys back through
				// that object.
				value = BundleActivatorImpl.getImeSettings(bundleActivator).isMixInputEnable();
				break;
			case 8201:
				value = Settings.isMemorySingleWordEnable();
				break;
			case 8202:
				value = Settings.isAutoAddSpaceEnable();
				break;
			case 8203:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).isEnglishCapitalize();
				break;
			case 8204:
				value = Settings.isBalloonEnable();
				break;
			case 8205:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).isLandKeyboardFull();
				break;
			case 8206:
				value = Settings.isHotwordNotificationEnable();
				break;
			case 8207:
				value = Settings.isIgnorePeriod();
				break;
			case 8208:
				value = Settings.isOpenPersonalizeVoice();
				break;
			case 8209:
				value = Settings.isOpenAcpVoice();
				break;
			case 8210:
				value = RunConfig.isUserLogin();
				break;
			case 8211:
				value = RunConfig.isLastContactsImportDel();
				break;
			case 8212:
				value = RunConfig.isOfflineSpeechEnable();
				break;
			case 8213:
				value = RunConfig.isHandWriteSettingDialogRef();
				break;
			case 8215:
				value = Settings.isQwertyCorrectionFlagEnable();
				break;
			case 8217:
				value = RunConfig.isExressionGuideShow();
				break;
			case 8224:
				value = Settings.isSearchNotificationEnable();
				break;
			case 8225:
				value = RunConfig.isSkinChangeEnable();
				break;
			case 8226:
				value = Settings.isSKinChangeShakeEnable();
				break;
			case 8227:
				value = RunConfig.isSkinChangeFirstEnable();
				break;
			case 8229:
				value = Settings.getAutoOptimizeContacts();
				break;
			case 8230:
				value = RunConfig.isTabAppLight();
				break;
			case 8231:
				value = RunConfig.isTabAppLightFirstInstall();
				break;
			case 8233:
				value = RunConfig.isShowDefaultCaidanSuperscriptGuide();
				break;
			case 8240:
				value = RunConfig.isShowDefCaidanMaxRecordTimeGuide();
				break;
			case 8241:
				value = RunConfig.isShowSureRecordAsCaidanGuide();
				break;
			case 8242:
				value = RunConfig.isShowDefaultCaidanGestureTipGuide();
				break;
			case 8243:
				value = RunConfig.isShowDefaultCaidanTryTipGuide();
				break;
			case 8244:
				value = Settings.getUserPhraseShowAll();
				break;
			case 8245:
				value = RunConfig.isShowClearAdvertisementItem();
				break;
			case 8246:
				value = RunConfig.isShowExpPictureDownloadGuide();
				break;
			case 8247:
				// The only boolean key that needs the activator's context, which is handed to
				// RunConfig.
				value = RunConfig.isSupportOfflineSpeech(BundleActivatorImpl.getContext(bundleActivator));
				break;
			case 8248:
				value = Settings.isEnglishAutoCapitalize();
				break;
			case 8249:
				value = Settings.isCandidateLongClickDialogEnabled();
				break;
			case 8256:
				value = Settings.isCursorMoveSwitchOn();
				break;
			case 8259:
				value = Settings.isSearchSmartSugSettingsOpen();
				break;
			case 8261:
				value = Settings.isUserCorrectionEnable();
				break;
			case 8263:
				value = Settings.isKeyboardNewLogoEnable();
				break;
			case 8264:
				value = Settings.isSpeechKeyboardMode();
				break;
			case 8265:
				value = Settings.isSpeechMusicMute();
				break;
			case 8272:
				value = RunConfig.isAccountAutoBackupDialogShowed();
				break;
			case 8273:
				value = RunConfig.isAccountAutoRecoverDialogShowed();
				break;
			case 20520:
				// The stored mode is an int, and only exactly 1 reads as true. For example, a
				// stored 0 gives false, and so does -1, the value setBoolean treats as never set.
				value = Settings.getSpaceSpeechMode() == 1;
				break;
			case 20521:
				value = Settings.getSpaceSpeechAutoSend();
				break;
			case 20539:
				value = Settings.isLongSpeechMode();
				break;
			case 20538:
				value = Settings.isNoMoreUnableToBackupImportedExpressionDialog();
				break;
			case 20515:
				value = RunConfig.isShowSkinChangeEntranceGuide();
				break;
			case 20541:
				value = Settings.isSearchSmartCardEnable();
				break;
			case 20542:
				value = Settings.isNoticeAdRedPacketEnable();
				break;
			case 20546:
				value = Settings.isOneHandModeOn();
				break;
			case 20547:
				value = Settings.isMultiStageVibrationEnabled();
				break;
			// Unknown boolean keys fall here.
			default:
				value = false;
		}
		return value;
	}

	@Override
	public String getString(int key) {
		String value;
		// Keys without a case return null, so callers must handle a null result for unknown ids.
		switch (key) {
			case 20499:
				value = RunConfig.getLastRequestOperationTimeStamp();
				break;
			case 20481:
				value = RunConfig.getSpeechLastUseBiginTime();
				break;
			case 20484:
				value = RunConfig.getUserPassword();
				break;
			case 20486:
				value = RunConfig.getUserNickName();
				break;
			case 20487:
				value = RunConfig.getLastBackupDictNetTime();
				break;
			case 20488:
				value = RunConfig.getLastBackupSettingNetTime();
				break;
			case 20489:
				value = RunConfig.getEnableClassDictIds();
				break;
			case 20496:
				// The theme id comes from the activator's IME settings, not from Settings.
				// setString 20496 writes it back the same way.
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getThemeId();
				break;
			case 20497:
				value = Settings.getUseDefThemeId();
				break;
			case 20498:
				value = Settings.getDeletedAssetsThemes();
				break;
			case 20500:
				value = RunConfig.getLastTryThemeId();
				break;
			case 20501:
				value = RunConfig.getUserDefThemePicId();
				break;
			case 20502:
				value = RunConfig.getUserDefThemeId();
				break;
			case 20503:
				value = RunConfig.getHotwordTimeStamp();
				break;
			case 20512:
				value = RunConfig.getLastSyncContactUserId();
				break;
			case 20513:
				value = RunConfig.getTabAppLightToast();
				break;
			case 20514:
				value = RunConfig.getLastTabLightRequestTime();
				break;
			case 20529:
				value = Settings.getAccountAutoBackupItems();
				break;
			case 20540:
				value = RunConfig.getUserAccountImage();
				break;
			case 20543:
				value = RunConfig.getFeedbackFetchId();
				break;
			default:
				value = null;
		}
		return value;
	}

	@Override
	public long getLong(int key) {
		long value;
		// Two ranges are served: 12289 to 12300 and 20504 to 20545. A key without a case returns
		// 0L, which callers cannot tell apart from a stored zero.
		switch (key) {
			case 12289:
				value = RunConfig.getLastSynContactTime();
				break;
			case 12290:
				value = RunConfig.getSpeechUsedTime();
				break;
			case 12291:
				value = RunConfig.getLastBackupSettingInterfaceTime();
				break;
			case 12292:
				value = RunConfig.getLastBackupSettingLocalTime();
				break;
			case 12293:
				value = RunConfig.getSettingsUpdateTime();
				break;
			case 12294:
				value = RunConfig.getLastSynAitalkContactTime();
				break;
			case 12295:
				value = RunConfig.getLastRequestOperationTime();
				break;
			case 12296:
				value = RunConfig.getLastRequestOperaAdTime();
				break;
			case 20517:
				value = Settings.getCarouselThemeUpdateInterval();
				break;
			case 12297:
				value = RunConfig.getLastADRequestTime();
				break;
			case 20516:
				value = RunConfig.getLastSplashRequestTime();
				break;
			case 20504:
				value = RunConfig.getLastCheckNewHotwordTime();
				break;
			case 12298:
				value = RunConfig.getTabAppLightTime();
				break;
			case 12299:
				value = RunConfig.getDynamicPermissionSettingViewLastRequestTime();
				break;
			case 12300:
				value = RunConfig.getSoftKeyboardFirstShowedTime();
				break;
			case 20534:
				value = RunConfig.getAccountLastBackupTime();
				break;
			case 20535:
				value = RunConfig.getAccountLastRecoverTime();
				break;
			case 20530:
				// Keys 20530 to 20545 all read one RunConfig method with a per-key type argument,
				// and the pairing is not in order. For example, 20530 passes 3 but 20531 passes 2.
				// setLong must use the same pairing for each key it writes.
				value = RunConfig.getLastBackupInterfaceTime(3);
				break;
			case 20531:
				value = RunConfig.getLastBackupInterfaceTime(2);
				break;
			case 20532:
				value = RunConfig.getLastBackupInterfaceTime(11);
				break;
			case 20533:
				value = RunConfig.getLastBackupInterfaceTime(8);
				break;
			case 20536:
				value = RunConfig.getLastBackupInterfaceTime(10);
				break;
			case 20537:
				value = RunConfig.getLastBackupInterfaceTime(9);
				break;
			// This 20539 is separate from getBoolean's 20539, which reads the long speech mode.
			case 20539:
				value = RunConfig.getLastBackupInterfaceTime(4);
				break;
			case 20544:
				value = RunConfig.getLastBackupInterfaceTime(15);
				break;
			case 20545:
				value = RunConfig.getLastBackupInterfaceTime(13);
				break;
			default:
				value = 0L;
		}
		return value;
	}

	@Override
	public int getInt(int key) {
		int value;
		// Keys are mostly in 4097 to 4150, plus 8257, 8262, 20505 and 20519. Any other key returns
		// 0.
		switch (key) {
			case 4097:
				value = Settings.getHcrBrushColor();
				break;
			case 4098:
				value = Settings.getHcrRecgManner();
				break;
			case 4099:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getWriteSensitive();
				break;
			case 4100:
				value = Settings.getHcrKeyboardSetting();
				break;
			case 4101:
				value = Settings.getHcrCloudSetting();
				break;
			case 4102:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getBrushSize();
				break;
			case 4103:
				value = Settings.getHcrFinishDelayed();
				break;
			case 4104:
				value = Settings.getFuzzyRule();
				break;

			case 4120:
				value = Settings.getUserExperienceSetting();
				break;
			case 4105:
				value = Settings.getPinyinCloudSetting();
				break;
			case 4106:
				value = Settings.getShuangpinSetting();
				break;
			case 4107:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getCandidateTextSizeRatio();
				break;
			case 4108:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getKeyPressSound();
				break;
			case 4109:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getVibrateDuration();
				break;
			case 4110:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getSpeechLanguage();
				break;
			case 4111:
				// Does not return the stored value directly. The private helper below may replace
				// it with a remote config value.
				value = getPVoiceOrDefault();
				break;
			case 4112:
				value = RunConfig.getSpeechLanguageToastCount();
				break;
			case 4113:
				value = RunConfig.getSpeechLastUseTime();
				break;
			case 4114:
				value = Settings.getLastVersion();
				break;
			case 4115:
				value = Settings.getDictAutoBackupSetting();
				break;
			case 4116:
				value = Settings.getAitalkNetMode();
				break;
			case 4117:
				value = RunConfig.getLastNewFeatureShowedVersion();
				break;
			case 4118:
				value = RunConfig.getLayoutID();
				break;
			case 4119:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getNewVersionCheck();
				break;
			case 4129:
				value = Settings.getSkinChangeCheckInterval();
				break;
			case 4130:
				value = Settings.getSkinChangeNetKey();
				break;
			case 4131:
				// Keys 4131 and 4148 come from the activator's learning config. setInt has no case
				// for either, so neither can be changed through this class.
				value = BundleActivatorImpl.getLearningConfig(bundleActivator).getLmEnableFlag();
				break;
			case 4132:
				value = RunConfig.getAbsScreenWidth();
				break;
			case 4133:
				value = RunConfig.getAbsScreenHeight();
				break;
			case 4134:
				value = RunConfig.getRecordPermissionDeniedTimes();
				break;
			case 4135:
				value = RunConfig.getExternalStoragePermissionDeniedTimes();
				break;
			case 4136:
				value = RunConfig.getContactsPermissionDeniedTimes();
				break;
			case 4137:
				value = RunConfig.getPhonePermissionDeniedTimes();
				break;
			case 4138:
				value = Settings.getPersionalizeSpeechSetting();
				break;
			case 4140:
				value = RunConfig.getTabAppLightExpireDay();
				break;
			case 4141:
				value = Settings.getInputDisplayStyle();
				break;
			case 4142:
				value = Settings.getPhraseSettingGuideShowTimes();
				break;
			case 4143:
				value = Settings.getAccountAutoBackupStatus();
				break;
			case 4144:
				value = Settings.getEngineEmojiInput();
				break;
			case 4145:
				value = Settings.getEngineEmojiAssociate();
				break;
			case 4146:
				value = BundleActivatorImpl.getImeSettings(bundleActivator).getKeyboardFontArticut();
				break;
			case 4147:
				value = RunConfig.getDynamicPermissionSettingViewRequestTimes();
				break;
			case 4148:
				value = BundleActivatorImpl.getLearningConfig(bundleActivator).getOfflineLearningFlag();
				break;
			case 4149:
				// 0 when logged out, otherwise 2 if speech commands are on and 1 if not
				if (RunConfig.isUserLogin())
					value = Settings.isSpeechCommandEnable() ? 2 : 1;
				else
					value = 0;
				break;
			case 4150:
				value = Settings.getLastVersionForDeleteTheme();
				break;
			case 8257:
				// The read returns the stored count. setInt 8257 does not use its value argument
				// but calls the add method instead.
				value = RunConfig.getFontPurchaseTipShowCount();
				break;

			case 8262:
				// the settings holder is fetched before its static value is read
				BundleActivatorImpl.getImeSettings(bundleActivator);
				value = SettingMainConcrete.getSpeechProgressiveEnable();
				break;
			case 20519:
				value = Settings.getKeyCapitalType();
				break;
			case 20505:
				value = RunConfig.getEnterLastSkinLocation();
				break;

			default:
				value = 0;
		}
		return value;
	}

	// falls back to the remote config value when no voice has been chosen
	private int getPVoiceOrDefault() {
		// -1 is the only value treated as not chosen. Any other stored value, including 0, is
		// returned unchanged. For example, a stored 2 returns 2, while a stored -1 returns
		// whatever BlcConfig gives for the fixed key.
		int pVoice = Settings.getPVoice();
		if (pVoice == -1) {
			int configValue = BlcConfig.getConfigValue("110001");
			pVoice = configValue;
		}

		return pVoice;
	}

	@Override
	public void setBoolean(int key, boolean value) {
		// There is no default case. A key without a case changes nothing and gives no error. Key
		// 8228 is accepted here but getBoolean has no case for it, so reading 8228 back returns
		// false.
		switch (key) {
			case 8210:
				RunConfig.setUserLogin(value);
				break;
			case 8207:
				Settings.setIgnorePeriod(value);
				break;
			case 8208:
				Settings.setOpenPersonalizeVoice(value);
				break;
			case 8209:
				Settings.setOpenAcpVoice(value);
				break;
			case 8228:
				Settings.setTempFloatWindowEnable(value);
				break;
			case 8193:
				Settings.setHcrPronunciationTipEnbale(value);
				break;
			case 8194:
				Settings.setHcrGestureEnable(value);
				// Keys 8194, 8196, 8199 and 8200 write the store first and then pass the same
				// value to the running input engine, so both hold the new value once the call
				// returns.
				BundleActivatorImpl.getInputEngine(bundleActivator).setGestureEnable(value);
				break;
			case 8196:
				Settings.setTraditionalChinese(value);
				BundleActivatorImpl.getInputEngine(bundleActivator).setTraditional(value);
				break;
			case 8199:
				Settings.setQwertyCorrectionEnable(value);
				BundleActivatorImpl.getInputEngine(bundleActivator).setKeyCorrectionEnable(value);
				break;
			case 8197:
				Settings.setShowSuggestions(value);
				break;
			case 8198:
				Settings.setSpaceSelectPredictEnable(value);
				break;
			case 8200:
				// Key 8200 writes to the IME settings object instead of Settings, matching where
				// getBoolean reads it.
				BundleActivatorImpl.getImeSettings(bundleActivator).setMixInputEnable(value);
				BundleActivatorImpl.getInputEngine(bundleActivator).setMixEnglishInputEnable(value);
				break;
			case 8201:
				Settings.setMemorySingleWordEnable(value);
				break;
			case 8202:
				Settings.setAutoAddSpaceEnable(value);
				break;
			case 8203:
				BundleActivatorImpl.getImeSettings(bundleActivator).setEnglishCapitalize(value);
				break;
			case 8195:
				Settings.setHardkeyboardEnglishInputEnable(value);
				break;
			case 8204:
				Settings.setBalloonEnable(value);
				break;
			case 8205:
				BundleActivatorImpl.getImeSettings(bundleActivator).setLandKeyboardFull(value);
				break;
			case 8211:
				RunConfig.setLastContactsImportDel(value);
				break;
			case 8212:
				RunConfig.setOfflineSpeechEnable(value);
				break;
			case 8213:
				RunConfig.setHandWriteSettingDialogRef(value);
				break;
			case 8215:
				Settings.setQwertyCorrectionFlagEnable(value);
				break;
			case 8217:
				// Written through setExpressionTip, but getBoolean reads key 8217 back through
				// isExressionGuideShow.
				RunConfig.setExpressionTip(value);
				break;
			case 8224:
				Settings.setmSearchNotificationEnable(value);
				break;
			case 8206:
				Settings.setHotwordNotificationEnable(value);
				break;
			case 8225:
				RunConfig.setSkinChangeEnable(value);
				break;
			case 8226:
				Settings.setSKinChangeShakeEnable(value);
				break;
			case 8227:
				RunConfig.setSkinChangeFirstEnable(value);
				break;
			case 8229:
				Settings.setAutoOptimizeContacts(value);
				break;
			case 8230:
				RunConfig.setTabAppLight(value);
				break;
			case 8231:
				RunConfig.setTabAppLightFirstInstall(value);
				break;
			case 8233:
				RunConfig.setShowDefaultCaidanSuperscriptGuide(value);
				break;
			case 8240:
				RunConfig.setShowDefCaidanMaxRecordTimeGuide(value);
				break;
			case 8241:
				RunConfig.setShowSureRecordAsCaidanGuide(value);
				break;
			case 8242:
				RunConfig.setShowDefaultCaidanGestureTipGuide(value);
				break;
			case 8243:
				RunConfig.setShowDefaultCaidanTryTipGuide(value);
				break;
			case 8244:
				Settings.setUserPhraseShowAll(value);
				break;
			case 8246:
				RunConfig.setShowExpPictureDownloadGuide(value);
				break;
			case 8245:
				RunConfig.setShowClearAdvertisementItem(value);
				break;
			case 8248:
				Settings.setEnglishAutoCapitalize(value);
				break;
			case 8249:
				Settings.setCandidateLongClickDialogEnabled(value);
				break;
			case 8256:
				Settings.setCursorMoveSwitchOn(value);
				break;
			case 8259:
				Settings.setSearchSmartSugSettingsOpen(value);
				break;
			case 8261:
				Settings.setUserCorrectionEnable(value);
				break;
			case 8263:
				Settings.setKeyboardNewLogoEnable(value);
				break;
			case 8264:
				Settings.setSpeechKeyboardMode(value);
				break;
			case 8265:
				Settings.setSpeechMusicMute(value);
				break;
			case 8272:
				RunConfig.setAccountAutoBackupDialogShowed(value);
				break;
			case 8273:
				RunConfig.setAccountAutoRecoverDialogShowed(value);
				break;
			case 20515:
				RunConfig.setShowSkinChangeEntranceGuide(value);
				break;
			case 20520:
				// logs the first time the space speech mode is set
				if (Settings.getSpaceSpeechMode() == -1)
					OpLogUtils.collectLog("FT25010", "d_turn", "2");
				// true becomes 1 and false becomes 0. After any write the mode is no longer -1, so
				// a later call does not log again through the check above.
				Settings.setSpaceSpeechMode((value == true) ? 1 : 0);
				// The activator gets the raw boolean, so its speech state follows the store
				// without waiting for another read.
				BundleActivatorImpl.setSpaceSpeechEnabled(bundleActivator, value);
				break;
			case 20521:
				Settings.setSpaceSpeechAutoSend(value);
				break;
			case 20539:
				Settings.setLongSpeechMode(value);
				break;
			case 20538:
				Settings.setNoMoreUnableToBackupImportedExpressionDialog(value);
				break;
			case 20541:
				Settings.setSearchSmartCardEnable(value);
				break;
			case 20542:
				Settings.setNoticeAdRedPacketEnable(value);
				break;
			case 20547:
				Settings.setMultiStageVibrationEnable(value);
				break;
		}
	}

	@Override
	public void setString(int id, String value) {
		// Ids without a case reach the default and nothing is written.
		switch (id) {
			case 20499:
				RunConfig.setLastRequestOperationTimeStamp(value);
				break;
			case 20481:
				RunConfig.setSpeechLastUseBiginTime(value);
				break;
			case 20484:
				RunConfig.setUserPassword(value);
				break;
			case 20486:
				RunConfig.setUserNickName(value);
				break;
			case 20487:
				RunConfig.setLastBackupDictNetTime(value);
				break;
			case 20488:
				RunConfig.setLastBackupSettingNetTime(value);
				break;
			case 20489:
				RunConfig.setEnableClassDictIds(value);
				break;
			case 20496:
				// Goes through the activator's IME settings, the same path getString 20496 reads
				// from.
				BundleActivatorImpl.getImeSettings(bundleActivator).setThemeId(value);
				break;
			case 20497:
				Settings.setUseDefThemeId(value);
				break;
			case 20498:
				Settings.setDeletedAssetsThemes(value);
				break;
			case 20500:
				RunConfig.setLastTryThemeId(value);
				break;
			case 20501:
				RunConfig.setUserDefThemePicId(value);
				break;
			case 20502:
				RunConfig.setUserDefThemeId(value);
				break;
			case 20503:
				RunConfig.setHotwordTimeStamp(value);
				break;
			case 20512:
				RunConfig.setLastSyncContactUserId(value);
				break;
			case 20513:
				RunConfig.setTabAppLightToast(value);
				break;
			case 20514:
				RunConfig.setLastTabLightRequestTime(value);
				break;
			case 20529:
				Settings.setAccountAutoBackupItems(value);
				break;
			case 20540:
				RunConfig.setUserAccountImage(value);
				break;
			default:
				break;
		}
	}

	@Override
	public void setLong(int key, long value) {
		// Key 8214 is accepted here, but getLong has no case for it, so it cannot be read back
		// through this class. Keys without a case are ignored.
		switch (key) {
			case 8214:
				RunConfig.setLastLocalSyncContactTime(value);
				break;
			case 12289:
				RunConfig.setLastSynContactTime(value);
				break;
			case 12290:
				RunConfig.setSpeechUsedTime(value);
				break;
			case 12291:
				RunConfig.setLastBackupSettingInterfaceTime(value);
				break;
			case 12292:
				RunConfig.setLastBackupSettingLocalTime(value);
				break;
			case 12293:
				RunConfig.setSettingsUpdateTime(value);
				break;
			case 12294:
				RunConfig.setLastSynAitalkContactTime(value);
				break;
			case 12295:
				RunConfig.setLastRequestOperationTime(value);
				break;
			case 12296:
				RunConfig.setLastRequestOperaAdTime(value);
				break;
			case 20517:
				Settings.setCarouselThemeUpdateInterval(value);
				break;
			case 12297:
				RunConfig.setLastADRequestTime(value);
				break;
			case 20516:
				RunConfig.setLastSplashRequestTime(value);
				break;
			case 20504:
				RunConfig.setLastCheckNewHotwordTime(value);
				break;
			case 12298:
				RunConfig.setTabAppLightTime(value);
				break;
			case 12299:
				RunConfig.setDynamicPermissionSettingViewLastRequestTime(value);
				break;
			case 12300:
				RunConfig.setSoftKeyboardFirstShowedTime(value);
				break;
			case 20534:
				RunConfig.setAccountLastBackupTime(value);
				break;
			case 20535:
				RunConfig.setAccountLastRecoverTime(value);
				break;
			case 20530:
				// Each key must pass the same type argument that getLong uses. For example, 20530
				// stores under 3 and 20531 under 2.
				RunConfig.setLastBackupInterfaceTime(3, value);
				break;
			case 20531:
				RunConfig.setLastBackupInterfaceTime(2, value);
				break;
			case 20532:
				RunConfig.setLastBackupInterfaceTime(11, value);
				break;
			case 20533:
				RunConfig.setLastBackupInterfaceTime(8, value);
				break;
			case 20536:
				RunConfig.setLastBackupInterfaceTime(10, value);
				break;
			case 20537:
				RunConfig.setLastBackupInterfaceTime(9, value);
				break;
		}
	}

	@Override
	public void setInt(int key, int value) {
		// Keys without a case are ignored. Keys 4099, 4102, 4107 to 4110, 4119 and 4146 go through
		// the activator's IME settings, and the rest go to the static stores.
		switch (key) {
			case 4097:
				Settings.setHcrBrushColor(value);
				break;
			case 4098:
				Settings.setHcrRecgManner(value);
				break;
			case 4099:
				BundleActivatorImpl.getImeSettings(bundleActivator).setWriteSensitive(value);
				break;
			case 4100:
				Settings.setHcrKeyboardSetting(value);
				break;
			case 4101:
				Settings.setHcrCloudSetting(value);
				// The new value is stored before the engine is told the mode changed.
				BundleActivatorImpl.getInputEngine(bundleActivator).hcrEngineModeChange();
				break;
			case 4102:
				BundleActivatorImpl.getImeSettings(bundleActivator).setBrushSize(value);
				break;
			case 4103:
				Settings.setHcrFinishDelayed(value);
				break;
			case 4104:
				Settings.setFuzzyRule(value);
				break;
			case 4105:
				Settings.setPinyinCloud(value);
				break;
			case 4106:
				Settings.setShuangpinSetting(value);
				break;
			case 4107:
				BundleActivatorImpl.getImeSettings(bundleActivator).setCandidateTextSizeRatio(value);
				break;
			case 4108:
				BundleActivatorImpl.getImeSettings(bundleActivator).setKeyPressSound(value);
				break;
			case 4109:
				BundleActivatorImpl.getImeSettings(bundleActivator).setVibrateDuration(value);
				break;
			case 4110:
				BundleActivatorImpl.getImeSettings(bundleActivator).setSpeechLanguage(value);
				break;
			case 4111:
				Settings.setPVoice(value);
				break;
			case 4112:
				RunConfig.setSpeechLanguageToastCount(value);
				break;
			case 4113:
				RunConfig.setSpeechLastUseTime(value);
				break;
			case 4114:
				Settings.setLastVersion(value);
				break;
			case 4115:
				Settings.setDictAutoBackupSetting(value);
				break;
			case 4116:
				Settings.setAitalkNetMode(value);
				break;
			case 4120:
				Settings.setUserExperienceSetting(value);
				break;
			case 4117:
				RunConfig.setLastNewFeatureShowedVersion(value);
				break;
			case 4119:
				BundleActivatorImpl.getImeSettings(bundleActivator).setNewVersionCheck(value);
				break;
			case 4129:
				Settings.setSkinChangeCheckInterval(value);
				break;
			case 4130:
				Settings.setSkinChangeNetKey(value);
				break;
			case 4132:
				RunConfig.setAbsScreenWidth(value);
				break;
			case 4133:
				RunConfig.setAbsScreenHeight(value);
				break;
			case 4134:
				RunConfig.setRecordPermissionDeniedTimes(value);
				break;
			case 4135:
				RunConfig.setExternalStoragePermissionDeniedTimes(value);
				break;
			case 4136:
				RunConfig.setContactsPermissionDeniedTimes(value);
				break;
			case 4137:
				RunConfig.setPhonePermissionDeniedTimes(value);
				break;
			case 4138:
				Settings.setPersionalizeSpeechSetting(value);
				break;
			case 4140:
				RunConfig.setTabAppLightExpireDay(value);
				break;
			case 4142:
				Settings.setPhraseSettingGuideShowTimes(value);
				break;
			case 4143:
				Settings.setAccountAutoBackupStatus(value);
				break;
			case 4144:
				Settings.setEngineEmojiInput(value);
				break;
			case 4145:
				Settings.setEngineEmojiAssociate(value);
				break;
			case 4146:
				BundleActivatorImpl.getImeSettings(bundleActivator).setKeyboardFontArticut(value);
				break;
			case 4147:
				RunConfig.setDynamicPermissionSettingViewRequestTimes(value);
				break;
			case 4149:
				// Only 2 turns speech commands on, and any other value stores false. For example,
				// setInt(4149, 1) stores false, and getInt(4149) then returns 1 while logged in,
				// or 0 when logged out.
				Settings.setSpeechCommandEnable(value == 2);
				break;
			case 4150:
				Settings.setLastVersionForDeleteTheme(value);
				break;
			case 8257:
				// The value argument is ignored. Each call goes through
				// addFontPurchaseTipShowCount rather than setting the count that getInt 8257
				// returns.
				RunConfig.addFontPurchaseTipShowCount();
				break;
			case 8262:
				// the settings holder is fetched before its static value is written
				BundleActivatorImpl.getImeSettings(bundleActivator);
				SettingMainConcrete.setSpeechProgressiveEnable(value);
				break;
			case 20519:
				Settings.setKeyCapitalType(value);
				break;
			case 20505:
				RunConfig.setEnterLastSkinLocation(value);
				break;
		}
	}

	@Override
	public float getFloat(int key) {
		float value;
		// Key 20528 is handled before the switch. It is read from the skin of the activator's IME
		// core, not from a store, and setFloat has no case for it.
		if (key != 20528) {
			switch (key) {
				case 16386:
					value = RunConfig.getSpeechTrafficMobile();
					break;
				case 16387:
					value = RunConfig.getSpeechTrafficWifi();
					break;
				case 16388:
					value = RunConfig.getSpeechLastDownTraffic();
					break;
				case 16389:
					value = RunConfig.getSpeechLastUpTraffic();
					break;
				case 16390:
					value = RunConfig.getDefaultCaidanVolume();
					break;
				case 16385:
					value = Settings.getVadCheckTime();
					break;
				case 20518:
					value = BundleActivatorImpl.getImeSettings(bundleActivator).getFontRatio();
					break;
				default:
					// Unknown float keys return 0.0F.
					value = 0.0F;
			}
		} else {
			value = BundleActivatorImpl.getImeCore(bundleActivator).getSkin().getThemeVersion();
		}

		return value;
	}

	@Override
	public void setFloat(int key, float value) {
		// Keys without a case are ignored.
		switch (key) {
			case 16386:
				RunConfig.setSpeechTrafficMobile(value);
				break;
			case 16387:
				RunConfig.setSpeechTrafficWifi(value);
				break;
			case 16388:
				RunConfig.setSpeechLastDownTraffic(value);
				break;
			case 16389:
				RunConfig.setSpeechLastUpTraffic(value);
				break;
			case 16385:
				Settings.setVadCheckTime(value);
				break;
			case 20518:
				BundleActivatorImpl.getImeSettings(bundleActivator).setFontRatio(value);
				break;
		}
	}

	@Override
	public int getBackupCount(int type) {
		int count;
		// Only type 2 is delegated, to the activator's dictionary backup count. Every other type
		// reports 0.
		switch (type) {
			case 2:
				count = BundleActivatorImpl.getDictBackupCount(bundleActivator);
				break;
			default:
				count = 0;
		}

		return count;
	}

	@Override
	public String getBackupFilePath(int type) {
		String path = null;

		return path;
	}

	@Override
	public boolean handleRecoverAllSettings() {
		// The store is reset first, so the Settings and IME settings reads in the calls below
		// return the restored values rather than the user's old ones.
		BundleActivatorImpl.getImeCore(bundleActivator).resetSettings(BundleActivatorImpl.getContext(bundleActivator));
		BundleActivatorImpl.getImeCore(bundleActivator).getSkin().setDefaultAlpha();
		// Each of these calls copies one restored value into the running input engine. These are
		// the same values setBoolean and setInt push to the engine when a single key changes.
		BundleActivatorImpl.getInputEngine(bundleActivator).setFuzzyRules(Settings.getFuzzyRule());
		BundleActivatorImpl.getInputEngine(bundleActivator).setGestureEnable(Settings.isHcrGestureEnable());
		BundleActivatorImpl.getInputEngine(bundleActivator).setTraditional(Settings.isTraditionalChinese());
		BundleActivatorImpl.getInputEngine(bundleActivator).setShuangPinType(Settings.getShuangpinSetting());
		BundleActivatorImpl.getInputEngine(bundleActivator).setKeyCorrectionEnable(Settings.isQwertyCorrectionEnable());
		BundleActivatorImpl.getInputEngine(bundleActivator).setMixEnglishInputEnable(BundleActivatorImpl.getImeSettings(bundleActivator).isMixInputEnable());
		// Dictionary status is set with fixed arguments, not from the store.
		BundleActivatorImpl.getInputEngine(bundleActivator).updateDictStatus(1, false);
		BundleActivatorImpl.getInputEngine(bundleActivator).updateDictStatus(2, true);
		// Android broadcast with the fixed action string, sent through the activator's context so
		// receivers registered for that action can refresh after the reset.
		Intent recoverIntent = new Intent("action_recover_all");
		BundleActivatorImpl.getContext(bundleActivator).sendBroadcast(recoverIntent);
		// Any mode other than 0 enables space speech here, so an unset -1 counts as on.
		// getBoolean(20520) reports that same -1 as false.
		BundleActivatorImpl.setSpaceSpeechEnabled(bundleActivator, Settings.getSpaceSpeechMode() != 0);
		// Both skin volumes are written as zero rather than taken from the reset store.
		RunConfig.setMusicSkinVolume(0.0F);
		RunConfig.setDefaultSkinVolume(0.0F);
		// Returns true on every path that completes. There is no catch, so an exception from any
		// step above reaches the caller instead of a false result.
		return true;
	}

	@Override
	public void updateUserSettings(String key) {
		// A new listener wrapping this object is built on every call, and the IME core receives it
		// together with the changed key.
		SettingsChangeListener settingsChangeListenerImpl = new SettingsChangeListener(this);
		BundleActivatorImpl.getImeCore(bundleActivator).updateUserSettings(key, settingsChangeListenerImpl);
	}
}
