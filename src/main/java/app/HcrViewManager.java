/*
 * Keeps one ComplexView inside the InputView and decides on each update whether the handwriting
 * delegate or no delegate drives it. attach places the view. update then stores the context, input
 * type and bounds, picks the delegate, forwards the update and sets visibility, and refresh
 * replays those stored values with force set. Voice and pinyin panel states, touch regions and
 * layout changes are forwarded to the delegates, and destroy detaches the delegate and releases
 * the handwriting one.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.hcr.ComplexView;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.List;

/**
 * 管理{@link ComplexView}，在手写代理{@link ComplexViewDelegate}与键盘之间切换，
 * 并向代理传递布局变化与触摸区域
 */
public class HcrViewManager implements View.OnLayoutChangeListener {

    private ComplexViewDelegate activeDelegate;// 当前使用的代理
    private ComplexViewDelegate defaultDelegate;// 手写代理
    private boolean hcrActive;// 是否直接支持手写输入
    /**
     * The bounds, input type and context from the last update call are kept here so refresh can
     * repeat that call.
     */
    private Rect bounds;
    private int inputType;
    private ComplexView complexView;
    private InputView inputView;
    private ImeContext imeContext;
    private HcrListener listener;// 回调
    /**
     * Last state passed to setState while a delegate was active; state 0 uses it to choose which
     * panel to hide.
     */
    private int lastState = 0;
    private AssistProcessor assistProcessor;
    private LayoutState layoutState;

    HcrViewManager(Context context, LayoutState state, ImeEnvironment imeContext, InputHandler config, KeyboardLayout layout, HcrListener listener,
                   StateListener stateListener, AssistProcessor mAssistProcessor) {

        this.listener = listener;
        this.assistProcessor = mAssistProcessor;
        this.layoutState = state;
        // The view fills its parent and registers this manager as its layout listener, so
        // onLayoutChange sees its bounds change. It is wrapped in a CastOutContentViewAdapter that
        // is handed to the handwriting delegate.
        complexView = new ComplexView(context);
        complexView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        complexView.setTag("hcrswype");
        complexView.setNightMode(Settings.isNightModeEnable());
        complexView.addOnLayoutChangeListener(this);
        CastOutContentViewAdapter castOutContentViewAdapter = new CastOutContentViewAdapter(complexView);
        defaultDelegate = new HcrSwypeDelegate(context, config, layout, imeContext, stateListener, listener, castOutContentViewAdapter);
    }

    public void refresh() {
        // Does nothing until update has run once, because imeContext is only set there.
        if (imeContext != null) {
            update(imeContext, inputType, bounds, true);
        }
    }

    public void onInputFinish() {
        if (activeDelegate != null) {
            activeDelegate.finishInput();
        }
    }

    public void attach(InputView view) {
        // Removes the view from the previous InputView first, so switching input views moves it
        // instead of leaving it in the old one.
        if (inputView != null) {
            inputView.removeDisplayView(complexView);
        }
        inputView = view;
        inputView.addDisplayView(complexView);
        if (defaultDelegate != null) {
            defaultDelegate.setInputView(inputView);
        }
        if (defaultDelegate != null) {
            defaultDelegate.onAttached();
        }
    }

    public boolean update(ImeContext imeContext, int inputType, Rect bounds, boolean force) {

        this.imeContext = imeContext;
        this.inputType = inputType;
        this.bounds = bounds;

        ComplexViewDelegate delegate = null;
        if (isHcrMode(imeContext, inputType)) {
            delegate = defaultDelegate;
            hcrActive = true;
        } else {
            hcrActive = false;
        }
        // 如果同一个类型不做切换
        if (delegate != activeDelegate) {
            // The outgoing delegate finishes its input before it is replaced, and the listener is
            // told of the change with a null argument.
            if (activeDelegate != null) {
                activeDelegate.finishInput();
            }
            activeDelegate = delegate;
            listener.onDelegateChanged(null);
        }
        // Set on every call, and set to null when handwriting mode is off.
        complexView.setComplexViewDelegate(activeDelegate);
        if (activeDelegate != null) {
            activeDelegate.update(imeContext, inputType, bounds, force);
        }
        updateVisibility();
        // Returns false in every case.
        return false;
    }

    private boolean isHcrMode(ImeContext imeContext, int inputType) {
        boolean isHcrMode = false;
        // Locked or floating layouts never use handwriting. Otherwise types 3 and 2 always do, and
        // types 1 and 4 do only when the float or docked handwriting setting is non-zero and the
        // assist processor does not block it. Example: type 1 with setting 1 but blocked forces
        // result to 0, so the method returns false.
        if (!layoutState.isLocked() && !layoutState.isFloating()) {
            if (inputType == 3
                    || inputType == 2) {
                isHcrMode = true;
            } else {
                int result;
                //区分手写模式
                if (FloatModeUtils.isFloatMode()) {
                    result = Settings.getHcrFloatKeyboardSetting();
                } else {
                    result = Settings.getHcrKeyboardSetting();
                }
                if (result != 0
                        && assistProcessor.isHcrBlocked()) {
                    result = 0;
                }
                if ((inputType == 1 || inputType == 4)
                        && result != 0) {
                    isHcrMode = true;
                }
            }
        }
        return isHcrMode;

    }

    public void setState(int state) {
        if (activeDelegate != null) {
            // State 0 hides whichever panel the previous state showed: after 1 it calls
            // onVoiceHide, after 2 it calls onPinyinHide, and after anything else it does nothing.
            // Other unknown states are only recorded. With no active delegate, even the recording
            // is skipped.
            switch (state) {
                case 0:
                    if (lastState == 1) {
                        activeDelegate.onVoiceHide();
                    } else if (lastState == 2) {
                        activeDelegate.onPinyinHide();
                    }
                    break;
                case 1:
                    activeDelegate.onVoiceShow();
                    break;
                case 2:
                    activeDelegate.onPinyinShow();
                    break;
                default:
                    break;
            }
            lastState = state;
        }
    }

    public void setNightMode(boolean mode) {
        complexView.setNightMode(mode);
        updateVisibility();
    }

    // 优化接口频繁调用问题
    private void updateVisibility() {
        // The view stays visible while it reports itself active, even when handwriting mode is
        // off.
        if (complexView.isActive() || hcrActive) {
            if (complexView.getVisibility() != View.VISIBLE) {
                complexView.setVisibility(View.VISIBLE);
            }
        } else {
            if (complexView.getVisibility() != View.GONE) {
                complexView.setVisibility(View.GONE);
            }
        }
    }

    public void destroy() {
        // The delegate and the layout listener are detached from the view before the handwriting
        // delegate is released.
        complexView.setComplexViewDelegate(null);
        complexView.removeOnLayoutChangeListener(this);
        if (defaultDelegate != null) {
            defaultDelegate.release();
        }
        activeDelegate = null;
    }

    public void setTouchRegions(List<Rect> rects) {
        // Both the handwriting delegate and the active one receive the regions, so the handwriting
        // delegate holds them even while inactive.
        if (defaultDelegate != null) {
            defaultDelegate.setTouchRegions(rects);
        }
        if (activeDelegate != null) {
            activeDelegate.setTouchRegions(rects);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // True when any edge moved. The handwriting delegate is told even when it is not the
        // active one.
        boolean layout = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom;
        if (defaultDelegate != null) {
            defaultDelegate.onLayoutChanged(layout, left, top, right, bottom);
        }
    }
}
