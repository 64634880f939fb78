/*
 * Main input view: a FrameLayout that hosts the inflated content layout with its grid root and
 * DisplayContainer. It also holds lazily built popup bars at the start of the content layout, an
 * optional expression panel, and background surface, video and image views inserted behind the
 * content. When the content layout is added, onViewAdded wires the grid root to a new
 * DisplayContainer, and initInput, the delegating setters, and the layout and popup methods depend
 * on that having happened. showPopup leaves only the requested popup visible and getPopupHeight
 * reports its height. onMeasure uses that height to push the background views below the popup and
 * size them to the rest. Visibility, attach, layout and touch events are forwarded to optional
 * listeners.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ChatBgInputPanel;
import app.DisplayContainer;
import app.HcrViewController;
import app.ConfigProvider;
import app.InputEnvironment2;
import app.SearchBar;
import app.InputMode;
import app.InputViewAnimCallback;
import app.ItemStateListener;
import app.KeyFilter;
import app.KeyboardLayoutProvider;
import app.LayoutAreaListener;
import app.LayoutArea;
import app.LayoutChangeListener;
import app.LayoutGridGroup;
import app.LayoutRes3;
import app.IdRes3;
import app.NavBarState;
import app.OneHandAdjustCallback;
import app.PopupManager;
import app.PopupShower;
import app.Refreshable2;
import app.RegularWordLinkView;
import app.SuggestionView;
import app.TalkbackListener;
import app.ThemeColorHelper;
import app.ViewMover;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.input.view.display.hcr.ComplexView;
import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主输入视图
 *
 */
public class InputView extends FrameLayout {

    /**
     * 界面容器
     */
    private DisplayContainer displayContainer;

    /**
     * 内容布局
     */
    private LinearLayout contentLayout;

    /**
     * 网格根视图
     */
    private InputGridRootView gridRootView;

    /**
     * 按键事件监听
     */
    private SuggestionView keyActionListener;

    /**
     * 手写
     */
    private HcrViewController viewManager;

    /**
     * 存放所有弹出视图
     */
    private List<View> popupViews;

    /**
     * 默认
     */
    private SearchBar firstPopupView;

    /**
     * 翻译
     */
    private TranslateView translateView;

    /**
     * 语音
     */
    private SpeechIntensiveView speechIntensiveView;

    /**
     * Built on the first type 5 request in showPopup; layoutPopups recolors it once it exists.
     */
    private ChatBgInputPanel specialPopupView;

    /**
     * 联想
     */
    private RegularWordLinkView compactPopupView;

    /**
     * 常规长度
     */
    private int standardPopupHeight;

    /**
     * 紧凑弹出栏高度
     */
    private int compactPopupHeight;

    /**
     * 输入表情视图
     */
    private View expressionView;

    /**
     * Read only when a popup is first built in showPopup; popups that already exist are recolored
     * through layoutPopups instead.
     */
    private ThemeColorHelper popupViewColorManager;

    // 供 InputViewAnimCallback 读取内部状态
    public static int previousDisplayHeightOf(InputView view) {
        return view.previousDisplayHeight;
    }

    /**
     * lastDisplayHeight is refreshed both by setLayoutArea and by updateLocation, while
     * previousDisplayHeight changes only in setLayoutArea.
     */
    public static int lastDisplayHeightOf(InputView view) {
        return view.lastDisplayHeight;
    }

    public static DisplayContainer displayContainerOf(InputView view) {
        return view.displayContainer;
    }

    public static HcrViewController hcrViewControllerOf(InputView view) {
        return view.viewManager;
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputView(Context context, AttributeSet attrs, int defStyle, int defStyleResource) {
        super(context, attrs, defStyle, defStyleResource);
        init();
    }

    private void init() {
        // Computed once from 43 and 33 through ConvertUtils. The standard height is given to every
        // popup except the RegularWordLinkView one, which gets the compact height, and
        // getPopupHeight reports the same pair.
        standardPopupHeight = ConvertUtils.convertDipOrPx(getContext(), 43);
        compactPopupHeight = ConvertUtils.convertDipOrPx(getContext(), 33);

        // Turns off motion-event splitting for this view through PhoneInfoUtils; onViewAdded does
        // the same for each ViewGroup child added directly here.
        PhoneInfoUtils.dispatchSetMotionEventSplittingEnabled(this, false);

        // Fixed to left-to-right so the layout does not follow the locale's direction.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * 初始化
     */
    public void initInput(app.PopupManager popupManager,
                          app.PopupShower popupShower, SuggestionView inputCallback,
                          app.KeyFilter userActionListener, app.ConfigProvider configProvider,
                          app.KeyboardLayoutProvider shareConfig, app.TalkbackListener talkbackListener,
                          app.HcrViewController hcrViewController) {

        // gridRootView is assigned only in onViewAdded, so this must run after the content layout
        // is inflated. The popup manager has to be in place before the grid receives its first
        // ACTION_DOWN.
        gridRootView.setPopupManager(popupManager);

        gridRootView.init(new app.InputEnvironment2(popupShower, inputCallback, userActionListener,
                configProvider, shareConfig, talkbackListener));

        // Kept for popups built later in showPopup. Each popup gets the listener held at the
        // moment it is built and is not updated afterwards.
        keyActionListener = inputCallback;
        viewManager = hcrViewController;
    }

    /**
     * These three setters forward straight to displayContainer, so they also need the content
     * layout added first.
     */
    public void setBezelLessManager(app.NavBarState manager) {
        displayContainer.setBezelLessManager(manager);
    }

    public void setOnUpdateLocListener(app.ItemStateListener callback) {
        displayContainer.setSizeListener(callback);
    }

    public void setOneHandManager(app.OneHandAdjustCallback oneHandSettingSupportProvider) {
        displayContainer.setOnHandManager(oneHandSettingSupportProvider);
    }

    /**
     * Held so that a DisplayContainer created later in onViewAdded still receives settings passed
     * before inflation finished.
     */
    private InputMode inputMode;

    public void setInputMode(InputMode inputMode) {
        this.inputMode = inputMode;
        // Before inflation only the field is stored; onViewAdded applies it when it creates the
        // container.
        if (displayContainer != null) {
            displayContainer.setSettings(inputMode);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs when the content linear layout is added to this view. It resolves the content
        // layout and grid root, enables multi-touch on the grid, and creates the DisplayContainer
        // that becomes the grid's content grid. Other children skip this block.
        if (child.getId() == app.IdRes3.input_content_linear_layout) {
            contentLayout = (LinearLayout) findViewById(app.IdRes3.input_content_linear_layout);

            gridRootView = (InputGridRootView) findViewById(app.IdRes3.input_grid_root);
            gridRootView.setSupportMultiTouch(true);

            displayContainer = new DisplayContainer(getContext());
            if (inputMode != null) {
                displayContainer.setSettings(inputMode);
            }

            gridRootView.setContentGrid(displayContainer);
        }

        // Applied to every direct ViewGroup child, including ones added later such as a complex
        // view.
        if (child instanceof ViewGroup) {
            PhoneInfoUtils.dispatchSetMotionEventSplittingEnabled((ViewGroup) child, false);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Each forwarding callback here does nothing when no listener has been set.
        if (viewStateListener != null) {
            viewStateListener.onViewVisibilityChanged(this, visibility);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (viewStateListener != null) {
            viewStateListener.onWindowVisibilityChanged(this, visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewStateListener != null) {
            viewStateListener.onAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (viewStateListener != null) {
            viewStateListener.onDetachedFromWindow(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener is refreshed for every touch event and before children see it, so it runs
        // even when a child consumes the event.
        if (allTouchEventListener != null) {
            allTouchEventListener.refresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 背景视图下移到弹出栏下方
        if (surfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.topMargin = getPopupHeight();
        }

        if (secondVideoView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) secondVideoView.getLayoutParams();
            layoutParams.topMargin = getPopupHeight();
        }

        if (imageView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = getPopupHeight();
        }

        if (videoView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.topMargin = getPopupHeight();
        }

        // Top margins are set before measureChildren so the first pass already reflects the
        // visible popup height. The background views are measured a second time below with exact
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int contentWidth = 0;
        // Width is the spec size for AT_MOST or EXACTLY. Only for UNSPECIFIED is it the content
        // layout's measured width plus horizontal padding.
        int maxWidth = contentLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int result = getDefaultSize(maxWidth, widthMeasureSpec);
        contentWidth = result;

        int contentHeight = 0;
        // Height ignores the height spec and always equals the content layout's measured height
        // plus vertical padding.
        maxWidth = contentLayout.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        contentHeight = maxWidth;

        if(complexView != null){
            // The complex view gets the parent's width spec but an exact height equal to the
            // content height computed above.
            complexView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }

        if (surfaceView != null) {
            // Each background view fills the area under the popup. For example, content height 800
            // with a visible popup of height 120 gives an exact 680-tall view with a top margin of
            // 120. With no popup visible the margin is 0 and the view is 800 tall.
            int popupHeight = getPopupHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.topMargin = popupHeight;
            surfaceView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight - popupHeight, MeasureSpec.EXACTLY));
        }

        if (secondVideoView != null) {
            int popupHeight = getPopupHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) secondVideoView.getLayoutParams();
            layoutParams.topMargin = popupHeight;
            secondVideoView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight - popupHeight, MeasureSpec.EXACTLY));
        }

        if (imageView != null) {
            int popupHeight = getPopupHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.topMargin = popupHeight;
            imageView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight - popupHeight, MeasureSpec.EXACTLY));
        }

        if (videoView != null) {
            int popupHeight = getPopupHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.topMargin = popupHeight;
            videoView.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight - popupHeight, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(contentWidth, contentHeight);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewStateListener != null) {
            // The listener is told after the FrameLayout has laid out its children.
            viewStateListener.onLayout(this, left, top, right, bottom);
        }
    }

    /**
     * Passed to every displayContainer.applyLayout call. It is created during field
     * initialization, which runs after the FrameLayout constructor and before init.
     */
    private app.LayoutChangeListener layoutCallback = new app.InputViewAnimCallback(this);

    /**
     * 布局回调
     */
    private app.LayoutAreaListener layoutAreaListener;

    private int previousDisplayHeight;

    private int lastDisplayHeight;

    public void setLayoutArea(LayoutArea layoutArea, int gravityX,
                              int gravityY, boolean isWithAnim,
                              int animTime) {
        // The container height is recorded before and after applyLayout so the static accessors
        // expose the height on either side of the latest layout change.
        previousDisplayHeight = getDisplayContainer().getHeight();

        displayContainer.applyLayout(layoutArea, gravityX, gravityY, layoutCallback,
                isWithAnim, animTime);

        lastDisplayHeight = getDisplayContainer().getHeight();

        // The listener is notified only after the layout area has been applied and both heights
        // recorded.
        if (layoutAreaListener != null) {
            layoutAreaListener.onSetLayoutArea(layoutArea);
        }
    }

    private ComplexView complexView;

    /**
     * The field is cleared whatever view is passed; complexView is tracked only so onMeasure can
     * size it.
     */
    public void removeComplexView(View view){
        removeView(view);
        complexView = null;
    }

    public void addComplexView(ComplexView view){
        // Appended as the last child, so it is drawn over the content and the background views.
        addView(view);
        complexView = view;
    }

    /**
     * 布局回调
     *
     * @param layoutAreaListener
     */
    void setOnSetLayoutAreaListener(LayoutAreaListener layoutAreaListener) {
        this.layoutAreaListener = layoutAreaListener;
    }

    /**
     * Only lastDisplayHeight is refreshed; previousDisplayHeight keeps the value from the last
     * setLayoutArea call.
     */
    public void updateLocation(float xPos, float yPos) {
        displayContainer.updateLoc(xPos, yPos);
        lastDisplayHeight = getDisplayContainer().getHeight();
    }

    /**
     * This method and setDisplayState do nothing until onViewAdded has created the container.
     */
    public void resetDisplay() {
        if (displayContainer != null) {
            displayContainer.refreshLocation();
        }
    }

    public void setDisplayState(int displayMode, boolean isInputRealShift) {
        if (displayContainer != null) {
            displayContainer.setCapital(displayMode, isInputRealShift);
        }
    }

    /**
     * This getter and the ones below that reach the layout container need displayContainer, which
     * exists only after the content layout is added.
     */
    public LayoutGridGroup getCandidate() {
        return displayContainer.getLayoutContainer().getCandidate();
    }

    public LayoutGridGroup getKeyboard() {
        return displayContainer.getLayoutContainer().getKeyboardContainer().getCurrentLayout();
    }

    public View getDispatchView() {
        return contentLayout;
    }

    public DisplayContainer getDisplayContainer() {
        return displayContainer;
    }

    public LayoutContainer getLayoutContainer() {
        return displayContainer.getLayoutContainer();
    }

    public void setDrawBackground(boolean drawBackground) {
        // A request to draw the background becomes false while the image view or the first video
        // view is visible. A false request always passes through unchanged.
        if (drawBackground) {
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                drawBackground = false;
            } else if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                drawBackground = false;
            }
        }
        displayContainer.getLayoutContainer().setDrawBackground(drawBackground);
    }

    private app.ViewMover viewStateListener;

    public void setOnViewStateChangeListener(app.ViewMover listener) {
        viewStateListener = listener;
    }

    private Refreshable2 allTouchEventListener;

    public void setOnAllTouchEventListener(app.Refreshable2 listener) {
        allTouchEventListener = listener;
    }

    public void setPopupViewColorManager(ThemeColorHelper colorManager) {
        popupViewColorManager = colorManager;
    }

    public ThemeColorHelper getPopupViewColorManager() {
        return popupViewColorManager;
    }

    public void setProcessHoverAction(boolean bProcessHover) {
        // Ignored until the grid root has been found in onViewAdded.
        if (gridRootView != null) {
            gridRootView.setProcessHoverAction(bProcessHover);
        }
    }

    /**
     * A null view is ignored. A different view replaces the current one, which is removed from the
     * content layout; the new one is appended unless it already sits there, and any other parent
     * throws. Showing the current view again re-adds it if detached and makes it visible. In every
     * non-null case the grid root is hidden.
     */
    public void showExpressionView(View view) {
        if (view != null) {
            if (view != expressionView) {
                if (expressionView != null) {
                    contentLayout.removeView(expressionView);
                }

                ViewParent parent = view.getParent();
                if (parent == null) {
                    contentLayout.addView(view);
                } else if (parent != contentLayout) {
                    throw new RuntimeException("Expression view already has a parent: "
                            + parent);
                }

                expressionView = view;
            } else {
                ViewParent parent = expressionView.getParent();
                if (parent != null) {
                    if (parent != contentLayout) {
                        throw new RuntimeException("Expression view already has a parent: "
                                + parent);
                    }
                } else {
                    contentLayout.addView(view);
                }

                expressionView.setVisibility(View.VISIBLE);
            }
            gridRootView.setVisibility(View.GONE);
        }
    }

    /**
     * remove true detaches and forgets the view, so the next show appends it again. False only
     * hides it for reuse. Either way the grid root is shown again, and nothing happens when no
     * view is held.
     */
    public void dismissExpressionView(boolean remove) {
        if (expressionView != null) {
            if (remove) {
                contentLayout.removeView(expressionView);
                expressionView = null;
            } else {
                expressionView.setVisibility(View.GONE);
            }

            gridRootView.setVisibility(View.VISIBLE);
        }
    }

    public View getExpressionView() {
        return expressionView;
    }

    public void showPopup(int popupType) {

        // Every request other than type 2 closes a translate bar that is on screen, including type
        // 0 and unknown types.
        if (popupType != 2
                && translateView != null && translateView.isShown()) {
            translateView.closeTranslate();
        }

        // Unknown types match no case, so they change nothing beyond the translate closing above.
        switch (popupType) {
            case 0:
                // With null as the view to keep, every popup built so far is hidden.
                hideOtherPopups(null);
                break;

            case 1:
                // Each popup is built once on its first request, registered in popupViews and
                // inserted as the first child of the content layout. Later requests only make it
                // visible again, so popupViews holds at most five entries.
                if (firstPopupView == null) {
                    firstPopupView = new SearchBar(getContext());
                    if (popupViewColorManager != null) {
                        firstPopupView.applyColors(popupViewColorManager.getBackgroundColor(),
                                popupViewColorManager.getTextMainColor(),
                                popupViewColorManager.getTextSubColor(),
                                popupViewColorManager.getPressedColor());
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, standardPopupHeight);
                    firstPopupView.setLayoutParams(layoutParams);

                    firstPopupView.setOnKeyActionListener(keyActionListener);

                    if (popupViews == null) {
                        popupViews = new ArrayList<View>();
                    }

                    popupViews.add(firstPopupView);

                    contentLayout.addView(firstPopupView, 0);
                }

                firstPopupView.setVisibility(View.VISIBLE);

                hideOtherPopups(firstPopupView);
                break;
            case 2:
                if (translateView == null) {
                    translateView = (TranslateView) LayoutInflater.from(getContext()).inflate(
                            LayoutRes3.text_translate_view, null);
                    translateView.setupViews();
                    if (popupViewColorManager != null) {
                        translateView.updateLayout(popupViewColorManager.getBackgroundColor(),
                                popupViewColorManager.getTextMainColor(),
                                popupViewColorManager.getTextSubColor(),
                                popupViewColorManager.getPressedColor());
                    }

                    // A view inflated with a null parent normally has no LayoutParams, so new ones
                    // are usually created with the standard height; an existing set is adjusted in
                    // place.
                    ViewGroup.LayoutParams layoutParams = translateView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, standardPopupHeight);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = standardPopupHeight;
                    }
                    translateView.setLayoutParams(layoutParams);
                    translateView.setOnKeyActionListener(keyActionListener);
                    translateView.setMultiTouchEventListener(gridRootView);

                    if (popupViews == null) {
                        popupViews = new ArrayList<View>();
                    }

                    popupViews.add(translateView);

                    contentLayout.addView(translateView, 0);
                }

                // The text is cleared on every show, not only when the view is first built.
                translateView.clearText();
                translateView.setVisibility(View.VISIBLE);

                hideOtherPopups(translateView);
                break;

            case 3:
                if (compactPopupView == null) {
                    // Gets the compact height, which getPopupHeight also reports for this class.
                    compactPopupView = new RegularWordLinkView(getContext(),
                            keyActionListener, this);

                    ViewGroup.LayoutParams layoutParams = compactPopupView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, compactPopupHeight);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = compactPopupHeight;
                    }
                    compactPopupView.setLayoutParams(layoutParams);

                    if (popupViews == null) {
                        popupViews = new ArrayList<View>();
                    }

                    popupViews.add(compactPopupView);

                    contentLayout.addView(compactPopupView, 0);
                }

                compactPopupView.setVisibility(View.VISIBLE);

                hideOtherPopups(compactPopupView);
                break;
            case 4:
                // No LayoutParams are set here, so addView gives it the content layout's default
                // ones.
                if (speechIntensiveView == null) {
                    speechIntensiveView = (SpeechIntensiveView)
                            LayoutInflater.from(getContext()).inflate(
                                    LayoutRes3.speech_intensive_view, null);
                    speechIntensiveView.attachTouchListener();
                    speechIntensiveView.setOnKeyActionListener(keyActionListener);
                    speechIntensiveView.setMultiTouchEventListener(gridRootView);

                    if (popupViews == null) {
                        popupViews = new ArrayList<View>();
                    }

                    popupViews.add(speechIntensiveView);

                    contentLayout.addView(speechIntensiveView, 0);
                }

                speechIntensiveView.setVisibility(View.VISIBLE);

                hideOtherPopups(speechIntensiveView);
                break;
            case 5:
                if (specialPopupView == null) {
                    specialPopupView = new ChatBgInputPanel(getContext());
                    if (popupViewColorManager != null) {
                        specialPopupView.setColors(popupViewColorManager.getBackgroundColor(),
                                popupViewColorManager.getTextMainColor(),
                                popupViewColorManager.getTextSubColor(),
                                popupViewColorManager.getPressedColor());
                    }

                    ViewGroup.LayoutParams layoutParams = specialPopupView.getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, standardPopupHeight);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = standardPopupHeight;
                    }
                    specialPopupView.setLayoutParams(layoutParams);
                    specialPopupView.setOnKeyActionListener(keyActionListener);

                    if (popupViews == null) {
                        popupViews = new ArrayList<View>();
                    }

                    popupViews.add(specialPopupView);

                    contentLayout.addView(specialPopupView, 0);
                }

                specialPopupView.setVisibility(View.VISIBLE);

                hideOtherPopups(specialPopupView);
                break;
        }
    }

    /**
     * popupView stays as it is and null hides everything. Entries are never removed, so this walks
     * every popup built so far.
     */
    private void hideOtherPopups(View popupView) {
        if (popupViews == null || popupViews.size() == 0) {
            return;
        }

        for (View view : popupViews) {
            if (view != null && view != popupView) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null for type 0, for unknown types and for popups not built yet.
     */
    public View getPopupView(int popupType) {
        View popupView = null;

        switch (popupType) {
            case 1:
                popupView = firstPopupView;
                break;
            case 2:
                popupView = translateView;
                break;
            case 3:
                popupView = compactPopupView;
                break;
            case 4:
                popupView = speechIntensiveView;
                break;
            case 5:
                popupView = specialPopupView;
                break;
        }

        return popupView;
    }

    /**
     * Returns the height of the first visible popup in creation order: compact for
     * RegularWordLinkView, standard otherwise, and 0 when none is visible. After showPopup(3) only
     * the compact view is visible, so the compact height is returned.
     */
    public int getPopupHeight() {
        if (popupViews != null && popupViews.size() != 0) {
            for (View view : popupViews) {
                if (view != null && view.getVisibility() == View.VISIBLE) {

                    return (view instanceof RegularWordLinkView) ? compactPopupHeight
                            : standardPopupHeight;
                }
            }
        }

        return 0;
    }

    /**
     * The four values are passed in the same order showPopup uses for background, main text, sub
     * text and pressed colors. The compact and speech popups are not touched.
     */
    public void layoutPopups(int top, int middle, int leftBottom, int right) {
        if (firstPopupView != null) {
            firstPopupView.applyColors(top, middle, leftBottom, right);
        }

        if (translateView != null) {
            translateView.updateLayout(top, middle, leftBottom, right);
        }

        if (specialPopupView != null) {
            specialPopupView.setColors(top, middle, leftBottom, right);
        }
    }

    /**
     * Optional background views. Each is added at index 0 of this FrameLayout, so it is drawn
     * before the content, and onMeasure places it below the visible popup.
     */
    private android.view.SurfaceView surfaceView;
    private KeyboardVideoView videoView;
    private KeyboardVideoView secondVideoView;
    private android.widget.ImageView imageView;

    /**
     * Replaces any current surface view. The new one starts hidden and is shown later by
     * showSurfaceView or setSecondVideoView(null).
     */
    public void setSurfaceView(android.view.SurfaceView aSurfaceView) {
        removeSurfaceView();
        if (aSurfaceView != null) {
            surfaceView = aSurfaceView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setVisibility(GONE);
            addView(surfaceView, 0, layoutParams);
        }
    }

    public void removeSurfaceView() {
        if (surfaceView != null) {
            removeView(surfaceView);
            surfaceView = null;
        }
    }

    public void hideSurfaceView() {
        if (surfaceView != null) {
            surfaceView.setVisibility(GONE);
        }
    }

    public void showSurfaceView() {
        //videoView显示时不显示surfaceView
        if (videoView != null && videoView.getVisibility() == VISIBLE) {

        } else {
            if (surfaceView != null) {
                surfaceView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Like the surface view, the new video view starts hidden; switchToVideoView or showVideoView
     * makes it visible.
     */
    public void setVideoView(KeyboardVideoView aVideoView) {
        removeVideoView();
        if (aVideoView != null) {
            videoView = aVideoView;
            videoView.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(videoView, 0, layoutParams);
        }
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    /**
     * Hides the surface view before showing the video, so the video is the only one of the two
     * left visible.
     */
    public void switchToVideoView() {
        hideSurfaceView();
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
        }
    }

    public void showVideoView() {
        if (videoView != null) {
            videoView.setVisibility(VISIBLE);
        }
    }

    public void setImageView(android.widget.ImageView aImageView) {
        // Adding an image view removes the previous image view, and only one is held at a
        // time.
        removeImageView();
        if (aImageView != null) {
            imageView = aImageView;
            imageView.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(imageView, 0, layoutParams);
        }
    }

    public void removeImageView() {
        if (imageView != null) {
            removeView(imageView);
            imageView = null;
        }
    }

    /**
     * Null removes any second video view, turns background drawing back on when one was held, and
     * shows the surface view even if no second video was set. A non-null view replaces the
     * previous one, hides the surface view, turns background drawing off and is added visible at
     * index 0.
     */
    public void setSecondVideoView(KeyboardVideoView aVideoView) {
        if (aVideoView == null) {
            if (secondVideoView != null) {
                getLayoutContainer().setDrawBackground(true);
                removeView(secondVideoView);
                secondVideoView = null;
            }
            if (surfaceView != null) {
                surfaceView.setVisibility(VISIBLE);
            }
        } else {
            if (secondVideoView != null) {
                removeView(secondVideoView);
                secondVideoView = null;
            }

            if (surfaceView != null) {
                surfaceView.setVisibility(GONE);
            }

            secondVideoView = aVideoView;
            getLayoutContainer().setDrawBackground(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            secondVideoView.setVisibility(VISIBLE);
            addView(secondVideoView, 0, layoutParams);
        }
    }

    /**
     * Delegates to displayContainer; it needs the container created in onViewAdded.
     */
    public void resetDisplayContainer(){
        displayContainer.recycleContainer();
    }

}
