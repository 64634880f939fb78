/*
 * Runs a handwriting guide tutorial as a full-screen popup over this activity. onCreate reads the
 * size and guide parameters from the launching Intent, reads the brush and recognition settings,
 * and posts a LayoutWaitTask to the MotionEventHandler. The popup is built in showPopup, which
 * other classes reach through the static accessors; showPopup must not run until setAnchorView has
 * supplied an anchor. Once the popup is up, a GuideReplayTask runs in the background, and
 * sendTouchEvent sends synthetic touches to the handler as messages. onDestroy tears everything
 * down and undoes the registry and service setup made in onCreate.
 */
package com.iflytek.inputmethod.input.view.display.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.LayoutWaitTask;
import app.GuideReplayTask;
import app.MotionEventHandler;
import app.HcrGuidePanel;
import app.GuideCallback;
import app.ServiceRegistry;
import app.DrawableResources2;
import app.LayoutRes3;
import app.DataProvider;
import app.SettingMainConcrete;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 引导教程界面
 */
public class HcrDemoViewActivity extends FlytekActivity implements GuideCallback, BundleServiceListener {

    /**
     * Starts at 0 and is read and written only through the static getLastTouchTime and
     * setLastTouchTime.
     */
    private long lastTouchTime = 0;

    /**
     * The width, height and heightFull fields come from Intent extras and default to 0; heightFull
     * sizes the panel and popup, while height goes only to buildLayout.
     */
    private int width;
    private int height;
    private int heightFull;
    /** 指导性文字 */
    private String remindText;
    /** 指导类型 */
    private int guideType;


    /** 一个MotionEvent处理的Handler */
    private MotionEventHandler handler;
    /**
     * Set only by setAnchorView; showAtLocation needs it non-null, so it must be assigned before
     * showPopup runs.
     */
    private View anchorView;

    /**
     * Stays null until showPopup runs, so getPanelView and dismissPopup can see null.
     */
    private HcrGuidePanel panelView;

    private PopupWindow popupWindow;
    /** 教学卡片背景位图 */
    private Bitmap innerPanelBitmap;
    /** 用户设置的笔迹粗细 */
    private int brushWidth;
    /** 用户设置的笔迹颜色 */
    private int brushColor;
    /** 识别输出方式 */
    private int recogMode;


    /**
     * Assigned when the bound service connects and cleared to null when it disconnects.
     */
    private AssistProcessService assistService;

    /**
     * These static methods open private fields and helpers to other classes; each setter returns
     * the value it stored.
     */
    public static float accessScaleDimen(HcrDemoViewActivity activity, float dimen) {
        return activity.scaleDimen(dimen);
    }

    public static long setLastTouchTime(HcrDemoViewActivity activity, long lastTouchTime) {
        activity.lastTouchTime = lastTouchTime;
        return lastTouchTime;
    }

    public static View setAnchorView(HcrDemoViewActivity activity, View anchorView) {
        activity.anchorView = anchorView;
        return anchorView;
    }

    public static HcrGuidePanel getPanelView(HcrDemoViewActivity activity) {
        return activity.panelView;
    }

    public static void accessSendTouchEvent(HcrDemoViewActivity activity, int action, float x, float y) {
        activity.sendTouchEvent(action, x, y);
    }

    public static void accessParseCommaList(HcrDemoViewActivity activity, String commaStr, String[] arr) {
        activity.parseCommaList(commaStr, arr);
    }

    public static float accessScaleOffset(HcrDemoViewActivity activity, float offset) {
        return activity.scaleOffset(offset);
    }

    public static View getAnchorView(HcrDemoViewActivity activity) {
        return activity.anchorView;
    }

    public static void accessShowPopup(HcrDemoViewActivity activity) {
        activity.showPopup();
    }

    public static MotionEventHandler getMotionHandler(HcrDemoViewActivity activity) {
        return activity.handler;
    }

    public static long getLastTouchTime(HcrDemoViewActivity activity) {
        return activity.lastTouchTime;
    }

    public static int getGuideHeight(HcrDemoViewActivity activity) {
        return activity.height;
    }


    @Override
    public void onServiceConnected(String name, Object service, int requestId) {
        // A connection that arrives after the activity is destroyed is ignored, so the field is
        // not set on a dead activity.
        if (isActivityDestroyed())
            return;
        assistService = (AssistProcessService) service;
    }


    @Override
    public void onServiceDisconnected(String name, int requestId) {
        assistService = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes3.hcr_demo_view);
        handler = new MotionEventHandler(this, null);
        // Registers under id 19; onDestroy releases the same id, so the two calls must stay
        // paired.
        DataProvider businessDataManager = (DataProvider) ServiceRegistry.register(this, 19);
        // Bound here and unbound in onDestroy with the same listener.
        getBundleContext().bindService(AssistProcessService.class.getName(), this);
        final Intent receivedIntent = getIntent();
        // 获取指导界面显示参数
        if (receivedIntent != null) {
            // Missing int extras default to 0. Any Throwable goes to the crash collector; fields
            // read before it keep their values and the rest keep their defaults.
            try {
                remindText = receivedIntent.getStringExtra("remindText");
                guideType = receivedIntent.getIntExtra("guideType", 0);
                width = receivedIntent.getIntExtra("width", 0);
                height = receivedIntent.getIntExtra("height", 0);
                heightFull = receivedIntent.getIntExtra("heightFull", 0);
                remindText = (String) receivedIntent.getCharSequenceExtra("remindText");
                guideType = receivedIntent.getIntExtra("guideType", 0);
            } catch (Throwable e) {
                CrashCollectorHelper.throwCatchException(e);
            }
        }
        SettingMainConcrete keyboardSettings = businessDataManager.getSettingManager();
        // 需要获得背景位图
        innerPanelBitmap = BitmapFactory.decodeResource(getResources(), DrawableResources2.preview);
        // 获得用户设置的笔迹粗细
        brushWidth = keyboardSettings.getBrushSize();
        // 获得用户设置的笔迹颜色
        brushColor = Settings.getHcrBrushColor();
        // 识别输出方式
        switch (Settings.getHcrRecgManner()) {

            // Maps the stored manner to a recognition mode. For example, manner 2 gives 4096, and
            // any value other than 0, 1 or 2 falls back to the same mode as 0.
            case 0:
                recogMode = 8195;
                break;
            case 1:
                recogMode = 8193;
                break;
            case 2:
                recogMode = 4096;
                break;
            default:
                recogMode = 8195;
                break;
        }
        // Posted rather than run directly, so it runs only after onCreate has returned.
        LayoutWaitTask layoutTask = new LayoutWaitTask(this);
        handler.post(layoutTask);


    }


    /**
     * 初始化弹出窗体
     */
    private void showPopup() {
        popupWindow = new FixedPopupWindow(this);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // The colour has a zero alpha byte, so this background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        panelView = new HcrGuidePanel(this, this);
        // The panel is sized width by heightFull, and the popup height is set to heightFull below,
        // replacing the earlier MATCH_PARENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, heightFull);
        layoutParams.width = width;
        layoutParams.height = heightFull;
        panelView.setLayoutParams(layoutParams);
        panelView.setRemindText(remindText);
        panelView.setInnerPanel(innerPanelBitmap);
        panelView.setBrush(brushWidth, brushColor, recogMode);
        panelView.buildLayout(width, height, heightFull);
        popupWindow.setHeight(heightFull);
        popupWindow.setContentView(panelView);
        // Pinned to the bottom-left corner of the anchor's window with no offset.
        popupWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.BOTTOM,
                0, 0);

        // The replay starts only after panelView exists and is showing.
        preloadPanel();
        HashMap<String,String> hashMap = new HashMap<String,String>();
        // Guide type 5 logs FT20004 and type 8 logs FT20008; any other type leaves the map empty,
        // so nothing is logged.
        if(guideType == 5){
            //数字
            hashMap.put("opcode", "FT20004");
        }
        else if (guideType == 8) {
            //英文
            hashMap.put("opcode", "FT20008");
        }
        if (!hashMap.isEmpty()) {
            LogAgent.collectOpLog(hashMap);
        }
    }

    @Override
    public void onDestroy() {
        // The popup and bitmap are released before super.onDestroy runs.
        dismissPopup();
        ServiceRegistry.release(this, 19);
        getBundleContext().unBindService(this);
        super.onDestroy();
    }


    /**
     * 在后台线程执行引导任务
     */
    public void preloadPanel() {
        // GuideReplayTask runs on an AsyncExecutor thread, not the UI thread.
        AsyncExecutor.execute(new GuideReplayTask(this));
    }

    @Override
    public void clearHandwriting() {
        // The guide callback closes the whole activity, and onDestroy then runs its cleanup.
        finish();
    }

    /**
     * 将dimen在原480显示宽度下的数值转换为当前屏幕宽度下的适配值（取一半）
     *
     * @param dimen 在原480显示宽度下的数值
     * @return 实际屏幕分辨率下的数值
     */
    private float scaleDimen(float dimen) {
        // Scales from a 480-wide reference and halves the value. For example, a 1080-pixel screen
        // with dimen 40 gives 1080/480 × 20 = 45.
        return PhoneInfoUtils.getScreenWidth(this) / 480f * (dimen / 2f);
    }

    /**
     * 将offset在原480显示宽度下的偏移值转换为当前屏幕宽度下的适配值（取一半）
     *
     * @param offset 在原480显示宽度下的偏移值
     * @return 实际屏幕分辨率下的偏移值
     */
    private float scaleOffset(float offset) {
        // Uses the same formula as scaleDimen, so offset 40 on a 1080-pixel screen also gives 45.
        return PhoneInfoUtils.getScreenWidth(this) / 480f * (offset / 2f);
    }

    /**
     * 将由逗号分割的字符串拆分到目标数组中
     *
     * @param commaStr
     *            逗号分割的字符串
     * @param arr
     *            目标数组
     */
    private void parseCommaList(String commaStr, String[] arr) {
        // StringTokenizer skips empty fields, so "a,,b" fills only arr[0]="a" and arr[1]="b". arr
        // needs a slot for every token, or an ArrayIndexOutOfBoundsException is thrown.
        StringTokenizer tokenizer = new StringTokenizer(commaStr, ",");
        int index = 0;
        while (tokenizer.hasMoreElements()) {
            arr[index] = tokenizer.nextToken();
            index++;
        }
    }

    /**
     * 向手写呈现界面发送触摸事件
     *
     * @param action 触摸类型
     * @param x 触摸的x坐标
     * @param y 触摸的y坐标
     */
    private void sendTouchEvent(int action, float x, float y) {
        // Down time and event time are the same uptime, and the meta state is 0. The event goes to
        // the handler as a message with what set to 1.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = event;
        handler.sendMessage(message);
    }

    /**
     * 隐藏popupwindow
     */
    private void dismissPopup() {
        // The popup is dismissed whenever it is showing. Any exception from
        // dismiss is swallowed.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
        // The panel and bitmap are recycled even when the popup was not showing, so
        // innerPanelBitmap must not be drawn after this call.
        if (panelView != null)
            panelView.recycleView();
        if (innerPanelBitmap != null)
            innerPanelBitmap.recycle();
    }

}
