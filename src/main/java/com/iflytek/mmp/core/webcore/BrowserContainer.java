/*
 * Frame layout that stacks a BrowserCore, an overlay layer for page transition animations, a
 * centered spinner and a thin progress view. It listens to its own BrowserCore. onPageStarted
 * shows the indicators for new http pages, onProgressChanged and onPageFinished feed progress to
 * the helper, and onPageFinished plays in and out animations when moving between non-http pages.
 * init builds every field and registers the WebPageAnimation and NativeUI components on the core,
 * so it runs from both constructors before anything else. currentUrl and urlTrackMap carry
 * navigation state from one page load to the next.
 */
package com.iflytek.mmp.core.webcore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.MmpLogger;
import app.FlipAnimationListener;

import com.iflytek.mmp.core.webcore.animation.PageWidget;
import com.iflytek.mmp.core.webcore.animation.WebPageAnimationComponents;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrowserContainer extends FrameLayout implements
		BrowserCoreListener {
	private BrowserCore browserCore;
	Context context;
	private XProgressView progressView;
	private FrameLayout contentLayout;
	private VitualWebViewProgressHelper progressHelper;
	private WebPageAnimationComponents pageAnimationComponents;
	/**
	 * Keys are two URLs concatenated, from then to; after a move from A to B the key B+A maps to
	 * false, so a later move from B to A is treated as going back.
	 */
	private ConcurrentHashMap urlTrackMap;
	/**
	 * URL of the last finished page, assigned at the end of onPageFinished; null until the first
	 * page finishes.
	 */
	private String currentUrl;
	private FlipAnimationListener animationListener;
	private PageWidget pageWidget;
	private static final String TAG = BrowserContainer.class.getSimpleName();
	private ProgressBar progressBar;
	private ProgressDialog progressDialog;
	/** 是否可以在pageFinish中隐藏progressBar */
	private boolean canProgressBarDismiss = true;
	/**
	 * Package-visible so NativeUI can set it on retry; onPageStarted reads it and then clears it.
	 */
	boolean isRetrying;

	public BrowserContainer(Context context) {
		super(context);
		init(context, true);
	}

	public BrowserContainer(Context context, boolean enableOpen) {
		super(context);
		init(context, enableOpen);
	}

	public static WebPageAnimationComponents getPageAnimationComponents(
			BrowserContainer container) {
		return container.pageAnimationComponents;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static WebPageAnimationComponents getAnimationConfig(
			BrowserContainer container) {
		return container.pageAnimationComponents;
	}

	public static FrameLayout getContainerLayout(BrowserContainer container) {
		return container.contentLayout;
	}

	public static BrowserCore getBrowserCore(BrowserContainer container) {
		return container.browserCore;
	}

	/**
	 * Plays the flip over a snapshot of the overlay layer's background, so that background must
	 * already be a BitmapDrawable. The layer is then made transparent so the widget's animation
	 * shows through.
	 */
	private void startPageFlipAnimation(boolean direction, int duration) {
		contentLayout.setVisibility(View.VISIBLE);
		pageWidget.setScreen(this.getWidth(), this.getHeight());
		// 翻页控件尚未加入时才添加
		boolean widgetAdded = false;
		// Scans the children so the widget is added only once, even though a flip can run on every
		// page change.
		int childCount = contentLayout.getChildCount();
		for (int index = 0; index < childCount; index++) {
			if (contentLayout.getChildAt(index) == pageWidget) {
				widgetAdded = true;
				break;
			}
		}
		if (!widgetAdded)
			contentLayout.addView(pageWidget);
		Bitmap bitmap = ((BitmapDrawable) contentLayout.getBackground())
				.getBitmap();
		pageWidget.startAnimationForOnce(direction,
				Bitmap.createBitmap(bitmap), null, duration);
		contentLayout.setBackgroundColor(Color.TRANSPARENT);
		// Alpha stays at 1.0, so nothing visibly fades; the animation lasts half the flip, e.g.
		// 250 ms for a 501 ms flip through integer division, and reports to animationListener.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
		alphaAnimation.setDuration(duration / 2);
		contentLayout.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(animationListener);
	}

	/**
	 * True when url equals any entry in the core's back-forward list; a null core, url or list
	 * gives false.
	 */
	private boolean hasHistoryUrl(String url) {
		boolean found = false;
		if (this.browserCore == null)
			return found;
		if (url == null)
			return found;
		WebBackForwardList webBackForwardList = this.browserCore.copyBackForwardList();
		if (webBackForwardList == null)
			return found;
		int size = webBackForwardList.getSize();
		for (int i = 0; i < size; i++) {
			WebHistoryItem webHistoryItem = webBackForwardList
					.getItemAtIndex(i);
			if (webHistoryItem == null)
				continue;
			if (url.equals(webHistoryItem.getUrl()))
				return true;
		}
		return found;
	}
	
	public static FrameLayout getContentLayout(BrowserContainer container){
		return container.contentLayout;
	}

	public static BrowserCore getBrowserCore2(BrowserContainer container){
		return container.browserCore;
	}
	
	public void addBrowscoreListener(BrowserCoreListener listener) {
		this.browserCore.addListener(listener);
	}

	/**
	 * Hides only the spinner; in this class the thin progress view is hidden only by
	 * onReceivedError.
	 */
	public void dismissProgressDialog() {
		progressBar.setVisibility(View.GONE);
	}
	
	public BrowserCore getBrowserCore()

	{
		return this.browserCore;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * Builds the view tree in stacking order: web core, hidden animation overlay, hidden centered
	 * spinner, then the progress view with height 2 on top. -1 is MATCH_PARENT with weight 1, and
	 * -2 makes the spinner wrap its content.
	 */
	public void init(Context context, boolean enableOpenRelativePath) 
	{
		setLayoutParams(new LinearLayout.LayoutParams(
				-1, -1, 1.0F));
		this.context = context;
		this.browserCore = new BrowserCore(context, enableOpenRelativePath);
		// The container listens to its own core, which is what drives the page callbacks below.
		this.browserCore.addListener(this);
		this.contentLayout = new FrameLayout(context);
		addView(browserCore);
		addView(contentLayout);
		contentLayout.setVisibility(View.GONE);
		this.pageAnimationComponents = new WebPageAnimationComponents();
		this.browserCore.registerComponents("WebPageAnimation",
				pageAnimationComponents);
		this.urlTrackMap = new ConcurrentHashMap();
		this.animationListener = new FlipAnimationListener(this, (byte) 0);
		this.pageWidget = new PageWidget(context);
		this.browserCore.registerComponents("NativeUI",
				new BrowserContainer$NativeUI(this));
		progressBar = new ProgressBar(context);
		FrameLayout.LayoutParams progressParam = new FrameLayout.LayoutParams(
				-2, -2, Gravity.CENTER);
		progressBar.setLayoutParams(progressParam);
		progressBar.setVisibility(View.GONE);
		addView(progressBar);
		this.progressView = new XProgressView(getContext());
		progressView.setVisibility(View.GONE);
		addView(progressView);
		progressView.setHeight(2);
		this.progressHelper = new VitualWebViewProgressHelper();
		progressHelper.setProgressView(progressView);
	}
	
	public boolean isLoadingError() {
		return browserCore.isLoadingError();
	}
	
	public void loadUrl(String url) {
		this.browserCore.loadUrl(url);
	}

	public void loadUrl(String url, String firstExtra,
			String secondExtra) {
		this.browserCore.loadUrl(url, firstExtra, secondExtra);
	}

	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		browserCore.loadUrl(url, additionalHttpHeaders);
	}

	public void onBefortePageStarted(WebView view, String url) {
	}

	public void onDestroy() {
		// Hides the spinner before the core is destroyed.
		dismissProgressDialog();
		browserCore.onDestroy();
	}

	public boolean onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (MmpLogger.isDebugEnabled())
			MmpLogger.debug(TAG, "onDownloadStart, url is " + url);
		return false;
	}

	public void onLoadResource(WebView view, String url) {
	}

	public void onPageFinished(WebView view, String url) {
		if (MmpLogger.isDebugEnabled())
			MmpLogger.debug(TAG, "onPageFinished, nurl is " + url + " ,current url is "
					+ this.currentUrl + " ,webview url is " + browserCore.getUrl()
					+ ", canProgressBarDissmiss is " + this.canProgressBarDismiss);
		// Animations run only when neither the previous nor the new URL contains the substring
		// http, e.g. when moving between local pages; any http URL skips them.
		if ((this.currentUrl != null)
				&& (!this.currentUrl.equals(""))
				&& (!this.currentUrl.contains("http"))
				&& (!url.contains("http"))) {
			String track = this.currentUrl + url;
			String reverseTrack = url + this.currentUrl;
			Animation animationOut = null;
			Animation AnimationIn = null;
			// A stored false for this from-to track means the reverse move happened earlier, so
			// this move counts as a return and uses the index 1 animations with the flip direction
			// inverted.
			if ((this.urlTrackMap.get(track) != null)
					&& (((Boolean) this.urlTrackMap.get(track)).booleanValue()
							== false)) {
				animationOut = this.pageAnimationComponents.commonOutAnimations[1];
				AnimationIn = this.pageAnimationComponents.commonInAnimations[1];
				// A flipPageDuration of -1 turns the flip off.
				if (this.pageAnimationComponents.flipPageDuration != -1)
					startPageFlipAnimation (
							!this.pageAnimationComponents.flipPageDirection,
							this.pageAnimationComponents.flipPageDuration);
			} else {
				animationOut = this.pageAnimationComponents.commonOutAnimations[0];
				AnimationIn = this.pageAnimationComponents.commonInAnimations[0];
				if (this.pageAnimationComponents.flipPageDuration != -1)
					startPageFlipAnimation (
							this.pageAnimationComponents.flipPageDirection,
							this.pageAnimationComponents.flipPageDuration);
				// Records the reverse track only once; e.g. after moving from a.html to b.html,
				// the key "b.htmla.html" is stored as false.
				if (this.urlTrackMap.get(reverseTrack) != null)
					;
				
				else {
					MmpLogger.debug(TAG,
							"reverseUrlTrack is null, so add in map");
					this.urlTrackMap.put(reverseTrack, Boolean.valueOf(false));
				}				
			}
			if (animationOut != null) {
				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.startAnimation(animationOut);
				animationOut.setAnimationListener(animationListener);
			}
			if (AnimationIn != null) {
				browserCore.startAnimation(AnimationIn);
				AnimationIn.setAnimationListener(animationListener);
			}
		}
		// When setCanProgressBarDismiss(false) was called, the spinner stays visible after the
		// page finishes.
		if (this.canProgressBarDismiss) {
			dismissProgressDialog();
		}
		this.progressHelper.handleProgress(100, 1);
		// Assigned last, so the checks above compare against the previous page.
		this.currentUrl = url;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (MmpLogger.isDebugEnabled())
			MmpLogger.debug(TAG, "onPageStarted, new url is " + url + " ,current url is "
					+ this.currentUrl + " ,webview url is " + browserCore.getUrl()
							+ ", isRetrying is " + this.isRetrying);
		// Shows the indicators only for http URLs that are not yet in history, or for any http URL
		// while retrying, so going back to a known page stays quiet.
		if ((url != null)
				&& (url.contains("http"))
				&& ((!hasHistoryUrl(url)) || (this.isRetrying)))
			showProgressDialog();
		// Cleared on every page start, so a retry affects only the load that follows it.
		this.isRetrying = false;
		this.progressHelper.handleProgress(0, 1);
	}

	public void onProgressChanged(WebView view, int newProgress) {
		if (MmpLogger.isDebugEnabled())
			MmpLogger.debug(TAG, "onProgressChanged, newProgress is " + newProgress);
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.setMessage("loading... " + newProgress + "%");

		this.progressHelper.handleProgress(newProgress, 1);
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		dismissProgressDialog();
		progressHelper.handleProgress(100, 0);
		this.progressView.setVisibility(View.GONE);
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	public void removeBrowscoreListener(BrowserCoreListener listener) {
		browserCore.removeListener(listener);
	}

	public void setCanProgressBarDismiss(boolean value) {
		canProgressBarDismiss = value;
	}

	public void setExternalDownloader(ExternalDownloader downloader) {
		browserCore.setExternalDownloader(downloader);
	}

	public void setHttpHeader(String key, String value) {
		browserCore.setHttpHeader(key, value);
	}

	public void setIsHandleSslError(boolean handleSslError) {
		browserCore.setIsHandleSslError(handleSslError);
	}

	public void setIsRetrying(boolean retrying) {
		this.isRetrying = retrying;
	}

	public void setProgressBarDrawable(Drawable toppbg) {
		progressBar.setIndeterminateDrawable(toppbg);
	}

	public void setProgressBarDrawable(Drawable botpbg, Drawable toppbg) {
		progressView.setProgressUi(botpbg, toppbg);
	}

	public void setShowEmptyErrorPage(boolean showEmptyErrorPage) {
		browserCore.setShowEmptyErrorPage(showEmptyErrorPage);
	}

	public void setWebViewBackgroundColor(int color) {
		this.browserCore.setBackgroundColor(color);
	}

	/**
	 * Width and height take pixel sizes or the LayoutParams constants MATCH_PARENT and
	 * WRAP_CONTENT.
	 */
	public void setWebViewLayoutParams(int width, int height) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		this.browserCore.setLayoutParams(layoutParams);
	}
	
	public void showProgressDialog() {
		// Casts context to Activity, so the container must be built with an Activity; nothing is
		// shown while that Activity is finishing.
		if (((Activity) context).isFinishing()) {
			if (MmpLogger.isDebugEnabled()) {
				MmpLogger.warn(TAG,
						"activity isFinishing now, can't show progressDialog");
			}
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		this.progressView.setVisibility(View.VISIBLE);
	}

}
