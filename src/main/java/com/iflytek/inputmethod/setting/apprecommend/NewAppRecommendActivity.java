/*
 * Hosts the app recommendation tab view as a full-window screen with no title bar. The activity
 * passes itself as both the view's config and its finish listener, so the view's onFinish closes
 * the screen. onDestroy forwards to the view so its requests and pages are torn down.
 */
package com.iflytek.inputmethod.setting.apprecommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.iflytek.inputmethod.setting.apprecommend.view.AppRecommendTabView;

public class NewAppRecommendActivity extends Activity implements
		AppRecommendFinishListener {

	private AppRecommendTabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		tabView = new AppRecommendTabView(this, this);
		tabView.init(this);
		setContentView(tabView);
	}

	@Override
	public final void onFinish() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		tabView.onDestroyView();
	}
}
