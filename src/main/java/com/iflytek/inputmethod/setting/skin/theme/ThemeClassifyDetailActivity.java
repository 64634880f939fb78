/*
 * Shows the details of one network skin and lets the user apply it, share it or open a promoted
 * app. The skin comes from the launching intent, from the skin manager's cached list for a class
 * by index, or from a network request by id whose reply arrives in onResult. Each path ends in
 * bindSkinDetail, which fills the views and calls updateActionButton to set the main button from
 * the skin's status flags. Callbacks from the skin manager rerun updateActionButton. Sharing runs
 * on a background task that is bounded by a timeout handler and the cancelled and destroyed flags.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.business.operation.BlcController;
import com.iflytek.business.operation.entity.NetworkSkin;
import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.business.operation.impl.OperationManager;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.business.operation.listener.OnOperationResultListener;
import com.iflytek.download.DownloadManager;
import com.iflytek.http.factory.HttpRequestFactory;
import com.iflytek.http.interfaces.SimpleHttpGet;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.DefaultDownloadCallback;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.process.impl.BrowserLauncher;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.ShareHelper;
import com.iflytek.inputmethod.setting.skin.constants.SkinConstants;
import com.iflytek.inputmethod.setting.skin.manager.api.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.api.SkinDataManager;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.NetSkinData;
import com.iflytek.inputmethod.setting.skin.manager.impl.SettingSkinDataService;
import com.iflytek.inputmethod.setting.skin.manager.impl.SkinServiceListener;
import com.iflytek.inputmethod.setting.skin.theme.view.SkinPanel;
import com.iflytek.inputmethod.setting.widget.gallery.adapter.GalleryAdapter;
import com.iflytek.inputmethod.setting.widget.panel.ExpressionPanel;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.AsyncImageLoader;
import com.iflytek.util.BitmapUtils;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;
import com.iflytek.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ThemeClassifyDetailActivity extends Activity implements
		View.OnClickListener, OnOperationResultListener, BaseSkinListener,
		SkinServiceListener {

	private static final String TAG = ThemeClassifyDetailActivity.class
			.getSimpleName();

	/**
	 * Directory for downloaded share images; downloadShareImage deletes this path before saving
	 * each new image.
	 */
	public final static String SHARE_CACHE_DIR = ProcessManager.dataDir
			+ "imagecache" + File.separator + "share" + File.separator;

	/** 选中皮肤 */
	private int selectedThemeIndex;
	/** 皮肤类别 */
	private long classifyThemeId;

	/**
	 * Resource id from the "ThemeId" extra; used only when neither a parcelled skin nor a class id
	 * and index were given, to request the skin from the network.
	 */
	private String themeId;
	/** 皮肤管理器 */
	SkinDataManager skinDataManager;

	/**
	 * Guards bindService in onCreate and unbindService in onDestroy, which also sets it back to
	 * false.
	 */
	boolean serviceBound;

	/** 进度对话框 */
	private Dialog progressDialog;

	private LinearLayout retryLayout;
	private TextView statusText;
	private ProgressBar loadingBar;
	private ImageView retryIcon;
	private LinearLayout contentLayout;
	/**
	 * Base statistics URL from the intent; when it is empty, postStatistics sends nothing.
	 */
	private String shareLogUrl;

	private BlcController blcController;

	/** 运营基础库管理器 */
	private OperationManager operationManager;

	/** 当前皮肤数据 */
	NetSkinData currentSkin;

	private LinearLayout skinViewContainer;
	private ExpressionPanel skinView;
	private GalleryAdapter galleryAdapter;

	/** 名字 */
	private TextView nameText;
	/** 日期 */
	private TextView dateText;
	/** 描述 */
	private TextView descText;
	/** 下载次数 */
	private TextView sizeText;
	/** 连接文本 */
	private TextView linkText;

	/** 皮肤信息 */
	private TextView infoText;

	private LinearLayout descLayout;
	private LinearLayout infoLayout;
	private Button actionButton;
	private Button shareButton;
	private Drawable normalDrawable;
	private Drawable pressedDrawable;
	private ImageView previewImage;
	private RelativeLayout backLayout;

	SkinManager shareCallback;
	private RelativeLayout downloadLayout;
	private TextView downloadText;

	private ImageView downloadIcon;

	/**
	 * Holds the window token for skin download requests; replaced on each apply or enable request.
	 */
	private DefaultDownloadCallback tokenHolder;

	/**
	 * When true, updateActionButton treats a downloaded skin as usable even when status bit 0x2000
	 * is set; cleared in onStop.
	 */
	private boolean tryAvailable;

	/**
	 * Set when the user asks to apply or enable a skin; once that skin is current,
	 * updateActionButton opens ThemeTryActivity and clears it.
	 */
	private boolean tryPending;

	Dialog shareDialog;

	/**
	 * Set by refresh when there are no local skins or skin type 1 is disabled; the action button
	 * then shows a disabled label until a data load or matching local update clears it.
	 */
	private boolean resourceMissing;

	/**
	 * Volatile so the share background thread sees changes; set false when a share starts and true
	 * when it finishes or the activity stops.
	 */
	volatile boolean cancelled;

	private Toast toast;

	private AsyncImageLoader imageLoader;

	String shareTitle;
	String shareContent;
	String skinName;
	String skinAuthor;

	/**
	 * Set in onDestroy; shareTheme and onSkinDataLoaded check it so they do nothing after
	 * teardown.
	 */
	boolean destroyed;

	/**
	 * Created on the first share click; messages 1 and 2 are removed when a share finishes or when
	 * the activity stops or is destroyed.
	 */
	TimeoutHandler timeoutHandler;

	/**
	 * Reported through isStopped; true from onStop until the next onStart.
	 */
	private boolean stopped;

	ServiceConnection serviceConnection = new ThemeServiceConnection(this);

	/** 注册皮肤监听 */
	void addSkinListener() {
		// Registers for skin type 1 only, and does nothing while skinDataManager is null.
		if (skinDataManager != null) {
			skinDataManager.addListener(1, this);
		}
	}

	/** 查找已缓存的皮肤预览图 */
	void loadCachedPreview(SkinManager callback) {
		// Rebuilds the image loader's cache key for the skin's preview and reports the cached file
		// path or a failure; nothing is downloaded here.
		String name = currentSkin.getSkinName();
		float version = currentSkin.getVersion();
		String resId = currentSkin.getResId();
		String[] previewUrls = currentSkin.getPreviewUrls();
		String previewUrl = currentSkin.getSharePreviewUrl();
		// The id is the resId, or the name when resId is null, followed by the version and "0";
		// e.g. resId "abc" with version 1.0 gives "abc1.00".
		String cacheId = (resId == null ? name : resId) + version + "0";
		if (previewUrl == null) {
			// Falls back to the first preview URL, so previewUrls must then be non-null and
			// non-empty.
			previewUrl = previewUrls[0];
		}
		String key = AsyncImageLoader.getKeyFromUrlAndId(cacheId, previewUrl);
		if (new File(ProcessManager.imageCacheDir + key).exists()) {
			callback.onImageReady(ProcessManager.imageCacheDir + key);
		} else {
			callback.onImageFailed();
		}
	}

	/** 分享皮肤 */
	void shareTheme(String imagePath) {
		// Marks the share as finished first so the timeout and cancel paths stop acting, then
		// skips all UI work if the activity is already destroyed.
		cancelled = true;
		if (destroyed) {
			return;
		}
		if (timeoutHandler != null) {
			// Removes both pending timeout messages so a timeout cannot fire after the share
			// screen opens.
			timeoutHandler.removeMessages(2);
			timeoutHandler.removeMessages(1);
		}
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		shareTitle = currentSkin.getShareTitle();
		// A missing title falls back to a formatted resource string containing the skin name.
		if (shareTitle == null) {
			shareTitle = String.format(getString(2131427584),
					currentSkin.getSkinName());
		}
		shareContent = String.format(getString(2131427889),
				currentSkin.getSkinName());
		skinName = currentSkin.getSkinName();
		skinAuthor = currentSkin.getShareUrl();
		// skinAuthor holds the share URL; when that is missing it falls back to a resource string,
		// and it is appended to the title passed to ShareHelper.
		if (skinAuthor == null) {
			skinAuthor = getString(2131427585);
		}
		ShareHelper.share(this, shareTitle + skinAuthor, skinAuthor, skinName,
				shareContent, imagePath);
	}

	/** 下载分享图片到缓存目录 */
	void downloadShareImage(String fileName, String url, SkinManager callback) {
		// Without a URL, neither callback method is called.
		if (url == null) {
			return;
		}
		SimpleHttpGet get = HttpRequestFactory
				.newSimpleGetInstance(new ShareImageHttpListener(this));
		String path = SHARE_CACHE_DIR + fileName;
		// A file that already exists under the same name is reused without a request.
		if (new File(path).exists()) {
			callback.onImageReady(path);
		} else {
			ShareImageReceiver receiver = new ShareImageReceiver(this);
			// The request is made with getSynchro, and the bitmap is read from the receiver right
			// after it returns.
			get.getSynchro(url, receiver);
			Bitmap bitmap = receiver.getBitmap();
			if (bitmap != null) {
				// The whole cache directory is deleted before saving, so only the newest share
				// image is kept.
				FileUtils.deleteFile(SHARE_CACHE_DIR);
				BitmapUtils.saveBitmapToFile(bitmap, SHARE_CACHE_DIR, fileName,
						true);
				callback.onImageReady(path);
			} else {
				callback.onImageFailed();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_skin_detail);

		descLayout = (LinearLayout) findViewById(R.id.desc);
		infoLayout = (LinearLayout) findViewById(R.id.info);
		skinViewContainer = (LinearLayout) findViewById(R.id.skin);
		nameText = (TextView) findViewById(R.id.name);
		dateText = (TextView) findViewById(R.id.date);
		descText = (TextView) findViewById(R.id.desc_text);
		sizeText = (TextView) findViewById(R.id.size_text);
		linkText = (TextView) findViewById(R.id.link);
		infoText = (TextView) findViewById(R.id.info_text);
		actionButton = (Button) findViewById(R.id.action);
		previewImage = (ImageView) findViewById(R.id.preview);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		downloadLayout = (RelativeLayout) findViewById(R.id.download);
		downloadText = (TextView) findViewById(R.id.download_text);
		downloadIcon = (ImageView) findViewById(R.id.download_icon);
		shareButton = (Button) findViewById(R.id.share);
		retryLayout = (LinearLayout) findViewById(R.id.retry);
		statusText = (TextView) findViewById(R.id.status_text);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		retryIcon = (ImageView) findViewById(R.id.retry_icon);
		contentLayout = (LinearLayout) findViewById(R.id.content);
		retryLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);

		// The adapter and SkinPanel are built here because bindSkinDetail later sets this same
		// adapter on skinView.
		galleryAdapter = new ThemeGalleryAdapter(this);

		skinView = new SkinPanel(this, galleryAdapter);
		View view = skinView.getView();
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		skinViewContainer.addView(view);

		// Binding completes later; until then skinDataManager is null, and refresh,
		// updateActionButton and the action click skip their work.
		if (!serviceBound) {
			bindService(new Intent(this, SettingSkinDataService.class),
					serviceConnection, Context.BIND_AUTO_CREATE);
		}

		// 日志收集
		IFlyLogger.collect(3, "1078", 1);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// loadExtras must run before refresh, because refresh picks its path from the fields it
		// sets.
		loadExtras(intent);
		refresh();

		// 日志收集
		IFlyLogger.collect(3, "1078", 1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
	}

	private void showLoading() {
		contentLayout.setVisibility(View.GONE);
		statusText.setText(R.string.str_net_loading);
		// The status area is made non-clickable so retry clicks cannot start a second request
		// while one is loading.
		retryLayout.setClickable(false);
		loadingBar.setVisibility(View.VISIBLE);
		retryLayout.setVisibility(View.VISIBLE);
		retryIcon.setVisibility(View.GONE);
	}

	private void showRetry() {
		// Does nothing unless the status area is already visible, so it never hides content that
		// is on screen.
		if (retryLayout.getVisibility() == View.VISIBLE) {
			contentLayout.setVisibility(View.GONE);
			loadingBar.setVisibility(View.GONE);
			statusText.setText(R.string.str_skin_net_error);
			retryLayout.setClickable(true);
			retryIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (skinDataManager != null) {
			skinDataManager.cancelDownloads();
			skinDataManager.resumeDownloads();
		}
		dismissProgress();
		// Dropping the dialog makes downloadSkin build a new one next time.
		progressDialog = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		// Clears the try flags so returning to the page does not reopen ThemeTryActivity, and
		// marks any share as cancelled with its timeouts removed.
		tryPending = false;
		tryAvailable = false;
		cancelled = true;
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(2);
			timeoutHandler.removeMessages(1);
		}
		dismissProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (skinDataManager != null) {
			// The listener is removed before unbinding so no callback reaches a torn-down
			// activity; the manager reference is dropped only when the service was bound.
			skinDataManager.removeListener(1, this);
		}
		if (serviceBound) {
			unbindService(serviceConnection);
			skinDataManager = null;
			serviceBound = false;
		}
		if (skinView != null) {
			skinView.release();
		}
		if (imageLoader != null) {
			imageLoader.stopLoadDrawable();
			imageLoader.recycle();
		}
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(1);
			timeoutHandler.removeMessages(2);
			timeoutHandler = null;
		}
	}

	private void bindSkinDetail() {
		if (currentSkin == null) {
			// Without a skin, only the retry state is shown.
			showRetry();
		} else {
			skinView.setAdapter(galleryAdapter);

			// A browse statistic is posted for the skin's class id and net id each time the
			// details are bound.
			postStatistics(operationManager, shareLogUrl, String
					.valueOf(currentSkin.getClassId()), String
					.valueOf(currentSkin.getNetId()), false);

			long upTime = currentSkin.getUpTime();
			// upTime is treated as epoch milliseconds and formatted in the device's default time
			// zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String time = dateFormat.format(new Date(upTime));
			dateText.setText(time);

			nameText.setText(currentSkin.getSkinName());

			String desc = currentSkin.getSkinDesc();
			if (desc != null) {
				descText.setText(desc);
				descLayout.setVisibility(View.VISIBLE);
			} else {
				descLayout.setVisibility(View.GONE);
			}

			long downloadCount = currentSkin.getDownloadCount();
			String countText = null;
			// Under 1000 gets a fixed label and 1000 to 9999 the raw number; larger counts use
			// ten-thousand units, and 100,000,000 or more gets a fixed label.
			if (downloadCount < 1000) {
				countText = getString(R.string.str_skin_download_count_less_one);
			} else if (downloadCount < 10000) {
				countText = String.valueOf(downloadCount);
			} else if (downloadCount < 1000000) {
				// From 10,000 to 999,999 one decimal place is kept: 123,456 / 1000 = 123 and 123 /
				// 10.0 = 12.3; 120,000 gives 120, which ends in 0, so it shows "12" without ".0".
				long count = (downloadCount / 1000);
				double countValue = count / 10.0;
				if (count % 10 == 0) {
					countText = String.valueOf((int) countValue)
							+ getString(R.string.str_skin_ten_thousands);
				} else {
					countText = String.valueOf(countValue)
							+ getString(R.string.str_skin_ten_thousands);
				}
			} else if (downloadCount < 100000000) {
				// E.g. 2,345,678 / 10000 = 234, which truncates rather than rounds.
				long count = (downloadCount / 10000);
				countText = String.valueOf(count)
						+ getString(R.string.str_skin_ten_thousands);
			} else {
				countText = getString(R.string.str_skin_download_count_more_hundred_million);
			}
			sizeText.setText(countText);

			String author = currentSkin.getAuthor();
			String authorUrl = currentSkin.getAuthorUrl();
			if (author != null) {
				linkText.setVisibility(View.VISIBLE);
				// A link span over the whole name makes the author clickable only when an author
				// URL exists; with no author the row keeps its space but is hidden.
				if (authorUrl != null) {
					SpannableString str = new SpannableString(author);
					URLSpan urlspan = new URLSpan(authorUrl);
					str.setSpan(urlspan, 0, author.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					linkText.setText(str);
					linkText.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					linkText.setText(author);
				}
			} else {
				linkText.setVisibility(View.INVISIBLE);
			}

			String size = currentSkin.getSize();
			if (size != null) {
				infoText.setText(size);
				infoLayout.setVisibility(View.VISIBLE);
			} else {
				infoLayout.setVisibility(View.INVISIBLE);
			}

			// The action, preview, back and share views respond only after a skin has been bound.
			actionButton.setOnClickListener(this);
			previewImage.setOnClickListener(this);
			backLayout.setOnClickListener(this);
			downloadLayout.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			shareButton.setText(R.string.str_setting_skin_share);
			normalDrawable = getResources().getDrawable(
					R.drawable.share_normal_bg);
			normalDrawable.setBounds(0, 0, normalDrawable
					.getMinimumWidth(), normalDrawable.getMinimumHeight());
			pressedDrawable = getResources().getDrawable(
					R.drawable.share_pressed_bg);
			pressedDrawable.setBounds(0, 0, pressedDrawable
					.getMinimumWidth(), pressedDrawable.getMinimumHeight());

			updateActionButton();
		}
	}

	void loadExtras(Intent intent) {
		currentSkin = intent.getParcelableExtra("DetailsThemeInfo");
		// Missing numeric extras default to -1, which refresh treats as absent.
		selectedThemeIndex = intent.getIntExtra("SelectedThemeIndex", -1);
		classifyThemeId = intent.getLongExtra("ClassiflyThemeId", -1);
		themeId = intent.getStringExtra("ThemeId");
		shareLogUrl = intent.getStringExtra("ClassiflyThemeLogUrl");
		// The parcelled skin is handed to the manager only if the manager already exists.
		if (skinDataManager != null && currentSkin != null) {
			skinDataManager.storeNetSkin(currentSkin);
		}
	}

	final void refresh() {
		// Nothing happens until the skin manager exists.
		if (skinDataManager == null) {
			return;
		}
		// The controller and operation manager are created once and reused; obtain is given this
		// activity, which implements the result listener behind onResult.
		if (blcController == null) {
			ProcessManager mgr = ProcessManager.getInstance();
			blcController = BlcController
					.newInstance(this, mgr, mgr.getEnvironment());
		}
		if (operationManager == null) {
			operationManager = blcController.obtain(this, true);
		}

		ArrayList<LocalSkinData> localSkins = skinDataManager
				.getLocalSkinList();
		// Tries three sources in order: the skin from the intent, then one picked by index from
		// the class's cached list, then a network request by themeId; with none of these the
		// activity finishes.
		if (currentSkin != null) {
			if (localSkins == null || localSkins.isEmpty()) {
				resourceMissing = true;
			} else {
				if (!skinDataManager.isSkinTypeEnabled(1)) {
					resourceMissing = true;
				}
			}
			bindSkinDetail();
		} else {
			if (classifyThemeId != -1 && selectedThemeIndex != -1) {
				ArrayList<NetSkinData> themes = skinDataManager
						.getSkinsByKey(classifyThemeId);
				if (themes != null && !themes.isEmpty()) {
					// The index must lie within the list, or get throws; an empty or null list
					// leaves currentSkin null, and bindSkinDetail then shows retry.
					currentSkin = themes.get(selectedThemeIndex);
				}

				bindSkinDetail();
			} else {
				if (!TextUtils.isEmpty(themeId)) {
					ProcessManager processManager = ProcessManager.getInstance();
					if (processManager.isNetworkAvailable(this)) {
						showLoading();
						startDownload(themeId);
					} else {
						showRetry();
					}
				} else {
					finish();
				}
			}
		}
	}

	private long startDownload(String id) {
		// Requests the resource by id and returns the request id; the reply is handled in
		// onResult.
		return operationManager.getDownRes(7, null, id, null, null, -1);
	}

	private void updateActionButton() {
		if (currentSkin == null || skinDataManager == null) {
			return;
		} else {
			// The app promotion row appears only when the skin has an app download URL; its icon
			// shows a placeholder until the async loader supplies the image.
			if (!TextUtils.isEmpty(currentSkin.getAppDownloadUrl())) {
				downloadLayout.setVisibility(View.VISIBLE);
				downloadText.setText(currentSkin.getAppDes());
				ImageView image = downloadIcon;
				String url = currentSkin.getAppImageUrl();
				if (DebugLog.isDebugLogging()) {
					DebugLog.d(TAG, "load app img--> url = " + url);
				}
				image.setImageResource(R.drawable.preview_default);
				if (imageLoader == null) {
					// Created once and reused; onDestroy stops and recycles it.
					imageLoader = new AsyncImageLoader();
				}
				imageLoader.setHighDefinition(true);
				imageLoader.loadDrawable(url, url,
						new DrawableLoadCallback(this, url, image));
			} else {
				downloadLayout.setVisibility(View.GONE);
			}

			// Missing resource gives a disabled button; a downloaded skin with trial allowed or
			// bit 0x2000 clear shows applied (disabled) if current, otherwise apply; with 0x2000
			// set and no trial it shows expired; anything else shows download.
			if (resourceMissing) {
				actionButton.setText(R.string.str_skin_resource_missing);
				actionButton.setEnabled(false);
			} else {
				int flags = skinDataManager.getSkinStatus(1,
						currentSkin.getResId());
				if ((SkinConstants.STATUS_DOWNLOADED & flags) == SkinConstants.STATUS_DOWNLOADED) {
					String id = currentSkin.getResId();
					if (tryAvailable || (flags & 0x2000) != 0x2000) {
						if (id != null
								&& id.equals(SettingPrefs.getCurrentSkin())) {
							actionButton.setText(R.string.str_setting_skin_apply_ok);
							actionButton.setEnabled(false);
							dismissProgress();
							// After an apply or enable request makes the skin current, the trial
							// screen opens and tryPending is cleared; tryAvailable is not cleared
							// here.
							if (tryPending || tryAvailable) {
								startActivity(new Intent(this, ThemeTryActivity.class));
								tryPending = false;
							}
						} else {
							actionButton.setText(R.string.str_setting_skin_apply);
							actionButton.setEnabled(true);
						}
					} else {
						actionButton.setText(R.string.str_setting_skin_try_expired);
						actionButton.setEnabled(true);
					}
				} else {
					actionButton.setText(R.string.str_setting_skin_download);
					actionButton.setEnabled(true);
				}
			}
		}
	}

	private void applySkin() {
		// Runs only while the window is attached, because the download callback needs its token;
		// otherwise the click is ignored.
		if (getWindow().getDecorView().getWindowToken() != null) {
			tokenHolder = new DefaultDownloadCallback();
			tokenHolder.setWindowToken(getWindow().getDecorView()
					.getWindowToken());
			tryPending = true;
			if (skinDataManager != null) {
				// Uses downloadNetSkin and shows no progress dialog, unlike downloadSkin.
				skinDataManager.downloadNetSkin(currentSkin, tokenHolder);
			}
		}
	}

	private void downloadSkin() {
		// Enables the skin through enableSkin and shows a wait dialog, which updateActionButton
		// dismisses once the skin becomes current and onPause dismisses on leaving.
		if (getWindow().getDecorView().getWindowToken() != null) {
			tokenHolder = new DefaultDownloadCallback();
			tokenHolder.setWindowToken(getWindow().getDecorView()
					.getWindowToken());
			tryPending = true;

			if (progressDialog == null) {
				progressDialog = DialogBuilder.createIndeterminateProgressDlg(
						this, getString(R.string.str_setting_skin_enable),
						getString(R.string.str_please_wait), null);
			}
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			if (skinDataManager != null) {
				skinDataManager.enableSkin(currentSkin.getResId(), 1);
			}
		}
	}

	@Override
	public final boolean isStopped() {
		return stopped;
	}

	@Override
	public final void onSkinDataLoaded() {
		// Clears resourceMissing on every data load, then recomputes the button.
		if (!destroyed) {
			resourceMissing = false;
			updateActionButton();
		}
	}

	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.action) {
			// 日志收集
			IFlyLogger.collect(3, "1080", 1);
			if (skinDataManager != null) {
				// currentSkin must be non-null once the manager exists, since its resId is read
				// without a check.
				int flags = skinDataManager.getSkinStatus(1,
						currentSkin.getResId());
				// Flags are tested in a fixed order and the first match wins: upgrade, trial and
				// online call applySkin; disabled, installed, imported and expired trial call
				// downloadSkin; enabled does nothing.
				if ((SkinConstants.getUpgradeStatus() & flags) == SkinConstants.getUpgradeStatus()) {
					this.applySkin();
				} else if ((SkinConstants.getDisabledStatus() & flags) == SkinConstants.getDisabledStatus()) {
					this.downloadSkin();
				} else if ((SkinConstants.getEnabledStatus() & flags) == SkinConstants
						.getEnabledStatus()) {
				} else if ((SkinConstants.getInstalledStatus() & flags) == SkinConstants.getInstalledStatus()) {
					this.downloadSkin();
				} else if ((SkinConstants.getImportedStatus() & flags) == SkinConstants.getImportedStatus()) {
					this.downloadSkin();
				} else if ((SkinConstants.getTrialStatus() & flags) == SkinConstants.getTrialStatus()) {
					this.applySkin();
				} else if ((SkinConstants.getTrialExpiredStatus() & flags) == SkinConstants.getTrialExpiredStatus()) {
					this.downloadSkin();
				} else if ((flags & SkinConstants.STATUS_ONLINE) == SkinConstants.STATUS_ONLINE) {
					this.applySkin();
				}
			}
		} else if (id == R.id.share) {
			// 日志收集
			IFlyLogger.collect(3, "1079", 1);
			if (timeoutHandler == null) {
				timeoutHandler = new TimeoutHandler(this, this);
			}
			// Queues message 1 to fire after five seconds; shareTheme and onStop remove it if the
			// share finishes or stops first.
			timeoutHandler.sendMessageDelayed(timeoutHandler
					.obtainMessage(1), 5000);
			if (shareDialog == null) {
				shareDialog = DialogBuilder.createIndeterminateProgressDlg(
						this, getString(R.string.str_skin_share_title),
						getString(R.string.str_skin_share_content),
						new DialogCancelListener(this));
			}
			// Reset before the background task starts, together with a fresh callback for this
			// attempt.
			cancelled = false;
			shareCallback = new ShareResultCallback(this);
			if (shareDialog != null && !shareDialog.isShowing()) {
				shareDialog.show();
			}
			new BackgroundTask(this).start();

			if (currentSkin != null) {
				postStatistics(operationManager, shareLogUrl, String
						.valueOf(currentSkin.getClassId()), String
						.valueOf(currentSkin.getNetId()), true);
			} else {
				if (DebugLog.isDebugLogging()) {
					DebugLog.e(TAG, "Share Theme Log Failed mThemeInformation is null");
				}
			}

		}  else if (id == R.id.preview) {
			finish();
		}  else if (id == R.id.back) {
			finish();
		}  else if (id == R.id.retry) {
			// Retry repeats the network request by themeId, or shows retry again while offline.
			ProcessManager processManager = ProcessManager.getInstance();
			if (processManager.isNetworkAvailable(this)) {
				showLoading();
				startDownload(themeId);
			} else {
				showRetry();
			}
		} else if (id == R.id.download) {
			if (currentSkin != null
					&& !TextUtils.isEmpty(currentSkin.getAppDownloadUrl())) {
				DownloadManager dmgr = DownloadManager.getInstance();
				int stateCode = dmgr.checkSdAndNet(this);
				String errorTip = null;
				// Codes 801801 and 900 map to the no-SD-card and no-network tips; any other code
				// opens the app's URL in the browser, with the app description as title.
				switch (stateCode) {
					case 801801:
						errorTip = getString(R.string.str_download_no_sd_card);
						break;
	
					case 900:
						errorTip = getString(R.string.str_download_no_net);
						break;
						
					default:
						break;
				}
				if (errorTip != null) {
					toast = DisplayUtils.showToastTip(this, toast, errorTip);
				} else {
					String str = getString(R.string.str_download_start);
					toast = DisplayUtils.showToastTip(this, toast, str);
					Bundle bundle = new Bundle();
					bundle.putString("title", currentSkin.getAppDes());
					BrowserLauncher
							.openUrl(this, currentSkin.getAppDownloadUrl(), bundle, true);
				}
			}
		}
	}

	@Override
	public final void onLocalSkinUpdated(int type, int errorCode, LocalSkinData skinData) {
		// Matches by resId when both ids exist, otherwise by skin name; e.g. a current skin with a
		// null resId named "Blue" matches an update named "Blue" whatever its resId. A null
		// skinData never matches, and type and errorCode are ignored.
		if (currentSkin != null) {
			String thisId = currentSkin.getResId();
			String thatId = null;
			if (skinData != null) {
				thatId = skinData.getResId();
				if (thisId != null && thatId != null) {
					if (!thisId.equals(thatId)) {
						thatId = null;
					}
				} else {
					thisId = currentSkin.getSkinName();
					thatId = skinData.getSkinName();
					if (thatId == null
							|| thisId == null || !thisId.equals(thatId)) {
						thatId = null;
					}
				}
			}

			if (thatId != null) {
				resourceMissing = false;
				updateActionButton();
			}
		}
	}

	@Override
	public final void onSkinListLoaded(ArrayList list) {
	}

	@Override
	public final void onSkinChanged() {
		updateActionButton();
	}

	private void postStatistics(OperationManager opMgr, String logUrl,
			String classId, String resId, boolean forShare) {
		// Nothing is sent without an operation manager, a log URL and network.
		if (opMgr != null) {
			if (TextUtils.isEmpty(logUrl)) {
				return;
			}

			boolean netAvailable = ProcessManager.getInstance().isNetworkAvailable(this);
			if (netAvailable) {
				// E.g. base "L" with class 5, resource 9 and browse gives
				// "L?gid=7&cid=5&rid=9&a=browse".
				StringBuilder sb = new StringBuilder();
				sb.append(logUrl);
				sb.append("?");
				sb.append("gid=");
				sb.append(7);
				sb.append("&");
				sb.append("cid=");
				sb.append(classId);
				sb.append("&");
				sb.append("rid=");
				sb.append(resId);
				if (forShare) {
					sb.append("&");
					sb.append("a=");
					sb.append("share");
				} else {
					sb.append("&");
					sb.append("a=");
					sb.append("browse");
				}
				String url = sb.toString();
				opMgr.postStatistics(url);
			}
		}
	}

	@Override
	public void onResult(int errorCode, OperationInfo operationInfo,
			long requestId, int tag) {
		// Only tag 30 is handled; other tags are ignored.
		switch (tag) {
		case 30: {
			NetworkSkin skin = (NetworkSkin) operationInfo;
			ArrayList<NetworkSkinItem> themeItems = null;
			if (skin != null) {
				themeItems = skin.getThemeItems();
			}

			if (errorCode == 0 && themeItems != null
					&& !themeItems.isEmpty()) {
				// On success the first theme item becomes the current skin with online status; any
				// other items are dropped.
				currentSkin = new NetSkinData(themeItems.get(0),
						SkinConstants.STATUS_ONLINE);
				// The status area is swapped for the content only when it is showing, as it is
				// after showLoading.
				if (retryLayout.getVisibility() == View.VISIBLE) {
					retryLayout.setVisibility(View.GONE);
					retryLayout.setClickable(false);
					contentLayout.setVisibility(View.VISIBLE);
				}
				bindSkinDetail();
			} else {
				// An error or an empty result turns the loading view into the retry view.
				showRetry();
			}
		}
			break;
		}
	}
}
