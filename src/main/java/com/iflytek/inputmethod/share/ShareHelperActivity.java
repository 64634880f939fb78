package com.iflytek.inputmethod.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.figi.services.FlytekActivity;

/**
 * Window-less activity that a share started outside an activity (the keyboard, landscape) is
 * handed to: it gives the share an activity to run from, then finishes. Without a class name the
 * share goes to QQ or Qzone through the QQ SDK; with one, to that app's share activity.
 */
public class ShareHelperActivity extends FlytekActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// getStringExtra yields null for a missing extra, so any of these may be null.
		String packageName = intent.getStringExtra(ShareUtils.SHARE_PACKAGE_NAME);
		String className = intent.getStringExtra(ShareUtils.SHARE_CLASS_NAME);
		String type = intent.getStringExtra(ShareUtils.SHARE_INTENT_TYPES);
		String title = intent.getStringExtra(ShareUtils.SHARE_TOP_TITLE);
		String content = intent.getStringExtra(ShareUtils.FRIEND_SHARE_CONTENT);
		String url = intent.getStringExtra(ShareUtils.FRIEND_SHARE_URL);
		String imagePath = intent.getStringExtra(ShareUtils.SHARE_IMAGE_PATH);
		// A missing class name and an empty one both take the QQ path.
		if (TextUtils.isEmpty(className)) {
			ShareUtils.share2QQorQzone(this, packageName, title, content, url, imagePath, false);
		} else {
			ShareUtils.shareByNamedAppInner(this, packageName, className, type, title, content, url, imagePath, false);
		}
		// Finish straight away: this activity exists only to start the share.
		finish();
	}
}
