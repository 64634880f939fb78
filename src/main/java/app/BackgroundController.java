/*
 * Switches the keyboard background between three sources: a VideoView playing a file, a
 * SurfaceManager driven by an attached AnimationObjectManager, and a static KeyLayer. play and
 * replaceBackground choose a source from the video view's visibility and from whether a manager is
 * attached. The surface route hides the static layer 100 ms later on the main thread through
 * HideBackgroundTask. SurfaceInitTask, HideBackgroundTask and VideoPreparedListener5 read or set
 * this class's package-private fields. The video view must be set before play, playVideo or
 * replaceBackground, because each of them reads it without a null check.
 */
package app;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.background.surface.SurfaceManager;
import com.iflytek.inputmethod.input.animation.entity.Event;

// 背景控制器，负责管理视频背景和动画对象管理器
public class BackgroundController {
    private boolean managerAttached = false;  // 是否已绑定动画对象管理器
    private VideoView videoView;
    String videoPath;
    KeyLayer background;
    SurfaceView surfaceView;
    private MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Created lazily by SurfaceInitTask or by setAnimationObjectManager, whichever runs first.
     * Once created it is kept, even after the manager is detached.
     */
    SurfaceManager surfaceManager;
    
    public BackgroundController(SurfaceView surfaceView, 
                               VideoView videoView, 
                               KeyLayer background) {

    }
    
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        attachSurface();
    }
    
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        attachSurfaceCallback();
    }
    
    public void setBackground(KeyLayer background) {
        this.background = background;
    }
    
    // 附加Surface，初始化SurfaceManager
    public void attachSurface() {
        // Posting defers creation until the main thread's queue reaches the task, so
        // surfaceManager can still be null right after this returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new SurfaceInitTask(this));
    }
    
    private void prepareSurface() {

    }
    
    // 监听Surface回调
    private void attachSurfaceCallback() {
        videoView.getHolder().addCallback(new SurfaceHolderCallback(this));
    }
    
    // 绑定动画对象管理器
    public void setAnimationObjectManager(AnimationObjectManager manager) {
        if (manager == null) {
            managerAttached = false;
            if (surfaceManager != null) {
                surfaceManager.setAnimationObjectManager(null);
            }
            return;
        }
        
        managerAttached = true;
        if (surfaceManager == null) {
            surfaceManager = new SurfaceManager(surfaceView);
        }
        surfaceManager.setAnimationObjectManager(manager);
    }
    
    // 显示背景
    private void showBackground() {
        background.setBackgroundVisible(true);
    }
    
    // 延迟隐藏背景
    final void hideBackgroundDelayed() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        long delayMillis = 100L;
        handler.postDelayed(new HideBackgroundTask(this), delayMillis);
    }
    
    // 检查视频是否可见
    public boolean isVideoVisible() {
        return videoView.getVisibility() == View.VISIBLE;
    }
    
    public String getVideoPath() {
        return videoPath;
    }
    
    // 播放背景动画
    public void play() {
        // A visible video is restarted with seekTo(0) if it is already playing, or started
        // otherwise. Without a visible video, an attached manager gets event code 1 and the static
        // layer hides 100 ms later. Otherwise the static layer is shown.
        if (isVideoVisible()) {
            boolean isPlaying = videoView.isPlaying();
            if (!isPlaying) {
                videoView.start();
            } else {
                videoView.seekTo(0);
                videoView.start();
            }
        } else if (managerAttached && surfaceManager != null) {
            hideBackgroundDelayed();
            prepareSurface();
            Event event = Event.obtain(1, null, -1);
            surfaceManager.onEvent(event);
        } else {
            showBackground();
            onVideoReady();
        }
    }
    
    // 发送事件到SurfaceManager
    public void sendEvent(int eventCode) {
        // Nothing is sent while the video is visible. Each call first sends event code 3 with -1,
        // then a second one with eventCode unless that is -1. For example, sendEvent(5) sends two
        // events and sendEvent(-1) sends one.
        if (managerAttached && surfaceManager != null && !isVideoVisible()) {
            Event defaultEvent = Event.obtain(3, null, -1);
            surfaceManager.onEvent(defaultEvent);
            if (eventCode != -1) {
                Event customEvent = Event.obtain(3, null, eventCode);
                surfaceManager.onEvent(customEvent);
            }
        }
    }
    
    // 替换背景绘制
    public void replaceBackground(AbsDrawable drawable) {
        // Hiding the video first makes isVideoVisible false, so play and sendEvent use the surface
        // or static route until playVideo shows the video again.
        hideVideo();
        if (managerAttached && surfaceManager != null) {
            prepareSurface();
            hideBackgroundDelayed();
            surfaceManager.replaceSurfaceBackground(drawable);
        } else {
            showBackground();
            onVideoReady();
        }
    }
    
    // 播放视频
    public void playVideo(String path) {
        videoPath = path;
        // The listener is set before setVideoPath so it is in place when this path finishes
        // preparing. showVideo runs before start, so isVideoVisible is already true for play.
        videoView.setOnPreparedListener(getPreparedListener());
        videoView.setVideoPath(path);
        showVideo();
        videoView.start();
    }
    
    // 视频准备就绪
    final void onVideoReady() {
        
    }

    
    private void hideVideo() {
        boolean isVisible = videoView.getVisibility() != View.GONE;
        if (isVisible) {
            videoView.setVisibility(View.GONE);
        }
    }
    
    private void showVideo() {
        // GONE and INVISIBLE are both turned into VISIBLE, the only state isVideoVisible accepts.
        boolean isGone = videoView.getVisibility() != View.VISIBLE;
        if (isGone) {
            videoView.setVisibility(View.VISIBLE);
        }
    }
    
    private MediaPlayer.OnPreparedListener getPreparedListener() {
        if (preparedListener == null) {
            preparedListener = new VideoPreparedListener5(this);
        }
        return preparedListener;
    }
}
