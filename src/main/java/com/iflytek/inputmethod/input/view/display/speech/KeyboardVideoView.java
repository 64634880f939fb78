/*
 * A SurfaceView that plays a muted video, keeping a current state and a target state so that
 * requests made before the player is ready are remembered. setVideoURI stores the Uri and calls
 * loadVideo, which waits until both a Uri and a surface holder exist, then hands a VideoUpdateTask
 * to AsyncExecutor. openMediaPlayer releases any earlier player, builds and configures a fresh
 * one, starts prepareAsync and posts a VideoDisplayTask to the UI thread. The listener objects are
 * constructed with this view, and the static methods expose its private fields and operations to
 * code outside the class. start, pause, seekTo and media keys act on the player only in a playback
 * state; otherwise they just record the target state or seek position.
 */
package com.iflytek.inputmethod.input.view.display.speech;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.CandidateView2;
import app.Toggleable;
import app.VideoBufferingListener;
import app.VideoCompletionListener2;
import app.VideoDisplayTask;
import app.VideoErrorListener;
import app.VideoMessageHandler;
import app.VideoPlayerCallback;
import app.VideoPreparedListener3;
import app.VideoSizeListener;
import app.VideoSurfaceCallback;
import app.VideoUpdateTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.IOException;

/**
 * 键盘上播放视频的SurfaceView
 */
public class KeyboardVideoView extends SurfaceView {
    /**
     * Needed by setDataSource when the player is opened.
     */
    private Context context;

    // all possible internal states
    private static final int STATE_ERROR = -1;
    /**
     * Of these constants, only PLAYING and PAUSED count as playback states for isInPlaybackState;
     * ERROR, IDLE and PREPARING do not.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    // settable by the client
    private Uri videoUri;
     
    // currentState is a VideoView object's current state.
    // targetState is the state that a method caller intends to reach.
    // For instance, regardless the VideoView object's current state,
    // calling pause() intends to bring the object to a target state
    // of STATE_PAUSED.
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    // All the stuff we need for playing and showing a video
    private SurfaceHolder surfaceHolder = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * -1 means unknown; getDuration fills it on the first query in a playback state and resets it
     * to -1 outside one.
     */
    private int cachedDuration;
    private int videoWidth;
    private int videoHeight;
    /**
     * Pending seek target: set when seekTo cannot seek yet, cleared to 0 after a successful seek
     * and by setVideoURI, and readable through getSeekPosition.
     */
    private int seekPosition;
    private int requestedWidth;
    private int requestedHeight;
    /**
     * Written only through setBufferPercentage; getBufferPercentage reports it only while a player
     * exists.
     */
    private int bufferPercentage;
    /**
     * Built with this view; sendDelayedMessage posts to it.
     */
    private Handler messageHandler = new VideoMessageHandler(this);
    
    /**
     * When set, it replaces normal measurement; only the constructor that takes a CandidateView2
     * assigns it.
     */
    private CandidateView2 sizeProvider;
    
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    MediaPlayer.OnPreparedListener preparedListenerInternal = new VideoPreparedListener3(
            this);

    private MediaPlayer.OnCompletionListener completionListenerInternal = new VideoCompletionListener2(
            this);

    private MediaPlayer.OnErrorListener errorListenerInternal = new VideoErrorListener(
            this);

    /**
     * Can be replaced by setOnBufferingUpdateListener; whichever object is held here gets attached
     * at the next openMediaPlayer.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VideoBufferingListener(
            this);

    /**
     * Null unless set, and passed as-is to each newly opened player.
     */
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    // callbacks
    private VideoPlayerCallback onStartedListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private Toggleable playStateListener;
    private boolean surfaceReady;
    private boolean seekRequested;
    private boolean startPending;

    SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);

    private boolean canPause;
    private boolean canSeekBack;
    private boolean canSeekForward;

    // Accessors used by the player's listeners and tasks

    public static MediaPlayer getMediaPlayer(KeyboardVideoView view) {
        return view.mediaPlayer;
    }

    public static SurfaceHolder getSurfaceHolder(KeyboardVideoView view) {
        return view.surfaceHolder;
    }

    public static SurfaceHolder setSurfaceHolder(KeyboardVideoView view, SurfaceHolder holder) {
        view.surfaceHolder = holder;
        return holder;
    }

    public static int peekVideoWidth(KeyboardVideoView view) {
        return view.videoWidth;
    }

    public static int peekVideoHeight(KeyboardVideoView view) {
        return view.videoHeight;
    }

    public static int setVideoWidth(KeyboardVideoView view, int width) {
        view.videoWidth = width;
        return width;
    }

    public static int setVideoHeight(KeyboardVideoView view, int height) {
        view.videoHeight = height;
        return height;
    }

    public static int getRequestedWidth(KeyboardVideoView view) {
        return view.requestedWidth;
    }

    public static int getRequestedHeight(KeyboardVideoView view) {
        return view.requestedHeight;
    }

    public static int setRequestedWidth(KeyboardVideoView view, int width) {
        view.requestedWidth = width;
        return width;
    }

    public static int setRequestedHeight(KeyboardVideoView view, int height) {
        view.requestedHeight = height;
        return height;
    }

    public static int getSeekPosition(KeyboardVideoView view) {
        return view.seekPosition;
    }

    public static int getTargetState(KeyboardVideoView view) {
        return view.targetState;
    }

    public static int setTargetState(KeyboardVideoView view, int state) {
        view.targetState = state;
        return state;
    }

    public static int setCurrentState(KeyboardVideoView view, int state) {
        view.currentState = state;
        return state;
    }

    public static int setBufferPercentage(KeyboardVideoView view, int percent) {
        view.bufferPercentage = percent;
        return percent;
    }

    public static boolean setCanPause(KeyboardVideoView view, boolean canPause) {
        view.canPause = canPause;
        return canPause;
    }

    public static boolean setCanSeekBack(KeyboardVideoView view, boolean canSeekBack) {
        view.canSeekBack = canSeekBack;
        return canSeekBack;
    }

    public static boolean setCanSeekForward(KeyboardVideoView view, boolean canSeekForward) {
        view.canSeekForward = canSeekForward;
        return canSeekForward;
    }

    public static MediaPlayer.OnPreparedListener getPreparedListener(KeyboardVideoView view) {
        return view.preparedListener;
    }

    public static MediaPlayer.OnCompletionListener getCompletionListener(KeyboardVideoView view) {
        return view.completionListener;
    }

    public static MediaPlayer.OnErrorListener getErrorListener(KeyboardVideoView view) {
        return view.errorListener;
    }

    public static Toggleable getPlayStateListener(KeyboardVideoView view) {
        return view.playStateListener;
    }

    /**
     * Returns early without a Uri or a surface holder, so calling it before either exists has no
     * effect.
     */
    public static void callLoadVideo(KeyboardVideoView view) {
        view.loadVideo();
    }

    /**
     * Opens the player; run off the main thread by loadVideo.
     */
    public static void prepareView(KeyboardVideoView view) {
        view.openMediaPlayer();
    }

    /**
     * With clearTargetState false, a pending start or pause request survives the reset.
     */
    public static void resetPlayer(KeyboardVideoView view, boolean clearTargetState) {
        view.resetPlayer(clearTargetState);
    }

    /**
     * arg2 is both a message argument and the delay in milliseconds.
     */
    public static void sendDelayedMessage(KeyboardVideoView view, int msgID, int arg1, int arg2) {
        view.sendDelayedMessage(msgID, arg1, arg2);
    }

    public KeyboardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    /**
     * Programmatic constructor; the size provider is attached after initVideoView and used only in
     * onMeasure.
     */
    public KeyboardVideoView(Context context, CandidateView2 view) {
        super(context);
        this.context = context;
        initVideoView();
        sizeProvider = view;
    }

    /**
     * With a provider, the parent's measure specs are ignored entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without sizeProvider the default SurfaceView measurement is used.
        if (null != sizeProvider) {
            setMeasuredDimension(sizeProvider.getBaseWidth(),
                    sizeProvider.getTotalHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public KeyboardVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initVideoView();
    }

    /**
     * Registers surfaceCallback so that surface creation and destruction reach the
     * VideoSurfaceCallback built from this view. The PUSH_BUFFERS type is ignored on API 11 and
     * later, where it is set automatically.
     */
    protected void initVideoView() {
        // video size
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus lets onKeyDown receive the media keys it handles.
        requestFocus();

        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Resets the pending seek before loading. Without a surface holder, loadVideo returns and the
     * Uri just waits in videoUri.
     */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        seekPosition = 0;
        loadVideo();
        requestLayout();
        invalidate();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Synchronized with openMediaPlayer, so a release cannot interleave with an open running on
     * the worker thread. Unlike resetPlayer, it always clears the target state, and it does
     * nothing when no player exists.
     */
    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    private void loadVideo() {
        // Both the data source and a surface are required before a player is worth opening.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }

        // 在子线程中打开播放器
        AsyncExecutor.execute(new VideoUpdateTask(this));
    }

    private synchronized void openMediaPlayer() {
        // Releases any previous player but keeps targetState, so a start requested while loading
        // still applies after preparation. Because this leaves mediaPlayer null, a new player is
        // created every time.
        resetPlayer(false);

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setOnPreparedListener(preparedListenerInternal);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);

            // Duration is unknown until the new player is prepared.
            cachedDuration = -1;
            mediaPlayer.setOnCompletionListener(completionListenerInternal);
            mediaPlayer.setOnErrorListener(errorListenerInternal);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            // Both channels are set to zero volume, so the video plays silently.
            mediaPlayer.setVolume(0f, 0f);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);

            // Returns immediately; the prepared listener is called once preparation finishes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(false);

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            // All three catch blocks do the same thing: set both states to ERROR, report
            // MEDIA_ERROR_UNKNOWN with extra 0 to the internal error listener, and return before
            // the display task is posted.
            if (Logging.isDebugLogging()) {
                Logging.w("YuyinPanelVideoView", "Unable to open content: " + videoUri, e);
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListenerInternal.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException e) {
            if (Logging.isDebugLogging()) {
                Logging.w("YuyinPanelVideoView", "Unable to open content: " + videoUri, e);
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListenerInternal.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.w("YuyinPanelVideoView", "Unable to open content: " + videoUri, e);
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListenerInternal.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // Posted only after a successful open, so it runs on the UI thread after this method
        // returns.
        post(new VideoDisplayTask(this));
    }

    public void setOnStartedListener(VideoPlayerCallback listener) {
        onStartedListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(
            MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayStateListener(Toggleable listener) {
        playStateListener = listener;
    }

    /**
     * Affects only players opened after this call, because listeners are attached in
     * openMediaPlayer.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    /**
     * 设置何时seek完成的监听器
     * 
     * @param whenCompleteListener
     *            seek完成时回调的监听器
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener whenCompleteListener) {
        // As with buffering, this takes effect at the next openMediaPlayer.
        seekCompleteListener = whenCompleteListener;
    }

    /**
     * Reset then release; with no player this is a no-op, and the states stay as they were.
     */
    private synchronized void resetPlayer(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (Logging.isDebugLogging()) {
            Logging.d("YuyinPanelVideoView", "call onTouchEvent");
        }
        // Returning false lets touches fall through to the parent and views beneath.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are never claimed here and go straight to super.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isInPlaybackState() && isKeyCodeSupported) {
            // The headset hook and play/pause keys toggle playback; each handled key returns true
            // to consume the event.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!mediaPlayer.isPlaying()) {
                    start();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始播放
     */
    public synchronized void start() {
        // Before preparation ends, only targetState changes, and the listeners are notified only
        // when the player really starts.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (onStartedListener != null) {
                onStartedListener.onPlayerReady(mediaPlayer);
            }
            if (playStateListener != null) {
                playStateListener.setEnabled(true);
            }
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        pauseWithCallback(false);
    }

    /**
     * 暂停播放
     * 
     * @param notifyState
     *            传给播放状态监听器的值
     */
    public synchronized void pauseWithCallback(boolean notifyState) {
        // Acts only while playing. An IllegalStateException from pause releases the player and
        // clears the target state.
        if (isInPlaybackState() && currentState == STATE_PLAYING && mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
            } catch (IllegalStateException e) {
                resetPlayer(true);
                if (Logging.isDebugLogging()) {
                    Logging.e("YuyinPanelVideoView", e.getMessage());
                }
            }
            // Drops the keep-screen-on flag while paused; notifyState is passed to the play-state
            // listener, and pause() always passes false.
            setKeepScreenOn(false);
            currentState = STATE_PAUSED;
            if (playStateListener != null) {
                playStateListener.setEnabled(notifyState);
            }
        }
        // The target is recorded even when nothing was paused, for example while the player is
        // preparing.
        targetState = STATE_PAUSED;
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            // A positive value is cached; if the player reports 0 or less, the next call asks
            // again. For example, 5000 ms is fetched once and then reused.
            if (cachedDuration > 0) {
                return cachedDuration;
            }
            cachedDuration = mediaPlayer.getDuration();
            return cachedDuration;
        } else {
            cachedDuration = -1;
            return cachedDuration;
        }
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int position) {
        // A seek that cannot run now, or that throws IllegalStateException, is kept in
        // seekPosition instead of being lost.
        if (isInPlaybackState()) {
            try {
                mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                seekPosition = position;
                return;
            }
            seekPosition = 0;
        } else {
            seekPosition = position;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    private boolean isInPlaybackState() {
        // True only with a live player whose state is neither ERROR, IDLE nor PREPARING.
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public Uri getUri() {
        return videoUri;
    }

    private void sendDelayedMessage(int msgID, int arg1, int arg2) {
        if (messageHandler != null) {
            // Example: (msgID, 0, 500) is delivered after 500 ms, carrying arg2=500.
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(msgID, arg1, arg2), arg2);
        }
    }

}
