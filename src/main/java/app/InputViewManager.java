/*
 * Builds and wires the input method's view layer. initComponents creates the popup, handwriting,
 * suggestion, guide, speech, float and one-hand controllers and links them to each other;
 * createInputView then inflates the top-level layout and hands its InputView to each of them. Most
 * interface methods either delegate to inputViewController, keyboardEventManager or the float
 * manager, or read sizes off the current inputView, returning 0, 1f or null while no view exists.
 * Service lifecycle calls are passed on to the controllers. The magic keyboard is created,
 * attached and released according to its setting and the editor's package. initComponents must run
 * before createInputView and the lifecycle calls, because those use the controllers it creates
 * without null checks.
 */
package app;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugCandidateCallback;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.control.impl.KeyboardInternalBalloonManager;
import com.iflytek.inputmethod.input.view.display.impl.CandidateView;
import com.iflytek.inputmethod.input.view.display.impl.InputContainerView;
import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.speech.space.SpaceSpeechManager;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import com.iflytek.inputmethod.greeting.api.IGreeting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InputViewManager
	implements MagicKeyboardCallback, 
	InputEventListener, CandidateView2, KeyboardLayoutProvider, KeyFilter {
	
	private final static String TAG = "DefaultInputViewManager";
	
	/**
	 * The view last handed to the service; createInputView sets it to inputView, and
	 * getSelectedIndex and onShow compare against it.
	 */
	private View currentView;
	
	private GuideManager guideManager;
		
	private KeyboardInternalBalloonManager balloonManager;
	
	/**
	 * The content view found inside inputContainer. It is null until createInputView runs, which
	 * is why most size getters below fall back to 0, 1f or null.
	 */
	private InputView inputView;
	
	/**
	 * The inflated top-level layout; createInputView returns this, not inputView.
	 */
	private InputContainerView inputContainer;
	
	private PopupCallback floatKeyboardManager;
	
	private InputViewHandler3 inputViewController;
	
	private SuggestionView keyActionListener;
	
	private SmartDecode smartDecoder;
	
	private ConfigProvider inputEnvironment;
	
	private InputHandler imeSettings;
	
	private PopupManager keyboardEventManager;
	
	private InputStateSource editorHost;
	
	private EditorInfo editorInfo;
	
	/**
	 * Package-private so that ViewDragCallback can refresh or release it when the view's
	 * visibility changes.
	 */
	HcrViewController handWriteManager;
	
	private TouchRectManagerApi updateLocListener;
	
	private Refreshable2 touchEventListener;
	
	private InputMethodService inputMethodService;

	private ResultListener eventDispatcher;
	
	/**
	 * Package-private so that ViewDragCallback can request the candidate panel.
	 */
	InputViewController smartSugManager;
	
	private ExpressionPanelController searchSugHelper;

	private SpaceSpeechManager spaceSpeechManager;
	
	private SoundVolumePanel extraPanel;
	
	private CustomMenuData customMenuData;
	
	private OneHandAdjustCallback oneHandManager;
	
	private IImeShow imeShowHandler;
	
	private TalkbackListener inputEventHandler;

	private NavBarState bezelLessManager;
	
	private AccessibilityHelper inputOptions;
	
	private SearchResultCallback inputDataManager;
	
	private NavigationBarColorHelper layoutStateHelper;

	/**
	 * The last value passed to setFloatEnabled, so that repeated calls with the same value skip
	 * the relayout.
	 */
	private boolean floatKeyboardEnabled = false;
	
	/**
	 * Created lazily by createMagicKeyboard and set back to null by releaseMagicKeyboard, so it
	 * may be null between those calls.
	 */
	private MagicKeyboardController magicKeyboard;
	
	private AssistProcessService assistService;
	
	public InputViewManager(
			InputMethodService inputMethodService, 
			SearchResultCallback inputNew) {
		// The constructor stores only these two; every other collaborator comes from
		// initComponents.
		this.inputMethodService = inputMethodService;
		inputDataManager = inputNew;
	}
		
	/**
	 * The language is accepted and ignored.
	 */
	public void setLanguage(ILanguage language) {
	}
	
	public void initComponents(
			InputStateSource host,
			IImeShow operationCallback,
			SmartDecode smartDecode,
			ResultListener listener,
			SuggestionView suggestionListener,
			KeyStateListener keyStateListener,
			TalkbackKeyHandler talkbackListener,
			PopupStatus popupStatus,
			ConfigProvider inputEnvironment,
			InputHandler imeSettings,
			AssistProcessService assistService,
			OnLogCollectListener statInterface,
			TalkbackListener inputEventHandler, 
			TouchRectManagerApi updateLocListener, 
			NavBarState bezelLessManager,
			SoundManager caidanTipManager,
			AccessibilityHelper inputOptions) {
		// Order matters below: later constructors receive earlier objects. handWriteManager takes
		// keyboardEventManager and smartSugManager, and inputViewController is then given both
		// plus searchSugHelper.
		this.keyActionListener = suggestionListener;
		this.inputEventHandler = inputEventHandler;
		this.imeSettings = imeSettings;
		this.inputEnvironment = inputEnvironment;
		this.editorHost = host;
		this.imeShowHandler = operationCallback;
		this.smartDecoder = smartDecode;
		this.assistService = assistService;
		this.eventDispatcher = listener;
		this.updateLocListener = updateLocListener;
		this.bezelLessManager = bezelLessManager;
		this.inputOptions = inputOptions;
		// Allocated here so that setPendingPosition, which writes its fields without a null check,
		// works before any view exists.
		pendingPosition = new SelectionRange();
		this.keyboardEventManager = new PopupManager(inputMethodService, this.assistService);
		keyboardEventManager.setSmartDecoder(smartDecode);
		this.smartSugManager = new InputViewController(
				inputMethodService, inputEnvironment, this, keyActionListener, 
				imeSettings, inputEventHandler, assistService, bezelLessManager);
		this.handWriteManager = new HcrViewController(
			inputMethodService, keyboardEventManager, inputEnvironment, keyStateListener, this, 
			this, popupStatus, bezelLessManager, smartSugManager, imeShowHandler, listener);
		// The popup manager reports visibility to the handwriting controller, which exists only
		// from the line above.
		keyboardEventManager.setVisibilityCallback(handWriteManager);
		this.keyboardEventManager.initialize(
			this.keyActionListener, 
			this, 
			this, 
			this, 
			inputEnvironment, 
			popupStatus, 
			this.imeSettings, 
			host,
			statInterface,
			this.imeShowHandler,
			inputEventHandler,
			bezelLessManager,
			caidanTipManager);
		keyboardEventManager.setPageController(smartSugManager);
		keyboardEventManager.setPopupListener(inputOptions);
		balloonManager = new KeyboardInternalBalloonManager(
				inputMethodService, 
				inputEnvironment, 
				this.imeSettings, 
				this.keyActionListener,
				this);
		guideManager = new GuideManager(inputMethodService, this.keyboardEventManager);
		guideManager.setInputController(this);
		guideManager.setGuideListener(listener);
		guideManager.setAssistService(assistService);
		// Receives inputView as it is at this moment, which is null unless createInputView already
		// ran; initInputView later passes the inflated view through setInputView.
		searchSugHelper = new ExpressionPanelController(
				editorHost.getContext(),
				this.keyActionListener,
				inputView,
				inputEnvironment, 
				assistService, 
				this.editorHost, 
				this.imeShowHandler, 
				this,
				inputOptions);
		this.eventDispatcher.onSymbol(searchSugHelper);
		spaceSpeechManager = 
				new SpaceSpeechManager(
						editorHost.getContext(), 
						host, 
						this, 
						imeShowHandler, 
						imeSettings,
						keyActionListener);
		extraPanel = new SoundVolumePanel(editorHost.getContext(), this, imeSettings);
		inputViewController = 
			new InputViewHandler3(
					inputEnvironment, this.imeSettings, 
					keyStateListener, host.getContext(), this,
					bezelLessManager);
		inputViewController.setHcrHandler(this.handWriteManager);
		inputViewController.setInputDataHandler(this.keyboardEventManager);
		inputViewController.setTouchHandler(this.smartSugManager);
		inputViewController.setPopupManager(searchSugHelper);
		// The dispatcher and the talkback listener both receive this same candidate controller
		// instance.
		this.eventDispatcher.onCandidate(inputViewController);
		talkbackListener.onCandidate(this.inputViewController);
		inputViewController.setSpaceSpeechManager(spaceSpeechManager);
		inputViewController.setDisplayController(extraPanel);
		// 初始化浮动管理
		floatKeyboardManager = 
			new PopupCallback(
				inputMethodService, 
				this.inputEnvironment, 
				this.imeSettings, 
				this, 
				this.keyboardEventManager,
				this.assistService,
				this.smartDecoder,
				this.imeShowHandler);
		inputViewController.applyPopupColor(floatKeyboardManager, true);
		this.layoutStateHelper = new NavigationBarColorHelper(inputMethodService, inputEnvironment.getKeyboard());
		this.layoutStateHelper.setCallback(this);
		this.inputViewController.setReadyListener(layoutStateHelper);
		// Created last. onActivate, clearSelection and onShow call it without a null check, so
		// they depend on initComponents having finished.
		oneHandManager = new OneHandModeController(inputMethodService, this, inputDataManager, imeSettings);
	}
	
	public void onActivate() {
		oneHandManager.complete();
	}
	
	@Override
	public void closeSearch() {
		if (inputView != null) {
			inputView.resetDisplay();
		}
	}
	
	@Override
	public void resetCandidates() {
		if (inputViewController != null) {
			inputViewController.updateCapitalization();
		}
	}
	
	@Override
	public AbsDrawable getDrawable() {
		if (inputView != null && inputView.getLayoutContainer() != null) {
			return inputView.getLayoutContainer().getBackground();
		}
		return null;
	}
	
	@Override
	public void setCandidateDrawable(AbsDrawable drawable) {
		// A null drawable is ignored rather than clearing the background. When an expression view
		// exists it gets the same drawable as the layout container.
		if (inputView != null && inputView.getLayoutContainer() != null && drawable != null) {
			inputView.getLayoutContainer().setBackground(drawable);
			if (inputView.getExpressionView() != null) {
				inputView.getExpressionView().setBackgroundDrawable(drawable);
			}
		}
	}
	
	@Override
	public void setFinishListener(OnSimpleFinishListener<Void> listener) {
		inputViewController.setFinishListener(listener);
	}
	
	@Override
	public View getRootView() {
		return getCandidateView();
	}
	
	@Override
	public InputView getInputView() {
		return inputView;
	}
	
	public CandidateView getCandidateView() {
		// Returns null here, so getRootView also returns null.
		return null;
	}
	
	@Override
	public InputViewManager getLayoutInfo() {
		return this;
	}
	
	@Override
	public GridGroup getGridGroup() {
		return inputView == null ? null : inputView.getLayoutContainer();
	}

	@Override
	public View getContentView() {
		return currentView;
	}
	
	@Override
	public boolean isAnimating() {
		return inputViewController.hasFocus2();
	}
	
	public void setItemFocusListener(OnItemFocusChangeListener listener) {
		inputViewController.setFocusListener(listener);
	}
	
	@Override
	public boolean isKeyEnabled(int position) {
		return inputViewController.confirmFocusAt(position);
	}
	
	/**
	 * A candidate can be selected while the candidate area holds a focused item.
	 */
	@Override
	public boolean isSelectable() {
		return inputViewController.getFocusPosition() >= 0;
	}
	
	@Override
	public boolean isLocked() {
		return inputViewController.confirmFocus2();
	}
	
	@Override
	public boolean isRangeEnabled(int start, int end) {
		// Turns the page to the given range and reports true whatever happens.
		inputViewController.turnPage2(start, end);
		return true;
	}
	
	@Override
	public boolean isItemVisible(int position) {
		return inputViewController.moveFocus2(position);
	}
	
	@Override
	public int getSelectedIndex() {
		// Only the input view tracks a focus position; any other current view reports 0.
		return currentView == inputView ? inputViewController.getFocusPosition() : 0;
	}
	
	@Override
	public void accept(int type, Object data) {
		// Passes the type and payload on unchanged; play and notifySearchCandidateImageShow both
		// go through here.
		inputViewController.notifyInputDataChanged2(type, data);
	}

	@Override
	public void setCandidateCount(int candidateCount) {
		// When the float manager is null this block is skipped, but the speech mode and input mode
		// updates below still run.
		if (null != this.floatKeyboardManager) {
			boolean needFloat = imeSettings.getFieldValue(32) != 0;
			int type = imeSettings.getFieldValue(8);
			boolean needFlp = (type == 6);
			// 更新浮动浮动类型，恢复
			boolean fChange = true;
			// Float adjustment stays allowed only when field 32 is 0, field 8 is not 6 and the
			// layout mode is not 1. Example: field 32 = 0, field 8 = 9, layout mode 0 gives
			// fChange true and needFlp false, and the float hint below is also shown.
			if (needFloat || needFlp) {
				fChange = false;
			} else if (imeSettings.getLayoutMode() == 1){
				fChange = false;
			}
			this.floatKeyboardManager.setFloatAdjustable(fChange, needFlp);
			// 更新浮动提示
			if (type == 9) {
				floatKeyboardManager.showFloatHint(imeShowHandler);
			}
		}
		// Re-applies the night-mode flag on every call to the handwriting, popup and panel
		// controllers and to the nav bar colour.
		setSpeechMode(Settings.isNightModeEnable());				
		inputViewController.notifyInputModeChanged(candidateCount, -1);
	}
	
	final void onLayoutChanged(int left, int top, int right, int bottom) {
		// ViewDragCallback calls this on each layout pass; the bounds are ignored and only the
		// touch handler is reset.
		inputViewController.resetTouchHandler();
	}
			
	@Override
	public boolean isItemEnabled(int position) {
		// Because of short-circuiting, the popup manager is asked to show content only when
		// isLandscape reports the view usable; otherwise the result is false.
		return isLandscape() && keyboardEventManager.showContentOfType(position);
	}
	
	public boolean handleDialog(Dialog dialog, boolean enable) {
		return isLandscape() && keyboardEventManager.showDialog(dialog, enable);
	}

	@Override
	public boolean isLandscape() {
		// True only when candidates are shown, the service reports the input view shown, inputView
		// is shown and its window token's binder is alive; inputView must already exist.
		return inputViewController.isCandidateShown() 
			&& editorHost.isInputViewShown() && inputView.isShown() 
			&& inputView.getWindowToken() != null 
			&& inputView.getWindowToken().isBinderAlive();
	}
	
	@Override
	public int getLayoutId() {
		// Returns 0 until initComponents supplies imeSettings.
		return imeSettings != null ? imeSettings.getFieldValue(16) : 0;
	}
		
	public boolean isKeyboardReady() {
		return keyboardEventManager.isDialogShowing();
	}
			
	@Override
	public boolean isItemPressed(int guideType) {
		boolean showResult = false;
		// The same window checks as isLandscape, except the service's isInputViewShown. If any
		// check fails, no guide is shown and false is returned.
		if (inputViewController.isCandidateShown() && inputView.getWindowToken() != null
				&& inputView.getWindowToken().isBinderAlive() && inputView.isShown()) {
			showResult = guideManager.showGuide(guideType);
		} else {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "showGuide false");
			}
		}
		return showResult;
	}
	
	@Override
	public void setItemPressed(int mode) {
		guideManager.onModeChanged(mode);
	}
	
	@Override
	public void clearSelection() {
		// Dismisses every popup, the one-hand panel and the space-speech popup; only
		// spaceSpeechManager is null-checked.
		keyboardEventManager.dismissAll();
		oneHandManager.hide();
		if (null != spaceSpeechManager) {
			spaceSpeechManager.dismiss();
		}
	}
	
	@Override
	public void setItemIndex(int type) {
		keyboardEventManager.dismissIfType(type);
	}
		
	@Override
	public void setPageIndex(int state) {
		handWriteManager.setKeyboardState(state);
	}
	
	public void recycleViews() {
		// Runs before each inflation and from destroy. The balloon manager is recycled only if it
		// exists.
		inputViewController.reset();
		if (null != balloonManager) {
			balloonManager.recycle();
		}
	}
	
	public View createInputView() {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "createInputView");
		}
		initInputView();
		currentView = inputView;
		// currentView was just set to inputView, so this always returns inputContainer, the root
		// that holds inputView.
		return (currentView == inputView ? inputContainer : currentView);
	}
	
	public CandidateView getCandidateContainer() {
		return null;
	}
	
    /**
     * Inflates a fresh layout on every call and hands the new float view and InputView to each
     * controller that draws on them. recycleViews runs first so the old views are reset before
     * their references are replaced.
     */
    private void initInputView() {
    	recycleViews();
    	// Inflated with no parent from the service context, with theme overlays applied.
    	inputContainer = (InputContainerView) LayoutInflater.from(
    			OplusGlobalColorUtil.applyThemeOverlays(inputMethodService))
    			.inflate(LayoutRes3.ime_top_level_input_layout, null);
    	InputFloatableView floatable = (InputFloatableView) inputContainer.findViewById(
    			ViewIds.input_floatable_layout);
    	floatable.setFloatKeyboardManager(floatKeyboardManager);
    	floatable.setHandWriteManager(handWriteManager);
    	floatable.setKeyActionListener(keyActionListener);
    	// The float manager's link to the float view is renewed on every inflation.
    	floatKeyboardManager.setFloatView(floatable);
        inputView = (InputView) inputContainer.findViewById(ViewIds.input_content_view);
        inputView.setBezelLessManager(bezelLessManager);
		inputView.setOneHandManager(oneHandManager);
		inputView.setOnUpdateLocListener(updateLocListener);
		inputView.setInputMode(imeSettings);
		inputView.initInput(this.keyboardEventManager, 
    			balloonManager,
		    	this.keyActionListener,
		    	this, 
		    	this.inputEnvironment, 
		    	this, 
		    	this.inputEventHandler,
		    	handWriteManager);
		// touchEventListener may still be null here; setTouchEventListener applies it later once
		// it is set.
		inputView.setOnAllTouchEventListener(touchEventListener);
		balloonManager.setInputView(inputView);
		inputViewController.attachInputView(inputView);
		searchSugHelper.setInputView(inputView);
		this.setPendingPosition(pendingPosition.startIndex, pendingPosition.endIndex);
		// A new ViewDragCallback is attached for each inflation, so its visible and attached flags
		// start false for every view.
		inputView.setOnViewStateChangeListener(new ViewDragCallback(this));
	}
    			
	@Override
	public boolean shouldIntercept(int index) {
		// An index that the suggestion listener maps to -1 is not intercepted. Any other index
		// sends mode 16 with that index to the view handler and hides the candidates.
		boolean p = keyActionListener.getItemAt(index) != -1;
		if (p) {
			inputViewController.notifyInputModeChanged(16, index);
			imeSettings.hideCandidates();
		}
		return p;
	}
	
	@Override
	public void onTouchDown(MotionEvent event) {
		inputViewController.dispatchTouch(event);
	}
	
	@Override
	public void onTouchUp(MotionEvent event) {
		inputViewController.cancelTouch(event);
	}
	
	@Override
	public void setInputEnabled(boolean inputEnable) {
		if (inputEnable) {
			// The decoder is reset only when enabling; the commit and the popup content of type 7
			// follow in both cases.
			smartDecoder.reset();
		}		
		editorHost.commit(true);
		keyboardEventManager.showContentOfType(7);
	}

	@Override
	public ScrollableChild getCandidateSet() {
		return inputViewController.getCurrentKeyData();
	}
	
	@Override
	public void clearCandidates() {
		if (keyActionListener != null) {
			// Takes a pooled key event, lets the suggestion listener handle it, then recycles it,
			// so the event must not be used after recycle.
			KeyTouchData data = KeyTouchData.obtain(26, -1365);
			data.setGroup(0);
			keyActionListener.isKeyHandled(data);
			data.recycle();
		}
	}
	
	@Override
	public List<ScrollPositionHost> getCandidateList() {
		return inputViewController.getCandidateList();
	}
	
	@Override
	public void refreshCandidates() {
		smartDecoder.reset();
	}
	
	@Override
	public boolean isKeyAllowed(int action) {
		// Returns the connection's own result from performing the editor action, or false when
		// there is no connection.
		InputConnection inputConnection = editorHost.getInputConnection();
		if (inputConnection != null) {
			return inputConnection.performEditorAction(action);
		}
		return false;
	}
	
	@Override
	public EditorInfo getEditorInfo() {
		return editorHost.getEditorInfo();
	}
	
	@Override
	public void resetInput() {
		if (null != touchEventListener) {
			touchEventListener.refresh();
		}
	}
	
	/**
	 * Width of the keyboard area the composing box is scaled from; 0 while no input view exists.
	 */
	@Override
	public int getBaseWidth() {
		return inputView == null || inputView.getLayoutContainer() == null ? 0
				: inputView.getLayoutContainer().getWidth();
	}

	@Override
	public int getTotalHeight() {
		if (inputView != null) {
			// Height of the candidate grid, or 0 when there is no view or no grid.
			Grid candidateView = inputView.getCandidate();
			if (null != candidateView) {
				return candidateView.getHeight();
			}
		}
		return 0;
	}
	
	@Override
	public Grid getMainGrid() {
		return inputView == null ? null : inputView.getCandidate();
	}

	@Override
	public int getColumnCount() {
		if (null != inputView) {
			// Returns the keyboard grid's height, or 0 when there is no view or no keyboard grid.
			Grid keyboardView = inputView.getKeyboard();
			if (null != keyboardView) {
				return keyboardView.getHeight();
			}
		}
		return 0;
	}
	
	@Override
	public int getRowCount() {
		// The sum of the display container height and the popup height; for example 600 + 120
		// gives 720.
		return inputView == null ? 0 : (
				inputView.getDisplayContainer().getHeight() 
				+ inputView.getPopupHeight());
	}

	@Override
	public float getScale() {
		return inputView == null ? 1f : 
			inputView.getDisplayContainer().getScale();
	}
	
	@Override
	public int getTopOffset() {
		// Returns the display container's width, or 0 without a view.
		return inputView == null ? 0 : 
			inputView.getDisplayContainer().getWidth();
	}
	
	@Override
	public int getBottomOffset() {
		// Returns the layout container's width, or 0 without a view.
		return inputView == null ? 0 : 
			inputView.getLayoutContainer().getWidth();
	}
	
	@Override
	public int getMode() {
		return inputView == null ? 0 : 
			inputView.getDisplayContainer().getDisplayMode();
	}
	
	@Override
	public int getOrientation() {
		// Returns the popup height, or 0 without a view.
		return inputView == null ? 0 : 
			inputView.getPopupHeight();
	}
	
	@Override
	public int getPageIndex() {
		// Returns the layout container's height, or 0 without a view.
		return inputView == null ? 0 : 
			inputView.getLayoutContainer().getHeight();
	}

	@Override
	public Grid getGrid(int id) {
		return inputView == null ? null : 
			inputView.getLayoutContainer().findViewById(id);
	}
	
	// 浮动设置状态
	public void setFloatEnabled(boolean enabled) {
		// Repeated calls with an unchanged value return here, so the float view is relaid out only
		// on a real change.
		if ((floatKeyboardEnabled == enabled)) {
			return;
		}
		floatKeyboardEnabled = enabled;
		floatKeyboardManager.relayoutFloatView(enabled);
	}
	
	public void onEditorInfo(EditorInfo attribute, boolean restarting) {
		floatKeyboardManager.setEditorInfo(attribute);
	}
	
	public void onStartInputView(EditorInfo editorInfo) {
		this.editorInfo = editorInfo;
		// Magic keyboard path: the setting is on and the editor's package is supported. editorInfo
		// must be non-null whenever the setting is on, since its package name is read.
		if (Settings.isMagicKeyboardOn() 
				&& MagicKeyboardController.isSupportedApp(
						inputMethodService.getApplicationContext(), 
						this.editorInfo.packageName)) {
			if (magicKeyboard == null) {
				createMagicKeyboard();
			}
			// Steps in order: back up and disable the other modes, deactivate the float state,
			// attach the controller, mark it showing, then request cursor updates.
			MagicKeyboardController.backupAndDisableModes(false);
			FloatKeyboardState.deactivate();
			magicKeyboard.attachToService(inputMethodService);
			MagicKeyboardController.setMagicKeyboardShowing(true);
			setCursorUpdates(true);
		} else {
			// The float state is re-enabled for every editor that does not take the magic keyboard
			// path.
			FloatKeyboardState.activate();
			// 关闭悬浮浮动
			if (Settings.isMagicKeyboardOn() 
					&& !MagicKeyboardController.isSupportedApp(
							inputMethodService.getApplicationContext(), 
							this.editorInfo.packageName)) {
				setCursorUpdates(false);
				// When the config value read here is not 1, an unsupported app also turns the
				// setting off and frees the controller. Otherwise the controller is kept and only
				// marked as not showing.
				if (BlcConfig.getConfigValue("010102") != 1) {
					Settings.setMagicKeyboardOn(false);
					releaseMagicKeyboard();
				}					
				MagicKeyboardController.setMagicKeyboardShowing(false);
				MagicKeyboardController.restoreModes();
			}
		}
		floatKeyboardManager.onEditorStart(editorInfo);
		inputViewController.setInputData(inputDataManager);
		inputViewController.onStartInputView(editorInfo);
		keyboardEventManager.dismissIfType(16);
     	// Hides the service's candidates view when settings say candidates are not shown; it is
     	// never forced visible here.
     	if (!imeSettings.isCandidatesShown()) {
     		inputMethodService.setCandidatesViewShown(false);
     	}
		if ((null != inputDataManager.getSearchSugManager())) {
			if (Logging.isDebugLogging()) {
				Logging.d(TAG, "mInputDataManager.getSearchSugManager() not null");
			}
			inputDataManager.getSearchSugManager().notifyInputViewChanged(inputView);
		}
		if (null != inputView) {
			this.layoutStateHelper.onLayoutChanged(inputView.getLayoutContainer());
		}
		if (null != balloonManager) {
			balloonManager.onStartInputView(editorInfo);
		}
		// inputView is dereferenced without a null check, so createInputView must have run.
		inputView.getDisplayContainer().refreshLayout();
	}
	
	public void onComputeInsets(InputMethodService.Insets outInsets) {
		floatKeyboardManager.updateInsets(outInsets);
	}
	
	public void onWindowShown(Window window, 
			boolean hasFullScreen, boolean disableRequested) {
		floatKeyboardManager.setWindowFullSize(
				window, hasFullScreen, disableRequested);
	}
	
	public void onMagicMove(float dx, float dy, float scale) {
		if (magicKeyboard != null) {
			magicKeyboard.onCommitAnimation(dx, dy, scale);
		}
	}
	
	@Override
	public void onInputHidden() {
		setInputViewShown(false);
	}
	
	@Override
	public boolean setTextMode(boolean isTextMode) {
		floatKeyboardManager.onFloatModeToggled(isTextMode);
		layoutStateHelper.updateColorFromContainer(inputView.getLayoutContainer());
		return false;
	}
	
	@Override
	public boolean setLongPressEnabled(boolean enabled) {
		floatKeyboardManager.switchFloatMode(enabled);
		layoutStateHelper.updateColorFromContainer(inputView.getLayoutContainer());
		return false;
	}
	
	@Override
	public boolean setInputViewShown(boolean shown) {
		if (shown) {
			// Showing needs a known editor whose package the magic keyboard supports. Otherwise a
			// short toast is shown and false is returned with nothing changed.
			boolean pkgValidator = editorInfo != null 
					&& MagicKeyboardController.isSupportedApp(
							inputMethodService.getApplicationContext(), 
							editorInfo.packageName);
            if (pkgValidator) {
            	this.imeSettings.hideCandidates();
            	FloatKeyboardState.deactivate();
        		if (this.magicKeyboard == null) {
        			createMagicKeyboard();
        		}
        		this.magicKeyboard.attachToService(this.inputMethodService);
        		MagicKeyboardController.backupAndDisableModes(true);
        		MagicKeyboardController.setMagicKeyboardShowing(true);
        		setCursorUpdates(true);
        		Settings.setMagicKeyboardOn(true);
            } else {
                Toast.makeText(this.editorHost.getContext(), 
                		StringRes3.magic_float_not_show_tip, Toast.LENGTH_SHORT).show();
                return false;
            }
		} else {
			// Hiding returns false and does nothing when the setting is already off. Otherwise it
			// reverses the show steps, restores the float state, re-applies text mode and frees
			// the controller.
			if (!Settings.isMagicKeyboardOn()) 
				return false;
			setCursorUpdates(false);
			MagicKeyboardController.setMagicKeyboardShowing(false);
			MagicKeyboardController.restoreModes();
			this.magicKeyboard.hide();
			Settings.setMagicKeyboardOn(false);
			FloatKeyboardState.activate();
			setTextMode(true);
			releaseMagicKeyboard();
		}
		// The nav bar colour is refreshed after either successful transition.
		layoutStateHelper.applyNavBarColor();
		return true;
	}
	
	private void createMagicKeyboard() {
		this.magicKeyboard = new MagicKeyboardController(
				inputMethodService,
				this.eventDispatcher,
				this,
				this.editorHost,
				this.imeSettings,
				inputDataManager,
				this.imeShowHandler,
				null,
				this.inputView);
		// The controller is registered as the command listener only when the dispatcher is an
		// InputFilter2; releaseMagicKeyboard clears that registration before releasing.
		if (this.eventDispatcher instanceof InputFilter2) {
			((InputFilter2) this.eventDispatcher).getImeCommandHandler().setMagicKeyboardListener(magicKeyboard);
		}
	}
	
	private void releaseMagicKeyboard() {
		if (magicKeyboard == null) {
			return;
		}
		if (this.eventDispatcher instanceof InputFilter2) {
			((InputFilter2) this.eventDispatcher).getImeCommandHandler().setMagicKeyboardListener(null);
		}
		this.magicKeyboard.release();
		this.magicKeyboard = null;
	}
	
	private void setCursorUpdates(boolean on) {
        // InputConnection.requestCursorUpdates exists only from API 21, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        InputConnection ic = inputMethodService.getCurrentInputConnection();
        if (ic != null) {
        	if (Logging.isDebugLogging()) {
        		Logging.i(MagicKeyboardController.TAG, 
        				"to request cursor updates " + on);
        	}
        	if (on) {
        		// IMMEDIATE asks for the current cursor position now and MONITOR asks for later
        		// changes; passing 0 below stops both.
        		ic.requestCursorUpdates(
        				InputConnection.CURSOR_UPDATE_IMMEDIATE 
        				| InputConnection.CURSOR_UPDATE_MONITOR); 
        	} else {
        		ic.requestCursorUpdates(0);
        	}
        }
    }
	
	public void onActivateInput() {
		clearSugs();
		floatKeyboardManager.onFinishInput();
	}
	
	public void onShow() {
		// Views are paused only while the input view is current.
		if (currentView == inputView) {
			inputViewController.pauseViews();
		}
		// CustomMenuData is created once, but notice data is fetched again on every call.
		if (null == customMenuData) {
			customMenuData = new CustomMenuData(editorHost.getContext());
		}
		customMenuData.fetchNoticeData(assistService);
		oneHandManager.show();
		floatKeyboardManager.onWindowHidden();
	}
	
	@Override
	public void setSpeechMode(boolean enable) {
		handWriteManager.setNightMode(enable);
		keyboardEventManager.setContentEnabled(enable);
		smartSugManager.setPanelEnabled(enable);
		// layoutStateHelper is null-checked because it is created near the end of initComponents.
		if (null != layoutStateHelper) {
			layoutStateHelper.applyNavBarColor();
		}
	}
	
	public void setHandWriteEnabled(boolean enable) {
		handWriteManager.setCourseMove(enable);
	}
	
	@Override
	public void refreshLayout() {
		inputViewController.refreshCandidates();
	}

	/** Redraws the keyboard after a display setting changed (the font-size panel). */
	public void refresh() {
		refreshLayout();
	}

	/** Hands a change of the given flags to the input view, as accept does. */
	public void play(long type, Object data) {
		// The cast keeps only the low 32 bits of type; for example 0x100000002L arrives as 2.
		accept((int) type, data);
	}
		
	@Override
	public void resetLayout() {
		smartSugManager.requestResetPanels();
	}
	
	@Override
	public Rect getBounds() {
		return inputViewController.getHcrRect2();
	}
	
	public int getInputWidth() {
		return inputViewController.getVisibleCandidateCount2();
	}
	
	public int getInputHeight() {
		return inputViewController.getFirstVisibleCandidatePosition2();
	}
	
	@Override
	public boolean isPopupShowing() {
		return keyboardEventManager.isPopupShowing();
	}

	@Override
	public boolean isHidingHandled() {
		// dismissAll runs only when a popup is showing, and its result then decides whether the
		// hiding was handled.
		return isPopupShowing() && keyboardEventManager.dismissAll();
	}
	
	/**
	 * A selection range kept across view recreation; setPendingPosition writes it whether or not a
	 * view exists.
	 */
	private SelectionRange pendingPosition;
	
	public void setPendingPosition(int start, int end) {
		pendingPosition.startIndex = start;
		pendingPosition.endIndex = end;
		if (null == inputView) {
			return;
		}
	}
	
	public void clearSugs() {
		smartSugManager.onInputStarted();
	}
	
	public void onLayoutShow() {
		layoutStateHelper.applyNavBarFlags();
	}
		
	public void onLayoutHide() {
		layoutStateHelper.deactivate();
	}
	
	@Override
	public boolean isSpeechActive() {
		// False until initComponents supplies imeSettings.
		return null != imeSettings && imeSettings.isCandidatesShown();
	}
		
	public void onDestroyInput() {
		floatKeyboardManager.onHideInput();
		// magicKeyboard is null if it was never created or has already been released.
		if (null != magicKeyboard) {
			magicKeyboard.hide();
		}
		inputViewController.releaseFocus();
	}
		
	public void destroy() {
		// handWriteManager, keyboardEventManager, balloonManager, smartSugManager and
		// searchSugHelper are used without null checks, so initComponents must have run.
		recycleViews();
		handWriteManager.destroy();
		keyboardEventManager.suppressAndDismiss();
		balloonManager.destroy();
		smartSugManager.onConfigurationChanged();
		searchSugHelper.reset(true);
		if (null != spaceSpeechManager) {
			spaceSpeechManager.release();
		}
	}
	
	public void setTouchEventListener(Refreshable2 listener) {
		// Stored even before a view exists, because initInputView applies the stored listener to
		// each new view. A null listener is stored but not pushed to the current view.
		touchEventListener = listener;
		if (null != inputView && null != touchEventListener) {
			inputView.setOnAllTouchEventListener(touchEventListener);
		}
	}

	@Override
	public SpaceSpeechManager getSpaceSpeechManager() {
		return spaceSpeechManager;
	}
	
	@Override
	public SoundVolumePanel getSpeechState() {
		return extraPanel;
	}
	
	public ExpressionPanelController getSearchSugHelper() {
		return searchSugHelper;
	}
	
	@Override
	public OneHandAdjustCallback getCandidateScroller() {
		return oneHandManager;
	}
	
	@Override
	public InputViewController getPageController() {
		return smartSugManager;
	}
	
	public void setHoverEnabled(boolean enable) {
		if (inputView != null) {
			inputView.setProcessHoverAction(enable);
		}
	}
	
	public void hideGuide() {
		setAnimating(false);
	}
	
	@Override
	public void setAnimating(boolean anim) {
		// Float animation is always switched on, whatever the value of anim.
		inputViewController.setFloatAnimation(true);
		inputViewController.refreshInputState(anim);
	}
	
	public void setKeyListener(ClipBoardImpl listener) {
		keyboardEventManager.setExtraProvider(listener);
	}
	
	public void setBiuBiuListener(IBiuBiu listener) {
		keyboardEventManager.setBiuBiuService(listener);
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		inputViewController.onConfigChanged(newConfig);
		floatKeyboardManager.onConfigurationChanged();
		if (null != layoutStateHelper) {
			layoutStateHelper.onConfigChanged(newConfig);
		}
	}

	@Override
	public void hideCandidates() {
		int alpha = 0x00;		
		// 计算透明度
		SettingMainConcrete keyboard = inputEnvironment.getKeyboard();
		// Uses the float theme alpha when the float keyboard is available, otherwise the normal
		// theme alpha, in both cases for the current theme id. The result is passed on as the data
		// manager's input mode.
		if (FloatKeyboardState.isFloatAvailable()) {
			alpha = keyboard.getFloatThemeAlpha(
	                  keyboard.getThemeId());
		} else {
			alpha = 
				keyboard.getThemeAlpha(
                  keyboard.getThemeId());
		}
		inputDataManager.setInputMode(alpha);
	}
	
	@Override
	public void showCandidates() {
		// map the handwriting recognition setting to a mode value
		int hcrMode = Settings.getHcrRecgManner();
		int hcrType = 1;
		// Setting 1 maps to 2, setting 2 maps to 0, and anything else stays 1.
		switch (hcrMode) {
		case 1:
			hcrType = 2;
			break;
		case 2:
			hcrType = 0;
			break;
		}
		// Handwriting while the float keyboard is unavailable forces 2. Example: setting 2,
		// handwriting off, float available stores 0 in field 262144.
		if (imeSettings.isHandwriting() && !FloatKeyboardState.isFloatAvailable()) {
			hcrType = 2;
		}
		imeSettings.setFieldValue(
				262144, hcrType);
		imeSettings.isComposing();
	}
	
	public ISearchSugCandidateCallback asSearchSugCallback() {
		return this;
	}
	
	@Override
	public void notifySearchCandidateImageShow() {
		accept(1, null);
	}
	
	@Override
	public void notifyYuYinCaidanKeyAction() {
		if (keyActionListener != null) {
			KeyTouchData data = KeyTouchData.obtain(3, -1081, 0, null);
			keyActionListener.isKeyHandled(data);
			data.recycle();
		}
	}
	
	@Override
	public void notifySmartSearchSugShow(ArrayList<ISearchSmartSugWord> word, String typeSource) {
		// A null word list does nothing. If the data manager is null the words are not stored, but
		// the panel may still open.
		if (smartSugManager != null && word != null) {
			if (null != inputDataManager) {
				inputDataManager.onSmartSugWords(word);
				inputEnvironment.getKeyboard().setSourceTag(typeSource);
			}
			if (null != inputViewController) {
				// The panel opens at once when view 3 of the handler is on screen; otherwise it
				// opens only when no popup is showing. So view 3 hidden with a popup open means no
				// panel.
				View symbol = inputViewController.getViewById(3);
				if (null != symbol && symbol.isShown()) {
					smartSugManager.showExtraPanel(33554432);
					return;
				}
			}
			if (!isPopupShowing()) {
				smartSugManager.showExtraPanel(33554432);
			}
		}
	}

	@Override
	public void notifySmartSearchSugClose() {
		if (null != smartSugManager) {
			smartSugManager.dismissTranslatePanel();
		}
	}

	@Override
	public void notifyRegularWordLinkShow(SearchSugProtos.Item item, String imelogword) {
		if (eventDispatcher != null) {
			if (null != smartSugManager) {
				smartSugManager.dismissTranslatePanel();
			}
			// Integer.parseInt throws NumberFormatException for a null or non-numeric imelogword,
			// after the translate panel has already been dismissed.
			eventDispatcher.handleKey(KeyTouchData.obtain(32, -1381, Integer.parseInt(imelogword), item));
		}
		
	}
	
	@Override
	public void setItemChecked(int position, boolean isChecked) {
		inputViewController.setPopupColorMode(position, isChecked);
	}

	@Override
	public ConfigProvider getInputContext() {
		return inputDataManager;
	}
	
	@Override
	public boolean isAutoInput() {
		// True only when auto mode is on and field 4096 is 0 or 4; for example a value of 4 gives
		// true and a value of 2 gives false.
		boolean isAuto = imeSettings != null 
			&& imeSettings.isAutoMode()
			&& (imeSettings.getFieldValue(4096) == 0
				|| (imeSettings.getFieldValue(4096) == 4));
		return isAuto;
	}
	
	@Override
	public void setFullscreen(boolean fullscreen) {
		inputViewController.refreshHcrLayout(fullscreen);
	}

	/**
	 * Holds the decor view weakly, so this manager does not keep it from being garbage collected.
	 */
	private WeakReference<View> inputViewRef;

	public void onViewAttached(View decor) {
		// The balloon manager is told about the decor even when it is null; for null, only the
		// weak reference is cleared.
		if (balloonManager != null) {
			balloonManager.onInputViewCreated(decor);
		}
		if (null != decor) {
			inputViewRef = new WeakReference<>(decor);
		} else {
			inputViewRef = null;
		}
	}

	@Override
	public InputViewHandler3 getViewState() {
		return inputViewController;
	}

	/**
	 * Whether the float keyboard may be dragged and resized.
	 */
	public void setDragEnabled(boolean enabled) {
		if (floatKeyboardManager != null) {
			floatKeyboardManager.setFloatAdjustable(enabled, false);
		}
	}

	private IGreeting greeting;
	private CandidateTouchHandler candidateTouchHandler;
	private PopupHolder popupHolder;

	/**
	 * The greeting bundle's service, handed over each time the greeting panel opens.
	 */
	public void setGreeting(IGreeting greeting) {
		this.greeting = greeting;
	}

	/**
	 * The greeting panel is the greeting bundle's: its service when it draws one, else null.
	 */
	public GreetingPanel getGreetingPanel() {
		return greeting instanceof GreetingPanel ? (GreetingPanel) greeting : null;
	}

	/**
	 * Hiding the banner closes the bars shown over the candidates (popup type 0 shows none).
	 */
	public void setBannerVisible(boolean visible) {
		if (!visible && inputView != null) {
			inputView.showPopup(0);
		}
	}

	public CandidateTouchHandler getCandidateTouchHandler() {
		// Created on first request and tied to the inputViewController present at that time.
		if (candidateTouchHandler == null) {
			candidateTouchHandler = new CandidateTouchHandler(inputViewController);
		}
		return candidateTouchHandler;
	}

	/**
	 * The cloud result has no entry of its own (it is merged into the candidates), so the same
	 * handler answers for it.
	 */
	public CandidateTouchHandler getCloudTouchHandler() {
		return getCandidateTouchHandler();
	}

	/**
	 * No association panel is part of this input view; null.
	 */
	public AssociatePanel getAssociatePanel() {
		return null;
	}

	/**
	 * No expression-search panel is part of this input view; null.
	 */
	public ExpSearchPanel getExpSearchPanel() {
		return null;
	}

	private NetCheckHelper netCheckHelper;

	/**
	 * The network check the speech panel runs before speech, one for the input view.
	 */
	public NetCheckHelper getNetCheckHelper() {
		if (netCheckHelper == null) {
			netCheckHelper = new NetCheckHelper();
		}
		return netCheckHelper;
	}

	public PopupHolder getPopupHolder() {
		// Created once on first request and reused for later calls.
		if (popupHolder == null) {
			popupHolder = new PopupHolder(this);
		}
		return popupHolder;
	}

}
