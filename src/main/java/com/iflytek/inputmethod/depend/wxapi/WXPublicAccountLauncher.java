package com.iflytek.inputmethod.depend.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.WechatGuideHandler;
import app.WechatGuideKeyListener;
import app.WechatGuideTouchListener;
import app.WechatLaunchHandler;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import java.util.List;

/**
 * Opens WeChat so the user can follow the public account, and once WeChat is in front shows a
 * guide over it. A listener thread (WechatLaunchHandler: 3 check/launch guide, 4 quit) waits for
 * WeChat; mHandler (WechatGuideHandler on the main looper: 1 show, 2 hide) drives the guide view.
 */
public class WXPublicAccountLauncher {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context mContext;
    public final Handler mHandler;
    public View mGuideLayout;
    private HandlerThread mListenerThread;
    private volatile Handler mListenerHandler;

    public WXPublicAccountLauncher(Context context, AssistProcessService assistService) {
        mContext = context;
        mHandler = new WechatGuideHandler(this);
    }

    /**
     * Starts WeChat and waits for it on the listener thread; the bundle is handed to the guide.
     */
    public void launch(int type, Bundle extras) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            return;
        }
        quitWechatListenerThread();
        mListenerThread = new HandlerThread("wx_public_account");
        mListenerThread.start();
        // WechatLaunchHandler binds to the looper of the thread that creates it.
        new Handler(mListenerThread.getLooper()).post(() -> {
            Handler handler = new WechatLaunchHandler(this);
            mListenerHandler = handler;
            handler.sendMessage(handler.obtainMessage(3, extras));
        });
    }

    /**
     * Whether WeChat is the foreground process.
     */
    public boolean isOtherAppLaunched() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (WECHAT_PACKAGE.equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * WeChat is up: show the guide on the main thread and stop waiting.
     */
    public void launchWechatGuide(Bundle extras) {
        mHandler.sendMessage(mHandler.obtainMessage(1, extras));
        if (mListenerHandler != null) {
            mListenerHandler.sendEmptyMessage(4);
        }
    }

    public void showWechatGuideView(Bundle extras) {
        if (mGuideLayout != null) {
            return;
        }
        FrameLayout layout = new FrameLayout(mContext);
        layout.setId(R.id.wx_guide_layout);
        TextView content = new TextView(mContext);
        content.setId(R.id.wx_guide_content);
        content.setText(R.string.wechat_account);
        layout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setFocusableInTouchMode(true);
        layout.setOnTouchListener(new WechatGuideTouchListener(this));
        layout.setOnKeyListener(new WechatGuideKeyListener(this));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                0, PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.addView(layout, params);
            mGuideLayout = layout;
        } catch (RuntimeException e) {
            // no overlay permission: WeChat stays open without the guide
        }
    }

    public void hideWechatGuideView() {
        if (mGuideLayout == null) {
            return;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.removeView(mGuideLayout);
        } catch (RuntimeException e) {
            // already removed
        }
        mGuideLayout = null;
    }

    public void quitWechatListenerThread() {
        if (mListenerHandler != null) {
            mListenerHandler.removeCallbacksAndMessages(null);
            mListenerHandler = null;
        }
        if (mListenerThread != null) {
            mListenerThread.quit();
            mListenerThread = null;
        }
    }

    public void release() {
        quitWechatListenerThread();
        mHandler.removeCallbacksAndMessages(null);
        hideWechatGuideView();
    }
}
