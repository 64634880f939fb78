/*
 * Owns the settings manager, the layout config, the plugin wrapper and a registry of data getters
 * keyed by small integer types, and hands typed data objects to callers. onInit must run first: it
 * builds the settings and core objects and the cache host that every getter is created with, and
 * it registers types such as 1 and 12 that createEntity cannot build on demand. Most other types
 * are registered lazily: a public getter calls loadEntity or loadEntities, which pair createEntity
 * with registerEntity, then fetches the getter with getEntity and casts it to its concrete class.
 * updateSettings detaches the config listener while it writes.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.input.emojinotsticker.INEmoji;
import com.iflytek.inputmethod.plugin.cache.PluginCache;
import com.iflytek.inputmethod.service.data.interfaces.IAdapter;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.ICustomSymbol;
import com.iflytek.inputmethod.service.data.interfaces.IDataGetter;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IEmoticon;
import com.iflytek.inputmethod.service.data.interfaces.IExpressionHistory;
import com.iflytek.inputmethod.service.data.interfaces.IGameNameRes;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralTask;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralUser;
import com.iflytek.inputmethod.service.data.interfaces.IKeyAdNotice;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.IPrivacy;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ISymbol;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;

import java.util.List;

/**
 * 业务实体管理器。
 */
public final class DataProvider extends InitializableService implements ConfigProvider2, LogListenerProvider {

	/**
	 * Set by onInit; createEntity and registerEntity build every later entity and getter with it,
	 * so it is null until onInit runs.
	 */
	Context context;
	/**
	 * Type-to-getter registry, created by the first registerEntity call, which is why hasEntity
	 * tests for null as well as for an empty array.
	 */
	private SparseArray<BaseDataGetter<?, ?, ?>> entities;
	private InputLayoutConfig coreManager;
	private SettingMainConcrete settingManager;
	/**
	 * Created in onInit and passed to the settings manager; initSettings and updateSettings
	 * register this same instance again.
	 */
	private OnOutConfigListener configListener;
	/** Main-thread handler; settings changed by another process are synced on it. */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Built at field initialization with this manager, so it exists before onInit and is the
	 * object getLogListener returns.
	 */
	OnLogCollectListener logCollectListener = new LogAgentListener(this);
	private InputStateSource listener;
	private PluginWrapper pluginManager;
	/**
	 * Passed to DataFactory for every getter, so onInit creates it before the first
	 * registerEntity; the cache lookups return null while it is unset.
	 */
	private DataCacheHost cacheHost;
	/**
	 * Both this and appConfig are set to null by setAssistService each time the assist service
	 * changes.
	 */
	private DownloadHelper downloadHelper;
	private AppConfig appConfig;
	/**
	 * refreshNewWordTime does nothing while this is null, and getKeyAdNotice passes its current
	 * value to the notice service on every call.
	 */
	private AssistProcessService assistService;
	private IContactImportEngine contactImportEngine;

	@Override
	protected void onInit(Context context) {
		this.context = context;
		//配置监听器。
		configListener = new ConfigChangeListener(this);
		//创建输入法核心数据。
		coreManager = new InputLayoutConfig(context);
		//创建设置管理类。
		settingManager = new SettingMainConcrete(context, configListener);
		// Needs the settings manager built on the line above, so the two creations must stay in
		// this order.
		coreManager.migrateLegacySettings(settingManager);
		//创建插件缓存类。
		cacheHost = new DataCacheHost(context);
		//注册各个业务实体。
		registerEntity(16, new IntelliFontEntity());
		// Types registered here exist before any getter runs; createEntity has no case for 1 or
		// 12, so getSkin, getTheme, getCustomCand, getCustomSymbol and getPrivacy find data only
		// through these registrations.
		registerEntity(23, new LanguageInfoManager(context));
		registerEntity(1, new LayoutDataProvider(context));
		registerEntity(2, new SymbolDataLoader(context));
		registerEntity(5, new EmoticonDataLoader(context));
		registerEntity(6, new MenuStyleRepository(context));
		registerEntity(12, new NoOpEntityObject());
		registerEntity(8, new KeyMappingParser(context));
		registerEntity(10, new InnerPhraseProvider(context));
		registerEntity(11, new InnerPhraseProvider(context));
		registerEntity(18, new GameNameResLoader(context));
		registerEntity(22, new SpeechIntensiveResLoader(context));
		// Runs before types 20 and 21 are registered; setAssistService forwards the service to the
		// wrapper only once this has run.
		initPluginManager();
		registerEntity(20, new EmptyBusinessEntity());
		registerEntity(21, new EmptyBusinessEntity());
	}

	public void onReady() {
	}

	/**
	 * 清除助手服务。
	 */
	public void clearAssistService() {
		// Touches only the field; getKeyAdNotice passes the null on at its next call.
		assistService = null;
	}

	/**
	 * add {@link} BusinessEntity into the entities.
	 *
	 * @param type   the request type.
	 * @param entity the {@link IBusinessEntity} which need to be added into the entities.
	 */
	private void registerEntity(int type, IBusinessEntity entity) {
		// A null entity or an already registered type is skipped without calling init, so the
		// first registration of a type wins.
		if (entity != null && !hasEntity(type)) {
			entity.init();

			// The getter class is chosen by DataFactory from the type, not from the entity; this
			// manager fills two of the arguments and the cache host another.
			BaseDataGetter<?, ?, ?> loader = DataFactory.create(context,
					type, this, this, cacheHost);
			// entity.init() has already run by now, so an unsupported type throws after
			// initializing the entity and leaves the registry unchanged.
			if (loader == null) {
				throw new RuntimeException("business data impl must be impled type = "
						+ type);
			}
			if (entities == null) {
				entities = new SparseArray<BaseDataGetter<?, ?, ?>>();
			}
			// The entity is loaded into the getter before the put, so any getter found in the
			// registry has already received its entity.
			loader.loadEntity(entity);
			entities.put(type, loader);
		}
	}

	/**
	 * Create and initialize the plugin wrapper.
	 */
	private void initPluginManager() {
		pluginManager = new PluginWrapper(context, this);
		pluginManager.init();
	}

	/**
	 * Test whether the entity for special requestType is existed already.
	 *
	 * @param requestType The key to identify the entity.
	 * @return	<code>true</code> If the entity for special requestType is existed already,
	 *          <code>false</code> not.
	 */
	private boolean hasEntity(int requestType) {
		// False while the registry is null or empty, so it can be called before the first
		// registration.
		return !(entities == null || entities.size() == 0 || entities.get(requestType) == null);
	}

	/**
	 * Returns true when it tried to register the type and false when the type was already present;
	 * true does not mean a getter now exists, because createEntity returns null for types without
	 * a case. For example loadEntity(1) with type 1 missing returns true and registers nothing.
	 */
	private synchronized boolean loadEntity(int requestType) {
		boolean result = true;
		if (hasEntity(requestType)) {
			result = false;
		} else {
			registerEntity(requestType, createEntity(requestType));
		}
		return result;
	}

	/**
	 * Only key is checked; when it is absent, every type in arrayKeys is registered (types already
	 * present are skipped inside registerEntity) and true is returned, and later calls return
	 * false.
	 */
	private synchronized boolean loadEntities(int key, int[] arrayKeys) {
		boolean success = true;
		if (hasEntity(key)) {
			success = false;
		} else {
			if (arrayKeys != null) {
				for (int rk : arrayKeys) {
					registerEntity(rk, createEntity(rk));
				}
			}
		}
		return success;
	}

	/**
	 * Returns a fresh entity for the type; unmatched types, including 1 and 12, give null, which
	 * registerEntity ignores.
	 */
	private IBusinessEntity createEntity(int requestType) {
		IBusinessEntity entity = null;
		switch (requestType) {
			case 2:
				entity = new SymbolDataLoader(context);
				break;

			case 6:
				entity = new MenuStyleRepository(context);
				break;

			case 8:
				entity = new KeyMappingParser(context);
				break;

			case 10:
				entity = new InnerPhraseProvider(context);
				break;

			case 11:
				entity = new InnerPhraseProvider(context);
				break;

			case 16:
				entity = new IntelliFontEntity();
				break;

			case 17:
				entity = new NoOpEntity();
				break;

			case 5:
				entity = new EmoticonDataLoader(context);
				break;

			case 18:
				entity = new GameNameResLoader(context);
				break;

			case 19:
				entity = new AdNoticeManager(context);
				break;
			case 3:
				entity = new ExpressionResourceLoader(context);
				break;
			// Types 14 and 15 each get their own entity; ExpressionHistoryData does not read it.
			case 14:
			case 15:
				entity = new EmptyBusinessEntity();
				break;

			case 22:
				entity = new SpeechIntensiveResLoader(context);
				break;

			case 23:
				entity = new LanguageInfoManager(context);
				break;
			case 20:
				entity =  new EmptyBusinessEntity();
				break;
			case 21:
				entity = new EmptyBusinessEntity();
				break;
			default:
				break;
		}

		return entity;
	}

	/**
	 * Null for an unregistered type; callers cast the result to the class DataFactory builds for
	 * that type, so each type number and its cast must stay paired.
	 */
	private synchronized IDataGetter getEntity(int requestType) {
		IDataGetter loader = null;
		if (hasEntity(requestType)) {
			loader = entities.get(requestType);
		}

		return loader;
	}

	@Override
	public ISkin getSkin() {
		IDataGetter dataGetter = getEntity(1);
		return dataGetter == null ? null : (ISkin) dataGetter.get();
	}

	/**
	 * Registers type 2 on first use, then returns the getter's value cast to the interface, or
	 * null when nothing is registered; most getters below follow this pattern.
	 */
	public ISymbol getSymbol() {
		loadEntity(2);
		IDataGetter dataGetter = getEntity(2);
		return dataGetter == null ? null : (ISymbol) dataGetter.get();
	}

	@Override
	public SettingMainConcrete getSettingManager() {
		return settingManager;
	}

	@Override
	public InputLayoutConfig getCoreManager() {
		return coreManager;
	}

	@Override
	public ICustomCand getCustomCand() {
		// loadEntity cannot create type 1, so this returns null until onInit has registered it.
		SkinDataImpl data = (SkinDataImpl) getEntity(1);
		return data == null ? null : data.getCustomCand();
	}

	public ICustomSymbol getCustomSymbol() {
		SkinDataImpl data = (SkinDataImpl) getEntity(1);
		return data == null ? null : data.getCustomSymbol();
	}

	public IEmoji getEmoji() {
		// loaded is true only on the call that registers type 3, so the history getters for types
		// 14 and 15 are handed to the emoji data once and later calls reuse that wiring.
		boolean loaded = loadEntities(3, new int[]{3,
				14, 15});
		EmojiDataImpl data = (EmojiDataImpl) getEntity(3);
		IEmoji emoji = null;
		if (data != null) {
			if (loaded) {
				data.setHistoryImpl(getExpressionHistory(), getSecondExpressionHistory());
			}
			emoji = data.getEmojiData();
		}

		return emoji;
	}

	public IEmoticon getEmoticon() {
		loadEntity(5);
		IDataGetter dataGetter = getEntity(5);
		return dataGetter == null ? null : (IEmoticon) dataGetter.get();
	}

	@Override
	public IMenu getMenu() {
		loadEntity(6);
		IDataGetter dataGetter = getEntity(6);
		return dataGetter == null ? null : (IMenu) dataGetter.get();
	}

	@Override
	public ITheme getTheme() {
		SkinDataImpl data = (SkinDataImpl) getEntity(1);
		return data == null ? null : data.getTheme();
	}

	public IPrivacy getPrivacy() {
		// Type 12 is not loaded here and createEntity has no case for it, so this depends on
		// onInit; getContactImportEngine captures the result once.
		EncryptedCacheHandler data = (EncryptedCacheHandler) getEntity(12);
		return data == null ? null : data.asPrivacy();
	}

	public IAdapter getAdapter() {
		loadEntity(8);
		AdapterDataGetter data = (AdapterDataGetter) getEntity(8);
		return data == null ? null : data.getAdapter();
	}

	public IUserPhrase getUserPhrase() {
		loadEntity(10);
		UserPhraseDataImpl data = (UserPhraseDataImpl) getEntity(10);
		return data == null ? null : data.asUserPhrase();
	}

	private IExpressionHistory getExpressionHistory() {
		ExpressionHistoryData data = (ExpressionHistoryData) getEntity(14);
		return data == null ? null : data.getSelf();
	}

	private IExpressionHistory getSecondExpressionHistory() {
		ExpressionHistoryData data = (ExpressionHistoryData) getEntity(15);
		return data == null ? null : data.getSelf();
	}

	/**
	 * Resets every setting to its default, registers configListener and always returns true.
	 */
	public boolean initSettings(Context context) {
		settingManager.resetSettings(context);
		settingManager.registerConfigListener(configListener);
		return true;
	}

	/**
	 * The skin data, as the main bundle's callers name it.
	 */
	public ISkin getSkinManager() {
		return getSkin();
	}

	/**
	 * The theme, which holds the carousel data, as the main bundle's callers name it.
	 */
	public ITheme getCarouselManager() {
		return getTheme();
	}

	/**
	 * Restores every setting to its default.
	 */
	/**
	 * Settings changed elsewhere (the keys in values) are read again.
	 */
	void handleSettingSyn(List<String> values) {
		// Reloads the whole settings set through loadSettings, so keys beyond those in values are
		// refreshed too; nothing happens before onInit creates the settings manager.
		if (settingManager != null) {
			settingManager.loadSettings(context);
		}
	}

	public void resetSettings(Context context) {
		settingManager.resetSettings(context);
	}

	public void updateUserSettings(String xml, OnOutConfigListener listener) {
		updateSettings(xml, listener);
	}

	/**
	 * configListener is detached while Settings.update writes the XML and the settings are
	 * reloaded, then attached again, so changes made by this update are reported to the caller's
	 * listener instead of this manager's.
	 */
	public void updateSettings(String xml, OnOutConfigListener listener) {
		settingManager.unregisterConfigListener(configListener);
		Settings.update(context, xml, listener);
		settingManager.loadSettings(context);
		settingManager.registerConfigListener(configListener);
	}

	/**
	 * The client that takes the assist service for the data: this manager.
	 */
	public DataProvider getServiceClient() {
		return this;
	}

	/**
	 * Set the assist service.
	 * @param service The assist service.
	 */
	public void setAssistService(AssistProcessService service) {
		assistService = service;
		downloadHelper = null;
		appConfig = null;

		// getKeyAdNotice creates type 19 on first use and already passes the new service to it;
		// the call below repeats that on the cast result.
		KeyAdNoticeService noticeService = (KeyAdNoticeService) getKeyAdNotice();
		if (noticeService != null) {
			noticeService.setAssistService(assistService);
		}
		// The plugin wrapper exists only after onInit, hence the null check.
		if (pluginManager != null) {
			pluginManager.setAssistService(assistService);
		}
	}

	/**
	 * Set the input method service.
	 * @param iInputConnector The input method service.
	 */
	public void setListener(InputStateSource iInputConnector) {
		listener = iInputConnector;
	}

	/**
	 * Get the log collect listener.
	 * @return The log collect listener.
	 */
	@Override
	public OnLogCollectListener getLogListener() {
		return logCollectListener;
	}

	/**
	 * Get the input method service.
	 * @return The input method service. 
	 */
	public InputStateSource getListener() {
		return listener;
	}

	@Override
	public UserPhraseDatabase getResourceLoader() {
		// Builds a new database object on every call; nothing is cached here.
		return new UserPhraseDatabase(context);
	}

	public IContactImportEngine getContactImportEngine() {
		if (contactImportEngine == null) {
			// The engine is built once and keeps whatever getPrivacy() returned at that time,
			// which may be null.
			contactImportEngine = new ContactImportEngine(getPrivacy());
		}
		return contactImportEngine;
	}

	@Override
	public IFont getFont() {
		loadEntity(16);
		FontDataImpl data = (FontDataImpl) getEntity(16);
		return data == null ? null : data.getFont();
	}

	public IGameNameRes getGameNameRes() {
		loadEntity(18);
		GameNameResData data = (GameNameResData) getEntity(18);
		return data == null ? null : data.getSelf();
	}

	public SpeechIntensiveChecker getAssistantData() {
		loadEntity(22);
		SpeechIntensiveRecData data = (SpeechIntensiveRecData) getEntity(22);
		return data == null ? null : data.asChecker();
	}

	public IKeyAdNotice getKeyAdNotice() {
		// The current assist service, possibly null, is pushed to the notice service on every
		// call, so it follows both setAssistService and clearAssistService.
		loadEntity(19);
		KeyAdNoticeService service = (KeyAdNoticeService) getEntity(19);
		IKeyAdNotice notice = null;
		if (service != null) {
			service.setAssistService(assistService);
			notice = service.asKeyAdNotice();
		}
		return notice;
	}

	@Override
	public ILanguage getLanguage() {
		loadEntity(23);
		LanguageService data = (LanguageService) getEntity(23);
		return data != null ? data.asLanguage() : null;
	}

	@Override
	public IPluginWrapper getPluginWrapper() {
		return pluginManager;
	}

	@Override
	public PluginCache getPluginCache() {
		// The cache host looks caches up by class, as getEmailCandidate and getEmojiHistory also
		// do; before onInit there is no host and null is returned.
		return cacheHost != null ? cacheHost.getDataCache(PluginCache.class) : null;
	}

	public IIntegralTask getIntegralTask() {
		loadEntity(20);
		IntegralTaskData data = (IntegralTaskData) getEntity(20);
		return data == null ? null : data.getSelf();
	}

	public IIntegralUser getIntegralUser() {
		loadEntity(21);
		UserStatusService arg = (UserStatusService) getEntity(21);
		return arg == null ? null : arg.asIntegralUser();
	}

	public void refreshNewWordTime() {
		// Nothing changes while no assist service is set.
		if (assistService == null) {
			return;
		}
		long lastNewTime = AssistSettings.getLong("last_check_new_word_time");
		// Moves the stored check time back one day, 24*60*60*1000 = 86,400,000 ms: a stored
		// 90,000,000 becomes 3,600,000. Zero or negative values are left as they are.
		if(lastNewTime > 0) {
			AssistSettings.setLong("last_check_new_word_time", lastNewTime - 24 * 60 * 60 * 1000);
		}
	}

	public IEmailCandidate getEmailCandidate() {
		return cacheHost != null ? cacheHost.getDataCache(EmailCandidateCache.class) : null;
	}

	/**
	 * The emoji used, as the emoji panel records them.
	 */
	public INEmoji getEmojiHistory() {
		return cacheHost != null ? cacheHost.getDataCache(EmojiHistoryCache.class) : null;
	}

}
