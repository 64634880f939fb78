/*
 * Acts as the central coordinator of an Android input method service: every lifecycle, key, touch,
 * selection and configuration callback the service receives is fanned out to a set of
 * collaborating controllers, decoders and view managers. The constructor builds only the core and
 * show objects; onCreate then runs initBusinessService (assist-process proxy, data provider, smart
 * and speech decoders, bound bundle services), initServices (builds the controllers and
 * cross-wires them), and registers receivers and a settings observer, so no other callback may run
 * before onCreate. Mode changes flow back through onModeChanged and onStateChanged and are turned
 * into decoder input-mode bits. Notices are posted to messageHandler, and onDestroy tears
 * everything down through releaseResources and then releaseServices.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.api.search.constants.SearchSugConstants;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.api.search.interfaces.ISmartSearchSug;
import com.iflytek.inputmethod.common.directboot.DirectBootManager;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusAdapterUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.BizLogger;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.bugly.BuglyCrashConstants;
import com.iflytek.inputmethod.depend.datacollect.bundleupdate.InputMethodLogger;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.download.ImeInstallListener;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.greeting.api.IGreeting;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.language.OnLanguageChangeListener;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.main.services.IClipBoardCallBack;
import com.iflytek.inputmethod.depend.main.services.ICustomPhraseCallBack;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.main.services.ImeProxy;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;
import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.api.OnNoticeListener;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingConstants;
import com.iflytek.inputmethod.plugin.interfaces.IPluginInitFinish;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.OnCustomSymbolChangeListener;
import com.iflytek.inputmethod.service.data.interfaces.OnEmoticonChangeListener;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSkinDataChangeListener;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.inputmethod.smart.api.decoder.CandidatePageInfoGetter;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;
import java.util.Map;

/**
 * Implements many listener and provider interfaces so that one object can be handed as the
 * callback to each collaborator; apart from imeCoreImpl, imeShowImpl, bundleContext and the
 * listener fields created at construction, every field stays null until onCreate has run.
 */
public final class ImeManager2 implements ImeManagerContext, ImeSwitchCallback, NoticeEventListener, ComposingListener, Refreshable, OnModeChangeListener, InputLoggerProvider, Refreshable2, BundleServiceListener, ISmartSearchSug, ImeInstallListener, OnLanguageChangeListener, ImeProxy, OnNoticeListener, OnLogCollectListener, CandidatePageInfoGetter {
    private BundleContext bundleContext;
    /**
     * Created in the constructor and passed around widely: as input view, connection source, soft
     * window and controller host. The collaborators built in initServices all share this one
     * instance.
     */
    ImeManager imeCoreImpl;
    InputMethodService inputService;
    /**
     * Created in initServices with this manager as its owner; its input callback is attached there
     * and then released and attached again whenever the assist service connects.
     */
    private LazyInputLogger inputCallbackManager;
    private InputLogCallbackImpl inputCallback;
    private InputLayoutConfig inputSettings;
    /**
     * Built in onCreate before initServices, because initServices hands it to
     * imeCoreImpl.setControllers; its span flag is switched per editor package in onStartInput and
     * turned off in onFinishInput.
     */
    private ComposingManager inputLogger;
    private DataProvider businessService;
    InputStateHolder inputModeManager;
    InputFilter2 inputController;
    TalkbackKeyHandler candidateController;
    private InputStateChecker floatingController;
    private SpeechDecode speechDecode;
    SmartDecode smartDecode;
    private HardKeyboardHandler keyEventHandler;
    private KeyboardModeSwitcher keyboardModeSwitcher;
    DefaultInputDataManager smartStateManager;
    private FunctionKeyHandler themeManager;
    InputViewManager inputViewManager;
    private DefaultTouchRectManager skinFontHandler;
    private NavBarController dictionaryManager;
    InputServiceHub symbolManager;
    private ThemeConfigHelper configHandler;
    private GuessTranslatePresenter fontManager;
    ISearchSugManager searchSugManager;
    AssistProcessServiceProxy assistService;
    IRemoteContactManager remoteContactManager;
    ClipBoardImpl clipBoardManager;
    private IClipBoardCallBack clipBoardCallBack;
    CustomPhraseService customPhraseManager;
    private ICustomPhraseCallBack customPhraseCallBack;
    private BiuBiuService biuBiuManager;
    private ImeShowImpl imeShowImpl;
    private ImeInstallManager installManager;
    private SoundManager pluginManager;
    AccessibilityHelper emoticonManager;
    ReceiverManager editorInfoHandler;
    private SpeechAdController voiceManager;
    AnimationManagerDelegate onlineSkinHandler;
    private GameListLoader skinManager;
    private TranslateModeManager promptController;
    private ILanguage languageManager;
    private SettingMainConcrete languageSetting;
    /**
     * Tracks whether this manager showed the status icon, so it is hidden only once:
     * updateWindowFlags sets it from the key handler's answer, and hideStatusIcon and
     * onConfigurationChanged clear it after hiding.
     */
    private boolean statusIconShown;
    boolean notifyFlag;
    ImeMessageHandler messageHandler;
    /**
     * Last value passed to onEvaluateInputViewShown; sendLayoutMessage sends its key only while
     * this is true.
     */
    private boolean inputViewShown;
    /**
     * Refreshed from the assist service's input log on every assist connection and every
     * onStartInputView, and false when no input log is available; onUpdateSelection forwards
     * cursor changes only while it is true.
     */
    private boolean inputLogCollected;
    /**
     * Set by onSwitchDone; releaseResources reads it to decide on a statistics event and then
     * resets it to false.
     */
    private boolean footnoteShown;
    private IImeLifeCycle lifeCycleListener;
    /**
     * Compared against the current time in checkPeriodicTasks; a gap of at least 86400000 ms (one
     * day) lets the notice check run again.
     */
    long lastSettingsCheckTime;
    private SettingsObserver settingsObserver;
    /**
     * The listener objects are created with the instance itself, so bindService in
     * initBusinessService and unBindService in releaseServices pass the very same instances and
     * the unbind matches the earlier bind.
     */
    private SearchSugServiceListener sugServiceListener = new SearchSugServiceListener(this);
    private BundleServiceListener remoteContactListener = new ContactServiceListener2(this);
    IPluginInitFinish pluginInitListener = new PluginInitListener2(this);
    private OnSkinDataChangeListener skinChangeListener = new SkinChangeListener(this);
    private OnCustomSymbolChangeListener symbolChangeListener = new CustomSymbolChangeAdapter(this);
    private OnEmoticonChangeListener emoticonChangeListener = new EmoticonChangeAdapter(this);
    protected BroadcastReceiver inputReceiver = new IntentReceiver(this);
    protected BroadcastReceiver packageReceiver = new ActionReceiver(this);

    /**
     * Static entry that lets other code in the package deliver a notice to the package-private
     * handleNotice of a given manager.
     */
    static void deliverNotice(ImeManager2 manager, NoticeItem item, boolean status) {
        manager.handleNotice(item, status);
    }

    /**
     * Only the context, core and show objects are built here; everything depending on the
     * InputMethodService waits for onCreate.
     */
    public ImeManager2(BundleContext param) {
        this.bundleContext = param;
        this.imeCoreImpl = new ImeManager(this);
        this.imeShowImpl = new ImeShowImpl(this);
    }

    @Override
    public boolean isSmartSearchSugOn() {
        // Reports false while the search-suggestion manager has not been set, instead of failing.
        return this.searchSugManager != null ? this.searchSugManager.isSmartSearchSugOn() : false;
    }

    @Override
    public boolean isSmartReadSearchSugOn() {
        // Same null guard as isSmartSearchSugOn, for the read-aloud variant.
        return this.searchSugManager != null ? this.searchSugManager.isSmartReadSearchSugOn() : false;
    }

    @Override
    public void notifyInputLangChanged(LanguageInfo language) {
        LanguageInfo currentLanguage = this.languageManager.getCurrentLanguage();
        this.smartDecode.setEnglishUpperCase(false);
        this.inputModeManager.setFieldValue(128, 0);
        this.inputModeManager.isComposing();
        // Captured before any field is rewritten; the theme re-application below depends on this
        // earlier value, not on the language just chosen.
        int i = this.inputModeManager.getLanguage();
        // Language id 0: field 512 is set to 1 if it was not, with field 1024 taken from the
        // stored English layout (negative becomes 1). Method and layout come from the stored
        // Chinese values, with negatives clamped to 0.
        if (currentLanguage.getId() == 0) {
            if (this.inputModeManager.getSubMode(512) != 1) {
                this.inputModeManager.setFieldValue(512, 1);
                int englishLayout = RunConfig.getEnglishLanguageLayout();
                this.inputModeManager.setFieldValue(1024, englishLayout < 0 ? 1 : englishLayout);
            }
            this.inputModeManager.setFieldValue(16777216, currentLanguage.getId());
            int chineseMethod = RunConfig.getChineseLanguageMethod();
            int chineseLayout = RunConfig.getChineseLanguageLayout();
            // Example: a stored Chinese layout of 4 is written as 5 while the float keyboard is
            // available; a stored layout of -1 is written as 0.
            if (FloatKeyboardState.isFloatAvailable() && chineseLayout == 4) {
                chineseLayout = 5;
            }
            this.inputModeManager.setFieldValue(4, chineseMethod < 0 ? 0 : chineseMethod);
            this.inputModeManager.setFieldValue(16, chineseLayout < 0 ? 0 : chineseLayout);
            this.inputModeManager.setFieldValue(8, 0);
            this.inputModeManager.setFieldValue(256, 0);
            this.inputModeManager.isComposing();
            // The last-selected skin is applied again only when the earlier language value was
            // neither 0 nor 1, that is, when switching in from some other language.
            if (this.themeManager != null && i != 0 && i != 1) {
                this.themeManager.applyThemeFromSettings("theme_language_select_last_skin_id");
            }
        } else if (currentLanguage.getId() == 1) {
            if (this.inputModeManager.getSubMode(512) == 1) {
                this.inputModeManager.setFieldValue(512, 0);
                int chineseLayout = RunConfig.getChineseLanguageLayout();
                this.inputModeManager.setFieldValue(1024, chineseLayout < 0 ? 1 : chineseLayout);
            }
            int englishMethod = RunConfig.getEnglishLanguageMethod();
            int englishLayout = RunConfig.getEnglishLanguageLayout();
            this.inputModeManager.setFieldValue(16777216, 0);
            this.inputModeManager.setFieldValue(4, englishMethod < 0 ? 1 : englishMethod);
            this.inputModeManager.setFieldValue(16, englishLayout < 0 ? 1 : englishLayout);
            this.inputModeManager.setFieldValue(8, 0);
            // Field 256 gets 2 when isEnglishInputEnabled is true and 3 otherwise; the id-0 path
            // writes 0 here.
            this.inputModeManager.setFieldValue(256, this.inputModeManager.isEnglishInputEnabled() ? 2 : 3);
            this.inputModeManager.isComposing();
            if (this.themeManager != null && i != 0 && i != 1) {
                this.themeManager.applyThemeFromSettings("theme_language_select_last_skin_id");
            }
        } else {
            // Any other language uses its layout info as given, with no clamping of negative
            // values, and the skin is not re-applied.
            LanguageInfo.LayoutsInfo layoutsInfo = currentLanguage.getCurrentLayoutInfo();
            this.inputModeManager.setFieldValue(16777216, currentLanguage.getId());
            this.inputModeManager.setFieldValue(4, layoutsInfo.getMethod());
            this.inputModeManager.setFieldValue(16, layoutsInfo.getLayout());
            this.inputModeManager.setFieldValue(8, layoutsInfo.getPanel());
            this.inputModeManager.isComposing();
        }
        this.inputModeManager.hideCandidates();
    }

    @Override
    public void saveConfig() {
        // Its only effect is hiding the candidates through inputModeManager.
        this.inputModeManager.hideCandidates();
    }

    public void setLifeCycleListener(IImeLifeCycle imeLifeCycle) {
        this.lifeCycleListener = imeLifeCycle;
    }

    @Override
    public void onCreate(InputMethodService inputMethodService) {
        this.inputService = inputMethodService;
        this.imeCoreImpl.setInputMethodService(this.inputService);
        this.inputLogger = new ComposingManager(this.imeCoreImpl);
        this.inputLogger.setListener(this);
        this.imeCoreImpl.setComposingChanged(false);
        this.messageHandler = new ImeMessageHandler(this);
        initBusinessService();
        initServices();
        BuglyCrashConstants.recordImeManagerInit();
        registerReceivers();
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        // releaseResources runs first, while the services it still uses (inputModeManager,
        // businessService, messageHandler, the assist logger) are alive; releaseServices then
        // unbinds and releases them.
        releaseResources();
        releaseServices();
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onDestroy();
        }
        // Screens opened from the keyboard (EmoticonAddActivity's sheet) close with it.
        this.inputService.sendBroadcast(new Intent(SettingConstants.ACTION_INPUTMETHOD_DESTROY));
        // Clearing these lets getPhraseProvider build a fresh TranslateModeManager if this manager
        // is used again.
        this.promptController = null;
        this.configHandler = null;
    }

    @Override
    public void onEvaluateInputViewShown(boolean isShown) {
        this.inputViewShown = isShown;
        if (this.themeManager != null) {
            this.themeManager.setQuickKeyEnabled(isShown);
        }
    }

    @Override
    public void onShowInputRequested(int flags, boolean configChange) {
        this.inputModeManager.setFlags(flags);
    }

    @Override
    public boolean showPopup(int type, int extra) {
        return this.inputViewManager != null && !this.inputViewManager.isPopupShowing()
                ? this.inputViewManager.isItemEnabled(type) : false;
    }

    @Override
    public void dismissPopup(int type, int extra) {
        if ((this.inputViewManager != null) && (this.inputViewManager.isPopupShowing())) {
            this.inputViewManager.setItemIndex(type);
        }
    }

    private void releaseResources() {
        // Unregistering is wrapped because unregisterReceiver throws IllegalArgumentException for
        // a receiver that is not registered, and registerReceivers swallows registration failures.
        this.inputModeManager.reset();
        this.businessService.onReady();
        try {
            this.inputService.unregisterReceiver(this.inputReceiver);
        } catch (Exception ex) {
        }
        try {
            this.inputService.unregisterReceiver(this.packageReceiver);
        } catch (Exception ex) {
        }
        unregisterSettingsObserver();
        if (this.themeManager != null) {
            this.themeManager.destroy();
        }
        // Message 1 carries notices posted by onNotice and message 3 is posted by
        // onServiceConnected; dropping them stops handlers from running against released objects.
        this.messageHandler.removeMessages(1);
        this.messageHandler.removeMessages(3);
        this.inputCallbackManager.removeInputCallback();
        BizLogger bizLogger = null;
        if (this.assistService != null) {
            bizLogger = this.assistService.getLogger();
        }
        if (bizLogger != null) {
            bizLogger.saveLog();
        }
        // Example: with new-user logging on and no successful switch reported through
        // onSwitchDone, event FT33004 is logged with d_select=1. The flag is then reset for the
        // next session.
        if ((!this.footnoteShown) && (LogAgent.isCollectNewUserLog())) {
            StatCollector.logEvent("FT33004", "d_select", "1");
        }
        this.footnoteShown = false;
        if (this.voiceManager != null) {
            this.voiceManager.onDestroy();
        }
        this.onlineSkinHandler.onDestroy();
        this.emoticonManager.reset();
        StatCollector.release();
    }

    /**
     * Builds the process-level services in dependency order. The assist proxy is created and
     * connected first so that the data provider and both decoders can be given it. Registry entry
     * 19 is obtained here and released with the same number in releaseServices. Both decoder
     * callbacks share one ImeSessionHolderImpl.
     */
    private void initBusinessService() {
        if (Logging.isDebugLogging()) {
            Logging.i("ImeManager", "initBusinessService");
        }
        this.assistService = new AssistProcessServiceProxy(this.bundleContext);
        this.assistService.connect(this);
        this.businessService = ((DataProvider) ServiceRegistry.register(this.inputService, 19));
        this.businessService.setListener(this.imeCoreImpl);
        this.businessService.setAssistService(this.assistService);
        // getServiceSync blocks until the decoder service is available, so smartDecode is non-null
        // for the rest of setup; the page-info getter is this manager.
        this.smartDecode = ((SmartDecode) this.bundleContext.getServiceSync(SmartDecode.class.getName()));
        this.smartDecode.setCandidatePageInfoGetter(this);
        this.smartDecode.setAssistService(this.assistService);
        ImeSessionHolderImpl sessionHolder = new ImeSessionHolderImpl(this.inputService, this.businessService);
        this.smartDecode.init(this.inputService, new SmartEngineCallbackImpl(sessionHolder, this.imeCoreImpl, null));
        this.speechDecode = ((SpeechDecode) this.bundleContext.getServiceSync(SpeechDecode.class.getName()));
        this.speechDecode.init(this.bundleContext, new SpeechEngineCallbackImpl(sessionHolder, this.imeCoreImpl, this.businessService));
        this.speechDecode.initBusiness();
        // searchSugManager and remoteContactManager are not assigned in this class; their readers
        // here guard searchSugManager with null checks, and updateSearchService can be run again
        // later to wire it in.
        this.bundleContext.bindService(ISearchSugManager.class.getName(), this.sugServiceListener);
        this.bundleContext.bindService(IRemoteContactManager.class.getName(), this.remoteContactListener);
    }

    public InputStateSource getImeCore() {
        return this.imeCoreImpl;
    }

    public IImeCore getImeCoreInterface() {
        return this.imeCoreImpl;
    }

    @Override
    public void onSwitchDone(boolean success) {
        this.footnoteShown = success;
    }

    @Override
    public AssistProcessService getAssistProcessService() {
        return this.assistService;
    }

    @Override
    public IImeShow getImeShow() {
        return this.imeShowImpl;
    }

    @Override
    public Handler getHandler() {
        return this.messageHandler;
    }

    @Override
    public LazyInputLogger getCommitListener() {
        return this.inputCallbackManager;
    }

    @Override
    public SoundManager getCaidanManager() {
        return this.pluginManager;
    }

    /**
     * Re-attaches the input callback to the lazy logger, then pushes the connected assist service
     * into every collaborator that took it during setup. It also registers for notices, cancels
     * notification 2, syncs settings and refreshes inputLogCollected. The contact manager is
     * passed on only when it has been set.
     */
    final void onAssistServiceConnected() {
        this.inputCallbackManager.release();
        this.inputCallbackManager.setInputCallback(this.inputCallback);
        this.assistService.setImeInstallListener(this);
        NoticeManager noticeManager = this.assistService.getNoticeManager();
        if (noticeManager != null) {
            noticeManager.registerOnNoticeListener(this);
            noticeManager.cancelNotification(2L);
        }
        syncSettings();
        CrashHelper.setUid(AssistSettings.getTerminalUID(), this.inputService.getApplicationContext());
        this.businessService.setAssistService(this.assistService);
        InputLogger inputLog = this.assistService.getInputLog();
        boolean bool = false;
        if (inputLog != null) {
            bool = inputLog.isInputLogCollected();
        }
        // Stays false when the assist service has no input log.
        this.inputLogCollected = bool;
        this.inputController.setAssistService(this.assistService);
        this.candidateController.setAssistService(this.assistService);
        if (this.remoteContactManager != null) {
            this.inputController.setRemoteContactManager(this.remoteContactManager);
            this.candidateController.setRemoteContactManager(this.remoteContactManager);
        }
        this.editorInfoHandler.setAssistService(this.assistService);
        if (this.voiceManager != null) {
            this.voiceManager.setAssistService(this.assistService);
        }
        if (this.searchSugManager != null) {
            this.searchSugManager.setAssistService(this.assistService);
        }
        InputMethodLogger.onAssistServiceConnected(this.assistService);
    }

    /**
     * Migration and the user-experience save run only when the assist process supplies settings,
     * and completion is signalled to it only after both are done.
     */
    private void syncSettings() {
        IAssistSettings assistSettings = this.assistService.getSettings();
        if (assistSettings != null) {
            this.inputSettings.migrateAssistSettings();
            this.languageSetting.saveUserExperience();
            assistSettings.syncSettingsComplete();
        }
    }

    /**
     * Tears down what initServices and initBusinessService created. The contact listener is always
     * unbound, while the search-suggestion listener is unbound only when a manager was set.
     * Registry entries 17, 18 and 19 are released after their matching decoder or provider has
     * dropped its context, and the data provider clears its assist service before entry 19 goes.
     */
    private void releaseServices() {
        if (this.pluginManager != null) {
            this.pluginManager.release();
        }
        this.inputViewManager.destroy();
        this.inputController.onWindowHidden();
        this.editorInfoHandler.destroy();
        this.skinFontHandler.refresh();
        this.dictionaryManager.onDetach();
        if (this.searchSugManager != null) {
            this.bundleContext.unBindService(this.sugServiceListener);
        }
        this.bundleContext.unBindService(this.remoteContactListener);
        this.assistService.unbind(this);
        this.bundleContext.removeService(IClipBoard.class.getName());
        if (this.clipBoardManager != null) {
            this.clipBoardManager.stopClipBoardListener();
        }
        this.bundleContext.removeService(ICustomPhrase.class.getName());
        this.smartDecode.reset();
        this.smartDecode.releaseContextReference();
        ServiceRegistry.release(this.inputService, 17);
        this.speechDecode.releaseContextReference();
        this.speechDecode.releaseAitalkRecognize();
        ServiceRegistry.release(this.inputService, 18);
        this.businessService.clearAssistService();
        ServiceRegistry.release(this.inputService, 19);
        this.smartDecode.releaseContextReference();
    }

    /**
     * Builds and cross-wires every controller. DefaultInputDataManager (smartStateManager) and
     * InputStateHolder (inputModeManager) are the shared hubs most others are given. Each object
     * is constructed before it is handed on, so the order of these blocks follows their
     * dependencies.
     */
    private void initServices() {
        this.languageSetting = this.businessService.getSettingManager();
        this.inputSettings = this.businessService.getCoreManager();
        this.languageManager = this.businessService.getLanguage();
        this.emoticonManager = new AccessibilityHelper(this.inputService);
        this.pluginManager = new SoundManager(this.inputService, this.businessService.getPluginWrapper());
        this.pluginManager.setCallback(this.languageSetting);
        this.smartStateManager = new DefaultInputDataManager(this.inputService);
        this.smartStateManager.setDataProvider(this.businessService);
        this.smartStateManager.setAssistService2(this.assistService);
        this.smartStateManager.setInputConnectionSource(this.imeCoreImpl);
        this.smartStateManager.setSpeechDecode(this.speechDecode);
        this.smartStateManager.setConfigListener(this.emoticonManager);
        this.inputModeManager = new InputStateHolder(this.inputService);
        this.inputModeManager.initLayoutHelpers(this.languageSetting, this.businessService.getCoreManager());
        this.inputModeManager.setModeListener(this);
        this.inputModeManager.setLayoutListener(this);
        this.inputModeManager.setImeServiceHost(this.businessService);
        // One InputKeyHandler is shared by the function-key handler and both key controllers, so
        // the result handler set on it below serves all three.
        InputKeyHandler inputKeyHandler = new InputKeyHandler();
        this.themeManager = new FunctionKeyHandler(inputKeyHandler, this.bundleContext, null, this.imeCoreImpl);
        this.themeManager.setAccessibilityHelper(this.emoticonManager);
        this.themeManager.setPluginManager(new ImeSessionHolderImpl(this.inputService, this.businessService));
        this.themeManager.setKeyboardStateListener(this);
        this.themeManager.setSpeechStatus(new AssistProcessorImpl());
        inputKeyHandler.setResultHandler(this.emoticonManager);
        // inputController and candidateController get identical wiring; only candidateController
        // also receives the accessibility helper as its view.
        this.inputController = new InputFilter2(this.inputService, this.pluginManager, inputKeyHandler, this.themeManager);
        this.inputController.setInputView(this.imeCoreImpl);
        this.inputController.setSmartDecode(this.smartDecode);
        this.inputController.setAsrInput(this.speechDecode);
        this.inputController.setAssistService(this.assistService);
        this.inputController.setRemoteContactManager(this.remoteContactManager);
        this.inputController.setImeShow(this.imeShowImpl);
        this.inputController.setInputDataManager(this.smartStateManager);
        this.candidateController = new TalkbackKeyHandler(this.inputService, this.pluginManager, inputKeyHandler, this.themeManager);
        this.candidateController.setInputView(this.imeCoreImpl);
        this.candidateController.setSmartDecode(this.smartDecode);
        this.candidateController.setAsrInput(this.speechDecode);
        this.candidateController.setAssistService(this.assistService);
        this.candidateController.setRemoteContactManager(this.remoteContactManager);
        this.candidateController.setImeShow(this.imeShowImpl);
        this.candidateController.setInputDataManager(this.smartStateManager);
        this.candidateController.setView(this.emoticonManager);
        this.skinFontHandler = new DefaultTouchRectManager(this.inputService);
        this.skinFontHandler.setKeyboard(this.inputModeManager);
        this.skinFontHandler.release();
        this.dictionaryManager = new NavBarController(this.inputService);
        this.floatingController = new InputStateChecker(this.imeCoreImpl, this.inputModeManager, this.smartStateManager);
        this.inputViewManager = new InputViewManager(this.inputService, this.smartStateManager);
        // The view manager receives nearly every collaborator at once, with inputController in
        // three parameter positions and candidateController in two, and this manager as the mode
        // listener.
        this.inputViewManager.initComponents(this.imeCoreImpl, this.imeShowImpl, this.smartDecode, this.inputController, this.inputController, this.inputController, this.candidateController, this.floatingController, this.smartStateManager, this.inputModeManager, this.assistService, this, this.candidateController, this.skinFontHandler, this.dictionaryManager, this.pluginManager, this.emoticonManager);
        this.inputViewManager.setItemFocusListener(this.inputController);
        this.inputViewManager.setTouchEventListener(this);
        // The show object can be attached only now that the input view manager exists.
        this.imeShowImpl.attach(this.inputService, this.inputViewManager, this.imeCoreImpl);
        this.inputController.setShareSource(this.inputViewManager);
        this.inputController.setInputStatus(this.inputModeManager);
        this.candidateController.setShareSource(this.inputViewManager);
        this.candidateController.setInputStatus(this.inputModeManager);
        this.smartStateManager.setInputController(this.inputViewManager);
        this.smartStateManager.setKeyboardStatus(this.inputModeManager);
        this.dictionaryManager.setKeyboard(this.inputModeManager);
        this.dictionaryManager.setHost(this.inputViewManager);
        this.dictionaryManager.init();
        this.keyEventHandler = new HardKeyboardHandler(this.inputService);
        this.keyEventHandler.setKeyHandler(this.inputController);
        this.keyEventHandler.setInputStateChecker(this.floatingController);
        this.keyEventHandler.setInputViewManager(this.inputViewManager);
        this.keyEventHandler.setInputModeManager(this.inputModeManager);
        this.keyEventHandler.setInputDataManager(this.smartStateManager);
        this.keyEventHandler.setImeCore(this.imeCoreImpl);
        this.keyboardModeSwitcher = new KeyboardModeSwitcher(this.inputService);
        this.keyboardModeSwitcher.setDecoder(this.smartDecode);
        this.keyboardModeSwitcher.setInputConnection(this.imeCoreImpl);
        this.keyboardModeSwitcher.setKeyState(this.inputModeManager);
        this.keyboardModeSwitcher.setInputManager(this.inputViewManager);
        this.keyboardModeSwitcher.setKeyboardHost(this.smartStateManager);
        // Needs the symbol data of smartStateManager and the setting manager; the current
        // configuration is applied immediately.
        this.configHandler = new ThemeConfigHelper(this.inputService, this.businessService, this.smartStateManager.getSymbolData(), this.languageSetting);
        this.configHandler.applyCurrentConfig();
        this.businessService.getSkin().setInputCallback(this.skinChangeListener);
        this.businessService.getEmoticon().setOnEmoticonChangeListener(this.emoticonChangeListener);
        this.businessService.getCustomSymbol().setOnCustomSymbolChangeListener(this.symbolChangeListener);
        // The voice manager is initialised only after the view manager, show object and decoder
        // exist, and is then given to both key controllers and the stats collector.
        this.voiceManager = new DefaultAlertManager(this.inputService, this.bundleContext);
        this.themeManager.setThemeCallback(this.pluginManager);
        this.voiceManager.onInitialize(this.imeCoreImpl, this.businessService, this.inputModeManager, this.inputViewManager, this.imeShowImpl, this.assistService, this.smartDecode);
        this.voiceManager.setSmartStatus(this.smartDecode);
        this.inputController.setKeyRecorder(this.voiceManager);
        this.candidateController.setKeyRecorder(this.voiceManager);
        this.smartStateManager.setStatsCollector(this.voiceManager);
        // The core receives its controllers only here, so core calls that need them are valid only
        // after initServices has completed.
        this.imeCoreImpl.setControllers(this.inputLogger, this.keyEventHandler, this.inputViewManager, this.inputController, this.inputModeManager, this.inputSettings, this.voiceManager, this.smartDecode, this.languageSetting);
        this.installManager = new ImeInstallManager(this.inputService, this);
        this.installManager.setPluginProvider(this.businessService);
        this.installManager.setSmartDecode(this.smartDecode);
        this.installManager.setAssistService(this.assistService);
        this.installManager.setEngineManager(this.inputModeManager);
        this.installManager.setImeShow(this.imeShowImpl);
        this.editorInfoHandler = new ReceiverManager(this.inputService);
        this.editorInfoHandler.setAssistService(this.assistService);
        this.editorInfoHandler.setSoftWindow(this.imeCoreImpl);
        this.editorInfoHandler.setPluginManager(this.businessService);
        this.editorInfoHandler.setImeShow(this.imeShowImpl);
        this.editorInfoHandler.setImeController(this.smartStateManager);
        this.editorInfoHandler.setKeyboardView(this.inputViewManager);
        this.editorInfoHandler.setSmartDecode(this.smartDecode);
        // The real callback is attached now, and attached again by onAssistServiceConnected after
        // a release; the decoder and both key controllers read candidates through this wrapper.
        this.inputCallbackManager = new LazyInputLogger(this);
        this.inputCallback = new InputLogCallbackImpl(this.imeCoreImpl, this.assistService, this.languageSetting, this.smartDecode, this.inputModeManager, this.inputViewManager, this.businessService, this.speechDecode);
        this.inputCallbackManager.setInputCallback(this.inputCallback);
        this.smartDecode.setInputLogWarpper(this.inputCallbackManager);
        this.inputController.setCandidateSource(this.inputCallbackManager);
        this.candidateController.setCandidateSource(this.inputCallbackManager);
        // Run after inputController, voiceManager and inputViewManager exist, so its inner null
        // checks pass if the search manager is already set.
        updateSearchService();
        this.onlineSkinHandler = new AnimationManagerDelegate(this.inputService, this.businessService);
        this.onlineSkinHandler.setInputMode(this.inputModeManager);
        this.onlineSkinHandler.setInputViewManager(this.inputViewManager);
        this.fontManager = new GuessTranslatePresenter(this.bundleContext.getApplicationContext(), this.inputModeManager, this.smartStateManager, this.imeCoreImpl, this.inputViewManager);
        this.inputController.setCandidateWindow(this.fontManager);
        this.symbolManager = new InputServiceHub(this.bundleContext.getApplicationContext(), this.inputModeManager, this.smartStateManager, this.imeCoreImpl, this.inputViewManager);
        this.symbolManager.attachAssistService(this.assistService);
        this.symbolManager.attachApplication(this.inputService.getApplication());
        this.inputController.setSelectionListener(this.symbolManager);
        this.clipBoardCallBack = new ClipBoardCallBackImpl(this.smartStateManager, this.inputViewManager, this.imeShowImpl, this.inputModeManager, this.inputController);
        // The clipboard is published as a bundle service; releaseServices removes it and stops its
        // listener.
        this.clipBoardManager = new ClipBoardImpl(this.bundleContext.getBundleAppContext(this), this.clipBoardCallBack, this.fontManager, this.symbolManager);
        this.symbolManager.attachClipBoard(this.clipBoardManager);
        this.bundleContext.publishService(IClipBoard.class.getName(), this.clipBoardManager);
        // Registering here routes language changes to notifyInputLangChanged, which needs
        // inputModeManager and themeManager already built.
        this.languageManager.registerOnLanguageChangeListener(this);
        this.inputModeManager.setLanguageManager(this.languageManager);
        this.smartStateManager.setLanguage(this.languageManager);
        this.inputViewManager.setLanguage(this.languageManager);
        this.inputController.setLanguage(this.languageManager);
        this.customPhraseCallBack = new CustomPhraseCallback(this.smartDecode, this.businessService.getPluginWrapper());
        this.customPhraseManager = new CustomPhraseService(this.bundleContext.getApplicationContext(), this.inputSettings, this.customPhraseCallBack);
        this.bundleContext.publishService(ICustomPhrase.class.getName(), this.customPhraseManager);
        this.biuBiuManager = new BiuBiuService(this.bundleContext.getBundleAppContext(this));
        this.biuBiuManager.setAssistService(this.assistService);
        this.bundleContext.publishService(IBiuBiu.class.getName(), this.biuBiuManager);
        this.installManager.setBiuBiu(this.biuBiuManager);
        this.bundleContext.publishService(IGreeting.class.getName(), new GreetingService());
        this.skinManager = new GameListLoader();
        // Must come last: it wires the clipboard, biubiu and custom-phrase objects created just
        // above into the view manager, input controller and data manager.
        bindPluginCallbacks();
    }

    @Override
    public TranslateModeManager getPhraseProvider() {
        // Created on first request, because it needs the view manager of inputController;
        // onDestroy resets it to null.
        if (this.promptController == null) {
            this.promptController = new TranslateModeManager(this.inputService, this.assistService, this.imeCoreImpl, this.inputModeManager, this.inputController.getViewManager());
        }
        return this.promptController;
    }

    /**
     * Does nothing until searchSugManager is set. Otherwise it gives the manager the core, show
     * object, decoder and assist service, and registers it with each collaborator that already
     * exists, so calling it again after the manager arrives completes the wiring.
     */
    final void updateSearchService() {
        if (this.searchSugManager != null) {
            this.searchSugManager.setIImeCore(this.imeCoreImpl);
            this.searchSugManager.setIImeShow(this.imeShowImpl);
            this.searchSugManager.setSmartDecode(this.smartDecode);
            this.searchSugManager.setAssistService(this.assistService);
            if (this.inputController != null) {
                this.inputController.setSearchSugManager(this.searchSugManager);
            }
            if (this.voiceManager != null) {
                this.voiceManager.setSearchManager(this.searchSugManager);
            }
            if (this.inputViewManager != null) {
                this.searchSugManager.setSearchCandidateCallback(this.inputViewManager.asSearchSugCallback());
            }
        }
    }

    /**
     * The plugin-init listener is set only when the data provider has a plugin wrapper.
     */
    private void bindPluginCallbacks() {
        this.inputViewManager.setKeyListener(this.clipBoardManager);
        this.inputViewManager.setBiuBiuListener(this.biuBiuManager);
        this.inputController.setEmojiSource(this.clipBoardManager);
        this.inputController.setBiuBiu(this.biuBiuManager);
        this.smartStateManager.setCustomPhrase(this.customPhraseManager);
        this.smartStateManager.setBiuBiu(this.biuBiuManager);
        if (this.businessService.getPluginWrapper() != null) {
            this.businessService.getPluginWrapper().setPluginInitFinishListener(this.pluginInitListener);
        }
    }

    @Override
    public View onCreateInputView() {
        // The force-update flag is cleared right after the toast, so the tip shows once per
        // update.
        if (RunConfig.isEnabledSkinForceUpdated()) {
            ToastUtils.show(this.inputService, StringRes.skin_force_update_tip, true);
            RunConfig.setEnabledSkinForceUpdated(false);
        }
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onCreateInputView();
        }
        return this.inputViewManager.createInputView();
    }

    @Override
    public void onInputViewCreated(View inputView) {
        this.inputViewManager.onViewAttached(inputView);
    }

    @Override
    public View onCreateCandidatesView() {
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onCreateCandidatesView();
        }
        // Returning null in simple mode means the service gets no candidates view.
        return this.inputModeManager.isSimpleMode() ? null : this.inputViewManager.getCandidateContainer();
    }

    @Override
    public void onStartInput(EditorInfo editorInfo, boolean restarting) {
        String packageName = null;
        if (editorInfo != null) {
            packageName = editorInfo.packageName;
        }
        if ((packageName != null) && (this.inputLogger != null)) {
            this.inputLogger.setSpanEnabled(GameConfig.GAME_PACKAGES.contains(packageName));
        }
        this.skinManager.checkUpdate();
        // The third argument is always false here, whether or not the input is restarting.
        this.inputModeManager.startInput(this.inputService.isInputViewShown(), editorInfo, false);
        this.inputViewManager.onEditorInfo(editorInfo, restarting);
        if (this.voiceManager != null) {
            this.voiceManager.onStartInput(editorInfo);
        }
        handleEditorInfo(editorInfo);
        if (this.editorInfoHandler != null) {
            this.editorInfoHandler.onStartInput(editorInfo);
        }
        // editorInfo is dereferenced here without a null check, even though the start of the
        // method allowed null.
        this.inputCallbackManager.inputEditorChange(editorInfo.packageName, editorInfo.inputType, editorInfo.imeOptions);
        CrashHelper.onStartInput(editorInfo.packageName);
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onStartInput(editorInfo);
        }
        IInputSessionData inputSessionData = this.imeCoreImpl.getInputSessionData();
        if (inputSessionData != null) {
            inputSessionData.onStartInput(editorInfo);
        }
    }

    /**
     * Forwards the editor to the receiver manager for committing pending input, when it exists.
     */
    private void handleEditorInfo(EditorInfo editorInfo) {
        if (this.editorInfoHandler != null) {
            this.editorInfoHandler.commitPendingInput(editorInfo);
        }
    }

    @Override
    public void onFinishInput() {
        hideStatusIcon();
        this.inputViewManager.onActivate();
        if (this.inputLogger != null) {
            this.inputLogger.setSpanEnabled(false);
        }
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onFinishInput();
        }
        IInputSessionData inputSessionData = this.imeCoreImpl.getInputSessionData();
        if (inputSessionData != null) {
            inputSessionData.onFinishIput();
        }
    }

    @Override
    public void onUnbindInput() {
        this.inputService.setCandidatesViewShown(false);
        this.inputService.hideWindow();
        if ((this.imeCoreImpl.isInputViewShown()) && (getInputView().getWindowToken() != null) && (getInputView().getWindowToken().isBinderAlive())) {
            this.inputService.requestHideSelf(0);
        }
    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        sendLayoutMessage();
        RunConfig.increaseInputMethodOpenTime();
        // While direct-boot data is being moved, the voice manager is not restarted.
        boolean bool = DirectBootManager.getInstance().isInMoving();
        if ((this.voiceManager != null) && (!bool)) {
            this.voiceManager.onRestartInput(editorInfo);
        }
        this.onlineSkinHandler.onStartInputView();
        // Clears the previous candidates of the decoder model, if one exists, before the new
        // editor is used.
        ComposingController decoderState = this.imeCoreImpl.getDecoderState();
        if (decoderState != null) {
            TextCandidateProvider decoderModel = decoderState.getModel();
            if (decoderModel != null) {
                decoderModel.clearAll();
            }
        }
        switchToHardKeyboard(this.inputService.getResources().getConfiguration());
        this.inputModeManager.startInput(this.inputService.isInputViewShown(), editorInfo, false);
        this.inputViewManager.onStartInputView(editorInfo);
        // An editor asking for the biubiu panel through its private options gets it opened
        if (!TextUtils.isEmpty(editorInfo.privateImeOptions)
                && this.bundleContext.getApplicationContext().getString(StringRes.biubiu_private_options).equals(editorInfo.privateImeOptions)
                && this.messageHandler != null) {
            // Message 6 with arg1 20 is delayed 120 ms while the float keyboard is available and
            // sent at once otherwise.
            Message message = this.messageHandler.obtainMessage(6, 20, 0);
            if (FloatKeyboardState.isFloatAvailable()) {
                this.messageHandler.sendMessageDelayed(message, 120L);
            } else {
                this.messageHandler.sendMessage(message);
            }
        }
        // The layout is announced for accessibility only on a fresh start, not on a restart.
        if ((!restarting) && (this.emoticonManager != null)) {
            AccessibilityHelper accessibilityHelper = this.emoticonManager;
            View view = getInputView();
            int i = this.inputModeManager.getLayout();
            SoftWindowCallback softWindowCallback = new SoftWindowCallback(this);
            accessibilityHelper.announceLayout(view, i, softWindowCallback);
        }
        this.smartDecode.startInputView();
        this.smartDecode.reset();
        this.smartDecode.setInputPannel(this.inputModeManager.getSubMode(8), this.inputModeManager.getSubMode(1));
        this.smartDecode.setMixEnglishInputEnable(this.languageSetting.isMixInputEnable());
        this.speechDecode.startInputView(editorInfo.inputType, editorInfo.imeOptions, editorInfo.packageName);
        this.inputController.onStartInput(editorInfo);
        IFont font = this.businessService.getFont();
        if (font != null) {
            font.onStartInputView();
        }
        this.smartDecode.pauseRelearn();
        // Because collectLog also calls LogAgent.startInputView for code 1223, this line both
        // counts the opening and marks its start.
        collectLogWithArgs("1223", 1);
        OpLogUtils.collectStat("1223", 1);
        logLayoutSwitch();
        this.inputLogger.reset();
        InputLogger inputLog = null;
        if (this.assistService != null) {
            inputLog = this.assistService.getInputLog();
        }
        if (inputLog != null) {
            this.inputLogCollected = inputLog.isInputLogCollected();
        } else {
            this.inputLogCollected = false;
        }
        if (LogAgent.isCollectNewUserLog()) {
            StatCollector.logFoldEvent(RunConfig.getLayoutID(), this.inputModeManager.getLayout(), true);
        }
        // Cancels the delayed message 4 that onFinishInputView scheduled, so it fires only if the
        // keyboard stays hidden for the full delay.
        this.messageHandler.removeMessages(4);
        this.imeCoreImpl.updateEnglishCapitalize();
        if (this.smartStateManager != null) {
            CustomCandHandler wordBank = this.smartStateManager.getWordBank();
            if (wordBank != null) {
                wordBank.deleteInvalidCustom();
            }
        }
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onStartInputView(editorInfo);
        }
        // Zero means the first show has not been recorded; the timestamp is written only once.
        if (0L == RunConfig.getSoftKeyboardFirstShowedTime()) {
            RunConfig.setSoftKeyboardFirstShowedTime(System.currentTimeMillis());
        }
        boolean bool2 = VibrateHelper.isLinearMotor(this.bundleContext.getApplicationContext());
        boolean bool1 = Settings.isMultiStageVibrationEnabled();
        int i = Settings.getInt("setting_vibrate_duration", 0);
        // Keep the system vibration state in line with the keyboard's vibration settings
        if (!KeyboardDisplaySettings.hasLastVibrateConfig()) {
            // Without a stored config: linear motor plus multi-stage enables vibration and stores
            // mode 2 value 1. Otherwise a duration of, say, 30 enables it and stores mode 1 value
            // 30. Otherwise it is disabled with mode 1.
            if ((bool2) && (bool1)) {
                KeyboardDisplaySettings.sendVibrateBroadcast(this.bundleContext.getApplicationContext(), 1);
                RunConfig.setLastVibMode(2);
                RunConfig.setLastVibValue(1);
            } else if (i > 0) {
                KeyboardDisplaySettings.sendVibrateBroadcast(this.bundleContext.getApplicationContext(), 1);
                RunConfig.setLastVibMode(1);
                RunConfig.setLastVibValue(i);
            } else {
                KeyboardDisplaySettings.sendVibrateBroadcast(this.bundleContext.getApplicationContext(), 0);
                RunConfig.setLastVibMode(1);
            }
        } else if ((bool2) && (bool1) && (!KeyboardDisplaySettings.isVibrateEnabled(this.bundleContext.getApplicationContext()))) {
            KeyboardDisplaySettings.sendVibrateBroadcast(this.bundleContext.getApplicationContext(), 1);
        } else if ((!bool1) && (KeyboardDisplaySettings.isVibrateEnabled(this.bundleContext.getApplicationContext())) && (i <= 0)) {
            KeyboardDisplaySettings.sendVibrateBroadcast(this.bundleContext.getApplicationContext(), 0);
        }
        if (this.fontManager != null) {
            this.fontManager.scheduleCheck();
        }
        if (this.symbolManager != null) {
            this.symbolManager.handleSearchQuery(editorInfo.packageName);
        }
        if ((this.languageManager != null) && (Logging.isDebugLogging())) {
            Logging.d("ImeManager", "current language : " + this.languageManager.getCurrentLanguage());
        }
    }

    /**
     * Counts the current layout id under its own statistics code: ids 0 to 3 map to 1272 to 1275
     * and id 4 to 1321; any other id logs nothing.
     */
    private void logLayoutSwitch() {
        switch (RunConfig.getLayoutID()) {
            case 0:
                collectLogWithArgs("1272", 1);
                break;
            case 1:
                collectLogWithArgs("1273", 1);
                break;
            case 2:
                collectLogWithArgs("1274", 1);
                break;
            case 3:
                collectLogWithArgs("1275", 1);
                break;
            case 4:
                collectLogWithArgs("1321", 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        sendClearMessage();
        if (this.voiceManager != null) {
            this.voiceManager.onHide();
        }
        this.inputViewManager.onShow();
        this.inputViewManager.clearSelection();
        this.inputController.onImeHide();
        this.onlineSkinHandler.onFinishInputView();
        if (LogAgent.isCollectNewUserLog()) {
            StatCollector.logFoldEvent(RunConfig.getLayoutID(), this.inputModeManager.getLayout(), false);
        }
        this.messageHandler.sendEmptyMessageDelayed(4, 300000L);
        ImageLoader.getWrapper().clear();
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onFinishInputView();
        }
        sendLayoutMessage();
    }

    /**
     * In simple mode with the view shown, a key with type 15 and code -1 goes through the input
     * controller. The pooled KeyTouchData is recycled right after handling, so handlers must not
     * keep it.
     */
    private void sendLayoutMessage() {
        if ((this.inputModeManager.isSimpleMode()) && (this.inputViewShown)) {
            KeyTouchData keyTouchData = KeyTouchData.obtain(15, -1, 0, null);
            this.inputController.handleKey(keyTouchData);
            keyTouchData.recycle();
        }
    }

    /**
     * Only during speech input is a key with type 3 and code -1076 sent through the input
     * controller; the same obtain, handle and recycle pattern applies.
     */
    private void sendClearMessage() {
        if (this.inputModeManager.isSpeechInput()) {
            KeyTouchData keyTouchData = KeyTouchData.obtain(3, -1076, 0, null);
            this.inputController.handleKey(keyTouchData);
            keyTouchData.recycle();
        }
    }

    /**
     * Only the icon shown in simple mode is hidden here; the flag is cleared so a second call does
     * nothing.
     */
    private void hideStatusIcon() {
        if ((this.inputModeManager.isSimpleMode()) && (this.statusIconShown)) {
            this.inputService.hideStatusIcon();
            this.statusIconShown = false;
        }
    }

    @Override
    public boolean onHidingWindow() {
        this.inputViewManager.onDestroyInput();
        return this.smartStateManager.getSymbolData().getCandidateState().isHidingHandled();
    }

    @Override
    public void onWindowShown() {
        this.inputViewManager.onLayoutShow();
    }

    @Override
    public void onWindowHidden() {
        sendClearMessage();
        this.businessService.onReady();
        this.smartDecode.saveUserWordsToDictionary(false);
        this.smartDecode.hideInputView();
        this.smartDecode.resumeRelearn();
        this.speechDecode.hideInputView();
        this.imeCoreImpl.commit(true);
        this.smartDecode.reset();
        this.smartDecode.resetChoice();
        this.inputController.clearState();
        NoticeManager noticeManager = this.assistService.getNoticeManager();
        if (noticeManager != null) {
            noticeManager.save();
        }
        this.inputModeManager.reset();
        if (this.voiceManager != null) {
            this.voiceManager.onShow();
        }
        this.inputViewManager.clearSugs();
        this.inputViewManager.clearSelection();
        this.inputViewManager.onLayoutHide();
        this.onlineSkinHandler.onWindowHidden();
        AdapterDataGetter.resetQuoteState();
        hideStatusIcon();
        this.keyEventHandler.handleWindowHidden(this.inputService, this.keyEventHandler, this.smartStateManager);
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onWindowHidden();
        }
        checkPeriodicTasks();
        runSerialTasks();
        if (this.fontManager != null) {
            this.fontManager.resetTrigger();
        }
        if (this.symbolManager != null) {
            this.symbolManager.onStart();
        }
    }

    /**
     * The custom-candidate notice loads on every hide when the helpers exist. The daily notice
     * check uses the absolute time difference, so a clock set backwards by a day or more also
     * triggers it; with lastSettingsCheckTime still 0, the first portrait hide triggers it.
     */
    private void checkPeriodicTasks() {
        if (this.smartStateManager != null) {
            CustomCandHandler wordBank = this.smartStateManager.getWordBank();
            if (wordBank != null) {
                CustomCandNoticeManager customCandHelper = wordBank.getCustomCandHelper();
                if (customCandHelper != null) {
                    customCandHelper.loadCustomCandNotice();
                }
            }
        }
        // At most once a day
        if ((!this.inputModeManager.isLandscape()) && (Math.abs(System.currentTimeMillis() - this.lastSettingsCheckTime) >= 86400000L) && (this.assistService != null)) {
            AsyncExecutor.executeSerial(new NoticeCheckTask(this));
        }
    }

    /**
     * Unlike the daily check, this task is queued on every portrait hide while the assist service
     * exists.
     */
    private void runSerialTasks() {
        if ((!this.inputModeManager.isLandscape()) && (this.assistService != null)) {
            AsyncExecutor.executeSerial(new MenuIconNoticeTask(this));
        }
    }

    @Override
    public boolean onEvaluateFullscreenMode(boolean isFullscreen) {
        boolean fullscreenAllowed = true;
        boolean fullscreen = false;
        if (this.inputModeManager.getLayout() != 52 && !this.inputModeManager.isSimpleMode()) {
            EditorInfo editorInfo = this.imeCoreImpl.getEditorInfo();
            if (isFullscreen && (editorInfo == null || (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0) && this.inputModeManager.isLandscape()) {
                if (!this.languageSetting.isLandKeyboardFull() && !OplusAdapterUtil.isInSplitScreenMode() && !OplusAdapterUtil.isInFloatingWindowMode()) {
                    fullscreenAllowed = false;
                }
                // In this condition && binds tighter than ||, so a null editor alone passes;
                // otherwise every float check and the final floating-window alternative must hold
                // together.
                if (editorInfo == null || !this.languageSetting.isFloatModeEnabled(editorInfo.packageName) && !FloatKeyboardState.isFloatAvailable() && !FloatKeyboardState.isLocked()
                        && (RunConfig.isFloatingWindowForceShowNormalMode()
                        || !OplusAdapterUtil.isInFloatingWindowMode())) {
                    fullscreen = fullscreenAllowed;
                }
            }
        }
        // The same answer is stored in the state checker and the view manager, so they always
        // agree with what the service is told.
        this.floatingController.setFlag(fullscreen);
        if (this.inputViewManager != null) {
            this.inputViewManager.setFloatEnabled(fullscreen);
        }
        return fullscreen;
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets insets) {
        this.inputViewManager.onComputeInsets(insets);
    }

    @Override
    public void onConfigureWindow(Window win, boolean isFullscreen, boolean isCandidatesOnly) {
        this.inputViewManager.onWindowShown(win, isFullscreen, isCandidatesOnly);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        if (this.inputLogger != null) {
            DecodeResult decodeResult = this.smartStateManager.getDecodeResult();
            if (((decodeResult != null) && (SmartResultType.getDecodeType(decodeResult.getResultType()) == 67108864)) || (this.imeCoreImpl.getComposingChanged())) {
                this.inputLogger.onSelectionUpdate(candidatesEnd, candidatesStart, newSelEnd, newSelStart, oldSelEnd, oldSelStart, false);
            } else {
                this.inputLogger.onSelectionUpdate(candidatesEnd, candidatesStart, newSelEnd, newSelStart, oldSelEnd, oldSelStart, true);
            }
        }
        if ((this.inputLogCollected) && (this.inputCallbackManager != null)) {
            this.inputCallbackManager.inputCursorChange(newSelEnd, newSelStart, null);
        }
        // Capitalization is re-evaluated only when the old selection was a caret (start equals
        // end), not after a range selection.
        if (oldSelEnd == oldSelStart) {
            this.imeCoreImpl.updateEnglishCapitalize();
        }
    }

    @Override
    public void onUpdateCursorAnchorInfo(float cursorAnchorInfoRight, float cursorAnchorInfoTop, float cursorAnchorInfoBottom) {
        this.inputViewManager.onMagicMove(cursorAnchorInfoRight, cursorAnchorInfoTop, cursorAnchorInfoBottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key down and key up go to the same handler, which reads the action from the event
        // itself.
        return this.keyEventHandler.handleKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.keyEventHandler.handleKeyEvent(event);
    }

    /**
     * A hardware keyboard the system reports, at the start or in its configuration change, is
     * switched to as the program's own change (KeyboardModeSwitcher), which takes the hardware
     * keyboard's mode. Configuration.keyboard 3 is KEYBOARD_12KEY.
     */
    private boolean switchToHardKeyboard(Configuration configuration) {
        if (!this.smartStateManager.getAdapter().isSystemConfigChanged()
                || !PhoneInfoUtils.hasHardKeyboard(configuration) || this.inputModeManager.isSimpleMode()) {
            return false;
        }
        this.keyboardModeSwitcher.switchKeyboard(1, configuration.keyboard == 3 ? 0 : 1);
        // A true result makes onConfigurationChanged return at once, leaving the rest to the mode
        // switcher.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (switchToHardKeyboard(newConfig)) {
            return;
        }
        sendClearMessage();
        boolean hasHardKeyboard = PhoneInfoUtils.hasHardKeyboard(newConfig);
        int displayState;
        int modeFlags;
        // Since switchToHardKeyboard returned false, the else branch is reached only in simple
        // mode with a changed system config and a hard keyboard, and there the current flags are
        // kept.
        if (!(this.smartStateManager.getAdapter().isSystemConfigChanged() && hasHardKeyboard)) {
            if (hasHardKeyboard) {
                // Configuration.KEYBOARD_QWERTY is 2: a QWERTY hard keyboard gives display 1 and
                // flags 1, any other hard keyboard display 0 and flags 1, and no hard keyboard 0
                // and 0.
                if (newConfig.keyboard == 2) {
                    displayState = 1;
                    modeFlags = 1;
                } else {
                    displayState = 0;
                    modeFlags = 1;
                }
            } else {
                displayState = 0;
                modeFlags = 0;
            }
        } else {
            modeFlags = this.inputModeManager.getModeFlags();
            displayState = this.inputModeManager.getDisplayState();
        }
        if (this.smartStateManager.applyConfiguration(newConfig)) {
            this.inputViewManager.hideGuide();
        }
        int changes = this.inputModeManager.onConfigurationChanged(this.inputService, newConfig, modeFlags, displayState);
        this.imeCoreImpl.commit(true);
        this.inputViewManager.clearSelection();
        if ((changes & 0x80) != 0) {
            this.smartDecode.clear();
        }
        if ((changes & 0x20) != 0) {
            if (!this.inputModeManager.isSimpleMode() && this.statusIconShown) {
                this.inputService.hideStatusIcon();
                this.statusIconShown = false;
            }
            if (this.inputService.isInputViewShown() && this.inputModeManager.isSimpleMode() && this.inputModeManager.getDisplayState() == 1) {
                Toast.makeText(this.bundleContext.getApplicationContext(), StringRes.toast_hard_keyboard_tip, Toast.LENGTH_SHORT).show();
            }
            InputConnection inputConnection = this.imeCoreImpl.getInputConnection();
            if (inputConnection != null) {
                // The mask 7 combines META_SHIFT_ON, META_ALT_ON and META_SYM_ON, so every
                // modifier latched on the old keyboard is released.
                inputConnection.clearMetaKeyStates(7);
            }
            InputModeUtils.onHardKeyboardChanged();
        }
        this.inputController.onFinishInput();
        this.inputViewManager.onConfigurationChanged(newConfig);
        this.dictionaryManager.refreshDimens();
        this.configHandler.onConfigChanged(newConfig);
        this.voiceManager.onConfigChanged(newConfig);
    }

    @Override
    public void onModeChanged(int mode) {
        this.inputViewManager.setCandidateCount(mode);
        updateWindowFlags(mode);
        this.smartStateManager.getAdapter().setShowFootnote(this.keyEventHandler.shouldShowFootnote());
        this.onlineSkinHandler.onModeChanged(mode);
        if (this.smartDecode != null) {
            this.smartDecode.setInputPannel(this.inputModeManager.getSubMode(8), this.inputModeManager.getSubMode(1));
        }
    }

    @Override
    public void refresh2() {
        // Asks the service to re-evaluate fullscreen, which calls back into
        // onEvaluateFullscreenMode.
        if (this.inputService != null) {
            this.inputService.updateFullscreenMode();
        }
    }

    @Override
    public void refresh() {
        this.onlineSkinHandler.onAllTouchEvent();
    }

    /**
     * Example: mode 0x84 contains bit 4, so the key handler updates the icon and returns the new
     * shown flag; mode 0x10 touches none of bits 4, 0x80 or 0x100 and leaves it alone.
     */
    private void updateWindowFlags(int mode) {
        if ((mode & 4) > 0 || (mode & 0x80) > 0 || (mode & 0x100) > 0) {
            this.statusIconShown = this.keyEventHandler.updateStatusIcon(this.inputModeManager, this.inputService, this.statusIconShown);
        }
    }

    @Override
    public void onStateChanged(int state) {
        boolean bool;
        if ((state & 4) != 0 || (state & 0x10) != 0 || (0x1000000 & state) != 0) {
            refreshInputMode(state);
            if (this.voiceManager != null) {
                this.voiceManager.onThemeChanged(this.inputModeManager.getLayout());
            }
            int i = this.inputModeManager.getSubMode(4);
            int j = this.inputModeManager.getSubMode(16);
            int k = RunConfig.getLayoutID();
            if ((i == 1) && (j == 1) && (k == 0 || k == 3)) {
                this.inputLogger.setComposingEnabled(true);
            } else {
                this.inputLogger.setComposingEnabled(false);
            }
        }

        // Bit 0x80 sets upper case from sub-mode 128 being non-zero; with bits 8 and 64 also
        // present, the voice manager gets the whole state value.
        if ((state & 0x80) != 0) {
            bool = this.inputModeManager.getSubMode(128) != 0;
            this.smartDecode.setEnglishUpperCase(bool);
            if (FlagUtils.hasFlag(state, 8) && FlagUtils.hasFlag(state, 64)) {
                this.voiceManager.onThemeChanged(state);
            }
        }
        // The sub-input-method flag is true exactly for layout ids 1, 2 and 4, and is recomputed
        // on every state change.
        if (this.smartDecode != null) {
            int m = RunConfig.getLayoutID();
            bool = false;
            if (m == 1) bool = true;
            if (m == 2) bool = true;
            if (m == 4) bool = true;
            this.smartDecode.setSubInputMethodNum(bool);
        }
    }

    private void refreshInputMode(int state) {
        // The mode is derived from sub-modes 4 and 16, not from the state bits passed in.
        applyInputMode(this.inputModeManager.getSubMode(4), this.inputModeManager.getSubMode(16));
    }

    /**
     * A method and layout pair of 15/15 or 14/14 with engine type 1 or 2 selects that engine with
     * mode 0. Any other pair, or another engine type, falls through to the default mode.
     */
    private void applyInputMode(int method, int layout) {
        LanguageInfo languageInfo = this.languageManager.getCurrentLanguage();
        if ((languageInfo != null) && (isChineseEnglishMode(method, layout))) {
            if (languageInfo.getEngineType() == 1) {
                this.smartDecode.setInputMode(1, 0, "", null);
                return;
            }
            if (languageInfo.getEngineType() == 2) {
                this.smartDecode.setInputMode(2, 0, "", null);
                return;
            }
        }
        setDefaultInputMode(method, layout);
    }

    private boolean isChineseEnglishMode(int method, int layout) {
        return ((method == 15) && (layout == 15)) || ((method == 14) && (layout == 14));
    }

    /**
     * Builds the mode bits. Example: method 0 with double-pinyin set and mix on gives 16|8 = 24,
     * and layout 1 then gives 24|0x100, since correction requires double-pinyin off. Method 1 with
     * layout 2 gives 8|0x400. Method 0 without double-pinyin or mix, default layout, correction
     * on, not simple gives 1|0x20200.
     */
    private void setDefaultInputMode(int method, int layout) {
        int methodBits = 1;
        switch (method) {
            case 0:
                if (Settings.getShuangpinSetting() != 0) {
                    methodBits = 16;
                }
                if (this.languageSetting.isMixInputEnable()) {
                    methodBits |= 8;
                }
                break;
            case 1:
                methodBits = 8;
                break;
            case 2:
                methodBits = 2;
                break;
            default:
                break;
        }
        int mode;
        switch (layout) {
            case 1:
                mode = Settings.isQwertyCorrectionEnable() && !this.inputModeManager.isSimpleMode() && Settings.getShuangpinSetting() == 0
                        ? methodBits | 0x20100 : methodBits | 0x100;
                break;
            case 2:
                mode = methodBits | 0x400;
                break;
            case 3:
            case 7:
                mode = methodBits | 2;
                break;
            default:
                mode = Settings.isQwertyCorrectionEnable() && !this.inputModeManager.isSimpleMode() && Settings.getShuangpinSetting() == 0
                        ? methodBits | 0x20200 : methodBits | 0x200;
                break;
        }
        this.smartDecode.setInputMode(0, mode, "", null);
    }

    @Override
    public void install(String url, int type, String path, DownloadExtraBundle extra, ImeInstallResultListener listener) {
        if (listener == null) {
            throw new NullPointerException("assist process install result listener is null");
        }
        if (this.installManager == null) {
            listener.onImeInstallFinish(type, url, path, 255);
        } else {
            this.installManager.startInstall(url, type, path, extra, listener);
        }
    }

    /**
     * Each registration has its own try block, so a failure of the intent receiver does not stop
     * the package receiver or the settings observer. The rebuild-log action is added only when
     * that debug logging is on.
     */
    private void registerReceivers() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.iflytek.inputmethod.commit");
            intentFilter.addAction("action_recover_all");
            intentFilter.addAction("action_update_key_font_size");
            intentFilter.addAction("action_update_key_capital");
            intentFilter.addAction("launch_from_notice");
            intentFilter.addAction("action_delete_gp_plugin");
            intentFilter.addAction("action_stop_gp_plugin");
            intentFilter.addAction("action_stop_gp_manager");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction(SettingConstants.ACTION_ENGINE_PARAM_CHANGED);
            intentFilter.addAction(SettingConstants.ACTION_DISMISS_INPUT_VIEW);
            intentFilter.addAction(ShareUtils.ACTION_SHARE_SUCCESS);
            intentFilter.addAction(SearchSugConstants.ACTION_SWITCH_SHOW_FIXED_VIEW);
            intentFilter.addAction(SettingConstants.ACTION_INPUT_WINDOW_MODE_CHANGED);
            if (RebuildLog.isDebugLogging()) {
                intentFilter.addAction("action_rebuild_log");
            }
            this.inputService.registerReceiver(this.inputReceiver, intentFilter);
        } catch (Exception ex) {
        }
        try {
            registerPackageReceiver();
        } catch (Exception ex) {
        }
        registerSettingsObserver();
    }

    /**
     * The guard prevents a second observer. The main-looper handler makes change callbacks run on
     * the main thread, and false means only the accessibility_enabled setting itself is watched,
     * not its descendants.
     */
    private void registerSettingsObserver() {
        if (this.settingsObserver == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            this.settingsObserver = new SettingsObserver(this, handler);
            try {
                ContentResolver contentResolver = this.inputService.getContentResolver();
                Uri uri = android.provider.Settings.Secure.getUriFor("accessibility_enabled");
                contentResolver.registerContentObserver(uri, false, this.settingsObserver);
            } catch (Throwable throwable) {
                if (Logging.isDebugLogging()) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    private void unregisterSettingsObserver() {
        // Failures are only printed in debug builds; the observer field is left as it is.
        if (this.settingsObserver != null) {
            try {
                this.inputService.getContentResolver().unregisterContentObserver(this.settingsObserver);
            } catch (Throwable throwable) {
                if (Logging.isDebugLogging()) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * PACKAGE_REMOVED intents carry a package: data URI, so the filter must declare that scheme or
     * the broadcast would not match.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        this.inputService.registerReceiver(this.packageReceiver, intentFilter);
    }

    private void processPluginNotice(NoticeItem noticeItem) {
        // Background-plugin notices are dropped when the data provider has no plugin wrapper.
        if (this.businessService.getPluginWrapper() != null) {
            this.businessService.getPluginWrapper().processBackgroundPlugin(noticeItem);
        }
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Only state 0 posts message 3, and releaseResources removes any such message still
        // pending.
        if (state == 0) {
            this.messageHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void updateComposing(int composingStart, int composingEnd, int candidateStart, int candidateEnd, int composingType, int x, int y) {
        this.inputController.onTranslateEvent(composingStart, composingEnd, candidateStart, candidateEnd, composingType, x, y);
        switch (composingStart) {
            case 2:
                if (this.smartStateManager != null) {
                    DecodeResult decodeResult = this.smartStateManager.getDecodeResult();
                    if (decodeResult == null) {
                        this.smartDecode.reset();
                    } else if ((SmartResultType.getDecodeType(decodeResult.getResultType()) == 50331648) && (this.inputModeManager.getSubMode(16) == 1)) {
                        this.smartDecode.reset();
                    } else {
                        if ((this.inputModeManager.getSubMode(4) == 0) || (this.inputModeManager.getSubMode(4) == 2) || (this.inputModeManager.getSubMode(4) == 3)) {
                            this.smartDecode.resetChoice();
                        }
                        if (SmartResultType.isPredict(decodeResult.getResultType())) {
                            this.smartDecode.reset();
                        }
                    }
                }
                break;
            case 3:
                this.smartDecode.clear();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCandidateSelected(int idx) {
        RunConfig.addCommaAfterSpeechResult(idx);
    }

    @Override
    public boolean isComposingActive() {
        return RunConfig.isAutoIgnoreComma();
    }

    @Override
    public void onNotice(NoticeItem item, boolean status) {
        if ((item != null) && (item.mTypeId == 1004) && (item.mShowId == 2000)) {
            processPluginNotice(item);
            return;
        }
        if ((item != null) && (item.mTypeId == 1027)) {
            handleDownloadNotice(item);
            return;
        }
        Message msg = Message.obtain();
        msg.obj = item;
        msg.arg1 = (status ? 1 : 0);
        msg.what = 1;
        this.messageHandler.sendMessage(msg);
    }

    @Override
    public void onServiceDisconnected(String serviceName, int reason) {
    }

    /**
     * A null item skips showing a notice, but a true status still reaches the view manager with
     * code 512 unless a popup is showing.
     */
    void handleNotice(NoticeItem item, boolean status) {
        if ((item != null) && (this.smartStateManager != null)) {
            this.smartStateManager.setHostListener(this);
            this.smartStateManager.showNotice(item);
        }
        if ((this.inputViewManager != null) && (status) && (!this.inputViewManager.isPopupShowing())) {
            this.inputViewManager.accept(512, null);
        }
    }

    @Override
    public void onNoticeChanged() {
        if ((this.inputViewManager != null) && (!this.inputViewManager.isPopupShowing())) {
            this.inputViewManager.accept(512, null);
        }
    }

    @Override
    public void collectLog(String name, int count) {
        LogAgent.collectStatLog(name, count);
        if ("1223".equals(name)) {
            LogAgent.startInputView();
        }
    }

    private void collectLogWithArgs(String name, int count) {
        collectLog(name, count);
    }

    @Override
    public void collectLog(String name, Map map) {
        LogAgent.collectLog(name, map);
    }

    @Override
    public void collectLog(String name, String value, Map map) {
        LogAgent.collectLog(name, value, map);
    }

    @Override
    public void collectErrorLog(ErrorLog log) {
        LogAgent.collectLog("errorlog", log);
    }

    @Override
    public InputLogger getInputLogger() {
        InputLogger inputLog = null;
        if (this.assistService != null) {
            inputLog = this.assistService.getInputLog();
        }
        return inputLog;
    }

    @Override
    public int getFirstVisibleCandidatePosition() {
        return this.inputViewManager.getInputHeight();
    }

    @Override
    public int getVisibleCandidateCount() {
        return this.inputViewManager.getInputWidth();
    }

    public View getInputView() {
        return this.inputViewManager.getInputView();
    }

    @Override
    public void uploadLogForce(int type) {
        LogAgent.uploadLogByType(type);
    }

    @Override
    public void collectCustomEmoticon(List<CustomEmoticon> list) {
    }

    /**
     * Runs only when the assist service, its download helper and the decoder all exist; the task
     * uses the parallel executor, not the serial one.
     */
    private void handleDownloadNotice(NoticeItem item) {
        if ((this.assistService != null) && (this.assistService.getDownloadHelper() != null) && (this.smartDecode != null)) {
            AsyncExecutor.execute(new NoticeDownloadTask(this, item));
        }
    }

    /**
     * Silently ignored when the assist service or its notice manager is absent.
     */
    final void removeMenuItem(int id) {
        if (this.assistService != null) {
            NoticeManager noticeManager = this.assistService.getNoticeManager();
            if (noticeManager != null) {
                noticeManager.removeListMenuItem(id);
            }
        }
    }

    /**
     * true writes 0 and false writes 1 to field 131072; nothing happens before initServices has
     * built the mode manager.
     */
    public void setNoChineseInputMode(boolean noChinese) {
        if (this.inputModeManager != null) {
            if (noChinese) {
                this.inputModeManager.setFieldValue(131072, 0);
            } else {
                this.inputModeManager.setFieldValue(131072, 1);
            }
            this.inputModeManager.isComposing();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.keyEventHandler.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return this.keyEventHandler.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.keyEventHandler.onDown(motionEvent);
    }
}
