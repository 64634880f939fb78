/*
 * Shows a share dialog listing the apps that can receive the content passed in through the
 * launching Intent, then hands the chosen app's share to ShareUtils, or to WXShareUtils for a
 * WeChat GIF, and closes. onCreate reads the extras through init and initIntent, asks
 * ShareAppInfos for the full and first-show app lists, and closes with a toast if either is empty.
 * setView picks one of three layouts (QR code or preview image, share-case text, or plain) and
 * sizes the window as a fraction of the screen. A preview image is decoded off the main thread by
 * ImageLoadTask, which is given mHandler; onPreviewImageLoaded shows the result unless onDestroy
 * has already set mCancel.
 */
package com.iflytek.inputmethod.share;

import static com.iflytek.inputmethod.share.FriendShareView.ViewType.OTHER;
import static com.iflytek.inputmethod.share.FriendShareView.ViewType.QR_CODE;
import static com.iflytek.inputmethod.share.FriendShareView.ViewType.SHARE_CASE;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.DrawableResources2;
import app.StringRes3;
import app.ImageLoadTask;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.tencent.connect.QQShareUtils;
import com.iflytek.inputmethod.common.tencent.mm.WXShareUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.share.FriendShareAdapter.OnShareItemClickListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public class FriendShareActivity extends FlytekActivity implements OnClickListener, OnShareItemClickListener{
	
	/**
	 * Message code that onDestroy removes from mHandler, so a queued load result is discarded once
	 * the activity is gone.
	 */
	protected static final int MSG_IMAGE_LOAD_FINISH = 1;
	
	FriendShareView mView;
	/**
	 * Set in onDestroy; onPreviewImageLoaded checks it so a bitmap that arrives late is recycled
	 * instead of shown.
	 */
	boolean mCancel;
	private List<AppInfo> mFirstShowShareApps;
	private List<AppInfo> mAllShareApps;
	private String mWXShowTitle;
	private String mWXShowStr;
	private String mDefaultShowStr;
	private String mShareUrl;
	private String mPreviewPath;
	private Uri mImageUri;
	private String[] mIntentTypes;
	private String[] mPackageNameArray;
	private int mQrcodeDrawableId;  //二维码图片
	private ImageView mQrcodeImageView;
	private CharSequence mTopTitle;	
	/**
	 * -1 when the extra is absent; 2001 triggers an integral task update and 2018 changes the
	 * Weibo text in onItemClick.
	 */
	private int mFrom;     // 从哪里进来的分享，用于任务
	private boolean mShouldListenResult;
	private boolean mIsQQPlainText;
	private Bitmap mPreviewBitmap;
	private CharSequence mBottomTitle;
	private CharSequence mShareCase;
	private AsynImageHandler mHandler;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before ShareAppInfos, because it fills mIntentTypes, mPackageNameArray and
		// mImageUri, which are used next.
		init();
		
		ShareAppInfos shareAppInfos = new ShareAppInfos(this);
		// The third argument is true only when an image Uri was supplied; showCurrentWindow is
		// false, so no current-window entry is added.
		shareAppInfos.getAppInfData(mIntentTypes, mPackageNameArray, (mImageUri != null), false);
		mAllShareApps = shareAppInfos.getAllShareApps();
		if (mAllShareApps == null || mAllShareApps.size() <= 0) {
		    ToastUtils.show(this, StringRes3.setting_recommend_error_toast, true);
		    finish();
		    return;
		}
		
		mFirstShowShareApps = shareAppInfos.getFirstShowShareApps();
		// setView dereferences this list, so it must be non-null and non-empty before the layout
		// is built.
		if (mFirstShowShareApps != null && mFirstShowShareApps.size() > 0) {
		    setView();
		} else {
		    ToastUtils.show(this, StringRes3.setting_recommend_error_toast, true);
		    finish();
		    return;
		}
	}
	
	private void init(){
		// Android requires window features to be requested before setContentView, which runs two
		// lines later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		mView = new FriendShareView(this);
		mView.setBackgroundDrawable(getResources().getDrawable(DrawableResources2.custom_dialog_background));
		setContentView(mView);
		mQrcodeImageView = (ImageView) mView.getQrcodeImageView();
		mView.setOnShareItemClickListener(this);
		mView.setCancelBtnClickListener(this);
		mView.setFrom(mFrom);
		mHandler = new AsynImageHandler(this);
		initIntent();
	}
	
	
	/**
	 * Missing string extras come back null, qr_code_image_id defaults to 0 (no drawable) and from
	 * defaults to -1.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		mPackageNameArray = intent.getStringArrayExtra("share_destination");
		mQrcodeDrawableId = intent.getIntExtra("qr_code_image_id", 0);
		mDefaultShowStr = intent.getStringExtra("friend_share_content");
		mShareUrl = intent.getStringExtra("friend_share_url");
		mWXShowStr = intent.getStringExtra("wx_friend_share_content");
		mWXShowTitle = intent.getStringExtra("wx_friend_share_title");
		mImageUri = intent.getParcelableExtra("theme_share_image_path_uri");
		mIntentTypes = intent.getStringArrayExtra("share_intent_types");
		mPreviewPath = intent.getStringExtra("share_image_path");
		mTopTitle = intent.getStringExtra("share_top_title");
		mBottomTitle = intent.getStringExtra("share_bottom_title");
		
		mShareCase = intent.getStringExtra("share_case");
		mFrom = intent.getIntExtra("from", -1);
		mShouldListenResult = intent.getBooleanExtra("should_listen_result", false);
		mIsQQPlainText =
		intent.getBooleanExtra("is_share_qq_plain_text", false);
	}
	
	private void setView() {
		int wh = getWindowManager().getDefaultDisplay().getHeight();
		int ww = getWindowManager().getDefaultDisplay().getWidth();
		int height = 0, width;
		// The QR layout is used when either a drawable id or a preview path is given; when both
		// are given, the drawable wins and no image load starts.
		if (mQrcodeDrawableId != 0 || !(TextUtils.isEmpty(mPreviewPath))) {
		    mView.switchView(QR_CODE);
		    mView.setTopTitleText(mTopTitle);
		    mView.setBottomTitleText(mBottomTitle);
		    if (mQrcodeDrawableId != 0) {
		        mQrcodeImageView.setImageResource(mQrcodeDrawableId);
		    } else {
		        int size = -1;
		        if (mQrcodeImageView != null) {
		            // The pixel area of the image view is passed to the loader; -1 when the view
		            // is absent.
		            size = mQrcodeImageView.getHeight() * mQrcodeImageView.getWidth();
		        }
		        AsyncExecutor.execute(new ImageLoadTask(mPreviewPath, mHandler, size));
		    }
		    // Adding 0.5 rounds to the nearest pixel: on a 1920x1080 screen, height = (int)(1574.4
		    // + 0.5) = 1574 and width = (int)(993.6 + 0.5) = 994.
		    height = (int) (wh * 0.82 + 0.5f);
		    width = (int) (ww * 0.92 + 0.5f);

		} else if (!TextUtils.isEmpty(mShareCase)) {
		    mView.switchView(SHARE_CASE);
		    mView.setTopTitleText(mTopTitle); 
		    mView.setBottomTitleText(mBottomTitle);
		    mView.setShareCaseText(mShareCase);
		    height = (int) (wh * 0.82 + 0.5f);
	        width = (int) (ww * 0.92 + 0.5f);

		} else {
		    mView.switchView(OTHER);
		    mView.setTopTitleText(mTopTitle);
		    mView.setBottomTitleText(mBottomTitle);
		    // The plain layout is shorter: 1920 * 0.53 = 1017.6, which rounds to 1018.
		    height = (int) (wh * 0.53 + 0.5f);
            width = (int) (ww * 0.92 + 0.5f);
		}

		if (mFirstShowShareApps.size() > 0) {
		    mView.setAppInfo(mFirstShowShareApps);
		} else {
		    mView.setAppInfo(mAllShareApps);
		}

		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.height = height;
		p.width = width;
		// The size only takes effect once the modified attributes are written back to the window.
		getWindow().setAttributes(p);
    }
	
	@Override
    protected void onStop() {
        // Closes the dialog whenever it stops being visible, so it is never left behind in the
        // back stack.
        super.onStop();
        finish();
    }

    /**
     * The preview decoded by ImageLoadTask; dropped once the activity is being destroyed.
     */
    void onPreviewImageLoaded(Bitmap bitmap) {
        // onDestroy has already run here, so nothing else would draw or recycle this bitmap.
        if (mCancel) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
        // Kept so onDestroy can recycle it.
        mPreviewBitmap = bitmap;
        if (mQrcodeImageView != null && bitmap != null) {
            mQrcodeImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that any load result arriving from now on is recycled.
        mCancel = true;
        if (mPreviewBitmap != null) {
            mPreviewBitmap.recycle();
            mPreviewBitmap = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_IMAGE_LOAD_FINISH);
        }
    }

	@Override
	public void onItemClick(int position, AppInfo info, int point) {
		// The "more" entry is recognised by its display name, not by its package; tapping it swaps
		// the grid to the full list and keeps the dialog open.
		if (info.getName().equals(getString(StringRes3.share_more_button_text))) {
			mView.setAppInfo(mAllShareApps);

		} else {
			// Every real share is logged by package name before dispatch.
			LogAgent.collectStatLog(info.getPackageName(),1); 
			if (mFrom == 2001) {
				IntegralManager.updateTask(getBundleContext(), 11, 1);
			}
			if (TextUtils.equals(info.getPackageName(), getString(StringRes3.setting_tencent_mm_package))) {
				// The GIF path is taken only for the WeChat "friend" entry when the Uri path ends
				// in ".gif"; timeline and other images go through shareByNamedApp.
				if (TextUtils.equals(info.getName(), getString(StringRes3.wx_share_to_friend))
						&& mImageUri != null && !TextUtils.isEmpty(mImageUri.getPath()) && mImageUri.getPath().endsWith(".gif")) {
					WXShareUtils.gifShare(mImageUri.getPath(), 240, 240);
				} else {
				    // Falls back to the general text when no WeChat-specific text was supplied.
				    mWXShowStr = (mWXShowStr == null) ? mDefaultShowStr :mWXShowStr;
				    String path = mImageUri != null ? mImageUri.getPath() : null;
					ShareUtils.shareByNamedApp(this, info, mWXShowTitle, mWXShowStr, mShareUrl, path);
				}
			} else if (!mShouldListenResult && 
			        TextUtils.equals(info.getPackageName(), getString(StringRes3.setting_qq_package))	
			                && QQShareUtils.isOurPackageHasAppid(this.getApplicationContext())) {
				// Reached only when no result is awaited, the package is QQ and an app id is
				// present; plain-text mode sends mDefaultShowStr alone.
				if (!mIsQQPlainText) {
				    String path = mImageUri != null ? mImageUri.getPath() : null;
					ShareUtils.share2QQorQzone(this, getString(StringRes3.setting_qq_package), 
		                    mWXShowTitle, mDefaultShowStr, mShareUrl, path, false);
				} else {
					ShareUtils.share2QQPlainText(this, mDefaultShowStr);
				}
			} else {
				// 显示出来的文字内容 赋给title+url
				if (2018 == mFrom && "com.sina.weibo".equals(info.getPackageName())
				        && mWXShowTitle != null && mShareUrl != null) {
					
					// For Weibo shares started with from 2018, the text becomes the title followed
					// directly by the URL, e.g. "Hi" and "u" give "Hiu".
					mDefaultShowStr = (String.format("%s%s", mWXShowTitle, mShareUrl));
				}
                String path = mImageUri != null ? mImageUri.getPath() : null;
				ShareUtils.shareByNamedApp(this, info, mWXShowTitle, mDefaultShowStr, mShareUrl, path);
			}
			// Every real share closes the dialog; only the "more" entry keeps it open.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Registered only as the cancel button's listener, so any click closes the dialog.
		finish();
	}

	
}
