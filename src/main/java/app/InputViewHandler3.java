/*
 * Acts as the bridge between the input mode state, the layout loader and the keyboard view tree,
 * keeping the shown keyboard in step with the current mode. Mode changes either refresh the
 * attached container in place or ask the symbol data to load a new layout with this object as the
 * listener; the loaded layout returns through onFinish to onImeInstallFinish, which installs it,
 * picks a switch animation and refreshes focus, handwriting, locale, theme color, alpha and blur.
 * The current language, keyboard, layout and orientation fields are shared between requesting and
 * installing, and they let stale load results be ignored. Touch dispatch and cancellation route
 * each gesture to a single target view. Collaborators come through the constructor and setters,
 * and attachInputView needs the handwriting, popup, touch, space speech and volume collaborators
 * set first because it calls them without null checks.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;
import com.iflytek.inputmethod.input.view.display.impl.SpeechIntensiveView;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;
import com.iflytek.inputmethod.input.view.display.speech.space.SpaceSpeechManager;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;
import java.util.Locale;

/**
 * Input mainPanel handler utilities
 */
public class InputViewHandler3 implements OnLayoutLoadFinishListener {
    private Context context;
    private ConfigProvider inputDataManager;
    private PopupManager inputDataHandler;
    private ThemeColorHelper popupColorManager;
    private ExpressionPanelController candidatePopupManager;
    private TranslateModeManager translateModeManager;
    private ChatPanelController speechController;
    private SpaceSpeechManager spaceSpeechManager;
    private CandidateView candidateView;
    private InputViewController touchHandler;
    private OnSimpleFinishListener<Void> finishListener;
    private Locale currentLocale;
    private BitmapDrawable[] animationFrames;
    private BitmapDrawable replacementDrawable;
    private int animDelay = 0;
    private int animDuration = 0;
    private int animRepeat = 0;
    private AbsDrawable superScriptDrawable;
    private boolean animConvert = true;
    /**
     * Mode source read through getMode with a key; the same keys (4, 8, 16, 4096, 8192, 32768)
     * drive visibility, animation and key routing throughout.
     */
    InputMode inputState;
    /**
     * Identity of the layout last requested from the loader; -1 means nothing is requested, and
     * reset writes -1 back to force a reload on the next refresh.
     */
    private int currentLanguage = -1;
    private int currentKeyboard = -1;
    private int currentLayout = -1;
    /**
     * Input source passed along with the last mode change; it is forwarded to setLayoutArea, and a
     * reload from refreshInputState sets it to -1.
     */
    private int currentInputSource = -1;
    /**
     * Layout that was current before the latest reload request, compared with the new mode to
     * choose the switch animation; -1 when there was none.
     */
    private int previousLayout = -1;
    /**
     * Set through setFloatAnimation; the next layout install or refresh calls refreshCandidates
     * once and then clears it.
     */
    private boolean pendingReset;

    /** view type where the current touch began; later events of the gesture go to it */
    private int touchState = 0;

    /**
     * Kept so it can be registered again on the container after each layout install, because
     * installing a layout replaces what the container shows.
     */
    private OnItemFocusChangeListener focusListener;

    InputView inputView;
    private HcrViewController hcrUpdater;
    private HcrModeGuide focusRecorder;
    private NavigationBarColorHelper readyListener;
    HcrGuideListener candidateListener;
    Handler handler;
    /**
     * Orientation of the last requested layout; null means no layout has been requested yet, and
     * any comparison against it then forces a load.
     */
    Boolean landscapeFlag;
    CandidateView2 componentFactory;
    private KeyStateListener coordinateHelper;
    private NavBarState settingsStore;
    /**
     * Tracks whether the candidate or keyboard area has been reported as shown; the first
     * successful install sets it, and focus events are replayed only while it is true.
     */
    private boolean keyboardShown;

    private SoundVolumePanel displayController;
    private CustomMenuData customMenuData;

    /**
     * Loader callback for the request made with this as listener; the area is cast to GridGroup
     * and handled in onImeInstallFinish.
     */
    @Override
    public void onFinish(int language, int keyboardCode, int layout, boolean land, Object layoutArea, ResData lResult) {
        onImeInstallFinish(language, keyboardCode, layout, land, (GridGroup) layoutArea, lResult);
    }

    /**
     * Only part of the collaborators arrive here; the others come through setters and must be set
     * before attachInputView or a mode change runs.
     */
    public InputViewHandler3(ConfigProvider lImController, InputMode lState, KeyStateListener lCXMLEvents,
                             Context lParent, CandidateView2 lPKeyController, NavBarState lRBEvents) {
        customMenuData = new CustomMenuData(lParent);
        inputDataManager = lImController;
        inputState = lState;
        coordinateHelper = lCXMLEvents;
        context = lParent;
        componentFactory = lPKeyController;
        keyboardShown = false;
        focusRecorder = new HcrModeGuide(this, inputDataManager);
        popupColorManager  = new ThemeColorHelper();
        settingsStore = lRBEvents;
    }

    public void setReadyListener(NavigationBarColorHelper listener) {
        readyListener = listener;
    }

    public void setCandidateListener(HcrGuideListener listener) {
        candidateListener = listener;
    }

    /**
     * update locale data when the configuration changed
     * @param properties              configuration information
     */
    public void onConfigChanged(Configuration properties) {
        // From API 24 the primary locale comes from the locale list; older releases read the
        // single locale field.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = properties.getLocales().get(0);
        } else {
            locale = properties.locale;
        }
        // The display container is re-localised only when the locale actually changes, but the
        // theme color check after this runs on every configuration change.
        if (!locale.equals(currentLocale)) {
            currentLocale = locale;
            updateLocale2();
        }
        updateThemeColor(); // update accessibility and dark skin color
    }

    /** attach mainPanel view */
    public void attachInputView(InputView lView) {
        // Cancels any gesture still routed to the old view, so that view gets a cancel before it
        // is replaced.
        cancelTouch(null); // cancel pending touch event
        if (inputView != lView) {
            inputView = lView;
            inputView.setPopupViewColorManager(popupColorManager);
            // When mode 32768 asks for popup 2 or 4 and the new view does not have that popup yet,
            // the display mode is applied again to create it.
            if (inputState.getMode(32768) == 2) {
                if (getViewById(2) == null) {
                    applyDisplayMode();
                }
            }
            if (inputState.getMode(32768) == 4) {
                if (getViewById(4) == null) {
                    applyDisplayMode();
                }
            }
        }
        // Clearing the layout id makes the next refreshInputState reload the layout into the newly
        // attached view.
        currentLayout = -1;
        hcrUpdater.setInputView(lView);
        inputDataHandler.setParentView(lView);
        touchHandler.setInputView(lView);
        spaceSpeechManager.attachTo(lView);
        displayController.attachTo(lView);
        inputDataManager.getSymbolData().getInputController().attachView(inputView);
    }

    /**
     * Refresh mainPanel view after input mainPanel status changed.
     * @param inputMask                    changed mode flags
     * @param inputSource                  input source
     * @return                       true: success, false otherwise
     */
    public boolean notifyInputModeChanged(int inputMask, int inputSource) {
        // Returns true whenever a view is attached, even when the new layout only loads later
        // through onFinish.
        boolean ret = false;
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "notifyInputModeChanged: " + currentLayout + " " + inputState.getLayout()
                    + " mCurrentKeyboard: " + currentKeyboard + " mCurrentLanguage: " + currentLanguage
                    + " mode: " + inputState.getKeyboard() + " land: " + inputState.isLandscape());
        }
        if (inputView != null) {
            if (LocationLogUtils.isOpen()) {
                LocationLogs.logInputMode(inputState);
            }

            boolean createViews = false;
            int floatDisplay = inputState.getMode(32768);
            // The display mode is applied again when the 32768 flag changed, or when mode 32768 is
            // 2, 4 or 5 and the matching popup is missing; createViews then tells the handwriting
            // updater that views were rebuilt.
            if (FlagUtils.hasFlag(inputMask, 32768)
                    || (floatDisplay == 2
                        && getViewById(2) == null)
                    || (floatDisplay == 4
                        && getViewById(4) == null)
                    || (floatDisplay == 5
                        && getViewById(5) == null)) {
                applyDisplayMode();
                createViews = true;
            }
            TranslateView translateView = (TranslateView)getViewById(2);
            if (translateView != null) {
                translateView.updateVisibility(shouldShowTranslate());
            }
            SpeechIntensiveView speechIntensiveView = (SpeechIntensiveView)getViewById(4);
            if (speechIntensiveView != null) {
                speechIntensiveView.updateVisibility(shouldShowSpeech());
            }
            // Same language, layout, keyboard and orientation: the installed container is
            // refreshed in place and no load is issued.
            if (currentLanguage == inputState.getLanguage() && currentLayout == inputState.getLayout()
                    && currentKeyboard == inputState.getKeyboard() && landscapeFlag != null
                    && landscapeFlag.booleanValue() == inputState.isLandscape()) {
                LayoutContainer container = inputView.getLayoutContainer();
                container.notifyInputModeChanged(inputMask, inputState);
                // Panel type 6 always reports zero handwriting support, whatever the container
                // says.
                if (LayoutType.getPannel(currentLayout) == 6) {
                    hcrUpdater.updateInputState(inputState, 0, container.getHcrRect(), createViews);
                } else {
                    hcrUpdater.updateInputState(inputState, container.getHcrSupport(), container.getHcrRect(), createViews);
                }
            } else {
                // A different state is recorded before the load so that onImeInstallFinish can
                // match the result against it and ignore older loads.
                previousLayout = currentLayout;
                currentLanguage = inputState.getLanguage();
                currentLayout = inputState.getLayout();
                currentKeyboard = inputState.getKeyboard();
                landscapeFlag = inputState.isLandscape();
                currentInputSource = inputSource;
                if (RebuildLog.isDebugLogging()) {
                    RebuildLog.d("InputViewHandler", "Input_DataGet_Start", System.nanoTime(),
                            "mCurrentLayout: " + currentLayout);
                }
                // The load result comes back later through onFinish; until then the old layout
                // stays shown.
                inputDataManager.getSymbolData().loadLayout(currentLanguage, currentKeyboard, currentLayout, this);
            }
            // translate mode view status updated
            if (translateModeManager != null) {
                // The translate mode manager is visible only while mode 8192 is 0.
                translateModeManager.setVisible(inputState.getMode(8192) == 0);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Translate popup shows when mode 8 is 2, or when mode 16 is 8 with mode 4096 at 0.
     */
    private boolean shouldShowTranslate() {
        return inputState.getMode(8) == 2
                || isTranslateMode();
    }

    /**
     * Same as shouldShowTranslate, except mode 4096 may also be 1, so the speech popup can show
     * where the translate popup does not.
     */
    private boolean shouldShowSpeech() {
        return inputState.getMode(8) == 2
                || isSpeechMode();
    }

    private boolean isTranslateMode() {
        return inputState.getMode(16) == 8
                && inputState.getMode(4096) == 0;
    }

    private boolean isSpeechMode() {
        return inputState.getMode(16) == 8
                && (inputState.getMode(4096) == 0
                    || inputState.getMode(4096) == 1);
    }

    /** show the popup view that belongs to the current float display mode */
    private void applyDisplayMode() {
        // Values outside 0 to 5 show no popup, but the candidate view is still resized below.
        switch (inputState.getMode(32768)) {
        case 0:
            inputView.showPopup(0);
            break;
        case 1:
            inputView.showPopup(1);
            break;
        case 2:
            inputView.showPopup(2);
            TranslateView translateView = (TranslateView)inputView.getPopupView(2);
            // The translate popup is wired to the manager only once; whichever of this method or
            // setTranslateModeManager runs second performs the wiring.
            if (translateView != null && !translateView.isInitialized() && translateModeManager != null) {
                translateView.setTranslateModeManager(translateModeManager);
                translateView.applyInputHandler(translateModeManager.getTranslateState());
            }
            break;
        case 3:
            inputView.showPopup(3);
            break;
        case 4:
            this.inputView.showPopup(4);
            break;
        case 5:
            this.inputView.showPopup(5);
            break;
        default:
            break;
        }

        // The candidate view covers the display container plus the popup strip above it.
        if (candidateView != null) {
            candidateView.resize(inputView.getDisplayContainer().getWidth(),
                    inputView.getDisplayContainer().getHeight() + inputView.getPopupHeight());
        }
    }

    /**
     * input data changed, and refresh layout in mainPanel.
     * @param inputMask                  data type flags
     * @param object                   changed data
     * @return                       true: success, false otherwise
     */
    public boolean notifyInputDataChanged2(int inputMask, Object object) {
        boolean ret = false;
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "notifyInputDataChanged start...");
        }
        if (inputView != null) {
            LayoutContainer container = inputView.getLayoutContainer();
            if (container != null) {
                // Flag 1: when the extra popup is a link view, its close icon is hidden while the
                // decode result is a prediction with at least one candidate word.
                if (FlagUtils.hasFlag(inputMask, 1)) {
                    View exView = getViewById(3);
                    if (exView != null && exView.isShown() && exView instanceof RegularWordLinkView) {
                        ((RegularWordLinkView) exView).setCloseIconHidden(inputDataManager.getDecodeResult() != null
                                && SmartResultType.isPredict(inputDataManager.getDecodeResult().getResultType())
                                && inputDataManager.getDecodeResult().getCandidateWordCount() > 0);
                    }
                }
                // The change goes to the container first, then the popup handler, then the panel
                // touch handler; expression panel flags are handled last.
                container.notifyInputDataChanged(inputMask, object);
                inputDataHandler.forwardContent(inputMask, object);
                touchHandler.onPanelEvent(inputMask, object);
                if (Logging.isDebugLogging()) {
                    Logging.i("InputViewHandler", "notifyInputDataChanged end...");
                }
                if (candidatePopupManager != null) {
                    candidatePopupManager.handleConfigFlags(inputMask);
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Resetting the ids to -1 makes refreshInputState load the layout again, even when nothing
     * else changed.
     */
    public void reset() {
        if (inputView != null) {
            inputView.resetDisplayContainer();
        }
        if (touchHandler != null) {
            touchHandler.requestCleanPanels();
        }
        currentLanguage = -1;
        currentLayout = -1;
        currentKeyboard = -1;
        currentInputSource = -1;
    }

    /**
     * After UI resource loaded, show this layout on the mainPanel
     *
     * @param language         language id
     * @param keyboardCode       keyboard id
     * @param layout           layout id
     * @param resource               landscape flag of the loaded layout
     * @param layoutArea             loaded group of keys
     */
    public void onImeInstallFinish(int language, int keyboardCode, int layout, boolean resource,
                                   GridGroup layoutArea, ResData lResult) {
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "onImeInstallFinish: type: " + layout
                    + " " + inputState.getLayout() + " keyboard: " + keyboardCode + " mode: "
                    + inputState.getKeyboard() + " land: " + resource);
        }
        // Installs only when the result still matches the last requested state and orientation; a
        // result from a superseded request falls through and is dropped.
        if (resource == inputState.isLandscape() && currentLanguage == language && currentLayout == layout &&
            currentKeyboard == keyboardCode && inputView != null) {
            LayoutArea area = (LayoutArea) layoutArea;
            if (spaceSpeechManager != null) {
                // The loaded resource's scale ratio is passed to the space speech manager before
                // the layout is shown.
                spaceSpeechManager.setScale(lResult.macthed_ratio_drawable);
            }
            componentFactory.getCandidateScroller().applyPosition(keyboardCode, layout, area);

            // Panel type 6 shows the expression view built from this area instead of the keyboard,
            // resizes to the panel size, notifies the finish listener and returns before the
            // regular install steps.
            if (LayoutType.getPannel(layout) == 6) {
                if (candidatePopupManager != null) {
                    candidatePopupManager.setPanelConfig(new KeyboardSkinPanel(inputView.getContext(),
                            inputView.getLayoutContainer(), area, inputDataManager.getCommittedText(false), settingsStore, inputDataManager));
                    inputView.showExpressionView(candidatePopupManager.createView());
                    if (candidateView != null) {
                        candidateView.resize(candidatePopupManager.getPanelWidth(),
                                candidatePopupManager.getPanelHeight() + inputView.getPopupHeight());
                    }
                    LayoutContainer container = inputView.getLayoutContainer();
                    hcrUpdater.updateInputState(inputState, 0, container.getHcrRect(), true);
                }
                if (RebuildLog.isDebugLogging()) {
                    RebuildLog.d("InputViewHandler", "Input_DataGet_End", System.nanoTime(), "mCurrentLayout: " + layout);
                }
                if (finishListener != null) {
                    finishListener.onFinish(null);
                }
                return;
            }
            // Mode 32768 equal to 1 hides the key container; any other value shows it and resets
            // the expression panel.
            if (inputState.getMode(32768) == 1) {
                inputView.getLayoutContainer().setVisibility(View.GONE);
            } else {
                inputView.getLayoutContainer().setVisibility(View.VISIBLE);
                if (candidatePopupManager != null) {
                    candidatePopupManager.reset(false);
                }
            }

            boolean oppoAnimMode = Settings.isOppoAnimWithDefaultSkin();
            updateSwitchButtons(area);

            int inputType = inputState.getMode(8);
            int language2 = inputState.getMode(4);
            int modeBit = inputState.getMode(16);
            int oldPanel = 0;
            int oldMethod = 0;
            // With no previous layout, old panel and old method stay 0 and only the new mode
            // values decide the animation.
            if (previousLayout != -1) {
                oldPanel = LayoutType.getPannel(previousLayout);
            }
            if (previousLayout != -1) {
                oldMethod = LayoutType.getMethod(previousLayout);
            }
            int oldLayout = LayoutType.getLayout(previousLayout);
            int animationType = 0;

            // pick the theme switch animation from the previous and the new layout
            if (currentKeyboard == 0 && oppoAnimMode
                    && oldPanel != 6) {
                if (modeBit == 8) {
                    animationType = 11;
                } else if (inputType == 10) {
                    animationType = 8;
                } else if (oldPanel == 10) {
                    animationType = 9;
                } else if (inputType == 4) {
                    animationType = 3;
                } else if (inputType == 3) {
                    animationType = 5;
                } else if (oldPanel == 4) {
                    animationType = 4;
                } else if (oldPanel == 3) {
                    animationType = 6;
                } else if ((oldMethod == 0 && language2 == 1)
                        || (oldMethod == 1 && language2 == 0)) {
                    animationType = 7;
                } else if ((modeBit == 4 && oldLayout == 5)
                        || (modeBit == 5 && oldLayout == 4)) {
                    animationType = 12;
                } else if ((oldMethod == 2 && language2 == 1)
                        || (oldMethod == 1 && language2 == 2)) {
                    animationType = 7;
                } else if ((oldMethod == 3 && language2 == 1)
                        || (oldMethod == 1 && language2 == 3)) {
                    animationType = 13;
                }

            }
            // The fourth argument is true only for mode 8 equal to 0 combined with mode 16 equal
            // to 4.
            inputView.setLayoutArea(area, animationType, currentInputSource, inputType == 0
                    && modeBit == 4, modeBit);
            updateCapitalization();
            // A refresh requested with setFloatAnimation runs here, after the new area is in
            // place, and only once.
            if (pendingReset) {
                refreshCandidates();
                pendingReset = false;
            }
            LayoutContainer layoutContainer = inputView.getLayoutContainer();
            // The listener is registered again and the container gets a full refresh, with -1 as
            // an all-flags mask, because the area was just replaced.
            layoutContainer.registerOnItemFocusChangeListener(focusListener);
            layoutContainer.notifyInputModeChanged(-1, inputState);
            layoutContainer.notifyInputDataChanged(-1, null);
            hcrUpdater.updateInputState(inputState, layoutContainer.getHcrSupport(), layoutContainer.getHcrRect(), true);
            // Grid positions are read from the newly installed keyboard, so this must come after
            // setLayoutArea.
            adjustGridPositions(keyboardCode, layout);
            updateLocale2();
            updateThemeColor(); // update accessibility and dark skin color
            if (candidateView != null) {
                candidateView.resize(layoutContainer.getWidth(), layoutContainer.getHeight() + inputView.getPopupHeight());
            }
            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("InputViewHandler", "Input_DataGet_End", System.nanoTime(),
                        "mCurrentLayout: " + layout);
            }
            // A landscape install on one specific device model also asks for an extra invalidate
            // of the view.
            if (resource && PhoneInfoUtils.isLGH968()) {
                inputView.postInvalidate();
            }

            // The first successful install marks the keyboard as shown, which lets
            // refreshInputState replay focus events later.
            if (!keyboardShown) {
                setCandidateShown(true);
            }
            if (finishListener != null) {
                finishListener.onFinish(null);
            }
            // Focus guide state is updated for every regular install, after the finish listener
            // has run.
            focusRecorder.onKeyEvent(keyboardCode, layout);
            // Panel type 2 gets an extra data notification with flag 268435456 once the install is
            // done.
            if (LayoutType.getPannel(layout) == 2) {
                layoutContainer.notifyInputDataChanged(268435456, null);
            }
            updateBackgroundAlpha();

            int panelType = LayoutType.getPannel(layout);
            // Only panel types 9 and 10 get a blurred background.
            if (panelType == 9
                    || panelType == 10) {
                updateBackgroundBlur();
            }
            popupColorManager.applyTheme(inputView, inputDataManager.getKeyboard(), area);

            if (readyListener != null) {
                readyListener.updateSkinColor(area);
            }
        }
    }

    /** set the keyboard background alpha, using the float theme alpha when float mode is available */
    private void updateBackgroundAlpha() {
        // Alpha comes from the float theme setting for the current theme when float mode is
        // available; otherwise the background is made fully opaque with 255.
        Drawable drawable = null;
        if (inputView != null) {
            drawable = inputView.getLayoutContainer().getBackground();
        }
        if (drawable != null) {
            SettingMainConcrete settings = inputDataManager.getKeyboard();
            if (FloatKeyboardState.isFloatAvailable()) {
                drawable.setAlpha(inputDataManager.getKeyboard().getFloatThemeAlpha(settings.getThemeId()));
            } else {
                drawable.setAlpha(255);
            }
        }
    }

    private void updateLocale2() {
        if (inputView != null) {
            // Uses the view's own resource configuration, not a configuration passed in, so it
            // also works after layout installs.
            Configuration configuration = inputView.getResources().getConfiguration();
            Locale locale = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = configuration.getLocales().get(0);
            } else {
                locale = configuration.locale;
            }
            inputView.getDisplayContainer().updateLocale(locale);
        }
    }

    private void updateThemeColor() {
        if (inputDataManager != null) {
            // Two specific theme ids turn on the accessibility-or-dark-skin run flag and apply the
            // global theme highlight color; every other theme turns the flag off.
            String themeId = inputDataManager.getKeyboard().getThemeId();
            if ("b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(themeId)
                    || "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(themeId)) {
                RunConfig.setAccessibilityOrDarkSkinEnable(true);
                if (inputView != null) {
                    inputView.getDisplayContainer().onHighLightColorChanged(OplusGlobalColorUtil.getThemeColor(context,
                             4178531));
                }
            } else {
                RunConfig.setAccessibilityOrDarkSkinEnable(false);
            }
        }
    }

    /** refresh the candidates on the next layout load */
    public void setFloatAnimation(boolean pending) {
        // Only records the request; the candidate refresh runs at the next install or
        // refreshInputState call.
        pendingReset = pending;
    }

    /** apply the animation parameters to the candidate button
     * @param key            candidate button, looked up when null
     * @param isVertical            landscape flag
     */
    private void applyAnimationParams(KeyView key, boolean isVertical) {
        // With no key given, the candidate key with id 1229 is looked up; without it nothing
        // changes.
        if (key == null) {
            key = getCandidateSubView();
            if (key == null) {
                return;
            }
        }
        // The key's overlay is cleared before its foreground drawable is updated.
        key.setOverlay(null);
        Pair pair = key.getFirstForeground();
        if (pair != null && pair.second != null ) {
            // Drawables marked as customised keep their own frames and timing; only the others
            // receive this handler's animation fields and are redrawn.
            if (!((AbsDrawable) pair.second).mCustomed) {
                ((AbsDrawable) pair.second).mFrameList = animationFrames;
                ((AbsDrawable) pair.second).mDelay = animDelay;
                ((AbsDrawable) pair.second).mRepeat = animRepeat;
                ((AbsDrawable) pair.second).mDuration = animDuration;
                ((AbsDrawable) pair.second).mReplacement = replacementDrawable;
                ((AbsDrawable) pair.second).mSuperScript = superScriptDrawable;
                ((AbsDrawable) pair.second).mConvert = animConvert;
                MenuKeyUtils.drawCustomKey(key, isVertical);
            }
        }
    }

    /**
     * Returns null when the view, container or candidate group is missing.
     */
    private KeyView getCandidateSubView() {
        KeyView key = null;
        if (inputView != null) {
            LayoutContainer container = inputView.getLayoutContainer();
            if (container != null) {
                LayoutGridGroup candidate = container.getCandidate();
                if (candidate != null){
                    key = (KeyView)candidate.findViewById(1229);
                }
            }
        }
        return key;
    }

    public void setFinishListener(OnSimpleFinishListener<Void> listener) {
        finishListener = listener;
    }

    /** report the key grid origin and pitch of the loaded keyboard to the coordinate listener */
    private void adjustGridPositions(int keyboardCode, int layout) {
        // Runs only for keyboard 0 with panel type 0; layout 0 and layout 1 read different grid
        // ids, and the listener is notified only when all four grids exist.
        if (keyboardCode == 0 && inputView != null) {
            LayoutGridGroup keyboard = inputView.getKeyboard();
            if (keyboard != null && LayoutType.getPannel(layout)
                    == 0) {
                int layOut = LayoutType.getLayout(layout);
                if (layOut == 0) {
                    Grid originGrid = keyboard.findCachedGrid(1102, true);
                    Grid rightGrid = keyboard.findCachedGrid(1103, true);
                    Grid lowerGrid = keyboard.findCachedGrid(1104, true);
                    Grid extraGrid = keyboard.findCachedGrid(1107, true);
                    if (originGrid != null && rightGrid != null && lowerGrid != null && extraGrid != null) {
                        // dx and dy are half the gap between neighbouring keys, and the pitch is
                        // the distance between key origins; with origin left 10 and right 90 and
                        // the next key at left 110, dx is 10 and the pitch is 100.
                        int dx = (rightGrid.getLeft() - originGrid.getRight()) / 2;
                        int dy = (lowerGrid.getTop() - originGrid.getBottom()) / 2;
                        int dxKeyPitch = rightGrid.getLeft() - originGrid.getLeft();
                        int dyKeyPitch = lowerGrid.getTop() - originGrid.getTop();
                        // For layout 0 the first x also subtracts one key pitch, so with the
                        // numbers above it is 10 minus 10 minus 100, which gives -100; layout 1
                        // reports 0 instead.
                        coordinateHelper.onStateChange(originGrid.getLeft() - dx - dxKeyPitch, originGrid.getTop() - dy,
                                lowerGrid.getLeft() - dx, lowerGrid.getTop() - dy,
                                extraGrid.getLeft() - dx, extraGrid.getTop() - dy, dxKeyPitch, dyKeyPitch);
                    }
                } else if (layOut == 1) {
                    Grid originGrid = keyboard.findCachedGrid(1125, true);
                    Grid rightGrid = keyboard.findCachedGrid(1126, true);
                    Grid lowerGrid = keyboard.findCachedGrid(1135, true);
                    Grid extraGrid = keyboard.findCachedGrid(1144, true);
                    if (originGrid != null && rightGrid != null && lowerGrid != null && extraGrid != null) {
                        int dx = (rightGrid.getLeft() - originGrid.getRight()) / 2;
                        int dy = (lowerGrid.getTop() - originGrid.getBottom()) / 2;
                        int dxKeyPitch = rightGrid.getLeft() - originGrid.getLeft();
                        int dyKeyPitch = lowerGrid.getTop() - originGrid.getTop();
                        coordinateHelper.onStateChange(originGrid.getLeft() - dx, originGrid.getTop() - dy,
                                lowerGrid.getLeft() - dx, lowerGrid.getTop() - dy,
                                extraGrid.getLeft() - dx, extraGrid.getTop() - dy, dxKeyPitch, dyKeyPitch);
                    }
                }
            }
        }
    }

    /**
     * Focus and page helpers below pass the call to the container and return false, -1, null or 0
     * when no view is attached.
     */
    public void turnPage2(int visibleId, int scrollId) {
        if (inputView != null) {
            inputView.getLayoutContainer().turnPage(visibleId, scrollId);
        }
    }

    public boolean moveFocus2(int direction) {
        boolean ret = false;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().moveFocus(direction);
        }
        return ret;
    }

    public boolean confirmFocus2() {
        boolean ret = false;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().confirmFocus();
        }
        return ret;
    }

    public int getFocusPosition() {
        int result = -1;
        if (inputView != null) {
            result = inputView.getLayoutContainer().getFocusPostion();
        }
        return result;
    }

    public void setHcrHandler(HcrViewController updater) {
        hcrUpdater = updater;
    }

    /**
     * The input data the views read; set again on every start of input.
     */
    public void setInputData(ConfigProvider data) {
        inputDataManager = data;
    }

    public void setInputDataHandler(PopupManager handler) {
        inputDataHandler = handler;
    }

    public void setTouchHandler(InputViewController handler) {
        touchHandler = handler;
    }

    /**
     * Activates the focus guide and then refreshes without forcing, so a fresh or rotated state
     * reloads and otherwise the current layout is reused.
     */
    public void onStartInputView(EditorInfo info) {
        if (Logging.isDebugLogging()) {
            Logging.i("InputViewHandler", "onStartInputView: " + currentLayout + " "
                    + inputState.getLayout() + " mCurrentKeyboard: " + currentKeyboard + " mCurrentLanguage: "
                    + currentLanguage + " mode: " + inputState.getKeyboard() + " land: "
                    + inputState.isLandscape());
        }
        if (inputView != null) {

            focusRecorder.activate();

            refreshInputState(false);

            SpeechIntensiveView speechIntensiveView = (SpeechIntensiveView)getViewById(4);
            // The speech setting records whether the speech popup is visible at input start, and
            // only a visible popup gets onStartInput.
            if (speechIntensiveView != null
                    && speechIntensiveView.getVisibility() == View.VISIBLE) {
                Settings.setSpeechIntensiveShow(true);
                speechIntensiveView.onStartInput(info);
            } else {
                Settings.setSpeechIntensiveShow(false);
            }

            // Flag 2097152 is sent to the container on every start of input.
            inputView.getLayoutContainer().notifyInputDataChanged(2097152, null);
            if (FloatKeyboardState.isFloatAvailable()) {
                updateChatBackground();
            }
        }
    }

    /*
     * Reload the layout when forced or when the state changed, otherwise refresh the current one
     */
    public void refreshInputState(boolean forceRefresh) {
        // Reloads only when forced, never loaded or the orientation changed; a language or layout
        // change alone does not reload here and is handled by notifyInputModeChanged.
        if (forceRefresh || currentLanguage == -1 || currentLayout == -1
                || landscapeFlag == null
                || landscapeFlag.booleanValue() != inputState.isLandscape()) {
            previousLayout = currentLayout;
            currentLanguage = inputState.getLanguage();
            currentLayout = inputState.getLayout();
            currentKeyboard = inputState.getKeyboard();
            landscapeFlag = inputState.isLandscape();
            // A reload from here clears the input source, so the next install passes -1 to
            // setLayoutArea.
            currentInputSource = -1;
            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("InputViewHandler", "Input_DataGet_Start", System.nanoTime(),
                        "mCurrentLayout: " + currentLayout);
            }
            inputDataManager.getSymbolData().loadLayout(
                    currentLanguage, currentKeyboard, currentLayout, this);
        } else {
            // Without a reload, a pending candidate refresh runs now, and focus events replay only
            // while the keyboard is marked shown.
            if (pendingReset) {
                refreshCandidates();
                pendingReset = false;
            }

            if (keyboardShown) {
                focusRecorder.onKeyEvent(currentKeyboard, currentLayout);
            }
        }

        if (LocationLogUtils.isOpen()) {
            LocationLogs.logInputMode(inputState);
        }
    }

    /**
     * Closes the translate popup and dismisses the speech popup where they exist.
     */
    public void pauseViews() {
        TranslateView translateView = (TranslateView)getViewById(2);
        if (translateView != null) {
            translateView.closeTranslate();
        }
        SpeechIntensiveView speechIntensiveView = (SpeechIntensiveView)getViewById(4);
        if (speechIntensiveView != null) {
            speechIntensiveView.dismiss();
        }
    }

    public void releaseFocus() {
        focusRecorder.reset();
    }

    /**
     * Registered at once when a view is attached, and kept for the next layout install.
     */
    public void setFocusListener(OnItemFocusChangeListener listener) {
        focusListener = listener;
        if (inputView != null) {
            inputView.getLayoutContainer().registerOnItemFocusChangeListener(listener);
        }
    }

    public boolean hasFocus2() {
        boolean ret = false;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().hasFocus();
        }
        return ret;
    }

    public boolean confirmFocusAt(int x) {
        boolean ret = false;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().confirmFocus(x);
        }
        return ret;
    }

    public Rect getHcrRect2() {
        Rect ret = null;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().getHcrRect();
        }
        return ret;
    }

    public int getVisibleCandidateCount2() {
        int ret = 0;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().getVisibleCandidateCount();
        }
        return ret;
    }

    public int getFirstVisibleCandidatePosition2() {
        int ret = 0;
        if (inputView != null) {
            ret = inputView.getLayoutContainer().getFirstVisibleCandidatePosition();
        }
        return ret;
    }

    /**
     * Applies the stored height and scale to the view, resets the panels, resizes the candidate
     * view, releases space speech, refreshes the candidate key drawable and updates handwriting
     * without marking views as rebuilt.
     */
    public void refreshCandidates() {
        if (inputView != null) {
            inputView.updateLocation(inputDataManager.getHeight(), inputDataManager.getScale());
            touchHandler.requestResetPanels();
            if (candidateView != null) {
                candidateView.resize(inputView.getDisplayContainer().getWidth(),
                        inputView.getDisplayContainer().getHeight() + inputView.getPopupHeight());
            }

            if (spaceSpeechManager != null) {
                spaceSpeechManager.release();
            }
            // The animation fields are reapplied only after some layout has been requested,
            // because landscapeFlag is null before that.
            if (landscapeFlag != null) {
                applyAnimationParams(getCandidateSubView(), landscapeFlag.booleanValue());
            }
            LayoutContainer container = inputView.getLayoutContainer();
            hcrUpdater.updateInputState(inputState, container.getHcrSupport(), container.getHcrRect(), false);
        }
    }

    /**
     * Dispatch motion to the view where the gesture began: 1 is the keyboard,
     * 2 to 4 are panels handled by the touch handler. The target stays the same
     * until the up or cancel event.
     * @param motion          motion event
     */
    public void dispatchTouch(MotionEvent motion) {
        // Moves and other events use the stored target; only a down event chooses a new one.
        if (inputView != null) {
            int displayId = touchState;
            float x = motion.getX();
            float y = motion.getY();
            switch (motion.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any gesture still open is cancelled first, which also clears the stored
                    // target.
                    cancelTouch(motion);
                    // A down at y 0 or below goes to the keyboard; a negative y lies above it and
                    // is offered to panels 2, 3 and 4 in that order, and the first one that
                    // accepts keeps the gesture.
                    if (motion.getY() >= 0) {
                        displayId = 1;
                        touchState = displayId;
                    } else if (touchHandler.dispatchPanelTouch(2, x, y)) {
                        displayId = 2;
                        touchState = displayId;
                    } else if (touchHandler.dispatchPanelTouch(3, x, y)) {
                        displayId = 3;
                        touchState = displayId;
                    } else if (touchHandler.dispatchPanelTouch(4, x, y)) {
                        displayId = 4;
                        touchState = displayId;
                    } else {
                        // When no panel accepts, the event is dropped and the stored target stays
                        // 0, so the rest of the gesture is dropped too.
                        displayId = 0;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // The local id still holds the old target, so the up or cancel event is delivered
                // before routing ends.
                case MotionEvent.ACTION_CANCEL:
                    touchState = 0;
                    break;
            }
            switch (displayId) {
                case 1:
                    inputView.getDispatchView().dispatchTouchEvent(motion);
                    break;
                case 2:
                case 3:
                case 4:
                    touchHandler.dispatchPanelMotion(motion, displayId);
                    break;
            }
        }
    }


    /**
     * A null motion makes this create its own cancel event at (0,0); a given motion is forwarded
     * as it is.
     */
    public void cancelTouch(MotionEvent motion) {
        if (touchState != 0) {
            int displayId = touchState;
            touchState = 0;
            MotionEvent event = null;
            if (motion == null) {
                long time = SystemClock.uptimeMillis();
                motion = event = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            }
            switch (displayId) {
                case 1:
                    if (inputView != null) {
                        inputView.getDispatchView().dispatchTouchEvent(motion);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    touchHandler.dispatchPanelMotion(motion, displayId);
                    break;
            }
            // Only the event created here is recycled; a motion passed in belongs to the caller.
            if (event != null) {
                event.recycle();
            }
        }
    }

    public void setCandidateShown(boolean shown) {
        keyboardShown = shown;
    }

    public boolean isCandidateShown() {
        return keyboardShown;
    }

    public void resetTouchHandler() {
        if (touchHandler != null) {
            touchHandler.requestPausePanels();
        }
    }

    public ExpressionPanelController getCandidatePopupManager() {
        return candidatePopupManager;
    }

    public View getViewById(int viewId) {
        return inputView != null ? inputView.getPopupView(viewId) : null;
    }

    /**
     * Prefers the candidate group's aux grid and falls back to the keyboard's; returns null when
     * neither exists.
     */
    public ScrollableChild getCurrentKeyData() {
        ScrollableChild ret = null;
        if (inputView != null) {
            LayoutGridGroup group = inputView.getCandidate();
            if (group != null && group.getAuxGrid() != null) {
                ret = group.getAuxGrid();
            } else {
                LayoutGridGroup keyboard = inputView.getKeyboard();
                if (keyboard != null && keyboard.getAuxGrid() != null) {
                    ret = keyboard.getAuxGrid();
                }
            }
        }
        return ret;
    }

    /**
     * The keyboard's sub grids are used when the candidate group has none, and an empty result is
     * returned as null.
     */
    public List<ScrollPositionHost> getCandidateList() {
        List<ScrollPositionHost> ret = null;
        if (inputView != null) {
            List<ScrollPositionHost> candidateList = null;

            LayoutGridGroup candidateGroup = inputView.getCandidate();
            if (candidateGroup != null) {
                candidateList = candidateGroup.getSubGrids();
            }

            if (candidateList == null || candidateList.isEmpty()) {
               LayoutGridGroup keyboard = inputView.getKeyboard();

                if (keyboard != null) {
                    candidateList = keyboard.getSubGrids();
                }

                if (candidateList == null || candidateList.isEmpty()) {
                    candidateList = null;
                }
            }
            ret = candidateList;
        }
        return ret;
    }

    public void setPopupManager(ExpressionPanelController handler) {
        candidatePopupManager = handler;
    }

    /**
     * Applies the capital type only when modes 8 and 4 are both 0; the second argument is true
     * while the symbol input controller is not showing.
     */
    public void updateCapitalization() {
        if (inputState != null && inputState.getMode(8) == 0 && inputState.getMode(4) == 0 && inputView != null) {
            inputView.setDisplayState(Settings.getKeyCapitalType(),
                    !inputDataManager.getSymbolData().getInputController().isShowing());
        }
    }

    public void setSpaceSpeechManager(SpaceSpeechManager voiceManager) {
        this.spaceSpeechManager = voiceManager;
    }

    public void setDisplayController(SoundVolumePanel displayController2) {
        this.displayController = displayController2;
    }

    /**
     * The chat panel is shown at once, so the controller passed in cannot be null.
     */
    public void setSpeechController(ChatPanelController speechController) {
        this.speechController = speechController;
        speechController.showChatPanel();
    }

    /**
     * Since && binds tighter than ||, this goes on for mode 8 equal to 9, 10 or 5, for layout-key
     * mode with a key other than -1009, or for mode 8 equal to 3 with key -1064; for example, mode
     * 9 with key -2 returns true, and mode 9 with an ordinary key returns false unless it is a
     * special key.
     */
    public boolean shouldInterceptKey(int keyCode) {
        if (inputState != null) {
            int input = inputState.getMode(8);
            if (!(input == 9 || input == 10
                    || input == 5 || isLayoutKeyMode()
                            && keyCode != -1009
                    || input == 3 &&
                            -1064 == keyCode)) {
                return false;
            }

            if (KeyCodeGroups.isSpecialKey(keyCode) || keyCode == -2
                    || keyCode == -1009
                    || keyCode == -1010) {
                return true;
            }
        }
        return false;
    }

    /*
     * return false for the keys that the current input type handles itself
     */
    public boolean shouldPassKey(int keyCode) {
        // Returns false when mode 9 gets -2 or -19, mode 10 gets -19, mode 5 gets -1045 or -19, or
        // layout-key mode gets -1064 or -19; every other case, including a null state, passes the
        // key.
        if (inputState != null) {
            int inputType = inputState.getMode(8);
            if ((inputType == 9 && (keyCode == -2
                    || keyCode == -19) || inputType
                    == 10
                    && keyCode == -19 || inputType
                    == 5
                    && (keyCode == -1045
                            || keyCode == -19) || isLayoutKeyMode()
                    && (keyCode == -1064 || keyCode == -19))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Layout-key mode means mode 8 equal to 0 while mode 16 is 8.
     */
    public boolean isLayoutKeyMode() {
        return inputState != null
                && inputState.getMode(8) == 0
                && inputState.getMode(16) == 8;
    }

    /**
     * With both keys present, mode 9 widens only key 1230 and mode 5 or 10 widens both, returning
     * before the dimmed reset; every other mode narrows both and undims key 1229.
     */
    private void updateSwitchButtons(LayoutArea layoutArea) {
        KeyView keyCn = (KeyView) layoutArea.findViewById(1229);
        KeyView keyEn = (KeyView) layoutArea.findViewById(1230);
        if (keyCn != null && keyEn != null) {
            if (inputState.getMode(8) == 9) {
                keyEn.setWide(true);
                return;
            }
            if (inputState.getMode(8) == 5 || inputState.getMode(8) == 10) {
                keyCn.setWide(true);
                keyEn.setWide(true);
                return;
            }
            keyCn.setWide(false);
            keyEn.setWide(false);
        }
        KeyView keyCurrentCn = (KeyView) layoutArea.findViewById(1229);
        if (keyCurrentCn != null) {
            keyCurrentCn.setDimmed(false);
        }
    }


    /**
     * The bitmap is captured on the calling thread at one eighth of the size, then blurred with
     * the default alpha on the async executor; single color backgrounds are skipped.
     */
    public void updateBackgroundBlur() {
        if (inputView != null) {
            final LayoutContainer container = inputView.getLayoutContainer();
            if (container != null) {
                final AbsDrawable drawable = container.getBackground();
                if (null != drawable && !(drawable instanceof SingleColorDrawable)) {
                    final int alpha = drawable.getDefaultAlpha();
                    final Bitmap bitmap= captureDrawable(drawable, 8);
                    AsyncExecutor.execute(new BlurBackgroundTask(this, bitmap, alpha, container));
                }
            }
        }
    }

    /**
     * set translate mode manager
     * @param manager: translate manager, ignored when null
     */
    public void setTranslateModeManager(TranslateModeManager manager) {
        // A null manager is ignored, so an existing manager is never cleared here.
        if (manager != null) {
            translateModeManager = manager;
            if (inputView != null) {
                TranslateView translateView = (TranslateView)inputView.getPopupView(2);
                if (translateView != null && !translateView.isInitialized() && translateModeManager != null) {
                    translateView.setTranslateModeManager(translateModeManager);
                    translateView.applyInputHandler(translateModeManager.getTranslateState());
                }
            }
        }
    }

    /**
     * The chat background panel is refreshed for chat apps when the function is enabled; otherwise
     * text translation, when on, puts the translate manager into mode 2.
     */
    public void updateChatBackground() {
        if (RunConfig.getChatBgFunctionEnable()
                && TencentUtils.isTencentChatApp(inputDataManager.getLanguageName())) {
            if (speechController != null) {
                speechController.refreshPanel();
            }

        } else if (Settings.isTextTranslateOn() && translateModeManager != null) {
            translateModeManager.setMode(2);
        }
    }

    public void setPopupColorMode(int type, boolean isEn) {
        popupColorManager.setAlpha(type, isEn);
    }

    public void applyPopupColor(ColorChangeListener listener, boolean isTheme) {
        if (popupColorManager != null) {
            popupColorManager.addColorListener(listener, isTheme);
        }
    }

    /**
     * get current package name
     * @return package name, or null without data provider
     */
    public String getInputPackageName() {
        return inputDataManager != null ? inputDataManager.getLanguageName() : null;
    }

    /**
     * refresh hcr state
     * @param focus
     */
    public void refreshHcrLayout(boolean focus) {
        // Needs both the view and the handwriting updater; the focus flag is passed straight
        // through as the rebuilt-views argument.
        if (inputView != null && hcrUpdater != null) {
            LayoutContainer container = inputView.getLayoutContainer();
            hcrUpdater.updateInputState(inputState, container.getHcrSupport(),
                    container.getHcrRect(), focus);
        }
    }

    /**
     * draw the drawable into a bitmap scaled down by the given factor
     * @param drawable: drawable to capture
     * @param factor: scale-down factor
     * @return Bitmap, or null when the scaled bounds are empty
     */
    public static Bitmap captureDrawable(Drawable drawable, int factor) {
        // Bounds are scaled by one over the factor, the start is rounded up and the end truncated;
        // for bounds 0,0,1080,600 and factor 8 this gives a 135 by 75 bitmap, and bounds of zero
        // size give null.
        Rect bounds = drawable.getBounds();
        float scale = 1.0f / (float)factor;
        float left = (float)bounds.left * scale;
        float top = (float)bounds.top * scale;
        float right = (float)bounds.right * scale;
        float bottom = (float)bounds.bottom * scale;
        int startX = (int)Math.ceil((double)left);
        int startY = (int)Math.ceil((double)top);
        int widthPixel = (int)right - startX;
        int heightPixel = (int)bottom - startY;
        Bitmap bitmap = null;
        if (widthPixel > 0 && heightPixel > 0) {
            bitmap = Bitmap.createBitmap(widthPixel, heightPixel, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-left, -top);
            canvas.scale(scale, scale);
            // Alpha is forced to 255 only while drawing, so the capture ignores the current alpha,
            // and the old value is then restored.
            int alpha = drawable.getAlpha();
            drawable.setAlpha(255);
            drawable.draw(canvas);
            drawable.setAlpha(alpha);
        }
        return bitmap;
    }
}
