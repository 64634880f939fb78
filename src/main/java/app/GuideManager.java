/*
 * Shows one guide popup at a time over the keyboard, taking its content from PopupFactory and
 * placing it relative to the input view. showGuide builds the guide and closes any guide already
 * showing through onModeChanged. It then builds a PopupWindow sized for the guide type if none
 * exists, and either lets a persistent guide show itself or positions the window through the
 * PopupDisplay host with this object as the dismiss listener. The popupWindow field is shared
 * state: onDismiss and onModeChanged(25) null it so a later showGuide builds a fresh one, and
 * FloatKeyboardState.sFloatEnabled is set on show and cleared on dismiss. setInputController must
 * be called before showGuide, since sizing and placement read from it.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garberex.appcompat.widget.COUIToolTips;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

import java.util.TreeMap;

/**
 * 引导弹窗管理
 */
public class GuideManager implements PopupWindow.OnDismissListener, ModeChangeListener {
    /**
     * Used for the factory, window construction and every dimension lookup.
     */
    private Context context;
    private CandidateView2 inputController;
    private PopupWindow popupWindow;
    private COUIToolTips toolTips;
    private ResultListener guideListener;
    private PopupDisplay popupHost;    //弹框弹出控制器
    private int guideType; //用于记录显示的引导类型，关键点日志打点使用
    private long showStartTime; //弹框开始时间，关键点日志使用
    /**
     * Both report methods do nothing while this is null.
     */
    private AssistProcessService assistService;

    public GuideManager(Context context, PopupDisplay popupHost) {
        this.context = context;
        this.popupHost = popupHost;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setInputController(CandidateView2 inputController) {
        this.inputController = inputController;
    }

    /**
     * May return null, which showGuide treats as a failure to show.
     */
    public PopupGuide createGuide(int type) {
        return PopupFactory.create(context, inputController,this, type);
    }

    /**
     * Returns true once the window is handed to the guide or the host; returns false without
     * showing when there is no guide, the guide has no view, or a type 24 guide finds no anchor.
     */
    public boolean showGuide(int type) {
        if (Logging.isDebugLogging()) {
            Logging.i("GuideManager", "guide show : " + type);
        }
        PopupGuide guide = createGuide(type);
        if (guide == null) {
            return false;
        }
        View guideView = guide.getView();
        if (guideView == null) {
            return false;
        }
        //若弹窗正在显示则先将弹窗关闭
        if(popupWindow != null&& popupWindow.isShowing()){
            // For type 25 this dismisses and nulls the window, so a window sized for 25 is built
            // below; for other types it only asks the host to dismiss, and the window is reused
            // unless onDismiss has already nulled it.
            onModeChanged(type);
        }
        // Size is fixed here from the type, so a reused window keeps the size chosen for the type
        // that built it.
        if (popupWindow == null) {
            createPopupWindow(type);
        }
        popupWindow.setContentView(guideView);
        // Persistent guides get the window and host and place themselves; the float flag,
        // placement and logging below are skipped, so guideType keeps its earlier value.
        if (guide.isPersistent()) {  //由引导自行显示
            guide.show(this, inputController, popupHost, popupWindow);
        } else {
            //设置按键浮现样式
            FloatKeyboardState.sFloatEnabled = true;
            int[] location = new int[]{0, 0};
            InputView inputView = inputController.getInputView();
            //拿到输入键盘相对父布局的坐标
            WindowUtils.getWindowLocation(inputView, location, Gravity.TOP | Gravity.LEFT,
                    0,0);
            //键盘弹出来后面板高度
            //拿到面板高度，为了计算从哪里开始弹出气泡
            int pannelHeight = inputView.getPopupHeight();
            // Example: keyboard top at y=800 with a popup height of 120 puts the bubble's top at
            // y=920.
            location[1] = location[1] + pannelHeight;
            if (type == 21) {
                InputView inputView2;
                if (inputController != null) {
                    inputView2 = inputController.getInputView();
                } else {
                    inputView2 = null;
                }
                int[] loc = new int[]{0, 0};
                if (inputView2 != null) {
                    //相对键盘左下方的坐标
                    WindowUtils.getWindowLocation(inputView2, loc, Gravity.BOTTOM | Gravity.LEFT,
                            0,0);
                }
                //求得气泡宽度
                int width = getPopupWidth(getSpeechMode());

                popupHost.showAtAnchorWithListener(popupWindow,Gravity.BOTTOM | Gravity.LEFT, width,
                        loc[1] +  inputController.getInputHeight(), this);
            } else if (type == 24) {
                int[] anchorLocation = getAnchorLocation(inputView,guideView);
                // The window was never shown, so onDismiss will not run; the flag and reference
                // are reset here instead.
                if (anchorLocation == null) {
                    FloatKeyboardState.sFloatEnabled = false;
                    popupWindow = null;
                    return false;
                }
                popupHost.showAtAnchorWithListener(popupWindow, Gravity.TOP | Gravity.LEFT,
                        anchorLocation[0], anchorLocation[1], this);
            } else {
                //显示提示气泡
                /*
                * popupWindow 对应的窗口
                * Gravity.TOP | Gravity.LEFT 所选的Gravity值是相对键盘左上角
                * location[0] 对应左上角的X
                * location[1] 对应左上角的Y
                * */
                popupHost.showAtAnchorWithListener(popupWindow, Gravity.TOP | Gravity.LEFT, location[0], location[1], this);
            }
            // Only type 1 is tracked; any other type sets guideType to -1 so onDismiss skips the
            // dismiss report.
            if (type == 1) {
                guideType = type;
                showStartTime = System.currentTimeMillis();
                //上报显示日志
                reportShowLog();
            } else {
                guideType = -1;
            }
        }

        return true;
    }

    /**
     * Maps the candidate position mode to a pixel x offset: modes 1 to 4 each have their own
     * dimension, every mode of 5 or above shares one, and 0 or a negative mode gives 0.
     */
    private int getPopupWidth(int mode) {
        if (mode == 1) {
            return context.getResources().getDimensionPixelSize(DimenRes.activity_notification_height);
        } else if (mode == 2) {
            return context.getResources().getDimensionPixelSize(DimenRes.DIP_75);
        } else if (mode == 3) {
            return context.getResources().getDimensionPixelSize(DimenRes.DIP_125);
        } else if (mode == 4) {
            return context.getResources().getDimensionPixelSize(DimenRes.DIP_100);
        } else if (mode >= 5) {
            return context.getResources().getDimensionPixelSize(DimenRes.expression_preview_popup_window_width);
        }
        return 0;
    }

    /**
     * 当前语音候选的显示位置
     */
    private int getSpeechMode() {
        // Stays -1 if any link in the context, word bank and helper chain is missing.
        int speechMode = -1;
        final ConfigProvider contextProxy = inputController.getInputContext();
        if (contextProxy != null) {
            final CustomCandHandler wordBank;
            wordBank = contextProxy.getWordBank();
            if (wordBank != null) {
                final CustomCandNoticeManager helper = wordBank.getCustomCandHelper();
                // A showId of -1 counts as not shown even when a custom item exists.
                if (helper != null && helper.hasCustomCandItem() && helper.getShowId() != -1) {
                    speechMode = helper.getCandShowPos();
                }
            }
        }
        return speechMode;
    }

    private void createPopupWindow(int type) {
        //引导窗口的构建
        popupWindow = new FixedPopupWindow(context, true);
        //设置窗口层级为1002，确保能在键盘上显示
        PopupCompat.setLayoutType(popupWindow, 1002);
        //根据弹窗类型区设置窗口宽高
        if (type == 21) {
            // Type 21 gets a fixed-size window; type 24 wraps its content; type 25 matches the
            // display container; all others match the input area.
            int tipHeight = context.getResources().getDimensionPixelSize(DimenRes.DIP_50);
            int toolTipsWidth = context.getResources().getDimensionPixelSize(DimenRes.DIP_212);
            popupWindow.setWidth(toolTipsWidth);
            popupWindow.setHeight(tipHeight);
        } else if (type == 24) {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (type == 25) {
            popupWindow.setWidth(inputController.getInputView().getDisplayContainer().getWidth());
            popupWindow.setHeight(inputController.getInputView().getDisplayContainer().getHeight());
        }else{
            popupWindow.setWidth(inputController.getInputWidth());
            popupWindow.setHeight(inputController.getInputHeight());
        }
        //设置窗口不需要与输入法交互
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        //设置是否可以被点击获取焦点
        popupWindow.setFocusable(false);
        //点击窗口外是否可以关闭
        popupWindow.setOutsideTouchable(true);
        //设置窗口是否可以划出屏幕外
        popupWindow.setClippingEnabled(false);
        // COUI点击相应区域可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    @Override
    public void onModeChanged(int keyboardType) {
        if(keyboardType == 25){
            if(toolTips !=null&& toolTips.isShowing()){
                toolTips.dismiss();
            }
            if(popupWindow !=null){
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                popupWindow =null;
            }
        }else {
            if(popupWindow!=null&&popupWindow.isShowing()) {
                popupHost.dismissPopup();
            }
        }
    }

    public void setGuideListener(ResultListener l) {
        guideListener = l;
    }

    @Override
    public void onDismiss() {
        // Clearing the reference makes the next showGuide build a new window sized for its own
        // type.
        popupWindow = null;
        FloatKeyboardState.sFloatEnabled = false;
        // Only a type 1 guide recorded showStartTime, so only it reports dismissal.
        if (guideType == 1) {
            reportDismissLog();
        }
    }

    /**
     * 上传显示日志
     */
    private void reportShowLog() {
        if (assistService != null) {
            LogAgent.collectOpLog("FT56001");
            if (Logging.isDebugLogging()) {
                Logging.i("GuideManager", "collect speech use guide show, FT56001");
            }
        }
    }

    /**
     * 上传隐藏日志
     */
    private void reportDismissLog() {
        if (assistService != null) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("opcode", "FT56002");
            // Example: dismissed 4500 ms after showing gives d_dismiss "1"; dismissed at exactly
            // 3000 ms gives "2".
            long time = System.currentTimeMillis() - showStartTime;
            if (time > 3000L) {
                treeMap.put("d_dismiss", "1");
            } else {
                treeMap.put("d_dismiss", "2");
            }
            LogAgent.collectOpLog(treeMap);
            if (Logging.isDebugLogging()) {
                Logging.i("GuideManager", "collect speech use guide dismiss, " + treeMap.toString());
            }
        }
    }


    /**
     * 获取语音使用指南按钮位置
     */
    private int[] getAnchorLocation(InputView inputView,View view){
        // Null when the grid is not found; if inputView is null the result stays {0, 0}.
        int[] location = null;
        //找到语音按键
        Grid child = inputController.getGrid(1049);
        if(child !=null){
            int x= child.getAbsX();
            int y =child.getAbsY();
            int width = child.getWidth();
            // Both specs of 0 are UNSPECIFIED, so the measured size is the view's natural size.
            view.measure(0, 0);
            // Centers the view over the key: a key at x=100 that is 80 wide, with a view 60 wide,
            // gives x=110.
            x+=(width-view.getMeasuredWidth())/2;
            location = new int[]{0,0};
            if(inputView !=null){
                // Shifts up by the view's height so the view ends near the key's top, plus a fixed
                // 18 pixels, with the popup height added to match the offset used for other
                // guides.
                WindowUtils.getWindowLocation(inputView, location, Gravity.TOP | Gravity.LEFT,
                        x,y+inputView.getPopupHeight()-view.getMeasuredHeight()+18);
            }
        }

        return location;
    }

    /**
     * Only onModeChanged(25) uses these tooltips, to dismiss them.
     */
    public void setToolTips(COUIToolTips pwToolTips) {
        this.toolTips = pwToolTips;
    }
}
