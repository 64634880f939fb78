/*
 * Serves as the data hub that the input view queries. Many getters forward to a DataProvider that
 * must be set first, others hand out helper objects built around this instance, and decode, speech
 * and search-suggestion results are stored and then reported to the CandidateView2 controller as a
 * type code through notifyController. Drawables, candidate panels, popups and layout areas are
 * cached per orientation in SparseArrays, keyed by drawable type or by SkinDataImpl.makeLayoutKey.
 * resetPanels, removeMainPanels and applyConfiguration drop these caches. Scales and heights come
 * from Settings and FloatKeyboardState, and notice lookups go through the AssistProcessService's
 * NoticeManager, so setAssistService2 must run before any of them.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.interfaces.IAdapter;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

import java.util.ArrayList;

/**
 * 默认输入数据管理
 */

public class DefaultInputDataManager implements SearchResultCallback {

    private final static String TAG = "DefaultInputDataManager";

    Context context;

    DataProvider dataProvider;

    /**
     * Field initializers run before the constructor body, so DrawableLoader receives this while
     * context and noticeHelper are still null.
     */
    ImageGetterListener imageGetterListener = new DrawableLoader(this);

    private ISpeechData speechData;

    private ICustomPhrase mCustomPhraseManager;

    private IBiuBiu mBiuBiuManager;

    CandidateView2 inputController;

    private AccessibilityHelper configListener;

    private ArrayList<ISearchSmartSugWord> smartSugWords;

    private NoticeEventListener hostListener;

    private ISearchSugManager searchSugManager;

    private InputStateSource inputConnectionSource;

    private ILanguage languageProvider;

    private InputViewHandler dataSource;

    /**
     * Null until setText is first called; getCurrentText returns it unchanged.
     */
    private String inputText;

    AssistProcessService assistService;

    private DecodeResult decodeResult;

    InputHandler keyboardStatus;

    /**
     * Holds whatever setCursorPosition last stored, with no range check; getInputMode returns it.
     */
    private int displayMode;

    private TipMarker statsCollector;

    /**
     * Fallback height used by getHeight when neither float mode nor one-hand mode applies.
     */
    float scale = 1.0f;

    /**
     * Each helper from here to themeListener wraps this manager and is built once per instance, so
     * the matching getters always return the same object instead of a new one per call.
     */
    private SkinManager skinManager = new EventBridgeImpl(this);

    OnTypeFinishListener<ColorStyle> candidateListener = new PrimaryDrawableListener(this);

    OnTypeFinishListener<ColorStyle> secondCandidateListener = new SecondaryDrawableListener(this);

    OnTypeFinishListener<KeyGridBuilder> candidateRendererListener = new BackgroundDrawableListener(this);

    OnTypeFinishListener<ItemStyle> symbolListener = new MatchedDrawableListener(this);

    OnTypeFinishListener<TextStyle> emojiListener = new MatchedShapeListener(this);

    OnLayoutLoadFinishListener<LayoutBlock> layoutLoadListener = new LayoutLoadListener(this);

    private EmptyMarker alphaListener = new ControllerBinding(this);

    private CustomCandHandler modeListener = new CustomCandAdapter(this);

    private SymbolManager pageListener = new SymbolAdapter(this);

    private EmojiManager inputListener = new EmojiManagerImpl(this);

    private ShareManager extraListener = new ShareManagerImpl(this);

    private MultiColorDrawableProvider settingsListener = new MenuDataProvider(this);

    private ResultSource themeListener = new CustomSymbolProvider(this);

    SuperscriptController noticeHelper;

    /** The speech session settings; none are set in this build, so speech runs with its defaults. */
    private SessionConfig sessionConfig;

    /** Counts the numbered statistics of the input session. */
    private final StatCollector statCollector = new StatCollector();

    /**
     * noticeHelper is created here because setDataProvider, setAssistService2, setSpeechDecode and
     * showNotice all call it without a null check.
     */
    public DefaultInputDataManager(Context context) {
        this.context = context;
        noticeHelper = new SuperscriptController(context);
    }

    public void setCustomPhrase(ICustomPhrase customPhrase) {
        this.mCustomPhraseManager = customPhrase;
    }

    public void setBiuBiu(IBiuBiu biuBiu) {
        this.mBiuBiuManager = biuBiu;
    }

    /**
     * Besides storing the provider, this passes it to noticeHelper. getKeyboard, getCandidateList,
     * getAdapter, getEmojiData, getUserPhrase, getCursorIndex, applyConfiguration and
     * getSettingsStore dereference dataProvider without a check, so this must be called before any
     * of them.
     */
    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        noticeHelper.setConfig(dataProvider);
    }

    public void setConfigListener(AccessibilityHelper configListener) {
        this.configListener = configListener;
    }

    public void setLanguage(ILanguage skin) {
        this.languageProvider = skin;
    }


    @Override
    public SettingMainConcrete getKeyboard() {
        return dataProvider.getSettingManager();
    }


    @Override
    public InputLayoutConfig getCandidateList() {
        return dataProvider.getCoreManager();
    }


    public void setKeyboardStatus(InputHandler keyboardStatus) {
        this.keyboardStatus = keyboardStatus;
    }

    @Override
    public DecodeResult getDecodeResult() {
        return decodeResult;
    }

    @Override
    public ISpeechData getSpeechData() {
        return speechData;
    }

    @Override
    public SkinManager getSymbolData() {
        return skinManager;
    }

    /**
     * Created lazily by putDrawable, so it stays null until the first drawable for portrait is
     * stored; getDrawable handles that by returning null.
     */
    private SparseArray<AbsDrawable> portDrawables;

    private SparseArray<AbsDrawable> landDrawables;


    /**
     * Package-private; within this class it is only cleared, in resetPanels, which keeps the array
     * itself.
     */
    SparseArray<OnTypeFinishListener<AbsDrawable>> drawableListeners;

    TypeListenerHolder<DrawableGrid> panelHolder;

    SparseArray<OnLayoutLoadFinishListener<GridGroup>> gridGroupListeners;

    OnTypeFinishListener<ComposingGrid> portPopupListener;

    OnTypeFinishListener<ComposingGrid> landPopupListener;

    /**
     * Set through setPanel and read by getGridDrawable. refreshState repositions them, and both
     * resetPanels and resetCaches null them.
     */
    private DrawableGrid portPanel;
    private DrawableGrid landPanel;
    /**
     * The popup and float grids are package-private and reset to null by both resetPanels and
     * resetCaches.
     */
    TextStyle popupDrawable;
    ComposingGrid portPopup;
    ComposingGrid landPopup;
    ComposingGrid portFloat;
    ComposingGrid landFloat;

    OnTypeFinishListener<DrawableStates> popupListener;


    /**
     * Returns null until setPanel has stored a panel for the requested orientation.
     */
    DrawableGrid getGridDrawable(boolean isLand) {
        return isLand ? landPanel : portPanel;
    }

    void setPanel(DrawableGrid panel, boolean isLand) {
        if (isLand) {
            landPanel = panel;
        } else {
            portPanel = panel;
        }
    }

    /**
     * Returns null when that orientation's array was never created or holds no entry for the type.
     */
    AbsDrawable getDrawable(boolean isLand, int type) {
        SparseArray<AbsDrawable> drawables = isLand ? landDrawables : portDrawables;
        return drawables != null ? drawables.get(type) : null;
    }

    /**
     * A null drawable is ignored, so this cannot remove an entry; a second drawable for the same
     * type replaces the first.
     */
    void putDrawable(AbsDrawable drawable, boolean isLand, int type) {
        if (drawable != null) {
            if (isLand) {
                if (landDrawables == null) {
                    landDrawables = new SparseArray<AbsDrawable>();
                }
                landDrawables.put(type, drawable);
            } else {
                if (portDrawables == null) {
                    portDrawables = new SparseArray<AbsDrawable>();
                }
                portDrawables.put(type, drawable);
            }
        }
    }

    /**
     * Keyed by SkinDataImpl.makeLayoutKey. removeMainPanels decodes each key back into a layout
     * type with SkinDataImpl.getLayoutType.
     */
    private SparseArray<LayoutArea> portPanels;

    private SparseArray<LayoutArea> landPanels;

    /**
     * The key is built exactly as in putFloatPanel, including languageProvider, so a lookup
     * matches only when all five arguments and the current language provider are the same. An
     * absent or empty array short-circuits to null before any key is built.
     */
    LayoutArea getFloatPanel(int languageType, int function, int mode, boolean isLand) {
        SparseArray<LayoutArea> panels = isLand ? landPanels : portPanels;
        return panels != null && panels.size() != 0 ? panels.get(SkinDataImpl.makeLayoutKey(languageProvider, languageType, function, mode, isLand)) : null;
    }

    /**
     * A null panel is ignored. A second panel with the same key overwrites the first.
     */
    final void putFloatPanel(int languageType, int function, int mode, boolean isLand, LayoutArea panel) {
        if (panel != null) {
            if (isLand) {
                if (landPanels == null) {
                    landPanels = new SparseArray<LayoutArea>();
                }
                landPanels.put(SkinDataImpl.makeLayoutKey(languageProvider, languageType, function, mode, isLand), panel);
            } else {
                if (portPanels == null) {
                    portPanels = new SparseArray<LayoutArea>();
                }
                portPanels.put(SkinDataImpl.makeLayoutKey(languageProvider, languageType, function, mode, isLand), panel);
            }
        }
    }

    /**
     * The grid width is the full screen width, the two factors are fixed at 1.0, and the current
     * skin is passed. The cast throws ClassCastException if createGrid returns anything other than
     * a DrawableGrid.
     */
    protected DrawableGrid createCandidatePanel(KeyGridBuilder panel, float x, float y, float scale) {
        return (DrawableGrid) panel.createGrid(context, x, y, DisplayUtils.getScreenWidth(context), scale, 1.0f, 1.0f, false, dataProvider.getSkin());
    }

    /**
     * Forwards every layout parameter to LayoutBlock.buildLayout, together with the current skin
     * from dataProvider.
     */
    final LayoutArea createGridPanel(LayoutBlock panel, float x, float y, float width, int height, float scale, float widthPerKey, boolean isLand) {
        return panel.buildLayout(context, x, y, width, height, scale, widthPerKey, isLand, dataProvider.getSkin());
    }

    @Override
    public CustomCandHandler getWordBank() {
        return modeListener;
    }

    @Override
    public SymbolManager getLayoutData() {
        return pageListener;
    }

    @Override
    public IAdapter getAdapter() {
        return dataProvider.getAdapter();
    }

    /**
     * The result is stored before the controller is notified, so a controller that calls
     * getDecodeResult during accept sees the new value. Only when bit 0x4000 is set is a Bundle
     * with pos = 0 attached: type 0x4001 sends that Bundle, while type 0x0001 sends null args.
     */
    @Override
    public void onDecodeResult(int type, DecodeResult decodeResult) {
        this.decodeResult = decodeResult;
        Bundle args = null;
        if ((type & 0x4000) != 0) {
            args = new Bundle();
            args.putInt("pos", 0);
        }
        notifyController(type, args);
    }


    @Override
    public void onSearchSug(ISearchSugManager searchSugManager, int type) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setSearchSugManager");
        }
        // Stored before notifying, for the same reason as in onDecodeResult: getSearchSugManager
        // then returns the new manager during the callback.
        this.searchSugManager = searchSugManager;
        notifyController(type, null);
    }

    @Override
    public void onSpeechData(int type, ISpeechData speechData) {
        this.speechData = speechData;
        notifyController(type, null);
    }

    public void setInputController(CandidateView2 inputController) {
        this.inputController = inputController;
    }

    /**
     * A type of 0 means there is nothing to report and is dropped. The same happens when no
     * controller has been set, with no error raised.
     */
    void notifyController(int type, Object args) {
        if (type != 0) {
            if (inputController != null) {
                inputController.accept(type, args);
            }
        }
    }


    @Override
    public void onSmartSugWords(ArrayList<ISearchSmartSugWord> words) {
        // Keeps the caller's list object itself rather than a copy, so later changes made by the
        // caller show up through getSmartSugWords.
        this.smartSugWords = words;
    }

    @Override
    public EmojiManager getEmojiSettings() {
        return inputListener;
    }

    @Override
    public IEmoji getEmojiData() {
        return this.dataProvider.getEmoji();
    }

    public void setInputConnectionSource(InputStateSource inputConnectionSource) {
        this.inputConnectionSource = inputConnectionSource;
    }

    @Override
    public ShareManager getThemeData() {
        return extraListener;
    }

    /**
     * inputConnectionSource must be set or this throws NullPointerException. getEditorInfo is
     * called twice, and the result is that EditorInfo's packageName, or null when there is no
     * EditorInfo.
     */
    @Override
    public String getLanguageName() {
        return inputConnectionSource.getEditorInfo() == null ? null : inputConnectionSource.getEditorInfo().packageName;
    }

    /**
     * wholeTextNeeded is not read. The result is the current theme's ID, or null when the
     * provider, its skin or its ThemeInfo is missing.
     */
    @Override
    public String getCommittedText(boolean wholeTextNeeded) {
        String result = null;
        if (dataProvider != null && dataProvider.getSkin() != null) {
            ThemeInfo themeInfo = dataProvider.getSkin().getThemeInfo();
            if (themeInfo != null) {
                result = themeInfo.getThemeID();
            }
        }
        return result;
    }

    @Override
    public MultiColorDrawableProvider getPreferences() {
        return settingsListener;
    }

    @Override
    public IFont getFont() {
        return dataProvider != null ? dataProvider.getFont() : null;
    }

    @Override
    public ITheme getTheme() {
        return dataProvider != null ? dataProvider.getTheme() : null;
    }

    @Override
    public ArrayList<ISearchSmartSugWord> getSmartSugWords() {
        return smartSugWords;
    }

    /**
     * The answer is keyboardStatus.isLandscape(), so setKeyboardStatus must have been called
     * first.
     */
    @Override
    public boolean isEnabled() {
        return keyboardStatus.isLandscape();
    }

    @Override
    public SuperscriptHandler getUserSettings() {
        return noticeHelper;
    }

    /**
     * Empties the cached arrays but keeps the SparseArray objects for reuse. Unlike resetCaches,
     * it also clears gridGroupListeners and drawableListeners and nulls panelHolder,
     * portPopupListener and popupListener.
     */
    public void resetPanels() {
        if (portPanels != null) {
            portPanels.clear();
        }
        if (landPanels != null) {
            landPanels.clear();
        }
        if (gridGroupListeners != null) {
            gridGroupListeners.clear();
        }
        landPanel = null;
        portPanel = null;
        portPopupListener = null;
        panelHolder = null;
        portPopup = null;
        landPopup = null;
        landFloat = null;
        portFloat = null;
        if (landDrawables != null) {
            landDrawables.clear();
        }
        if (portDrawables != null) {
            portDrawables.clear();
        }
        if (drawableListeners != null) {
            drawableListeners.clear();
        }
        popupListener = null;
        popupDrawable = null;
    }


    /**
     * Uses two passes: keys are collected first and removed afterwards, because removing from a
     * SparseArray while walking it by index shifts later entries down and would skip some. For
     * example, keys for a main, an other and a symbol layout give settings = [main, symbol], and
     * only the other entry stays. gridGroupListeners is then cleared completely, not just the
     * matching entries.
     */
    public void removeMainPanels() {
        ArrayList<Integer> settings;
        int i;
        if (portPanels != null) {
            int length = portPanels.size();
            settings = new ArrayList<Integer>();
            for (i = 0; i < length; i++) {
                int key = portPanels.keyAt(i);
                int tpye = SkinDataImpl.getLayoutType(key);
                if (LayoutType.isMainPanel(tpye) || LayoutType.isSymbolPanel(tpye)
                        || LayoutType.isDigitPanel(tpye)) {
                    settings.add(key);
                }
            }
            for (i = 0; i < settings.size(); i++) {
                portPanels.remove(settings.get(i));
            }
        }
        if (landPanels != null) {
            int length = landPanels.size();
            settings = new ArrayList<Integer>();
            for (i = 0; i < length; i++) {
                int key = landPanels.keyAt(i);
                int tpye = SkinDataImpl.getLayoutType(key);
                if (LayoutType.isMainPanel(tpye) || LayoutType.isSymbolPanel(tpye)
                        || LayoutType.isDigitPanel(tpye)) {
                    settings.add(key);
                }
            }
            for (i = 0; i < settings.size(); i++) {
                landPanels.remove(settings.get(i));
            }
        }
        if (gridGroupListeners != null) {
            gridGroupListeners.clear();
        }
    }

    /**
     * false when no controller is set; otherwise the answer comes from the controller's candidate
     * scroller.
     */
    protected boolean isFloatEnabled() {
        return inputController != null && inputController.getCandidateScroller().isFloatMode();
    }

    final boolean isOneHandEnabled() {
        return inputController != null && inputController.getCandidateScroller().isReady();
    }

    /**
     * inputController is used without a null check here. In float mode every cached layout area
     * gets the given alpha both dispatched and as its own background, and so do the controller
     * drawable and setItemChecked(alpha, true). Docked, children still get the alpha dispatched,
     * but backgrounds and the drawable are forced opaque at 255. For example, alpha 128 gives
     * backgrounds of 128 when floating and 255 when docked.
     */
    @Override
    public void setInputMode(int alpha) {
        if (FloatKeyboardState.isFloatAvailable()) {
            int currentAlpha = (int) (alpha * 1.0f);
            if (portPanels != null) {
                for (int i = 0; i < portPanels.size(); i++) {
                    LayoutArea c = portPanels.valueAt(i);
                    c.dispatchSetBackgroundAlpha(alpha);
                    c.setBackgroundAlpha(currentAlpha);
                }
            }
            if (landPanels != null) {
                for (int i = 0; i < landPanels.size(); i++) {
                    LayoutArea c = landPanels.valueAt(i);
                    c.dispatchSetBackgroundAlpha(alpha);
                    c.setBackgroundAlpha(currentAlpha);
                }
            }
            if (inputController.getDrawable() != null) {
                inputController.getDrawable().setAlpha(currentAlpha);
                inputController.getDrawable().setDefaultAlpha(currentAlpha);

            }
            inputController.setItemChecked(currentAlpha, true);
        } else {

            if (portPanels != null) {
                for (int i = 0; i < portPanels.size(); i++) {
                    LayoutArea c = portPanels.valueAt(i);
                    c.dispatchSetBackgroundAlpha(alpha);
                    c.setBackgroundAlpha(255);
                }
            }
            if (landPanels != null) {
                for (int i = 0; i < landPanels.size(); i++) {
                    LayoutArea c = landPanels.valueAt(i);
                    c.dispatchSetBackgroundAlpha(alpha);
                    c.setBackgroundAlpha(255);
                }
            }
            if (inputController.getDrawable() != null) {
                inputController.getDrawable().setAlpha(255);
                inputController.getDrawable().setDefaultAlpha(255);
            }
            inputController.setItemChecked(255, false);
        }
        // Whichever branch ran, all panels of the page controller are hidden afterwards.
        InputViewController mPageController = inputController.getPageController();
        if (mPageController != null) {
            mPageController.hideAllPanels();
        }

    }

    /**
     * The four scales are computed once before the loops. Every cached layout area and both
     * candidate panels are then moved with the float and keyboard scale of their own orientation.
     */
    @Override
    public void refreshState() {
        float portFloatScale = getFloatScale(false);
        float portKeyboardScale = getKeyboardScale(false);
        float landFloatScale = getFloatScale(true);
        float landKeyboardScale = getKeyboardScale(true);
        if (portPanels != null) {
            for (int i = 0; i < portPanels.size(); i++) {
                portPanels.valueAt(i).updateLoc(portFloatScale, portKeyboardScale);
            }
        }
        if (landPanels != null) {
            for (int i = 0; i < landPanels.size(); i++) {
                landPanels.valueAt(i).updateLoc(landFloatScale,
                        landKeyboardScale);
            }
        }
        if (landPanel != null) {
            landPanel.updateLoc(landFloatScale, landKeyboardScale);
        }
        if (portPanel != null) {
            portPanel.updateLoc(portFloatScale, portKeyboardScale);
        }
    }

    /**
     * In the else branch the keyboard scale is averaged with 1, so a keyboard scale of 1.4 gives a
     * factor of 1.2 and the drawable grows half as much as the keyboard. The font ratio from the
     * setting manager is applied only to the second, text-related argument.
     */
    private void scaleGrid(Grid grid, float g, boolean isLand) {
        float tmp = getKeyboardScale(isLand);
        if (Float.floatToRawIntBits(tmp) == 1) {
            grid.scaleDrawable(g, g * getKeyboard().getFontRatio());
        } else {
            tmp = (tmp + 1) / 2;
            grid.scaleDrawable(g * tmp, g * tmp * getKeyboard().getFontRatio());
        }
    }

    /**
     * Delegates to computeHeightScale, so the float and docked height settings are chosen there.
     */
    public float getKeyboardScale(boolean island) {
        return computeHeightScale(island);
    }

    /**
     * Returns 1.0 when float mode is unavailable; otherwise the ratio is derived by DataUtils from
     * the stored float keyboard width for the orientation.
     */
    public float getFloatScale(boolean isLand) {
        return FloatKeyboardState.isFloatAvailable() ?
                DataUtils.getHeightRatioByModifiedValue(isLand ? Settings.getLandFloatKeyboardWidth() : Settings.getPortFloatKeyboardWidth())
                : 1.0f;
    }

    /**
     * The float flag decides which stored height setting is read, and 1 is added to the modified
     * ratio that DataUtils returns. A ratio of 0 therefore leaves the height unchanged at 1.0, and
     * a ratio of 0.2 gives 1.2.
     */
    private float computeHeightScale(boolean isLand) {
        return FloatKeyboardState.isFloatAvailable() ? DataUtils.getHeightModifiedRatioByModifiedValue(isLand ? Settings.getLandKeyboardHeight(true) : Settings.getPortKeyboardHeight(true)) + 1 :
                DataUtils.getHeightModifiedRatioByModifiedValue(isLand ? Settings.getLandKeyboardHeight(false) : Settings.getPortKeyboardHeight(false)) + 1;
    }

    /**
     * Uses the current orientation from keyboardStatus, which must be set.
     */
    @Override
    public float getScale() {
        return getKeyboardScale(this.keyboardStatus.isLandscape());
    }


    /**
     * Only the first assignment while the field is null takes effect; later calls are ignored. A
     * null argument leaves the field null, so a later call can still set it.
     */
    public void setHostListener(NoticeEventListener hostListener) {
        if (this.hostListener == null) {
            this.hostListener = hostListener;
        }
    }

    /**
     * true only when the config value equals exactly 1; any other value, including 0, gives false.
     */
    boolean isBlcEnabled(String configName) {
        return (BlcConfig.getConfigValue(configName) == 1);
    }


    /**
     * Scans the notice list stored under key 2005 and returns the first item whose mTypeId equals
     * moduleId. It returns null when the list is missing or empty or has no match.
     */
    private NoticeItem findNoticeItem(int moduleId) {
        ArrayList<NoticeItem> resultList = getNoticeList(2005);
        if (resultList != null && !resultList.isEmpty()) {
            for (NoticeItem nt : resultList) {
                if (nt.mTypeId == moduleId)
                    return nt;
            }
        }

        return null;
    }

    /**
     * assistService must already be set through setAssistService2, since it is dereferenced here.
     * A missing NoticeManager yields null.
     */
    private ArrayList<NoticeItem> getNoticeList(int key) {
        NoticeManager thirdTabIconSpannable = assistService.getNoticeManager();
        return thirdTabIconSpannable == null ? null
                : thirdTabIconSpannable.getNoticeData(key);
    }

    /**
     * As in the other notice checks, a missing NoticeManager gives false rather than an exception,
     * but a null assistService still throws.
     */
    final boolean isNoticeSuperScript(int key) {
        NoticeManager ModuleRecommendKeysView = assistService.getNoticeManager();
        return ModuleRecommendKeysView == null ? false : ModuleRecommendKeysView
                .isNeedSuperScript(key);
    }


    /**
     * Null items are skipped. Otherwise the show log built from the item is filed under the
     * "oplog_settle" op-log name.
     */
    protected void collectNoticeLog(NoticeItem item) {
        if (item != null) {
            LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(item),
                    "oplog_settle");
        }
    }

    protected NoticeItem getNoticeByKeyCode(int code) {
        NoticeManager ModuleRecommendKeysView = assistService.getNoticeManager();
        return ModuleRecommendKeysView == null ? null
                : ModuleRecommendKeysView.getNoticeByKeyCode(code);
    }

    boolean isNoticeTypeSuperScript(NoticeData.NoticeType type) {
        NoticeManager ModuleRecommendKeysView = assistService.getNoticeManager();
        return ModuleRecommendKeysView == null ? false : ModuleRecommendKeysView
                .isNoticeNeedSuperScript(type);
    }

    final boolean isNoticeSuperScriptById(int id) {
        NoticeManager ModuleRecommendKeysView = assistService.getNoticeManager();
        return ModuleRecommendKeysView == null ? false : ModuleRecommendKeysView
                .isNoticeNeedSuperScript(id);
    }

    /**
     * imagePath is not read. Each call returns a new drawable whose text is key, styled by merging
     * the optional template first.
     */
    AbsDrawable createTextDrawable(String key, String imagePath, MultiColorTextDrawable text) {

        MultiColorTextDrawable td = new MultiColorTextDrawable();

        if (text != null) {
            td.merge(text, true);
        }
        td.setText(key);
        return td;
    }

    /**
     * Without a listener no load is started. The callback carries both the listener and the key,
     * so the loaded bitmap can be reported against that key.
     */
    void loadImageDrawable(String key, String imagePath, OnIdFinishListener<AbsDrawable> listener) {
        if (listener != null) {
            ImageLoader.getWrapper().load(context, imagePath, new BitmapLoadCallback(this, listener, key));
        }
    }

    /**
     * The service is also passed to noticeHelper and, when both exist, to the data provider's
     * service client. Calling this before setDataProvider leaves that client without the service.
     */
    public void setAssistService2(AssistProcessService assistService) {
        this.assistService = assistService;
        noticeHelper.setAssistService(assistService);
        if (this.dataProvider != null) {
            if (dataProvider.getServiceClient() != null) {
                dataProvider.getServiceClient().setAssistService(assistService);
            }
        }
    }

    public void setSpeechDecode(SpeechDecode speechDecode) {
        noticeHelper.setSpeechDecode(speechDecode);
    }

    @Override
    public IUserPhrase getUserPhrase() {
        return this.dataProvider.getUserPhrase();
    }

    @Override
    public ResultSource getCloudConfig() {
        return themeListener;
    }

    /**
     * The callback is refreshed from hostListener on every call, so it is in place before the
     * notice update runs.
     */
    public void showNotice(NoticeItem item) {
        noticeHelper.setCallback(hostListener);
        noticeHelper.onNoticeUpdated(item);
    }

    /**
     * Float mode comes first and uses the float scale of the current orientation. Otherwise
     * one-hand mode applies only when it is on, the keyboard is in portrait and it is not full
     * screen; a stored scale that is not positive, such as 0, is replaced by
     * OneHandKeyboardUtils.defaultScaleX(). In every other case the scale field, which starts at
     * 1.0, is returned.
     */
    @Override
    public float getHeight() {
        float height = 0.0f;
        if (FloatKeyboardState.isFloatAvailable()) {
            height = getFloatScale(keyboardStatus.isLandscape());
        } else if (Settings.isOneHandModeOn() && !keyboardStatus.isLandscape() && !keyboardStatus.isFullScreen()) {
            height = Settings.getOneHandKeyboardScaleX();
            // also covers NaN
            if (!(height > 0)) {
                height = OneHandKeyboardUtils.defaultScaleX();
            }
        } else {
            height = scale;
        }
        return height;
    }

    @Override
    public ISearchSugManager getSearchSugManager() {
        return searchSugManager;
    }


    /**
     * The provider's skin must be non-null. The result is the theme's alpha value, or -1 when
     * there is no ThemeInfo.
     */
    @Override
    public int getCursorIndex() {
        ThemeInfo themeInfo = dataProvider.getSkin().getThemeInfo();
        return themeInfo != null ? themeInfo.getThemeAlaph() : -1;
    }

    /**
     * Only when the skin reports that the configuration change affects it are the menu cleared and
     * the panel and drawable caches dropped. The method then returns true so the caller knows to
     * rebuild.
     */
    public boolean applyConfiguration(Configuration configuration) {
        if (dataProvider.getSkin().onConfigurationChanged(configuration)) {
            dataProvider.getMenu().clear();
            resetCaches();
            return true;
        }
        return false;
    }


    /**
     * A lighter reset than resetPanels: it drops panels, popups and drawables, but leaves
     * gridGroupListeners, drawableListeners, panelHolder and the popup listeners in place.
     */
    private void resetCaches() {
        if (portPanels != null) {
            portPanels.clear();
        }
        if (landPanels != null) {
            landPanels.clear();
        }
        landPanel = null;
        portPanel = null;
        portPopup = null;
        landPopup = null;
        landFloat = null;
        portFloat = null;
        if (landDrawables != null) {
            landDrawables.clear();
        }
        if (portDrawables != null) {
            portDrawables.clear();
        }
        popupDrawable = null;
    }

    @Override
    public String getCurrentText() {
        return inputText;
    }

    @Override
    public void setText(String text) {
        this.inputText = text;
    }

    /**
     * Created lazily on the first call from the provider's key-ad notice at that moment. Later
     * provider changes do not replace the cached instance.
     */
    @Override
    public InputViewHandler getSettingsStore() {
        if (dataSource == null) {
            dataSource = new KeyAdNoticeManager(context, dataProvider.getKeyAdNotice());
        }
        return dataSource;
    }

    @Override
    public IPluginWrapper getPluginWrapper() {
        return this.dataProvider != null ? dataProvider.getPluginWrapper() : null;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    /** The keyboard data's states are held by this manager itself. */
    public DefaultInputDataManager getStateHolder() {
        return this;
    }

    /** The menu icon's notices are held by the controller of its superscript. */
    public SuperscriptController getMenuIconHolder() {
        return noticeHelper;
    }

    public void setStatsCollector(TipMarker statsCollector) {
        this.statsCollector = statsCollector;
    }

    /**
     * The input session's data (the ConfigProvider that the composing window reads), which this
     * manager is itself.
     */
    public DefaultInputDataManager getSession() {
        return this;
    }

    public StatCollector getStatCollector() {
        return statCollector;
    }

    /**
     * Returns 0 when keyboardStatus is unset; otherwise it returns the mode that keyboardStatus
     * reports for the index.
     */
    @Override
    public int getCandidateAt(int index) {
        return keyboardStatus == null ? 0 : keyboardStatus.getMode(index);
    }

    /**
     * Returns null when the controller or its InputView is missing.
     */
    @Override
    public ThemeColorHelper getInputState() {
        ThemeColorHelper colorHelper = null;
        if (inputController != null) {
            InputView inputView = inputController.getInputView();
            if (inputView != null) {
                colorHelper = inputView.getPopupViewColorManager();
            }
        }
        return colorHelper;
    }

    @Override
    public void setCursorPosition(int position) {
        displayMode = position;
    }

    @Override
    public int getInputMode() {
        return displayMode;
    }

}
