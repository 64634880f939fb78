/*
 * Builds and drives the splash-screen ad. One inflated layout switches between image (mode 0),
 * video (mode 1), web or HTML (mode 2) and third-party display by toggling which child views are
 * visible. initViews must run first, because the show methods use the views it looks up. Helper
 * listener classes read the package-private fields and report events through the shared
 * SplashAdListener. Video mode saves the music stream volume once and mutes it, the voice icon
 * toggles it, and recycle restores the saved value.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.WebViewFixUtil;
import com.iflytek.inputmethod.common.view.PieProgressBar;
import com.iflytek.inputmethod.common.view.FullVideoView;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.mmp.MmpUtils;

public class SplashAdView implements View.OnTouchListener {
    RelativeLayout cancelLayout;
    FullVideoView videoView;
    ImageView videoTopImage;
    RelativeLayout videoSubLayout;
    /**
     * Current display type, read by CancelClickListener3 and onTouch: 0 for image, 1 for video, 2
     * for web or HTML.
     */
    int mode = 0;
    boolean voiceOn = false;
    SplashAdListener listener;
    private View rootView;
    private ViewStub webViewStub;
    private WebView webView;
    private ImageView adImageView;
    private ImageView splashImage;
    private Animation fadeInAnimation;
    private Context context;
    private PieProgressBar progressBar;
    private ViewGroup thirdPartyView;
    private TextView sourceText;
    private ImageView musicIcon;
    private TextView videoSourceText;
    private AudioManager audioManager;
    /**
     * Music volume captured before the first video ad; -1 means nothing is saved. Repeated
     * showVideoAd calls keep the first value, and recycle restores it only once.
     */
    private int savedMusicVolume = -1;
    /**
     * Time of the last accepted video tap. showVideoAd sets it, so taps within the first second of
     * a video ad are ignored.
     */
    private long lastClickTime = 0;
    /**
     * Screen-relative coordinates of the last press and release, exposed through the getters.
     */
    private int downX, downY, upX, upY;

    public SplashAdView(Context context) {
        this.context = context;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        try {
            // Inflation happens only once; later calls find the views again and re-attach
            // listeners on the same root.
            if (rootView == null) {
                rootView = LayoutInflater.from(this.context).inflate(LayoutRes4.splash_screen, null);
            }
            this.cancelLayout = rootView
                    .findViewById(IdRes.ad_cancel_relative_layout);
            cancelLayout.setOnClickListener(new CancelClickListener3(this));
            this.thirdPartyView = rootView.findViewById(IdRes.ad_third_party_splash_view);
            this.sourceText = rootView.findViewById(IdRes.adsource);
            this.adImageView = rootView.findViewById(IdRes.adimageview);
            this.adImageView.setOnTouchListener(this);
            adImageView.setOnClickListener(new AdClickListener(this));
            this.webViewStub = rootView.findViewById(IdRes.ad_web_view_stub);
            this.splashImage = rootView.findViewById(IdRes.splashview);
            this.fadeInAnimation = AnimationUtils.loadAnimation(this.context, ResAnim.splash_fade_in);
            this.progressBar = rootView.findViewById(IdRes.circleprogressbar);
            this.videoView = rootView.findViewById(IdRes.ad_video_view);
            this.musicIcon = rootView.findViewById(IdRes.ad_video_music);
            videoView.setOnPreparedListener(new VideoPreparedListener4(this));
            videoView.setOnCompletionListener(new VideoCompletionListener3(this));
            videoView.setOnTouchListener(this);
            videoView.setOnErrorListener(new VideoErrorListener2(this));
            musicIcon.setOnClickListener(new VoiceToggleListener(this));
            this.videoTopImage = rootView.findViewById(IdRes.ad_video_view_top);
            this.videoSubLayout = rootView.findViewById(IdRes.ad_video_sub);
            this.videoSourceText = rootView.findViewById(IdRes.ad_video_source);
        } catch (Exception e1) {
            // Any Exception or Error leaves a plain ImageView as root if inflation itself failed,
            // so getRootView still has a view. Views that were not found stay null.
            if (rootView == null) {
                rootView = new ImageView(this.context);
            }
        } catch (Error e2) {
            if (rootView == null) {
                rootView = new ImageView(this.context);
            }
        }
    }

    /**
     * Updates the icon and the flag, then drops the music stream to 0. audioManager is assigned in
     * showVideoAd, so this must only follow a video ad.
     */
    final void muteVoice() {
        musicIcon.setImageResource(ResourceIds3.ic_ad_voice_closed);
        voiceOn = false;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    /**
     * Raises the music stream to a fixed level of 3, not to the saved volume.
     */
    final void unmuteVoice() {
        musicIcon.setImageResource(ResourceIds3.ic_ad_voice_open);
        voiceOn = true;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    }

    public View getRootView() {
        return this.rootView;
    }

    public void hideSplashImage() {
        if (splashImage != null) {
            this.splashImage.setVisibility(View.GONE);
        }
    }

    public void showSplashImage() {
        if (splashImage != null) {
            splashImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * imageUrl chooses between loading imageSource through ImageLoader and showing the given
     * drawable with the fade-in animation. The web, video and voice views are hidden.
     */
    public void showImageAd(int source, boolean imageUrl, Drawable image,
                            String imageSource, String type) {
        this.mode = 0;
        if (this.adImageView != null) {
            this.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imageUrl) {
                ImageLoader.getWrapper().loadDontAnimateWithSource(this.context, imageSource, 0, this.adImageView);
            } else {
                this.adImageView.setImageDrawable(image);
                this.adImageView.setAnimation(this.fadeInAnimation);
                this.adImageView.invalidate();
            }
            this.adImageView.setVisibility(View.VISIBLE);
        }
        if (cancelLayout != null) {
            cancelLayout.setVisibility(View.VISIBLE);
        }
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        if (musicIcon != null) {
            musicIcon.setVisibility(View.GONE);
        }
        updateAdSource(source, type);
    }

    /**
     * Sets the URI but pauses the video; VideoPreparedListener4 starts it once it is ready. The
     * cover image videoTopImage is shown without a null check, so initViews must have found it.
     */
    public void showVideoAd(int source, String imageSource, String type) {
        this.mode = 1;
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(imageSource);
            videoView.setVideoURI(uri);
            videoView.pause();
            videoView.requestFocus();
        }
        videoTopImage.setVisibility(View.VISIBLE);
        voiceOn = false;
        lastClickTime = System.currentTimeMillis();
        // The audio service is looked up on each video ad; if it is unavailable, the volume is
        // left alone.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (savedMusicVolume < 0) {
                savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
        if (adImageView != null) {
            adImageView.setVisibility(View.GONE);
        }
        updateVideoAdSource(source, type);
    }

    /**
     * Inflates the stub only once. Any Throwable is swallowed, so webView may stay null and
     * callers check it. SplashChromeClient denies permission requests and SplashWebViewClient
     * routes navigations.
     */
    private void initWebView() {
        try {
            if (this.webView == null) {
                this.webView = (WebView) this.webViewStub.inflate();
            }
            WebViewFixUtil.fixFileAccessAttack(this.webView, false);
            WebSettings localWebSettings = this.webView.getSettings();
            if (localWebSettings != null) {
                localWebSettings.setJavaScriptEnabled(true);
            }
            this.webView.setWebChromeClient(new SplashChromeClient(this));
            this.webView.setWebViewClient(new SplashWebViewClient(this));
            this.webView.setOnTouchListener(this);
        } catch (Throwable localThrowable) {
        }
    }

    /**
     * Loads htmlSource as a URL.
     */
    public void showWebAd(String htmlSource, SplashAdListener splashAdListener) {
        this.mode = 2;
        initWebView();
        if ((this.webView != null) && (htmlSource != null)) {
            this.webView.loadUrl(htmlSource);
            this.webView.setVisibility(View.VISIBLE);
        }
        if (this.cancelLayout != null) {
            this.cancelLayout.setVisibility(View.VISIBLE);
        }
        if (this.adImageView != null) {
            this.adImageView.setVisibility(View.GONE);
        }
        if (this.videoView != null) {
            this.videoView.setVisibility(View.GONE);
        }
        if (this.musicIcon != null) {
            this.musicIcon.setVisibility(View.GONE);
        }
        // showWebAd and showHtmlAd replace the listener; the other show methods keep the one set
        // through setListener.
        setListener(splashAdListener);
    }

    public ViewGroup getThirdPartyView() {
        return this.thirdPartyView;
    }

    /**
     * Hides this class's own views, including the cancel area, and shows the container returned by
     * getThirdPartyView for an external SDK to fill.
     */
    public void showThirdPartySdk() {
        if (Logging.isDebugLogging()) {
            Logging.d("DisplayView", "use third party sdk in splash start");
        }
        if (this.webView != null) {
            this.webView.setVisibility(View.GONE);
        }
        if (this.cancelLayout != null) {
            this.cancelLayout.setVisibility(View.GONE);
        }
        if (this.adImageView != null) {
            this.adImageView.setVisibility(View.GONE);
        }
        if (this.videoView != null) {
            this.videoView.setVisibility(View.GONE);
        }
        if (this.musicIcon != null) {
            this.musicIcon.setVisibility(View.GONE);
        }
        if (this.thirdPartyView != null) {
            this.thirdPartyView.setVisibility(View.VISIBLE);
            if (Logging.isDebugLogging()) {
                Logging.d("DisplayView", "use third party sdk in splash end");
            }
        }
    }

    public void showHtmlAd(int source, String html, SplashAdListener splashAdListener) {
        mode = 2;
        initWebView();
        if (webView != null && html != null) {
            // If loading with a null base URL throws, it falls back to loadData with the charset
            // given in the MIME type.
            try {
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } catch (Exception ex) {
                webView.loadData(html, "text/html; charset=UTF-8", null);
            }
            // The fade-in is applied to HTML content here, but not to URL loads in showWebAd.
            webView.setAnimation(fadeInAnimation);
            webView.invalidate();
            webView.setVisibility(View.VISIBLE);
        }
        if (cancelLayout != null) {
            cancelLayout.setVisibility(View.VISIBLE);
        }
        if (adImageView != null) {
            adImageView.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        if (musicIcon != null) {
            musicIcon.setVisibility(View.GONE);
        }
        setListener(splashAdListener);
    }

    /**
     * Defaults to 100 so callers can scale progress even when there is no bar.
     */
    public int getProgressMax() {
        if (this.progressBar != null) {
            return this.progressBar.getMax();
        }
        return 100;
    }

    public void setProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    /**
     * Acts only when type is non-empty. A source of 0 hides the label, and any other value shows
     * the text for type. updateVideoAdSource does the same for the video label.
     */
    private void updateAdSource(int source, String type) {
        if ((sourceText != null) && (!TextUtils.isEmpty(type))) {
            if (source == 0) {
                sourceText.setVisibility(View.GONE);
            } else {
                sourceText.setText(AdUtils.getAdSourceViewText(context, type));
                sourceText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateVideoAdSource(int source, String type) {
        if ((videoSourceText != null) && (!TextUtils.isEmpty(type))) {
            if (source == 0) {
                videoSourceText.setVisibility(View.GONE);
            } else {
                videoSourceText.setText(AdUtils.getAdSourceViewText(context, type));
                videoSourceText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the laid-out height and falls back to the measured height before layout. Returns 0 when
     * there is no splash image.
     */
    public int getViewHeight() {
        int i = 0;
        if (this.splashImage != null) {
            i = this.splashImage.getHeight();
            if (i == 0) {
                i = this.splashImage.getMeasuredHeight();
            }
        }
        return i;
    }

    /**
     * Screen height minus the splash image height; for example, 1920 - 300 leaves 1620 pixels for
     * the ad.
     */
    public int getAvailableHeight() {
        int i = DisplayUtils.getAbsScreenHeight(this.context);
        return i - getViewHeight();
    }

    public int getScreenWidth() {
        return DisplayUtils.getAbsScreenWidth(this.context);
    }

    /**
     * Restores the saved music volume at most once, resetting the marker to -1 so a second call
     * leaves the volume untouched.
     */
    public void recycle() {
        if (this.adImageView != null) {
            this.adImageView.setImageBitmap(null);
        }
        if (this.fadeInAnimation != null) {
            this.fadeInAnimation.cancel();
        }
        if (audioManager != null && savedMusicVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
            savedMusicVolume = -1;
        }
    }

    /**
     * Destroys the web view only while it is visible; a hidden one is left as is.
     */
    public void destroyWebView() {
        if ((this.webView != null) && (this.webView.getVisibility() == View.VISIBLE)) {
            MmpUtils.destroyWebView(this.webView);
        }
    }

    /**
     * Always returns false, so the views' own click handling still runs, such as AdClickListener
     * on the image.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // The raw coordinates are screen-relative.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Only video mode reports taps here, as onAdClick type 1 after muting; image
                // clicks go through AdClickListener instead.
                if (listener != null && mode == 1) {
                    long time = System.currentTimeMillis();
                    // ignore repeated touches within one second
                    if (time - lastClickTime > 1000) {
                        lastClickTime = time;
                        muteVoice();
                        listener.onAdClick(1, null);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getRawX();
                upY = (int) event.getRawY();
                break;
        }
        return false;
    }
}
