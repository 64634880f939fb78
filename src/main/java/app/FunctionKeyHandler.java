/*
 * Routes keyboard function keys, each a negative key code, to actions: panel and layout switches,
 * language and display-style changes, speech input, plugin and activity launches, settings dialogs
 * and guides. Collaborators arrive through setters. Helpers such as the speech handler, notice
 * dispatcher and message handler are built lazily from whatever collaborators are set at that
 * moment. dispatchCommand is the main path: privacy and pop-up permission gates, recording the
 * code, one switch branch, then an optional return to the keyboard and a panel reset. State is
 * shared through inputState's integer mode slots, changed by setMode and published by
 * notifyModeChanged. setInputConnection must precede setInputState, which builds its guide helper
 * from the connection's context.
 */
package app;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.coreplugin.IPlugin;
import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.api.search.interfaces.ISmartSearchSug;
import com.iflytek.inputmethod.common.thirdparty.XiaoMiUtil;
import com.iflytek.inputmethod.common.view.dialog.CustomDialog;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.ab.bz.AbTestHelper;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;
import com.iflytek.inputmethod.depend.input.InputDisplayType;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.magickeyboard.view.OnSpeechStateListener;
import com.iflytek.inputmethod.depend.input.mode.SubMode;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutConfigData;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.integral.util.IntegralUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.depend.settingprocess.constants.SwitchLanguageConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.depend.voiceassist.IVoiceAssistViewControl;
import com.iflytek.inputmethod.greeting.api.IGreeting;
import com.iflytek.inputmethod.input.process.clipboard.view.ClipBoardDetailActivity;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseDetailActivity;
import com.iflytek.inputmethod.input.process.ocr.OcrDetailActivity;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.plugin.external.impl.flyassist.FlyAssistUtils;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendCallback;
import com.iflytek.inputmethod.plugin.interfaces.pretend.IPluginPretendManager;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.share.ShareUtils;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;
import com.iflytek.libversionupdate.VersionUpdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * As a BundleServiceListener this object is the callback that bindSearchSugService registers, so
 * onServiceConnected and onServiceDisconnected keep smartSearchSug current.
 */
public final class FunctionKeyHandler implements KeyActionHandler, DetailRequestListener, BundleServiceListener {

    /**
     * Three editor package names. onStartInput sets isExcludedApp when the focused editor's
     * package equals one of them, and key -2396 then passes that flag as the auto-associate
     * argument of handleFunctionKey.
     */
    public static final String[] EXCLUDED_PACKAGES = {"com.tencent.mm", "com.tencent.tim", "com.tencent.mobileqq"};

    public ExpressionPanelController panelController;

    public VersionUpdate versionUpdate;

    /**
     * Time of a logged Chinese-side switch in switchLanguage. If the next switch comes within 5000
     * ms, it is logged as a quick return and the stamp is set back to 0.
     */
    public long chineseShiftTime;

    /**
     * English-side counterpart of chineseShiftTime, stamped and cleared by switchLanguage in the
     * same way.
     */
    public long englishShiftTime;

    public CandidateDetailPopup popupView;

    public IClipBoard clipBoardProvider;

    public ImeHelper imeHelper;

    public IGreeting greetingService;

    public SearchSugPopupWindow searchSugPopup;

    public IPluginPretendCallback pretendCallback;

    public ISmartSearchSug smartSearchSug;

    public ISearchSugManager searchSugManager;

    public SpeechSessionListener inputConfig;

    public ImeSessionHolder pluginSkinManager;

    public NoticeDispatcher noticeManager;

    public IntegralHelper integralHelper;

    public int extraFlag;

    public PrivacyGuideDialog privacyGuide;

    public IVoiceAssistViewControl voiceAssistListener;

    public SpeechStateLogger inputStateListener;

    /**
     * Origin value saved by showNewYearWindow. openGreetingPanel passes it to the greeting service
     * only when it opens action 37.
     */
    public int newYearWindowFrom;

    public FeatureGuideHelper guideHelper;

    public SmartDecode smartDecode;

    public AsrInput asrInput;

    public InputStateSource inputConnection;

    public IImeShow imeShow;

    public AssistProcessService assistService;

    public IRemoteContactManager remoteContactManager;

    public InputViewManager keyboardView;

    public InputHandler inputState;

    public DefaultInputDataManager decoderManager;

    public AssistProcessor speechStatus;

    public ImeFeatureHolder candidateHelper;

    public SpeechKeyHandler speechController;

    public CommandKeyHelper commandHelper;

    public KeyEventHelper keyEventHelper;

    public SettingMainConcrete layoutState;

    public InputMode statusHolder;

    /**
     * Limits the emoji-configuration error toast in applyEmoji to one showing. Key -1049 clears it
     * so the toast may appear again.
     */
    public boolean emojiErrorShown;

    public MusicPlaybackCallback themeCallback;

    public Context context;

    public MessageHandler messageHandler;

    public SpeechStatistics inputListener;

    /**
     * Kept so dismissSettingsPanel can close it and initTransparencyView can position its window.
     */
    public Dialog transparencyDialog;

    public Dialog soundVibrationDialog;

    /**
     * Holds mode slot 64 across quick-location and screen-mode changes; -1 means nothing saved
     * yet. switchQuickLocation writes the old value back only when the saved value is 1.
     */
    public int savedLayoutFlag = -1;

    /**
     * Refreshed from remote config "010164" on each onStartInput. Value 1 selects the
     * insert-or-replace branch of handlePinyinCloud, and 0 lets showCloudResultIfNeeded show a
     * cloud result.
     */
    public int pinyinCloudShowConfig = 0;

    public boolean enabled = true;

    /**
     * Action stored by openGreetingPanel when no greeting service is bound yet, just before the
     * bind request goes out. It starts at 14.
     */
    public int pendingGreetingAction = 14;

    public boolean isExcludedApp = false;

    public BundleServiceListener greetingServiceListener = new GreetingServiceListener(this);

    public CursorAssociateHelper cursorAssociateHelper;

    public ISearchSugControl searchSugControl;

    public SoundManager keyFeedback;

    public IBiuBiu biuBiuManager;

    public ILanguage languageManager;

    public AccessibilityHelper accessibilityHelper;

    public OnModeChangeListener keyboardStateListener;

    public MagicKeyboardController magicKeyboard;

    public InputLogger inputLogger;

    public boolean quickKeyEnabled;

    public Dialog languageDialog;

    public LanguageDialogManager languageMenu;

    /**
     * Used in the constructor to get the application context, so it must be non-null there. It is
     * also used later to bind the greeting service.
     */
    public final BundleContext bundleContext;

    public InputStateSource stateChecker;

    public KeyEventDispatcher eventDispatcher;

    public SpeechSwitchHelper speechSwitchHelper;

    public KeyProcessor inputProcessor;

    /**
     * Created in the constructor, so the attach calls in the setters and the onKey calls in
     * dispatchCommand can use it before any setter has run.
     */
    @NonNull
    public KeyCommandActions actionHandler;

    /**
     * Only the four arguments are set here; the dispatcher, speech switch helper, key processor
     * and action handler are created fresh. Every other collaborator stays null until its setter
     * runs, so commands dispatched before setup can dereference null fields.
     */
    public FunctionKeyHandler(ISearchSugControl searchSugControl, BundleContext bundleContext, CursorAssociateHelper cursorAssociateHelper, InputStateSource stateChecker) {
        this.cursorAssociateHelper = cursorAssociateHelper;
        this.searchSugControl = searchSugControl;
        this.bundleContext = bundleContext;
        this.stateChecker = stateChecker;
        this.eventDispatcher = new KeyEventDispatcher();
        this.speechSwitchHelper = new SpeechSwitchHelper(this.bundleContext.getApplicationContext());
        this.inputProcessor = new KeyProcessor();
        this.actionHandler = new KeyCommandActions();
    }

    /**
     * Toggles the search-suggestion popup: it shows the popup when hidden and dismisses it when
     * showing. It does nothing unless all six collaborators are set and the decoder has at least
     * one suggestion word. The popup is created and initialised once and then reused; bind runs on
     * every call. Showing is skipped unless the input view is on screen with a live window token,
     * because attaching a popup to a dead token fails on Android. MessageHandler reaches this
     * through message 2, posted for key -9994.
     */
    @UiThread
    public void showSearchSugPopup(Object keyboard) {
        if (context != null && keyboardView != null && decoderManager != null
                && assistService != null && imeShow != null && searchSugControl != null) {
            ArrayList<ISearchSmartSugWord> data = decoderManager.getSmartSugWords();
            if (data != null && !data.isEmpty()) {
                if (searchSugPopup == null) {
                    searchSugPopup = new SearchSugPopupWindow(context, keyboardView, keyboardView, decoderManager, assistService, imeShow, searchSugControl, data);
                    searchSugPopup.init();
                }
                searchSugPopup.bind(keyboard);
                if (!searchSugPopup.isShowing()) {
                    searchSugPopup.setWords(data);
                    View input = keyboardView.getInputView();
                    if (input != null && input.isShown() && input.getWindowToken() != null
                            && input.getWindowToken().isBinderAlive()) {
                        searchSugPopup.show(input);
                    }
                } else {
                    searchSugPopup.dismiss();
                }
            }
        }
    }

    /**
     * Runs for message 3 of MessageHandler. keyIndex is used as the layout type for switchLayout,
     * and the follow-up refresh may return to the keyboard from panels 9 or 10.
     */
    public void onInputEvent(int primaryCode, int keyIndex) {
        switchLayout(primaryCode, keyIndex);
        refreshStateAfterCommand();
    }

    /**
     * languageDialog is nulled even when it was not showing, so showLanguageLayoutDialog always
     * builds a new one.
     */
    public void dismissLanguageMenu() {
        if (languageDialog != null && languageDialog.isShowing()) {
            languageDialog.dismiss();
        }
        languageDialog = null;
        if (languageMenu != null) {
            languageMenu.dismiss();
        }
    }

    /**
     * The sound, vibration and transparency settings dialogs are closed.
     */
    public void dismissSettingsPanel() {
        if (soundVibrationDialog != null && soundVibrationDialog.isShowing()) {
            soundVibrationDialog.dismiss();
        }
        if (transparencyDialog != null && transparencyDialog.isShowing()) {
            transparencyDialog.dismiss();
        }
    }

    /**
     * The editor's selection moved. A move that no key caused asks for a cursor association.
     */
    public void handleCandidateSelection(int start, int end) {
        // CursorAssociateState.changed is set by the delete key (-1007), so a selection move that
        // the delete itself caused does not ask for association. Because the flag is cleared on
        // every call, only the next move is skipped.
        if (!CursorAssociateState.changed && Settings.isCursorChangeAssociateEnable() && cursorAssociateHelper != null) {
            cursorAssociateHelper.associate(true);
        }
        CursorAssociateState.changed = false;
    }

    /**
     * A touch on the speech candidates goes the same way as a touch on the candidate bar.
     */
    public void sendSpeechTouch(int action, int page, int type, int len, int offset, int x, int y) {
        handleCandidateTouch(x, y);
    }

    public void setInputSender(InputLogger inputLogger) {
        this.inputLogger = inputLogger;
    }

    public void setQuickKeyEnabled(boolean quickKeyEnabled) {
        this.quickKeyEnabled = quickKeyEnabled;
    }

    /**
     * The setting key holds "skinId,themePath" of a skin to go back to; once it is enabled again
     * the key is cleared (SkinClearListener).
     */
    public void applyThemeFromSettings(String settingKey) {
        // Example: a stored value "12,skins/a" enables theme "12" from path "skins/a"; extra
        // comma-separated parts are ignored. A value with no comma or an empty first part does
        // nothing, and neither does a missing skin.
        String saved = Settings.getString(settingKey);
        if (TextUtils.isEmpty(saved) || pluginSkinManager == null || pluginSkinManager.getSkin() == null) {
            return;
        }
        String[] parts = saved.split(",");
        if (parts.length >= 2 && !TextUtils.isEmpty(parts[0])) {
            pluginSkinManager.getSkin().enableTheme(parts[0], parts[1], true, false, new SkinClearListener(this, settingKey));
        }
    }

    public void dismissSearchSugPopup() {
        if (searchSugPopup != null && searchSugPopup.isShowing()) {
            searchSugPopup.dismiss();
        }
    }

    /**
     * The listener is forwarded only to an existing speech controller. A controller created later
     * reads this field in its constructor, so either order reaches it.
     */
    public void setInputListener(SpeechStatistics inputListener) {
        this.inputListener = inputListener;
        if (speechController != null) {
            speechController.setSemanticCallback(inputListener);
        }
    }

    public void setSpeechConfig(SpeechSessionListener inputConfig) {
        this.inputConfig = inputConfig;
        if (speechController != null) {
            speechController.setSpeechSessionListener(inputConfig);
        }
    }

    /**
     * Lazy creation means the handler exists only once some path needs it, which is why every
     * poster calls this first.
     */
    public void ensureMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new MessageHandler(this);
        }
    }

    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
        if (inputProcessor != null) {
            inputProcessor.setSmartDecode(smartDecode);
        }
    }

    public void setClipBoardProvider(IClipBoard clipBoardProvider) {
        this.clipBoardProvider = clipBoardProvider;
    }

    public void setAsrInput(AsrInput asrInput) {
        this.asrInput = asrInput;
    }

    public void setKeyFeedback(SoundManager keyFeedback) {
        this.keyFeedback = keyFeedback;
    }

    public void setBiuBiuManager(IBiuBiu biuBiuManager) {
        this.biuBiuManager = biuBiuManager;
    }

    public void setLanguageManager(ILanguage languageManager) {
        this.languageManager = languageManager;
    }

    public void setAccessibilityHelper(AccessibilityHelper accessibilityHelper) {
        this.accessibilityHelper = accessibilityHelper;
    }

    public void setKeyboardStateListener(OnModeChangeListener keyboardStateListener) {
        this.keyboardStateListener = keyboardStateListener;
    }

    public void setMagicKeyboardListener(MagicKeyboardController magicKeyboard) {
        this.magicKeyboard = magicKeyboard;
    }

    /**
     * Builds the speech controller on first use. The same construction appears in handleSpeechKey,
     * handleCloudMoveKey and onStartInput, and it needs inputConnection and keyboardView to be set
     * because it calls methods on them. The state listener and manager are replaced on every call.
     */
    public void startSpeech(OnSpeechStateListener listener, SpeechStateManager manager) {
        if (speechController == null) {
            speechController = new SpeechKeyHandler(inputConnection, imeShow, keyboardView, asrInput,
                    decoderManager, inputState, candidateHelper, inputListener, assistService, this, inputStateListener);
            speechController.setSpeechSessionListener(inputConfig);
            speechController.setAssistProcessor(speechStatus);
            speechController.setCandidateTouch(keyboardView.getCandidateTouchHandler());
            speechController.setCloudTouch(keyboardView.getCloudTouchHandler());
            speechController.setSearchManager(searchSugManager);
            speechController.onEditorChanged(inputConnection.getEditorInfo());
        }
        speechController.setSpeechListeners(listener, manager);
    }

    /**
     * Also takes the shared context from the helper. updateInputHelper then rebuilds the feature
     * holder if inputState is already set; if not, setInputState will build it later.
     */
    public void setInputConnection(InputStateSource helper) {
        this.inputConnection = helper;
        actionHandler.attach(helper);
        this.context = this.inputConnection.getContext();
        eventDispatcher.attach(helper);
        updateInputHelper();
    }

    /**
     * Pushes the view into the notice dispatcher and key processor only if they exist. Helpers
     * created later, such as the speech and command handlers, read the field at creation time.
     */
    public void setKeyboardView(InputViewManager keyboardView) {
        this.keyboardView = keyboardView;
        actionHandler.attach(keyboardView);
        eventDispatcher.attach(keyboardView);
        if (noticeManager != null) {
            noticeManager.setViewProvider(keyboardView);
        }
        if (inputProcessor != null) {
            inputProcessor.setKeyboard(keyboardView);
        }
    }

    public void setVoiceAssistControl(IVoiceAssistViewControl control) {
        if (speechController != null) {
            speechController.setAssistViewControl(control);
        }
    }

    /**
     * Releases the assist view control, then attaches it again when voice assist mode is still on,
     * which leaves the assist attached only in that case.
     */
    public void stopSpeech() {
        if (speechController != null) {
            speechController.releaseAssist();
            refreshVoiceAssistMode();
        }
    }

    /**
     * An explicit user setting wins. Without one, remote config "110226" turns the mode on only
     * when it equals 1, for example 1 gives true and 2 or 0 gives false. The only caller here,
     * stopSpeech, checks speechController for null before calling.
     */
    public void refreshVoiceAssistMode() {
        boolean result = false;
        long configValue = BlcConfig.getConfigValue("110226");
        if (Settings.contains("key_voice_assist_switch")) {
            result = Settings.isVoiceAssistMode();
        } else if (configValue != 0L && configValue == 1L) {
            result = true;
        }
        if (result) {
            speechController.setAssistViewControl(voiceAssistListener);
        }
    }

    public InputViewManager getKeyboardView() {
        return keyboardView;
    }

    /**
     * layoutState is derived from the decoder's keyboard, so the layout keys (-2331 and the other
     * language-layout codes), the font-size and transparency dialogs and toggleShiftState all rely
     * on this setter having run.
     */
    public void setDecoderManager(DefaultInputDataManager decoderManager) {
        this.decoderManager = decoderManager;
        actionHandler.attach(decoderManager);
        eventDispatcher.attach(decoderManager);
        this.layoutState = this.decoderManager.getKeyboard();
    }

    public SettingMainConcrete getLayoutState() {
        return layoutState;
    }

    public DefaultInputDataManager getDecoderManager() {
        return decoderManager;
    }

    public void setSpeechStatus(AssistProcessor speechStatus) {
        this.speechStatus = speechStatus;
    }

    /**
     * An existing VersionUpdate was created with the previous service, so it is destroyed here.
     * checkVersionUpdate then recreates it with the new service when the -9 key is next pressed.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        actionHandler.attach(assistService);
        destroyVersionUpdate();
        if (noticeManager != null) {
            noticeManager.setAssistProcessService(assistService);
        }
    }

    public void setRemoteContactManager(IRemoteContactManager remoteContactManager) {
        this.remoteContactManager = remoteContactManager;
    }

    /**
     * Requests binding only while no search-suggestion service is held. onServiceConnected fills
     * smartSearchSug. When no bundle context was given, the global FIGI context is used instead.
     */
    public void bindSearchSugService() {
        if (smartSearchSug == null) {
            if (bundleContext != null) {
                bundleContext.bindService(ISearchSugManager.class.getName(), this);
            } else {
                FIGI.getBundleContext().bindService(ISearchSugManager.class.getName(), this);
            }
        }
    }

    public void setStatusHolder(InputMode statusHolder) {
        this.statusHolder = statusHolder;
    }

    public void setSearchSugManager(ISearchSugManager searchSugManager) {
        this.searchSugManager = searchSugManager;
        if (speechController != null) {
            speechController.setSearchManager(searchSugManager);
        }
    }

    /**
     * guideHelper is rebuilt on every call from the current context, imeShow, keyboardView and
     * speechStatus, so those should be set first or the guide helper keeps nulls.
     */
    public void setInputState(InputHandler inputState) {
        this.inputState = inputState;
        updateInputHelper();
        guideHelper = new FeatureGuideHelper(context, imeShow, this, keyboardView, this.inputState, speechStatus);
    }

    public void setPluginManager(ImeSessionHolder pluginManager) {
        this.pluginSkinManager = pluginManager;
    }

    public ImeSessionHolder getPluginManager() {
        return pluginSkinManager;
    }

    /**
     * Called from both setInputConnection and setInputState, so the holder is built once both are
     * present, whichever arrives last. Each call replaces the previous holder.
     */
    public void updateInputHelper() {
        if (inputConnection != null && inputState != null) {
            candidateHelper = new ImeFeatureHolder(inputConnection, inputState, imeShow);
        }
    }

    /**
     * The dispatcher is created once with the collaborators current at that time. setKeyboardView,
     * setImeShow and setAssistService then push replacements into it.
     */
    public void ensureNoticeManager() {
        if (noticeManager == null) {
            noticeManager = new NoticeDispatcher(context, imeShow, assistService, keyboardView, this);
        }
    }

    /**
     * Returns whatever chooseCandidate reports as the previous word position. The
     * handwriting-screen tip may be shown afterwards.
     */
    public int selectCandidate(int selectedCandidate) {
        int prevWordPos = inputState.chooseCandidate(selectedCandidate);
        showHandwriteScreenTip();
        return prevWordPos;
    }

    /**
     * -9985 only expands the keyboard. Every other code goes through the speech path, and -1064
     * also logs a statistic on the floating keyboard.
     */
    public void dispatchKeyCode(int primaryCode) {
        if (primaryCode == -9985) {
            expandKeyboard();
        } else {
            if (FloatKeyboardState.isFloatAvailable() && primaryCode == -1064) {
                LogAgent.collectStatLog("1171", 1);
            }
            handleSpeechKey(primaryCode);
        }
    }

    /**
     * -1 is not in the privacy key list, so this returns true without showing any guide.
     */
    @Deprecated
    public boolean checkDefaultPrivacy() {
        return checkPrivacyPermission(-1);
    }

    /**
     * Only codes in the list are gated; any other code returns true at once. For a listed code, a
     * pending delayed privacy guide (message 4 from onStartInput) is cancelled so it cannot pop up
     * as well. If consent is missing, the guide is built once, shown for this code and false is
     * returned. Example: -22 without consent shows the guide and returns false; -9 returns true
     * whatever the consent state.
     */
    public boolean checkPrivacyPermission(int primaryCode) {
        boolean hasPermission = true;
        boolean check = false;
        int[] privacyKeys = {-9988, -13, -6, -22, -23, -59, -62, -67, -68, -69, -71, -72, -76, -1049, -1064, -1102, -1360, -58,
                -1389, -3, -1116, -1371, -20, -1420};
        for (int key : privacyKeys) {
            if (primaryCode == Integer.valueOf(key).intValue()) {
                check = true;
            }
        }
        if (check) {
            if (messageHandler != null) {
                messageHandler.removeMessages(4);
            }
            hasPermission = AssistSettings.isPrivacyAuthorized();
            if (!hasPermission) {
                if (privacyGuide == null) {
                    privacyGuide = new PrivacyGuideDialog(context, imeShow, null, null, assistService);
                }
                privacyGuide.show(primaryCode);
            }
        }
        return hasPermission;
    }

    /**
     * Returns false only when the privacy gate or the pop-up permission gate stops the key; every
     * other path returns true, including codes with no branch. After the switch, unless a branch
     * cleared refresh, refreshStateAfterCommand may return to the keyboard, and resetModeOnCommit
     * acts only when a layout branch set commit.
     */
    public boolean dispatchCommand(int primaryCode, int keyIndex, Object keyData) {
        if (!checkPrivacyPermission(primaryCode)) {
            return false;
        }
        // these keys need the background pop-up permission on some devices
        if ((primaryCode == -6 || primaryCode == -23 || primaryCode == -10 || primaryCode == -56 || primaryCode == -71
                || primaryCode == -13 || primaryCode == -54 || primaryCode == -3 || primaryCode == -76 || primaryCode == -1302
                || primaryCode == -75 || primaryCode == -58) && !XiaoMiUtil.isBgAlertAuthorized(context)) {
            // A blocked key returns before KeyCodeRecorder.record, so it is not recorded.
            XiaoMiUtil.showAlertPermissionGuide(context, imeShow);
            return false;
        }
        // Recording comes before the speech-intercept check, so an intercepted -1064 is still
        // recorded.
        KeyCodeRecorder.record(primaryCode);
        // While the speech switch helper intercepts, -1064 returns right away and skips the
        // refresh, mode reset and logger update at the end.
        if (primaryCode == -1064 && speechSwitchHelper != null && speechSwitchHelper.isIntercepting()) {
            return true;
        }
        // Modes 8 and 16 are captured here before the action and again after it, so the logger
        // sees both states of one key press.
        if (inputStateListener != null && inputState != null) {
            inputStateListener.setInputParams(inputState.getMode(8), inputState.getMode(16));
        }
        boolean commit = false;
        boolean refresh = true;
        switch (primaryCode) {
            case -9997:
            case -9996:
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            case -9995:
                selectSearchSugWord(keyIndex);
                break;
            case -9994:
                postCandidateMessage(keyData);
                break;
            case -9988:
                if (speechSwitchHelper != null && speechSwitchHelper.isIntercepting()) {
                    break;
                }
                keyboardView.accept(1048576, Integer.valueOf(0));
                break;
            case -9987:
            case -1428:
            case -1426:
            case -1425:
            case -1424:
            case -1388:
            case -1387:
            case -1385:
            case -1384:
            case -1383:
            case -1382:
            case -1379:
            case -1378:
            case -1374:
            case -1373:
            case -1372:
            case -1371:
            case -1370:
            case -1369:
            case -1368:
            case -1362:
            case -1361:
            case -1360:
            case -1125:
            case -1124:
            case -1123:
            case -1122:
            case -1121:
            case -1120:
            case -1119:
            case -1116:
            case -1114:
            case -1113:
            case -1112:
            case -1111:
            case -1097:
            case -1095:
            case -1081:
            case -1076:
            case -1073:
            case -1068:
            case -1067:
            case -1066:
            case -1065:
            // Every code in this group sets page index 1 and goes through dispatchKeyCode, which
            // runs handleSpeechKey for all of them. -1064 also writes its one-time op log while
            // the RunConfig flag allows it, then clears the flag.
            case -1064:
                if (-1064 == primaryCode && RunConfig.isShouldCollectSpeechAnimLog()) {
                    LogAgent.collectOpLog("FT17402");
                    RunConfig.setShouldCollectSpeechAnimLog(false);
                }
                keyboardView.setPageIndex(1);
                if (primaryCode == -1066 && inputStateListener != null) {
                    inputStateListener.setEventCode(primaryCode);
                }
                dispatchKeyCode(primaryCode);
                break;
            case -9985:
                if (keyIndex == 4001) {
                    LogAgent.collectStatLog("1652", 1);
                } else {
                    LogAgent.collectStatLog("1653", 1);
                }
                dispatchKeyCode(primaryCode);
                break;
            case -9984:
                actionHandler.onKey9984();
                // Clearing refresh skips refreshStateAfterCommand for this key.
                refresh = false;
                break;
            case -9982:
                closeSearchPopup(keyData);
                break;
            case -9981:
                commitDelayedText(keyData);
                break;
            case -3331:
            case -2368: {
                // resolveCommandMode maps -2368 to panel 13 and -3331 to panel 12. When -2368
                // arrives while panel 12 is open, returnToKeyboard runs first.
                int panel = inputState.getMode(8);
                if (primaryCode == -2368 && panel == 12) {
                    returnToKeyboard();
                }
                commitAndReset(resolveCommandMode(primaryCode));
                break;
            }
            case -2396:
                handleFunctionKey(primaryCode, isExcludedApp);
                break;
            case -2395:
                openFlyAssist();
                break;
            case -2394:
            case -2393:
            case -2392:
            case -2391:
                sendFunctionKey(primaryCode);
                break;
            case -2386:
                smartDecode.clear();
                break;
            case -2374:
                showLanguageLayoutDialog();
                break;
            case -2373:
            case -2331:
            case -1341:
            case -1340:
            case -1339:
            case -1338:
            case -1337:
            case -1336:
            case -1330:
            case -1329:
            case -1328:
            case -1327:
            case -1326:
            case -1325:
            case -1324:
            case -1323:
            case -1322: {
                // Example: -2331 saves language layout 1 and keyboard layout 103, and -2373 saves
                // 2 and 104. Any other code saves 0 and moves layout 103 or 104 back to 0. commit
                // is true when mode 8 is 3, and the closing resetModeOnCommit then sets it to 0 if
                // it is still 3.
                if (primaryCode == -2331) {
                    Settings.setLanguageLayout(1);
                    layoutState.setLayout(103);
                } else if (primaryCode == -2373) {
                    Settings.setLanguageLayout(2);
                    layoutState.setLayout(104);
                } else {
                    Settings.setLanguageLayout(0);
                    if (layoutState.getLayout() == 103 || layoutState.getLayout() == 104) {
                        layoutState.setLayout(0);
                    }
                }
                commit = 3 == inputState.getMode(8);
                int layoutType = SwitchLanguageConstants.getLayoutType(primaryCode);
                // -1322 under layout ID 2 enables the initial layout set asynchronously and
                // returns true at once, skipping the refresh and mode reset at the end.
                if (-1322 == primaryCode && 2 == RunConfig.getLayoutID()) {
                    if (pluginSkinManager != null && pluginSkinManager.getSkin() != null) {
                        pluginSkinManager.getSkin().enableLayout(LayoutConfigData.getInitialLayoutSetId(),
                                new LayoutEnabledListener(this, primaryCode, layoutType));
                    }
                    return true;
                }
                ISkin skin = pluginSkinManager.getSkin();
                if (skin == null) {
                    switchLayout(primaryCode, layoutType);
                    break;
                }
                String themeId = skin.getThemeInfo().getThemeID();
                ThemeEnableCallback enableCallback = new ThemeEnableCallback(this, primaryCode, layoutType);
                // Layout types other than 89 and 106 switch at once. Those two switch at once only
                // under the theme that SkinConstants accepts; otherwise a fixed theme is enabled
                // and ThemeEnableCallback receives the code and layout type in place of an
                // immediate switch.
                if (layoutType != 89 && layoutType != 106) {
                    switchLayout(primaryCode, layoutType);
                } else if (SkinConstants.isXiaoMiDefaultWhiteSkin(themeId)) {
                    switchLayout(primaryCode, layoutType);
                } else {
                    skin.enableTheme("363bef81-46b5-11e4-916c-0800200c9a66", "miwhite", true, false, enableCallback);
                }
                break;
            }
            case -2372:
            case -2369:
            case -1220:
            case -1205:
            case -1203:
            case -1200:
                switchInputMode(primaryCode);
                break;
            case -2370:
                toggleCandidateFlag();
                break;
            case -2044:
                filterHandwriteCloud();
                break;
            case -2043:
                clearHandwriteFilter();
                break;
            case -1503:
                if (keyboardView != null) {
                    keyboardView.setBannerVisible(false);
                }
                break;
            case -1423:
                actionHandler.onKey1423();
                break;
            case -1422:
                openLivePhoto();
                break;
            case -1421: {
                Dialog dialog = DialogUtils.createAlertDialog(context, context.getString(R.string.new_year_remove_title),
                        context.getString(R.string.new_year_remove_content),
                        context.getString(R.string.greetings_crop_finish), new NewYearRemoveConfirmListener(this),
                        context.getString(R.string.greetings_crop_cancel), new NewYearRemoveCancelListener(this));
                imeShow.showDialog(dialog);
                // The guide state is stored as soon as the dialog is shown, whichever button is
                // later chosen.
                RunConfig.setInt("key_greeting_newyear_dismiss_guide_state", 1);
                break;
            }
            case -1420:
                showNewYearWindow(keyIndex);
                break;
            case -1393:
                if (speechController != null) {
                    speechController.handleSpeechKey(primaryCode);
                }
                break;
            case -1386:
                if (speechController != null) {
                    speechController.applySpeechMode(2);
                }
                break;
            case -1377:
            case -1376:
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            case -1375:
                // Works only when the speech-keyboard setting is on. It leaves speech mode by
                // restoring the previous mode, or resets the mode to enter it, then tells the
                // speech controller.
                if (Settings.isSpeechKeyboardMode()) {
                    if (inputState.isSpeechMode()) {
                        inputState.restoreInputMode();
                    } else {
                        inputState.resetMode();
                    }
                    if (speechController != null) {
                        speechController.onModeToggled();
                    }
                }
                break;
            case -1367: {
                // The guide takes precedence when the keyboard is not floating and the guide is
                // still due; onGuideResult runs the same re-dispatch once the user accepts.
                if (!FloatKeyboardState.isFloatAvailable() && guideHelper.shouldShowGuide(-1367)) {
                    refresh = false;
                    guideHelper.showGuide();
                    break;
                }
                // Re-enters dispatchCommand with -1010 (return to keyboard), using a pooled
                // KeyTouchData that is recycled after the nested call returns.
                KeyTouchData message = KeyTouchData.obtain();
                message.setCode(-1010);
                dispatchCommand(-1010, message.getGroup(), message.getTag());
                message.recycle();
                LogAgent.collectStatLog("1386", 1);
                refreshInputConnection();
                break;
            }
            case -1366:
                if (layoutState == null) {
                    break;
                }
                if (!RunConfig.isEditLongpressGuideShown() && SkinConstants.isNewerDefaultWhiteBlackSkin(layoutState.getThemeId())) {
                    LogAgent.collectStatLog("1369", 1);
                }
                returnToKeyboard();
                break;
            case -1357:
                if (smartDecode.getSmartDecodeResult() != null) {
                    smartDecode.clear();
                }
                break;
            case -1335: {
                // keyData must be a String array of at least three items (original symbol, show
                // name, content); anything else throws.
                String[] symbolInfo = (String[]) keyData;
                launchCustomSymbolEdit(symbolInfo[0], symbolInfo[1], symbolInfo[2]);
                break;
            }
            case -1334:
                // -1334 and -1308 set style 0, and -1333 sets style 2. -1309 gives 2 when the
                // style is 1 and 1 otherwise. Each of these codes also passes itself to the
                // scroller's adjust mode.
                setInputDisplayStyle(0);
                keyboardView.getCandidateScroller().setAdjustMode(primaryCode);
                break;
            case -1333:
                setInputDisplayStyle(2);
                keyboardView.getCandidateScroller().setAdjustMode(primaryCode);
                break;
            case -1309:
                setInputDisplayStyle(Settings.getInputDisplayStyle() == 1 ? 2 : 1);
                keyboardView.getCandidateScroller().setAdjustMode(primaryCode);
                break;
            case -1308:
                setInputDisplayStyle(0);
                keyboardView.getCandidateScroller().setAdjustMode(primaryCode);
                break;
            case -1401:
                keyboardView.getCandidateScroller().setAdjustMode(primaryCode);
                break;
            case -1400:
                keyboardView.setTextMode(!FloatKeyboardState.isFloatAvailable());
                break;
            case -1302:
                actionHandler.onKey1302();
                break;
            case -1402:
                showLanguageMenu();
                break;
            case -1229:
                switchQuickLocation(keyIndex);
                break;
            case -1204:
                switchToEmotionPanel();
                break;
            case -1201:
            case -1062:
            case -1047:
                commitAndOpenMenuPanel();
                break;
            case -1127:
                SettingLauncher.launch(context, 2816);
                break;
            case -1126:
                SpeechSwitchHelper.launchSettings(context);
                break;
            case -1118:
                showQuickSymbols(true);
                break;
            case -1117:
                showQuickSymbols(false);
                break;
            case -1110:
                rebuildPinyin();
                break;
            case -1103:
                // Skipped while speechStatus reports busy.
                if (speechStatus != null && speechStatus.isBusy()) {
                    break;
                }
                openPanel(36);
                break;
            case -1102: {
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT16001");
                LogAgent.collectOpLog(map, "oplog_settle");
                openPanel(34);
                break;
            }
            case -1096:
                toggleAssociativeWordUnfold();
                break;
            case -1079:
                break;
            case -1078:
                dispatchHelperKey(4);
                break;
            case -1077:
                toggleDictionary();
                break;
            case -1074:
                handleSymbolModeKey(-1074);
                break;
            case -1072:
                handleHideKey();
                break;
            case -1071:
                handleSpace();
                break;
            case -1069:
                handleSymbolModeKey(-1069);
                break;
            case -1061:
            case -1060:
            case -1059:
            case -1058:
            case -1057:
            case -1056:
            case -1055:
            case -1054:
            case -1053:
                switchLanguage();
                break;
            case -1051:
                commitAndOpenSugPanel();
                if (keyboardView != null) {
                    keyboardView.notifySmartSearchSugClose();
                }
                break;
            case -1049:
                keyboardView.setPageIndex(1);
                if (inputState != null) {
                    // Panels other than 0 and 3 are reset before the expression panel opens.
                    int panel = inputState.getMode(8);
                    if (panel != 0 && panel != 3) {
                        inputState.resetMode();
                    }
                }
                if (panelController != null) {
                    panelController.setPanelType(ExpressionPanelType.toolbar_expression);
                }
                switchPanel(6);
                emojiErrorShown = false;
                LogAgent.collectStatLog("1121", 1);
                break;
            case -1048:
                toggleHcrLayout();
                break;
            case -1046:
                imeShow.showSystemSwitcherDialog();
                break;
            case -1045:
                keyboardView.setPageIndex(1);
                switchPanel(5);
                break;
            case -1044:
            case -1043:
            case -1042:
            case -1041:
            case -1040:
            case -1039:
            case -1038:
            case -1037:
            case -1036:
            case -1035:
            case -1034:
            case -1033:
            case -1032:
            case -1031:
            case -1030:
            case -1029:
            case -1028:
                handleFeatureKey(primaryCode);
                break;
            case -1022:
                actionHandler.onKey1022(keyIndex);
                break;
            case -1021:
            case -1018:
            case -1017:
            case -1016:
                toggleShiftState();
                break;
            case -1020:
            case -1019:
                toggleScreenMode();
                break;
            case -1015:
                sendKeyCode(3, keyIndex);
                break;
            case -1014:
                sendKeyCode(1, keyIndex);
                break;
            case -1013:
                sendKeyCode(2, keyIndex);
                break;
            case -1012:
                sendKeyCode(0, keyIndex);
                break;
            case -1011:
                handlePinyinCloud();
                break;
            case -1010:
                returnToKeyboard();
                break;
            case -1009:
                if (FloatKeyboardState.isFloatAvailable()) {
                    LogAgent.collectStatLog("1176", 1);
                }
                hideSoftWindow();
                // inputState must be an InputViewManagerImpl here, because the cast reads its
                // closeOnSwitch flag to decide whether the service window is hidden as well.
                if (((InputViewManagerImpl) inputState).closeOnSwitch) {
                    inputConnection.getInputMethodService().hideWindow();
                }
                break;
            case -1007:
                // Mode 524288 is cleared only when mode 16 is 9.
                if (inputState.getMode(16) == 9) {
                    inputState.setMode(524288, 0);
                }
                if (FloatKeyboardState.isFloatAvailable()) {
                    LogAgent.collectStatLog("1175", 1);
                }
                // Marking the change lets handleCandidateSelection skip the association request
                // for the selection move this delete causes.
                if (Settings.isCursorChangeAssociateEnable() && cursorAssociateHelper != null) {
                    cursorAssociateHelper.reset();
                    CursorAssociateState.changed = true;
                }
                smartDecode.delete(0);
                break;
            case -1006:
            case -66:
                // Acts only while mode 32 is 0.
                if (inputState.getMode(32) == 0) {
                    actionHandler.onKey1006();
                }
                break;
            case -1005:
                dispatchHelperKey(3);
                break;
            case -1004:
                dispatchHelperKey(1);
                break;
            case -1003:
                dispatchHelperKey(2);
                break;
            case -1002:
                dispatchHelperKey(0);
                break;
            case -1001:
                handleFunctionKey(primaryCode, false);
                break;
            case -171:
            case -170:
                eventDispatcher.dispatch(primaryCode, keyIndex, keyData);
                break;
            case -86:
                if (RunConfig.isUserLogin()) {
                    LogAgent.collectOpLog("FT20106");
                    LogAgent.collectOpLog("FT20109");
                    CommonSettingUtils.launchMmpActivity(context, UrlAddresses.getUrlNonblocking("accountstath5"),
                            false, -1);
                } else {
                    LogAgent.collectOpLog("FT20108");
                    actionHandler.openAccountPage(UrlAddresses.getUrlNonblocking("accountstath5"));
                }
                // No refresh for this key. A KeyDataCallback passed as keyData gets result 0 on
                // either path; the instanceof test already excludes null.
                refresh = false;
                if (keyData != null && keyData instanceof KeyDataCallback) {
                    ((KeyDataCallback) keyData).onResult(0);
                }
                break;
            case -85:
                showContactsPermissionDialog();
                break;
            case -84:
                actionHandler.onKey84();
                LogAgent.collectStatLog("1704", 1);
                break;
            case -83:
                showFontSizeDialog();
                break;
            case -82:
                showTransparencyDialog();
                break;
            case -81:
                showSoundVibrationDialog();
                break;
            case -79:
                if (speechController != null && keyData != null && keyData instanceof Boolean) {
                    if ((Boolean) keyData) {
                        speechController.setAssistViewControl(voiceAssistListener);
                    } else {
                        speechController.releaseAssist();
                    }
                }
                break;
            case -78:
            case -77:
            case -69:
                dispatchImeHelper(primaryCode, false, null);
                break;
            case -76: {
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT10302");
                map.put("d_from", "2");
                LogAgent.collectOpLog(map);
                String userId = AssistSettings.getUserId();
                // The extra login op log is written when the user is not logged in or the user id
                // is empty or "0"; handleAction(2017) runs in every case.
                if (!RunConfig.isUserLogin() || TextUtils.isEmpty(userId) || userId.equals("0")) {
                    HashMap<String, String> loginMap = new HashMap<>();
                    loginMap.put("d_from", "2");
                    LogAgent.collectOpLog("FT19101", loginMap);
                }
                handleAction(2017);
                break;
            }
            case -75: {
                HashMap<String, String> map = new HashMap<>();
                map.put("opcode", "FT10304");
                map.put("d_from", "1");
                LogAgent.collectOpLog(map);
                String mallUrl = UrlAddresses.getUrlNonblocking("integralmall");
                String time = "" + System.currentTimeMillis();
                String baseParams = IntegralUtils.getBaseParams(context, time, assistService);
                refresh = false;
                // Without base params the request is handled as key -62 (handleAction(-1)).
                // Otherwise the URL is the mall address, "?", the params, then "&sign=" with the
                // signature over the same timestamp.
                if (TextUtils.isEmpty(baseParams)) {
                    handleAction(-1);
                    break;
                }
                if (integralHelper == null) {
                    integralHelper = new IntegralHelper(context, bundleContext, this, keyboardView, integralHelper, assistService, imeShow);
                }
                CommonSettingUtils.launchMmpActivity(context,
                        mallUrl + "?" + baseParams + "&sign=" + integralHelper.sign(context, time, assistService), false, true, 0);
                break;
            }
            case -74:
                if (integralHelper == null) {
                    integralHelper = new IntegralHelper(context, bundleContext, this, keyboardView, integralHelper, assistService, imeShow);
                }
                integralHelper.handle(keyData);
                refresh = false;
                break;
            case -72:
                openTranslatePlugin();
                break;
            case -71:
                launchOcr();
                break;
            case -70:
                break;
            case -68:
                openCustomPhrase();
                break;
            case -67:
                actionHandler.onKey67();
                break;
            case -63:
                actionHandler.onKey63();
                break;
            case -62:
                handleAction(-1);
                break;
            case -59:
                if (speechSwitchHelper != null && speechSwitchHelper.isIntercepting()) {
                    break;
                }
                showGreeting();
                break;
            case -58:
                actionHandler.onKey58();
                break;
            case -57:
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            case -56:
                actionHandler.onKey56();
                break;
            case -55:
                if (!isSingleModeSupported()) {
                    break;
                }
                setInputDisplayStyle(Settings.getInputDisplayStyle() == 0 ? 2 : 0);
                break;
            case -54:
                actionHandler.onKey54();
                break;
            case -49:
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            case -45:
                // Only a NotifyEvent keyData supplies plugin data; any other value passes null,
                // which launchPlugin ignores.
                launchPlugin(keyData != null && keyData instanceof NotifyEvent
                        ? (PluginData) ((NotifyEvent) keyData).data : null, primaryCode);
                break;
            case -44:
                // keyData must be the plugin id String.
                launchPluginWithId((String) keyData, primaryCode);
                break;
            case -43:
                openOfflineSpeech();
                break;
            case -42:
                OpLogUtils.collectOpLog("FT13003", "d_plus", "menu");
                openPluginCenter();
                break;
            case -41:
                toggleSpaceSpeechMode(keyIndex);
                break;
            case -40:
                showPinyinCloudDialog();
                break;
            case -38:
                showHcrCloudDialog();
                break;
            case -34:
                if (!Settings.isNightModeEnable() && guideHelper.shouldShowGuide(-34)) {
                    refresh = false;
                    guideHelper.showGuide();
                    break;
                }
                switchNightMode(keyIndex);
                break;
            case -23: {
                // True only when keyData is a NotifyEvent, since instanceof is already false for
                // null.
                boolean hasInputContent = keyData instanceof NotifyEvent && keyData != null;
                OpLogUtils.collectOpLog("FT13004", "d_word_plus", "menu");
                actionHandler.onKey23(hasInputContent);
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            }
            case -22:
                openClipBoard();
                break;
            case -21:
                if (!Settings.isTraditionalChinese() && guideHelper.shouldShowGuide(-21)) {
                    refresh = false;
                    guideHelper.showGuide();
                    break;
                }
                switchTraditionalChinese(keyIndex);
                break;
            case -20:
                openEmojiPanel();
                break;
            case -19:
                refresh = false;
                if (FloatKeyboardState.isFloatAvailable()) {
                    LogAgent.collectStatLog("1172", 1);
                }
                switchPanel(10);
                break;
            case -17:
                actionHandler.onKey17();
                break;
            case -16:
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                break;
            case -13:
                actionHandler.onKey13();
                break;
            case -10:
                actionHandler.onKey10();
                break;
            case -9:
                checkVersionUpdate();
                break;
            case -8:
                shareToFriends();
                break;
            case -7:
                openToolPanel();
                break;
            case -6:
                actionHandler.onKey6();
                ensureNoticeManager();
                noticeManager.dispatchNotice(primaryCode, keyData);
                LogAgent.collectOpLog("FT15102");
                break;
            case -4:
                showHandwriteAreaDialog();
                break;
            case -3:
                actionHandler.onKey3();
                break;
            case -2:
                // Marks notices as seen. The biubiu guide runs only when showNoticeList reports
                // that no list was shown, then panel 9 opens and the greeting panel state is reset
                // to 0.
                AssistSettings.setNoticeState(1);
                ensureNoticeManager();
                if (!noticeManager.showNoticeList()) {
                    showBiuBiuGuide();
                }
                refresh = false;
                switchPanel(9);
                if (keyboardView != null && keyboardView.getGreetingPanel() != null) {
                    keyboardView.getGreetingPanel().updateState(0);
                }
                break;
            default:
                break;
        }
        if (refresh) {
            refreshStateAfterCommand();
        }
        resetModeOnCommit(commit);
        if (inputStateListener != null && inputState != null) {
            inputStateListener.setEventCode(primaryCode);
            inputStateListener.setOutputParams(inputState.getMode(8), inputState.getMode(16));
        }
        return true;
    }

    /**
     * Clears the field's text and candidates at once; the commit itself runs 300 ms later on the
     * main thread. Non-String or empty input does nothing, and so does a missing decoder or
     * connection.
     */
    public void commitDelayedText(Object commitInfo) {
        DefaultInputDataManager decoderManager = this.decoderManager;
        InputStateSource inputConnection = this.inputConnection;
        if (decoderManager != null && inputConnection != null && commitInfo instanceof String) {
            String text = (String) commitInfo;
            if (!TextUtils.isEmpty(text)) {
                inputConnection.clearText();
                inputConnection.clearCandidate();
                ensureMessageHandler();
                messageHandler.postDelayed(new DelayedCommitRunnable(this, inputConnection, text), 300L);
            }
        }
    }

    /**
     * Plugin state 2 targets the default view stub, but login, and then a missing token, each
     * return early and the intent is not started. Other states target the detail stub with show
     * state 7 (state 1) or 12, plus the plugin summary. Without plugin data the plain detail
     * activity is used.
     */
    public void openFlyAssist() {
        PluginData pluginData = pluginSkinManager.getPlugins().getPluginData("com.iflytek.inputmethod.flyassist");
        Intent intent = new Intent();
        String viewType = "DetailView";
        if (pluginData != null) {
            Bundle bundle = new Bundle();
            int pluginState = pluginData.getPluginState();
            int pluginProcess = pluginData.getPluginSummary().mPluginProcess;
            if (2 == pluginState) {
                bundle.putInt("plugin_show_state", 10);
                intent.setClassName(context, PluginUtils.getDefaultActivityStubClassName(pluginProcess));
                viewType = "DefaultView";
                if (!RunConfig.isUserLogin()) {
                    FlyAssistUtils.launchLoginForFlyOSAssist(context, assistService);
                    return;
                }
                if (FlyAssistUtils.needGetToken()) {
                    FlyAssistUtils.getTokenAndOpenFlyOSAssistPlugin(context);
                    return;
                }
            } else {
                intent.setClassName(context, PluginUtils.getDetailActivityStubClassName(pluginProcess));
                if (1 == pluginState) {
                    bundle.putInt("plugin_show_state", 7);
                } else {
                    bundle.putInt("plugin_show_state", 12);
                }
                bundle.putParcelable("plugin_summary", pluginData.getPluginSummary());
                intent.putExtra("plugin_default_bundle", bundle);
            }
        } else {
            intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        }
        intent.putExtra("key_plugin_package", "com.iflytek.inputmethod.flyassist");
        intent.putExtra("key_view_type", viewType);
        context.startActivity(intent);
    }

    public void closeSearchPopup(Object object) {
        if (object instanceof PopupWindow) {
            ((PopupWindow) object).dismiss();
        }
        RunConfig.setSearchCloseInWeb(true);
    }

    /**
     * Commits the composition first, then feeds the decoder empty input at the selected candidate
     * and resets it, and only then switches panel.
     */
    public void commitAndReset(int newPanel) {
        inputConnection.commit(true);
        smartDecode.inputText(null, keyboardView.getSelectedIndex(), 0);
        smartDecode.reset();
        switchPanel(newPanel);
    }

    /**
     * Example: -2368 gives 13; -3331 or any other code gives 12.
     */
    public int resolveCommandMode(int primaryCode) {
        int newPanel = 12;
        switch (primaryCode) {
            case -2368:
                newPanel = 13;
                break;
            default:
                break;
        }
        return newPanel;
    }

    /**
     * Flips mode 524288: 0 becomes 1, and any other value becomes 0.
     */
    public void toggleCandidateFlag() {
        if (inputState != null) {
            if (inputState.getMode(524288) == 0) {
                inputState.setMode(524288, 1);
            } else {
                inputState.setMode(524288, 0);
            }
            inputState.notifyModeChanged();
        }
    }

    /**
     * The select-language key held (grid 1113 or 1157): the menu of the installed languages over
     * that key, the current one marked; a pick switches to it (LanguageChangeCallback).
     */
    public void showLanguageMenu() {
        if (languageMenu == null) {
            languageMenu = new LanguageDialogManager(context, new LanguageChangeCallback(this));
        }
        languageMenu.show(keyboardView);
        languageMenu.showWithInfo(languageManager.getInstalledLanguages(), languageManager.getCurrentLanguage());
    }

    /**
     * The language menu's more button: the privacy statement while it is still to be accepted,
     * else the language settings (as the more-languages key -78).
     */
    public void showOemDialog() {
        if (ImeOemChecker.getInstance().isShowImeOemDialog()) {
            imeShow.showDialog(ImeOemChecker.getInstance().createOemDialogForInputView(context, imeShow));
        } else {
            dispatchImeHelper(-78, false, null);
        }
    }

    static void access$4300(FunctionKeyHandler handler, LanguageInfo one, LanguageInfo other) {
        handler.onLanguageSwitched(one, other);
    }

    /**
     * A switch picked in the language menu is done; its callbacks tell it on the language thread
     * and give the two languages in either order. When the language changed, what the old one left
     * composing ends in the field, on the keyboard's thread, as after the 中/英 key's switch.
     */
    void onLanguageSwitched(LanguageInfo one, LanguageInfo other) {
        if (one.getId() != other.getId()) {
            ensureMessageHandler();
            messageHandler.post(() -> inputConnection.commit(true));
        }
    }

    /**
     * Preselects the item for the current mode 16. FLAG_NOT_FOCUSABLE keeps the dialog window from
     * taking input focus. The dialog is stored in languageDialog so dismissLanguageMenu can close
     * it.
     */
    public void showLanguageLayoutDialog() {
        String[] languageTypeArray = context.getResources().getStringArray(R.array.switch_language_layout);
        String switchLanguage = context.getString(R.string.switch_language);
        int defaultLanguageSelectionItem = SwitchLanguageConstants.getCurrentLayoutPosition(inputState.getMode(16));
        Dialog dialog = languageDialog = DialogUtils.createSingleChoiceDialog(context, switchLanguage, languageTypeArray,
                defaultLanguageSelectionItem, new LanguageLayoutChoiceListener(this));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        imeShow.showDialog(dialog);
    }

    /**
     * Returns panel 3 to panel 0 only when the layout branch found panel 3 before the switch and
     * it is still 3 afterwards.
     */
    public void resetModeOnCommit(boolean commit) {
        if (commit && 3 == inputState.getMode(8)) {
            inputState.setMode(8, 0);
            inputState.notifyModeChanged();
        }
    }

    /**
     * Hands the object to showSearchSugPopup through message 2, so the popup is built and shown on
     * the main thread.
     */
    public void postCandidateMessage(Object object) {
        ensureMessageHandler();
        messageHandler.obtainMessage(2, 0, 0, object).sendToTarget();
    }

    /**
     * The cloud touch handler is asked first; when it takes the touch, the x coordinate is passed
     * on to handleCloudMoveKey. Otherwise the candidate touch handler gets the point.
     */
    public void handleCandidateTouch(int touchX, int touchY) {
        if (keyboardView != null) {
            if (keyboardView.getCloudTouchHandler().handleTouch(touchX, touchY)) {
                handleCloudMoveKey(touchX);
            } else {
                CandidateTouchHandler touchHandler = keyboardView.getCandidateTouchHandler();
                if (touchHandler != null) {
                    touchHandler.onTouch(touchX, touchY);
                }
            }
        }
    }

    /**
     * Indexes at or past the list size are ignored. For one editor package the thread sleeps 300
     * ms before the soft window is hidden, and an interrupt during that sleep is swallowed.
     */
    public void selectSearchSugWord(int keyIndex) {
        if (decoderManager != null) {
            ArrayList<ISearchSmartSugWord> sugWords = decoderManager.getSmartSugWords();
            if (sugWords != null && sugWords.size() != 0 && keyIndex < sugWords.size()) {
                ISearchSmartSugWord sugWord = sugWords.get(keyIndex);
                if (sugWord != null && searchSugControl != null) {
                    searchSugControl.processSearchSugKeyEvent("8", null, sugWord);
                    if (inputConnection != null && inputConnection.getEditorInfo() != null) {
                        if ("com.baidu.searchbox".equals(inputConnection.getEditorInfo().packageName)) {
                            try {
                                TimeUnit.MILLISECONDS.sleep(300L);
                            } catch (Exception e) {
                            }
                        }
                        inputConnection.hideSoftWindow();
                    }
                }
            }
        }
    }

    /**
     * Runs only when the edit activity is not already in front and panel mode 8 is 0 or 3. English
     * is taken as mode 4 equal to 1. FLAG_ACTIVITY_NEW_TASK is needed because the start does not
     * come from an Activity context.
     */
    public void launchCustomSymbolEdit(String originalSymbol, String showName, String inputContent) {
        if (!PhoneInfoUtils.isActivityRunFront(context, "CustomSymbolEditActivity")) {
            int panel = inputState.getMode(8);
            if (panel == 0 || panel == 3) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.setting.container.CustomSymbolEditActivity");
                boolean isEn = inputState.getMode(4) == 1;
                intent.putExtra("is_english_input_mode", isEn);
                intent.putExtra("original_symbol", originalSymbol);
                intent.putExtra("custom_show_name", showName);
                intent.putExtra("custom_input_content", inputContent);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isEn) {
                    LogAgent.collectStatLog("1242", 1);
                } else {
                    LogAgent.collectStatLog("1241", 1);
                }
                imeShow.launchActivity(intent);
            }
        }
    }

    /**
     * Landscape and language mode 3 each show a toast and give false. Otherwise the first
     * resolution value decides, for example 720 gives true and 320 gives false.
     */
    public boolean isSingleModeSupported() {
        boolean result = false;
        if (inputState.isLandscape()) {
            imeShow.showToastTip(R.string.land_support_single_mode);
        } else if (inputState.getMode(4) == 3) {
            imeShow.showToastTip(R.string.donot_support_single_mode);
        } else {
            int[] screenSize = new int[2];
            PhoneInfoUtils.getScreenResolution(context, screenSize);
            if (screenSize[0] >= 480) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A call with the current style does nothing. A showing associate or expression-search panel
     * is dismissed for style 0 and reshown after the refresh for any other style. The setting is
     * saved before the refreshes so the views read the new style. Example: 0 to 2 while the
     * associate panel shows keeps it up, and it is shown again at the end.
     */
    public void setInputDisplayStyle(int displayStyle) {
        if (Settings.getInputDisplayStyle() != displayStyle) {
            AssociatePanel associatePanel = keyboardView.getAssociatePanel();
            boolean reshowAssociate;
            if (associatePanel != null && associatePanel.isShowing()) {
                if (displayStyle == 0) {
                    associatePanel.dismiss();
                    reshowAssociate = false;
                } else {
                    reshowAssociate = true;
                }
            } else {
                reshowAssociate = false;
            }
            ExpSearchPanel expSearchPanel = keyboardView.getExpSearchPanel();
            boolean reshowExpSearch = true;
            if (expSearchPanel != null && expSearchPanel.isShowing()) {
                if (displayStyle == 0) {
                    expSearchPanel.dismiss();
                    reshowExpSearch = false;
                }
            } else {
                reshowExpSearch = false;
            }
            if (InputDisplayType.isValid(displayStyle)) {
                decoderManager.getSession().getStatCollector().collect(4024);
            }
            Settings.setInputDisplayStyle(displayStyle);
            keyboardView.refreshLayout();
            decoderManager.refreshState();
            keyboardView.refreshCandidates();
            keyboardView.accept(1048576, null);
            keyboardView.accept(262272, null);
            if (displayStyle == 0) {
                imeShow.showToastTip(R.string.display_left_right_layout_exit);
            }
            if (reshowAssociate && associatePanel != null) {
                associatePanel.show(0);
            }
            if (reshowExpSearch && expSearchPanel != null) {
                expSearchPanel.show(0);
            }
        }
    }

    /**
     * Does nothing without a decode result. A rebuild runs only when a pinyin tip exists, but the
     * decoder is reset either way.
     */
    public void rebuildPinyin() {
        DecodeResult decodeResult = decoderManager.getDecodeResult();
        if (decodeResult != null) {
            PinyinRebuilder rebuilder = new PinyinRebuilder(context, inputState,
                    new PinyinRebuildEnv(inputConnection, imeShow, smartDecode, decoderManager, assistService, remoteContactManager));
            String pinyinTip = decodeResult.getPinyinTip();
            if (pinyinTip != null) {
                rebuilder.rebuild(-1, pinyinTip);
            }
            smartDecode.reset();
        }
    }

    /**
     * In compact mode this becomes a symbol switch with -1204, which switchInputMode maps to
     * symbol type 4. Otherwise it does nothing while mode 32 is 1.
     */
    public void switchToEmotionPanel() {
        if (!inputState.isCompactMode()) {
            ensureCommandHelper();
            if (inputState.getMode(32) != 1) {
                inputConnection.commit(true);
                smartDecode.inputText(null, keyboardView.getSelectedIndex(), 0);
                smartDecode.reset();
                if (panelController != null) {
                    panelController.setPanelType(ExpressionPanelType.mainpanel_emotion);
                }
                switchPanel(6);
            }
        } else {
            switchInputMode(-1204);
        }
    }

    /**
     * A new CandidateDetailPopup is built each time the popup opens; closing goes through the
     * given manager rather than popupView.
     */
    public void toggleCandidatePopup(InputModeHandler popup) {
        smartDecode.reset();
        if (popup != null && popup.isViewShown(1)) {
            popup.dismiss(1);
            inputConnection.clearCandidate();
        } else {
            popupView = new CandidateDetailPopup(context, SkinConstants.isNewerDefaultWhiteBlackSkin(layoutState.getThemeId()));
            popupView.attach(keyboardView);
            popupView.show();
        }
    }

    /**
     * In panel 5, grid key 4002 (the key switchPanel(5) highlights) is enabled again.
     */
    public void closeCandidatePopup() {
        if (popupView != null) {
            popupView.dismiss();
            popupView = null;
        }
        if (inputState.getMode(8) == 5) {
            KeyView keyView = (KeyView) keyboardView.getGrid(4002);
            if (keyView != null) {
                keyView.setEnabled(true);
            }
        }
    }

    public void handleFunctionKey(int primaryCode, boolean autoAssociateWord) {
        int symbolMode = inputState.getMode(32);
        // Proceeds when no candidate is selected or mode 32 is not 0; only otherwise is
        // confirmFocus2 called, and the key proceeds when that returns false. The decoder receives
        // -1001 with 1 for auto-association and 0 otherwise.
        if (keyboardView.getSelectedIndex() < 0 || symbolMode != 0 || !keyboardView.getViewState().confirmFocus2()) {
            if (FloatKeyboardState.isFloatAvailable()) {
                LogAgent.collectStatLog("1174", 1);
            }
            smartDecode.inputKeyCode(-1001, autoAssociateWord ? 1 : 0);
            if (!inputState.isSpeechMode()) {
                if (1 == RunConfig.getLayoutID()) {
                    int keyboardStatus = inputState.getMode(16);
                    int languageMode = inputState.getMode(4);
                    int asciiMode = inputState.getMode(32);
                    // Under layout ID 1 with language 0 and mode 32 equal to 1, status 0 or 6 logs
                    // 1315 and status 1 logs 1316.
                    if ((keyboardStatus == 0 || keyboardStatus == 6) && languageMode == 0 && asciiMode == 1) {
                        LogAgent.collectStatLog("1315", 1);
                        if (Logging.isDebugLogging()) {
                            Logging.i("FunctionKeyHandler", "collect stat log 1315");
                        }
                    } else if (keyboardStatus == 1 && languageMode == 0 && asciiMode == 1) {
                        LogAgent.collectStatLog("1316", 1);
                        if (Logging.isDebugLogging()) {
                            Logging.i("FunctionKeyHandler", "collect stat log 1316");
                        }
                    }
                }
                if (smartDecode != null) {
                    smartDecode.resetNumberCommit(0);
                }
            }
        }
    }

    public void toggleAssociativeWordUnfold() {
        DecodeResult decodeResult = decoderManager.getDecodeResult();
        // Contact and search-suggestion predictions leave the setting unchanged. Otherwise the
        // setting is flipped and mode 2048 mirrors it, 1 for on and 0 for off.
        if (decodeResult == null || !SmartResultType.isContactPredict(decodeResult.getResultType())
                && !SmartResultType.isSearchSuggestionPredict(decodeResult.getResultType())) {
            if (Settings.isAssociativeWordUnfoldEnable()) {
                inputState.setMode(2048, 0);
                Settings.setAssociativeWordUnfoldEnable(false);
            } else {
                inputState.setMode(2048, 1);
                Settings.setAssociativeWordUnfoldEnable(true);
            }
            inputState.notifyModeChanged();
        }
    }

    public void filterHandwriteCloud() {
        smartDecode.cancelCloudRequest();
        smartDecode.filter(6);
        if (inputListener != null) {
            inputListener.input(-2044, 33, -1);
        }
    }

    public void clearHandwriteFilter() {
        smartDecode.filter(0);
        if (inputListener != null) {
            inputListener.input(-2043, 33, -1);
        }
    }

    /**
     * Location 4 opens the emotion panel. Example: location 1 while mode 64 is 1 saves 1 and sets
     * 0; a later location 2 writes the saved 1 back. For any location but 4 the symbol type is set
     * to the location and two view refreshes follow.
     */
    public void switchQuickLocation(int locationType) {
        if (locationType == 4) {
            ensureCommandHelper();
            if (panelController != null) {
                panelController.setPanelType(ExpressionPanelType.symbolpanel_emtion);
            }
            switchPanel(6);
        } else {
            if (locationType == 1) {
                savedLayoutFlag = inputState.getMode(64);
                inputState.setMode(64, 0);
                inputState.notifyModeChanged();
            } else if (savedLayoutFlag == 1) {
                inputState.setMode(64, savedLayoutFlag);
                inputState.notifyModeChanged();
            }
            decoderManager.getLayoutData().setSymbolType2(locationType);
            keyboardView.accept(8, null);
            keyboardView.accept(16, null);
        }
    }

    /**
     * Emoticon items only open the panel. Other items apply the config and refresh two views even
     * when the item does not match. Returns true in every case.
     */
    public boolean applyEmoji(EmojiConfigItem item) {
        if (item.isEmoticonType()) {
            ensureCommandHelper();
            if (panelController != null) {
                panelController.setPanelType(ExpressionPanelType.mainpanel_emotion);
            }
            switchPanel(6);
        } else {
            EmojiManager currentExp = decoderManager.getEmojiSettings();
            if (!item.isMatch() && !emojiErrorShown) {
                if (!RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    imeShow.showToastTip(R.string.expression_load_failed_toast_tip);
                } else {
                    imeShow.showToastTip(EmojiUtils.getToastTip(item.getErrorcode()));
                }
                emojiErrorShown = true;
            }
            currentExp.applyConfig(item);
            keyboardView.accept(32768, item);
            keyboardView.accept(65536, item);
        }
        return true;
    }

    public void commitAndOpenMenuPanel() {
        // Pre-input text is not committed before the menu panel opens.
        if (!stateChecker.isPreinputText()) {
            inputConnection.commit(true);
        }
        smartDecode.inputText(null, keyboardView.getSelectedIndex(), 0);
        smartDecode.reset();
        switchPanel(3);
    }

    public void commitAndOpenSugPanel() {
        if (!stateChecker.isPreinputText()) {
            inputConnection.commit(true);
        }
        smartDecode.inputText(null, keyboardView.getSelectedIndex(), 0);
        smartDecode.reset();
        switchPanel(7);
    }

    public void switchInputMode(int primaryCode) {
        // Runs unless inputState is in speech mode while mode 4096 is 0 or 1. Example: speech mode
        // with 4096 equal to 2 still switches.
        if (inputState == null || !inputState.isSpeechMode()
                || inputState.getMode(4096) != 0 && inputState.getMode(4096) != 1) {
            if (!stateChecker.isPreinputText()) {
                inputConnection.commit(true);
            }
            smartDecode.inputText(null, keyboardView.getSelectedIndex(), 0);
            smartDecode.reset();
            SymbolManager modeSwitcher = decoderManager.getLayoutData();
            int newMode;
            switch (primaryCode) {
                case -2372:
                    newMode = 25;
                    break;
                case -2369:
                    newMode = 24;
                    break;
                case -1205:
                    newMode = 5;
                    break;
                case -1204:
                    newMode = 4;
                    break;
                // Codes without a fixed mapping pick by language: Chinese mode gives 5, English
                // mode 17, a non-Chinese method 3, otherwise 20.
                default:
                    if (isChineseMode()) {
                        newMode = 5;
                        break;
                    }
                    if (isEnglishMode()) {
                        newMode = 17;
                        break;
                    }
                    if (!isChineseMethod()) {
                        newMode = 3;
                        break;
                    }
                    newMode = 20;
                    break;
            }
            modeSwitcher.setSymbolType2(newMode);
            if (FloatKeyboardState.isFloatAvailable()) {
                LogAgent.collectStatLog("1173", 1);
            }
            switchPanel(4);
            // Mode 64 becomes 1 in compact mode; outside it, symbol type 5 sets 0 and every other
            // type sets 1.
            if (inputState.isCompactMode()) {
                inputState.setMode(64, 1);
            } else if (newMode == 5) {
                inputState.setMode(64, 0);
            } else {
                inputState.setMode(64, 1);
            }
            inputState.notifyModeChanged();
        }
    }

    public boolean isChineseMode() {
        return inputState.getMode(1) == 1;
    }

    public boolean isEnglishMode() {
        return inputState.getMode(1) == 2;
    }

    /**
     * Panel 7 counts as not Chinese whatever mode 4 holds.
     */
    public boolean isChineseMethod() {
        return inputState.getMode(8) == 7 ? false : SubMode.isChineseMethod(inputState.getMode(4));
    }

    public void handleSpeechKey(int primaryCode) {
        // This repeats the privacy gate, so calls that bypass dispatchCommand, such as
        // dispatchKeyCode, are gated too.
        if (!checkPrivacyPermission(primaryCode)) {
            return;
        }
        if (speechController == null) {
            speechController = new SpeechKeyHandler(inputConnection, imeShow, keyboardView,
                    asrInput, decoderManager, inputState, candidateHelper, inputListener, assistService, this, inputStateListener);
            speechController.setSpeechSessionListener(inputConfig);
            speechController.setAssistProcessor(speechStatus);
            speechController.setCandidateTouch(keyboardView.getCandidateTouchHandler());
            speechController.setCloudTouch(keyboardView.getCloudTouchHandler());
            speechController.setSearchManager(searchSugManager);
            speechController.onEditorChanged(inputConnection.getEditorInfo());
        }
        // space speech keys start directly while the space speech mode is unset
        if ((primaryCode == -1360 || primaryCode == -1388 || primaryCode == -1361 || primaryCode == -1362)
                && Settings.getSpaceSpeechMode() == -1) {
            searchSugControl.dismissSearchSug();
            speechController.handleSpeechKey(primaryCode);
        } else if (RequestPermissionUtil.checkPermission(context, "android.permission.RECORD_AUDIO")) {
            if (primaryCode != -1081) {
                searchSugControl.dismissSearchSug();
            }
            speechController.handleSpeechKey(primaryCode);
        } else if (!ImeOemChecker.getInstance().isShowImeOemDialog() && primaryCode != -1374) {
            if (RunConfig.getRecordPermissionDeniedTimes() < 2) {
                if (checkDefaultPrivacy()) {
                    Dialog dialog = RequestPermissionHelper.requestPermissions(context,
                            context.getString(R.string.request_record_permission_title),
                            context.getString(R.string.request_record_permission_content),
                            context.getString(R.string.request_permission_button_text),
                            new String[]{"android.permission.RECORD_AUDIO"}, new RecordPermissionListener(this));
                    LogAgent.collectOpLog("FT17501");
                    imeShow.showDialog(dialog);
                }
            } else if (checkDefaultPrivacy()) {
                Dialog dialog = RequestPermissionHelper.requestPermissionsToAppInfo(context,
                        context.getString(R.string.request_record_permission_title),
                        context.getString(R.string.request_record_permission_again_content),
                        context.getString(R.string.request_permission_button_text), 0, new RecordPermissionAgainListener(this), null, null);
                imeShow.showDialog(dialog);
            }
        }
    }

    public void handleCloudMoveKey(int primaryCode) {
        if (speechController == null) {
            speechController = new SpeechKeyHandler(inputConnection, imeShow, keyboardView,
                    asrInput, decoderManager, inputState, candidateHelper, inputListener, assistService, this, inputStateListener);
            speechController.setSpeechSessionListener(inputConfig);
            speechController.setAssistProcessor(speechStatus);
            speechController.setCandidateTouch(keyboardView.getCandidateTouchHandler());
            speechController.setCloudTouch(keyboardView.getCloudTouchHandler());
            speechController.setSearchManager(searchSugManager);
            speechController.onEditorChanged(inputConnection.getEditorInfo());
        }
        speechController.handleTouchKey(primaryCode);
    }

    /**
     * candidateHelper is built only once both the connection and the input state are set, so this
     * key needs both.
     */
    public void handleFeatureKey(int primaryCode) {
        candidateHelper.handle(primaryCode);
    }

    /**
     * Runs the action of the key whose guide was accepted (-21, -34 or -1367); a rejected guide
     * changes nothing.
     */
    @Override
    public void onGuideResult(boolean ok, int key) {
        if (ok) {
            if (-21 == key) {
                toggleTraditionalChinese();
                keyboardView.accept(8388608, Integer.valueOf(key));
                refreshStateAfterCommand();
            } else if (-34 == key) {
                toggleNightMode();
                keyboardView.accept(8388608, Integer.valueOf(key));
                keyboardView.accept(1048576, Integer.valueOf(key));
                refreshStateAfterCommand();
            } else if (-1367 == key) {
                KeyTouchData message = KeyTouchData.obtain();
                message.setCode(-1010);
                dispatchCommand(-1010, message.getGroup(), message.getTag());
                message.recycle();
                LogAgent.collectStatLog("1386", 1);
                refreshInputConnection();
            }
        }
    }

    /**
     * Flips the stored setting and the decoder's traditional flag together. The guide is marked
     * shown only when turning the feature off.
     */
    public void toggleTraditionalChinese() {
        boolean needOpenTraditionalChinese = !Settings.isTraditionalChinese();
        if (needOpenTraditionalChinese) {
            imeShow.showToastTip(R.string.toast_settings_traditional_chinese_opened);
        } else {
            imeShow.showToastTip(R.string.toast_settings_traditional_chinese_closed);
            guideHelper.markGuideShown(-21);
        }
        Settings.setTraditionalChinese(needOpenTraditionalChinese);
        smartDecode.setTraditional(needOpenTraditionalChinese);
        keyboardView.accept(1048576, null);
    }

    /**
     * Only resets the decoder and shows a toast matching isSelecting; no setting changes here.
     */
    public void toggleDictionary() {
        smartDecode.reset();
        if (inputState.isSelecting()) {
            imeShow.showToastTip(R.string.dictionary_on);
        } else {
            imeShow.showToastTip(R.string.dictionary_off);
        }
    }

    /**
     * The pinyin cloud setting; -2 (unset) falls back to the remote config, and 0 is off.
     */
    public boolean isPinyinCloudEnabled() {
        int setting = Settings.getPinyinCloudSetting();
        if (setting == -2) {
            setting = BlcConfig.getConfigValue("110018");
        }
        return setting > 0;
    }

    public void handlePinyinCloud() {
        boolean showCandidates = false;
        // Binding first lets a connected service fill smartSearchSug for this or a later press.
        bindSearchSugService();
        if (isPinyinCloudEnabled()) {
            int cloudResultsCount = smartDecode.getSmartDecodeResult().getCloudResultsCount();
            // Retries the cloud request when the search suggestion service is connected and on, or
            // when there are no cloud results.
            if (smartSearchSug != null && (smartSearchSug == null || smartSearchSug.isSmartSearchSugOn())
                    || smartDecode.getSmartDecodeResult().getCloudResultsCount() <= 0 || cloudResultsCount < 1) {
                smartDecode.retryPinyinCloud();
                showCandidates = true;
            } else {
                boolean hasMultipleResults = cloudResultsCount > 1;
                int candidateWordCount = smartDecode.getSmartDecodeResult().getCandidateWordCount();
                boolean cloudResultShown;
                // Looks for a cloud result among the first two candidates. If one is already
                // shown, only the candidates are shown.
                if (candidateWordCount > 0) {
                    cloudResultShown = SmartResultType.isCloudResult(smartDecode.getSmartDecodeResult().getCandidateWord(0));
                    if (!cloudResultShown && candidateWordCount > 1) {
                        cloudResultShown = SmartResultType.isCloudResult(smartDecode.getSmartDecodeResult().getCandidateWord(1));
                    }
                } else {
                    cloudResultShown = false;
                }
                if (!cloudResultShown) {
                    // With config 1, several results insert or replace with true, and one result
                    // with a different cache count uses false. Otherwise the candidates are shown.
                    // With config 0, several results show the second cloud result in the view.
                    if (1 == pinyinCloudShowConfig) {
                        if (hasMultipleResults) {
                            smartDecode.insertOrReplaceCloudResult(true);
                        } else if (cloudResultsCount != smartDecode.getCurrentCloudResultCacheCount()) {
                            smartDecode.insertOrReplaceCloudResult(false);
                        } else {
                            showCandidates = true;
                        }
                    } else {
                        if (hasMultipleResults) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pos", 1);
                            keyboardView.accept(16384, bundle);
                            ICandidateWord cloudResultWord = smartDecode.getSmartDecodeResult().getCloudResult(1);
                            if (cloudResultWord instanceof SmartResult) {
                                SmartResult smartResult = (SmartResult) cloudResultWord;
                                inputListener.showPinyinCloudResult(smartResult.getWord(), false, -smartResult.getInfo().getWordLocation(),
                                        smartResult.getType(), smartResult.getInfo().getFlagInfo());
                            }
                        }
                        showCandidates = true;
                    }
                } else {
                    showCandidates = true;
                }
            }
        } else {
            showCandidates = true;
        }
        // The -1011 input is reported only in panel 0 with language mode 0 or 2. Language 2 with
        // mode 32 not 2 or 3 opens panel 8; otherwise panel 1 opens when showCandidates is set.
        int languageMode = inputState.getMode(4);
        if (inputListener != null && inputState.getMode(8) == 0 && inputListener != null
                && (languageMode == 2 || languageMode == 0)) {
            inputListener.input(-1011, 33, -1);
        }
        if (languageMode == 2 && inputState.getMode(32) != 2 && inputState.getMode(32) != 3) {
            switchPanel(8);
        } else if (showCandidates) {
            switchPanel(1);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("FunctionKeyHandler", "mPinyinCloudShowConfig = " + pinyinCloudShowConfig);
        }
    }

    public void returnToKeyboard() {
        candidateHelper.reset();
        // The old panel and language mode are read before resetMode changes them, since
        // showCloudResultIfNeeded needs the old values.
        int oldPanel = inputState.getMode(8);
        int oldLanguageMode = inputState.getMode(4);
        // Panels 1 and 8 and an active multiword choice keep the composition. In that case,
        // language 0 or 2 with filter mode 1 applies decoder filter 6 again.
        if (oldPanel != 1 && oldPanel != 8
                && (inputConnection.getMultiword() == null || !inputConnection.getMultiword().isChoosing())) {
            inputConnection.commit(true);
            smartDecode.reset();
        } else {
            int filterMode = inputState.getMode(256);
            if ((oldLanguageMode == 0 || oldLanguageMode == 2) && filterMode == 1) {
                smartDecode.filter(6);
            }
        }
        inputState.resetMode();
        if (smartDecode != null) {
            smartDecode.resetNumberCommit(0);
        }
        KeyView handWriteKey = (KeyView) keyboardView.getGrid(1229);
        if (handWriteKey != null) {
            handWriteKey.setActive(false);
        }
        showCloudResultIfNeeded(oldPanel, oldLanguageMode);
    }

    public void showCloudResultIfNeeded(int oldPanel, int oldLanguageMode) {
        bindSearchSugService();
        // Shows the first cloud result only with config 0, when leaving panel 1 in language mode 0
        // with suggestions off or unbound and more than one cloud result.
        if (pinyinCloudShowConfig == 0 && oldPanel == 1 && oldLanguageMode == 0
                && (smartSearchSug == null || smartSearchSug != null && !smartSearchSug.isSmartSearchSugOn())
                && smartDecode.getSmartDecodeResult().getCloudResultsCount() > 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("pos", 0);
            keyboardView.accept(16384, bundle);
            ICandidateWord cloudResultWord = smartDecode.getSmartDecodeResult().getCloudResult(0);
            if (cloudResultWord instanceof SmartResult && inputListener != null) {
                SmartResult smartResult = (SmartResult) cloudResultWord;
                inputListener.showPinyinCloudResult(smartResult.getWord(), false, -smartResult.getInfo().getWordLocation(),
                        smartResult.getType(), smartResult.getInfo().getFlagInfo());
            }
        }
    }

    public void switchPanel(int newPanel) {
        // Panels 0, 1 and 8 keep the decoder state; every other panel resets it first. Panels 10,
        // 5 and 9 also highlight grid keys 4000, 4002 and 1229.
        if (newPanel != 0 && newPanel != 1 && newPanel != 8) {
            smartDecode.reset();
        }
        if (newPanel == 10) {
            KeyView keyView = (KeyView) keyboardView.getGrid(4000);
            if (keyView != null) {
                keyView.setActive(true);
            }
        } else if (newPanel == 5) {
            KeyView keyView = (KeyView) keyboardView.getGrid(4002);
            if (keyView != null) {
                keyView.setActive(true);
            }
        } else if (newPanel == 9) {
            KeyView keyView = (KeyView) keyboardView.getGrid(1229);
            if (keyView != null) {
                keyView.setActive(true);
            }
        }
        inputState.sendKeyCode(newPanel);
    }

    /**
     * On the floating keyboard only a toast shows. Otherwise mode 16 toggles: 5 becomes 4, and any
     * other value becomes 5.
     */
    public void toggleHcrLayout() {
        int defaultLayout = 5;
        if (FloatKeyboardState.isFloatAvailable()) {
            ToastUtils.show(context, R.string.game_kayboard_no_full_hcr_hint, false);
        } else {
            int newLayout = inputState.getMode(16) == 5 ? 4 : defaultLayout;
            inputState.setMode(16, newLayout);
            inputState.notifyModeChanged();
        }
    }

    public void toggleShiftState() {
        // Example: 1 goes to 2 and 2 goes to 0. From 0 or any other value, a layout that
        // capitalises English goes to 1, otherwise 2. The decoder is told upper case only for
        // state 2.
        int oldStatus = inputState.getMode(128);
        int nextTurn;
        if (oldStatus == 1) {
            nextTurn = 2;
        } else if (oldStatus == 2) {
            nextTurn = 0;
        } else if (layoutState.isEnglishCapitalize()) {
            nextTurn = 1;
        } else {
            nextTurn = 2;
        }
        smartDecode.setEnglishUpperCase(nextTurn == 2);
        inputState.setMode(128, nextTurn);
        inputState.notifyModeChanged();
    }

    public void handleSpace() {
        boolean appendSpace = true;
        DecodeResult decodeResult = decoderManager.getDecodeResult();
        int symbolMode = inputState.getMode(32);
        // With candidates, the branch for language 1, mode 16 equal to 1 and mode 256 equal to 2
        // on a smart-decode result confirms the focus. It then inputs a space unless auto-space is
        // on and the selected word is longer than one character.
        if (decodeResult != null && decodeResult.getCandidateWordCount() != 0) {
            if (inputState.getMode(4) == 1 && inputState.getMode(16) == 1 && inputState.getMode(256) == 2
                    && SmartResultType.isSmartDecodeType(decodeResult.getResultType())) {
                int currentCandidatePos = keyboardView.getSelectedIndex();
                if (currentCandidatePos >= 0) {
                    ICandidateWord word = decodeResult.getCandidateWord(currentCandidatePos);
                    if (word != null && word.getWord() != null && word.getWord().length() > 1) {
                        appendSpace = false;
                    }
                }
                keyboardView.getViewState().confirmFocus2();
                if (!Settings.isAutoAddSpaceEnable()) {
                    smartDecode.inputText(" ", -1, 0);
                    return;
                }
                if (appendSpace) {
                    smartDecode.inputText(" ", -1, 0);
                }
                return;
            }
            // Otherwise the space confirms the focus when space-select is on or mode 32 is not 2;
            // only mode 32 equal to 2 with the setting off falls through to a plain space.
            if (Settings.isSpaceSelectPredictEnable() || symbolMode != 2) {
                keyboardView.getViewState().confirmFocus2();
                if (inputListener != null) {
                    inputListener.input(-1071, 33, 0);
                }
                return;
            }
        } else {
            // Without candidates, unfinished spelling is committed as fixed text, or a focused
            // item is confirmed; only when neither applies does a literal space get committed
            // after a full reset.
            if (decodeResult != null && !decodeResult.isSpellEmpty()) {
                smartDecode.commitFixedText();
                if (inputListener != null) {
                    inputListener.input(-1071, 33, 0);
                }
                return;
            }
            if (keyboardView.getViewState().hasFocus2()) {
                keyboardView.getViewState().confirmFocus2();
                if (inputListener != null) {
                    inputListener.input(-1071, 33, 0);
                }
                return;
            }
        }
        smartDecode.reset();
        smartDecode.resetChoice();
        inputConnection.commit(false);
        inputConnection.commitText(0, " ", 0);
        if (inputListener != null) {
            inputListener.input(-1071, 33, -1);
        }
    }

    public void switchLanguage() {
        // The quick-return log and the shift timestamps are kept only while mode 16 is 1; any
        // other layout clears both timestamps.
        if (inputState.getMode(16) == 1) {
            int languageMode = inputState.getMode(4);
            if (languageMode == 0) {
                // Example: in Chinese with mode 32 equal to 1, the first press logs FT76001 "0"
                // and stamps the time. A press within 5000 ms from English then logs FT76001 "1"
                // and clears the stamp.
                if (System.currentTimeMillis() - englishShiftTime <= 5000L) {
                    OpLogUtils.collectOpLog("FT76002", "d_eng", "1");
                    englishShiftTime = 0L;
                } else if (inputState.getMode(32) == 1) {
                    OpLogUtils.collectOpLog("FT76001", "d_chi", "0");
                    chineseShiftTime = System.currentTimeMillis();
                } else {
                    chineseShiftTime = 0L;
                }
            } else if (languageMode == 1) {
                if (System.currentTimeMillis() - chineseShiftTime <= 5000L) {
                    OpLogUtils.collectOpLog("FT76001", "d_chi", "1");
                    chineseShiftTime = 0L;
                } else if (inputState.getMode(32) == 1) {
                    OpLogUtils.collectOpLog("FT76002", "d_eng", "0");
                    englishShiftTime = System.currentTimeMillis();
                } else {
                    englishShiftTime = 0L;
                }
            }
        } else {
            englishShiftTime = 0L;
            chineseShiftTime = 0L;
        }
        smartDecode.reset();
        inputConnection.commit(true);
        inputState.isInputActive();
        // Language mode 3 forces display style 0, the same rule switchLayout applies.
        if (inputState.getMode(4) == 3) {
            setInputDisplayStyle(0);
        }
    }

    public boolean dispatchHelperKey(int primaryCode) {
        // Code 4 confirms the focus; codes 0 to 3 move it. When the view does not handle the key,
        // the feature holder processes it. Returns true in every case.
        if (primaryCode == 4 ? !keyboardView.getViewState().confirmFocus2() : !keyboardView.getViewState().moveFocus2(primaryCode)) {
            candidateHelper.processKey(primaryCode);
        }
        return true;
    }

    /**
     * A locked view returns false without associating or moving anything.
     */
    public boolean dispatchSearchKey(int primaryCode) {
        boolean result;
        if (!keyboardView.isLocked()) {
            if (Settings.isCursorChangeAssociateEnable() && cursorAssociateHelper != null) {
                cursorAssociateHelper.associate(true);
            }
            result = dispatchHelperKey(primaryCode);
        } else {
            result = false;
        }
        return result;
    }

    public boolean notifyProcessor(int primaryCode) {
        if (inputProcessor != null) {
            inputProcessor.process(primaryCode);
        }
        return true;
    }

    /**
     * Example: -1015 arrives as keyCode 3 and is passed after keyIndex, as turnPage2(keyIndex, 3).
     */
    public void sendKeyCode(int keyCode, int keyIndex) {
        keyboardView.getViewState().turnPage2(keyIndex, keyCode);
    }

    /**
     * Only reports to the statistics listener: -2394, -2393, -2391 and -2392 become -1015, -1014,
     * -1012 and -1013. It does not move anything.
     */
    public void sendFunctionKey(int primaryCode) {
        if (inputListener != null) {
            int code;
            if (-2394 == primaryCode) {
                code = -1015;
            } else if (-2393 == primaryCode) {
                code = -1014;
            } else if (-2391 == primaryCode) {
                code = -1012;
            } else if (-2392 == primaryCode) {
                code = -1013;
            } else {
                code = -1;
            }
            if (code != -1) {
                inputListener.input(code, 33, -1);
            }
        }
    }

    public void handleHideKey() {
        if (speechController != null && speechController.isGuideShowing() && speechController != null) {
            speechController.dismissGuide();
        }
        // In compact mode during speech or panel 2, speech gets -1066 and the mode is reset. A
        // shown input view is hidden, finishing pre-input text. Otherwise a BACK key press is
        // sent.
        if (inputState.isCompactMode() && canHideDirectly()) {
            if (speechController != null) {
                speechController.handleSpeechKey(-1066);
            }
            inputState.resetMode();
        } else if (inputConnection.isInputViewShown()) {
            inputConnection.hideSoftWindowAndHandleNotice();
            if (stateChecker.isPreinputText()) {
                finishComposition();
            }
        } else {
            inputConnection.getInputMethodService().sendDownUpKeyEvents(KeyEvent.KEYCODE_BACK);
        }
    }

    /**
     * Pre-input text ends its progressive composing; otherwise an empty text is committed with
     * flag 16777216.
     */
    public void finishComposition() {
        if (inputConnection.isPreinputText()) {
            inputConnection.endProgressiveComposing();
        } else {
            inputConnection.commitText(16777216, "", 0);
        }
    }

    public boolean canHideDirectly() {
        return inputState.isSpeechMode() || inputState.getMode(8) == 2;
    }

    public void hideSoftWindow() {
        inputConnection.hideSoftWindowAndHandleNotice();
    }

    public void handleSymbolModeKey(int primaryCode) {
        smartDecode.clear();
        if (inputListener != null) {
            inputListener.input(-1069, 33, -1);
            inputListener.finishSession();
        }
        if (searchSugControl != null) {
            searchSugControl.collectSearchSugCandidateLog(2, "");
        }
        DoutuEditor edit = inputConnection.getDoutuEditor();
        // The synthetic mode is set only when the stored switch is on, with 2 in portrait and 3 in
        // landscape.
        if (edit != null && Settings.getBoolean("key_switch_doutu_synthetic", false)) {
            if (!PhoneInfoUtils.isLandscape(context)) {
                edit.setSyntheticMode(2);
            } else {
                edit.setSyntheticMode(3);
            }
        }
        if (primaryCode == -1074) {
            LogAgent.collectStatLog("1314", 1);
            if (Logging.isDebugLogging()) {
                Logging.i("FunctionKeyHandler", "collect stat log 1314");
            }
        }
        // The symbol key (-1069) also closes a showing calculator, with a toast only the first
        // time the counter is 0.
        if (primaryCode == -1069 && inputConnection.getCalculator().isShowing()) {
            if (Settings.getInt("calculator_toast_times", 0) == 0) {
                Settings.setInt("calculator_toast_times", 1);
                ToastUtils.show(context, context.getString(R.string.calculator_toast_to_close), true, true, true);
            }
            inputConnection.getCalculator().close();
        }
    }

    /**
     * Flips mode 64 between 0 and 1 and saves the new value for switchQuickLocation.
     */
    public void toggleScreenMode() {
        int flag;
        if (inputState.getMode(64) == 0) {
            flag = 1;
        } else {
            flag = 0;
        }
        savedLayoutFlag = flag;
        inputState.setMode(64, flag);
        inputState.notifyModeChanged();
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
        actionHandler.attach(imeShow);
        eventDispatcher.attach(imeShow);
        if (noticeManager != null) {
            noticeManager.setImeShow(imeShow);
        }
    }

    public IImeShow getImeShow() {
        return imeShow;
    }

    /**
     * The command helper is built on first use from the collaborators set at that time.
     */
    public boolean dispatchKeyEvent(KeyTouchData touch) {
        ensureCommandHelper();
        return commandHelper.process(touch.getCode(), touch.getGroup(), touch.getTag());
    }

    public void ensureCommandHelper() {
        if (commandHelper == null) {
            commandHelper = new CommandKeyHelper(inputConnection.getContext(), imeShow, keyboardView, decoderManager);
            commandHelper.setAssistService(assistService);
        }
    }

    public boolean handleKeyDispatch(KeyTouchData touch) {
        boolean handled = true;
        // Built once, attached to the collaborators current at the first call; later setter
        // changes do not reach it.
        if (keyEventHelper == null) {
            keyEventHelper = new KeyEventHelper(context);
            keyEventHelper.attach(inputConnection);
            keyEventHelper.attach(inputState);
            keyEventHelper.attach(keyboardView);
            keyEventHelper.attach(decoderManager);
            keyEventHelper.attach(smartDecode);
        }
        switch (touch.getCode()) {
            case -2007:
                inputState.resetMode();
                break;
            case -2006:
                // Outside panel 0 this key resets the mode; in panel 0 it deletes with mode 3.
                if (inputState.getMode(8) != 0) {
                    inputState.resetMode();
                    break;
                }
                smartDecode.delete(3);
                break;
            case -2005:
                keyEventHelper.clear();
                break;
            case -2004:
                handleSpace();
                break;
            case -2003:
                break;
            case -2001:
                keyEventHelper.select(!inputState.isCompactMode() ? 1 : 0, 1);
                if (speechController != null) {
                    speechController.cancelSpeech(true);
                }
                break;
            case -1: {
                // A null tag selects extra index 0; a non-null tag must be an Integer.
                int extIdx = touch.getTag() != null ? ((Integer) touch.getTag()).intValue() : 0;
                keyEventHelper.select(touch.getGroup(), extIdx);
                if (speechController != null) {
                    speechController.cancelSpeech(true);
                }
                break;
            }
            default:
                // A symbol switch key pressed while already in panel 4 resets the mode; otherwise
                // it switches symbols. Any other unknown code returns false.
                if (KeyCode.isSymbolSwitchKey(touch.getCode())) {
                    if (inputState.getMode(8) == 4) {
                        inputState.resetMode();
                        break;
                    }
                    switchInputMode(touch.getCode());
                    break;
                }
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Unset (-2) falls back to config "110018", and a negative result counts as 0. Example:
     * setting 1 selects the index of "1" in the entry values, or 0 when absent.
     */
    public void showPinyinCloudDialog() {
        int pinyinCloudSetting = Settings.getPinyinCloudSetting();
        if (pinyinCloudSetting == -2) {
            pinyinCloudSetting = BlcConfig.getConfigValue("110018");
        }
        int settingValue = pinyinCloudSetting < 0 ? 0 : pinyinCloudSetting;
        String[] values = context.getResources().getStringArray(R.array.handwrite_cloud_setting_entry_values);
        int selectedItem = indexOfEntry(String.valueOf(settingValue), values);
        Dialog dialog = DialogUtils.createSingleChoiceDialog(context, context.getString(R.string.setting_pinyin_cloud),
                R.array.handwrite_cloud_setting_entries, selectedItem, new PinyinCloudClickListener(this, values));
        imeShow.showDialog(dialog, true);
    }

    /**
     * Same scheme as the pinyin dialog, but here -1 is the unset value and config "110002" the
     * fallback.
     */
    public void showHcrCloudDialog() {
        int hcrCloudSetting = Settings.getHcrCloudSetting();
        if (hcrCloudSetting == -1) {
            hcrCloudSetting = BlcConfig.getConfigValue("110002");
        }
        int settingValue = hcrCloudSetting < 0 ? 0 : hcrCloudSetting;
        String[] values = context.getResources().getStringArray(R.array.handwrite_cloud_setting_entry_values);
        int selectedItem = indexOfEntry(String.valueOf(settingValue), values);
        Dialog dialog = DialogUtils.createSingleChoiceDialog(context, context.getString(R.string.handwrite_cloud_setting_title),
                R.array.handwrite_cloud_setting_entries, selectedItem, new HcrCloudClickListener(this, values));
        imeShow.showDialog(dialog, true);
    }

    /**
     * Stored value 2 is shown as 1. The floating keyboard offers only the two values 0 and 1.
     */
    public void showHandwriteAreaDialog() {
        int settingValue;
        String[] values;
        if (FloatKeyboardState.isFloatAvailable()) {
            int hcrFloatKeyboardSetting = Settings.getHcrFloatKeyboardSetting();
            settingValue = hcrFloatKeyboardSetting == 2 ? 1 : hcrFloatKeyboardSetting;
            values = new String[]{String.valueOf(0), String.valueOf(1)};
        } else {
            int hcrKeyboardSetting = Settings.getHcrKeyboardSetting();
            settingValue = hcrKeyboardSetting == 2 ? 1 : hcrKeyboardSetting;
            values = context.getResources().getStringArray(R.array.handwrite_area_setting_entry_values);
        }
        int selectedItem = indexOfEntry(String.valueOf(settingValue), values);
        HcrSettingListener clickListener = new HcrSettingListener(this, values);
        Dialog dialog;
        if (FloatKeyboardState.isFloatAvailable()) {
            String[] items = {context.getString(R.string.handwrite_close), context.getString(R.string.handwrite_keyboard)};
            dialog = DialogUtils.createSingleChoiceDialog(context, context.getString(R.string.handwrite_area_setting_title), items,
                    selectedItem, clickListener);
        } else {
            dialog = DialogUtils.createSingleChoiceDialog(context, context.getString(R.string.handwrite_area_setting_title),
                    R.array.handwrite_area_setting_entries, selectedItem, clickListener);
        }
        imeShow.showDialog(dialog, true);
    }

    /**
     * Panel 14 opens the greeting; every other panel is posted to the main thread.
     */
    @Override
    public void openPanel(int panel) {
        if (panel == 14) {
            showGreeting();
        } else {
            postOpenPanel(panel);
        }
    }

    /**
     * Message 1 carries the panel in arg1 for handleMessage. onFinishInput removes queued ones.
     */
    public void postOpenPanel(int panel) {
        ensureMessageHandler();
        messageHandler.obtainMessage(1, panel, 0).sendToTarget();
    }

    public void switchNightMode(int status) {
        toggleNightMode();
        keyboardView.accept(8388608, Integer.valueOf(status));
        keyboardView.accept(1048576, Integer.valueOf(status));
    }

    /**
     * Flips the stored night-mode setting with a toast, marks the guide shown when switching off,
     * and passes the new state to keyboardView.setSpeechMode.
     */
    public void toggleNightMode() {
        boolean nightMode = false;
        if (Settings.isNightModeEnable()) {
            imeShow.showToastTip(R.string.toast_settings_nigth_mode_closed);
            Settings.setNightModeEnable(false);
            guideHelper.markGuideShown(-34);
        } else {
            imeShow.showToastTip(R.string.toast_settings_nigth_mode_opened);
            Settings.setNightModeEnable(true);
            nightMode = true;
        }
        keyboardView.setSpeechMode(nightMode);
    }

    /**
     * Quick symbols replace the candidate list only while mode 32 is 0 or 2.
     */
    public void showQuickSymbols(boolean isShow) {
        int mode = inputState.getMode(32);
        if (mode == 0 || mode == 2) {
            inputConnection.setCandidateList(StringUtils.getQuickSymbols(isShow), 0);
        }
    }

    public void switchTraditionalChinese(int status) {
        toggleTraditionalChinese();
        keyboardView.accept(8388608, Integer.valueOf(status));
    }

    /**
     * Unset (-1) and 0 both open; only 1 closes. Example: -1 logs FT25010, stores 1 and sets mode
     * 131072 to 0. Closing stores 0 and sets 131072 to 1.
     */
    public void toggleSpaceSpeechMode(int status) {
        int curSpaceSpeechMode = Settings.getSpaceSpeechMode();
        if (curSpaceSpeechMode == -1) {
            OpLogUtils.collectLog("FT25010", "d_turn", "1");
        }
        boolean open = curSpaceSpeechMode != 1;
        Settings.setSpaceSpeechMode(open ? 1 : 0);
        if (open) {
            inputState.setMode(131072, 0);
            imeShow.showToastTip(R.string.space_speech_open_tips);
        } else {
            inputState.setMode(131072, 1);
            imeShow.showToastTip(R.string.space_speech_close_tips);
        }
        inputState.notifyModeChanged();
        keyboardView.accept(8388608, Integer.valueOf(status));
    }

    /**
     * The vibration panel is built only when a plugin manager exists. The content height is capped
     * at 320 dp unless inputState reports landscape.
     */
    public void showSoundVibrationDialog() {
        View keytoneView = LayoutInflater.from(context).inflate(R.layout.voice_vibration_container, null);
        if (pluginSkinManager != null) {
            new VibrateSettingsPanel(context, keytoneView, pluginSkinManager.getKeyboardSettings());
        }
        MusicVolumeView vibrationSetting = new MusicVolumeView(context, keytoneView, isMusicKeyboardEnabled(), themeCallback, assistService);
        soundVibrationDialog = DialogUtils.createCustomDialog(context, context.getString(R.string.setting_key_sound_and_vibration),
                keytoneView, context.getString(R.string.candidate_text_tip_confirm), null, null, null);
        vibrationSetting.setOnDialogDismissListener(new SoundVibrationDismissListener(this));
        soundVibrationDialog.setOnCancelListener(new SoundVibrationCancelListener(this));
        if (soundVibrationDialog instanceof CustomDialog && (inputState == null || !inputState.isLandscape())) {
            ((CustomDialog) soundVibrationDialog).setMaxContentHeight(ConvertUtils.convertDipOrPx(context, 320));
        }
        imeShow.showDialog(soundVibrationDialog, true);
    }

    @Override
    public void onDetailRequested() {
        showSoundVibrationDialog();
    }

    /**
     * The dialog is stored before initTransparencyView runs, because that method reads
     * transparencyDialog's window.
     */
    public void showTransparencyDialog() {
        View transparencyLayout = LayoutInflater.from(context).inflate(R.layout.keyboard_transparency_view, null);
        Dialog dialog = transparencyDialog = DialogUtils.createCustomDialog(context, context.getString(R.string.keyboard_transparency_setting),
                transparencyLayout, context.getString(R.string.button_text_confirm), null, null, null);
        initTransparencyView(transparencyLayout);
        imeShow.showDialog(dialog, true);
    }

    public void showFontSizeDialog() {
        View fontSizeView = LayoutInflater.from(context).inflate(R.layout.font_size_layout, null);
        new FontSizeSetting(context, fontSizeView, layoutState, keyboardView, this);
        Dialog dialog = DialogUtils.createCustomDialog(context, context.getString(R.string.font_size_title), fontSizeView,
                context.getString(R.string.button_text_confirm), null, null, null);
        imeShow.showDialog(dialog, true);
    }

    public void initTransparencyView(View view) {
        // An unsaved alpha (-1) falls back to decoderManager.getCursorIndex(). Progress is 255
        // minus alpha, for example alpha 255 gives 0 and alpha 26 gives 229, the maximum.
        int savedAlpha = layoutState.getAlpha(layoutState.getThemeId());
        int alpha = savedAlpha == -1 ? decoderManager.getCursorIndex() : savedAlpha;
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.setting_keyboard_alpha_seekbar);
        seekBar.setMax(229);
        seekBar.setProgress(255 - alpha);
        seekBar.setOnSeekBarChangeListener(new FunctionKeyAlphaListener(this));
        int[] screenSize = new int[2];
        PhoneInfoUtils.getScreenResolution(context, screenSize);
        View parentView = keyboardView.getContentView();
        Window window = transparencyDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (parentView != null) {
                // Example: a 800 px content view on a 2400 px screen gives (800 - 2400) / 3 = -533
                // after integer division.
                lp.y = (parentView.getHeight() - screenSize[1]) / 3;
                window.setAttributes(lp);
            }
        }
    }

    public void openToolPanel() {
        postOpenPanel(9);
    }

    @Override
    public void launchSettings() {
        Map<String, String> dcsMap = new HashMap<>();
        dcsMap.put("d_from", String.valueOf(2));
        LogAgent.collectOpLog("FT83001", dcsMap);
        imeShow.lanchSettings(null, 18176);
    }

    @Override
    public IPluginWrapper getPluginWrapper() {
        return decoderManager != null ? decoderManager.getPluginWrapper() : null;
    }

    public DecodeResult getCandidateData() {
        return decoderManager != null ? decoderManager.getDecodeResult() : null;
    }

    public SettingMainConcrete getCandidateConfig() {
        return decoderManager != null ? decoderManager.getKeyboard() : null;
    }

    @Override
    public void openPluginCenter() {
        Intent intent = new Intent(context, PluginActivity.class);
        intent.putExtra("view_source", String.valueOf(-101));
        imeShow.launchActivity(intent);
        ensureNoticeManager();
        noticeManager.removeMenuItem(NoticeData.NoticeType.PLUGIN_UPDATE);
    }

    @Override
    public void openOfflineSpeech() {
        ensureNoticeManager();
        noticeManager.removeMenuItem(NoticeData.NoticeType.OFFLINE_SPEECH);
        actionHandler.onOfflineSpeechOpened();
    }

    public void shareToFriends() {
        ShareUtils.launchFriendShare(UrlAddresses.getUrlNonblocking("xunfeidomain"), inputConnection.getContext());
        RunConfig.setShareClicked();
    }

    /**
     * Created on first use with the current assist service; setAssistService destroys it so the
     * next check rebuilds it.
     */
    public void checkVersionUpdate() {
        if (versionUpdate == null) {
            versionUpdate = VersionUpdate.create(context, assistService, 3, false);
            versionUpdate.setDisplayCallback(imeShow);
        }
        versionUpdate.checkUpdate();
    }

    /**
     * The emoji panel (10) is posted, while the composing text is cleared right away.
     */
    public void openEmojiPanel() {
        keyboardView.accept(1048576, Integer.valueOf(0));
        LogAgent.collectOpLog("FT19005");
        postOpenPanel(10);
        if (inputConnection != null) {
            inputConnection.clearComposing();
        }
    }

    public void openClipBoard() {
        // Status 1 opens panel 18; any other status starts the detail activity. clipBoardProvider
        // must be set first.
        if (1 == clipBoardProvider.getClipBoardStatus()) {
            postOpenPanel(18);
        } else if (imeShow != null) {
            Intent intent = new Intent(context, ClipBoardDetailActivity.class);
            imeShow.launchActivity(intent);
        }
    }

    public void openCustomPhrase() {
        if (imeShow != null) {
            Intent intent = new Intent(context, CustomPhraseDetailActivity.class);
            imeShow.launchActivity(intent);
        }
    }

    /**
     * The assist service is set again on every call, so a later setAssistService reaches the
     * existing helper.
     */
    public void dispatchImeHelper(int primaryCode, boolean fromShortCut, Object keyData) {
        keyboardView.accept(1048576, Integer.valueOf(0));
        if (imeHelper == null) {
            imeHelper = new ImeHelper(bundleContext, context, keyboardView, imeShow);
        }
        imeHelper.setAssistService(assistService);
        imeHelper.handleKey(primaryCode, fromShortCut, keyData);
    }

    public void showNewYearWindow(int from) {
        this.newYearWindowFrom = from;
        keyboardView.accept(1048576, Integer.valueOf(0));
        // Opens action 37 only when the greeting panel is missing or hidden, then closes input
        // popups and resets the decoder.
        if (keyboardView.getGreetingPanel() == null || !keyboardView.getGreetingPanel().isShowing()) {
            openGreetingPanel(37);
            dismissInputPopups();
            smartDecode.reset();
        }
    }

    /**
     * Closes the candidate popup, closes translation when its view exists, and turns off input in
     * the notice and suggestion views.
     */
    public void dismissInputPopups() {
        if (inputConnection != null && keyboardView != null) {
            InputModeHandler popup = inputConnection.getPopupViewManager();
            if (popup != null) {
                popup.dismiss(1);
            }
            TranslateModeManager popupTranslate = inputConnection.getCandidates();
            if (popupTranslate != null) {
                TranslateView translateView = (TranslateView) keyboardView.getViewState().getViewById(2);
                if (translateView != null) {
                    popupTranslate.dismiss(0);
                    translateView.setTranslateViewEnabled(false);
                }
            }
            NoticePopup noticePopup = keyboardView.getPopupHolder().getNoticePopup();
            if (noticePopup != null) {
                NoticeInputView noticeView = noticePopup.getNoticeView();
                if (noticeView != null && noticeView.getInputEnable()) {
                    noticeView.setInputEnable(false);
                }
            }
            SuggestPopup suggestPopup = keyboardView.getPopupHolder().getSuggestPopup();
            if (suggestPopup != null) {
                SuggestInputView suggestView = suggestPopup.getSuggestView();
                if (suggestView != null && suggestView.getInputEnable()) {
                    suggestView.setInputEnable(false);
                }
            }
        }
    }

    /**
     * The chat background panel (popup type 22), opened from its notice.
     */
    public void openChatBgPanel() {
        imeShow.showPopup(22, 0);
    }

    /**
     * The custom-candidate helper of the word bank, for the notice's delete and edit actions.
     */
    public CustomCandNoticeManager getCustomCandHelper() {
        CustomCandHandler wordBank = decoderManager != null ? decoderManager.getWordBank() : null;
        return wordBank != null ? wordBank.getCustomCandHelper() : null;
    }

    public SuperscriptHandler getSuperscriptHandler() {
        return decoderManager != null ? decoderManager.getUserSettings() : null;
    }

    @Override
    public void openMusicPanel() {
        dispatchImeHelper(-77, false, null);
    }

    /**
     * One-time: the RunConfig flag stops any later showing.
     */
    public void showBiuBiuGuide() {
        if (!RunConfig.isBiuBiuGuideShow()) {
            RunConfig.setIsBiuBiuSuperscriptShow(true);
            RunConfig.setIsBiuBiuGuideShow(true);
            keyboardView.accept(32, null);
        }
    }

    public void launchOcr() {
        // OCR status 1 needs both camera and storage permissions to start the camera activity;
        // without them an explanation dialog shows. Any other status opens the detail activity and
        // logs FT10201.
        if (Settings.getOcrStatus() == 1) {
            if (RequestPermissionUtil.checkPermission(context, "android.permission.CAMERA")
                    && RequestPermissionUtil.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.iflytek.inputmethod.ocr.view.OCRCameraActivity");
                // The addFlags call repeats NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imeShow.launchActivity(intent);
            } else {
                Dialog permissionDialog = DialogUtils.createAlertDialog(context, context.getString(R.string.permission_request_camera_title),
                        context.getString(R.string.permission_request_camera_desc), new CameraPermissionDialogListener(this),
                        context.getString(R.string.button_text_iknown));
                imeShow.showDialog(permissionDialog, false);
            }
        } else if (imeShow != null) {
            Intent intent = new Intent(context, OcrDetailActivity.class);
            imeShow.launchActivity(intent);
            HashMap<String, String> ocrEntryExp = new HashMap<>();
            ocrEntryExp.put("opcode", "FT10201");
            ocrEntryExp.put("d_from", "1");
            LogAgent.collectOpLog(ocrEntryExp);
        }
    }

    public void openTranslatePlugin() {
        launchPluginDetail("com.iflytek.inputmethod.translate");
    }

    public void openLivePhoto() {
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The request dialog lists only the permissions still denied; with none denied the plugin
        // detail opens.
        String[] deniedPermissions = DynamicPermissionUtil.checkPermissions(context, permissions);
        if (deniedPermissions != null && deniedPermissions.length != 0) {
            Dialog dialog = RequestPermissionHelper.requestPermissions(context,
                    context.getString(R.string.dynamic_permission_tip_dialog_contacts_title),
                    context.getString(R.string.request_external_storage_permission_content_livephoto),
                    context.getString(R.string.dynamic_permission_tip_dialog_contacts_positive_button),
                    deniedPermissions, new LivePhotoPermissionListener(this));
            imeShow.showDialog(dialog);
        } else {
            launchPluginDetail("com.iflytek.inputmethod.livephoto");
        }
    }

    /**
     * Same routing as openFlyAssist without the login and token checks: state 2 targets the
     * default view, other states the detail stub with show state 7 or 12.
     */
    public void launchPluginDetail(String pluginKey) {
        PluginData pluginData = pluginSkinManager.getPlugins().getPluginData(pluginKey);
        Intent intent = new Intent();
        String viewType = "DetailView";
        if (pluginData != null) {
            Bundle bundle = new Bundle();
            int pluginState = pluginData.getPluginState();
            int pluginProcess = pluginData.getPluginSummary().mPluginProcess;
            if (2 == pluginState) {
                bundle.putInt("plugin_show_state", 10);
                intent.setClassName(context, PluginUtils.getDefaultActivityStubClassName(pluginProcess));
                viewType = "DefaultView";
            } else {
                intent.setClassName(context, PluginUtils.getDetailActivityStubClassName(pluginProcess));
                if (1 == pluginState) {
                    bundle.putInt("plugin_show_state", 7);
                } else {
                    bundle.putInt("plugin_show_state", 12);
                }
                bundle.putParcelable("plugin_summary", pluginData.getPluginSummary());
                intent.putExtra("plugin_default_bundle", bundle);
            }
        } else {
            intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDetailActivity");
        }
        intent.putExtra("key_plugin_package", pluginKey);
        intent.putExtra("key_view_type", viewType);
        imeShow.launchActivity(intent);
    }

    @Override
    public void handleAction(int primaryCode) {
        actionHandler.handleAction(primaryCode);
    }

    /**
     * Removes notice menu item 1014 before opening greeting action 14.
     */
    public void showGreeting() {
        keyboardView.accept(1048576, Integer.valueOf(0));
        ensureNoticeManager();
        noticeManager.removeNoticeMenuItem(1014);
        openGreetingPanel(14);
    }

    /**
     * With the service bound, the panel is posted at once. Without it, the action is saved and the
     * greeting service is bound instead of opening anything now.
     */
    public void openGreetingPanel(int newAction) {
        if (greetingService != null) {
            if (keyboardView != null) {
                keyboardView.setGreeting(greetingService);
            }
            if (newAction == 37) {
                greetingService.setNewYearWindowDisplayComingFrom(newYearWindowFrom);
            }
            postOpenPanel(newAction);
        } else {
            this.pendingGreetingAction = newAction;
            bundleContext.bindService(IGreeting.class.getName(), greetingServiceListener);
        }
    }

    public void refreshAndOpenGreeting(int newAction) {
        InputViewManager keyboardView = this.keyboardView;
        if (keyboardView != null) {
            keyboardView.accept(1048576, Integer.valueOf(0));
            openGreetingPanel(newAction);
        }
    }

    /**
     * Calls sendKeyCode(6) directly, so unlike switchPanel the decoder is not reset.
     */
    public void openDoutuShop() {
        if (panelController != null && inputState != null) {
            panelController.setPanelType(ExpressionPanelType.doutu_shop);
            inputState.sendKeyCode(6);
        }
    }

    /**
     * Returns null for a null or empty pinyin or when no decoder is set.
     */
    public String convertPinyin(String pinyin) {
        return smartDecode != null && !TextUtils.isEmpty(pinyin) ? smartDecode.convertPinyin(pinyin.toCharArray()) : null;
    }

    /**
     * Language mode 3 forces display style 0; -1327 may show the handwriting tip.
     */
    public void switchLayout(int primaryCode, int layoutType) {
        keyboardView.setPageIndex(2);
        inputState.switchLayout(layoutType);
        if (inputState.getMode(4) == 3) {
            setInputDisplayStyle(0);
        }
        if (primaryCode == -1327) {
            showHandwriteScreenTip();
        }
    }

    /**
     * Shown only for layout type 52 and at most once, since the RunConfig flag is set before the
     * dialog. Returns true only when it was shown.
     */
    public boolean showHandwriteScreenTip() {
        boolean showRef = true;
        if (!RunConfig.isHandWriteScreenDialogRef() && inputState.getLayoutType() == 52) {
            RunConfig.setHandWriteScreenDialogRef(true);
            Dialog dialog = DialogUtils.createAlertDialog(context, context.getString(R.string.setting_ref_title),
                    context.getString(R.string.handwrite_area_setting_title_toast), null,
                    context.getString(R.string.button_text_iknown));
            imeShow.showDialog(dialog, true);
        } else {
            showRef = false;
        }
        return showRef;
    }

    /**
     * Returns the first exact match. A null entry or no match gives 0. Example: "1" in
     * {"0","1","2"} gives 1.
     */
    public int indexOfEntry(String entry, String[] entries) {
        for (int i = 0; i < entries.length; i++) {
            if (entry != null && entry.equals(entries[i])) {
                return i;
            }
        }
        return 0;
    }

    public void setThemeCallback(MusicPlaybackCallback themeCallback) {
        this.themeCallback = themeCallback;
    }

    public MusicPlaybackCallback getThemeCallback() {
        return themeCallback;
    }

    public void launchPluginWithId(String pluginId, int dcsKeycode) {
        if (decoderManager.getPluginWrapper() != null) {
            launchPlugin(decoderManager.getPluginWrapper().getPluginData(pluginId), dcsKeycode);
        }
    }

    public void launchPlugin(PluginData pluginData, int dcsKeycode) {
        if (pluginData != null) {
            String pluginId = pluginData.getPluginId();
            // An installed third-party APK opens its class path as an explicit component with the
            // editor's field id, or its launch intent when no class path is given. A package
            // installed through GreenPluginUtils is opened there; anything else falls through to
            // launchPluginByState.
            if (pluginData.getPluginSummary().isThirdApkPlugin()) {
                if (PackageUtils.isPackageInstalled(context, pluginId)) {
                    String classPath = pluginData.getPluginSummary().mClassPath;
                    Intent intent;
                    if (classPath != null) {
                        intent = new Intent();
                        intent.setComponent(new ComponentName(pluginId, classPath));
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_editorinfo_filedid", inputConnection.getEditorInfo().fieldId);
                        bundle.putBoolean("key_is_support_commit", true);
                        intent.putExtras(bundle);
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(pluginId);
                    }
                    imeShow.launchActivity(intent);
                    return;
                }
                if (GreenPluginUtils.isGreenInstallByPackageName(pluginId)) {
                    GreenPluginUtils.openApkByPkgName(pluginId);
                    return;
                }
            }
            launchPluginByState(pluginData, pluginId, dcsKeycode);
        }
    }

    /**
     * Disabled plugins and missing wrappers use the default launcher. A missing plugin directory
     * shows a toast with the plugin name, or an empty name.
     */
    public void launchPluginByState(PluginData pluginData, String pluginId, int dcsKeycode) {
        if (!pluginData.getPluginSummary().isEnable()) {
            launchPluginDefault(pluginId, pluginData, dcsKeycode);
        } else if (!FileUtils.isExist(pluginData.getPluginPath())) {
            String message = String.format(context.getString(R.string.files_plugin_dir_lost),
                    !TextUtils.isEmpty(pluginData.getPluginSummary().mPluginName) ? pluginData.getPluginSummary().mPluginName : "");
            imeShow.showToastTip(message);
        } else {
            IPluginWrapper wrapper = decoderManager.getPluginWrapper();
            if (wrapper == null) {
                launchPluginDefault(pluginId, pluginData, dcsKeycode);
            } else {
                // Only plugins whose type is not 1, or that run in process 0, are looked up in the
                // wrapper. The pretend plugin opens its own activity when it implements the
                // manager interface; every other plugin goes to the default launcher.
                if (1 != pluginData.getPluginSummary().mPluginType || pluginData.getPluginSummary().mPluginProcess == 0) {
                    IPlugin plugin = wrapper.getPlugin(pluginId);
                    if (plugin == null) {
                        launchPluginDefault(pluginId, pluginData, dcsKeycode);
                        return;
                    }
                    setPretendCallback(plugin, pluginId);
                    if (TextUtils.equals("com.iflytek.inputmethod.pretend", pluginId)) {
                        if (plugin instanceof IPluginPretendManager) {
                            ((IPluginPretendManager) plugin).launchPluginPretendActivity();
                        }
                        return;
                    }
                }
                launchPluginDefault(pluginId, pluginData, dcsKeycode);
            }
        }
    }

    /**
     * The instanceof test is false only for null, so one callback instance is created and then
     * reused.
     */
    public void setPretendCallback(IPlugin plugin, String pluginId) {
        if (TextUtils.equals("com.iflytek.inputmethod.pretend", pluginId)) {
            if (!(pretendCallback instanceof IPluginPretendCallback)) {
                pretendCallback = new PretendCallbackImpl();
            }
            plugin.setCallback(pretendCallback);
        }
    }

    public void handleKey6() {
        actionHandler.onKey6();
    }

    public void launchPluginDefault(String pluginId, PluginData pluginData, int dcsKeycode) {
        Intent intent = new Intent();
        // Ordinary plugins open the detail view marked as coming from the notice. Special ones
        // open the default view, through the process stub for type 1 and through the plain default
        // activity otherwise.
        if (!isSpecialPluginVersion(pluginId, pluginData.getPluginVersion(), dcsKeycode)) {
            intent.setClassName(context, PluginUtils.getDetailActivityStubClassName(pluginData.getPluginSummary().mPluginProcess));
            intent.putExtra("key_plugin_package", pluginId);
            intent.putExtra("key_view_type", "DetailView");
            intent.putExtra("download_origin", "from_notice_plugin");
            imeShow.launchActivity(intent);
        } else {
            if (1 == pluginData.getPluginSummary().mPluginType) {
                intent.setClassName(context,
                        PluginUtils.getDefaultActivityStubClassName(pluginData.getPluginSummary().mPluginProcess));
            } else {
                intent.setClassName(context, "com.iflytek.inputmethod.plugin.view.PluginDefaultActivity");
            }
            intent.putExtra("key_plugin_package", pluginId);
            intent.putExtra("key_view_type", "DefaultView");
            imeShow.launchActivity(intent);
        }
    }

    /**
     * Example: the handwriting-effect plugin at version 7.0 counts for -44 but not for -45. The
     * flyassist id counts at any version and code.
     */
    public boolean isSpecialPluginVersion(String pluginId, float pluginVersion, int dcsKeycode) {
        return pluginId.equals("com.iflytek.inputmethod.handwriteeffect") && dcsKeycode != -45 && pluginVersion >= 7.0F
                || pluginId.equals("com.iflytek.inputmethod.flyassist");
    }

    /**
     * False when the wrapper, plugin data or summary is missing.
     */
    public boolean isMusicKeyboardEnabled() {
        boolean enable = false;
        IPluginWrapper wrapper = decoderManager.getPluginWrapper();
        if (wrapper != null) {
            PluginData pluginData = wrapper.getPluginData("com.iflytek.inputmethod.musickeyboard");
            if (pluginData != null) {
                PluginSummary pluginSummary = pluginData.getPluginSummary();
                if (pluginSummary != null) {
                    enable = pluginSummary.isEnable();
                }
            }
        }
        return enable;
    }

    /**
     * panelController must be non-null, since the switch helper is handed to it immediately.
     */
    public void setPanelController(ExpressionPanelController panelController) {
        this.panelController = panelController;
        this.panelController.setSwitchHelper(speechSwitchHelper);
    }

    public void setInputStateListenerImpl(SpeechStateLogger listener) {
        inputStateListener = listener;
    }

    public void setVoiceAssistListenerImpl(IVoiceAssistViewControl voiceAssistListener) {
        this.voiceAssistListener = voiceAssistListener;
    }

    /**
     * Releases the speech, notice, helper and version-update resources. messageHandler keeps no
     * strong reference back here.
     */
    public void destroy() {
        stopShortPressSpeech();
        destroyVersionUpdate();
        if (noticeManager != null) {
            noticeManager.release();
        }
        if (imeHelper != null) {
            imeHelper.destroy();
        }
        if (speechController != null) {
            speechController.releaseResources();
        }
    }

    public void destroyVersionUpdate() {
        if (versionUpdate != null) {
            versionUpdate.destory();
            versionUpdate = null;
        }
    }

    public void onStartInput(EditorInfo editorInfo) {
        // This variant creates the controller without calling onEditorChanged inside the block,
        // since the call after it covers every path with the new editor.
        if (speechController == null) {
            speechController = new SpeechKeyHandler(inputConnection, imeShow, keyboardView,
                    asrInput, decoderManager, inputState, candidateHelper, inputListener, assistService, this, inputStateListener);
            speechController.setSpeechSessionListener(inputConfig);
            speechController.setAssistProcessor(speechStatus);
            speechController.setCandidateTouch(keyboardView.getCandidateTouchHandler());
            speechController.setSearchManager(searchSugManager);
            speechController.setCloudTouch(keyboardView.getCloudTouchHandler());
        }
        speechController.onEditorChanged(editorInfo);
        // Remote config is read again on each input start, so pinyin-cloud behaviour follows the
        // current config.
        pinyinCloudShowConfig = BlcConfig.getConfigValue("010164");
        if (candidateHelper != null) {
            candidateHelper.onStartInput(editorInfo);
        }
        if (speechSwitchHelper != null) {
            speechSwitchHelper.sync();
        }
        // The first-run privacy guide is delayed 1000 ms through message 4 and marked shown at
        // once. Pressing a privacy-gated key within that delay cancels it.
        if (!RunConfig.getPrivacyStartInputShown() && AbTestHelper.checkKeyboardSelectGuideShow()) {
            RunConfig.setPrivacyStartInputShown();
            ensureMessageHandler();
            messageHandler.sendEmptyMessageDelayed(4, 1000L);
        }
        // The flag is only ever set to true here; a non-matching editor leaves the previous value.
        if (editorInfo != null && isExcludedPackage(editorInfo.packageName)) {
            isExcludedApp = true;
        }
    }

    /**
     * A null package name matches nothing, so it gives false.
     */
    public boolean isExcludedPackage(String packageName) {
        boolean isExcluded = false;
        String[] excludedPackages = FunctionKeyHandler.EXCLUDED_PACKAGES;
        for (String excludedPackage : excludedPackages) {
            if (TextUtils.equals(excludedPackage, packageName)) {
                isExcluded = true;
                break;
            }
        }
        return isExcluded;
    }

    public void onFinishInput() {
        if (noticeManager != null) {
            noticeManager.releaseMenuDialog();
        }
        if (speechController != null) {
            speechController.onFinishInput();
        }
        if (messageHandler != null) {
            // Queued panel-open (1) and suggestion-popup (2) messages are dropped so they cannot
            // act after the field finishes. Messages 3 and 4 and posted runnables such as the
            // delayed commit stay queued.
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(2);
        }
        if (panelController != null) {
            panelController.reset(true);
        }
        if (speechController != null) {
            speechController.onFinishInputView();
        }
    }

    public void onWindowHidden() {
        if (speechController != null) {
            speechController.onWindowHidden();
        }
    }

    /**
     * Panels 9 and 10 are left by re-dispatching -1010 (return to keyboard). Any other panel is
     * left as it is.
     */
    public void refreshStateAfterCommand() {
        if (inputState.getMode(8) == 9 || inputState.getMode(8) == 10) {
            KeyTouchData message = KeyTouchData.obtain();
            message.setCode(-1010);
            dispatchCommand(-1010, message.getGroup(), message.getTag());
            message.recycle();
        }
    }

    /**
     * Acts only when the context is an InputMethodService editing a field with a package name.
     * Floating mode turns dragging off and marks the -1367 guide shown.
     */
    public void refreshInputConnection() {
        if (context instanceof InputMethodService) {
            EditorInfo editorInfo = ((InputMethodService) context).getCurrentInputEditorInfo();
            if ((editorInfo != null ? editorInfo.packageName : null) != null) {
                inputState.notifyModeChanged();
                inputState.isComposing();
                keyboardView.refreshLayout();
                if (FloatKeyboardState.isFloatAvailable()) {
                    keyboardView.setDragEnabled(false);
                    guideHelper.markGuideShown(-1367);
                } else {
                    keyboardView.setDragEnabled(true);
                }
            }
        }
    }

    public void expandKeyboard() {
        keyboardView.setInputViewShown(true);
        LogAgent.collectStatLog("1428", 1);
    }

    public void stopShortPressSpeech() {
        if (speechController != null) {
            speechController.stopShortPress();
        }
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // Only flag 0 stores the service; any disconnect clears it whatever its flags.
        if (flags == 0) {
            smartSearchSug = (ISmartSearchSug) service;
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
        smartSearchSug = null;
    }

    /**
     * Cancels only a recording in progress.
     */
    public void cancelSpeechOnly() {
        if (speechController != null && speechController.isRecording()) {
            if (Logging.isDebugLogging()) {
                Logging.i("FunctionKeyHandler", "cancelSpeechOnly");
            }
            speechController.cancelSpeech(true);
        }
    }

    public void showContactsPermissionDialog() {
        // The phone permission banner is switched off. The title and text also ask for the phone
        // permission when READ_PHONE_STATE is not granted.
        RunConfig.setBoolean("key_canshow_phonepermission_banner", false);
        boolean hasPhone = DynamicPermissionUtil.checkPermission(context, "android.permission.READ_PHONE_STATE");
        Dialog dialog = DialogUtils.createAlertDialog(context,
                context.getString(hasPhone ? R.string.request_contacts_permission_title
                        : R.string.request_contacts_and_phone_permission_title),
                context.getString(hasPhone ? R.string.request_contacts_permission_content
                        : R.string.request_contacts_and_phone_permission_content), new ContactsPermissionDialogListener(this),
                context.getString(R.string.button_text_iknown));
        imeShow.showDialog(dialog, false);
    }

    /**
     * Runs on the main looper and holds the owner weakly, so queued messages do not keep the
     * handler alive; messages that arrive after it is collected are ignored. What 1 to 4 mean:
     * panel item, suggestion popup, layout input event and delayed privacy guide.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<FunctionKeyHandler> ownerRef;

        MessageHandler(FunctionKeyHandler owner) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            FunctionKeyHandler owner = ownerRef.get();
            if (owner != null) {
                switch (message.what) {
                    case 1:
                        owner.keyboardView.isItemEnabled(message.arg1);
                        break;
                    case 2:
                        owner.showSearchSugPopup(message.obj);
                        break;
                    case 3:
                        owner.onInputEvent(message.arg1, message.arg2);
                        break;
                    case 4:
                        // Drops any other queued message 4 so the guide shows once for this run.
                        removeMessages(4);
                        if (!AssistSettings.isPrivacyAuthorized()) {
                            if (owner.privacyGuide == null) {
                                owner.privacyGuide = new PrivacyGuideDialog(owner.context, owner.imeShow, null, null, owner.assistService);
                            }
                            owner.privacyGuide.show("1");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
