/*
 * Shows an app-update card as a full-width window pinned to the top of the screen. show takes the
 * first category of the update info when its id is 2 and loads its logo through ImageLoader.
 * LogoLoadListener then posts message 1 to ControllerHandler, which calls addFloatView on the
 * handler's thread. Once the card is attached, a message 2 is scheduled to dismiss it after ten
 * seconds, and FloatActionListener routes the card's clicks to openDetail, disableNotification or
 * the dismiss timer. reset clears the per-show state and calls back to the owner, while release
 * stops all pending messages.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpCtgInfo;
import com.iflytek.inputmethod.blc.entity.appupd.AppUpInfo;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * App升级卡片消息
 */
public class AppUpdFloatController {
    private static final String TAG = AppUpdFloatController.class.getSimpleName();
    private Context context;
    private AppUpCtgInfo ctgInfo;
    private AppUpInfo appUpInfo;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private ImportantFloatView floatView;
    /**
     * Guards show against stacking a second card while one is attached.
     */
    private boolean floatViewShowing;
    private AppUpdCallback callback;

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds this controller; release sets it to null.
     */
    Handler handler = new ControllerHandler(this);

    /**
     * logo的地址
     */
    String logoUrl;

    public AppUpdFloatController(Context context, AppUpdCallback callback) {
        this.context = context;
        this.callback = callback;
        initLayoutParams();
    }

    private void initLayoutParams() {
        layoutParams = new LayoutParams();
        // Android 4.4 及以上使用 TYPE_TOAST 窗口，否则使用 TYPE_SYSTEM_ALERT 窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;

        // Not focusable and not touch-modal, so the card never takes input focus and touches
        // outside it pass through to the windows below.
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    /**
     * 显示窗口
     */
    public void show(AppUpInfo appUpInfo) {
        // Ignored while a card is attached; a new show only takes effect after dismissal.
        if (floatViewShowing) {
            return;
        }

        if (appUpInfo == null) {
            return;
        }

        this.appUpInfo = appUpInfo;
        // Stays 0 unless the first category has id 2; ControllerHandler ignores message 0, so in
        // that case no card appears.
        int messageID = 0;
        List<AppUpCtgInfo> appUpList = this.appUpInfo.mCtgInfos;
        if (appUpList != null && !appUpList.isEmpty()) {
            AppUpCtgInfo tmp = this.appUpInfo.mCtgInfos.get(0);
            if (tmp != null && 2 == tmp.mCtgId) {
                logoUrl = tmp.mLogoUrl;
                ctgInfo = tmp;
                // 1: 展示悬浮窗
                messageID = 1;
            }
        }

        // With no logo URL the message is posted directly with no bitmap, so the card is built
        // without an icon.
        if (TextUtils.isEmpty(logoUrl)) {
            if (handler != null) {
                // Dropping any queued message with the same id keeps at most one show pending.
                handler.removeMessages(messageID);
                Message msg = Message.obtain();
                msg.what = messageID;
                handler.sendMessage(msg);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "mLogoUrl = " + logoUrl);
            }
            // The listener checks that the loaded URL still equals logoUrl before posting, so a
            // result that arrives after reset is ignored.
            ImageLoader.getWrapper().load(context, logoUrl,
                    new LogoLoadListener(this, messageID));
        }

    }

    /**
     * Takes the bitmap as Object because it arrives as Message.obj; null is accepted and leaves
     * the default icon.
     */
    void addFloatView(Object bitmap) {
        // The view is built only when none exists; dismissFloatView clears it only if it was
        // attached, so a view that never attached is reused with its first category and icon.
        if (floatView == null) {
            floatView = new ImportantFloatView(context, ctgInfo, (Bitmap) bitmap,
                    new FloatActionListener(this));
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "mAppUpdImportantFloatView is: " + floatView);
        }

        try {
            // Only an unattached view is added, so a repeated message 1 cannot add the same view
            // twice.
            if (floatView.getParent() == null) {
                Logging.d(TAG, " WindowManager.addView mAppUpdImportantFloatView ");
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(floatView, layoutParams);
                floatViewShowing = true;
                Map<String, String> map = new TreeMap<>();
                map.put("opcode", "FT87001");
                collectLog(map);
            }
        } catch (Exception e1) {
            // An addView failure, such as a refused window type, leaves the card hidden and also
            // skips the auto-dismiss timer below.
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "WindowManager.addView exception: " + e1.getMessage());
            }
            floatViewShowing = false;
        }

        // After 10000 ms, message 2 counts the update as unprocessed, dismisses the card and
        // resets the state.
        if (floatViewShowing && handler != null) {
            // 2: 自动消失
            Message autoDismiss = Message.obtain();
            autoDismiss.what = 2;
            handler.sendMessageDelayed(autoDismiss, 10000L);
        }
    }

    /**
     * 消失悬浮窗
     */
    public void dismissFloatView() {
        try {
            if (floatView != null && floatView.getParent() != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "dismiss()");
                }
                // windowManager is assigned only in addFloatView, which the attached-parent check
                // above relies on.
                windowManager.removeView(floatView);
                floatViewShowing = false;
                floatView = null;
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "WindowManager.removeView exception: " + e.getMessage());
            }
        }
    }


    /**
     * 打开升级界面
     */
    final void openDetail() {
        if (appUpInfo != null) {
            // Counted before launching, so the stored pending count already includes this update
            // when the settings screen opens.
            increaseUnprocessedCount();
            Intent i = SettingLauncher.getIntent(context, null, 19473);
            i.putExtra("back_view", 19712);
            Bundle appUpdBundle = new Bundle();
            // The info is copied into the bundle because reset below clears the field before the
            // activity starts.
            appUpdBundle.putParcelable("data", new AppUpInfo(appUpInfo));
            i.putExtras(appUpdBundle);
            reset();
            context.startActivity(i);
            dismissFloatView();
            // Cancels the ten-second timer so it cannot count and reset the same update a second
            // time.
            handler.removeMessages(2);

            Map<String, String> map = new TreeMap<>();
            map.put("opcode", "FT87002");
            collectLog(map);
        }
    }

    /**
     * 不再展示通知
     */
    final void disableNotification() {
        // Turns the notification setting off and dismisses the card without adding to the
        // unprocessed count.
        AssistSettings.setAppUpdNotificationEnable(false);
        reset();
        dismissFloatView();
        handler.removeMessages(2);

        Map<String, String> map = new TreeMap<>();
        map.put("opcode", "FT87010");
        collectLog(map);

    }

    private void collectLog(Map<String, String> logMap) {
        if (logMap != null && !logMap.isEmpty()) {
            LogAgent.collectOpLog(logMap, "oplog_settle");
        }
    }

    /**
     * 重置对象
     */
    final void reset() {
        if (callback != null) {
            callback.onReset();
        }

        this.appUpInfo = null;
        this.ctgInfo = null;
        this.logoUrl = null;
    }

    /**
     * 释放资源
     */
    public void release() {
        reset();
        dismissFloatView();
        callback = null;
        // Once the handler is null, show and LogoLoadListener post nothing more.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler = null;
        }
        if (floatView != null) {
            floatView.release();
        }
    }

    /**
     * 增加未处理的升级消息数量
     */
    final void increaseUnprocessedCount() {
        // Read, increment and write back the stored count; for example 3 becomes 4.
        int count = AssistSettings.getNotProcessAppUpdCount();
        count++;
        AssistSettings.setNotProcessAppUpdCount(count);
    }
}
