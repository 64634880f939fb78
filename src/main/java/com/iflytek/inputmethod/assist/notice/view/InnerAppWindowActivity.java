/*
 * Shows a NoticeItem, passed in the intent, as a popup sized to the screen, with a title, detail
 * text, an optional image and two buttons. A settings button toggles between a normal state and a
 * settings state. In the settings state the content is swapped for a tips view and the buttons are
 * relabelled. The click listener classes are built with this activity and call its public methods.
 * The activity finishes itself from every button action and also from onStop. Operation logs carry
 * opcodes and d_scene "2".
 */
package com.iflytek.inputmethod.assist.notice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.CancelClickListener;
import app.DimenRes;
import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import app.OkClickListener;
import app.SettingClickListener;
import app.StringRes;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;

import java.util.HashMap;

public class InnerAppWindowActivity extends FlytekActivity
{
    private TextView tipsView;
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;

    private View contentLayout;
    
    /**
     * Read from the "notice_item" extra. initViews uses it without a null check, so the launching
     * intent must carry it.
     */
    private NoticeItem noticeItem;
    
    private Context context;
    
    /**
     * 当前是否在设置界面
     */
    private boolean inSettingsState;
    
    /**
     * Optional action intent from the "bundle_intent" extra. When it is null, launchNoticeAction
     * does nothing.
     */
    private Intent bundleIntent;
    
    /**
     * Exposes the current state flag to code outside the class.
     */
    public static boolean isInSettingsState(InnerAppWindowActivity innerAppWindowActivity) {
        return innerAppWindowActivity.inSettingsState;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.inner_app_window);
        noticeItem = getIntent().getParcelableExtra("notice_item");
        bundleIntent = getIntent().getParcelableExtra("bundle_intent");
        // FT69001 is logged before the views are built.
        logOpCode("FT69001");
        initViews();
    }

    /**
     * 创建视图元素
     */
    private void initViews() {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // The popup width is the screen width minus the DIP_32 offset. For example, a 1080 px
        // screen with DIP_32 resolving to 96 px gives 984 px.
        int popupWidth = screenWidth - getResources().getDimensionPixelOffset(DimenRes.DIP_32);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = popupWidth;
        getWindow().setAttributes(layoutParams);
        
        //设置按钮
        findViewById(IdRes.inner_app_window_setting).
                                   setOnClickListener(new SettingClickListener(InnerAppWindowActivity.this));
        
        //标题
        titleView = (TextView) findViewById(IdRes.inner_app_window_title);
        titleView.setText(noticeItem.mTitle);
        
        //详情
        TextView detailTv = (TextView) findViewById(IdRes.inner_app_window_detail);
        // Falls back to mPrompt when mContent is null. If both are null, the detail view keeps its
        // layout text.
        String content = noticeItem.mContent;
        if (content == null)
            content = noticeItem.mPrompt;
        if (content != null)
            detailTv.setText(content);
        
        //图片
        ImageView imageView = (ImageView) findViewById(IdRes.inner_app_window_img);
        String imgUrl = noticeItem.mPicUrl;
        // The image view is made visible and sized only when a picture URL exists.
        if (imgUrl != null) {
            imageView.setVisibility(View.VISIBLE);
            //高为宽的 0.3 倍
            int imgWidth = popupWidth - getResources().getDimensionPixelOffset(DimenRes.DIP_30);
            // For example, an image width of 900 px gives a height of 270 px, with the fraction
            // truncated by the int cast.
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgWidth, (int)(imgWidth*0.3f));
            imgLayoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(DimenRes.DIP_6));
            imageView.setLayoutParams(imgLayoutParams);
            // The placeholder drawable is shown until the image loads.
            ImageLoader.getWrapper().load(context, imgUrl,
                                                          DrawableRes.inner_app_window_placehodler,
                                                          imageView);
        }
        
        //确定按钮
        okButton = (Button) findViewById(IdRes.inner_app_window_ok);
        okButton.setOnClickListener(new OkClickListener(InnerAppWindowActivity.this));
        
        //取消按钮
        cancelButton = (Button) findViewById(IdRes.inner_app_window_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(InnerAppWindowActivity.this));

        contentLayout = findViewById(IdRes.inner_app_window_content_layout);
        tipsView = (TextView) findViewById(IdRes.inner_app_window_tips);
        
        // Every popup opens in the normal state.
        showNormalState();
    }

    /**
     * 显示正常内容
     */
    private void showNormalState()
    {
        inSettingsState = false;
        
        // The title is restored because the settings state replaced it.
        titleView.setText(noticeItem.mTitle);
        contentLayout.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        okButton.setText(StringRes.button_text_check);
        cancelButton.setText(StringRes.btn_txt_ignore);
    }

    /**
     * 显示设置内容
     */
    private void showSettingState()
    {
        inSettingsState = true;

        // The tips view takes contentLayout's current size, measured while contentLayout is still
        // visible, so switching states keeps the popup the same size.
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(width, height);
        tipsView.setLayoutParams(tipParams);

        contentLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
        titleView.setText(StringRes.inner_app_window_setting);
        okButton.setText(StringRes.btn_txt_not_push_anymore);
        cancelButton.setText(StringRes.button_text_cancel);
    }

    /**
     * 显示设置按钮按下时效果
     */
    public void toggleState()
    {
        // FT69002 is logged on every toggle, in both directions.
        if (inSettingsState)
        {
            showNormalState();
        } else
        {
            showSettingState();
        }
        logOpCode("FT69002");
    }

    /**
     * 确定按钮按下
     */
    public void onOkClick()
    {
        launchNoticeAction();
        finish();
    }

    /**
     * 点击关闭按钮，收集云控日志
     */
    public void onCloseClick()
    {
        // The close log is built from the notice's message id and collected under "oplog_settle",
        // unlike the other opcodes here.
        HashMap<String, String> json = NoticeLogUtils.getNoticeCloseLog(noticeItem.mMsgId);
        LogAgent.collectOpLog(json, "oplog_settle");
        finish();
    }

    /**
     * 取消按钮按下
     */
    public void onCancelClick()
    {
        logOpCode("FT69004");
        finish();
    }

    /**
     * 不再提醒 点击后触发
     */
    public void onNotPushAnymore()
    {
        // Stores the setting that disables this popup, logs FT69003 and then closes.
        AssistSettings.setInnerAppDialogDisabled();
        logOpCode("FT69003");
        finish();
    }

    /**
     * 动作跳转
     */
    private void launchNoticeAction() {
        if (bundleIntent != null) {
            try {
                // A missing "action_id" defaults to 0. Ids 3001, 3004, 3005 and 3036 are
                // broadcast, and anything else is started as an activity. For example, 3004 is
                // broadcast, while a missing id (0) goes to startActivity. Exceptions are only
                // logged, and only when debug logging is on.
                int actionId = bundleIntent.getIntExtra("action_id", 0);
                if (actionId == 3001 || 
                        actionId == 3004 || 
                        actionId == 3005 ||
                        actionId == 3036) {
                    context.sendBroadcast(bundleIntent);
                } else {
                    context.startActivity(bundleIntent);
                }
            } catch (Exception e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("InnerAppWindowActivity",e.getMessage());
                }
            }
        }
    }
    
    /**
     * 日志收集
     */
    private void logOpCode(String opcode)
    {
        // Every op log from this screen carries d_scene "2".
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", opcode);
        map.put("d_scene", "2");
        LogAgent.collectOpLog(map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop closes the popup as soon as it is no longer visible, for example
        // when the launched target covers it.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
