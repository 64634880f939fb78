/*
 * Shows a finished greeting video handed over by an intent and lets the user play it, save it
 * locally, or open a share panel and share a link to it. handleIntent reads the video path, task
 * id and detail item, and loads the video; clicks then drive playback through applyPlayState, a
 * small switch over the integer states 0 to 3. The flags started, readyToPlay, active and
 * downloading are shared between the click handlers, the lifecycle callbacks and the listener
 * objects built with this activity. Static accessors give code outside the class the play button,
 * video view, context, the downloading flag and the play state switch.
 */
package com.iflytek.inputmethod.input.view.display.greetings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.GreetingsDrawables;
import app.GreetingsIds;
import app.GreetingsLayouts;
import app.VideoCompletionListener;
import app.VideoPreparedListener2;
import app.VideoInfoListener;
import app.SaveVideoListener;
import app.ShareDispatcher;
import app.SharePlatform;

import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.HashMap;

public class GreetingsVariblessResultActivity extends FlytekActivity implements View.OnClickListener {
    private Context context;
    private ShareHelper shareHelper;
    private String videoPath;
    private RelativeLayout resultLayout;
    private FrameLayout videoLayout;
    private VideoView videoView;
    /**
     * Set once the first start has happened, so the info listener is attached only on the first
     * start.
     */
    private boolean started = false;
    /**
     * Set only by state 1 and never cleared, so taps on the video start playback only after state
     * 1 has been applied.
     */
    private boolean readyToPlay = false;
    private ImageView playButton;
    /**
     * Built at field initialisation with this activity, and attached to the video view only on the
     * first start.
     */
    private MediaPlayer.OnInfoListener infoListener = new VideoInfoListener(this);
    private boolean downloading = false;
    /**
     * Playback may start only while this is true; onPause clears it, and onResume and handleIntent
     * set it.
     */
    private boolean active;
    private VariBlessDetailItem detailItem;
    private String taskId;
    private ShareDispatcher shareDispatcher;


    public static ImageView getPlayButton(GreetingsVariblessResultActivity activity){
        return activity.playButton;
    }

    public static void setPlayState(GreetingsVariblessResultActivity activity, int state){
        activity.applyPlayState(state);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression;
     * saveVideo sets it, and only this method can clear it.
     */
    public static boolean setDownloading(GreetingsVariblessResultActivity activity, boolean set){
        activity.downloading = set;
        return set;
    }

    public static Context getContext(GreetingsVariblessResultActivity activity){
        return activity.context;
    }

    public static VideoView getVideoView(GreetingsVariblessResultActivity activity){
        return activity.videoView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GreetingsLayouts.greetings_componse_result);

        context = this;
        initViews();
        handleIntent(getIntent());
    }

    private void initViews() {
        findViewById(GreetingsIds.componse_back).setOnClickListener(this);

        Button saveButton = (Button) findViewById(GreetingsIds.componse_result_save);
        // The save button background is tinted before use, unlike the other buttons.
        Drawable drawable = context.getResources().getDrawable(GreetingsDrawables.plugin_btn);
        saveButton.setBackground(OplusGlobalColorUtil.tintDrawable(context,drawable));
        saveButton.setOnClickListener(this);

        findViewById(GreetingsIds.componse_result_share).setOnClickListener(this);
        resultLayout = (RelativeLayout) findViewById(GreetingsIds.componse_result_rl);

        videoLayout = (FrameLayout) findViewById(GreetingsIds.componse_video_layout);
        videoLayout.setOnClickListener(this);

        videoView = (VideoView) findViewById(GreetingsIds.componse_videoview);
        playButton = (ImageView) findViewById(GreetingsIds.componse_video_play_button);
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // Completion and prepared events are handed to separate listener classes that receive this
        // activity.
        videoView.setOnPreparedListener(new VideoPreparedListener2(this));

        videoLayout.setOnClickListener(this);

        findViewById(GreetingsIds.iv_share_to_qq).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_wechat).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_time_line).setOnClickListener(this);
        findViewById(GreetingsIds.iv_share_to_weibo).setOnClickListener(this);

        shareHelper = new ShareHelper(context);
        // The share dispatcher is built here, so shareToPlatform skips sharing only if it is
        // called before initViews has run.
        shareDispatcher = new ShareDispatcher();
    }

    /**
     * 处理传递过来的视频数据信息
     */
    private void handleIntent(Intent intent) {
        // A null intent leaves the current video, task id and item unchanged.
        if (intent != null) {
            // Marks the screen active before onResume, so a start requested during setup is not
            // ignored.
            active = true;
            videoPath = intent.getStringExtra("videopath");
            taskId = intent.getStringExtra("taskID");
            detailItem = (VariBlessDetailItem) intent.getSerializableExtra("item");

            // An empty path keeps whatever video was loaded before, while the task id and item are
            // still replaced.
            if (!TextUtils.isEmpty(videoPath)) {
                videoView.setVideoURI(Uri.parse(videoPath));
                // State 0 hides the play button while the new video loads.
                applyPlayState(0);
            }

            // The show event is logged only when an item came with the intent, using its title.
            if(detailItem != null){
                HashMap<String, String> logMap = new HashMap<>();
                logMap.put("opcode", "FT11606");
                logMap.put("d_show", detailItem.mTitle);
                LogAgent.collectOpLog(logMap);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A single map is built per click and filled only by the branches that log something.
        HashMap<String, String> logMap = new HashMap<>();
        //返回键的点击
        if (id == GreetingsIds.componse_back) {
            finish();
        } else if(id == GreetingsIds.componse_video_layout){
            // State 2: a tap on the video starts it if it is ready, otherwise it just hides the
            // play button.
            applyPlayState(2);
        } else if (id == GreetingsIds.componse_result_save) {//保存到本地
            logMap.put("opcode", "FT11607");
            logMap.put("d_act", "save");
            LogAgent.collectOpLog(logMap);

            saveVideo();
        } else if (id == GreetingsIds.componse_result_share) {//分享
            logMap.put("opcode", "FT11607");
            logMap.put("d_act", "share");
            LogAgent.collectOpLog(logMap);

            // Share only reveals the panel of platform icons; the actual share happens when one of
            // those icons is clicked.
            resultLayout.setVisibility(View.VISIBLE);
        } else if (id == GreetingsIds.iv_share_to_qq) {
            logMap.put("opcode", "FT11608");
            logMap.put("d_sharetype", "QQ");
            LogAgent.collectOpLog(logMap);

            shareToPlatform(SharePlatform.QQ);
        } else if (id == GreetingsIds.iv_share_to_wechat) {
            logMap.put("opcode", "FT11608");
            logMap.put("d_sharetype", "Wechat");
            LogAgent.collectOpLog(logMap);

            shareToPlatform(SharePlatform.WEIXIN);
        } else if (id == GreetingsIds.iv_share_to_time_line) {
            logMap.put("opcode", "FT11608");
            logMap.put("d_sharetype", "Moments");
            LogAgent.collectOpLog(logMap);

            shareToPlatform(SharePlatform.TIMELINE);
        } else if (id == GreetingsIds.iv_share_to_weibo) {
            logMap.put("opcode", "FT11608");
            logMap.put("d_sharetype", "weibo");
            LogAgent.collectOpLog(logMap);

            shareToPlatform(SharePlatform.WEIBO);
        }
    }

    //监听返回键,如果分享控件显示，则隐藏，否则返回
    @Override
    public void onBackPressed() {
        // isShown also requires every ancestor to be visible, so the panel is hidden only when it
        // is really on screen.
        if (resultLayout.isShown() && resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // A new intent closes an open share panel before the new video is loaded.
            if (resultLayout.isShown() && resultLayout.getVisibility() == View.VISIBLE) {
                resultLayout.setVisibility(View.GONE);
            }
            handleIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        // Pausing here keeps the video from playing while the screen is not in front; onResume
        // does not restart it.
        pausePlayback();
    }

    /**
     * 开始播放视频
     */
    private void startPlayback() {
        // Ignored while paused, so a late start request cannot play video in the background.
        if(active) {
            // VideoView.setOnInfoListener needs API 17, so on older devices, and on later starts,
            // the play button is hidden directly instead of being left to the info listener.
            if(!started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                videoView.setOnInfoListener(infoListener);
            } else {
                playButton.setVisibility(View.GONE);
            }
            videoView.start();
            started = true;
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // The null check guards calls that arrive before initViews has created the view.
        if(videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * 设置播放状态
     * @param state 状态值
     */
    private void applyPlayState(int state) {
        // Values other than 0 to 3 do nothing; 1 marks the video ready and starts it, 3 shows the
        // play button again.
        switch (state) {
            case 0:
                playButton.setVisibility(View.GONE);
                break;
            case 1:
                readyToPlay = true;
                startPlayback();
                break;
            case 2:
                if (readyToPlay)
                    startPlayback();
                else
                    playButton.setVisibility(View.GONE);
                break;
            case 3:
                playButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 保存视频
     */
    private void saveVideo() {
        // The flag stops a second download from starting while one is running; it stays set until
        // setDownloading clears it.
        if (!downloading) {
            downloading = true;
            // The video is fetched from videoPath through the image loader, and the listener
            // receives the result.
            ImageLoader.getWrapper().download(context, videoPath, new SaveVideoListener(this));
        }
    }

    /**
     * 分享到第三方平台
     * @param platformType 分享类型
     */
    private void shareToPlatform(SharePlatform platformType){
        if(shareDispatcher != null){
            StringBuffer buffer = new StringBuffer();
            // For example, a base address B and task id 42 give B?id=42&type=1; a null task id is
            // appended as the text null.
            buffer.append(UrlAddresses.getUrlNonblocking("greetingsshareurl"));
            buffer.append("?id=").append(taskId);
            buffer.append("&").append("type=").append(1);

            String url = buffer.toString();
            // The dispatcher receives the platform, helper, detail item and link, and handles the
            // rest of the share.
            shareDispatcher.shareTo(context,platformType,shareHelper,detailItem,url);
        }
    }
}
