/*
 * Shows a notice as a full-width overlay window across the top of the screen, and can instead post
 * it as a status-bar notification. show() queues MSG_SHOW_FLOAT_WINDOW on mHandler at once when
 * the notice has no image URLs. Otherwise it hands the URL to ImageLoader with a
 * FloatWindowImageListener built on this instance. showFloatWindow() adds the
 * NotifyFloatWindowView, or refreshes it, and queues MSG_DISMISS_FLOAT_WINDOW for 10 seconds
 * later. setIntent() must be called before a tap for handleFloatWindowClick() to act, and
 * destroy() drops the handler and recycles the icon.
 */
package com.iflytek.inputmethod.depend.notice.window;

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

import app.DrawableIds;
import app.FloatWindowEventListener;
import app.FloatWindowHandler;
import app.FloatWindowImageListener;
import app.StringIds;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.notice.api.entity.NotifyInfo;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * 通知悬浮窗
 */
public class NotifyFloatWindow
{

    /**
     * Delay in milliseconds before a shown or refreshed window is dismissed automatically.
     */
    private static final long DELAY_NOTIFY_FLOAT_WINDOW_DISMISS = 10000; //10s

    private static final String TAG = "NotifyFloatWindow";

    private static final int MSG_SHOW_FLOAT_WINDOW = 1;

    private static final int MSG_DISMISS_FLOAT_WINDOW = 2;

    public Context mContext;

    public NoticeItem mData;

    /**
     * Bitmap shown on the left of the window and in the notification. show() sets it to null when
     * the notice has no image URLs, and destroy() recycles it.
     */
    public Bitmap mIcon;

    private WindowManager.LayoutParams mLayoutParams;

    private WindowManager mWindowManager;

    private NotifyFloatWindowView mNotifyFloatWindowView;

    /**
     * Built with this instance. Every show and dismiss message in this class is posted to it, and
     * destroy() sets it to null.
     */
    public Handler mHandler = new FloatWindowHandler(this);

    /**
     * Used only as a scratch flag inside showFloatWindow(). It is true right after a successful
     * addView and is reset to false before the dismiss is queued.
     */
    private boolean mResult;
    
    /**
     * Target of a tap on the window. While it is null, handleFloatWindowClick() does nothing.
     */
    private Intent mIntent;

    public NotificationController mNotificationController;

    public void setIntent(Intent intent)
    {
        mIntent = intent;
    }

    /**
     * 构造函数
     */
    public NotifyFloatWindow(Context context, NoticeItem data)
    {
        mContext = context;
        mData = data;
        // The layout params are built once here and reused for every addView.
        initParams();
    }

    public void setData(NoticeItem data)
    {
        mData = data;
    }

    /**
     * 初始化窗口参数
     */
    private void initParams()
    {
        mLayoutParams = new WindowManager.LayoutParams();
        // KitKat and later use a toast-type window, and older releases use a system-alert window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        else
        {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        mLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so the window never takes key input or focus from the app below it. Not
        // touch-modal, so touches outside the window pass to the windows behind it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity with x and y of 0, full width and content height place the bar along
        // the top edge of the screen.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void show()
    {
        //获取图片和图标地址
        String picUrl = mData.mPicUrl;
        String iconUrl = mData.mPluginIconUrl;
        // With neither URL there is nothing to load, so any old icon reference is dropped and the
        // show message is queued at once.
        if (TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(iconUrl))
        {
            mIcon = null;
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_FLOAT_WINDOW;
            mHandler.sendMessage(msg);
        }
        else
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "picUrl = " + picUrl + ", iconUrl = " + iconUrl);
            }
            // The plugin icon URL takes priority. The picture URL is used only when the icon URL
            // is null, not when it is empty.
            if (iconUrl == null)
            {
                iconUrl = picUrl;
            }
            // This branch queues no show message itself. The load result goes to a listener that
            // holds this instance.
            ImageLoader.getWrapper().load(mContext, iconUrl, new FloatWindowImageListener(this));
        }
    }

    /**
     * 显示悬浮窗
     */
    public final void showFloatWindow()
    {
        //If first add the float window
        if (mNotifyFloatWindowView == null)
        {
            // On the first show, the view takes the current mData and mIcon and an event listener
            // built on this instance.
            mNotifyFloatWindowView = new NotifyFloatWindowView(mContext, mData, mIcon, new FloatWindowEventListener(this));
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "NotifyFloatWindowView is: " + mNotifyFloatWindowView);
            }
            try
            {
                //Only add window when the view hasn't been added to the view tree
                if (mNotifyFloatWindowView.getParent() == null)
                {
                    Logging.d(TAG, " WindowManager.addView NotifyFloatWindowView ");
                    mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    // Any exception here is caught below and leaves mResult false, so no dismiss
                    // is queued. mNotifyFloatWindowView stays non-null even then, so the next call
                    // takes the refresh branch.
                    mWindowManager.addView(mNotifyFloatWindowView, mLayoutParams);
                    mResult = true;
                }
            }
            catch (Exception e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "WindowManager.addView exception: " + e.getMessage());
                }
                mResult = false;
            }
            // The auto-dismiss is scheduled only when the window was actually added in this call.
            if (mResult == true)
            {
                //设置一定时间后悬浮窗消失
                mResult = false;
                Message msg = Message.obtain();
                msg.what = MSG_DISMISS_FLOAT_WINDOW;
                mHandler.sendMessageDelayed(msg, DELAY_NOTIFY_FLOAT_WINDOW_DISMISS);
            }
        }
        else
        {
            //悬浮窗在10s内再次显示，则移除Handler的消息，更新UI
            mHandler.removeMessages(MSG_DISMISS_FLOAT_WINDOW);
            //更新view并且显示悬浮窗
            mNotifyFloatWindowView.setData(mData);
            // A repeated show inside the 10 second window reuses the view, and the auto-dismiss is
            // rescheduled on this path.
            mNotifyFloatWindowView.setIcon(mIcon);
            // Redraws from the new data and icon. An empty title or detail, or a null icon, keeps
            // the old content on screen.
            mNotifyFloatWindowView.freshView();
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_FLOAT_WINDOW, DELAY_NOTIFY_FLOAT_WINDOW_DISMISS);
        }
    }

    /**
     * 删除悬浮窗
     */
    public void dismiss()
    {
        // Does nothing unless the view is attached and the window manager was obtained by a
        // successful show. A dismiss message still in the queue is not removed here.
        if (mNotifyFloatWindowView != null && mNotifyFloatWindowView.getParent() != null && mWindowManager != null)
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "dismiss()");
            }
            mWindowManager.removeView(mNotifyFloatWindowView);
            mNotifyFloatWindowView.onDestroy();
            // Clearing the field makes the next showFloatWindow() build and add a fresh view.
            mNotifyFloatWindowView = null;
        }
    }

    /**
     * 以Notification形式弹出（将其放到通知栏里面）
     */
    public final void postNotification()
    {
        if (mData != null)
        {
            // Only TYPE_ENABLE_INPUTMETHOD notices are posted to the status bar; others are ignored
            // here.
            if (mData.mTypeId == NotifyInfo.TYPE_ENABLE_INPUTMETHOD)
            {
                Bundle extras = new Bundle();
                // The launch intent carries three extras: a flag marking the tap, the notice id
                // and its notification scene.
                extras.putBoolean("from_click_notification", true);
                extras.putInt("notice_id", mData.mMsgId);
                extras.putInt("msg_custom_notification", NoticeLogUtils.getNotificationScene(mData));
                Intent intent = SettingLauncher.getIntent(mContext, extras, SettingViewType.WIZARD);
                // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the target
                // activity instead of stacking a new one. NEW_TASK is required to start an
                // activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //显示通知
                NotificationController controller = NotificationController.newInstance(mContext);
                // Cancelling with the same tag and notice id first means a repeated post replaces
                // the earlier notification for that notice.
                controller.cancelNotification(NotificationController.class.getSimpleName(), mData.mMsgId);
                // The title falls back to the app name only when the notice title is null. An
                // empty title is passed as it is.
                controller.postNotification(NotificationController.class.getSimpleName(), mData.mMsgId, mContext,
                        DrawableIds.app_icon, mIcon, intent, null,
                        (mData.mTitle != null) ? mData.mTitle : mContext.getString(StringIds.app_name),
                        mData.mPrompt, null, false);
                // The notice show is logged only after the notification has been posted.
                LogAgent.collectOpLog(NoticeLogUtils.getNoticeShowLog(mData), "oplog_settle");
            }
        }
    }

    /**
     * 处理悬浮窗点击，进入对应的界面
     */
    public final void handleFloatWindowClick()
    {
        if (mIntent != null)
        {
            try
            {
                // A missing action_id reads as 0 and so falls through to startActivity.
                int actionId = mIntent.getIntExtra("action_id", 0);
                // The listed action ids are sent as a broadcast. Every other id, including 0,
                // starts an activity.
                if (actionId == 3001 
                        || actionId == 3004
                        || actionId == 3005
                        || actionId == 3036
                        || actionId == 3042
                        || actionId == 3052)
                {
                    //发送广播
                    mContext.sendBroadcast(mIntent);
                }
                else
                {
                    // Either call may throw, for example when no component matches the intent. The
                    // exception is only logged and the window state is left unchanged.
                    mContext.startActivity(mIntent);
                }
            }
            catch (Exception e)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * 销毁此悬浮窗
     */
    public void destroy()
    {
        //销毁Handler
        if (mHandler != null)
        {
            // Both pending messages are removed before the handler is dropped, so no queued show
            // or dismiss runs on this instance afterwards.
            mHandler.removeMessages(MSG_SHOW_FLOAT_WINDOW);
            mHandler.removeMessages(MSG_DISMISS_FLOAT_WINDOW);
            mHandler = null;
        }
        //回收bitmap
        if (mIcon != null && !mIcon.isRecycled())
        {
            // Only a bitmap that is not already recycled is recycled, and then the field is
            // cleared.
            mIcon.recycle();
            mIcon = null;
        }
    }
}
