/*
 * Runs a scripted walkthrough over a live keyboard that it builds from InputController,
 * InputViewImpl and ProcessCoreImpl. A moving cursor demonstrates handwriting and speech input.
 * Progress is kept in guideStep. Each MyAnimationView reports its end to onAnimationEnd, which
 * injects a touch at a scaled point and posts a delayed message to GuideHandler, and the step
 * methods below set the next step and text. The stored input mode is forced to 0 for the guide and
 * restored in onDestroy, and any pause finishes the screen.
 */
package com.iflytek.inputmethod.setting.about;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.newui.control.impl.InputViewImpl;
import com.iflytek.inputmethod.process.InputController;
import com.iflytek.inputmethod.process.impl.ProcessCoreImpl;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.thread.WorkThreadManager;
import com.iflytek.util.AudioPlayer;
import com.iflytek.util.DebugLog;
import com.iflytek.util.TelephoneMessageUtils;

import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;

/**
 * 使用向导
 */
public class GuideActivity extends Activity implements DialogInterface.OnDismissListener, AnimationEndListener,
        AudioPlayer.OnMediaListener {

    //手写区演示路径坐标
    private static final int[] firstTouchPoint = {210, 23};
    /**
     * Touch points in 480-wide reference units, multiplied by scale in onAnimationEnd;
     * firstTouchPoint serves step 2 and this one serves step 9.
     */
    private static final int[] secondTouchPoint = {120, 23};
    /**
     * Handwriting cursor path as paired x and y arrays of equal length, in the same reference
     * units.
     */
    private static final int[] hcrPathXs = {270, 260, 250, 240, 230, 220, 210};
    private static final int[] hcrPathYs = {138, 120, 99, 90, 73, 36, 18};
    //语音按钮演示路径坐标
    private static final int[] speechPathXs = {203, 170, 140, 120, 100, 100};
    private static final int[] speechPathYs = {199, 145, 89, 57, 34, 34};
    private static final int[] speechPathXsAlt = {203, 170, 140, 120, 100, 100};
    private static final int[] speechPathYsAlt = {199, 145, 89, 57, 34, 34};
    
    //手写区演示路径坐标
    private int[] scaledPathXs;
    /**
     * Paths actually animated: the reference arrays themselves when the display width is 480,
     * otherwise scaled copies built in onCreate.
     */
    private int[] scaledPathYs;
    //语音展示动画位置（类型一）
    int[] speechXs;
    int[] speechYs;
    //语音展示动画位置（类型二）
    int[] speechAltXs;
    int[] speechAltYs;
    
    /**
     * Input mode in effect before the guide, written back in onDestroy.
     */
    private int savedInputMode;
    
    InputController controller;
    
    com.iflytek.inputmethod.newui.control.interfaces.InputView inputView;
    
    private ProcessManager displayInfo;
    
    TextView guideText;
    EditText inputText;
    LinearLayout animContainer;
    View inputArea = null;

    PopupWindow popupWindow;
    
    boolean finished;
    
    Random random = new Random();
    /**
     * Screen width divided by 480, or exactly 1 when the display metrics width is 480.
     */
    float scale = 1.0f;
    
    /**
     * Current script step. onAnimationEnd acts only on 2, 9 and 10, so while it is 6 or 7 an
     * animation end does nothing.
     */
    int guideStep;
    
    GuideHandler handler;
    
    int frameIndex;
    
    /**
     * Fallback for audio completion on certain device models; either media callback cancels it.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        displayInfo = ProcessManager.getInstance();
        
        handler = new GuideHandler(this);
        SettingPrefs.prepareGuide();
        savedInputMode = SettingPrefs.getInputMode();
        //临时设置键盘模式，退出时恢复
        SettingPrefs.setInputMode(0);
        // Controller, view and core are created against each other and each is handed the others
        // before start() runs. The keyboard view is only taken from the controller after this
        // wiring.
        controller = new InputController(this);
        inputView = new InputViewImpl(controller);
        com.iflytek.inputmethod.process.interfaces.ProcessCore processCore = new ProcessCoreImpl(controller);
        processCore.setInputView(inputView);
        controller.setInputView(inputView);
        controller.setProcessCore(processCore);
        inputArea = controller.getKeyboardView();
        controller.resetKeyboard();
        inputView.loadLayout();
        controller.start();
        // Measured up front because addAnimationView and showAnimationPopup size their views from
        // the keyboard's measured width and height.
        inputArea.measure(displayInfo.getScreenWidth(), displayInfo.getScreenHeight());
        setContentView(R.layout.guide);
        animContainer = (LinearLayout) findViewById(R.id.anim_container);
        LinearLayout appContainer = (LinearLayout) findViewById(R.id.app_container);
        appContainer.addView(inputArea);
        
        guideText = (TextView) findViewById(R.id.guide_text);
        inputText = (EditText) findViewById(R.id.input_text);
        // The field is display-only: focus, clicks and long clicks are off and touches go to
        // TouchBlocker, so only the guide writes into it.
        inputText.setFocusable(false);
        inputText.setClickable(false);
        inputText.setSelected(false);
        inputText.setLongClickable(false);
        inputText.setOnTouchListener(new TouchBlocker(this));

        // At a display width of 480 the reference arrays are used as they are. At any other width
        // each coordinate is multiplied by scale and truncated; for example, a 720-pixel screen
        // gives scale 1.5, so hcr x 270 becomes 405.
        if (displayInfo.getDisplayMetricsWidth() == 480)
        {
            scaledPathXs = hcrPathXs;
            scaledPathYs = hcrPathYs;
            speechXs = speechPathXs;
            speechYs = speechPathYs;
            speechAltXs = speechPathXsAlt;
            speechAltYs = speechPathYsAlt;
            scale = 1;

        }
        else
        {
            scale = (ProcessManager.getInstance().getScreenWidth() / 480f);
            int length;

            length = hcrPathXs.length;
            scaledPathXs = new int[length];

            for (int i = 0; i < length; i++)
            {
                scaledPathXs[i] = (int) (hcrPathXs[i] * scale);
            }
            length = hcrPathYs.length;
            scaledPathYs = new int[length];

            for (int i = 0; i < length; i++)
            {
                scaledPathYs[i] = (int) (hcrPathYs[i] * scale);
            }
            // 按钮一
            length = speechPathXs.length;
            // 语音按钮移动路径
            speechXs = new int[length];
            for (int i = 0; i < length; i++)
            {
                speechXs[i] = (int) (speechPathXs[i] * scale);
            }

            length = speechPathYs.length;
            // 语音按钮移动路径
            speechYs = new int[length];
            for (int i = 0; i < length; i++)
            {
                speechYs[i] = (int) (speechPathYs[i] * scale);
            }
            // 按钮二
            length = speechPathXsAlt.length;
            // 语音按钮移动路径
            speechAltXs = new int[length];
            for (int i = 0; i < length; i++)
            {
                speechAltXs[i] = (int) (speechPathXsAlt[i] * scale);
            }

            length = speechPathYsAlt.length;
            // 语音按钮移动路径
            speechAltYs = new int[length];
            for (int i = 0; i < length; i++)
            {
                speechAltYs[i] = (int) (speechPathYsAlt[i] * scale);
            }
        }

        guideText.setText(R.string.guide_index_hcr);
        inputText.setText("");
        controller.resetKeyboard();
        // Step 2 makes the end of this first animation press at firstTouchPoint.
        guideStep = 2;
        addAnimationView(scaledPathXs, scaledPathYs);
        
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending guide messages are dropped first so none of them runs against the controller
        // being torn down below.
        handler.removeCallbacksAndMessages (null);
        finished = true;
        animContainer.removeAllViews();
        AudioPlayer.getInstance().release();
        controller.finishInput();
        controller.hideKeyboard();
        controller.releaseResources();
        controller.destroy();
        controller = null;
        // The input mode is restored last, after the controller is destroyed.
        SettingPrefs.setInputMode(savedInputMode);
    }
    
    

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the guide, so onDestroy's cleanup and mode restore always follow
        // a pause.
        finish();
    }


    /**
     * Adds a cursor animation to the container over the keyboard, sized to the keyboard's measured
     * size, with this activity as its end listener.
     */
    final void addAnimationView(int[] xs, int[] ys) {
        MyAnimationView animationView = new MyAnimationView(this, xs, ys, this);
        animationView.setLayoutParams(new LinearLayout.LayoutParams(inputArea.getMeasuredWidth(), inputArea
                .getMeasuredHeight()));
        animContainer.addView(animationView);
    }

    // 模拟的触摸事件交给handler转发给键盘
    void postTouchEvent(int action, float x, float y) {
        // Down time and event time are both the current uptime; the event goes to the handler as
        // message 6 instead of straight to the controller.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        Message message = new Message();
        message.what = 6;
        message.obj = event;
        handler.sendMessage(message);
    }

    /**
     * Shows the cursor animation in a popup that is created once and reused. Width -1 and height
     * -2 are MATCH_PARENT and WRAP_CONTENT, and the negative y offset by the keyboard height moves
     * it from below the anchor up over the keyboard.
     */
    void showAnimationPopup(int[] xs, int[] ys) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(-1);
            popupWindow.setHeight(-2);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(0);
        }
        MyAnimationView animationView = new MyAnimationView(this, xs, ys, this);
        animationView.setLayoutParams(new LinearLayout.LayoutParams(inputArea.getMeasuredWidth(),
                inputArea.getMeasuredHeight()));
        popupWindow.setContentView(animationView);
        popupWindow.update();
        popupWindow.showAsDropDown(inputArea, 0, -controller.getKeyboardHeight());
    }

    // 按逗号拆分文本，依次写入数组
    static void splitByComma(String text, String[] parts) {
        StringTokenizer tokenizer = new StringTokenizer(text, ",");
        int index = 0;
        while (tokenizer.hasMoreElements()) {
            parts[index] = tokenizer.nextToken();
            index++;
        }
    }

    /**
     * Step 9 makes the end of this animation press at secondTouchPoint and post message 8.
     */
    void initSpeechGuideView() {
        controller.resetKeyboard();
        guideText.setText(R.string.guide_index_speech);
        inputText.setText("");
        controller.clearComposing();
        guideStep = 9;
        addAnimationView(speechXs, speechYs);
    }

    /**
     * Step 6 is ignored by onAnimationEnd; the handwriting demo runs as HcrDemoRunnable on a
     * pooled worker thread.
     */
    void initHcrGuideView() {
        DebugLog.d("GuideActivity", "initHcrGuideView");
        guideText.setText(R.string.guide_index_hcr_write);
        inputText.setText("");
        controller.clearComposing();
        guideStep = 6;
        WorkThreadManager.executeTaskInPool(new HcrDemoRunnable(this));
    }

    /**
     * Shows the first guide_hcr_result entry as the recognised text with the caret at its end,
     * then posts message 11 after one second.
     */
    void hcrGuideFinish() {
        DebugLog.d("GuideActivity", "hcrGuideFinish");
        controller.resetKeyboard();
        String result = getResources().getStringArray(R.array.guide_hcr_result)[0];
        inputText.setText(result);
        inputText.setSelection(result.length());
        guideStep = 7;
        handler.sendEmptyMessageDelayed(11, 1000L);
    }

    /**
     * Plays the bundled guide_speech clip. Completion posts message 3 at once and an error posts
     * it after 4 s. On certain device models an AudioTimeoutTask is also scheduled for 4 s, and
     * both callbacks cancel it.
     */
    void playGuideAudio() {
        AudioPlayer.getInstance().setOnMediaListener(this);
        AudioPlayer.getInstance().setDataSource(getResources().openRawResourceFd(R.raw.guide_speech));
        AudioPlayer.getInstance().start();
        // 部分机型播放完成回调不可靠，超时后继续
        if (TelephoneMessageUtils.isA3288() || TelephoneMessageUtils.isHTCG14Z710e() || TelephoneMessageUtils.isHTCG3()) {
            timer = new Timer();
            timer.schedule(new AudioTimeoutTask(this), 4000L);
        }
    }

    /**
     * Shows the speech result text with the caret at its end, stops speech in the input view, then
     * posts message 11 after one second.
     */
    void speechGuideFinish() {
        DebugLog.d("GuideActivity", "SpeechGuideFinish");
        String result = getString(R.string.guide_speech_result);
        inputText.setText(result);
        inputText.setSelection(result.length());
        inputView.stopSpeech();
        handler.sendEmptyMessageDelayed(11, 1000L);
    }

    /**
     * Step 10 makes the next animation end send message 10 at once; message 11 follows here after
     * 500 ms.
     */
    void prepareFinish() {
        controller.resetKeyboard();
        inputText.setText("");
        guideStep = 10;
        handler.sendEmptyMessageDelayed(11, 500L);
    }

    @Override
    public final void onAnimationEnd() {
        DebugLog.d("GuideActivity", "onAnimationEnd");
        switch (guideStep) {
            case 2: {
                float x = firstTouchPoint[0] * scale;
                float y = firstTouchPoint[1] * scale;
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, x, y, 0);
                controller.dispatchTouch(event);
                handler.sendEmptyMessageDelayed(1, 500);
                break;
            }
            case 9: {
                float x = secondTouchPoint[0] * scale;
                float y = secondTouchPoint[1] * scale;
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, x, y, 0);
                controller.dispatchTouch(event);
                handler.sendEmptyMessageDelayed(8, 500);
                break;
            }
            case 10: {
                handler.sendEmptyMessage(10);
                break;
            }
        }
    }
    
    @Override
    public void onCompleted(MediaPlayer mp) {
        handler.sendEmptyMessage(3);
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onError(MediaPlayer mp, int what, int extra) {
        // Unlike completion, an error holds back message 3 for 4 s.
        handler.sendEmptyMessageDelayed(3, 4000);
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
    
    @Override
    public void onDismiss (DialogInterface dialog) {
        // Any dialog that reports to this activity ends the guide.
        finish();
    }
}
